/*
 * Binds map entries with "icon", "title" and "type" keys into item_mine_listview rows, and sets
 * each row's bottom divider from its type.
 */
package com.prinevio.kjj.ui.usertwopage.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.main.fragment.MainMineFragment

class MineControlListRecyclerAdapter(mcontext: Context) :
    BaseQuickAdapter<Map<String, Any>, BaseViewHolder>(R.layout.item_mine_listview) {

    var mcontext = mcontext

    override fun convert(helper: BaseViewHolder, item: Map<String, Any>) {
        val imgView = helper.getView<ImageView>(R.id.iv_img)
        val textView = helper.getView<TextView>(R.id.tv_message)
        val bottomlineView = helper.getView<View>(R.id.v_bottom_line)

        // The icon is optional and must be an Int resource id when present. The title is required
        // and must be a String.
        item.get("icon")?.let { imgView.setImageResource(it as Int) }
        textView.text = item.get("title") as String

        // Only the feedback entry hides its divider. Both branches set visibility, so a recycled
        // row never keeps a stale state.
        if (item.get("type") == MainMineFragment.MineFrequentlyusedType.Frequentlyused_MineFeedback) {
            bottomlineView.visibility = View.GONE
        } else {
            bottomlineView.visibility = View.VISIBLE
        }
    }

}
