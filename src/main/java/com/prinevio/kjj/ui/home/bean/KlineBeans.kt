/*
 * Holds one price point, a date string and its price, that can be passed around as a Parcelable.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class KlineBeans(
    val dateStr: String,
    val price:Double,
): Parcelable
