/*
 * Binds a mixed list for the main page's dynamic feed, where type 1 rows are time-group headers
 * and type 2 rows are dynamic entries built from each entity's homeSentence. convert branches on
 * the holder's view type and sets every view state and listener it uses on each bind, because
 * holders are recycled between entities. Entry taps open the first linked event, a tool label link
 * or the announcement file, and each of these first checks the PrivacyAgreement flag stored in
 * MMKV. The collect icon reads MainActivity.mEventIds when logged in, and the monitor icon reads
 * MonitoringStorageManager.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.MMKVUtils
import com.base.commonlibrary.utils.ToastUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.DynamicEventBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.bean.CompanyDetailSentenceEntity
import com.prinevio.kjj.ui.webview.CommonWebActivity
import com.prinevio.kjj.ui.webview.PdfWebActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.ClickableSpanTouchListener
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.MobClick.KJJMobClickManager
import com.prinevio.kjj.utils.jumpWebUrl
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.monitor.EntityType
import com.prinevio.kjj.utils.monitor.MonitoringStorageManager
import com.prinevio.kjj.utils.statementTool.DynamicSentenceSpanTool
import com.prinevio.kjj.views.NoScrollTextView

/**
 * Starts with a null data list; rows arrive later through the base adapter's data methods, and
 * each entity's item type selects one of the two layouts registered in init.
 */
