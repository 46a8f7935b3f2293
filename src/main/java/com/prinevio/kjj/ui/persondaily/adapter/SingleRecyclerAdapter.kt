/*
 * Binds SentenceBean rows: the sentence text gets clickable keyword spans parsed from
 * keywordInfoArr JSON, and the title shows infoName, plus a six-character code for listed ids. The
 * adapter-level TextSpanClick and jump helpers share one dispatch rule. infoType 1 opens company
 * detail, 2 opens people detail, and 3 opens fund detail or SimuProductDetailsActivity depending
 * on a substring of infoId. Both helpers ignore fast repeated taps, and taps on iv_cancel go to
 * the adapter's child click listener.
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
import java.util.ArrayList

class SingleRecyclerAdapter(context: Context) : BaseQuickAdapter<SentenceBean, BaseViewHolder>(
    R.layout.item_single_sentence,null) {
    /**
     * Kept so the title and keyword click handlers can start screens from it.
     */
    var mContext: Context
    private var type = 0

    init {
        mContext = context
        addChildClickViewIds(R.id.iv_cancel)
    }

    /**
     * Loaded from the app assets once, when the adapter is constructed.
     */
    var typeFace: Typeface = Typeface.createFromAsset(context.assets, "fonts/dngtalk_jinbuti.ttf")

    fun setType(types: Int) {
        type = types
    }

    override fun convert(helper: BaseViewHolder, item: SentenceBean) {
        val back = helper.getView<LinearLayout>(R.id.back)
        val tv_content = helper.getView<TextView>(R.id.tv_content)
        val line_bottom = helper.getView<View>(R.id.line_bottom)
        // Holders are recycled, so every other row must reset the divider to VISIBLE. With 5
        // items, only position 4 hides it, and INVISIBLE keeps its space in the layout.
        if (helper.layoutPosition == data.size - 1) {
            line_bottom.visibility = View.INVISIBLE
        } else {
            line_bottom.visibility = View.VISIBLE
        }
        val title = helper.getView<LinearLayout>(R.id.title)
        val iv_cancel = helper.getView<ImageView>(R.id.iv_cancel)
        val iv_title = helper.getView<ImageView>(R.id.iv_title)
        val tv_content_time = helper.getView<TextView>(R.id.tv_content_time)
        val tv_title = helper.getView<TextView>(R.id.tv_title)
        // Same view as tv_content, looked up again under another name.
        val tv_sentence = helper.getView<TextView>(R.id.tv_content)
        try {
            iv_title.visibility = View.GONE
            tv_sentence.setOnTouchListener(ClickableSpanTouchListener())
            // A null or empty sentence leaves tv_content unchanged.
            if ((item.sentence?.length ?: 0) > 0) {
                // Keyword offsets are searched in this trimmed text, and the spans are added to s
                // in place before it is shown.
                var s = SpannableStringBuilder(item.sentence!!.trim())
                val keyName : ArrayList<KeyNameBean>? =  JsonUtils.deserialize(item.keywordInfoArr,
                    object : TypeToken<List<KeyNameBean>>() {}.type
                )
                TextSpanClick(mContext, keyName, s)
                tv_sentence.text = s.trim()
            }
            // The last six characters of infoId become the code. For example,
            // "baseListedGpdmABC123" gives the title "Name(ABC123)". Since the marker alone is
            // longer than six characters, this branch always takes a code.
            if(item.infoId.contains("baseListedGpdm")){
                var code = ""
                if(item.infoId.length>6){
                    code = item.infoId.substring(item.infoId.length-6, item.infoId.length)
                }
                tv_title.text = item.infoName +"("+code+")"
            }else{
                tv_title.text = item.infoName

            }
            // The title text and its container both route to jump, so either tap opens the same
            // screen.
            tv_title.setOnClickListener {
                jump(mContext, item)
            }
            title.setOnClickListener {
                jump(mContext, item)
            }

        } catch (e: Exception) {
            // Any failure while binding is printed, and views set after the failing step keep
            // their recycled values.
            e.printStackTrace()
        }

    }


}

// Makes the first occurrence of each keyword in the text clickable
private fun TextSpanClick(c: Context, a: List<KeyNameBean>?, span: SpannableStringBuilder){
    // A null or empty keyword list leaves the span builder untouched.
    a?.let {
        if(it.size>0){
            for(i: Int in it.indices){
                // A null infoName throws here, and the exception reaches convert's catch before
                // the text is assigned.
                val str = it[i].infoName!!
                // Only the first match gets a span. The keyword "AB" in "AB x AB" is linked at
                // offsets 0 to 2 only.
                val index = span.indexOf(str)
                StringUtils.subStringCount(span.toString(),str)
                if(index>=0){
                    span.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            if (DeviceUtils.isFastDoubleClick()) return
                            // Same rules as jump. Any other infoType, or a type-3 id with neither
                            // substring, does nothing.
                            if (a[i].infoType == 1){
                                BehaviorRequest.requestCompanyDetail(c, a[i].infoName, a[i].infoId)
                            }else if (a[i].infoType == 2){
                                BehaviorRequest.requestPeopleDetail(c, a[i].infoId)
                            }else if (a[i].infoType == 3){
                                if(a[i].infoId!!.contains("baseProduct")){
                                    BehaviorRequest.requestFundDetail(c, a[i].infoId, "")
                                }else if(a[i].infoId!!.contains("basePrivetProduct")){
                                    val intent = Intent(c, SimuProductDetailsActivity::class.java)
                                    intent.putExtra("infoId",a[i].infoId)
                                    c.startActivity(intent)
                                }

                            }

                        }
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            // Linked keywords take the theme color and lose the default underline.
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
 * Opens the detail screen for a row tap based on infoType. Unknown types, or type-3 ids without a
 * known marker, do nothing.
 */
private fun jump(mContext: Context, bean: SentenceBean) {
    // When isFastDoubleClick reports true, the tap is dropped, so a quick second tap opens
    // nothing.
    if (DeviceUtils.isFastDoubleClick()) return
    if (bean.infoType == 1){
        BehaviorRequest.requestCompanyDetail(mContext, bean.infoName, bean.infoId)
    }else if (bean.infoType == 2){
        BehaviorRequest.requestPeopleDetail(mContext, bean.infoId)
    }else if (bean.infoType == 3) {
        if (bean.infoId.contains("baseProduct")) {
            BehaviorRequest.requestFundDetail(mContext, bean.infoId, "")
        } else if (bean.infoId.contains("basePrivetProduct")) {
            // The private product screen receives the full infoId under the extra key "infoId".
            val intent = Intent(mContext, SimuProductDetailsActivity::class.java)
            intent.putExtra("infoId", bean.infoId)
            mContext.startActivity(intent)
        }

    }
}
