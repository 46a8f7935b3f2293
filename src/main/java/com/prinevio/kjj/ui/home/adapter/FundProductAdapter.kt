/*
 * Binds one fund-product row per ChildrenDTO, showing the name, code, position ratio, net value
 * and the daily change. The change is signed and colored by a '-' test on its text. The change
 * view's original text colors are cached in its tag on first bind, so that rows without a change
 * can go back to the layout color after recycling.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.ProductImportantFundBean

/**
 * @Description: 基金产品
 */
class FundProductAdapter(mContext: Context) : BaseQuickAdapter<ProductImportantFundBean.ChildrenDTO,
        BaseViewHolder>(R.layout.item_fundproduct_bottom, null) {

    /**
     * Stored but not read in the binding below, which uses the library's context property for
     * colors.
     */
    var mContext = mContext

    /**
     * The position ratio falls back to "--" when empty, and the net value is printed through
     * toString.
     */
    override fun convert(helper: BaseViewHolder, item: ProductImportantFundBean.ChildrenDTO) {

        val llMain: LinearLayout = helper.getView(R.id.ll_main)
        val tvManageName: TextView = helper.getView(R.id.tv_manageName)
        val tvFundCode: TextView = helper.getView(R.id.tv_fundcode)
        val tvNetValue: TextView = helper.getView(R.id.tv_netvalue)
        val tvNetRate: TextView = helper.getView(R.id.tv_netRate)
        val tvPosition: TextView = helper.getView(R.id.tv_position)
        tvManageName.text = item.fundName
        tvFundCode.text = item.fundCode
        if (!TextUtils.isEmpty(item.positionRatio)) {
            tvPosition.text = item.positionRatio
        } else {
            tvPosition.text = "--"
        }
        //净值
        tvNetValue.text =  item.netValue.toString()
        // The tag is set only once, on the first bind of this view, before any color change, so it
        // holds the layout's original ColorStateList. The cast below relies on nothing else
        // setting this view's tag.
        if (tvNetRate.tag == null) {
            tvNetRate.tag = tvNetRate.textColors
        }
        //涨跌幅
        if (!TextUtils.isEmpty(item.chg)) {
            // For example, "-0.8%" stays green and unchanged, while "1.2%" becomes a red "+1.2%".
            if (item.chg.contains("-")) {
                tvNetRate.text = item.chg
                tvNetRate.setTextColor(context.resources.getColor(R.color.green_00A200))
            } else {
                tvNetRate.text = "+"+item.chg
                tvNetRate.setTextColor(context.resources.getColor(R.color.red_ff1a17))
            }
        } else {
            // An empty or null chg shows "--" in the layout's default color.
            tvNetRate.text = "--"
            tvNetRate.setTextColor(tvNetRate.tag as ColorStateList)
        }
    }
}
