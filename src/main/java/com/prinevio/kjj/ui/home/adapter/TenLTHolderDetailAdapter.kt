/*
 * Binds shareholder rows that compare an old and a current holding ratio. convert first uses the
 * two ratios to decide whether one value appears, or both values plus an arrow. It then colours
 * the change text and picks the arrow from shareholdRatioChangeType. Finally it builds the holder
 * name with optional keyword spans and a star icon over its first characters. All work is inside
 * one try, so a failure at any step leaves the rest of the row as the recycled view last showed
 * it.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.utils.ClickableSpanTouchListener
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks

class TenLTHolderDetailAdapter(mContext: Context) : BaseQuickAdapter<TenShareHolderListBean, BaseViewHolder>(R.layout.item_tenlt_holder_detail_layout) {
    var mContext = mContext
    /**
     * Colours are resolved once: color1 is dark text, color2 is used for a -1 change and color3
     * for a 1 change.
     */
    var color1 = ContextCompat.getColor(mContext, R.color.color_222222)
    var color2 = ContextCompat.getColor(mContext, R.color.green_00A200)
    var color3 = ContextCompat.getColor(mContext, R.color.red_FA2820)
    override fun convert(holder: BaseViewHolder, item: TenShareHolderListBean) {

        try {
            var llRoot = holder.getView<RelativeLayout>(R.id.rl_root)
            var tv_shareholderName = holder.getView<TextView>(R.id.tv_shareholderName)
            var tv_moneyOld = holder.getView<TextView>(R.id.tv_moneyOld)
            var tv_rateOld = holder.getView<TextView>(R.id.tv_rateOld)
            var tv_rateNew = holder.getView<TextView>(R.id.tv_rateNew)
            var iv_sj1 = holder.getView<ImageView>(R.id.iv_sj1)

            // An old ratio of 0.0 shows the current ratio string alone, in the old column. A
            // current ratio of 0.0 shows the old string alone. Only when both are non-zero do the
            // new column and the arrow appear; for example, old 1.5 and now 0.0 shows only
            // ratioOldStr. INVISIBLE keeps the column widths aligned.
            if (java.lang.Double.valueOf(item.ratioOld).equals(0)||java.lang.Double.valueOf(item.ratioOld).equals(0.0)){
                tv_rateOld.text=item.ratioNowStr
                tv_rateNew.visibility=View.INVISIBLE
                iv_sj1.visibility=View.INVISIBLE
            }else{
                if (java.lang.Double.valueOf(item.ratioNow).equals(0)||java.lang.Double.valueOf(item.ratioNow).equals(0.0)){
                    tv_rateOld.text=item.ratioOldStr
                    tv_rateNew.visibility=View.INVISIBLE
                    iv_sj1.visibility=View.INVISIBLE
                }else{
                    tv_rateOld.text=item.ratioOldStr
                    tv_rateNew.text=item.ratioNowStr
                    tv_rateNew.visibility=View.VISIBLE
                    iv_sj1.visibility=View.VISIBLE
                }

            }

            // Change type 0 hides the arrow again even if the block above showed it. Types 1 and
            // -1 leave visibility as that block set it and only swap the icon and colour. Any
            // other value changes neither, so the text colour stays from the recycled row.
            if (item.shareholdRatioChangeType == 0) {
                tv_moneyOld.setTextColor(color1)
                iv_sj1.visibility=View.INVISIBLE
                iv_sj1.setImageResource(R.mipmap.ic_share_gray_sj)
            } else if (item.shareholdRatioChangeType == 1) {
                iv_sj1.setImageResource(R.mipmap.ic_share_red_sj)
                tv_moneyOld.setTextColor(color3)
            } else if (item.shareholdRatioChangeType == -1) {
                iv_sj1.setImageResource(R.mipmap.ic_share_green_sj)
                tv_moneyOld.setTextColor(color2)
            }
            // The old-value view carries the changeType text, not a number.
            tv_moneyOld.text=item.changeType

            tv_shareholderName.setOnTouchListener(ClickableSpanTouchListener())
            var starShareholderName: String=""
            if(item.starStatus==1){
                // the first two characters are covered by the star icon below
                starShareholderName="   "+item.shareholderName
            }else{
                starShareholderName=item.shareholderName
            }

            val builder = SpannableStringBuilder(starShareholderName)
            // A null or empty keywordInfoArr skips keyword handling. Otherwise the JSON list is
            // handed to TextSpanClicks with the builder that already holds the space prefix.
            if (!TextUtils.isEmpty(item.keywordInfoArr)) {
                val keyNameArr = JsonUtils.deserialize<ArrayList<*>>(
                        item.keywordInfoArr,
                        object :
                                TypeToken<List<KeyNameBean?>?>() {}.type
                )
                TextSpanClicks(mContext, keyNameArr as List<KeyNameBean>?, builder)
            }
            // Three spaces are prepended, but the span covers only indexes 0 to 2, so the third
            // space stays as a gap between star and name. The star is drawn 34 by 28 pixels,
            // replacing the intrinsic bounds. If the drawable is null, the !! throws and the name
            // is not set.
            if (item.starStatus==1){
                val yes_drawable: Drawable? =
                        ContextCompat.getDrawable(mContext, R.mipmap.ic_text_star_small)
                yes_drawable?.setBounds(
                        0,
                        0,
                        yes_drawable.getMinimumWidth(),
                        yes_drawable.getMinimumHeight()
                )
                val width = 34
                val height = 28
                yes_drawable?.setBounds(0, 0, width, height)
                val span = ImageSpan(yes_drawable!!, ImageSpan.ALIGN_CENTER)
                builder.setSpan(
                        span,
                        0,
                        2,
                        2
                )
            }

            tv_shareholderName.text = builder


        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
