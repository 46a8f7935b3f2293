/*
 * Groups one ColleagueKinshipBean with a list of ColleagueKinships into a single Parcelable value.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable

import com.prinevio.kjj.bean.NoArgAllOpen

import kotlinx.android.parcel.Parcelize

@Parcelize
@NoArgAllOpen
data class PeopleRealtionItemBean(
        val colleagueKinship: ColleagueKinshipBean,
        val noColleagueKinships : List<ColleagueKinships>
) : Parcelable
