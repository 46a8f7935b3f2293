package com.prinevio.kjj.ui.persondaily.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * Both statuses use 0 for off and 1 for on; they are vars so toggles update in place.
 */
@NoArgAllOpen
@Parcelize
data class MsgSettingBean(
    var pushOptionStatus: Int,//投顾选股实时信号  0关 1开
    var pushSystemStatus: Int, //系统公告 0关 1开
) : Parcelable
