/*
 * Shows each detail item as a bulleted name row, with a service view whose visibility follows the
 * item's contactService value. Taps on the name and on the service view both reach the owner's
 * child-click listener. The type set through setFundType is read on every bind.
 */
package com.prinevio.kjj.ui.usertwopage.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.usertwopage.bean.msg.UserMsg

class RequestAdapter1(context: Context) :
    BaseQuickAdapter<UserMsg.DataDetialRsp.ItemList, BaseViewHolder>(R.layout.item_request_text) {
    private var type: Int = 0

    init {
        addChildClickViewIds(R.id.tv_content)
        addChildClickViewIds(R.id.tv_service)
    }

    override fun convert(helper: BaseViewHolder, item: UserMsg.DataDetialRsp.ItemList) {
        val tv_product_name = helper.getView<TextView>(R.id.tv_content)
        val tv_service = helper.getView<TextView>(R.id.tv_service)
        if (type == 1) {
            tv_product_name.text = "\u2022 " + item.name
        } else {
            tv_product_name.text = "\u2022 " + item.name
        }
        val contactService = item.contactService
        // The service view shows only when contactService is exactly 0. A null value or any other
        // number hides it. Both branches run, so recycled rows are always reset.
        if(contactService == null || contactService != 0){
            tv_service.visibility = View.GONE
        }else{
            tv_service.visibility = View.VISIBLE
        }

    }

    /**
     * Rows already on screen keep their text until they are bound again.
     */
    fun setFundType(type: Int) {
        this.type = type
    }
}
