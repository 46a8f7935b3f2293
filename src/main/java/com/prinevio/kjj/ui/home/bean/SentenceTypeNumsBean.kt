/*
 * Pairs a dynamicType code with its dynamicNum count as a Parcelable value.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable

import com.prinevio.kjj.bean.NoArgAllOpen

import kotlinx.android.parcel.Parcelize

@Parcelize
@NoArgAllOpen
data class SentenceTypeNumsBean (
    val dynamicType: Int , val dynamicNum: Int
    ) : Parcelable {
    /**
     * The no-argument constructor sets both values to 0.
     */
    constructor() : this(0, 0)

}
