package com.prinevio.kjj.ui.fundpk.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import com.prinevio.kjj.ui.home.bean.CompanyStockListBean
import kotlinx.android.parcel.Parcelize

/*stockCode : string            (股票代码)
stockNum : integer        (中标配比(%))
introduce : string        (简介)*/

@Parcelize
@NoArgAllOpen
data class HomeManyRecommendBean(
    val rightsId: Int,
    val stockNum: Int,
    val introduce: String,
    val stockCode: String,
    val stockName: String,
    val stockKlineList: List<CompanyStockListBean>,
    val exponentKlineList: List<CompanyStockListBean>,
) : Parcelable
