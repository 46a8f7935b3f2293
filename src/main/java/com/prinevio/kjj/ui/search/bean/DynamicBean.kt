/*
 * Pairs one module with its list of dynamic items so both travel together as one parcelable value.
 */
package com.prinevio.kjj.ui.search.bean

import android.os.Parcelable

import com.prinevio.kjj.bean.NoArgAllOpen

import kotlinx.android.parcel.Parcelize

@Parcelize
@NoArgAllOpen
data class DynamicBean(
    val module: ModuleBean,
    val items: List<DynamicItemBean>
) : Parcelable
