/*
 * Pairs an integer value and a description with a selection flag that starts as false, and can be
 * passed around as a Parcelable.
 */
package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable

import com.prinevio.kjj.bean.NoArgAllOpen

import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class MonitorTypeList(
    val value: Int,
    var isSelect: Boolean = false,
    val descr: String,
) : Parcelable
