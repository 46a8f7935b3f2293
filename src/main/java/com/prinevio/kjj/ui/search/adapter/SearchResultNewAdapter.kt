/*
 * Drives a sectioned search result list. Header rows only display the section header text. Item
 * rows choose their title, description and sub-line from itemViewType 1 to 4 and highlight the
 * search word. Item rows with type 1 show an add-to-watchlist label that is checked against
 * MonitoringStorageManager. Multi-type markers go in a nested list in place of the description,
 * and each row ends with either an item divider or a section divider.
 */
package com.prinevio.kjj.ui.search.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.home.adapter.MarkerAdapter
import com.prinevio.kjj.ui.search.bean.SearchResultSection
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.monitor.EntityType
import com.prinevio.kjj.utils.monitor.MonitoringStorageManager
import com.prinevio.kjj.utils.statementTool.DynamicSentenceSpanTool
import org.jetbrains.anko.textColor

class SearchResultNewAdapter(mContext: Context) :
    BaseSectionQuickAdapter<SearchResultSection, BaseViewHolder>(
        R.layout.item_search_result_section_header,
        R.layout.item_search_result_new
    ) {

    var mContext = mContext;


    /**
     * Shows grey "已添加" when esId is already stored under EntityType.COMPANY, and blue "加自选"
     * otherwise. The label reflects storage only at the moment of binding.
     */
    private fun monitorType(tv_monitor: TextView, esId: String) {
        if (MonitoringStorageManager.isEntityIdExists(
                EntityType.COMPANY,
                esId
            )
        ) {
            tv_monitor.text = "已添加"
            tv_monitor.textColor = ContextCompat.getColor(context, R.color.color_999999)
        } else {
            tv_monitor.text = "加自选"
            tv_monitor.textColor = ContextCompat.getColor(context, R.color.color_427BF7)
        }

    }

    override fun convert(holder: BaseViewHolder, item: SearchResultSection) {
        val llResultItem = holder.getView<LinearLayout>(R.id.ll_result_item)
        val tvResultNameSub = holder.getView<TextView>(R.id.tv_result_name_suff)
        val tvResultName = holder.getView<TextView>(R.id.tv_result_name)
        val tvResultDesc = holder.getView<TextView>(R.id.tv_result_desc)
        val viewLineItem = holder.getView<View>(R.id.v_item_line)
        val viewLineSection = holder.getView<View>(R.id.v_section_line)
        val rvMutilType = holder.getView<RecyclerView>(R.id.rv_search_mutil_type)//多行分类
        val ivClickIcon = holder.getView<ImageView>(R.id.iv_search_click_icon)
        val tvAttention = holder.getView<TextView>(R.id.tv_search_attention)

        // These defaults apply when itemViewType is outside 1 to 4. Title and description stay
        // empty, and classType 0 hides the sub-line.
        var title = ""
        var desc = ""
        var classType = 0

        // Type 1 rows use stockName and stockCode and swap the arrow icon for the watchlist label.
        if (item.itemViewType == 1) {
            title = item.itemBean?.stockName!!
            desc = item.itemBean?.stockCode!!
            classType = 1
            tvAttention.visibility = View.VISIBLE
            ivClickIcon.visibility = View.GONE
            monitorType(tvAttention, item.itemBean!!.esId)
            tvAttention.setOnClickListener {
                // The monitor request for this esId runs from the login listener's callBack, so it
                // goes through needLoginJump first.
                needLoginJump(mContext, object : NeedLoginListener {
                    override fun callBack() {
                        BehaviorRequest.monitorRequest(mContext, item.itemBean!!.esId, 1)
                    }

                })
            }
        } else if (item.itemViewType == 2) {

            title = item.itemBean?.personName!!
            desc = ""
            classType = 2
        } else if (item.itemViewType == 3) {

            title = item.itemBean?.companyName!!
            desc = ""
            // Type 3 shares classType 1 with type 1, so company rows also get no sub-line.
            classType = 1
        } else if (item.itemViewType == 4) {

            // The fund title joins name and code with a space, so the keyword can be highlighted
            // in either one.
            title = item.itemBean!!.fundName + " " + item.itemBean!!.fundCode
            desc = item.itemBean!!.fundType
            classType = 3
        }

        // Non-type-1 rows re-hide the watchlist label and re-show the icon, because a reused view
        // may have been bound as a type 1 row.
        if (item.itemViewType != 1) {//非股票
            tvAttention.visibility = View.GONE
            ivClickIcon.visibility = View.VISIBLE
        }
        // Person rows show a sub-line: "name (code)" when stockName is non-empty, such as "Foo
        // (600000)", and companyName otherwise.
        if (classType == 2) {//个人
            tvResultNameSub.visibility = View.VISIBLE
            if (item.itemBean!!.stockName.length != 0) {
                tvResultNameSub.text = item.itemBean!!.stockName + " (" + item.itemBean!!.stockCode + ")"
            } else {
                tvResultNameSub.text = item.itemBean!!.companyName
            }

        } else {
            tvResultNameSub.visibility = View.GONE
        }


        // The single searchWord is highlighted in color_f7b12c in both the title and the
        // description.
        val searchWords = arrayListOf<String>()
        searchWords.add(item.searchWord)
        tvResultName.text = DynamicSentenceSpanTool.getKeywordSpananbeString(
            context,
            title,
            searchWords,
            R.color.color_f7b12c
        )

        //多分类添加前端模型
        if (item.itemBean?.typesArr!!.size > 0) {
            // A fresh MarkerAdapter is attached on each bind and filled with typesArr. The marker
            // list then takes the description's place in the row.
            var mutliTypeAdapter = MarkerAdapter(mContext)
            rvMutilType.adapter = mutliTypeAdapter
            mutliTypeAdapter.setList(item.itemBean?.typesArr)
            rvMutilType.visibility = View.VISIBLE
            tvResultDesc.visibility = View.GONE
        } else {
            rvMutilType.visibility = View.GONE
            tvResultDesc.visibility = View.VISIBLE
        }
        // The description text is written even when the view is hidden. An empty desc clears it so
        // no earlier item's text remains.
        if (desc.length > 0) {
            tvResultDesc.text = DynamicSentenceSpanTool.getKeywordSpananbeString(
                context,
                desc,
                searchWords,
                R.color.color_f7b12c
            )
        } else {
            tvResultDesc.text = ""
        }
        // Only the last row of a group shows the section divider. Every other row shows the item
        // divider.
        if (item.isGroupEnd) {
            viewLineSection.visibility = View.VISIBLE
            viewLineItem.visibility = View.GONE
        } else {
            viewLineSection.visibility = View.GONE
            viewLineItem.visibility = View.VISIBLE
        }

    }

    /**
     * Header rows bind only the header string and none of the item views.
     */
    override fun convertHeader(helper: BaseViewHolder, item: SearchResultSection) {
        val tvHeaderName = helper.getView<TextView>(R.id.tv_header_name)
        tvHeaderName.text = item.header
    }
}
