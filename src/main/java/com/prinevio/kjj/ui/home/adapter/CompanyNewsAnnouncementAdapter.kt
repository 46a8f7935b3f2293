/*
 * Binds company news, announcement and research-report rows from CompanyNewsAnnouncement. Each row
 * gets a type badge, a title and a date label that depends on how recent noticTime is. It hides
 * the divider under the last row. Tapping a row, after the fast-double-click filter, starts
 * PdfWebActivity with the item's title and url as extras. Badge and date are filled inside a try
 * block, so a failure there only prints the error and leaves the rest of the row as already set.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.CompanyNewsAnnouncement
import com.prinevio.kjj.ui.webview.PdfWebActivity
import com.prinevio.kjj.utils.DateUtil

class CompanyNewsAnnouncementAdapter (context: Context) :
    BaseQuickAdapter<CompanyNewsAnnouncement, BaseViewHolder>(R.layout.item_company_newsannounce) {

    override fun convert(helper: BaseViewHolder, item: CompanyNewsAnnouncement) {
        val itemLayout = helper.getView<LinearLayout>(R.id.ll_itemcontent)
        val tvTime = helper.getView<TextView>(R.id.tv_time)
        val tvType1 = helper.getView<TextView>(R.id.tv_type1)
        val tvType2 = helper.getView<TextView>(R.id.tv_type2)
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        val line_bottom = helper.getView<View>(R.id.line_bottom)

        if (helper.layoutPosition == data.size - 1) {
            line_bottom.visibility = View.INVISIBLE
        } else {
            line_bottom.visibility = View.VISIBLE
        }
        try {
            // Types 0 and 1 share the first badge view and differ only in its label, while type 2
            // uses the second badge view. Any other type value changes neither badge.
            if (item.type == 0) {
                tvType1.visibility = View.VISIBLE
                tvType2.visibility = View.GONE
                tvType1.text = "新闻"
            } else if (item.type == 1) {
                tvType1.visibility = View.VISIBLE
                tvType2.visibility = View.GONE
                tvType1.text="公告"
            } else if (item.type == 2) {
                tvType1.visibility = View.GONE
                tvType2.visibility = View.VISIBLE
                tvType2.text="研报"
            }
            tvTitle.text = item.title
            // The checks run in order: today, then yesterday, then same year as "MM/dd", else
            // "yyyy/MM/dd". A null noticTime throws here and is caught, so the time text is left
            // empty.
            tvTime.text = ""
            if (item.noticTime!!.contains(DateUtil.getTime())) {
                tvTime.text = "今日"
            } else {
                if (DateUtil.isYesToday(item.noticTime!!)) {
                    tvTime.text = "昨日"
                } else {
                    // The year test takes the first four characters of DateUtil.getTime() and
                    // checks whether noticTime contains them anywhere, not only at its start.
                    if (item.noticTime!!.contains(DateUtil.getTime().subSequence(0, 4))) {
                        tvTime.text = DateUtil.timeToNewType(item.noticTime, "MM/dd")
                    } else {
                        tvTime.text = DateUtil.timeToNewType(item.noticTime, "yyyy/MM/dd")
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This listener is set after the catch, so a row whose date failed to parse can still be
        // opened.
        itemLayout.setOnClickListener(View.OnClickListener {
            if(!DeviceUtils.isFastDoubleClick()){
                // 点击事件处理逻辑
                val intent = Intent(context, PdfWebActivity::class.java)
                // The title and the document URL are passed under the keys "title" and "pdfurl",
                // which the receiving activity must read by these exact names.
                intent.putExtra("title", item.title)
                intent.putExtra("pdfurl", item.url)
                context.startActivity(intent)
            }

        })
    }


}
