/*
 * Lists search results as fund rows, using the same item layout and comparison toggle as the
 * ProductInfo list but taking each row's fund from the wrapper's productInfo. Binding copies the
 * wrapper's fundRisk onto that ProductInfo, so the object later added to FundDetailPkDataConstans
 * carries the risk shown in the row. The check mark comes from whether FundPkDataConstans holds
 * the fund's code. Tapping the icon or the row removes the fund, or adds it while fewer than five
 * codes are stored, and then posts REFRESH_LOCATION_ARTICLE. The more icon is always hidden here.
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
import com.prinevio.kjj.ui.search.bean.SearchHomeFundBean
import com.prinevio.kjj.utils.eventbus.EventBusUtils
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent

class FundpkSearchRecyclerAdapter :
    BaseQuickAdapter<SearchHomeFundBean, BaseViewHolder>(R.layout.item_fundpk) {
    private var type = 1

    init {
        // iv_select and iv_delete are registered as child-click views. iv_select also gets its own
        // click listener in convert.
        addChildClickViewIds(R.id.iv_select)
        addChildClickViewIds(R.id.iv_delete)
        type = 1
    }

    override fun convert(helper: BaseViewHolder, items: SearchHomeFundBean) {
        try {
            val llContent1: LinearLayout? = helper.getView(R.id.ll_content1)
            val tvName: TextView? = helper.getView(R.id.tv_name)
            val tvCode: TextView? = helper.getView(R.id.tv_code)
            val tvType: TextView? = helper.getView(R.id.tv_type)
            val tvRisk: TextView? = helper.getView(R.id.tv_fengxian)
            val ivSelect: ImageView? = helper.getView(R.id.iv_select)
            val ivDelete: ImageView? = helper.getView(R.id.iv_delete)
            val ivMore: ImageView? = helper.getView(R.id.iv_more)
            ivMore!!.visibility = View.GONE

            // Only type 0 shows the delete icon, and type stays 1 until setFundType changes it.
            if (type == 0)
                ivDelete!!.visibility = View.VISIBLE
            else
                ivDelete!!.visibility = View.GONE

            // A result without productInfo clears the row and its click listeners.
            val item = items!!.productInfo
            if (item != null) {
                tvName!!.text = item!!.fundName
                tvCode!!.text = item!!.fundCode
                // This writes into the ProductInfo held by the wrapper, so the wrapper's risk
                // replaces whatever risk productInfo had.
                item.fundRisk = items.fundRisk
                // Unlike the ProductInfo list, the risk text is set only when it is non-empty; an
                // empty risk just hides the view.
                if (TextUtils.isEmpty(item.fundRisk)) {
                    tvRisk!!.visibility = View.GONE
                } else {
                    tvRisk!!.text = item.fundRisk
                    tvRisk!!.visibility = View.VISIBLE
                }

                tvType!!.text = "${item.fundType}  "
                if (FundPkDataConstans.getFundCodeData().contains(item.fundCode)) {
                    ivSelect!!.setImageResource(R.mipmap.ic_select_yellow)
                    // isSelect is set only here and is read by both click handlers, so it reflects
                    // the stores as of the last bind.
                    item.isSelect = true
                } else {
                    ivSelect!!.setImageResource(R.mipmap.ic_fund_unselect)
                    item.isSelect = false
                }

                ivSelect!!.setOnClickListener {
                    // Repeat taps that isFastDoubleClick reports as too quick do nothing.
                    if (!DeviceUtils.isFastDoubleClick()) {
                        if (item!!.isSelect) {
                            ivSelect!!.setImageResource(R.mipmap.ic_fund_unselect)
                            FundPkDataConstans.removePkCode(item!!.fundCode)
                            FundDetailPkDataConstans.removePkCode(item!!)
                        } else {
                            // With five codes already stored (size 5 > 4), adding is refused with
                            // a toast and no event is posted.
                            if (FundPkDataConstans.getFundCodeData() != null && FundPkDataConstans.getFundCodeData().size > 4) {
                                ToastUtils.showShort("最多选择5只基金")
                                return@setOnClickListener
                            }
                            ivSelect!!.setImageResource(R.mipmap.ic_select_yellow)
                            FundPkDataConstans.addFund(item!!.fundCode)
                            FundDetailPkDataConstans.addFund(item!!)
                        }

                        // REFRESH_LOCATION_ARTICLE tells listeners that the compare selection changed.
                        EventBusUtils.sendEvent(MessageEvent(EventConstants.REFRESH_LOCATION_ARTICLE, null))
                    }
                }
                // The row body runs the same toggle as the icon, so the two handlers must be kept
                // in step.
                llContent1!!.setOnClickListener {
                    if (!DeviceUtils.isFastDoubleClick()) {
                        if (item!!.isSelect) {
                            ivSelect!!.setImageResource(R.mipmap.ic_fund_unselect)
                            FundPkDataConstans.removePkCode(item!!.fundCode)
                            FundDetailPkDataConstans.removePkCode(item!!)
                        } else {
                            if (FundPkDataConstans.getFundCodeData() != null && FundPkDataConstans.getFundCodeData().size > 4) {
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

            } else {
                // Without this, a recycled holder would keep the previous fund's text and a
                // listener that toggles that fund.
                tvName!!.text = ""
                tvCode!!.text = ""
                tvType!!.text = ""
                tvRisk!!.visibility = View.GONE
                ivSelect!!.setImageResource(R.mipmap.ic_fund_unselect)
                ivSelect!!.setOnClickListener(null)
                llContent1!!.setOnClickListener(null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the row mode read on the next bind; 0 shows the delete icon on every row.
     */
    fun setFundType(types: Int) {
        this.type = types
    }
}
