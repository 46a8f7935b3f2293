/*
 * Parcelable event type with id and name, grouping its TypeChildrenBean children.
 */
package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class EventTypeListBean(
    val id: Int,
    val eventType: String,
    val children: List<TypeChildrenBean>
) : Parcelable
