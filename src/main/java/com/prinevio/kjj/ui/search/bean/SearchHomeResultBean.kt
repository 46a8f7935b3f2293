package com.prinevio.kjj.ui.search.bean

import android.os.Parcelable

import com.prinevio.kjj.bean.NoArgAllOpen

import kotlinx.android.parcel.Parcelize
import java.io.Serializable

/**stock_code	股票编号
stock_name	股票名称
logo	股票所属公司logo
person_name	人名
company_name	公司名称
head_img	人名logo
short_name	简称
name	名称*/
@Parcelize
@NoArgAllOpen
data class SearchHomeResultBean(
    val stockCode: String,
    val stockName: String,
    val logo: String,
    val personName: String,
    val companyName: String,
    val headImg: String,
    val shortName: String,
    val name: String,
    val scale: Double,
    val esId: Int,
    val fundNum: Int,
    val managerNum: Int,
    var followId: Int,
    val fundType: String,
    var follow: Boolean,
    val fundName: String,
    val fundCode: String,
    val cumulNetValue: String,
    val ratioMonthOne: String,
    val fundRisk: String,
    val workCycle: String,
    val stockInfo: StockInfo,
    val netValue: NetValueBean,
    val infoId: String,
) : Parcelable, Serializable
