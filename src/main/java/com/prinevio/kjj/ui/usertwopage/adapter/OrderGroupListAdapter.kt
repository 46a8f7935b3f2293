package com.prinevio.kjj.ui.usertwopage.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.usertwopage.bean.OriderRightsList

class OrderGroupListAdapter(var mContext: Context) :
    BaseQuickAdapter<OriderRightsList, BaseViewHolder>(R.layout.item_order_group_list) {
    init {
        addChildClickViewIds(R.id.tv_content)
    }
    override fun convert(helper: BaseViewHolder, item: OriderRightsList) {
        try {
            var tv_product_name=helper.getView<TextView>(R.id.tv_content)
            var iv_img=helper.getView<ImageView>(R.id.iv_img)
            // Keeps the first 10 characters of each time and turns dashes into slashes, so
            // "yyyy-MM-dd HH:mm" shows as "yyyy/MM/dd". A shorter value is shown whole and a null
            // value shows as empty.
            tv_product_name.text=(item.effectTime?.take(10)?.replace("-","/") ?: "")+"-" + (item.expireTime?.take(10)?.replace("-","/") ?: "")
            var bitmap = Glide.with(mContext)
                .asBitmap()
                .load(item.icon)
                .into(iv_img)
        }catch (e: Exception){
            // other errors leave the row as it is
        }
    }
}
