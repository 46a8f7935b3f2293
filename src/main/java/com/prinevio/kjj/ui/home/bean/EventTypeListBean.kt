/*
 * Pairs an event type label with its numeric id as a Parcelable value.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class EventTypeListBean(
		val eventType: String,
		val eventId: Int
):Parcelable
