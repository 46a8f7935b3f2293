/*
 * Lists the companies linked to a person in search results. A listed company shows its short name
 * with its stock code, and an unlisted company shows its full name; each row also shows the job
 * held there. Tapping a row opens the company detail by infoId.
 */
package com.prinevio.kjj.ui.search.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.search.bean.CompanyListBean
import com.prinevio.kjj.utils.BehaviorRequest

class SearchCompanyPeopleAdapter(context: Context) : BaseQuickAdapter<CompanyListBean, BaseViewHolder>(
    R.layout.search_company_people_item) {
    override fun convert(helper: BaseViewHolder, item: CompanyListBean) {
        val ll_root = helper.getView<LinearLayout>(R.id.ll_root)
        var  tv_name = helper.getView<TextView>(R.id.tv_name)
        var  tv_position = helper.getView<TextView>(R.id.tv_position)
        var  tv_code = helper.getView<TextView>(R.id.tv_code)
        try {
            // A non-empty stockCode marks a listed company, so the code view is shown with the
            // short name. Otherwise the code view is hidden and the full company name is used, so
            // a recycled row never shows a stale code.
            if(!TextUtils.isEmpty(item.stockCode)){
                tv_code.text=item.stockCode
                tv_code.visibility=View.VISIBLE
                tv_name.text=item.shortName
            }else{
                tv_name.text=item.companyName
                tv_code.visibility=View.GONE
            }
            tv_position.text=item.jobDesc
        }catch (e:Exception){
            e.printStackTrace()
        }
        ll_root.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                BehaviorRequest.requestCompanyDetail(context,"",item.infoId)
            }

        }
    }
}
