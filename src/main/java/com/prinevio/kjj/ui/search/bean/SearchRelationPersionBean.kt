/*
 * Holds one related-person record from search results as an immutable data class that Parcelize
 * makes Parcelable, so it can travel in an Intent or Bundle.
 */
package com.prinevio.kjj.ui.search.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * Every field is non-null, and the generated equals, hashCode and copy cover all seventeen
 * constructor properties, including the Int fields isControlPerson and peopleType.
 */
@NoArgAllOpen
@Parcelize
data class SearchRelationPersionBean(
    val companyCode:String,
    val companyName:String,
    val companyType:Int,
    val createTime:String,
    val headImg:String,
    val id:String,
    val infoId:String,
    val isControlPerson:Int,
    val jobPost:String,
    val mtchCompanyName:String,
    val mtchName:String,
    val name:String,
    val newRelationUrl:String,
    val peopleType:Int,
    val relationUrl:String,
    val synopsis:String,
    val version:String,
):Parcelable
