/*
 * Holds one company's listing and stock quote fields, ready to be passed whole between screens as
 * a Parcelable.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize serialises only these constructor properties; percent, price and money values stay
 * strings, so any numeric use needs parsing, and typesArr entries must be parcelable.
 */
@NoArgAllOpen
@Parcelize
data class InvestCommonCompanyBean(
    var companyName: String, //公司名称
    var percent: String, //涨跌幅

    var stockCode: String, //股票id
    var stockName: String, //股票名称
    var logo: String, //logo
    var investRatio:String,//持股比例（原）
    var investMoney:String,//市值(原)
    var manageFundsNum:Int,//管理基金数量(原)
    var outInvestNum:Int,//外部投资次数(原)
    var typesArr:List<CompanyTypeBean>,//公司类型
    val chg:String,//涨或跌
    var newPrice:String,//股票价格

    var infoId: String
):Parcelable {

}
