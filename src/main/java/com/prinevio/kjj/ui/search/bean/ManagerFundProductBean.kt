/*
 * Carries one fund's code, name, type, scale, risk and monthly ratio, all as strings, in a
 * parcelable value.
 */
package com.prinevio.kjj.ui.search.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@Parcelize
@NoArgAllOpen
data class ManagerFundProductBean(
    val fundCode: String,
    val fundName: String,
    val fundType: String,
    val ratioMonthOne: String,
    val fundScale: String,
    val fundRisk: String,
    val infoId: String,
):Parcelable
