/*
 * Binds each CompanyInfoListBean row to a list item that shows name and code text, two colored
 * change figures, a selection date, joined description lines and a small line chart comparing up
 * to two price series. convert fills the text views and click handler, then turns the index klines
 * and the stock klines into entry lists with padded min/max ranges. It then calls createXY to set
 * the axis bounds and only after that calls setData. setData builds the data sets through setALine
 * and hands off to setRundFuxing, which adds gradient fills and redraws.
 */
package com.prinevio.kjj.ui.fundpk.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.base.commonlibrary.utils.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.CompanyInfoListBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.views.kline.PercentageYAxisValue1Formatter

import java.util.Collections

class StockklinesRecyclerAdapter2(var mContext: Context) :
    BaseQuickAdapter<CompanyInfoListBean, BaseViewHolder>(R.layout.item_stockklines_company2) {
    private var type = 1

    @SuppressLint("NewApi")
    private fun createXY(linechart: LineChart, max: Double, min: Double, max2: Double, min2: Double) {
        linechart.description.isEnabled = false;
        linechart.isTouchEnabled = true;
        linechart.setPinchZoom(false);
        linechart.dragDecelerationFrictionCoef = 0.9f
        linechart.setDrawGridBackground(false)
        linechart.setDrawBorders(false)
        linechart.isDragEnabled = true
        linechart.isScaleEnabled = false
        linechart.isDoubleTapToZoomEnabled = false
        linechart.setBackgroundColor(Color.WHITE)
        // Animates the x direction over 50 milliseconds each time the chart is configured, which
        // is once per bind.
        linechart.animateX(50)
        val legend = linechart.legend
        legend.form = Legend.LegendForm.LINE
        legend.textSize = 1f
        legend.textColor =  Color.WHITE
        legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        legend.orientation = Legend.LegendOrientation.HORIZONTAL
        legend.setDrawInside(false)
        legend.isEnabled = false
        val xAxis = linechart.xAxis
        xAxis.textSize = 1f
        xAxis.textColor = Color.GRAY
        xAxis.isGranularityEnabled = false
        xAxis.isEnabled = false
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setLabelCount(2, true)
        val axisLeft = linechart.axisLeft
        axisLeft.textColor = Color.GRAY
        axisLeft.axisLineColor = Color.GRAY
        // convert passes the stock series range here, padded as described there, so the red line
        // bound to the left axis fills the chart height.
        axisLeft.axisMaximum = max.toFloat()
        axisLeft.axisMinimum = min.toFloat()
        axisLeft.setDrawGridLines(false)
        axisLeft.setLabelCount(5, true)
        axisLeft.setDrawAxisLine(false)
        axisLeft.setDrawZeroLine(false)
        axisLeft.isGranularityEnabled = true
        axisLeft.isEnabled =  false
        axisLeft.valueFormatter = PercentageYAxisValue1Formatter()
        val axisRight = linechart.axisRight
        axisRight.isEnabled = false
        axisRight.textColor = Color.GRAY
        axisRight.axisLineColor = Color.GRAY
        // convert passes the index series range here, or the stock range when there are no index
        // klines.
        axisRight.axisMaximum = max2.toFloat()
        axisRight.axisMinimum = min2.toFloat()
        axisRight.setDrawGridLines(false)
        axisRight.setLabelCount(5, true)
        axisRight.setDrawAxisLine(false)
        axisRight.setDrawZeroLine(false)
        axisRight.isGranularityEnabled = true
        axisRight.valueFormatter = PercentageYAxisValue1Formatter()
    }

    /**
     * Line colors
     */
    enum class ColorType {
        /**
         * Only red and blue get a color and axis in setALine; the other constants fall through and
         * keep the data set's defaults.
         */
        red, blue, yellow, green, purple
    }

    /**
     * Sets the properties of a displayed line.
     *
     * @param c line color
     */
    private fun setALine(c: ColorType, values: ArrayList<Entry>): LineDataSet {
        // The label is "ma" followed by the constant's name, so ColorType.blue produces "mablue".
        return setALine(c, values, "ma$c")
    }


    /**
     * Builds a thin, circle-free, non-highlightable line with no value text. Red is bound to the
     * left axis with the red resource color, and blue is bound to the right axis with the blue
     * resource color.
     */
    private fun setALine(colorType: ColorType, values: ArrayList<Entry>, label: String): LineDataSet {
        val set: LineDataSet = LineDataSet(values, label)
        set.setDrawHorizontalHighlightIndicator(false)
        set.setDrawVerticalHighlightIndicator(false)
        set.isHighlightEnabled = false
        set.setDrawValues(false)
        if(colorType==ColorType.red){
            set.color = ContextCompat.getColor(mContext, R.color.red_fc6062)
            set.axisDependency = YAxis.AxisDependency.LEFT
        }else if(colorType==ColorType.blue){
            set.color = ContextCompat.getColor(mContext, R.color.color_378EE1)
            set.axisDependency = YAxis.AxisDependency.RIGHT
        }
        set.lineWidth = 0.5f
        set.setDrawCircles(false)
        return set
    }

    /**
     * Turns each entry list into a chart line by its position: index 0 becomes the blue right-axis
     * line, index 1 becomes the red left-axis line, and any further lists are not added. An empty
     * list yields chart data with no sets.
     */
    private fun setData(linechart: LineChart, values: ArrayList<List<Entry>>) {
        val dataSets: ArrayList<ILineDataSet> = ArrayList<ILineDataSet>()
        val lineSize = values.size
        // add each entry list to the chart as its own line data set
        if (lineSize > 0) {
            for (i in 0 until lineSize) {
                val set1 = LineDataSet(values[i], "DataSet 1")
                set1.axisDependency = YAxis.AxisDependency.LEFT
                set1.color = Color.parseColor("#f2378ee1")
                set1.circleColor = Color.WHITE
                set1.lineWidth = 0.5f
                set1.circleRadius = 3f
                set1.fillAlpha = 5
                set1.fillColor = Color.parseColor("#f2378ee1")
                set1.highLightColor = Color.rgb(244, 117, 117)
                set1.setDrawCircleHole(false)
                set1.setDrawHorizontalHighlightIndicator(false)
                when (i) {
                    0 -> {
                        // The cast holds because convert only puts ArrayList instances into
                        // values.
                        dataSets.add(setALine(StockklinesRecyclerAdapter2.ColorType.blue, values[i] as ArrayList<Entry>))
                    }
                    1 -> {
                        dataSets.add(setALine(StockklinesRecyclerAdapter2.ColorType.red, values[i] as ArrayList<Entry>))
                    }
                }
            }
        }
        val data: LineData = LineData(dataSets)
        //hide values text
        data.setValueTextColor(Color.WHITE)
        data.setValueTextSize(1f)
        linechart.data = data
        // Must run after linechart.data is assigned, because setRundFuxing reads its data sets
        // from the chart.
        setRundFuxing(linechart)
    }

    /**
     * Sets the gradient fill under the lines.
     */
    private fun setRundFuxing(linechart: LineChart) {

        // The first data set is filled down to the right axis minimum with the blue gradient, and
        // every later set is filled to the left axis minimum with the red gradient. This matches
        // the axis each set is bound to in setData. The formatters read the axis minimum whenever
        // the fill is drawn, not when it is attached.
        val dataSets: List<ILineDataSet> = (linechart.data as LineData).getDataSets()
        for (set in dataSets) {
            val lineDataSet = set as LineDataSet
            lineDataSet.setDrawValues(false)
            lineDataSet.setDrawFilled(true)
            if (set == dataSets.get(0)) {
                lineDataSet.setFillFormatter(object : IFillFormatter {
                    override fun getFillLinePosition(dataSet: ILineDataSet?, dataProvider: LineDataProvider?): Float {
                        return linechart.axisRight.axisMinimum
                    }
                });
                lineDataSet.setFillDrawable(mContext.resources.getDrawable(R.drawable.line_shape_gradient_bg_blue))// gradient fill
            }
            else {
                lineDataSet.setFillFormatter(object : IFillFormatter {
                    override fun getFillLinePosition(dataSet: ILineDataSet?, dataProvider: LineDataProvider?): Float {
                        return linechart.axisLeft.axisMinimum
                    }
                });
                lineDataSet.setFillDrawable(mContext.resources.getDrawable(R.drawable.line_shape_gradient_bg_red))// gradient fill
            }
            lineDataSet.setDrawCircles(false)
            lineDataSet.setMode(LineDataSet.Mode.LINEAR)
        }

        // Redraws the chart so the fills and line mode apply to the data set just before.
        linechart.invalidate()
    }

    /**
     * Every step runs inside one try block. If any step throws, the rest of the binding is
     * skipped, so views reached after the failure keep whatever a recycled row last showed.
     */
    override fun convert(helper: BaseViewHolder, item: CompanyInfoListBean) {
        try {
            val tvStockName = helper.getView<TextView>(R.id.tv_stockName)
            val clickLayout = helper.getView<LinearLayout>(R.id.clickLayout)
            val tvSelectTime = helper.getView<TextView>(R.id.tv_selectTime)
            val tvChg = helper.getView<TextView>(R.id.tv_chg)
            val tvNowRate = helper.getView<TextView>(R.id.tv_nowRate)
            val tvDesc = helper.getView<TextView>(R.id.tv_desc)
            val line_bottom = helper.getView<View>(R.id.line_bottom)
            val lineChart = helper.getView<LineChart>(R.id.companyLineChart)
            // Only the last row hides its divider; INVISIBLE keeps the divider's space so row
            // heights stay equal.
            if (helper.layoutPosition == data.size - 1) {
                line_bottom.visibility = View.INVISIBLE
            } else {
                line_bottom.visibility = View.VISIBLE
            }

            // The name and code go on two lines. An empty stock code blanks the whole field, the
            // name included.
            if (!TextUtils.isEmpty(item.stockCode)) {
                val code: String = item.stockCode
                tvStockName.text = item.stockName + "\n" + code

            } else {
                tvStockName.text = ""
            }
            // A chg of exactly zero counts as a fall and is shown green. The number is printed
            // as-is with a percent sign, so 1.5 shows as "1.5%".
            if (item.chg > 0.00) {
                tvChg.setTextColor(ContextCompat.getColor(mContext, R.color.red_FA2820))
            } else {
                tvChg.setTextColor(ContextCompat.getColor(mContext, R.color.green_00A200))
            }

            tvChg.text = item.chg.toString() + "%"

            // includeChg is a preformatted string: any minus sign anywhere turns it green,
            // otherwise red, and the text is shown unchanged.
            if (item.includeChg.contains("-")) {
                tvNowRate.setTextColor(ContextCompat.getColor(mContext, R.color.green_00A200))
            } else {
                tvNowRate.setTextColor(ContextCompat.getColor(mContext, R.color.red_FA2820))

            }
            tvNowRate.text = item.includeChg

            if (!TextUtils.isEmpty(item.lastTradeDate)) {
                var date: String = item.lastTradeDate!!
                date = date.substring(5, 10)
                date.replace("-", "/")
            }
            if (!TextUtils.isEmpty(item.includeDate)) {
                // Keeps the characters at indexes 5 through 9 and swaps dashes for slashes before
                // adding a fixed suffix. A value shorter than 10 characters throws here and ends
                // the bind through the catch.
                var date: String = item.includeDate!!
                date = date.substring(5, 10)
                date =  date.replace("-", "/")
            tvSelectTime.text = date+"\u5165\u9009"
            } else {
                tvSelectTime.text = ""
            }
            var descStr:String = ""
            if (item.abnormalArr!=null&&item.abnormalArr.size>0){

                // Joins the entries with newlines and no trailing newline, so two entries "a" and
                // "b" become "a\nb".
                for ((index, i) in item.abnormalArr.withIndex()){
                    descStr = if (index==item.abnormalArr.size-1){
                        descStr+i
                    }else{
                        descStr+i+"\n"
                    }

                }
                tvDesc.text = descStr
            } else {
                tvDesc.text = ""
            }

            // The listener is replaced on every bind, so a recycled view always opens the current
            // item's stock code. It returns early whenever DeviceUtils.isFastDoubleClick reports
            // true.
            clickLayout.setOnClickListener {
                if (DeviceUtils.isFastDoubleClick()) {
                    return@setOnClickListener
                }
                BehaviorRequest.requestCompanyDetail2(mContext, item.stockCode)
            }



            /** load the line chart **/
            val values = ArrayList<List<Entry>>()
            // values1s holds the stock series and values2s the index series. The ranges below stay
            // 0.0 for a series whose klines are null or empty.
            val values1s = ArrayList<Entry>()
            val values2s = ArrayList<Entry>()
            var max1 = 0.0
            var min1 = 0.0
            var max2 = 0.0
            var min2 = 0.0
            val prices = ArrayList<Double>()
            if (item.exponentKlineBeans.klines != null && item.exponentKlineBeans.klines.size > 0) {
                for (i in item.exponentKlineBeans.klines.indices) {
                    // A price of zero or below is plotted as 0 at its own index rather than
                    // skipped, so x positions stay equal to the kline index in both series. Such
                    // zeros also pull the series minimum down to 0.
                    if (!TextUtils.isEmpty(item.exponentKlineBeans.klines.get(i).price.toString()) && !(item.exponentKlineBeans.klines.get(i).price <= 0.0)) {
                        values2s.add(Entry(i.toFloat(), item.exponentKlineBeans.klines.get(i).price.toFloat()))
                        prices.add(item.exponentKlineBeans.klines.get(i).price)
                    } else {
                        values2s.add(Entry(i.toFloat(), 0f))
                        prices.add(0.0)
                    }
                }
                // sort prices
                Collections.sort(prices)
                // The sorted copy has one value per kline, so its first and last elements are the
                // series minimum and maximum.
                min2 = prices.get(0)
                max2 = prices.get(item.exponentKlineBeans.klines.size - 1)
                // pad the axis range by a fifth of the price spread
                val cz2 = (max2 - min2) / 5
                max2 += cz2
                min2 = if (min2 > cz2) min2 - cz2 else 0.0
                values.add(values2s)
            }
            val prices1 = ArrayList<Double>()
            // Added after the index list, so the stock line is normally index 1, which is red on
            // the left axis.
            if (item.stockKlineBeans.klines != null && item.stockKlineBeans.klines.size > 0) {
                for (i in item.stockKlineBeans.klines.indices) {
                    if (!TextUtils.isEmpty(item.stockKlineBeans.klines.get(i).price.toString()) && !(item.stockKlineBeans.klines.get(i).price <= 0.0)) {
                        values1s.add(Entry(i.toFloat(), item.stockKlineBeans.klines.get(i).price.toFloat()))
                        prices1.add(item.stockKlineBeans.klines.get(i).price)
                    } else {
                        values1s.add(Entry(i.toFloat(), 0f))
                        prices1.add(0.0)
                    }
                }
                // sort prices
                Collections.sort(prices1)
                min1 = prices1.get(0)
                max1 = prices1.get(item.stockKlineBeans.klines.size - 1)
                // Uses the same one-fifth padding as the index range. For example, a minimum of 10
                // and a maximum of 20 give a range of 8 to 22.
                val cz1 = (max1 - min1) / 5
                max1 += cz1
                min1 = if (min1 > cz1) min1 - cz1 else 0.0
                values.add(values1s)
            }

            // convert() adds the index klines first, so normally the index line is blue and ranged
            // by max2/min2, and the stock line red and ranged by max1/min1. If the index list is
            // empty, the stock line moves to index 0 and uses the right axis with the stock range.
            if (values2s.isEmpty()) {
                max2 = max1
                min2 = min1
            }
            // With only index klines, max1 and min1 stay 0.0, giving the left axis, which no line
            // uses in that case, a zero span.
            createXY(lineChart, max1, min1, max2, min2)
            setData(lineChart, values)
        } catch (e: Exception) {
            // Failures are only printed; the row stays bound to whatever was set before the
            // exception.
            e.printStackTrace()
        }
    }
   fun setFundType(types:Int){
        // Stores the value in type, which the shown code never reads.
        type = types
    }
}
