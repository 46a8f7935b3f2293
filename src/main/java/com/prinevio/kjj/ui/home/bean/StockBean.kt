/*
 * Parcelable stock record of two Double values, a Long volumn and five strings, none of them
 * nullable.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable

import com.prinevio.kjj.bean.NoArgAllOpen

import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class StockBean (
    val newPrice: Double,  val zdf: Double,     val volumn: Long,       val infoId: String ,
    val name: String,      val position: String, val stockCode: String,  val stockName: String
) : Parcelable
