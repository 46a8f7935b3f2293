/*
 * Binds CompanyDetailSentenceBean rows of a dynamic-sentence feed: a logo or text badge, name with
 * stock code, tag and count text, a nested MarkerAdapter of type labels, the span-formatted
 * sentence, publish time, and collect and monitor icons. An optional strip shows a move-level
 * label, a "similar" link and a PDF link, chosen from movelevel, similarStatus and sentenceType;
 * setType(3) hides the similar link. Tapping collect goes through needLoginJump before
 * BehaviorRequest.dynamicCollect. The collect icon's selected state is read from
 * MainActivity.mEventIds, and only while the user is logged in.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.home.adapter.MarkerAdapter
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.usertwopage.SimilarDynamicActivity
import com.prinevio.kjj.ui.webview.PdfWebActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.ImgUtil
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.utils.monitorType
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.openSentenceDetail
import com.prinevio.kjj.utils.statementTool.DynamicSentenceSpanTool
import com.prinevio.kjj.utils.statementTool.DynamicStatementJumpTool

class HotAiNoticeSentenceAdapter(var mContext: Context) :
    BaseQuickAdapter<CompanyDetailSentenceBean, BaseViewHolder>(R.layout.ai_notice_sentence_item) {


    /**
     * Registers the three icon ids with BaseQuickAdapter's child-click handling, so an item-child
     * click listener on the adapter can receive taps on them.
     */
    init {
        addChildClickViewIds(R.id.iv_attetion)
        addChildClickViewIds(R.id.iv_collect)
        addChildClickViewIds(R.id.iv_monitor)

    }

    /**
     * Only the value 3 is checked in convert, where it hides tv_similar; setType does not refresh
     * rows already shown, so only later binds see a new value.
     */
    private var type: Int = 0 // 3是相似动态

    fun setType(types: Int) {
        type = types
    }


    override fun convert(holder: BaseViewHolder, bean: CompanyDetailSentenceBean) {
        try {
            val ll_companytag = holder.getView<LinearLayout>(R.id.ll_companytag)
            val iv_logo = holder.getView<ImageView>(R.id.iv_logo)
            val tv_logo = holder.getView<TextView>(R.id.tv_logo)
            val tv_company_name = holder.getView<TextView>(R.id.tv_company_name)
            val tv_dynamic_num = holder.getView<TextView>(R.id.tv_dynamic_num)
            val tv_sentence = holder.getView<TextView>(R.id.tv_sentence)
            val tv_timetype = holder.getView<TextView>(R.id.tv_timetype)
            val tv_attetion = holder.getView<TextView>(R.id.tv_attetion)
            val tv_tops = holder.getView<TextView>(R.id.tv_tops)
            val iv_other_type = holder.getView<ImageView>(R.id.iv_other_type)
            val iv_monitor = holder.getView<ImageView>(R.id.iv_monitor)
            val tv_company_type = holder.getView<TextView>(R.id.tv_companytype)
            val iv_collect = holder.getView<ImageView>(R.id.iv_collect)
            val rv_type = holder.getView<RecyclerView>(R.id.rv_marker)
            //运动等级
            val ll_movelevel = holder.getView<LinearLayout>(R.id.ll_movelevel)
            val tv_movelevel = holder.getView<TextView>(R.id.tv_movelevel)
            val tv_pdf = holder.getView<TextView>(R.id.tv_pdf)
            val tv_similar = holder.getView<TextView>(R.id.tv_similar)


            tv_company_type.setText(bean.tagStr)
            tv_dynamic_num.setText(bean.dynamicNumDesc)
            // A new MarkerAdapter is made on every bind; a null or empty typesArr detaches the
            // adapter so a recycled row shows no stale labels.
            if (bean.typesArr != null && bean.typesArr.size > 0) {
                val mMarkerAdapter = MarkerAdapter(mContext)
                rv_type.setAdapter(mMarkerAdapter)
                mMarkerAdapter.setList(bean.typesArr)
            } else {
                rv_type.setAdapter(null)
            }
            // The strip appears when any of three conditions holds: movelevel above zero,
            // similarStatus equal to 1, or sentenceType equal to 1. Each child is then toggled on
            // its own, e.g. movelevel 0 with sentenceType 1 shows only the PDF link.
            if (bean.movelevel > 0 ||
                (bean.similarStatus != null && bean.similarStatus == 1)
                || (bean.sentenceType != null && bean.sentenceType == 1)
            ) {
                ll_movelevel.setVisibility(View.VISIBLE)
                if (bean.movelevel > 0) {
                    tv_movelevel.setText(bean.movelevelDescr)
                    tv_movelevel.setVisibility(View.VISIBLE)
                } else {
                    tv_movelevel.setVisibility(View.GONE)
                }
                if (bean.similarStatus != null && bean.similarStatus!! == 1) {
                    // Even with similarStatus 1, a list set to type 3 hides the similar link.
                    if (type == 3) {
                        tv_similar.setVisibility(View.GONE)
                    } else {
                        tv_similar.setVisibility(View.VISIBLE)
                    }
                } else {
                    tv_similar.setVisibility(View.GONE)
                }
                if (bean.sentenceType != null && bean.sentenceType == 1) {
                    tv_pdf.setVisibility(View.VISIBLE)
                } else {
                    tv_pdf.setVisibility(View.GONE)
                }
            } else {
                ll_movelevel.setVisibility(View.GONE)

            }
            // Set on every row but does nothing when fileUrl is empty; the sentence is passed as
            // the page title.
            tv_pdf.setOnClickListener(View.OnClickListener {
                if (!TextUtils.isEmpty(bean.fileUrl)) {
                    val intents = Intent(context, PdfWebActivity::class.java)
                    intents.putExtra("title", bean.sentence)
                    intents.putExtra("pdfurl", bean.fileUrl)
                    mContext.startActivity(intents)
                }
            })

            tv_similar.setOnClickListener(View.OnClickListener {
                val intents = Intent(mContext, SimilarDynamicActivity::class.java)
                // The id goes as a string extra "msgID" and similarNum as "num".
                intents.putExtra("msgID", bean.id.toString() + "")
                intents.putExtra("num", bean.similarNum)
                mContext.startActivity(intents)
            })

            //logo
            if (!TextUtils.isEmpty(bean.logo)) {
                iv_logo.setVisibility(View.VISIBLE)
                tv_logo.setVisibility(View.GONE)
                // The text next to the logo uses infoName, or else companyName, cut to its first
                // four characters; e.g. a seven-character name keeps four. When both are empty it
                // stays "".
                var name = ""
                if (!TextUtils.isEmpty(bean.infoName)) {
                    name = bean.infoName.toString()
                    if (name.length > 4) {
                        name = name.substring(0, 4)
                    }
                } else if (!TextUtils.isEmpty(bean.companyName)) {
                    name = bean.companyName.toString()
                    if (name.length > 4) {
                        name = name.substring(0, 4)
                    }
                }
                ImgUtil.loadImageAndTextview(
                    mContext,
                    bean.logo,
                    iv_logo,
                    tv_logo,
                    name,
                    13,
                    1
                )
            } else {
                // Without a logo the badge gets infoName as it is, without the four-character cut
                // used above.
                iv_logo.setVisibility(View.GONE)
                tv_logo.setVisibility(View.VISIBLE)
                TextViewUtil.setTextBackColor1(
                    tv_logo,
                    bean.infoName,
                    13
                )
            }

            //公司名称与股票代码
            if (!TextUtils.isEmpty(bean.stockCode)) {
                // E.g. stockName "Foo" with code "600000" shows "Foo (600000)"; with no code,
                // infoName is shown alone.
                val stockCode: String = bean.stockCode
                tv_company_name.setText(bean.stockName + " (" + stockCode + ")")
            } else {
                tv_company_name.setText(bean.infoName)
            }


            //动态语句
            tv_sentence.setText(
                DynamicSentenceSpanTool.sentenceSpanStringAndClickSet(
                    context,
                    bean
                )
            )
            // LinkMovementMethod is needed for the clickable spans built by
            // DynamicSentenceSpanTool to respond to taps.
            tv_sentence.setMovementMethod(LinkMovementMethod.getInstance())
            tv_sentence.setOnClickListener(View.OnClickListener {
                DynamicStatementJumpTool.jumpMainbodyDetailWithDynamic(mContext, bean)
            })

            //动态时间
            if (!TextUtils.isEmpty(bean.publishTime)) {
                tv_timetype.setText(DateUtil.timeToNewType(bean.publishTime))
            } else {
                tv_timetype.setText("")
            }

            //收藏状态
            collectType(iv_collect, bean.id.toString())

            //动态收藏点击事件
            iv_collect.setOnClickListener { v: View? ->
                if (!DeviceUtils.isFastDoubleClick()) {
                    // The callback sends the collect request, records the id through
                    // UserConstans.collectSaveId, then re-reads the state with collectType to
                    // update the icon.
                    needLoginJump(mContext,
                        object : NeedLoginListener {
                            override fun callBack() {

                                //都是收藏
                                BehaviorRequest.dynamicCollect(bean.id.toString())
                                UserConstans.collectSaveId(bean.id)
                                collectType(iv_collect, bean.id.toString())
                            }
                        })


                }
            }
            //动态提醒
            monitorType(iv_monitor, bean.esId.toString(), 1)

            // The company route uses companyName and infoId, not the stock code shown in the name.
            ll_companytag.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {
                    //点击进入公司详情
                    BehaviorRequest.requestCompanyDetail(
                        mContext,
                        bean.companyName,
                        bean.infoId
                    )
                }

            }
        } catch (e: Exception) {
            // Exceptions while binding are printed and swallowed, so a bad bean leaves its row
            // partly bound.
            e.printStackTrace()
        }

    }

    private fun attentionType(tv_attetion: ImageView, esId: String) {
        if (UserConstans.isLogin() && MainActivity.mEsIds.contains(esId.toInt())) {
            tv_attetion.setSelected(true)
        } else {
            tv_attetion.setSelected(false)
        }
    }


    /**
     * The id string is parsed to an Int and looked up in MainActivity.mEventIds. A logged-out user
     * always sees the icon unselected, whatever the list holds.
     */
    private fun collectType(iv_collect: ImageView, eventId: String) {
        if (UserConstans.isLogin() && MainActivity.mEventIds.contains(eventId.toInt())) {
            iv_collect.setSelected(true)
        } else {
            iv_collect.setSelected(false)
        }
    }

    private fun refreshText(
        tv_jj_name: TextView, tv_jj_code: TextView, tv_jj_open: TextView,
        tv_jj_more: TextView
    ) {
        tv_jj_name.setVisibility(View.INVISIBLE)
        tv_jj_code.setVisibility(View.INVISIBLE)
        tv_jj_open.setVisibility(View.INVISIBLE)
        tv_jj_more.setVisibility(View.INVISIBLE)
    }

    private fun seeMoreDetail(bean: CompanyDetailSentenceBean, code: String) {
        if (bean.sentenceType == null || bean.sentenceType != 2) {
            if (bean.sentenceType == null || bean.sentenceType != 3) {
                if (bean.sentenceType == null || bean.sentenceType != 4) {
                    if (bean.sentenceType == null || bean.sentenceType != 5) {
                        if (bean.sentenceType == null || bean.sentenceType != 6) {
                            return
                        }
                    }
                }
            }
        }
        //跳转至详情
        openSentenceDetail(mContext, bean.id.toString())

    }


}
