/*
 * Pairs one DynamicSentenceRecord with one PersonageStar so that both travel together as a single
 * Parcelable.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class ReportSentanceStarBean(var dynamicSentenceRecord :DynamicSentenceRecord,
    var personageStar :PersonageStar) :Parcelable{

}
