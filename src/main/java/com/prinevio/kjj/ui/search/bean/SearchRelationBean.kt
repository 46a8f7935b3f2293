/*
 * Wraps one url string in a data class made Parcelable through @Parcelize.
 */
package com.prinevio.kjj.ui.search.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class SearchRelationBean(
    val url: String
) : Parcelable
