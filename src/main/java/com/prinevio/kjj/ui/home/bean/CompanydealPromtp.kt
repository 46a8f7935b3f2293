/*
 * Holds one notice event, with its type, date, text, a timeType code and any child content lines,
 * and is passed as Parcelable.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class CompanydealPromtp(
    val eventType: String,
    val noticDate: String,
    val content: String,
    val timeType: Int,
    val contentChild: List<String>//对应含有多条的内容
) : Parcelable
