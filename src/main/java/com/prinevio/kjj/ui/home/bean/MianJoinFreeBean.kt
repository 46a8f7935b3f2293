/*
 * Holds one record of ids, start, end and creation times as strings, a status, and total and used
 * counts, made Parcelable by Parcelize.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable

import com.prinevio.kjj.bean.NoArgAllOpen

import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class MianJoinFreeBean (
    val id: Int,
    val rightsId: Int,
    val memberId: Int,
    val startTime: String,
    val endTime: String,
    val createTime: String,
    val status: Int,
    val numTotal: Int,
    val numUse: Int
) : Parcelable
