package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.persondaily.bean.AllRecommendBean
import com.prinevio.kjj.utils.ColorUtils

/**
 * Binds one stock row. The pick mark (the selected state of the icon and the highlighted border)
 * shows the value a host's tap sets: the daily tab toggles followed, the watchlist screens
 * monitored.
 */
class HomeMineDailyRecommendAdapter(var mContext: Context) : BaseQuickAdapter<AllRecommendBean, BaseViewHolder>(R.layout.item_minedaily_single_attention){
    /** True where the host's tap toggles followed (the daily tab); else the mark shows monitored. */
    var pickFollowed = false
    init {
        // Taps on the select icon go to the adapter's child-click listener, so toggling monitoring
        // is handled by whoever owns the adapter.
        addChildClickViewIds(R.id.iv_selected_icon)
    }
    override fun convert(holder: BaseViewHolder, item: AllRecommendBean) {
        val rl_all_book=holder.getView<RelativeLayout>(R.id.rl_all_book)
        val tv_book_name=holder.getView<TextView>(R.id.tv_book_name)
        val tv_book_describe=holder.getView<TextView>(R.id.tv_book_describe)
        val iv_selected=holder.getView<ImageView>(R.id.iv_selected_icon)
        val tv_stock_rise=holder.getView<TextView>(R.id.tv_stock_rise)

        tv_book_name.text = item.stockName

        tv_book_describe.text = item.stockCode

        val picked = if (pickFollowed) item.followed == 1 else item.monitored == 1
        iv_selected?.isSelected= picked


        // Both branches set a background so a recycled row never keeps the previous item's border.
        if (picked) {
            rl_all_book.background = ContextCompat.getDrawable(mContext,
                R.drawable.shape_white_5dp_stroke_cd9e46)
        } else {
            rl_all_book.background = ContextCompat.getDrawable(mContext,
                R.drawable.shape_wihte_5)
        }

        // A null or empty change string shows "--".
        if (item.zdfStr.isNullOrEmpty()) {
            tv_stock_rise.text = "--"
        } else {
            tv_stock_rise.text = item.zdfStr
        }
        // A change of exactly 0 uses the neutral color. Otherwise ColorUtils picks the color from
        // the text, not from the float.
        if (item.zdf == 0.0f) {
            tv_stock_rise.setTextColor(ContextCompat.getColor(mContext, R.color.color_222222))
        } else {
            tv_stock_rise.setTextColor(ContextCompat.getColor(mContext, ColorUtils.stringColorWithText(item.zdfStr)))
        }

    }

}
