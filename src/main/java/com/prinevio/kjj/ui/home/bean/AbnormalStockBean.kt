/*
 * Carries one stock record that fastjson fills in and @Parcelize makes Parcelable, so it can
 * travel in an Intent or Bundle.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * Each JSONField name matches its property name, so renaming a property in Kotlin leaves the JSON
 * key unchanged. The chg and date fields stay raw strings.
 */
@NoArgAllOpen
@Parcelize
data class AbnormalStockBean(
    @JSONField(name="esId") val esId : Int,
    @JSONField(name="dateNum") val dateNum : Int,
    @JSONField(name="stockCode") val stockCode : String,
    @JSONField(name="stockName") val stockName : String,

    @JSONField(name="dateStr") val dateStr : String,
    @JSONField(name="dateTime") val dateTime : String,
    @JSONField(name="chg") val chg: String,
    @JSONField(name="abnormalDesc") val abnormalDesc: String,



):Parcelable
