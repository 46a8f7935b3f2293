/*
 * Wraps a list of PersonalRelationCompanyListBean items so the whole list parcels as one value.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable

import com.prinevio.kjj.bean.NoArgAllOpen

import kotlinx.android.parcel.Parcelize

@Parcelize
@NoArgAllOpen
data class PersonalRelationCompanyBean(
        val list: List<PersonalRelationCompanyListBean>
) : Parcelable
