/*
 * Binds one important-contract card: convert sets the card's size and spacing, loads the company
 * logo, and shows name and code, marker tags, the first label, and the contract date, type, amount
 * and revenue ratio. A tap opens a contract detail page. Layout params are changed in place on the
 * recycled view, so each bind resets them for its own position.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.graphics.Typeface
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
import com.prinevio.kjj.ui.main.bean.HomeImportantContractBean
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.jumpWebUrl
import com.prinevio.kjj.views.CircleImageView

class HomePageImportmantcontractAdapter (var mContext: Context):
    BaseQuickAdapter<HomeImportantContractBean, BaseViewHolder>(R.layout.home_importantcontract_adapter_item){
    override fun convert(holder: BaseViewHolder, item: HomeImportantContractBean) {
        val item_layout =   holder.getView<LinearLayout>(R.id.ll_important_contract_item)
        val iv_importantcontract_head =  holder.getView<CircleImageView>(R.id.iv_importantcontract_head)
        val tv_importantcontract_stockname =  holder.getView<TextView>(R.id.tv_importantcontract_stockname)
        val tv_importantcontract_type =  holder.getView<TextView>(R.id.tv_importantcontract_type)
        val rv_importantcpntract_marker =  holder.getView<RecyclerView>(R.id.rv_importantcpntract_marker)
        val tv_contract_date =  holder.getView<TextView>(R.id.tv_contract_date)
        val tv_contract_type =  holder.getView<TextView>(R.id.tv_contract_type)
        val tv_contract_amount =  holder.getView<TextView>(R.id.tv_contract_amount)
        val tv_contract_rate =  holder.getView<TextView>(R.id.tv_contract_rate)

        // The cast assumes the item root is a direct RecyclerView child. Because the params object
        // is edited in place, both branches below set all four margins.
        var item_layout_params  = item_layout.layoutParams as RecyclerView.LayoutParams

        // The first card gets 10dp on both sides and every later card only on its right, so the
        // gaps stay even. For example, three cards lay out as 10|card|10|card|10|card|10.
        if(holder.layoutPosition == 0){
            item_layout_params.setMargins(dp2px(context,10f),0, dp2px(context,10f),0)
        }else{
            item_layout_params.setMargins(0,0, dp2px(context,10f),0)
        }
        // The card is fixed at 260dp wide whatever its content.
        item_layout_params.width = dp2px(context,260f)

        // A marker adapter is attached only when typesArr has entries; otherwise the marker list
        // is cleared.
        if(item.typesArr != null && (item.typesArr?.size ?: 0) > 0){
            val markerAdapter = MarkerAdapter(mContext)
            rv_importantcpntract_marker.adapter = markerAdapter
            markerAdapter.setList(item.typesArr)
        }else{
            rv_importantcpntract_marker.adapter = null
        }

        // Glide loads the logo asynchronously into the circular head view, bound to the adapter's
        // context.
        Glide.with(context)
            .load(item.logo)
            .error(0)
            .into(iv_importantcontract_head)

        tv_importantcontract_stockname.text = item.stockName+" "+item.stockCode

        // Only the first entry of label is shown, in a font loaded from assets on each bind; an
        // empty label list hides the view.
        if(item.label.size > 0){
            tv_importantcontract_type.text = item.label.first()
            tv_importantcontract_type.visibility = View.VISIBLE
            val typeface = Typeface.createFromAsset(mContext.assets, "fonts/dngtalk_jinbuti.ttf")//相对于assets的路径
            tv_importantcontract_type.typeface = typeface

        }else{
            tv_importantcontract_type.visibility = View.GONE
        }
        // publicTime is reduced to month and day only.
        tv_contract_date.text = DateUtil.timeToNewType(item.publicTime, "MM-dd")
        tv_contract_amount.text = item.contractAmount
        tv_contract_rate.text = item.yyzsrRatio
        tv_contract_type.text = item.contractType


        item_layout.setOnClickListener {
            // The contract detail page is chosen by stockCode and dataId.
            val url = "https://www.app-host.example/app/003/importantHtDetail243.html?stockCode="+item.stockCode+"&dataId="+item.dataId
            jumpWebUrl(mContext,url,true)
        }
    }
}
