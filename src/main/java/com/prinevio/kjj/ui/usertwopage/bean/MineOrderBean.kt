package com.prinevio.kjj.ui.usertwopage.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 我的订单: orderStatus 0 unpaid, 1 paid, -1 cancelled, 3 expired; amount is in fen.
 */
@Parcelize
data class MineOrderBean(
    val orderId: Long,
    val orderStatus: Int,
    val invoiceStatus: Int,
    val productType: Int,
    val jumpOnlyCode: String,
    val rightsId: String?,
    val payDesc: String?,
    val amount: Double,
    val createTime: String,
    val effectTime: String,
    val expireTime: String,
    val rightsList: List<OriderRightsList>?
) : Parcelable
