/*
 * Binds each CompanyDetailSentenceBean into an item_jiujing_ai_notice row. convert sets the
 * visibility of the divider, PDF icon, risk labels, trend arrow and person line from the bean's
 * fields, and formats the name, sentence and publish time. It also wires listeners that open the
 * PDF, similar-dynamic and detail screens or toggle the collect icon. Row and company-name clicks
 * go through jump, which picks a view type before calling BehaviorRequest. collectType reads the
 * login state and MainActivity.mEventIds, both at bind time and again after a collect click.
 */
package com.prinevio.kjj.ui.home.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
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
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.statementTool.DynamicSentenceSpanTool
import com.prinevio.kjj.utils.statementTool.DynamicStatementJumpTool

/**
 * The adapter is created with no data. mContext starts activities from several listeners, while
 * other calls use the base adapter's own context property.
 */
class JiujingTodayIncreaseAdapter1(var mContext: Context) :
    BaseQuickAdapter<CompanyDetailSentenceBean, BaseViewHolder>(
        R.layout.item_jiujing_ai_notice,
        null
    ) {

    init {
        // Registers two child view ids, so the base adapter forwards their clicks to whatever
        // child click listener the owner sets on this adapter.
        this.addChildClickViewIds(2131362440)
        this.addChildClickViewIds(R.id.tv_seeTenMore)
    }

    /**
     * Makes each keyword in mlist clickable inside span. The text is searched for the keyword's
     * infoName, and the matched range is colored and routed by the keyword's infoType. A null or
     * empty list leaves span unchanged.
     */
    private fun TextSpanClick(mlist: MutableList<KeyNameBean>?,span: SpannableStringBuilder ) {
        if (mlist!=null &&mlist.size>0) {
            for(i in 0..mlist.count() - 1){
                val key = mlist[i].infoName
                // indexOf returns only the first occurrence, so later repeats of the same name
                // stay plain text. A null infoName throws here.
                val start = span.indexOf(key!!)
                val keyCount = StringUtils.subStringCount(span.toString(),key)
                if (start >= 0) {

                    span.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            if (!DeviceUtils.isFastDoubleClick()) {
                                // infoType 1 opens company detail, 2 opens person detail and 3
                                // opens a product page. Any other type, or a null one, does
                                // nothing on click.
                                if (mlist[i].infoType != null && mlist[i].infoType==1) {
                                    BehaviorRequest.requestCompanyDetail(
                                        context,
                                     mlist[i].infoName,
                                        mlist[i].infoId
                                        )
                                } else if (mlist[i].infoType != null && mlist[i].infoType==2) {
                                    BehaviorRequest.requestPeopleDetail(
                                        context,
                                        mlist[i].infoId
                                    )
                                } else if (mlist[i].infoType != null && mlist[i].infoType==3) {
                                    // For products, the screen is chosen by a marker substring in
                                    // infoId. baseProduct goes to fund detail and
                                    // basePrivetProduct to SimuProductDetailsActivity.
                                    // baseBankProduct and baseBrokersProduct both open
                                    // CompanyBrokerAndBankDetailActivity, with type 1 and 2
                                    // respectively.
                                    if (mlist[i].infoId!!.contains("baseProduct")) {
                                        BehaviorRequest.requestFundDetail(
                                            context,
                                            mlist[i].infoId,
                                            ""
                                        )
                                    } else if (mlist[i].infoId!!.contains("basePrivetProduct")) {
                                        context.startActivity(
                                            Intent(
                                                context,
                                                SimuProductDetailsActivity::class.java
                                            )
                                                .putExtra("infoId", mlist[i].infoId)
                                        )
                                    } else if (mlist[i].infoId!!.contains("baseBankProduct")) {
                                        context.startActivity(
                                            Intent(
                                              context,
                                                CompanyBrokerAndBankDetailActivity::class.java
                                            )
                                                .putExtra("infoId", mlist[i].infoId)
                                                .putExtra("type", 1)

                                        )
                                    } else if (mlist[i].infoId!!.contains("baseBrokersProduct")) {
                                        context.startActivity(
                                            Intent(
                                               context,
                                                CompanyBrokerAndBankDetailActivity::class.java
                                            )
                                                .putExtra("infoId", mlist[i].infoId)
                                                .putExtra("type", 2)

                                        )
                                    }
                                }
                            }
                        }

                        // Replaces the default link look: keywords are drawn in color_378EE1
                        // without an underline.
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = ContextCompat.getColor(context, R.color.color_378EE1);
                            ds.isUnderlineText = false
                        }

                    }, start, start + key.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }

    @SuppressLint("ResourceType")
    override fun convert(helper: BaseViewHolder, item: CompanyDetailSentenceBean) {
        try {
            var ll_view = helper.getView<LinearLayout>(R.id.ll_view)
            var cb_collect = helper.getView<ImageView>(R.id.cb_collect)
            var tv_company = helper.getView<TextView>(R.id.tv_name)
            var tv_title = helper.getView<TextView>(R.id.tv_title)
            var web_content = helper.getView<TextView>(R.id.web_content)
            var iv_bigturnarrow = helper.getView<ImageView>(R.id.iv_bigturnarrow)
            var tv_peopleInfo = helper.getView<TextView>(R.id.tv_peopleInfo)
            var line_bottom = helper.getView<View>(R.id.line_bottom)
            var tv_time = helper.getView<TextView>(R.id.tv_time)
            var ll_risklabel = helper.getView<LinearLayout>(R.id.ll_risklabel)
            var tv_title1 = helper.getView<TextView>(R.id.tv_title1)
            var tv_similar = helper.getView<TextView>(R.id.tv_similar)
            var tv_viewpdf = helper.getView<TextView>(R.id.tv_viewpdf)
            var iv_pdf = helper.getView<ImageView>(R.id.iv_pdf)
            // Hides the divider under the last item only. INVISIBLE keeps its space, so row
            // heights stay equal.
            if (helper.layoutPosition == data.size - 1) {
                line_bottom.visibility = View.INVISIBLE
            } else {
                line_bottom.visibility = View.VISIBLE
            }
            if (item?.typesObj != null
                && !TextUtils.isEmpty(item?.typesObj?.name)
            ) {
                iv_pdf.visibility = View.VISIBLE
            } else {
                iv_pdf.visibility = View.GONE
            }
            // The risk-label bar is shown if any of its three labels applies. Each label is then
            // toggled on its own, so a recycled row never keeps a label from an earlier item.
            if (item.movelevel > 0 || item.similarStatus == 1
                || item.sentenceType == 1
            ) {
                ll_risklabel.visibility = View.VISIBLE
                if (item.movelevel > 0) {
                    tv_title1.text = item.movelevelDescr
                    tv_title1.visibility = View.VISIBLE
                } else {
                    tv_title1.visibility = View.GONE
                }
                if (item.similarStatus == 1) {
                    tv_similar.visibility = View.VISIBLE
                } else {
                    tv_similar.visibility = View.GONE
                }
                if (item.sentenceType == 1) {
                    tv_viewpdf.visibility = View.VISIBLE
                } else {
                    tv_viewpdf.visibility = View.GONE
                }
            } else {
                ll_risklabel.visibility = View.GONE
            }
            // Listeners are set again on every bind so that a recycled view captures the current
            // item. The PDF link does nothing when fileUrl is empty.
            tv_viewpdf.setOnClickListener {
                if (!TextUtils.isEmpty(item.fileUrl)) {
                    mContext.startActivity(
                        Intent(
                            context,
                            PdfWebActivity::class.java
                        ).putExtra("title", item.sentence)
                            .putExtra("pdfurl", item.fileUrl)
                    )
                }
            }
            tv_similar.setOnClickListener {
                mContext.startActivity(
                    Intent(
                        mContext,
                        SimilarDynamicActivity::class.java
                    )
                        .putExtra("msgID", item.id.toString() + "")
                        .putExtra("num", item.similarNum)
                        .putExtra("movelevel", item.movelevel)
                        .putExtra("movelevelDescr", item.movelevelDescr)
                        .putExtra("moveDescr", item.moveDescr)

                )
            }


            val arr =
                arrayOf(69, 70, 71, 72) //显示涨跌箭头的规则id
            if (item.infoType != null && item.infoType == 3) {
                tv_peopleInfo.visibility = View.GONE
                // The arrow is shown only for product items whose ruleId is one of the four
                // listed. A changeNum of exactly 0.0 falls into the else branch and shows the
                // green down arrow.
                if (arr.contains(item.ruleId)) {
                    iv_bigturnarrow.visibility = View.VISIBLE
                    if (item.changeNum > 0.0) {
                        iv_bigturnarrow.setImageResource(R.mipmap.ic_fund_red_up)
                    } else {
                        iv_bigturnarrow.setImageResource(R.mipmap.ic_fund_green_down)
                    }
                } else {
                    iv_bigturnarrow.visibility = View.GONE
                }
            } else if (item.infoType != null && item.infoType == 2) {
                iv_bigturnarrow.visibility = View.GONE
                tv_peopleInfo.visibility = View.VISIBLE
                // When there is no company name, tv_peopleInfo is cleared. Otherwise it shows
                // "stockName stockCode", or just the company name if there is no stock code.
                if (item.peopleCompnayObj != null && !TextUtils.isEmpty(item.peopleCompnayObj!!.companyName)) {
                    val companyStockInfo: String =
                        if (!TextUtils.isEmpty(item.peopleCompnayObj!!.stockCode)) {
                            item.peopleCompnayObj!!.stockName + " " + item.peopleCompnayObj!!.stockCode
                        } else {
                            item.peopleCompnayObj!!.companyName.toString()
                        }
                    tv_peopleInfo.text = companyStockInfo
                } else {
                    tv_peopleInfo.text = ""
                }

            } else {
                tv_peopleInfo.visibility = View.GONE
                iv_bigturnarrow.visibility = View.GONE
            }
            tv_title.setText(item.tagStr)
            // For listed-stock ids the last six characters are shown in brackets, e.g. infoId
            // "baseListedGpdm600000" gives "name(600000)". An id of six characters or fewer leaves
            // gpdm empty, giving "name()".
            if (item.infoId != null && item.infoId!!.contains("baseListedGpdm")) {
                var gpdm = ""
                if (item.infoId.length > 6) gpdm = item.infoId.substring(
                    item.infoId.length - 6,
                    item.infoId.length
                )
                tv_company.setText(item.infoName + "(" + gpdm + ")") //股票原代码
            } else {
                tv_company.setText(item.infoName)
            }


            if (!TextUtils.isEmpty(item.sentence)) {
                // LinkMovementMethod is what lets the clickable spans built by
                // DynamicSentenceSpanTool receive taps. Without it the spans would render but not
                // respond.
                web_content.text = DynamicSentenceSpanTool.sentenceSpanStringAndClickSet(context,item)
                web_content.movementMethod = LinkMovementMethod.getInstance()
            } else {
                web_content.text = ""
            }

            // publishTime is matched by substring: first against the full DateUtil.getTime()
            // value, then against its first four characters, anywhere in the string. A null
            // publishTime shows no time.
            val time: String =
                if (item.publishTime == null) {
                    ""
                } else if (item.publishTime!!.contains(DateUtil.getTime())
                ) { //今天
                    // Today's items show only the clock time, e.g. "14:30". Items from the current
                    // year add month and day, e.g. "03/05 14:30".
                    DateUtil.timeToNewType(item.publishTime, "HH:mm")
                } else if (item.publishTime!!.contains(DateUtil.getTime().subSequence(0, 4))) { //今年
                    DateUtil.timeToNewType(item.publishTime, "MM/dd HH:mm")
                } else { //往年
                    // Older items show year and date with no clock time. The pattern starts with a
                    // space, so the text starts with one too.
                    DateUtil.timeToNewType(item.publishTime, " yyyy MM/dd")
                }
            tv_time.setText(time)

            // Sets the collect icon's selected state from the current login and collect state
            // before any click.
            collectType(cb_collect, item.id.toString() + "")
            cb_collect.setOnClickListener(View.OnClickListener {
                if (DeviceUtils.isFastDoubleClick()) {
                    return@OnClickListener
                }
                // needLoginJump runs callBack once login is satisfied. The callback sends the
                // collect request, saves the id, then re-reads the state through collectType so
                // the icon matches the updated id set.
                needLoginJump(mContext, object : NeedLoginListener {
                    override fun callBack() {
                        BehaviorRequest.dynamicCollect(item.id.toString() + "")
                        UserConstans.collectSaveId( item!!.id)
                        collectType(cb_collect, item.id.toString() + "")
                    }
                })
            })
            tv_company.setOnClickListener(View.OnClickListener { jump(item) })
            ll_view.setOnClickListener(View.OnClickListener { jump(item) })
            // Taps on the sentence outside a span open the main-body detail for the whole dynamic
            // rather than the row's jump target.
            web_content.setOnClickListener(View.OnClickListener {
                DynamicStatementJumpTool.jumpMainbodyDetailWithDynamic(mContext,item)
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Selected only when the user is logged in and eventId is in MainActivity.mEventIds;
     * logged-out users always see it unselected. eventId must be a decimal integer string,
     * otherwise toInt throws.
     */
    private fun collectType(iv_collect: ImageView, eventId: String) {
        if (UserConstans.isLogin()) {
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
     * Returns the parsed color only for a 7-character string starting with '#', e.g. "#378EE1".
     * Null, empty or other shapes such as "#FFF" or "#80378EE1" get defaultColor. Color.parseColor
     * still throws for non-hex digits such as "#GGGGGG".
     */
    fun strToHextColor(color: String?, defaultColor: String): Int {
        return if (TextUtils.isEmpty(color)) {
            Color.parseColor(defaultColor)
        } else if (!TextUtils.isEmpty(color) && color!!.length == 7 && color.startsWith("#")) {
            Color.parseColor(color)
        } else {
            Color.parseColor(defaultColor)
        }
    }

    /**
     * Debounced by isFastDoubleClick. Only company (infoType 1) and person (infoType 2) items
     * navigate; every other type is ignored.
     */
    private fun jump(item: CompanyDetailSentenceBean) {
        if (!DeviceUtils.isFastDoubleClick()) {

            // viewType starts at 3 for sentenceType 1 and at 1 otherwise. A positive movelevel
            // then overrides both with 2, so sentenceType 1 with movelevel 2 yields 2.
            var viewType = if (item.sentenceType != null && item.sentenceType == 1) {
                3
            } else {
                1
            }
            if (item.movelevel > 0) { //有报告雷达风险
                viewType = 2
            }
            if (item.infoType != null && item.infoType == 1) {
                // Company detail is requested with companyName, whereas the displayed name and
                // span clicks use infoName. The dynamicId is passed along with viewType.
                BehaviorRequest.requestCompanyDetail(
                    context,
                    item.companyName,
                    item.infoId,
                    viewType,
                    item.dynamicId.toString()
                )
            } else if (item.infoType != null && item.infoType == 2) {
                BehaviorRequest.requestPeopleDetail(context,  item.infoId)
            }
        }
    }
}
