/*
 * Binds one shareholding-change row by copying six bean fields into their TextViews. Only the
 * change date is reformatted, to month and day as MM-dd through DateUtil; the other values appear
 * exactly as the bean holds them.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.os.Build
import android.widget.TextView

import androidx.annotation.RequiresApi

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.main.bean.HomeRelativeShareholdingChangeBean
import com.prinevio.kjj.utils.DateUtil

class HomePageRelativeShareHoldingAdapter(val mContext: Context) :
  BaseQuickAdapter<HomeRelativeShareholdingChangeBean, BaseViewHolder>(R.layout.home_relativeshareholding_adapter_item) {
  /**
   * Marks convert as needing API level 26, so lint flags callers that have not ensured that level;
   * nothing in this adapter checks the version itself.
   */
  @RequiresApi(Build.VERSION_CODES.O)
  override fun convert(helper: BaseViewHolder, item: HomeRelativeShareholdingChangeBean) {

    val tv_change_date = helper.getView<TextView>(R.id.tv_shareholding_change_date)
    val tv_personname = helper.getView<TextView>(R.id.tv_shareholding_change_personname)
    val tv_stocknum = helper.getView<TextView>(R.id.tv_shareholding_change_stocknum)
    val tv_averageprice = helper.getView<TextView>(R.id.tv_shareholding_change_price)
    val tv_changeamount = helper.getView<TextView>(R.id.tv_shareholding_change_marketvalue)
    val tv_typename = helper.getView<TextView>(R.id.tv_shareholding_change_typename)
    tv_change_date.setText(DateUtil.timeToNewType(item.changeDate, "MM-dd"))
    tv_personname.setText(item.peopleName)
    tv_stocknum.setText(item.changeSharesStr)
    tv_changeamount.setText(item.changeAmountStr)
    tv_averageprice.setText(item.averagePrice)
    tv_typename.setText(item.changeReason)
  }
}
