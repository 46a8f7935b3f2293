/*
 * Parcelable data holding a list of CompanyDetailSentenceBean records with two date strings,
 * nextDate and dateTime.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class HomeSentenceBean(
    var nextDate: String,
    var dateTime: String,
    val records: List<CompanyDetailSentenceBean>
) : Parcelable
