/*
 * Binds each company news sentence into a list row, turning keyword names into tappable blue text
 * and the publish time into a short date label. convert runs once per row. It builds a
 * SpannableStringBuilder from the trimmed sentence, parses the row's keyword JSON into KeyNameBean
 * entries and passes both to TextSpanClick, which adds click spans in place. The
 * ClickableSpanTouchListener set on the sentence view is what delivers taps to those spans.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.CompanyBrokerAndBankDetailActivity
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.ClickableSpanTouchListener
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.StringUtils

class ZhiRecycleAdapter(context: Context) :
    BaseQuickAdapter<CompanyDetailSentenceBean, BaseViewHolder>(
        R.layout.item_company_zhidong
    ) {
    /**
     * Marks only the first occurrence of each keyword, because indexOf returns the earliest match.
     * For a sentence "X invests in Y" with keyword "Y", index is 13 and the span covers 13 to 14.
     * A null or empty list leaves the text unchanged, and a keyword that is not found is skipped.
     */
    private fun TextSpanClick(mlist: List<KeyNameBean>?, span: SpannableStringBuilder) {
        if (mlist != null && mlist.size > 0) {
            for (b in 0 until mlist.size) {
                val key = mlist[b].infoName
                // A null infoName throws here, so every parsed entry must carry a name.
                var index = span.indexOf(key!!)
                var crowd = StringUtils.subStringCount(span.toString(), key)
                if (index >= 0) {
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the keyword
                    // out of the clickable range.
                    span.setSpan(
                        object : ClickableSpan() {
                            // Colours the keyword and removes the default link underline, so it
                            // reads as highlighted text rather than a hyperlink.
                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.color = ContextCompat.getColor(context, R.color.color_378EE1)
                                ds.isUnderlineText = false
                            }


                            override fun onClick(widget: View) {
                                // Ignores a tap that arrives too soon after the previous one, so a
                                // double tap cannot open two detail screens.
                                if (DeviceUtils.isFastDoubleClick()) {
                                    return
                                }
                                // infoType 1 opens a company, 2 a person and 3 a product. Any
                                // other value does nothing.
                                if (mlist[b].infoType == 1) {
                                    BehaviorRequest.requestCompanyDetail(
                                        context,
                                        "",
                                        mlist[b].infoId
                                    )
                                } else if (mlist[b].infoType == 3) {
                                    // For products, the kind is chosen by a marker substring in
                                    // infoId, and the branches are tested in order. An id that
                                    // matches none of them does nothing, and a null infoId throws.
                                    if (mlist[b].infoId!!.contains("baseProduct")) {
                                        BehaviorRequest.requestFundDetail(
                                            context,
                                            mlist[b].infoId,
                                            ""
                                        )
                                    } else if (mlist[b].infoId!!.contains("basePrivetProduct")) {
                                        val intent =
                                            Intent(context, SimuProductDetailsActivity::class.java)
                                        intent.putExtra("infoId", mlist[b].infoId)
                                        context.startActivity(intent)
                                    } else if (mlist[b].infoId!!.contains("baseBankProduct")) {
                                        val intent = Intent(
                                            context,
                                            CompanyBrokerAndBankDetailActivity::class.java
                                        )
                                        intent.putExtra("infoId", mlist[b].infoId)
                                        // The type extra tells the shared detail screen which kind
                                        // to show: 1 here for bank, 2 below for broker.
                                        intent.putExtra("type", 1)
                                        context.startActivity(intent)
                                    } else if (mlist[b].infoId!!.contains("baseBrokersProduct")) {
                                        val intent = Intent(
                                            context,
                                            CompanyBrokerAndBankDetailActivity::class.java
                                        )
                                        intent.putExtra("infoId", mlist[b].infoId)
                                        intent.putExtra("type", 2)
                                        context.startActivity(intent)
                                    }
                                } else if (mlist[b].infoType == 2) {
                                    BehaviorRequest.requestPeopleDetail(context, mlist[b].infoId)
                                }
                            }

                        }, index, index + key.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

    }

    override fun convert(helper: BaseViewHolder, item: CompanyDetailSentenceBean) {
        val mLinContent = helper.getView<LinearLayout>(R.id.line_content)
        val tv_sentence = helper.getView<TextView>(R.id.tv_sentence)
        val tv_date = helper.getView<TextView>(R.id.tv_date)
        val lineBottom = helper.getView<View>(R.id.line_bottom)
        // The last row hides its divider. INVISIBLE keeps the row height the same as the other
        // rows.
        if (helper.layoutPosition == data.size - 1) {
            lineBottom.visibility = View.INVISIBLE
        } else {
            lineBottom.visibility = View.VISIBLE
        }
        var sentence: SpannableStringBuilder? = null
        // A null sentence throws. An empty sentence gives null, which skips span building and
        // shows empty text.
        sentence = if (item.sentence!!.isNotEmpty()) {
            SpannableStringBuilder(item!!.sentence.toString().trim())
        } else {
            null
        }
        tv_sentence.setOnTouchListener(ClickableSpanTouchListener())
        /**
         *点击事件 信息类型: 1-公司, 2-人物, 3-产品
         */
        if (!TextUtils.isEmpty(item.keywordInfoArr)) {
            // keywordInfoArr holds a JSON array of KeyNameBean, which supplies the names to match
            // and the ids to open.
            val gson = JsonUtils.deserialize<List<KeyNameBean>>(
                item.keywordInfoArr,
                object : TypeToken<List<KeyNameBean>>() {}.type
            )
            if (sentence != null) {
                TextSpanClick(gson, sentence)
            }
        }
        tv_sentence.text = sentence?.trim() ?: ""
        val time = DateUtil.getTime()
        val today = time.substring(8, 10).toInt()
        // publishTime must have at least ten characters, or this substring throws.
        val sentenceDay = item.publishTime!!.substring(8, 10).toInt()
        // Labels are checked in order: "today" when publishTime contains the current time string,
        // then "yesterday", then a month/day form when publishTime contains the current year's
        // first four characters, and otherwise a full year/month/day form.
        if (item.publishTime!!.contains(DateUtil.getTime())) {
            tv_date.text = "今日"
        } else if (item.publishTime!!.let { DateUtil.isYesToday(it) }) {
            tv_date.text = "昨日"
        } else {
            if (item.publishTime!!.contains(DateUtil.getTime().subSequence(0, 4))) {
                tv_date.text = DateUtil.timeToNewType(item.publishTime,"MM/dd")
            } else {
                tv_date.text = DateUtil.timeToNewType(item.publishTime,"yyyy/MM/dd")
            }
        }
    }

}
