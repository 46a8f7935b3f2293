/*
 * Groups a CompanyInfoBean with a list of ColleagueKinships entries in one immutable parcelable
 * value.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@Parcelize
@NoArgAllOpen
data class ColleagueKinshipBean(
    val companyInfo:CompanyInfoBean, val colleagueKinships:List<ColleagueKinships>
): Parcelable
