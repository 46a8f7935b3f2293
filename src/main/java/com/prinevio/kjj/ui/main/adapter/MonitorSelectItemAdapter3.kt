/*
 * Shows DateList items as item_mmonitor_select_time rows, joining the date's desc and week with a
 * space in the title view while the separate week view stays hidden. A bean with isSelect true
 * gets a visible tick and a blue title; any other gets a hidden tick and a dark title. Unlike the
 * other monitor adapters, convert never changes the bottom divider, so every row keeps it as the
 * layout inflates it.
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
import com.prinevio.kjj.ui.main.bean.DateList

/**
 * 选择
 */
class MonitorSelectItemAdapter3(mContext: Context) :
    BaseQuickAdapter<DateList, BaseViewHolder>(R.layout.item_mmonitor_select_time){

    var mContext : Context
    init {
        this.mContext=mContext
    }

    override fun convert(helper: BaseViewHolder, item: DateList) {
        item.let {
            try {
                var ll_itemBg=helper.getView<LinearLayout>(R.id.ll_itemBg)
                var iv_select = helper.getView<ImageView>(R.id.tv_select)
                var tv_title=helper.getView<TextView>(R.id.tv_title)
                var tv_week=helper.getView<TextView>(R.id.tv_week)
                var line_bottom=helper.getView<View>(R.id.line_bottom)
                // INVISIBLE keeps the week view's space in the row, even though the week text
                // already sits in the title.
                tv_week.visibility=View.INVISIBLE
                tv_title.text=item.desc +" "+item.week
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

    private var types=-1
    fun setTypes(type:Int){
        types=type
    }
}
