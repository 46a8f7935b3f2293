/*
 * Binds InvestCompanyBean into item_invest_company rows. Each row shows the stock name and code,
 * one shareholding ratio with its label, the latest price and change coloured by sign, and either
 * a Glide-loaded logo or a generated text badge when there is no logo URL. The init block
 * registers iv_optional as a child-click view so that the library routes its taps to the host's
 * listener. Tapping the row opens company details by stockCode.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.base.commonlibrary.utils.DeviceUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.mikephil.charting.utils.NumberUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.InvestCompanyBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.views.CircleImageView

class CompanyInvestListedAdapter(var mContext: Context) :
    BaseQuickAdapter<InvestCompanyBean, BaseViewHolder>(R.layout.item_invest_company) {

    init {
        // Once registered, taps on iv_optional are handed by BaseQuickAdapter to whatever
        // OnItemChildClickListener the host sets; convert gives that view no listener of its own.
        addChildClickViewIds(R.id.iv_optional)
    }

    override fun convert(helper: BaseViewHolder, item: InvestCompanyBean) {
        val ll_content: LinearLayout = helper.getView(R.id.ll_content)
        val params = ll_content.layoutParams as LinearLayout.LayoutParams

        val iv_companyImg: CircleImageView = helper.getView(R.id.iv_companyImg)

        val tv_nocompanyImg: TextView = helper.getView(R.id.tv_nocompanyImg)

        val tv_itemname: TextView = helper.getView(R.id.tv_itemname)
        val tv_itemtag: TextView = helper.getView(R.id.tv_itemtag)
        val tv_itemRateTag: TextView = helper.getView(R.id.tv_itemRateTag)
        val tv_ratio: TextView = helper.getView(R.id.tv_ratio)

        val view_line: View = helper.getView(R.id.line_bottom)
        val tv_stockPrice: TextView = helper.getView(R.id.tv_stockPrice)
        val tv_uprate: TextView = helper.getView(R.id.tv_uprate)
        val iv_upRate: ImageView = helper.getView(R.id.iv_upRate)
        val iv_optional: ImageView = helper.getView(R.id.iv_optional)


        // Only the last row hides its bottom divider, and INVISIBLE keeps the divider's space so
        // every row stays the same height. Example: with 5 items, position 4 hides the line and
        // positions 0 to 3 show it.
        if (helper.layoutPosition == data.size - 1) {
            view_line.visibility = View.INVISIBLE
        } else {
            view_line.visibility = View.VISIBLE
        }


        tv_itemname.text = item.stockName
        tv_itemtag.text = item.stockCode

        // allRatio takes priority over ccltRatio. If both are empty, neither the label nor the
        // ratio text is set here. Example: a non-empty allRatio gives the label "占总股本比" and the
        // value from keepPrecision(allRatio, 2) followed by "%".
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
            }
        }


        if (!TextUtils.isEmpty(item.logo)) {
            iv_companyImg.visibility = View.VISIBLE
            tv_nocompanyImg.visibility = View.GONE
            // The logo view was made visible just above; error() swaps in ic_no_head if the load
            // fails.
            Glide.with(context).load(item.logo)
                .error(R.mipmap.ic_no_head).into(iv_companyImg)

        } else {
            iv_companyImg.visibility = View.GONE
            tv_nocompanyImg.visibility = View.VISIBLE
            // The text badge is built by TextViewUtil.setTextBackColor1 from stockName with 13,
            // and only when stockName is non-empty.
            if (!TextUtils.isEmpty(item.stockName)) {
                TextViewUtil.setTextBackColor1(tv_nocompanyImg, item.stockName, 13)
            }

        }

        ll_content.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                // The row tap uses stockCode, not the name, to ask for company details, and taps
                // are dropped whenever DeviceUtils.isFastDoubleClick() returns true.
                BehaviorRequest.requestCompanyDetail2(
                    context,
                    item.stockCode
                )
            }
        }

    }


}
