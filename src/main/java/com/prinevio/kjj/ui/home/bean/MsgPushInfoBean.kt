/*
 * Carries one push message as read-only fields: sentence and title texts, a creation time, integer
 * type, position and status codes, a count, and keywordInfoArr as a single String, made Parcelable
 * by Parcelize.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable

import com.prinevio.kjj.bean.NoArgAllOpen

import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class MsgPushInfoBean(
    val sentence: String,
    val createTime: String,
    val wxSentence: String,
    val wxTitle: String,
    val rightsId: Int,
    val infoType: Int,
    val msgType: Int,
    val jumpPosition: Int,
    val pushType: Int,
    val status: Int,
    val dynamicNum: Int,
    val keywordInfoArr: String
) : Parcelable
