/*
 * Binds CompanyDetailSentenceBean items into rows of a BaseQuickAdapter list: title, tag, summary
 * sentence, publish time, fund rise/fall icon or a person's company, an optional strip of detail
 * buttons, and a collect icon. convert() runs for each row; every visibility, text and click
 * listener is set again on each bind so recycled holders do not keep another item's state. Clicks
 * open detail screens through Intents or DynamicStatementJumpTool, and collecting goes through
 * needLoginJump, then BehaviorRequest and UserConstans. Collect state is read from the shared
 * MainActivity.mEventIds set, so any row bound later shows whatever that set holds at that time.
 */
package com.prinevio.kjj.ui.home.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.home.CompanyBrokerAndBankDetailActivity
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.usertwopage.SimilarDynamicActivity
import com.prinevio.kjj.ui.webview.PdfWebActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.StringUtils
import com.prinevio.kjj.utils.statementTool.DynamicSentenceSpanTool
import com.prinevio.kjj.utils.statementTool.DynamicStatementJumpTool
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.views.ShapeTextView

/**
 * @Description: 最新资讯dapter
 */
class JiujingTodayIncreaseAdapter(mContext: Context) :BaseQuickAdapter<CompanyDetailSentenceBean, BaseViewHolder>(R.layout.item_jiujing_today_new, null) {

    /**
     * Kept apart from BaseQuickAdapter's own context; some click paths start activities with this
     * one and others with context.
     */
    var mContext: Context = mContext

    init {
        // Registering child ids lets BaseQuickAdapter pass clicks on these views to its child
        // click listener; the handling itself is set by the adapter's owner.
        addChildClickViewIds(R.id.tv_collect) //收藏
        addChildClickViewIds(R.id.tv_seeTenMore)
    }

