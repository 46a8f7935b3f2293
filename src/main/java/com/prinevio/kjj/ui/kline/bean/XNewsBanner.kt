package com.prinevio.kjj.ui.kline.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 首页小banner: the image, the page opened on a tap, and the image shown by XImageLoader.
 */
@Parcelize
data class XNewsBanner(
    val images: String?,
    val url: String?,
    val xBannerUrl: String?
) : Parcelable
