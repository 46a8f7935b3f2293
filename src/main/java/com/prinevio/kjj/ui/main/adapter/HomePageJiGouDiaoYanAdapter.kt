/*
 * Binds one institutional-research card. convert sizes and spaces it like the other fixed-width
 * home cards, shows the logo, name, code and tags from the nested company object, and shows the
 * report date from listedCompanyAgencyResearchTool. It also shows the agency count and a nested
 * list of up to three agencies. The whole card and the ll_click_item region both open the same
 * institution detail page, built from the company's stock code and the tool id. Nested adapters
 * are created fresh or set to null on every bind, so a recycled card never keeps an earlier item's
 * tags or agencies.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.dp2px
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.adapter.MarkerAdapter
import com.prinevio.kjj.ui.main.bean.HomeJiGouDiaoYanBean
import com.prinevio.kjj.utils.jumpWebUrl
import com.prinevio.kjj.views.CircleImageView

class HomePageJiGouDiaoYanAdapter (var mContext: Context):
    BaseQuickAdapter<HomeJiGouDiaoYanBean, BaseViewHolder>(R.layout.home_jigoudiaoyan_adapter_item){
    override fun convert(holder: BaseViewHolder, item: HomeJiGouDiaoYanBean) {
        val item_layout =   holder.getView<LinearLayout>(R.id.ll_jigoudiaoyan_item)
        val iv_jigoudiaoyan_head =  holder.getView<CircleImageView>(R.id.iv_jigoudiaoyan_head)
        val tv_jigoudiaoyan_stockname =  holder.getView<TextView>(R.id.tv_jigoudiaoyan_stockname)
        val tv_jigoudiaoyan_tag =  holder.getView<TextView>(R.id.tv_jigoudiaoyan_tag)
        val rv_jigoudiaoyan_company_tags =  holder.getView<RecyclerView>(R.id.rv_jigoudiaoyan_company_tags)
        val tv_jigoudiaoyan_agencynum =  holder.getView<TextView>(R.id.tv_jigoudiaoyan_agencynum)
        val tv_jigoudiaoyan_date =  holder.getView<TextView>(R.id.tv_jigoudiaoyan_date)
        val rv_agenct_list =  holder.getView<RecyclerView>(R.id.rv_agenct_list)
        val tv_agency_more =  holder.getView<TextView>(R.id.tv_agency_more)
        val ll_click_item =  holder.getView<LinearLayout>(R.id.ll_click_item)


        // This uses the same spacing rule as the contract card: 10dp on both sides at position 0,
        // the right side only after that, and a fixed width of 260dp.
        val item_layout_params  = item_layout.layoutParams as RecyclerView.LayoutParams

        if(holder.layoutPosition == 0){
            item_layout_params.setMargins(dp2px(context,10f),0, dp2px(context,10f),0)
        }else{
            item_layout_params.setMargins(0,0, dp2px(context,10f),0)
        }
        item_layout_params.width = dp2px(context,260f)

        Glide.with(context)
            .load(item.company.logo)
            .error(0)
            .into(iv_jigoudiaoyan_head)

        tv_jigoudiaoyan_stockname.text = item.company.stockName+" "+item.company.stockCode
        tv_jigoudiaoyan_date.text = item.listedCompanyAgencyResearchTool.reportDate
        // The count is the full list size, so it can be larger than the number of rows shown
        // below. For example, five agencies read "5 家" while only three rows appear.
        tv_jigoudiaoyan_agencynum.text = item.agencyItemList.size.toString() + " 家"


        // Company tags follow the same rule as the contract card's markers: a new MarkerAdapter
        // when typesArr has entries, otherwise the adapter is cleared.
        if(item.company.typesArr != null && (item.company.typesArr?.size ?: 0) >0){
            val markerAdapter = MarkerAdapter(mContext)
            rv_jigoudiaoyan_company_tags.adapter = markerAdapter
            markerAdapter.setList(item.company.typesArr)
        }else{
            rv_jigoudiaoyan_company_tags.adapter = null
        }

        // At most three agencies are listed; the rest is hinted by the "more" view
        if(item.agencyItemList != null && (item.agencyItemList?.size ?: 0) > 0){
            val agency_adapter = HomePageAgencyListItemAdapter(context)
            rv_agenct_list.adapter = agency_adapter
            // For a list of five, subList(0,3) passes the first three entries as a view backed by
            // the bean's list, and the more view is shown. With three or fewer, the whole list
            // goes in and the more view is hidden.
            if((item.agencyItemList?.size ?: 0) > 3){
                agency_adapter.setList(item.agencyItemList?.subList(0,3))
                tv_agency_more.visibility = View.VISIBLE
            }else{
                agency_adapter.setList(item.agencyItemList)
                tv_agency_more.visibility = View.GONE
            }
        }else{
            rv_agenct_list.adapter = null
            tv_agency_more.visibility = View.GONE
        }

        // Tapping this inner region opens the same URL as the whole-card listener set below.
        ll_click_item.setOnClickListener {
            val url = "https://www.app-host.example/app/003/institutionDetail243.html?stockCode="+item.company.stockCode+"&toolId="+item.listedCompanyAgencyResearchTool.id
            jumpWebUrl(mContext,url,true)
        }

        item_layout.setOnClickListener {
            val url = "https://www.app-host.example/app/003/institutionDetail243.html?stockCode="+item.company.stockCode+"&toolId="+item.listedCompanyAgencyResearchTool.id
            jumpWebUrl(mContext,url,true)
        }

    }
}
