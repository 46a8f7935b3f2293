/*
 * Parcelable record holding a fund's name, code and info id.
 */
package com.prinevio.kjj.ui.search.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * All three properties are non-null strings.
 */
@NoArgAllOpen
@Parcelize
data class FundCompanyBean(
    val fundName: String,
    val infoId: String,
    val fundCode: String
) : Parcelable
