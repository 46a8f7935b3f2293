package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable

import com.prinevio.kjj.bean.NoArgAllOpen

import kotlinx.android.parcel.Parcelize

/**
 * 上市公司机构调研工具类型数据
 * stockCode	股票代码
 * stockName	股票简称
 * researchDate	调研日期
 * reportDate	发布日期
 */
@Parcelize
@NoArgAllOpen
data class ListedCompanyAgencyResearchTool(val id: Long, val stockCode: String, val stockName: String,
                                           val researchDate: String, val reportDate: String) : Parcelable
