/*
 * Holds one entry's data, filled by fastjson from JSON whose keys match each JSONField name, and
 * made Parcelable so it can travel in an Intent or Bundle. Times come as strings, while status,
 * rightsId and oneMonthPrice are integers.
 */
package com.prinevio.kjj.ui.usertwopage.bean

import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parcel writing and reading from the constructor properties, so any
 * property added to the constructor is also carried in the parcel.
 */
@Parcelize
@NoArgAllOpen
data class MineIssueBean(

    @JSONField(name = "buy")
    val buy: Boolean,

    @JSONField(name = "isExpire")
    val isExpire: Boolean,

    @JSONField(name = "darkIcon")
    val darkIcon: String,

    @JSONField(name = "endTime")
    val endTime: String,

    @JSONField(name = "icon")
    val icon: String,

    @JSONField(name = "name")
    val name: String,

    @JSONField(name = "bgImg")
    val bgImg: String,

    @JSONField(name = "startTime")
    val startTime: String,

    @JSONField(name = "status")
    val status: Int,

    @JSONField(name = "rightsId")
    val rightsId: Int,

    @JSONField(name = "detailLinkUrl")
    val detailLinkUrl: String,

    @JSONField(name = "aloneDesc")
    val aloneDesc: String,

    @JSONField(name = "jumpOnlyCode")
    val jumpOnlyCode: String,

    @JSONField(name = "synopsis")
    val synopsis: String,

    @JSONField(name = "endTimeStr")
    val endTimeStr: String,

    @JSONField(name = "oneMonthPrice")
    val oneMonthPrice: Int
) : Parcelable
