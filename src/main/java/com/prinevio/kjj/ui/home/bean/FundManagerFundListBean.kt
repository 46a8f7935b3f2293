package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 *    Desc : 基金经理基金列表
 */
@NoArgAllOpen
@Parcelize
data class FundManagerFundListBean(
        val oldFundList:List<FundBean>,
        val nowFundList:List<FundBean>
) : Parcelable
