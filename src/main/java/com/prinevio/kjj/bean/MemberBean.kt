/*
 * Groups a member's account, profile, channel and VIP fields; all are nullable except
 * vipRightsList, declared as a non-null list.
 */
package com.prinevio.kjj.bean

/**
 * Data class equality compares every field, including password and token.
 */
data class MemberBean(
    val id: String?,
    val mobile: String?,
    val nickName: String?,
    val sex: String?,
    val password: String?,
    val headImg: String?,
    val openId: String?,
    val createTime: String?,
    val updateTime: String?,
    val token: String?,
    val channel: String?,
    val lastChannel: String?,
    val city: String?,
    val memberInfo: MemberInfoBean?,
    val vipRightsList: List<VipRightsBean>,
    val unionId: String?,
    val vipTime: String?,
    val isVip: String?,
    val vipType: String?,
    val bindType: String?
)
