/*
 * Pairs two mutable strings, jidu and timeStr, in a Parcelable data class.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable

import com.prinevio.kjj.bean.NoArgAllOpen

import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class MonthJiduBean(
    var jidu: String,
    var timeStr: String
):Parcelable
