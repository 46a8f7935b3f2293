/*
 * Binds MineIssueBean rights entries into rows: the name, a link-colored operation label, a
 * description, and an icon loaded through Glide. The description depends on buy and rightsId. A
 * bought rightsId 2 shows the live monitored count from jianKongDescText. An unbought rightsId 10
 * shows that count when logged in and a fixed text when not. All other cases clear the
 * description. Every branch sets the same operation label and color.
 */
package com.prinevio.kjj.ui.usertwopage.adapter

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.ui.usertwopage.bean.MineIssueBean
import com.prinevio.kjj.utils.monitor.MonitoringStorageManager
import org.jetbrains.anko.textColor

class MineQuanyiAdapter(mContext: Context) :
    BaseQuickAdapter<MineIssueBean, BaseViewHolder>(R.layout.item_mine_quanyi_layout) {

    /**
     * Used only as the Glide context. The colors use the adapter's own context property.
     */
    var mContext = mContext
    override fun convert(holder: BaseViewHolder, item: MineIssueBean) {
        val ll_quanyi_item = holder.getView<LinearLayout>(R.id.ll_quanyi_item)
        val iv = holder.getView<ImageView>(R.id.iv_mine_quanyi_img)
        val tv = holder.getView<TextView>(R.id.tv_mine_quanyi_title)
        val tv_desc = holder.getView<TextView>(R.id.tv_desc)
        val tv_operation = holder.getView<TextView>(R.id.tv_operation)
        val tv_tag = holder.getView<TextView>(R.id.tv_tag)
        tv.text = item.name
        if (item.buy) {
            if (item.rightsId == 2) {
                tv_operation.text = "查看"
                tv_operation.textColor = ContextCompat.getColor(context, R.color.color_378EE1)
                // Reading jianKongDescText builds a new spannable on every bind, so the count
                // reflects the storage manager at that moment.
                tv_desc.text = jianKongDescText
            } else {
                tv_operation.text = "查看"
                tv_operation.textColor = ContextCompat.getColor(context, R.color.color_378EE1)
                tv_desc.text = ""
            }
        } else {
            if (item.rightsId == 10) {
                tv_operation.text = "查看"
                tv_operation.textColor = ContextCompat.getColor(context, R.color.color_378EE1)
                // The login state is read at bind time. Rows bound before a login change keep
                // their old text until they are rebound.
                if (UserConstans.isLogin()) {
                    tv_desc.text = jianKongDescText
                } else {
                    tv_desc.text = "未监控任何主体"
                }
            } else {
                tv_operation.text = "查看"
                tv_operation.textColor = ContextCompat.getColor(context, R.color.color_378EE1)
                // The description is cleared here so a recycled row does not show a count left
                // from another item.
                tv_desc.text = ""
            }
        }

        // asBitmap decodes the icon as a static bitmap. Loading into iv replaces any earlier
        // request on the same view, so a recycled row does not get a previous item's icon.
        Glide.with(mContext)
            .asBitmap()
            .load(item.icon)
            .into(iv)
    }

    /**
     * Rebuilt on every read from MonitoringStorageManager.getTotalMonitoredEntities(), so each bind
     * shows the current count. Only the number is colored: a count of 12 gives "12个主体监控中" with the
     * span over indices 0 to 2.
     */
    val jianKongDescText: SpannableStringBuilder
        get() {
            val countStr = MonitoringStorageManager.getTotalMonitoredEntities().toString()
            val target = "${countStr}个主体监控中"
            val ssb = SpannableStringBuilder(target)
            // The target string starts with countStr, so start is always 0.
            val start = target.indexOf(countStr)
            val end = start + countStr.length
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text that is later inserted at either edge of the
            // number from taking the color.
            ssb.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_1D9BF0)),
                start,
                end,
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return ssb
        }
}
