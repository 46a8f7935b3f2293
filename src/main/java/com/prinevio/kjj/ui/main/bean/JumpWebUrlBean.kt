/*
 * Describes a web jump target (navbar flag, links, codes, descriptions, title) read from JSON by
 * fastjson and parcelable for passing between Android components.
 */
package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * Each JSONField pins its JSON key, so renaming a property still maps the same key.
 */
@NoArgAllOpen
@Parcelize
data class JumpWebUrlBean(
    @JSONField(name = "isShowNavbar")
    val isShowNavbar: Int,
    @JSONField(name = "jumpDesc")
    val jumpDesc: String,
    @JSONField(name = "jumpLinkUrlLast")
    val jumpLinkUrlLast: String,
    @JSONField(name = "frameLinkUrl")
    val frameLinkUrl: String,
    @JSONField(name = "jumpOnlyCode")
    val jumpOnlyCode: String,
    @JSONField(name = "jumpType")
    val jumpType: String,
    @JSONField(name = "serviceCode")
    val serviceCode: String,
    @JSONField(name = "serviceDesc")
    val serviceDesc: String,
    @JSONField(name = "title")
    val title: String
):Parcelable
