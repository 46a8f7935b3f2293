package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * 首页 - 小工具实体类
 *
 */
@NoArgAllOpen
@Parcelize
data class HomeSmallToolBean(
    /// 工具id
    val id: Int,
    /// 名称
    val name: String,
    /// 工具代码
    val code: String,
    /// 图标
    val icon: String,
    /// 使用状态 0.未使用   1.已使用
    val status: Int,
    /// 上一次使用时间
    val lastUpdateTime: String,
    /// 是否隐藏 0.不隐藏   1.隐藏
    val ifHide: Int,
    /// 是否新
    val ifNew: Int,
    /// 进入工具需要会员等级
    val vipLevel: Int,
    /// 跳转路径
    val url: String,
    /// 标签状态
    val labelStatus: Int,
    /// 标签图片
    val labelImg: String,
) : Parcelable
