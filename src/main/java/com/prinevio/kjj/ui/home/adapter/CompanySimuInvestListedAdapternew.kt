/*
 * Binds each investment-institution card in a list whose spacing comes from per-card margins. Each
 * card shows the stock name and code, a holding ratio from the first agency entry, the latest
 * price and change, and opens the company detail on tap. Margins depend on the card's position.
 * Price colour and arrow depend on whether the change text holds a minus sign. Views are reused
 * between calls, so the ratio fields are cleared before being refilled.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.base.commonlibrary.utils.dp2px
import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.mikephil.charting.utils.NumberUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.InvestCompanyBean
import com.prinevio.kjj.ui.home.bean.InvestOrganizeCompanyBean
import com.prinevio.kjj.utils.BehaviorRequest
import org.jetbrains.anko.textColor

//投资机构
class CompanySimuInvestListedAdapternew (var mContext: Context) : BaseQuickAdapter<InvestOrganizeCompanyBean, BaseViewHolder>(R.layout.item_invest_company_new) {

    override fun convert(helper: BaseViewHolder, item: InvestOrganizeCompanyBean) {
        val itemLl = helper.getView<LinearLayout>(R.id.item_ll)
        val stockName = helper.getView<TextView>(R.id.tv_stock_name)
        val stockCode = helper.getView<TextView>(R.id.tv_stock_code)
        val tvRatioTitle = helper.getView<TextView>(R.id.tv_ratio_title)
        val tvRatio = helper.getView<TextView>(R.id.tv_ratio)
        val tvPrice = helper.getView<TextView>(R.id.tv_price)
        val tvRate = helper.getView<TextView>(R.id.tv_uprate)
        val ivRate = helper.getView<ImageView>(R.id.iv_upRate)
        val layoutParams = itemLl.layoutParams as LinearLayout.LayoutParams
        val position = helper.layoutPosition

        // when takes the first matching branch. The first card gets a 10dp left margin, the last a
        // 10dp right margin, and the others a right margin of 5 raw pixels rather than dp. With a
        // single item, position 0 matches first, so only the left margin is set.
        when (position) {
            0 ->        // 列表中第一个
                layoutParams.setMargins(dp2px(context,10f), 0, 0, 0)
            data.size-1 ->         //列表中最后一个
                layoutParams.setMargins(0, 0, dp2px(context,10f), 0)

            else ->         //列表中其它项
                layoutParams.setMargins(0, 0, 5, 0)
        }



        stockName.text = item!!.stockName
        stockCode. text  = item!!.stockCode
        tvRatioTitle.text = ""
        tvRatio.text = ""
        if (item.agencyList.isNotEmpty()) {
            var ratio: InvestCompanyBean = item.agencyList[0]
            // The total-share ratio is preferred over the circulating-share ratio. Either one is
            // kept to 2 decimal places and suffixed with %, with a matching title.
            if (ratio.allRatio.isNotEmpty()) {
                tvRatioTitle.text = "占总股本比"
                tvRatio.text = NumberUtils.keepPrecision(ratio.allRatio, 2) + "%"
            } else if (ratio.ccltRatio.isNotEmpty()) {
                tvRatioTitle.text = "占流通股比"
                tvRatio.text = NumberUtils.keepPrecision(ratio.ccltRatio, 2) + "%"
            }
        }

        tvPrice.setText(item.newPrice)
        tvRate.setText(item.chg)
        // Colour comes from the change text alone. Any minus sign, e.g. "-1.25%", gives green
        // price and change text and a down arrow. Anything else, including "0.00%", gives red and
        // an up arrow. A null or empty change skips this step entirely.
        if (item.chg != null) {
            if (item.chg.length > 0) {
                if (item.chg.contains("-")) {
                    //绿色
                    tvPrice.textColor = ContextCompat.getColor(mContext, R.color.green_00A200)
                    tvRate.textColor = ContextCompat.getColor(mContext, R.color.green_00A200)
                    ivRate.setImageResource(R.mipmap.ic_funds_green_down)
                } else {
                    //红色
                    tvPrice.textColor = ContextCompat.getColor(mContext, R.color.red_FA2820)
                    tvRate.textColor = ContextCompat.getColor(mContext, R.color.red_FA2820)
                    ivRate.setImageResource(R.mipmap.ic_funds_red_up)
                }
            }
        }

        // The detail request is built with the adapter's constructor context mContext.
        itemLl.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()){
                BehaviorRequest.requestCompanyDetail2(mContext, item.stockCode)
            }
        }
    }
}
