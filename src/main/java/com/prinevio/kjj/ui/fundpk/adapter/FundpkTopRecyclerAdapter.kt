/*
 * Binds each BasicVo to a row of item_fundpk_top, copying its fund name, code, type and risk into
 * four text views. The close icon is registered as a child click view in init, so taps on it go to
 * the adapter's child-click listener.
 */
package com.prinevio.kjj.ui.fundpk.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.fundpk.bean.BasicVo

class FundpkTopRecyclerAdapter  :  BaseQuickAdapter<BasicVo, BaseViewHolder>(R.layout.item_fundpk_top){
    private var type = 0

    init {
        addChildClickViewIds(R.id.iv_close)
        type = 1
    }
    override fun convert(holder: BaseViewHolder, item: BasicVo) {
        // Any exception while looking up views or setting text is printed, and the row stays
        // partly bound.
        try {
            val tvName = holder.getView<TextView>(R.id.tv_name)
            val tvCode = holder.getView<TextView>(R.id.tv_code)
            val tvType = holder.getView<TextView>(R.id.tv_type)
            val tvRisk = holder.getView<TextView>(R.id.tv_risk)
            val ivDelete = holder.getView<ImageView>(R.id.iv_close)
            tvName.text = item.fundName
            tvCode.text = item.fundCode
            tvType.text = item.fundType
            tvRisk.text = item.fundRisk
        }catch (e:Exception){
            e.printStackTrace()
        }

    }
    fun setFundType(types: Int) {
        this.type = types
    }
}
