/*
 * Carries one company type's name, text color, background color and isFill flag, and can travel
 * between screens as Parcelable or Serializable.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

/**
 * Every field but backColor names its JSON key explicitly; backColor falls back to fastjson's
 * default mapping by property name.
 */
@NoArgAllOpen
@Parcelize
data class CompanyTypeBean(
    @JSONField(name = "color")
    val color: String,
    @JSONField(name = "name")
    val name: String,
    @JSONField(name = "isFill")
    val isFill: Int,
    val backColor: String
) : Parcelable, Serializable
