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

/**
 * Binds one history sentence row; the context is kept for keyword span clicks and for jump.
 */
class  JiujingHistorySingleRecyclerAdapter(mContext: Context) :
    BaseQuickAdapter<SentenceBean, BaseViewHolder>(R.layout.item_single_history_jiujingsentence) {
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

            tv_stockname.setElegantTextHeight(true)
            tv_sentence_tag.setElegantTextHeight(true)
            tv_pubtime.setElegantTextHeight(true)
            tv_summaryCompany.setElegantTextHeight(true)
            // The stock name uses moudeltypeFace and the other labels use typeFace, both read from
            // JiujingDailyActivity on every bind.
            tv_stockname.setTypeface(JiujingDailyActivity.moudeltypeFace)
            tv_sentence_tag.setTypeface(JiujingDailyActivity.typeFace)
            tv_pubtime.setTypeface(JiujingDailyActivity.typeFace)
            tv_summaryCompany.setTypeface(JiujingDailyActivity.typeFace)
            sentence.setOnTouchListener(ClickableSpanTouchListener())
            // A null sentence throws here, and the catch below then skips every later step for
            // this row.
            if (item.sentence!!.isNotEmpty()) {
                val sentences = item.sentence.trim()
                val sb = SpannableStringBuilder(
                    sentences
                )
                // keywordInfoArr is parsed into KeyNameBean entries; a null result leaves the
                // sentence without clickable keywords.
                val list = JsonUtils.deserialize<Any>(
                    item.keywordInfoArr,
                    object : TypeToken<List<KeyNameBean>>() {}.type
                ) as ArrayList<KeyNameBean>?
                TextSpanClick(mContext, list, sb)
                sentence.text = sb.trim()
            }
            if (item.publishTime!!.isNotEmpty()) {
                val weekDay = DateUtil.getWeekDay(item.publishTime)
                val day = DateUtil.timeToNewType(item.publishTime,DateUtil.formatType2)
                tv_pubtime.text = "$day  $weekDay"
            }
            var strId = ""
            // Ids carrying the listed-stock marker show their last six characters as a code, e.g.
            // "xbaseListedGpdm123456" gives "name(123456)". Such an id is always longer than six
            // characters.
            if (item.infoId.contains("baseListedGpdm")) {
                if (item.infoId.length > 6) {
                    strId = item.infoId.substring(item.infoId.length - 6, item.infoId.length)
                }
                tv_stockname.text = item.infoName + "(" + strId + ")"
            } else {
                tv_stockname.text = item.infoName
            }
            // Only infoType 2 touches tv_summaryCompany. It shows stock name and code when a code
            // exists, otherwise the company name, and the line is hidden when there is no company
            // name.
            if (item.infoType == 2) {
                tv_summaryCompany.visibility = View.VISIBLE
                if (item.peopleCompnayObj != null && !TextUtils.isEmpty(item.peopleCompnayObj.getCompanyName())) {
                    if (!TextUtils.isEmpty(item.peopleCompnayObj.getStockCode() )) {
                        tv_summaryCompany.text =
                            item.peopleCompnayObj.getStockName() + "(" + item.peopleCompnayObj.getStockCode() + ")"
                    } else {
                        tv_summaryCompany.text = item.peopleCompnayObj.companyName
                    }
                } else {
                    tv_summaryCompany.visibility = View.GONE
                }
            }
            tv_sentence_tag.setText(item.tagStr)
            // Tapping the name or anywhere on the row both go through jump.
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

    init {
        this.mContext = mContext
    }
}
