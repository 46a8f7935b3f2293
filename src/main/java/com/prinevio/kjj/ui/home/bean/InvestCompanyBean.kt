/*
 * Immutable record whose Parcelable code @Parcelize generates from its fifteen constructor
 * properties, so it can be passed in a Bundle or Intent; data-class equality and hashCode compare
 * all fifteen.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class InvestCompanyBean(
    val agencyName: String,
    val name: String,
    val stockCode: String,
    val stockName: String,
    val id: Int,
    val esId: String,
    val type: Int,
    val allRatio: String,
    val ccltRatio: String,
    val logo: String,
    val investerLogo: String,
    val createTime: String,
    val chg: String,
    val newPrice: String,
    val version: Int
) : Parcelable
