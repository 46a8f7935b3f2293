package com.prinevio.kjj.ui.search.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * @Description 资金页面
 */
@NoArgAllOpen
@Parcelize
data class CapitalListBean(
    val fundCode: String,
    val fundName: String,
    val searchStr: String,
    val companyName: String,
    val name: String,
    val percent: Double,
    val lable: String,
    val quarterTime: String,
    val infoId: String,
    val nameSymbolLowercase: String,
    val level: Int,
    val isNextNode: Int,
    val holderNum: Int,
) : Parcelable
