package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable

import com.prinevio.kjj.bean.NoArgAllOpen

import kotlinx.android.parcel.Parcelize

/**
 * 龙虎榜游资模块数据
 *  hotMoneyName
 *  buyAmountClean	2.31亿
 *  jumpUrl
 *  children
 */
@Parcelize
@NoArgAllOpen
data class LongHuHotYouziBean(val hotMoneyName: String, val buyAmountClean: String, val jumpUrl: String,
val children: List<LongHuTradeStockBean>): Parcelable
