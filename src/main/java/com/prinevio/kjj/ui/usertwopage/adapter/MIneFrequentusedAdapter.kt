/*
 * Renders map-based entries, where each map gives an "icon" drawable id, a "title" string and a
 * "type" constant. convert shows the red dot only on the message entry, and only after
 * setHasMessage(true).
 */
package com.prinevio.kjj.ui.usertwopage.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.main.MainMeActivity

class MIneFrequentusedAdapter(mContext: Context) :
    BaseQuickAdapter<Map<String, Any>, BaseViewHolder>(R.layout.item_mine_frequentlyused_layout) {

    var mContext = mContext
    /**
     * Defaults to false. The setter only assigns, so rows already bound keep their dot until they
     * are rebound.
     */
    private var hasMessage = false

    override fun convert(holder: BaseViewHolder, item: Map<String, Any>) {
        val iv_mine_frequentlyused_img = holder.getView<ImageView>(R.id.iv_mine_frequentlyused_img)
        val tv_mine_frequentlyused = holder.getView<TextView>(R.id.tv_mine_frequentlyused)
        val ivRedDot = holder.getView<ImageView>(R.id.iv_red_dot)
        // A missing icon skips the call and leaves the image a recycled holder had. A value that
        // is not an Int throws here.
        item.get("icon")?.let { iv_mine_frequentlyused_img.setImageResource(it as Int) }
        // A missing or non-String title fails the cast and throws.
        tv_mine_frequentlyused.text = item.get("title") as String
        if (item.get("type") == MainMeActivity.MineFrequentlyusedType.Frequentlyused_MineMessage && hasMessage) {
            ivRedDot.setVisibility(View.VISIBLE)
        } else {
            ivRedDot.setVisibility(View.GONE)
        }
    }

    fun setHasMessage(hasMessage: Boolean) {
        this.hasMessage = hasMessage
    }

}
