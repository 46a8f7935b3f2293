package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * Both holderNum and holderNumStr are bound to the JSON key "holderNum", so one value fills the
 * Long and its String form; renaming either key splits them.
 */
@NoArgAllOpen
@Parcelize
data class CompanyHoldFundBean(
    @JSONField(name = "fundCode")
    val fundCode: String,
    @JSONField(name = "fundName")
    val fundName: String,
    @JSONField(name = "holderNum")
    val holderNum: Long,
    @JSONField(name = "holderNum")
    val holderNumStr: String,
    @JSONField(name = "holderNumChange")
    val holderNumChange: Long,
    @JSONField(name = "holderNumChangeDir")
    val holderNumChangeDir: Int,
    @JSONField(name = "infoId")
    val infoId: String,
    @JSONField(name = "quarterTime")
    val quarterTime: String
) : Parcelable
