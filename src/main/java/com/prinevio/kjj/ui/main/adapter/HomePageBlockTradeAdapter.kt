/*
 * Binds block-trade cards. Each bind picks titles, a rate color and a tag image from dealType (0
 * for discount, 1 for premium), colors the odds by sign, loads the logo with Glide and fills the
 * text fields. It also sets margins by position and a fixed 260dp card width. Tapping a card opens
 * a web page chosen by dealType, with the stock code in the query.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.dp2px
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.main.bean.HomeBlockTradeBean
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.jumpWebUrl
import com.prinevio.kjj.views.CircleImageView

class HomePageBlockTradeAdapter(var mContext: Context) : BaseQuickAdapter<HomeBlockTradeBean, BaseViewHolder>( R.layout.home_blocktrade_adapter_item){
    override fun convert(holder: BaseViewHolder, item: HomeBlockTradeBean) {
       val ll_blocktrade_item  = holder.getView<LinearLayout>(R.id.ll_blocktrade_item)
       val iv_blocktrade_head  = holder.getView<CircleImageView>(R.id.iv_blocktrade_head)
       val tv_blocktrade_stockname = holder.getView<TextView>(R.id.tv_blocktrade_stockname)
       val tv_blocktrade_tag = holder.getView<ImageView>(R.id.tv_blocktrade_tag)
       val tv_blocktrade_date = holder.getView<TextView>(R.id.tv_blocktrade_date)
       val tv_tradenum = holder.getView<TextView>(R.id.tv_tradenum)
       val tv_premiumrate = holder.getView<TextView>(R.id.tv_premiumrate)
       val tv_premiumtimes = holder.getView<TextView>(R.id.tv_premiumtimes)
       val tv_risefall_rate = holder.getView<TextView>(R.id.tv_risefall_rate)
       val tv_premium_title = holder.getView<TextView>(R.id.tv_premium_title)
       val tv_risefall_title = holder.getView<TextView>(R.id.tv_risefall_title)
       val tv_times_title = holder.getView<TextView>(R.id.tv_times_title)

        // dealType 0 and 1 each set the three column titles and the premium-rate color; any other
        // value leaves the titles and color as the view last had them.
        if(item.dealType==0){
            //折价
            var textColor = ContextCompat.getColor(mContext, R.color.color_08CE73)
            tv_premium_title.text = "折价率"
            tv_times_title.text = "历史折价天数"
            tv_risefall_title.text = "折价后涨跌概率"
            tv_premiumrate.setTextColor(textColor)
        }else if(item.dealType==1){
            //溢价
            var textColor = ContextCompat.getColor(mContext, R.color.color_FC4D4D)
            tv_premium_title.text = "溢价率"
            tv_times_title.text = "历史溢价天数"
            tv_risefall_title.text = "溢价后上涨跌概率"
            tv_premiumrate.setTextColor(textColor)
        }
        // The sign test is a substring check: "-3.2%" turns green, while "45%" or an empty string
        // takes the red color.
        if(item.odds.contains("-")){
            tv_risefall_rate.setTextColor(ContextCompat.getColor(mContext, R.color.color_08CE73))
        }else{
            tv_risefall_rate.setTextColor(ContextCompat.getColor(context, R.color.red_FA2820))
        }
        // If the logo fails to load, Glide shows the ic_no_head image instead.
        Glide.with(context).load(item.logo).error(R.mipmap.ic_no_head).into(iv_blocktrade_head)
        tv_blocktrade_stockname.text = item.stockName
        tv_blocktrade_date.text = DateUtil.timeToNewType(item.dateStr,"MM/dd")
        tv_tradenum.text = item.dealAmount
        tv_premiumrate.text = item.premiumRate
        // num is joined to the day suffix as text, so "12" displays as "12天".
        tv_premiumtimes.text = item.num+"天"
        tv_risefall_rate.text = item.odds

        if(item.dealType==0){
            tv_blocktrade_tag.setImageResource(R.mipmap.kjj_toutiao_blocktrade_zhejia)
        }else if(item.dealType==1){
            tv_blocktrade_tag.setImageResource(R.mipmap.kjj_toutiao_blocktrade_yijia)
        }

        // The cast assumes the item root sits directly in a RecyclerView. The first card gets 10dp
        // on both sides and later cards 10dp on the right only, so neighbours are 10dp apart and
        // the row starts and ends with 10dp.
        var layoutParams =  ll_blocktrade_item.layoutParams as RecyclerView.LayoutParams
        if(holder.layoutPosition == 0){
            layoutParams.setMargins(dp2px(context,10f),0,dp2px(context,10f),0)
        }else{
            layoutParams.setMargins(0,0,dp2px(context,10f),0)
        }
        layoutParams.width = dp2px(context,260f)

        // Fast repeated taps are ignored. The URL starts as the discount page and switches to the
        // premium page only when dealType is 1, so any other type opens the discount page.
        ll_blocktrade_item.setOnClickListener {
            if (DeviceUtils.isFastDoubleClick()) return@setOnClickListener
         var url = "";
            url = "https://www.stockapp.example/kjj_app/003/MajorchangesZj243.html?stockCode=${item.stockCode}"
               if(item.dealType==1){
                   url = "https://www.stockapp.example/kjj_app/003/MajorchangesYj243.html?stockCode=${item.stockCode}"
               }
            jumpWebUrl(mContext,url,true)
        }


    }

}
