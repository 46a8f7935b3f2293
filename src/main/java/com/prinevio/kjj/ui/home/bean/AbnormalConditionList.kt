/*
 * Holds a level name and its numeric level as a Parcelable value that can be passed between
 * Android components.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class AbnormalConditionList(
    val levelName: String,
    val level: Int

):Parcelable
