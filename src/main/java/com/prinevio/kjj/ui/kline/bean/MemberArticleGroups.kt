/*
 * Wraps either an article or a column entry for a multi-type list; the list adapter reads
 * itemType, which simply returns showType.
 */
package com.prinevio.kjj.ui.kline.bean

import android.os.Parcelable

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.prinevio.kjj.bean.NoArgAllOpen

import kotlinx.android.parcel.Parcelize

/**
 * 包含栏目条目的条目
 */
@NoArgAllOpen
@Parcelize
data class MemberArticleGroups(
    val memberArticle: MemberArticle? = null,
    val memberArticleCategory: ColumnBean? = null,
    val showType: Int//0为新增栏目，1为新增的文章
): Parcelable, MultiItemEntity {
    companion object {
        const val TYPECATEGORY=0
        const val TYPEARTICLE=1
    }

    /**
     * A showType of 0 matches TYPECATEGORY and 1 matches TYPEARTICLE; any other value is passed
     * through unchanged.
     */
    override val itemType: Int
        get() = showType
}
