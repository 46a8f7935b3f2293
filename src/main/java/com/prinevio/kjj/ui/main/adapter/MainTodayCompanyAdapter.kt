/*
 * Binds each CompanyDetailSentenceBean into a company_today_item row. The row shows the company
 * name with a six-character code, at most one change-type tag chosen by ruleId, and a sentence
 * whose keywords become tappable links. convert first hides all four tag views through
 * refreshText, then reveals at most one by checking the tenGu, tenLTGu, Gao and Tou groups, so
 * recycled rows never keep a stale tag. Keyword links come from the shared TextSpanClicks helper,
 * fed with the deserialized keywordInfoArr. The title opens company detail and the news area opens
 * a web page built from relationUrl, with every tap debounced and binding wrapped in one catch
 * block.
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
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.StringUtils

class MainTodayCompanyAdapter(context:Context): BaseQuickAdapter<CompanyDetailSentenceBean, BaseViewHolder>(R.layout.company_today_item) {

    /**
     * These are the ruleId groups for the four tag views, checked by convert in this order with
     * the first match winning. No value appears in two groups, so the order never changes which
     * tag shows. A ruleId in no group leaves all four tags hidden.
     */
    var  tenGu  = arrayOf(14,15, 36, 37, 40,41, 44, 45, 48,49)
    var  tenLTGu  = arrayOf(16,17, 34, 35, 38,39, 42, 43, 46,47)
    var  Gao  = arrayOf(22,25, 26, 27)
    var  Tou  = arrayOf(50, 51, 52,53)


        // 处理变色效果
    private fun TextSpanClick(mlist: List<KeyNameBean>?, span: SpannableStringBuilder) {
        if (mlist != null && mlist!!.size > 0) {
            for (i in 0..mlist.size - 1) {
                val number = mlist!![i].infoName!!
                val index = span.indexOf(number)
                StringUtils.subStringCount(span.toString(), number)
                if (index >= 0) {
                    val threeClickableSpan: ClickableSpan = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            if (!DeviceUtils.isFastDoubleClick()) {
                                if (mlist!![i].infoType == 1) {
                                    BehaviorRequest.requestCompanyDetail(context, "", mlist!![i].infoId)
                                } else if (mlist!![i].infoType == 2) {
                                    BehaviorRequest.requestPeopleDetail(context, mlist!![i].infoId)
                                } else if (mlist!![i].infoType == 3) {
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

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.setColor(ContextCompat.getColor(context, R.color.color_378EE1))
                            ds.setUnderlineText(false) // 去掉下划线
                        }
                    }
                    span.setSpan(threeClickableSpan, index, index + number.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }
    /**
     * INVISIBLE rather than GONE keeps each tag's space in the layout even when no tag is shown.
     */
    private fun refreshText(tv_jj_name1: TextView, tv_jj_name2: TextView, tv_jj_name3: TextView, tv_jj_name4: TextView){
        tv_jj_name1.visibility= View.INVISIBLE
        tv_jj_name2.visibility= View.INVISIBLE
        tv_jj_name3.visibility= View.INVISIBLE
        tv_jj_name4.visibility= View.INVISIBLE
    }
    override fun convert(helper: BaseViewHolder, item: CompanyDetailSentenceBean) {
        val root = helper.getView<LinearLayout>(R.id.root)
        val root_news = helper.getView<LinearLayout>(R.id.root_news)
        val contentTv = helper.getView<TextView>(R.id.tv_name)
        val tv_des = helper.getView<TextView>(R.id.tv_des)
        val productCodeTv = helper.getView<TextView>(R.id.tv_product_code)
        val tv_jj_name1 = helper.getView<TextView>(R.id.tv_jj_name1)
        val tv_jj_name2 = helper.getView<TextView>(R.id.tv_jj_name2)
        val tv_jj_name3 = helper.getView<TextView>(R.id.tv_jj_name3)
        val tv_jj_name4 = helper.getView<TextView>(R.id.tv_jj_name4)
        try {
            // An infoId of seven characters or fewer gives an empty code, and a longer one gives
            // its last six characters; for example, "abc_123456" (10 characters) gives "123456".
            val productCode =  if (TextUtils.isEmpty(item.infoId) || item.infoId.length<=7){
                ""
            }else
            item.infoId.subSequence(item.infoId.length-6,item.infoId.length).toString()
            // Name and code are shown on two lines; with no code, the second line is empty.
            productCodeTv.text = "${item.infoName}\n${productCode}"
            // This must run before the ruleId checks, because views are recycled and a tag from a
            // previously bound row would otherwise stay visible.
            refreshText(tv_jj_name1,tv_jj_name2,tv_jj_name3,tv_jj_name4)
            if (tenGu.contains(item.ruleId)) {
                tv_jj_name1.text = "大股东变动"
                tv_jj_name1.visibility = View.VISIBLE
            } else if (tenLTGu.contains(item.ruleId)) {
                tv_jj_name2.text = "流通股东变动"
                tv_jj_name2.visibility = View.VISIBLE
            } else if (Gao.contains(item.ruleId)) {
                tv_jj_name3.text = "董监高变动"
                tv_jj_name3.visibility = View.VISIBLE
            } else if (Tou.contains(item.ruleId)) {
                // All Tou rules share tv_jj_name4 and pick its text by ruleId, with 52 and 53
                // getting the same label.
                tv_jj_name4.visibility = View.VISIBLE
                when (item.ruleId) {
                    50 -> {
                        tv_jj_name4.text = "新增投资"
                    }
                    51 -> {
                        tv_jj_name4.text = "退出投资"
                    }
                    52 -> {
                        tv_jj_name4.text = "持股变动"
                    }
                    53 -> {
                        tv_jj_name4.text = "持股变动"
                    }
                }
            }

            // Unlike the capital adapter, this title ignores agency. Listed-stock ids add their
            // last six characters in parentheses, as in "Acme(123456)".
            val name = if (item.infoId.contains("baseListedGpdm_")) {
                val productId =  item.infoId.subSequence(item.infoId.length-6,item.infoId.length);
                "${item.infoName}(${productId})"
            } else {
                "${item.infoName}"
            }
            contentTv.text = name

            val contentString = item.sentence
            var newContentString: SpannableStringBuilder?
            if (contentString != null && contentString.length > 0) {
                newContentString = SpannableStringBuilder(contentString.trim())
            } else {
                newContentString = null
            }
            // Taps on the keyword spans inside tv_des are handled by ClickableSpanTouchListener.
            tv_des.setOnTouchListener(ClickableSpanTouchListener())
            //特殊结构变色
            val relatedKeyList: List<KeyNameBean> = JsonUtils.deserialize(item.keywordInfoArr, object : TypeToken<List<KeyNameBean?>?>() {}.type)
            if (newContentString != null) {
                // The builder is passed to TextSpanClicks, and its return value replaces
                // newContentString before display.
                newContentString = TextSpanClicks(context, relatedKeyList, newContentString)
            }
            // An empty or null sentence shows as an empty description.
            tv_des.text = newContentString?.trim() ?: ""

            // Tapping the title opens company detail for the row's infoId.
            contentTv.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {
                    BehaviorRequest.requestCompanyDetail(context,"",item.infoId)
                }
            }

            // The news area opens CommonWebActivity on a page whose data parameter is relationUrl,
            // titled with infoName. When relationUrl is empty or null, a short toast appears
            // instead.
            root_news.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick() ) {
                    if ( !TextUtils.isEmpty(item.relationUrl)){
                        val url =    "https://www.app-host.example/app/003/page1.html?data="+  item.relationUrl
                        val intent = Intent(context, CommonWebActivity::class.java)
                        intent.putExtra("url", url)
                        intent.putExtra("title", item.infoName)
                        context.startActivity(intent)
                    }else{
                        ToastUtils.showShort("暂无数据")
                    }
                }

            }

        } catch (e: Exception) {
            // Any exception thrown while binding is printed, and the remaining binding steps for
            // this row, including the click listeners, are skipped.
            e.printStackTrace()
        }

    }
}
