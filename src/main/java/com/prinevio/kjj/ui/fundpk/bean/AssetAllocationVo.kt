/*
 * Carries one fund's asset allocation between Android components as a Parcelable, with rates kept
 * as strings and netAssets as a Double.
 */
package com.prinevio.kjj.ui.fundpk.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class AssetAllocationVo(
    val bondRate: String,
    val fundCode: String,
    val moneyRate: String,
    val netAssets: Double,
    val stockRate: String,
    val trustRate: String
):Parcelable
