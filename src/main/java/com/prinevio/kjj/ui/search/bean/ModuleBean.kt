/*
 * Pairs a label text with its background color, both stored as plain strings.
 */
package com.prinevio.kjj.ui.search.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@Parcelize
@NoArgAllOpen
data class ModuleBean(
    val text: String,
    val textBgColor: String
) : Parcelable
