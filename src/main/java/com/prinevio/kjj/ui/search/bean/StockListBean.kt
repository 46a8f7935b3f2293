/*
 * Carries one stock shareholder record with stock and company codes and names, a shareholder, and
 * holding ratios kept as strings, where only percent may be null.
 */
package com.prinevio.kjj.ui.search.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class StockListBean(
        val stockCode: String, //股票编码
        val stockName: String, //股票名称（个股简称）
        val shortName: String, //公司简称
        val companyName: String, //公司名称
        val infoId: String, //信披ID
        val name: String, //股东名称
        val percent: String?, //持股比例
        val shareProportions: String, //持股数占
        val allRatio: String, //全部占比
        val ccltRatio: String, //全部限售股占比
        val types: String, //股东类型
): Parcelable
