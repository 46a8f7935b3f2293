/*
 * Binds each HomeSentenceBean into a history row showing its date and weekday. The first two
 * positions get a visible yesterday icon and a yellow triangle, and the rest get a gray one.
 * Tapping a row opens JiujingMoreActivity with that row's dateTime as the "time" extra.
 */
package com.prinevio.kjj.ui.home.adapter

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.JiujingMoreActivity
import com.prinevio.kjj.ui.home.bean.HomeSentenceBean
import com.prinevio.kjj.utils.DateUtil

//历史记录的适配器
class HistoryContentAdapter(context: Context) :
    BaseQuickAdapter<HomeSentenceBean, BaseViewHolder>(
        R.layout.item_history_content_new, null as MutableList<HomeSentenceBean>?
    ) {

    override fun convert(helper: BaseViewHolder, item: HomeSentenceBean) {
        val linear_click = helper.getView<LinearLayout>(R.id.linear_click_to_stock)
        val tv_time = helper.getView<TextView>(R.id.tv_time)
        val iv_new_yestoday = helper.getView<ImageView>(R.id.iv_yestoday)
        val iv_new_status = helper.getView<ImageView>(R.id.iv_status)

        //历史记录要设置背景样式
        when (helper.layoutPosition) {
            0 -> {
                iv_new_yestoday.visibility = View.VISIBLE
                iv_new_status.setImageResource(R.mipmap.ic_yellow_triangle)
            }

            1 -> {
                iv_new_yestoday.visibility = View.VISIBLE
                iv_new_status.setImageResource(R.mipmap.ic_yellow_triangle)
            }

            else -> {
                iv_new_yestoday.visibility = View.INVISIBLE
                iv_new_status.setImageResource(R.mipmap.ic_gray_triangle)
            }
        }
        tv_time.setText(item.dateTime + " " + DateUtil.getWeekDay(item.dateTime))
        linear_click.setOnClickListener { v: View? ->
            if (DeviceUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // The context here is the base adapter's context property, because the constructor
            // parameter is not kept as a property.
            val intent = Intent(context, JiujingMoreActivity::class.java)
            intent.putExtra("time", item.dateTime)
            context.startActivity(intent)
        }
    }
}
