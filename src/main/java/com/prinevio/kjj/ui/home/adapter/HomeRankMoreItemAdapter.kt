/*
 * Binds each CompanyDetailSentenceBean into the same item_headline_detail row layout used for
 * stock lists, showing name, code, latest price and market value. The change value chg sets both
 * the sign prefix and a colour, which is applied to the change text and the price text together.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

import com.base.commonlibrary.utils.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean

class HomeRankMoreItemAdapter(mContext: Context) :BaseQuickAdapter<CompanyDetailSentenceBean,BaseViewHolder>(R.layout.item_headline_detail,null) {
    var mContext : Context
    init {
        this.mContext = mContext
    }

    override fun convert(helper: BaseViewHolder, item: CompanyDetailSentenceBean) {
        val linear_click_to_stock = helper.getView<LinearLayout>(R.id.linear_click_to_stock)
        val tv_stock_title = helper.getView<TextView>(R.id.tv_stock_title)
        val tv_stock_number = helper.getView<TextView>(R.id.tv_stock_number)
        val tv_netvalue = helper.getView<TextView>(R.id.tv_netvalue)
        val tv_rise = helper.getView<TextView>(R.id.tv_rise)
        val tv_total_price = helper.getView<TextView>(R.id.tv_total_price)

        tv_stock_title.text = item.stockName
        tv_stock_number.text = item.stockCode
        tv_netvalue.text = item.newPrice.toString()
        // Market value is turned into a string and left to Utils.setMoneyNoYuan to write into the
        // total-price view.
        Utils.setMoneyNoYuan(tv_total_price,item.marketValue.toString())
        // A chg of -0.8 shows "-0.8%" with both price and change green, while zero or above gets a
        // "+" prefix and red. Both views are coloured in every branch because recycled rows keep
        // their old colours.
        if(item.chg < 0){
            tv_rise.text = item.chg.toString() + "%"
            tv_rise.setTextColor(context.resources.getColor(R.color.green_00A200))
            tv_netvalue.setTextColor(context.resources.getColor(R.color.green_00A200))
        }else{
            tv_rise.text = "+"+item.chg + "%"
            tv_rise.setTextColor(context.resources.getColor(R.color.red_ff1a17))
            tv_netvalue.setTextColor(context.resources.getColor(R.color.red_ff1a17))
        }
    }
}
