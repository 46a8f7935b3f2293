/*
 * Binds the hot-company search rows. Each row shows the stock name and code, a monitor label, and
 * a rank medal for the first three positions. The monitor label's text and colour follow
 * MonitoringStorageManager's record for the company's esId. convert runs for each bound row and
 * resets every view it changes before applying the per-position rules, because recycled holders
 * still carry state from earlier rows. Taps on tv_monitor are not handled here; they go to the
 * adapter's item-child click listener.
 */
package com.prinevio.kjj.ui.search.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.search.bean.SearchHomeCompanyhotBean
import com.prinevio.kjj.utils.monitor.EntityType
import com.prinevio.kjj.utils.monitor.MonitoringStorageManager

class SearchHotCompanyRecyclerAdapter(var mActivity: Context) :
    BaseQuickAdapter<SearchHomeCompanyhotBean, BaseViewHolder>(R.layout.item_search_companyhot) {
    private var searchContent: String = ""

    /**
     * Registering tv_monitor makes BaseQuickAdapter pass its clicks to the listener set through
     * setOnItemChildClickListener, together with the row position.
     */
    init {
        addChildClickViewIds(R.id.tv_monitor)
    }

    /**
     * Asks the stored monitoring list for a COMPANY entity with this esId: if it is there, the
     * grey added label is shown, otherwise the blue add label.
     */
    private fun monitorType(tv_monitor: TextView, esId: String){
        if (MonitoringStorageManager.isEntityIdExists(EntityType.COMPANY, esId)){
            tv_monitor.text = "已添加"
            tv_monitor.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
        }else{
            tv_monitor.text = "加自选"
            tv_monitor.setTextColor(ContextCompat.getColor(context, R.color.color_427BF7))
        }
    }
    @SuppressLint("ResourceType")
    override fun convert(helper: BaseViewHolder, item: SearchHomeCompanyhotBean) {
        try {
            val imgRank = helper.getView<ImageView>(R.id.img)
            val tvRank = helper.getView<TextView>(R.id.tv_rank)
            val tvTitle = helper.getView<TextView>(R.id.title)
            val tvCode = helper.getView<TextView>(R.id.code)
            val tvMonitor = helper.getView<TextView>(R.id.tv_monitor)
            val lineBottom = helper.getView<View>(R.id.line_bottom_hotsearch)

            if (!TextUtils.isEmpty(item.stockName)){
                tvTitle.text=item.stockName
            }else{
                tvTitle.text=""
            }
            if (!TextUtils.isEmpty(item.stockCode)){
                tvCode.text=item.stockCode
            }else{
                tvCode.text=""
            }
            // Defaults for a recycled holder: the medal is hidden but keeps its space, the numeric
            // rank is gone and the divider is shown. The rank text is still set to position + 1,
            // e.g. "4" at position 3, though it stays hidden.
            imgRank.visibility = View.INVISIBLE
            tvRank.visibility = View.GONE
            lineBottom.visibility = View.VISIBLE
            tvRank.text = (helper.adapterPosition + 1).toString()
            monitorType(tvMonitor, item.esId.toString())
            when (helper.adapterPosition) {
                0 -> {
                    imgRank.setImageResource(R.mipmap.ic_rise_red_one)
                    imgRank.visibility = View.VISIBLE
                    tvRank.setBackgroundResource(R.drawable.shape_red_fa2820_2dp)
                }

                1 -> {
                    imgRank.setImageResource(R.mipmap.ic_rise_red_two)
                    imgRank.visibility = View.VISIBLE

                }

                2 -> {
                    imgRank.setImageResource(R.mipmap.ic_rise_red_three)
                    imgRank.visibility = View.VISIBLE
                }

                else -> {
                    // Only positions 3 and above reach this branch, so the divider is hidden only
                    // for a last row there; with three items the last row is position 2 and keeps
                    // its divider.
                    if (helper.adapterPosition == this.data.size - 1) {
                        lineBottom.visibility = View.GONE
                    }
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
}
