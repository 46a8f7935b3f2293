/*
 * Shows EventTypeList items as item_mmonitor_select_time rows, titled by eventType rather than
 * descr. Selection comes from each bean's isSelect: true gives a visible tick and a blue title,
 * and false gives a hidden tick and a dark title. Both branches set the tick and the colour
 * together, so a reused row never keeps the previous item's mark.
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
import com.prinevio.kjj.ui.main.bean.EventTypeList

/**
 * 选择
 */
class MonitorSelectItemAdapter2(mContext: Context) :
    BaseQuickAdapter<EventTypeList, BaseViewHolder>(R.layout.item_mmonitor_select_time){

    /**
     * The context is held for the colour lookups in convert.
     */
    var mContext : Context
    init {
        this.mContext=mContext
    }

    override fun convert(helper: BaseViewHolder, item: EventTypeList) {
        item.let {
            try {
                var ll_itemBg=helper.getView<LinearLayout>(R.id.ll_itemBg)
                var iv_select = helper.getView<ImageView>(R.id.tv_select)
                var tv_title=helper.getView<TextView>(R.id.tv_title)
                var line_bottom=helper.getView<View>(R.id.line_bottom)
                // Only the final row hides its bottom divider. With 3 events, position 2 hides it
                // while positions 0 and 1 show it.
                if (helper.layoutPosition == data.size - 1) {
                    line_bottom.visibility = View.INVISIBLE
                } else {
                    line_bottom.visibility = View.VISIBLE
                }
                tv_title.text=item.eventType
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
