/*
 * Holds one fund record as a Parcelable data class, so it can be passed through Android bundles
 * and intents.
 */
package com.prinevio.kjj.ui.search.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parcel writing and reading from these constructor properties.
 */
@NoArgAllOpen
@Parcelize
data class SearchHomeFundHot(
    val createTime: String,
    val fundCode: String,
    val fundName: String,
    //默认设置为空
    val fundType: String="",
    val ratioYearOne: String,
    val id: Int,
    val infoId: String
) : Parcelable
