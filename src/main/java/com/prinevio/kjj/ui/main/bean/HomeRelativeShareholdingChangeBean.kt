/*
 * Describes one shareholding change for a stock: the person and their related person, reason, date
 * and average price. Share and amount changes are kept as preformatted strings.
 */
package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable

import com.prinevio.kjj.bean.NoArgAllOpen

import kotlinx.android.parcel.Parcelize

/**
 * Instances fill HomeRelativeShareHoldingBean.kinshipSharesDtos, so being Parcelable lets that
 * parent parcel the whole list.
 */
@NoArgAllOpen
@Parcelize
data class HomeRelativeShareholdingChangeBean(
    val id:Int,
    val stockCode:String,
    val stockName:String,
    val changeDate:String,
    val changeReason:String,
    val relationPeopleName:String,
    val peopleName:String,
    val averagePrice:String,
    val logo:String,
    val peopleId:String,
    val infoId:String,
    val changeSharesStr:String,
    val changeAmountStr:String
):Parcelable
