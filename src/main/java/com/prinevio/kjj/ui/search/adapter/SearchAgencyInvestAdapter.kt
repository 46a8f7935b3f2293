/*
 * Binds StockListBean rows into a horizontal-style search strip: each row shows stock name, code
 * and holding percentage, and a tap opens the company detail for the row's infoId. The text
 * binding sits inside a try/catch, so a failing item only prints a stack trace. The click listener
 * is attached outside that guard, so every row gets one even when the text binding fails.
 */
package com.prinevio.kjj.ui.search.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.mikephil.charting.utils.NumberUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.search.bean.StockListBean
import com.prinevio.kjj.utils.BehaviorRequest

class SearchAgencyInvestAdapter(context: Context) :
    BaseQuickAdapter<StockListBean, BaseViewHolder>(R.layout.search_item_company_invest) {

    override fun convert(helper: BaseViewHolder, item: StockListBean) {
        val layout = helper.getView<LinearLayout>(R.id.ll_search_layout)
        val tv_stock_name = helper.getView<TextView>(R.id.tv_persion_name)
        val tv_stock_code = helper.getView<TextView>(R.id.tv_stock_code)
        val tv_hold_persent = helper.getView<TextView>(R.id.tv_hold_persent)

        // Only the first row gets a 40 px left margin. The else branch resets the margin to 0
        // because recycled holders keep the layout params of the row they showed before.
        if (helper.adapterPosition == 0) {
            val params = layout.layoutParams as RecyclerView.LayoutParams
            params.leftMargin = 40
        } else {
            val params = layout.layoutParams as RecyclerView.LayoutParams
            params.leftMargin = 0
        }

        try {
            tv_stock_name.text = item.stockName
            tv_stock_code.text = item.stockCode
            // A null or empty ratio clears the percentage view; otherwise it shows two
            // decimals followed by "%".
            if (!TextUtils.isEmpty(item.allRatio)) {

                tv_hold_persent.text = NumberUtils.keepPrecision(item.allRatio, 2) + "%"

            } else {
                tv_hold_persent.text = ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        layout.setOnClickListener {
            // The fast-double-click check drops repeated taps, so one tap sends one company-detail
            // request. That request is passed an empty second argument and the row's infoId.
            if (!DeviceUtils.isFastDoubleClick()) {
                BehaviorRequest.requestCompanyDetail(context, "", item.infoId)
            }
        }
    }
}
