package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * 报告日期列表
 */
@Parcelize
@NoArgAllOpen
data class CompanyContrastReportTimeBean(val dateStr: String,val descr:String) : Parcelable
