/*
 * Parcelable value tying a holding company's name and share rate to an infoId.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@Parcelize
@NoArgAllOpen
data class BankHolderCompany(
    val companyName: String,   //持股公司名称
    val shareRate: String, //'持股比例'
    val infoId: String
):Parcelable
