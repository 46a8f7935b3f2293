/*
 * Binds fund-manager rows from CompanyFundManagerBean: name, years in the job, and the current
 * best return tinted by sign. It hides the divider under the last row. Tapping a row passes infoId
 * to BehaviorRequest.requestPeopleDetail after the fast-double-click filter.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.CompanyFundManagerBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.dayToYear

class CompanyManagerAdapter(context: Context) :
    BaseQuickAdapter<CompanyFundManagerBean, BaseViewHolder>(R.layout.item_company_manager) {


    override fun convert(helper: BaseViewHolder, item: CompanyFundManagerBean) {
        val itemLayout = helper.getView<LinearLayout>(R.id.ll_itemcontent)
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val tvJobyear = helper.getView<TextView>(R.id.tv_jobyear)
        val tvRepay = helper.getView<TextView>(R.id.tv_repay)
        val line_bottom = helper.getView<View>(R.id.line_bottom)
        if (helper.layoutPosition == data.size - 1) {
            line_bottom.visibility = View.INVISIBLE
        } else {
            line_bottom.visibility = View.VISIBLE
        }
        tvName.text = item.name
        // How tenure is shown depends on infoId. If it contains "baseFund", workTotalDays is
        // converted with dayToYear. Otherwise the value is shown as is with 年 added, so "5"
        // becomes "5年". An empty value shows "--".
        if (item.workTotalDays.length > 0) {
            // yearDays is computed in both branches but used only in the baseFund branch.
            var yearDays = dayToYear(item.workTotalDays)
            if (item.infoId.contains("baseFund")) {
                tvJobyear.text = yearDays
            } else {
                tvJobyear.text = item.workTotalDays + "年"
            }
        } else {
            tvJobyear.text = "--"
        }
        // A value containing "-" is shown unchanged in green. Any other non-empty value gets a
        // plus sign and is shown in red, so "12.5%" becomes "+12.5%". Null or empty shows "--".
        if (!TextUtils.isEmpty(item.nowBestRepay)) {
            if (item.nowBestRepay.contains("-")) {
                tvRepay.text = item.nowBestRepay
                tvRepay.setTextColor(context.getResources().getColor(R.color.green_00A200))
            } else {
                tvRepay.text = "+" + item.nowBestRepay
                tvRepay.setTextColor(context.getResources().getColor(R.color.red_ff1a17))
            }
        } else {
            tvRepay.text = "--"
        }
        itemLayout.setOnClickListener(View.OnClickListener {
            if(!DeviceUtils.isFastDoubleClick()){
                // 点击事件处理逻辑
                BehaviorRequest.requestPeopleDetail(context, item.infoId)
            }
        })

    }


}
