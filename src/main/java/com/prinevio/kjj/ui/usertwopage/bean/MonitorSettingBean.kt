package com.prinevio.kjj.ui.usertwopage.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 推送设置: each status is on when it equals 1.
 */
@Parcelize
data class MonitorSettingBean(
    val pushSystemStatus: Int,
    val pushWixinStatus: Int,
    val pushMessageStatus: Int,
    val pushAbnormalTrackStatus: Int,
    val pushOptionStatus: Int,
    val eventTypeList: List<MonitorTypeBean>?
) : Parcelable
