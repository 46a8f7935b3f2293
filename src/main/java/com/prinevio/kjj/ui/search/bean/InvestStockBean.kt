package com.prinevio.kjj.ui.search.bean

import android.os.Parcelable

import com.prinevio.kjj.bean.NoArgAllOpen
import com.prinevio.kjj.ui.home.bean.InvestOrganizeCompanyBean

import kotlinx.android.parcel.Parcelize

/**
 *投资-个股上涨下跌统计
 */
@NoArgAllOpen
@Parcelize
data class InvestStockBean(
    val module: ModuleBean,
    val stockList: List<InvestOrganizeCompanyBean>
):Parcelable
