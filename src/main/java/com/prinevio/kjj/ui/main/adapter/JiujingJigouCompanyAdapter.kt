/*
 * Fills the same row layout from a StockBean's stockName and stockCode, and opens the company
 * detail for the row's infoId when tapped. BaseQuickAdapter calls convert for every row it binds,
 * and the click listener keeps the constructor's Context for the request.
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

class JiujingJigouCompanyAdapter(context: Context) :
        BaseQuickAdapter<StockBean, BaseViewHolder>(R.layout.item_jiujing_jigou_top) {

    override fun convert(helper: BaseViewHolder, item: StockBean) {
        val llItem2 = helper.getView<LinearLayout>(R.id.ll_item_2)
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val tvPosition = helper.getView<TextView>(R.id.tv_position)
        val line = helper.getView<View>(R.id.line)

        // 重新赋值时，控制是否显示线条
        if (helper!!.adapterPosition == data.size - 1) {
            // With four items only position 3 gets GONE; every other row is set back to VISIBLE,
            // in case its recycled view had been hidden.
            line.visibility = View.GONE
        } else {
            line.visibility = View.VISIBLE
        }
        // These views show stock fields here, where the person adapter shows name and position.
        tvName.setText(item.stockName)
        tvPosition.setText(item.stockCode)


        llItem2.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                // The second argument is always an empty string; only infoId changes from row to
                // row.
                BehaviorRequest.requestCompanyDetail(context, "", item.infoId)
            }
        }
    }
}
