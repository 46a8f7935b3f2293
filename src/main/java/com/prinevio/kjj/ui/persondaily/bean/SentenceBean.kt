/*
 * Holds one sentence entry with its source info, stock and PeopleCompnayObj, made Parcelable by
 * @Parcelize so it can travel in a Bundle or Intent.
 */
package com.prinevio.kjj.ui.persondaily.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import com.prinevio.kjj.ui.home.bean.PeopleCompnayObj
import kotlinx.android.parcel.Parcelize

/**
 * Nullable fields default to null and isAttention to 0; every other parameter must be passed to
 * the primary constructor.
 */
@NoArgAllOpen
@Parcelize
data class SentenceBean(
    val id: Long,
    val infoId: String,
    val infoName: String,
    val publishTime: String? = null,
    val tagStr: String? = null,
    var mHight: Int,
    var eventId: Long,
    var sentenceType: Int,
    val infoType: Int? = null,
    val keywordInfoArr: String? = null, //关联个股串
    val sentence: String? = null,
    val fileUrl: String? = null,
    var type: String? = null,
    var stockCode: String? = null,
    var stockName: String? = null,
    var position: String? = null,
    var peopleCompnayObj: PeopleCompnayObj,
    var isAttention: Int = 0
) : Parcelable
