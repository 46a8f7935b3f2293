/*
 * Binds one comparison row per list of managers, showing one manager's fund scale, best return,
 * tenure, maximum drawdown and fund count. Each of the scale, best return and drawdown cells gets
 * the red gradient when it equals the matching field of the MaxManagerVo set by setBest. A row
 * with more than one manager shows iv_more, and tapping ll_content1 opens a popup of those
 * managers. The popup reports the pick through the PopwindowPositionListener as a row position and
 * a manager index. convert reads bests, posit and type only when it binds a row, so setBest and
 * setFundType show up only on the next rebind.
 */
package com.prinevio.kjj.ui.fundpk.adapter

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.listener.PopwindowPositionListener
import com.prinevio.kjj.ui.fundpk.bean.ManagerVo
import com.prinevio.kjj.ui.fundpk.bean.MaxManagerVo
import com.prinevio.kjj.utils.dayToYear

class FundpkManagerRecyclerAdapter(
    var mContext: Context,
    var listener: PopwindowPositionListener
) : BaseQuickAdapter<List<ManagerVo>,BaseViewHolder>(R.layout.item_fundpk_manager) {
    /**
     * Until setBest runs this is null, so each highlight check in convert compares against null.
     */
    private var bests: MaxManagerVo?=null
    /**
     * Only one row/index pair is kept: the row at posit shows item[type] and every other row shows
     * item[0]. Both start at 0, so row 0 first shows its first manager.
     */
    private var posit=0
    private var type=0
    override fun convert(helper: BaseViewHolder, item: List<ManagerVo>) {
        try {
            val vline: View? = helper.getView(R.id.vical_line1)
            val llContent1: LinearLayout? = helper.getView(R.id.ll_content1)

            val llContent3: LinearLayout? = helper.getView(R.id.ll_content3)
            val ivMore: ImageView? = helper.getView(R.id.iv_more)

            val tvContent1: TextView? = helper.getView(R.id.tv_content1)
            val tvContent2: TextView? = helper.getView(R.id.tv_content2)
            val tvContent3: TextView? = helper.getView(R.id.tv_content3)
            val tvContent4: TextView? = helper.getView(R.id.tv_tenure)
            val tvContent5: TextView? = helper.getView(R.id.tv_content4)
            val tvContent6: TextView? = helper.getView(R.id.tv_content5)
            val line = helper.layoutPosition
            // The line shows on the last row only when there are two or more rows; with a single
            // row, position 0 is also the last and the line stays hidden.
            if (line != 0 && line == data.size - 1) {
                vline!!.visibility = View.VISIBLE
            } else {
                vline?.visibility = View.GONE
            }
            if (item.size > 0) {
                var itemData = item[0]
                // type must be a valid index into this row's list. An index past its end throws,
                // and the catch below leaves the row partly bound.
                if (helper.layoutPosition == posit){
                    itemData=item[type]
                } else itemData = item[0]
                if (item.size > 1) {
                    tvContent1!!.text = itemData.fullName + ""
                    ivMore!!.visibility = View.VISIBLE
                } else {
                    ivMore!!.visibility = View.GONE
                    tvContent1!!.text = itemData.fullName
                }

                tvContent2!!.text = "${itemData.nowFundScale}亿元"
                tvContent3!!.text = itemData.nowBestRepay
                tvContent4!!.text = "任职"+ dayToYear(itemData.workTotalDays.toString())
                tvContent5!!.text = "${itemData.maxRetracement}%"
                tvContent6!!.text = "${itemData.fundNum}只"

                // The else branches reset the background to white, so a recycled row drops a
                // highlight from an earlier bind.
                if (itemData.nowFundScale == bests?.nowFundScale)
                    tvContent2.setBackgroundResource(R.drawable.bg_text_jianbian_red)
                else
                    tvContent2.setBackgroundResource(R.color.white)

                if (itemData.nowBestRepay == bests?.nowBestRepay)
                    llContent3!!.setBackgroundResource(R.drawable.bg_text_jianbian_red)
                else
                    llContent3!!.setBackgroundResource(R.color.white)

                if (itemData.maxRetracement == bests?.maxRetracement)
                    tvContent5.setBackgroundResource(R.drawable.bg_text_jianbian_red)
                else
                    tvContent5.setBackgroundResource(R.color.white)


                llContent1!!.setOnClickListener {
                    if (item.size > 1)
                        showPopupWindow(helper.layoutPosition, llContent1, item)
                }

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setBest(best: MaxManagerVo) {
        this.bests = best
    }
    /**
     * For example, setFundType(2, 1) makes row 2 bind its second manager. A later call replaces
     * both values.
     */
    fun setFundType(pos:Int,types:Int) {
        this.type = types
        this.posit = pos
    }
    /**
     * pos is handed back unchanged together with the tapped index, so the listener learns both the
     * row and the manager. childview is ll_content1 itself, and findViewById on a view whose own
     * id matches returns that same view.
     */
    fun showPopupWindow(pos:Int,childview: View, mlist: List<ManagerVo>) {
        val llContent1: LinearLayout? = childview.findViewById(R.id.ll_content1)
        val popupView: View = LayoutInflater.from(mContext).inflate(R.layout.popup_itemlist, null)
        val recy: RecyclerView= popupView.findViewById(R.id.recy_popup)
        // A 600 px wide cell gives a 300 px wide popup, shown with a 150 px horizontal offset.
        val widgetSize =childview.width/2
        val adapter = RequestTextAdapter(mContext)
        adapter.setList(mlist)
        recy.adapter = adapter

        val popup = PopupWindow(popupView, widgetSize, ViewGroup.LayoutParams.WRAP_CONTENT)
        adapter.notifyDataSetChanged()
        adapter.setOnItemClickListener{adapterd, view, position ->
            listener.popPosition(pos,position)
            popup.dismiss()
        }


        // Outside touches and the back key can close the popup because it is outside-touchable,
        // focusable and given a background.
        popup.isOutsideTouchable = true
        popup.update()
        // 设置空背景
        popup.setBackgroundDrawable(ColorDrawable(0))
        popup.isFocusable=true
        popup.showAsDropDown(
            llContent1,
            childview.width / 4,
            0,
            Gravity.CENTER
        )

    }
}
