/*
 * Binds a ranked list of HomeNiuSanFollowBean rows: holder name, stock name, estimated income
 * ratio, a colored direction label with its change amount, and a rank number. The stock name is
 * masked as "****" unless UserConstans.isJinZuanVip() returns 0. changeDirect sets one color that
 * both the direction label and the change amount use, while the rank color depends only on the
 * row's layout position. A tap, after a fast-double-click check, opens a detail page whose URL
 * ends with the item's infoId.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.graphics.Typeface
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.bean.HomeNiuSanFollowBean
import com.prinevio.kjj.utils.StringUtils
import com.prinevio.kjj.utils.jumpWebUrl

import org.jetbrains.anko.textColor

class HomePageNiuSanFollowAdapter(var mContext: Context) :
    BaseQuickAdapter<HomeNiuSanFollowBean, BaseViewHolder>(R.layout.home_niusanfollow_adapter_item) {

    override fun convert(holder: BaseViewHolder, item: HomeNiuSanFollowBean) {

        val llNiuSanItem = holder.getView<LinearLayout>(R.id.ll_niusan_item)
        val tvHolderName = holder.getView<TextView>(R.id.tv_niusan_name)
        val tvStockChangeNum = holder.getView<TextView>(R.id.tv_stocknumber_change)
        val tvChangeDirect = holder.getView<TextView>(R.id.tv_direction)
        val tvStockName = holder.getView<TextView>(R.id.tv_niusan_stockname)
        val tvIndex = holder.getView<TextView>(R.id.tv_niusan_index)
        val tvFloat = holder.getView<TextView>(R.id.tv_niusan_shouyilv)


        val typeCode:String
        val dirColor:Int
        val bgResources:Int

        // This typeface is loaded from the app assets on every bind and is used only for the
        // change amount; the ratio and the rank use the shared MainActivity.typeFace.
        val  face = Typeface.createFromAsset(mContext.assets, "fonts/dngtalk_jinbuti.ttf")
        tvHolderName.text = item.holderName
        tvStockName.text = if( UserConstans.isJinZuanVip()==0) item.stockName else "****"


        // The ratio is converted to a string, formatted by
        // StringUtils.formatTwoFloatWithBigDecimal, and then given a "%" suffix.
        tvFloat.text ="${StringUtils.formatTwoFloatWithBigDecimal(item.estimateIncomeRatio.toString())}%"
        tvFloat.typeface = MainActivity.typeFace
        // Only strictly positive ratios are red; zero and negative ratios are green.
        if(item.estimateIncomeRatio > 0f){

            tvFloat.textColor = ContextCompat.getColor(mContext,R.color.color_FA2820)
        }else{
            tvFloat.textColor = ContextCompat.getColor(mContext,R.color.color_08CE73)
        }
        // Uses the same code-to-label mapping as HomePageJiGouDongXiangAdapter, except that
        // unknown codes get color_999999 instead of no color. As a result, the label and the
        // amount always receive a color on the lines below.
        when(item.changeDirect){
            1,3 -> {
                typeCode  = if(item.changeDirect ==1) "新进"  else "增持"
                bgResources = R.drawable.shape_feefef_2dp_bg
                dirColor = R.color.color_FA2820
            }

            2,4 -> {
                typeCode = if(item.changeDirect == 2) "退出" else "减持"
                bgResources = R.drawable.shape_e6fff4_2dp_bg
                dirColor = R.color.color_08CE73
            }
            else -> {
                typeCode = ""
                dirColor = R.color.color_999999
                bgResources = 0
            }
        }
        tvChangeDirect.text = typeCode
        tvChangeDirect.textColor = ContextCompat.getColor(mContext,dirColor)
        tvChangeDirect.background = if (bgResources != 0) ContextCompat.getDrawable(mContext, bgResources) else null

        tvStockChangeNum.text = StringUtils.formatTwoFloatWithBigDecimal(item.activeChangeNum)
        tvStockChangeNum.typeface = face
        // The amount reuses the direction color, so for example code 4 colors both the label and
        // the amount with color_08CE73.
        tvStockChangeNum.textColor = ContextCompat.getColor(mContext,dirColor)



        tvIndex.typeface = MainActivity.typeFace
        // The rank follows layoutPosition, the row's current place in the list. Positions 0 to 2
        // show 1 to 3, each in its own color, and later positions show position plus one in grey;
        // for example position 5 shows "6".
        when (holder.layoutPosition) {
            0 -> {
                tvIndex.text = "1"
                tvIndex.textColor = ContextCompat.getColor(mContext,R.color.color_FA2820)
            }
            1 -> {
                tvIndex.text = "2"
                tvIndex.textColor = ContextCompat.getColor(mContext,R.color.color_F76C2C)
            }
            2 -> {
                tvIndex.text = "3"
                tvIndex.textColor = ContextCompat.getColor(mContext,R.color.color_F7B12C)
            }
            else -> {
                tvIndex.text = (holder.layoutPosition+1).toString()
                tvIndex.textColor = ContextCompat.getColor(mContext,R.color.color_999999)
            }
        }
        llNiuSanItem.setOnClickListener {
            // Taps that isFastDoubleClick reports as too close to the previous tap are dropped
            // before any navigation.
            if (DeviceUtils.isFastDoubleClick()) {return@setOnClickListener}
            val niu3Url ="https://www.stock-news.example/mobile/003/dist/NiusanDetails?infoId="+item.infoId
            jumpWebUrl(mContext, niu3Url,true)
        }


    }
}
