package com.prinevio.kjj.ui.fundpk.bean

import android.os.Parcelable

import com.prinevio.kjj.bean.NoArgAllOpen

import kotlinx.android.parcel.Parcelize

/**
 * description: 基本情况
 */
@NoArgAllOpen
@Parcelize
data class BasicVo(
   val companyId: Int,
   val foundDate: String,
   val unitNetValueDate: String,
   val fundCode: String,
   val fundName: String,
   val fundRisk: String,
   val fundScaleNum: Double,
   val fundType: String,
   val ratioMonthOne: String,
   var ratioMonthOneA: Double=0.0,
   var ratioMonthThreeA: Double=0.0,
   var ratioMonthSixA: Double=0.0,
   var ratioYearOneA: Double=0.0,
   var ratioYearThreeA: Double=0.0,
   var ratioMonthOneB: Boolean,
   var ratioMonthThreeB: Boolean,
   var ratioMonthSixB: Boolean,
   var ratioYearOneB: Boolean,
   var ratioYearThreeB: Boolean,
   val ratioMonthSix: String,
   val ratioMonthThree: String,
   val ratioToNow: String,   //成立至今
   val ratioYearOne: String,
   val ratioYearThree: String,
   val unitNetValue: String
   ): Parcelable
