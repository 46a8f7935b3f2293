/*
 * Binds each monitored fund to a row with its name, a code/type/risk line and marker tags. The
 * monitor control is looked up as an ImageView under R.id.tv_monitor. It is registered as a child
 * click view, so its taps reach the owning screen's item-child click listener rather than this
 * adapter.
 */
package com.prinevio.kjj.ui.usertwopage.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.adapter.MarkerAdapter
import com.prinevio.kjj.ui.main.bean.AttentionCompanyListBean

class MyMonitorFundAdapter(mContext: Context) : BaseQuickAdapter<AttentionCompanyListBean,BaseViewHolder>(
        R.layout.item_my_monitor_fund,null) {
    /**
     * Context from the constructor, used to build each row's MarkerAdapter.
     */
    var mContext:Context

    init {
        addChildClickViewIds(R.id.tv_monitor)
        this.mContext=mContext
    }

    /**
     * An exception while binding is printed and stops the rest of this row's setup.
     */
    override fun convert(helper: BaseViewHolder, item: AttentionCompanyListBean) {
        try {
            var tvName=helper.getView<TextView>(R.id.tv_name)
            var tvCompanyName=helper.getView<TextView>(R.id.tv_company_name)
            var tvMonitorstatus=helper.getView<TextView>(R.id.tv_monitorstatus)
            var ivAttention=helper.getView<ImageView>(R.id.tv_monitor)
            var rvMarkers=helper.getView<RecyclerView>(R.id.rv_markers)
            // When typesArr is null or empty, rvMarkers has its adapter cleared.
            if (item.typesArr!=null&&item.typesArr.size>0){
                var mMarkerAdapter=MarkerAdapter(mContext)
                rvMarkers.adapter=mMarkerAdapter
                mMarkerAdapter.setList(item.typesArr)
            }else{
                rvMarkers.adapter=null
            }

            tvName.text = item.fundName
            // The info line always starts with fundCode and a space, then adds fundType and "/"
            // plus fundRisk only when each is non-empty. Code "000001", type "Bond" and risk "R2"
            // give "000001 Bond/R2"; with no type the result is "000001 /R2", and with neither it
            // is "000001 ".
            var mFundInfo=item.fundCode+" "
            if (!TextUtils.isEmpty(item.fundType)){
                mFundInfo+=item.fundType
            }
            if (!TextUtils.isEmpty(item.fundRisk)){
                mFundInfo+="/"+item.fundRisk
            }
            tvCompanyName.text = mFundInfo

            attentionType(ivAttention,tvMonitorstatus,item.esId.toString())

        }catch (ee:Exception){
            ee.printStackTrace()
        }
    }
    private fun attentionType(tvAttetion: ImageView, tvMonitorstatus: TextView, esId: String) {
    }
}
