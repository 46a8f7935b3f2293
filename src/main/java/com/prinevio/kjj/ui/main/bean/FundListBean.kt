/*
 * Holds one fund row as a Parcelable record, with all four fields as text, for passing in an
 * Intent or Bundle.
 */
package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class FundListBean(
        val ratioMonthOne:String,
        val infoId:String,
        val fundCode: String,
        val fundName: String
) : Parcelable
