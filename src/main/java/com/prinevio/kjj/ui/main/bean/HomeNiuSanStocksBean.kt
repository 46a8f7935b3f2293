/*
 * Holds one stock's code, name and tag strings as a Parcelable value for passing between Android
 * components.
 */
package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@Parcelize
@NoArgAllOpen
data class HomeNiuSanStocksBean(
    val stockCode: String,
    val stockName: String,
    val tagList: List<String>,
):Parcelable
