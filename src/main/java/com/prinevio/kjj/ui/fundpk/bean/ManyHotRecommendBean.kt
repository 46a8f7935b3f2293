/*
 * Carries two string lists, hot abnormal and hot industry entries, as one Parcelable value.
 */
package com.prinevio.kjj.ui.fundpk.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class ManyHotRecommendBean(
    val hotAbnormal: List<String>,
    val hotIndustry: List<String>
) : Parcelable
