/*
 * Parcelable event entry holding an id, a name, a numeric type and a relative URL; @Parcelize
 * generates its Parcel read and write code.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable

import com.prinevio.kjj.bean.NoArgAllOpen

import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class DynamicEventBean(
    val eventId: String,
    val eventName: String,
    val eventType: Int,
    val relativeUrl: String,

) : Parcelable
