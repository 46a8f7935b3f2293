package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable

import com.prinevio.kjj.bean.NoArgAllOpen

import kotlinx.android.parcel.Parcelize

/**
 * 龙虎榜个股模块数据
 * stockName	益方生物
 * stockCode	688137
 * pctChg	20.0%
 * marketHighDesc	上封单
 * buyMoneyClean	2.31亿
 * hotMoneyName	龙虎营业部（宿迁青富街）等
 * jumpUrl	个股路由地址
 */
@Parcelize
@NoArgAllOpen
data class LongHuMarketHighBean(val stockName: String, val stockCode: String, val pctChg: String,
val marketHighDesc: String, val buyMoneyClean: String, val hotMoneyName: String, val jumpUrl: String): Parcelable
