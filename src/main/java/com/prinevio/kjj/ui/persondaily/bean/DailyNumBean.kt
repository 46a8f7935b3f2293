/*
 * Holds the daily report total and an Int flag for new activity; neither has a default, so both
 * must be given.
 */
package com.prinevio.kjj.ui.persondaily.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class DailyNumBean(
    //日报总数
    var dailyReportTotal:Int,
    //是否有新动态
    var isNewDynamic:Int
) : Parcelable
