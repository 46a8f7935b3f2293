/*
 * Callbacks for saving search history and picking a common tag.
 */
package com.prinevio.kjj.ui.search.presenter

import com.prinevio.kjj.ui.kline.bean.TagData

interface SearchTotalListener {
    fun saveLocalData()
    fun commonTag(bean: TagData)
}
