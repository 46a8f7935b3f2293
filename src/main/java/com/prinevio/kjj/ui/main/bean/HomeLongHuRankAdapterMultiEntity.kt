/*
 * Wraps one home-screen list row for a multi-type adapter; the caller picks the row kind by
 * passing a type code, and every data field may be null.
 */
package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.prinevio.kjj.bean.NoArgAllOpen
import com.prinevio.kjj.ui.home.bean.HomeTrackerBean
import com.prinevio.kjj.ui.home.bean.MainDataItemObjBean
import kotlinx.android.parcel.Parcelize

/**
 * @Desc:龙虎榜数据分析
 */
@NoArgAllOpen
@Parcelize
data class HomeLongHuRankAdapterMultiEntity(var dataItemObjBean: MainDataItemObjBean? = null,val itemTypeContent:Int,var trackList:List<HomeTrackerBean>?=null,val enterMap:MutableMap<String,String?>?=null):MultiItemEntity,Parcelable {
    /**
     * Returns the constructor value unchanged; nothing checks it against the companion codes.
     */
    override val itemType: Int
        get() = itemTypeContent

    companion object{
        /**
         * The hex codes are simply 1, 2 and 3, and each must stay distinct so the row kinds can be
         * told apart.
         */
        const val TYPE_NORMAL_DATA = 0x00000001
        const val TYPE_ABNORMAL_TRACK_DATA = 0x00000002
        const val TYPE_PRODUCT_ENTER      =   0x00000003


    }

}
