/*
 * Binds each FundPkHightBean row as a divider plus a nested list. The row's stocklist is passed to
 * a new FundpkImportItemRecyclerAdapter set on the inner RecyclerView. Exceptions during binding
 * are printed.
 */
package com.prinevio.kjj.ui.fundpk.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.fundpk.bean.FundPkHightBean

class FundpkImportRecyclerAdapter() :
    BaseQuickAdapter<FundPkHightBean, BaseViewHolder>(R.layout.item_fundpk_import) {


    override fun convert(helper: BaseViewHolder, item: FundPkHightBean) {
        try {

            val line=helper.getView<View>(R.id.line)
            val rv_content1=helper.getView<RecyclerView>(R.id.rv_content1)

            // The divider shows only under the last row when the list has more than one row.
            if (helper.layoutPosition!=0 && helper.layoutPosition==data.size-1){
                line.visibility=View.VISIBLE
            }else{
                line.visibility=View.GONE
            }

            // Each bind builds a new child adapter for this row's stocks. A null or empty
            // stocklist clears the adapter on rv_content1.
            if (item.stocklist!=null && item.stocklist.size>0){
                val adapter=FundpkImportItemRecyclerAdapter()
                rv_content1.adapter=adapter
                adapter.setList(item.stocklist)
            } else {
                // Clearing the adapter keeps a reused row from still showing the previous item's
                // stocks.
                rv_content1.adapter=null
            }

        }catch (e: Exception){
            e.printStackTrace()
        }

    }


}
