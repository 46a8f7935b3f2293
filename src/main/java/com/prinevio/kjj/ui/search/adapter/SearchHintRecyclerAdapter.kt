/*
 * Binds search suggestions into item_search_hint rows. Each row shows showName, with every
 * case-sensitive match of SearchTotalActivity.latestSeachContent tinted, and the annotation beside
 * it. The term is read from that static field on each bind, so it must be set before rows are
 * bound.
 */
package com.prinevio.kjj.ui.search.adapter

import android.annotation.SuppressLint
import android.text.Html
import android.text.TextUtils
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.search.SearchTotalActivity
import com.prinevio.kjj.ui.search.bean.SearchHintBean

class SearchHintRecyclerAdapter :
    BaseQuickAdapter<SearchHintBean, BaseViewHolder>(R.layout.item_search_hint) {
    private var content: String = ""

    @SuppressLint("ResourceType")
    override fun convert(helper: BaseViewHolder, item: SearchHintBean) {
        var tvContent: TextView = helper.getView(R.id.tv_stock_name)
        var tv_hingtvalue: TextView = helper.getView(R.id.tv_hingt_value)
        if (!TextUtils.isEmpty(item.showName)){
            val stockName = item.showName
            // Both name and term are HTML-escaped before matches are wrapped in a font tag, so
            // characters like & or < in a name are not read as markup.
            val  fundNamebuffer = TextUtils.htmlEncode(stockName).replace(TextUtils.htmlEncode(SearchTotalActivity.latestSeachContent),  "<font color= '#CD9E46'>" + TextUtils.htmlEncode(SearchTotalActivity.latestSeachContent)+ "</font>");

            val  sp_stockName = Html.fromHtml(fundNamebuffer)
            tvContent.setText(sp_stockName)
          }else{
            // Empty fields are cleared explicitly so recycled holders do not show the previous
            // suggestion.
            tvContent.text = ""
        }
        if (!TextUtils.isEmpty(item.showAnnotate)){
            tv_hingtvalue.text = item.showAnnotate;
        }else{
            tv_hingtvalue.text  = "";
        }
    }
}
