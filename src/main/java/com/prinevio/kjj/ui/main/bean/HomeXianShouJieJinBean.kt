/*
 * Carries one stock record (ids, code, name, logo, company types, labels, free figures as strings)
 * and is parcelable for passing between Android components.
 */
package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import com.prinevio.kjj.ui.home.bean.CompanyTypeBean
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcel writing and reading for every constructor property below.
 */
@NoArgAllOpen
@Parcelize
data class HomeXianShouJieJinBean(
    val esId: String,
    val stockCode: String,
    val stockName: String,
    val typesArr:   MutableList<CompanyTypeBean>,
    val logo:String,
    val label: MutableList<String>,
    val freeTime: String,
    val freeNum: String,
    val freeValue: String,
    val freeRatio: String,
    val dataId: String,
): Parcelable
