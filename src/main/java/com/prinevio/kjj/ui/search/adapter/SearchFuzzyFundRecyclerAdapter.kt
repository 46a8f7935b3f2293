/*
 * Binds SearchHomeResultBean fund results: name, code, a type line, the one-month ratio colored by
 * sign, cumulative net value, and old and new unit net values with their dates cut to MM-dd. A
 * focus icon uses the same flow as the manager rows but with kind 3: monitorType when the row is
 * bound, then needLoginJump, monitorRequest, and monitorType again when the result returns. The
 * stored mContext supplies colors and the request context. attentionType is a separate helper that
 * sets the icon's selected state from login status and MainActivity.mEsIds.
 */
package com.prinevio.kjj.ui.search.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.KJJMonitorCallBackListener
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.search.bean.SearchHomeResultBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.monitorType
import com.prinevio.kjj.utils.needLoginJump

/**
 * 产品
 */
class SearchFuzzyFundRecyclerAdapter(mContext: Context) :
        BaseQuickAdapter<SearchHomeResultBean, BaseViewHolder>(R.layout.search_fund_relations_ziben_item) {
    /**
     * Holds the constructor's Context, used for color lookups, the login gate and the monitor
     * request.
     */
    var mContext: Context= mContext
    @SuppressLint("SetTextI18n")
    override fun convert(
        helper: BaseViewHolder,
        item: SearchHomeResultBean
    ) {
        try {
            val llFund: LinearLayout?=helper.getView(R.id.ll_company)
            val tvCompanyBossName: TextView?=helper.getView(R.id.tv_company_boss_name)
            val tvCode: TextView?=helper.getView(R.id.tv_code)
            val tvType: TextView?=helper.getView(R.id.tv_type)
            val tvProfitRate: TextView?=helper.getView(R.id.tv_profitRate)
            val tvProfitRateAll: TextView?=helper.getView(R.id.tv_profitRate_all)
            val oldPrice: TextView?=helper.getView(R.id.et_old_price)
            val newPrice: TextView?=helper.getView(R.id.et_new_price)
            val oldTime: TextView?=helper.getView(R.id.et_old_time)
            val newTime: TextView?=helper.getView(R.id.et_new_time)
            val mIvAddFocus: ImageView?=helper.getView(R.id.iv_add_Focus)
            tvCompanyBossName?.text=item.fundName
            tvCode?.text=item.fundCode
            // The type line always starts with 公募, and non-empty parts are added after a slash:
            // fundType "股票型" with an empty fundRisk gives "公募/股票型".
            var type = "公募"
            if (item.fundType.isNotEmpty()){
                type+="/${item.fundType}"
            }
            if (item.fundRisk.isNotEmpty()){
                type+="/${item.fundRisk}"
            }
            tvType?.text=type
            tvProfitRate?.text=item.ratioMonthOne
            // As with the other rows, a "-" anywhere in ratioMonthOne makes it green and anything
            // else red. The value is shown exactly as given, with no "+" added.
            if (item.ratioMonthOne.contains("-")){
                tvProfitRate?.setTextColor(ContextCompat.getColor(mContext, R.color.green_00A200))
            }else{
                tvProfitRate?.setTextColor(ContextCompat.getColor(mContext, R.color.red_FA2820))
            }
            // Cumulative and unit net values are shown as received, with no formatting.
            tvProfitRateAll?.text=item.cumulNetValue
            oldPrice?.text=item.netValue.vold.unitNetValue
            newPrice?.text=item.netValue.vnew.unitNetValue
            // take(10).drop(5) turns a yyyy-MM-dd prefix into MM-dd. A shorter date yields only
            // the characters it has in that range.
            val oldDate = item.netValue.vold.netValueDate
            oldTime?.text=oldDate.take(10).drop(5)
            val newDate = item.netValue.vnew.netValueDate
            newTime?.text=newDate.take(10).drop(5)
            //监控
            monitorType(mIvAddFocus!!,item.esId.toString(),3)
            // Each bind replaces the listener so the captured item and esId match this row. The
            // double-click guard runs before the login gate.
            mIvAddFocus?.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {
                    needLoginJump(mContext,object : NeedLoginListener{
                        override fun callBack() {
                            BehaviorRequest.monitorRequest(mContext,item.esId.toString(),3,object : KJJMonitorCallBackListener {
                                override fun callResultBack(status: Int) {
                                    LogUtil.d("监控结果  - $status")
                                    monitorType(mIvAddFocus,item.esId.toString(),3)
                                }
                            })
                        }
                    })
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Marks the icon selected only when the user is logged in and mEsIds holds esId converted with
     * toInt(). Otherwise it clears the selection. A non-numeric esId makes toInt throw, and
     * nothing in this method catches it.
     */
    private fun attentionType(tv_attetion: ImageView?, esId: String) {
        if (UserConstans.isLogin() && MainActivity.mEsIds.contains(esId.toInt())) {
            tv_attetion?.isSelected=true
        } else {
            tv_attetion?.isSelected=false
        }
    }
}
