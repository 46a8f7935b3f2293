package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * desc : 时间条件的筛选
 */
@NoArgAllOpen
@Parcelize
data class DateConditionList(
    val dateName: String,
    val dateId: Int
) : Parcelable
