package com.prinevio.kjj.ui.kline.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 专栏: themeType "1" is an audio column; productNum is its follower count.
 */
@Parcelize
data class ColumnBean(
    val id: Int,
    val productName: String?,
    val images: String?,
    val themeType: String?,
    var isConcern: Boolean,
    var productNum: Int
) : Parcelable
