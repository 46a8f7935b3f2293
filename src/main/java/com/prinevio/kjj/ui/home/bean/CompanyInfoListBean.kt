/*
 * Holds one stock's code, name, price figures, inclusion and last-trade fields, type list,
 * abnormal strings, dir value and logo as a Parcelable.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * Only stockKlineBeans and exponentKlineBeans are var, so they alone can be reassigned after
 * construction.
 */
@NoArgAllOpen
@Parcelize
data class CompanyInfoListBean(
    val stockCode: String,
    val stockName: String,
    val esId: String,
    var stockKlineBeans: CompanyStockListBean,
    var exponentKlineBeans: CompanyStockListBean,
    val typesArr: List<CompanyTypeBean>,
    val newPrice: Double,
    val chg: Double,
    val chgAmount: Double,
    val includeDate: String,
    val includeChg: String,
    val lastTradeDate: String,
    val abnormalArr: List<String>,
    val dir: Int,
    val logo: String
) : Parcelable
