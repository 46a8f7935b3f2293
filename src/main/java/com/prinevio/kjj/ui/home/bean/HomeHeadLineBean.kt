/*
 * Bundles a headline's stocks, plate and link as a Parcelable; only type must be non-null.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class HomeHeadLineBean(
    val stocks: List<StockBean>?,
    val plate: Topic?,
    val url: String?,
    val type: String
) : Parcelable
