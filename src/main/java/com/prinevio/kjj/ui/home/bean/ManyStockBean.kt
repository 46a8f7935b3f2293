/*
 * Bundles company details with stock and index kline lists that share one element type.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * All three lists are non-null and have no defaults.
 */
@NoArgAllOpen
@Parcelize
data class ManyStockBean(
    val companyInfoList: List<CompanyInfoListBean>,
    val stockKlineList: List<CompanyStockListBean>,
    val exponentKlineList: List<CompanyStockListBean>
):Parcelable
