package com.prinevio.kjj.ui.usertwopage.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 订单包含的权益
 */
@Parcelize
data class OriderRightsList(
    val effectTime: String?,
    val expireTime: String?,
    val icon: String?
) : Parcelable
