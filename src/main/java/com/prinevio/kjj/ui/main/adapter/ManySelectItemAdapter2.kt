/*
 * Binds ManySelectTypesBean items to item_many_group_select_time rows like ManySelectItemAdapter,
 * but ignores each bean's isSelect. Instead, the single highlighted row is chosen by the adapter's
 * types index. A caller picks the row with setTypes and must then refresh the adapter, since
 * setTypes only stores the value.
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

class ManySelectItemAdapter2(mContext: Context) :
    BaseQuickAdapter<ManySelectTypesBean, BaseViewHolder>(R.layout.item_many_group_select_time){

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
                // Only the last data row hides its divider; other rows get it back when they are
                // reused.
                if (helper.layoutPosition == data.size - 1) {
                    line_bottom.visibility = View.INVISIBLE
                } else {
                    line_bottom.visibility = View.VISIBLE
                }
                tv_title.text=item.descr
                // the selected row is the one whose position equals types
                if (types==helper.layoutPosition){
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

    /**
     * types starts at 0, so the first row is marked before any setTypes call. A value such as -1
     * or data.size matches no row and marks none.
     */
    private var types=0
    fun setTypes(type:Int){
        types=type
    }
}
