/*
 * Holds one entry of a fund-manager list as an immutable Parcelable record, so it can be passed
 * between Android components in an Intent or Bundle.
 */
package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class FundBestManagerListBean(
        val companyCode:String,
        val companyName:String,
        val fundCode:String,
        val fundName:String,
        val incomeRecentOneMonth:String,
        val name:String,
        val fundNum:Int,
        val headImg:String,
        val headImgQiniu:String,
        val incomeRecentOneYear:String,
        val incomeRecentStart:String,
        val infoId:String,
        val introduction:String,
        val managerCode:String,
        val managerName:String,
        val nowBestRepay: String,
        val maxretra: String,
        val nowFundScale:Int,
        val relationUrl:String,
        val workTotalDays:String
) : Parcelable
