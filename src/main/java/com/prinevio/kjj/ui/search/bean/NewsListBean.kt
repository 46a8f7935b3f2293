/*
 * Holds one list entry's five read-only fields as a data class that can be passed between Android
 * components as a Parcelable.
 */
package com.prinevio.kjj.ui.search.bean

import android.annotation.SuppressLint
import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
@SuppressLint("ParcelCreator")
data class NewsListBean(
    val noticTime: String,
    val stockCode: String,
    val title: String,
    val url: String,
    val type: Int,
) : Parcelable
