/*
 * Describes one person entry with company, job and follow fields; isFollow is the only var, so it
 * is the one field callers can change in place without copy().
 */
package com.prinevio.kjj.ui.search.bean

import android.annotation.SuppressLint
import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import com.prinevio.kjj.ui.home.bean.CompanyTypeBean
import kotlinx.android.parcel.Parcelize

/**
 * SuppressLint hides lint's missing-CREATOR warning, because the Parcelize plugin generates the
 * CREATOR.
 */
@NoArgAllOpen
@Parcelize
@SuppressLint("ParcelCreator")
data class PeopleListBean(
    val persionCode: String,
    val fullName: String,
    val infoId: String,
    val companyName: String,
    val jobPost: String,
    val shortName: String,
    val headImg: String,//头像
    val esId:Int,

    var isFollow:Boolean,//是否关注

    val searchStr:String,
    val nowCompany:Boolean,
    val relationUrl:String,
    val typesArr:List<CompanyTypeBean>,
    val isSuperStar:Int

):Parcelable
