/*
 * Binds news-sentence rows whose text turns named companies, people and products into links to
 * their detail screens. convert builds a SpannableStringBuilder from the sentence and parses
 * keywordInfoArr as JSON into KeyNameBean entries. It appends the row's own entity to that list
 * and passes it to TextSpanClick, which attaches one ClickableSpan per name it finds. The publish
 * time is then reduced to a today, yesterday, month/day or full-date label with DateUtil. Taps on
 * iv_tag are registered in init as child clicks, so they arrive through the adapter's child-click
 * callback.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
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
import com.prinevio.kjj.ui.home.CompanyBrokerAndBankDetailActivity
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.ClickableSpanTouchListener
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.StringUtils

class FundSentenceAdapter(var mContext: Context) :
    BaseQuickAdapter<CompanyDetailSentenceBean, BaseViewHolder>(R.layout.item_fund_sentence, null) {

    init {
        addChildClickViewIds(R.id.iv_tag)

    }

    /**
     * Only the first occurrence of each name is linked, because indexOf returns the first match. A
     * name that is not in the text (index -1) gets no span. For the text "Alpha Fund up" and the
     * name "Alpha Fund", the span covers 0 to 10. A null infoName throws at the !!, and the catch
     * in convert absorbs it.
     */
    private fun TextSpanClick(mlist: List<KeyNameBean>?, span: SpannableStringBuilder) {
        if (mlist != null && mlist.size > 0) {
            for (i in mlist.indices) {
                var itemName = mlist[i].infoName!!
                val index: Int = span.indexOf(itemName)
                val subCount = StringUtils.subStringCount(span.toString(), itemName)
                if (index >= 0) {
                    span.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // isFastDoubleClick filters rapid repeat taps, so one tap opens one
                            // screen.
                            if (!DeviceUtils.isFastDoubleClick()) {
                                var infoType = mlist[i].infoType
                                // infoType 1 opens the company detail and 2 opens the person
                                // detail. Type 3 picks a product screen from the marker text
                                // contained in infoId. Any other type does nothing on tap.
                                if (infoType == 1) {
                                    BehaviorRequest.requestCompanyDetail(context, "", mlist[i].infoId)
                                } else if (infoType == 2) {
                                    BehaviorRequest.requestPeopleDetail(context, mlist[i].infoId)
                                } else if (infoType == 3) {
                                    if (mlist[i].infoId!!.contains("baseProduct")) {
                                        BehaviorRequest.requestFundDetail(context, mlist[i].infoId, "")
                                    } else if (mlist[i].infoId!!.contains("basePrivetProduct")) {
                                        //私募产品
                                        var mIntent = Intent(mContext, SimuProductDetailsActivity::class.java)
                                        mIntent.putExtra("infoId", mlist[i].infoId)
                                        mContext.startActivity(mIntent)
                                    } else if (mlist[i].infoId!!.contains("baseBankProduct")) {
                                        //银行理财产品
                                        var mIntent = Intent(mContext, CompanyBrokerAndBankDetailActivity::class.java)
                                        // Bank and broker products share
                                        // CompanyBrokerAndBankDetailActivity, and the type extra
                                        // tells them apart: 1 for bank and 2 for broker.
                                        mIntent.putExtra("infoId", mlist[i].infoId)
                                        mIntent.putExtra("type", 1)
                                        mContext.startActivity(mIntent)
                                    } else if (mlist[i].infoId!!.contains("baseBrokersProduct")) {
                                        //券商资管
                                        var mIntent = Intent(mContext, CompanyBrokerAndBankDetailActivity::class.java)
                                        mIntent.putExtra("infoId", mlist[i].infoId)
                                        mIntent.putExtra("type", 2)
                                        mContext.startActivity(mIntent)
                                    }

                                }
                            }

                        }

                        // Draws the linked name in the color_378EE1 resource and removes the
                        // default underline.
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = ContextCompat.getColor(context, R.color.color_378EE1)
                            ds.isUnderlineText = false
                        }
                    }, index, index + itemName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }

    }

    override fun convert(helper: BaseViewHolder, item: CompanyDetailSentenceBean) {
        var rllayout = helper.getView<LinearLayout>(R.id.ll_layout)
        var mContent = helper.getView<TextView>(R.id.tv_content)
        //时间
        var mTime = helper.getView<TextView>(R.id.tv_time)
        var ivTag = helper.getView<ImageView>(R.id.iv_tag)
        var ivLine = helper.getView<View>(R.id.line_bottom)

        // The divider is hidden only on the last row. The explicit else restores it, because a
        // recycled view may have been the last row before.
        if (helper.layoutPosition == data.size - 1) {
            ivLine.visibility = View.INVISIBLE
        }else{
            ivLine.visibility = View.VISIBLE
        }


        try {
            var SpBuilder: SpannableStringBuilder? = null
            // A null sentence throws here. An empty sentence leaves SpBuilder null, and the text
            // is then cleared.
            if (item.sentence!!.length > 0) {
                SpBuilder = SpannableStringBuilder(item.sentence)
            }
            mContent.setOnTouchListener(ClickableSpanTouchListener())
            if (!TextUtils.isEmpty(item.keywordInfoArr)) {
                // The parsed list is cast to ArrayList so the row's own entity can be appended.
                // That also makes item.infoName clickable where it first appears in the sentence.
                var mList = JsonUtils.deserialize<List<KeyNameBean>>(item.keywordInfoArr, object : TypeToken<List<KeyNameBean>>() {

                }.type) as ArrayList<KeyNameBean>


                mList.add(KeyNameBean(item.infoId, item.infoName, item.infoType))
                if (SpBuilder != null) {
                    TextSpanClick(mList, SpBuilder)
                }

            }

            // trim runs after the spans are set. Its result is a subSequence of the builder, so
            // spans inside the kept range are carried over. A null builder shows empty text.
            mContent.text = SpBuilder?.trim() ?: ""

            var time = DateUtil.getTime()
            var nowDay: Int = time.substring(8, 10).toInt()
            // publishTime must have at least 10 characters, or substring throws and the catch
            // leaves mTime with its previous text.
            var pubDay: Int = item.publishTime!!.substring(8, 10).toInt()
            var pubTime = ""
            // The checks run from narrowest to widest. If publishTime contains the whole current
            // DateUtil.getTime() string, the label is 今日 (today). If DateUtil.isYesToday matches,
            // it is 昨日 (yesterday). If publishTime contains the first four characters of
            // getTime(), the label uses MM/dd, and anything else uses yyyy/MM/dd.
            if (item.publishTime!!.contains(DateUtil.getTime())) {
                pubTime = "今日"
            } else if (DateUtil.isYesToday(item.publishTime!!)) {
                pubTime = "昨日"
            } else if (item.publishTime!!.contains(DateUtil.getTime().subSequence(0, 4))) {
                pubTime = DateUtil.timeToNewType(item.publishTime, "MM/dd")
            } else {
                pubTime = DateUtil.timeToNewType(item.publishTime, "yyyy/MM/dd")
            }
            mTime.text = pubTime


        } catch (e: Exception) {
            e.printStackTrace()
        }
        rllayout.setOnClickListener {
            DeviceUtils.isFastDoubleClick()

        }
    }

}
