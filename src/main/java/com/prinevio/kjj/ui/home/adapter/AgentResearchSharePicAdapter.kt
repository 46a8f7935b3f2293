/*
 * Binds each AgentResearchShareBean to a row of item_agent_researh_share_pic, showing a date
 * label, the object name as spannable content, and the object type. Keyword spans from
 * TextSpanClicks and an optional star icon are both written into one SpannableStringBuilder before
 * it is assigned to the content TextView. All binding runs inside one try block, so an exception
 * stops the rest of that row's binding and is only printed.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.utils.ClickableSpanTouchListener
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks

class AgentResearchSharePicAdapter(var mContext:Context) :BaseQuickAdapter<AgentResearchShareBean, BaseViewHolder>(R.layout.item_agent_researh_share_pic, null) {
    var color1 = ContextCompat.getColor(mContext, R.color.color_222222)
    var color2 = ContextCompat.getColor(mContext, R.color.color_378EE1)
    var color3 = ContextCompat.getColor(mContext, R.color.color_999999)
    override fun convert(helper: BaseViewHolder, item: AgentResearchShareBean) {
        val view_research_item = helper.getView<RelativeLayout>(R.id.item_layout)
        val tv_content = helper.getView<TextView>(R.id.tv_content)
        val tv_time = helper.getView<TextView>(R.id.tv_title)
        val tv_statusType = helper.getView<TextView>(R.id.tv_statusType)
        try {
            // A range such as "A至B" becomes "A至\nB", which breaks the date onto two lines after
            // the separator. Null dates and dates without the separator are shown unchanged.
            if (item.dateStr != null && item.dateStr.contains("至")) tv_time.text =
                item.dateStr.replace("至", "至" + "\n") else tv_time.text = item.dateStr
            tv_content.setOnTouchListener(ClickableSpanTouchListener())
            var content = item.objectName
            // Three leading spaces reserve room for the star icon. The ImageSpan below covers
            // indexes 0 to 2, so "ABC" becomes "   ABC" and the icon replaces the first two
            // spaces, leaving one space as a gap.
            if (item.starStatus == 1) {
                content = "   " + item.objectName
            }
            val span = SpannableStringBuilder(content)
            if (!TextUtils.isEmpty(item.keywordInfoArr)) {
                // keywordInfoArr is a JSON array string. It is parsed into KeyNameBean entries and
                // passed with the builder to TextSpanClicks, so for starred items the keyword
                // handling sees the text with the three-space padding already added.
                val list: ArrayList<KeyNameBean> = JsonUtils.deserialize(item.keywordInfoArr, object : TypeToken<List<KeyNameBean>>() {}.type)

                TextSpanClicks(mContext, list, span)
            }
            if (item.starStatus == 1) {
                //显示星标
                var vip_icon = ContextCompat.getDrawable(mContext, R.mipmap.ic_text_star_small)
                if (vip_icon != null) {
                    vip_icon.setBounds(0, 0, vip_icon.minimumWidth, vip_icon.minimumHeight)
                }
                span.setSpan(
                    ImageSpan(vip_icon!!,DynamicDrawableSpan.ALIGN_CENTER),
                    0,
                    2,
                    2
                )
            }
            tv_content.text = span
            tv_statusType.text = item.objectType
            view_research_item.setOnClickListener {
                if (DeviceUtils.isFastDoubleClick()) {
                    return@setOnClickListener
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
