/*
 * Holds four read-only, non-null fields, with Parcelable support generated by @Parcelize from the
 * constructor.
 */
package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class HomeHotZibenBean (
    val esId: Int,
    val companyName: String,
    val companyType: String,
    val infoId: String

): Parcelable
