/*
 * Binds company sentence rows into banner_home_jiujing_childview views and makes the company name
 * and the keywords inside the sentence tappable. convert sets the title to open the company detail
 * and builds a SpannableStringBuilder from the trimmed sentence. It parses the keywordInfoArr JSON
 * into KeyNameBean entries and passes both to TextSpanClick, which colors each keyword blue and
 * routes its tap by infoType. If any step throws, the row falls back to the plain trimmed sentence
 * without links.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.ClickableSpanTouchListener
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.StringUtils

class NewHomeJiujingAdapter(context: Context) :
    BaseQuickAdapter<CompanyDetailSentenceBean, BaseViewHolder>(R.layout.banner_home_jiujing_childview) {


    /**
     * 点击事件设置
     */
    private fun TextSpanClick(mlist: List<KeyNameBean>?, span: SpannableStringBuilder) {
        if (mlist != null && mlist.size > 0) {
            // Each keyword gets a span only on its first occurrence, found by indexOf. For the
            // sentence "A invests in B" and keyword "B", the span covers 13..14. A keyword missing
            // from the text gives -1 and is skipped.
            for (x in 0..mlist.size - 1) {
                //要改变颜色的字符串
                val styledText: String = mlist[x].infoName!!
                val i = span.indexOf(styledText)
                val wordNum: Int = StringUtils.subStringCount(span.toString(), styledText)
                if (i>=0) {
                    span.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            if (DeviceUtils.isFastDoubleClick()) {
                                return
                            }
                            // Type 1 opens the company detail, type 2 the person detail and type 3
                            // a product. Any other or null type does nothing after the
                            // double-click guard.
                            if (mlist[x].infoType != null && mlist[x].infoType == 1) {
                                BehaviorRequest.requestCompanyDetail(context,"",mlist[x].infoId)
                            } else if (mlist[x].infoType != null && mlist[x].infoType == 2) {
                                BehaviorRequest.requestPeopleDetail(context,mlist[x].infoId)
                            } else if (mlist[x].infoType != null && mlist[x].infoType == 3) {
                                // For type 3 the infoId text picks the screen. An id containing
                                // "baseProduct" goes to the fund detail request, one containing
                                // "basePrivetProduct" opens SimuProductDetailsActivity, and an id
                                // with neither does nothing.
                                if (mlist[x].infoId!!.contains("baseProduct")){
                                    //公盘
                                    BehaviorRequest.requestFundDetail(context,mlist[x].infoId,"")
                                }else  if (mlist[x].infoId!!.contains("basePrivetProduct")){
                                    //私募
                                    val intent = Intent(
                                        context,
                                        SimuProductDetailsActivity::class.java
                                    )
                                    intent.putExtra("infoId", mlist[x].infoId)
                                    context.startActivity(intent)
                                }

                            }

                        }
                        override fun updateDrawState(ds : TextPaint) {
                            super.updateDrawState(ds)
                            // Keywords are drawn in color_378EE1 with the default underline turned
                            // off.
                            var color: Int = ContextCompat.getColor(context, R.color.color_378EE1)
                            ds.color = color
                            ds.isUnderlineText = false
                        }
                    }, i, i + styledText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                }
            }
        }
    }


    override fun convert(helper: BaseViewHolder, item: CompanyDetailSentenceBean) {
        val mLayoutMain = helper.getView<LinearLayout>(R.id.layout)
        val tv_title = helper.getView<TextView>(R.id.tv_title)
        val tv_value = helper.getView<TextView>(R.id.tv_content)
        try {
            tv_title.text = item.infoName
            tv_title.setOnClickListener{
                if (DeviceUtils.isFastDoubleClick()){
                    return@setOnClickListener
                }

                // The title tap always asks for the company detail of the row's infoId, with the
                // same empty second argument that keyword type 1 uses.
                BehaviorRequest.requestCompanyDetail(context,"",item.infoId)
            }
            var mSpannableStringBuilder: SpannableStringBuilder? = null
            val value = item.sentence
            // A null or empty sentence leaves the builder null, and the content is shown empty.
            if (!value.isNullOrEmpty()) {
                val nonNullValue = value!!.trim()
                mSpannableStringBuilder = SpannableStringBuilder(nonNullValue)
            }
            // The listener is attached on every bind, whether or not the sentence has keywords.
            tv_value!!.setOnTouchListener(ClickableSpanTouchListener())
            // The TypeToken keeps the List<KeyNameBean> element type for deserialization, which a
            // plain class literal would lose to type erasure.
            val type = object : TypeToken<List<KeyNameBean>?>() {}.type
            val mainRelateCmpArr: List<KeyNameBean>? =
                JsonUtils.deserialize<List<KeyNameBean>>(item.keywordInfoArr, type)
            // Spans are applied only when there is text; a null parsed list makes TextSpanClick do
            // nothing.
            if (mSpannableStringBuilder != null) {
                TextSpanClick(mainRelateCmpArr, mSpannableStringBuilder)
            }
            // trim() on the builder returns a subsequence of it, which keeps its spans; a null
            // builder shows an empty string.
            tv_value.text = mSpannableStringBuilder?.trim() ?: ""
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            // The fallback uses the same trim as the spanned text, so a row that fails looks the
            // same, only without its links.
            tv_value.text = item.sentence?.trim() ?: ""
        }
    }
}
