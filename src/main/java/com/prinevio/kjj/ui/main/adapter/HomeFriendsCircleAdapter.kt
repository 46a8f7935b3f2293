/*
 * Adapter holding FriendsCircleBean items on the home_recommend_friends_item layout, with a types
 * value stored by setType.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.FriendsCircleBean

class HomeFriendsCircleAdapter(var mContext: Context) :
    BaseQuickAdapter<FriendsCircleBean, BaseViewHolder>(R.layout.home_recommend_friends_item) {
    private var types = 0

    /**
     * Taps on iv_monitor are reported to the adapter's child-click listener set by its owner.
     */
    init {
        addChildClickViewIds(R.id.iv_monitor)
    }

    fun setType(type: Int) {
        types = type
    }

    override fun convert(helper: BaseViewHolder, item: FriendsCircleBean) {
    }


}
