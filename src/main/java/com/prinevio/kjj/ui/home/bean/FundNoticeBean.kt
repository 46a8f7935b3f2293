/*
 * Holds a notice's title, link and publish time, read from JSON keys of those names and passed
 * between components as a Parcelable.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class FundNoticeBean(
    @JSONField(name = "title")
    val title: String,
    @JSONField(name = "url")
    val url: String,
    @JSONField(name = "publishTime")
    val publishTime: String
):Parcelable
