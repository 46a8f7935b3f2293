/*
 * Immutable advertisement record made Parcelable by @Parcelize, so it can travel inside Android
 * intents and bundles.
 */
package com.prinevio.kjj.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Adsense(
    val id: String,
    val  title: String,
    val  images: String,
    val navigationState: Int,
    val navigationText: String,
    val url: String,
    val width: Int,
    val hight: Int,
    val triggerNum: Int,
    val adVersion: Int
) : Parcelable
