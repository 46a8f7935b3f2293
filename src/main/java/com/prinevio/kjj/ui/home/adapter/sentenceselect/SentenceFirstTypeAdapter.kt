/*
 * Highlights one row in a list of first-level type names. The row whose layout position equals the
 * stored index gets selected text and a visible, selected arrow. Every other row shows an
 * unselected label and an invisible arrow that still keeps its space. The index starts at 0, so
 * the first row is highlighted until setTypes changes it.
 */
package com.prinevio.kjj.ui.home.adapter.sentenceselect

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R

class SentenceFirstTypeAdapter(var mContext: Context) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_sentence_first_type) {
/**
 * Position of the highlighted row, compared against layoutPosition in convert.
 */
private var isSelect = 0

    @SuppressLint("ResourceAsColor")
    override fun convert(helper: BaseViewHolder, item: String) {
        val llDialogSental = helper.getView<LinearLayout>(R.id.ll_dialog_sental)
        val tvTypeTag = helper.getView<TextView>(R.id.tv_type_tag)
        val ivMore = helper.getView<ImageView>(R.id.iv_more)
        tvTypeTag.text = item
        // For example, with isSelect set to 2, only the third row matches.
        if (helper.layoutPosition == isSelect) {
            tvTypeTag.isSelected = true
            ivMore.isSelected=true
            ivMore.visibility=View.VISIBLE
        } else {
            tvTypeTag.isSelected = false
            ivMore.isSelected=false
            ivMore.visibility=View.INVISIBLE
        }
    }
 /**
  * Only stores the index. Rows already bound keep their look until the caller triggers a rebind,
  * for example with notifyDataSetChanged.
  */
 fun setTypes(pos: Int){
     isSelect=pos
 }
}
