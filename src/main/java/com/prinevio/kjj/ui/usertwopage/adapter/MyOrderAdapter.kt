/*
 * Binds MyOrderBean items into order rows. productType picks the tag icon, label and deduction
 * note, and status picks the status icon, text and colour, plus which of the action views appear.
 * Plain order fields are then copied into their text views. Three action views are registered for
 * child clicks, so the screen that sets the child click listener handles them.
 */
package com.prinevio.kjj.ui.usertwopage.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.usertwopage.bean.MyOrderBean
import org.jetbrains.anko.textColor

class MyOrderAdapter(context: Context) :
    BaseQuickAdapter<MyOrderBean, BaseViewHolder>(R.layout.item_my_order, null) {

    /**
     * Child clicks for these ids reach the adapter's child click listener rather than the row
     * click.
     */
    init {
        addChildClickViewIds(R.id.tv_sendEmile)
        addChildClickViewIds(R.id.tv_seeReport)
        addChildClickViewIds(R.id.tv_orderReport)
    }

    override fun convert(helper: BaseViewHolder, item: MyOrderBean) {
        val ivOrderTag = helper.getView<ImageView>(R.id.iv_orderTag)
        val ivStatus = helper.getView<ImageView>(R.id.iv_status)
        val tvTagName = helper.getView<TextView>(R.id.tv_tagName)
        val tvTimeLimit = helper.getView<TextView>(R.id.tv_timeLimit)
        val tvTypeStatus = helper.getView<TextView>(R.id.tv_typeStatus)
        val tvOrderReport = helper.getView<TextView>(R.id.tv_orderReport)
        val llfinish = helper.getView<LinearLayout>(R.id.ll_finish)

        val tvSendEmile = helper.getView<TextView>(R.id.tv_sendEmile)
        val tvSeeReport = helper.getView<TextView>(R.id.tv_seeReport)
        val tvTagContent = helper.getView<TextView>(R.id.tv_tagContent)

        val tvOrderItem = helper.getView<TextView>(R.id.tv_ordernum)
        val tvEventName = helper.getView<TextView>(R.id.tv_eventType)
        val tvOrderTime = helper.getView<TextView>(R.id.tv_downOrderTime)
        val tvPrice = helper.getView<TextView>(R.id.tv_price)
        val tvZhekou = helper.getView<TextView>(R.id.tv_paystatus)

        // Rows are recycled, so the optional views are hidden first and shown again only by the
        // status branch that needs them.
        llfinish.setVisibility(View.GONE)
        tvOrderReport.setVisibility(View.GONE)
        tvZhekou.setVisibility(View.GONE)

        try {
            // productType 1 picks the profession tag and text; any other value falls to the basic
            // tag.
            when (item.productType) {
                1 -> {
                    ivOrderTag.setImageResource(R.mipmap.ic_order_profession)
                    tvTagName.setText("专业版报告")
                    tvZhekou.text = "(专业版套餐抵扣)"
                }
                else -> {
                    ivOrderTag.setImageResource(R.mipmap.ic_order_basic)
                    tvTagName.setText("基础版报告")
                    tvZhekou.text = "(基础版套餐抵扣)"
                }

            }
            // The action text is reset to grey on each bind; only status 1 overrides it with red.
            tvOrderReport.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
            when (item.status) {
                // Status 1 shows the action text in red.
                1 -> {
                    ivStatus.setImageResource(R.mipmap.ic_order_redpay)
                    tvTypeStatus.setText("待支付")
                    tvTypeStatus.textColor = ContextCompat.getColor(context, R.color.red_FA2820)
                    tvOrderReport.setText("去支付")
                    tvOrderReport.setTextColor(ContextCompat.getColor(context, R.color.red_FA2820))
                    tvOrderReport.setVisibility(View.VISIBLE)
                }
                // Status 2 shows the order's processTime in the action view and reveals the
                // deduction note.
                2 -> {
                    ivStatus.setImageResource(R.mipmap.ic_order_conduct)
                    tvTypeStatus.setText("处理中/已付款")
                    tvTypeStatus.textColor = ContextCompat.getColor(context, R.color.color_378EE1)
                    tvOrderReport.setText(item.processTime)
                    tvOrderReport.setVisibility(View.VISIBLE)
                    tvZhekou.visibility = View.VISIBLE
                }
                // Status 3 reveals the finished block, which holds the email and view-report
                // actions, along with the deduction note.
                3 -> {
                    ivStatus.setImageResource(R.mipmap.ic_order_finish)
                    tvTypeStatus.setText("已完成")
                    tvTypeStatus.textColor = ContextCompat.getColor(context, R.color.green_08CE73)
                    llfinish.setVisibility(View.VISIBLE)
                    tvZhekou.visibility = View.VISIBLE
                }
                // Statuses 4, 5 and 6 share the cancel icon and grey colour and differ only in the
                // label.
                4 -> {
                    ivStatus.setImageResource(R.mipmap.ic_order_cancel)
                    tvTypeStatus.setText("已关闭")
                    tvTypeStatus.textColor = ContextCompat.getColor(context, R.color.color_999999)
                }
                5 -> {
                    ivStatus.setImageResource(R.mipmap.ic_order_cancel)
                    tvTypeStatus.setText("已取消")
                    tvTypeStatus.textColor = ContextCompat.getColor(context, R.color.color_999999)
                }
                6 -> {
                    ivStatus.setImageResource(R.mipmap.ic_order_cancel)
                    tvTypeStatus.setText("已退款")
                    tvTypeStatus.textColor = ContextCompat.getColor(context, R.color.color_999999)
                }
            }
            tvTimeLimit.setText(item.productClassName)
            tvTagContent.setText(item.content)
            tvOrderItem.setText(item.orderNo.toString())
            tvEventName.setText(item.reportFormat)
            tvOrderTime.setText(item.createTime.toString())
            // The amount is prefixed with the yen sign and concatenated unformatted.
            tvPrice.setText("￥"+item.receiveMoney)

        } catch (e: Exception) {
            // A failed bind is only logged, leaving the row partly filled.
            e.printStackTrace()
        }

    }
}
