/*
 * Binds each SearchRelationCompanyBean to an item_search_company_listed row: the stock code gpdm,
 * the short name gsjc with the search term highlighted, and a logo. setSearchContent only stores
 * the term that convert reads on each bind, so the list must be bound or refreshed after calling
 * it. The logo is the image at farenUrl, loaded by Glide. When there is no URL, the logo is a text
 * badge of at most four characters.
 */
package com.prinevio.kjj.ui.search.adapter

import android.content.Context
import android.text.Html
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
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.search.bean.SearchRelationCompanyBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.StringUtils
import com.prinevio.kjj.utils.TextViewUtil

class SearchListedCompanyAdapter(context: Context) :
    BaseQuickAdapter<SearchRelationCompanyBean, BaseViewHolder>(
        R.layout.item_search_company_listed,
        null
    ) {
    private var searchContent: String = ""

    private fun TextSpanClick(mlist: MutableList<KeyNameBean>?, span: SpannableStringBuilder) {
        if (null != mlist && mlist.size > 0) {

            for (i in 0..(mlist.size - 1)) {
                var infoName = mlist.get(i).infoName!!
                var index = span.indexOf(infoName)

                var number = StringUtils.subStringCount(span.toString(), infoName)

                span.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        if (!DeviceUtils.isFastDoubleClick()) {
                            if (mlist.get(i).infoType == 1) {
                                BehaviorRequest.requestCompanyDetail(context, "", mlist.get(i).infoId)
                            } else if (mlist.get(i).infoType == 2) {
                                BehaviorRequest.requestPeopleDetail(context, mlist.get(i).infoId)
                            } else {
                                BehaviorRequest.requestFundDetail(
                                    context,
                                    mlist.get(i).infoId,
                                    ""
                                )
                            }

                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(context, R.color.color_378EE1)
                        ds.isUnderlineText = false
                    }
                }, index, index + infoName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)


            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: SearchRelationCompanyBean) {
        var linear_data = helper.getView<LinearLayout>(R.id.linear_data)
        var tv_name = helper.getView<TextView>(R.id.tv_name)
        var tv_companyCode = helper.getView<TextView>(R.id.tv_companyCode)
        var tv_logo = helper.getView<TextView>(R.id.tv_logo)
        var iv_logo = helper.getView<ImageView>(R.id.iv_logo)

        tv_companyCode.text = item.gpdm
        // gsjc and the term are HTML-escaped before the case-sensitive replace, so characters such
        // as & or < in either one are shown as text rather than parsed. For example, gsjc "AB&C"
        // searched for "AB" renders as AB&C with AB colored. A search for "ab" would not highlight
        // "AB".
        tv_name.setText(
            Html.fromHtml(
                TextUtils.htmlEncode(item.gsjc).replace(
                    TextUtils.htmlEncode(searchContent),
                    "<font color= '#CD9E46'>" + TextUtils.htmlEncode(searchContent) + "</font>",
                    false
                )
            )
        )
        if (!TextUtils.isEmpty(item.farenUrl)) {//有法人头像则加载
            iv_logo.visibility = View.VISIBLE
            tv_logo.visibility = View.GONE
            // context here is the inherited BaseQuickAdapter property, because the constructor
            // parameter is not declared val and so is not visible inside convert. ic_no_head is
            // shown when the load fails.
            Glide.with(context).load(item.farenUrl).error(R.mipmap.ic_no_head)
                .into(iv_logo)

        } else {
            iv_logo.visibility = View.GONE
            tv_logo.visibility = View.VISIBLE

            // The badge falls back from gsjc to companyName, and both paths keep at most four
            // characters, so "ABCDEF" gives "ABCD". take(4) returns shorter names whole, which
            // matches the substring branch. The text logo passes 14 here, while the other company
            // adapters pass 13.
            if (!TextUtils.isEmpty(item.gsjc)) {
                if (item.gsjc.length > 4) {
                    TextViewUtil.setTextBackColor1(tv_logo, item.gsjc.substring(0, 4), 14)
                } else {
                    TextViewUtil.setTextBackColor1(tv_logo, item.gsjc, 14)
                }

            } else {
                TextViewUtil.setTextBackColor1(tv_logo, item.companyName.take(4), 14)
            }
        }
    }

    /**
     * Stores the term only. Rows already on screen keep their old highlight until they are bound
     * again, for example after notifyDataSetChanged.
     */
    fun setSearchContent(searchContent: String) {
        this.searchContent = searchContent
    }
}
