/*
 * Binds each StockBean to an item_headline_detail row, filling name, code, latest price and
 * volume, then showing the change percentage coloured by its sign. The adapter starts with no
 * list, and the base adapter calls convert for each visible position once data is supplied.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

import com.base.commonlibrary.utils.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.StockBean

// 底部详情的适配器  个体页
class HeadlineDetailStockAdapter(context: Context) : BaseQuickAdapter<StockBean, BaseViewHolder>(
    R.layout.item_headline_detail, null as MutableList<StockBean>?
) {

    override fun convert(helper: BaseViewHolder, item: StockBean) {
        val linear_click_to_stock = helper.getView<LinearLayout>(R.id.linear_click_to_stock)
        val stockName = helper.getView<TextView>(R.id.tv_stock_title)
        val stockNumber = helper.getView<TextView>(R.id.tv_stock_number)
        val stockPrice = helper.getView<TextView>(R.id.tv_netvalue)
        val value = helper.getView<TextView>(R.id.tv_rise)
        val totalPrice = helper.getView<TextView>(R.id.tv_total_price)

        stockName.text = item.stockName
        stockNumber.text = item.stockCode
        stockPrice.text = item.newPrice.toString()
        // Volume is turned into a string and left to Utils.setMoneyNoYuan to write into the
        // total-price view.
        Utils.setMoneyNoYuan(totalPrice, item.volumn.toString())
        // Zero counts as a rise, so only a negative zdf turns green. Its own toString already
        // carries the minus sign, so only the other branch adds "+": a value of -1.5 shows "-1.5%"
        // and 2.5 shows "+2.5%".
        if (item.zdf < 0) {
            value.text = item.zdf.toString() + "%"
            value.setTextColor(context.resources.getColor(R.color.green_00A200))
        } else {
            value.text = "+" + item.zdf + "%"
            value.setTextColor(context.resources.getColor(R.color.red_ff1a17))
        }
    }
}
