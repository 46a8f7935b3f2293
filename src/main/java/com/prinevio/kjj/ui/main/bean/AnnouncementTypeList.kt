/*
 * Holds one announcement type entry as a Parcelable value whose only mutable field is isSelect,
 * which defaults to false.
 */
package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes every constructor property, so the current isSelect state travels with the
 * parcel.
 */
@NoArgAllOpen
@Parcelize
data class AnnouncementTypeList(
    val id: Int,
    val optStatus: Int,
    val analysisRuleId: String,
    val ruleId: String,
    var isSelect: Boolean = false,
    val name: String,
    val descr: String
) : Parcelable
