/*
 * Parcelable event type entry with a selectable flag.
 */
package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class EventTypeList(
    val id: Int,
    var isSelect: Boolean = false,
    val eventType: String,
) : Parcelable
