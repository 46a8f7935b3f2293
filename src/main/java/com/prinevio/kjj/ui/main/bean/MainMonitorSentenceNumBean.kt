/*
 * Holds monitor sentence counts per category, plus a total and a text description, as Parcelable
 * data.
 */
package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable

import com.prinevio.kjj.bean.NoArgAllOpen

import kotlinx.android.parcel.Parcelize

/**
 * totalNum is stored on its own; nothing here ties it to the sum of the category counts.
 */
@NoArgAllOpen
@Parcelize
data class MainMonitorSentenceNumBean(
    val totalNum: Int,
    val abnormalNum: Int,
    val peopleNum: Int,
    val fundNum: Int,
    val financeNum: Int,
    val desc: String,
    val companyNum: Int,
) : Parcelable
