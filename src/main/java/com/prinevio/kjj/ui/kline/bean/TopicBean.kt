/*
 * Holds one topic product as a parcelable list item. The item type comes from parsing
 * androidShowType. isConcern stores the follow state as the text of a companion constant.
 */
package com.prinevio.kjj.ui.kline.bean

import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TopicBean(
    var topicProductId: String?,//话题产品id
    var topicId: String?, //话题id
    var topicProductNickname: String?,	// 产品名称
    var topicImages: String?,//产品图片
    var topicProductDescribe: String?,	//产品说明
    var topicProductNum: Int= 0,	//产品被用户选择次数
    var topicProductZannum: Int= 0,	//计划中点赞产品数量
    var topicProductNewsnum: Int= 0,	//计划中定位文章数量
    var topicName: String?,//板块名称
    var createTime: String?,//创建时间
    var updateTime: String?,//更新修改时间
    var publishStatus: String?,//发布状态
    var recommend: String?,	//是否推荐
    var sort: String?,//排序
    var reecntTitle:String?,
    val shareUrl: String?,//用于分享的url
    val topicType: Int = 0,
    var isConcern: String = HAVEDATTENTION.toString(),


    var androidShowType:String = "1",//主题的类型，用作itemType
    var updateNum:String="0",//最近更新的数据数
) : Parcelable, MultiItemEntity {
    companion object {
        /**
         * isConcern keeps these as strings, so the default HAVEDATTENTION is stored as "0".
         */
        const val HAVEDATTENTION = 0//有关注
        const val NOHAVEDATTENTION = 1//没有关注
    }

    /**
     * It is parsed on every read: the default "1" gives type 1, while non-numeric text throws
     * NumberFormatException.
     */
    override val itemType: Int
        get() = androidShowType.toInt()
}
