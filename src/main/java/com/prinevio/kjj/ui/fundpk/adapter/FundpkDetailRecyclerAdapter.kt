/*
 * Binds one fund's basic details per BasicVo into six text views, shortening the net-value date
 * for display. A divider shows only under the last row of a multi-row list. Any exception is
 * printed, and texts already set stay as they are.
 */
package com.prinevio.kjj.ui.fundpk.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.fundpk.bean.BasicVo

class FundpkDetailRecyclerAdapter() :
    BaseQuickAdapter<BasicVo, BaseViewHolder>(R.layout.item_fundpk_detail) {

    private var type = 1

    override fun convert(helper: BaseViewHolder, item: BasicVo) {
        try {

            val line=helper.getView<View>(R.id.line)
            val tv_content1=helper.getView<TextView>(R.id.tv_content1)
            val tv_content_date=helper.getView<TextView>(R.id.tv_content_date)
            val tv_content2=helper.getView<TextView>(R.id.tv_content2)
            val tv_content3=helper.getView<TextView>(R.id.tv_content3)
            val tv_content4=helper.getView<TextView>(R.id.tv_content4)
            val tv_content5=helper.getView<TextView>(R.id.tv_content5)

            if (helper.layoutPosition!=0 && helper.layoutPosition==data.size-1){
                line.visibility=View.VISIBLE
            }else{
                line.visibility=View.GONE
            }

            // A date of 10 or more characters keeps characters 5 to 9 with dashes turned into
            // slashes, so "YYYY-MM-DD" shows as "MM/DD". Shorter values, including an empty one,
            // are shown unchanged.
            if (item.unitNetValueDate.length>=10){
                val unitNetValueDate=item.unitNetValueDate.substring(5,10)
                tv_content_date.text=unitNetValueDate.replace("-","/")
            }else{
                tv_content_date.text=item.unitNetValueDate
            }

            tv_content1.text=item.unitNetValue
            // The scale is followed by the 亿元 unit.
            tv_content2.text="${item.fundScaleNum}亿元"
            tv_content3.text=item.fundType
            tv_content4.text=item.fundRisk
            tv_content5.text=item.foundDate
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
