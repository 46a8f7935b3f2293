package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 基金排行
 */
@Parcelize
data class FundProductSortListBean(
    val fundCode: String,
    val fundName: String,
    val fundRisk: String,
    val fundScale: String,
    val hundredFund: Boolean,
    val infoId: String,
    val isHundredFund: Boolean,
    val managerId: Int,
    val managerName: String,
    val ratioMonthOne: String,
    val ratioMonthThree: String,
    val ratioToNow: String,
    val ratioYearOne: String,
    val ratioYearThree: String,
    val unitNetValue: String,
    val unitNetValueDate: String,
    val unitNetValueRatio: String
):Parcelable
