/*
 * Carries one news or ad entry that can be passed between Android components through Parcelize and
 * listed in a multi-type adapter, where showType decides the row kind.
 */
package com.prinevio.kjj.ui.kline.bean

import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.prinevio.kjj.bean.AdBean
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

/**
 * isType and adBean have no defaults, so every constructor call must pass them.
 */
@NoArgAllOpen
@Parcelize
data class ColumnNewsBean(
    var newsId: Int = 0,
    val productId: Int = 0,
    val productName: String = "",
    val productImages: String = "",
    val publishTime: String = "",
    val publishTimeStr: String = "",
    val images: String = "",
    val title: String = "",
    val description: String? = "",
    val tags: String? = "",
    val tegsInfo: String? = "",
    var isConcern: Boolean =false,
    val isType:Int,
    //广告实体
    var adBean: AdBean?,
    //展示类型
    var showType: Int = 0,
    //点击次数
    var clickAmount: Int = 0,
) : MultiItemEntity, Parcelable {
    companion object {
        /**
         * 正常资讯数据
         */
        const val TYPE_DATA = 0

        /**
         * 广告类型数据
         */
        const val TYPE_AD = 1

        /**
         * 广告类型数据 SDK类型
         */
        const val TYPE_AD_SDK = 2
    }

    /**
     * The adapter's view type comes straight from the mutable showType, so its default of 0
     * matches TYPE_DATA.
     */
    override val itemType: Int get() {
        return showType
    }
}
