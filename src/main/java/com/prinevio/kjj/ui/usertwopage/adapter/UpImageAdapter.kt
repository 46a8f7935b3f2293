/*
 * Shows a list of image path strings, each loaded into a rounded image. The image and the delete
 * icon are both registered for child clicks, so the owner's listener decides what a tap does.
 */
package com.prinevio.kjj.ui.usertwopage.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.views.RoundImageView

class UpImageAdapter(context: Context) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_up_img) {


    init {
        addChildClickViewIds(R.id.iv_del)
        addChildClickViewIds(R.id.iv_img)
    }

    override fun convert(helper: BaseViewHolder, item: String) {
        var ll_top = helper.getView<RelativeLayout>(R.id.ll_top)
        var iv_img = helper.getView<RoundImageView>(R.id.iv_img)
        var iv_del = helper.getView<ImageView>(R.id.iv_del)
        // A non-empty string is loaded, with ic_no_head shown if loading fails. An empty string
        // cancels any pending load on the recycled view and clears it, so no earlier picture
        // stays.
        if (item.length>0) {
            Glide.with(context).load(item).error(R.mipmap.ic_no_head).into(iv_img)
        } else {
            Glide.with(context).clear(iv_img)
            iv_img.setImageDrawable(null)
        }
    }
}
