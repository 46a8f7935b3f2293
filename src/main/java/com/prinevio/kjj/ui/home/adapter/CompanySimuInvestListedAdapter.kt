/*
 * Binds each investment-institution row in a RecyclerView list. Each row shows the item's stock
 * name and code, a holding ratio taken from the first entry of its agency list, and either a logo
 * or a coloured name badge. A tap opens the company detail for the stock code. BaseQuickAdapter
 * calls convert once per bound row and reuses row views, so every field that can vary is set or
 * cleared on each call.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.base.commonlibrary.utils.DeviceUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.mikephil.charting.utils.NumberUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.InvestCompanyBean
import com.prinevio.kjj.ui.home.bean.InvestOrganizeCompanyBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.views.CircleImageView

//投资机构
class CompanySimuInvestListedAdapter (var mContext: Context) : BaseQuickAdapter<InvestOrganizeCompanyBean, BaseViewHolder>(R.layout.item_invest_company) {

    override fun convert(helper: BaseViewHolder, item: InvestOrganizeCompanyBean) {
        val itemLl = helper.getView<LinearLayout>(R.id.item_ll)
        val headImage = helper.getView<CircleImageView>(R.id.head_image)
        val headName = helper.getView<TextView>(R.id.head_name)
        val stockName = helper.getView<TextView>(R.id.tv_stock_name)
        val stockCode = helper.getView<TextView>(R.id.tv_stock_code)
        val tvRatioTitle = helper.getView<TextView>(R.id.tv_ratio_title)
        val tvRatio = helper.getView<TextView>(R.id.tv_ratio)
        val tvLineBottom = helper.getView<View>(R.id.line_bottom)
        val layoutParams = itemLl.layoutParams as LinearLayout.LayoutParams


        // Only the last row hides its bottom divider, and INVISIBLE keeps the divider's space.
        // With 3 items, position 2 hides it while positions 0 and 1 show it.
        if (helper.layoutPosition == data.size - 1) {
            tvLineBottom.visibility = View.INVISIBLE
        } else {
            tvLineBottom.visibility = View.VISIBLE
        }


        stockName.text = item.stockName
        stockCode.text = item.stockCode
        // Cleared first so a reused row shows no stale ratio when the item has no agency entries
        // or neither ratio is filled.
        tvRatioTitle.text = ""
        tvRatio.text = ""
        if (item.agencyList.isNotEmpty()) {
            var ratio: InvestCompanyBean = item.agencyList[0]
            // The total-share ratio wins over the circulating-share ratio. Either one is formatted
            // with keepPrecision to 2 and gets a % suffix, and each sets its own title.
            if (ratio.allRatio.isNotEmpty()) {
                tvRatioTitle.text = "占总股本比"
                tvRatio.text = NumberUtils.keepPrecision(ratio.allRatio, 2) + "%"
            } else if (ratio.ccltRatio.isNotEmpty()) {
                tvRatioTitle.text = "占流通股比"
                tvRatio.text = NumberUtils.keepPrecision(ratio.ccltRatio, 2) + "%"
            }
        }

        //设置头像 带颜色
        if (!TextUtils.isEmpty(item.logo)) {
            // With a logo, the image is shown, falls back to the default head on error, and the
            // text badge is hidden. Without one it is the reverse, and the badge is drawn from the
            // stock name only when that name is non-empty.
            headImage.visibility=View.VISIBLE
            headName.visibility=View.GONE
            Glide.with(context)
                .load(item.logo)
                .error(R.mipmap.ic_no_head)
                .into(headImage)
        } else {
            headImage.visibility=View.GONE
            headName.visibility=View.VISIBLE
            if (!TextUtils.isEmpty(item.stockName)) {
                TextViewUtil.setTextBackColor1(headName,item.stockName,13)
            }
        }

        itemLl.setOnClickListener {
            // Taps that isFastDoubleClick judges too quick are dropped, so the detail request
            // fires once per deliberate tap.
            if (!DeviceUtils.isFastDoubleClick()){
                BehaviorRequest.requestCompanyDetail2(context, item.stockCode)
            }
        }
    }



}
