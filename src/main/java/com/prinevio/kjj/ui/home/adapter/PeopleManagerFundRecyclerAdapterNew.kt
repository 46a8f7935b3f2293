/*
 * Binds each SearchHomeResultBean to a fund row: name, code, a slash-joined type label, a
 * one-month ratio coloured by its sign, cumulative and old/new unit net values with their dates,
 * and the work cycle split into two times. convert rebuilds all of this on every bind inside one
 * try/catch. Any exception, such as a date string that is too short, stops filling the rest of
 * that row and only prints a stack trace. Tapping the row opens fund detail through
 * BehaviorRequest. The tag icon is registered as a child click view, so its taps go to the host's
 * child click listener.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.search.bean.SearchHomeResultBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.monitorType

class PeopleManagerFundRecyclerAdapterNew(var mContext: Context):
    BaseQuickAdapter<SearchHomeResultBean, BaseViewHolder>(R.layout.people_managerfund_item_new){
    private var type=0

    init {
        // Registering iv_fundtag makes taps on it reach whatever item-child click listener the
        // host sets on this adapter.
        this.addChildClickViewIds(R.id.iv_fundtag)
    }

    override fun convert(helper: BaseViewHolder, item: SearchHomeResultBean) {
        try {
            val llRoot = helper.getView<LinearLayout>(R.id.ll_root)
            val tvFundName = helper.getView<TextView>(R.id.tv_fundName)
            val tvFundCode = helper.getView<TextView>(R.id.tv_fundCode)
            val tvFundType = helper.getView<TextView>(R.id.tv_fundType)
            val tvMonthRatio = helper.getView<TextView>(R.id.tv_monthRatio)
            val tvCumulNetValue = helper.getView<TextView>(R.id.tv_cumulNetValue)
            val tvOldUnit = helper.getView<TextView>(R.id.tv_oldUnit)
            val tvNewUnit = helper.getView<TextView>(R.id.tv_newUnit)
            val tvOldDate = helper.getView<TextView>(R.id.tv_oldDate)
            val tvNewDate = helper.getView<TextView>(R.id.tv_newDate)
            val tvOldTime = helper.getView<TextView>(R.id.tv_oldtime)
            val tvNewTime = helper.getView<TextView>(R.id.tv_newtime)
            val tvWorkCycle = helper.getView<TextView>(R.id.tv_workCycle)
            val ivMarker = helper.getView<ImageView>(R.id.iv_fundtag)
            tvWorkCycle.text = item.workCycle
            tvFundName.text = item.fundName
            tvFundCode.text = item.fundCode
            // The label starts with a fixed prefix and appends each non-empty part after a slash,
            // so fundType "A" with risk "R" gives prefix/A/R, and with both empty only the prefix
            // remains.
            var fundType="公募"
            if (item.fundType.isNotEmpty()){
                fundType += "/" + item.fundType
            }
            if (item.fundRisk.isNotEmpty()){
                fundType += "/" + item.fundRisk
            }
            tvFundType.text = fundType
            // Any minus sign in the text counts as a fall and selects green; everything else,
            // including an empty string, selects red.
            if (item.ratioMonthOne.contains("-")) {
                tvMonthRatio.setTextColor(ContextCompat.getColor(mContext, R.color.green_00A200))
            } else {
                tvMonthRatio.setTextColor(ContextCompat.getColor(mContext, R.color.red_FA2820))
            }
            tvCumulNetValue.text = item.cumulNetValue
            tvMonthRatio.text = item.ratioMonthOne
            // Both the old/new entry and its field are null-checked; when either is null the view
            // keeps whatever text it already had.
            if (null != item.netValue.vold && null != item.netValue.vold!!.unitNetValue) {
                tvOldUnit.text = item.netValue.vold!!.unitNetValue
            }
            if (null != item.netValue.vnew && null != item.netValue.vnew!!.unitNetValue) {
                tvNewUnit.text = item.netValue.vnew!!.unitNetValue
            }
            // 净值日期，取月-日部分
            if (null != item.netValue.vold && null != item.netValue.vold!!.netValueDate) {
                // A value containing "--" is shown whole; otherwise characters 5 to 9 are kept, so
                // a yyyy-MM-dd value shows as MM-dd, and a shorter string throws into the outer
                // catch.
                if (item.netValue.vold!!.netValueDate!!.contains("--")) {
                    tvOldDate.text = item.netValue.vold!!.netValueDate
                } else {
                    val dateString = item.netValue.vold!!.netValueDate!!
                    val subString = dateString.substring(5, 10)
                    tvOldDate.text = subString
                }
            }
            if (null != item.netValue.vnew && null != item.netValue.vnew!!.netValueDate) {
                if (item.netValue.vnew!!.netValueDate!!.contains("--")) {
                    tvNewDate.text = item.netValue.vnew!!.netValueDate
                } else {
                    val dateString = item.netValue.vnew!!.netValueDate!!
                    val subString = dateString.substring(5, 10)
                    tvNewDate.text = subString
                }
            }
            // The cycle is trimmed and split on "~", so "A~B" puts A in the old-time view and B in
            // the new-time view, and any pieces after the second are ignored.
            if (!TextUtils.isEmpty(item.workCycle) && item.workCycle.contains("~")) {
                val split = item.workCycle.trim().split("~")
                tvOldTime.text = split[0]
                tvNewTime.text = split[1]
            }

            // The listener is reassigned on every bind so it captures the current item; rapid
            // repeat taps are filtered and an empty fundCode makes the tap do nothing.
            llRoot.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick() && !TextUtils.isEmpty(item.fundCode)) {
                    BehaviorRequest.requestFundDetail(mContext, item.infoId!!, item.fundCode)
                }
            }
            monitorType(ivMarker,item.esId.toString(),3)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun setType(types:Int){
        this.type=types
    }
}
