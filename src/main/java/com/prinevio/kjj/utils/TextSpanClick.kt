/*
 * Turns named entities inside spannable text into blue, non-underlined clickable links that open a
 * detail screen chosen by each entity's infoType. The private helper looks for each KeyNameBean
 * name in the current text and attaches a ClickableSpan there. When tapped, that span reads the
 * same list entry by index. Setting spans changes only styling, so the searched text stays the
 * same across iterations.
 */
package com.prinevio.kjj.utils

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
import com.prinevio.kjj.ui.home.CompanyPublicFundActivity
import com.prinevio.kjj.ui.home.ProductDetailsActivity
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.ui.home.bean.KeyNameBean

/**
 * Description: 点击事件规则
 */
class TextSpanClick {
    //inFoType 1：公司详情  2：专家详情   3：产品详情
    private fun TextSpanClick(
        context: Context,
        mlist: List<KeyNameBean>?,
        span: SpannableStringBuilder
    ) {
        // A null or empty list leaves the text without spans.
        if (mlist != null && mlist.size > 0) {
            for (i in mlist.indices) {
                val subStr = mlist[i].infoName
                //查找内容的开始位置
                val spanToString = span.toString()
                // Only the first occurrence gets a span. For the text "Ann met Bo and Bo" and the
                // name "Bo", index is 8 and the span covers 8 up to 10, so the later "Bo" stays
                // plain. A null infoName throws here.
                val index = spanToString.indexOf(subStr!!)
                StringUtils.subStringCount(spanToString, subStr)
                // A name that is absent from the text gets no span.
                if (index < 0) {
                    continue
                }
                span.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // When DeviceUtils reports a fast repeated click, the tap does nothing.
                        if (!DeviceUtils.isFastDoubleClick()) {
                            // Type 1 opens the company screen, type 2 passes the id to
                            // BehaviorRequest, and type 3 opens a product screen. Any other type
                            // does nothing.
                            if (mlist[i].infoType == 1) {
                                val intent = Intent(context, CompanyPublicFundActivity::class.java)
                                intent.putExtra("infoId", mlist[i].infoId)
                                context.startActivity(intent)
                            } else if (mlist[i].infoType == 2) {
                                BehaviorRequest.requestPeopleDetail(context, mlist[i].infoId)
                            } else if (mlist[i].infoType == 3) {
                                // The id text picks the product screen, with baseProduct tested
                                // first. An id containing neither marker opens nothing.
                                if (mlist[i].infoId!!.contains("baseProduct")) {
                                    val intent =
                                        Intent(context, ProductDetailsActivity::class.java)
                                    intent.putExtra("infoId", mlist[i].infoId)
                                    context.startActivity(intent)
                                } else if (mlist[i].infoId!!.contains("basePrivetProduct")) {
                                    val intent =
                                        Intent(context, SimuProductDetailsActivity::class.java)
                                    intent.putExtra("infoId", mlist[i].infoId)
                                    context.startActivity(intent)
                                }
                            }
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // super applies the default link styling first, which the next two lines
                        // override.
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(context, R.color.color_378EE1) //设置颜色
                        ds.isUnderlineText = false //取消下划线
                    }
                }, index, index + subStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}
