package com.prinevio.kjj.ui.kline.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcel read and write code from the primary constructor properties, so
 * every property type here, including TagData in list, must be one Parcelize can write. Counts and
 * flags such as clickAmount, lockNum and isVip are held as strings, and default to "0" when a
 * caller leaves them out.
 */
@Parcelize
@NoArgAllOpen
data class MemberArticle constructor(
    //文章内容对应id
    val newsId:String,
    //文章主产品id
    val productId:String,
    //文章点击量
    var clickAmount:String? = "0",
    //文章主产品名称
    val productName:String,
    //文章摘要
    val shortContent:String,
    //文章创建的时间
    val createTime:String?,
    //文章发布的时间
    val publishTime:String?,
    //文章发布的时间
    val publishTimeStr:String?,
    //文章摘要
    val description:String?,
    //是否关注
    var isConcern:Boolean? = false,
    //图片
    val images:String?,
    //最后修改时间
    val lastModifyTime:String?,
    //文章标题
    val title:String?,
    //PDF地址
    val pdfUrl:String?,

    //文章标签
    val tags:String?,
    val pstatusId:String?,
    //编辑
    val editor:String?,
    val uName:String?,
    //标签id
    val tagId:String?,
    //热点状态
    val hotStatus:String?,
    //文章内容
    val content:String?,
    //文章内容的url
    val htmlUrl:String?,
    //文章类别
    val type:String?,
    //备注
    val remark:String?,
    //是否锁住
    val lockNum:String = "0",
    //文章地址
    val oriUrl:String?,
    val list:List<TagData>? = null,
    val showTagType:String?,
    //金额
    val rechargeAmount:String,
    //充值id
    val rechargeId:String,
    //文章充值id
    val newsRechargeId:String,
    //金额
    val newsRechargeAmount:String,
    //分享地址
    val shareUrl:String,
    //时间字符串
    val stringTime:String?,
    //是否是vip
    val isVip:String = "0",
    val backType:String?,
    //是否购买过
    val isBuy:String?,
    val stockName:String?,
    val stockGrowthRate:String?,
    val stockCode:Int?,
    val tryRead:Int?,
    val isPayMonthly:Int?,
    //产品图片
    val productImages:String?,
    //试读图片
    val tryReadImages:String?
):Parcelable