class MainPageDongTaiAdapter(var mContext: Context) : BaseMultiItemQuickAdapter<CompanyDetailSentenceEntity, BaseViewHolder>(
    null
) {

    init {
        //1：时间分组标题，2：动态条目
        addItemType(
            1, R.layout.item_newsletter_list_time
        )
        addItemType(
            2,
            R.layout.item_mainpage_dongtai_list
        )
        // Share and monitor icon taps go to the child-click listener the host sets on this adapter;
        // convert does not handle them.
        addChildClickViewIds(R.id.iv_dongtai_share, R.id.iv_monitor)
    }



    //监控状态
    private fun attentionType(ivMonitor: ImageView, esId: String) {
        // Shows the selected icon only when a COMPANY entity with this esId is stored by
        // MonitoringStorageManager; the icon is set again on every bind, so no stale state carries
        // over.
        if (MonitoringStorageManager.isEntityIdExists(EntityType.COMPANY, esId)) {
            ivMonitor.setImageResource(R.mipmap.ic_attention_select)
        } else {
            ivMonitor.setImageResource(R.mipmap.ic_attention_unselect)
        }
    }

    /**
     * Logged-in users see the icon selected when mEventIds holds the event id as an Int;
     * logged-out users always see it unselected, whatever the list holds.
     */
    private fun collectType(ivCollect: ImageView, eventId: String) {
        if (UserConstans.isLogin()) {
            //已经登录直接查询列表查询接口中返回的id
            ivCollect.isSelected =
                MainActivity.Companion.mEventIds.contains(eventId.toInt())
        } else {
            //未登录直接显示未收藏
            ivCollect.isSelected = false
        }

    }

    /**
     * 动态跳转
     * */
    private fun jumpDynamicDetailPage(item: CompanyDetailSentenceBean) {
        // Without the PrivacyAgreement flag the app is in browsing mode, so it shows a toast and
        // returns before parsing or reporting anything.
        val b = MMKVUtils.decodeBoolean("PrivacyAgreement", false)
        if (b == false) {
            ToastUtils.showShort("浏览模式下不支持")
            return
        }
        var dongtaiLists = ArrayList<DynamicEventBean>()
        // eventArrStr holds a JSON array of events; when it is empty the list stays empty and no
        // page is opened.
        if (item.eventArrStr.isNotEmpty()) {
            dongtaiLists = JsonUtils.deserialize(item.eventArrStr, DynamicEventListType().type)
        }
        if (dongtaiLists.size > 0) {
            // Only the first event is used; its relativeUrl is appended to the fixed prefix string
            // and opened through jumpWebUrl.
            val firstEvent = dongtaiLists.first()
            var jumpUrl = "https://www.finance-news.example/app/003" + firstEvent.relativeUrl
            jumpWebUrl(mContext, jumpUrl, true)
        }
        // Reported whenever the agreement check passes, even when there was no event to open.
        KJJMobClickManager.mobclickeventId(
            mContext,
            mContext.getString(R.string.kjj_mobclick_dongtai_detail)
        )
    }

    override fun convert(holder: BaseViewHolder, item: CompanyDetailSentenceEntity) {
        when (holder.itemViewType) {
            1 -> {
                val tvSectionTitle = holder.getView<TextView>(R.id.tv_section_name)
                val llSection = holder.getView<LinearLayout>(R.id.ll_section_title)
                val ivImportant = holder.getView<ImageView>(R.id.iv_important_switchbtn)
                // Header rows must carry a non-null stickyHeadName.
                val headTime = item.stickyHeadName!!

                // Every hyphen becomes a slash, so a header of x-y-z displays as x/y/z.
                tvSectionTitle.text = headTime.replace("-", "/")
                tvSectionTitle.typeface = MainActivity.typeFace

                // The section bar is shown only on the first header and only when isKuaixun is
                // true; every other header hides it.
                if (item.isFirstSection) {
                    if (item.isKuaixun) {
                        llSection.visibility = View.VISIBLE
                    } else {
                        llSection.visibility = View.GONE
                    }
                } else {
                    llSection.visibility = View.GONE
                }
                // The important switch only mirrors item.isImportant here; it gets no click
                // handling in this adapter.
                ivImportant.isSelected = item.isImportant
            }


            2 -> {
                val llItemView = holder.getView<LinearLayout>(R.id.ll_dongtai_itemview)
                //省略号（已展开、全文）
                val tvContent = holder.getView<NoScrollTextView>(R.id.tv_dongtai_conetnt)
                val tvTime = holder.getView<TextView>(R.id.tv_dongtai_publishtime)
                val ivCollect = holder.getView<ImageView>(R.id.iv_dongtai_collect)
                //分割线
                val lineTop = holder.getView<View>(R.id.line_top)
                val ivPdf = holder.getView<ImageView>(R.id.iv_dongtai_pdf)
                val dynamicTag = holder.getView<TextView>(R.id.tv_dongtai_tag)

                // Entry rows must carry a non-null homeSentence.
                var homeSentence = item.homeSentence!!

                // Only the first tool label decides the tag: labelType 1 always shows its name,
                // labelType 2 shows it only when the id text starts with the fixed prefix "2508"
                // (e.g. 25081 passes, 2608 does not), and any other type or an empty list hides
                // the tag.
                if (homeSentence.toolLabels.isNotEmpty()) {
                    val homeToolLabel = homeSentence.toolLabels.first()
                    when (homeToolLabel.labelType) {
                        1 -> {
                            //工具
                            dynamicTag.text = homeToolLabel.labelName
                            dynamicTag.visibility = View.VISIBLE
                        }
                        2 -> {
                            if (homeToolLabel.labelId.toString().startsWith("2508")) {
                                dynamicTag.text = homeToolLabel.labelName
                                dynamicTag.visibility = View.VISIBLE
                            } else {
                                dynamicTag.visibility = View.GONE
                            }

                        }
                        else -> {
                            dynamicTag.visibility = View.GONE
                        }
                    }
                } else {
                    dynamicTag.visibility = View.GONE
                }
                if (item.isFirstItem) {
                    //越过顶部 直接就显示白色
                    lineTop.setBackgroundColor(Color.WHITE)
                } else {
                    //其他条目的分割线
                    lineTop.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_E8E8E8
                        )
                    )
                }
                // An imId of 2 draws the content in color_FA2820; every other value resets it to
                // color_222222, so a recycled holder never keeps the earlier color.
                if (homeSentence.imId == 2) {
                    tvContent.setTextColor(ContextCompat.getColor(context, R.color.color_FA2820))
                } else {
                    tvContent.setTextColor(ContextCompat.getColor(context, R.color.color_222222))
                }
                // DynamicSentenceSpanTool builds the spannable text, and
                // ClickableSpanTouchListener lets its clickable spans take taps; an empty sentence
                // clears both the text and the touch listener.
                if (!TextUtils.isEmpty(homeSentence.sentence)) {
                    tvContent.text =
                        DynamicSentenceSpanTool.sentenceSpanStringAndClickSet(
                            context,
                            homeSentence
                        )
                    tvContent.setOnTouchListener(ClickableSpanTouchListener())
                } else {
                    tvContent.text = ""
                    tvContent.setOnTouchListener(null)
                }
                // A missing recordTime, or an entry flagged isOtherPage, falls back to publishTime
                // formatted by DateUtil; otherwise recordTime is shown unchanged.
                if (homeSentence.recordTime.isNullOrEmpty() || homeSentence.isOtherPage) {
                    tvTime.text = DateUtil.timeToNewType(homeSentence.publishTime)
                } else {
                    tvTime.text =  homeSentence.recordTime
                }

                collectType(ivCollect, homeSentence.id.toString())
                attentionType(holder.getView(R.id.iv_monitor), homeSentence.esId.toString())
                // Read once per bind; the click listeners below capture this value, so a change to
                // the flag takes effect only after the row is bound again.
                val b = MMKVUtils.decodeBoolean("PrivacyAgreement", false)
                //收藏点击
                ivCollect.setOnClickListener {
                    // Repeated taps in quick succession are ignored by isFastDoubleClick.
                    if (!DeviceUtils.isFastDoubleClick()) {
                        //已经同意协议 收藏或者取消收藏 其他不予处理
                        if (b == false) {
                            ToastUtils.showShort("浏览模式下不支持")
                            return@setOnClickListener
                        }
                        // The collect work runs only when needLoginJump invokes callBack; it
                        // records the behavior, calls collectSaveId, then re-reads the icon state
                        // through collectType.
                        needLoginJump(mContext, object : NeedLoginListener{
                            override fun callBack() {
                                //动态收藏埋点
                                BehaviorRequest.dynamicCollect(item.homeSentence?.id.toString())
                                UserConstans.collectSaveId(item.homeSentence?.id!!)
                                collectType(ivCollect, item.homeSentence?.id.toString())
                            }

                        })
                    }


                }
                /**
                 * 跳转到详情页面 阅读全文的情况不处理
                 * */
                llItemView.setOnClickListener {
                    // Type 4 entries do not open a detail page from the row; their content tap
                    // expands or collapses the text instead.
                    if (item.homeSentence?.dynamicType != 4) {
                        item.homeSentence?.let { jumpDynamicDetailPage(it) }
                    }

                }
                // Set on every bind because holders are reused. Type 4 binds showing at most 3
                // lines with a trailing ellipsis unless expanded.
                if (homeSentence.dynamicType == 4 && homeSentence.isExpanded != true) {
                    tvContent.maxLines = 3
                    tvContent.ellipsize = TextUtils.TruncateAt.END
                } else {
                    tvContent.maxLines = Int.MAX_VALUE
                }


                // Only type 3 entries show the PDF icon; its click handler is set below.
                if (homeSentence.dynamicType == 3) {
                    ivPdf.visibility = View.VISIBLE
                } else {
                    ivPdf.visibility = View.GONE
                }

                // For type 4 the tap toggles isExpanded on the item itself, so the bind logic
                // above restores the same expanded or collapsed state when the row is recycled;
                // other types open the detail page.
                tvContent.setOnClickListener {

                    if (!DeviceUtils.isFastDoubleClick()) {
                        if (item.homeSentence?.dynamicType == 4) {
                            //全文操作 进行切换
                            if (item.homeSentence?.isExpanded == false) {
                                tvContent.maxLines = Int.MAX_VALUE
                                item.homeSentence?.isExpanded = true
                            } else {
                                tvContent.maxLines = 3
                                tvContent.ellipsize = TextUtils.TruncateAt.END
                                item.homeSentence?.isExpanded = false
                            }
                        } else {
                            item.homeSentence?.let { jumpDynamicDetailPage(it) }
                        }
                    }

                }

                // Cleared on every bind because holders are reused; only a qualifying label gets a
                // listener, and setOnClickListener makes the view clickable again.
                dynamicTag.setOnClickListener(null)
                dynamicTag.isClickable = false
                if (homeSentence.toolLabels.isNotEmpty()) {
                    //工具标签点击事件
                    val homeToolLabel = homeSentence.toolLabels.first()
                    // A null labelType counts as 0, so only labelType 2 with the "2508" id prefix
                    // gets a tap target, which matches the rule that made the tag visible.
                    if ((homeToolLabel.labelType ?: 0) == 2 && homeToolLabel.labelId.toString()
                            .startsWith("2508")
                    ) {
                        dynamicTag.setOnClickListener {
                            //同意协议 才可以跳转工具标签
                            if (b == false) {
                                ToastUtils.showShort("浏览模式下不支持")
                                return@setOnClickListener
                            }
                            //加上home域名进行跳转
                            var jumpUrl = "https://www.finance-news.example/app/003" + homeToolLabel.jumpUrl
                            jumpWebUrl(mContext, jumpUrl, true)
                        }
                    }
                }

                // fileUrl must be non-null here; a link containing "pdf" or "PDF" anywhere opens
                // PdfWebActivity with the extra "pdfurl", and any other link opens
                // CommonWebActivity with the extra "url".
                ivPdf.setOnClickListener {
                    //不同意协议 pdf不做跳转
                    if (b == false) {
                        ToastUtils.showShort("浏览模式下不支持")
                        return@setOnClickListener
                    }
                    if (homeSentence.fileUrl!!.contains("pdf") || homeSentence.fileUrl!!.contains("PDF")) {
                        var pdfIntent = Intent(mContext, PdfWebActivity::class.java)
                        pdfIntent.putExtra("title", "公告原文")
                        pdfIntent.putExtra("pdfurl", homeSentence.fileUrl)
                        mContext.startActivity(pdfIntent)
                    } else {
                        var webIntent = Intent(mContext, CommonWebActivity::class.java)
                        webIntent.putExtra("title", "公告原文")
                        webIntent.putExtra("url", homeSentence.fileUrl)
                        mContext.startActivity(webIntent)
                    }
                }

            }
        }

    }


}
