/*
 * Binds one row of a company's financing history and picks one of two layouts from the
 * adapter-wide isListed flag. When isListed is 0, the ll_listed block shows the addTime date,
 * addMoneyAct, addPrice, issueType and addNumAct. Any other value shows the ll_nolisted block with
 * the pubTime date, money, round and an investor line. In that line, TextSpanClick makes each
 * investorList name found in the text a blue, non-underlined link that opens the company detail.
 * convert reads the flag that setType writes, so set it before rows are bound.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.FinanceHistoryItemBean
import com.prinevio.kjj.ui.home.bean.InvestorItemBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.ClickableSpanTouchListener
import com.prinevio.kjj.utils.DateUtil

class CompanyfinancialMoreAdapter(var mContext: Context) : BaseQuickAdapter<FinanceHistoryItemBean, BaseViewHolder>(
        R.layout.item_company_financialhistory_more
) {
    /**
     * 0 selects the ll_listed layout and any other value selects ll_nolisted. It is read on every
     * bind, so a change only reaches rows bound afterwards unless the list is refreshed.
     */
    var isListed: Int = 0

    override fun convert(helper: BaseViewHolder, item: FinanceHistoryItemBean) {
        val itemLayout = helper.getView<LinearLayout>(R.id.layout_all)
        val llNoListed = helper.getView<LinearLayout>(R.id.ll_nolisted)
        val llListed = helper.getView<LinearLayout>(R.id.ll_listed)
        val tvDate = helper.getView<TextView>(R.id.tv_date)
        val tvMoney = helper.getView<TextView>(R.id.tv_money)
        val tvInvestNum = helper.getView<TextView>(R.id.tv_investnum)
        val tvInvest = helper.getView<TextView>(R.id.tv_invest)
        val tvInvestType = helper.getView<TextView>(R.id.tv_investtype)
        val tvMoney1 = helper.getView<TextView>(R.id.tv_money1)
        val tvFaMoney = helper.getView<TextView>(R.id.tv_famoney)
        val tvFaNum = helper.getView<TextView>(R.id.tv_faNum)
        val lineBottom = helper.getView<View>(R.id.line_bottom)

        val params = itemLayout.layoutParams as LinearLayout.LayoutParams
        // The last row hides its divider with INVISIBLE, which keeps the space it takes up. Every
        // other row sets it back to VISIBLE, because view holders are reused.
        if (helper.layoutPosition == data.size - 1) {
            lineBottom.visibility = View.INVISIBLE
        } else {
            lineBottom.visibility = View.VISIBLE
        }

        // Any exception while filling the row is printed and swallowed. Views not yet set then
        // keep what the reused holder showed before.
        try {

            if (isListed == 0) {
                tvDate.text = DateUtil.timeToNewType(item.addTime, DateUtil.formatType2)
                llNoListed.visibility = View.GONE
                llListed.visibility = View.VISIBLE
                // Empty amounts fall back to "--". A non-empty addPrice gets the 元 suffix, so
                // "12.5" shows as "12.5元".
                if (item.addMoneyAct.isNotEmpty()) {
                    tvMoney1.text = item.addMoneyAct
                } else {
                    tvMoney1.text = "--"
                }
                if (item.addPrice.isNotEmpty()) {
                    tvFaMoney.text = item.addPrice + "元"
                } else {
                    tvFaMoney.text = "--"
                }
                tvInvestType.text = item.issueType
                tvFaNum.text = item.addNumAct


            } else {
                llNoListed.visibility = View.VISIBLE
                llListed.visibility = View.GONE
                tvDate.text = DateUtil.timeToNewType(item.pubTime, DateUtil.formatType2)
                if (item.money.isNotEmpty()) {
                    tvMoney.text = item.money
                } else {
                    tvMoney.text = "--"
                }
                if (item.round.isNotEmpty()) {
                    tvInvestNum.text = item.round
                } else {
                    tvInvestNum.text = "--"
                }
                tvInvest.setOnTouchListener(ClickableSpanTouchListener())
                // The trimmed investor name is wrapped in a SpannableStringBuilder so that link
                // spans can be attached to parts of it before it is set on tvInvest.
                val investorName = item.investorName!!
                if (investorName.isNotEmpty()) {
                    val investor = investorName.trim()
                    val span = SpannableStringBuilder(investor)
                    TextSpanClick(item.investorList, span)
                    tvInvest.text = span.trim()
                } else {
                    tvInvest.text = "--"
                }


            }
        } catch (e: Exception) {
            e.printStackTrace()

        }


    }

    fun setType(types: Int) {
        this.isListed = types
    }


    /**
     * For each investor, only the first place where its companyName appears in span is linked. For
     * example, with the text "A资本、B基金" and a list holding only "B基金", just those three characters
     * become a link. Names not found are skipped, and a null or empty list changes nothing.
     */
    private fun TextSpanClick(
            mlist: List<InvestorItemBean>?,
            span: SpannableStringBuilder
    ) {
        if (mlist != null && mlist.size > 0) {
            for (i in mlist.indices) {
                val companyName = mlist[i].companyName!!
                val i3 = span.indexOf(companyName)
                if (i3 >= 0) {
                    val clickableSpan1 = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // Fast repeat taps are ignored. Otherwise the company detail is
                            // requested by name, not by an id.
                            if (!DeviceUtils.isFastDoubleClick()) {
                                BehaviorRequest.requestCompanyDetail1(mContext, companyName)
                            }
                        }

                        //设置文字的颜色
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            val color = ContextCompat.getColor(mContext, R.color.color_378EE1)
                            ds.color = color
                            //去除下划线
                            ds.isUnderlineText = false
                        }
                    }
                    // INCLUSIVE_EXCLUSIVE lets text inserted at the start of the name join the
                    // link, but text inserted at its end does not.
                    span.setSpan(clickableSpan1, i3, i3 + companyName.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                }
            }

        }
    }

}
