package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * holderNum is the held count as a number and holderNumStr its display text, each under its own
 * JSON key.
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
    @JSONField(name = "holderNumStr")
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
