/*
 * Immutable record whose Parcelable code @Parcelize generates from the constructor, and whose
 * data-class equality compares all thirteen properties, version included.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class InvestOrganizeBean(
    val cid: Double,
    val companyName: String,
    val createTime: String,
    val description: String,
    val detial: Boolean,
    val hid: Double,
    val id: Int,
    val infoId: String,
    val logo: String,
    val name: String,
    val position: String,
    val searchStr: String,
    val version: Int
) : Parcelable
