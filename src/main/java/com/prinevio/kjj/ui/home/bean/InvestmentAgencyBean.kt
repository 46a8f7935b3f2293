/*
 * Holds one investment agency's profile and its investCount; @Parcelize generates the Parcel read
 * and write code from the constructor properties, in declared order.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class InvestmentAgencyBean(
    val companyName: String,

    val createTime: String,

    val description: String,

    val detial: Boolean,

    val hid: Double,

    val id: Int,

    val infoId: String,

    val logo: String,

    val name: String,//英文名

    val tycName: String,

    val type: String,

    val investCount: Int,//机构投资家数
) : Parcelable
