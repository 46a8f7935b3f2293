package com.prinevio.kjj.ui.usertwopage.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 版本检查: v_code above the installed version code means an update; is_force 1 makes it mandatory.
 */
@Parcelize
data class VersionCheckBean(
    val v_code: Int,
    val v_name: String,
    val v_desc: String,
    @get:JvmName("getIs_force") val is_force: Int,
    val url: String
) : Parcelable
