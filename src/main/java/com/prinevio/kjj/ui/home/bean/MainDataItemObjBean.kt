/*
 * Wraps one MainHotCompanyBean with an integer count and its description text, read from JSON by
 * the fastjson key names and made parcelable by Parcelize.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class MainDataItemObjBean(
    @JSONField(name = "dataItemObj") val dataItemObj: MainHotCompanyBean,
    @JSONField(name = "todayDynamicNum") val todayDynamicNum: Int,
    @JSONField(name = "dynamicNumDesc") val dynamicNumDesc: String,

): Parcelable
