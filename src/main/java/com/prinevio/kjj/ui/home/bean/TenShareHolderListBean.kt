/*
 * Holds one shareholder record with share counts, ratios and their change types, filled from JSON
 * by fastjson through the JSONField key on each property, and passed between Android components as
 * a Parcelable whose write and read code Parcelize generates from the primary constructor.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * Each JSONField pins the JSON key, so renaming a property such as detial keeps reading the key
 * "detial". Changing a name string breaks the mapping unless the JSON changes too. Parcelize
 * serialises the constructor properties in declaration order, so adding, removing or reordering
 * them changes the parcel layout.
 */
@NoArgAllOpen
@Parcelize
data class TenShareHolderListBean(
    @JSONField(name = "shareholderName")
    val shareholderName: String,

    @JSONField(name = "shareholderCode")
    val shareholderCode: String,

    @JSONField(name = "infoId")
    val infoId: String,

    @JSONField(name = "infoType")
    val infoType: Int,

    @JSONField(name = "starStatus")
    val starStatus: Int,

    @JSONField(name = "shareholdNumChangeType")
    val shareholdNumChangeType: Int,

    @JSONField(name = "shareholdRatioChangeType")
    val shareholdRatioChangeType: Int,

    @JSONField(name = "ratioOld")
    val ratioOld: Double,

    @JSONField(name = "ratioNow")
    val ratioNow: Double,

    @JSONField(name = "ratioNowStr")
    val ratioNowStr: String,

    @JSONField(name = "ratioOldStr")
    val ratioOldStr: String,

    @JSONField(name = "changeType")
    val changeType: String,

    @JSONField(name = "shareholdNumOldStr")
    val shareholdNumOldStr: String,

    @JSONField(name = "shareholdRatioOldStr")
    val shareholdRatioOldStr: String,

    @JSONField(name = "shareholdNumNewStr")
    val shareholdNumNewStr: String,

    @JSONField(name = "shareholdRatioNewStr")
    val shareholdRatioNewStr: String,

    @JSONField(name = "dateStr")
    val dateStr: String,

    @JSONField(name = "reportTime")
    val reportTime: String,

    @JSONField(name = "keywordInfoArr")
    val keywordInfoArr: String,

    @JSONField(name = "shareholdNumOld")
    val shareholdNumOld: String,

    @JSONField(name = "shareholdNumNew")
    val shareholdNumNew: String,

    @JSONField(name = "shareholdRatioOld")
    val shareholdRatioOld: String,

    @JSONField(name = "shareholdRatioNew")
    val shareholdRatioNew: String,

    @JSONField(name = "detial")
    val detial: Boolean

) : Parcelable
