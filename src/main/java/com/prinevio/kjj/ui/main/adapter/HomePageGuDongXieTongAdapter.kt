/*
 * Binds one shareholder-collaboration card in a BaseQuickAdapter list: convert looks up the row's
 * views, fills them from a HomeGuDongXieTongBean and attaches a click that opens a detail web
 * page. Most text comes straight from bean fields. The exceptions are the reformatted date, the
 * count with its suffix, and the stock name, which is masked unless the user check passes.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.bean.HomeGuDongXieTongBean
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.jumpWebUrl

class HomePageGuDongXieTongAdapter (var mContext: Context):
    BaseQuickAdapter<HomeGuDongXieTongBean, BaseViewHolder>(R.layout.home_gudongxietong_adapter_item){


    /**
     * BaseQuickAdapter calls this for each bound row, and every view is written on each call, so a
     * recycled row keeps nothing from the item it showed before.
     */
    override fun convert(holder: BaseViewHolder, item: HomeGuDongXieTongBean) {
        val item_layout =   holder.getView<LinearLayout>(R.id.ll_gudongxietong_item)
        val tv_xietong_name_one =  holder.getView<TextView>(R.id.tv_xietong_name_one)
        val tv_xietong_rate =  holder.getView<TextView>(R.id.tv_xietong_rate)
        val tv_xietong_name_two =  holder.getView<TextView>(R.id.tv_xietong_name_two)
        val tv_xietong_stockname =  holder.getView<TextView>(R.id.tv_xietong_stockname)
        val tv_xietong_date =  holder.getView<TextView>(R.id.tv_xietong_date)
        val tv_xietong_times =  holder.getView<TextView>(R.id.tv_xietong_times)
        val tv_xietong_trackday =  holder.getView<TextView>(R.id.tv_xietong_trackday)


        tv_xietong_name_one.text = item.infoName
        tv_xietong_name_two.text = item.infoNameParter
        tv_xietong_rate.text = item.riseRatioStr
        tv_xietong_rate.setTypeface(MainActivity.typeFace)
        tv_xietong_trackday.text = "协同后" + item.trackDayNum + "日上涨占比"
        // The real stock name appears only when UserConstans.isJinZuanVip() returns 0; any other
        // value shows four asterisks instead.
        if(UserConstans.isJinZuanVip() == 0){
            tv_xietong_stockname.text = item.stockName
        }else{
            tv_xietong_stockname.text = "****"
        }

        // dataDate is passed through DateUtil.timeToNewType with formatType2 rather than being
        // shown as stored.
        tv_xietong_date.text = DateUtil.timeToNewType(item.dataDate,DateUtil.formatType2)
        tv_xietong_times.text = item.parterNumTotal.toString()+"次"

        item_layout.setOnClickListener {
            // A tap that DeviceUtils counts as a fast repeat is dropped here, so a quick double
            // tap opens the page only once.
            if(DeviceUtils.isFastDoubleClick()){
                return@setOnClickListener
            }
            // The detail page is chosen by md5Str and the bean id, which are appended to the query
            // string without encoding.
            val url = "https://www.app-host.example/app/003/xtTDetail.html?md5Str="+item.md5Str+"&subjectId="+item.id
            jumpWebUrl(mContext,url,true)
        }
    }
}
