/*
 * Parcelable event-type entry with an id and a mutable selection flag that defaults to false.
 */
package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TypeChildrenBean(
    val id: Int,
    var isSelect: Boolean = false,
    val eventType: String
) : Parcelable
