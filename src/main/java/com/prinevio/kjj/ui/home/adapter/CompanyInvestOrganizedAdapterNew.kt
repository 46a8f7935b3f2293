/*
 * Binds one stock row per InvestOrganizeCompanyBean: an investor title, stock name and code, a
 * price and change tinted by direction, up to two holding-agency sub-rows, and either a logo image
 * or a text avatar. For each row, convert looks up its views by id, then fills them inside a try
 * block. If an exception is thrown there, the rest of that row is not filled and the error is only
 * printed. The whole-row click listener is set after the catch, so every row gets it. Clicks pass
 * agency names or the stock code to BehaviorRequest, and each one is first filtered by
 * DeviceUtils.isFastDoubleClick.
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
import com.prinevio.kjj.ui.home.bean.InvestOrganizeCompanyBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.ImgUtil
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.views.CircleImageView

/**
 * mContext is used for colors and Glide loads, while the click handlers below use the adapter's
 * own context.
 */
class CompanyInvestOrganizedAdapterNew (var mContext: Context) :
    BaseQuickAdapter<InvestOrganizeCompanyBean, BaseViewHolder>(R.layout.item_invest_organize_new) {
    override fun convert(
        helper: BaseViewHolder,
        item: InvestOrganizeCompanyBean
    ) {

        val itemLayout = helper.getView<LinearLayout>(R.id.ll_itemcontent)
        val itemContent1 = helper.getView<LinearLayout>(R.id.ll_itemcontent1)
        val itemContent2 = helper.getView<LinearLayout>(R.id.ll_itemcontent2)
        val ivLogo = helper.getView<CircleImageView>(R.id.ic_head)
        val tvText = helper.getView<TextView>(R.id.ic_head_text)
        val tvStockName = helper.getView<TextView>(R.id.tv_name)
        val tvStockCode = helper.getView<TextView>(R.id.tv_code)
        val tvItemName1 = helper.getView<TextView>(R.id.tv_itemname1)
        val tvItemName2 = helper.getView<TextView>(R.id.tv_itemname2)
        val tvItemRate1 = helper.getView<TextView>(R.id.tv_itemRate1)
        val tvItemRate2 = helper.getView<TextView>(R.id.tv_itemRate2)
        val line_bottom = helper.getView<View>(R.id.line_bottom)
        val investTitle = helper.getView<TextView>(R.id.tv_investTitle)
        val tvNewPrice = helper.getView<TextView>(R.id.tv_newprice)
        val tv_uprate = helper.getView<TextView>(R.id.tv_uprate)
        val iv_upRate = helper.getView<ImageView>(R.id.iv_upRate)
        val iv_itemHead1 = helper.getView<ImageView>(R.id.iv_itemHead1)
        val iv_itemHead2 = helper.getView<ImageView>(R.id.iv_itemHead2)
        // INVISIBLE hides the divider on the last row but keeps its space, so that row is as tall
        // as the others.
        if (helper.layoutPosition == data.size - 1) {
            line_bottom.visibility = View.INVISIBLE
        } else {
            line_bottom.visibility = View.VISIBLE
        }
        try {
            investTitle.text = item.investor
            tvStockName.text = item.stockName
            tvStockCode.text = item.stockCode

            //涨幅设置
            if (item.chg != null) {
                tvNewPrice.text = item.newPrice
                tv_uprate.text = item.chg
                // Any chg that contains a minus sign, such as "-1.25%", counts as a fall and is
                // shown in green with a down arrow. Every other non-empty value, including
                // "0.00%", is shown in red with an up arrow. An empty chg sets neither colors nor
                // arrow.
                if (item.chg.length>0) {
                    if (item.chg.contains("-")) {
                        tvNewPrice.setTextColor(ContextCompat.getColor(mContext, R.color.green_00A200))
                        tv_uprate.setTextColor(ContextCompat.getColor(mContext, R.color.green_00A200))
                        iv_upRate.setImageResource(R.mipmap.ic_funds_green_down)
                    } else {
                        tvNewPrice.setTextColor(ContextCompat.getColor(mContext, R.color.red_FA2820))
                        tv_uprate.setTextColor(ContextCompat.getColor(mContext, R.color.red_FA2820))
                        iv_upRate.setImageResource(R.mipmap.ic_funds_red_up)
                    }
                }
            } else {
                tvNewPrice.text = ""
                tv_uprate.text = ""
                // Clearing the drawable removes the arrow a recycled view may still show from an
                // earlier row.
                iv_upRate.setImageDrawable(null)
            }
            //总资产
            var totalMarketValue=" "
            if(item.totalMarketValue.length>0){
                totalMarketValue= " 总资产"+item.totalMarketValue
            }
            // Only the first two agencies are shown; any entries after index 1 are ignored.
            if (item.agencyList != null && item.agencyList.size > 0) {
                if (item.agencyList.size >= 2) {
                    itemContent1.visibility = View.VISIBLE
                    itemContent2.visibility = View.VISIBLE
                    tvItemName2.text = item.agencyList[1].agencyName
                    //占总股本比
                    var holderRatio1=""
                    if(item.agencyList[1].allRatio.length>0){
                        holderRatio1="占总股本比:"+NumberUtils.keepPrecision(item.agencyList[1].allRatio,2)+"%"
                    }else if(item.agencyList[1].ccltRatio.length>0){
                        holderRatio1="占流通股比:"+NumberUtils.keepPrecision(item.agencyList[1].ccltRatio,2)+"%"
                    }
                    tvItemName2.text = item.agencyList[1].agencyName
                    tvItemRate2.text = holderRatio1+totalMarketValue
                    Glide.with(mContext).load(item.agencyList[1].investerLogo).into(iv_itemHead2)
                } else if (item.agencyList.size == 1) {
                    itemContent1.visibility = View.VISIBLE
                    itemContent2.visibility = View.GONE
                }
                // The first agency is filled here for both the one-agency and the two-or-more
                // case, which is why it sits outside the size branches.
                tvItemName1.text = item.agencyList[0].agencyName
                //占总股本比
                var holderRatio=""
                if(item.agencyList[0].allRatio.length>0){
                    holderRatio="占总股本比:"+NumberUtils.keepPrecision(item.agencyList[0].allRatio,2)+"%"
                }else if(item.agencyList[0].ccltRatio.length>0){
                    holderRatio="占流通股比:"+NumberUtils.keepPrecision(item.agencyList[0].ccltRatio,2)+"%"
                }
                tvItemRate1.text = holderRatio+totalMarketValue
                Glide.with(mContext).load(item.agencyList[0].investerLogo).into(iv_itemHead1)
            } else {
                itemContent1.visibility = View.GONE
                itemContent2.visibility = View.GONE
            }
            // With a logo, ImgUtil gets both views and the stock name. Without one, the text
            // avatar is drawn from the stock name only when that name is non-empty.
            if (!TextUtils.isEmpty(item.logo)) {
                ivLogo.visibility = View.VISIBLE
                tvText.visibility = View.GONE
                ImgUtil.loadImageAndTextview(mContext,item.logo,ivLogo,tvText,item.stockName,14,1)
            } else {
                ivLogo.visibility = View.GONE
                tvText.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(item.stockName)) {
                    TextViewUtil.setTextBackColor1(tvText,item.stockName,14)
                }
            }
            // The agency list is indexed when the tap happens. itemContent2 is visible only when
            // there are at least two agencies, so index 1 exists whenever it can be tapped.
            itemContent1.setOnClickListener(View.OnClickListener {
                if(!DeviceUtils.isFastDoubleClick()){
                     // 点击事件处理逻辑
                    BehaviorRequest.requestCompanyDetail1(context, item.agencyList[0].agencyName)
                }
            })
            itemContent2.setOnClickListener(View.OnClickListener {
                if(!DeviceUtils.isFastDoubleClick()){
                    // 点击事件处理逻辑
                    BehaviorRequest.requestCompanyDetail1(context, item.agencyList[1].agencyName)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This is set outside the try, so tapping the row still opens the company detail even if
        // filling the row threw.
        itemLayout.setOnClickListener(View.OnClickListener {
            if(!DeviceUtils.isFastDoubleClick()){
                // 点击事件处理逻辑
                BehaviorRequest.requestCompanyDetail2(context, item.stockCode)
            }
        })
    }
}
