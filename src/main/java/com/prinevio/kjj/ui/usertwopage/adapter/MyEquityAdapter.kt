/*
 * Binds each equity entry to a card with a title, an icon, a synopsis, a tag label and a free
 * label. The buy flag picks the button text. rightsId 10 gets permanent-validity styling with a
 * tinted synopsis, and a tap on the free label opens a web page only for entries with other ids.
 */
package com.prinevio.kjj.ui.usertwopage.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.base.commonlibrary.utils.DeviceUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.usertwopage.bean.MineIssueBean
import com.prinevio.kjj.utils.openWebUrl

class MyEquityAdapter (mContext: Context) : BaseQuickAdapter<MineIssueBean, BaseViewHolder>(
        R.layout.item_equity_server,null) {
    /**
     * Context kept for the Glide load and for openWebUrl in the click handler.
     */
    val mContext:Context
    private var type =0

    init {
        this.mContext=mContext
    }
    fun setType(types:Int){
        type=types
    }
    /**
     * The views are looked up before the try block, so a missing view id throws out of convert;
     * errors after that are printed and skip the rest of the row.
     */
    override fun convert(helper: BaseViewHolder, item: MineIssueBean) {
        var lp= helper.getView<LinearLayout>(R.id.ll_item).layoutParams as LinearLayout.LayoutParams
        var tvName=helper.getView<TextView>(R.id.tv_title)
        var tvCompanyName=helper.getView<TextView>(R.id.tv_company_name)
        var tvTuijian=helper.getView<TextView>(R.id.tv_tuijian)
        var tvSynopsis=helper.getView<TextView>(R.id.tv_synopsis)
        var tvBuy=helper.getView<TextView>(R.id.tv_buy)
        var tvXufei=helper.getView<TextView>(R.id.tv_xufei)
        var ivImg=helper.getView<ImageView>(R.id.iv_img)
        try {
            // buy true shows "查看" (view); false shows "购买" (buy).
            if(item.buy){
                tvBuy.text="查看"
            }else{
                tvBuy.text="购买"
            }
            tvName.text=item.name
            // asBitmap decodes the icon as a single still bitmap, so an animated source shows only
            // one frame.
            Glide.with(mContext).asBitmap().load(item.icon).into(ivImg)
            // rightsId 10 is shown as permanently valid. Up to the first 13 characters of synopsis
            // are tinted; a shorter synopsis is tinted whole.
            if (item.rightsId==10){
                val mColor = ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_378EE1)) //需要变色的文本
                val mSpanText = SpannableString(item.synopsis)
                // The end index is capped because setSpan throws when a span ends past the text;
                // for a 20-character synopsis, characters 0 to 12 are tinted.
                mSpanText.setSpan(mColor, 0, minOf(13, mSpanText.length), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvSynopsis.text = mSpanText
                tvTuijian.text="永久有效"
                tvXufei.text="免费"
                tvXufei.setTextColor(ContextCompat.getColor(context, R.color.green_08CE73))
                tvXufei.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context,R.mipmap.kjj_mine_equity_free),null,null,null)
            }else{
                tvSynopsis.text=item.synopsis
                tvTuijian.text="限时免费"
                tvXufei.text="免费"
                tvXufei.setTextColor(ContextCompat.getColor(context, R.color.green_08CE73))
                tvXufei.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context,R.mipmap.kjj_mine_equity_free),null,null,null)
            }
            // A tap on the free label is ignored while isFastDoubleClick reports true and ignored
            // for rightsId 10. Other entries open jumpOnlyCode through openWebUrl with both flags
            // false.
            tvXufei.setOnClickListener {
                if (DeviceUtils.isFastDoubleClick())return@setOnClickListener
                if (item.rightsId!=10){
                    openWebUrl(mContext,item.jumpOnlyCode,false,false)
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
