/*
 * Binds each InvestCommonCompanyBean to a card in the list of jointly invested companies. A card
 * shows a listed stock with its name, code and change data, or only the company name when
 * stockCode is empty. convert first sets the card's margins from its position, then fills the
 * text, colours and arrow, and then sets a row click that asks BehaviorRequest for company details
 * by infoId. Everything after the margin step runs inside one try block, so an exception on a row
 * is printed, and the views already set before the failure keep their new values.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.dp2px
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.InvestCommonCompanyBean
import com.prinevio.kjj.utils.BehaviorRequest

import org.jetbrains.anko.textColor

/*
* 共同投资的企业列表
* */
class InvestCommonCompanyAdapter(var mContext: Context) :
    BaseQuickAdapter<InvestCommonCompanyBean, BaseViewHolder>(
        R.layout.item_invest_commoncompany
    ) {

    override fun convert(helper: BaseViewHolder, item: InvestCommonCompanyBean) {
        val itemLayout = helper.getView<LinearLayout>(R.id.ll_item)
        val llRate = helper.getView<LinearLayout>(R.id.ll_rate)
        // These are the card's own LayoutParams, changed in place by setMargins. The cast needs
        // ll_item to sit inside a LinearLayout, and it runs outside the try block.
        val params = itemLayout.layoutParams as LinearLayout.LayoutParams
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val tvCode = helper.getView<TextView>(R.id.tv_code)
        val tvDate = helper.getView<TextView>(R.id.tv_date)
        val tvPrice = helper.getView<TextView>(R.id.tv_price)
        val tvNum = helper.getView<TextView>(R.id.tv_num)
        val tvUpRate = helper.getView<TextView>(R.id.tv_uprate)
        val ivUpRate = helper.getView<ImageView>(R.id.iv_upRate)
        val listPosition = helper.layoutPosition
        // The first card gets a 10dp left gap and the last card a 10dp right gap. Every other card
        // gets 5 raw pixels on the right. In a one-item list, position 0 matches the first branch,
        // so that card gets only the left gap.
        if (listPosition == 0) {
            params.setMargins(
                dp2px(context, 10f), 0,
                0, 0
            );//4个参数按顺序分别是左上右下
        } else if (listPosition == (data.size - 1)) {
            params.setMargins(
                0, 0,
                dp2px(context, 10f), 0
            );//4个参数按顺序分别是左上右下

        } else {
            // This value is in pixels, not dp, unlike the two branches above.
            params.setMargins(0, 0, 5, 0);//4个参数按顺序分别是左上右下
        }

        try {
            // A non-empty stockCode marks a listed company. An empty or null stockCode falls
            // through to the name-only branch below.
            if (!TextUtils.isEmpty(item.stockCode)) {
                tvName.text = item.stockName
                tvCode.text = item.stockCode
                tvCode.visibility = View.VISIBLE
                // ll_rate is set to GONE in both branches of this check.
                llRate.visibility = View.GONE
                // A null chg skips the price, change text, colours and arrow together. An empty
                // chg sets the texts but leaves the colours and the arrow as they were.
                if (item.chg != null) {
                    tvPrice.text = item.newPrice
                    tvUpRate.text = item.chg
                    if(item.chg.isNotEmpty()){
                        // Any "-" in chg picks green and the down arrow. Everything else is red
                        // with the up arrow, so "-1.20%" is green and "0.00%" is red.
                        if (item.chg.contains("-")) {
                            tvPrice.textColor =
                                ContextCompat.getColor(
                                    mContext,
                                    R.color.green_00A200
                                )
                            tvUpRate.textColor =
                                ContextCompat.getColor(
                                    mContext,
                                    R.color.green_00A200
                                )
                            ivUpRate.setImageResource(R.mipmap.ic_funds_green_down)
                        } else {
                            tvPrice.textColor =
                                ContextCompat.getColor(
                                    mContext,
                                    R.color.red_FA2820
                                )
                            tvUpRate.textColor =
                                ContextCompat.getColor(
                                    mContext,
                                    R.color.red_FA2820
                                )
                            ivUpRate.setImageResource(R.mipmap.ic_funds_red_up)
                        }

                    }

                }
            } else {
                // For an unlisted company, only the company name is shown and the code view is
                // hidden.
                tvName.text = item.companyName
                tvCode.visibility = View.GONE
                llRate.visibility = View.GONE
            }
            // An empty percent clears tv_num.
            if (item.percent.length > 0) {
                tvNum.text = item.percent
            } else {
                tvNum.text = ""
            }
            // Taps reported as fast double clicks are dropped. The request passes an empty string
            // and the item's infoId.
            itemLayout.setOnClickListener()
            {
                if (!DeviceUtils.isFastDoubleClick()) {
                    BehaviorRequest.requestCompanyDetail(mContext, "", item.infoId)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

}
