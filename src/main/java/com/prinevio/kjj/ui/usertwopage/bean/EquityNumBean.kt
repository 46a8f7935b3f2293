/*
 * Carries two Int counts, technical and basic, as a Parcelable that can travel in a Bundle.
 */
package com.prinevio.kjj.ui.usertwopage.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class EquityNumBean(
    val technical: Int,
    val basic: Int
) : Parcelable
