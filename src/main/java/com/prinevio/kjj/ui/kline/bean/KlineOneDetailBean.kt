package com.prinevio.kjj.ui.kline.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 个股详情: latest price, change and change rate (percent), and the quote time.
 */
@Parcelize
data class KlineOneDetailBean(
    val newPrice: String,
    val chgMoney: String,
    val chg: String,
    val createTime: String
) : Parcelable
