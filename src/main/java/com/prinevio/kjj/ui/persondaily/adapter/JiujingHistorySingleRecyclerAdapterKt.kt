@file:JvmName("JiujingHistorySingleRecyclerAdapterKt")

package com.prinevio.kjj.ui.persondaily.adapter

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.allenliu.versionchecklib.v2.builder.BuilderManager
import com.base.commonlibrary.utils.DeviceUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.persondaily.bean.SentenceBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.StringUtils

/**
 * Only the first occurrence of each keyword becomes clickable. Keywords absent from the text are
 * skipped, and a null infoName throws.
 */
fun TextSpanClick(context: Context, keyList: List<KeyNameBean>?, span: SpannableStringBuilder) {
    if (keyList != null && keyList.size > 0) {
        for (i in keyList.indices) {
            val key = keyList[i].infoName!!
            val index = span.indexOf(key)
            StringUtils.subStringCount(span.toString(), key)
            if (index >= 0) {
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at
                // either end.
                span.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // Taps within the fast-double-click window do nothing.
                        if (!DeviceUtils.isFastDoubleClick()) {
                            if (keyList[i].infoType == 1) {
                                BehaviorRequest.requestCompanyDetail(context, keyList[i].infoName, keyList[i].infoId)
                            } else if (keyList[i].infoType == 2) {
                                BehaviorRequest.requestPeopleDetail(context, keyList[i].infoId)
                            } else if (keyList[i].infoType == 3) {
                                // Neither id marker contains the other, so their order does not
                                // matter; an id with neither marker does nothing.
                                if (keyList[i].infoId!!.contains("baseProduct")) {
                                    BehaviorRequest.requestFundDetail(
                                        BuilderManager.getContext(),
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

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // Keywords are drawn in color_378EE1 without underline.
                        ds.color = ContextCompat.getColor(context, R.color.color_378EE1)
                        ds.isUnderlineText = false
                    }
                }, index, index + key.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}

/**
 * Opens the company page for infoType 1 and the person page for 2; type 3 and any other value do
 * nothing.
 */
fun jump(mContext: Context, bean: SentenceBean) {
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
