/*
 * Binds SentenceBean rows into item_single_allsentence. Each sentence is trimmed, and the keyword
 * names parsed from the item's JSON keywordInfoArr become blue clickable spans. The topic header
 * shows infoName, plus a six-character code for listed-stock ids. Taps on keywords go through
 * TextSpanClick and taps on the header go through jump; both pick a BehaviorRequest detail call by
 * infoType and ignore taps that DeviceUtils.isFastDoubleClick reports as fast repeats. The share
 * icon is registered as a child click view, so the host receives its taps through the adapter's
 * child click listener.
 */
package com.prinevio.kjj.ui.persondaily.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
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
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.persondaily.bean.SentenceBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.ClickableSpanTouchListener
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.StringUtils

class AllSingleRecyclerAdapter(mContext: Context) : BaseQuickAdapter<SentenceBean, BaseViewHolder>(R.layout.item_single_allsentence) {
    private var type: Int = 0
    /**
     * Loaded once per adapter instance in init and reused for every row.
     */
    var typeFace: Typeface
    var mContext: Context
    fun setType(types: Int) {
        type = types
    }
    init {
        this.mContext = mContext
        // Registering iv_sentence_share lets BaseQuickAdapter send taps on the share icon to its
        // child click listener instead of handling them here.
        addChildClickViewIds(R.id.iv_sentence_share)
        typeFace = Typeface.createFromAsset(mContext.assets, "fonts/dngtalk_jinbuti.ttf")
    }

    override fun convert(holder: BaseViewHolder, item: SentenceBean) {
        var cardview = holder.getView<LinearLayout>(R.id.ll_bottom)
        var tv_content = holder.getView<TextView>(R.id.tv_content)
        var line_bottom = holder.getView<View>(R.id.line_bottom)
        // The divider is hidden only on the last row; with 5 items, position 4 gets an invisible
        // line and positions 0 to 3 show it.
        if (holder.layoutPosition == data.size - 1) {
            line_bottom.visibility = View.INVISIBLE
        } else {
            line_bottom.visibility = View.VISIBLE
        }
        var ll_name = holder.getView<LinearLayout>(R.id.ll_name)
        var iv_sentence_share = holder.getView<ImageView>(R.id.iv_sentence_share)
        var iv_stock = holder.getView<ImageView>(R.id.iv_stock)
        var tv_windtag = holder.getView<TextView>(R.id.tv_windtag)
        var tv_topic = holder.getView<TextView>(R.id.tv_topic)
        var tv_content_click = holder.getView<TextView>(R.id.tv_content)
        try {
            // The stock icon is hidden on every bind.
            iv_stock.setVisibility(View.GONE)
            if (tv_content_click != null) {
                // setOnTouchListener replaces any listener from an earlier bind of this recycled
                // view.
                tv_content_click.setOnTouchListener(ClickableSpanTouchListener())
            }
            // A null sentence leaves the content text as it was.
            if ((item.sentence?.length ?: 0) > 0) {
                // Trimming before spans are placed means every index found later refers to the
                // text actually shown, so the later trim does not move any span.
                var tempStr = item.sentence!!.trim()
                var span = SpannableStringBuilder(tempStr)
                // keywordInfoArr is read as a JSON array of KeyNameBean; a null or empty result
                // adds no spans.
                var a_keywordList = JsonUtils.deserialize<ArrayList<KeyNameBean>>(item.keywordInfoArr, object : TypeToken<List<KeyNameBean>>() {}.type)
                TextSpanClick(mContext, a_keywordList, span)
                tv_content_click.text = span.trim()
            }

            // For listed-stock ids, the last six characters are shown as a code, so an infoId
            // ending in 000001 gives a header of Name(000001).
            if (item.infoId.contains("baseListedGpdm")) {
                var gpdm = ""
                if (item.infoId.length > 6) {
                    gpdm = item.infoId.substring(item.infoId.length - 6, item.infoId.length)
                }
                tv_topic.text = item.infoName + "(" + gpdm + ")"
            } else {
                tv_topic.text = item.infoName
            }
            tv_windtag.text = item.tagStr
            // The topic text and the name row both lead to the same jump handling.
            tv_topic.setOnClickListener {
                jump(mContext, item)
            }
            ll_name.setOnClickListener {
                jump(mContext, item)
            }

        } catch (ex: Exception) {
            // A failure while binding one row is printed and does not stop other rows from
            // binding.
            ex.printStackTrace()
        }
    }
}

/**
 * Marks only the first occurrence of each keyword name in the span and skips names that do not
 * appear. Each mark is a ClickableSpan that opens the detail for that keyword.
 */
private fun TextSpanClick(context: Context, keywords: List<KeyNameBean>?, span: SpannableStringBuilder) {
    if (keywords == null || keywords.size == 0) return
    for (i in 0 until keywords.size) {
        val name = keywords[i].infoName!!
        // The loop index is copied into a local so that each click handler reads its own keyword.
        val index = i
        val spanStart = span.indexOf(name)
        StringUtils.subStringCount(span.toString(), name)
        if (spanStart < 0) continue
        var clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (!DeviceUtils.isFastDoubleClick()) {
                    // For infoType 1 the company detail is requested with name and id, and for 2
                    // the people detail. For 3 the id decides: baseProduct ids go to fund detail,
                    // and basePrivetProduct ids open SimuProductDetailsActivity with an infoId
                    // extra. Any other type does nothing.
                    if (keywords[index].infoType == 1) {
                        BehaviorRequest.requestCompanyDetail(context, keywords[index].infoName, keywords[index].infoId)
                    } else if (keywords[index].infoType == 2) {
                        BehaviorRequest.requestPeopleDetail(context, keywords[index].infoId)
                    } else if (keywords[index].infoType == 3) {
                        if (keywords[index].infoId!!.contains("baseProduct")) {
                            BehaviorRequest.requestFundDetail(context, keywords[index].infoId,"")
                        } else if(keywords[index].infoId!!.contains("basePrivetProduct")){
                            var intent = Intent(context, SimuProductDetailsActivity::class.java)
                            intent.putExtra("infoId", keywords[index].infoId)
                            context.startActivity(intent)
                        }
                    }
                }
            }

            // Keywords are drawn in color_378EE1 without the default link underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(context, R.color.color_378EE1)
                ds.isUnderlineText = false
            }
        }
        // The span covers exactly the name: a name of length 3 found at index 4 covers [4, 7).
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
        span.setSpan(clickableSpan, spanStart, spanStart + name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
/**
 * Header taps handle only infoType 1 (company) and 2 (person); type 3 and all other types do
 * nothing.
 */
private fun jump(mContext: Context,item: SentenceBean){
    if (!DeviceUtils.isFastDoubleClick()) {
        if (item.infoType == 1) {
            BehaviorRequest.requestCompanyDetail(mContext, item.infoName, item.infoId)
        } else if (item.infoType== 2) {
            BehaviorRequest.requestPeopleDetail(mContext, item.infoId)
        } else if (item.infoType == 3) {
        }
    }
}
