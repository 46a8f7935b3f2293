/*
 * Holds the detail record of one financial product, read from JSON with fastjson. Each JSONField
 * name equals its property name, so JSON keys map one-to-one onto constructor parameters. Besides
 * flat text and numeric fields, it carries the nested typesObj, company and moduleList objects.
 * Implementing Parcelable lets the whole record, nested parts included, be passed between Android
 * components.
 */
package com.prinevio.kjj.ui.home.bean

import com.alibaba.fastjson.annotation.JSONField
import com.prinevio.kjj.bean.NoArgAllOpen
import com.prinevio.kjj.ui.search.bean.TypesObj
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

/**
 * Parcelize generates the parcel writing and reading code from the primary constructor properties,
 * in declaration order. Adding, removing or reordering a property therefore changes the parcel
 * layout, and each property type must be one that Parcelize can write.
 */
@NoArgAllOpen
@Parcelize
data class BrokerDetailBean(
    @JSONField(name = "cfpName")
    val cfpName: String,
    @JSONField(name = "shareUrl")
    val shareUrl: String,
    @JSONField(name = "cfpType")
    val cfpType: String,
    @JSONField(name = "cfpsName")
    val cfpsName: String,
    @JSONField(name = "companyName")
    val companyName: String,
    @JSONField(name = "compareIdea")
    val compareIdea: String,
    @JSONField(name = "csName")
    val csName: String,
    @JSONField(name = "duration")
    val duration: String,
    @JSONField(name = "endDate")
    val endDate: String,
    @JSONField(name = "establishDate")
    val establishDate: String,
    @JSONField(name = "expectIncome")
    val expectIncome: String,
    @JSONField(name = "innerCode")
    val innerCode: String,
    @JSONField(name = "investCls")
    val investCls: String,
    @JSONField(name = "investCriterion")
    val investCriterion: String,
    @JSONField(name = "investIdea")
    val investIdea: String,
    @JSONField(name = "investStrategy")
    val investStrategy: String,
    @JSONField(name = "investTarget")
    val investTarget: String,
    @JSONField(name = "lowEstval")
    val lowEstval: Number,
    @JSONField(name = "productCode")
    val productCode: String,
    @JSONField(name = "productFeatures")
    val productFeatures: String,
    @JSONField(name = "productName")
    val productName: String,
    @JSONField(name = "scale")
    val scale: Int,
    @JSONField(name = "startDate")
    val startDate: String,
    @JSONField(name = "status")
    val status: String,
    @JSONField(name = "trustee")
    val trustee: String,
    @JSONField(name = "typesObj")
    val typesObj: TypesObj,
    @JSONField(name = "company")
    val company: Company,
    @JSONField(name = "moduleList")
    val moduleList: List<ModuleListBean>,
    @JSONField(name = "untval")
    val untval: Double
) : Parcelable
