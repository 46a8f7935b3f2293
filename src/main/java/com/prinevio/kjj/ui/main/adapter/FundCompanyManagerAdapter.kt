/*
 * Binds one fund-manager row in a BaseQuickAdapter list: the manager and company names, a photo or
 * a text fallback, the best-return figure and up to two of the manager's products with their
 * one-month ratios. Each return view's original text colours are cached in a view tag the first
 * time the view is bound, so a recycled row can go back to them. Rows with products get click
 * handlers that open the person or fund detail through BehaviorRequest using the constructor's
 * mContext. Rows without products clear both product slots and remove all three handlers. Any
 * exception thrown while binding is caught and printed.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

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
 * mContext is used only for the click-through navigation calls, while colours and image loading
 * use the adapter's own context property.
 */
class FundCompanyManagerAdapter(var mContext: Context) : BaseQuickAdapter<FundManagerListBean, BaseViewHolder>(R.layout.item_fund_fundmanager, null) {

    override fun convert(helper: BaseViewHolder, item: FundManagerListBean) {
        try {
            var personIv = helper.getView<CircleImageView>(R.id.iv_person)
            var tv_name = helper.getView<TextView>(R.id.tv_name)
            //基金经理 名字
            var tv_manager_name = helper.getView<TextView>(R.id.tv_manager_name)
            var tv_bestrate = helper.getView<TextView>(R.id.tv_bestrate)
            // The layout's original colours are stored under the view's own id only when no tag
            // exists yet, which is before this view is ever tinted red or green. The empty-value
            // branch below reads this tag to restore those colours on a recycled view.
            if (tv_bestrate.getTag(R.id.tv_bestrate) == null) tv_bestrate.setTag(R.id.tv_bestrate, tv_bestrate.textColors)
            var tv_company_name = helper.getView<TextView>(R.id.tv_company_name)
            var tv_fund_name = helper.getView<TextView>(R.id.tv_content)
            var tv_content1 = helper.getView<TextView>(R.id.tv_content1)
            var tv_rat_1 = helper.getView<TextView>(R.id.tv_rat_1)
            var tv_rat_2 = helper.getView<TextView>(R.id.tv_rat_2)
            var rl_content1 = helper.getView<RelativeLayout>(R.id.rl_content1)
            var rl_content2 = helper.getView<RelativeLayout>(R.id.rl_content2)

            var rlManager = helper.getView<LinearLayout>(R.id.rl_manager)
            // 基金经理名字
            tv_manager_name.text = item.managerName
            tv_company_name.text = item.companyName

            // A non-empty headImg shows the round image and hides the name view, and Glide falls
            // back to ic_no_head if the load fails. Otherwise TextViewUtil draws the name in
            // tv_name instead. INVISIBLE rather than GONE keeps the hidden view's space in the
            // layout.
            if (!TextUtils.isEmpty(item.headImg)) {
                personIv.visibility = View.VISIBLE
                tv_name.visibility = View.INVISIBLE
                Glide.with(context).load(item.headImg).error(R.mipmap.ic_no_head).into(personIv)
            } else {
                personIv.visibility = View.INVISIBLE
                tv_name.visibility = View.VISIBLE
                TextViewUtil.setTextBackColor(tv_name, item.name)
            }
            // Sign rule: a value containing "-" is shown as is in green; any other value gets a
            // "+" prefix in red, e.g. "3.2%" becomes "+3.2%". An empty value shows "--" in the
            // layout's text colour.
            if (item.nowBestRepay.length > 0) {
                if (item.nowBestRepay.contains("-")) {
                    tv_bestrate.text = item.nowBestRepay
                    tv_bestrate.textColor = ContextCompat.getColor(context, R.color.green_00A200)
                } else {
                    tv_bestrate.text = "+" + item.nowBestRepay
                    tv_bestrate.textColor = ContextCompat.getColor(context, R.color.red_FA2820)
                }
            } else {
                tv_bestrate.text = "--"
                tv_bestrate.setTextColor(tv_bestrate.getTag(R.id.tv_bestrate) as ColorStateList)
            }
            // A null or empty productList goes to the else branch, which blanks the product texts
            // and detaches the listeners so a recycled row keeps no earlier fund links.
            if (item.productList != null && item.productList.size > 0) {
                // With one product, the second slot's name and ratio are blanked because the
                // recycled view may still hold another row's values. The ratio follows the same
                // sign rule as the best return, so "-1.5%" stays green and "2.0%" becomes "+2.0%"
                // in red.
                if (item.productList.size == 1) {
                    tv_content1.text = ""
                    tv_rat_2.text = ""
                    var mListProduct1 = item.productList.get(0)
                    tv_fund_name.text = mListProduct1.fundName
                    tv_rat_1.text = mListProduct1.ratioMonthOne
                    if (mListProduct1.ratioMonthOne.contains("-")) {
                        tv_rat_1.text = mListProduct1.ratioMonthOne
                        tv_rat_1.textColor = ContextCompat.getColor(context, R.color.green_00A200)
                    } else {
                        tv_rat_1.text = "+" + mListProduct1.ratioMonthOne
                        tv_rat_1.textColor = ContextCompat.getColor(context, R.color.red_FA2820)
                    }
                } else if (item.productList.size > 1) {
                    var mListProduct1 = item.productList.get(0)
                    tv_fund_name.text = mListProduct1.fundName
                    tv_rat_1.text = mListProduct1.ratioMonthOne
                    if (mListProduct1.ratioMonthOne.contains("-")) {
                        tv_rat_1.text = mListProduct1.ratioMonthOne
                        tv_rat_1.textColor = ContextCompat.getColor(context, R.color.green_00A200)
                    } else {
                        tv_rat_1.text = "+" + mListProduct1.ratioMonthOne
                        tv_rat_1.textColor = ContextCompat.getColor(context, R.color.red_FA2820)
                    }
                    var mListProduct2 = item.productList.get(1)
                    tv_content1.text = mListProduct2.fundName
                    if (mListProduct2.ratioMonthOne.contains("-")) {
                        tv_rat_2.text = mListProduct2.ratioMonthOne
                        tv_rat_2.textColor = ContextCompat.getColor(context, R.color.green_00A200)
                    } else {
                        tv_rat_2.text = "+" + mListProduct2.ratioMonthOne
                        tv_rat_2.textColor = ContextCompat.getColor(context, R.color.red_FA2820)
                    }
                }
                // These lambdas read item.productList at tap time, not at bind time.
                rlManager.setOnClickListener {
                    BehaviorRequest.requestPeopleDetail(mContext, item.infoId)
                }
                rl_content1.setOnClickListener {

                    BehaviorRequest.requestFundDetail(mContext, "", item.productList.get(0).fundCode)
                }
                // The index falls back to 0 when there is one product, so the second slot then
                // opens the same fund as the first. For example, size 1 gives index 0 and size 3
                // gives index 1.
                rl_content2.setOnClickListener {
                    BehaviorRequest.requestFundDetail(mContext, "", item.productList.get(if (item.productList.size > 1) 1 else 0).fundCode)
                }
            } else {
                tv_fund_name.text = ""
                tv_rat_1.text = ""
                tv_content1.text = ""
                tv_rat_2.text = ""
                rlManager.setOnClickListener(null)
                rl_content1.setOnClickListener(null)
                rl_content2.setOnClickListener(null)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
