package com.prinevio.kjj.ui.search.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class DynamicItemBean(
    val infoName: String,
    val infoId: String,
    val infoType: Int,//相关基金|基金类型 3-基金 5-概念板块 998-债券 999-收益率
    val id: Int,
    val sentenceType: Int,//句子来源 0-原文内容摘要 2-财联社电报 3-点我解读4-基金摘要5-看板列表
    val dynamicId: Int,
    val similarNum: Int,//相似公告数量参数
    val iconType: Int,//类型：1-公告 2-风险 3-预期 4-事件 5-动向
    val eventId: Long,//打标eventId
    val sentence: String,//标签描述
    val keywordInfoArr: String,//高亮词列表，多个高亮词以逗号间隔
    var publishTime: String,//事件发布时间
    var movelevel: Int,//异动等级
    var similarStatus: Int? = null,//同一事件，0-非同一事件，1-同一事件
    var moveDescr: String? = null,//表头联动等级描述
    var movelevelDescr: String? = null,//摘要联动等级描述
    var fileUrl: String,//附件url
    val createTime: String //创建时间
) : Parcelable {
}
