/*
 * Top-level helpers compiled into the JVM class MsgTrackerSentenceRecyclerViewAdapterKt, both
 * private to this file. TextSpanClick makes each KeyNameBean name clickable inside a
 * SpannableStringBuilder and sends taps by infoType and infoId. seeMoreDetail sends a
 * CompanyDetailSentenceBean first by sentenceType and then by infoType. Its targets are share-list
 * requests, a detail activity, or company and person details.
 */
@file:JvmName("MsgTrackerSentenceRecyclerViewAdapterKt")

package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.base.commonlibrary.utils.DeviceUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.CompanyBrokerAndBankDetailActivity
import com.prinevio.kjj.ui.home.NewSentenceIncreaseDetailActivity
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.StringUtils
import java.util.HashMap

/**
 * A null or empty list changes nothing. Each name gets a span only at its first match from
 * indexOf, and names not found (i2 < 0) are skipped. A null infoName throws at the !! cast.
 */
private fun TextSpanClick(c: Context, keyNames: List<KeyNameBean>?, span: SpannableStringBuilder) {
    if (keyNames != null && keyNames.isNotEmpty()) {
        keyNames.forEachIndexed { index, _ ->
            val infoName: String = keyNames[index].infoName!!
            val i2 = span.indexOf(infoName)
            StringUtils.subStringCount(span.toString(), infoName)
            if (i2 >= 0) {
                span.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        if (!DeviceUtils.isFastDoubleClick()) {
                            // infoType 1 opens company detail and 2 opens person detail. 3 picks a
                            // product screen by which marker infoId contains. Any other type, or a
                            // type-3 id matching no marker, does nothing.
                            if (keyNames[index].infoType != null && keyNames[index].infoType == 1) {
                                BehaviorRequest.requestCompanyDetail(c, "", keyNames[index].infoId)
                            } else if (keyNames[index].infoType != null && keyNames[index].infoType == 2) {
                                BehaviorRequest.requestPeopleDetail(c, keyNames[index].infoId)
                            } else if (keyNames[index].infoType != null && keyNames[index].infoType == 3) {
                                if (keyNames[index].infoId!!.contains("baseProduct")) {
                                    BehaviorRequest.requestFundDetail(c, keyNames[index].infoId, "")
                                } else if (keyNames[index].infoId!!.contains("basePrivetProduct")) {
                                    //私募-跳转到产品详情
                                    val intent = Intent(c, SimuProductDetailsActivity::class.java)
                                    intent.putExtra("infoId", keyNames[index].infoId)
                                    c.startActivity(intent)
                                } else if (keyNames[index].infoId!!.contains("baseBankProduct")) {
                                    val intent = Intent(c, CompanyBrokerAndBankDetailActivity::class.java)
                                    intent.putExtra("infoId", keyNames[index].infoId)
                                    // Bank products and broker products share one activity and are
                                    // told apart by type 1 or 2.
                                    intent.putExtra("type", 1)
                                    c.startActivity(intent)
                                } else if (keyNames[index].infoId!!.contains("baseBrokersProduct")) {
                                    //券商理财    进入券商理财产品详情页信息
                                    val intent = Intent(c, CompanyBrokerAndBankDetailActivity::class.java)
                                    intent.putExtra("infoId", keyNames[index].infoId)
                                    intent.putExtra("type", 2)
                                    c.startActivity(intent)
                                }
                            }
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // Links draw in color_378EE1 with the underline removed.
                        ds.color = ContextCompat.getColor(c, R.color.color_378EE1)
                        ds.isUnderlineText = false
                    }
                }, i2, i2 + infoName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}

/**
 * 查看全部详情说明 特征标签
 */
private fun seeMoreDetail(mContext: Context, dynamic: CompanyDetailSentenceBean, code: String) {
    val map: HashMap<String, String> = HashMap<String, String>()
    map["eventId"] = dynamic.eventId.toString()
    // sentenceType 4, 5, 6, then 2 or 3 are checked before infoType. The share-list title is
    // infoName(code) followed by the sentence.
    if (dynamic.sentenceType != null && dynamic.sentenceType == 4) {
        BehaviorRequest.requestAgentResearchShareList(mContext, dynamic.infoName + "(" + code + ") " + dynamic.sentence, map)
    } else if (dynamic.sentenceType != null && dynamic.sentenceType == 5) {
        val intent = Intent(mContext, NewSentenceIncreaseDetailActivity::class.java)
        intent.putExtra(
            "dynamicId", dynamic.id.toString()
        ) //需要的type的时候 添加type
        mContext.startActivity(intent)
    } else if (dynamic.sentenceType != null && dynamic.sentenceType == 6) {
        BehaviorRequest.requestLTTenHolderShareList(mContext, dynamic.infoName + "(" + code + ") " + dynamic.sentence, map)
    } else if (dynamic.sentenceType != null && dynamic.sentenceType == 2 || dynamic.sentenceType == 3) {
        map["shareholderType"] = dynamic.sentenceType.toString()
        BehaviorRequest.requestTenHolderShareList(mContext, dynamic.infoName + "(" + code + ") " + dynamic.sentence, map)
    } else if (dynamic.infoType != null && dynamic.infoType == 1) { //公司
        BehaviorRequest.requestCompanyDetail(mContext, "", dynamic.infoId)
    } else if (dynamic.infoType != null && dynamic.infoType == 2) { //人物
        BehaviorRequest.requestPeopleDetail(mContext, dynamic.infoId)
    }
}
