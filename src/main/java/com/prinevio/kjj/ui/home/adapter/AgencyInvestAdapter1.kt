/*
 * Binds InvestEventBean entries into rows of the item_agencyinvest_organize1 layout, showing
 * company, amount, round and a date reformatted through DateUtil.timeToNewType with formatType2.
 * The logo loads through Glide, with ic_no_head shown on error; without a logo, a text badge built
 * from the company name shows instead. Exceptions while binding are caught and printed. A tap,
 * debounced by DeviceUtils.isFastDoubleClick, requests the company detail.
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

class AgencyInvestAdapter1(var mContext: Context) : BaseQuickAdapter<InvestEventBean, BaseViewHolder>(R.layout.item_agencyinvest_organize1) {

    override fun convert(helper: BaseViewHolder, item: InvestEventBean) {
        val lin_item = helper.getView<LinearLayout>(R.id.lin_item)
        val img_company = helper.getView<CircleImageView>(R.id.img_company)
        val tv_first = helper.getView<TextView>(R.id.tv_first)
        val tv_investname = helper.getView<TextView>(R.id.tv_investname)
        val tv_invest2 = helper.getView<TextView>(R.id.tv_invest2)
        val tv_time = helper.getView<TextView>(R.id.tv_time)
        val tv_invest = helper.getView<TextView>(R.id.tv_invest)
        val lin_bottom = helper.getView<View>(R.id.line_bottom)
        // The divider under the last data item is hidden but keeps its space. Both branches run
        // because views are recycled.
        if (helper.layoutPosition == data.size - 1) {
            lin_bottom.visibility = View.INVISIBLE
        } else {
            lin_bottom.visibility = View.VISIBLE
        }
        try {
            tv_investname.setText(item.company)
            tv_invest2.setText(item.money)
            tv_time.setText(DateUtil.timeToNewType(item.investDate, DateUtil.formatType2))
            tv_invest.setText(item.round)
            // After this branch, exactly one of the logo view and the letter badge is visible,
            // whichever applies to this item.
            if (!TextUtils.isEmpty(item.companyLogo)) {
                img_company.visibility = View.VISIBLE
                tv_first.visibility = View.GONE
                Glide.with(this.context).load(item.companyLogo).error(R.mipmap.ic_no_head)
                        .into(img_company)
            } else {
                img_company.visibility = View.GONE
                tv_first.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(item.company)) {
                    // A null or empty company skips the badge text. Longer names are cut to four
                    // characters, so a six-character name passes only its first four.
                    if (item.company.length > 4) {
                        TextViewUtil.setTextBackColor1(tv_first,
                                item.company.substring(0, 4), 13);
                    } else {
                        TextViewUtil.setTextBackColor1(tv_first, item.company, 13);
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // The listener is replaced on each bind, so it captures this row's item.
        lin_item.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                BehaviorRequest.requestCompanyDetail(mContext, item.company, item.infoId)
            }
        }
    }
}
