/*
 * Binds cooperation rows that pair a company with a partner company. Each bind fills the names,
 * action, description and a formatted date, hides the divider on the last row, and gives each tag
 * list its own MarkerAdapter. Tapping the row opens a detail web page with both names URL-encoded
 * in its query. Taps on iv_monitor go to the host through the library's child-click callback.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.adapter.MarkerAdapter
import com.prinevio.kjj.ui.home.bean.CompanyTypeBean
import com.prinevio.kjj.ui.home.bean.FriendsCircleBean
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.jumpWebUrl

class HomePageFriendsCircleListAdapter(var mContext: Context) : BaseQuickAdapter<FriendsCircleBean, BaseViewHolder>( R.layout.home_recommend_friends_item){
    private var types = 0

    /**
     * Registering iv_monitor sends its taps to the child-click listener the host sets on this
     * adapter, rather than handling them in convert.
     */
    init {
        addChildClickViewIds(R.id.iv_monitor)
    }


   override fun convert(holder: BaseViewHolder, item: FriendsCircleBean) {
       // Any exception during binding is only printed. Steps after the failing one are skipped, so
       // that row may show values from an earlier bind.
       try {
           val ll_friends_item  = holder.getView<LinearLayout>(R.id.ll_friends_item)
           val tv_firstcompanyname  = holder.getView<TextView>(R.id.tv_firstcompanyname)
           val rv_firstmarker  = holder.getView<RecyclerView>(R.id.rv_firstmarker)
           val tv_twocompanyname  = holder.getView<TextView>(R.id.tv_twocompanyname)
           val rv_twomarker  = holder.getView<RecyclerView>(R.id.rv_twomarker)
           val tv_collaborate_date  = holder.getView<TextView>(R.id.tv_collaborate_date)
           val tv_collaborate_way = holder.getView<TextView>(R.id.tv_collaborate_way)
           val tv_collaborate_companyname = holder.getView<TextView>(R.id.tv_collaborate_companyname)
           val v_bottom_line = holder.getView<View>(R.id.v_bottom_line)

           tv_collaborate_way.text = item.commonAction
           tv_collaborate_companyname.text = item.companyDesc

           // INVISIBLE keeps the last row's divider space, so its height matches the other rows.
           if(holder.layoutPosition==(data.size-1)){
               v_bottom_line.visibility = View.INVISIBLE
           }else{
               v_bottom_line.visibility = View.VISIBLE
           }

           tv_firstcompanyname.text = item.companyName
           // publishDate is shown as month/day through DateUtil.
           tv_collaborate_date.text = DateUtil.timeToNewType(item.publishDate,"MM/dd")
           // A new MarkerAdapter is created on each bind. A null or empty tag list clears the
           // RecyclerView's adapter.
           if(item.typesArr!=null&&item.typesArr.size>0){
               //公司标签
               val markerAdapter1: BaseQuickAdapter<CompanyTypeBean, BaseViewHolder> =
                   MarkerAdapter(mContext)
               rv_firstmarker.adapter = markerAdapter1
               markerAdapter1.setList(item.typesArr)
           }else{
               rv_firstmarker.adapter = null
           }
           //合作公司-名称
           tv_twocompanyname.text = item.collaCompany
           //合作公司标签
           if(item.collaTypesArr!=null&&item.collaTypesArr.size>0){
               //公司标签
               val markerAdapter1: BaseQuickAdapter<CompanyTypeBean, BaseViewHolder> =
                   MarkerAdapter(mContext)
               rv_twomarker.adapter = markerAdapter1
               markerAdapter1.setList(item.collaTypesArr)
           }else{
               rv_twomarker.adapter = null
           }

           // Fast repeated taps are ignored. Uri.encode keeps characters such as & and spaces in a
           // name from breaking the query, so "A&B" is sent as "A%26B".
           ll_friends_item.setOnClickListener {
               if (DeviceUtils.isFastDoubleClick()) return@setOnClickListener
               var companyname = item.companyName
               var collaCompanyname = item.collaCompany
               var url = "https://www.stockapp.example/kjj_app/003/coopDetail.html?companyName=${Uri.encode(companyname)}" + "&collaCompanyName=${Uri.encode(collaCompanyname)}"
               jumpWebUrl(mContext,url,true)
           }



       }catch (e:Exception){
           e.printStackTrace()
       }

    }

    fun setType(type: Int) {
        types = type
    }
}
