/*
 * Describes one person linked to a stock: name, head images, shareholding ratio and timestamps,
 * carried as a Parcelable.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable

import com.prinevio.kjj.bean.NoArgAllOpen

import kotlinx.android.parcel.Parcelize

@Parcelize
@NoArgAllOpen
data class  PersonageStar (
    val companyName: String,
    val createTime: String,
    val headImg: String,
    val headImgQiniu: String,
    val id: Int,
    val infoId: String,
    val isIssue: Int,
    val persionName: String,
    val shareholdingRatio: String,
    val stockCode: String,
    val stockName: String,
    val updateTime: String
):Parcelable
