/*
 * Binds each agency row by writing the item's objectName into the tv_agencyname text view; the row
 * sets no click handling of its own.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.main.bean.AgencyItemList

class HomePageAgencyListItemAdapter(var mContext: Context) : BaseQuickAdapter<AgencyItemList, BaseViewHolder>( R.layout.home_jigoudiaoyan_agenctlist_adapter_item){
    override fun convert(holder: BaseViewHolder, item: AgencyItemList) {

        val tv_title = holder.getView<TextView>(R.id.tv_agencyname)

        tv_title.text = item.objectName
    }


}
