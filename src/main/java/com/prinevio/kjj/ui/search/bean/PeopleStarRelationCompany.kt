/*
 * Holds one company linked to a person, as kept in PeopleStarListBean.roleList; Parcelize
 * generates its Parcelable code from the constructor properties.
 */
package com.prinevio.kjj.ui.search.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class PeopleStarRelationCompany(
    val companyName: String,
    val stockCode: String,
    val title: String,
    val alias: String,
    val legalPersonName: String,
    val isListed: Boolean,
    val type: String
) : Parcelable
