/*
 * Binds one hot-sector card: convert shows the sector name, its change percentage coloured by
 * sign, a synopsis and up to two of its stocks, and opens the sector detail page on tap. The rank
 * badge depends on the row's layout position, not on the bean, so a sector's place in the list
 * decides which badge it gets. Every branch either writes or clears each view, which stops
 * recycled rows from showing an earlier item's data.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.bean.HomeReDianBanKuaiBean
import com.prinevio.kjj.utils.ColorUtils
import com.prinevio.kjj.utils.jumpWebUrl

class HomePageHotPalteAdapter (var  mContext: Context):
    BaseQuickAdapter<HomeReDianBanKuaiBean, BaseViewHolder>(R.layout.home_hotplate_adapter_item){
    override fun convert(holder: BaseViewHolder, item: HomeReDianBanKuaiBean) {
        val item_layout =   holder.getView<LinearLayout>(R.id.ll_redianbankuai_item)
        val iv_index_icon =  holder.getView<ImageView>(R.id.iv_index_icon)
        val tv_rdbk_name =  holder.getView<TextView>(R.id.tv_rdbk_name)
        val tv_rdbk_zdf =  holder.getView<TextView>(R.id.tv_rdbk_zdf)
        val tv_rdbk_stockname_1 =  holder.getView<TextView>(R.id.tv_rdbk_stockname_1)
        val tv_rdbk_stockzdf_1 =  holder.getView<TextView>(R.id.tv_rdbk_stockzdf_1)
        val tv_rdbk_stockname_2 =  holder.getView<TextView>(R.id.tv_rdbk_stockname_2)
        val tv_rdbk_stockzdf_2 =  holder.getView<TextView>(R.id.tv_rdbk_stockzdf_2)
        val tv_rdbk_desc =  holder.getView<TextView>(R.id.tv_rdbk_desc)

        tv_rdbk_zdf.setTypeface(MainActivity.typeFace)
        // Only positions 0, 1 and 2 get a rank icon (01, 02, 03); other positions have the icon
        // cleared.
        when(holder.layoutPosition){
            0 ->{
                iv_index_icon.setImageResource(R.drawable.ic_rdbk_01)
            }
            1 ->{
                iv_index_icon.setImageResource(R.drawable.ic_rdbk_02)
            }
            2 ->{
                iv_index_icon.setImageResource(R.drawable.ic_rdbk_03)
            }
            else ->{
                iv_index_icon.setImageDrawable(null)
            }
        }
        tv_rdbk_name.text = item.themeName

        // Only positive values get an explicit plus sign; negatives already carry their minus and
        // zero stays unsigned. For example, 2.5 gives "+2.5%" and -1.2 gives "-1.2%".
        var zdf = "${item.zdf}%"
        if(item.zdf > 0f){
            zdf = "+${item.zdf}%"
        }
        tv_rdbk_zdf.text = zdf

        // The colour is picked from the formatted text, sign included, and the result of
        // ColorUtils.stringColorWithText goes through ContextCompat.getColor, so it has to be a
        // colour resource id.
        tv_rdbk_zdf.setTextColor(ContextCompat.getColor(mContext, ColorUtils.stringColorWithText(zdf)))

        tv_rdbk_desc.text = item.synopsis

        // The first two entries of stockList fill the two stock slots, and a missing entry blanks
        // its slot. For example, a one-stock list fills slot one and clears slot two. Stock
        // percentages use the same sign rule as the sector's, but their text colour is not changed
        // here.
        if(item.stockList.size > 0){
            val stock_1 = item.stockList.get(0)
            tv_rdbk_stockname_1.text = stock_1.stockName
            if(stock_1.zdf > 0f){
                tv_rdbk_stockzdf_1.text ="+${stock_1.zdf}%"
            }else{
                tv_rdbk_stockzdf_1.text ="${stock_1.zdf}%"
            }
        }else{
            tv_rdbk_stockname_1.text = ""
            tv_rdbk_stockzdf_1.text = ""
        }

        if(item.stockList.size > 1){
            val stock_2 = item.stockList.get(1)
            tv_rdbk_stockname_2.text = stock_2.stockName
            if(stock_2.zdf > 0f){
                tv_rdbk_stockzdf_2.text ="+${stock_2.zdf}%"
            }else{
                tv_rdbk_stockzdf_2.text ="${stock_2.zdf}%"
            }
        }else{
            tv_rdbk_stockname_2.text = ""
            tv_rdbk_stockzdf_2.text = ""
        }



        item_layout.setOnClickListener {
            // The sector detail page is keyed only by themeId, appended to the query string as is.
            val url = "https://www.app-host.example/app/003/SectionDetails.html?themeId="+item.themeId
            jumpWebUrl(mContext,url,true)
        }

    }


}
