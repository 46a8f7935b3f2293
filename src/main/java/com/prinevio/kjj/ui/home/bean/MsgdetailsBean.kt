/*
 * Parcelable message detail holding a list of company detail records plus one push info object.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcel code, so both property types must also be Parcelable.
 */
@NoArgAllOpen
@Parcelize
data class MsgdetailsBean(
    val dynamicRecordList: List<CompanyDetailSentenceBean>,
    val pushInfo: MsgPushInfoBean
) : Parcelable
