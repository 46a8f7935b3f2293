/*
 * Binds one fund-product row: the name, the fund code, the one-month ratio and a risk label. The
 * ratio view caches its original colours in a view tag the first time it is bound. An empty ratio
 * can then show "--" in those colours even after the view was tinted for an earlier row.
 * Exceptions during binding are caught and printed.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.main.bean.FundProductSortListBean

import org.jetbrains.anko.textColor

class FundproductTypeAdapter(context: Context) :
    BaseQuickAdapter<FundProductSortListBean, BaseViewHolder>(R.layout.item_type_fundproduct, null) {

    override fun convert(helper: BaseViewHolder, item: FundProductSortListBean) {
        try {
            var tv_fund_name = helper.getView<TextView>(R.id.tv_fund_name)
            var tv_month_rate = helper.getView<TextView>(R.id.tv_rat_1)
            // The tag is set only when none exists, which is before this view is ever tinted.
            if (tv_month_rate.getTag(R.id.tv_rat_1) == null) tv_month_rate.setTag(R.id.tv_rat_1, tv_month_rate.textColors)
            var tv_sub = helper.getView<TextView>(R.id.tv_managerName)
            var tv_rick = helper.getView<TextView>(R.id.tv_rick)

            tv_fund_name.text = item.fundName

            if (!TextUtils.isEmpty(item.ratioMonthOne)) {
                // For example, "-0.8%" is shown as is in green, while "1.2%" becomes "+1.2%" in
                // red.
                if (item.ratioMonthOne.contains("-")) {
                    tv_month_rate.text = item.ratioMonthOne
                    tv_month_rate.textColor = ContextCompat.getColor(context, R.color.green_00A200)
                } else {
                    tv_month_rate.text = "+" + item.ratioMonthOne
                    tv_month_rate.textColor = ContextCompat.getColor(context, R.color.red_FA2820)
                }
            } else {
                tv_month_rate.text = "--"
                tv_month_rate.setTextColor(tv_month_rate.getTag(R.id.tv_rat_1) as ColorStateList)
            }
            // When hundredFund is true, the 百亿基金 label follows the risk text after " / ", or
            // stands alone when fundRisk is empty.
            if (item.hundredFund) {
                if (item.fundRisk.length>0){
                    tv_rick.text = item.fundRisk+" / 百亿基金"
                }else{
                    tv_rick.text = "百亿基金"

                }
            } else {
                tv_rick.text = item.fundRisk
            }
            // The fund code is written into the view with id tv_managerName.
            tv_sub.setText(item.fundCode)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
