/*
 * Selectable option that pairs an Int value with its desc label; isSelect starts false and can
 * change.
 */
package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@Parcelize
@NoArgAllOpen
data class AbnormalTypeList (
    val  value:Int,
    var isSelect:Boolean=false,
    val desc:String): Parcelable
