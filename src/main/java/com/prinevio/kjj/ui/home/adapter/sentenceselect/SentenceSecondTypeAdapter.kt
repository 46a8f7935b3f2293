/*
 * Shows second-level type names in the same row layout as the first-type list, highlighting the
 * row at a stored index that defaults to 0. The highlight is the selected state on the label and
 * arrow. The arrow stays INVISIBLE on every row, so only the label's selected state is seen.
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

class SentenceSecondTypeAdapter(var mContext: Context) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_sentence_first_type) {
    private var isSelect = 0
    @SuppressLint("ResourceAsColor")
    override fun convert(helper: BaseViewHolder, item: String) {
        val llDialogSental = helper.getView<LinearLayout>(R.id.ll_dialog_sental)
        val tvTypeTag = helper.getView<TextView>(R.id.tv_type_tag)
        val ivMore = helper.getView<ImageView>(R.id.iv_more)


        // Both branches set INVISIBLE, so the arrow never appears at any position but still takes
        // layout space.
        if (helper.layoutPosition == 0) {
            ivMore.visibility = View.INVISIBLE
        } else {
            ivMore.visibility = View.INVISIBLE
        }
        tvTypeTag.text = item
        // The selected state is set on both views. For example, with isSelect set to 1, only the
        // second row's label is selected.
        if (helper.layoutPosition == isSelect) {
            tvTypeTag.isSelected=true
            ivMore.isSelected=true
        }else{
            tvTypeTag.isSelected=false
            ivMore.isSelected=false
        }
    }

    /**
     * As in the first-type adapter, this only stores the index, so the caller must trigger a
     * rebind for rows to change.
     */
    fun setTypes(pos:Int){
        isSelect=pos
    }
}
