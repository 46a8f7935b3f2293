/*
 * Holds one entry of a news or newsletter feed as a Parcelable row for a multi-type list. The
 * adapter reads itemType, which is parsed from the isType string, to pick a row layout, and the
 * companion constants name those values.
 */
package com.prinevio.kjj.ui.kline.bean

import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.prinevio.kjj.bean.AdBean
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parcel writing and reading from the primary-constructor properties, so
 * every field listed here travels with the object.
 */
@NoArgAllOpen
@Parcelize
data class NewsletterAndNewsBean(
    var newsId: String?,
    var clickAmount: Int = 0,
    var publishTime: String?,
    val publishTimeStr: String?,
    var images: String?,
    var title: String?,
    var uName: String?,
    var content: String?,
    var imId: String?,
    var flashUrl: String?,
    var description: String?,
    var shareUrl: String?,
    var tagList: List<String?>?,
    var relationUrl: String?,
    var imagesWidth: Int? = 0,
    var relationTitle: String?,
    val updateNum: Int = 0,
    var headTime: String? = "",
    var isAlreadyLooked:Boolean = false,
    var isNextRed: Boolean = false,
    var requireStatus: String? = "0",//1:显示升级和补齐卡片中的点击查看更多 0:显示一键补齐 2:显示成为会员
    var isType: String = "2",
    val showTagType: String = "3",//1：盘前 2:盘中 3:盘后
    var isConcern: Boolean = false,
    var infoId: String?,//文章id 点赞
    var relationType: String?,//关联类型 1：个股 2：主题 3：黄金气象
    val productId: String,//收藏分享id
    var productName: String?,//收藏分享名称
    var oriUrl: String?,//分享给微信
    var voiceUrl: String,//文章播放音频，为空不显示
    var newsSoure: Int,//区分快讯从哪进入详情
    var tagImage:String?,
    var desc: String,//'线索描述',
    var stockInfo: String,//'线索关联的个股列表 多个用|分割 格式 股票名称,股票ID: 600876,洛阳股份 601865,福莱特',
    var url: String,//'跳转h5 url',
    var adBean: AdBean?,
    var status: Int = 0,
    var doIng : Int = 0,
    var list: MutableList<TagData>? = mutableListOf() ,
    val isMorning: String = "0",//1：晨旭  晨旭展示样式不变更
):Parcelable, MultiItemEntity {
    /**
     * Codes for isType. No constant exists for 4, and the default "2" matches TYPE_NEWS_COLUMN.
     */
    companion object{
        const val TYPE_NEWS_ORIGINAL = 0
        const val TYPE_NEWSLETTERS = 1
        const val TYPE_NEWS_COLUMN = 2
        const val TYPE_MEMBER_ARTICLE = 3
        const val TYPE_MEMBER_FEE = 5
        const val TYPE_AD = 6
    }

    /**
     * Parsed on every read: for example, isType "6" gives TYPE_AD, while a non-numeric string
     * makes toInt throw NumberFormatException.
     */
    override val itemType: Int get() {
        return isType.toInt()
    }

}
