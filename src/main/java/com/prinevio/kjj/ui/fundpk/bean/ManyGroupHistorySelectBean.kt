/*
 * Groups three lists of ManySelectTypesBean options, for abnormal, industry and date choices, into
 * one Parcelable value.
 */
package com.prinevio.kjj.ui.fundpk.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class ManyGroupHistorySelectBean(
    val abnormalList: List<ManySelectTypesBean>,
    val industryList: List<ManySelectTypesBean>,
    val dateList: List<ManySelectTypesBean>
) : Parcelable
