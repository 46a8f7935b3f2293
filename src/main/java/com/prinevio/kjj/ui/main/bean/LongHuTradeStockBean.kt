/*
 * Holds one stock's trade figures as a Parcelable value; every field, including both buy amounts
 * and pctChg, is text that callers must parse before doing arithmetic.
 */
package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable

import com.prinevio.kjj.bean.NoArgAllOpen

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes and reads the five properties in constructor order.
 */
@NoArgAllOpen
@Parcelize
data class LongHuTradeStockBean(
    val buyAmountClean: String,
    val buyAmount: String,
    val pctChg: String,
    val stockCode: String,
    val stockName: String,
) : Parcelable
