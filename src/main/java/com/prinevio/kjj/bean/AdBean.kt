/*
 * Parcelable ad record with title, image strings per width and optional video fields. showType and
 * status default to 0.
 */
package com.prinevio.kjj.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AdBean(
    val id: String?,
    val title: String,
    val images: String,
    val image640: String,
    val image750: String,
    val image1125: String,
    val videoTime: String,
    val mediaType: Int,
    val videoUrl: String?,
    val partner: String?,
    val url: String,
    val descr: String?,
    val showType: Int = 0,
    val status: Int = 0) : Parcelable
