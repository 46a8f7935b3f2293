/*
 * Lists MonitorTypeBean event types, each with a name and a selection icon. iv_select is
 * registered as a child-click view, so taps on it reach the adapter's child-click listener. The
 * bean's status decides only the drawn selected state.
 */
package com.prinevio.kjj.ui.usertwopage.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.usertwopage.bean.MonitorTypeBean

class MonitorSettingItemAdapter(mContext: Context) :
    BaseQuickAdapter<MonitorTypeBean, BaseViewHolder>(R.layout.item_monitor_setting) {

    init {
        // Registering in init, before any holder is created, wires the click on every row's
        // iv_select.
        addChildClickViewIds(R.id.iv_select)
    }

    override fun convert(helper: BaseViewHolder, item: MonitorTypeBean) {
        val tvMine = helper.getView<TextView>(R.id.tv_mine_name)
        val select = helper.getView<ImageView>(R.id.iv_select)
        tvMine.text = item.eventType
        // Only status 1 shows as selected. Both branches assign, so recycled rows never carry an
        // old state.
        if (item.status == 1) {
            select.isSelected = true
        } else {
            select.isSelected = false
        }

    }

}
