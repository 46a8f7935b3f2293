/*
 * Groups a theme's name, module and fund list with a read-only follow flag in one parcelable
 * value.
 */
package com.prinevio.kjj.ui.search.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@Parcelize
@NoArgAllOpen
data class ManagerthemeBean(
    val module: ModuleBean,
    val fundList: List<ManagerthemeListBean>,
    val themeName: String,
    val isFollow: Boolean,

    ): Parcelable
