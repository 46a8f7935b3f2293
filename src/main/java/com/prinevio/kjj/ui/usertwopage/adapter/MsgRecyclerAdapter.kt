/*
 * Binds one system-message row: a type label, a relative time and the trimmed content text. When
 * the message carries a dynamic with a sentence, it also shows a move-level tag, a gain strip for
 * businessType 1, and keyword data handed to TextSpanClicks along with the content builder. Each
 * bind installs fresh click listeners that capture the current item, so a recycled holder never
 * keeps the previous row's handlers. The detail link opens a PDF viewer, and the more link routes
 * by the mode set through setType and by businessType and dynamicNum.
 */
package com.prinevio.kjj.ui.usertwopage.adapter

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.PublicTrackerDetailsActivity
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.usertwopage.MyOptionalMassageActivity
import com.prinevio.kjj.ui.usertwopage.MyProductTrackersMassageActivity
import com.prinevio.kjj.ui.usertwopage.bean.MeSystemMessageBean
import com.prinevio.kjj.ui.webview.PdfWebActivity
import com.prinevio.kjj.utils.ClickableSpanTouchListener
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.utils.TimeBeforeUtil
import com.prinevio.kjj.utils.openSentenceDetail

class MsgRecyclerAdapter(
    var mContext: Context
) : BaseQuickAdapter<MeSystemMessageBean, BaseViewHolder>(R.layout.item_msg_content) {

    /**
     * Routing mode for the more link, read inside the listener at tap time rather than at bind
     * time; the default 1 takes the non-zero branch.
     */
    private var types = 1
    /**
     * Lint treats convert as needing API level 26, so binding on older devices is flagged.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun convert(helper: BaseViewHolder, item: MeSystemMessageBean) {
        // Any exception is printed and swallowed, so views not yet set for this row keep what the
        // recycled holder showed before.
        try {
            val rlMsg = helper.getView<LinearLayout>(R.id.ll_msg)
            val Ll_yiBottom = helper.getView<LinearLayout>(R.id.ll_yiBottom)
            val tvMsgType = helper.getView<TextView>(R.id.tv_msgType)
            val tvContent = helper.getView<TextView>(R.id.tv_content)
            val tvTime = helper.getView<TextView>(R.id.tv_time)
            val tvDetail = helper.getView<TextView>(R.id.tv_detail)
            val tvMore = helper.getView<TextView>(R.id.tv_more)
            val tvMoveLevel = helper.getView<TextView>(R.id.tv_moveLevel)
            val tvSummary = helper.getView<TextView>(R.id.tv_summary)
            val tvChgMax = helper.getView<TextView>(R.id.tv_chgMax)

            tvMsgType.text = item.msgTypeDesc
            val msgTypeDesc = item.msgTypeDesc
            if (msgTypeDesc.isNullOrEmpty()) {
                tvMsgType.visibility = View.GONE
            } else {
                tvMsgType.visibility = View.VISIBLE
            }
            // createTime is parsed by DateUtil and shown as a relative phrase; when it is empty,
            // the previous time text stays in place.
            if (!TextUtils.isEmpty(item.createTime)) {
                tvTime.text = TimeBeforeUtil.friendlyTime(DateUtil.stringToDate(item.createTime))
            }
            // More than one dynamic shows only the more link. Otherwise the detail link appears
            // only for sentenceType 1; for example, dynamicNum 1 with sentenceType 2 hides both.
            if (item.dynamicNum > 1) {
                tvMore.visibility = View.VISIBLE
                tvDetail.visibility = View.GONE
            } else {
                if (item.dynamicNum < 2) {
                    if (item.dynamic?.sentenceType == 1) {
                        tvMore.visibility = View.GONE
                        tvDetail.visibility = View.VISIBLE
                    } else {
                        tvMore.visibility = View.GONE
                        tvDetail.visibility = View.GONE
                    }
                }else{
                    tvMore.visibility = View.GONE
                    tvDetail.visibility = View.GONE
                }
            }
            var textBuilder: SpannableStringBuilder? = null
            val content = item.content
            // Null or empty content leaves textBuilder null.
            if (!content.isNullOrEmpty()) {
                val trimmedContent = item.content!!.trim()
                textBuilder = SpannableStringBuilder(trimmedContent)
            }
            // Everything below needs a dynamic with a non-null sentence; without one, the
            // move-level tag and the gain strip are hidden.
            if (item.dynamic != null && item.dynamic.sentence != null) {
                if (item.businessType == 1) {
                    Ll_yiBottom.visibility = View.VISIBLE
                    // 判断日期是否有效
                    var formattedDate = ""
                    if (!TextUtils.isEmpty(item.dynamic.oldDate)) {
                        val oldDate = item.dynamic.oldDate
                        // For an oldDate shaped like yyyy-MM-dd, substring(5, 10) takes MM-dd and
                        // turns it into MM/dd before the fixed label; strings of 9 characters or
                        // fewer give no date prefix.
                        if (oldDate!!.length > 9) {
                            formattedDate = oldDate.substring(5, 10).replace("-", "/") + "提示异动,"
                        }
                    }
                    // chgMax is shown with a percent sign, in red when positive and in green when
                    // zero or negative.
                    tvChgMax.text = item.dynamic.chgMax.toString() + "%"
                    if (item.dynamic != null && item.dynamic.chgMax > 0) {
                        tvChgMax.setTextColor(ContextCompat.getColor(mContext, R.color.red_FA2820))
                    } else {
                        tvChgMax.setTextColor(ContextCompat.getColor(mContext, R.color.green_00A200))
                    }
                    // The summary is the date prefix (or nothing), then dateNum, then a fixed
                    // label for cumulative gain over that many trading days.
                    tvSummary.text =
                        formattedDate + item.dynamic.dateNum + "个交易日累计涨幅"
                    // The tap opens the tracker details screen with oldDate and stockCode, and is
                    // ignored on rapid double taps or when stockCode is empty.
                    Ll_yiBottom.setOnClickListener(View.OnClickListener {
                        if (DeviceUtils.isFastDoubleClick()) return@OnClickListener
                        if (!TextUtils.isEmpty(item.stockCode)) {
                            val intent = Intent(
                                mContext,
                                PublicTrackerDetailsActivity::class.java
                            )
                            intent.putExtra("time", item.dynamic.oldDate)
                            intent.putExtra("code", item.stockCode)
                            mContext.startActivity(intent)
                        }
                    })
                } else {
                    Ll_yiBottom.visibility = View.GONE
                }
                // A positive movelevel shows movelevelDescr as a tag; zero or below hides it.
                val movelevel: Int = item.dynamic.movelevel
                if (movelevel > 0) {
                    tvMoveLevel.text = item.dynamic.movelevelDescr
                    tvMoveLevel.visibility = View.VISIBLE
                } else {
                    tvMoveLevel.visibility = View.GONE
                }
                tvContent.setOnTouchListener(ClickableSpanTouchListener())
                // keywordInfoArr is deserialized as a JSON list of KeyNameBean, and the dynamic's
                // own infoId, infoName and infoType are appended as one more entry. This runs
                // before tvContent.text is assigned below, so whatever TextSpanClicks does to
                // textBuilder is what gets displayed; nothing is passed when the content was
                // empty.
                if (!TextUtils.isEmpty(item.dynamic.keywordInfoArr)) {
                    val doubles =
                        JsonUtils.deserialize<ArrayList<KeyNameBean>>(
                            item.dynamic.keywordInfoArr,
                            object : TypeToken<List<KeyNameBean>>() {}.type
                        )
                    if (textBuilder != null) {
                        val addToLlidList: ArrayList<KeyNameBean> = doubles!!
                        addToLlidList.add(
                            KeyNameBean(
                                item.dynamic.infoId,
                                item.dynamic.infoName,
                                item.dynamic.infoType
                            )
                        )
                        TextSpanClicks(
                            mContext,
                            addToLlidList,
                            textBuilder
                        )
                    }
                }
            } else {
                tvMoveLevel.visibility = View.GONE
                Ll_yiBottom.visibility = View.GONE
            }
            // Shows empty text when content was null or empty, because textBuilder is still null then.
            tvContent.text = textBuilder?.trim() ?: ""
            // The PDF viewer opens, titled with the sentence, only when fileUrl is non-empty; the
            // handler is installed even while the link is hidden.
            tvDetail.setOnClickListener(View.OnClickListener {
                if (DeviceUtils.isFastDoubleClick()) return@OnClickListener
                //跳转事件详情
                if (!TextUtils.isEmpty(item.dynamic.fileUrl)) {
                    val intent = Intent(mContext, PdfWebActivity::class.java)
                    intent.putExtra("title", item.dynamic.sentence)
                    intent.putExtra("pdfurl", item.dynamic.fileUrl)
                    mContext.startActivity(intent)
                }
            })
            // With types 0, more than one dynamic opens MyOptionalMassageActivity; failing that,
            // businessType 1 opens MyProductTrackersMassageActivity, and anything else goes to
            // openSentenceDetail. With any other mode, businessType 1 wins, then dynamicNum over
            // 1, and otherwise the tap does nothing. Every target gets the message id as a string;
            // for example, types 1, businessType 1 and dynamicNum 3 opens the trackers screen.
            tvMore.setOnClickListener(View.OnClickListener {
                if (DeviceUtils.isFastDoubleClick()) return@OnClickListener
                if (types == 0) {
                    if (item.dynamicNum > 1) {
                        val intent = Intent(
                            mContext,
                            MyOptionalMassageActivity::class.java
                        )
                        intent.putExtra("msgID", item.id.toString())
                        mContext.startActivity(intent)
                    } else {
                        if (item.businessType == 1) {
                            val intent = Intent(
                                mContext,
                                MyProductTrackersMassageActivity::class.java
                            )
                            intent.putExtra("msgID", item.id.toString())
                            mContext.startActivity(intent)
                        } else {
                            openSentenceDetail(mContext, item.id.toString())
                        }
                    }
                } else if (item.businessType == 1) {
                    val intent = Intent(
                        mContext,
                        MyProductTrackersMassageActivity::class.java
                    )
                    intent.putExtra("msgID", item.id.toString())
                    mContext.startActivity(intent)
                } else {
                    if (item.dynamicNum > 1) {
                        val intent = Intent(
                            mContext,
                            MyOptionalMassageActivity::class.java
                        )
                        intent.putExtra("msgID", item.id.toString())
                        mContext.startActivity(intent)
                    }
                }
            })

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Because the listener reads types when tapped, rows that are already bound follow the new
     * mode without a rebind.
     */
    fun setType(type: Int) {
        this.types = type
    }

}
