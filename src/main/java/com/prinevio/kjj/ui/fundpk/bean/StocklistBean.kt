/*
 * Parcelable row pairing a fund code with a name and its positionRatio, which is kept as text.
 */
package com.prinevio.kjj.ui.fundpk.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class StocklistBean(
    val fundCode: String,
    val name: String,
    val positionRatio: String
) : Parcelable
