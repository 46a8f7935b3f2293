/*
 * Binds one fund-company row per CompanyVo: the name, the scale followed by the 亿元 unit, the fund
 * count followed by 只, and the founding date. A divider shows only under the last row of a
 * multi-row list. Any exception during binding is printed, and texts already set stay as they are.
 */
package com.prinevio.kjj.ui.fundpk.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.fundpk.bean.CompanyVo

class FundpkCompanyRecyclerAdapter() :
    BaseQuickAdapter<CompanyVo, BaseViewHolder>(R.layout.item_fundpk_company) {

    private var type = 1

    override fun convert(helper: BaseViewHolder, item: CompanyVo) {
        try {

            val line=helper.getView<View>(R.id.line)
            val tv_content1=helper.getView<TextView>(R.id.tv_content1)
            val tv_content2=helper.getView<TextView>(R.id.tv_content2)
            val tv_content3=helper.getView<TextView>(R.id.tv_content3)
            val tv_content4=helper.getView<TextView>(R.id.tv_content4)

            // Only the last row of a list with more than one item shows its divider. Other rows
            // hide it.
            if (helper.layoutPosition!=0 && helper.layoutPosition==data.size-1){
                line.visibility=View.VISIBLE
            } else {
                line.visibility=View.GONE
            }

            tv_content1.text=item.name
            // The unit suffix is appended to whatever text scale renders to, with no formatting.
            tv_content2.text= "${item.scale}亿元"
            tv_content3.text="${item.fundNum}只"
            tv_content4.text=item.foundDate
        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    /**
     * Only replaces the stored type. Changing it does not rebind rows.
     */
    fun setFundType(types:Int){
        type = types
    }


}
