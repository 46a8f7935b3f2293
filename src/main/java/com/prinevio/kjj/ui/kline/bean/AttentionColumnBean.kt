/*
 * Parcelable pair of a count string, defaulting to "0", and a ColumnBean list.
 */
package com.prinevio.kjj.ui.kline.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AttentionColumnBean(val num: String = "0",
                               val list: ArrayList<ColumnBean> = ArrayList()) : Parcelable
