/*
 * Lists public notices, each with a title, a formatted publish time and a divider. Tapping a row
 * opens the notice URL in a PDF viewer or a general web page, with the title passed as an extra.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView
import android.view.View
import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.FundNoticeBean
import com.prinevio.kjj.ui.webview.CommonWebActivity
import com.prinevio.kjj.ui.webview.PdfWebActivity
import com.prinevio.kjj.utils.DateUtil

class PublicNoticeAdapter(mContext: Context) :
    BaseQuickAdapter<FundNoticeBean, BaseViewHolder>(R.layout.item_public_notice, null) {

    var mContext = mContext
    override fun convert(helper: BaseViewHolder, item: FundNoticeBean) {
        var ll_contnet = helper.getView<LinearLayout>(R.id.ll_content)
        var tv_name = helper.getView<TextView>(R.id.tv_name)
        var tv_time = helper.getView<TextView>(R.id.tv_time)
        var line_bottom = helper.getView<View>(R.id.line_bottom)
        // The last row's divider is made invisible rather than gone, so the row keeps the same
        // height.
        if (helper.layoutPosition == data.size - 1) {
            line_bottom.visibility= View.INVISIBLE
        }else{
            line_bottom.visibility= View.VISIBLE
        }
        tv_name.text = item.title
        // An empty time is written as blank text so a recycled row does not keep an older date.
        if (!TextUtils.isEmpty(item.publishTime)) {
            tv_time.text = DateUtil.timeToNewType(item.publishTime)
        } else {
            tv_time.text = ""
        }
        // A new listener is set on each bind, so it always uses the item currently in the row.
        // Repeated taps in quick succession are dropped.
        ll_contnet.setOnClickListener {
            if (DeviceUtils.isFastDoubleClick()) {
                return@setOnClickListener
            } else {
                // The match is case-sensitive and can be anywhere in the URL. ".../doc.pdf" and
                // ".../pdf/view" open the PDF viewer, while ".../doc.Pdf" opens the general web
                // page. The two screens read the URL under different extra keys.
                if (item.url.contains("pdf") || item.url.contains("PDF")) {
                    val intent = Intent(mContext, PdfWebActivity::class.java)
                    intent.putExtra("title", item.title)
                    intent.putExtra("pdfurl", item.url)
                    mContext.startActivity(intent)
                } else {
                    val intent = Intent(mContext, CommonWebActivity::class.java)
                    intent.putExtra("title", item.title)
                    intent.putExtra("url", item.url)
                    mContext.startActivity(intent)
                }

            }
        }
    }

}
