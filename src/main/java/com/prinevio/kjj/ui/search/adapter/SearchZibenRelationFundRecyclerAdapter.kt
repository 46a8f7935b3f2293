/*
 * Binds fund search results (BaseBean) to rows showing the fund name and code, a type line, the
 * one-month return, the cumulative value, and an older and a newer unit net value with their
 * dates. A monitor icon shows whether the fund is watched and toggles it through monitorType and
 * BehaviorRequest.monitorRequest with type 3, after needLoginJump. A tap on the row opens fund
 * detail. All work happens inside one try block, so an exception stops binding at that point,
 * including the listeners set after it.
 */
package com.prinevio.kjj.ui.search.adapter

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
import com.prinevio.kjj.ui.search.bean.BaseBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.monitorType
import com.prinevio.kjj.utils.needLoginJump

class SearchZibenRelationFundRecyclerAdapter (var mContext: Context) : BaseQuickAdapter<BaseBean, BaseViewHolder>(R.layout.search_fund_relations_ziben_item) {


    private fun attentionType(tv_attetion: ImageView, esId: String) {
        if (UserConstans.isLogin() && MainActivity.mEsIds.contains(esId.toInt())) {
            tv_attetion.isSelected=true
        } else {
            tv_attetion.isSelected=false
        }
    }

    override fun convert(helper: BaseViewHolder, item: BaseBean) {
        try {
            val layout = helper.getView<LinearLayout>(R.id.layout_inner)

            val tv_name = helper.getView<TextView>(R.id.tv_fund_name)
            //基金
            val tv_id = helper.getView<TextView>(R.id.tv_id)
            val tv_risk = helper.getView<TextView>(R.id.tv_risk)
            val tv_monthappr = helper.getView<TextView>(R.id.tv_monthappr)
            val tv_apprace = helper.getView<TextView>(R.id.tv_apprace)
            val tv_unit_net_base = helper.getView<TextView>(R.id.tv_unit_net_base)
            val tv_unit_net = helper.getView<TextView>(R.id.tv_unit_net)
            val tv_date_base = helper.getView<TextView>(R.id.tv_date_base)
            val tv_date = helper.getView<TextView>(R.id.tv_date)
            val tv_attention: ImageView = helper.getView(R.id.tv_attention)

            tv_name.text=item.fundName
            tv_id.text=item.fundCode

            // The label starts as "公募" and gains each non-empty part after a slash. fundType
            // "Equity" and fundRisk "High" give "公募/Equity/High", and two empty parts leave just
            // "公募".
            var type="公募"
            if (item.fundType.length>0){
                type+="/"+item.fundType
            }
            if (item.fundRisk.length>0){
                type+="/"+item.fundRisk
            }
            tv_risk.text=type

            tv_monthappr.text=item.ratioMonthOne
            // A minus sign anywhere in the text marks a loss. "-1.2%" turns green, while "3.4%" or
            // a value without a sign turns red.
            if (item.ratioMonthOne.contains("-")){
                tv_monthappr.setTextColor(ContextCompat.getColor(mContext,R.color.green_00A200))
            } else{
                tv_monthappr.setTextColor(ContextCompat.getColor(mContext,R.color.red_FA2820))
            }
            tv_apprace.text=item.cumulNetValue

            //单位净值
            if (item.netValue.vold!=null &&item.netValue.vold.unitNetValue!=null){
                tv_unit_net_base.text=item.netValue.vold.unitNetValue
            }
            if (item.netValue.vnew!=null &&item.netValue.vnew.unitNetValue!=null)
                tv_unit_net.text=item.netValue.vnew.unitNetValue


            //净值日期
            if (item.netValue.vold!=null &&item.netValue.vold.netValueDate!=null){
                val s=item.netValue.vold.netValueDate!!
                var result=""
                // A date that contains the first four characters of DateUtil.getTime() is shown as
                // MM/dd, and any other date as yyyy/MM/dd. Both go through DateUtil.timeToNewType.
                if(s.contains(DateUtil.getTime().subSequence(0,4))){
                    result=DateUtil.timeToNewType(s,"MM/dd")
                }else{
                    result=DateUtil.timeToNewType(s,"yyyy/MM/dd")
                }
                tv_date_base.text=result
            }
            if (item.netValue.vnew!=null &&item.netValue.vnew.netValueDate!=null){
                val s=item.netValue.vnew.netValueDate!!
                var result=""
                if(s.contains(DateUtil.getTime().subSequence(0,4))){
                    result=DateUtil.timeToNewType(s,"MM/dd")
                }else{
                    result=DateUtil.timeToNewType(s,"yyyy/MM/dd")
                }
                tv_date.text=result
            }


            // Sets the icon state for this esId before any click, using the same type 3 as the
            // request below.
            monitorType(tv_attention,item.esId.toString(),3)

            tv_attention.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {
                    // The monitor request runs only inside the callback handed to needLoginJump.
                    // Its result callback refreshes the icon through monitorType, so the icon
                    // follows the returned state and is not flipped locally.
                    needLoginJump(mContext, object : NeedLoginListener{
                        override fun callBack() {
                            BehaviorRequest.monitorRequest(mContext, item.esId.toString(),3, object : KJJMonitorCallBackListener {
                                override fun callResultBack(status: Int) {
                                    LogUtil.d("监控结果  - "+status)
                                    monitorType(tv_attention,item.esId.toString(),3)
                                }
                            })
                        }
                    })

                }
            }

            // The fast-double-click guard drops repeated taps. Detail opens by infoId and
            // fundCode.
            layout.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {
                    BehaviorRequest.requestFundDetail(context,item.infoId,item.fundCode)
                }
            }

        }catch (E:java.lang.Exception){
            E.printStackTrace()
        }


    }
}
