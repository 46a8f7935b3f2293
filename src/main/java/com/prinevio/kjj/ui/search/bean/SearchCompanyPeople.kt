/*
 * Immutable record filled from JSON by fastjson and made Parcelable by Parcelize, so it can be
 * passed between Android components.
 */
package com.prinevio.kjj.ui.search.bean

import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * Each JSONField name repeats its property name, so renaming a property leaves its JSON key
 * unchanged; note that isFollow is a Boolean while isSuperStar is an Int.
 */
@NoArgAllOpen
@Parcelize
data class SearchCompanyPeople(
    @JSONField(name = "companyName")   val companyName: String,
    @JSONField(name = "esId")   val esId: Int,
    @JSONField(name = "fullName")   val fullName: String,
    @JSONField(name = "headImg")   val headImg: String,
    @JSONField(name = "infoId")   val infoId: String,
    @JSONField(name = "isFollow")   val isFollow: Boolean,
    @JSONField(name = "isSuperStar")   val isSuperStar: Int,
    @JSONField(name = "jobPost")   val jobPost: String,
    @JSONField(name = "persionCode")   val persionCode: String,
    @JSONField(name = "relationUrl")   val relationUrl: String,
    @JSONField(name = "searchStr")   val searchStr: String,
) :Parcelable
