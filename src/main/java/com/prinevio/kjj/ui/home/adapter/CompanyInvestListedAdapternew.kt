/*
 * Binds InvestCompanyBean into item_invest_company_new cells. Each cell shows the name, code, one
 * share ratio with its label, and the price and change, whose colour and arrow icon follow the
 * sign of chg. Margins depend on the cell's position in the list. Tapping a cell opens company
 * details by stockCode. Unlike CompanyInvestListedAdapter, it has no logo, no divider and no
 * child-click ids.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.dp2px
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.mikephil.charting.utils.NumberUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.InvestCompanyBean
import com.prinevio.kjj.utils.BehaviorRequest

class CompanyInvestListedAdapternew(var mContext: Context) :
    BaseQuickAdapter<InvestCompanyBean, BaseViewHolder>(R.layout.item_invest_company_new) {

    override fun convert(helper: BaseViewHolder, item: InvestCompanyBean) {
        val ll_content: LinearLayout = helper.getView(R.id.ll_content)
        val params = ll_content.layoutParams as LinearLayout.LayoutParams

        val tv_itemname: TextView = helper.getView(R.id.tv_itemname)
        val tv_itemtag: TextView = helper.getView(R.id.tv_itemtag)
        val tv_itemRateTag: TextView = helper.getView(R.id.tv_itemRateTag)
        val tv_ratio: TextView = helper.getView(R.id.tv_ratio)

        val tv_stockPrice: TextView = helper.getView(R.id.tv_stockPrice)
        val tv_uprate: TextView = helper.getView(R.id.tv_uprate)
        val iv_upRate: ImageView = helper.getView(R.id.iv_upRate)


        // The when checks its branches in order, so with a single item, position 0 takes the first
        // branch and gets no right margin. Example: with 4 items, position 0 gets a 10dp left
        // margin, position 3 a 10dp right margin, and positions 1 and 2 a right margin of 5. dp2px
        // converts the 10dp values through context, while the 5 goes to setMargins unconverted, in
        // pixels.
        when (helper.layoutPosition) {
            0 //首项左边距10dp
            -> params.setMargins(dp2px(context, 10f), 0, 0, 0)
            data.size - 1 //末项右边距10dp
            -> params.setMargins(0, 0, dp2px(context, 10f), 0)
            else //右边距5
            -> params.setMargins(0, 0, 5, 0)
        }

        tv_itemname.text = item.stockName
        tv_itemtag.text = item.stockCode

        // allRatio is preferred over ccltRatio. When both are empty, the label and ratio are left
        // untouched.
        if (item.allRatio.isNotEmpty()) {//占总股本比例
            tv_itemRateTag.text = "占总股本比"
            tv_ratio.text = NumberUtils.keepPrecision(item.allRatio, 2).toString() + "%"

        } else if (item.ccltRatio.isNotEmpty()) {//占流通股比例
            tv_itemRateTag.text = "占流通股比"
            tv_ratio.text = NumberUtils.keepPrecision(item.ccltRatio, 2).toString() + "%"

        }

        //涨跌幅
        if (item.chg != null) {
            tv_stockPrice.text = item.newPrice
            tv_uprate.text = item.chg

            // An empty chg is still shown as text but changes neither the colours nor the icon. A
            // "-" anywhere selects green with ic_funds_green_down; anything else selects red with
            // ic_funds_red_up.
            if (item.chg.isNotEmpty()) {
                //判断颜色
                if (item.chg.contains("-")) {
                    tv_stockPrice.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.green_00A200
                        )
                    )
                    tv_uprate.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.green_00A200
                        )
                    )
                    iv_upRate.setImageResource(R.mipmap.ic_funds_green_down)
                } else {
                    tv_stockPrice.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.red_FA2820
                        )
                    )
                    tv_uprate.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.red_FA2820
                        )
                    )
                    iv_upRate.setImageResource(R.mipmap.ic_funds_red_up)
                }
            }

        }


        ll_content.setOnClickListener {
            // Taps are ignored while DeviceUtils.isFastDoubleClick() returns true.
            if (!DeviceUtils.isFastDoubleClick()) {
                BehaviorRequest.requestCompanyDetail2(
                    context,
                    item.stockCode
                )
            }
        }

    }


}
