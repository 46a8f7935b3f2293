/*
 * Holds one stock's name, code, reason text, zdf value and theme id as a Parcelable that can be
 * passed through Bundles and Intents.
 */
package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class HomeReDianStackBean(
    val stockName: String,
    val stockCode: String,
    val reason: String,
    val zdf: Float,
    val themeId:Int
) : Parcelable
