/*
 * Bundles one strategy's home-page summary: name, ratio, dates, index, page URLs, trend strings
 * and its trade records.
 */
package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class HomePageStrategyBean(
  val strategyName: String,
  val bestRatio: String,
  val dealRecordList: MutableList<HomePageStrategyStockBean>,
  val tradingDate: String,
  val indexName: String,
  val strategyDetialUrl:String,
  val tradeDetialUrl: String,
  val trendChartUrl: String,
  val trendDataList: List<String>,
  val dailyReturns: String
): Parcelable
