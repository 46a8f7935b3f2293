/*
 * Shows ProductInfo search results as selectable rows and keeps their check icons in step with two
 * shared selection stores: fund codes in FundPkDataConstans and full items in
 * FundDetailPkDataConstans. Each bind reads the stored codes to set the icon and item.isSelect. A
 * tap on the check icon or on the whole row then adds or removes the fund in both stores, refuses
 * a sixth, and posts a REFRESH_LOCATION_ARTICLE event. Taps on the more icon go to the adapter's
 * child-click listener.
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

class FundpkuangRecyclerAdapter : BaseQuickAdapter<ProductInfo, BaseViewHolder>(R.layout.item_fundpk) {
    // 0 shows the delete icon, any other value hides it
    private var type =  0

    /**
     * type starts at 1 here, so delete icons stay hidden until setFundType(0) is called.
     */
    init {
        addChildClickViewIds(R.id.iv_more)
        type = 1
    }
    override fun convert(holder: BaseViewHolder, item: ProductInfo) {
        try {
            val viewId = holder.getView<LinearLayout>(R.id.rootView)
            val tvName = holder.getView<TextView>(R.id.tv_name)
            val tvCode = holder.getView<TextView>(R.id.tv_code)
            val tvType = holder.getView<TextView>(R.id.tv_type)
            val tvRisk = holder.getView<TextView>(R.id.tv_risk)
            val ivCheck = holder.getView<ImageView>(R.id.iv_check)
            val ivDelete = holder.getView<ImageView>(R.id.iv_delete)
            val ivMore = holder.getView<ImageView>(R.id.iv_more)
            if (type == 0){
                ivDelete.visibility = View.VISIBLE
            }else{
                ivDelete.visibility = View.GONE
            }
            tvName.text = item.fundName
            tvCode.text = item.fundCode
            // TextUtils.isEmpty treats null and "" alike, so a missing risk hides its label
            // instead of showing an empty tag.
            if (TextUtils.isEmpty(item.fundRisk)){
                tvRisk.visibility = View.GONE
            }else{
                tvRisk.visibility = View.VISIBLE
            }
            tvRisk.text = item.fundRisk
            tvType.text = item.fundType+"  "

            // Selection is recomputed from the shared codes on every bind, so a recycled holder
            // does not show a previous fund's check state.
            if (FundPkDataConstans.getFundCodeData().contains(item.fundCode)){
                ivCheck.setImageResource(R.mipmap.ic_select_yellow)
                item.isSelect = true
            }else{
                ivCheck.setImageResource(R.mipmap.ic_fund_unselect)
                item.isSelect = false
            }

            ivCheck.setOnClickListener {
                // Taps for which DeviceUtils.isFastDoubleClick() returns true do nothing.
                if (!DeviceUtils.isFastDoubleClick()) {
                    if (item.isSelect){
                        ivCheck.setImageResource(R.mipmap.ic_fund_unselect)
                        FundPkDataConstans.removePkCode(item.fundCode)
                        FundDetailPkDataConstans.removePkCode(item)
                    }else{
                        // The cap counts stored codes. With five already stored, the size is 5 and
                        // 5 > 4, so a toast saying at most five funds may be chosen is shown and
                        // nothing is added. With four stored, the add goes through and makes five.
                        if (FundPkDataConstans.getFundCodeData()!= null && FundPkDataConstans.getFundCodeData()!!.size>4){
                            ToastUtils.showShort("最多选择5只基金")
                            return@setOnClickListener
                        }
                        ivCheck.setImageResource(R.mipmap.ic_select_yellow)
                        FundPkDataConstans.addFund(item.fundCode)
                        FundDetailPkDataConstans.addFund(item)
                    }
                    // REFRESH_LOCATION_ARTICLE is sent after every add or remove so its subscribers can refresh
                    // their selection views.
                    EventBusUtils.sendEvent(MessageEvent(EventConstants.REFRESH_LOCATION_ARTICLE, null))
                }
            }
            viewId.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {
                    if (item.isSelect){
                        ivCheck.setImageResource(R.mipmap.ic_fund_unselect)
                        FundPkDataConstans.removePkCode(item.fundCode)
                        FundDetailPkDataConstans.removePkCode(item)
                    }else{
                        // The row handler applies the same five-fund cap, but it counts
                        // FundDetailPkDataConstans.fundList() instead of the code list.
                        if (FundDetailPkDataConstans.fundList().size>4){
                            ToastUtils.showShort("最多选择5只基金")
                            return@setOnClickListener
                        }
                        ivCheck.setImageResource(R.mipmap.ic_select_yellow)
                        FundPkDataConstans.addFund(item.fundCode)
                        FundDetailPkDataConstans.addFund(item)
                    }
                    EventBusUtils.sendEvent(MessageEvent(EventConstants.REFRESH_LOCATION_ARTICLE, null))
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * 0 shows the delete icon. convert reads type only while binding, so rows already on screen
     * change only after they are bound again.
     */
    fun setFundType(types: Int) {
        this.type = types
    }
}
