package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 *@package name：com.prinevio.kjj.ui.home.bean
 */
@NoArgAllOpen
@Parcelize
data class NaturalHolderListBean(
    val stockCode: String,
    val stockName: String,
    val quarterTime: String,
    val infoId: String,
    val companyName: String,
    val reportTime: String,
    val createTime: String,
    val ratio: String,
    val holderNum: Double,
    val isDetial: Int,//1有详情数据，0无详情数据
    val holderNumChangeDir: Int,//0无 1增加 2减少
    val holderNumChange: Double,//变化
    val holderNumOld: Double
): Parcelable
