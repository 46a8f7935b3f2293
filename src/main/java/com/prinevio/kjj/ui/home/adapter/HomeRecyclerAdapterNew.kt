/*
 * Renders a mixed home feed with two row types. A type 1 row is a date header with its dashes
 * turned into slashes. A type 2 row is a dynamic sentence card built from a
 * CompanyDetailSentenceBean. For cards, convert sets the tag chips, the name, a trend arrow, the
 * related stock line, the spanned sentence, the explanation and the publish time. It also wires
 * clicks: the sentence, name and row open the detail through jump, the chips open a PDF or
 * similar-dynamics screen, and the collect icon goes through a login check. Collect state is read
 * from MainActivity.mEventIds and reapplied on every bind.
 */
package com.prinevio.kjj.ui.home.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.listener.SentencePositionOnClickListener
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.HomeMultiEntity
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.usertwopage.SimilarDynamicActivity
import com.prinevio.kjj.ui.webview.PdfWebActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.statementTool.DynamicSentenceSpanTool
import com.prinevio.kjj.utils.statementTool.DynamicStatementJumpTool
import com.prinevio.kjj.views.CustomClickableTextView
import com.prinevio.kjj.views.ShapeTextView

class HomeRecyclerAdapterNew(
    mContext: Context,
    listener: SentencePositionOnClickListener,
) :
    BaseMultiItemQuickAdapter<HomeMultiEntity, BaseViewHolder>(null) {
    /**
     * Context used to start the PDF and similar screens and passed to the detail jump.
     */
    var mContext: Context
    var listener: SentencePositionOnClickListener
    private val integers: MutableList<Int> = ArrayList()
    private val timeUtils = AppTimeUtils

    init {
        this.mContext = mContext
        this.listener = listener
        // These type values must match the itemType each HomeMultiEntity reports: 1 selects the
        // header layout and 2 selects the card layout.
        addItemType(1, R.layout.item_home_newsletter_time)
        addItemType(2, R.layout.item_jiujing_home_new)

        // Taps on the view with id iv_collect are forwarded to the host's item-child click
        // listener.
        addChildClickViewIds(R.id.iv_collect)

    }

    /**
     * Selects the icon only when a user is logged in and the id is in MainActivity.mEventIds. For
     * example, a logged-in user with 42 in the list and eventId "42" gets a selected icon, while a
     * logged-out user always gets it cleared. eventId must parse as an Int, because toInt throws
     * on anything else.
     */
    private fun collectType(iv_collect: ImageView, eventId: String) {
        if (UserConstans.isLogin() && MainActivity.mEventIds.contains(eventId.toInt())) {
            iv_collect.isSelected = true
        } else {
            iv_collect.isSelected = false
        }
    }

    private fun jump(bean: CompanyDetailSentenceBean) {
        // Rapid repeat taps are dropped so the detail screen does not open twice.
        if (DeviceUtils.isFastDoubleClick()) return
        LogUtil.d("newInstance dynamic " + bean.dynamicId + "id " + bean.id)
        DynamicStatementJumpTool.jumpMainbodyDetailWithDynamic(mContext, bean)
    }

    /**
     * Runs for each row with the holder's view type, and each branch sets every view it uses so
     * recycled holders don't show stale data.
     */
    @SuppressLint("ResourceType")
    override fun convert(helper: BaseViewHolder, item: HomeMultiEntity) {
        when (helper.itemViewType) {

            // Header rows require a non-null stickyHeadName, and this line sits outside the try
            // below, so nothing catches a failure here.
            1 -> helper.setText(R.id.tv_time, item.stickyHeadName!!.replace("-", "/"))

            2 -> {
                val lineBottom = helper.getView<View>(R.id.line_bottom) //底部分割线

                // Only the final adapter position hides the divider, using INVISIBLE so its space
                // is kept. data.size counts headers too, so this applies only when a card is the
                // last row.
                if (helper.layoutPosition == data.size - 1) {
                    lineBottom.visibility = View.INVISIBLE
                } else {
                    lineBottom.visibility = View.VISIBLE
                }
                try {
                    // Card rows require homeSentence. A null value jumps to the catch, and the
                    // rest of this bind is skipped.
                    val bean = item.homeSentence!!
                    val llRoot = helper.getView<LinearLayout>(R.id.ll_root)
                    val tvShortExplainText = helper.getView<TextView>(R.id.tvShortExplainText)
                    helper.getView<ImageView>(R.id.iv_collect)
                    val iv_collect = helper.getView<ImageView>(R.id.iv_dynamic_collect)
                    val ivTrend = helper.getView<ImageView>(R.id.iv_trend)
                    val tvAttentionTag = helper.getView<TextView>(R.id.tv_attention_tag)
                    val tvShortName = helper.getView<TextView>(R.id.tv_short_name)
                    val tvStockName = helper.getView<TextView>(R.id.tv_stock_name)
                    val time = helper.getView<TextView>(R.id.time)
                    val jiujingText = helper.getView<CustomClickableTextView>(R.id.jiujingText)
                    val llLabelLayout = helper.getView<LinearLayout>(R.id.ll_label_layout)
                    val tv_news_light_type = helper.getView<TextView>(R.id.tv_news_light_type)
                    val tv_similar_num = helper.getView<TextView>(R.id.tv_similar_num)
                    val tv_news_type = helper.getView<TextView>(R.id.tv_news_type)
                    val star_text = helper.getView<ShapeTextView>(R.id.star_text)
                    val iv_sim = helper.getView<ImageView>(R.id.iv_sim)
                    star_text.text = "星标"
                    // The similar icon shows only when typesObj exists and has a non-empty name.
                    if (bean.typesObj != null && !TextUtils.isEmpty(
                            bean.typesObj.name
                        )
                    ) {
                        iv_sim.visibility = View.VISIBLE
                    } else {
                        iv_sim.visibility = View.GONE
                    }
                    // The label row shows when any of three tags applies, and then each chip is
                    // tested on its own. For example, movelevel 0, similarStatus 1 and
                    // sentenceType 0 show the row with only the similar chip.
                    if (bean.movelevel > 0 || bean.similarStatus == 1 || bean.sentenceType == 1) {
                        llLabelLayout.visibility = View.VISIBLE
                        if (bean.movelevel > 0) {
                            tv_news_light_type.text = bean.movelevelDescr
                            tv_news_light_type.visibility = View.VISIBLE
                        } else {
                            tv_news_light_type.visibility = View.GONE
                        }
                        if (bean.similarStatus == 1) tv_similar_num.visibility =
                            View.VISIBLE else tv_similar_num.visibility = View.GONE
                        if (bean.sentenceType != 1) tv_news_type.visibility = View.GONE else tv_news_type.visibility =
                            View.VISIBLE
                    } else {
                        llLabelLayout.visibility = View.GONE
                    }
                    // Listeners are reattached on every bind so they capture this row's bean. A
                    // PDF opens only for a non-empty fileUrl, with the sentence used as its title.
                    tv_news_type.setOnClickListener {
                        if (!TextUtils.isEmpty(
                                bean.fileUrl
                            )
                        ) {
                            val intent = Intent(
                                context,
                                PdfWebActivity::class.java
                            )
                            intent.putExtra("title", bean.sentence)
                            intent.putExtra("pdfurl", bean.fileUrl)
                            mContext.startActivity(intent)
                        }
                    }
                    // The id is passed as a string, along with the similar count and the three
                    // move-level fields, under these extra keys.
                    tv_similar_num.setOnClickListener {
                        val intent = Intent(
                            mContext, SimilarDynamicActivity::class.java
                        )
                        intent.putExtra("msgID", bean.id.toString())
                        intent.putExtra("num", bean.similarNum)
                        intent.putExtra("movelevel", bean.movelevel)
                        intent.putExtra("movelevelDescr", bean.movelevelDescr)
                        intent.putExtra("moveDescr", bean.moveDescr)

                        mContext.startActivity(intent)
                    }


                    var tailText = ""
                    // For ids containing "baseListedGpdm", the last six characters go in
                    // parentheses after infoName. For example, "baseListedGpdm123456" gives
                    // "name(123456)". An id of six characters or fewer leaves tailText empty and
                    // shows "name()".
                    if (bean.infoId.contains("baseListedGpdm")) {
                        val s = bean.infoId
                        if (s.length > 6) {
                            tailText = s.substring(s.length - 6, s.length)
                        }
                        tvShortName.text = bean.infoName + "(" + tailText + ")"
                    } else {
                        tvShortName.text = bean.infoName
                    }
                    // The stock line is hidden by default and is shown again only in the info type
                    // 2 branch below.
                    tvStockName.setVisibility(View.GONE)
                    val rulesListArr = arrayOf(69, 70, 71, 72)//基金涨跌幅

                    // Only info type 3 rows with a ruleId in the array show an arrow. A changeNum
                    // above 0 gives the red up icon, and a zero or negative value gives the green
                    // down icon.
                    if (bean.infoType == 3) {//基金需要展示涨跌
                        if (rulesListArr.contains(bean.ruleId)) {
                            ivTrend.visibility = View.VISIBLE
                            if (bean.changeNum > 0) {
                                ivTrend.setImageResource(R.mipmap.ic_fund_red_up)
                            } else {
                                ivTrend.setImageResource(R.mipmap.ic_fund_green_down)
                            }
                        } else {
                            ivTrend.visibility = View.GONE
                        }
                    } else {
                        ivTrend.visibility = View.GONE
                    }

                    // Info type 2 shows "stockName(stockCode)" when a stock code exists, otherwise
                    // the company name. If peopleCompnayObj is null or has no companyName, the
                    // line is empty. peopleType 7 replaces the text with a fixed label.
                    if (bean.infoType == 2) {
                        ivTrend.visibility = View.GONE
                        tvStockName.visibility = View.VISIBLE
                        var stockNameText = ""
                        if (bean.peopleCompnayObj != null && !TextUtils.isEmpty(
                                bean.peopleCompnayObj!!.companyName
                            )
                        ) {
                            val peopleCompnayObj = bean.peopleCompnayObj
                            if (!TextUtils.isEmpty(peopleCompnayObj!!.stockCode)) {
                                val stockCode = peopleCompnayObj.stockCode
                                stockNameText += peopleCompnayObj.stockName + "(" + stockCode + ")"
                            } else {
                                stockNameText += peopleCompnayObj.companyName!!
                            }
                        }
                        if (bean.peopleType == 7) {
                            tvStockName.text = "个人股东"
                        } else {
                            tvStockName.text = stockNameText
                        }
                    }


                    // DynamicSentenceSpanTool supplies both the spanned text and its span click
                    // handling. An empty sentence clears the text and the listener so a recycled
                    // view cannot open the previous row's detail.
                    if (!TextUtils.isEmpty(bean.sentence)) {
                        jiujingText.text = DynamicSentenceSpanTool.sentenceSpanStringAndClickSet(
                            context, bean)
                        //点击跳转公司动态资讯详情
                        jiujingText.setOnClickListener(View.OnClickListener { v1: View? ->
                            jump(bean)
                        })
                    } else {
                        jiujingText.text = ""
                        jiujingText.setOnClickListener(null)
                    }
                    // The explanation line is collapsed with GONE when there is no text, so it
                    // takes no space.
                    if (!TextUtils.isEmpty(bean.explainText)) {
                        tvShortExplainText.text = bean.explainText
                        tvShortExplainText.visibility = View.VISIBLE
                    } else {
                        tvShortExplainText.visibility = View.GONE
                    }

                    tvAttentionTag.text = bean.tagStr
                    var timeType: String
                    // A null publishTime leaves the time text empty.
                    val publishTime = bean.publishTime
                    //发布时间：今天展示时分，今年展示月日时分，往年展示年月日
                    timeType = if (publishTime == null) {
                        ""
                    } else if (publishTime.contains(DateUtil.getTime())) {
                        // The first test looks for the whole DateUtil.getTime() string inside
                        // publishTime. The next test compares only the first four characters of
                        // that string, so a time from earlier this year gets the month-day form.
                        DateUtil.timeToNewType(bean.publishTime, "HH:mm")
                    } else if (bean.publishTime!!.contains(DateUtil.getTime().subSequence(0, 4))) {
                        DateUtil.timeToNewType(bean.publishTime, "MM/dd HH:mm")
                    } else {
                        DateUtil.timeToNewType(bean.publishTime, " yyyy MM/dd")
                    }
                    time.text = timeType


                    // Collect state is recomputed on every bind because the icon view may come
                    // from another row.
                    collectType(iv_collect, bean.id.toString())
                    iv_collect.setOnClickListener {
                        if (DeviceUtils.isFastDoubleClick()) return@setOnClickListener
                        // The collect request, the local save of the id and the icon refresh all
                        // run inside the callback given to needLoginJump. The refresh runs last so
                        // its check sees the id saved just before it.
                        needLoginJump(mContext, object : NeedLoginListener {
                            override fun callBack() {
                                BehaviorRequest.dynamicCollect(bean.id.toString())
                                UserConstans.collectSaveId(bean.id)
                                collectType(iv_collect, bean.id.toString())
                            }
                        })
                    }

                    // Name taps use the same detail jump as sentence taps, including its
                    // double-tap filter.
                    tvShortName.setOnClickListener(View.OnClickListener { v1: View? ->
                        jump(
                            bean
                        )
                    })
                    // A tap anywhere else on the card also opens the detail.
                    llRoot.setOnClickListener(View.OnClickListener { v1: View? ->
                        jump(
                            bean
                        )
                    })
                } catch (e: Exception) {
                    // Binding errors are printed and swallowed, which can leave a card partly
                    // bound with values from its previous row.
                    e.printStackTrace()
                }
            }
        }
    }

}
