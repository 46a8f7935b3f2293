/*
 * Binds each FundBean into an item_managerfundproduct row showing name, type, office time and best
 * return. The return is signed and colored by whether its text contains a minus sign, and the
 * view's original text colors are cached in a tag so rows without a value can restore them.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.FundBean

class ManagerFundProductAdapter(context: Context) :
    BaseQuickAdapter<FundBean, BaseViewHolder>(R.layout.item_managerfundproduct, null) {
    override fun convert(helper: BaseViewHolder, item: FundBean) {
        var ll_item = helper.getView<LinearLayout>(R.id.ll_item)
        var tv_name = helper.getView<TextView>(R.id.tv_name)
        var tv_type = helper.getView<TextView>(R.id.tv_type)
        var tv_yearNum = helper.getView<TextView>(R.id.tv_jobyear)
        var tv_value = helper.getView<TextView>(R.id.tv_value)
        var line_bottom = helper.getView<View>(R.id.line_bottom)

        // Hides the divider under the last row only, keeping its space.
        if (helper.layoutPosition == data.size - 1) {
            line_bottom.visibility = View.INVISIBLE
        } else {
            line_bottom.visibility = View.VISIBLE
        }


        tv_name.setText(item.fundName)
        tv_type.setText(item.fundType)
        tv_yearNum.setText(item.officeTime)
        // Caches the text colors once, on the first bind of this view, before any red or green is
        // applied. A recycled row showing "--" then gets back its layout default rather than a
        // previous item's color.
        if (tv_value.getTag(R.id.tv_value) == null) {
            tv_value.setTag(R.id.tv_value, tv_value.textColors)
        }
        if (!TextUtils.isEmpty(item.bestRepay)) {
            // Any "-" anywhere in the text counts as negative and is shown as-is in green.
            // Anything else gets a "+" prefix in red, e.g. "12.5%" becomes "+12.5%".
            if (item.bestRepay!!.contains("-")) {
                tv_value.setText(item.bestRepay)
                tv_value.setTextColor(context.resources.getColor(R.color.green_00A200))
            } else {
                tv_value.setText("+" + item.bestRepay)
                tv_value.setTextColor(context.resources.getColor(R.color.red_ff1a17))
            }
        } else {
            tv_value.setText("--")
            tv_value.setTextColor(tv_value.getTag(R.id.tv_value) as ColorStateList)
        }


    }
}
