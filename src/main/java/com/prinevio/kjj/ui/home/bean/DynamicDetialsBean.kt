/*
 * Parcelable pairing of one CompanyDetailSentenceBean record with its DynamicEventBean list, so
 * both travel together through an Android Parcel.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable

import com.prinevio.kjj.bean.NoArgAllOpen

import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class DynamicDetialsBean(
    val dynamicSentenceRecordVo: CompanyDetailSentenceBean,
    val eventVoList: List<DynamicEventBean>

) : Parcelable
