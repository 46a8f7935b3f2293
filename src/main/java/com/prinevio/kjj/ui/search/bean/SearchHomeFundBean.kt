/*
 * Parcelable record pairing a ProductInfo with two String values; ProductInfo must be a type
 * Parcelize can write.
 */
package com.prinevio.kjj.ui.search.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class SearchHomeFundBean(
    val productInfo: ProductInfo,
    val fundRisk: String,
    val ratioOneYear: String,
): Parcelable
