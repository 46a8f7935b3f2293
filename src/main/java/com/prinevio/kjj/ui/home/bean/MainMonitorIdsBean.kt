/*
 * Parcelable data bean holding separate mutable id sets for companies, people and funds, plus a
 * totalNum count.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class MainMonitorIdsBean(
    val companyEsIds: MutableSet<String>,
    val peopleEsIds: MutableSet<String>,
    val fundEsIds: MutableSet<String>,
    val totalNum: Int
) : Parcelable
