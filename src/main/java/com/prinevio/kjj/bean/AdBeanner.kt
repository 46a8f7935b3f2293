/*
 * Parcelable pair of a show flag and a replaceable Adsense value.
 */
package com.prinevio.kjj.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AdBeanner(
    val isShow: Boolean,
    var adsense: Adsense,
) : Parcelable
