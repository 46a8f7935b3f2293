/*
 * Binds each company-detail dynamic entry into one row, with a span-formatted clickable sentence,
 * a formatted publish time, a tool-tag list and a collect icon. convert runs for every bound row
 * and attaches listeners that capture that row's item. Tapping either the sentence or the whole
 * row opens the subject detail through DynamicStatementJumpTool. The collect icon's selected state
 * comes from login status plus MainActivity.mEventIds, and collectType recomputes it after a
 * collect action. The share icon is only registered as a child-click view, so the adapter's
 * child-click listener handles its taps.
 */
package com.prinevio.kjj.ui.home.adapter.DongTai

import android.content.Context
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.statementTool.DynamicSentenceSpanTool
import com.prinevio.kjj.utils.statementTool.DynamicStatementJumpTool
import com.prinevio.kjj.views.CustomClickableTextView

class CompanyDetailDongTaiListAdapter(var mContext: Context) :
    BaseQuickAdapter<CompanyDetailSentenceBean, BaseViewHolder>(R.layout.item_detailpage_dongtai_list) {
    init {
        // Registers the share icon with BaseQuickAdapter, so its taps reach the adapter's
        // child-click listener instead of being handled in this class.
        addChildClickViewIds(R.id.iv_dongtai_share)
    }

    /**
     * 根据收藏狀態显示顏色
     */
    private fun collectType(iv_collect: ImageView, eventId: String) {
        // Selected only when a user is logged in and the id, parsed as an Int, is in
        // MainActivity.mEventIds. For example, "42" is selected when 42 is in the set. eventId
        // must be numeric, or toInt throws NumberFormatException.
        if (UserConstans.isLogin() && MainActivity.mEventIds.contains(eventId.toInt())) {
            iv_collect.isSelected = true
        } else {
            iv_collect.isSelected = false
        }
    }

    override fun convert(holder: BaseViewHolder, item: CompanyDetailSentenceBean) {
        val ll_dongtai_item_view:LinearLayout = holder.getView(R.id.ll_dongtai_item_view)
        val tv_dongtai_sentence_content: CustomClickableTextView =
            holder.getView(R.id.tv_dongtai_sentence_content)
        val rv_tools_tags: RecyclerView =
            holder.getView(R.id.rv_tools_tags)
        val tv_dongtai_publishtime: TextView =
            holder.getView(R.id.tv_dongtai_publishtime)
        val iv_dongtai_collect: ImageView =
            holder.getView(R.id.iv_dongtai_collect)

        // When the sentence is null or empty, the text view is left as it was.
        if (!TextUtils.isEmpty(item.sentence)) {
            //使用公转动工具处理
            tv_dongtai_sentence_content.text =
                DynamicSentenceSpanTool.sentenceSpanStringAndClickSetWithDetailPage(
                    context,
                    item,
                    true
                )

            // LinkMovementMethod lets the clickable spans built by DynamicSentenceSpanTool receive
            // touches.
            tv_dongtai_sentence_content.movementMethod = LinkMovementMethod.getInstance()
        }

        // The tag list is shown only when toolLabels is non-empty. Otherwise it is set to GONE, so
        // it takes no space in the row.
        if (item.toolLabels.size > 0) {
            LogUtil.d("toolLabels = " + item.toolLabels)
            val dongTaiToolTagAdapter = DongTaiToolTagAdapter(mContext)
            rv_tools_tags.adapter = dongTaiToolTagAdapter
            rv_tools_tags.visibility = View.VISIBLE
        } else {
            rv_tools_tags.visibility = View.GONE
        }

        //跳转到主体详情
        tv_dongtai_sentence_content.setOnClickListener {
            // isFastDoubleClick filters rapid repeated taps, so one tap opens the detail page
            // once.
            if (!DeviceUtils.isFastDoubleClick()) {
                DynamicStatementJumpTool.jumpMainbodyDetailWithDynamic(context, item)
            }
        }

        if (!TextUtils.isEmpty(item.publishTime)) {
            tv_dongtai_publishtime.text = DateUtil.timeToNewType(item.publishTime)
        } else {
            // The text is cleared explicitly, so a recycled row never shows an earlier entry's
            // time.
            tv_dongtai_publishtime.text = ""
        }

        //搜索页面详情页收藏样式展开
        collectType(iv_dongtai_collect, item.id.toString())
        // The login-gated callback sends the collect request, records the id through
        // UserConstans.collectSaveId, and then reruns collectType. This order makes the icon
        // reflect MainActivity.mEventIds as that save leaves it.
        iv_dongtai_collect.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                needLoginJump(mContext, object : NeedLoginListener {
                    override fun callBack() {
                        BehaviorRequest.dynamicCollect(item.id.toString())
                        UserConstans.collectSaveId(item.id)
                        collectType(iv_dongtai_collect, item.id.toString())
                    }
                })
            }
        }
        //各主体搜索整体点击事件回调
        ll_dongtai_item_view.setOnClickListener {
            // A tap anywhere on the row opens the same detail page as the sentence, without the
            // fast double-click filter.
            DynamicStatementJumpTool.jumpMainbodyDetailWithDynamic(context, item)
        }
    }

}
