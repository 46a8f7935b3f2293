/*
 * Binds FundManagerListBean items into item_fund_fundmanager cards. Each card shows the manager's
 * name, company, avatar or initials, best return, and up to two funds with their one-month ratio.
 * Return values arrive as strings. A string containing "-" is shown unchanged in green; any other
 * non-empty value gets a "+" prefix and is shown in red. Tapping a fund row calls
 * BehaviorRequest.requestFundDetail with that fund's infoId. Card margins depend on the item's
 * position, and any exception during binding is printed.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.base.commonlibrary.utils.dp2px
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.main.bean.FundManagerListBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.views.CircleImageView
import org.jetbrains.anko.textColor

/**
 * describe：基金经理
 *
 */
class MainFundManagerAdapter(var mContext: Context) :
    BaseQuickAdapter<FundManagerListBean, BaseViewHolder>(R.layout.item_fund_fundmanager) {

    override fun convert(helper: BaseViewHolder, item: FundManagerListBean) {
        try {
            var headicon: CircleImageView = helper.getView(R.id.iv_headicon)
            var tv_headicon: TextView = helper.getView(R.id.tv_headicon)
            var people_name: TextView = helper.getView(R.id.people_name)
            var tv_bestrate: TextView = helper.getView(R.id.tv_bestrate)
            var company_name: TextView = helper.getView(R.id.company_name)
            var people_zhiwei: TextView = helper.getView(R.id.content)
            var tv_content1: TextView = helper.getView(R.id.tv_content1)
            var tv_rate: TextView = helper.getView(R.id.tv_rate)
            var tv_rate2: TextView = helper.getView(R.id.tv_rate2)
            var rl_content: RelativeLayout = helper.getView(R.id.rl_content1)
            var rl_content2: RelativeLayout = helper.getView(R.id.rl_content2)
            var ll_contenter: LinearLayout = helper.getView(R.id.ll_contenter)
            // The existing layoutParams object is edited in place. Position 0 gets a 10dp left
            // margin and every other position a 10dp right margin, converted to pixels with dp2px.
            var params = ll_contenter.layoutParams as LinearLayout.LayoutParams
            if(helper.layoutPosition==0){
                params.setMargins(context.dp2px(10F),0,0,0)
            }else{
                params.setMargins(0,0,context.dp2px(10F),0)
            }
            // name is preferred and managerName is the fallback. The initials at 204 use the same
            // rule, so the text and the initials always match.
            if (!TextUtils.isEmpty(item.name)) {
                people_name.text = item.name
            } else {
                people_name.text = item.managerName
            }
            company_name.text = item.companyName
            if (!TextUtils.isEmpty(item?.headImg)) {
                headicon.visibility = View.VISIBLE
                // INVISIBLE, not GONE, keeps the avatar's space reserved, so the name column does
                // not shift between rows with and without images.
                tv_headicon.visibility = View.INVISIBLE
                // Glide loads headImg into the circle view and shows ic_no_head if the load fails.
                Glide.with(context)
                    .load(item.headImg)
                    .error(R.mipmap.ic_no_head)
                    .into(headicon)
            } else {
                headicon.visibility = View.INVISIBLE
                tv_headicon.visibility = View.VISIBLE
                TextViewUtil.setTextBackColor(tv_headicon, if (!TextUtils.isEmpty(item.name)) item.name else item.managerName);
            }
            // nowBestRepay is read directly with length, so it is expected to be non-null. An
            // empty string shows "--". For example, "-3.2%" stays "-3.2%" in green, and "5.1%"
            // becomes "+5.1%" in red.
            if (item.nowBestRepay.length > 0) {
                if (item.nowBestRepay.contains("-")) {
                    tv_bestrate.text = item.nowBestRepay
                    tv_bestrate.textColor = ContextCompat.getColor(context,R.color.green_00A200)
                } else {
                    tv_bestrate.text = "+" + item.nowBestRepay
                    tv_bestrate.textColor = ContextCompat.getColor(context,R.color.red_FA2820)
                }
            } else {
                tv_bestrate.text = "--"
            }

            // Only the first two funds are shown; one fund hides the second row, and an empty or
            // null list hides both rows.
            if (item.fundList != null && item.fundList.size > 0) {
                rl_content.visibility = View.VISIBLE
                // With exactly one fund, only the first row is filled. The second row is hidden
                // with INVISIBLE, so the card keeps its height.
                if (item.fundList.size == 1) {
                    var fundListBean = item.fundList.get(0)
                    people_zhiwei.text = fundListBean.fundName
                    // This plain text is immediately replaced by the signed text in the branch
                    // below.
                    tv_rate.text = fundListBean.ratioMonthOne
                    if (fundListBean.ratioMonthOne.contains("-")) {
                        tv_rate.text = fundListBean.ratioMonthOne
                        tv_rate.textColor = ContextCompat.getColor(context,R.color.green_00A200)
                    } else {
                        tv_rate.text = "+" + fundListBean.ratioMonthOne
                        tv_rate.textColor = ContextCompat.getColor(context,R.color.red_FA2820)
                    }
                    rl_content2.visibility = View.INVISIBLE
                } else if (item.fundList.size > 1) {
                    rl_content2.visibility = View.VISIBLE
                    var fundListBean = item.fundList.get(0)
                    people_zhiwei.text = fundListBean.fundName
                    tv_rate.text = fundListBean.ratioMonthOne
                    if (fundListBean.ratioMonthOne.contains("-")) {
                        tv_rate.text = fundListBean.ratioMonthOne
                        tv_rate.textColor = ContextCompat.getColor(context,R.color.green_00A200)
                    } else {
                        tv_rate.text = "+" + fundListBean.ratioMonthOne
                        tv_rate.textColor = ContextCompat.getColor(context,R.color.red_FA2820)
                    }
                    // Only indices 0 and 1 are ever read, so a list of any length above two fills
                    // the same two rows.
                    var fundListBean2 = item.fundList.get(1)
                    tv_content1.text = fundListBean2.fundName
                    if (fundListBean2.ratioMonthOne.contains("-")) {
                        tv_rate2.text = fundListBean2.ratioMonthOne
                        tv_rate2.textColor = ContextCompat.getColor(context,R.color.green_00A200)
                    } else {
                        tv_rate2.text = "+" + fundListBean2.ratioMonthOne
                        tv_rate2.textColor = ContextCompat.getColor(context,R.color.red_FA2820)
                    }
                }
                // The listeners read item.fundList when clicked, not when bound, and take the fund
                // at the row's fixed index. The empty string is passed as the third argument to
                // requestFundDetail.
                rl_content.setOnClickListener {
                    BehaviorRequest.requestFundDetail(
                        context,
                        item.fundList.get(0).infoId,
                        "",
                    )
                }
                // This listener is attached even when the list has a single fund. The row is
                // invisible in that case.
                rl_content2.setOnClickListener {
                    BehaviorRequest.requestFundDetail(
                        context,
                        item.fundList.get(1).infoId,
                        "",
                    )
                }
            } else {
                // The rows are hidden, but the fund text and listeners from an earlier bind of
                // this recycled view are not reset.
                rl_content.visibility = View.INVISIBLE
                rl_content2.visibility = View.INVISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
