/*
 * Holds one search result whose fields cover institutions, managers, funds and stocks, plus nested
 * stock, net-value and type objects. @Parcelize generates the Parcelable code from the constructor
 * properties. Only followId, isSuperStar and isFollow are var, so they can change after the object
 * is built.
 */
package com.prinevio.kjj.ui.search.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * ifFollow and isFollow are separate flags, and only isFollow can be reassigned.
 */
@NoArgAllOpen
@Parcelize
data class BaseBean(
    /***  机构名称 ***/
    val companyName: String,
    /***  机构简称 ***/
    val shortName: String,
    /***  股票代码 ***/
    val stockCode: String,
    /***  名称 ***/
    val name: String,
    /***  规模 ***/
    val scale: Double,
    val esId: Int,
    /***  拥有机构数 ***/
    val companyNum: Int,
    /***  拥有基金数 ***/
    val fundNum: Int,
    /***  拥有经理数 ***/
    val managerNum: Int,
    /***  关注ID ***/
    var followId: Int,
    var isSuperStar: Int,
    /***  是否关注 ***/
    var isFollow: Boolean,
    /***  logo ***/
    val logo: String,
    /***  注册资本 ***/
    val regCapital: String,
    /***  头像 ***/
    val headImg: String,
    /***  基金类型 ***/
    val fundType: String,
    val infoId: String,
    /***  是否关注 ***/
    val ifFollow: Boolean,
    /***  基金名称 ***/
    val fundName: String,
    /***  基金代码 ***/
    val fundCode: String,
    /***  累计净值 ***/
    val cumulNetValue: String,
    /***  近一月涨幅 ***/
    val ratioMonthOne: String,
    /***  基金风险 ***/
    val fundRisk: String,

    /***  股票信息 ***/
    val stockInfo: StockInfo,
    /***  净值 ***/
    val netValue: NetValueBean,
    /***  类型 ***/
    val typesObj: TypesObj,
) : Parcelable
