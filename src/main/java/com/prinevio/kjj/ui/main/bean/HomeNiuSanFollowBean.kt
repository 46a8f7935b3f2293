package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * @Desc:牛散跟踪热门数据
 */
@NoArgAllOpen
@Parcelize
data class HomeNiuSanFollowBean(
    val infoId: String,
    val holderName: String,
    val stockName:String,
    val stockCode:String,
    val winRatio:Float,//胜率
    val changeDirect:Int,
    val estimateIncomeRatio:Float,
    val activeChangeNum:String,//牛散动作数
):Parcelable
