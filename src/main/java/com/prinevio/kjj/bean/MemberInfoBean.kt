/*
 * Holds a member's sign-in data; every field is nullable except isSign, which defaults to false.
 */
package com.prinevio.kjj.bean

data class MemberInfoBean(
    val integrals: String?,
    val isSign: Boolean = false,
    val lastSignTime: String?,
    val memberId: String?,
    val signAlwayDays: String?,
    val signDays: String?,
)
