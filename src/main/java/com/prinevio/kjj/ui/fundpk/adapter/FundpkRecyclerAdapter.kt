/*
 * Lists funds as ProductInfo rows showing name, code, type and risk. Each row lets the user add or
 * remove the fund from the comparison selection, which is held as codes in FundPkDataConstans and
 * as whole items in FundDetailPkDataConstans. Each bind recomputes the check mark from whether the
 * stored codes contain the fund's code, so the selection stores, not the list data, decide what is
 * shown. Tapping the check icon or the row runs the same toggle, capped at five codes, and then
 * posts a REFRESH_LOCATION_ARTICLE event. setFundType(0) turns on the delete icon for every row on
 * its next bind.
 */
package com.prinevio.kjj.ui.fundpk.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.data.FundDetailPkDataConstans
import com.prinevio.kjj.data.FundPkDataConstans
import com.prinevio.kjj.ui.search.bean.ProductInfo
import com.prinevio.kjj.utils.eventbus.EventBusUtils
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent

class FundpkRecyclerAdapter :
    BaseQuickAdapter<ProductInfo, BaseViewHolder>(R.layout.item_fundpk) {
    private var type=1
    init {
        // iv_more and iv_delete are registered as child-click views. Their taps go to whatever
        // child-click listener is set on this adapter and are not handled in this file.
        addChildClickViewIds(R.id.iv_more)
        addChildClickViewIds(R.id.iv_delete)
        type=1
    }
    override fun convert(helper: BaseViewHolder, item: ProductInfo) {
        try {
            val llContent1: LinearLayout? = helper.getView(R.id.ll_content1)
            val tvName: TextView? = helper.getView(R.id.tv_name)
            val tvCode: TextView? = helper.getView(R.id.tv_code)
            val tvType: TextView? = helper.getView(R.id.tv_type)
            val tvRisk: TextView? = helper.getView(R.id.tv_fengxian)
            val ivSelect: ImageView? = helper.getView(R.id.iv_select)
            val ivDelete: ImageView? = helper.getView(R.id.iv_delete)
            val ivMore: ImageView? = helper.getView(R.id.iv_more)
            // type is 1 from init until setFundType changes it, and only 0 shows the delete icon.
            if (type==0)
                ivDelete!!.visibility=View.VISIBLE
            else
                ivDelete!!.visibility=View.GONE


            tvName!!.text=item.fundName
            tvCode!!.text=item.fundCode
            if (TextUtils.isEmpty(item.fundRisk)){
                tvRisk!!.visibility=View.GONE
            } else {
                tvRisk!!.visibility=View.VISIBLE
            }
            tvRisk!!.text=item.fundRisk
            tvType!!.text="${item.fundType}  "
            if (FundPkDataConstans.getFundCodeData().contains(item.fundCode))
            {
                ivSelect!!.setImageResource(R.mipmap.ic_select_yellow)
                // isSelect is refreshed only here. The click handlers below read it to choose
                // between removing and adding, so it reflects the stores as of the last bind.
                item.isSelect=true
            }
            else
            {
                ivSelect!!.setImageResource(R.mipmap.ic_fund_unselect)
                item.isSelect=false
            }

            ivSelect!!.setOnClickListener {
                // Taps that isFastDoubleClick reports as too quick are dropped, with no toggle and
                // no event.
                if (!DeviceUtils.isFastDoubleClick()) {
                    if (item!!.isSelect){
                        ivSelect!!.setImageResource(R.mipmap.ic_fund_unselect)
                        FundPkDataConstans.removePkCode(item!!.fundCode)
                        FundDetailPkDataConstans.removePkCode(item!!)
                    }
                    else {
                        // size > 4 means five codes are already stored, so a sixth is refused.
                        // With five selected, tapping an unselected fund only shows the toast.
                        if (FundPkDataConstans.getFundCodeData()!=null&&FundPkDataConstans.getFundCodeData().size>4) {
                            ToastUtils.showShort("最多选择5只基金")
                            return@setOnClickListener
                        }
                        ivSelect!!.setImageResource(R.mipmap.ic_select_yellow)
                        FundPkDataConstans.addFund(item!!.fundCode)
                        FundDetailPkDataConstans.addFund(item!!)
                    }

                    // REFRESH_LOCATION_ARTICLE is posted only after an actual add or remove.
                    EventBusUtils.sendEvent(MessageEvent(EventConstants.REFRESH_LOCATION_ARTICLE, null))
                }
            }
            // The whole row repeats the icon's toggle, so any change to one handler must also be
            // made to the other.
            llContent1!!.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {
                    if (item!!.isSelect){
                        ivSelect!!.setImageResource(R.mipmap.ic_fund_unselect)
                        FundPkDataConstans.removePkCode(item!!.fundCode)
                        FundDetailPkDataConstans.removePkCode(item!!)
                    }
                    else {
                        if (FundPkDataConstans.getFundCodeData()!=null&&FundPkDataConstans.getFundCodeData().size>4) {
                            ToastUtils.showShort("最多选择5只基金")
                            return@setOnClickListener
                        }
                        ivSelect!!.setImageResource(R.mipmap.ic_select_yellow)
                        FundPkDataConstans.addFund(item!!.fundCode)
                        FundDetailPkDataConstans.addFund(item!!)
                    }

                    EventBusUtils.sendEvent(MessageEvent(EventConstants.REFRESH_LOCATION_ARTICLE, null))
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun setFundType(types: Int) {
        this.type = types
    }

}
