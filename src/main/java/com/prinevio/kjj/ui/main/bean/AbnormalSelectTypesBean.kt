/*
 * Parcelable holder for level and info-class options plus date options; only startDate can be
 * reassigned after construction.
 */
package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@Parcelize
@NoArgAllOpen
data class AbnormalSelectTypesBean (
    val  levelList:List<AbnormalTypeList>,
    val  infoClassList:List<AbnormalTypeList>,
    val  dateList:List<DateList>,
    var startDate:String,
    ): Parcelable
