/*
 * Binds CompanyDetailSentenceBean rows to the item_jiujing_home layout: a name line, a sentence
 * whose keywords become tappable links, and, on the first row only, a header block with a title
 * and one change-type tag. convert fills each recycled view, and it resets every field first so
 * stale content from an earlier row does not carry over. TextSpanClick and the name click share
 * the same dispatch: infoType 1 opens a company detail, 2 opens a person detail, and 3 opens
 * either a fund or a SimuProductDetailsActivity, depending on the infoId text. The four public
 * ruleId arrays choose which header tag is shown.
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
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.webview.CommonWebActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.ClickableSpanTouchListener
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.StringUtils

class HomeJiujingAdapter(context: Context) :
    BaseQuickAdapter<CompanyDetailSentenceBean, BaseViewHolder>(R.layout.item_jiujing_home, null) {

    /**
     * ruleId groups for the header tags, checked in this order in convert. The four arrays share
     * no values, so at most one tag shows. A ruleId in none of them leaves all four tags
     * invisible.
     */
    var tenGu = arrayOf(14, 15, 36, 37, 40, 41, 44, 45, 48, 49)
    var tenLTGu = arrayOf(16, 17, 34, 35, 38, 39, 42, 43, 46, 47)
    var Gao = arrayOf(22, 25, 26, 27)
    var Tou = arrayOf(50, 51, 52, 53)

    /**
     * Makes the first occurrence of each keyword's infoName clickable in span; later repeats stay
     * plain text. For example, in the sentence "X buys Y" with keyword "Y", indexOf gives 7 and
     * the span covers 7..8. A null infoName throws, and convert's catch ends the bind there, so
     * the sentence view stays cleared.
     */
    private fun TextSpanClick(mlist: List<KeyNameBean>?, span: SpannableStringBuilder) {
        if (mlist != null && mlist.size > 0) {
            for (index in 0 until mlist.size) {
                val bean = mlist[index]
                val infoName = bean.infoName!!
                val startIdnex = span.indexOf(infoName)
                StringUtils.subStringCount(span.toString(), infoName)
                if (startIdnex >= 0) {
                    span.setSpan(object : ClickableSpan() {
                        // Dispatches on the captured mlist[index]. An infoType outside 1–3, or a
                        // type 3 infoId that matches neither marker, does nothing.
                        override fun onClick(widget: View) {
                            if (!DeviceUtils.isFastDoubleClick()) {
                                // 跳转个股详情
                                if (mlist[index].infoType != null && mlist[index].infoType == 1) {
                                    BehaviorRequest.requestCompanyDetail(
                                        context, "",
                                        mlist[index].infoId
                                    )
                                } else if (mlist[index].infoType != null && mlist[index].infoType == 2) {
                                    BehaviorRequest.requestPeopleDetail(
                                        context, mlist[index].infoId
                                    )
                                } else if (mlist[index].infoType != null && mlist[index].infoType == 3) {//产品
                                    if (mlist[index].infoId!!.contains("baseProduct")) {
                                        BehaviorRequest.requestFundDetail(
                                            context, mlist[index].infoId, ""
                                        )
                                    } else if (mlist[index].infoId!!.contains("basePrivetProduct")) {
                                        val intentSimu =
                                            Intent(context, SimuProductDetailsActivity::class.java)
                                        intentSimu.putExtra("infoId", mlist[index].infoId)
                                        context.startActivity(intentSimu)
                                    }
                                }
                            }
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            // Gives links their color without an underline, so they differ from
                            // plain text by color alone.
                            ds.color = ContextCompat.getColor(context, R.color.color_378EE1)
                            ds.setUnderlineText(false)
                        }
                    }, startIdnex, startIdnex + infoName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }

    /**
     * Called for every bind of a recycled holder. Click listeners are reassigned here each time so
     * they capture the current item, not one from a previous bind.
     */
    override fun convert(helper: BaseViewHolder, item: CompanyDetailSentenceBean) {
        val cl_title = helper.getView<RelativeLayout>(R.id.cl_title)
        val mCl_item_nexu = helper.getView<LinearLayout>(R.id.cl_item_nexu)
        val mTv_name = helper.getView<TextView>(R.id.tv_name)
        val mTv_sentence = helper.getView<TextView>(R.id.tv_sentence)
        val line_top = helper.getView<View>(R.id.line_top)
        val iv_bluearrow = helper.getView<ImageView>(R.id.iv_bluearrow)
        val iv_bluedot = helper.getView<ImageView>(R.id.iv_bluedot)
        val mTv_title = helper.getView<TextView>(R.id.tv_title)
        //标签打标,tv_jj_name1,tv_jj_name2,tv_jj_name3,tv_jj_name4，对应十大股东，十大流通股东，董监高，投资变动
        val mTv_jj_name1 = helper.getView<TextView>(R.id.tv_jj_name1)
        val mTv_jj_name2 = helper.getView<TextView>(R.id.tv_jj_name2)
        val mTv_jj_name3 = helper.getView<TextView>(R.id.tv_jj_name3)
        val mTv_jj_name4 = helper.getView<TextView>(R.id.tv_jj_name4)
        // Any exception in this block is printed and skips the rest of it, but the listeners below
        // are still attached.
        try {
            // Cleared first so a failed or partial bind never shows a previous row's text.
            mTv_name.text = ""
            mTv_title.text = ""
            mTv_sentence.text = ""
            var coForName = ""
            // Position 0 gets the dot and the header block. Every other row gets the top line and
            // arrow, and its header block is hidden.
            if (helper.layoutPosition == 0) {
                line_top.visibility = View.INVISIBLE
                iv_bluearrow.visibility = View.GONE
                iv_bluedot.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(item.type) && item.type == "1") {
                    mCl_item_nexu.visibility = View.VISIBLE
                    var code6 = ""
                    // The last six characters form the second title line. For example, a
                    // 10-character infoId yields characters 4..9. Ids of length 7 or less leave
                    // code6 empty.
                    if (!TextUtils.isEmpty(item.infoId) && item.infoId.length > 7) {
                        var s = item.infoId
                        code6 = s.subSequence(s.length - 6, s.length).toString()
                    }
                    mTv_title.text = "${item.infoName}\n${code6}"
                    // Hides all four tags before one is shown, because a recycled holder may still
                    // show an earlier tag.
                    refreshText(mTv_jj_name1, mTv_jj_name2, mTv_jj_name3, mTv_jj_name4)
                    if (tenGu.contains(item.ruleId)) {
                        mTv_jj_name1.text = "大股东变动"
                        mTv_jj_name1.visibility = View.VISIBLE
                    } else if (tenLTGu.contains(item.ruleId)) {
                        mTv_jj_name2.text = "流通股东变动"
                        mTv_jj_name2.visibility = View.VISIBLE
                    } else if (Gao.contains(item.ruleId)) {
                        mTv_jj_name3.text = "董监高变动"
                        mTv_jj_name3.visibility = View.VISIBLE
                    } else if (Tou.contains(item.ruleId)) {
                        mTv_jj_name4.visibility = View.VISIBLE
                        // ruleIds 52 and 53 produce the same label.
                        if (item.ruleId == 50) {//新增投资
                            mTv_jj_name4.text = "新增投资"
                        } else if (item.ruleId == 51) {//退出投资
                            mTv_jj_name4.text = "退出投资"
                        } else if (item.ruleId == 52) {//持股变动
                            mTv_jj_name4.text = "持股变动"
                        } else if (item.ruleId == 53) {//持股变动
                            mTv_jj_name4.text = "持股变动"
                        }
                    }
                } else {
                    mCl_item_nexu.visibility = View.GONE
                }
            } else {
                line_top.visibility = View.VISIBLE
                iv_bluearrow.visibility = View.VISIBLE
                iv_bluedot.visibility = View.GONE
                mCl_item_nexu.visibility = View.GONE
            }
            // Listed-company ids get their last six characters appended in parentheses. There is
            // no length check here, so an id shorter than six characters throws into the catch,
            // and the name stays blank.
            if (item.infoId.contains("baseListedGpdm_")) {
                var code = item.infoId
                code = code.subSequence(code.length - 6, code.length).toString()
                coForName = "${item.infoName}(${code})"
            } else {//产品
                coForName = "${item.infoName}"
            }
            mTv_name.text = coForName
            var spanDesc: SpannableStringBuilder? = null
            // A null sentence throws. An empty sentence leaves spanDesc null, and the sentence
            // view is cleared.
            if (item.sentence!!.isNotEmpty()) {
                spanDesc = SpannableStringBuilder(item.sentence!!.trim())
            }
            // The keyword list may be null or empty. TextSpanClick skips both cases, and the
            // sentence then shows as plain text.
            val mDynamicKeyList: List<KeyNameBean>? =
                JsonUtils.deserialize(item.keywordInfoArr,object:TypeToken<List<KeyNameBean>>(){}.type)
            if (spanDesc != null) {
                TextSpanClick(mDynamicKeyList, spanDesc)
            }
            mTv_sentence.text = spanDesc?.trim() ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The header block opens CommonWebActivity with relationUrl passed as the data query value
        // and infoName as the title. An empty relationUrl shows a toast instead. The block is
        // visible only on row 0 when type is "1".
        mCl_item_nexu.setOnClickListener {
            // Ignored when DeviceUtils.isFastDoubleClick() reports a rapid repeat, so one tap does
            // not open the screen twice.
            if (!DeviceUtils.isFastDoubleClick()) {
                if (!TextUtils.isEmpty(item.relationUrl)) {
                    var url: String =
                        "https://www.app-host.example/app/003/nexus1.html?data=" + item.relationUrl
                    var intent = Intent(context, CommonWebActivity::class.java)
                    intent.putExtra("url", url)
                    intent.putExtra("title", item.infoName)
                    context!!.startActivity(intent)
                } else {
                    ToastUtils.showShort("暂无数据")
                }
            }
        }

        // Uses the same infoType dispatch as the keyword spans, applied to the row's own infoType
        // and infoId.
        mTv_name.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                if (item.infoType != null && item.infoType == 1) {
                    BehaviorRequest.requestCompanyDetail(
                        context, "",
                        item.infoId
                    )
                } else if (item.infoType != null && item.infoType == 2) {
                    BehaviorRequest.requestPeopleDetail(
                        context, item.infoId
                    )
                } else if (item.infoType != null && item.infoType == 3) {//产品
                    // infoId is checked for the "baseProduct" marker before "basePrivetProduct".
                    // These two strings do not contain each other, so at most one branch matches.
                    if (item.infoId!!.contains("baseProduct")) {
                        BehaviorRequest.requestFundDetail(
                            context, item.infoId, ""
                        )
                    } else if (item.infoId!!.contains("basePrivetProduct")) {
                        val intentSimu =
                            Intent(context, SimuProductDetailsActivity::class.java)
                        intentSimu.putExtra("infoId", item.infoId)
                        context?.startActivity(intentSimu)
                    }
                }
            }

        }
        // Touches on the sentence go to ClickableSpanTouchListener, which handles the spans added
        // by TextSpanClick. A new listener is attached on each bind.
        mTv_sentence.setOnTouchListener(ClickableSpanTouchListener())
    }


    /**
     * INVISIBLE keeps each tag's space in the layout, so the row height does not change between
     * rows with different tags.
     */
    private fun refreshText(
        mTv_jj_name1: TextView,
        mTv_jj_name2: TextView,
        mTv_jj_name3: TextView,
        mTv_jj_name4: TextView
    ) {
        mTv_jj_name1.visibility = View.INVISIBLE
        mTv_jj_name2.visibility = View.INVISIBLE
        mTv_jj_name3.visibility = View.INVISIBLE
        mTv_jj_name4.visibility = View.INVISIBLE

    }
}
