/*
 * Holds a company's identity, stock listing and type data as an immutable value that can be handed
 * between Android components as a Parcelable generated by @Parcelize.
 */
package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import com.prinevio.kjj.ui.home.bean.CompanyTypeBean
import com.prinevio.kjj.ui.search.bean.TypesObj
import kotlinx.android.parcel.Parcelize

/**
 * Every property is required and non-null, and the nested TypesObj and CompanyTypeBean list are
 * parceled along with it.
 */
@NoArgAllOpen
@Parcelize
data class Company(
    val companyName: String,
    val logo: String,
    val infoId: String,
    val stockCode: String,
    val stockName: String,
    val shortName: String,
    val esId: String,
    val typesObj: TypesObj,
    val typesArr: List<CompanyTypeBean>

):Parcelable
