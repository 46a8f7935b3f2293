/*
 * Binds CompanyContrastItemBean rows, each holding five metrics (yyzsr, gsjlr, bps, zcfzl, epsjb).
 * Each metric carries a stock name, code, value and rank. Every metric fills its own name, code,
 * value and rank TextViews in the same way. A metric whose stock code matches the value passed to
 * setTypes is drawn in the highlight color. That code is adapter-wide state, so it applies to
 * every row bound after it is set.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.CompanyContrastItemBean

class CompanyContrastAdapter(var mContext: Context) :
    BaseQuickAdapter<CompanyContrastItemBean, BaseViewHolder>(R.layout.item_company_contrast, null) {
    /**
     * Holds the stock code to highlight. It is set only through setTypes and is read on each bind.
     */
    private var code = ""

    override fun convert(helper: BaseViewHolder, item: CompanyContrastItemBean) {
        try {
            //公司对比
            val item_layout: LinearLayout = helper.getView<LinearLayout>(R.id.item_layout)
            val v_line_title: TextView = helper.getView<TextView>(R.id.v_line_title)
            val v_line_title2: TextView = helper.getView<TextView>(R.id.tv_cName2)
            val v_line_title3: TextView = helper.getView<TextView>(R.id.tv_cName3)
            val v_line_title4: TextView = helper.getView<TextView>(R.id.tv_cName4)
            val v_line_title5: TextView = helper.getView<TextView>(R.id.tv_cName5)
            val v_line_title1_code: TextView = helper.getView<TextView>(R.id.tv_cCode1)
            val v_line_title2_code: TextView = helper.getView<TextView>(R.id.tv_cCode2)
            val v_line_title3_code: TextView = helper.getView<TextView>(R.id.tv_cCode3)
            val v_line_title4_code: TextView = helper.getView<TextView>(R.id.tv_cCode4)
            val v_line_title5_code: TextView = helper.getView<TextView>(R.id.tv_cCode5)
            val v_line_item1: TextView = helper.getView<TextView>(R.id.tv_line_item1)
            val v_line_item2: TextView = helper.getView<TextView>(R.id.tv_line_item2)
            val v_line_item3: TextView = helper.getView<TextView>(R.id.tv_line_item3)
            val v_line_item4: TextView = helper.getView<TextView>(R.id.tv_line_item4)
            val v_line_item5: TextView = helper.getView<TextView>(R.id.tv_line_item5)
            val v_line_item1_q: TextView = helper.getView<TextView>(R.id.tv_line_item1_q)
            val v_line_item2_q: TextView = helper.getView<TextView>(R.id.tv_line_item2_q)
            val v_line_item3_q: TextView = helper.getView<TextView>(R.id.tv_line_item3_q)
            val v_line_item4_q: TextView = helper.getView<TextView>(R.id.tv_line_item4_q)
            val v_line_item5_q: TextView = helper.getView<TextView>(R.id.tv_line_item5_q)
            // These colors are resolved on every bind. color_E8AC65 marks the highlighted metric,
            // color_222222 is normal text, and color_666666 is the normal rank color.
            val colorRed = ContextCompat.getColor(mContext, R.color.color_E8AC65)
            val color222 = ContextCompat.getColor(mContext, R.color.color_222222)
            val color666 = ContextCompat.getColor(mContext, R.color.color_666666)
            // The first metric's name goes to v_line_title, while the other four use tv_cName2 to
            // tv_cName5, so the view ids are not uniform across the blocks.
            v_line_title.text = item.yyzsrStockName
            v_line_title1_code.text = item.yyzsrStockCode
            v_line_item1.text=item.yyzsr
            // The rank always gets "th" appended, whatever its value: 1 gives "1th" and 3 gives
            // "3th".
            v_line_item1_q.text = item.yyzsrSort.toString() + "th"
            // Both branches set all four colors, because a recycled row view would otherwise keep
            // the highlight from a previous item. On a match the rank takes the same color as the
            // other three views; otherwise it gets the lighter gray.
            if (item.yyzsrStockCode.equals(code)){
                v_line_title.setTextColor(colorRed)
                v_line_title1_code.setTextColor(colorRed)
                v_line_item1.setTextColor(colorRed)
                v_line_item1_q.setTextColor(colorRed)
            }else{
                v_line_title.setTextColor(color222)
                v_line_title1_code.setTextColor(color222)
                v_line_item1.setTextColor(color222)
                v_line_item1_q.setTextColor(color666)
            }
            // The remaining four metrics repeat the first block field for field. Any change to the
            // highlight rule or the rank suffix must be made in all five blocks.
            v_line_title2.text=item.gsjlrStockName
            v_line_title2_code.text=item.gsjlrStockCode
            v_line_item2.text=item.gsjlr
            v_line_item2_q.text = item.gsjlrSort.toString() + "th"
            if (item.gsjlrStockCode.equals(code)){
                v_line_title2.setTextColor(colorRed)
                v_line_title2_code.setTextColor(colorRed)
                v_line_item2.setTextColor(colorRed)
                v_line_item2_q.setTextColor(colorRed)
            }else{
                v_line_title2.setTextColor(color222)
                v_line_title2_code.setTextColor(color222)
                v_line_item2.setTextColor(color222)
                v_line_item2_q.setTextColor(color666)
            }
            v_line_title3.text=item.bpsStockName
            v_line_title3_code.text=item.bpsStockCode
            v_line_item3.text=item.bps
            v_line_item3_q.text = item.bpsSort.toString() + "th"
            if (item.bpsStockCode.equals(code)){
                v_line_title3.setTextColor(colorRed)
                v_line_title3_code.setTextColor(colorRed)
                v_line_item3.setTextColor(colorRed)
                v_line_item3_q.setTextColor(colorRed)
            }else{
                v_line_title3.setTextColor(color222)
                v_line_title3_code.setTextColor(color222)
                v_line_item3.setTextColor(color222)
                v_line_item3_q.setTextColor(color666)
            }
            v_line_title4.text=item.zcfzlStockName
            v_line_title4_code.text=item.zcfzlStockCode
            v_line_item4.text=item.zcfzl
            v_line_item4_q.text = item.zcfzlSort.toString() + "th"
            if (item.zcfzlStockCode.equals(code)){
                v_line_title4.setTextColor(colorRed)
                v_line_title4_code.setTextColor(colorRed)
                v_line_item4.setTextColor(colorRed)
                v_line_item4_q.setTextColor(colorRed)
            }else{
                v_line_title4.setTextColor(color222)
                v_line_title4_code.setTextColor(color222)
                v_line_item4.setTextColor(color222)
                v_line_item4_q.setTextColor(color666)
            }
            v_line_title5.text=item.epsjbStockName
            v_line_title5_code.text=item.epsjbStockCode
            v_line_item5.text=item.epsjb
            v_line_item5_q.text = item.epsjbSort.toString() + "th"
            if (item.epsjbStockCode.equals(code)){
                v_line_title5.setTextColor(colorRed)
                v_line_title5_code.setTextColor(colorRed)
                v_line_item5.setTextColor(colorRed)
                v_line_item5_q.setTextColor(colorRed)
            }else{
                v_line_title5.setTextColor(color222)
                v_line_title5_code.setTextColor(color222)
                v_line_item5.setTextColor(color222)
                v_line_item5_q.setTextColor(color666)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the code used for highlighting but does not refresh anything. Rows already on screen
     * change only after they are rebound, so call this before the list is set or follow it with a
     * notify call.
     */
    fun setTypes(type: String) {
        this.code = type
    }
}
