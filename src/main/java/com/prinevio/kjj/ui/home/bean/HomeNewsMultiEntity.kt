/*
 * Represents one row of a multi-type list that is either a sticky header carrying a name or a data
 * row carrying a news bean. It is parcelable, and the list adapter picks the row layout from
 * itemType.
 */
package com.prinevio.kjj.ui.home.bean

import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.prinevio.kjj.bean.NoArgAllOpen
import com.prinevio.kjj.ui.kline.bean.NewsletterAndNewsBean
import kotlinx.android.parcel.Parcelize

@NoArgAllOpen
@Parcelize
data class HomeNewsMultiEntity(
    var homeSentence: NewsletterAndNewsBean? = null,
    val itemTypeContent: Int,
    var stickyHeadName: String? = ""
) : MultiItemEntity, Parcelable {

    /**
     * This returns the type passed to the constructor, so each instance keeps one row type; the
     * value is not checked against the two constants below.
     */
    override val itemType: Int get() = itemTypeContent

    companion object {
        const val TYPE_STICKY_HEAD = 1//粘性头布局
        const val TYPE_DATA = 2       //数据内容

    }
}
