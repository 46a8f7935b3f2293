/*
 * Parcelable record of one stock given by ID, code, name and logo. It holds a day count, a maximum
 * change, old and maximum prices, three date strings and a text description, all read-only.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class HomeTrackerBean(
    val esId: String,
    val stockCode: String,
    val stockName: String,
    val logo: String,
    val dateNum: Int,
    val chgMax: Double,
    val oldPrice: Double,
    val maxPrice: Double,
    val dateTime: String,
    val oldDate: String,
    val newDate: String,
    val abnormalDesc: String
) : Parcelable
