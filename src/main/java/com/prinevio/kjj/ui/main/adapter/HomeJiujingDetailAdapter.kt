/*
 * Builds one timeline row per CompanyDetailSentenceBean: the item's name, then its sentence, with
 * the name and every keyword made tappable. convert sets the rail decoration from the row's layout
 * position and builds the title-plus-sentence text. It then deserializes keywordInfoArr, puts the
 * title in front as its own keyword and hands the list to TextSpanClick. TextSpanClick attaches a
 * blue, non-underlined ClickableSpan to each keyword name, and a tap opens a detail screen chosen
 * by infoType and infoId.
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
import com.prinevio.kjj.ui.home.CompanyBrokerAndBankDetailActivity
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.ClickableSpanTouchListener
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.StringUtils

class HomeJiujingDetailAdapter(context: Context) : BaseQuickAdapter<CompanyDetailSentenceBean, BaseViewHolder>(R.layout.item_jiujing_detail) {

    /**
     * Each name is found with indexOf, so only its first occurrence gets a span, and a name that
     * is absent (index -1) is skipped. infoName must be non-null. Taps route by infoType: 1
     * requests the company detail, 2 the people detail, and 3 picks a screen by the marker inside
     * infoId. A null or any other value does nothing. For example, an infoId containing
     * "baseBankProduct" opens CompanyBrokerAndBankDetailActivity with type 1, and
     * "baseBrokersProduct" opens it with type 2.
     */
    private fun TextSpanClick(list: List<KeyNameBean>?, span: SpannableStringBuilder) {
        if (list != null && list.size > 0) {
            for (i in list.indices) {
                val keyName = list[i]
                val infoName = list[i].infoName!!
                val i3 = span.indexOf(infoName)
                StringUtils.subStringCount(span.toString(), infoName)
                // The span covers [i3, i3 + length), so for "Alpha rose" and infoName "Alpha" it
                // spans 0 to 5. EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge
                // outside the span.
                if (i3 >= 0) span.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        if (!DeviceUtils.isFastDoubleClick() && !DeviceUtils.isFastDoubleClick()) {
                            if (keyName.infoType == null || keyName.infoType != 1) {
                                if (keyName.infoType == null || keyName.infoType != 2) {
                                    if (keyName.infoType != null && keyName.infoType == 3) {
                                        if (keyName.infoId!!.contains("baseProduct")) {
                                            BehaviorRequest.requestFundDetail(context, keyName.infoId, "")
                                        } else if (keyName.infoId!!.contains("basePrivetProduct")) {
                                            val intent = Intent(context, SimuProductDetailsActivity::class.java)
                                            intent.putExtra("infoId", keyName.infoId)
                                            intent.putExtra("type", keyName.infoId)
                                            context?.startActivity(intent)
                                        } else if (keyName.infoId!!.contains("baseBankProduct")) {
                                            val intent = Intent(context, CompanyBrokerAndBankDetailActivity::class.java)
                                            intent.putExtra("infoId", keyName.infoId)
                                            intent.putExtra("type", 1)
                                            context?.startActivity(intent)
                                        } else if (keyName.infoId!!.contains("baseBrokersProduct")) {
                                            val intent = Intent(context, CompanyBrokerAndBankDetailActivity::class.java)
                                            intent.putExtra("infoId", keyName.infoId)
                                            intent.putExtra("type", 2)
                                            context?.startActivity(intent)
                                        }
                                    }
                                } else {
                                    BehaviorRequest.requestPeopleDetail(context, keyName.infoId)
                                }
                            } else {
                                BehaviorRequest.requestCompanyDetail(context, "", keyName.infoId)
                            }
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(context, R.color.color_378EE1)
                        ds.isUnderlineText = false
                    }
                }, i3, i3 + infoName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: CompanyDetailSentenceBean) {
        val llRoot = helper.getView<LinearLayout>(R.id.ll_root)
        val tvSentence = helper.getView<TextView>(R.id.tv_sentence)
        val lineTop = helper.getView<View>(R.id.line_top)
        val lineBottom = helper.getView<View>(R.id.line_bottom)
        val ivIcon = helper.getView<ImageView>(R.id.iv_icon)
        val ivBluedot = helper.getView<ImageView>(R.id.iv_bluedot)
        // Holders are recycled, so every view goes back to its default state before the
        // position-specific changes below.
        lineTop.visibility = View.VISIBLE
        lineBottom.visibility = View.VISIBLE
        ivIcon.visibility = View.VISIBLE
        ivBluedot.visibility = View.GONE
        // Positions 1 and data.size are the first and last data rows when one header sits before
        // the data. The when takes the first match, so with a single item (data.size == 1) the row
        // gets the first-row look and keeps its bottom line.
        when (helper.layoutPosition) {
            1 -> {
                lineTop.visibility = View.INVISIBLE
                ivIcon.visibility = View.GONE
                ivBluedot.visibility = View.VISIBLE
            }
            data.size -> lineBottom.visibility = View.INVISIBLE
            else -> {
                lineTop.visibility = View.VISIBLE
                ivIcon.visibility = View.VISIBLE
                ivBluedot.visibility = View.GONE
            }
        }

        var spanStr: SpannableStringBuilder? = null
        var title = ""
        // spanStr is only built here for a non-empty sentence; otherwise the row shows no text.
        if (!item.sentence.isNullOrEmpty()) {
            // For listed-stock ids, the last six characters of infoId become the code:
            // "baseListedGpdm_600000" with infoName "X" gives "X(600000)". The marker alone is 15
            // characters, so the subsequence never starts below zero.
            title = if (item?.infoId?.contains("baseListedGpdm_") == true) {
                val code = item.infoId.subSequence(item.infoId.length - 6, item.infoId.length)
                "${item.infoName}(${code})"
            } else {
                "${item?.infoName}"
            }
            val sentence = item.sentence
            // The title starts at offset 0 and is followed by one space, which is where indexOf
            // finds it once it is added as a keyword.
            spanStr = SpannableStringBuilder("$title $sentence")
        }


        if (!TextUtils.isEmpty(item?.keywordInfoArr)) {
            val array: ArrayList<KeyNameBean> = JsonUtils.deserialize(item?.keywordInfoArr, object : TypeToken<List<KeyNameBean>>() {}.type) as ArrayList<KeyNameBean>
            if (spanStr != null) {
                // The title goes in at index 0 with the item's own infoId and infoType, so tapping
                // the name routes like any keyword.
                array.add(0, KeyNameBean(item?.infoId, title, item?.infoType))
                TextSpanClick(array, spanStr)
            }


        }


        tvSentence.setOnTouchListener(ClickableSpanTouchListener())
        // trim() on the builder returns a subsequence that keeps the spans. A null spanStr sets
        // empty text, which clears text left by a recycled holder.
        tvSentence.text = spanStr?.trim() ?: ""
    }
}
