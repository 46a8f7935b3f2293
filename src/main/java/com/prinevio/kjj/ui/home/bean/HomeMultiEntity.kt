/*
 * Wraps one home-list row, either a sticky header or a data row holding a sentence bean, and
 * reports which one it is through itemType.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.prinevio.kjj.bean.NoArgAllOpen
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class HomeMultiEntity(
    /**
     * 首页快讯 bean
     */
    var homeSentence: CompanyDetailSentenceBean? = null,
    val itemTypeContent: Int,
    /**
     * 吸附头部title
     */
    var stickyHeadName: String? = "") : MultiItemEntity, Parcelable {
    companion object {
        const val TYPE_STICKY_HEAD = 1//头部
        const val TYPE_DATA = 2//数据
    }

    /**
     * Returns itemTypeContent unchanged, so a row built with 1 reports TYPE_STICKY_HEAD and one
     * built with 2 reports TYPE_DATA.
     */
    override val itemType: Int get() {
        return itemTypeContent
    }
}
