package com.prinevio.kjj.ui.search.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * 搜索经理
 */
@NoArgAllOpen
@Parcelize
data class ManagerFundBean(
    val name: String,//基金经理姓名
    val headImg: String,//头像
    val workStateDate: String, //在职时间
    val infoId: String, //慧采管理人编号
    val workStateDateStr: String //在职时间字符串
) : Parcelable
