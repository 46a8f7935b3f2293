package com.prinevio.kjj.ui.search.bean

import android.os.Parcelable

import com.prinevio.kjj.bean.NoArgAllOpen

import kotlinx.android.parcel.Parcelize

//基金经理
@NoArgAllOpen
@Parcelize
data class FundManagerBean(
    val module: ModuleBean,
    val mamagerList: List<ManagerFundBean>,
):Parcelable
