package com.prinevio.kjj.ui.kline.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * 我购买的实体
 */
@Parcelize
data class MePoughtBean(
    /**
     *     消费金额
     */
    var consumeAmount: String?,
    /**
     *     截止时间
     */
    val effectTime: String,
    val id: Int = 0,
    /**
     *     会员id
     */
    val memberId: Int = 0,
    val orderId: String,
    val productName: String,
    val remainAmount: String,
    /**
     *     文章描述
     */
    val consumeDesc: String,
    /**
     * 图片
     */
    val themeImage: String,
    val title: String,
    val type: Int = 0,
    /**
     *     1.vip直播间主题 2.vip新闻通讯
     */
    val consumeType: Int = 0,
    val vipNewsId: Int = 0,
    val vipThemeId: Int = 0
) : Parcelable
