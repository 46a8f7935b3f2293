/*
 * Nullable info reference made Parcelable by @Parcelize; callers may omit only relativeUrl.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class KeyNameBean(
    var infoId: String?,
    var infoName: String?,
    var infoType: Int?,
    val relativeUrl: String? = ""
) : Parcelable
