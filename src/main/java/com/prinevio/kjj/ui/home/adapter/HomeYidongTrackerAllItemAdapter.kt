/*
 * Binds each AbnormalStockBean to one row of the abnormal-movement tracker list. BaseQuickAdapter
 * calls convert for every row it shows and reuses row views, so convert sets every view each time
 * instead of leaving any value from an earlier item. Each row shows the stock name and code, the
 * change value coloured by its sign, the start time, the description, a short month/day date, a
 * trading-day count and the monitor icon. A tap on the row opens PublicTrackerDetailsActivity,
 * while taps on the monitor icon go to the adapter's child-click callback.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.PublicTrackerDetailsActivity
import com.prinevio.kjj.ui.home.bean.AbnormalStockBean
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.monitorType

import org.jetbrains.anko.textColor

/*
 * 异动跟踪列表
 * */

class HomeYidongTrackerAllItemAdapter(var mContext: Context) :
    BaseQuickAdapter<AbnormalStockBean, BaseViewHolder>(R.layout.item_home_all_tracker_item) {

    init {
        // Registering iv_monitor makes BaseQuickAdapter send taps on that icon to its
        // item-child-click listener, together with the row position, instead of to the row's own
        // click listener.
        addChildClickViewIds(R.id.iv_monitor)
    }

    override fun convert(helper: BaseViewHolder, item: AbnormalStockBean) {
        val itemLayout = helper.getView<LinearLayout>(R.id.ll_item)
        val tvStartTime = helper.getView<TextView>(R.id.tv_startTime)
        val tvStockName = helper.getView<TextView>(R.id.tv_stockName)
        val tvStockCode = helper.getView<TextView>(R.id.tv_code)
        val tvDate = helper.getView<TextView>(R.id.tv_date)
        val tvChg = helper.getView<TextView>(R.id.tv_chg)
        val tvDealDays = helper.getView<TextView>(R.id.tv_dealDays)
        val ivMonitor = helper.getView<ImageView>(R.id.iv_monitor)
        val tvAbLevel = helper.getView<TextView>(R.id.tv_abnormal_level)
        val lineBottom = helper.getView<View>(R.id.line_bottom)
        if (helper.layoutPosition == (data.size - 1)) {
            lineBottom.visibility = View.VISIBLE
        } else {
            lineBottom.visibility = View.VISIBLE
        }

        tvStockName.text = item.stockName
        tvStockCode.text = item.stockCode
        //涨跌额为负数则显示绿色，否则显示红色
        if (!TextUtils.isEmpty(item.chg) && item.chg.contains("-")) {
            tvChg.textColor = ContextCompat.getColor(mContext, R.color.green_00A200)
        } else {
            tvChg.textColor = ContextCompat.getColor(mContext, R.color.red_FA2820)
        }
        tvChg.text = item.chg
        // An empty dateTime clears tv_startTime.
        if (item.dateTime.isNotEmpty()) {
            tvStartTime.text = DateUtil.timeToNewType(item.dateTime)
        } else {
            tvStartTime.text = ""
        }
        tvAbLevel.text = item.abnormalDesc
        // dateStr must be at least 10 characters and shaped like yyyy-MM-dd; characters 5 to 9 are
        // the MM-dd part, which the next line shows as MM/dd.
        var time = item.dateStr.substring(5, 10)
        tvDate.text = time.replace("-", "/")
        // The suffix after dateNum means "trading days", so the row reads as a count such as 3
        // followed by that label.
        tvDealDays.text = "${item.dateNum}个交易日"
        monitorType(
            ivMonitor,
            item.esId.toString(),
            1
        )
        // The listener is set again on every bind, so a reused row opens the item it shows now.
        // Taps that DeviceUtils.isFastDoubleClick reports as fast double clicks are ignored.
        itemLayout.setOnClickListener() {
            if (!DeviceUtils.isFastDoubleClick()) {
                val intent = Intent(mContext, PublicTrackerDetailsActivity::class.java)
                // The "time" extra carries the full dateStr, not the shortened MM/dd text shown in
                // tv_date.
                intent.putExtra("code",item.stockCode)
                intent.putExtra("time",item.dateStr)
                mContext.startActivity(intent)
            }
        }
    }
}
