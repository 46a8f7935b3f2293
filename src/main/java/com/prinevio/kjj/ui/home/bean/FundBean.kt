package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 *    Desc : 基金
 */
@NoArgAllOpen
@Parcelize
data class FundBean(
        val beginDate:String,
        val bestRepay:String,
        val endDate:String,
        val officeTime:String,
        val ratioYearOne:String,
        val fundCode:String,
        val fundName:String,
        val fundRisk:String,
        val publishTime:String,
        val fundType:String,
        val ratioMonthOne:String,
        val infoId:String,
        val isPresent:Int,
        val netValue:Double,
        val unitNv:String,
        val chg:String,
        val positionRatio:String,
        val priorPeriod:String,
        val relationUrl:String,
        val netValueGrowRate:String
) : Parcelable
