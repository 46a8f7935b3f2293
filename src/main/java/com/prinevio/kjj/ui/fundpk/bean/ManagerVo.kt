package com.prinevio.kjj.ui.fundpk.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/*fullName	string	基金经理全名
fundCode	string	基金代码
fundNum	integer	任职基金数量
maxRetracement	float	最大回撤
nowBestRepay	string	当前收益
nowFundScale	float	当前基金规模
workTotalDays	integer	在职总天数*/
@Parcelize
@NoArgAllOpen
data class ManagerVo(
    val fullName: String,
    val fundCode: String,
    val fundNum: Int,
    val maxRetracement: Double,
    val nowBestRepay: String,
    val nowFundScale: Double,
    val workTotalDays: Int
) : Parcelable
