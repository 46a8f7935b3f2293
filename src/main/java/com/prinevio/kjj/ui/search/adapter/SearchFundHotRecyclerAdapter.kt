/*
 * Binds hot fund rows with a name, a code, a composed type label, a one-month return tinted by its
 * sign, and a watch-state icon. The init block registers img_wochi as a child click target, so
 * taps on it reach the adapter's child click listener rather than a handler set here. Any
 * exception while binding is printed and leaves the row partly filled.
 */
package com.prinevio.kjj.ui.search.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.search.bean.ProductInfo
import com.prinevio.kjj.utils.monitorType

import org.jetbrains.anko.textColor

class SearchFundHotRecyclerAdapter(var mActvity: Context) :
    BaseQuickAdapter<ProductInfo, BaseViewHolder>(R.layout.item_search_hotfundproduct) {
    init {
        this.addChildClickViewIds(R.id.img_wochi)
    }

    override fun convert(helper: BaseViewHolder,item: ProductInfo) {
        try {
            val tvName = helper.getView<TextView>(R.id.tv_company)
            val tvGuNum = helper.getView<TextView>(R.id.tv_percent)
            val tvState = helper.getView<TextView>(R.id.tv_state)
            val tvcode = helper.getView<TextView>(R.id.tv_code)
            val tvTvText = helper.getView<TextView>(R.id.tv_text)
            val imgType = helper.getView<ImageView>(R.id.img_type)
            val imgWochie = helper.getView<ImageView>(R.id.img_wochi)
            tvName.text = item!!.fundName
            tvcode.text = item.fundCode
            var Typetext = ""
            // The label starts from the offering kind, which depends on whether infoId contains
            // "baseProduct". It then appends "/fundType" and "/fundRisk" for each part that is not
            // empty. For example, a fund whose infoId lacks "baseProduct", with type "A" and an
            // empty risk, gives "私募/A".
            if (item.infoId.contains("baseProduct")) {
                Typetext = "公募"
            } else {
                Typetext = "私募"
            }
            if (!TextUtils.isEmpty(item.fundType)) {
                Typetext = Typetext + "/" + item.fundType
            }
            if (!TextUtils.isEmpty(item.fundRisk)) {
                Typetext = Typetext + "/" + item.fundRisk
            }
            tvState.text = Typetext
            // A value containing "-" keeps its minus sign and is shown green. Any other value gets
            // a "+" prefix and is shown red, so "3.2%" shows as "+3.2%". An empty value shows "--"
            // in the view's original colour.
            if (tvGuNum.getTag(R.id.tv_percent) == null) tvGuNum.setTag(R.id.tv_percent, tvGuNum.currentTextColor)
            if (!TextUtils.isEmpty(item.ratioMonthOne)) {
                if (item.ratioMonthOne.contains("-")) {
                    tvGuNum.text = item.ratioMonthOne
                    tvGuNum.textColor = ContextCompat.getColor(context, R.color.green_00A200)
                } else {
                    tvGuNum.text = "+" + item.ratioMonthOne
                    tvGuNum.textColor = ContextCompat.getColor(context, R.color.red_ff1a17)
                }

            } else {
                tvGuNum.text = "--"
                tvGuNum.textColor = tvGuNum.getTag(R.id.tv_percent) as Int
            }
            monitorType(imgWochie, item.esId.toString(), 3)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
