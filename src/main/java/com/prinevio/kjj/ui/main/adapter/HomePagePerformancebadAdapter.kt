/*
 * Binds one stock row per item: name, code, an optional tag, a month/day date, a type label, a
 * highlighted description and a logo. The row's click handler opens a detail web page for the
 * stock code. Which page opens depends on preType, which setType sets from outside. The handler
 * reads preType only when the row is tapped, so calling setType changes what already-bound rows
 * open without rebinding them.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.base.commonlibrary.utils.LogUtil
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.main.bean.HomePerformancebadBean
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.jumpWebUrl
import com.prinevio.kjj.utils.statementTool.DynamicSentenceSpanTool
import com.prinevio.kjj.views.CircleImageView

class HomePagePerformancebadAdapter(var mContext: Context) :
  BaseQuickAdapter<HomePerformancebadBean, BaseViewHolder>(R.layout.home_performanceban_adapter_item) {

  /**
   * Selects the detail page: 1 picks the second page, and any other value, including the default
   * 0, picks the first.
   */
  var preType = 0
  override fun convert(helper: BaseViewHolder, item: HomePerformancebadBean) {

    val ll_order_layout = helper.getView<LinearLayout>(R.id.ll_performancebad_item)
    val headImg = helper.getView<CircleImageView>(R.id.iv_performancebad_head)
    val tv_stockname = helper.getView<TextView>(R.id.tv_stockname)
    val tv_stockcode = helper.getView<TextView>(R.id.tv_stockcode)
    val tv_tag = helper.getView<TextView>(R.id.tv_performancebad_tag)
    val tv_charge_desc = helper.getView<TextView>(R.id.tv_performancebad_desc)
    val tv_halftime = helper.getView<TextView>(R.id.tv_performancebad_date)
    val tv_becharged_type = helper.getView<TextView>(R.id.tv_performancebad_type)
    tv_stockname.setText(item.stockName)
    tv_stockcode.setText(item.stockCode)
    // Only the first label is shown, and an empty list hides the tag. Both branches set visibility
    // because a recycled row keeps the previous item's visibility.
    if(item.label.size > 0){
      tv_tag.setText(item.label.first())
      tv_tag.visibility = View.VISIBLE
      tv_tag.typeface =
        Typeface.createFromAsset(mContext.assets, "fonts/dngtalk_jinbuti.ttf")
    }else{
      tv_tag.visibility = View.GONE
    }
    tv_halftime.setText(DateUtil.timeToNewType(item.publicDate, "MM/dd"))
    tv_becharged_type.setText(item.predictType)
    // Keyword list handed to the span tool in a fixed order: oddsStr, zdfAvgStr, then
    // zdfAvgMaxStr.
    val chargeList = ArrayList<String>()
    chargeList.add(item.oddsStr)
    chargeList.add(item.zdfAvgStr)
    chargeList.add(item.zdfAvgMaxStr)
    LogUtil.d("preType == ${preType}")
    tv_charge_desc.setText(DynamicSentenceSpanTool.getKeywordRedAndGreenSpananbeString(mContext, item.desc, chargeList))
    Glide.with(context).load(item.logo)
      .error(R.mipmap.ic_no_head)
      .into(headImg);
    val view_line: View = helper.getView(R.id.line_bottom)
    // The last row in data hides its bottom divider; INVISIBLE rather than GONE keeps the space,
    // so that row stays as tall as the others.
    if (helper.layoutPosition == data.size - 1) {
      view_line.setVisibility(View.INVISIBLE)
    } else {
      view_line.setVisibility(View.VISIBLE)
    }
    ll_order_layout?.setOnClickListener {
      var webUrl = "https://www.stockapp.example/web_app/003/perforDetail243.html?stockCode=${item.stockCode}"
      if(preType == 1){
        webUrl = "https://www.stockapp.example/web_app/003/perforYzDetail243.html?stockCode=${item.stockCode}"
      }
      jumpWebUrl(mContext, webUrl, true)
    }
  }
  fun setType(type :Int){
    this.preType = type
  }
}
