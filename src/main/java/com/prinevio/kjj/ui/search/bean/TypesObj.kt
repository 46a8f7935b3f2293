/*
 * Parcelable holder of a color string, a name and an integer isFill flag.
 */
package com.prinevio.kjj.ui.search.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@Parcelize
@NoArgAllOpen
data class TypesObj(
    val color: String,
    val name: String,
    val isFill: Int
) : Parcelable
