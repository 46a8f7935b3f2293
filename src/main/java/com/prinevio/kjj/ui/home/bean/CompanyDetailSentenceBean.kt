/*
 * Holds one company dynamic or sentence entry, with its price, event, shareholder and view-state
 * fields, so it can be shown in a multi-type list and passed between Android components. Parcel
 * support is generated from the constructor properties, and a multi-item adapter reads itemType to
 * choose the row layout. The var flags such as isExpanded, isShowmore and isCurrentClick are
 * mutable view state kept on the item itself.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class CompanyDetailSentenceBean(
    val infoName: String? = null, //弹窗标题
    var infoCode: String? = null,
    val basicCode: String? = null,
    var toolLabels: List<DongTaiLabel>,//标签
    val labelArr: String? = null,//标签
    val createTime: String? = null,//时间
    val publishTime: String? = null,//时间
    val recordTime: String? = null,//时间
    var id: Int,
    val marketValue: Long,
    var dynamicId: Int,//动态id
    val dynamicType: Int,
    val iconType: Int,//图标
    val esId: String? = null,//系统id
    val iconUrl: String? = null,
    val marketDate: String,
    val infoId: String,
    val eventId: String,
    val agency: String,
    val moveType: String,
    val explainText: String,
    val changeNum: Double,//换手率
    val chg: Double,//涨幅
    val newPrice: Double,//最新价
    val chgMoney: Double,//流入金额
    val headUrl: String? = null,//头像
    val logo: String? = null,
    val fileUrl: String? = null,//资讯附件（pdf）
    val dateStr: String? = null,
    val mainTag: String? = null,
    val tagStr: String? = null,
    val infoType: Int? = null,
    val sentenceType: Int? = null,

    val keywordInfoArr: String? = null,//高亮
    val ruleId: Int? = null,//规则Id
    val similarNum: Int? = null,
    val sentence: String? = null,//语句
    val relationUrl: String? = null,//跳转链接
    val relationDesc: String,
    val relation: String,
    var type: String? = null,
    var stockCode: String,//股票代码
    var types: String?,
    var eventType: String,//事件类型
    val eventArrStr: String,
    var peopleType: Int,
    var stockName: String? = null,//股票名称
    var companyName: String? = null,//公司名称
    var persionName: String? = null,
    var position: String? = null,
    var url: String? = null,
    val movelevel: Int,
    val similarStatus: Int? = null,
    val moveDescr: String? = null,
    val movelevelDescr: String? = null,
    var investListedCompanys: List<StockBean>,
    var isShowmore: Boolean = false,
    var isShowHide: Boolean = false,
    var tenShareHolderList: List<TenShareHolderListBean>,
    var tenShareHolderHedgeList: List<TenShareHolderListBean>,
    var agentResearch: List<AgentResearchShareBean>,
    var agencyMembers: List<StockBean>,
    var peopleCompnayObj: PeopleCompnayObj,
    val typesObj: CompanyTypeBean,
    val typesArr: List<CompanyTypeBean>,

    val status: Int? = null,
    var isFollow: Int? = null,//是否关注
    val kjjMemberId: Int? = null,
    val dynamicNum: Int,
    val isType: Int,
    val dateNum: Int,
    val businessType: Int,
    val chgMax: Double,
    val oldPrice: Double,
    val oldDate: String,
    val newDate: String,
    val dynamicNumDesc: String,
    val dayDynamicNum: Int,
    val imId: Int,
    val title: String? = null,
    val dynamicDetialUrl: String = "",//跳转html
    var isCurrentClick: Boolean = false,
    var isExpanded: Boolean = false,
    var isOtherPage: Boolean = false,
) : Parcelable, MultiItemEntity {
    // Read from isType on every access, and isType is a val, so an item's row type cannot change
    // after construction; an isType of 1 yields itemType 1, which equals TYPE_NEWSLETTERS.
    override val itemType: Int get() = isType
    companion object {
        /**
         * Possible isType values; any other isType is still passed through unchanged as itemType
         * and matches neither constant.
         */
        const val TYPE_NEWS_ORIGINAL = 0
        const val TYPE_NEWSLETTERS = 1
    }}
