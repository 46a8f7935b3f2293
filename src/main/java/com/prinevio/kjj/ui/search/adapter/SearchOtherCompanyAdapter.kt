/*
 * Binds each SearchRelationCompanyBean to an item_search_company row that shows companyName with
 * the search term highlighted, a logo, and a legalPerson line. The term is kept in searchContent,
 * set through setSearchContent and read on every convert, so rows bound before the term is set
 * show no highlight until they are rebound. The logo is an image from farenUrl, or a short text
 * badge when the URL is empty.
 */
package com.prinevio.kjj.ui.search.adapter

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.search.bean.SearchRelationCompanyBean
import com.prinevio.kjj.utils.ImgUtil
import com.prinevio.kjj.utils.TextViewUtil

class SearchOtherCompanyAdapter(mContext: Context) :
    BaseQuickAdapter<SearchRelationCompanyBean, BaseViewHolder>(R.layout.item_search_company, null) {
    var mContext: Context = mContext
    private var searchContent: String = ""
    override fun convert(helper: BaseViewHolder, item: SearchRelationCompanyBean) {
        var linear_data = helper.getView<LinearLayout>(R.id.linear_data)
        var tv_name = helper.getView<TextView>(R.id.tv_name)
        var tv_position = helper.getView<TextView>(R.id.tv_position)
        var tv_logo = helper.getView<TextView>(R.id.tv_logo)
        var iv_logo = helper.getView<ImageView>(R.id.iv_logo)
        // companyName is required, because the !! below throws when it is null. The name and the
        // term are HTML-escaped before the case-sensitive replace, so markup characters in either
        // one stay plain text.
        var companyName = item?.companyName
        //高亮搜索字符

        tv_name.setText(
            Html.fromHtml(
                TextUtils.htmlEncode(companyName!!).replace(
                    TextUtils.htmlEncode(searchContent),
                    "<font color= '#CD9E46'>" + TextUtils.htmlEncode(searchContent) + "</font>",
                    false
                )
            )
        )
        if (!TextUtils.isEmpty(item.farenUrl)) {
            iv_logo.visibility = View.VISIBLE
            tv_logo.visibility = View.GONE
            // The image path passes 14 to ImgUtil, while the text badge below passes 13.
            ImgUtil.loadImageAndTextview(mContext, item.farenUrl, iv_logo, tv_logo, item.gsjc, 14, 1)
        } else {
            iv_logo.visibility = View.GONE
            tv_logo.visibility = View.VISIBLE
            // Badge text is at most four characters from gsjc, or else from companyName via
            // take(4), which returns shorter names whole. When both are empty, no text is set.
            if (!TextUtils.isEmpty(item.gsjc)) {
                if (item.gsjc.length>4){
                    TextViewUtil.setTextBackColor1(tv_logo,item.gsjc.substring(0,4),13)
                }else{
                    TextViewUtil.setTextBackColor1(tv_logo,item.gsjc,13)
                }

            } else if (!TextUtils.isEmpty(item.companyName)) {
                TextViewUtil.setTextBackColor1(tv_logo,item.companyName.take(4),13)
            }
        }

        // An empty or null legalPerson puts "--" after the label, so both branches always fill
        // tv_position.
        if (!TextUtils.isEmpty(item?.legalPerson)) {
            tv_position.setText("法定代表人: " + item.legalPerson)
        } else {
            tv_position.setText("法定代表人: --")
        }
    }

    fun setSearchContent(searchContent: String) {
        this.searchContent = searchContent
    }
}
