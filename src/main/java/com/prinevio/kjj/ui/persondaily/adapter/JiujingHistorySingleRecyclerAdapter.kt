/*
 * Binds SentenceBean items into history rows. Each row shows a keyword-linked sentence, the
 * publish date with its weekday, a name that may carry a six-character stock code and, for people
 * entries, a company line. Keyword positions come from the item's keywordInfoArr JSON, and
 * TextSpanClick turns them into blue ClickableSpans on the sentence. The
 * ClickableSpanTouchListener on the sentence view lets those spans receive taps. Taps on the name
 * or the whole row go to jump, and every tap path is dropped when isFastDoubleClick reports a
 * repeat. Each bind is wrapped in a try, so a failing row is logged instead of crashing the list.
 */
package com.prinevio.kjj.ui.persondaily.adapter

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.persondaily.JiujingDailyActivity
import com.prinevio.kjj.ui.persondaily.bean.SentenceBean
import com.prinevio.kjj.utils.ClickableSpanTouchListener
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.JsonUtils
import android.content.Intent
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import androidx.core.content.ContextCompat
import com.base.commonlibrary.utils.DeviceUtils
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.StringUtils

class  JiujingHistorySingleRecyclerAdapter(mContext: Context) :
    BaseQuickAdapter<SentenceBean, BaseViewHolder>(R.layout.item_single_history_jiujingsentence) {
    /**
     * Holds the context that span and row taps use to start detail screens; it is set once in init
     * from the constructor argument.
     */
    var mContext: Context
    override fun convert(helper: BaseViewHolder, item: SentenceBean) {
        try {
            val holder = helper.getView<LinearLayout>(R.id.ll_sentencebg)
            val tv_sentence_tag = helper.getView<TextView>(R.id.tv_sentence_tag)
            val tv_stockname = helper.getView<TextView>(R.id.tv_stockname)
            val tv_pubtime = helper.getView<TextView>(R.id.tv_pubtime)
            val tv_summaryCompany = helper.getView<TextView>(R.id.tv_summaryCompany)
            val sentence = helper.getView<TextView>(R.id.tv_sentence)
            val pos = helper.layoutPosition
            val totalCount = data.size

            // Elegant text height and the typefaces are applied again on every bind. The typefaces
            // are read from fields on JiujingDailyActivity, so rows use whatever those fields hold
            // at bind time.
            tv_stockname.setElegantTextHeight(true)
            tv_sentence_tag.setElegantTextHeight(true)
            tv_pubtime.setElegantTextHeight(true)
            tv_summaryCompany.setElegantTextHeight(true)
            tv_stockname.setTypeface(JiujingDailyActivity.moudeltypeFace)
            tv_sentence_tag.setTypeface(JiujingDailyActivity.typeFace)
            tv_pubtime.setTypeface(JiujingDailyActivity.typeFace)
            tv_summaryCompany.setTypeface(JiujingDailyActivity.typeFace)
            // Without this listener a plain TextView would not pass taps on to the ClickableSpans
            // added below.
            sentence.setOnTouchListener(ClickableSpanTouchListener())
            // A null or empty sentence skips the keyword spans and clears the sentence; the rest
            // of the row still binds.
            if (!item.sentence.isNullOrEmpty()) {
                val sentences = item.sentence!!.trim()
                val sb = SpannableStringBuilder(
                    sentences
                )
                // keywordInfoArr is parsed as a list of KeyNameBean. The nullable cast lets a null
                // result reach TextSpanClick, which then adds no spans.
                val list = JsonUtils.deserialize<Any>(
                    item.keywordInfoArr,
                    object : TypeToken<List<KeyNameBean>>() {}.type
                ) as ArrayList<KeyNameBean>?
                TextSpanClick(mContext, list, sb)
                // Trimming a SpannableStringBuilder yields a sub-sequence that keeps the spans
                // already set.
                sentence.text = sb.trim()
            } else {
                sentence.text = ""
            }
            // The label shows the formatted date, then two spaces, then the weekday; both come
            // from the same publishTime string.
            if (!item.publishTime.isNullOrEmpty()) {
                val weekDay = DateUtil.getWeekDay(item.publishTime)
                val day = DateUtil.timeToNewType(item.publishTime,DateUtil.formatType2)
                tv_pubtime.text = "$day  $weekDay"
            } else {
                tv_pubtime.text = ""
            }
            // Listed-stock ids carry the code in their last six characters. An infoId ending in
            // 600000 shows as infoName(600000), and any other id shows the bare name.
            var strId = ""
            if (item.infoId.contains("baseListedGpdm")) {
                if (item.infoId.length > 6) {
                    strId = item.infoId.substring(item.infoId.length - 6, item.infoId.length)
                }
                tv_stockname.text = item.infoName + "(" + strId + ")"
            } else {
                tv_stockname.text = item.infoName
            }
            // Only infoType 2 shows tv_summaryCompany. It shows stock name and code when a code
            // exists, otherwise the company name, and the line is hidden when there is no company
            // name or for any other infoType.
            if (item.infoType == 2) {
                tv_summaryCompany.visibility = View.VISIBLE
                if (item.peopleCompnayObj != null && !TextUtils.isEmpty(item.peopleCompnayObj.companyName)) {
                    if (!TextUtils.isEmpty(item.peopleCompnayObj.stockCode )) {
                        tv_summaryCompany.text =
                            item.peopleCompnayObj.stockName + "(" + item.peopleCompnayObj.stockCode + ")"
                    } else {
                        tv_summaryCompany.text = item.peopleCompnayObj.companyName
                    }
                } else {
                    tv_summaryCompany.visibility = View.GONE
                }
            } else {
                tv_summaryCompany.visibility = View.GONE
            }
            tv_sentence_tag.setText(item.tagStr)
            // The name label and the whole row both call jump with the item captured in this bind,
            // so a recycled row opens its current item.
            tv_stockname.setOnClickListener(View.OnClickListener { v ->
                jump(
                    mContext,
                    item
                )
            })
            holder.setOnClickListener(View.OnClickListener { v ->
                jump(
                    mContext,
                    item
                )
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The constructor argument is not a property, so it is copied into mContext here.
     */
    init {
        this.mContext = mContext
    }
}

/**
 * Only the first occurrence of each keyword is linked, because indexOf stops at the first match,
 * and a keyword missing from the text gets no span. A null infoName throws; the exception reaches
 * convert's catch, and that row's sentence text is then left unset.
 */
private fun TextSpanClick(context: Context, keyList: List<KeyNameBean>?, span: SpannableStringBuilder) {
    if (keyList != null && keyList.size > 0) {
        for (i in keyList.indices) {
            val key = keyList[i].infoName!!
            val index = span.indexOf(key)
            StringUtils.subStringCount(span.toString(), key)
            if (index >= 0) {
                // On tap, infoType 1 opens company detail with name and id and type 2 opens people
                // detail. Type 3 opens a fund for baseProduct ids or the private product screen
                // for basePrivetProduct ids, and other types or ids open nothing.
                span.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        if (!DeviceUtils.isFastDoubleClick()) {
                            if (keyList[i].infoType == 1) {
                                BehaviorRequest.requestCompanyDetail(context, keyList[i].infoName, keyList[i].infoId)
                            } else if (keyList[i].infoType == 2) {
                                BehaviorRequest.requestPeopleDetail(context, keyList[i].infoId)
                            } else if (keyList[i].infoType == 3) {
                                if (keyList[i].infoId!!.contains("baseProduct")) {
                                    BehaviorRequest.requestFundDetail(
                                        context,
                                        keyList[i].infoId,
                                        ""
                                    )
                                } else if (keyList[i].infoId!!.contains("basePrivetProduct")) {
                                    val simu2 = Intent(context, SimuProductDetailsActivity::class.java)
                                    simu2.putExtra("infoId", keyList[i].infoId)
                                    context.startActivity(simu2)
                                }
                            }
                        }
                    }

                    // Linked keywords are drawn in color_378EE1 with no underline, replacing the
                    // default link style.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(context, R.color.color_378EE1)
                        ds.isUnderlineText = false
                    }
                }, index, index + key.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}

/**
 * Shared by the name and row taps. After the repeat-tap check, infoType 1 requests company detail
 * with name and id, and infoType 2 requests people detail.
 */
private fun jump(mContext: Context, bean: SentenceBean) {
    if (DeviceUtils.isFastDoubleClick()) {
        return
    }
    if (bean.infoType == 1) {
        BehaviorRequest.requestCompanyDetail(mContext, bean.infoName, bean.infoId)
    } else if (bean.infoType == 2) {
        BehaviorRequest.requestPeopleDetail(mContext, bean.infoId)
    } else if (bean.infoType == 3) {
    }
}
