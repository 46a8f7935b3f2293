package com.prinevio.kjj.ui.search.bean

import android.os.Parcelable

import com.prinevio.kjj.bean.NoArgAllOpen
import com.prinevio.kjj.ui.home.bean.InvestEventBean

import kotlinx.android.parcel.Parcelize

/**
 *投资事件
 */
@NoArgAllOpen
@Parcelize
data class InvestEventsBean(
    val module: ModuleBean,
    val eventList: List<InvestEventBean>
): Parcelable
