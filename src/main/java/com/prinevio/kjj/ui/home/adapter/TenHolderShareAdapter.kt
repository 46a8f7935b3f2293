/*
 * Binds each top-ten shareholder row of a list. convert fills the rank badge, the report date, the
 * old and new share counts and ratios, the change arrows and the shareholder name, then sets a tap
 * handler that opens a company, person or fund detail. A row whose count and ratio change types
 * are both 0 gets a white background and grey text. Any other pair gets the highlighted
 * background, a blue date and arrow markers. Call setType before rows bind, because it picks the
 * label shown when the new ratio is "--".
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.Gravity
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

class TenHolderShareAdapter(
    var mContext: Context
) : BaseQuickAdapter<TenShareHolderListBean, BaseViewHolder>(
    R.layout.item_tenholder_share, null
) {

    /**
     * color1 is the dark text for changed values and for names whose detial flag is true. color2
     * is the date color of changed rows, and color3 is the grey of unchanged rows and of names
     * without detail. All three are resolved from mContext once, when the adapter is built.
     */
    var color1 = ContextCompat.getColor(mContext, R.color.color_222222)
    var color2 = ContextCompat.getColor(mContext, R.color.color_378EE1)
    var color3 = ContextCompat.getColor(mContext, R.color.color_999999)
    /**
     * Read only when the new ratio string is "--". A value of 2 picks the top-ten-shareholders
     * label, and any other value, including the default 0, picks the circulating-shareholders
     * label.
     */
    private var type=0  //2十大股东，其余为十大流通股东

    fun setType(typeValue: Int) {
        type = typeValue
    }

    /**
     * Runs on every bind, and the holder may be recycled, so a view keeps any property this call
     * does not set from the item it showed before. Everything except the click listener runs
     * inside the try block: an exception is printed and the rest of that row's binding is skipped.
     */
    override fun convert(helper: BaseViewHolder, item: TenShareHolderListBean) {

        val rl_taab=helper.getView<RelativeLayout>(R.id.rl_taab)
        val ll_news=helper.getView<LinearLayout>(R.id.ll_news)
        val ll_sj=helper.getView<LinearLayout>(R.id.ll_sj)
        val tvPos=helper.getView<TextView>(R.id.tv_tag)
        val tvName= helper.getView<TextView>(R.id.tv_name)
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
            //新股数为 "--" 时显示为退出

            tvDate.setText(DateUtil.timeToNewType(item.reportTime, DateUtil.formatType2))
            // The rank comes from the adapter position. Position 0 shows 1 and position 9 shows
            // 10; position 10 gives 11, so the badge is hidden.
            var grade = helper.adapterPosition + 1
            if (grade <= 10) {
                tvPos.setText(grade.toString())
                tvPos.visibility = View.VISIBLE
            } else {
                tvPos.visibility = View.GONE
            }
            // A row counts as unchanged only when both types are 0. For example, a count type of 1
            // with a ratio type of 0 still takes the highlighted branch, with a red count arrow
            // and a grey ratio arrow.
            if (item.shareholdNumChangeType == 0 && item.shareholdRatioChangeType == 0) {
                //不变动
                //不变动样式：文字全为灰色
                rl_taab.setBackgroundResource(R.color.white)
                ll_news.visibility = View.VISIBLE
                // INVISIBLE keeps the arrow column's space in the layout, unlike GONE.
                ll_sj.visibility = View.INVISIBLE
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
                tvUseMoney.setText(item.shareholdNumOldStr)
                tvUseRate.setText(item.shareholdRatioOldStr)
                // A new count of "--" is shown as the exit label in its own color, centered; any
                // other value is right-aligned in color1. Both branches set text, color, alignment
                // and gravity, so a recycled view does not keep the other branch's style.
                if (item.shareholdNumNewStr.equals("--")) {
                    tvMoneyNew.setText("退出")
                    tvMoneyNew.setTextColor( ContextCompat.getColor(mContext,R.color.color_08CE73))
                    tvMoneyNew.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
                    tvMoneyNew.setGravity(Gravity.CENTER)
                } else {
                    tvMoneyNew.setText(item.shareholdNumNewStr)
                    tvMoneyNew.setTextColor(color1)
                    tvMoneyNew.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END)
                    tvMoneyNew.setGravity(Gravity.RIGHT)
                }

                // Same "--" rule for the ratio, but the label names the list kind chosen through
                // setType.
                if (item.shareholdRatioNewStr.equals("--")) {
                    if(type==2){
                        tvRateNew.setText("十大股东")
                    }else{
                        tvRateNew.setText("十大流通股东")
                    }
                    tvRateNew.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
                    tvRateNew.setTextColor( ContextCompat.getColor(mContext,R.color.color_08CE73))
                } else {
                    tvRateNew.setText(item.shareholdRatioNewStr)
                    tvRateNew.setTextColor(color1)
                    tvRateNew.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END)
                }

                tvUseMoney.setTextColor(color1)
                tvUseRate.setTextColor(color1)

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
            // below covers exactly characters 0 to 2, so the star icon is drawn in place of that
            // prefix.
            val keyWordsTitle = if (item.starStatus == 1) "测试" + item.shareholderName else item.shareholderName
            val styledText1 = SpannableStringBuilder(keyWordsTitle)

            // Keyword spans are applied only when keywordInfoArr is non-empty.
            if (!TextUtils.isEmpty(item.keywordInfoArr)) {
                // keywordInfoArr holds a JSON array string, parsed into KeyNameBean entries
                // through a Gson TypeToken. The parsed list and the same builder go to
                // TextSpanClicks before the text is set on tvName.
                val arrayListType = object : TypeToken<List<KeyNameBean?>?>() {}.type
                val receptionArr = JsonUtils.deserialize<ArrayList<KeyNameBean>>(item.keywordInfoArr, arrayListType)
                TextSpanClicks(mContext, receptionArr, styledText1)
            }
            //测试股
            if (item.starStatus == 1) {
                var drawable: Drawable? =  ContextCompat.getDrawable(mContext, R.mipmap.ic_text_star_small)
                drawable?.setBounds(
                    0,
                    0,
                    drawable?.getMinimumWidth() ?: 0,
                    drawable?.getMinimumHeight() ?: 0
                )
                // This call replaces the bounds just set from the intrinsic size, so the star is
                // drawn at 34 by 28 pixels.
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
