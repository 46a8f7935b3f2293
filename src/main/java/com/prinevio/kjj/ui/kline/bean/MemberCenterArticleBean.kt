/*
 * Carries one article's ids, title, product name, description and unlock time, and can be passed
 * around as a Parcelable.
 */
package com.prinevio.kjj.ui.kline.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MemberCenterArticleBean(
    var newsId: Int = 0,
    var title: String?,
    var productId: Int = 0,
    val productName: String,
    val description: String?,
    var unlockTime: String?,
) : Parcelable
