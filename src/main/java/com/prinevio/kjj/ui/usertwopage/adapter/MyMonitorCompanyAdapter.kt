/*
 * Binds each monitored entity to a watchlist row with a title chosen by monitorType, a stock code,
 * a price-change figure and its color, marker tags and an add/added label. tv_monitor is
 * registered as a child click view, so its taps go to the item-child click listener the owning
 * screen sets. The label is chosen by looking up esId in MonitoringStorageManager under
 * EntityType.COMPANY, whatever the monitorType.
 */
package com.prinevio.kjj.ui.usertwopage.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.adapter.MarkerAdapter
import com.prinevio.kjj.ui.main.bean.AttentionCompanyListBean
import com.prinevio.kjj.utils.ColorUtils
import com.prinevio.kjj.utils.monitor.EntityType
import com.prinevio.kjj.utils.monitor.MonitoringStorageManager
import com.prinevio.kjj.views.CircleImageView

class MyMonitorCompanyAdapter(mContext: Context) : BaseQuickAdapter<AttentionCompanyListBean,BaseViewHolder>(
        R.layout.item_my_monitor_company,null) {
    /**
     * Context from the constructor, used for MarkerAdapter and for every color lookup.
     */
    var mContext:Context

    init {
        addChildClickViewIds(R.id.tv_monitor)
        this.mContext=mContext
    }

    override fun convert(helper: BaseViewHolder, item: AttentionCompanyListBean) {
        try {
            var tvStockName=helper.getView<TextView>(R.id.tv_stock_name)
            var tvStockCode=helper.getView<TextView>(R.id.tv_stock_code)
            var ivHead=helper.getView<CircleImageView>(R.id.iv_head)
            var tvHeadText=helper.getView<TextView>(R.id.tv_head_text)
            var tvZdf=helper.getView<TextView>(R.id.tv_stock_zdf)
            var tvMonitorstatus=helper.getView<TextView>(R.id.tv_monitor)
            var rvMarkers=helper.getView<RecyclerView>(R.id.rv_markers)
            // This adapter hides rvMarkers when there are no tags and makes it visible again when
            // there are, so a recycled row does not keep an old tag list on screen.
            if (item.typesArr!=null&&item.typesArr.size>0){
                var mMarkerAdapter=MarkerAdapter(mContext)
                rvMarkers.adapter=mMarkerAdapter
                mMarkerAdapter.setList(item.typesArr)
                rvMarkers.visibility=View.VISIBLE
            }else{
                rvMarkers.visibility=View.GONE
            }
            // monitorType picks the title. 1 shows the stock name and code, or the company name
            // with the code invisible if there is no code. 2 shows persionName and clears the
            // code. 3 shows fundName and clears the code. Any other value leaves the previous text.
            if (item.monitorType== 1){
                if (!TextUtils.isEmpty(item.stockCode)){
                    tvStockCode.visibility = View.VISIBLE
                    tvStockCode.text = item.stockCode
                    tvStockName.text = item.stockName
                }else{
                    tvStockCode.visibility= View.INVISIBLE
                    tvStockName.text = item.companyName
                }
            }else if (item.monitorType== 2){
                tvStockName.text = item.persionName
                tvStockCode.text = ""
            }else if(item.monitorType== 3){
                tvStockName.text = item.fundName
                tvStockCode.text = ""
            }
            // The change figure appears only when stockCode is non-empty; an entry whose code is
            // "" gets a blank field whatever its zdf.
            if (item.stockCode.isEmpty()){
                tvZdf.text =""
            }else{
                tvZdf.text = item.zdfStr
                // A zdf of exactly 0f is drawn in color_222222; any other value uses the color
                // resource that ColorUtils.stringColorWithText picks from zdfStr.
                if (item.zdf==0f){
                    tvZdf.setTextColor(ContextCompat.getColor(mContext, R.color.color_222222))
                }else{
                    tvZdf.setTextColor(ContextCompat.getColor(mContext,ColorUtils.stringColorWithText(item.zdfStr)))
                }
            }
            attentionType(tvMonitorstatus,item)
        }catch (ee:Exception){
            ee.printStackTrace()
        }
    }

    private fun setHeaderImage(logoUrl: String, name: String?) {
    }
    /**
     * The lookup key is esId as a string, so esId 123 is checked as "123". A stored entry shows
     * "已添加" (added) in color_999999, otherwise the label shows "加自选" (add to watchlist) in
     * color_427BF7.
     */
    private fun attentionType(tvMonitor: TextView, bean: AttentionCompanyListBean) {
        val exists = MonitoringStorageManager.isEntityIdExists(
                EntityType.COMPANY,
                "${bean.esId}")
        if (exists) {
            tvMonitor.text="已添加"
            tvMonitor.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999))
        } else {
            tvMonitor.text="加自选"
            tvMonitor.setTextColor(ContextCompat.getColor(mContext, R.color.color_427BF7))
        }
    }
}
