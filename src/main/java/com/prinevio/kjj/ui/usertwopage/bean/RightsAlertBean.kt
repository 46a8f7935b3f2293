/*
 * Immutable alert texts plus url and jump fields; @Parcelize generates the Parcel code so
 * instances can travel through Intents and Bundles.
 */
package com.prinevio.kjj.ui.usertwopage.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RightsAlertBean(
    val title:String,
    val content:String,
    val botumStr:String,
    val url:String,
    val jumpType:Int,
    val jumpOnlyCode:String
):Parcelable
