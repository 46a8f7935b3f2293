/*
 * Pairs a company name with its info id as a Parcelable value, and infoId is kept as a String.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class AgencyManageFund(
    val companyName: String,
    val infoId: String
):Parcelable
