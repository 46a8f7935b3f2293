/*
 * Declares a strategy adapter on the same item layout. It starts from the supplied list, or from a
 * new empty ArrayList when none is given, and its convert only writes a debug log line per bind.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.os.Build

import androidx.annotation.RequiresApi

import com.base.commonlibrary.utils.LogUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.main.bean.HomePageStrategyBean

class HomePageStrategyCombinationNewAdapter(
    val mContext: Context,
    val mlist: MutableList<HomePageStrategyBean>? = null
) :
    BaseQuickAdapter<HomePageStrategyBean, BaseViewHolder>(R.layout.home_strategycombination_adapter_item, mlist ?: ArrayList()) {
    @RequiresApi(Build.VERSION_CODES.O)
    override fun convert(helper: BaseViewHolder, item: HomePageStrategyBean) {
        LogUtil.d("策略 adapter 来了")
    }
}
