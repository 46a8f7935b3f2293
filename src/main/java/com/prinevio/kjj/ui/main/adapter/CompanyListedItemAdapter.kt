/*
 * Shows a list whose items are each a list of CompanyListedItemBean. Each item is drawn by a
 * nested CompanyItemListedItemAdapter inside its own RecyclerView, and its outer margins depend on
 * its position.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.dp2px
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.CompanyListedItemBean

class CompanyListedItemAdapter(var mContext: Context) :
    BaseQuickAdapter<List<CompanyListedItemBean>, BaseViewHolder>(R.layout.item_company_listed_list, null) {

    override fun convert(helper: BaseViewHolder, item: List<CompanyListedItemBean>) {
        try {
            var item_layout = helper.getView<LinearLayout>(R.id.company_item)
            var listedRecyclerView = helper.getView<RecyclerView>(R.id.rv_listed)


            var layoutParams = item_layout.layoutParams
            // The cast expects the item root to carry RecyclerView.LayoutParams; any other kind
            // throws, and the catch below prints the error, skipping the rest of the bind.
            val mLayoutParams = layoutParams as RecyclerView.LayoutParams

            // Only the first item gets a 10dp left margin, and every item gets a 10dp right
            // margin, so neighbouring items are separated by a single 10dp gap.
            if (helper.layoutPosition == 0) {
                mLayoutParams.setMargins(dp2px(context, 10.0f), 0, dp2px(context, 10.0f), 0)
            } else {
                mLayoutParams.setMargins(0, 0, dp2px(context, 10.0f), 0)
            }

            // A new inner adapter is created on every bind, and setList fills it with this item's
            // beans.
            var mAdapter = CompanyItemListedItemAdapter(mContext)
            listedRecyclerView.adapter = mAdapter
            mAdapter.setList(item)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