    /**
     * 文字标签跳转****点击文字
     */
    private fun TextSpanClick(mlist: List<KeyNameBean>?, span: SpannableStringBuilder) {
        // A null or empty list adds no spans and leaves the builder unchanged.
        if (mlist != null && mlist.size > 0) {
            for (i in mlist.indices) {
                // A null infoName throws here and ends the loop, so names after it get no span.
                val content = mlist[i].infoName!!
                // indexOf finds only the first match, so a name that appears twice in the sentence
                // is clickable only the first time; a name not found (-1) is skipped.
                val startIndex = span.indexOf(content)
                StringUtils.subStringCount(span.toString(), content)
                if (startIndex >= 0) {
                    span.setSpan(object : ClickableSpan() {
                        override fun onClick(view: View) {
                            // Skips the click when DeviceUtils.isFastDoubleClick() reports true,
                            // so quick repeated taps do not open several screens.
                            if (!DeviceUtils.isFastDoubleClick()) {
                                if (mlist[i].infoType == 1) { //公司
                                    BehaviorRequest.requestCompanyDetail(context, mlist[i].infoName, mlist[i].infoId)
                                } else if (mlist[i].infoType == 2) { //人物
                                    BehaviorRequest.requestPeopleDetail(context, mlist[i].infoId)
                                } else if (mlist[i].infoType == 3) { //基金库
                                    // For funds the detail request is sent first, then the infoId
                                    // text picks the screen; an infoId containing baseProduct
                                    // opens nothing, and the first matching substring below wins.
                                    BehaviorRequest.requestFundDetail(mContext, mlist[i].infoId, "")
                                    //私募-基金
                                    if (!mlist[i].infoId!!.contains("baseProduct")) {
                                        if (mlist[i].infoId!!.contains("basePrivetProduct")) {
                                            val intent = Intent(context, SimuProductDetailsActivity::class.java)
                                            intent.putExtra("infoId", mlist[i].infoId)
                                            context.startActivity(intent)
                                        } else if (mlist[i].infoId!!.contains("baseBankProduct")) { //银行
                                            val intent = Intent(context, CompanyBrokerAndBankDetailActivity::class.java)
                                            intent.putExtra("infoId", mlist[i].infoId)
                                            // type 1 and type 2 send bank and broker products to
                                            // the same CompanyBrokerAndBankDetailActivity.
                                            intent.putExtra("type", 1)
                                            context.startActivity(intent)
                                        } else if (mlist[i].infoId!!.contains("baseBrokersProduct")) { //券商理财产品详情
                                            val intent = Intent(context, CompanyBrokerAndBankDetailActivity::class.java)
                                            intent.putExtra("infoId", mlist[i].infoId)
                                            intent.putExtra("type", 2)
                                            context.startActivity(intent)
                                        }
                                    }
                                }
                            }
                        }

                        // Runs on each redraw of the span, giving the name the link color with no
                        // underline.
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = ContextCompat.getColor(context, R.color.color_378EE1) //设置文字颜色
                            ds.isUnderlineText = false //设置下划线 true：有，false：没有
                        }
                    }, startIndex, startIndex + content.length, 33)
                }
            }
        }
    }

    /**
     * 是否收藏
     */
    private fun collectType(iv_collect: ImageView, eventId: String) {
        if (UserConstans.isLogin()) {
            // eventId is parsed as Int, so a non-numeric id throws NumberFormatException; a
            // logged-out user always sees the icon unselected.
            if (MainActivity.mEventIds.contains(eventId.toInt())) {
                iv_collect.isSelected = true
            } else {
                iv_collect.isSelected = false
            }
        } else {
            iv_collect.isSelected = false
        }
    }

    /**
     * 跳转页面
     */
    private fun jump(bean: CompanyDetailSentenceBean) {
        // Both title and row clicks come here, so one debounce check covers both.
        if (!DeviceUtils.isFastDoubleClick()) {
            DynamicStatementJumpTool.jumpMainbodyDetailWithDynamic(mContext, bean)
        }
    }

    @SuppressLint("ResourceType")
    override fun convert(helper: BaseViewHolder, item: CompanyDetailSentenceBean) {
        // Any exception during binding is only printed, so the views not yet set keep whatever
        // state the recycled holder had. A null publishTime leaves the time empty.
        try {
            val ll_root: LinearLayout = helper.getView(R.id.ll_root)
            val iv_collect: ImageView = helper.getView(R.id.tv_collect)
            val iv_log: ImageView = helper.getView(R.id.iv_log)
            val tv_tag: TextView = helper.getView(R.id.tv_tag)
            val tv_title: TextView = helper.getView(R.id.tv_title)
            val tv_time: TextView = helper.getView(R.id.tv_time)
            val iv_over_up: ImageView = helper.getView(R.id.iv_over_up)
            val tv_over: TextView = helper.getView(R.id.tv_over)
            val line_bottom: View = helper.getView(R.id.line_bottom)
            val tv_wanzheng: TextView = helper.getView(R.id.tv_wanzheng)

            val linear_similarList: LinearLayout = helper.getView(R.id.linear_similarList)
            val tv_biangengxingzhi: TextView = helper.getView(R.id.tv_biangengxingzhi)
            val tv_check_similarList: TextView = helper.getView(R.id.tv_check_similarList)
            val tv_check_pdf: TextView = helper.getView(R.id.tv_check_pdf)
            val tv_similar: ShapeTextView = helper.getView(R.id.tv_similar)
            val iv_similar: ImageView = helper.getView(R.id.iv_similar)
            // Only the last item hides its divider; INVISIBLE keeps the space so the row height
            // matches the others.
            if (helper.layoutPosition == data.size - 1) {
                line_bottom.visibility = View.INVISIBLE
            } else {
                line_bottom.visibility = View.VISIBLE
            }
            // The similar icon shows only when typesObj exists and has a non-empty name.
            if (item.typesObj != null && !TextUtils.isEmpty(item.typesObj.name)) {
                iv_similar.visibility = View.VISIBLE
            } else {
                iv_similar.visibility = View.GONE
            }
            //动态详情
            if (item.movelevel > 0 || item.similarStatus == 1 || item.sentenceType == 1) {
                // The strip shows if any one of movelevel > 0, similarStatus == 1 or sentenceType
                // == 1 holds, and each child inside it is then toggled by its own condition. For
                // example, movelevel 0, similarStatus 1, sentenceType 0 shows only tv_check_pdf.
                linear_similarList.visibility = View.VISIBLE
                if (item.movelevel > 0) {
                    tv_biangengxingzhi.text = item.movelevelDescr
                    tv_biangengxingzhi.visibility = View.VISIBLE
                } else {
                    tv_biangengxingzhi.visibility = View.GONE
                }
                if (item.similarStatus == 1) {
                    tv_check_pdf.visibility = View.VISIBLE
                } else {
                    tv_check_pdf.visibility = View.GONE
                }
                if (item.sentenceType == 1) {
                    tv_check_similarList.visibility = View.VISIBLE
                } else {
                    tv_check_similarList.visibility = View.GONE
                }
            } else {
                linear_similarList.visibility = View.GONE
            }
            // This button is visible for sentenceType 1 and opens PdfWebActivity with fileUrl;
            // when fileUrl is empty the tap does nothing.
            tv_check_similarList.setOnClickListener {
                if (!TextUtils.isEmpty(item.fileUrl)) {
                    val intent = Intent(context, PdfWebActivity::class.java)
                    intent.putExtra("title", item.sentence)
                    intent.putExtra("pdfurl", item.fileUrl)
                    mContext.startActivity(intent)
                }
            }
            // This button is visible for similarStatus 1 and opens SimilarDynamicActivity with the
            // item id as text plus the similar count and move-level fields.
            tv_check_pdf.setOnClickListener {
                val intent = Intent(mContext, SimilarDynamicActivity::class.java)
                intent.putExtra("msgID", item.id.toString() + "")
                intent.putExtra("num", item.similarNum)
                intent.putExtra("movelevel", item.movelevel)
                intent.putExtra("movelevelDescr", item.movelevelDescr)
                intent.putExtra("moveDescr", item.moveDescr)
                mContext.startActivity(intent)
            }
            // Only infoType 3 rows with one of these rule ids get the arrow icon.
            val codes = arrayOf(69, 70, 71, 72)  //显示涨跌图标的规则id
            if (item.infoType == 3) {
                tv_over.visibility = View.GONE
                if (codes.contains(item.ruleId)) {
                    iv_over_up.visibility = View.VISIBLE
                    // A positive changeNum shows the red up icon; zero or negative shows the green
                    // down icon.
                    if (item.changeNum > 0) iv_over_up.setImageResource(R.mipmap.ic_fund_red_up) else iv_over_up.setImageResource(R.mipmap.ic_fund_green_down)
                } else {
                    iv_over_up.visibility = View.GONE
                }
            } else if (item.infoType == 2) {
                iv_over_up.visibility = View.GONE
                tv_over.visibility = View.VISIBLE
                if (item.peopleCompnayObj != null && !TextUtils.isEmpty(item.peopleCompnayObj!!.companyName)) {
                    // With a stock code the text is name plus code, e.g. stockName "ABC" and
                    // stockCode "600001" give "ABC 600001"; without one, companyName is shown.
                    tv_over.text = if (!TextUtils.isEmpty(item.peopleCompnayObj!!.stockCode)) item.peopleCompnayObj!!.stockName + " " + item.peopleCompnayObj!!.stockCode else item.peopleCompnayObj!!.companyName
                } else {
                    tv_over.text = ""
                }
            } else {
                tv_over.visibility = View.GONE
                iv_over_up.visibility = View.GONE
            }
            //获取标签
            tv_tag.text = item.tagStr
            //公司名称
            if (item.infoId.contains("baseListedGpdm")) {
                var stockCode = ""
                // The last six characters are taken as the code, e.g. an infoId ending in 600001
                // gives "Name(600001)"; an infoId of six characters or fewer leaves empty
                // parentheses, "Name()".
                if (item.infoId.length > 6) {
                    stockCode = item.infoId.substring(item.infoId.length - 6, item.infoId.length)
                }
                tv_title.text = item.infoName + "(" + stockCode + ")"
            } else {
                tv_title.text = item.infoName
            }
            //摘要
            if (!TextUtils.isEmpty(item.sentence)) {
                tv_time.text = DynamicSentenceSpanTool.sentenceSpanStringAndClickSet(context, item)
                // ClickableSpans inside the spannable only receive taps when the TextView uses
                // LinkMovementMethod.
                tv_time.movementMethod = LinkMovementMethod.getInstance()
            } else {
                // Clearing the text stops a recycled holder from showing the previous item's
                // sentence.
                tv_time.text = ""
            }
            //时间
            tv_wanzheng.text = if (item.publishTime == null) "" else (if (item.publishTime!!.contains(DateUtil.getTime())) DateUtil.timeToNewType(item.publishTime, "HH:mm") else if (item.publishTime!!.contains(DateUtil.getTime().subSequence(0, 4))) DateUtil.timeToNewType(item.publishTime, "MM/dd HH:mm") else DateUtil.timeToNewType(item.publishTime, " yyyy MM/dd"))
            //收藏
            collectType(iv_log, item.id.toString())
            iv_log.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {
                    // The collect request, the saved id and the icon refresh all happen only
                    // inside the callBack given to needLoginJump.
                    needLoginJump(mContext, object : NeedLoginListener {
                        override fun callBack() {
                            BehaviorRequest.dynamicCollect(item.id.toString())
                            UserConstans.collectSaveId(item.id)
                            // Runs after collectSaveId, so the icon is refreshed from
                            // MainActivity.mEventIds as it stands after that call.
                            collectType(iv_log, item.id.toString())
                        }
                    })
                }
            }
            tv_title.setOnClickListener { jump(item) }
            // Title and whole row lead to the same jump, so a tap on either opens the same detail
            // screen.
            ll_root.setOnClickListener { jump(item) }
        } catch (e: Exception) {
            // The exception is only printed; views not yet set in this bind keep the recycled
            // holder's old state.
            e.printStackTrace()
        }
    }

    /**
     * Only a seven-character "#RRGGBB" string is parsed, e.g. "#378EE1" gives that color, while
     * null, empty, "#FFF" or "#80378EE1" all fall back to defaultColor.
     */
    fun strToHextColor(color: String?, defaultColor: String): Int {
        return if (TextUtils.isEmpty(color)) {
            // defaultColor goes through Color.parseColor too, which throws
            // IllegalArgumentException if it is not a color string it can parse.
            Color.parseColor(defaultColor)
        } else if (color!!.length == 7 && color.startsWith("#")) {
            Color.parseColor(color)
        } else {
            Color.parseColor(defaultColor)
        }
    }
}
