/*
 * Groups the monitor-type, event-type and date option lists with a start date, which is held as
 * text.
 */
package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable

import com.prinevio.kjj.bean.NoArgAllOpen

import kotlinx.android.parcel.Parcelize

/**
 * Each list is read-only through List and may be empty.
 */
@NoArgAllOpen
@Parcelize
data class MainMonitorSelectTypesBean(
    val monitorTypeList: List<MonitorTypeList>,
    val eventTypeList: List<EventTypeList>,
    val dateList: List<DateList>,
    val startDate: String,
) : Parcelable
