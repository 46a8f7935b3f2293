/*
 * Holds one fund manager's profile and two lists of FundListBean entries, and as a Parcelable it
 * can be passed between Android components.
 */
package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parceling code from the constructor properties, so any added property
 * needs a type that Parcelize can write.
 */
@Parcelize
data class FundManagerListBean(
    val name: String,//基金经理名称
    val headImg: String,//基金经理头像
    val managerName: String,//基金公司名称
    val companyName: String,//公司简称
    val nowBestRepay: String,//年化(历史最佳回报)
    val infoId: String,//id
    val fundList: List<FundListBean>,//基金列表
    val productList: List<FundListBean>,//管理产品列表
):Parcelable
