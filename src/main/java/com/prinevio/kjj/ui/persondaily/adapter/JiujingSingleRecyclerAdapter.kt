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
import com.prinevio.kjj.ui.persondaily.bean.SentenceBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.ClickableSpanTouchListener
import com.prinevio.kjj.utils.JsonUtils

/**
 * Binds one sentence row with a 1-based position number; the context is kept for span clicks, jump
 * and the share-list requests.
 */
class JiujingSingleRecyclerAdapter(mContext: Context) :
    BaseQuickAdapter<SentenceBean, BaseViewHolder>(R.layout.item_single_jiujingsentence) {
     private var types = 0
    var mContext: Context
    override fun convert(helper: BaseViewHolder, item: SentenceBean) {
        try {
            val holder = helper.getView<LinearLayout>(R.id.ll_sentencebg)
            val tv_sentence_tag = helper.getView<TextView>(R.id.tv_sentence_tag)
            val tv_stockname = helper.getView<TextView>(R.id.tv_stockname)
            val tv_summaryCompany = helper.getView<TextView>(R.id.tv_summaryCompany)
            val tv_pos = helper.getView<TextView>(R.id.tv_pos)
            val sentence = helper.getView<TextView>(R.id.tv_sentence)
            val pos = helper.layoutPosition
            val totalCount = data.size
            var strId = ""
            // strId is built first because the ten-holder share titles reuse it; for other ids it
            // stays empty, giving "name() sentence".
            if (item.infoId.contains("baseListedGpdm")) {
                if (item.infoId.length > 6) {
                    strId = item.infoId.substring(item.infoId.length - 6, item.infoId.length)
                }
                tv_stockname.text = item.infoName + "(" + strId + ")"
            } else {
                tv_stockname.text = item.infoName
            }

            // 十大股东
            val ll_tenHolder = helper.getView<LinearLayout>(R.id.ll_tenHolder)
            val tv_tenTitle = helper.getView<TextView>(R.id.tv_tenTitle)
            val tv_seeTenMore = helper.getView<TextView>(R.id.tv_seeTenMore)
            // sentenceTypes 2, 3, 4 and 6 render as a ten-holder card titled by the sentence, with
            // the plain sentence hidden. Every other type shows the sentence with clickable
            // keywords.
            if (item.sentenceType == 2
                || item.sentenceType == 3
                ||item.sentenceType == 4
                ||item.sentenceType == 6){
                ll_tenHolder.visibility = View.VISIBLE
                sentence.visibility = View.GONE
                tv_tenTitle.text = item.sentence
                tv_seeTenMore.setOnClickListener{
                    val map = HashMap<String, String>()
                    map["eventId"] = item.eventId.toString()
                    // Type 4 opens the agent-research list and 6 the LT ten-holder list; 2 and 3
                    // open the ten-holder list with shareholderType set to the sentence type.
                    if (item.sentenceType == 4){
                        BehaviorRequest.requestAgentResearchShareList(
                            mContext,
                            "${item.infoName}(${strId}) ${item.sentence}" ,
                            map
                        )
                    }else if (item.sentenceType == 6){
                        BehaviorRequest.requestLTTenHolderShareList(mContext, "${item.infoName}(${strId}) ${item.sentence}", map)

                    }else{
                        map["shareholderType"] = item.sentenceType.toString()
                        BehaviorRequest.requestTenHolderShareList(
                            mContext,
                            "${item.infoName}(${strId}) ${item.sentence}" ,
                            map
                        )
                    }
                }
            }else{
                ll_tenHolder.visibility = View.GONE
                sentence.visibility = View.VISIBLE
                // A null sentence throws here, and the catch skips the rest of binding for this
                // row.
                if (item.sentence!!.isNotEmpty()) {
                    val sentences = item.sentence.trim()
                    val sb = SpannableStringBuilder(
                        sentences
                    )
                    val list = JsonUtils.deserialize<Any>(
                        item.keywordInfoArr,
                        object : TypeToken<List<KeyNameBean>>() {}.type
                    ) as ArrayList<KeyNameBean>?
                    TextSpanClick(mContext, list, sb)
                    sentence.text = sb.trim()
                }
            }
            // For infoType 2 without a company, the line stays VISIBLE with empty text, whereas
            // the history adapter hides it. Other types only clear the text and leave visibility
            // as it was.
            if (item.infoType!=null&&item.infoType  == 2) {
                tv_summaryCompany.visibility = View.VISIBLE
                if (item.peopleCompnayObj != null && !TextUtils.isEmpty(item.peopleCompnayObj.getCompanyName())) {
                    if (!TextUtils.isEmpty(item.peopleCompnayObj.getStockCode()) && item.peopleCompnayObj.getStockCode().length > 0) {
                        tv_summaryCompany.text =
                            item.peopleCompnayObj.getStockName() + "(" + item.peopleCompnayObj.getStockCode() + ")"
                    } else {
                        tv_summaryCompany.text = item.peopleCompnayObj.getCompanyName()
                    }
                } else {
                    tv_summaryCompany.text = ""
                }
            } else {
                tv_summaryCompany.text = ""
            }
            // layoutPosition is zero-based, so the first row shows "1".
            tv_pos.text = (helper.layoutPosition + 1).toString()
            sentence.setOnTouchListener(ClickableSpanTouchListener())
            tv_sentence_tag.setText(item.tagStr)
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

    fun setType(type: Int) {
        types = type
    }
}
