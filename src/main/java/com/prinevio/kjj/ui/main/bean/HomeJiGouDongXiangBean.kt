package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import com.prinevio.kjj.ui.home.bean.CompanyTypeBean
import kotlinx.android.parcel.Parcelize

//机构动向model
@Parcelize
@NoArgAllOpen
data class HomeJiGouDongXiangBean(
    val showAgencyName:String,
    val agencyName:String,
    val companyShortName:String,
    val fundCompany:String,
    val stockCode:String,
    val stockName:String,
    val publicDate: String,
    val holderNum:String,
    val changeNum:String,
    val changeDirect:Int,
    val agencyOnlyId:String,
    val ratio:String,
    val agencyType:String,
    val typesArr:List<CompanyTypeBean>,
    val jumpUrl:String
): Parcelable
