package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * Figures arrive as strings. Each matching Sort field holds that figure's rank among companies
 * sharing industryCode, for the period in dateStr.
 */
@NoArgAllOpen
@Parcelize
data class CompanyContrastFirstBean(
    val stockCode: String,//股票代码	
    val stockName:String,//股票名称
    val yyzsr:String,//营业总收入
    val yyzsrSort:Int,//营业总收入同行业排名
    val gsjlr: String,// 公司净利润
    val gsjlrSort: Int,// 公司净利润同行业排名
    val epsjb: String,// 每股收益基本
    val epsjbSort: Int,// 每股收益基本同行业排名
    val bps: String,// 每股净资产
    val bpsSort: Int,// 每股净资产同行业排名
    val zcfzl: String,// 资产负债率
    val zcfzlSort: Int,// 资产负债率同行业排名
    val industryCode:Int,//行业分类编码
    val dateStr: String,// 当前数据对应时间
):Parcelable
