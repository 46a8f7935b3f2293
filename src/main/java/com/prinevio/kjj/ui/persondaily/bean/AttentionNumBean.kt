/*
 * Holds a count with its followType and param1; all three default to zero, so it can be built
 * without arguments.
 */
package com.prinevio.kjj.ui.persondaily.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class AttentionNumBean(
    var followType: Int = 0,
    var num: Int = 0,
    var param1: Int = 0
) : Parcelable
