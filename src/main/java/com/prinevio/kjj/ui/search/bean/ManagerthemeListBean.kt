/*
 * Holds one fund row under a theme: code, name, type, risk, one-month ratio and info id, all kept
 * as strings.
 */
package com.prinevio.kjj.ui.search.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@Parcelize
@NoArgAllOpen
data class ManagerthemeListBean(
    val themeName: String,
    val fundCode: String,
    val fundName: String,
    val ratioMonthOne: String,
    val fundType: String,
    val fundRisk: String,
    val infoId: String,
):Parcelable
