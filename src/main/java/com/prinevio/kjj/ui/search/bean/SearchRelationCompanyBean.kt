/*
 * Holds one company record from a search-relation result and makes it passable between Android
 * components as a Parcelable, with the parcel reading and writing generated by @Parcelize from the
 * constructor properties.
 */
package com.prinevio.kjj.ui.search.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * Every property is a non-null val with no default, so each value, including both lists, must be
 * supplied when the object is created.
 */
@NoArgAllOpen
@Parcelize
data class SearchRelationCompanyBean(
    val businessScope: String,
    val companyName: String,
    val companyType: Int,
    val companyTypeArr: List<Int>,
    val createTime: String,
    val establishDateStr: String,
    val establishmentTime: String,
    val farenInfoId: String,
    val farenUrl: String,
    val gpdm: String,
    val gsjc: String,
    val hxrwInfoId: String,
    val id: String,
    val infoId: String,
    val infoIdArr: List<String>,
    val legalPerson: String,
    val listedTime: String,
    val location: String,
    val mtchName: String,
    val newRelationUrl: String,
    val registrationCost: String,
    val relationUrl: String,
    val headImg: String,
    val typeIsSingle: Int,
    val investCount: Int,
    val version: String,
) : Parcelable
