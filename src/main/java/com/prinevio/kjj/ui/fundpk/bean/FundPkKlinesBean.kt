/*
 * Pairs a fund code with its NetValuelist entries, so both travel as one Parcelable.
 */
package com.prinevio.kjj.ui.fundpk.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class FundPkKlinesBean(
    val fundCode: String,
    val netValuelist: List<NetValuelist>
):Parcelable
