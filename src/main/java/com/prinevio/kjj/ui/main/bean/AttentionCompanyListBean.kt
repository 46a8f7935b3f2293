/*
 * Holds one list entry about a followed company, with its people, funds, events and counts, and
 * can be passed between Android components as a Parcelable. Parcelize writes and reads every
 * primary-constructor property in declaration order. Any property added must have a type that
 * Parcelize can write.
 */
package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.CompanyTypeBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import kotlinx.android.parcel.Parcelize

/**
 * As a data class, equals, hashCode and copy use every constructor property, including mutable
 * ones, so changing a var such as isAttention changes the hash of an instance already stored in a
 * hash-based set or map. Only similarStatus, moveDescr, movelevelDescr, isShowmore and isShowHide
 * have defaults, so every other argument must be passed. Only the properties declared with a
 * question mark can hold null.
 */
@NoArgAllOpen
@Parcelize
data class AttentionCompanyListBean(
    var logo: String,
    var companyName: String,
    var stockCode: String,
    var stockName: String,
    var peopleJobPost: String,//大股东、基金经理职务
    var headImg: String,//大股东、基金经理头像
    var peopleLogo: String,
    var tagStr: String,
    var persionName: String,
    var persionType: String?,
    var fundCode: String,
    var fundName: String,
    var position: String,
    var companyTypeDescr: String,
    var persionDescr: String,
    var publishTime: String,
    var fundRisk: String,
    var productType: String?,
    var explainText: String?,
    var fundType: String,
    var isSuperStar: String?,
    var id: Int,//绑定id
    var ruleId: Int,
    var iconType: Int,
    var peopleType: Int,
    var monitorType: Int,
    var monitorStatus: Int,
    var sentenceType: Int,
    var eventId: Long,
    var totalHoldings: String?,
    var esId: Int,
    var isAttention: Boolean,//是否关注
    var infoType: Int,
    var status: Int,
    var title: String,
    var companyTypeDesc: String,
    var infoName: String,
    var sentence: String,
    var dynamic: CompanyDetailSentenceBean,
    var agency: String,
    var ruleAmount: String,
    var changeNum: Double,
    var keywordInfoArr: String,
    var createTime: String,
    var basicCode: String,
    var fileUrl: String,
    var similarNum: Int,
    var dynamicNum: Int,
    var abnormalNum: Int,
    var aiAnnouncementNum: Int,
    var movelevel: Int,
    var similarStatus: Int? = null,
    var moveDescr: String? = null,//涨跌
    var movelevelDescr: String? = null,//等级
    var isShowmore: Boolean = false,//是否全部展开 默认false
    var isShowHide: Boolean = false,
    var tenShareHolderList: List<TenShareHolderListBean>,//十大股东数据
    var tenShareHolderHedgeList: List<TenShareHolderListBean>,
    var typesArr: List<CompanyTypeBean>,
    var agentResearch: List<AgentResearchShareBean>,
    var infoId: String,
    var zdf: Float,
    var zdfStr: String
) : Parcelable
