/*
 * Binds CompanydealPromtp events as a list of dated notices showing the event type, the formatted
 * notice date and a collapsible description. The description goes through TextViewSuffixWrapper,
 * which gets a "...更多" suffix whose tap opens ToastOnlyContentDialog with the full text. The
 * wrapper also takes the description's parent as its scene root and is then collapsed. The
 * visibility of the bottom divider and of the two time views is set from the row position and
 * timeType.
 */
package com.prinevio.kjj.ui.home.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.dialog.ToastOnlyContentDialog
import com.prinevio.kjj.ui.home.TextViewSuffixWrapper
import com.prinevio.kjj.ui.home.bean.CompanydealPromtp
import com.prinevio.kjj.utils.DateUtil

class CompanyDealPromptAdapter(context: Context) : BaseQuickAdapter<CompanydealPromtp, BaseViewHolder>(R.layout.item_company_dealprompt, null) {

    override fun convert(helper: BaseViewHolder, item: CompanydealPromtp) {
        //公司动态
        val item_layout: LinearLayout = helper.getView(R.id.item_layout)
        val tv_title: TextView = helper.getView(R.id.tv_title)
        val tv_timetType: TextView = helper.getView(R.id.tv_timetType)
        val tv_time: TextView = helper.getView(R.id.tv_time)
        val tv_moredealTime: TextView = helper.getView(R.id.tv_moredealTime)
        val item_desc: TextView = helper.getView(R.id.item_desc)
        val line_bottom: View = helper.getView(R.id.line_bottom)
        //隐藏最后一条底部横线
        if (helper.layoutPosition == data.size - 1) {
            line_bottom.visibility = View.INVISIBLE
        } else {
            line_bottom.visibility = View.VISIBLE
        }

        try {
            // Both views are set in each branch, so a recycled row never shows both time views at
            // once.
            if (item.timeType == 0) {//时间
                tv_time.visibility = View.VISIBLE
                tv_moredealTime.visibility = View.GONE
            } else {
                tv_time.visibility = View.GONE
                tv_moredealTime.visibility = View.VISIBLE
            }

            tv_timetType.text=item.eventType
            tv_title.text = DateUtil.timeToNewType(item.noticDate, DateUtil.formatType2)
            item_desc.text = item.content
            val textViewSuffixWrapper = TextViewSuffixWrapper(item_desc)
            textViewSuffixWrapper.setMainContent(item.content)
            textViewSuffixWrapper.suffix = "...更多"
            //后缀添加点击事件
            textViewSuffixWrapper.suffix?.length?.let { suffixLength ->
                textViewSuffixWrapper.suffixColor(3, suffixLength, R.color.color_378EE1, 3) {
                    ToastOnlyContentDialog(
                        context as Activity,
                        item.eventType,
                        item.content).show()
                }
            }
            // Set to 5000 ms for any later animated transition. The collapse below runs without
            // animation.
            textViewSuffixWrapper.transition?.duration = 5000
            val rootView =
                textViewSuffixWrapper.textView.parent as ViewGroup
            // The TextView's parent is used as the scene root, so the layout must give item_desc a
            // ViewGroup parent.
            textViewSuffixWrapper.sceneRoot = rootView
            //强制收缩,并且禁用动画
            textViewSuffixWrapper.collapse(false)
            //屏蔽掉Suffix的点击事件
            textViewSuffixWrapper.textView.paint.isUnderlineText = false
            textViewSuffixWrapper.textView.autoLinkMask = 0
            textViewSuffixWrapper.textView.setOnClickListener(View.OnClickListener {
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
        item_layout.setOnClickListener {
            if (DeviceUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }

        }
    }
}
