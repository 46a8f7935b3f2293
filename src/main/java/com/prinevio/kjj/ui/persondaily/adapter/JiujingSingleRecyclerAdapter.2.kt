package com.prinevio.kjj.ui.persondaily.adapter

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
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.persondaily.bean.SentenceBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.StringUtils

// Makes the first occurrence of each keyword in the text clickable
private fun TextSpanClick(c: Context, a: List<KeyNameBean>?, span: SpannableStringBuilder){
    // A null or empty keyword list leaves the span unchanged.
    a?.let {
        if(it.size>0){
            for(i: Int in it.indices){
                val str = it[i].infoName!!
                // Only the first occurrence of each keyword becomes clickable. A keyword that does
                // not appear in the text gets no span. A null infoName throws here.
                val index = span.indexOf(str)
                StringUtils.subStringCount(span.toString(),str)
                if(index>=0){
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted
                    // at either edge of the keyword.
                    span.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // Taps that come too fast after the previous one are dropped, so a
                            // double tap does not open two screens.
                            if (DeviceUtils.isFastDoubleClick()) return
                            // infoType 1 opens company detail, 2 opens people detail and 3 is
                            // routed by a substring of infoId. Any other type does nothing.
                            if (a[i].infoType == 1){
                                BehaviorRequest.requestCompanyDetail(c, a[i].infoName, a[i].infoId)
                            }else if (a[i].infoType == 2){
                                BehaviorRequest.requestPeopleDetail(c, a[i].infoId)
                            }else if (a[i].infoType == 3){
                                // Here only "baseProduct" and "basePrivetProduct" ids open a
                                // screen. Any other id of type 3 does nothing.
                                if(a[i].infoId!!.contains("baseProduct")){
                                    BehaviorRequest.requestFundDetail(c, a[i].infoId, "")
                                }else if(a[i].infoId!!.contains("basePrivetProduct")){
                                    val intent = Intent(c, SimuProductDetailsActivity::class.java)
                                    intent.putExtra("infoId",a[i].infoId)
                                    c.startActivity(intent)
                                }

                            }

                        }
                        // The span uses the color color_378EE1 with no underline. The rest of the
                        // default link drawing is kept.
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
 * Opens the detail screen for a sentence's own subject. Unlike the keyword spans, it also routes
 * bank and broker product ids.
 */
private fun jump(mContext: Context, bean: SentenceBean) {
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
            // Bank and broker products share one activity; the "type" extra tells them apart, 1
            // for bank and 2 for broker.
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
