package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * @Desc:牛散股票数据
 */
@NoArgAllOpen
@Parcelize
data class HomeNiuSanStockBean(
    val stockCode:String,
    val stockName:String,
    val estimateIncomeRatio:Float,
    val estimateIncomeStr:String
):Parcelable
