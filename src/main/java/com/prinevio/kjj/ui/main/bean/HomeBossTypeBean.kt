/*
 * Holds one named group, keyed by an Int, of MainHotCompanyBean entries, made Parcelable by
 * @Parcelize.
 */
package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import com.prinevio.kjj.ui.home.bean.MainHotCompanyBean
import kotlinx.android.parcel.Parcelize

/**
 * Because peopleObjList is mutable, copy() shares the same list with the original bean.
 */
@NoArgAllOpen
@Parcelize
data class HomeBossTypeBean(
    val assortName: String,
    val assort: Int,
    val peopleObjList : MutableList<MainHotCompanyBean>
) : Parcelable
