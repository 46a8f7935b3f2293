/*
 * Shows each question of a received request as one bulleted text row. The text view is registered
 * for child clicks, so taps on it reach the owner's child-click listener.
 */
package com.prinevio.kjj.ui.usertwopage.adapter

import android.content.Context
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.usertwopage.bean.msg.UserMsg

class RequestAdapter(context: Context) :
    BaseQuickAdapter<UserMsg.ReceiveRequstList.QuestionList, BaseViewHolder>(R.layout.item_request_text) {
    init {
        addChildClickViewIds(R.id.tv_content)
    }
    override fun convert(helper: BaseViewHolder, item: UserMsg.ReceiveRequstList.QuestionList) {
        var tv_product_name = helper.getView<TextView>(R.id.tv_content)
        tv_product_name.text="\u2022 "+item.title
    }
}
