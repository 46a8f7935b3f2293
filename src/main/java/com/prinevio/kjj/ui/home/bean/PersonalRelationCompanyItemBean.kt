/*
 * Holds one company's display, listing and price fields plus a CompanyTypeBean list; @Parcelize
 * generates the Parcelable code from the constructor properties.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * Only showMore and isDetail are var, so they can change after construction; data-class equals,
 * hashCode and copy still include them.
 */
@NoArgAllOpen
@Parcelize
data class PersonalRelationCompanyItemBean(
    val regStatus: String,
    val logo: String,
    val legalPersonName: String,     //法人
    val percent: String,              //出资比例
    val estiblishTime: String,       //成立时间
    val type: String,
    val alias: String,
    val relationParams: String,
    val companyName: String,
    var showMore: Boolean,
    var isDetail : Boolean,
    val infoId: String,
    val stockCode: String,
    val shortName: String,
    val newPrice: String,
    val chg: String,
    val typesArr: List<CompanyTypeBean>,
    val isListed:Boolean
): Parcelable
