/*
 * Binds each EquityItemBean of a payment history list into an item_equity_pay_history row. convert
 * first looks up the eight views, then picks the icon, title and description from rightsType, and
 * then fills in the count, times, payment method and price. All the binding runs inside one try
 * block. If any step throws, the error is printed and the views after that step keep what a
 * recycled holder last showed.
 */
package com.prinevio.kjj.ui.usertwopage.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.usertwopage.bean.EquityItemBean

class EquityPayHistoryAdapter(context: Context) :
    BaseQuickAdapter<EquityItemBean, BaseViewHolder>(R.layout.item_equity_pay_history) {
    private var type = 0
    override fun convert(helper: BaseViewHolder, item: EquityItemBean) {
        val iv_status = helper.getView<ImageView>(R.id.iv_status)
        val tv_title = helper.getView<TextView>(R.id.tv_title)
        val tv_desc = helper.getView<TextView>(R.id.tv_desc)
        val tv_times = helper.getView<TextView>(R.id.tv_times)
        val tv_paytime = helper.getView<TextView>(R.id.tv_paytime)
        val tv_validtime = helper.getView<TextView>(R.id.tv_validtime)
        val tv_paytype = helper.getView<TextView>(R.id.tv_paytype)
        val tv_price = helper.getView<TextView>(R.id.tv_price)

        try {
            //rightsType    integer($int32) 权益类型 0:基础 1:专业
            if (item.rightsType == 1) {
                iv_status.setImageResource(R.mipmap.ic_myequity_red)
                tv_title.text = "专业版服务套餐"
                tv_desc.text = "可用于所有数据报告服务"
            } else {
                iv_status.setImageResource(R.mipmap.ic_myequity_yellow)
                tv_title.text = "基础版服务套餐"
                tv_desc.text = "仅限基础版报告服务"
            }

            // The count is joined straight onto the unit character, so a totalTimes of 5 shows as
            // "5次".
            tv_times.text = item.totalTimes.toString() + "次"
            tv_paytime.text = item.payTime
            tv_validtime.text = item.validityTime
            // Only payType 1 gets the first label. Any other value, including one added later,
            // shows the second label.
            if (item.payType == 1) {
                tv_paytype.text = "支付宝支付"
            } else {
                tv_paytype.text = "微信支付"
            }
            // The price is appended as its own toString gives it, with no rounding or formatting,
            // after the currency sign.
            tv_price.text = "￥" + item.rightsPrice.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setType(types: Int) {
        type = types
    }

}
