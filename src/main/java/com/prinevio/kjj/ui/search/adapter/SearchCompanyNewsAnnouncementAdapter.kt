/*
 * Shows company news and announcements in search results, each with a type label, title and date,
 * and opens the row's document in PdfWebActivity on tap. Both label views get their visibility on
 * every bind, so a recycled row never keeps the previous item's label. An error while binding the
 * label, title or date is printed, and the divider and click handler are still set.
 */
package com.prinevio.kjj.ui.search.adapter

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

class SearchCompanyNewsAnnouncementAdapter(context: Context): BaseQuickAdapter<CompanyNewsAnnouncement, BaseViewHolder>(
    R.layout.item_search_company_newsannounce) {
    override fun convert(helper: BaseViewHolder, item: CompanyNewsAnnouncement) {
        val llRoot = helper.getView<LinearLayout>(R.id.ll_root)
        val tvTime = helper.getView<TextView>(R.id.tv_time)
        val tvTypeNews = helper.getView<TextView>(R.id.tv_state)
        val tvTypeAnn = helper.getView<TextView>(R.id.tv_typeannaoce)
        val tvName = helper.getView<TextView>(R.id.tv_content)
        val lineBottom=helper.getView<View>(R.id.line_bottom)
        val lastIndex = helper.layoutPosition == data.size - 1
        // 底部分割线在所有项中都隐藏
        if (lastIndex) {
            lineBottom.visibility = View.INVISIBLE
        } else {
            lineBottom.visibility = View.INVISIBLE
        }
        try {
            // Type 0 shows the news label, and every other value shows the announcement label.
            if(item.type==0){
                tvTypeNews.visibility=View.VISIBLE
                tvTypeAnn.visibility=View.GONE
            }else{
                tvTypeNews.visibility=View.GONE
                tvTypeAnn.visibility=View.VISIBLE
            }
            tvName.text=item.title
            // DateUtil reformats noticTime into the slash-separated year/month/day pattern given
            // here.
            val time: String = DateUtil.timeToNewType(item.noticTime, "yyyy/MM/dd")
            tvTime.text=time
        }catch (e:Exception){
            e.printStackTrace()
        }
        llRoot.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                // The title and document address travel as the "title" and "pdfurl" extras, which
                // the receiving activity must read under the same keys.
                val intent = Intent(context, PdfWebActivity::class.java)
                intent.putExtra("title", item.title)
                intent.putExtra("pdfurl", item.url)
                context.startActivity(intent)
            }
        }

    }
}
