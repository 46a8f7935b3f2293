/*
 * Binds each CompanyDetailSentenceBean into one row of a ranked stock list: name and code, latest
 * price, a change percentage coloured by its sign, a rank badge for the first three rows, and a
 * sentence with either a clickable tail or keyword spans. The `type` field decides whether the
 * badges are the red rise set or the green fall set. Because convert reads it on every bind,
 * setType must be called before rows are bound, and a later change shows only on rows bound again.
 * A tap on the sentence tail goes through seeMoreDetail, which picks a request or screen from
 * sentenceType and otherwise from infoType.
 */
package com.prinevio.kjj.ui.main.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.NewSentenceIncreaseDetailActivity
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.ClickableSpanTouchListener
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks

import org.jetbrains.anko.textColor

class HomePersonRankAdapter(var mContext: Context) : BaseQuickAdapter<CompanyDetailSentenceBean, BaseViewHolder>(R.layout.item_home_person_rank) {
    /**
     * 0 selects the red rise badges; any other value selects the green fall badges.
     */
    private var type = 0
    init {
        // Registers this view id with the base adapter so that its clicks are passed to a child
        // click listener.
        addChildClickViewIds(2131362509)
    }

    fun setType(types: Int) {
        type = types
    }

    /**
     * Every request gets "eventId" in the map, and types 2 and 3 also get "shareholderType". The
     * title is infoName, code in brackets, then the sentence: infoName "A", code "B" and sentence
     * "s" give "A(B) s".
     */
    private fun seeMoreDetail(dynamic: CompanyDetailSentenceBean, code: String?) {
        val hashMap = HashMap<String, String>()
        hashMap["eventId"] = dynamic.eventId.toString()
        // Only sentenceType 2 through 6 enters the when below. Any other value, including null,
        // falls to the infoType branch.
        if (dynamic.sentenceType != null && dynamic.sentenceType == 4
            || dynamic.sentenceType == 5
            || dynamic.sentenceType == 6
            || dynamic.sentenceType != null && dynamic.sentenceType == 2
            || dynamic.sentenceType != null && dynamic.sentenceType == 3
        ) {
            when (dynamic.sentenceType) {
                2,
                3 -> {
                    hashMap["shareholderType"] = dynamic.sentenceType.toString()
                    BehaviorRequest.requestTenHolderShareList(
                        mContext,
                        dynamic.infoName + "(" + code + ") " + dynamic.sentence,
                        hashMap
                    )
                }
                5 -> {
                    val intent = Intent(mContext, NewSentenceIncreaseDetailActivity::class.java)
                    intent.putExtra("dynamicId", dynamic.id.toString())
                    mContext.startActivity(intent)
                }
                6 -> {
                    BehaviorRequest.requestLTTenHolderShareList(
                        mContext,
                        dynamic.infoName + "(" + code + ") " + dynamic.sentence,
                        hashMap
                    )
                }
                else -> {
                    BehaviorRequest.requestAgentResearchShareList(
                        mContext,
                        dynamic.infoName + "(" + code + ") " + dynamic.sentence,
                        hashMap
                    )
                }
            }
        } else {
            // infoType 1 opens company detail and 2 opens person detail; any other value does
            // nothing.
            if (dynamic.infoType == 1) {
                BehaviorRequest.requestCompanyDetail(mContext, dynamic.infoName, dynamic.infoId)
            } else if (dynamic.infoType == 2) {  //跳转到人物详情
                BehaviorRequest.requestPeopleDetail(mContext, dynamic.infoId)
            }
        }
    }


    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: CompanyDetailSentenceBean) {
        try {
            val ivNum = helper.getView<ImageView>(R.id.iv_num)
            val tvStockName = helper.getView<TextView>(R.id.tv_stockName)
            val tvUnitRate = helper.getView<TextView>(R.id.tv_unitRate)
            val tvRoseFall = helper.getView<TextView>(R.id.tv_roseFall)
            val tvBest = helper.getView<TextView>(R.id.tv_dingzeng)
            val llItem = helper.getView<LinearLayout>(R.id.ll_item)
            val llTenHolder = helper.getView<LinearLayout>(R.id.ll_tenHolder)
            val tvTenTitle = helper.getView<TextView>(R.id.tv_tenTitle)
            val tvSeeTenMore = helper.getView<TextView>(R.id.tv_seeTenMore)
            val tvSentence = helper.getView<TextView>(R.id.tv_sentence)
            val tvSee = helper.getView<TextView>(R.id.tv_text)
            val llSee = helper.getView<TextView>(R.id.tv_more)
            val lineBottom = helper.getView<View>(R.id.line_bottom)
            // Reset on each bind because view holders are recycled; only position 2 hides the
            // divider again below.
            lineBottom.visibility = View.VISIBLE
            var code: String? = ""
            var builder: SpannableStringBuilder? = null
            // Positions 0 to 2 get a badge. Every other position, including NO_POSITION (-1), has
            // its image cleared so a recycled row does not keep an old badge.
            when (helper.adapterPosition) {
                0 -> if (type == 0) {
                    ivNum.setImageResource(R.mipmap.ic_rise_red_one)
                } else {
                    ivNum.setImageResource(R.mipmap.ic_fall_green_one)
                }
                1 -> if (type == 0) {
                    ivNum.setImageResource(R.mipmap.ic_rise_red_two)
                } else {
                    ivNum.setImageResource(R.mipmap.ic_fall_green_two)
                }
                2 -> {
                    if (type == 0) {
                        ivNum.setImageResource(R.mipmap.ic_rise_red_three)
                    } else {
                        ivNum.setImageResource(R.mipmap.ic_fall_green_three)
                    }
                    lineBottom.visibility = View.INVISIBLE
                }
                else -> {
                    ivNum.setImageDrawable(null)
                }
            }
            code = item.stockCode
            tvStockName.text = item.stockName + " (" + code + ")"
            if (!TextUtils.isEmpty(item.newPrice.toString() + "")) {
                tvUnitRate.text = item.newPrice.toString() + ""
            } else {
                tvUnitRate.text = "--"
            }
            // A chg of zero takes the green branch with no "+". When chg is null, "--" is shown in
            // the stock name colour.
            if (item.chg != null) {
                // For example, chg 1.5 shows "+1.5%" in red, and -0.8 shows "-0.8%" in green. The
                // price text takes the same colour.
                if (item.chg!! > 0) {
                    tvRoseFall.text = "+" + item.chg + "%"
                    tvRoseFall.textColor = ContextCompat.getColor(context, R.color.red_FA2820)
                    tvUnitRate.textColor = ContextCompat.getColor(context, R.color.red_FA2820)
                } else {
                    tvRoseFall.text = item.chg.toString() + "%"
                    tvRoseFall.textColor = ContextCompat.getColor(context, R.color.green_00A200)
                    tvUnitRate.textColor = ContextCompat.getColor(context, R.color.green_00A200)
                }
            } else {
                tvRoseFall.text = "--"
                tvRoseFall.setTextColor(tvStockName.textColors)
                tvUnitRate.setTextColor(tvStockName.textColors)
            }
            // Types 2, 3, 4 and 6 get a clickable tail. Type 5 and every other type take the
            // keyword-span path.
            if (item.sentenceType != null && item.sentenceType == 2 || item.sentenceType == 3
                || item.sentenceType == 4 || item.sentenceType == 6
            ) {
                // The appended link text is four characters, so the span from length-4 to length
                // covers exactly that suffix. For example, a 10-character sentence gives 14
                // characters with the span over 10..14.
                val sentenceClick = item.sentence + "查看详情"
                val s2 = SpannableString(sentenceClick)
                val finalCode = code
                s2.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        seeMoreDetail(item, finalCode)
                    }

                    // Draws the link in the accent colour without an underline, so it reads as a
                    // text link.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = ContextCompat.getColor(context, R.color.color_378EE1)
                        ds.isUnderlineText = false
                    }
                }, sentenceClick.length - 4, sentenceClick.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvSentence.text = s2
                // Without LinkMovementMethod, taps never reach the ClickableSpan.
                tvSentence.movementMethod = LinkMovementMethod.getInstance()
            } else {
                // builder stays null for an empty sentence, so tvSentence.text is cleared
                // below.
                if (!item.sentence.isNullOrEmpty()) builder = SpannableStringBuilder(item.sentence!!.trim())
                // This branch handles span taps with ClickableSpanTouchListener instead of a
                // movement method.
                tvSentence.setOnTouchListener(ClickableSpanTouchListener())
                val json = item.keywordInfoArr
                val keyNames =
                    JsonUtils.deserialize<ArrayList<KeyNameBean>>(json, object : TypeToken<List<KeyNameBean>>() {}.type)
                if (builder != null) {
                    builder = TextSpanClicks(context, keyNames, builder)
                }
                // The text is trimmed again after the spans are applied. A null builder shows an
                // empty string.
                tvSentence.text = builder?.trim() ?: ""
            }
            // Listeners are set again on every bind so they point at the current item. The more
            // view acts only when infoType is 1.
            llSee.setOnClickListener {
                if (item.infoType == 1) BehaviorRequest.requestCompanyDetail(mContext, item.companyName, item.infoId)
            }
            // A tap anywhere on the row opens company detail with companyName, while seeMoreDetail
            // uses infoName.
            llItem.setOnClickListener {
                BehaviorRequest.requestCompanyDetail(mContext, item.companyName, item.infoId)
            }
        } catch (m: Exception) {
            m.printStackTrace()
        }
    }
}
