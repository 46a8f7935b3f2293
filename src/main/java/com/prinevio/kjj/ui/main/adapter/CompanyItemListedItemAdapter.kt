/*
 * Binds each CompanyListedItemBean into a row showing the industry and the stock name with its
 * code in brackets. Tapping the industry opens CompanyPeopleListActivity for that industry, while
 * tapping the stock block requests company detail by stock code. CompanyListedItemAdapter creates
 * this adapter as the inner list of each of its items.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView

import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.CompanyPeopleListActivity
import com.prinevio.kjj.ui.home.bean.CompanyListedItemBean
import com.prinevio.kjj.utils.BehaviorRequest

class CompanyItemListedItemAdapter(var mContext: Context) :
    BaseQuickAdapter<CompanyListedItemBean, BaseViewHolder>(
        R.layout.item_company_listed_list_item,
        null
    ) {

    override fun convert(helper: BaseViewHolder, item: CompanyListedItemBean) {
        try {
            var item_layout = helper.getView<LinearLayout>(R.id.item_layout)
            var ll_stock = helper.getView<LinearLayout>(R.id.ll_stock)
            var tv_companyName = helper.getView<TextView>(R.id.tv_companyName)
            var tv_companycode = helper.getView<TextView>(R.id.tv_companycode)
            var tv_stockName = helper.getView<TextView>(R.id.tv_jj_name)
            // The view named for the company name shows the industry.
            tv_companyName.text = item.industry
            tv_stockName.text = item.stockName
            // Code "600000" shows as "(600000)"; a null code is concatenated as the text "(null)".
            tv_companycode.text = "("+item.stockCode+")"
            tv_companyName.setOnClickListener {
                // Sends the industry as the title, a fixed type of "2" and industryCode as the
                // code. This tap has no fast-double-click guard, unlike the stock tap below.
                var intent = Intent(mContext,CompanyPeopleListActivity::class.java)
                intent.putExtra("title",item.industry)
                intent.putExtra("type","2")
                intent.putExtra("code",item.industryCode)
                mContext.startActivity(intent)
            }
            ll_stock.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick())
                    // Looks up detail by stock code alone through mContext.
                    BehaviorRequest.requestCompanyDetail2(mContext, item.stockCode)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
