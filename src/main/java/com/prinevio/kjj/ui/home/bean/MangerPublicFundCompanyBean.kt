/*
 * Holds one fund company or manager record, with follow state and fund type list, that Android can
 * pass between components as a Parcelable generated by @Parcelize.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * shortName, workCycle, esId, isFollow, follow, nowCompany and scale have no defaults, so every
 * constructor call must pass them, though esId, follow and scale may be null.
 */
@NoArgAllOpen
@Parcelize
data class MangerPublicFundCompanyBean(
    /**
     * 基金公司
     */
    val alias: String? = "",
    /**
     * 基金公司头像
     */
    val logo: String? = "",
    val companyName: String? = "",
    var moneyAround: String? = "",
    val fundNum: String? = "",
    val shortName: String, // 基金简称

    val workCycle: String, // 任职年限
    val esId: String?, // 旧的id （基金经理id,基金id）

    var isFollow: Boolean,
    var follow: Boolean? ,
    var nowCompany: Boolean , //是否是现基金公司

    val scale: Double?, // 基金规模
    val infoId: String? = "",
    val relationUrl:String? = "",// 查看同事地址

    val typesArr:List<CompanyTypeBean>? = null,
    val managerNum:String? = ""
): Parcelable
