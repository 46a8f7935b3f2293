/*
 * Immutable five-field record made Parcelable by Parcelize; index is kept as a String, not a
 * number.
 */
package com.prinevio.kjj.ui.search.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class SearchHomeCompanyhotBean(
    val index: String,
    val stockName: String,
    val stockCode: String,
    val esId: Int,
    val infoId: String
) : Parcelable
