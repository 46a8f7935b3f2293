package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

//龙虎榜数据model
@Parcelize
@NoArgAllOpen
data class HomeLongHuBangBean(
    val lastTradeDate:String,
    val hotMoneyList:MutableList<LongHuHotYouziBean>,
    val marketHighList: MutableList<LongHuMarketHighBean>,
    val stockRankList:MutableList<LongHuMarketHighBean>
):Parcelable
