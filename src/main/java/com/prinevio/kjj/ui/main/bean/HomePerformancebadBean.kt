/*
 * Holds one stock record as immutable values; odds, zdfAvg and zdfAvgMax each also come with a
 * separate String that nothing here derives from the number.
 */
package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize builds the parcel code from the constructor properties.
 */
@NoArgAllOpen
@Parcelize
data class HomePerformancebadBean (
    val esId: String,
    val infoId: String,
    val stockName: String,
    val stockCode: String,
    val logo: String,
    val predictType: String,
    val desc: String,
    val label: List<String>,
    val publicDate: String,
    val odds: Float,
    val zdfAvg:Float,
    val zdfAvgMax: Float,
    val zdfAvgStr: String,
    val zdfAvgMaxStr: String,
    val oddsStr: String,
): Parcelable
