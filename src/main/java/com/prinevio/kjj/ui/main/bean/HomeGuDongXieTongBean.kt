/*
 * Carries one stock-related record of read-only, non-null text fields and integer counts.
 */
package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class HomeGuDongXieTongBean (
    val infoName: String,
    val infoNameParter: String,
    val id: String,
    val riseRatioStr: String,
    val dataDate: String,
    val stockName: String,
    val stockCode: String,
    val md5Str: String,
    val trackDayNum: Int,
    val parterNum: Int,
    val sellNum: Int,
    val parterNumTotal: Int,
    val buyNum: Int,
    val buySellNum: Int


): Parcelable
