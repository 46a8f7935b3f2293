/*
 * Immutable record of one entry's numeric ids, texts, time strings and fund and stock identifiers;
 * @Parcelize makes it Parcelable so it can travel in Intents or Bundles.
 */
package com.prinevio.kjj.ui.usertwopage.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * Every field is non-null; times and keywordInfoArr stay raw strings that nothing here parses.
 */
@NoArgAllOpen
@Parcelize
data class MessageDynamicBean(

    val id: Long,
    val ruleId: Int,
    val esId: Int,
    val infoType: Int,
    val codeNum: Int,
    val title: String,
    val infoName: String,
    val infoId: String,
    val sentence: String,
    val createTime: String,
    val publishTime: String,
    val tagStr: String,
    val dateStr: String,
    val fundCode: String,
    val companyName: String,
    val stockCode: String,
    val stockName: String,
    val keywordInfoArr: String,

    ): Parcelable
