/*
 * Holds one parsed record of five financial metrics, each stored as four properties: a value
 * string, an integer rank, and the code and name of a stock. fastjson fills each property from the
 * JSON key given in its @JSONField, which matches the property name. The class is Parcelable, so a
 * parsed record can be passed between Android components.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@Parcelize
@NoArgAllOpen
data class CompanyContrastItemBean(
    // 每股净资产
    @JSONField(name = "bps")
    val bps: String,
    // 每股净资产排名
    @JSONField(name = "bpsSort")
    val bpsSort: Int,
    // 每股净资产ID
    @JSONField(name = "bpsStockCode")
    val bpsStockCode: String,
    // 每股净资产名称
    @JSONField(name = "bpsStockName")
    val bpsStockName: String,
    // 基本每股收益
    @JSONField(name = "epsjb")
    val epsjb: String,
    // 基本每股收益排名
    @JSONField(name = "epsjbSort")
    val epsjbSort: Int,
    // 基本每股收益ID
    @JSONField(name = "epsjbStockCode")
    val epsjbStockCode: String,
    // 基本每股收益名称
    @JSONField(name = "epsjbStockName")
    val epsjbStockName: String,
    // 属东母公净利润
    @JSONField(name = "gsjlr")
    val gsjlr: String,
    // 属东母公净利润排名
    @JSONField(name = "gsjlrSort")
    val gsjlrSort: Int,
    // 属东母公净利润ID
    @JSONField(name = "gsjlrStockCode")
    val gsjlrStockCode: String,
    // 属东母公净利润名称
    @JSONField(name = "gsjlrStockName")
    val gsjlrStockName: String,
    // 主营收入
    @JSONField(name = "yyzsr")
    val yyzsr: String,
    // 主营收入排名
    @JSONField(name = "yyzsrSort")
    val yyzsrSort: Int,
    // 主营收入ID
    @JSONField(name = "yyzsrStockCode")
    val yyzsrStockCode: String,
    // 主营收入名称
    @JSONField(name = "yyzsrStockName")
    val yyzsrStockName: String,
    // 资产负债率
    @JSONField(name = "zcfzl")
    val zcfzl: String,
    // 资产负债率排名
    @JSONField(name = "zcfzlSort")
    val zcfzlSort: Int,
    // 资产负债率ID
    @JSONField(name = "zcfzlStockCode")
    val zcfzlStockCode: String,
    // 资产负债率名称
    @JSONField(name = "zcfzlStockName")
    val zcfzlStockName: String,
) : Parcelable
