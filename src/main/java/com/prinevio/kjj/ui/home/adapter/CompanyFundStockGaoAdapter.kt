/*
 * Lays out NowFundManagerListBean entries as cards with an avatar, name, job post and optional
 * star, and opens a person detail on tap. convert adjusts each card's left and right margins from
 * its position, shows either a Glide-loaded head image or a text avatar, and installs a click
 * listener. The listener passes the item's company name and full name to BehaviorRequest.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.dp2px
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.NowFundManagerListBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.views.CircleImageView

class CompanyFundStockGaoAdapter(context: Context) :
    BaseQuickAdapter<NowFundManagerListBean, BaseViewHolder>(R.layout.item_company_gaoguan) {
    override fun convert(helper: BaseViewHolder, item: NowFundManagerListBean) {
        val llContent = helper.getView<LinearLayout>(R.id.ll_content)
        val mLayoutParams = llContent.layoutParams as LinearLayout.LayoutParams
        val isStar = helper.getView<ImageView>(R.id.iv_star)
        // Position, not a view, despite the name.
        val margins =helper.layoutPosition
        // first and last items get extra outer spacing
        if (margins==0) {
            // Position 0 always takes this branch, so a one-item list gets only the 10dp left
            // margin and never the last-item right margin.
            mLayoutParams.setMargins(dp2px(context, 10f),0,0,0)
        }else{
            if (margins == data.size-1) {
                mLayoutParams.setMargins(0,0,dp2px(context, 10f),0)
            } else {
                // Middle cards get a right gap of 5 raw pixels, while the outer gaps go through
                // dp2px.
                mLayoutParams.setMargins(0,0,5,0)
            }
        }
        val head = helper.getView<CircleImageView>(R.id.iv_head)
        val tv_tab = helper.getView<TextView>(R.id.tv_head)
        val title = helper.getView<TextView>(R.id.tv_title)
        val content = helper.getView<TextView>(R.id.tv_content)
        title.text = item.fullName
        content.text = item.jobPost
        val superStar: Int? = item.isSuperStar
        // The star shows only when isSuperStar is exactly 0; null and every nonzero value hide it.
        if (superStar == null || superStar != 0) {
            isStar.visibility = View.GONE
        } else {
            isStar.visibility = View.VISIBLE
        }
        if (!TextUtils.isEmpty(item.headImgUrl)) {
            tv_tab.visibility = View.GONE
            head.visibility = View.VISIBLE
            // If loading fails, Glide puts ic_no_head into the image view.
            Glide.with(context).load(item.headImgUrl).error(R.mipmap.ic_no_head).into(head)
        } else {
            head.visibility = View.GONE
            tv_tab.visibility = View.VISIBLE
            // When fullName is empty the text avatar is shown without being set in this bind.
            if (!TextUtils.isEmpty(item.fullName)) {
                TextViewUtil.setTextBackColor(tv_tab, item.fullName)
            }
        }
        // Fast repeat taps are skipped; otherwise the detail lookup is keyed by company name and
        // full name, not by an id.
        llContent.setOnClickListener {
            if (DeviceUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            BehaviorRequest.requestPeopleDetail2(context, item.companyName, item.fullName)
        }
    }

}
