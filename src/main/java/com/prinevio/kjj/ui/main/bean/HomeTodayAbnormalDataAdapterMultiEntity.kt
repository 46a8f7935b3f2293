/*
 * Wraps one row of the home today and abnormal data list for a multi-type adapter, carrying an
 * optional data object, tracker list and entry map.
 */
package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.prinevio.kjj.bean.NoArgAllOpen
import com.prinevio.kjj.ui.home.bean.HomeTrackerBean
import com.prinevio.kjj.ui.home.bean.MainDataItemObjBean
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class HomeTodayAbnormalDataAdapterMultiEntity constructor(
    var dataItemObjBean: MainDataItemObjBean?=null,
    val itemTypeContent: Int,
    var trackList: List<HomeTrackerBean>? = null,
    val enterMap: Map<String, String>? = null
    ) : MultiItemEntity,Parcelable {

    /**
     * These values are meant for itemTypeContent and select the row layout.
     */
    companion object {
        /**
         * 普通item
         */
        const val TYPE_NORMAL_DATA = 1

        /**
         * 轨道+item
         */
        const val TYPE_ABNORMAL_TRACK_DATA = 2

        /**
         * 商品
         */
        const val TYPE_PRODUCT_ENTER = 3

    }

    /**
     * This returns itemTypeContent unchanged, so a row built with TYPE_ABNORMAL_TRACK_DATA reports
     * 2.
     */
    override val itemType: Int
        get() = itemTypeContent

}
