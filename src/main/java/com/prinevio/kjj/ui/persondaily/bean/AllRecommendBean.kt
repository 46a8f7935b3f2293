/*
 * Carries one recommended stock, topic or chart (which one is given by type), with its display
 * text and its follow and monitor flags, parcelable through @Parcelize.
 */
package com.prinevio.kjj.ui.persondaily.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * Only isAttetion (false) and isRecommendAttetion (true) have defaults, so every other property
 * must be passed in.
 */
@NoArgAllOpen
@Parcelize
data class AllRecommendBean(
    var esId: Int,
    var stockName: String,
    var stockCode: String,
    var imgUrl: String,
    var isAttetion: Boolean = false,
    var zdfStr: String,
    var zdf: Float,
    //1-个股 2-专题 3-可编辑图表 4-流动性监测图
    var type: Int,
    var isRecommendAttetion: Boolean = true,
    //专题/图表名称
    var name: String,
    //专题/图表描述
    var desc: String,
    //最新动态/最近更新
    var tag: String,
    //1-是 0-否
    var followed: Int,
    var monitored: Int,
    //1-个股 2-专题 4-图
    var infoType: Int,
) : Parcelable
