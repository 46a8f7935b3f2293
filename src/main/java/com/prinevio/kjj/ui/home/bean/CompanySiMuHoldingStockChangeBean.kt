package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable

import com.prinevio.kjj.bean.NoArgAllOpen

import kotlinx.android.parcel.Parcelize

/**
 *   home home 私募
 */
@NoArgAllOpen
@Parcelize
data class CompanySiMuHoldingStockChangeBean(
    val infoId: String,
    val fundCode: String,
    val fundName: String,
    val fundTypeStr: String,
    val dataDateStr: String,
    val shareChangeDirection: String,
    val shareChangeDirectionType: Int,
    val stockCode: String,
    val stockName: String,
    val changeDesc: String,
) : Parcelable
