/*
 * Pairs a nullable member record with a nullable integer status.
 */
package com.prinevio.kjj.bean

data class LoginUserInfoBean(
    val member: MemberBean?,
    val status: Int?
)
