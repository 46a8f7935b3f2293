/*
 * Binds each company finance row from a CompanyFinanceListBean, showing its date, indicator value
 * and same-period comparison text, colouring the comparison by its content and hiding the divider
 * under the last row.
 */
package com.prinevio.kjj.ui.kline.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.CompanyFinanceListBean
import org.jetbrains.anko.textColor

class CompanyFinanceKlineAdapter(mContext: Context) :
    BaseQuickAdapter<CompanyFinanceListBean, BaseViewHolder>(R.layout.item_company_finance_kline) {

    var mContext = mContext

    override fun convert(helper: BaseViewHolder, item: CompanyFinanceListBean) {
        try {
            val tv_dateTime: TextView = helper.getView(R.id.tv_dateTime) as TextView
            val tv_percent: TextView = helper.getView(R.id.tv_percent) as TextView
            val tv_input: TextView = helper.getView(R.id.tv_input) as TextView
            val view: View = helper.getView(R.id.listview_line) as View
            // Only the final item has adapterPosition equal to data.size - 1. With five rows, only
            // position 4 hides its divider. The else branch shows it again because a recycled view
            // may have been hidden before.
            if (helper.adapterPosition == (data.size - 1)) {
                view.visibility = View.GONE
            } else {
                view.visibility = View.VISIBLE
            }
            tv_dateTime.text = item.dateStr
            tv_input.text = item.indicatorDataStr
            tv_percent.text = item.sameCompareStr
            // A minus sign anywhere, as in "-3.2%", gives green. Text containing 未披露 gets the
            // neutral dark colour, and every other text, including positive values, gets red.
            if (item.sameCompareStr.contains("-")) {
                tv_percent.textColor = ContextCompat.getColor(mContext, R.color.green_00A200)
            } else {
                if (item.sameCompareStr.contains("未披露")) {
                    tv_percent.textColor = ContextCompat.getColor(mContext, R.color.color_222222)
                } else {
                    tv_percent.textColor = ContextCompat.getColor(mContext, R.color.red_FA2820)
                }
            }
        } catch (e: Exception) {
            // Any exception during binding is only printed, so the row keeps whatever was set
            // before the failure.
            e.printStackTrace()
        }
    }

}
