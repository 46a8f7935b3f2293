/*
 * Pairs a type code and name with a mutable CompanyBean list and an id string, made Parcelable by
 * @Parcelize.
 */
package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class HomeFinanceTypeBean(
    val companyType: Int,
    val typeName : String,
    val companyList : MutableList<CompanyBean>,
    val infoId : String,
) : Parcelable
