/*
 * Binds each rights-issue sentence into a numbered row, turning listed keywords into blue
 * clickable spans and optionally covering the start with a star image. convert builds a
 * SpannableStringBuilder from the item's name, deserializes the item's keywordInfoArr JSON into
 * KeyNameBean entries and passes both to TextSpanClick, which attaches one ClickableSpan per
 * keyword. A click routes by infoType and, for products, by a marker inside infoId to a detail
 * request or an activity started from mContext. Any exception while binding is caught and printed,
 * leaving whatever text the row had reached.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.View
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
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.home.bean.RightsIssueObject
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.ClickableSpanTouchListener
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.StringUtils

import java.util.ArrayList

class SentenceIncreaseItemAdapter(var mContext: Context) : BaseQuickAdapter<RightsIssueObject, BaseViewHolder>(R.layout.item_increasedetail_sentence, null) {
    private var companyName = "" //公司名称
    private var type = 0


    /**
     * Only the first occurrence of each keyword is spanned, because indexOf returns the first
     * match, and a keyword not found (start -1) is skipped. A null or empty list adds no spans. A
     * null infoName throws from the !!, and convert's catch then ends binding with the content
     * text still empty.
     */
    private fun TextSpanClick(mlist: List<KeyNameBean>?, span: SpannableStringBuilder) {
        if (null != mlist && mlist.size > 0) {
            for (k in mlist.indices) {
                val keyword = mlist[k].infoName!!
                val start = span.indexOf(keyword)
                val subStringCount = StringUtils.subStringCount(span.toString(), keyword)
                if (start >= 0) {
                    // Example: for a four-character keyword at index 0, the span covers 0 until 4.
                    // EXCLUSIVE_EXCLUSIVE keeps it from growing when text is inserted at either
                    // edge.
                    span.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // Clicks are ignored while DeviceUtils.isFastDoubleClick() reports a
                            // repeat. The entry is read again at click time through the captured
                            // index k.
                            if (!DeviceUtils.isFastDoubleClick()) {
                                // infoType 1 opens a company by id, 2 a person and 3 a product;
                                // any other value, or null, does nothing.
                                if (mlist[k].infoType != null && mlist[k].infoType == 1) {
                                    BehaviorRequest.requestCompanyDetail(mContext, "", mlist[k].infoId)
                                } else if (mlist[k].infoType != null && mlist[k].infoType == 2) {
                                    BehaviorRequest.requestPeopleDetail(mContext, mlist[k].infoId)
                                } else if (mlist[k].infoType != null && mlist[k].infoType == 3) {
                                    // Products are routed by which marker infoId contains, tested
                                    // in this order. An id matching none of the four does nothing,
                                    // and a null infoId throws inside the click handler, outside
                                    // convert's catch.
                                    if (mlist[k].infoId!!.contains("baseProduct")) {
                                        BehaviorRequest.requestFundDetail(mContext, mlist[k].infoId, "")
                                    } else if (mlist[k].infoId!!.contains("basePrivetProduct")) {
                                        val intent = Intent(context, SimuProductDetailsActivity::class.java)
                                        intent.putExtra("infoId", mlist[k].infoId)
                                        mContext.startActivity(intent)
                                    } else if (mlist[k].infoId!!.contains("baseBankProduct")) {
                                        val intent = Intent(mContext, CompanyBrokerAndBankDetailActivity::class.java)
                                        intent.putExtra("infoId", mlist[k].infoId)
                                        // The bank and broker branches open the same activity and
                                        // differ only in this extra: 1 here, 2 below.
                                        intent.putExtra("type", 1)
                                        mContext.startActivity(intent)
                                    } else if (mlist[k].infoId!!.contains("baseBrokersProduct")) {
                                        val intent = Intent(mContext, CompanyBrokerAndBankDetailActivity::class.java)
                                        intent.putExtra("infoId", mlist[k].infoId)
                                        intent.putExtra("type", 2)
                                        mContext.startActivity(intent)
                                    }
                                }
                            }
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            // super applies the default link styling; the lines after it replace
                            // the color with color_378EE1 and remove the underline.
                            ds.setColor(ContextCompat.getColor(context, R.color.color_378EE1))
                            ds.isUnderlineText = false
                        }
                    }, start, start + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: RightsIssueObject) {
        try {
            var snapshot: SpannableStringBuilder? = null
            val line_positon: LinearLayout = helper.getView(R.id.line_postion)
            val tv_pos: TextView = helper.getView(R.id.tv_pos)
            val tv_content: TextView = helper.getView(R.id.tv_content)
            val line_bottom: View = helper.getView(R.id.line_bottom)
            // Only the last row hides its bottom divider, and INVISIBLE keeps the divider's space
            // so row heights stay equal. Other rows set VISIBLE again because holders are
            // recycled.
            if (helper.getLayoutPosition() == data.size - 1) {
                line_bottom.setVisibility(View.INVISIBLE)
            } else {
                line_bottom.setVisibility(View.VISIBLE)
            }
            // Numbering is one-based: position 0 shows "1.".
            tv_pos.text = (helper.getLayoutPosition() + 1).toString() + "."
            // Cleared first so a recycled row never shows an earlier item's sentence when this
            // item is empty or binding fails.
            tv_content.text = ""
            // An empty name leaves snapshot null, so the content text stays empty for this row. A
            // null name throws and is caught below.
            if (item.name!!.length > 0) {
                snapshot = SpannableStringBuilder(item.name)
            }

            tv_content.setOnTouchListener(ClickableSpanTouchListener())
            // Keyword spans and the star are applied only when keywordInfoArr is non-empty, so a
            // starred item with no keywords shows no star.
            if (!TextUtils.isEmpty(item.keywordInfoArr)) {
                val keyarray = item.keywordInfoArr
                val mlist: ArrayList<KeyNameBean>? = JsonUtils.deserialize(
                    keyarray,
                    object : TypeToken<List<KeyNameBean?>?>() {}.type
                )
                if (snapshot != null) {
                    TextSpanClick(mlist, snapshot)
                    // With starStatus 1 the image span covers the first two characters of the
                    // sentence, so those characters are drawn as the star instead.
                    if (item.starStatus == 1) {
                        var drawable = ContextCompat.getDrawable(mContext,
                            R.mipmap.ic_text_star_small)
                        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                        if (drawable != null) {
                            // The fixed bounds of 34 by 30 pixels replace the intrinsic size set
                            // on the line above.
                            drawable.setBounds(0, 0, 34, 30)
                        }
                        // flag 2 leaves the span start exclusive and its end inclusive
                        snapshot.setSpan(ImageSpan(drawable!!, DynamicDrawableSpan.ALIGN_CENTER), 0, 2, 2)
                    }
                }
            }
            if (snapshot != null) {
                // trim yields a sub-range of the builder that keeps its spans, so the keyword
                // links and the star survive while outer whitespace is dropped.
                tv_content.text = snapshot.trim()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
