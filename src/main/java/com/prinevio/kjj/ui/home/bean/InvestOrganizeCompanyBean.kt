/*
 * Holds one listed institution's quote fields, all as strings, plus the companies listed in
 * agencyList; @Parcelize generates the Parcelable code from the constructor properties.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class InvestOrganizeCompanyBean(
    val stockName: String,//机构名称，
    val logo: String,//机构头像，
    val stockCode: String,//股票代码，
    val chg: String,//涨跌幅，
    val investor: String,//投资人，
    val totalMarketValue: String,//总市值，
    val newPrice: String,//现价，
    val agencyList: List<InvestCompanyBean>,
) : Parcelable
