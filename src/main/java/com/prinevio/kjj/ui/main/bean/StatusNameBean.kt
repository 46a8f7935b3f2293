/*
 * Parcelable holder pairing a stock code and stock name with a history name.
 */
package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class StatusNameBean(
    var historyName: String?,
    var stockCode: String?,
    var stockName: String?
) : Parcelable
