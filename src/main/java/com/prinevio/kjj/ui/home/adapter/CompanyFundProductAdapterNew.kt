/*
 * Renders FundBean rows into item_company_fundproduct_new, adding an up or down arrow beside the
 * change figure. It also routes taps to detail screens by the kind encoded in infoId. setTypes
 * stores the period, and convert reads it on each bind to pick the one-year or one-month change
 * and the matching label. The click listener built in convert dispatches on infoId substrings to
 * BehaviorRequest or to one of two activities.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.CompanyBrokerAndBankDetailActivity
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.ui.home.bean.FundBean
import com.prinevio.kjj.utils.BehaviorRequest

class CompanyFundProductAdapterNew(var mContext: Context) :
    BaseQuickAdapter<FundBean, BaseViewHolder>(R.layout.item_company_fundproduct_new) {
    /**
     * 1 selects the one-year change and hides the fund code; any other value, including the
     * default 0, selects the one-month change and shows the code.
     */
    private var types=0

    /**
     * The stored value takes effect on the next bind of each row, not on rows already drawn.
     */
    fun setTypes(type: Int) {
        types = type
    }

    override fun convert(helper: BaseViewHolder, item: FundBean) {
        val llContent = helper.getView<LinearLayout>(R.id.ll_content)
        val fundName = helper.getView<TextView>(R.id.tv_fundName)
        val fundCode = helper.getView<TextView>(R.id.tv_fundCode)
        val fundRisk = helper.getView<TextView>(R.id.tv_fundRisk)
        val title_data = helper.getView<TextView>(R.id.title_data)
        val tv_data = helper.getView<TextView>(R.id.tv_data)
        val iv_upRate = helper.getView<ImageView>(R.id.iv_upRate)
        val margins = helper.getView<View>(R.id.line_bottom)
        // Only the row at the last data position hides its divider, keeping its space; all other
        // rows reset it to visible because views are recycled.
        if(helper.layoutPosition==(data.size-1)){
            margins.visibility = View.INVISIBLE
        }else{
            margins.visibility = View.VISIBLE
        }
        try {
            fundName.text = item.fundName
            var type = ""
            var data = ""
            if (types == 1) {
                data = item.ratioYearOne
                fundCode.visibility = View.GONE
                title_data.text = "近1年涨跌幅"
            } else {
                data = item.ratioMonthOne
                title_data.text = "近1月涨跌幅"
                fundCode.visibility = View.VISIBLE
            }
            fundCode.text = item.fundCode
            // The arrow is made visible here before its image is chosen, because an earlier bind
            // with an empty change may have hidden it.
            if (!TextUtils.isEmpty(data)) {
                iv_upRate.visibility=View.VISIBLE
                // Any "-" in the text counts as a fall. For example, "-1.5%" stays as is with a
                // green down arrow, while "1.5%" is shown as "+1.5%" with a red up arrow.
                if (data.contains("-")) {
                    tv_data.text =data
                    tv_data.setTextColor(context.resources.getColor(R.color.green_00A200))
                    iv_upRate.setImageResource(R.mipmap.ic_funds_green_down)
                } else {
                    tv_data.text ="+"+data
                    tv_data.setTextColor(context.resources.getColor(R.color.red_ff1a17))
                    iv_upRate.setImageResource(R.mipmap.ic_funds_red_up)
                }
            } else {
                // An empty change shows "--" and removes the arrow entirely, so it takes no space.
                tv_data.text = "--"
                iv_upRate.visibility=View.GONE

            }
            if (item.fundType.isNotEmpty()) {
                type = item.fundType
            }
            // The label is the type and risk joined by "/": "A" and "B" give "A/B". An empty risk
            // leaves just the type, and an empty type with risk "B" gives "/B".
            if (!TextUtils.isEmpty(item.fundRisk)) {
                fundRisk.text =type+"/"+ item.fundRisk
            } else {
                fundRisk.text =type
            }
            // Installed on every bind with the current item captured, so recycled rows never open
            // a previous product; rapid repeat taps flagged by DeviceUtils are ignored.
            llContent.setOnClickListener {
                if (DeviceUtils.isFastDoubleClick()) {
                    return@setOnClickListener
                }
                // the product kind is encoded in infoId
                if (item.infoId.isNotEmpty()) {
                    if (item.infoId.contains("baseProduct")) {
                        // For this kind, BehaviorRequest receives the infoId and an empty string
                        // where the other adapter passes the fund code.
                        BehaviorRequest.requestFundDetail(mContext, item.infoId, "")
                    } else if (item.infoId.contains("basePrivetProduct")) {
                        val intent2 = Intent(mContext, SimuProductDetailsActivity::class.java)
                        intent2.putExtra("infoId", item.infoId)
                        intent2.putExtra("code", item.fundCode)
                        mContext.startActivity(intent2)
                    } else if (item.infoId.contains("baseBankProduct")) {
                        val intent2 = Intent(mContext, CompanyBrokerAndBankDetailActivity::class.java)
                        intent2.putExtra("infoId", item.infoId)
                        intent2.putExtra("type", 1)
                        mContext.startActivity(intent2)
                    } else if (item.infoId.contains("baseBrokersProduct")) {
                        val intent2 = Intent(mContext, CompanyBrokerAndBankDetailActivity::class.java)
                        intent2.putExtra("infoId", item.infoId)
                        intent2.putExtra("type", 2)
                        mContext.startActivity(intent2)
                    }
                }
            }
        } catch (e: Exception) {
            // A failure anywhere in the binding is only printed; the row is still shown with
            // whatever fields were set before it.
            e.printStackTrace()
        }


    }

}
