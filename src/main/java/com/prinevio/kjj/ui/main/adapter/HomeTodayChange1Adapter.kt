/*
 * Binds each CompanyDetailSentenceBean to one row of a feed list. A row shows a logo, the stock
 * name, a price change coloured by its sign, and a sentence with keyword spans; some sentence
 * types also get a holder or research panel with its own nested adapter. The follow and collect
 * icons read shared state from MainActivity's static id sets and UserConstans' login check, and
 * their click handlers update that state through BehaviorRequest and UserConstans before reading
 * it again. The expanded or collapsed state of a panel lives on the item as isShowHide, so it
 * survives view recycling.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.home.adapter.AgentResearchShareAdapter
import com.prinevio.kjj.ui.home.adapter.MarkerAdapter
import com.prinevio.kjj.ui.home.adapter.TenHolderShareAdapter
import com.prinevio.kjj.ui.home.adapter.TenLTHolderShareDialogAdapter
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.usertwopage.SimilarDynamicActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.ClickableSpanTouchListener
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.ImgUtil
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.openSentenceDetail
import com.prinevio.kjj.views.TextViewBorder

class HomeTodayChange1Adapter(var mContext: Context) :
    BaseQuickAdapter<CompanyDetailSentenceBean, BaseViewHolder>(R.layout.home_todayhot_change_list_item) {
    private var type = 0

    /**
     * Registers these ids so that BaseQuickAdapter's child click listener fires for them; the raw
     * id is the same one fetched as childClickImage in convert.
     */
    init {
        addChildClickViewIds(2131362509)
        addChildClickViewIds(R.id.tv_seeTenMore)
    }

    fun setType(types: Int) {
        type = types
    }

    /**
     * Selects the follow icon only when the user is logged in and MainActivity.mEsIds holds esId
     * as an Int. A non-numeric esId makes toInt throw NumberFormatException back to the caller.
     */
    private fun attentionType(tv_attetion: ImageView, esId: String) {
        // 关注
        if (UserConstans.isLogin() && MainActivity.mEsIds.contains(esId.toInt())) {
            tv_attetion.isSelected = true
        } else {
            tv_attetion.isSelected = false
        }
    }


    /**
     * Same rule as attentionType, applied to MainActivity.mEventIds; the event id must parse as an
     * Int.
     */
    private fun collectType(iv_collect: ImageView, eventId: String) {
        if (UserConstans.isLogin() && MainActivity.mEventIds.contains(eventId.toInt())) {
            iv_collect.isSelected = true
        } else {
            iv_collect.isSelected = false
        }
    }

    /**
     * INVISIBLE hides the four labels but keeps their layout space, unlike GONE.
     */
    private fun refreshText(
        tv_jj_name1: TextView,
        tv_jj_name2: TextView,
        tv_jj_name3: TextView,
        tv_jj_name4: TextView,
    ) {
        tv_jj_name1.visibility = View.INVISIBLE
        tv_jj_name2.visibility = View.INVISIBLE
        tv_jj_name3.visibility = View.INVISIBLE
        tv_jj_name4.visibility = View.INVISIBLE
    }

    /**
     * The whole bind is wrapped in one try, so an exception only prints a stack trace and stops
     * binding for that row. Views not yet reached keep whatever the recycled holder showed before.
     */
    override fun convert(helper: BaseViewHolder, item: CompanyDetailSentenceBean) {
        try {
            val companyLayout: LinearLayout = helper.getView(R.id.ll_company)
            val holdListLayout: LinearLayout = helper.getView(R.id.ll_holdList)
            val tenShareHolderLayout: RelativeLayout = helper.getView(R.id.rl_tenShareHolder)
            val agentResearchLayout: RelativeLayout = helper.getView(R.id.rl_AgentResearch)
            val hedgeLayout: RelativeLayout = helper.getView(R.id.rl_hedge)
            val logoImage: ImageView = helper.getView(R.id.iv_logo)
            val logoText: TextView = helper.getView(R.id.tv_logo)
            val stockNameText: TextView = helper.getView(R.id.tv_stockName)
            val change: TextView = helper.getView(R.id.tv_change)
            val changeSuffix: TextViewBorder = helper.getView(R.id.tv_change_suffix)
            val sentenceText: TextView = helper.getView(R.id.tv_sentence)
            val timeNowText: TextView = helper.getView(R.id.tv_timeNow)
            val publishTimeText: TextView = helper.getView(R.id.tv_publishTime)
            val priceText: TextView = helper.getView(R.id.tv_price)
            val changeText: TextView = helper.getView(R.id.tv_changeText)
            val changeArrowImage: ImageView = helper.getView(R.id.iv_change)
            val attentionImage: ImageView = helper.getView(R.id.iv_attetion)
            val tenHoldRecycler =
                helper.getView<androidx.recyclerview.widget.RecyclerView>(R.id.rv_tenHoldList)
            val companyTypeText: TextView = helper.getView(R.id.tv_companytype)
            val dingzengText: TextView = helper.getView(R.id.tv_dingzeng)
            val tenHolderLayout: LinearLayout = helper.getView(R.id.ll_tenHolder)
            val tenTitleText: TextView = helper.getView(R.id.tv_tenTitle)
            val seeTenMoreText: TextView = helper.getView(R.id.tv_seeTenMore)
            val childClickImage: ImageView = helper.getView(2131362509)
            val collectImage: ImageView = helper.getView(R.id.iv_collect)
            val lineBottom: View = helper.getView(R.id.line_bottom)
            val markerRecycler = helper.getView<RecyclerView>(R.id.rv_marker)
            val movelevelLayout = helper.getView<LinearLayout>(R.id.ll_movelevel)
            val movelevelDetailLayout = helper.getView<LinearLayout>(R.id.ll_movelevel_detail)
            val tenHolderContentLayout = helper.getView<LinearLayout>(R.id.ll_tenHolderContent)
            val movelevelDescrText = helper.getView<TextView>(R.id.tv_movelevel)
            val moveDescrText = helper.getView<TextView>(R.id.user_desc)
            val similarText = helper.getView<TextView>(R.id.tv_similar)


            // Only the last row hides its divider; with 5 items, position 4 gets GONE and
            // positions 0 to 3 get VISIBLE.
            if (helper.layoutPosition == data.size - 1) {
                lineBottom.visibility = View.GONE
            } else {
                lineBottom.visibility = View.VISIBLE

            }


            companyTypeText.text = item.tagStr
            // A fresh MarkerAdapter is built on every bind; a null or empty typesArr clears the
            // adapter, so a recycled row shows no stale markers.
            if (item.typesArr != null && item.typesArr.size > 0) {
                val adapter = MarkerAdapter(mContext)
                markerRecycler.adapter = adapter
                adapter.setList(item.typesArr)
            } else {
                markerRecycler.adapter = null
            }
            // The outer block appears when movelevel is positive or similarStatus is 1. Inside it,
            // the detail part needs movelevel > 0 and the similar link needs similarStatus == 1.
            if (item.movelevel > 0 || item.similarStatus == 1) {
                if (item.movelevel > 0 || item.similarStatus == 1) {
                    movelevelLayout.visibility = View.VISIBLE
                    if (item.movelevel > 0) {
                        movelevelDetailLayout.visibility = View.VISIBLE
                        movelevelDescrText.text = item.movelevelDescr
                        moveDescrText.text = item.moveDescr
                    } else {
                        movelevelDetailLayout.visibility = View.GONE
                    }
                    if (item.similarStatus != null && item.similarStatus!! == 1) {
                        similarText.visibility = View.VISIBLE
                    } else {
                        similarText.visibility = View.GONE
                    }
                } else {
                    movelevelLayout.visibility = View.GONE
                }
            } else {
                movelevelLayout.visibility = View.GONE
            }
            // The listener is set even when the link is hidden; it passes the item id as a string
            // under "msgID" and similarNum under "num".
            similarText.setOnClickListener { v ->
                val intent = Intent(mContext, SimilarDynamicActivity::class.java)
                intent.putExtra("msgID", "" + item.id)
                intent.putExtra("num", item.similarNum)
                mContext.startActivity(intent)
            }
            val logo = item.logo
            // With a logo, the fallback label is infoName, else companyName, cut to 4 characters;
            // a 6-character name keeps its first 4.
            if (!TextUtils.isEmpty(logo)) {
                logoImage.visibility = View.VISIBLE
                logoText.visibility = View.GONE
                var `val` = ""
                if (!TextUtils.isEmpty(item.infoName)) {
                    `val` = item.infoName.toString()
                    if (`val`.length > 4) {
                        `val` = `val`.substring(0, 4)
                    }
                } else if (!TextUtils.isEmpty(item.companyName)) {
                    `val` = item.companyName.toString()
                    if (`val`.length > 4) {
                        `val` = `val`.substring(0, 4)
                    }
                }
                ImgUtil.loadImageAndTextview(
                    mContext,
                    item.logo,
                    logoImage,
                    logoText,
                    `val`,
                    13,
                    1
                )
            } else {
                logoImage.visibility = View.GONE
                logoText.visibility = View.VISIBLE
                TextViewUtil.setTextBackColor1(logoText, item.infoName, 13)
            }
            // A row with a stock code reads "name (code)"; a row without one shows infoName alone.
            if (!TextUtils.isEmpty(item.stockCode)) {
                val stockCode = item.stockCode
                stockNameText.text = item.stockName + " (" + stockCode + ")"
            } else {
                stockNameText.text = item.infoName
            }
            // Only a strictly positive chg gets red with an up arrow; zero and negative values
            // both get green with a down arrow.
            if (item.chg > 0) {
                changeText.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.red_FA2820
                    )
                )
                priceText.setTextColor(ContextCompat.getColor(mContext, R.color.red_FA2820))
                changeArrowImage.setImageResource(R.mipmap.ic_fund_red_up)
            } else {
                changeArrowImage.setImageResource(R.mipmap.ic_fund_green_down)
                changeText.setTextColor(ContextCompat.getColor(mContext, R.color.green_00A200))
                priceText.setTextColor(ContextCompat.getColor(mContext, R.color.green_00A200))
            }
            priceText.text = item.newPrice.toString()
            // Only positive amounts get an explicit plus sign; negatives keep their own minus. For
            // example chgMoney 1.5 with chg 2.3 gives "+1.5 (2.3%)", and -0.8 with -1.2 gives
            // "-0.8 (-1.2%)".
            var text = if (item.chgMoney > 0) "+" + item.chgMoney else "" + item.chgMoney
            if (item.chgMoney > 0) {
                text += " (" + item.chg + "%)"
            } else {
                text += " (" + item.chg + "%)"
            }
            changeText.text = text
            var `object`: SpannableStringBuilder? = null


            // A null sentenceType, or any value other than 2, 3, 4 or 6, shows the plain sentence.
            // Types 2, 3, 4 and 6 instead show the holder panel, with the sentence used as its
            // title.
            if (item.sentenceType == null || item.sentenceType != 2 && item.sentenceType != 3
                && item.sentenceType != 4 && item.sentenceType != 6
            ) { //  正文 0 1 5 不包含股东信息
                if (item.sentenceType == null || item.sentenceType != 5) {
                    dingzengText.visibility = View.GONE
                } else {
                    dingzengText.visibility = View.GONE
                }
                tenHolderLayout.visibility = View.GONE
                sentenceText.visibility = View.VISIBLE
            } else {
                tenHolderLayout.visibility = View.VISIBLE
                tenHolderContentLayout.visibility = View.VISIBLE

                sentenceText.visibility = View.GONE
                dingzengText.visibility = View.GONE
                tenTitleText.text = item.sentence
                tenHoldRecycler.isFocusableInTouchMode = false
                tenHoldRecycler.requestFocus()
                // The first non-empty list wins, in this order: ten-holder list, then hedge list,
                // then agentResearch. Each match creates a new nested adapter and marks
                // isShowmore.
                if (item.tenShareHolderList != null && item.tenShareHolderList.size > 0) {
                    item.isShowmore = true
                    tenShareHolderLayout.visibility = View.VISIBLE
                    agentResearchLayout.visibility = View.GONE
                    hedgeLayout.visibility = View.GONE
                    val adapter = TenHolderShareAdapter(mContext)
                    adapter.setList(item.tenShareHolderList)
                    tenHoldRecycler.adapter = adapter
                } else if (item.tenShareHolderHedgeList != null && item.tenShareHolderHedgeList.size > 0) {
                    item.isShowmore = true
                    tenShareHolderLayout.visibility = View.GONE
                    agentResearchLayout.visibility = View.GONE
                    hedgeLayout.visibility = View.VISIBLE
                    val adapter = TenLTHolderShareDialogAdapter(mContext)
                    adapter.setList(item.tenShareHolderHedgeList)
                    tenHoldRecycler.adapter = adapter
                } else if (item.agentResearch != null && item.agentResearch.size > 0) {
                    item.isShowmore = true
                    // Research data is only displayed for type 4; any other type clears the nested
                    // adapter and hides all three headers.
                    if (item.sentenceType != null && item.sentenceType == 4) { // 调研人类型
                        tenShareHolderLayout.visibility = View.GONE
                        agentResearchLayout.visibility = View.VISIBLE
                        hedgeLayout.visibility = View.GONE
                        val adapter = AgentResearchShareAdapter(mContext)
                        adapter.setList(item.agentResearch)
                        tenHoldRecycler.adapter = adapter
                    } else {
                        tenShareHolderLayout.visibility = View.GONE
                        agentResearchLayout.visibility = View.GONE
                        hedgeLayout.visibility = View.GONE
                        tenHoldRecycler.adapter = null
                    }
                } else {
                    holdListLayout.visibility = View.GONE
                }
                // Whatever the branch above did, isShowHide finally decides whether holdListLayout
                // is visible and which arrow the "see more" text shows.
                val drawable: Drawable?
                if (item.isShowHide) {
                    holdListLayout.visibility = View.VISIBLE
                    drawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_share_blue_up)
                } else {
                    holdListLayout.visibility = View.GONE
                    drawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_share_blue_down)
                }
                // setCompoundDrawables draws nothing for a drawable without bounds, so bounds are
                // set to the drawable's minimum size first.
                if (drawable != null) {
                    drawable.setBounds(
                        0, 0, drawable.minimumWidth,
                        drawable.minimumHeight
                    )
                }
                seeTenMoreText.setCompoundDrawables(null, null, drawable, null)
            }
            if (!TextUtils.isEmpty(item.publishTime)) {
                publishTimeText.text = DateUtil.timeToNewType(item.publishTime)
                val s = "" + item.publishTime
                // Takes characters 5 to 9 and turns dashes into slashes. A value shaped like
                // yyyy-MM-dd hh:mm becomes MM/dd. A value shorter than 10 characters makes
                // substring throw, which the outer catch swallows.
                timeNowText.text = s.substring(5, 10).replace("-", "/")
            } else {
                publishTimeText.text = ""
                timeNowText.text = ""
            }
            val sentence = item.sentence

            // A null sentence is treated like an empty one.
            if (sentence != null && sentence.length > 0) {
                var str: String
                // Type 5 gets a three-character suffix appended, and iconType 2 gets a
                // one-character prefix. Both are added after trimming.
                if (item.sentenceType == null || item.sentenceType != 5) {
                    str = sentence.trim().toString()
                } else {
                    str = sentence.trim().toString() + "详情告"
                }
                if (item.iconType == 2) {
                    str = "爱" + str
                }
                `object` = SpannableStringBuilder(str)
                // Gson needs KeyNameListTypeToken to keep the element type of the list. The parsed
                // keywords and the builder are both handed to TextSpanClicks.
                val keyNames: ArrayList<KeyNameBean> =
                    JsonUtils.deserialize(item.keywordInfoArr, KeyNameListTypeToken().type)
                TextSpanClicks(mContext, keyNames, `object`)
                // Any type from 2 to 6 puts the arrow image over the last character and a click
                // span over the last three. For type 5 with sentence "abc", str has length 6, so
                // the image covers index 5 to 6 and the click covers 3 to 6. Other types get no
                // suffix, so the spans land on the sentence's own last characters.
                if (item.sentenceType != null && item.sentenceType == 2 || item.sentenceType != null && item.sentenceType == 3 || item.sentenceType != null && item.sentenceType == 4 || item.sentenceType != null && item.sentenceType == 5 || item.sentenceType != null && item.sentenceType == 6) {
                    val drawable: Drawable?
                    if (item.isShowHide) {
                        holdListLayout.visibility = View.VISIBLE
                        drawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_share_blue_up)
                    } else {
                        holdListLayout.visibility = View.GONE
                        drawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_share_blue_down)
                    }
                    if (drawable != null) {
                        drawable.setBounds(
                            0, 0, drawable.minimumWidth,
                            drawable.minimumHeight
                        )
                    }
                    // These fixed bounds replace the minimum-size bounds just set, so the inline
                    // icon is drawn in a 4..40 by 0..38 box.
                    if (drawable != null) {
                        drawable.setBounds(4, 0, 40, 38)
                    }
                    `object`.setSpan(
                        ImageSpan(drawable!!, 2),
                        str.length - 1, str.length,
                        2
                    )
                    `object`.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // Opens the sentence detail screen using the item id converted to a
                            // string.
                            openSentenceDetail(mContext, "" + item.id)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = ContextCompat.getColor(context, R.color.color_378EE1)// 文字颜色
                            ds.isUnderlineText = false // 下划线
                        }
                    }, str.length - 3, str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            // Rows without a non-empty sentence end with empty text; otherwise the built spans are
            // shown after trimming surrounding whitespace.
            if (`object` != null) sentenceText.text = `object`.trim() else sentenceText.text = ""
            sentenceText.setOnTouchListener(ClickableSpanTouchListener())
            val id = "" + item.id

            collectType(collectImage, id)
            // Double taps are filtered first. needLoginJump receives the callback, which sends the
            // collect request, records the id through UserConstans, and then re-reads the icon
            // state from MainActivity.mEventIds.
            collectImage.setOnClickListener { v ->
                if (!DeviceUtils.isFastDoubleClick()) {
                    needLoginJump(mContext, object : NeedLoginListener {
                        override fun callBack() {
                            BehaviorRequest.dynamicCollect("" + item.id)
                            UserConstans.collectSaveId(item.id)
                            collectType(collectImage, "" + item.id)
                        }
                    })
                }
            }
            // A null esId becomes the string "null" here. The icon is then shown unselected.
            val esId = "" + item.esId

            // The null check sets the unselected state directly instead of parsing the string
            // built above.
            if (item.esId != null) attentionType(attentionImage, esId) else attentionImage.isSelected = false
            attentionImage.setOnClickListener { v ->
                if (item.esId != null && !DeviceUtils.isFastDoubleClick()) {
                    needLoginJump(mContext, object : NeedLoginListener {
                        override fun callBack() {
                            BehaviorRequest.attentionCompany(attentionImage, "" + item.esId)
                            val esId = item.esId
                            UserConstans.saveOrRemove(esId!!.toInt())
                            attentionType(attentionImage, "" + item.esId)
                        }
                    })
                }
            }
            // Tapping the company block, unless it was a fast double tap, requests company details
            // by name and infoId.
            companyLayout.setOnClickListener { v ->
                if (!DeviceUtils.isFastDoubleClick()) {
                    BehaviorRequest.requestCompanyDetail(
                        mContext,
                        item.companyName,
                        item.infoId
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
