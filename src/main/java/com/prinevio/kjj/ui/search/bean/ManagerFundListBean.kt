package com.prinevio.kjj.ui.search.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * 搜索结果
 */
@NoArgAllOpen
@Parcelize
data class ManagerFundListBean(
    val module: ModuleBean, //模块
    val productList: List<ManagerthemeListBean>//数据列表
) : Parcelable
