/*
 * Carries one tab's parcelable data: an id, a label, checked and unchecked image and text color
 * strings, and a state number.
 */
package com.prinevio.kjj.widget.buttomtab

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
public data class BottomTableBean(
    val id: Int,
    var text: String = "",
    var checkImg: String = "",
    var uncheckImg: String = "",
    var textCheckColor: String = "",
    var textUncheckColor: String = "",
    val state: Int
) : Parcelable
