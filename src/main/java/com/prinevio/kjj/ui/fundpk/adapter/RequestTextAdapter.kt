/*
 * Lists ManagerVo entries by showing each fullName in tv_goods_name. That text view is registered
 * as a child click view, so taps on it reach the adapter's child-click listener.
 */
package com.prinevio.kjj.ui.fundpk.adapter

import android.content.Context
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.fundpk.bean.ManagerVo

class RequestTextAdapter(context: Context): BaseQuickAdapter<ManagerVo, BaseViewHolder>(R.layout.item_pop_text) {
    init {
        addChildClickViewIds(R.id.tv_goods_name)
    }
    override fun convert(holder: BaseViewHolder, item: ManagerVo) {
        val tv = holder.getView<TextView>(R.id.tv_goods_name)
        tv.text = item.fullName
    }

}
