/*
 * Wraps one row of a multi-type list, either a sticky section header or a data row with an
 * optional CompanyDetailSentenceBean, plus flags for first item, first section, isKuaixun,
 * importance and top data.
 */
package com.prinevio.kjj.ui.main.bean

import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.prinevio.kjj.bean.NoArgAllOpen
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import kotlinx.android.parcel.Parcelize

/**
 * 用于区分多种类型数据
 */
@NoArgAllOpen
@Parcelize
data class CompanyDetailSentenceEntity(
    var homeSentence: CompanyDetailSentenceBean? = null,
    val itemTypeContent: Int,
    var stickyHeadName: String? = "",
    var isFirstItem: Boolean = false,
    var isFirstSection: Boolean = false,
    var isKuaixun: Boolean = false,
    val isImportant: Boolean = false,
    val isTopData: Boolean = false
) : MultiItemEntity, Parcelable {


    /**
     * Returns itemTypeContent unchanged, so a row's kind is fixed when it is constructed.
     */
    override val itemType: Int get() {
        return itemTypeContent
    }

    companion object {
        /**
         * The two values must stay distinct so the adapter can tell header rows (1) from data rows
         * (2).
         */
        const val TYPE_STICKY_HEAD = 1
        const val TYPE_DATA = 2
    }

}
