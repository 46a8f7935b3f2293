package com.prinevio.kjj.ui.usertwopage.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * 描述 用户页bean
 */
@NoArgAllOpen
@Parcelize
data class EquityBean(
    val technical: List<EquityItemBean>,
    val basis: List<EquityItemBean>
) : Parcelable
