/*
 * Binds one strategy card: the name, bestRatio with its index name, the daily return, the first
 * and last deal records, and a trend line chart built from trendDataList. Percent texts are parsed
 * with NumberUtils.String2Double and colored through ColorUtils. UserConstans.isJinZuanVip()
 * decides both the trade stock names shown and the target of the trade-info tap. The click handler
 * queries it again at tap time instead of reusing the value read while binding.
 */
package com.prinevio.kjj.ui.main.adapter

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.utils.NumberUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.bean.HomePageStrategyBean
import com.prinevio.kjj.utils.ColorUtils
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.jumpWebUrl

import org.jetbrains.anko.textColor

class HomePageStrategyCombinationAdapter(val mContext: Context) :
    BaseQuickAdapter<HomePageStrategyBean, BaseViewHolder>(R.layout.home_strategycombination_adapter_item) {
    @RequiresApi(Build.VERSION_CODES.O)
    override fun convert(helper: BaseViewHolder, item: HomePageStrategyBean) {
        val ll_order_layout = helper.getView<LinearLayout>(R.id.ll_strategycombination_item)
        val strategy_chart = helper.getView<LineChart>(R.id.strategy_linechart)
        val tv_strategyname = helper.getView<TextView>(R.id.tv_strategy_name)
        val tv_bestratio = helper.getView<TextView>(R.id.tv_bestratio)
        val tv_bestratio_desc = helper.getView<TextView>(R.id.tv_bestratio_desc)

        val tv_buytag = helper.getView<TextView>(R.id.tv_buy_tag)
        val tv_buy_stockname = helper.getView<TextView>(R.id.tv_buy_stockname)
        val iv_buylock = helper.getView<ImageView>(R.id.iv_buy_lock)
        val tv_buydate = helper.getView<TextView>(R.id.tv_trade_buy_date)

        val tv_sellstockname = helper.getView<TextView>(R.id.tv_sell_stockname)
        val iv_selllock = helper.getView<ImageView>(R.id.iv_sell_lock)
        val tv_selltag = helper.getView<TextView>(R.id.tv_sell_tag)
        val tv_selldate = helper.getView<TextView>(R.id.tv_trade_sell_date)
        val ll_trade_info = helper.getView<LinearLayout>(R.id.ll_trade_info)
        val tv_t_zdf = helper.getView<TextView>(R.id.tv_t_zdf)
        tv_strategyname.setText(item.strategyName)
        "${String.format("%.2f", NumberUtils.String2Double(item.bestRatio))}%".apply {
            tv_bestratio.setText(this)
            tv_bestratio.textColor =
                ContextCompat.getColor(mContext, ColorUtils.stringColorWithText(item.bestRatio))
            tv_bestratio.typeface = MainActivity.typeFace
            tv_bestratio_desc.setText(item.indexName)
        }
        "${String.format("%.2f", NumberUtils.String2Double(item.dailyReturns)*100)}%".apply {
            tv_t_zdf.setText(this)
            tv_t_zdf.typeface = MainActivity.typeFace
            tv_t_zdf.textColor = ContextCompat.getColor(context,
                ColorUtils.stringColorWithnumberValue(NumberUtils.String2Double(item.dailyReturns))
            )
        }
        // The buy row always shows the first deal record and the sell row the last, whatever their
        // sides. Each tag follows its own record's side, and with a single record both rows show
        // the same deal.
        if (item.dealRecordList.size > 0) {
            val headBean = item.dealRecordList.first()
            val tailBean = item.dealRecordList.last()

            // Only the exact string "BUY" gets the 买 label and its background. Any other side
            // value, null included, gets 卖 and the other background.
            if (headBean.side == "BUY") {
                tv_buytag.setText("买")
                tv_buytag.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_fa2820_9dp))
            } else {
                tv_buytag.setText("卖")
                tv_buytag.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_08ce73_9dp))
            }

            if (tailBean.side == "BUY") {
                tv_selltag.setText("买")
                tv_selltag.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_fa2820_9dp))
            } else {
                tv_selltag.setText("卖")
                tv_selltag.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_08ce73_9dp))
            }
            tv_buydate.setText(DateUtil.timeToNewType(headBean.tradingDay, "yyyy/MM/dd"))
            tv_selldate.setText(DateUtil.timeToNewType(tailBean.tradingDay, "yyyy/MM/dd"))
            // A result of 0 shows the real stock names; any other value masks both with "****".
            if (UserConstans.isJinZuanVip() == 0) {
                tv_buy_stockname.setText(headBean.stockName)
                tv_sellstockname.setText(tailBean.stockName)
            } else {
                tv_buy_stockname.setText("****")
                tv_sellstockname.setText("****")
            }
        } else {
            // Clears texts and backgrounds so a recycled card does not keep the previous
            // strategy's trades.
            tv_buytag.setText("")
            tv_buytag.setBackground(null)
            tv_selltag.setText("")
            tv_selltag.setBackground(null)
            tv_buydate.setText("")
            tv_selldate.setText("")
            tv_buy_stockname.setText("")
            tv_sellstockname.setText("")
        }
        ll_order_layout?.setOnClickListener {
            jumpWebUrl(mContext, item.strategyDetialUrl, true)

        }
        // The same check decides the tap target: 0 opens the trade detail URL, and any other value
        // falls back to the strategy detail URL.
        ll_trade_info?.setOnClickListener {
            if (UserConstans.isJinZuanVip() == 0) {
                jumpWebUrl(mContext, item.tradeDetialUrl, true)

            } else {
                jumpWebUrl(mContext, item.strategyDetialUrl, true)
            }
        }
        // Each trendDataList entry is split on commas, and its second field becomes the y value. x
        // counts only accepted entries, starting from 0, so entries with fewer than two fields are
        // skipped without leaving a gap. For "a,1.5", "b" and "c,2.0" the points are (0,1.5) and
        // (1,2.0). A second field that is not a number makes toFloat throw NumberFormatException.
        var linchartData = ArrayList<Entry>()
        var index = 0.0
        for (bean in item.trendDataList) {
            var value = bean.split(",")
            if (value.size > 1) {
                var num = value[1].toString()
                linchartData.add(Entry(index.toFloat(), num.toFloat()))
                index++
            }
        }
        // Turns off the legend, axes, grid lines, description, borders and touch, and zeroes the
        // offsets, so the line alone fills the view as a static chart.
        strategy_chart.legend.isEnabled = false
        strategy_chart.xAxis.isEnabled = false
        strategy_chart.xAxis.setDrawGridLines(false)
        strategy_chart.axisLeft.isEnabled = false
        strategy_chart.axisRight.isEnabled = false
        strategy_chart.axisLeft.setDrawGridLines(false)
        strategy_chart.axisRight.setDrawGridLines(false)
        strategy_chart.setMinOffset(0f)
        strategy_chart.setExtraRightOffset(0f)
        strategy_chart.description.isEnabled = false //设置描述
        strategy_chart.setDrawBorders(false) // 是否显示边框
        strategy_chart.setTouchEnabled(false) // 设置是否可以触摸
        val lineDataSet = LineDataSet(linchartData, "")
        lineDataSet.color = Color.parseColor("#ff7f26") //设置线的颜色
        //设置交点圆圈的颜色
        lineDataSet.circleColor = Color.WHITE
        //设置折线线宽
        lineDataSet.lineWidth = 1f
        //设置圆点大小
        lineDataSet.circleRadius = 1f
        //不绘制圆点中心的空洞
        lineDataSet.setDrawCircleHole(false)
        lineDataSet.setDrawHorizontalHighlightIndicator(false)  //设置是否绘制水平高亮线
        //不绘制交点圆圈
        lineDataSet.setDrawCircles(false)
        lineDataSet.setDrawFilled(true) //是否填充颜色
        //设置是否显示数字
        lineDataSet.setDrawValues(true)
        //填充渐变
        lineDataSet.fillDrawable = ContextCompat.getDrawable(context, R.drawable.shape_ff7f26_ffffff)
        // Replaces whatever series the recycled chart held. An empty entry list yields a dataset
        // with no points.
        var lineData = LineData(lineDataSet)
        strategy_chart.setData(lineData)
    }
}
