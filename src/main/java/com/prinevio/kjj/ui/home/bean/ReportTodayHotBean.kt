/*
 * Carries one flat record of stock, company, report and rule fields as read-only values that
 * Parcelize writes to and reads back from a Parcel.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * Equality, hashCode and copy compare all eighteen constructor properties, with keywordInfoArr
 * kept as one String.
 */
@NoArgAllOpen
@Parcelize
data class ReportTodayHotBean(
    val basicCode: String,
    val changeNum: Double,
    val codeNum: Int,
    val companyName: String,
    val createTime: String,
    val id: Int,
    val infoId: String,
    val infoName: String,
    val infoType: Int,
    val keywordInfoArr: String,
    val publishTime: String,
    val relationUrl: String,
    val ruleId: Int,
    val sentence: String,
    val status: Int,
    val stockCode: String,
    val stockName: String,
    val title: String
) : Parcelable {}
