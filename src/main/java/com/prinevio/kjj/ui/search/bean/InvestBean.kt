package com.prinevio.kjj.ui.search.bean

import android.os.Parcelable

import com.prinevio.kjj.bean.NoArgAllOpen

import kotlinx.android.parcel.Parcelize

/**
 *投资-投顾
 */
@NoArgAllOpen
@Parcelize
data class InvestBean(
    val module: ModuleBean,
    val stockList: List<StockListBean>,
    val companyList: List<StockListBean>,
    val capitalList: List<StockListBean>
):Parcelable{


}
