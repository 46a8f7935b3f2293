/*
 * Fills each fund_todayfund_item row with a fund's name and code, its older and newer unit net
 * values with their dates, and the change ratio between them. Rows are reused for other funds, so
 * every branch resets the text, the colour and the arrow's visibility. The first bind stores the
 * ratio view's inflated colours in a tag, and the empty-ratio branch restores them from it. Any
 * exception while binding is only printed, which leaves the row partly filled.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.main.bean.FundTodayListBean
import org.jetbrains.anko.textColor

/**
 * 公募基金　近期净值更新
 */
class MainTodayFundAdapter(context: Context) :
    BaseQuickAdapter<FundTodayListBean, BaseViewHolder>(R.layout.fund_todayfund_item) {
    override fun convert(helper: BaseViewHolder, item: FundTodayListBean) {
        item.let {
            var ll_toubu = helper.getView<LinearLayout>(R.id.ll_toubu)
            var ll_jingzhi = helper.getView<LinearLayout>(R.id.ll_jingzhi)
            var tv_name = helper.getView<TextView>(R.id.tv_name)
            var tv_code = helper.getView<TextView>(R.id.tv_code)
            var tv_startnum = helper.getView<TextView>(R.id.tv_startnum)
            var tv_starttime = helper.getView<TextView>(R.id.tv_starttime)
            var tv_endnum = helper.getView<TextView>(R.id.tv_endnum)
            var tv_endtime = helper.getView<TextView>(R.id.tv_endtime)
            var tv_zdf = helper.getView<TextView>(R.id.tv_zdf)
            var iv_rf = helper.getView<ImageView>(R.id.iv_rf)
            try {
                tv_name.setText(item.fundName)
                tv_code.setText(item.fundCode)
                tv_startnum.setText(item.oldUnitNetValue.toString())
                // Values of ten or more characters keep only characters 5 to 9, so a yyyy-MM-dd
                // string shows as MM-dd. Shorter values are shown whole, which avoids an
                // out-of-range subSequence.
                if (item.oldUnitNetValueDate.length >= 10) {
                    tv_starttime.setText(item.oldUnitNetValueDate.subSequence(5, 10))
                } else {
                    tv_starttime.setText(item.oldUnitNetValueDate)
                }
                tv_endnum.setText(item.newUnitNetValue.toString())
                if (item.newUnitNetValueDate.length >= 10) {
                    tv_endtime.setText(item.newUnitNetValueDate.subSequence(5, 10))
                } else {
                    tv_endtime.setText(item.newUnitNetValueDate)
                }
                // The text colours the row was inflated with are kept, so a row reused for an
                // empty ratio can show them again.
                if (tv_zdf.getTag(R.id.tv_zdf) == null) {
                    // The tag is stored only on the first bind, so the red or green set later
                    // never overwrites the inflated colours.
                    tv_zdf.setTag(R.id.tv_zdf, tv_zdf.textColors)
                }
                // An empty ratio shows "--" in the original text colour and hides the arrow icon.
                if (item.unitNetValueRatio.length > 0) {
                    // The arrow is made visible again because an earlier empty-ratio bind of this
                    // reused row may have hidden it.
                    iv_rf.visibility = View.VISIBLE
                    // Any '-' marks a fall, and the ratio already carries its own minus. So -1.2
                    // shows as -1.2% in green, while 0.8 gets a plus and shows as +0.8% in red.
                    if (item.unitNetValueRatio.contains("-")) {
                        tv_zdf.setText(item.unitNetValueRatio + "%")
                        tv_zdf.textColor = ContextCompat.getColor(context, R.color.green_00A200)
                        iv_rf.setImageResource(R.mipmap.ic_fund_green_down)
                    } else {
                        tv_zdf.setText("+" + item.unitNetValueRatio + "%")
                        tv_zdf.textColor = ContextCompat.getColor(context, R.color.red_FA2820)
                        iv_rf.setImageResource(R.mipmap.ic_fund_red_up)
                    }
                } else {
                    tv_zdf.setText("--")
                    // The cast relies on the tag having been stored earlier in this same call.
                    tv_zdf.setTextColor(tv_zdf.getTag(R.id.tv_zdf) as ColorStateList)
                    // INVISIBLE rather than GONE keeps the arrow's space, so the text does not
                    // shift between rows.
                    iv_rf.visibility = View.INVISIBLE
                }
                ll_toubu.setOnClickListener{

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}
