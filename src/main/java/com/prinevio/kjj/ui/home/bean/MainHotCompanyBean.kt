/*
 * Groups a company, a dynamic sentence, a person and a fund product into one entry, with company
 * and fundProduct sharing the CompanyBean type and dynamicDesc the only var, so it can be
 * reassigned after parsing.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * fastjson binds each property by these JSONField names, so a property rename, including poeple,
 * must keep its key.
 */
@NoArgAllOpen
@Parcelize
data class MainHotCompanyBean(
    @JSONField(name = "company") val company: CompanyBean,
    @JSONField(name = "dynamic") val dynamic: CompanyDetailSentenceBean,
    @JSONField(name = "poeple") val poeple : PoepleBean,
    @JSONField(name = "fundProduct") val fundProduct : CompanyBean,
    @JSONField(name = "dynamicDesc") var dynamicDesc: String,
): Parcelable
