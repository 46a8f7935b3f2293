/*
 * Binds CompanyDetailSentenceBean dynamics into item_trackdetail_sentence_msg rows. Each row gets
 * the stock name and code, old and new price, cumulative change with dates, a tag row, sentence
 * text with clickable spans, and a collect icon. The types field decides whether the stock name
 * line appears, and rows only pick up a new value when they are bound again. Click handlers for
 * the PDF tag, similar-dynamic tag, collect icon and stock name are set on every bind, so they
 * capture the item currently shown. An exception is printed and leaves the row partly bound.
 */
package com.prinevio.kjj.ui.home.adapter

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
import com.prinevio.kjj.ui.home.PublicTrackerDetailsActivity
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.usertwopage.SimilarDynamicActivity
import com.prinevio.kjj.ui.webview.PdfWebActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.collectType
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.statementTool.DynamicSentenceSpanTool

/**
 * 消息追踪公司详情--------相似动态标签
 */
class MsgTrackerSentenceRecyclerViewAdapter(var mContext: Context) :
    BaseQuickAdapter<CompanyDetailSentenceBean, BaseViewHolder>(R.layout.item_trackdetail_sentence_msg) {

    /**
     * Starts at 0, which hides the stock name line until a caller sets 1.
     */
    private var types: Int = 0

    init {
        // Registering these ids lets BaseQuickAdapter pass their clicks to the host's item-child
        // listener. convert later sets its own OnClickListener on img_author_collect, which
        // replaces any listener already on that view.
        addChildClickViewIds(R.id.img_author_collect)
        addChildClickViewIds(R.id.img_author_share)
    }

    /**
     * Both setType and setTypes write the same field.
     */
    fun setType(type: Int) {
        this.types = type
    }

    fun setTypes(types: Int) {
        this.types = types
    }

    fun getTypes(): Int {
        return types
    }

    override fun convert(helper: BaseViewHolder, item: CompanyDetailSentenceBean) {
        try {
            val tvAuthorName = helper.getView<TextView>(R.id.tv_author_name) // 股票名称和代码
            val tvDynamicDetail = helper.getView<TextView>(R.id.tv_dynamic_detail) // 股票动态
            val tvAuthorTime = helper.getView<TextView>(R.id.tv_author_time) // 发布时间
            val tvLineBottom = helper.getView<View>(R.id.line_bottom)
            val imgCollect = helper.getView<ImageView>(R.id.img_author_collect) // 收藏
            val llTagsAndHot = helper.getView<LinearLayout>(R.id.ll_tags_and_hot) // 标签布局
            val tvSimilarDynamic = helper.getView<TextView>(R.id.tv_similar_dynamic) // 相似动态
            val tvPdfTags = helper.getView<TextView>(R.id.tv_pdf_tags) // pdf标签
            val tvMovelevel = helper.getView<TextView>(R.id.tv_movelevel) // 热度描述

            if (helper.layoutPosition == data.size - 1) {
                tvLineBottom.visibility = View.VISIBLE
            } else {
                tvLineBottom.visibility = View.VISIBLE
            }
            // Only types == 1 shows the name; any other value sets it GONE.
            if (getTypes() == 1) {
                tvAuthorName.visibility = View.VISIBLE
            } else {
                tvAuthorName.visibility = View.GONE
            }
            // With a stock code the text reads name(code); without one it is just the name.
            if (!TextUtils.isEmpty(item.stockCode)) {
                tvAuthorName.text = item.stockName + "(" + item.stockCode + ")"
            } else {
                tvAuthorName.text = item.stockName
            }
            val tvPriceOld = helper.getView<TextView>(R.id.tv_priceOld) // 旧低价
            val tvPriceNow = helper.getView<TextView>(R.id.tv_priceNow) // 超过近10天最高
            // The typeface is read from a shared value on PublicTrackerDetailsActivity, not loaded
            // per row.
            tvPriceOld.typeface = PublicTrackerDetailsActivity.typeFace
            tvPriceNow.typeface = PublicTrackerDetailsActivity.typeFace
            tvPriceOld.text = item.oldPrice.toString()
            tvPriceNow.text = item.newPrice.toString()
            var datetime = "" //04/29提示异动
            // yyyy-MM-dd HH:mm:ss
            if (!TextUtils.isEmpty(item.oldDate)) {
                // For an oldDate in yyyy-MM-dd HH:mm:ss form, substring(5, 10) takes the MM-dd
                // part and shows it as MM/dd with a fixed suffix. The length > 9 check keeps that
                // substring in bounds, and shorter dates give an empty prefix.
                datetime = if (item.oldDate!!.length > 9) {
                    val substring = item.oldDate!!.substring(5, 10)
                    substring.replace("-", "/") + "提示异动,"
                } else {
                    ""
                }
            }
            val tvUpAndDown = helper.getView<TextView>(R.id.tv_up_and_down) // 动态涨跌
            // A chgMax of 3.5 shows "3.5%" in red. Zero or a negative value turns both the change
            // and the new price green.
            tvUpAndDown.text = item.chgMax.toString() + "%"
            if (item.chgMax > 0) {
                tvUpAndDown.setTextColor(ContextCompat.getColor(mContext, R.color.red_FA2820))
                tvPriceNow.setTextColor(ContextCompat.getColor(mContext, R.color.red_FA2820))
            } else {
                tvUpAndDown.setTextColor(ContextCompat.getColor(mContext, R.color.green_00A200))
                tvPriceNow.setTextColor(ContextCompat.getColor(mContext, R.color.green_00A200))
            }
            val tvAtelythreeDay = helper.getView<TextView>(R.id.tv_lately_three_day) // 近10天最多涨跌幅
            // The line is the optional date prefix, then dateNum, then a fixed suffix. With no
            // usable oldDate it starts directly with dateNum.
            tvAtelythreeDay.text =
                datetime + item.dateNum + "个交易日累计涨幅"

            val tvOldData = helper.getView<TextView>(R.id.tv_old_data)
            // The date is only set when it is long enough. Otherwise the view keeps the text from
            // the item it showed before recycling.
            if (!TextUtils.isEmpty(item.oldDate) && item.oldDate!!.length > 9) {
                val substring = item.oldDate!!.substring(5, 10)
                tvOldData.text = substring.replace("-", "/")
            }
            val tvNowData = helper.getView<TextView>(R.id.tv_now_data)
            if (!TextUtils.isEmpty(item.newDate) && item.newDate!!.length > 9) {
                val substring = item.newDate!!.substring(5, 10)
                tvNowData.text = substring.replace("-", "/")
            }

            // The tag row is shown when any of the three conditions holds, and each tag inside is
            // then toggled on its own. A null similarStatus or sentenceType counts as off.
            if (item.movelevel > 0 || (item.similarStatus != null && item.similarStatus == 1) || (item.sentenceType != null && item.sentenceType == 1)) {
                llTagsAndHot.visibility = View.VISIBLE
                if (item.movelevel > 0) {
                    tvMovelevel.text = item.movelevelDescr
                    tvMovelevel.visibility = View.VISIBLE
                } else {
                    tvMovelevel.visibility = View.GONE
                }

                //展示相似消息
                if (item.similarStatus != null && item.similarStatus == 1) {
                    tvSimilarDynamic.visibility = View.VISIBLE
                } else {
                    tvSimilarDynamic.visibility = View.GONE
                }

                //展示PDF 类型跳转
                if (item.sentenceType != null && item.sentenceType == 1) {
                    tvPdfTags.visibility = View.VISIBLE
                } else {
                    tvPdfTags.visibility = View.GONE
                }
            } else {
                llTagsAndHot.visibility = View.GONE
            }

            // The PDF link opens only when fileUrl is non-empty, passing the sentence as title and
            // the url as pdfurl.
            tvPdfTags.setOnClickListener { view: View? ->
                if (!TextUtils.isEmpty(item.fileUrl)) {
                    val intent =
                        Intent(context, PdfWebActivity::class.java)
                    intent.putExtra("title", item.sentence)
                    intent.putExtra("pdfurl", item.fileUrl)
                    mContext.startActivity(intent)
                }
            }

            // Passes the id as a string plus similarNum and movelevel. The two description extras
            // are left out when they are empty.
            tvSimilarDynamic.setOnClickListener { view: View? ->
                val intent =
                    Intent(mContext, SimilarDynamicActivity::class.java)
                intent.putExtra(
                    "msgID", item.id.toString()
                ) //需要的type的时候 添加type
                intent.putExtra("num", item.similarNum)
                intent.putExtra("movelevel", item.movelevel)
                if (!TextUtils.isEmpty(item.movelevelDescr)) {
                    intent.putExtra("movelevelDescr", item.movelevelDescr)
                }
                if (!TextUtils.isEmpty(item.moveDescr)) {
                    intent.putExtra("moveDescr", item.moveDescr)
                }
                mContext.startActivity(intent)
            }

            if (!TextUtils.isEmpty(item.publishTime)) {
                // An empty publishTime clears the text so a recycled row doesn't show an old time.
                tvAuthorTime.setText(DateUtil.timeToNewType(item.publishTime))
            } else {
                tvAuthorTime.text = ""
            }

            if (!TextUtils.isEmpty(item.sentence)) {
                // LinkMovementMethod is what lets the ClickableSpans in the built text receive
                // taps. Without it, links draw but don't respond.
                tvDynamicDetail.text = DynamicSentenceSpanTool.sentenceSpanStringAndClickSet(context, item)
                tvDynamicDetail.movementMethod = LinkMovementMethod.getInstance()
            } else {
                tvDynamicDetail.text = ""
            }

            val integer = (item.id.toString())
            // Sets the collect icon from the item id, passed as a string.
            collectType(imgCollect, integer)
            //收藏
            imgCollect.setOnClickListener {
                // Rapid repeat taps are dropped. The callBack sent to needLoginJump requests the
                // collect, records the id in UserConstans and then redraws the icon, in that
                // order.
                if (!DeviceUtils.isFastDoubleClick()) {
                    needLoginJump(mContext, object : NeedLoginListener {
                        override fun callBack() {
                            BehaviorRequest.dynamicCollect(item.id.toString())
                            UserConstans.collectSaveId((item.id))
                            collectType(
                                imgCollect,
                                (item.id.toString())
                            )
                        }
                    })
                }
            }
            tvAuthorName.setOnClickListener(View.OnClickListener {
                // A fast second tap is ignored. The company detail is requested only when a stock
                // code exists.
                if (DeviceUtils.isFastDoubleClick()) {
                    return@OnClickListener
                }
                if (!TextUtils.isEmpty(item.stockCode)) {
                    BehaviorRequest.requestCompanyDetail2(mContext, item.stockCode)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
