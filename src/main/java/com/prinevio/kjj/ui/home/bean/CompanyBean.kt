/*
 * Holds one company, stock or fund record from JSON, with stock, fund, company and type fields
 * side by side in one flat bean. Fastjson matches fields by the keys in each JSONField annotation;
 * fields without one, such as newPrice, chgMoney and the similar/move counters, are matched by
 * their property names. The Parcelable form lets the same record pass between Android components.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize builds the parcel code from the primary constructor, so every property is written and
 * restored. That includes the nested typesObj and the typesArr list, and isFollow, which is a var
 * and can change after parsing.
 */
@NoArgAllOpen
@Parcelize
data class CompanyBean(
        @JSONField(name = "esId") val esId: Int,
        @JSONField(name = "sentenceType") val sentenceType: Int,
        @JSONField(name = "isFollow") var isFollow: Int = 1,
        @JSONField(name = "logo") val logo: String,
        @JSONField(name = "stockCode") val stockCode: String,
        @JSONField(name = "stockName") val stockName: String,
        @JSONField(name = "shortName") val shortName: String,
        @JSONField(name = "regCapital") val regCapital: String,
        @JSONField(name = "manageScale") val manageScale: String,
        @JSONField(name = "fundCode") val fundCode: String,
        @JSONField(name = "fundName") val fundName: String,
        @JSONField(name = "unitNetValue") val unitNetValue: String,
        @JSONField(name = "unitNetValueRatio") val unitNetValueRatio: String,
        @JSONField(name = "fundType") val fundType: String,
        @JSONField(name = "fundNum") val fundNum: Int,
        @JSONField(name = "chg") val chg: Double,
        val newPrice: Double,
        val chgMoney: Double,

        val fundManagerNum: Int,
        val similarNum: Int,
        val movelevel: Int,
        val similarStatus: Int? = null,
        val moveDescr: String? = null,
        val movelevelDescr: String? = null,


        val explainText: String,
        @JSONField(name = "infoId") val infoId: String,
        @JSONField(name = "companyName") val companyName: String,
        @JSONField(name = "typesObj") val typesObj: CompanyTypeBean,
        @JSONField(name = "typesArr") val typesArr: List<CompanyTypeBean>,
        @JSONField(name = "dynamicDesc") val dynamicDesc: String

) : Parcelable
