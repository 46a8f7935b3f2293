/*
 * Carries one search-result row as a Parcelable data class whose typesArr list is parcelled along
 * with its string fields.
 */
package com.prinevio.kjj.ui.search.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import com.prinevio.kjj.ui.home.bean.CompanyTypeBean
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes and reads every constructor property in declaration order, so both sides stay
 * consistent if fields are reordered.
 */
@NoArgAllOpen
@Parcelize
data class SearchResultItemBean(
    val stockName:String,
    val esId:String,
    val stockCode:String,
    val companyName:String,
    val personName:String,
    val fundName:String,
    val fundCode:String,
    val fundType:String,
    val typesArr: List<CompanyTypeBean>,
    val infoId:String,
):Parcelable
