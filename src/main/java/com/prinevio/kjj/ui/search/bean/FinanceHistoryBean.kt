/*
 * Immutable Parcelable record pairing a ModuleBean with a FinanceHistoryItemBean plus invest and
 * news strings.
 */
package com.prinevio.kjj.ui.search.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import com.prinevio.kjj.ui.home.bean.FinanceHistoryItemBean
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parceling code from the constructor properties.
 */
@NoArgAllOpen
@Parcelize
data class FinanceHistoryBean(
    val module: ModuleBean,
    val financeHistory: FinanceHistoryItemBean,
    val invest: String,
    val news: String
) : Parcelable
