/*
 * Binds each CompanyDetailSentenceBean into a capital_today_item row made of a title and a
 * sentence whose keywords become tappable links. convert picks the title from agency or infoName
 * and deserializes keywordInfoArr into KeyNameBean entries. It hands them, with the trimmed
 * sentence, to TextSpanClick, which colours the first match of each keyword and routes taps by
 * infoType to company, person, fund or private-product screens. Title and keyword taps are both
 * debounced through DeviceUtils.isFastDoubleClick, and the whole bind runs inside one catch block.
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

class MainTodayCapitalAdapter(context:Context): BaseQuickAdapter<CompanyDetailSentenceBean, BaseViewHolder>(R.layout.capital_today_item) {

    // 处理变色效果
    private fun TextSpanClick(mlist: List<KeyNameBean>?, span: SpannableStringBuilder) {
        // Only the first occurrence of each keyword is linked, because indexOf returns the
        // earliest match; for example, keyword "ABC" in "ABC buys ABC" gets a span over 0..3 only.
        // A null or empty list leaves the sentence untouched.
        if (mlist != null && mlist!!.size > 0) {
            for (i in 0..mlist.size - 1) {
                val number = mlist!![i].infoName!!
                // Spans added for earlier keywords do not change the text, so each index found
                // here is still valid when the span is set.
                val index = span.indexOf(number)
                StringUtils.subStringCount(span.toString(), number)
                if (index >= 0) {
                    val threeClickableSpan: ClickableSpan = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            if (!DeviceUtils.isFastDoubleClick()) {
                                // Taps are routed by infoType: 1 opens company detail, 2 opens
                                // person detail and 3 opens a product; any other type ignores the
                                // tap.
                                if (mlist!![i].infoType == 1) {
                                    BehaviorRequest.requestCompanyDetail(context, "", mlist!![i].infoId)
                                } else if (mlist!![i].infoType == 2) {
                                    BehaviorRequest.requestPeopleDetail(context, mlist!![i].infoId)
                                } else if (mlist!![i].infoType == 3) {
                                    // baseProduct is tested before basePrivetProduct, and an
                                    // infoId containing neither does nothing. Private products
                                    // open SimuProductDetailsActivity directly, with the id in the
                                    // "infoId" extra.
                                    if (mlist!![i].infoId!!.contains("baseProduct")) {
                                        BehaviorRequest.requestFundDetail(context, mlist!![i].infoId,"")
                                    } else if ( mlist!![i].infoId!!.contains("basePrivetProduct")){
                                        val intent = Intent(context, SimuProductDetailsActivity::class.java)
                                        intent.putExtra("infoId", mlist!![i].infoId)
                                        context.startActivity(intent)
                                    }
                                }
                            }
                        }

                        // Overrides the link paint so matched keywords draw in color_378EE1
                        // without the default underline.
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.setColor(ContextCompat.getColor(context, R.color.color_378EE1))
                            ds.setUnderlineText(false) // 去掉下划线
                        }
                    }
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted
                    // at its edges. Two keywords with identical text both find the same index, so
                    // each gets a span over the same range.
                    span.setSpan(threeClickableSpan, index, index + number.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }
    private fun refreshText(tv_jj_name1: TextView, tv_jj_name2: TextView, tv_jj_name3: TextView, tv_jj_name4: TextView){
        tv_jj_name1.visibility= View.INVISIBLE
        tv_jj_name2.visibility= View.INVISIBLE
        tv_jj_name3.visibility= View.INVISIBLE
        tv_jj_name4.visibility= View.INVISIBLE
    }
    override fun convert(helper: BaseViewHolder, item: CompanyDetailSentenceBean) {
        val root = helper.getView<LinearLayout>(R.id.root)
        val contentTv = helper.getView<TextView>(R.id.tv_name)
        val tv_des = helper.getView<TextView>(R.id.tv_des)
        try {

            // The title prefers agency. When agency is empty, a listed-stock infoId containing
            // baseListedGpdm_ adds its last six characters; for example, infoName "Acme" with
            // infoId "baseListedGpdm_123456" gives "Acme(123456)".
            val name = if (TextUtils.isEmpty(item.agency)){
                if (item.infoId.contains("baseListedGpdm_")) {
                    val productId =  item.infoId.subSequence(item.infoId.length-6,item.infoId.length);
                    "${item.infoName}(${productId})"
                } else {
                    "${item.infoName}"
                }
            }else item.agency

            contentTv.text = name

            val contentString = item.sentence
            var newContentString: SpannableStringBuilder?
            if (!contentString.isNullOrEmpty()) {
                // The sentence is trimmed before spans are applied so that the offsets found by
                // indexOf match the text finally shown. A null or empty sentence yields null and
                // an empty description.
                newContentString = SpannableStringBuilder(contentString.trim())
            } else {
                newContentString = null
            }
            // Taps on the keyword spans inside tv_des are handled by ClickableSpanTouchListener.
            tv_des.setOnTouchListener(ClickableSpanTouchListener())
            //特殊结构变色
            val relatedKeyList: List<KeyNameBean> = JsonUtils.deserialize(item.keywordInfoArr, object : TypeToken<List<KeyNameBean?>?>() {}.type)
            // TextSpanClick adds its spans to newContentString in place, so no return value is
            // needed.
            if (newContentString != null) {
                TextSpanClick(relatedKeyList, newContentString)
            }
            // The builder was made from the already trimmed sentence, so this trim leaves the text
            // and span offsets unchanged.
            tv_des.text = newContentString?.trim() ?: ""

            // Tapping the title always opens company detail for the row's infoId, whatever the row
            // type.
            contentTv.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {
                    BehaviorRequest.requestCompanyDetail(context,"",item.infoId)
                }
            }


        } catch (e: Exception) {
            // Any exception thrown while binding is printed, and the remaining binding steps for
            // this row are skipped.
            e.printStackTrace()
        }

    }
}
