/*
 * Binds each tag string into the item_searchtag row's txt_tag_content and sets its view_line
 * divider according to whether the adapter position is odd or even.
 */
package com.prinevio.kjj.ui.search.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R

class SearchTagRecyclerAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_searchtag) {

    override fun convert(helper: BaseViewHolder, item: String) {
        // 设置文本内容
        helper.setText(R.id.txt_tag_content, item)

        // 设置线条显示状态
        if (helper.adapterPosition % 2 == 1) {
            helper.setVisible(R.id.view_line, false)
        } else {
            helper.setGone(R.id.view_line, true)
        }
    }
}
