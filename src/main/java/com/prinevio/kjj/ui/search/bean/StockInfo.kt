package com.prinevio.kjj.ui.search.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

//股票个股行情
@NoArgAllOpen
@Parcelize
data class StockInfo(
        val newPrice:Double,
        val chg:Double,
        val chgMoney:Double,
        val createTime:String

): Parcelable, Serializable
