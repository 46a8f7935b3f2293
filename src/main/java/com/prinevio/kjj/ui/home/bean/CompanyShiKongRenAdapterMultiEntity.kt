/*
 * Wraps a list of CompanyShiKongRenBean as one row of a multi-type adapter; the two constants are
 * the row types the adapter can tell apart.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class CompanyShiKongRenAdapterMultiEntity(
    val list: List<CompanyShiKongRenBean>,
    val itemTypeContent:Int

    ):MultiItemEntity ,Parcelable{

    companion object {
        const val TYPE_NORMAL_DATA: Int = 1
        const val TYPE_Alliance_DATA: Int = 2
    }

    /**
     * Returns the constructor value unchanged, so a row's type is fixed at creation and is not
     * checked against the two constants.
     */
    override val itemType: Int get() = itemTypeContent

}
