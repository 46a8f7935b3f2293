/*
 * Holds one research entry as a Parcelable value. keywordInfoArr is a single String rather than a
 * list, and starStatus is kept as a plain Int.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class AgentResearchShareBean(
    val objectName: String,
    val objectType: String,
    val dateStr: String,
    val starStatus : Int ,
    val keywordInfoArr: String
):Parcelable
