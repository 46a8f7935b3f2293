/*
 * Binds each CompanyListBean to an item_search_ziben_companyproduct row. Each row pairs one shared
 * name, supplied through setCompany, with the item's companyName and a share figure, and a tap
 * opens that company's detail. Rows bound before setCompany is called leave tv_name unset until
 * they are bound again.
 */
package com.prinevio.kjj.ui.search.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.search.bean.BaseBean
import com.prinevio.kjj.ui.search.bean.CompanyListBean
import com.prinevio.kjj.utils.BehaviorRequest
import java.text.NumberFormat

class SearchPeopleZibenRecyclerAdapter(mContext: Context) :
    BaseQuickAdapter<CompanyListBean, BaseViewHolder>(
        R.layout.item_search_ziben_companyproduct,
        null
    ) {
    var mContext: Context = mContext
    var beans: BaseBean? = null
    override fun convert(helper: BaseViewHolder, item: CompanyListBean) {
        // Any exception while binding is printed rather than propagated out of convert, and the
        // rest of that row is skipped, so the row may stay partly filled.
        try {
            var linear_data = helper.getView<LinearLayout>(R.id.linear_data)
            var tv_companyName = helper.getView<TextView>(R.id.tv_name)
            var tv_dm = helper.getView<TextView>(R.id.tv_dm)
            var tv_percent = helper.getView<TextView>(R.id.tv_percent)
            // INVISIBLE hides the code view but keeps its space in the layout, unlike GONE.
            helper.getView<TextView>(R.id.tv_companyCode).setVisibility(View.INVISIBLE)
            if (beans != null) {
                tv_companyName.text = beans?.name
            }
            tv_dm.text = item.companyName
            if (!TextUtils.isEmpty(item.percent)) {
                tv_percent.text = item.percent
            } else {
                // Without a percent string, ratio is treated as a fraction and formatted with at
                // most two decimals. For example, 0.123456 becomes "12.35%" in an English locale.
                val percent: Double = item.ratio
                val numberFormat: NumberFormat = NumberFormat.getPercentInstance()
                numberFormat.setMaximumFractionDigits(2)
                val result: String = numberFormat.format(percent)
                tv_percent.text = result
            }
            // The listener is replaced on each bind, so a recycled row opens its current item.
            // Without an infoId, the detail is looked up by companyName alone.
            linear_data.setOnClickListener(View.OnClickListener {
                if (!TextUtils.isEmpty(item.infoId)) {
                    BehaviorRequest.requestCompanyDetail(mContext, item.companyName, item.infoId)
                } else {//无infoId时按公司名称查询
                    BehaviorRequest.requestCompanyDetail1(mContext, item.companyName)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setCompany(bean: BaseBean) {
        beans = bean
    }
}
