/*
 * Holds a manager's maximum retracement, current best repay text and current fund scale as one
 * Parcelable.
 */
package com.prinevio.kjj.ui.fundpk.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class MaxManagerVo(
    val maxRetracement: Double,
    val nowBestRepay: String,
    val nowFundScale: Double
) : Parcelable
