/*
 * Binds ManySelectTypesBean items to item_many_group_select_time rows, with descr as the title. A
 * bean whose isSelect is true gets a visible tick and a blue title; any other gets a hidden tick
 * and a dark title. Selection lives in the beans, so moving it means changing isSelect and then
 * refreshing the adapter.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.fundpk.bean.ManySelectTypesBean

class ManySelectItemAdapter(mContext: Context) :
    BaseQuickAdapter<ManySelectTypesBean, BaseViewHolder>(R.layout.item_many_group_select_time){

    /**
     * The context is kept from the constructor and used only to resolve the two title colours.
     */
    var mContext : Context
    init {
        this.mContext=mContext
    }

    override fun convert(helper: BaseViewHolder, item: ManySelectTypesBean) {
        item.let {
            try {
                var ll_itemBg=helper.getView<LinearLayout>(R.id.ll_itemBg)
                var iv_select = helper.getView<ImageView>(R.id.tv_select)
                var tv_title=helper.getView<TextView>(R.id.tv_title)
                var line_bottom=helper.getView<View>(R.id.line_bottom)
                // The last data row hides its divider, and the else branch restores it on rows
                // reused from that last position.
                if (helper.layoutPosition == data.size - 1) {
                    line_bottom.visibility = View.INVISIBLE
                } else {
                    line_bottom.visibility = View.VISIBLE
                }
                tv_title.text=item.descr
                if (item.isSelect){
                    iv_select.visibility=View.VISIBLE
                    tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.color_378EE1))
                }else{
                    iv_select.visibility=View.INVISIBLE
                    tv_title.setTextColor(ContextCompat.getColor(mContext, R.color.color_222222))
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    private var types=0
    fun setTypes(type:Int){
        types=type
    }
}
