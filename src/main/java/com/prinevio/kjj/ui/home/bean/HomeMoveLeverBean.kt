package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * 用于 动销情报 实体 bean
 */
@NoArgAllOpen
@Parcelize
data class HomeMoveLeverBean(
    /**
     * 动销描述标签
     */
    val dynamicId: Int,
    /**
     * 动销描述
     */
    val dynamicNumDesc: String,
    val esId: Int,
    /**
     * 类似新闻数量
     */
    val similarNum: Int,
    val fileUrl: String,
    val infoId: String,
    val iconUrl: String,
    val logo: String,
    /**
     * 动销力度标签
     */
    val movelevel: Int,
    /**
     * 是否包含类似新闻
     */
    val similarStatus: Int,
    val sentenceType: Int,
    val iconType: Int,
    val keywordInfoArr: String,
    /**
     * 动销力度描述
     */
    val movelevelDescr: String,
    val paramState: Int,
    val publishTime: String,
    val sentence: String,
    val stockCode: String,
    /**
     * 动销标签
     */
    val typesArr: List<CompanyTypeBean>,
    val stockName: String,
    val title: String
): Parcelable
