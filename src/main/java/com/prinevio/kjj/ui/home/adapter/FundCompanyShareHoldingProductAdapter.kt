/*
 * Binds one row of a shareholding list: a 1-based index, the stock name and code, the holder
 * count, the ratio and a report date shown as yyyy/MM/dd. Tapping the row opens the company detail
 * by stock code, but only when the item's isDetial is 0 and the tap is not a fast repeat.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.NaturalHolderListBean
import com.prinevio.kjj.utils.BehaviorRequest

class FundCompanyShareHoldingProductAdapter(var mContext: Context) : BaseQuickAdapter<NaturalHolderListBean, BaseViewHolder>(
        R.layout.item_fundcompany_shareholding
) {

    override fun convert(helper: BaseViewHolder, item: NaturalHolderListBean) {
        val layoutAll= helper.getView<LinearLayout>(R.id.layout_all)
        val tvIndex= helper.getView<TextView>(R.id.tv_index)
        val tvStockName= helper.getView<TextView>(R.id.tv_stock_name)
        val tvStockCode= helper.getView<TextView>(R.id.tv_stock_code)
        val tvHolderNum= helper.getView<TextView>(R.id.tv_holder_num)
        val tvRatio= helper.getView<TextView>(R.id.tv_ratio)
        val tvReportTime= helper.getView<TextView>(R.id.tv_reportTime)



        val lineBottom = helper.getView<View>(R.id.line_bottom)
        if (helper.layoutPosition == data.size - 1) {
            lineBottom.visibility = View.VISIBLE
        }else{
            lineBottom.visibility = View.VISIBLE
        }
        // The index comes from the holder's layout position, so the first row shows 1. It follows
        // the row's place in the list, not any field of the item.
        tvIndex.text = (helper.layoutPosition+1).toString()
        tvStockName.text = item.stockName
        tvStockCode.text = item.stockCode
        // holderNum is shown in its plain toString form, with no grouping or unit.
        tvHolderNum.text = item.holderNum.toString()+""
        tvRatio.text = item.ratio
        // This expects reportTime to start with a yyyy-MM-dd date. Only those 10 characters are
        // kept, shown as yyyy/MM/dd. When reportTime is empty, the text is cleared.
        if (item.reportTime.isNotEmpty()) tvReportTime.text = item.reportTime.substring(0,10).replace("-","/") else tvReportTime.text = ""



        layoutAll.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                // Items with any other isDetial value still have the click listener but do nothing
                // when tapped.
                if (item.isDetial==0){
                    BehaviorRequest.requestCompanyDetail2(mContext, item.stockCode)
                }
            }
        }


    }


}
