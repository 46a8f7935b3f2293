package com.prinevio.kjj.ui.search.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * 经理搜索列表
 */
@NoArgAllOpen
@Parcelize
data class ManagerBean(
    val managerId: Long,
    val fullName: String,//基金经理姓名
    val headImg: String,//头像原图
    val infoId: String,//慧采管理人编号
    val headImgQiniu: String,//头像七牛压缩图
    val fundCode: String,//代表作产品编号
    val workCycle: String,
    val bestRepay: String,//最佳回采产品收益率
    val nowBestRepay: String,//在职产品的最佳收益
    val nowFundScale: Double,
    val maxRetracement: Double,//最大回撤率
    val fundNum: Int,//投资产品个数
    val isTakeOffice: Int,//任职状态
    val esId: Int,//基金公司编号
    val followEsidStr: String,//关注经理列表
    var isFollow: Boolean,//是否关注经理
    val type: String//经理标签
) : Parcelable
