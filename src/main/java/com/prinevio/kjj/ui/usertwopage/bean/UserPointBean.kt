/*
 * Immutable Parcelable record pairing the isAdd flag with addAmount and a descr text.
 */
package com.prinevio.kjj.ui.usertwopage.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class UserPointBean(
    val isAdd:Boolean,
    val addAmount:Int,
    val descr:String
):Parcelable
