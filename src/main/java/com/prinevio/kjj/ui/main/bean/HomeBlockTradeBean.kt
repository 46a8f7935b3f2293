package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * Amounts, rates and holdings are strings, while dealType and trackDayNum are Int; Parcelize
 * parcels every constructor property.
 */
@NoArgAllOpen
@Parcelize
data class HomeBlockTradeBean(
    val esId: String,
    val stockName: String,//名称
    val stockCode: String,//代码
    val logo: String,//头像logo
    val dealType: Int,//成交类型
    val dateStr: String,//时间
    val dealAmount: String,//价格：交易数量
    val premiumRate: String,//折价率
    val num: String,//持仓数据：数量
    val odds: String,//持仓：%
    val trackDayNum: Int//跟踪天数
) : Parcelable
