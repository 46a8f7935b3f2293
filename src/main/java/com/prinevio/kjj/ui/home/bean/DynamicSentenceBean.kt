/*
 * Parcelable record of one dynamic sentence with its info, event, tags, publish time and keywords,
 * all kept as Strings except the Long id.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable

import com.prinevio.kjj.bean.NoArgAllOpen

import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class DynamicSentenceBean(
    val infoName: String,
    val infoId: String,
    val eventId: String,
    val sentence: String,
    val tagStr: String,
    val publishTime: String,
    val id: Long,
    val keywordInfoArr: String,
    val name: String,
) : Parcelable
