/*
 * Shows each report entry's content as one bulleted text row. Taps on the text reach the owner's
 * child-click listener.
 */
package com.prinevio.kjj.ui.usertwopage.adapter

import android.content.Context
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.usertwopage.bean.msg.UserMsg

class RequestAdapter2(context: Context) :
    BaseQuickAdapter<UserMsg.DataDetialRsp.ReportList, BaseViewHolder>(R.layout.item_request_text) {
    private var type: Int = 0
    init {
        addChildClickViewIds(R.id.tv_content)
    }

    private fun setFundType(type: Int) {
        this.type = type
    }


    /**
     * Only the item's content field is read. Type plays no part in binding here.
     */
    override fun convert(helper: BaseViewHolder, item: UserMsg.DataDetialRsp.ReportList) {
        var tv_product_name = helper.getView<TextView>(R.id.tv_content)

        tv_product_name.text="\u2022 "+item.content
    }
}
