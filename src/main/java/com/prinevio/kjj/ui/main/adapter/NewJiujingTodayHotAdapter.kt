/*
 * Binds each hot-company dynamic into one list row: a company logo or short-name badge, a stock
 * label, tag chips, the dynamic's sentence text, its publish time, and collect, attention and
 * monitor icons. convert does all the binding for an item. Text longer than three lines is
 * shortened later by a global layout listener. That pending listener is kept in layoutListeners,
 * keyed by the recycled TextView, so that a rebind can cancel it. The clickable "...更多" tail calls
 * seeMoreDetail, which picks one of two detail screens by sentenceType.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.content.Intent
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.dp2px
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.home.NewSentenceIncreaseDetailActivity
import com.prinevio.kjj.ui.home.SentenceDetailsDialogActivity
import com.prinevio.kjj.ui.home.adapter.MarkerAdapter
import com.prinevio.kjj.ui.home.bean.CompanyTypeBean
import com.prinevio.kjj.ui.home.bean.MainHotCompanyBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.ImgUtil
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.utils.monitorType
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.statementTool.DynamicSentenceSpanTool
import com.prinevio.kjj.utils.statementTool.DynamicStatementJumpTool
import com.prinevio.kjj.views.TextViewBorder

import java.util.HashMap

/**
 * mContext is used to build adapters, load images, resolve colours and start activities, while the
 * dp conversions use the base adapter's own context property.
 */
class NewJiujingTodayHotAdapter(var mContext: Context) : BaseQuickAdapter<MainHotCompanyBean, BaseViewHolder>(R.layout.jiujing_todayhot_item_new, null) {
    private var type = 0
    /**
     * Holds the layout listener still waiting on each content TextView. A recycled view could
     * otherwise cut the new item's text using a listener created for an earlier item. An entry
     * stays here after its listener has fired and is replaced on the next bind.
     */
    private val layoutListeners = HashMap<TextView, ViewTreeObserver.OnGlobalLayoutListener>()

    /**
     * The icon is selected only when the user is logged in and esId, parsed with toInt, is in
     * MainActivity.mEsIds. A non-numeric string throws here, and convert's catch absorbs it.
     */
    private fun attentionType(tv_attetion: ImageView, esId: String) {
        if (UserConstans.isLogin() && MainActivity.mEsIds.contains(esId.toInt())) {
            tv_attetion.isSelected = true
        } else {
            tv_attetion.isSelected = false
        }

    }


    /**
     * Same rule as attentionType, but the dynamic id is looked up in MainActivity.mEventIds. The
     * click handler in convert calls this again after saving, to redraw the icon.
     */
    private fun collectType(iv_collect: ImageView, eventId: String) {
        if (UserConstans.isLogin() && MainActivity.mEventIds.contains(eventId.toInt())) {
            iv_collect.isSelected = true
        } else {
            iv_collect.isSelected = false
        }
    }

    fun setType(types: Int) {
        type = types
    }

    private fun refreshText(
        tv_jj_name1: TextView,
        tv_jj_name2: TextView,
        tv_jj_name3: TextView,
        tv_jj_name4: TextView
    ) {
        tv_jj_name1.visibility = View.INVISIBLE
        tv_jj_name2.visibility = View.INVISIBLE
        tv_jj_name3.visibility = View.INVISIBLE
        tv_jj_name4.visibility = View.INVISIBLE
    }

    /**
     * These ids make taps on the three icons reach the child-click callback a host registers on
     * the adapter.
     */
    init {
        addChildClickViewIds(R.id.iv_collect)
        addChildClickViewIds(R.id.iv_attention)
        addChildClickViewIds(R.id.iv_monitor)
    }

