package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import com.prinevio.kjj.ui.home.bean.CompanyTypeBean
import kotlinx.android.parcel.Parcelize

/**
 * Des 首页-重大合同信息列表
 */
@NoArgAllOpen
@Parcelize
data class HomeImportantContractBean(
    val esId:String,
    val stockCode:String,
    val stockName:String,
    val contractType:String,
    val typesArr: List<CompanyTypeBean>,
    val logo:String,
    val label: List<String>,
    val publicTime:String,
    val contractAmount:String,
    val yyzsrRatio:String,
    val dataId:String

):Parcelable
