/*
 * Pairs a list of MineIssueBean entries with an Int receiveShowState, made Parcelable by
 * @Parcelize.
 */
package com.prinevio.kjj.ui.usertwopage.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class MineIssueAllBean(
    val rightList:List<MineIssueBean>,
    val receiveShowState: Int
):Parcelable
