/*
 * Holds one sentence record for the home screen, which fastjson fills from JSON keys named by each
 * @JSONField and which @Parcelize makes Parcelable, so a whole record can travel in a Bundle or
 * Intent. The nested StarBean list and CompanyTypeBean are written into the same parcel, so those
 * types must also be supported by Parcelize.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize builds its parcel code from the constructor properties in order. isFollow is the only
 * var, so it can change after creation, and it defaults to 1 when a Kotlin caller leaves it out.
 */
@Parcelize
data class CompanyTodaySentenceBean(
    @JSONField(name = "companyType")
    val companyType: String,
    @JSONField(name = "esId")
    val esId: Int,
    @JSONField(name = "sentenceType")
    val sentenceType: Int,
    @JSONField(name = "id")
    val id: Int,
    @JSONField(name = "eventId")
    val eventId: Long,
    @JSONField(name = "ruleId")
    val ruleId: Int,
    @JSONField(name = "infoId")
    val infoId: String,
    @JSONField(name = "infoName")
    val infoName: String,
    @JSONField(name = "isSuperStar")
    val isSuperStar: Int,
    @JSONField(name = "isFollow")
    var isFollow: Int = 1,
    @JSONField(name = "keywordInfoArr")
    val keywordInfoArr: String,
    @JSONField(name = "logo")
    val logo: String,
    @JSONField(name = "persionName")
    val persionName: String,
    @JSONField(name = "personInfoId")
    val personInfoId: String,
    @JSONField(name = "position")
    val position: String,
    @JSONField(name = "publishTime")
    val publishTime: String,
    @JSONField(name = "dateStr")
    val dateStr: String,
    @JSONField(name = "relation")
    val relation: String,
    @JSONField(name = "relationDesc")
    val relationDesc: String,
    @JSONField(name = "relationUrl")
    val relationUrl: String,
    @JSONField(name = "sentence")
    val sentence: String,
    @JSONField(name = "companyTypeArr")
    val companyTypeArr: List<Int>,
    @JSONField(name = "starList")
    val starList: List<StarBean>,
    @JSONField(name = "typesObj")
    val typesObj: CompanyTypeBean,
    @JSONField(name = "title")
    val title: String
) : Parcelable
