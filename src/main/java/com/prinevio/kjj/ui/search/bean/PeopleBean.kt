/*
 * Pairs a ModuleBean with its list of PeopleListBean entries in one parcelable data class.
 */
package com.prinevio.kjj.ui.search.bean

import android.annotation.SuppressLint
import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
@SuppressLint("ParcelCreator")
data class PeopleBean(
    val module: ModuleBean,
    val resultList: List<PeopleListBean>
):Parcelable
