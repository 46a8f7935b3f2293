/*
 * Binds one fund row: name, code, a type line built from 公募 plus the fund type and risk, the
 * one-month return coloured by sign, the accumulated value, and two unit net values with their
 * dates. type switches the row between two layouts. Type 0 shows the attention icon with its
 * followed state. Any other type hides the icon and shows the start and end of workCycle. setType
 * should be called before the list is bound, because convert reads type on every bind. All binding
 * runs inside a try that prints and swallows exceptions.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.search.bean.SearchHomeResultBean
import com.prinevio.kjj.utils.BehaviorRequest

class PeopleManagerFundRecyclerAdapter(mContext: Context) :
    BaseQuickAdapter<SearchHomeResultBean, BaseViewHolder>(R.layout.people_managerfund_item) {
    var mContext: Context
    /**
     * 0 selects the layout with the attention icon. Any other value selects the layout with the
     * work period.
     */
    private var type = 0

    fun setType(type: Int) {
        this.type = type
    }

    init {
        this.mContext = mContext
        // Lets the owner receive attention-icon taps through BaseQuickAdapter's child-click
        // listener.
        addChildClickViewIds(R.id.tv_attentionType)
    }

    /**
     * Selected only when the user is logged in and the esId, parsed as an Int, is in
     * MainActivity.mEsIds. Non-numeric text throws, and the surrounding try catches it.
     */
    private fun attentionType(tv_attetion: ImageView, esId: String) {
        if (UserConstans.isLogin() && MainActivity.mEsIds.contains(esId.toInt())) {
            tv_attetion.isSelected = true
        } else {
            tv_attetion.isSelected = false
        }
    }

    override fun convert(helper: BaseViewHolder, item: SearchHomeResultBean) {
        try {
            val itemLayout = helper.getView<LinearLayout>(R.id.ll_item_layout)
            val tv_fundname = helper.getView<TextView>(R.id.tv_fundname)
            val tv_code = helper.getView<TextView>(R.id.tv_fundcode)
            val tv_fundetype = helper.getView<TextView>(R.id.tv_fundetype)
            val tv_ratio = helper.getView<TextView>(R.id.tv_month_ratio)
            val tv_cumulnum = helper.getView<TextView>(R.id.tv_cumulnum)
            val tv_11num = helper.getView<TextView>(R.id.tv_11num)
            val tv_22onum = helper.getView<TextView>(R.id.tv_22onum)
            val tv_11date = helper.getView<TextView>(R.id.tv_11date)
            val tv_22odate = helper.getView<TextView>(R.id.tv_22odate)
            val tv_oldtime = helper.getView<TextView>(R.id.tv_oldtime)
            val tv_newtime = helper.getView<TextView>(R.id.tv_newtime)
            val iv_attetionType = helper.getView<ImageView>(R.id.tv_attentionType)
            // Visibility is set in both branches, so a recycled row switches fully to the layout
            // for the current type.
            if (type == 0) {
                tv_oldtime.visibility = View.GONE
                tv_newtime.visibility = View.GONE
                iv_attetionType.visibility = View.VISIBLE
                attentionType(iv_attetionType, item.esId.toString())
            } else {
                tv_oldtime.visibility = View.VISIBLE
                tv_newtime.visibility = View.VISIBLE
                iv_attetionType.visibility = View.GONE
            }
            tv_fundname.text = item!!.fundName
            tv_code.text = item!!.fundCode
            // Example: fundType "股票型" and fundRisk "R3" give "公募/股票型/R3". An empty fundType with
            // risk "R3" gives "公募/R3", and both empty give "公募".
            var fundType = "公募"
            if (item!!.fundType.length > 0) fundType = "公募/" + item!!.fundType
            fundType += if (item!!.fundRisk.length > 0) "/" + item!!.fundRisk else ""
            tv_fundetype.text = fundType
            // 负收益显示绿色，否则红色
            if (item!!.ratioMonthOne.contains("-")) {
                tv_ratio.setTextColor(
                    ContextCompat.getColor(
                        mContext, R.color.green_00A200
                    )
                )
            } else {
                tv_ratio.setTextColor(ContextCompat.getColor(mContext, R.color.red_FA2820))
            }
            tv_cumulnum.text = item!!.cumulNetValue
            tv_ratio.text = item!!.ratioMonthOne
            // When the old or new value, or its field, is null, the view is not touched and keeps
            // whatever text it had from an earlier bind.
            item!!.netValue.vold?.unitNetValue?.let { tv_11num.setText(it) }
            item!!.netValue.vnew?.unitNetValue?.let { tv_22onum.setText(it) }
            // Cuts "MM-dd" out of "yyyy-MM-dd". A shorter string, such as a placeholder, is shown
            // as it is.
            item!!.netValue.vold?.netValueDate?.let { tv_11date.setText(if (it.length >= 10) it.substring(5, 10) else it) }
            item!!.netValue.vnew?.netValueDate?.let { tv_22odate.setText(if (it.length >= 10) it.substring(5, 10) else it) }

            // Example: "2015-03-01~2021-06-30" puts "2015-03-01" and "2021-06-30" into the two
            // time views. trim only strips the ends of the whole string, so spaces around "~"
            // stay. Without "~", the views keep their earlier text.
            if (!TextUtils.isEmpty(item!!.workCycle) && item!!.workCycle.contains("~")) {
                val split = item!!.workCycle.trim().split("~")
                tv_oldtime.text = split[0]
                tv_newtime.text = split[1]
            }

            // Needs a non-empty fundCode and passes both infoId and fundCode. It uses the
            // adapter's own context, not mContext.
            itemLayout.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick() && !TextUtils.isEmpty(item!!.fundCode)) BehaviorRequest.requestFundDetail(
                    context, item!!.infoId, item!!.fundCode
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
