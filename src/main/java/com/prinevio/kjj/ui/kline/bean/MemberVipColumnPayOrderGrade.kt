/*
 * Carries one pricing rule for a VIP theme, with its amount, description and timestamps all held
 * as strings.
 */
package com.prinevio.kjj.ui.kline.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Every constructor property here is non-null, unlike the two member-center beans.
 */
@Parcelize
data class MemberVipColumnPayOrderGrade(
    var id: Int,
    var vipThemeId: String,
    var ruleId: Int,
    var ruleDesc: String,
    var ruleAmount: String,
    var createTime: String,
    var updateTime: String
) : Parcelable
