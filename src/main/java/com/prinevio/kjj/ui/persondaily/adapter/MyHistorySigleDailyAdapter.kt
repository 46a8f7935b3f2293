/*
 * Binds each date string in the list to one item_daily_history row, showing its weekday in tv_day
 * and its month/day in tv_time as "MM/dd". tv_save is hidden on every row. Taps on the back
 * container go to the adapter's child click listener. Any error while binding is only logged.
 */
package com.prinevio.kjj.ui.persondaily.adapter

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.utils.DateUtil

class MyHistorySigleDailyAdapter(mContext: Context) : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.item_daily_history,null){


    init {
        // Registering back means taps on that container reach any child click listener set on this
        // adapter instead of being handled here.
        addChildClickViewIds(R.id.back)
    }

    override fun convert(helper: BaseViewHolder, item: String) {
        try {
            val back = helper.getView<LinearLayout>(R.id.back)
            val tv_time = helper.getView<TextView>(R.id.tv_time)
            val tv_day = helper.getView<TextView>(R.id.tv_day)
            val tv_save = helper.getView<TextView>(R.id.tv_save)
            // An empty date clears the day and time fields.
            if (item!!.length>0){
                val day = DateUtil.getWeekDay(item)
                val time = DateUtil.timeToNewType(item, "MM/dd")
                tv_day.text = day
                tv_time.text = time

            } else {
                tv_day.text = ""
                tv_time.text = ""
            }
            // Runs on both branches, so no row ever shows tv_save.
            tv_save.visibility = View.GONE
        } catch (e: Exception) {
            // If DateUtil throws, the exception is printed and the row keeps whatever text its
            // recycled views held before.
            e.printStackTrace()
        }

    }
}
