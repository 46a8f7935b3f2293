/*
 * Holds a parcelable set of twelve strings, a selected and an unselected value for each of five
 * tabs plus two text colors, and reports through isShowNetContent whether every one is filled in.
 */
package com.prinevio.kjj.widget.buttomtab

import android.os.Parcelable
import android.text.TextUtils
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BottomTabBean(
    var tabSelected1: String = "",
    var tabUnselected1: String = "",
    var tabSelected2: String = "",
    var tabUnselected2: String = "",
    var tabSelected3: String = "",
    var tabUnselected3: String = "",
    var tabSelected4: String = "",
    var tabUnselected4: String = "",
    var tabSelected5: String = "",
    var tabUnselected5: String = "",
    var tabTextcolor: String = "",
    var tabUntextcolor: String = ""
) : Parcelable {

    /**
     * True only when all twelve strings are non-empty; one blank field, such as tabUntextcolor
     * left at its "" default, makes it false.
     */
    val isShowNetContent: Boolean
        get() = !TextUtils.isEmpty(tabSelected1) && !TextUtils.isEmpty(tabSelected2) && !TextUtils.isEmpty(tabSelected3)
                && !TextUtils.isEmpty(tabSelected4) && !TextUtils.isEmpty(tabSelected5) && !TextUtils.isEmpty(tabUnselected1)
                && !TextUtils.isEmpty(tabUnselected2) && !TextUtils.isEmpty(
            tabUnselected3
        ) && !TextUtils.isEmpty(tabUnselected4)
                && !TextUtils.isEmpty(tabUnselected5) && !TextUtils.isEmpty(tabTextcolor) && !TextUtils.isEmpty(
            tabUntextcolor
        )

}
