/*
 * One trade record in a strategy, parcelable so it can nest inside HomePageStrategyBean's
 * dealRecordList.
 */
package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class HomePageStrategyStockBean(
  val stockName: String,
  val stockCode: String,
  val avgPrice: Float,
  val quantity: String,
  val side: String,
  val tradingDay: String
) : Parcelable
