/*
 * Binds each CompanyDetailSentenceBean to an item_sentence_yidong row. Each bind sets the
 * move-level and similar views, picks between the holder block and the plain sentence by
 * sentenceType, builds the sentence with clickable keyword spans, and binds the date and collect
 * icon. convert reads companyName and type, which setCompany and setType set from outside, to
 * decide whether infoName goes before the sentence. TextSpanClick adds the spans, and their clicks
 * open detail screens chosen by infoType and by a substring of infoId. All binding runs inside one
 * try that prints and swallows exceptions, so a failure midway leaves the row partly bound.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.home.CompanyBrokerAndBankDetailActivity
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.usertwopage.SimilarDynamicActivity
import com.prinevio.kjj.ui.webview.PdfWebActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.ClickableSpanTouchListener
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.StringUtils
import com.prinevio.kjj.utils.needLoginJump

/**
 * mContext starts every activity and request here, while some calls use the adapter's own context
 * instead; rows come from the adapter's data list.
 */
class YidongDailogSentenceAdapter(var mContext: Context) : BaseQuickAdapter<CompanyDetailSentenceBean, BaseViewHolder>(R.layout.item_sentence_yidong) {
    /**
     * Set through setCompany; when type is nonzero, a row whose infoName equals this shows only
     * its sentence.
     */
    private var companyName = ""
    /**
     * With 0 every row shows only its sentence; any other value puts infoName in front unless it
     * equals companyName.
     */
    private var type = 0
    /**
     * Holders are recycled, so each visibility is set in both branches of every check; otherwise a
     * row would keep the state of the item it showed before.
     */
    override fun convert(helper: BaseViewHolder, item: CompanyDetailSentenceBean) {
        try {
            val llItem = helper.getView<LinearLayout>(R.id.ll_item)
            val tvSentence = helper.getView<TextView>(R.id.tv_sentence)
            val tvDate = helper.getView<TextView>(R.id.tv_date)
            val lineBottom = helper.getView<View>(R.id.line_bottom)
            val ivRich = helper.getView<ImageView>(R.id.iv_rich)
            val iv_collect = helper.getView<ImageView>(R.id.iv_collect)
            val ll_tenHolder = helper.getView<LinearLayout>(R.id.ll_tenHolder)
            val tv_tenTitle = helper.getView<TextView>(R.id.tv_tenTitle)
            val tv_seeTenMore = helper.getView<TextView>(R.id.tv_seeTenMore)
            val tv_dingzeng = helper.getView<TextView>(R.id.tv_dingzeng)
            val ll_moveLevel = helper.getView<LinearLayout>(R.id.ll_moveLevel)
            val ll_moveDetail = helper.getView<LinearLayout>(R.id.ll_moveDetail)
            val tv_moveLevel_descr = helper.getView<TextView>(R.id.tv_moveLevel_descr)
            val tv_move_descr = helper.getView<TextView>(R.id.tv_move_descr)
            val tv_similar = helper.getView<TextView>(R.id.tv_similar)
            // Only the last row hides its divider; with five items, position 4 gets INVISIBLE,
            // which keeps the row height.
            if (helper.layoutPosition == data.size - 1) {
                lineBottom.visibility = View.INVISIBLE
            } else {
                lineBottom.visibility = View.VISIBLE
            }
            // The outer block shows when either condition holds, and its two parts are then
            // toggled separately: movelevel 0 with similarStatus 1 shows the block, hides
            // ll_moveDetail and shows tv_similar.
            if (item.movelevel > 0 || (item.similarStatus != null && item.similarStatus == 1)) {
                if (item.movelevel > 0) {
                    ll_moveLevel.visibility = View.VISIBLE
                } else if (item.similarStatus != null && item.similarStatus == 1) {
                    ll_moveLevel.visibility = View.VISIBLE
                }
                if (item.movelevel > 0) {
                    ll_moveDetail.visibility = View.VISIBLE
                    tv_moveLevel_descr.text = item.movelevelDescr
                    tv_move_descr.text = item.moveDescr
                } else {
                    ll_moveDetail.visibility = View.GONE
                }
                if (item.similarStatus != null && item.similarStatus != null && item.similarStatus == 1) {
                    tv_similar.visibility = View.VISIBLE
                } else {
                    tv_similar.visibility = View.GONE
                }
            } else {
                ll_moveLevel.visibility = View.GONE
            }
            // This is attached on every bind, even when tv_similar is hidden, and passes the id as
            // a string plus the move fields to SimilarDynamicActivity.
            tv_similar.setOnClickListener{
                val intent = Intent(mContext, SimilarDynamicActivity::class.java)
                intent.putExtra("msgID", item.id.toString())
                intent.putExtra("num", item.similarNum)
                intent.putExtra("movelevel", item.movelevel)
                intent.putExtra("movelevelDescr", item.movelevelDescr)
                intent.putExtra("moveDescr", item.moveDescr)
                mContext.startActivity(intent)
            }

            // code takes the last six characters of infoId only when infoId contains
            // "baseListedGpdm"; otherwise it stays empty and the share title below shows "()".
            var code = ""
            if(item.infoId.contains("baseListedGpdm")){
                code = item.infoId.substring(item.infoId.length - 6, item.infoId.length)
            }
            // Types 2, 3, 4 and 6 replace the sentence with the holder block; type 5 shows the
            // sentence plus tv_dingzeng; null, 1 and any other value show the sentence alone.
            if (item.sentenceType != null && item.sentenceType == 2||
                item.sentenceType != null && item.sentenceType == 3||
                item.sentenceType != null && item.sentenceType == 4||
                item.sentenceType != null && item.sentenceType == 6) {
                ll_tenHolder.visibility = View.VISIBLE
                tvSentence.visibility = View.GONE
                tv_dingzeng.visibility = View.GONE
                tv_tenTitle.text = item.sentence
                // Each request gets a title of the form infoName(code) sentence and the eventId as
                // its parameter; the branch chooses which request to call.
                tv_seeTenMore.setOnClickListener {
                    val parames = HashMap<String, String>()
                    parames["eventId"] = item.eventId.toString()
                    if (item.sentenceType != null && item.sentenceType == 4) {
//                        事件时钟，机构调研
                        BehaviorRequest.requestAgentResearchShareList(mContext, item.infoName + "(" + code + ") " + item.sentence, parames)
                    } else  if (item.sentenceType != null && item.sentenceType == 6) {
                        BehaviorRequest.requestLTTenHolderShareList(mContext, item.infoName + "(" + code + ") " + item.sentence, parames)
                    } else {
                        // Only types 2 and 3 reach this branch, so shareholderType is "2" or "3".
                        parames["shareholderType"] = item.sentenceType.toString()
                        BehaviorRequest.requestTenHolderShareList(mContext, item.infoName + "(" + code + ") " + item.sentence, parames)
                    }
                }
            } else if (item.sentenceType != null && item.sentenceType == 5) {
                ll_tenHolder.visibility = View.GONE
                tvSentence.visibility = View.VISIBLE
                tv_dingzeng.visibility = View.VISIBLE
            } else {
                ll_tenHolder.visibility = View.GONE
                tv_dingzeng.visibility = View.GONE
                tvSentence.visibility = View.VISIBLE
            }
            // Text is built only for a non-empty sentence; a null builder ends up as empty text on
            // tvSentence.
            val tempSpannableStringBuilder: SpannableStringBuilder?
            tempSpannableStringBuilder = if (!item.sentence.isNullOrEmpty()) {
                if (type == 0) {
                    SpannableStringBuilder(item.sentence)
                } else if (companyName.equals(item.infoName)) {
                    SpannableStringBuilder(item.sentence)
                } else {
                    SpannableStringBuilder("${item.infoName} ${item.sentence}")
                }
            } else {
                 null
            }
            // Type 1 rows open the PDF screen only when fileUrl is set, and fast repeat taps are
            // dropped. Other rows get ClickableSpanTouchListener so the keyword spans receive
            // touches.
            if (item.sentenceType != null && item.sentenceType == 1) {
                tvSentence.setOnClickListener {
                    if (DeviceUtils.isFastDoubleClick()) {
                        return@setOnClickListener
                    }
                    if (!TextUtils.isEmpty(item.fileUrl)) {
                        val intent = Intent(context, PdfWebActivity::class.java)
                        intent.putExtra("title", item.sentence)
                        intent.putExtra("pdfurl", item.fileUrl)
                        mContext.startActivity(intent)
                    }
                }
            } else {
                tvSentence.setOnTouchListener(ClickableSpanTouchListener())
            }
            // keywordInfoArr holds a JSON list of KeyNameBean. The row's own entity is appended,
            // so its name, including the infoName prefix added above, also becomes a link.
            if (!TextUtils.isEmpty(item.keywordInfoArr)) {
                val mList = JsonUtils.deserialize<ArrayList<KeyNameBean>>(item.keywordInfoArr, object : TypeToken<List<KeyNameBean>>() {}.type)!!
                mList.add(KeyNameBean(item.infoId, item.infoName, item.infoType))
                if (tempSpannableStringBuilder != null) {
                    TextSpanClick(mList, tempSpannableStringBuilder)
                }
            }
            // trim on the builder returns a CharSequence that keeps the spans, and it strips the
            // leading space when infoName is empty.
            tvSentence.text = tempSpannableStringBuilder?.trim() ?: ""
            tvDate.text = DateUtil.timeToNewType(item.publishTime)
            // Sets the icon state before the listener, so the row shows the current collect state
            // as soon as it is bound.
            collectType(iv_collect, item.id.toString())
            iv_collect.setOnClickListener{
                if (DeviceUtils.isFastDoubleClick()) {
                    return@setOnClickListener
                }
                // The callback sends the collect request, stores the id in UserConstans, and then
                // re-reads the selected state from collectType's sources.
                needLoginJump(mContext, object : NeedLoginListener{
                    override fun callBack() {
                        BehaviorRequest.dynamicCollect(item.id.toString())
                        UserConstans.collectSaveId(item.id)
                        collectType(iv_collect, item.id.toString())
                    }
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The icon is selected only when the user is logged in and MainActivity.mEventIds holds the id
     * as an Int; a non-numeric id throws here and is caught in convert.
     */
    private fun collectType(iv_collect: ImageView, eventId: String) {
        if (UserConstans.isLogin() && MainActivity.mEventIds.contains(Integer.parseInt(eventId))) {
            iv_collect.isSelected = true
        } else {
            iv_collect.isSelected = false
        }
    }

    /**
     * Only the first occurrence of each keyword gets a span. In "A then A" with keyword "A", only
     * characters 0 to 1 become a link. A keyword not found in the text is skipped.
     */
    private fun TextSpanClick(mlist: List<KeyNameBean>?, span: SpannableStringBuilder) {
        if (mlist != null && mlist.size > 0) for (i in mlist.indices) {
            val keyName = mlist[i].infoName!!
            val index = span.indexOf(keyName)
            val allCount = StringUtils.subStringCount(span.toString(), keyName)
            if (index >= 0) span.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (DeviceUtils.isFastDoubleClick()) {
                        return
                    }
                    // infoType 1 calls requestCompanyDetail and 2 calls requestPeopleDetail. Type
                    // 3 routes on the first matching prefix text in infoId; any other type, or a
                    // type 3 id with no match, does nothing.
                    if (mlist[i].infoType != null && mlist[i].infoType == 1) {
                        BehaviorRequest.requestCompanyDetail(context, "", mlist[i].infoId)
                    } else if (mlist[i].infoType != null && mlist[i].infoType == 2) {
                        BehaviorRequest.requestPeopleDetail(mContext, mlist[i].infoId)
                    } else if (mlist[i].infoType != null && mlist[i].infoType == 3) {
                        if (mlist[i].infoId!!.contains("baseProduct")) {
                            BehaviorRequest.requestFundDetail(context, mlist[i].infoId, "")
                        } else if (mlist[i].infoId!!.contains("basePrivetProduct")) {
                            val intent = Intent(context, SimuProductDetailsActivity::class.java)
                            intent.putExtra("infoId", mlist[i].infoId)
                            mContext.startActivity(intent)
                        } else if (mlist[i].infoId!!.contains("baseBankProduct")) {
                            val intent = Intent(mContext, CompanyBrokerAndBankDetailActivity::class.java)
                            intent.putExtra("infoId", mlist[i].infoId)
                            intent.putExtra("type", 1)
                            mContext.startActivity(intent)
                        } else if (mlist[i].infoId!!.contains("baseBrokersProduct")) {
                            val intent = Intent(mContext, CompanyBrokerAndBankDetailActivity::class.java)
                            intent.putExtra("infoId", mlist[i].infoId)
                            intent.putExtra("type", 2)
                            mContext.startActivity(intent)
                        }
                    }
                }
                // Keeps the default span drawing, then sets the link colour and turns off the
                // underline.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(context, R.color.color_378EE1)
                    ds.isUnderlineText = false
                }
            }, index, index + keyName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Takes effect only on rows bound after the call.
     */
    fun setCompany(name: String) {
        companyName = name
    }

    /**
     * Like setCompany, this changes only rows bound afterwards.
     */
    fun setType(types: Int) {
        type = types
    }

    /**
     * Registers iv_rich and tv_seeTenMore for the adapter's item-child click events.
     */
    init {
        addChildClickViewIds(R.id.iv_rich)
        addChildClickViewIds(R.id.tv_seeTenMore)
    }
}
