/*
 * Holds four strings and two ints as one immutable value that Android can pass in a Parcel.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * As a data class, its equality, hashCode and copy() cover all six constructor properties.
 */
@Parcelize
@NoArgAllOpen
data class AttentionBean(val esIds: String,
                         val msg: String,
                         val buyUrl: String,
                         val jumpOnlyCode: String,
                         val addNum: Int,
                         val status: Int): Parcelable
