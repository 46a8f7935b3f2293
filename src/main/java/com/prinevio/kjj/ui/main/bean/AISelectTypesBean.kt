/*
 * Parcelable holder for announcement type options and date options, plus a start date that can be
 * reassigned.
 */
package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@Parcelize
@NoArgAllOpen
data class AISelectTypesBean (
    val  announcementTypeList:List<AnnouncementTypeList>,
    var startDate:String,
    val dateList:List<DateList>,
    ): Parcelable
