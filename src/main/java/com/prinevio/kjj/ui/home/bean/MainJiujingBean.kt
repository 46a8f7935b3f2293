/*
 * Holds a list of MainHotCompanyBean entries, a list of CompanyDetailSentenceBean entries, and a
 * date string, read from JSON and made parcelable.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * Both lists are MutableList, so holders can add or remove entries after parsing, and Parcelize
 * writes whatever they hold when parceled.
 */
@NoArgAllOpen
@Parcelize
data class MainJiujingBean(
    @JSONField(name = "todayHotList") val todayHotList: MutableList<MainHotCompanyBean>,
    @JSONField(name = "selectList") val selectList: MutableList<CompanyDetailSentenceBean>,
    @JSONField(name = "dateStr") val dateStr: String,
): Parcelable
