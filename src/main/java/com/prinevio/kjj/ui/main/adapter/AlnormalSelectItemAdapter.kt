/*
 * Binds each AbnormalTypeList entry to a row that shows its desc text, with a check icon and blue
 * text when isSelect is true and a hidden icon with dark text otherwise. The adapter only reads
 * isSelect, so a caller changes the selection by updating the items and refreshing.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.main.bean.AbnormalTypeList

class AlnormalSelectItemAdapter(var mContext: Context) :
    BaseQuickAdapter<AbnormalTypeList, BaseViewHolder>(
        R.layout.item_many_group_select_time,
    ) {

    private var types: Int = 0

    override fun convert(helper: BaseViewHolder, item: AbnormalTypeList) {
        try {
            val llBg = helper.getView<LinearLayout>(R.id.ll_bg)
            val tvSelect = helper.getView<ImageView>(R.id.tv_select)
            val tvName = helper.getView<TextView>(R.id.tv_name)
            val lineBottom = helper.getView<View>(R.id.line_bottom)

            // Positions count from 0, so with 3 items only position 2 hides its bottom divider.
            // INVISIBLE rather than GONE keeps the row height the same.
            if (helper.layoutPosition == data.size - 1) {
                lineBottom.setVisibility(View.INVISIBLE)
            } else {
                // A recycled holder that was the last row before needs its divider shown again
                // here.
                lineBottom.setVisibility(View.VISIBLE)
            }

            tvName.setText(item.desc)

            // Both branches set visibility and color, so a reused row never carries over the
            // previous item's selected look.
            if (item.isSelect) {
                tvSelect.setVisibility(View.VISIBLE)
                tvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_378EE1))
            } else {
                tvSelect.setVisibility(View.INVISIBLE)
                tvName.setTextColor(ContextCompat.getColor(mContext, R.color.color_222222))
            }

        } catch (e: Exception) {
            // Binding errors are only printed, and views set before the exception keep their new
            // values.
            e.printStackTrace()
        }
    }

    fun setTypes(type: Int) {
        this.types = type
    }
}
