package com.prinevio.kjj.ui.usertwopage.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 描述 用户页bean
 */
@Parcelize
data class ImageBean(
    val imgUrl: String?
) : Parcelable
