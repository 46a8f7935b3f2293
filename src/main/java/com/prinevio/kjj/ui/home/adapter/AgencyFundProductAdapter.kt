/*
 * Binds each AgencyManageFund row of a company list: the company name goes into tv_company, and
 * the divider under the row is hidden for the last item in the adapter's data. Tapping a row only
 * shows a fixed short toast, debounced by DeviceUtils.isFastDoubleClick.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.AgencyManageFund

class AgencyFundProductAdapter(var mContext: Context) : BaseQuickAdapter<AgencyManageFund, BaseViewHolder>(R.layout.item_agency_fundproduct) {

    private var types = 0

    fun setTypes(type: Int) {
        types = type
    }

    override fun convert(helper: BaseViewHolder, item: AgencyManageFund) {
        val lin_item = helper.getView<LinearLayout>(R.id.lin_item)
        val tv = helper.getView<TextView>(R.id.tv_company)
        val lin_bottom = helper.getView<View>(R.id.line_bottom)
        // Both branches set visibility because row views are recycled, and INVISIBLE keeps the
        // divider's space. With 5 items, only position 4 hides it.
        if (helper.layoutPosition == data.size - 1) {
            lin_bottom.visibility = View.INVISIBLE
        } else {
            lin_bottom.visibility = View.VISIBLE
        }
        tv.setText(item.companyName)


        lin_item.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                ToastUtils.showShort("暂无详情")
            }
        }
    }
}
