/*
 * Immutable Parcelable record pairing an industry code and name with a stock code and name;
 * @Parcelize generates its Parcel code.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class CompanyListedItemBean(
    val industryCode: String,
val    
industry: String,
val    
stockCode: String,
val    
stockName: String
) : Parcelable
