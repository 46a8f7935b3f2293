/*
 * Binds depth-data article rows. Each bind caps the title width from the screen width and sets a
 * pay tag whose text, background and color come from isFree and isUnlock. It also formats the
 * publish time and sets the top image and divider visibility from the row's position in data.
 * Tapping a row opens a detail web page keyed by the item's id.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.dp2px
import com.base.commonlibrary.utils.px2dp
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.main.bean.HomeDepthDataBean
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.jumpWebUrl
import com.prinevio.kjj.views.RoundImageView
import com.prinevio.kjj.widget.easyfloat.utils.DisplayUtils

class HomePageDepthDataAdapter(val mContext: Context) : BaseQuickAdapter<HomeDepthDataBean, BaseViewHolder>( R.layout.home_depthdata_adapter_item){
    @RequiresApi(Build.VERSION_CODES.M)
    override fun convert(holder: BaseViewHolder, item: HomeDepthDataBean) {
       val ll_dataclue_item  = holder.getView<LinearLayout>(R.id.ll_dataclue_item)
       val line_depthdata_bottom  = holder.getView<View>(R.id.line_depthdata_bottom)
       val iv_depthdata_head = holder.getView<RoundImageView>(R.id.iv_depthdata_head)
       val iv_depthdata_lock  = holder.getView<ImageView>(R.id.iv_depthdata_lock)
       val tv_depthdata_title  = holder.getView<TextView>(R.id.tv_depthdata_title)
       val tv_depthdata_paytag = holder.getView<TextView>(R.id.tv_depthdata_paytag)
       val tv_depthdata_date = holder.getView<TextView>(R.id.tv_depthdata_date)
       val tv_depthdata_paycount = holder.getView<TextView>(R.id.tv_depthdata_paycount)
       val iv_dataclue_top  = holder.getView<ImageView>(R.id.iv_dataclue_top)
        // The title cap is recomputed on every bind: the screen width in px goes to dp, a fixed
        // 130dp is taken off, and the rest goes back to px. If px2dp gives 360dp, the cap is
        // 230dp.
        var screenWidth = DisplayUtils.getScreenWidth(context)
        var widthtDp = px2dp(mContext,screenWidth)
        var totalPadding = 130
        widthtDp = widthtDp-totalPadding

        tv_depthdata_title.maxWidth = dp2px(mContext,widthtDp)

        LogUtil.d("layoutParams.width = ${widthtDp}")

        // Free items get the trial tag and an empty count. This branch neither sets the tag's
        // visibility nor clears its compound drawables; only the paid branch does those.
        if(item.isFree==1){
            //试读
            tv_depthdata_paytag.text = "试读"
            tv_depthdata_paytag.background= ContextCompat.getDrawable(mContext!!, R.drawable.shape_bg_359ffb_8dp)
            tv_depthdata_paytag.setTextColor(ContextCompat.getColor(mContext,R.color.white))
            tv_depthdata_paycount.text = ""

        }else{
            tv_depthdata_paytag.visibility = View.VISIBLE
            // Paid items show the count whether or not they are unlocked, so 58 becomes
            // "58人已解锁付费".
            tv_depthdata_paycount.text = item.payedPersonCount.toString()+"人已解锁付费"
            // isUnlock 1 shows the unlocked label in the light style; any other value shows the
            // pay label on the red background.
            if(item.isUnlock==1){
                //已解锁
                tv_depthdata_paytag.background= ContextCompat.getDrawable(mContext!!, R.drawable.shape_bg_f0f8ff_5dp)
                tv_depthdata_paytag.text = "已解锁"
                tv_depthdata_paytag.setTextColor(ContextCompat.getColor(mContext,R.color.color_1D9BF0))
            }else{
                //未解锁-做红色
                tv_depthdata_paytag.background= ContextCompat.getDrawable(mContext!!, R.drawable.shape_fc4d4d_bg_5)
                tv_depthdata_paytag.text = "付费"
                tv_depthdata_paytag.setTextColor(ContextCompat.getColor(mContext,R.color.white))
            }
            tv_depthdata_paytag.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }
        tv_depthdata_title.text = item.title
        tv_depthdata_date.text = DateUtil.timeToNewType(item.publishTime,"MM/dd HH:mm")
        // Position 0 is checked first, so with a single item its divider stays visible. The
        // last row hides its divider with INVISIBLE, which keeps its height.
        var position = holder.layoutPosition
        // Only the first row shows the top image; other rows use GONE so the image takes no layout
        // space.
        if(position==0){
            iv_dataclue_top.visibility = View.VISIBLE
            line_depthdata_bottom.visibility = View.VISIBLE
        }else{
           if(position== data.size-1){
               //最后一条
               line_depthdata_bottom.visibility = View.INVISIBLE
               iv_dataclue_top.visibility = View.GONE
           }else{
               iv_dataclue_top.visibility = View.GONE
               line_depthdata_bottom.visibility = View.VISIBLE
           }
        }



        // No fast-double-click check is made here, so each repeated tap calls jumpWebUrl again.
        ll_dataclue_item.setOnClickListener {
            var url =  "https://www.stockapp.example/kjj_app/003/Datadetails.html?dataRuleId=${item.id}"
           jumpWebUrl(mContext,url,true)
        }

    }

}