    override fun convert(helper: BaseViewHolder, item: MainHotCompanyBean) {

        try {
            val llItem = helper.getView<LinearLayout>(R.id.ll_item)
            val iv_logo = helper.getView<ImageView>(R.id.iv_logo)
            val tv_shortName = helper.getView<TextView>(R.id.tv_shortName)
            val tv_stockCode = helper.getView<TextView>(R.id.tv_stockCode)
            val tv_peopleName = helper.getView<TextView>(R.id.tv_peopleName)
            val tv_peopleTag = helper.getView<TextView>(R.id.tv_peopleTag)
            val tv_peopleBg = helper.getView<TextViewBorder>(R.id.tv_peopleBg)
            val tv_content = helper.getView<TextView>(R.id.tv_content)
            val tv_text = helper.getView<TextView>(R.id.tv_text)
            val tv_time = helper.getView<TextView>(R.id.tv_time)
            val rv_market = helper.getView<RecyclerView>(R.id.rv_market)
            val tv_starStatus = helper.getView<TextView>(R.id.tv_starStatus)
            val tv_dingzeng = helper.getView<TextView>(R.id.tv_dingzeng)
            val ll_tenHolder = helper.getView<LinearLayout>(R.id.ll_tenHolder)
            val tv_tenTitle = helper.getView<TextView>(R.id.tv_tenTitle)
            val tv_starDesc = helper.getView<TextView>(R.id.tv_starDesc)
            val tv_seeTenMore = helper.getView<TextView>(R.id.tv_seeTenMore)
            val iv_collect = helper.getView<ImageView>(R.id.iv_collect)
            val iv_attention = helper.getView<ImageView>(R.id.iv_attention)
            val iv_monitor = helper.getView<ImageView>(R.id.iv_monitor)

            // The cast assumes ll_item is the row's root view inside the RecyclerView. Any other
            // parent's params would throw and end binding through the catch.
            val itemLayoutParams = llItem.layoutParams as RecyclerView.LayoutParams

            // Only the first row gets a left margin, and every row gets a right margin. So with
            // 10dp, rows sit 10dp apart and the list starts 10dp from its edge.
            if (helper.layoutPosition == 0) {
                itemLayoutParams.setMargins(dp2px(context, 10f), 0, dp2px(context, 10f), 0)
            } else {
                itemLayoutParams.setMargins(0, 0, dp2px(context, 10f), 0)
            }

            // For name "A" and descr "B" the text is "A (B)", but the view is then hidden.
            item.poeple?.let {
                var content = ""
                content = it.name + " (" + it.descr + ")"
                tv_peopleName.text = content
                tv_peopleName.visibility = View.GONE
            }
            tv_starDesc.text=item.dynamicDesc

            item.company?.let {
                // A fresh MarkerAdapter is made on every bind. When there are no tags the adapter
                // is cleared, so a recycled row shows no stale chips.
                if (it.typesArr != null && it.typesArr!!.size > 0) {
                    val markerAdapter1: BaseQuickAdapter<CompanyTypeBean, BaseViewHolder> =
                        MarkerAdapter(mContext)
                    rv_market.adapter = markerAdapter1
                    markerAdapter1.setList(it.typesArr!!)
                } else {
                    rv_market.adapter = null
                }
                // With a logo, the badge text is the short name, or else the company name, cut to
                // its first 4 characters (e.g. "ABCDEFG" becomes "ABCD"). It is passed to ImgUtil
                // together with tv_shortName. Without a logo, a short name is shown whole and only
                // the company name fallback is cut.
                var shortNameStr = ""
                if (!TextUtils.isEmpty(it.logo)) {
                    iv_logo.visibility = View.VISIBLE
                    tv_shortName.visibility = View.GONE
                    if (!TextUtils.isEmpty(it.shortName)) {
                        shortNameStr = it.shortName
                        if (shortNameStr.length > 4) shortNameStr = shortNameStr.substring(0, 4)
                    } else if (!TextUtils.isEmpty(it.companyName)) {
                        shortNameStr = it.companyName
                        if (shortNameStr.length > 4) shortNameStr = shortNameStr.substring(0, 4)
                    }
                    ImgUtil.loadImageAndTextview(
                        mContext,
                        it.logo,
                        iv_logo,
                        tv_shortName,
                        shortNameStr,
                        13,
                        1
                    )
                } else {
                    iv_logo.visibility = View.GONE
                    tv_shortName.visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(it.shortName)) {
                        shortNameStr = it.shortName
                        TextViewUtil.setTextBackColor1(tv_shortName, shortNameStr, 13)
                    } else {
                        shortNameStr = it.companyName
                        if (shortNameStr.length > 4) shortNameStr = shortNameStr.substring(0, 4)
                        TextViewUtil.setTextBackColor1(tv_shortName, shortNameStr, 13)

                    }
                }

                // The label reads like "stockName(code)" when a stock code exists; otherwise it is
                // just the company name.
                if (!TextUtils.isEmpty(it.stockCode)) {
                    val stockcode = it.stockCode
                    tv_stockCode.text = it.stockName + "(" + stockcode + ")"
                } else {
                    tv_stockCode.text = it.companyName
                }
            }




            // Removes the listener left by this view's previous bind before a new one may be
            // added.
            layoutListeners.remove(tv_content)?.let {
                tv_content.getViewTreeObserver().removeOnGlobalLayoutListener(it)
            }
            // LinkMovementMethod is needed so the ClickableSpans in the sentence, and the later
            // "more" span, react to taps.
            item.dynamic?.let {
                //句子
                val dynamicSpan = DynamicSentenceSpanTool.sentenceSpanStringAndClickSet(mContext,it)
                tv_content.text = dynamicSpan
                tv_content.movementMethod = LinkMovementMethod.getInstance()

                LogUtil.d("lastLine刷新了  1")
                val layoutListener = object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener removes itself first, so the cut runs once per bind even
                        // though layout passes repeat.
                        tv_content.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                        val layout = tv_content.layout
                        val lineCount = layout.lineCount
                        // Text is cut only when the laid-out text has a fourth line (index 3).
                        // getLineStart(3) is the character offset where that line begins.
                        if (lineCount > 3) {
                            LogUtil.d("lastLine " + lineCount)
                            val startLine3 = layout.getLineStart(3)
                            val endLine3 = layout.getLineEnd(3)
                            val endLastLine = layout.getLineEnd(layout.lineCount - 1)
                            val clickfull=object : ClickableSpan() {
                                override fun onClick(widget: View) {

                                    seeMoreDetail(item)
                                }

                                // Draws the tail in color_378EE1 without an underline.
                                override fun updateDrawState(ds: TextPaint) {
                                    super.updateDrawState(ds)
                                    ds.color = ContextCompat.getColor(mContext, R.color.color_378EE1)
                                    ds.isUnderlineText = false
                                }

                            }
                            // 超过三行时从第四行前截断，末尾换成可点击的“...更多”

                            val cutStart = maxOf(0, startLine3 - 5)
                            // "...更多" is 5 characters and starts 5 before the fourth line, so the
                            // shortened text ends exactly where line four began. For example, if
                            // line four starts at offset 60, everything from 55 to the end is
                            // replaced, the text becomes 60 long, and the span covers 55–60.
                            // cutStart is kept at 0 or above for very short lines.
                            dynamicSpan.replace(
                                cutStart,
                                endLastLine,
                                "...更多",
                            )
                            dynamicSpan.setSpan(
                                clickfull,
                                cutStart,
                                cutStart + 5,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )

                            // The text is assigned again so the TextView lays out and shows the
                            // shortened span.
                            tv_content.text = dynamicSpan
                            tv_content.movementMethod = LinkMovementMethod.getInstance()
                        }
                    }
                }
                // The listener is stored before being registered, so the next bind of this view
                // can find and remove it.
                layoutListeners[tv_content] = layoutListener
                tv_content.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener)
            }





            // An empty publish time clears tv_time.
            if (!TextUtils.isEmpty(item.dynamic.publishTime)) {
                // These lines dereference item.dynamic and item.company directly, unlike the let
                // blocks above. A null there stops the rest of the binding, and the catch absorbs
                // it.
                val publicTimeStr = DateUtil.timeToNewType(item.dynamic.publishTime)
                tv_time.text = publicTimeStr
            } else {
                tv_time.text = ""
            }

            // Icon states are recomputed on every bind, because recycled views keep the previous
            // item's selection.
            collectType(iv_collect, item.dynamic.id.toString())
            attentionType(iv_attention, item.company.esId.toString())

            // A View holds one OnClickListener, so this one replaces any earlier click listener on
            // iv_collect.
            iv_collect.setOnClickListener(View.OnClickListener {
                // The collect action is handed to needLoginJump, guarded against fast double taps.
                // Its callback sends the collect request, records the id through UserConstans, and
                // then redraws the icon from mEventIds.
                if (!DeviceUtils.isFastDoubleClick()) {
                    needLoginJump(mContext, object : NeedLoginListener {
                        override fun callBack() {
                            BehaviorRequest.dynamicCollect(
                                item.dynamic.id.toString()
                            )
                            UserConstans.collectSaveId(item.dynamic.id)
                            collectType(iv_collect, item.dynamic.id.toString())
                        }
                    }
                    )
                }

            })

            monitorType(iv_monitor,item.company.esId.toString(),1)

            // A row tap opens company details through BehaviorRequest, using the company name and
            // infoId.
            llItem.setOnClickListener(View.OnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {

                    BehaviorRequest.requestCompanyDetail(mContext,item.company.companyName,item.company.infoId);
                }
            })
            // A tap on the text body outside a span opens the main-body detail for this dynamic.
            tv_content.setOnClickListener(View.OnClickListener {
                DynamicStatementJumpTool.jumpMainbodyDetailWithDynamic(mContext,item.dynamic)
            })

        } catch (e: java.lang.Exception) {
            // Failures are only printed, so a row may be left partly bound with values from its
            // previous item.
            e.printStackTrace()
        }


    }


    /**
     * Because && binds tighter than ||, the dialog activity opens when sentenceType is null or is
     * none of 2, 3, 4, 5 or 6; it receives the whole bean as JSON. Types 2 to 6 open
     * NewSentenceIncreaseDetailActivity with only the dynamicId. For example, type 7 opens the
     * dialog and type 4 opens the increase detail.
     */
    private fun seeMoreDetail(bean: MainHotCompanyBean) {
        val map = HashMap<String, String>()
        map["eventId"] = bean.dynamic.eventId.toString()

        if (bean.dynamic.sentenceType==null || bean.dynamic.sentenceType != 4 && bean.dynamic.sentenceType != 5 && bean.dynamic.sentenceType != 6 && bean.dynamic.sentenceType != 2 && bean.dynamic.sentenceType != 3) {
            val intent = Intent(mContext, SentenceDetailsDialogActivity::class.java)
            intent.putExtra("sentence_detail", JsonUtils.serialize(bean))
            mContext.startActivity(intent)
        } else {
            val intent = Intent(mContext, NewSentenceIncreaseDetailActivity::class.java)
            intent.putExtra("dynamicId", bean.dynamic.dynamicId.toString())
            mContext.startActivity(intent)
        }
    }

}
