/*
 * Models one row of a sectioned search result list, either a header with its text or an item
 * wrapping a SearchResultItemBean with a view type, and is Parcelable so rows can travel in
 * bundles.
 */
package com.prinevio.kjj.ui.search.bean

import android.os.Parcelable
import com.chad.library.adapter.base.entity.SectionEntity
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SearchResultSection(
        override var isHeader: Boolean=false,
        var header:String = "",
        var searchWord:String,
        var itemViewType: Int = 0,
        var itemBean: SearchResultItemBean? = null,
        var isGroupEnd:Boolean = false
): SectionEntity, Parcelable {
        /**
         * Both shortcut constructors leave searchWord empty, and the item one leaves header empty.
         */
        constructor(isHeader: Boolean,header: String):this(isHeader,header,"")
        constructor(goods: SearchResultItemBean, itemViewType: Int):this(false,"","",itemViewType,goods)
        companion object{
                const val TYPE_NORMAL = 0
                const val TYPE_SPECIAL = 1
        }
}
