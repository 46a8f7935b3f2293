/*
 * Binds one stock per StocklistBean, showing its name and position ratio exactly as given.
 * FundpkImportRecyclerAdapter creates this adapter as the child adapter for each row's stock list,
 * and any binding exception is printed.
 */
package com.prinevio.kjj.ui.fundpk.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.fundpk.bean.StocklistBean

class FundpkImportItemRecyclerAdapter() :
    BaseQuickAdapter<StocklistBean, BaseViewHolder>(R.layout.item_fundpk_import_item) {


    override fun convert(helper: BaseViewHolder, item: StocklistBean) {
        try {
            val tv_name=helper.getView<TextView>(R.id.tv_name)
            val tv_rank1=helper.getView<TextView>(R.id.tv_rank1)

            tv_name.text=item.name
            tv_rank1.text=item.positionRatio

        }catch (e: Exception){
            e.printStackTrace()
        }

    }


}
