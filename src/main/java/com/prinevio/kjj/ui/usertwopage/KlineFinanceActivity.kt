/*
 * Shows a finance screen that combines a bar-and-line chart with toggle buttons and a tab strip
 * over a view pager. initView wires the toggles, builds random series for six year labels, and
 * calls showCombinedChart with first set to true. That call runs initChart once for styling, then
 * zooms, fills and scrolls the chart. getBarData and getLineData each turn a float list into one
 * data set whose x values are the list indices, so both series line up with the x labels by
 * position. Bars are drawn against the left axis and the line against the right, and a custom
 * legend names both.
 */
package com.prinevio.kjj.ui.usertwopage

import android.graphics.Color
import android.graphics.Matrix
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.Utils
import com.base.commonlibrary.widget.tablayout.SlidingTabLayout
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.formatter.IValueFormatter
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseNoNetWorkActivity
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.widget.MyViewPager
import kotlinx.android.synthetic.main.activity_klinefinance.*

class KlineFinanceActivity : BaseNoNetWorkActivity() {
    private val TAG = "UserSigninActivity"

    // Read lazily from the "title" intent extra, so the intent is only touched on first use.
    private val titleContent: String by lazy { intent.getStringExtra("title") }

    // Adapter for vp_finance, created in initView.
    var mAdapter: ViewPagerFragmentAdapter? = null
    var lineColor: Color? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_klinefinance
    }

    override fun loadData() {

    }

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    // These handles are set only by initChart and stay null until it runs, which is why every use
    // goes through safe calls.
    private var xAxis: XAxis? = null                //X轴
    private var leftAxis: YAxis? = null             //左侧Y轴
    private var rightAxis: YAxis? = null            //右侧Y轴

    // Element i becomes a bar at x = i, so [12.5, 40.0] gives bars at x 0 and 1 with those
    // heights.
    private fun getBarData(barChartY: List<Float>, barName: String): BarData {

        val yVals1 = ArrayList<BarEntry>()
        for (i in barChartY.indices) {
            yVals1.add(BarEntry(i.toFloat(), barChartY[i]))
        }
        val set1: BarDataSet
        val dataSets = BarData()

        set1 = BarDataSet(yVals1, barName)
        set1.setDrawValues(true)
        set1.setHighlightEnabled(false)

        // Labels each bar with the Float's plain toString, so 37.25 shows as "37.25" with no
        // rounding.
        set1.setValueFormatter(IValueFormatter { value, _, _, _ -> value.toString() + "" })

        set1.valueTextSize = 10f
        set1.valueTextColor = ContextCompat.getColor(getMContext(), R.color.color_222222)
        // Bar heights are measured on the left axis, whose minimum initChart fixes at 0.
        set1.setAxisDependency(YAxis.AxisDependency.LEFT)
        set1.color = ContextCompat.getColor(getMContext(), R.color.blue_6A99D0)
        // Entries sit one unit apart, so a width of 1 makes adjacent bars touch with no gap.
        dataSets.barWidth = 1f
        dataSets.addDataSet(set1)
        return dataSets

    }

    // Uses the same index-to-x mapping as getBarData, so line point i sits over bar i.
    private fun getLineData(lineChartY: List<Float>, lineName: String): LineData {

        val set1: LineDataSet
        val yValues = ArrayList<Entry>()
        for (i in lineChartY.indices) {
            yValues.add(Entry(i.toFloat(), lineChartY[i]))
        }

        val dataSets = LineData()

        set1 = LineDataSet(yValues, lineName)

        set1.color = ContextCompat.getColor(getMContext(), R.color.orange_DE8344)
        set1.lineWidth = 3f

        set1.setHighlightEnabled(false)
        set1.mode = LineDataSet.Mode.LINEAR
        set1.setDrawValues(true)//折线上的值
        set1.valueTextSize = 9f
        set1.setDrawCircleHole(false)
        set1.circleRadius = 1.5f
        // With the hole turned off, equal circle and hole radii leave a small solid dot at each
        // point.
        set1.circleHoleRadius = 1.5f

        set1.valueFormatter = IValueFormatter { value, _, _, _ -> value.toString() + "" }//折线上的值
        // The line scales against the right axis, independently of the bars; initChart also starts
        // that axis at 0.
        set1.setAxisDependency(YAxis.AxisDependency.RIGHT)
        dataSets.addDataSet(set1)

        return dataSets

    }

    /**
     * 初始化图表
     */
    private fun initChart() {
        // Only styles the chart and adds no data; showCombinedChart calls it only when first is
        // true.
        val des = mCombinedChart.description
        des.isEnabled = false
        // draw bars behind lines
        mCombinedChart.drawOrder = arrayOf(
            CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE
        )
        mCombinedChart.setBackgroundColor(ContextCompat.getColor(getMContext(), R.color.white))

        //获取组件
        leftAxis = mCombinedChart.axisLeft
        // Caches the axis handles in the fields so the styling below can reach them.
        rightAxis = mCombinedChart.axisRight
        xAxis = mCombinedChart.xAxis

        mCombinedChart.setDrawGridBackground(false)
        mCombinedChart.setDrawBarShadow(false)
        mCombinedChart.isHighlightFullBarEnabled = false
        mCombinedChart.setDrawBorders(false)
        mCombinedChart.setScaleEnabled(true)

        mCombinedChart.isDragDecelerationEnabled = true

        // scaling can now only be done on x- and y-axis separately
        mCombinedChart.setDragEnabled(true)
        mCombinedChart.setPinchZoom(false)
        mCombinedChart.axisLeft.axisMinimum = 0f
        mCombinedChart.setExtraBottomOffset(10f) //图表 距离底部的偏移量
        mCombinedChart.setExtraTopOffset(5f) //图表 距离顶部的偏移量
        mCombinedChart.setExtraLeftOffset(8f)
        //设置图例显示效果
        val l = mCombinedChart.legend
        l.setWordWrapEnabled(false)
        l.orientation = Legend.LegendOrientation.HORIZONTAL
        l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
        val legendEntries =
            ArrayList<LegendEntry>()
        legendEntries.add(
            LegendEntry(
                "均价",
                Legend.LegendForm.SQUARE,
                11f,
                0f,
                null,
                ContextCompat.getColor(getMContext(), R.color.orange_DE8344)
            )
        )
        legendEntries.add(
            LegendEntry(
                "交易量",
                Legend.LegendForm.SQUARE,
                11f,
                0f,
                null,
                ContextCompat.getColor(getMContext(), R.color.blue_6A99D0)
            )
        )
        // setCustom replaces the entries derived from the data sets, so the legend always shows
        // these two squares in this order, in the same colors as the line and bar sets.
        l.setCustom(legendEntries)

        // modify the legend ...
        l.setDrawInside(false)
        //-----------------右侧Y轴-----------------
        rightAxis?.setDrawGridLines(false)
        rightAxis?.isEnabled = true
        rightAxis?.axisMinimum = 0f

        //-----------------左侧Y轴-----------------
        //左侧Y轴网格线
        leftAxis?.setDrawGridLines(true)
        leftAxis?.gridColor = Color.parseColor("#6E375BD3")
        // Dashed grid lines: 3-unit dashes, 2-unit gaps, phase 100.
        leftAxis?.enableGridDashedLine(3f, 2f, 100f)
        //左侧Y轴文字颜色
        leftAxis?.textColor = Color.BLACK
        //左侧Y轴线
        leftAxis?.setDrawAxisLine(true)
        //-----------------X轴-----------------
        //去掉x轴网格线
        xAxis?.setDrawGridLines(false)
        //X轴文字颜色
        xAxis?.textColor = Color.BLACK
        //设置X轴线
        xAxis?.setDrawAxisLine(true)
        xAxis?.position = XAxis.XAxisPosition.BOTTOM
        xAxis?.textSize = 8f
        //设置X轴
        xAxis?.setDrawLabels(true)

    }

    override fun initView() {
        // The year option starts selected; the two listeners below keep exactly one of the pair
        // selected.
        findViewById<TextView>(R.id.tv_yearType).isSelected = true
        findViewById<TextView>(R.id.tv_jiduType).isSelected = false



        tv_yearType.setOnClickListener {
            tv_yearType.isSelected = true
            tv_jiduType.isSelected = false
        }
        tv_jiduType.setOnClickListener {
            tv_yearType.isSelected = false
            tv_jiduType.isSelected = true
        }

        // The three period buttons keep one selected at a time. They only change selection state
        // and do not rebuild the chart.
        tv_fiveYear.setOnClickListener {
            tv_fiveYear.isSelected = true
            tv_threeYear.isSelected = false
            tv_oneYear.isSelected = false
        }
        tv_threeYear.setOnClickListener {
            tv_fiveYear.isSelected = false
            tv_threeYear.isSelected = true
            tv_oneYear.isSelected = false
        }
        tv_oneYear.setOnClickListener {
            tv_fiveYear.isSelected = false
            tv_threeYear.isSelected = false
            tv_oneYear.isSelected = true
        }
        val xValues: MutableList<String> = ArrayList()
        val barChartY = ArrayList<Float>()
        val lineChartY = ArrayList<Float>()
        xValues.add("2010")
        xValues.add("2011")
        xValues.add("2012")
        xValues.add("2013")
        xValues.add("2014")
        xValues.add("2015")
        // 0..6 is inclusive, giving seven values per series, each random in [0, 100).
        for (i in 0..6) {
            barChartY.add((Math.random() * 100).toFloat())
            lineChartY.add((Math.random() * 100).toFloat())
        }

        // Passing true makes initChart style the chart before any data is set.
        showCombinedChart(xValues, lineChartY, barChartY, true)
        //tab
        val tabWidth = (DeviceUtils.px2dip(getMActivity(), DeviceUtils.getScreenWidth(mContext))) / 5f
        tab_layout.setTabWidth(tabWidth) //设置了所有的宽度
        tab_layout.setIndicatorWidth(tabWidth / 3f) //设置指示器的宽度
        val mTitles = Utils.getStringArray(R.array.company_type_tab)
        val list_Fragment = ArrayList<Fragment>()
        if (list_Fragment.size > 0) {
            list_Fragment.clear();
        }
        for (i in 1..5) {
        }
        //viewpage
        vp_finance.offscreenPageLimit = list_Fragment.size
        mAdapter = ViewPagerFragmentAdapter(supportFragmentManager, list_Fragment, mTitles)
        vp_finance.adapter = mAdapter
        // Bound after the adapter is assigned, since the adapter supplies the pages and titles the
        // tab layout shows.
        tab_layout.setViewPager(vp_finance)
        vp_finance.currentItem = 0
    }

    /***
     * showCombinedChart
     * @param xAxisValues
     * @param barChartY
     * @param lineChartY
     * @param first
     */
    fun showCombinedChart(
        xAxisValues: List<String>, barChartY: List<Float>,
        lineChartY: List<Float>, first: Boolean
    ) {
        // Later calls with first set to false keep the existing styling and only replace zoom and
        // data.
        if (first) {
            initChart()
        }

        // Animates x over 500 ms and y over 1000 ms.
        mCombinedChart.animateXY(500, 1000)

        // Maps each x index to the label at that position; an index beyond the list gets an empty
        // label.
        mCombinedChart.xAxis.valueFormatter = IndexAxisValueFormatter(xAxisValues)

        /***
         * 重点、设置最多展示数据
         */
        var maxNum = xAxisValues.size - 1
        // The zoom factor is maxNum / 10, with maxNum at least 10. Six labels give maxNum 5, which
        // is raised to 10, so the scale is 1 and nothing is zoomed. Twenty-one labels give a scale
        // of 2, leaving about ten intervals in view.
        if (maxNum < 10) {
            maxNum = 10
        }
        val size = 10
        val matrix = Matrix()
        matrix.postScale(
            maxNum.toFloat() / size,
            1f
        )
        // Applies the x zoom straight to the viewport matrix; false skips an immediate redraw,
        // which invalidate at the end supplies.
        mCombinedChart.viewPortHandler.refresh(matrix, mCombinedChart, false)

        // Bars and line share one CombinedData and one x axis; which of them is drawn on top comes
        // from drawOrder in initChart, not from the order of these setData calls.
        val combinedData = CombinedData()
        combinedData.setData(getBarData(barChartY, "交易量"))
        combinedData.setData(getLineData(lineChartY, "均价"))
        mCombinedChart.setData(combinedData)
        // Scrolls so the highest x values, the last entries, are in view; the zero-duration call
        // below repeats the move, anchored at y 0 on the left axis.
        mCombinedChart.moveViewToX(mCombinedChart.xChartMax)
        mCombinedChart.moveViewToAnimated(
            mCombinedChart.xChartMax,
            0f, YAxis.AxisDependency.LEFT, 0
        )
        // Redraws once after the zoom, data and scroll changes.
        mCombinedChart.invalidate()
    }
}
