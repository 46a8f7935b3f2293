/*
 * Binds each SendEmailBean to an item_daily_history row. The date string becomes a weekday label
 * and an MM/dd label, and the save label shows unless the item's collectStatus is 1. Taps on
 * ll_item go to whatever item child-click listener is set on the adapter.
 */
package com.prinevio.kjj.ui.persondaily.adapter

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.SendEmailBean
import com.prinevio.kjj.utils.DateUtil

class HistorySigleDailyAdapter(mContext: Context):BaseQuickAdapter<SendEmailBean, BaseViewHolder>(R.layout.item_daily_history) {
     /**
      * Registering ll_item here sends its taps to the adapter's item child-click listener rather
      * than to a plain item click.
      */
     init {
        addChildClickViewIds(R.id.ll_item)
    }

     override fun convert(helper: BaseViewHolder, item: SendEmailBean) {
         try {
             val dailyBg = helper.getView<LinearLayout>(R.id.ll_item)
             val tv_time = helper.getView<TextView>(R.id.tv_time)
             val tv_week = helper.getView<TextView>(R.id.tv_week)
             val tv_save_daily = helper.getView<TextView>(R.id.tv_save)
             // An empty dateStr blanks both labels, so a recycled row does not keep the previous
             // item's date.
             if (item.dateStr.isNotEmpty()) {
                 val weekDay = DateUtil.getWeekDay(item.dateStr)
                 val day = DateUtil.timeToNewType(item.dateStr, "MM/dd")
                 tv_week.text = weekDay
                 tv_time.text = day
             } else {
                 tv_week.text = ""
                 tv_time.text = ""
             }
             // Any collectStatus other than 1, including 0 or unexpected values, shows the save
             // label.
             if (item.collectStatus==1) {
                 tv_save_daily.visibility = View.GONE
             } else {
                 tv_save_daily.visibility = View.VISIBLE
             }
         } catch (e: Exception) {
             // A failure in formatting or view lookup is only logged, and the row keeps whatever
             // it already showed.
             e.printStackTrace()
         }
     }


}
