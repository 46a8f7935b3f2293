/*
 * Binds one card per item: logo, stock name and code joined by a space, the freeTime, freeNum,
 * freeValue and freeRatio texts, and a nested MarkerAdapter for typesArr. Tapping the card opens a
 * detail page keyed by stockCode and dataId. Card width and margins are set in code on every bind
 * rather than taken from the layout alone.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.dp2px
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.adapter.MarkerAdapter
import com.prinevio.kjj.ui.main.bean.HomeXianShouJieJinBean
import com.prinevio.kjj.utils.jumpWebUrl
import com.prinevio.kjj.views.CircleImageView

class HomePageXianShouJIeJinAdapter(var mContext: Context) :
  BaseQuickAdapter<HomeXianShouJieJinBean, BaseViewHolder>(R.layout.home_xianshoujiejin_adapter_item) {

  override fun convert(helper: BaseViewHolder, item: HomeXianShouJieJinBean) {
    val ll_order_layout = helper.getView<LinearLayout>(R.id.ll_xianshoujiejin_item)
    val headImage = helper.getView<CircleImageView>(R.id.iv_xianshoujiejin_head)
    val tv_stockname = helper.getView<TextView>(R.id.tv_xianshoujiejin_stockname)
    val rv_marker = helper.getView<RecyclerView>(R.id.rv_xianshoujiejin_marker)
    val tv_halftime = helper.getView<TextView>(R.id.tv_jiejin_date)
    val tv_jiejin_counts = helper.getView<TextView>(R.id.tv_jiejin_counts)
    val tv_jiejin_marketvalue = helper.getView<TextView>(R.id.tv_jiejin_marketvalue)
    val tv_jiejin_rate = helper.getView<TextView>(R.id.tv_jiejin_rate)
    // The cast needs the card's root to be a direct child of the RecyclerView. The first card gets
    // 10dp on both sides and later cards only on the right, so cards sit 10dp apart with an extra
    // 10dp before the first. Both branches run so a recycled card drops the first-card margin.
    val  params = ll_order_layout.layoutParams as RecyclerView.LayoutParams;
    if(helper.layoutPosition == 0){
      params.setMargins(dp2px(context, 10f),0, dp2px(context, 10f),0)
    }else{
      params.setMargins(0,0, dp2px(context, 10f),0)
    }
    params.width = dp2px(context, 260f)
    // A new MarkerAdapter is built on each bind. A null or empty typesArr sets the adapter to
    // null, so no tags from a recycled card remain.
    if(item.typesArr != null && item.typesArr.size > 0){
      val rvAdapter = MarkerAdapter(mContext)
      rv_marker.adapter = rvAdapter
      rvAdapter.setList(item.typesArr)
    }else{
      rv_marker.adapter = null
    }

    Glide.with(context).load(item.logo)
      .error(0)
      .into(headImage);
    tv_stockname.setText("${item.stockName} ${item.stockCode}")
    tv_halftime.setText(item.freeTime)
    tv_jiejin_counts.setText(item.freeNum)
    tv_jiejin_marketvalue.setText(item.freeValue)
    tv_jiejin_rate.setText(item.freeRatio)

    ll_order_layout?.setOnClickListener {
      val webUrl = "https://www.stockapp.example/web_app/003/RestricteDetail243.html?stockCode=${item.stockCode}&dataId=${item.dataId}"
      jumpWebUrl(mContext, webUrl, true)
    }
  }

}
