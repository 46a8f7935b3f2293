/*
 * Lists report-period labels (descr) and colors the row whose position equals the value given to
 * setTypes blue, with all others dark grey. ll_all is registered as a child-click view so the
 * owning screen can handle taps. setTypes does not redraw rows, so the caller must refresh the
 * list before a new highlight shows.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.CompanyContrastReportTimeBean

class JibaoItemDateAdapter(var mContext: Context) :
    BaseQuickAdapter<CompanyContrastReportTimeBean, BaseViewHolder>(R.layout.item_jibao_time) {
    // 选中项的位置
    private var types = 0

    fun setTypes(type: Int) {
        types = type
    }

    init {
        addChildClickViewIds(R.id.ll_all)

    }

    override fun convert(holder: BaseViewHolder, bean: CompanyContrastReportTimeBean) {
        try {
            val ll_all = holder.getView<LinearLayout>(R.id.ll_all)
            val tv_name = holder.getView<TextView>(R.id.tv_name)
            tv_name.setText(bean.descr)
            // Compared with layoutPosition, so setTypes(2) highlights the third row; the default
            // of 0 highlights the first.
            if (types == holder.layoutPosition) {
                tv_name.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_378EE1
                    )
                )
            } else {
                tv_name.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.color_222222
                    )
                )
            }

        }catch (e:Exception) {
            // Exceptions are printed and swallowed, leaving the row's text or color unset.
            e.printStackTrace()
        }
    }
}
