package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * 企业详情财务指标接口
 */
@Parcelize
@NoArgAllOpen
data class CompanyFinanceListBean(val dateStr: String,
                              val indicatorDataStr: String,
                              val sameCompareStr: String,
                              val sameCompare: String,
                              val indicatorData: String) : Parcelable
