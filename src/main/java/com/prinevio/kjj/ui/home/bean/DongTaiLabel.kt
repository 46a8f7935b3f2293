package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * "labelId":"标签ID",
 * "labelName":"标签名称"
 */
@Parcelize
data class DongTaiLabel(
    val labelId: Int?,
    val jumpUrl: String?,
    val labelName: String?,
    val labelType: Int?
) : Parcelable
