/*
 * Binds each holding-change record to its product name, type, date, change direction and a
 * description in which the stock name is highlighted. Tapping the description opens company detail
 * by stock code. Tapping the row container shows a no-details toast instead.
 */
package com.prinevio.kjj.ui.home.adapter

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.view.View

import com.base.commonlibrary.utils.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.CompanySiMuHoldingStockChangeBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.statementTool.DynamicSentenceSpanTool

class CompanySiMuProductChiCangListAdapter (var mContext: Activity)  : BaseQuickAdapter<CompanySiMuHoldingStockChangeBean, BaseViewHolder>( R.layout.item_company_simuproductchigu_adapter) {


    override fun convert(holder: BaseViewHolder, item: CompanySiMuHoldingStockChangeBean) {
        val llInfoItem = holder.getView<LinearLayout>(R.id.ll_company_simuholdingstockchange_item)
        val tvProductName = holder.getView<TextView>(R.id.tv_company_simuholdingstockchange_productname)
        val tvProductType = holder.getView<TextView>(R.id.tv_company_simuholdingstockchange_producttype)
        val tvDate = holder.getView<TextView>(R.id.tv_company_simuholdingstockchange_date)
        val tvChangeType = holder.getView<TextView>(R.id.tv_company_simuholdingstockchange_changetype)
        val tvContent = holder.getView<TextView>(R.id.tv_company_simuholdingstockchange_content)
        val ivArrowType = holder.getView<ImageView>(R.id.iv_company_simuholdingstockchange_icon)
        val lineBottom = holder.getView<View>(R.id.view_bottom_line)

        // The last row removes its bottom divider with GONE, so the divider's space is freed as
        // well, unlike the INVISIBLE used in CompanyProductItemAdapter.
        if (holder.getLayoutPosition() == data.size - 1) {
            lineBottom.visibility = View.GONE
        } else {
            lineBottom.visibility = View.VISIBLE
        }

        tvProductName.text = item.fundName
        tvProductType.text = item.fundTypeStr
        tvDate.text = item.dataDateStr
        // 变动类型
        tvChangeType.text = item.shareChangeDirection

        // The keyword list holds only the stock name, so only that name is handed to the span
        // tool, together with the color_1D9BF0 colour resource.
        val list=ArrayList<String>()
        list.add(item.stockName)
        // 高亮显示规则
        tvContent.text =DynamicSentenceSpanTool.getKeywordSpananbeString(mContext,item.changeDesc,list, R.color.color_1D9BF0)
        // The description has its own listener that opens company detail by stockCode, separate
        // from the row listener below. Neither listener is throttled.
        tvContent.setOnClickListener {
            BehaviorRequest.requestCompanyDetail2(mContext,item.stockCode)
        }
        llInfoItem.setOnClickListener {
            ToastUtils.showShort("暂无详情")
        }
    }

}
