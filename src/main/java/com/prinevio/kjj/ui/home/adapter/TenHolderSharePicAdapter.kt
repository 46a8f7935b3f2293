/*
 * Binds shareholder rows for a shareable list that compares each holder's old and new share count
 * and ratio. For each recycled row, convert does four things in order. It numbers the first ten
 * rows. It picks plain or highlighted styling from the two change-type fields. It builds the name
 * text with optional keyword spans and a leading star icon. Then it attaches a click that opens a
 * company, person or fund detail. setType only changes which label a "--" new ratio shows, so it
 * should be called before rows are bound.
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
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks
import org.jetbrains.anko.textColor

class TenHolderSharePicAdapter(mContext: Context) : BaseQuickAdapter<TenShareHolderListBean, BaseViewHolder>(R.layout.item_tenholder_share_pic) {

    var mContext = mContext
    /**
     * Colours are resolved once, at construction: color1 is the primary text, color2 is the report
     * time of changed rows, and color3 is muted text.
     */
    var color1 = ContextCompat.getColor(mContext, R.color.color_222222)
    var color2 = ContextCompat.getColor(mContext, R.color.color_378EE1)
    var color3 = ContextCompat.getColor(mContext, R.color.color_999999)
    /**
     * Selects the label shown when the new ratio is "--". A value of 2 gives one fixed label, and
     * every other value, including the default 0, gives the other.
     */
    private var type = 0

    /**
     * Every branch re-sets text, colours and visibility because BaseQuickAdapter reuses holders.
     * Any property left unset keeps whatever the previous row put there.
     */
    override fun convert(helper: BaseViewHolder, item: TenShareHolderListBean) {


        var llRoot = helper.getView<RelativeLayout>(R.id.rl_root)
        var ll_news = helper.getView<LinearLayout>(R.id.ll_news)
        var ll_sj = helper.getView<LinearLayout>(R.id.ll_sj)
        var tv_tag = helper.getView<TextView>(R.id.tv_tag)
        var tv_shareholderName = helper.getView<TextView>(R.id.tv_shareholderName)
        var tv_reportTime = helper.getView<TextView>(R.id.tv_reportTime)
        var tv_moneyOld = helper.getView<TextView>(R.id.tv_moneyOld)
        var tv_rateOld = helper.getView<TextView>(R.id.tv_rateOld)
        var tv_moneyNew = helper.getView<TextView>(R.id.tv_moneyNew)
        var tv_rateNew = helper.getView<TextView>(R.id.tv_rateNew)
        var iv_sj1 = helper.getView<ImageView>(R.id.iv_sj1)
        var iv_sj2 = helper.getView<ImageView>(R.id.iv_sj2)

        try {
            tv_reportTime.text = DateUtil.timeToNewType(item.reportTime, DateUtil.formatType2)
            // adapterPosition is zero-based, so position 0 shows tag "1" and position 9 shows
            // "10". From position 10 on, the tag is GONE and takes no space.
            var positionIndex = helper.adapterPosition + 1
            if (positionIndex <= 10) {
                tv_tag.text = positionIndex.toString()
                tv_tag.visibility = View.VISIBLE
            } else {
                tv_tag.visibility = View.GONE
            }
            // Both change types at 0 means neither count nor ratio moved. The row stays white,
            // ll_sj is made INVISIBLE so it keeps its space, and only the old values are shown, in
            // the muted colour.
            if (item.shareholdNumChangeType == 0 && item.shareholdRatioChangeType == 0) {
                llRoot.setBackgroundResource(R.color.white)

                ll_news.visibility = View.VISIBLE
                ll_sj.visibility = View.INVISIBLE
                tv_moneyOld.text = item.shareholdNumOldStr
                tv_rateOld.text = item.shareholdRatioOldStr

                tv_reportTime.setTextColor(color3)
                tv_moneyOld.setTextColor(color3)
                tv_rateOld.setTextColor(color3)
            } else {
                llRoot.setBackgroundResource(R.color.color_fffbf2)
                tv_reportTime.setTextColor(color2)
                ll_news.visibility = View.VISIBLE
                ll_sj.visibility = View.VISIBLE
                tv_moneyOld.text = item.shareholdNumOldStr
                tv_rateOld.text = item.shareholdRatioOldStr

                // A new count of exactly "--" is replaced by a fixed green label centred in its
                // cell. Any other string, including null, is shown right-aligned in the primary
                // colour.
                if (item.shareholdNumNewStr.equals("--")) {
                    tv_moneyNew.text="退出"
                    tv_moneyNew.textColor = ContextCompat.getColor(mContext, R.color.color_08CE73)
                    tv_moneyNew.textAlignment = View.TEXT_ALIGNMENT_CENTER
                    tv_moneyNew.gravity = Gravity.CENTER
                } else {
                    tv_moneyNew.text = item.shareholdNumNewStr
                    tv_moneyNew.setTextColor(color1)
                    tv_moneyNew.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
                    tv_moneyNew.gravity = Gravity.RIGHT
                }
                // The ratio follows the same rule, except that the label depends on type. Only
                // textAlignment is changed here; gravity is left as it was.
                if (item.shareholdRatioNewStr.equals("--")) {
                    if (type == 2) {
                        tv_rateNew.text = "十大股东"
                    } else {
                        tv_rateNew.text = "十大流通股东"
                    }
                    tv_rateNew.textAlignment = View.TEXT_ALIGNMENT_CENTER
                    tv_rateNew.textColor = ContextCompat.getColor(mContext, R.color.color_08CE73)
                } else {
                    tv_rateNew.text = item.shareholdRatioNewStr
                    tv_rateNew.setTextColor(color1)
                    tv_rateNew.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
                }
                tv_moneyOld.setTextColor(color1)
                tv_rateOld.setTextColor(color1)
                // This branch runs when at least one type is non-zero, so the other may still be
                // 0, which is why the grey icon is needed. A value of 1 picks the red icon and -1
                // the green one. Any other value leaves the image from the recycled view.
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


            // detial chooses the primary or the muted colour for the holder name.
            if (item.detial) {
                tv_shareholderName.setTextColor(color1)
            } else {
                tv_shareholderName.setTextColor(color3)
            }
            tv_shareholderName.setOnTouchListener(ClickableSpanTouchListener())
            var starShareholderName: String=""
            if(item.starStatus==1){
                // the first two characters are covered by the star icon below
                starShareholderName="测试"+item.shareholderName
            }else{
                starShareholderName=item.shareholderName
            }
            val builder = SpannableStringBuilder(starShareholderName)
            // keywordInfoArr is a JSON array of KeyNameBean. When it is null or empty, no keyword
            // handling runs. The parsed list is passed to TextSpanClicks together with the same
            // builder that later gets the star span, so the prefix added above is part of that
            // text.
            if (!TextUtils.isEmpty(item.keywordInfoArr)) {
                val keyNameArr = JsonUtils.deserialize<ArrayList<*>>(
                    item.keywordInfoArr,
                    object :
                        TypeToken<List<KeyNameBean?>?>() {}.type
                )
                TextSpanClicks(mContext, keyNameArr as List<KeyNameBean>?, builder)
            }
            // The star is forced to 30 by 25 pixels, replacing the intrinsic bounds set just
            // before. An ImageSpan over characters 0 to 2 draws it in place of the two-character
            // prefix. If the drawable is null, the !! throws, the catch swallows it and the name
            // keeps the recycled text.
            if (item.starStatus==1){
                val yes_drawable: Drawable? =
                    ContextCompat.getDrawable(mContext, R.mipmap.ic_text_star_small)
                yes_drawable?.setBounds(
                    0,
                    0,
                    yes_drawable.getMinimumWidth(),
                    yes_drawable.getMinimumHeight()
                )
                val width = 30
                val height = 25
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
            // Any exception ends binding at that point and is only printed. The click listener
            // below is outside the try, so it is still attached.
            e.printStackTrace()
        }
        // isFastDoubleClick filters repeated taps. infoType 1 opens a company detail with name and
        // id, 2 opens a person, and 3 opens a fund with an empty third argument. Any other value
        // does nothing.
        llRoot.setOnClickListener {
            if (DeviceUtils.isFastDoubleClick()) {

            } else {
                if (item.infoType == 1) {
                    BehaviorRequest.requestCompanyDetail(
                        context,
                        item.shareholderName,
                        item.infoId
                    )

                } else if (item.infoType == 2) {
                    BehaviorRequest.requestPeopleDetail(mContext, item.infoId)
                } else if (item.infoType == 3) {
                    BehaviorRequest.requestFundDetail(context, item.infoId, "")
                }
            }
        }


    }

    /**
     * Stores the label choice without refreshing the list. Rows already bound keep their label
     * until they are bound again.
     */
    fun setType(type: Int) {
        this.type = type

    }


}
