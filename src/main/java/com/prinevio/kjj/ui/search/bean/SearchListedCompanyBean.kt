/*
 * Holds search results as two company lists, listed and agency, passed between Android components
 * as a Parcelable.
 */
package com.prinevio.kjj.ui.search.bean

import android.os.Parcelable

import com.prinevio.kjj.bean.NoArgAllOpen

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parcel code for both lists, so SearchRelationCompanyBean must itself be
 * parcelable.
 */
@Parcelize
@NoArgAllOpen
data class SearchListedCompanyBean(
    val listedlist: List<SearchRelationCompanyBean>,
    val agencylist: List<SearchRelationCompanyBean>,
) : Parcelable
