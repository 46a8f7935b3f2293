/*
 * Binds each fund holding row to the fund's name, code and holder count, and opens the fund's
 * detail view when the row is tapped. BaseQuickAdapter calls convert for every bound row, so the
 * click listener is replaced on each bind and reads the current item.
 */
package com.prinevio.kjj.ui.search.adapter

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.search.bean.FundHolderListBean
import com.prinevio.kjj.utils.BehaviorRequest

class SearchCompanyFundRecyclerAdapter(var mContext: Context) : BaseQuickAdapter<FundHolderListBean,BaseViewHolder>(R.layout.item_search_fund_companyproduct) {
    override fun convert(helper: BaseViewHolder, item: FundHolderListBean) {
        try {
            val llRoot = helper.getView<LinearLayout>(R.id.ll_root)
           val tvName = helper.getView<TextView>(R.id.tv_company)
            val tvGuNum = helper.getView<TextView>(R.id.tv_guNum)
            val tvcode = helper.getView<TextView>(R.id.tv_code)
            tvName.text = item!!.fundName
            tvcode.text = item.fundCode
            // holderNum is shown through toString with no extra formatting.
            tvGuNum.text = item.holderNum.toString()
            llRoot.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {
                    // A row without an infoId does nothing on tap, and the third argument sent
                    // with the request is always an empty string.
                    if (item.infoId.isNotEmpty()) {
                        BehaviorRequest.requestFundDetail(mContext,item.infoId,"")
                    }
                }

            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }
}
