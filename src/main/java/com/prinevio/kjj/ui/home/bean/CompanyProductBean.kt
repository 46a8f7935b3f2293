/*
 * Holds one company product record mapped from JSON by fastjson, where each JSONField name equals
 * its property name, and carried between Android components as a Parcelable generated by
 * Parcelize.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * Only untval is a number; every other field, including the ids and codes, is kept as a String.
 */
@NoArgAllOpen
@Parcelize
data class CompanyProductBean(
    @JSONField(name = "companyName")
    val companyName: String,
    @JSONField(name = "cpms")
    val cpms: String,
    @JSONField(name = "productName")
    val productName: String,
    @JSONField(name = "cpjz")
    val cpjz: String,
    @JSONField(name = "ljjz")
    val ljjz: String,
    @JSONField(name = "untval")
    val untval: Double,
    @JSONField(name = "productCode")
    val productCode: String,
    @JSONField(name = "infoId")
    val infoId: String,
    @JSONField(name = "productId")
    val productId: String
):Parcelable{

}
