/*
 * Pairs a ModuleBean with a list of CompanyProductBean entries in one Parcelable value, whose
 * parcel code Parcelize generates from the constructor properties.
 */
package com.prinevio.kjj.ui.search.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import com.prinevio.kjj.ui.home.bean.CompanyProductBean
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class ProductBean(
    val module: ModuleBean,
    val productList: List<CompanyProductBean>
) : Parcelable
