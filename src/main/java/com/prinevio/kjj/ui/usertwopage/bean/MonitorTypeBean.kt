package com.prinevio.kjj.ui.usertwopage.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 监控事件类型开关; status 1 is selected.
 */
@Parcelize
data class MonitorTypeBean(
    val eventType: String,
    var status: Int
) : Parcelable
