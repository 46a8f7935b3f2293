/*
 * Binds LongHuMarketHighBean rows in one of three layouts chosen by selectIndex, which the host
 * sets through setSelectIndex. Index 0 titles the row with hotMoneyName and shows the buy amount
 * plus a stock block with the stock name and signed change. Index 1 titles it with the stock name
 * and shows the signed change beside the amount. Index 2 shows the stock name, the signed change
 * and marketHighDesc, with the tag container hidden. In every mode a tap goes through
 * needLoginJump, whose callback opens item.jumpUrl.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.main.bean.LongHuMarketHighBean
import com.prinevio.kjj.utils.ColorUtils
import com.prinevio.kjj.utils.jumpWebUrl
import com.prinevio.kjj.utils.needLoginJump

import org.jetbrains.anko.textColor

class HomePageLongHuBangListAdapter(var mContext: Context) :
    BaseQuickAdapter<LongHuMarketHighBean, BaseViewHolder>(R.layout.home_konghubang_listitem_adapter) {

    //默认游资榜
    private var selectIndex = 0


    override fun convert(holder: BaseViewHolder, item: LongHuMarketHighBean) {

        val layoutContainer = holder.getView<LinearLayout>(R.id.ll_longhu_container)

        val tvTitleName = holder.getView<TextView>(R.id.tv_longhuname)


        val tvRiseFall = holder.getView<TextView>(R.id.tv_longhu_risefall)
        val llTagContainer = holder.getView<LinearLayout>(R.id.ll_tag_container)

        //金额
        val tvBuyMoney = holder.getView<TextView>(R.id.tv_buy_money)
        val llYouziStock = holder.getView<LinearLayout>(R.id.ll_youzi_stockcontainer)
        //股票名字
        val tvStockName = holder.getView<TextView>(R.id.tv_youzi_stockname)
        //涨跌幅
        val tvYouziStockRiseFall = holder.getView<TextView>(R.id.tv_youzi_stock_risefall)
        val tvLongHuMarketHigh =  holder.getView<TextView>(R.id.tv_longhu_markethigh)

        // Adds a "+" unless pctChg already starts with "-", and always appends "%": "1.52" becomes
        // "+1.52%", "-0.8" stays "-0.8%", and "0" becomes "+0%".
        val pctChg =  "${if (item.pctChg.startsWith("-")) {item.pctChg+"%"} else {"+${item.pctChg}%"}}"

        if (selectIndex == 0){
            tvRiseFall.visibility = View.GONE
            llTagContainer.visibility = View.VISIBLE
            llYouziStock.visibility = View.VISIBLE
            tvLongHuMarketHigh.visibility = View.GONE

            tvTitleName.text = item.hotMoneyName
            tvBuyMoney.text  = item.buyMoneyClean
            tvStockName.text = item.stockName
            tvYouziStockRiseFall.text = pctChg
            // Both colors come from ColorUtils.stringColorWithText applied to the displayed
            // strings; for the change, that is the string after the sign and percent were added.
            tvYouziStockRiseFall.textColor = ContextCompat.getColor(mContext, ColorUtils.stringColorWithText(pctChg))
            tvBuyMoney.textColor  = ContextCompat.getColor(mContext, ColorUtils.stringColorWithText(item.buyMoneyClean))

        }


        if (selectIndex ==1){
            tvRiseFall.visibility = View.VISIBLE
            llTagContainer.visibility = View.VISIBLE
            llYouziStock.visibility = View.GONE
            tvLongHuMarketHigh.visibility = View.GONE
            //标题使用股票名
            tvTitleName.text = item.stockName
            tvRiseFall.text = pctChg
            tvRiseFall.textColor = ContextCompat.getColor(mContext, ColorUtils.stringColorWithText(pctChg))
            tvBuyMoney.text  = item.buyMoneyClean
            tvBuyMoney.textColor  = ContextCompat.getColor(mContext, ColorUtils.stringColorWithText(item.buyMoneyClean))
        }

        if (selectIndex ==2){
            tvRiseFall.visibility = View.VISIBLE
            llTagContainer.visibility = View.GONE
            llYouziStock.visibility = View.GONE
            tvLongHuMarketHigh.visibility = View.VISIBLE
            //标题使用股票名
            tvTitleName.text = item.stockName
            tvRiseFall.text = pctChg
            tvRiseFall.textColor = ContextCompat.getColor(mContext, ColorUtils.stringColorWithText(pctChg))
            tvLongHuMarketHigh.text = item.marketHighDesc
        }

        // The listener is replaced on each bind, so it always captures the item currently bound to
        // this view.
        layoutContainer.setOnClickListener {
            needLoginJump(mContext, object : NeedLoginListener {
                override fun callBack() {
                    jumpWebUrl(mContext,item.jumpUrl,true)
                }
            })

        }

    }

    /**
     * Only stores the index. Rows already on screen keep their old layout until they are bound
     * again, so the rows must be rebound after this call for the switch to appear.
     */
    fun setSelectIndex(index:Int){
        selectIndex = index
    }

}
