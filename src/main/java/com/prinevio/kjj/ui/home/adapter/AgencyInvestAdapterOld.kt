/*
 * Binds InvestEventBean entries into rows of the item_agencyinvest_organize_old layout. Each row
 * shows company, amount, round and a reformatted invest date, and the divider under the last item
 * is hidden. The avatar is either the Glide-loaded companyLogo or a text badge built from the
 * company name. Binding errors are caught and printed, and a debounced tap requests the company
 * details with the item's name and infoId.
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
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.InvestEventBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.views.CircleImageView

class AgencyInvestAdapterOld(var mContext: Context) : BaseQuickAdapter<InvestEventBean, BaseViewHolder>(R.layout.item_agencyinvest_organize_old) {

    override fun convert(helper: BaseViewHolder, item: InvestEventBean) {
        val lin_item = helper.getView<LinearLayout>(R.id.lin_item)
        val img_company = helper.getView<CircleImageView>(R.id.img_company)
        val tv_first = helper.getView<TextView>(R.id.tv_first)
        val tv_investname = helper.getView<TextView>(R.id.tv_investname)
        val tv_invest2 = helper.getView<TextView>(R.id.tv_invest2)
        val tv_time = helper.getView<TextView>(R.id.tv_time)
        val tv_invest = helper.getView<TextView>(R.id.tv_invest)
        val lin_bottom = helper.getView<View>(R.id.line_bottom)
        // With data of size 3, only position 2 sets the divider INVISIBLE. The else restores it on
        // recycled views.
        if (helper.layoutPosition == data.size - 1) {
            lin_bottom.visibility = View.INVISIBLE
        } else {
            lin_bottom.visibility = View.VISIBLE;
        }
        try {
            tv_investname.setText(item.company)
            tv_invest2.setText(item.money)
            tv_time.setText(DateUtil.timeToNewType(item.investDate, DateUtil.formatType2))
            tv_invest.setText(item.round)
            if (!TextUtils.isEmpty(item.companyLogo)) {
                img_company.visibility = View.VISIBLE
                tv_first.visibility = View.GONE
                Glide.with(this.context).load(item.companyLogo).error(R.mipmap.ic_no_head)
                        .into(img_company)
            } else {
                img_company.visibility = View.GONE
                tv_first.visibility = View.VISIBLE
                // Copying company into a local lets the null check and the length check read the
                // same value. A name over four characters is cut to its first four, so a
                // five-character name passes characters 0 to 3.
                val company = item.company;
                if (company != null && company.length > 4) {
                    TextViewUtil.setTextBackColor1(tv_first,
                            company.substring(0, 4), 13);
                } else {
                    TextViewUtil.setTextBackColor1(tv_first, company, 13);
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // The tap passes item.company and item.infoId as they stand. Rapid repeat taps are dropped
        // by the fast-double-click check.
        lin_item.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                BehaviorRequest.requestCompanyDetail(mContext, item.company, item.infoId)
            }
        }
    }
}
