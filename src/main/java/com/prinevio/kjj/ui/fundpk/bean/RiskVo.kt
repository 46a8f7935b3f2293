/*
 * Parcelable value holding a fund code with maxretra, sharp and stddev figures; each B counterpart
 * is mutable and defaults to zero.
 */
package com.prinevio.kjj.ui.fundpk.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class RiskVo(
    val fundCode: String,
    val maxretra: Double,
    var maxretraB: Double = 0.0,
    val sharp: Double,
    var sharpB: Double = 0.0,
    val stddev: Double,
    var stddevB: Double = 0.00
) : Parcelable
