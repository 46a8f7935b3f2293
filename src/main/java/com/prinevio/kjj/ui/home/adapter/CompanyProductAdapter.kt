/*
 * Binds each fund row by putting the fund name into tv_name and the fund code into tx_abnumber,
 * and attaches a click listener to the row container.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.FundBean

class CompanyProductAdapter(context: Context): BaseQuickAdapter<FundBean, BaseViewHolder>(R.layout.item_company_product) {
    override fun convert(helper: BaseViewHolder, item: FundBean) {
        var fundinfo = helper.getView<LinearLayout>(R.id.lnevfund)
        // Both values go straight from the bean into the views; a null value leaves that view with
        // no text.
        helper.setText(R.id.tv_name,item.fundName)
        helper.setText(R.id.tx_abnumber,item.fundCode)
        fundinfo.setOnClickListener(View.OnClickListener {
            DeviceUtils.isFastDoubleClick()
        })
    }
}
