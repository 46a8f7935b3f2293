/*
 * Binds each monitored person to a row with their name, company, marker tags, and either a loaded
 * avatar or a text placeholder. Each bind resets the marker adapter and the avatar visibility in
 * the same way as the followed-people list, and it also clears the placeholder text when there is
 * no name. tv_monitor is looked up as an ImageView and registered as a child click view, so its
 * taps go to the owning screen's item-child click listener.
 */
package com.prinevio.kjj.ui.usertwopage.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.adapter.MarkerAdapter
import com.prinevio.kjj.ui.main.bean.AttentionCompanyListBean
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.views.CircleImageView

class MyMonitorPeopleAdapter(mContext: Context) : BaseQuickAdapter<AttentionCompanyListBean,BaseViewHolder>(
        R.layout.item_my_monitor_people,null) {
    /**
     * Context from the constructor, used to build each row's MarkerAdapter.
     */
    var mContext:Context

    init {
        addChildClickViewIds(R.id.tv_monitor)
        this.mContext=mContext
    }

    /**
     * An exception while binding is printed and stops the rest of this row's setup, so the
     * remaining views keep the recycled holder's earlier content.
     */
    override fun convert(helper: BaseViewHolder, item: AttentionCompanyListBean) {
        try {
            var ll_item=helper.getView<LinearLayout>(R.id.ll_item)
            var tvName=helper.getView<TextView>(R.id.tv_name)
            var tvCompanyName=helper.getView<TextView>(R.id.tv_company_name)
            var ivHead=helper.getView<CircleImageView>(R.id.iv_head)
            var tvHeadText=helper.getView<TextView>(R.id.tv_head_text)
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
            tvName.text = item.persionName
            tvCompanyName.text = item.companyName

            // Exactly one of ivHead and tvHeadText is visible after each bind: the image when
            // headImg is non-empty, the text placeholder otherwise.
            if (!TextUtils.isEmpty(item.headImg)){
                ivHead.visibility = View.VISIBLE
                tvHeadText.visibility = View.GONE
                //加载头像
                Glide.with(context)
                        .load(item.headImg)
                        .error(R.mipmap.ic_no_head)
                        .into(ivHead)
            }else{
                ivHead.visibility = View.GONE
                tvHeadText.visibility = View.VISIBLE
                // The placeholder text comes from persionName, and is cleared when it is empty.
                if (!TextUtils.isEmpty(item.persionName)){
                    TextViewUtil.setTextBackColor(tvHeadText,item.persionName)
                }else{
                    tvHeadText.text = ""
                }
            }

            attentionType(ivAttention,tvMonitorstatus,item.esId.toString())

        }catch (ee:Exception){
            ee.printStackTrace()
        }
    }
    private fun attentionType(tvAttetion: ImageView, tvMonitorstatus: TextView, esId: String) {
    }
}
