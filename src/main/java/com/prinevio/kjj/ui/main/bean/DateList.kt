/*
 * Parcelable date entry holding value, description, day offset, validity and weekday.
 */
package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class DateList(
    val value: String,
    val desc: String,
    val agoDayNum: Int,
    var isSelect: Boolean = false,
    val isValid: Boolean,
    val week: String
) : Parcelable
