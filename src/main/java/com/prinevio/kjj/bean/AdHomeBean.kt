/*
 * Parcelable holder of a show state and three image URL strings.
 */
package com.prinevio.kjj.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AdHomeBean(
    val showState: Int,
    val syImgUrl: String,
    val tkImgUrl: String,
    val scImgUrl: String): Parcelable
