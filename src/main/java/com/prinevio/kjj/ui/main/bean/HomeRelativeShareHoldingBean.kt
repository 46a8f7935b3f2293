/*
 * Holds one related-person shareholding entry: stock identity and logo, change date and type code,
 * relative names, a relation URL, a list of per-person change records and one nested kinship
 * object. @Parcelize generates the Parcelable code, so an entry can travel in a Bundle or Intent.
 */
package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable

import com.prinevio.kjj.bean.NoArgAllOpen

import kotlinx.android.parcel.Parcelize

/**
 * Every property is a non-null val, so each field must be filled when the entry is built or
 * unparcelled.
 */
@NoArgAllOpen
@Parcelize
//相关人持股
data class HomeRelativeShareHoldingBean(
    val stockCode:String,
    val tag:List<String>,
    val stockName:String,
    val logo:String,
    val changeDate:String,
    val changeType:Int,
    val infoId:String,
    val kinshipSharesDtos:List<HomeRelativeShareholdingChangeBean>,
    val relativeNames:List<String>,
    val relationUrl:String,
    val shareChangesKinshipDto:HomeRelationshareChangesKinshipDtoBean
):Parcelable
