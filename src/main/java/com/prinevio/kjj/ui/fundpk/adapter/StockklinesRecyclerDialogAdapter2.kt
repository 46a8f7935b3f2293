/*
 * Binds each CompanyInfoListBean row of a dialog list: name, dates, change rates and listing
 * reasons as text, plus a two-line chart comparing an index series with the stock series. convert
 * fills the text views, then builds entries from exponentKlineBeans and stockKlineBeans and takes
 * each series' min and max. It passes those bounds to createXY to fix the axis ranges, then hands
 * the series to setData. setData turns position 0 into a blue line on the right axis and position
 * 1 into a red line on the left axis, and setRundFuxing adds area fills and redraws. leftAxis and
 * rightAxis are overwritten on every bind, so they point at the chart bound last.
 */
package com.prinevio.kjj.ui.fundpk.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.base.commonlibrary.utils.LogUtil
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
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.home.bean.CompanyInfoListBean
import com.prinevio.kjj.views.kline.PercentageYAxisValue1Formatter

/**
 * Each row uses the item_stockklines_company_dialog layout, and the adapter starts with no data
 * list; mContext supplies the colour resources.
 */
class StockklinesRecyclerDialogAdapter2(var mContext: Context) :
    BaseQuickAdapter<CompanyInfoListBean, BaseViewHolder>(
        R.layout.item_stockklines_company_dialog, null
    ) {

    /**
     * Assigned in createXY on every bind, so both hold the axes of the chart bound last; because
     * they are lateinit, reading them before any bind throws.
     */
    lateinit var leftAxis: YAxis
    lateinit var rightAxis: YAxis

    private var type = 1

    // 颜色类型
    internal enum class ColorType {
        /**
         * Only red and blue get a colour and an axis in setALine; the other constants fall to its
         * empty else branch.
         */
        red, //红色
        blue, //蓝色
        yellow,    //黄色
        green, //绿色
        purple //紫色
    }

    /**
     * Sets the chart look and fixes both Y ranges: max1/min1 go to the left axis (stock series)
     * and max2/min2 to the right axis (index series). The legend, the X axis and both Y axes are
     * disabled, so the ranges only set vertical scaling and where fills stop, not any visible
     * labels. Dragging stays on while pinch, scale and double-tap zoom are off.
     */
    @SuppressLint("NewApi")
    private fun createXY(
        linechart: LineChart, max1: Double, min1: Double, max2: Double, min2: Double
    ) {

        linechart.description.isEnabled = false
        linechart.setTouchEnabled(true)
        // 不按比例缩放
        linechart.setPinchZoom(false)
        linechart.dragDecelerationFrictionCoef = 0.9f
        linechart.setDrawGridBackground(false)
        linechart.setDrawBorders(false)
        linechart.isDragEnabled = true
        linechart.setScaleEnabled(false)
        // 设置不能双击放大
        linechart.setDoubleTapToZoomEnabled(false)
        linechart.setBackgroundColor(Color.WHITE)
        linechart.animateX(50)

        // 设置标示，就是那个一组y的value的
        val legend = linechart.legend
        legend.form = Legend.LegendForm.LINE
        legend.textSize = 1f
        legend.textColor = Color.WHITE
        // 最左边显示
        legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        legend.orientation = Legend.LegendOrientation.HORIZONTAL
        legend.setDrawInside(false)
        legend.isEnabled = false

        // XAxis
        val xAxis = linechart.xAxis
        xAxis.textSize = 1f
        xAxis.textColor = Color.GRAY
        xAxis.isGranularityEnabled = false
        xAxis.isEnabled = false
        xAxis.setDrawGridLines(false)
        // 不绘制坐标轴线
        xAxis.setDrawAxisLine(false)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setLabelCount(2, true)

        // leftAxis;
        leftAxis = linechart.axisLeft
        leftAxis.textColor = Color.GRAY
        leftAxis.axisLineColor = Color.GRAY
        // The fixed minimum is also the floor the red line's fill reaches down to in
        // setRundFuxing.
        leftAxis.axisMaximum = max1.toFloat()
        leftAxis.axisMinimum = min1.toFloat()
        //网格线
        leftAxis.setDrawGridLines(false)
        leftAxis.setLabelCount(5, true)
        // 不绘制坐标轴线
        leftAxis.setDrawAxisLine(false)
        leftAxis.setDrawZeroLine(false)
        leftAxis.isGranularityEnabled = true
        leftAxis.isEnabled = false
        val leftAxisValueFormatter = PercentageYAxisValue1Formatter()
        leftAxis.valueFormatter = leftAxisValueFormatter

        // rightAxis;
        rightAxis = linechart.axisRight
        rightAxis.isEnabled = false
        rightAxis.textColor = Color.GRAY
        rightAxis.axisLineColor = Color.GRAY
        // This minimum is the floor for the first data set's fill in setRundFuxing.
        rightAxis.axisMaximum = max2.toFloat()
        rightAxis.axisMinimum = min2.toFloat()
        // 网格线
        rightAxis.setDrawGridLines(false)
        rightAxis.setLabelCount(5, true)
        // 不绘制坐标轴线
        rightAxis.setDrawAxisLine(false)
        rightAxis.setDrawZeroLine(false)
        rightAxis.isGranularityEnabled = true
        val rightAxisValueFormatter = PercentageYAxisValue1Formatter()
        rightAxis.valueFormatter = rightAxisValueFormatter
    }

    /**
     * 生成一个数据
     */
    private fun setALine(c: ColorType, values: ArrayList<Entry>): LineDataSet {
        // The label is "ma" plus the enum name, so ColorType.blue gives "mablue"; the legend that
        // would show it is disabled.
        return setALine(c, values, "ma$c")
    }

    /**
     * 设置数据
     */
    private fun setData(linechart: LineChart, values: ArrayList<List<Entry>>) {
        // Only positions 0 and 1 of values become data sets, and any further series is skipped.
        // Each entry list is cast to ArrayList, which holds because convert only adds ArrayLists.
        // An empty values list yields a LineData with no sets.
        val dataSets: ArrayList<ILineDataSet> = ArrayList()
        val len = values.size
        if (len > 0) {
            var i = 0
            while (i < len) {
                when (i) {
                    0 -> {
                        dataSets.add(setALine(ColorType.blue, values[i] as ArrayList<Entry>))
                    }
                    1 -> {
                        dataSets.add(setALine(ColorType.red, values[i] as ArrayList<Entry>))
                    }
                }
                i++
            }
        }
        val data = LineData(dataSets)
        data.setValueTextColor(Color.WHITE)
        data.setValueTextSize(1f)
        linechart.data = data
        // Must run after linechart.data is assigned, because setRundFuxing reads the sets back
        // from the chart.
        setRundFuxing(linechart)
    }

    /**
     * 刷新显示
     */
    private fun setRundFuxing(linechart: LineChart) {
        // Post-processes every set now on the chart: turns on an area fill, picks the level the
        // fill stops at, sets a light tint, then redraws.
        val sets = (linechart.data as LineData).dataSets
        for (iSet in sets) {
            val set = iSet as LineDataSet

            // 不显示数据点的值（"1"这里会出现X轴也有相同的点）
            set.setDrawValues(false)

            // 把数据折线下部填充
            set.setDrawFilled(true)

            // The first set, which convert makes the blue index line on the right axis, fills down
            // to the right axis minimum; every other set fills down to the left axis minimum. The
            // lambdas read the minimum each time the fill is drawn, so they follow later changes
            // to that axis.
            if (set == sets[0]) {
                set.fillFormatter = IFillFormatter { dataSet, dataProvider -> linechart.axisRight.axisMinimum }
                set.setBgColor(Color.parseColor("#0c378ee1"))
            } else {
                set.fillFormatter = IFillFormatter { dataSet, dataProvider -> linechart.axisLeft.axisMinimum }
                set.setBgColor(Color.parseColor("#0fFEE8E8"))
            }

            set.setDrawCircles(false)
            // 设置线条为直线
            set.mode = LineDataSet.Mode.LINEAR
        }
        // Redraws so the fill and mode settings take effect.
        linechart.invalidate()
    }

    /**
     *
     * @param colorType
     * 颜色类型
     * @param values
     * 数据
     * @param label
     * 标签名
     */
    private fun setALine(
        colorType: ColorType, values: ArrayList<Entry>, label: String
    ): LineDataSet {
        // Builds one line with highlighting, values and circles off and a width of 0.5. Red binds
        // to the LEFT axis, whose range createXY takes from the stock prices, and blue binds to
        // the RIGHT axis, whose range comes from the index prices.
        val lindDataS = LineDataSet(values, label)

        // 高光显示不用显示横线 竖线
        lindDataS.setDrawHorizontalHighlightIndicator(false)
        lindDataS.setDrawVerticalHighlightIndicator(false)
        // 设置不能单击
        lindDataS.isHighlightEnabled = false
        lindDataS.setDrawValues(false)

        // 线条颜色及所依附的坐标轴
        when (colorType) {
            ColorType.red -> {
                lindDataS.color =
                    ContextCompat.getColor(mContext, R.color.red_fc6062)
                lindDataS.axisDependency = YAxis.AxisDependency.LEFT
            }
            ColorType.blue -> {
                lindDataS.color =
                    ContextCompat.getColor(mContext, R.color.color_378EE1)
                lindDataS.axisDependency = YAxis.AxisDependency.RIGHT
            }
            else -> {
            }
        }

        // 折线的宽度
        lindDataS.lineWidth = 0.5f
        // 不显示数据点的小圆点
        lindDataS.setDrawCircles(false)

        return lindDataS
    }

    override fun convert(helper: BaseViewHolder, item: CompanyInfoListBean) {
        try {
            // Keeps this holder out of the recycle pool, so its configured chart is never handed
            // to another position.
            helper.setIsRecyclable(false)
            val tv_name = helper.getView(R.id.tv_name) as TextView
            val tv_time = helper.getView(R.id.tv_selectTime) as TextView
            val tv_nowRate = helper.getView(R.id.tv_nowRate) as TextView
            val tv_includeRate = helper.getView(R.id.tv_includeRate) as TextView
            val tv_desc = helper.getView(R.id.tv_desc) as TextView
            val line_bottom = helper.getView(R.id.line_bottom) as View
            val linechartRed = helper.getView(R.id.linechartRed) as LineChart
            // Hides the divider only on the last row of the data list.
            if (helper.layoutPosition == data.size - 1) {
                line_bottom.visibility = View.INVISIBLE
            } else {
                line_bottom.visibility = View.VISIBLE
            }
            // Name and code go on two lines; with an empty stockCode the view keeps the text it
            // already had.
            if (!TextUtils.isEmpty(item.stockCode)) {
                tv_name.text = item.stockName + "\n" + item.stockCode
            }
            LogUtil.e("item post==" + helper.layoutPosition)

            // 涨幅
            if (item.chg > 0) {
                // A chg above zero shows red, zero or below shows green; the text is the number
                // plus "%", so 1.5 gives "1.5%".
                tv_includeRate.setTextColor(
                    ContextCompat.getColor(
                        mContext, R.color.red_FA2820
                    )
                )
            } else {
                tv_includeRate.setTextColor(
                    ContextCompat.getColor(
                        mContext, R.color.green_00A200
                    )
                )
            }
            tv_includeRate.text = item.chg.toString() + "%"
            // 入选后收益
            if (item.includeChg.contains("-")) {
                // includeChg is already text, so its sign is read by looking for a minus: "-2.1%"
                // turns green and anything else turns red.
                tv_nowRate.setTextColor(
                    ContextCompat.getColor(
                        mContext, R.color.green_00A200
                    )
                )
            } else {
                tv_nowRate.setTextColor(
                    ContextCompat.getColor(
                        mContext, R.color.red_FA2820
                    )
                )
            }
            tv_nowRate.text = item.includeChg
            // 最新日期
            var lastTradeDate = ""
            if (!TextUtils.isEmpty(item.lastTradeDate)) {
                // Keeps characters 5 to 9 and swaps dashes for slashes, so a yyyy-MM-dd value
                // becomes MM/dd. A non-empty string shorter than 10 characters throws here, and
                // the catch below then skips the rest of the row.
                lastTradeDate =
                    item.lastTradeDate!!.substring(5, 10).replace("-", "/")
            }
            //入选日期
            if (!TextUtils.isEmpty(item.includeDate)) {
                // Uses the same MM/dd cut as the trade date, followed by the text 入选.
                tv_time.text = item.includeDate!!.substring(
                    5, 10
                ).replace("-", "/") + "入选"
            }

            //上榜理由
            var reason_on = ""
            // Joins the reasons with newlines and adds the trade date on its own last line: [A, B]
            // with trade date MM/dd gives "A\nB\nMM/dd". With no reasons, tv_desc is left
            // unchanged and the trade date is not shown.
            if (item.abnormalArr != null && item.abnormalArr.size > 0) {
                for (i in item.abnormalArr.indices) {
                    if (i == item.abnormalArr.size - 1) {
                        reason_on += item.abnormalArr[i]
                    } else {
                        reason_on += item.abnormalArr[i] + "\n"
                    }
                }
                reason_on += "\n" + lastTradeDate
                tv_desc.text = reason_on
            }
            // 所有折线
            val values1 = ArrayList<List<Entry>>()
            run {

                // 个股走势
                val values = ArrayList<Entry>()
                val values_yellow = ArrayList<Entry>()
                val dateStrArr = ArrayList<String>()
                val sourceDate_yellow = ArrayList<kotlin.Double>()
                // Index prices become the first series. Each kline's list index is its X value, so
                // the two series line up by position, not by date.
                val klineBeansList_yellow = item.exponentKlineBeans.klines
                var minBlue = 0.0
                var maxBlue = 0.0
                if (klineBeansList_yellow != null && klineBeansList_yellow.size > 0) {
                    for (i in klineBeansList_yellow.indices) {
                        dateStrArr.add(klineBeansList_yellow[i].dateStr)
                        // A number's text is never empty, so only a price of zero or below takes
                        // this branch; it is plotted as 0 and also counts as 0 for the range.
                        if (TextUtils.isEmpty(klineBeansList_yellow[i].price.toString()) || klineBeansList_yellow[i].price <= 0) {
                            values_yellow.add(Entry(i.toFloat(), 0.toFloat()))
                            sourceDate_yellow.add(0.0)
                        } else {
                            values_yellow.add(Entry(i.toFloat(), klineBeansList_yellow[i].price.toFloat()))
                            sourceDate_yellow.add(klineBeansList_yellow[i].price)
                        }
                    }
                    // Sorting the recorded values gives the range. For prices [3.2, -1, 3.5] the
                    // recorded values are [3.2, 0.0, 3.5], which sort to [0.0, 3.2, 3.5], so
                    // minBlue is 0.0 and maxBlue is 3.5. One value is recorded per kline, so size
                    // - 1 is the last index.
                    sourceDate_yellow.sort()
                    minBlue = sourceDate_yellow[0]
                    maxBlue = sourceDate_yellow[klineBeansList_yellow.size - 1]
                    //添加第一条线
                    values1.add(values_yellow)
                }


                val sourceDate = ArrayList<Double>()
                val klineBeansList = item.stockKlineBeans.klines
                var minRed = 0.0
                var maxRed = 0.0
                // The stock series goes to position 1 (red, left axis). When the index series has
                // no klines, an empty index series holds position 0.
                if (klineBeansList != null && klineBeansList.size > 0) {
                    for (i in klineBeansList.indices) {
                        // Same rule as the index series: non-positive prices are plotted as 0 and
                        // counted as 0 for the range.
                        if (TextUtils.isEmpty(klineBeansList[i].price.toString()) || klineBeansList[i].price <= 0) {
                            values.add(Entry(i.toFloat(), 0.toFloat()))
                            sourceDate.add(0.0)
                        } else {
                            values.add(Entry(i.toFloat(), klineBeansList[i].price.toFloat()))
                            sourceDate.add(klineBeansList[i].price)
                        }
                    }
                    // minRed and maxRed bound the left axis, which the red stock line uses.
                    sourceDate.sort()
                    minRed = sourceDate[0]
                    maxRed = sourceDate[klineBeansList.size - 1]
                    //添加第二条线
                    if (values1.isEmpty()) values1.add(values_yellow)
                    values1.add(values)
                }

                // The stock range goes to the left axis and the index range to the right. A series
                // with no klines keeps its 0.0 bounds, which gives that axis a range of 0 to 0.
                createXY(
                    linechartRed, maxRed, minRed, maxBlue, minBlue
                )
                setData(linechartRed, values1)
            }
        } catch (e: Exception) {
            // Any exception while binding, such as a short date string, is printed, and the row
            // keeps whatever was set before the failure.
            e.printStackTrace()
        }


    }

    fun setFundType(types: Int) {
        type = types
    }
}
