/*
 * Binds each SearchHomeFundBean to one row: fund name, code in parentheses, a tag made of the fund
 * type plus a 公募/私募 label, and a one-year ratio whose sign chooses its color. BaseQuickAdapter
 * calls convert for every row it binds, so recycled views arrive with a previous row's text and
 * color. The ratio view keeps its first text color in a view tag, so a row with no ratio can go
 * back to that color.
 */
package com.prinevio.kjj.ui.search.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.search.bean.SearchHomeFundBean
import org.jetbrains.anko.textColor

/**
 * 产品穿透
 */
class SearchFundRecyclerAdapter :
        BaseQuickAdapter<SearchHomeFundBean, BaseViewHolder>(R.layout.item_search_fundproduct)
{
    @SuppressLint("SetTextI18n")
    override fun convert(
        helper: BaseViewHolder,
        item: SearchHomeFundBean
    ) {
        try {
            val tvbondName: TextView?=helper.getView(R.id.tvBondName)
            val ratioOneYear: TextView?=helper.getView(R.id.tvRatio)
            // The tag is set only once per view, while the view still has its layout color and
            // before any red or green is applied. Later binds of the same recycled view read it
            // back.
            if (ratioOneYear?.getTag(R.id.tvRatio) == null) {
                ratioOneYear?.setTag(R.id.tvRatio, ratioOneYear.currentTextColor)
            }
            val tvBondTag: TextView?=helper.getView(R.id.tvBondTag)
            val tvPublic: TextView?=helper.getView(R.id.tvPublic)
            if (item.productInfo!=null){
                val display=item.productInfo
                tvbondName?.text = display.fundName
                tvPublic?.text="(${display.fundCode})"
                // Any infoId containing "baseProduct" is labelled 公募; every other value, including
                // one without that marker, gets 私募.
                val type=if (display.infoId.contains("baseProduct")) "公募" else "私募"
                tvBondTag?.text= "${display.fundType}  $type"
            }

            if (!TextUtils.isEmpty(item.ratioOneYear)){
                // The sign is judged by a "-" anywhere in the string: "-3.2%" stays as given and
                // turns green; "3.2%" becomes "+3.2%" and turns red.
                if (item.ratioOneYear.contains("-")){
                    ratioOneYear?.text= item.ratioOneYear
                    ratioOneYear?.textColor = ContextCompat.getColor(context, R.color.green_00A200)
                }else{
                    ratioOneYear?.text= "+${item.ratioOneYear}"
                    ratioOneYear?.textColor = ContextCompat.getColor(context,R.color.red_ff1a17)
                }
            }else{
                // With no ratio, the view shows "--" and takes back the cached layout color, so a
                // recycled row does not keep the red or green from earlier data.
                ratioOneYear?.text= "--"
                (ratioOneYear?.getTag(R.id.tvRatio) as? Int)?.let { ratioOneYear?.textColor = it }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
