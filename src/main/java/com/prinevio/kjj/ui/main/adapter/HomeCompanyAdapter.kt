/*
 * Binds company sentence rows as a bracketed entity name followed by the sentence, with the date
 * below. When the item carries keyword JSON, convert hands the decoded keywords plus the item's
 * own entity to TextSpanClick. TextSpanClick makes each keyword's first occurrence a blue
 * clickable span that routes to company, person or product details by infoType. Taps on the spans
 * are delivered through the ClickableSpanTouchListener set on the text view.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.content.Intent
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
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.StringUtils

class HomeCompanyAdapter(context: Context) :
    BaseQuickAdapter<CompanyDetailSentenceBean, BaseViewHolder>(R.layout.item_company_home) {

    override fun convert(helper: BaseViewHolder, item: CompanyDetailSentenceBean) {
        val itemLl = helper.getView<LinearLayout>(R.id.itemLl)
        val tvContent = helper.getView<TextView>(R.id.tv_sentence)
        val tvTime = helper.getView<TextView>(R.id.tv_time)

        // The name is built only when the sentence is non-empty. For an infoId containing
        // "baseListedGpdm_", its last six characters are appended: an infoId ending "123456" with
        // infoName "N" gives "N(123456)".
        val name = if (item.sentence!!.isNotEmpty()) {
            if (item.infoId.contains("baseListedGpdm_")) {
                val substring = item.infoId
                    .subSequence(item.infoId.length - 6, item.infoId.length)
                "" + item.infoName + "(" + substring + ")"
            } else {
                item.infoName.toString()
            }
        } else {
            ""
        }

        // With an empty name, the text still starts with an empty 【】 pair.
        var builder = SpannableStringBuilder("【$name】" + item.sentence)
        tvContent.setOnTouchListener(ClickableSpanTouchListener())
        if (!TextUtils.isEmpty(item.keywordInfoArr)) {
            val keynames = JsonUtils.deserialize(
                item.keywordInfoArr,
                object : TypeToken<List<KeyNameBean?>?>() {}.type
            ) as ArrayList<KeyNameBean>
            // The item's own entity is appended so its name inside the brackets also becomes
            // clickable. Without keyword JSON, no spans are set at all.
            keynames.add(KeyNameBean(item.infoId, name, item.infoType))
            TextSpanClick(keynames, builder)
        }
        // The spans survive trim because the trimmed result is a subsequence of the
        // SpannableStringBuilder.
        tvContent.text = builder.trim()
        tvTime.text = DateUtil.timeToNewType(item.createTime, "yyyy/MM/dd")

        itemLl.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
            }
        }
    }

    private fun TextSpanClick(keynames: List<KeyNameBean>?, builder: SpannableStringBuilder) {
        if (keynames != null && keynames.size > 0) {
            for (i in keynames.indices) {
                val currentStr = keynames[i]
                val acronymStr = currentStr.infoName
                //查找包含的位置
                val start = builder.indexOf(acronymStr!!, 0, false)
                val count = StringUtils.subStringCount(builder.toString(), acronymStr)
                if (start >= 0) {
                    builder.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            if (!DeviceUtils.isFastDoubleClick()){
                                // infoType 1 opens company details and 2 person details. Type 3 is
                                // a product whose id chooses between the fund detail request and
                                // SimuProductDetailsActivity. Other types do nothing.
                                if (keynames[i].infoType == 1) {
                                    // 公司
                                    BehaviorRequest.requestCompanyDetail(context, "", keynames[i].infoId)
                                } else if (keynames[i].infoType == 2) {
                                    // 人物
                                    BehaviorRequest.requestPeopleDetail(context, keynames[i].infoId)
                                } else if(keynames[i].infoType == 3) {
                                    if (keynames[i].infoId!!.contains("baseProduct")){
                                        BehaviorRequest.requestFundDetail(context, keynames[i].infoId, "")
                                    }else if (keynames[i].infoId!!.contains("basePrivetProduct")){
                                        val intent = Intent(context, SimuProductDetailsActivity::class.java)
                                        intent.putExtra("infoId", keynames[i].infoId)
                                        context.startActivity(intent)
                                    }
                                }
                            }
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            // The link color replaces the text's own color over the span range,
                            // and the underline is removed.
                            ds!!.color = ContextCompat.getColor(context, R.color.color_378EE1)
                            ds.isUnderlineText = false //去除下划线
                        }
                    }, start, start + acronymStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }



}
