package com.prinevio.kjj.ui.search.bean

import android.annotation.SuppressLint
import android.os.Parcelable
import com.prinevio.kjj.ui.home.bean.CompanyTypeBean
import kotlinx.android.parcel.Parcelize

//谷歌使用Parcelize报错找不到Creator 所加
@SuppressLint("ParcelCreator")
@Parcelize
data class ProductInfo(
    val companyId: String,
    val esId: Int,
    val createTime: String,
    val fundClass: String,
    var fundCode: String,
    var isSelect: Boolean,
    var fundName: String,
    val infoName: String,
    var fundRisk: String,
    var fundType: String,
    var title: String,
    var tagStr:  String,
    var ratioMonthOne: String,
    val productType:Int,
    val id: String,
    val infoId: String,
    val manager: String,
    val mtchName: String,
    var isAttention: Boolean,
    val ratioYearOne: String,
    val newRelationUrl: String,
    val infoType: Int,
    val ruleId: Int,
    val changeNum: Double,
    val relationUrl: String,
    val keywordInfoArr: String,
    val sentence: String,
    val publishTime: String,
    val typesArr:  List<CompanyTypeBean>,
    val shortName: String?,
    val version:String
) : Parcelable
