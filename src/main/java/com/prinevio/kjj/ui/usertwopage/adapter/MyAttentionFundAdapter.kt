/*
 * Binds a followed-fund row: tag chips through a nested MarkerAdapter, the fund name, a
 * code/type/risk line and a follow toggle. The toggle's selected state comes from login plus the
 * shared MainActivity.mEsIds. Tapping it sends BehaviorRequest.attentionFund, calls
 * UserConstans.saveOrRemove and re-reads the state.
 */
package com.prinevio.kjj.ui.usertwopage.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.ui.home.adapter.MarkerAdapter
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.search.bean.ProductInfo
import com.prinevio.kjj.utils.BehaviorRequest

/**
 * 我关注的基金
 */
class MyAttentionFundAdapter(var mContext: Context) :
    BaseQuickAdapter<ProductInfo, BaseViewHolder>(R.layout.item_my_attention_fund) {

    /**
     * This is the same check as in the company list: the toggle is selected only when logged in
     * and esId, parsed with toInt, is in MainActivity.mEsIds.
     */
    private fun attentionType(attention: ImageView, esId: String) {
        if (UserConstans.isLogin() && MainActivity.mEsIds.contains(esId.toInt())) {
            attention.setSelected(true)
        } else {
            attention.setSelected(false)
        }
    }

    override fun convert(helper: BaseViewHolder, item: ProductInfo) {
        try {
            val tvFundName = helper.getView<TextView>(R.id.tv_fundName)
            val tvFundInfo = helper.getView<TextView>(R.id.tv_fundInfo)
            val ivAttention = helper.getView<ImageView>(R.id.iv_attention)
            val rvTypes = helper.getView<RecyclerView>(R.id.rv_types)
            // A new MarkerAdapter is made on every bind, and a null or empty typesArr clears the
            // adapter so recycled rows drop their old chips.
            if (item.typesArr != null && item.typesArr.size > 0) {
                val mMarkerAdapter = MarkerAdapter(mContext)
                rvTypes.adapter = mMarkerAdapter
                mMarkerAdapter.setList(item.typesArr)
            } else {
                rvTypes.adapter = null
            }
            tvFundName.text = item.fundName
            // The line is the code, a space, the type, then a slash and the risk, with empty parts
            // skipped. Code C, type T and risk R give "C T/R"; no type gives "C /R"; neither gives
            // "C " with a trailing space.
            var showInfo = item.fundCode + " "
            if (!TextUtils.isEmpty(item.fundType)) {
                showInfo += item.fundType
            }
            if (!TextUtils.isEmpty(item.fundRisk)) {
                showInfo += ("/" + item.fundRisk)
            }
            tvFundInfo.text = showInfo
            attentionType(ivAttention, item.esId.toString())
            // The tap is ignored on rapid double taps, and after saveOrRemove the icon is
            // re-derived by attentionType rather than toggled locally.
            ivAttention.setOnClickListener(View.OnClickListener {
                if (DeviceUtils.isFastDoubleClick()) return@OnClickListener
                if (TextUtils.isEmpty(item.esId.toString())) return@OnClickListener
                BehaviorRequest.attentionFund(ivAttention, item.esId.toString())
                UserConstans.saveOrRemove(item.esId)
                attentionType(ivAttention, item.esId.toString())
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
