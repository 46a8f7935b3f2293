package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * desc : 日历按年区分，每个年的按照月分组
 */
@NoArgAllOpen
@Parcelize
data class CompanyYearMonthBean(
    var year: String? = null,
    var monthYear: List<MonthJiduBean>? = null
) : Parcelable
