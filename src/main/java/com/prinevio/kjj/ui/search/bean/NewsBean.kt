/*
 * Bundles a ModuleBean header with a mutable list of CompanyNewsAnnouncement items and the invest
 * and news strings.
 */
package com.prinevio.kjj.ui.search.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import com.prinevio.kjj.ui.home.bean.CompanyNewsAnnouncement
import kotlinx.android.parcel.Parcelize

@Parcelize
@NoArgAllOpen
data class NewsBean(
    val module: ModuleBean,
    val newsList: MutableList<CompanyNewsAnnouncement>,
    val invest: String,
    val news: String
) : Parcelable
