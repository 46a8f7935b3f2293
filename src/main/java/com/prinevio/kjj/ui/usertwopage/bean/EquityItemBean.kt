/*
 * Holds one record with payment details, time strings and total, used and remaining counts;
 * EquityBean collects these into its technical and basis lists.
 */
package com.prinevio.kjj.ui.usertwopage.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class EquityItemBean(
    val createTime: String,
    val id: Int,
    val memberId: Int,
    val orderNo: String,
    val payStatus: String,
    val remainTimes: Int,
    val rightsId: Int,
    val rightsType: Int,
    val status: Int,
    val totalTimes: Int,
    val updateTime: String,
    val payTime: String,
    val usedTimes: Int,
    val payType: Int,
    val rightsPrice: Int,
    val validityTime: String
) : Parcelable
