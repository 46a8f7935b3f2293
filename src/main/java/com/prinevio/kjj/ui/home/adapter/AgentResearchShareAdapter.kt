/*
 * Builds each research-share row from a date string, an object type and an object name. The name
 * becomes a SpannableStringBuilder that can carry keyword spans from a JSON list and, for starred
 * items, a small star icon at its start. The keyword list is parsed with Gson through JsonUtils
 * and handed, together with the builder, to TextSpanClicks. The star span is then set on the same
 * builder before it becomes tv_name's text. Any exception while binding is caught and printed.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ImageSpan
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.utils.ClickableSpanTouchListener
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks

class AgentResearchShareAdapter(var mContext: Context) : BaseQuickAdapter<AgentResearchShareBean, BaseViewHolder>(R.layout.item_agent_researh_share) {

    var color1 = ContextCompat.getColor(mContext, R.color.color_222222)
    var color2 = ContextCompat.getColor(mContext, R.color.color_378EE1)
    var color3 = ContextCompat.getColor(mContext, R.color.color_999999)
    override fun convert(helper: BaseViewHolder, item: AgentResearchShareBean) {
        val lin_item = helper.getView<RelativeLayout>(R.id.lin_item)
        val tv_name = helper.getView<TextView>(R.id.tv_name)
        val tv_time = helper.getView<TextView>(R.id.tv_time)
        val tv_statusType = helper.getView<TextView>(R.id.tv_statusType)

        try {
            if (item.dateStr != null && item.dateStr.contains("至")) {
                tv_time.text =item.dateStr
            } else {
                tv_time.text = item.dateStr
            }
            tv_name.setOnTouchListener(ClickableSpanTouchListener())
            // Starred items get three leading spaces so the star image has characters to replace,
            // so "AB" becomes "   AB".
            var str_item = if (item.starStatus == 1) "   ${item.objectName}" else item.objectName
            var builder = SpannableStringBuilder(str_item)
            // The keyword spans are applied only when keywordInfoArr is non-empty.
            if (!TextUtils.isEmpty(item.keywordInfoArr)) {
                val keyList = JsonUtils.deserialize<ArrayList<KeyNameBean>>(item.keywordInfoArr, object : TypeToken<List<KeyNameBean>>() {}.type)
                TextSpanClicks(mContext, keyList, builder)
            }
            if (item.starStatus == 1) {
                val drawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_text_star_small)
                drawable?.apply {
                    // Bounds are set from the drawable's minimum size because ImageSpan draws the
                    // drawable within its bounds.
                    setBounds(0, 0, minimumWidth, minimumHeight)
                }
                val leadingMarginSpan2 = ImageSpan(drawable!!, ImageSpan.ALIGN_CENTER)
                // The ImageSpan covers indices 0 to 1, which are two of the three added spaces, so
                // one space remains between the icon and the name.
                builder.setSpan(leadingMarginSpan2, 0, 2, 2)
            }
            tv_name.text = builder
            tv_statusType.text = item.objectType
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
