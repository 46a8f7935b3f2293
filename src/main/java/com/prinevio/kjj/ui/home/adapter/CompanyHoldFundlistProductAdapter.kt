/*
 * Binds CompanyHoldFundBean rows into item_company_holdfund1, showing fund name, code, holder
 * count and the change in holders with a direction icon. It also opens fund details on tap. Each
 * convert call works from the item alone: it writes the texts, then lets holderNumChangeDir
 * override the change text and icon.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.CompanyHoldFundBean
import com.prinevio.kjj.utils.BehaviorRequest

class CompanyHoldFundlistProductAdapter(var mContext: Context) :
    BaseQuickAdapter<CompanyHoldFundBean, BaseViewHolder>(R.layout.item_company_holdfund1) {

    override fun convert(helper: BaseViewHolder, item: CompanyHoldFundBean) {
        val llContent = helper.getView<LinearLayout>(R.id.ll_content)
        val fundName = helper.getView<TextView>(R.id.tv_fundName)
        // The tv_fundRisk view here receives the fund code.
        val fundCode = helper.getView<TextView>(R.id.tv_fundRisk)

        val change = helper.getView<TextView>(R.id.tv_data)
        val iv_status = helper.getView<ImageView>(R.id.iv_status)
        val tvHoldIndex = helper.getView<TextView>(R.id.tv_hold_index)
        val margins = helper.getView<View>(R.id.line_bottom)
        if(helper.layoutPosition==(data.size-1)){
            margins.visibility = View.VISIBLE
        }else{
            margins.visibility = View.VISIBLE
        }
        fundName.text = item.fundName
        fundCode.text = item.fundCode
        tvHoldIndex.text = ""+item.holderNumStr
        // String concatenation turns the change value into text; the direction check below may
        // overwrite it.
        change.text = ""+item.holderNumChange
         // Made visible on every bind so that a row recycled from a direction-2 or direction-0
         // item shows its icon again.
         iv_status.visibility=View.VISIBLE
        // Direction 1 gives the red up icon and -1 the green down icon. With 2 the text becomes
        // "新增" and with 0 it becomes "0", and the icon is hidden in both cases.
        if (item.holderNumChangeDir==1){
            iv_status.setImageResource(R.mipmap.ic_funds_red_up)
        }else if (item.holderNumChangeDir==2){
            change.setText("新增")
            iv_status.visibility=View.GONE
        }else if (item.holderNumChangeDir==-1){
            iv_status.setImageResource(R.mipmap.ic_funds_green_down)
        }else if (item.holderNumChangeDir==0){
            change.setText("0")
            iv_status.visibility=View.GONE
        }
        llContent.setOnClickListener {
            if (DeviceUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // After the double-tap guard, both infoId and fundCode go to
            // BehaviorRequest.requestFundDetail.
            BehaviorRequest.requestFundDetail(mContext, item.infoId, item.fundCode)
        }
    }

}
