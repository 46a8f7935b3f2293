/*
 * Groups one stock's identifiers and logo with two lists of related beans into a Parcelable whose
 * parcel code Parcelize generates.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable

import com.prinevio.kjj.bean.NoArgAllOpen

import kotlinx.android.parcel.Parcelize

/**
 * A plain class rather than a data class, so two instances compare by reference, and it has no
 * copy or componentN functions.
 */
@NoArgAllOpen
@Parcelize
class TrackerDetailBean(
    val esId: String,
    val stockCode: String,
    val stockName: String,
    val logo: String,
    val typesArr: List<CompanyTypeBean>,
    val dynamicSentenceList: List<CompanyDetailSentenceBean>
) : Parcelable
