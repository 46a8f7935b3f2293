/*
 * Binds one fund per BasicVo for the net-value list: the fund name, its unit net value, and a
 * colour marker chosen by the row's position, so the first five rows each get a different colour.
 * The colours are resolved from resources on every bind.
 */
package com.prinevio.kjj.ui.fundpk.adapter

import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.fundpk.bean.BasicVo

class FundpkJingzhiRecyclerAdapter() :
    BaseQuickAdapter<BasicVo, BaseViewHolder>(R.layout.item_fundpk_jingzhi) {

    private var type = 1

    override fun convert(helper: BaseViewHolder, item: BasicVo) {
        try {
            val tv_fund_name=helper.getView<TextView>(R.id.tv_fund_name)
            val tv_jz=helper.getView<TextView>(R.id.tv_jz)
            val tv_linecolor=helper.getView<TextView>(R.id.tv_linecolor)

            // All five colours are looked up on each bind, although the when below uses at most
            // one.
            val red= ContextCompat.getColor(context, R.color.red_FA2820)
            val orange= ContextCompat.getColor(context, R.color.color_E8AC65)
            val green= ContextCompat.getColor(context, R.color.green_00A200)
            val blue= ContextCompat.getColor(context, R.color.color_378EE1)
            val gray= ContextCompat.getColor(context, R.color.color_999999)

            tv_fund_name.text=item.fundName
            tv_jz.text=item.unitNetValue

            // Position picks the marker colour: 0 uses red, 1 orange, 2 green, 3 blue and 4 gray.
            // Positions 5 and above match no branch, so this bind sets no colour and the marker
            // keeps whatever background it already had.
            when(helper.layoutPosition){
                0->{
                    tv_linecolor.setBackgroundColor(red)
                }

                1->{
                    tv_linecolor.setBackgroundColor(orange)
                }

                2->{
                    tv_linecolor.setBackgroundColor(green)
                }

                3->{
                    tv_linecolor.setBackgroundColor(blue)
                }
                4->{
                    tv_linecolor.setBackgroundColor(gray)
                }
            }


        }catch (e: Exception){
            e.printStackTrace()
        }

    }

    /**
     * Only replaces the stored type. Changing it does not rebind rows.
     */
    fun setFundType(types:Int){
        type = types
    }


}
