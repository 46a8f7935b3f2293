/*
 * Binds SentenceBean items into numbered sentence rows. Sentence types 2, 3, 4 and 6 show the
 * sentence as a title with a see-more link, which requests a holder or research list for the
 * item's eventId. Every other type shows the sentence with tappable keyword spans that
 * TextSpanClick builds from keywordInfoArr. Taps on the name or the row go to jump, which also
 * opens product detail screens chosen by substrings of infoId. TextSpanClick and jump here are
 * members of this adapter, separate from the file-private functions of the same names in the
 * history adapter.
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
import com.prinevio.kjj.ui.persondaily.bean.SentenceBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.ClickableSpanTouchListener
import com.prinevio.kjj.utils.JsonUtils
import android.content.Intent
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import androidx.core.content.ContextCompat
import com.base.commonlibrary.utils.DeviceUtils
import com.prinevio.kjj.ui.home.CompanyBrokerAndBankDetailActivity
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.utils.StringUtils

class JiujingSingleRecyclerAdapter(mContext: Context) :
    BaseQuickAdapter<SentenceBean, BaseViewHolder>(R.layout.item_single_jiujingsentence) {
     private var types = 0
    /**
     * Context used to launch detail screens from taps; it is assigned in init.
     */
    var mContext: Context
    /**
     * Each bind resolves the views and fills in the stock label, the sentence or holder block, the
     * company line and the position. The whole body sits in a try, so a failing row is only
     * logged.
     */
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
            // strId stays empty unless infoId is a listed-stock id. It is reused in the see-more
            // titles below, so a non-stock item gets a title like infoName() followed by the
            // sentence.
            var strId = ""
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
            // These four types swap the sentence view for the holder block. Both branches set
            // visibility for both views, so a recycled row does not keep the other layout.
            if (item.sentenceType == 2
                || item.sentenceType == 3
                ||item.sentenceType == 4
                ||item.sentenceType == 6){
                ll_tenHolder.visibility = View.VISIBLE
                sentence.visibility = View.GONE
                tv_tenTitle.text = item.sentence
                // Each tap builds a fresh map keyed by eventId. The title passed along is
                // infoName(code) plus the sentence, for example Name(600000) followed by the
                // sentence text.
                tv_seeTenMore.setOnClickListener{
                    val map = HashMap<String, String>()
                    map["eventId"] = item.eventId.toString()
                    // Type 4 requests the research list and type 6 the LT holder list. Types 2 and
                    // 3 request the ten-holder list.
                    if (item.sentenceType == 4){
                        BehaviorRequest.requestAgentResearchShareList(
                            mContext,
                            "${item.infoName}(${strId}) ${item.sentence}" ,
                            map
                        )
                    }else if (item.sentenceType == 6){
                        BehaviorRequest.requestLTTenHolderShareList(mContext, "${item.infoName}(${strId}) ${item.sentence}", map)

                    }else{
                        // Only this path adds shareholderType, which lets one request serve both
                        // type 2 and type 3.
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
                // A null or empty sentence skips the keyword spans; the rest of the row still binds.
                if (!item.sentence.isNullOrEmpty()) {
                    val sentences = item.sentence!!.trim()
                    val sb = SpannableStringBuilder(
                        sentences
                    )
                    // If parsing gives null, TextSpanClick leaves the text plain.
                    val list = JsonUtils.deserialize<Any>(
                        item.keywordInfoArr,
                        object : TypeToken<List<KeyNameBean>>() {}.type
                    ) as ArrayList<KeyNameBean>?
                    TextSpanClick(mContext, list, sb)
                    sentence.text = sb.trim()
                }
            }
            // infoType is checked for null first. A null or non-2 type, like a missing company
            // name, clears the company text but leaves the view's visibility unchanged.
            if (item.infoType!=null&&item.infoType  == 2) {
                tv_summaryCompany.visibility = View.VISIBLE
                if (item.peopleCompnayObj != null && !TextUtils.isEmpty(item.peopleCompnayObj.companyName)) {
                    // With a stock code the line reads stockName(stockCode); without one it falls
                    // back to companyName.
                    if (!TextUtils.isEmpty(item.peopleCompnayObj.stockCode) && item.peopleCompnayObj.stockCode.length > 0) {
                        tv_summaryCompany.text =
                            item.peopleCompnayObj.stockName + "(" + item.peopleCompnayObj.stockCode + ")"
                    } else {
                        tv_summaryCompany.text = item.peopleCompnayObj.companyName
                    }
                } else {
                    tv_summaryCompany.text = ""
                }
            } else {
                tv_summaryCompany.text = ""
            }
            // Numbering is one-based from the bound position, so the first row shows 1.
            tv_pos.text = (helper.layoutPosition + 1).toString()
            // Installed on every bind so the spanned sentence can pass taps to its ClickableSpans.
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

    /**
     * Copies the constructor argument into the mContext property, which has no initializer of its
     * own.
     */
    init {
        this.mContext = mContext
    }

    fun setType(type: Int) {
        types = type
    }

    // Makes the first occurrence of each keyword in the text clickable
    private fun TextSpanClick(c: Context, a: List<KeyNameBean>?, span: SpannableStringBuilder){
        // A null or empty keyword list leaves span unchanged.
        a?.let {
            if(it.size>0){
                for(i: Int in it.indices){
                    // A null infoName throws here. convert's catch absorbs it, and this row's
                    // sentence text is then not set.
                    val str = it[i].infoName!!
                    val index = span.indexOf(str)
                    StringUtils.subStringCount(span.toString(),str)
                    if(index>=0){
                        // The span covers exactly the keyword's characters, from index to index
                        // plus its length. EXCLUSIVE_EXCLUSIVE keeps it from growing when text is
                        // inserted at its edges.
                        span.setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                if (DeviceUtils.isFastDoubleClick()) return
                                // Keyword taps follow jump for types 1 and 2. For type 3, only
                                // baseProduct and basePrivetProduct ids open a screen.
                                if (a[i].infoType == 1){
                                    BehaviorRequest.requestCompanyDetail(c, a[i].infoName, a[i].infoId)
                                }else if (a[i].infoType == 2){
                                    BehaviorRequest.requestPeopleDetail(c, a[i].infoId)
                                }else if (a[i].infoType == 3){
                                    if(a[i].infoId!!.contains("baseProduct")){
                                        BehaviorRequest.requestFundDetail(c, a[i].infoId, "")
                                    }else if(a[i].infoId!!.contains("basePrivetProduct")){
                                        val intent = Intent(c, SimuProductDetailsActivity::class.java)
                                        intent.putExtra("infoId",a[i].infoId)
                                        c.startActivity(intent)
                                    }

                                }

                            }
                            // Keyword links are drawn in color_378EE1 without the default
                            // underline.
                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.color = ContextCompat.getColor(c,R.color.color_378EE1)
                                ds.isUnderlineText = false
                            }
                        }, index, index + str.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }

                }

            }
        }
    }
    /**
     * infoId substrings are tested in order and the first match wins, so an id matching none of
     * the four opens nothing. Bank and broker products share CompanyBrokerAndBankDetailActivity
     * and are told apart by the type extra: 1 for baseBankProduct and 2 for baseBrokersProduct.
     */
    private fun jump(mContext: Context, bean: SentenceBean) {
        // Repeat taps reported by isFastDoubleClick are dropped before any screen starts.
        if (DeviceUtils.isFastDoubleClick()) return
        if (bean.infoType == 1){
            BehaviorRequest.requestCompanyDetail(mContext, bean.infoName, bean.infoId)
        }else if (bean.infoType == 2){
            BehaviorRequest.requestPeopleDetail(mContext, bean.infoId)
        }else if (bean.infoType == 3) {
            if (bean.infoId.contains("baseProduct")) {
                BehaviorRequest.requestFundDetail(mContext, bean.infoId, "")
            } else if (bean.infoId.contains("basePrivetProduct")) {
                val intent = Intent(mContext, SimuProductDetailsActivity::class.java)
                intent.putExtra("infoId", bean.infoId)
                mContext.startActivity(intent)
            } else if (bean.infoId.contains("baseBankProduct")) {
                val intent = Intent(mContext, CompanyBrokerAndBankDetailActivity::class.java)
                intent.putExtra("infoId", bean.infoId)
                intent.putExtra("type", 1)
                mContext.startActivity(intent)
            } else if (bean.infoId.contains("baseBrokersProduct")) {
                val intent = Intent(mContext, CompanyBrokerAndBankDetailActivity::class.java)
                intent.putExtra("infoId", bean.infoId)
                intent.putExtra("type", 2)
                mContext.startActivity(intent)
            }

        }
    }
}
