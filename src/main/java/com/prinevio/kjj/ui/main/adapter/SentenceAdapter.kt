/*
 * Binds each CompanyDetailSentenceBean to a list row: it marks rows already opened, shows an
 * optional second line with move level, similar and attachment labels, renders the sentence with
 * clickable spans, formats the publish time and shows the favorite state. The pdf, similar and
 * favorite views get their click listeners on every bind. The pdf and similar clicks start
 * PdfWebActivity and SimilarDynamicActivity with extras taken from the item. A favorite click goes
 * through needLoginJump, and its callback sends the request, records the id and re-reads the icon
 * state through collectType. The values set by setIsShowLine and setType are read inside convert,
 * so they only affect rows bound after the call.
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

import androidx.core.content.ContextCompat

import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.usertwopage.SimilarDynamicActivity
import com.prinevio.kjj.ui.webview.PdfWebActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.statementTool.DynamicSentenceSpanTool

class SentenceAdapter(mContext: Context) : BaseQuickAdapter<CompanyDetailSentenceBean, BaseViewHolder>(R.layout.item_company_home) {
    var mContext: Context
    private var companyName = ""
    private var isShowLine = true
    private var type = 0

    init {
        this.mContext = mContext
        // Registers view ids so that taps on them reach the adapter's item child click listener,
        // for whoever sets one; the pdf, similar and favorite views handle their own taps below.
        addChildClickViewIds(2131362509)
        addChildClickViewIds(R.id.tv_seeTenMore)
    }

    /**
     * The icon is selected only when a user is logged in and the id, parsed with toInt, is in
     * MainActivity.Companion.mEventIds; toInt throws NumberFormatException for a non-numeric id.
     */
    private fun collectType(collectImage: ImageView, eventId: String) {
        if (UserConstans.isLogin() && MainActivity.Companion.mEventIds.contains(eventId.toInt())) {
            collectImage.isSelected = true
        } else {
            collectImage.isSelected = false
        }
    }

    override fun convert(helper: BaseViewHolder, item: CompanyDetailSentenceBean) {
        try {
            val sentenceItemLayout: LinearLayout = helper.getView<LinearLayout>(R.id.ll_sentence_item)
            val currentScanTag = helper.getView<TextView>(R.id.tv_currentscan_tag)
            val sentenceTextView = helper.getView<TextView>(R.id.tv_sentence)
            val publishTimeTextView = helper.getView<TextView>(R.id.tv_publish_time)
            val lineBottom = helper.getView<View>(R.id.line_bottom)
            val collectImage = helper.getView<ImageView>(R.id.iv_collect)
            val movelevelLayout = helper.getView<LinearLayout>(R.id.ll_movelevel_layout)
            val movelevelDescrTextView = helper.getView<TextView>(R.id.tv_movelevelDescr)
            val pdfTextView = helper.getView<TextView>(R.id.tv_pdf)
            val similarTextView = helper.getView<TextView>(R.id.tv_similar)
            if (helper.layoutPosition == data.size - 1) {
                lineBottom.visibility = View.VISIBLE
            } else {
                lineBottom.visibility = View.VISIBLE
            }
            //浏览过的新闻至灰
            if (item.isCurrentClick) {
                // Both branches set the tag and the background, because a recycled holder keeps
                // whatever the previous item left on it.
                currentScanTag.visibility = View.VISIBLE
                sentenceItemLayout.background = ContextCompat.getDrawable(mContext, R.color.color_F8F8F8)
            } else {
                currentScanTag.visibility = View.GONE
                sentenceItemLayout.background = ContextCompat.getDrawable(mContext, R.color.white)
            }
            //是否显示底部线条
            if (isShowLine) {
                // This flag applies to every row and overrides the line visibility set just above.
                lineBottom.visibility = View.VISIBLE
            } else {
                lineBottom.visibility = View.GONE
            }
            //处理异动级数，相似，附件三者关系
            val similarStatus = item.similarStatus
            val sentenceType = item.sentenceType
            // The second line appears if any one of the three conditions holds. For example,
            // movelevel 0, similarStatus 1 and sentenceType 0 show the line with only the similar
            // label.
            if (item.movelevel > 0 || similarStatus == 1 || sentenceType == 1) { //显示第二行布局处理
                movelevelLayout.visibility = View.VISIBLE
                val movelevel = item.movelevel
                if (item.movelevel > 0) {
                    movelevelDescrTextView.setText(item.movelevelDescr)
                    movelevelDescrTextView.visibility = View.VISIBLE
                } else {
                    movelevelDescrTextView.visibility = View.GONE
                }
                if (similarStatus == 1) { //type为3时不显示相似
                    // A type of 3, set through setType, hides the similar label even when
                    // similarStatus is 1.
                    if (type == 3) {
                        similarTextView.visibility = View.GONE
                    } else {
                        similarTextView.visibility = View.VISIBLE
                    }
                } else {
                    similarTextView.visibility = View.GONE
                }
                if (sentenceType != 1) {
                    pdfTextView.visibility = View.GONE
                } else {
                    pdfTextView.visibility = View.VISIBLE
                }
            } else { //隐藏第二行布局
                movelevelLayout.visibility = View.GONE
            }
            // Listeners are replaced on each bind, so a recycled view acts on the current item; an
            // empty fileUrl makes the tap do nothing.
            pdfTextView.setOnClickListener(View.OnClickListener { v: View? ->
                if (!TextUtils.isEmpty(item.fileUrl)) {
                    val intent = Intent(context, PdfWebActivity::class.java)
                    intent.putExtra("title", item.sentence)
                    intent.putExtra("pdfurl", item.fileUrl)
                    mContext.startActivity(intent)
                }
            })
            similarTextView.setOnClickListener(View.OnClickListener {
                val intent = Intent(mContext, SimilarDynamicActivity::class.java)
                intent.putExtra("msgID", item.id.toString())
                intent.putExtra("num", item.similarNum)
                intent.putExtra("movelevel", item.movelevel)
                // The optional descriptions are added only when non-empty, so the receiver finds
                // no extra at all rather than an empty string.
                if (!TextUtils.isEmpty(item.movelevelDescr)) intent.putExtra("movelevelDescr", item.movelevelDescr)
                if (!TextUtils.isEmpty(item.moveDescr)) intent.putExtra("moveDescr", item.moveDescr)
                mContext.startActivity(intent)
            })

            //设置新闻内容以及点击响应
            if (!TextUtils.isEmpty(item.sentence)) {
                sentenceTextView.text = DynamicSentenceSpanTool.sentenceSpanStringAndClickSet(mContext, item)
                // LinkMovementMethod is what lets the clickable spans built by
                // DynamicSentenceSpanTool respond to taps.
                sentenceTextView.movementMethod = LinkMovementMethod.getInstance()
            } else {
                sentenceTextView.text = ""
            }
            //设置新闻时间
            if (!TextUtils.isEmpty(item.publishTime) && item.publishTime!!.length > 9) {
                // Only strings longer than nine characters reach DateUtil.timeToNewType; an
                // 8-character value shows an empty time.
                publishTimeTextView.text = DateUtil.timeToNewType(item.publishTime)
            } else {
                publishTimeTextView.text = ""
            }
            //判断收藏状态
            collectType(collectImage, item.id.toString())
            // Quick repeated taps are dropped. The icon ends up reflecting whatever mEventIds
            // holds once collectSaveId has run.
            collectImage.setOnClickListener(View.OnClickListener { v: View? ->
                if (DeviceUtils.isFastDoubleClick()) return@OnClickListener
                needLoginJump(mContext, object : NeedLoginListener {
                    override fun callBack() {
                        BehaviorRequest.dynamicCollect(item.id.toString())
                        //记录收藏id
                        UserConstans.collectSaveId(item.id)
                        //重新判断收藏状态
                        collectType(collectImage, item.id.toString())
                    }
                })
            })
        } catch (e: Exception) {
            // A failure anywhere in binding is only printed, so the row can stay partly updated
            // from this or an earlier item.
            e.printStackTrace()
        }
    }

    fun setCompany(name: String) {
        companyName = name
    }

    /**
     * Rows already on screen keep their old state until they are bound again.
     */
    fun setIsShowLine(isShowLines: Boolean) {
        isShowLine = isShowLines
    }

    fun setType(types: Int) {
        type = types
    }
}
