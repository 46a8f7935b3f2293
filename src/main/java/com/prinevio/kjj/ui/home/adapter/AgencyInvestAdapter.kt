/*
 * Binds InvestEventBean entries into investment rows showing company, amount, round and a date
 * reformatted by DateUtil.timeToNewType with formatType2. The avatar slot shows the logo through
 * Glide when companyLogo is non-empty, and otherwise a text badge made from the company name. Any
 * exception while filling the texts or the avatar is caught and printed, so a bad item leaves its
 * row only partly filled. Tapping a row requests the company detail with the item's name and
 * infoId.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.dp2px
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.InvestEventBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.views.CircleImageView

class AgencyInvestAdapter(var mContext: Context) : BaseQuickAdapter<InvestEventBean, BaseViewHolder>(R.layout.item_agencyinvest_organize) {

    override fun convert(helper: BaseViewHolder, item: InvestEventBean) {
        val lin_item = helper.getView<LinearLayout>(R.id.lin_item)
        val img_company = helper.getView<CircleImageView>(R.id.img_company)
        val tv_first = helper.getView<TextView>(R.id.tv_first)
        val tv_investname = helper.getView<TextView>(R.id.tv_investname)
        val tv_invest2 = helper.getView<TextView>(R.id.tv_invest2)
        val tv_time = helper.getView<TextView>(R.id.tv_time)
        val tv_invest = helper.getView<TextView>(R.id.tv_invest)
        val layoutParams = lin_item.layoutParams as LinearLayout.LayoutParams
        // Only the first row gets a 10dp left margin. The else resets it to zero because a
        // recycled row would otherwise keep the margin from an earlier first-row binding.
        if (helper.layoutPosition == 0) {
            layoutParams.setMargins(dp2px(this.context, 10f), 0, 0, 0)
        } else {
            layoutParams.setMargins(0, 0, 0, 0)
        }
        try {
            tv_investname.text = item.company
            tv_invest2.text = item.money
            tv_time.text = DateUtil.timeToNewType(item.investDate, DateUtil.formatType2)
            tv_invest.text = item.round
            if (!TextUtils.isEmpty(item.companyLogo)) {
                img_company.visibility = View.VISIBLE
                tv_first.visibility = View.GONE
                Glide.with(this.context).load(item.companyLogo).error(R.mipmap.ic_no_head).into(img_company)
            } else {
                img_company.visibility = View.GONE
                tv_first.visibility = View.VISIBLE
                // The badge uses at most the first four characters. A seven-character name passes
                // only characters 0 to 3, and shorter names pass whole.
                if (item.company.length > 4) {
                    TextViewUtil.setTextBackColor1(tv_first, item.company.substring(0, 4), 13)
                } else {
                    TextViewUtil.setTextBackColor1(tv_first, item.company, 13)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        lin_item.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                BehaviorRequest.requestCompanyDetail(mContext, item.company, item.infoId)
            }
        }
    }
}
