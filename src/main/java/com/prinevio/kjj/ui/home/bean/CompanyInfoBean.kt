/*
 * Holds a company's name, stock code and stock name, info id and logo as non-null Parcelable
 * strings.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class CompanyInfoBean(
    val company: String,
    val stockCode: String,
    val stockName: String,
    val infoId: String,
    val companyLogo: String
) : Parcelable
