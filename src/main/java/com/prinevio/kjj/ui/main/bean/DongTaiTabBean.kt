/*
 * Parcelable tab entry pairing a string value with an integer dynamicType.
 */
package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class DongTaiTabBean(
    val value: String,
    val dynamicType: Int
) : Parcelable
