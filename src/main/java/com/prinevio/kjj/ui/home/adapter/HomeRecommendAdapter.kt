/*
 * Binds each AllRecommendBean to a recommend row: it sets the name and description, hides the
 * description for info type 3, and marks the collect icon selected when the item is attended. The
 * adapter sets no click listener of its own. Taps on the collect icon go to the host's child-click
 * listener, which decides what to do with them.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.persondaily.bean.AllRecommendBean

class HomeRecommendAdapter(context: Context) :
    BaseQuickAdapter<AllRecommendBean, BaseViewHolder>(R.layout.item_home_recommend_attention, null) {

        init {
            // Registering this id sends taps on the collect icon to the OnItemChildClickListener
            // that the host sets on this adapter.
            addChildClickViewIds(R.id.iv_attention_collect)
        }

    override fun convert(helper: BaseViewHolder, item: AllRecommendBean) {
        val llRoot = helper.getView<LinearLayout>(R.id.ll_stock_root)
        val tvName = helper.getView<TextView>(R.id.tv_short_name)
        val tvDes = helper.getView<TextView>(R.id.tv_attention_des)
        val ivIcon = helper.getView<ImageView>(R.id.iv_attention_collect)
        val pos = helper.layoutPosition
        val size = data.size

        try {
            tvName.text = item.name
            // Visibility is set in both branches because rows are recycled, and a hidden
            // description could otherwise carry over to a row that needs it.
            if (item.infoType == 3) {
                tvDes.visibility = View.GONE
            } else {
                tvDes.visibility = View.VISIBLE

            }
            tvDes.text = item.desc
            // The selected state switches the icon's drawable, and both branches set it so a
            // recycled row never keeps the previous item's state.
            if (item.isAttetion) {
                ivIcon?.let {
                    it.isSelected = true
                }
            } else {
                ivIcon?.let {
                    it.isSelected = false
                }

            }
        } catch (e: Exception) {
            // Any binding error is printed and swallowed, which can leave the row partly filled
            // instead of crashing the list.
            e.printStackTrace()
        }
    }
}
