/*
 * Binds one row of risk figures per RiskVo: standard deviation and maximum drawdown as
 * percentages, and the sharp value as plain text. Each RiskVo carries its own best value for each
 * figure in the matching B field. A cell gets the red gradient when its value equals that best.
 */
package com.prinevio.kjj.ui.fundpk.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.fundpk.bean.RiskVo

class FundpkRiskRecyclerAdapter :
    BaseQuickAdapter<RiskVo, BaseViewHolder>(R.layout.item_fundpk_risk) {
    private var type=1

    override fun convert(helper: BaseViewHolder, item: RiskVo) {
        try {
            val vline: View? = helper.getView(R.id.vical_line1)
            val tvContent1: TextView? = helper.getView(R.id.tv_content1)
            val tvContent2: TextView? = helper.getView(R.id.tv_content2)
            val tvContent3: TextView? = helper.getView(R.id.tv_content3)


            val line = helper.layoutPosition
            // Only the last of two or more rows shows the vertical line.
            if (line != 0 && line == data.size - 1) {
                vline!!.visibility = View.VISIBLE
            } else {
                vline!!.visibility = View.GONE
            }

            // The values are printed unrounded, so the text is whatever their toString gives.
            tvContent1!!.text="${item!!.stddev}%"
            tvContent2!!.text="${item!!.maxretra}%"
            tvContent3!!.text="${item!!.sharp}"
            if (item.stddevB==item.stddev)
                tvContent1.setBackgroundResource(R.drawable.bg_text_jianbian_red)
            else
                tvContent1.setBackgroundResource(0)
            if (item.maxretraB==item.maxretra)
                tvContent2.setBackgroundResource(R.drawable.bg_text_jianbian_red)
            else
                tvContent2.setBackgroundResource(0)
            if (item.sharp==item.sharpB)
                tvContent3.setBackgroundResource(R.drawable.bg_text_jianbian_red)
            else
                tvContent3.setBackgroundResource(0)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setFundType(types: Int) {
        this.type = types
    }
}
