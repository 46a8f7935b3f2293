/*
 * Binds StockListBean search results to rows with a name, an optional stock code and a percentage,
 * and makes each row open a company detail view. The text binding sits in a try block, and the
 * click listener is attached after that block, so the listener is set even when binding throws.
 */
package com.prinevio.kjj.ui.search.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.search.bean.StockListBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.StringUtils

class SearchZibenInvestAdapter(var mContext: Context) : BaseQuickAdapter<StockListBean, BaseViewHolder>(R.layout.search_item_company_invest) {

    override fun convert(helper: BaseViewHolder, item: StockListBean) {
        val layout_inner = helper.getView<LinearLayout>(R.id.layout_inner)
        val tv_name = helper.getView<TextView>(R.id.tv_name)
        val tv_code = helper.getView<TextView>(R.id.tv_code)
        val tv_percent = helper.getView<TextView>(R.id.tv_percent)
        try {
            var pos = helper.adapterPosition//当前条目的位置
            val params = layout_inner.layoutParams as RecyclerView.LayoutParams
            // Only the first row gets a 40-pixel left margin. The else branch resets it to 0
            // because a recycled holder may still carry the margin from position 0.
            if (pos==0){
                params.leftMargin=40
            }else{
                params.leftMargin=0
            }
            // Made visible again because a recycled row may have had the code hidden by the
            // no-code branch below.
            tv_code.visibility=View.VISIBLE

            if (!TextUtils.isEmpty(item.stockCode)){
                if (!TextUtils.isEmpty(item.stockName)){
                    tv_name.text=item.stockName
                }else{
                    tv_name.text=item.shortName
                }

                tv_code.text=item.stockCode

            }else{
                tv_code.visibility=View.GONE
                if (!TextUtils.isEmpty(item.name)){
                    tv_name.text=item.name
                }else{
                    tv_name.text=item.companyName
                }
            }

            // A null percent throws here and the catch swallows it. A value like "12.5%" is shown
            // as given, and one without a percent sign goes through StringUtils.parsePercent.
            if (item.percent!!.contains("%")){
                tv_percent.text=item.percent
            }else{
                tv_percent.text=StringUtils.parsePercent(item.percent.toString())
            }
        }catch (e:Exception){
           e.printStackTrace()
        }

        layout_inner.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                // Items with an infoId open detail by companyName and infoId. Other items fall
                // back to a lookup by name alone.
                if (!TextUtils.isEmpty(item.infoId)){
                    BehaviorRequest.requestCompanyDetail(mContext,item.companyName,item.infoId)
                }else{
                    BehaviorRequest.requestCompanyDetail1(context,item.name)
                }
            }
        }

    }


}
