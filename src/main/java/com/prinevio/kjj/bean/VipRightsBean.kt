/*
 * Describes one membership right: its ids, product type, start and end times as strings, and Int
 * expiry and box status flags.
 */
package com.prinevio.kjj.bean

data class VipRightsBean(
    val endTimeStr: String,
    val expireBoxStatus: Int,
    val id: Int,
    val memberId: Int,
    val rightsId: Int,
    val productType: Int,
    val startTimeStr: String,
    val isExpire: Int
)
