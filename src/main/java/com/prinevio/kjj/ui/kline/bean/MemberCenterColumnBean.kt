/*
 * Carries one column's id, product name, images, status, description, and expiry and unlock times;
 * most text fields are nullable.
 */
package com.prinevio.kjj.ui.kline.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MemberCenterColumnBean(
    var expireTime: String?,
    var id: Int = 0,
    var images: String?,
    var productName: String?,
    var status: Int = 0,
    val describe: String,
    var unlockTime: String?,
) : Parcelable
