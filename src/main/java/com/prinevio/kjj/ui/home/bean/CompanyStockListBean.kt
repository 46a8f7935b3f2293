package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable

import com.prinevio.kjj.bean.NoArgAllOpen

import kotlinx.android.parcel.Parcelize

/**
 *   home stockList
 */
@NoArgAllOpen
@Parcelize
data class CompanyStockListBean(
    val stockName: String,
    val stockCode: String,
    val startDate: String,
    val endDate: String,
    val exponentName: String,
    val exponentCode: String,
    var klines: MutableList<KlineBeans>,
) : Parcelable
