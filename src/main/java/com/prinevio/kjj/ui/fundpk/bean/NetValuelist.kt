/*
 * Holds one net value record, with fund code, date and unit net value all kept as strings.
 */
package com.prinevio.kjj.ui.fundpk.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class NetValuelist(
    val fundCode: String,
    val netValueDate: String,
    val unitNetValue: String
) : Parcelable
