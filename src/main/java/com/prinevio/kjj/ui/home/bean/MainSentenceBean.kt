/*
 * Parcelable bean that fastjson fills from JSON, carrying a list of data items, an abnormal count,
 * a today description and rights fields.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class MainSentenceBean(
    @JSONField(name = "dataList") val dataList: List<MainDataItemObjBean>,
    @JSONField(name = "abnormalCount") val abnormalCount: Int,
    @JSONField(name = "todayDesc") val todayDesc: String,
    @JSONField(name = "rightsName") val rightsName: String,
    @JSONField(name = "rightsLogo") val rightsLogo: String,
    @JSONField(name = "rightsDesc") val rightsDesc: String,
    @JSONField(name = "rightsDescSpare") val rightsDescSpare: String
) : Parcelable
