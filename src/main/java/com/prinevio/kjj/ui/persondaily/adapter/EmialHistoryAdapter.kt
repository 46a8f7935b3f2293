/*
 * Binds SendEmailBean records into item_email_history rows. Each row shows the recipient address,
 * the report date with its weekday, and the number of dynamics followed by "条动态". ll_bottom is
 * registered as a child click view, so the host receives its taps through the adapter's child
 * click listener.
 */
package com.prinevio.kjj.ui.persondaily.adapter

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.SendEmailBean
import com.prinevio.kjj.utils.DateUtil

class EmialHistoryAdapter(mContext: Context) : BaseQuickAdapter<SendEmailBean, BaseViewHolder>(R.layout.item_email_history) {
    init {
        addChildClickViewIds(R.id.ll_bottom)
    }
    override fun convert(holder: BaseViewHolder, item: SendEmailBean) {
        var ll_bottom = holder.getView<LinearLayout>(R.id.ll_bottom)
        var tv_emials = holder.getView<TextView>(R.id.tv_emials)
        var tv_datetime = holder.getView<TextView>(R.id.tv_datetime)
        var tv_week= holder.getView<TextView>(R.id.tv_week)
        try {
            // When reportDate is empty, the date and count views are cleared.
            if (item.reportDate.length > 0) {
                var weekday: String = DateUtil.getWeekDay(item.reportDate)
                // The date is rendered in DateUtil.formatType2, then two spaces, then the weekday
                // from getWeekDay.
                var typeTime: String = DateUtil.timeToNewType(item.reportDate, DateUtil.formatType2)
                tv_datetime.text=typeTime+"  "+weekday
                // The count goes into tv_week, so a dynamicNum of 5 shows as 5条动态.
                tv_week.text=item.dynamicNum.toString()+"条动态"
            } else {
                tv_datetime.text=""
                tv_week.text=""
            }
            tv_emials.text=item.mail

        } catch (ex: Exception) {
            // If DateUtil throws, the remaining assignments for that row are skipped, including
            // the mail address text.
            ex.printStackTrace()
        }
    }
}
