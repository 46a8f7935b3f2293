/*
 * Carries one share record of eight non-null, mutable properties; Parcelize makes it Parcelable so
 * it can be passed in a Bundle.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class SentenceShareBean(
    var companyName: String,
    var controlPersion: String,
    var managerName: String,
    var persionType: Int,
    var dynamicType: Int,
    var stockCode: String,
    var dynamicTypeDesc: String,
    var stockName: String
) : Parcelable
