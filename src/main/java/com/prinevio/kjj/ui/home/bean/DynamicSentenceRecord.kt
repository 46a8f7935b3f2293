/*
 * Holds one sentence record with its source info, rule, keywords and status as a Parcelable value.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class DynamicSentenceRecord(
		val basicCode: String,
		val changeNum: Double,
		val codeNum: Int,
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
		val title: String
):Parcelable
