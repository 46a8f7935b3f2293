/*
 * Binds the rows of a company's financing history. The isListed flag, set through setType or
 * directly, picks one of two layouts. A value of 0 shows addTime, issue type, amount, price and
 * share count in ll_unlisted. Any other value shows pubTime, money, round and an investor line in
 * ll_nolisted. In the investor line, each investor company name found in the text becomes a
 * clickable span that opens that company's detail. All binding sits in one try block: an exception
 * stops filling the rest of that row and only prints the stack trace.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.dp2px
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.FinanceHistoryItemBean
import com.prinevio.kjj.ui.home.bean.InvestorItemBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.ClickableSpanTouchListener
import com.prinevio.kjj.utils.DateUtil

class CompanyfinancialAdapter(var mContext: Context) :
    BaseQuickAdapter<FinanceHistoryItemBean, BaseViewHolder>(R.layout.item_company_financialhistory) {
    //是否上市公司
    var isListed=0
    override fun convert(holder: BaseViewHolder, item: FinanceHistoryItemBean) {
        val llMain = holder.getView<LinearLayout>(R.id.linear_main)
        val ll_nolisted = holder.getView<LinearLayout>(R.id.ll_nolisted)
        val ll_unlisted = holder.getView<LinearLayout>(R.id.ll_unlisted)
        val tv_time = holder.getView<TextView>(R.id.tv_time)
        val tv_type = holder.getView<TextView>(R.id.tv_type)
        val tv_investnum = holder.getView<TextView>(R.id.tv_investnum)
        val tv_invest = holder.getView<TextView>(R.id.tv_invest)
        val tv_investtype = holder.getView<TextView>(R.id.tv_investtype)
        val tv_money1 = holder.getView<TextView>(R.id.tv_money1)
        val tv_famoney = holder.getView<TextView>(R.id.tv_famoney)
        val tv_faNum = holder.getView<TextView>(R.id.tv_faNum)
        val line_bottom = holder.getView<View>(R.id.line_bottom)
        val mainLayoutParams = llMain.layoutParams as LinearLayout.LayoutParams
        val position = holder.layoutPosition
        //处理第一个和最后一个的
        if (position == 0) {
            // Row 0 gets a 10dp start margin, and the last row hides its bottom divider. With a
            // single item, the first branch wins, so the divider stays visible.
            mainLayoutParams.setMargins(context.dp2px(10f), 0, 0, 0)
            line_bottom.visibility=View.VISIBLE
        } else if (position == data.size - 1) {
            mainLayoutParams.setMargins(0, 0, 0, 0)
            line_bottom.visibility=View.INVISIBLE
        }else{
            mainLayoutParams.setMargins(0, 0, 0, 0)
            line_bottom.visibility=View.VISIBLE
        }
         try {
             if (isListed==0){
                 tv_time.text =
                     DateUtil.timeToNewType(item.addTime, DateUtil.formatType2)
                 ll_nolisted.visibility=View.GONE
                 ll_unlisted.visibility=View.VISIBLE
                 if (item.addMoneyAct.length>0){
                     tv_money1.text=item.addMoneyAct
                 }else{
                     tv_money1.text="--"
                 }
                 if (item.addPrice.length>0){
                     // A non-empty price gets the 元 suffix, so "12.5" is shown as "12.5元". An
                     // empty price shows "--".
                     tv_famoney.text=item.addPrice+"元"
                 }else{
                     tv_famoney.text="--"
                 }
                 // Issue type and share count are shown as they are, without the "--" fallback
                 // used for the other fields.
                 tv_investtype.text=item.issueType
                 tv_faNum.text=item.addNumAct
             }else{
                 ll_nolisted.visibility=View.VISIBLE
                 ll_unlisted.visibility=View.GONE
                 tv_time.text =
                     DateUtil.timeToNewType(item.pubTime, DateUtil.formatType2)
                 if (item.money.length>0){
                     tv_type.text=item.money
                 }else{
                     tv_type.text="--"
                 }
                 if (item.round.length>0){
                     tv_investnum.text=item.round
                 }else{
                     tv_investnum.text="--"
                 }

                 // Taps on the spans built below reach them through this
                 // ClickableSpanTouchListener; no movement method is set on tv_invest here.
                 tv_invest.setOnTouchListener(ClickableSpanTouchListener())
                 val investorName = item.investorName
                 // An empty investorName shows "--".
                 if (investorName.length>0){
                     // The spans are placed in the already trimmed text, so their offsets match
                     // what is displayed.
                     val builder = SpannableStringBuilder(investorName.trim().toString())
                     val investorList: List<InvestorItemBean> = item.investorList
                     TextSpanClick(investorList,builder)
                     tv_invest.setText(builder.trim())
                 }else{
                     tv_invest.text="--"
                 }
             }
         }catch (e:Exception){
             e.printStackTrace()
         }

    }
    /**
     * 为文本中出现的投资方公司名添加点击跳转
     */
    private fun TextSpanClick(
        mlist: List<InvestorItemBean>?,
        builder: SpannableStringBuilder
    ){
        var mentionIndex1=0
        // Only the first occurrence of each companyName gets a span. For example, in "A Capital, B
        // Fund" the investor "B Fund" is found at 11 and spans 11 to 17. A null companyName throws
        // at the !! and lands in convert's catch. An empty name matches at 0 and yields a
        // zero-length span.
        if (mlist != null && mlist.size>0){
            for (i in mlist.indices) {
                val companyName = mlist[i].companyName!!
                mentionIndex1 = builder.toString().indexOf(companyName)
                if (mentionIndex1 >= 0) {
                    val clickableSpan: ClickableSpan = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            if (!DeviceUtils.isFastDoubleClick()) {
                                // companyName is captured per loop pass, so each span opens its
                                // own company.
                                BehaviorRequest.requestCompanyDetail1(
                                    mContext,
                                    companyName
                                )
                            }
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            // The span is coloured 378EE1 and drawn without the default underline.
                            ds.color = ContextCompat.getColor(mContext, R.color.color_378EE1)
                            ds.isUnderlineText = false
                        }
                    }
                    // Because the span is exclusive at both ends, text inserted at either edge is
                    // not added to the link.
                    builder.setSpan(
                        clickableSpan,
                        mentionIndex1,
                        mentionIndex1 + companyName.length,
                        SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
    }
    /**
     * Sets the same flag as writing isListed directly. Rows already on screen keep their layout
     * until they are bound again.
     */
    fun setType(types:Int){
        isListed=types
    }
}
