/*
 * Holds a company name, stock code, stock name and infoId together as one parcelable value.
 */
package com.prinevio.kjj.ui.search.bean

import android.os.Parcelable

import com.prinevio.kjj.bean.NoArgAllOpen

import kotlinx.android.parcel.Parcelize

@Parcelize
@NoArgAllOpen
data class CovernVosBean(
    val companyName: String,
    val stockCode: String,
    val stockName: String,
    val infoId: String
) : Parcelable
