/*
 * Wraps a ManagerBean with listing position, company details and a follow flag in one parcelable
 * value.
 */
package com.prinevio.kjj.ui.search.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * Only isFollow is mutable, so follow state can change after construction.
 */
@Parcelize
@NoArgAllOpen
data class ManagerListBean(
    val manger: ManagerBean,
    val infoId: String,
    val position: String,
    val name: String,
    val companyName: String,
    val companyCount: Int,
    var isFollow: Boolean
): Parcelable
