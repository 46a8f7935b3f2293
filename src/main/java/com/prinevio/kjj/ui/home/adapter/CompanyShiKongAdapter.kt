/*
 * Binds each CompanyShiKongRenBean row to its name, its controlRatio text and a nested
 * RecyclerView of type tags. Taps on the row are routed to a company or people detail request.
 */
package com.prinevio.kjj.ui.home.adapter

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.CompanyShiKongRenBean
import com.prinevio.kjj.ui.home.bean.CompanyTypeBean
import com.prinevio.kjj.utils.BehaviorRequest

class CompanyShiKongAdapter(var mContext: Activity) :
    BaseQuickAdapter<CompanyShiKongRenBean, BaseViewHolder>(R.layout.item_company_shikongren_layout) {
    override fun convert(holder: BaseViewHolder, item: CompanyShiKongRenBean) {
        val fundinfo = holder.getView<LinearLayout>(R.id.lnevfund)
        val mainName = holder.getView<TextView>(R.id.tv_name)
        val mainPercent = holder.getView<TextView>(R.id.tv_gudongPercent)
        val commpanyTpReRecyclerView = holder.getView<RecyclerView>(R.id.shikongren_tag_recyclerview)
        mainName.setText(item.name)
        mainPercent.setText(item.controlRatio)
        // A new MarkerAdapter is created on each bind that has tags. Items with a null or empty
        // tag list clear the nested RecyclerView's adapter.
        if (item.typesArr != null && item.typesArr.size > 0) {
            val markerAdapter: BaseQuickAdapter<CompanyTypeBean, BaseViewHolder> = MarkerAdapter(mContext)
            commpanyTpReRecyclerView.adapter = markerAdapter
            markerAdapter.setList(item.typesArr)
        } else {
            commpanyTpReRecyclerView.adapter = null
        }
        // Taps here are not filtered by the fast-double-click check. Only items with detialStatus
        // 1 open details: infoType 1 requests company detail, 2 requests people detail, and any
        // other infoType does nothing. Every other status shows a no-details toast.
        fundinfo.setOnClickListener(View.OnClickListener {
            if (item.detialStatus == 1) {
                if (item.infoType == 1) {
                    BehaviorRequest.requestCompanyDetail(mContext, item.name, item.infoId)
                } else if (item.infoType == 2) {
                    BehaviorRequest.requestPeopleDetail(mContext, item.name, item.infoId)
                }
            } else {
                ToastUtils.showShort("暂无详情")
            }
        })
    }
}
