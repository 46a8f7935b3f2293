/*
 * Fills each row of item_jiujing_jigou_top from a StockBean, showing its name and position, and
 * opens the person detail for the row's infoId when tapped. BaseQuickAdapter calls convert for
 * every row it binds, and the click listener keeps the constructor's Context for the request.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.StockBean
import com.prinevio.kjj.utils.BehaviorRequest

class JiujingJigouAdapter(context: Context) :
        BaseQuickAdapter<StockBean, BaseViewHolder>(R.layout.item_jiujing_jigou_top) {

    override fun convert(helper: BaseViewHolder, item: StockBean) {
        val llItem2 = helper.getView<LinearLayout>(R.id.ll_item_2)
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val tvPosition = helper.getView<TextView>(R.id.tv_position)
        val line = helper.getView<View>(R.id.line)

        tvName.setText(item.name)
        tvPosition.setText(item.position)

        // Rows are recycled, so both branches must set the divider's visibility; with three items
        // only position 2 hides its line.
        if (helper!!.adapterPosition == data.size - 1) {
            line.visibility = View.GONE
        } else {
            line.visibility = View.VISIBLE
        }

        // The listener is set again on each bind, so a recycled view opens the item it now shows.
        llItem2.setOnClickListener {
            // A tap that counts as a fast double click is ignored, so it does not send a second
            // request.
            if (!DeviceUtils.isFastDoubleClick()) {
                BehaviorRequest.requestPeopleDetail(context, item.infoId)
            }
        }
    }
}
