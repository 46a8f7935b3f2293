package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 *@package name：com.prinevio.kjj.ui.home.bean
 */
@NoArgAllOpen
@Parcelize
data class NaturalHolderBean(
    val isMore: Int,
    val list: List<NaturalHolderListBean>
): Parcelable
