/*
 * Binds cards of related companies. Only the first card has a 10dp left margin. A card shows the
 * stock name and code when there is a stock code, and the company name otherwise. Tapping a card,
 * unless it follows another tap too closely, asks BehaviorRequest for the company's detail using
 * the company name and infoId.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.dp2px
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.search.bean.CovernVosBean
import com.prinevio.kjj.utils.BehaviorRequest

class RelationCompanyAdapter(context: Context) :
    BaseQuickAdapter<CovernVosBean, BaseViewHolder>(
        R.layout.item_company_searchstar, null
    ) {

    override fun convert(helper: BaseViewHolder, item: CovernVosBean) {
        var ll_company=helper.getView<LinearLayout>(R.id.ll_item_relation_company)
        var tv_company_name=helper.getView<TextView>(R.id.tag_ci_company_name)
        var tv_company_code=helper.getView<TextView>(R.id.tag_ci_company_number)
        var mLayoutParams=ll_company.layoutParams as LinearLayout.LayoutParams
        if(helper.layoutPosition==0){
            mLayoutParams.setMargins(dp2px(context, 10f),0,0,0)
        }else{
            // The margin must be reset here because a holder last used at position 0 would
            // otherwise keep its 10dp inset.
            mLayoutParams.setMargins(0,0,0,0)
        }
        if(!TextUtils.isEmpty(item.stockCode)){
            tv_company_code.visibility=View.VISIBLE
            tv_company_code.text=item.stockCode
            tv_company_name.text=item.stockName
        }else{
            tv_company_name.text=item.companyName
            tv_company_code.visibility=View.GONE
        }

        ll_company.setOnClickListener {
            if(!DeviceUtils.isFastDoubleClick()){
                // The company name is sent even when the card shows the stock name.
                BehaviorRequest.requestCompanyDetail(context,item.companyName,item.infoId)
            }
        }


    }
}
