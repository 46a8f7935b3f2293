/*
 * Binds each order row of the order list: title, validity range, creation time, price, a nested
 * list of rights and a status-dependent pay button and status label. Unpaid orders (status 0) also
 * get a countdown of the 15 minutes left since creation. Each timer is stored in
 * countDownCounters, keyed by the hash of the row's countdown TextView. convert cancels any timer
 * still tied to that view before rebinding it, and cancelAllTimers stops every stored timer.
 * Clicks on the buy and cancel buttons reach the host through the adapter's child-click listener.
 */
package com.prinevio.kjj.ui.usertwopage.adapter

import android.content.Context
import android.os.CountDownTimer
import android.util.SparseArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.usertwopage.bean.MineOrderBean
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.eventbus.EventBusUtils
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent

//支付订单数据
class MyOrderlistAdapter(var mContext: Context) : BaseQuickAdapter<MineOrderBean, BaseViewHolder>(R.layout.item_my_order_item, null) {
    /**
     * Registering both ids routes taps on tv_buy and tv_cancel to the child-click listener the
     * host sets on this adapter.
     */
    init {
        addChildClickViewIds(R.id.tv_buy)
        addChildClickViewIds(R.id.tv_cancel)
    }

    /**
     * Starts a one-second countdown of timeStemp milliseconds and shows only minutes and seconds,
     * so it assumes less than an hour remains. The timer is stored in countDownCounters, keyed by
     * the row's countdown view.
     */
    private fun getCountDownTime(textView: TextView, llDownTime:LinearLayout,timeStemp: Long) {//毫秒为单位
        val mCountDownTimer = object : CountDownTimer(timeStemp, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                var millisUntilFinished = millisUntilFinished
                // Example: 754000 ms gives day 0, hour 0, min 12 and a remainder of 34000, so s is
                // 34 and the text is "12:34". Seconds are not zero-padded, so 65000 shows "1:5".
                // Days and hours are computed but not shown.
                val day = millisUntilFinished / (24 * 60 * 60 * 1000)
                millisUntilFinished -= day * (24 * 60 * 60 * 1000)
                val hour = millisUntilFinished / (60 * 60 * 1000)
                millisUntilFinished -= hour * (60 * 60 * 1000)
                val min = millisUntilFinished / (60 * 1000)
                millisUntilFinished -= min * (60 * 1000)
                val s = millisUntilFinished / 1000
                textView.setText("$min:$s")
            }

            // When time runs out the countdown block is hidden and JUMP_orderList_REFRESH is posted so listeners
            // can react.
            override fun onFinish() {
                llDownTime.visibility = View.GONE
                EventBusUtils.sendEvent(MessageEvent(EventConstants.JUMP_orderList_REFRESH, null))
            }
        }
        mCountDownTimer.start()
        // The map is created on the first timer, so it stays null until some row starts a
        // countdown.
        if (countDownCounters == null) countDownCounters = SparseArray()
        // A recycled view gives the same key, so put replaces the older entry. That is why convert
        // cancels the stored timer first; otherwise the replaced timer would keep running.
        countDownCounters?.put(textView.hashCode(), mCountDownTimer)
    }


    private var countDownCounters: SparseArray<CountDownTimer>? = null

    //取消所有定时器，防止内存泄露
    fun cancelAllTimers() {
        // Each stored timer is cancelled but no entry is removed. When no countdown was ever
        // started, the map is null and nothing happens.
        countDownCounters?.let {
            val cTimes: Int = it.size()
            for (i in 0 until cTimes) {
                val cTime: CountDownTimer = it[it.keyAt(i)]
                cTime.cancel()
            }
        }


    }
     override fun convert(helper: BaseViewHolder, item: MineOrderBean) {
         val tv_type = helper.getView<TextView>(R.id.tv_title)
         val tvValidTime = helper.getView<TextView>(R.id.tv_validtime)
         val tvPaytime = helper.getView<TextView>(R.id.tv_paytime)
         val tvPrice = helper.getView<TextView>(R.id.tv_price)
         val tvPayStatus = helper.getView<TextView>(R.id.tv_paystatus)
         val tv_timeDown = helper.getView<TextView>(R.id.tv_timedown)
         val llDownTime = helper.getView<LinearLayout>(R.id.ll_downTime)
         val tvBuy = helper.getView<TextView>(R.id.tv_buy)
         val tvCancel = helper.getView<TextView>(R.id.tv_cancel)
         val rvContent = helper.getView<RecyclerView>(R.id.rv_content)
         // The view may have been showing another order's countdown. Cancelling that timer stops
         // it from writing into this row or hiding its block when it finishes.
         countDownCounters?.get(tv_timeDown.hashCode())?.cancel()
         // Any exception is printed and binding stops there, so the row keeps whatever the earlier
         // steps set.
         try{
             tv_type.text = item.payDesc
             // Keeps the first ten characters and swaps '-' for '/'. A shorter string is shown
             // whole.
             val subStringEffectTime = item.effectTime.take(10).replace("-","/")
             val subStringExpireTime = item.expireTime.take(10).replace("-","/")
             tvValidTime.text = subStringEffectTime + "-" + subStringExpireTime
             tvPaytime.setText(item.createTime)
             if(item?.amount != null){
                 // The amount is truncated to Int and then divided by 100.00. Example: 1990 gives
                 // 19.9, shown between the prefix and the suffix.
                 tvPrice.setText("\uffe5${item?.amount?.toInt()?.div(100.00)}元")
             }
             //权益列表
             var rightsList = item.rightsList
             var msgListAdapter : OrderGroupListAdapter? = null
             // The inner adapter is created and filled only when the rights list exists and has
             // entries.
             if(rightsList != null && rightsList!!.size > 0){
                 msgListAdapter = OrderGroupListAdapter(mContext)
                 rvContent.adapter = msgListAdapter
                 msgListAdapter?.setList(rightsList)
             }
             // Both views are hidden first, so a recycled row shows them only when the status-0
             // branch turns them back on.
             tvCancel.visibility = View.GONE
             llDownTime.visibility = View.GONE
             if(item?.orderStatus == 0){
                 llDownTime.visibility = View.VISIBLE
                 tvPayStatus.setText("待支付")
                 tvBuy.setText("去支付")

                 tvPayStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_378EE1))
                 tvBuy.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                 tvBuy.setBackgroundResource(R.drawable.shape_blue_bg_5_bt)
                 tvCancel.visibility = View.VISIBLE

                 var orderCreatetime = DateUtil.timeToLong1(item.createTime)
                 var currentTime = DateUtil.timeToLong1(DateUtil.getTimeStr())
                 // Remaining time is 15 minutes minus the time since creation. Example: 390000 ms
                 // elapsed gives 900000 − 390000 = 510000, so the countdown starts near "8:30".
                 var timeLong = 15 * 60 * 1000 - (currentTime - orderCreatetime)

                 // When 15 minutes or more have passed, timeLong is zero or negative and no timer
                 // starts.
                 if(timeLong > 0){
                    getCountDownTime(tv_timeDown,llDownTime,timeLong)
                 }


             }else if(item?.orderStatus == 1){
                 tvPayStatus.setText("已支付")

                 // invoiceStatus 0 offers to apply for an invoice; any other value shows the
                 // invoice as issued.
                 if(item?.invoiceStatus == 0){
                     tvBuy.setText("申请发票")
                     tvBuy.setBackgroundResource(R.drawable.shape_blue_5_bt)
                     tvBuy.setTextColor(ContextCompat.getColor(mContext, R.color.color_378EE1))
                 }else{
                     tvBuy.setText("已开票")
                     tvPayStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666))
                     tvBuy.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666))
                     tvBuy.setBackgroundResource(R.drawable.shape_wihte_5)
                 }
                 // This runs after the invoice branch, so the status text of every paid order ends
                 // up with this color, including invoiced ones set to gray above.
                 tvPayStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_378EE1))
             }else if(item?.orderStatus == -1){
                 tvPayStatus.setText("订单已取消")
                 tvBuy.setText("已取消")
                 tvPayStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666))
                 tvBuy.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666))
                 tvBuy.setBackgroundResource(R.drawable.shape_wihte_5)
             }else if(item?.orderStatus == 3){
                 tvPayStatus.setText("订单已失效")
                 tvBuy.setText("已失效")
                 tvPayStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666))
                 tvBuy.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666))
                 tvBuy.setBackgroundResource(R.drawable.shape_wihte_5)
             }
         } catch (e:Exception){
             e.printStackTrace()
         }


     }

}
