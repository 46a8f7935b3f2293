/*
 * Holds one fund's daily net-value snapshot: the latest and previous trading days' unit net values
 * with their dates, plus the change as a number and as a percentage string.
 */
package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties, so adding, removing or
 * reordering a field changes what gets written to and read from the Parcel.
 */
@NoArgAllOpen
@Parcelize
data class FundTodayListBean(
    val fundCode: String,//基金代码
    val fundName: String,//基金名称
    val infoId: String,//基金唯一id
    val fundType: String,//基金类型
    val unitNetValue: Double,//本基金单位净值
    val unitNetValueAdd: Double,//本基金单位净值变化
    val newUnitNetValue: Double,//最新一个交易日单位净值
    val newUnitNetValueDate: String,//最新一个交易日单位净值交易时间
    val oldUnitNetValue: Double,//上一个交易日单位净值
    val oldUnitNetValueDate: String,//上一个交易日单位净值交易时间
    val unitNetValueRatio: String,//单位净值变化百分比
) : Parcelable
