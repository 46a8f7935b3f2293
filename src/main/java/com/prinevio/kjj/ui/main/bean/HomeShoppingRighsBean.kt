package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 首页购物权益 所需bean
 *
 */
@Parcelize
data class HomeShoppingRighsBean(
    val rightGroupsList: MutableList<AloneRightsList>,
    val aloneRightsList: MutableList<AloneRightsList>,
) : Parcelable
