package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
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
 * Makes the first occurrence of each keyword's infoName clickable, drawn in the link color without
 * underline. A null or empty list leaves the text unchanged, and a null infoName throws.
 */
fun TextSpanClick(c: Context, a: List<KeyNameBean>?, span: SpannableStringBuilder) {
    if (a != null && a.size > 0) {
        for (b in 0 until a.size) {
            val key = a[b].infoName
            // indexOf finds only the first match, so later repeats of the same name stay plain
            // text.
            var index = span.indexOf(key!!)
            var crowd = StringUtils.subStringCount(span.toString(), key)
            if (index >= 0) {
                span.setSpan(
                    object : ClickableSpan() {
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = ContextCompat.getColor(c, R.color.color_378EE1)
                            ds.isUnderlineText = false
                        }

                        override fun onClick(widget: View) {
                            // Drops a tap that follows too closely after the previous one, so a
                            // double tap does not open the target twice.
                            if (DeviceUtils.isFastDoubleClick()) {
                                return
                            }
                            // infoType 1 is a company, 2 a person and 3 a product. Any other value
                            // makes the tap do nothing.
                            if (a[b].infoType == 1) {
                                BehaviorRequest.requestCompanyDetail(c, "", a[b].infoId)
                            } else if (a[b].infoType == 3) {
                                // The first substring that matches picks the product screen. A
                                // product id with none of these markers does nothing on tap.
                                if (a[b].infoId!!.contains("baseProduct")) {
                                    BehaviorRequest.requestFundDetail(c, a[b].infoId, "")
                                } else if (a[b].infoId!!.contains("basePrivetProduct")) {
                                    val intent = Intent(c, SimuProductDetailsActivity::class.java)
                                    intent.putExtra("infoId", a[b].infoId)
                                    c.startActivity(intent)
                                } else if (a[b].infoId!!.contains("baseBankProduct")) {
                                    val intent =
                                        Intent(c, CompanyBrokerAndBankDetailActivity::class.java)
                                    intent.putExtra("infoId", a[b].infoId)
                                    intent.putExtra("type", 1)
                                    c.startActivity(intent)
                                } else if (a[b].infoId!!.contains("baseBrokersProduct")) {
                                    val intent =
                                        Intent(c, CompanyBrokerAndBankDetailActivity::class.java)
                                    intent.putExtra("infoId", a[b].infoId)
                                    intent.putExtra("type", 2)
                                    c.startActivity(intent)
                                }
                            } else if (a[b].infoType == 2) {
                                BehaviorRequest.requestPeopleDetail(c, a[b].infoId)
                            }
                        }

                    }, index, index + key.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

}

/**
 * Sentence types 2 to 6 open a list or detail screen. Any other type falls back to a company or
 * person page chosen by infoType.
 */
fun seeMoreDetail(mContext: Context, dynamic: CompanyDetailSentenceBean, code: String) {
    val map = HashMap<String, String>()
    map["eventId"] = dynamic.eventId.toString()
    if (dynamic.sentenceType == 4 || dynamic.sentenceType == 5 || dynamic.sentenceType == 6 || dynamic.sentenceType == 2 ||
        dynamic.sentenceType == 3
    ) {
        if (dynamic.sentenceType == 4) {
            // The title is built as name, code in brackets, a space, then the sentence. For
            // example, "A", "X" and "up" give "A(X) up".
            BehaviorRequest.requestAgentResearchShareList(
                mContext,
                dynamic.infoName + "(" + code + ")" + " " + dynamic.sentence,
                map
            )
        } else if (dynamic.sentenceType == 5) {
            val intent = Intent(mContext, NewSentenceIncreaseDetailActivity::class.java)
            intent.putExtra("dynamicId", dynamic.id.toString())
            mContext.startActivity(intent)
        } else if (dynamic.sentenceType == 6) {
            BehaviorRequest.requestLTTenHolderShareList(
                mContext,
                dynamic.infoName + "(" + code + ")" + " " + dynamic.sentence,
                map
            )
        } else if (dynamic.sentenceType == 2 || dynamic.sentenceType == 3) {
            // Types 2 and 3 share one screen, and shareholderType tells it which of the two this
            // is.
            map["shareholderType"] = dynamic.sentenceType.toString()
            BehaviorRequest.requestTenHolderShareList(
                mContext,
                dynamic.infoName + "(" + code + ")" + " " + dynamic.sentence,
                map
            )
        }
    } else {
        if (dynamic.infoType == 1) {
            BehaviorRequest.requestCompanyDetail(mContext, dynamic.infoName, dynamic.infoId)
        } else if (dynamic.infoType == 2) {
            BehaviorRequest.requestPeopleDetail(mContext, dynamic.infoId)
        }
    }
}
