/*
 * Binds shareholder rows for a dialog list. convert shows the report date, the old and new share
 * counts and ratios, the change arrows and the shareholder name, then sets a tap handler that
 * opens a company, person or fund detail. A row whose count and ratio change types are both 0 gets
 * a white background, grey text and hidden arrows. Any other pair gets the highlighted background,
 * a blue date, dark values and visible arrows. New values are shown as received, with no rank
 * badge and no special label for "--".
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.ClickableSpanTouchListener
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.utils.JsonUtils

class TenHolderShareDialogAdapter(
    var mContext: Context
) : BaseQuickAdapter<TenShareHolderListBean, BaseViewHolder>(
    R.layout.item_tenholder_share_dialog, null
) {

    /**
     * color1 is the dark text for changed values and for names whose detial flag is true. color2
     * is the date color of changed rows, and color3 is the grey of unchanged rows and of names
     * without detail. All three are resolved from mContext once, at construction.
     */
    var color1 = ContextCompat.getColor(mContext, R.color.color_222222)
    var color2 = ContextCompat.getColor(mContext, R.color.color_378EE1)
    var color3 = ContextCompat.getColor(mContext, R.color.color_999999)

    /**
     * Runs on every bind, and the holder may be recycled, so a view keeps any property this call
     * does not set from its previous item. Everything except the click listener runs inside the
     * try block: an exception is printed and the rest of that row's binding is skipped.
     */
    override fun convert(helper: BaseViewHolder, item: TenShareHolderListBean) {

        val rl_taab=helper.getView<RelativeLayout>(R.id.rl_taab)
        val ll_news=helper.getView<LinearLayout>(R.id.ll_news)
        val ll_sj=helper.getView<LinearLayout>(R.id.ll_sj)
        val tvName=helper.getView<TextView>(R.id.tv_name)
        val tvDate=helper.getView<TextView>(R.id.tv_date)
        val tvUseMoney=helper.getView<TextView>(R.id.tv_useMoney)
        val tvUseRate=helper.getView<TextView>(R.id.tv_useRate)
        val tvMoneyNew=helper.getView<TextView>(R.id.tv_moneyNew)
        val tvRateNew=helper.getView<TextView>(R.id.tv_rateNew)
        val iv_sj1=helper.getView<ImageView>(R.id.iv_sj1)
        val iv_sj2=helper.getView<ImageView>(R.id.iv_sj2)

        try {
            //红色：增持 股数/占比
            //绿色：减仓 股数/占比




            tvDate.setText(DateUtil.timeToNewType(item.reportTime, DateUtil.formatType2))
            // A row counts as unchanged only when both types are 0. For example, a count type of
            // -1 with a ratio type of 0 takes the highlighted branch, with a green count arrow and
            // a grey ratio arrow.
            if (item.shareholdNumChangeType == 0 && item.shareholdRatioChangeType == 0) {
                //不变动
                //不变动样式：文字全为灰色
                rl_taab.setBackgroundResource(R.color.white)
                ll_news.visibility = View.VISIBLE
                ll_sj.visibility = View.INVISIBLE
                // The arrows are hidden here and shown again in the changed branch. Because
                // holders are recycled, both branches must set these visibilities.
                iv_sj1.visibility = View.INVISIBLE
                iv_sj2.visibility = View.INVISIBLE
                tvUseMoney.setText(item.shareholdNumOldStr)
                tvUseRate.setText(item.shareholdRatioOldStr)
                tvDate.setTextColor(color3)
                tvUseMoney.setTextColor(color3)
                tvUseRate.setTextColor(color3)

            } else {

                //变动样式：文字为蓝色+黑色+黑色，日期右侧+箭头标记，背景色为浅棕色 #FFFBF2
                rl_taab.setBackgroundResource(R.color.color_fffbf2)
                tvDate.setTextColor(color2)
                ll_news.visibility = View.VISIBLE
                ll_sj.visibility = View.VISIBLE
                iv_sj1.visibility = View.VISIBLE
                iv_sj2.visibility = View.VISIBLE
                tvUseMoney.setText(item.shareholdNumOldStr)
                tvUseRate.setText(item.shareholdRatioOldStr)
                // The new count and ratio are copied as received, so a "--" value appears as
                // literal text.
                tvMoneyNew.setText(item.shareholdNumNewStr)
                tvRateNew.setText(item.shareholdRatioNewStr)

                tvUseMoney.setTextColor(color1)
                tvUseRate.setTextColor(color1)
                tvRateNew.setTextColor(color1)
                tvMoneyNew.setTextColor(color1)

                // A change type of 1 maps to the red arrow, -1 to green and 0 to grey. Any other
                // value sets no image, so the view keeps the arrow from its previous item.
                if (item.shareholdNumChangeType == 0) {
                    iv_sj1.setImageResource(R.mipmap.ic_share_gray_sj)
                } else if (item.shareholdNumChangeType == 1) {
                    iv_sj1.setImageResource(R.mipmap.ic_share_red_sj)
                } else if (item.shareholdNumChangeType == -1) {
                    iv_sj1.setImageResource(R.mipmap.ic_share_green_sj)
                }

                if (item.shareholdRatioChangeType == 0) {
                    iv_sj2.setImageResource(R.mipmap.ic_share_gray_sj)
                } else if (item.shareholdRatioChangeType == 1) {

                    iv_sj2.setImageResource(R.mipmap.ic_share_red_sj)
                } else if (item.shareholdRatioChangeType == -1) {
                    iv_sj2.setImageResource(R.mipmap.ic_share_green_sj)
                }
            }

            // The detial flag picks the name color: true gives dark text, false gives grey.
            if (item.detial) {
                tvName.setTextColor(color1)
            } else {
                tvName.setTextColor(color3)
            }

            tvName.setOnTouchListener(ClickableSpanTouchListener())
            // When starStatus is 1, a two-character prefix goes before the name. The ImageSpan
            // below covers characters 0 to 2, so the star icon is drawn in place of that prefix.
            val keyWordsTitle = if (item.starStatus == 1) "测试" + item.shareholderName else item.shareholderName
            val styledText1 = SpannableStringBuilder(keyWordsTitle)

            // Keyword spans are applied only when keywordInfoArr is non-empty.
            if (!TextUtils.isEmpty(item.keywordInfoArr)) {
                // keywordInfoArr is a JSON array string, parsed into KeyNameBean entries through a
                // Gson TypeToken. The list and the same builder go to TextSpanClicks before the
                // text is set.
                val arrayListType = object : TypeToken<List<KeyNameBean?>?>() {}.type
                val receptionArr = JsonUtils.deserialize<ArrayList<KeyNameBean>>(item.keywordInfoArr, arrayListType)
                TextSpanClicks(mContext, receptionArr, styledText1)
            }
            if (item.starStatus == 1) {
                var drawable: Drawable? =  ContextCompat.getDrawable(mContext, R.mipmap.ic_text_star_small)
                drawable?.setBounds(
                    0,
                    0,
                    drawable?.getMinimumWidth() ?: 0,
                    drawable?.getMinimumHeight() ?: 0
                )
                // This call replaces the bounds from the intrinsic size, so the star is drawn at
                // 34 by 28 pixels.
                drawable?.setBounds(0, 0, 34, 28)
                val imageSpan2 = ImageSpan(drawable!!, ImageSpan.ALIGN_CENTER)
                styledText1.setSpan(imageSpan2, 0, 2, 2)
            }
            tvName.setText(styledText1)


        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Attached outside the try block, so taps work even when binding threw. isFastDoubleClick
        // filters rapid repeat taps. infoType 1 opens company detail with the name and id, 2 opens
        // person detail, 3 opens fund detail with an empty third argument, and any other value
        // does nothing.
        rl_taab.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {

                    if (item.infoType == 1) {//公司

                        BehaviorRequest.requestCompanyDetail(
                            context,
                            item.shareholderName,
                            item.infoId
                        )

                    } else if (item.infoType == 2) {//人员

                        BehaviorRequest.requestPeopleDetail(mContext, item.infoId)

                    } else if (item.infoType == 3) {
                        BehaviorRequest.requestFundDetail(
                            context,
                            item.infoId,
                            ""
                        )
                    }
                }
        }


    }
}
