/*
 * Binds each SearchRelationCompanyBean to an item_search_company row: the company name with the
 * search term highlighted, a logo, and a label followed by investCount. convert reads
 * searchContent on every bind, so setSearchContent must run before rows are bound, or the list
 * must be refreshed afterwards, for the highlight to show. The logo is an image from farenUrl, or
 * else a text badge cut from gsjc or companyName.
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

class SearchJigouCompanyAdapter(mContext: Context) :
    BaseQuickAdapter<SearchRelationCompanyBean, BaseViewHolder>(R.layout.item_search_company, null) {
    private var searchContent: String = ""
    var mContext: Context = mContext
    override fun convert(helper: BaseViewHolder, item: SearchRelationCompanyBean) {
        var linear_data = helper.getView<LinearLayout>(R.id.linear_data)
        var tv_name = helper.getView<TextView>(R.id.tv_name)
        var tv_position = helper.getView<TextView>(R.id.tv_position)
        var tv_logo = helper.getView<TextView>(R.id.tv_logo)
        var iv_logo = helper.getView<ImageView>(R.id.iv_logo)
        // companyName must be non-null, because the !! below throws otherwise. The name and the
        // term are both HTML-escaped before the case-sensitive replace, so "A&B" searched for "B"
        // renders as A&B with only the B colored.
        var companyName = item?.companyName
        //高亮搜索字符

        tv_name.setText(Html.fromHtml(TextUtils.htmlEncode(companyName!!).replace(TextUtils.htmlEncode(searchContent),"<font color= '#CD9E46'>" + TextUtils.htmlEncode(searchContent) + "</font>",false)))

        if (!TextUtils.isEmpty(item.farenUrl)) {
            iv_logo.visibility = View.VISIBLE
            tv_logo.visibility=View.GONE
            ImgUtil.loadImageAndTextview(mContext,item.farenUrl,iv_logo,tv_logo,item.gsjc,13,1)
        } else {
            iv_logo.visibility = View.GONE
            tv_logo.visibility = View.VISIBLE
            if(!TextUtils.isEmpty(item.gsjc)){
                // Badge text is capped at four characters, so gsjc "ABCDEF" shows "ABCD".
                // companyName is used only when gsjc is empty, and no text is set when both are
                // empty.
                if (item.gsjc.length>4){
                    TextViewUtil.setTextBackColor1(tv_logo,item.gsjc.substring(0,4),13)
                }else{
                    TextViewUtil.setTextBackColor1(tv_logo,item.gsjc,13)
                }
            }else if (!TextUtils.isEmpty(item.companyName)){
                if (item.companyName.length>4){
                    TextViewUtil.setTextBackColor1(tv_logo,item.companyName.substring(0,4),13)
                }else{
                    TextViewUtil.setTextBackColor1(tv_logo,item.companyName,13)
                }
            }
        }
        tv_position.setText("投资A股企业: "+item.investCount)
    }

    fun setSearchContent(searchContent: String) {
        this.searchContent = searchContent
    }
}
