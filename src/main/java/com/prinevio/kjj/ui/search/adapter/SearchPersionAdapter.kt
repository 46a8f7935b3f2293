/*
 * Binds rows of a person-related search list, showing only the company name in each row. A private
 * helper can turn named entities inside a SpannableStringBuilder into blue, non-underlined click
 * targets. Each target opens a company, person or fund detail page through BehaviorRequest.
 */
package com.prinevio.kjj.ui.search.adapter

import android.content.Context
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
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.search.bean.SearchRelationPersionBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.StringUtils

class SearchPersionAdapter(context: Context) :
    BaseQuickAdapter<SearchRelationPersionBean, BaseViewHolder>(R.layout.item_search_persion,null) {

    /**
     * For each KeyNameBean, finds the first occurrence of its infoName in the span's text and
     * attaches a ClickableSpan over exactly that many characters. Later occurrences of the same
     * name stay plain. A null or empty list leaves the span untouched.
     */
    private fun TextSpanClick(mlist: List<KeyNameBean>?, span: SpannableStringBuilder) {
        if (mlist != null && mlist.size > 0) {
            for (i in 0..mlist.size - 1) {
                val startIndex = span.indexOf(mlist[i].infoName!!)
                val count = StringUtils.subStringCount(
                    span.toString(),
                    mlist[i].infoName
                )
                span.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // A fast repeat tap is ignored, so a double tap opens one page, not two.
                        if (!DeviceUtils.isFastDoubleClick()) {
                            // Routing by infoType works like this: 1 goes to company detail and 2
                            // goes to people detail. Null or any other value goes to fund detail.
                            // For example, infoType 2 passes the outer check (2 != 1) but fails
                            // the inner one (2 != 2 is false), so it falls to the people branch.
                            if(mlist[i].infoType == null ||mlist[i].infoType != 1){
                                if(mlist[i].infoType == null || mlist[i].infoType != 2){
                                    BehaviorRequest.requestFundDetail(context,mlist[i].infoId,"")
                                }else{
                                    BehaviorRequest.requestPeopleDetail(context,mlist[i].infoId)
                                }
                            }else {
                                BehaviorRequest.requestCompanyDetail(context,"",mlist[i].infoId)
                            }

                        }

                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds) //清除这行查看差别
                        // Calling super first keeps the default link paint state, then the color
                        // is replaced and the underline removed.
                        ds.color = ContextCompat.getColor(context, R.color.color_378EE1) //设置文字颜色
                        ds.isUnderlineText = false //设置下划线
                    }
                }, startIndex, startIndex + mlist[i].infoName!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

        }
    }

    /**
     * Only tv_name is written here, and it receives item.companyName. The background and position
     * views are looked up but left as the layout or the last bind set them.
     */
    override fun convert(helper: BaseViewHolder, item: SearchRelationPersionBean) {
        var llBg = helper.getView<LinearLayout>(R.id.ll_bg)
        var tvName = helper.getView<TextView>(R.id.tv_name)//公司名称
        var tvPosition = helper.getView<TextView>(R.id.tv_position)//任职
        tvName.text = item.companyName

    }
}
