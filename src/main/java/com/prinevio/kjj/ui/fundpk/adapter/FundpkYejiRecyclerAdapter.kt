/*
 * Fills a row of item_fundpk_yeji with a BasicVo's five return ratios: one month, three months,
 * six months, one year and three years. Each ratio is coloured by whether its text has a minus
 * sign. It gets a gradient background when its matching boolean flag is set. A divider shows only
 * under the last row of a list longer than one.
 */
package com.prinevio.kjj.ui.fundpk.adapter

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.fundpk.bean.BasicVo

class FundpkYejiRecyclerAdapter :  BaseQuickAdapter<BasicVo, BaseViewHolder>(R.layout.item_fundpk_yeji){
    private var type = 1

    override fun convert(holder: BaseViewHolder, item: BasicVo) {
        // A failure at any step is printed and binding stops there, so later views keep the values
        // from the row this holder showed before.
        try {
            val lineView = holder.getView<View>(R.id.line)
            val tv1 = holder.getView<TextView>(R.id.tv_content1)
            val tv2 = holder.getView<TextView>(R.id.tv_content2)
            val tv3 = holder.getView<TextView>(R.id.tv_content3)
            val tv4 = holder.getView<TextView>(R.id.tv_content4)
            val tv5 = holder.getView<TextView>(R.id.tv_content5)

            // With three items the divider shows only at position 2. With a single item, position
            // 0 is also the last, but the first clause keeps the divider gone.
            val position = holder.layoutPosition
            if (position != 0 && position == data.size-1) {
                lineView.visibility = View.VISIBLE
            } else {
                lineView.visibility = View.GONE
            }

            tv1.text = item.ratioMonthOne
            tv2.text = item.ratioMonthThree
            tv3.text = item.ratioMonthSix
            tv4.text = item.ratioYearOne
            tv5.text = item.ratioYearThree
            // Any text containing a minus sign, such as "-1.25%", turns green. Everything else,
            // including "3.40%" or an empty string, turns red. Colour is set in both branches
            // because holders are reused and would otherwise keep the previous row's colour.
            if (item.ratioMonthOne.contains("-")){
                tv1.setTextColor(ContextCompat.getColor(context,R.color.green_00A200))
            }else{
                tv1.setTextColor(ContextCompat.getColor(context,R.color.red_FA2820))
            }
            if (item.ratioMonthThree.contains("-")){
                tv2.setTextColor(ContextCompat.getColor(context,R.color.green_00A200))
            }else{
                tv2.setTextColor(ContextCompat.getColor(context,R.color.red_FA2820))
            }
            if (item.ratioMonthSix.contains("-")){
                tv3.setTextColor(ContextCompat.getColor(context,R.color.green_00A200))
            }else{
                tv3.setTextColor(ContextCompat.getColor(context,R.color.red_FA2820))
            }

            if (item.ratioYearOne.contains("-")){
                tv4.setTextColor(ContextCompat.getColor(context,R.color.green_00A200))
            }else{
                tv4.setTextColor(ContextCompat.getColor(context,R.color.red_FA2820))
            }

            if (item.ratioYearThree.contains("-")){
                tv5.setTextColor(ContextCompat.getColor(context,R.color.green_00A200))
            }else{
                tv5.setTextColor(ContextCompat.getColor(context,R.color.red_FA2820))
            }

            // The gradient background marks the cell of the fund flagged best for that period.
            if (item.ratioMonthOneB){
                tv1.setBackgroundResource(R.drawable.bg_text_jianbian_red)
            }else{
                // Passing 0 clears the background, so a recycled row that held a flagged item does
                // not keep the gradient.
                tv1.setBackgroundResource(0)
            }
            if (item.ratioMonthThreeB){
                tv2.setBackgroundResource(R.drawable.bg_text_jianbian_red)
            }else{
                tv2.setBackgroundResource(0)
            }
            if (item.ratioMonthSixB){
                tv3.setBackgroundResource(R.drawable.bg_text_jianbian_red)
            }else{
                tv3.setBackgroundResource(0)
            }
            if (item.ratioYearOneB){
                tv4.setBackgroundResource(R.drawable.bg_text_jianbian_red)
            }else{
                tv4.setBackgroundResource(0)
            }
            if (item.ratioYearThreeB){
                tv5.setBackgroundResource(R.drawable.bg_text_jianbian_red)
            }else{
                tv5.setBackgroundResource(0)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }
    fun setFundType(types: Int) {
        this.type = types
    }
}
