/*
 * Holds one immutable record with eighteen fields, all non-null, and generates equality, hashing
 * and copy from every field.
 */
package com.prinevio.kjj.ui.home.bean

/**
 * It does not implement Parcelable, so unlike Topic it cannot be put into a Bundle as a
 * Parcelable.
 */
data class TodayChangeIncreaseBean(
    val basicCode: String,
    val changeNum: Double,
    val codeNum: Int,
    val createTime: String,
    val tagStr: String,
    val id: Int,
    val infoId: String,
    val infoName: String,
    val infoType: Int,
    val keywordInfoArr: String,
    val publishTime: String,
    val relationUrl: String,
    val fileUrl: String,
    val ruleId: Int,
    val sentenceType: Int,
    val sentence: String,
    val status: Int,
    val title: String
)
