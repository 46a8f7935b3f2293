/*
 * Shows one company financial indicator, chosen by the "tag" argument, as a combined chart and as
 * a list of the same rows; bars hold the indicator value on the left axis and a line holds the
 * year-over-year figure on the right axis. loadData sends the indicator, the period kind (year or
 * quarter), the span and infoId to the presenter. companyIndicatorSuccess turns the returned rows
 * into float lists, stores padded extremes in maxl/minl/maxr/minr and calls showCombinedChart.
 * showCombinedChart must run initChart before getBarData, because initChart assigns the lateinit
 * axes that getBarData writes using those stored extremes. The click handlers in initView change
 * dateType or yearsType, update which buttons are selected and reload.
 */
package com.prinevio.kjj.ui.kline

import android.graphics.Color
import android.graphics.Matrix
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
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
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragment
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.ui.home.bean.CompanyFinanceListBean
import com.prinevio.kjj.ui.kline.adapter.CompanyFinanceKlineAdapter
import com.prinevio.kjj.ui.kline.contract.CompanyKlineFinanceContract
import com.prinevio.kjj.ui.kline.presenter.KlineCompanyFinancePresenter
import com.prinevio.kjj.views.NoRecyclerView
import kotlinx.android.synthetic.main.fragment_finance_kline.*
import java.util.Collections
import java.util.Locale

/**
 * 公司财务折线图 fra
 */
class KlineCompanyFinanceFragment :
    BaseKotlinListFragment<KlineCompanyFinancePresenter>(), CompanyKlineFinanceContract.View {
    companion object {
        /**
         * Builds the fragment with its arguments; types is stored under the "tag" key, which the
         * types property reads back.
         */
        fun newInstance(
            types: String,
            infoId: String
        ): KlineCompanyFinanceFragment {
            val args = Bundle()
            args.putString("tag", types)
            args.putString("infoId", infoId)
            val fragment = KlineCompanyFinanceFragment()
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * A missing "tag" becomes an empty string. That matches no branch in initView, so the title
     * stays empty, and it takes the divide-by-100000000 path in companyIndicatorSuccess.
     */
    private val types: String by lazy { requireArguments().getString("tag") ?: "" }

    /**
     * Read lazily with !!, so a fragment created without an "infoId" argument throws on its first
     * loadData.
     */
    private val infoId: String by lazy { requireArguments().getString("infoId")!!  }

    private val mAdapter: CompanyFinanceKlineAdapter by lazy { CompanyFinanceKlineAdapter(mContext!!) }
    /**
     * Set to false after the first non-empty result; it is passed to showCombinedChart as first.
     */
    var isFistRequest = true

    /**
     * These three are assigned only in initChart. getBarData and settingLineMax read them, so both
     * must run after initChart.
     */
    lateinit var xAxis: XAxis                //X坐标轴
    lateinit var rightAxis: YAxis            //右侧Y轴
    lateinit var leftAxis: YAxis             //左侧Y轴

    /**
     * Maps each value to an Entry whose x is its list index, so line point i sits over bar i built
     * by getBarData from a list of the same length. The set is bound to the right axis and draws
     * no circles or values.
     */
    private fun getLineData(
        bardata: List<Float>,
        name: String
    ): LineData {
        var values = ArrayList<Entry>()
        for (i in bardata.indices) {
            values.add(Entry(i.toFloat(), bardata[i]))
        }
        val data = LineData()
        val lineDataSet = LineDataSet(values, name)
        lineDataSet.setColor(
            ContextCompat.getColor(
                mContext!!,
                R.color.orange_DE8344
            )
        )
        lineDataSet.setLineWidth(1.5f)
        lineDataSet.setHighlightEnabled(false)
        lineDataSet.setMode(LineDataSet.Mode.LINEAR)
        lineDataSet.setDrawValues(false)
        lineDataSet.setValueTextSize(9f)
        lineDataSet.setDrawCircles(false)
        lineDataSet.setDrawCircleHole(false)
        lineDataSet.setCircleRadius(1f)
        lineDataSet.setCircleHoleRadius(1f)
        lineDataSet.setValueFormatter { value, entry, dataSetIndex, viewPortHandler ->
            value.toString() + ""
        }
        lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT)
        data.addDataSet(lineDataSet)
        return data
    }

    /**
     * Besides building the bar set, sets the chart ranges. The x axis runs from -1 to size + 0.2
     * (five bars give -1 to 5.2), so the first and last bars are not cut at the edges. The left
     * axis gets the padded minl/maxl, which companyIndicatorSuccess must therefore store before
     * this call.
     */
    private fun getBarData(
        bardata: List<Float>,
        name: String
    ): BarData {
        xAxis.setAxisMinimum(-1f)
        xAxis.setAxisMaximum(bardata.size + 0.2f)
//设置左y轴
        leftAxis.setAxisMaximum(maxl)
        leftAxis.setAxisMinimum(minl)
        var values = ArrayList<BarEntry>()
        for (i in bardata.indices) {
            var barEntry: BarEntry = BarEntry(i.toFloat(), bardata[i])
            values.add(barEntry)
        }
        val data = BarData()
        val barDataSet = BarDataSet(values, name)
        barDataSet.setDrawValues(false)
        barDataSet.setHighlightEnabled(false)
        barDataSet.setValueFormatter { value, entry, dataSetIndex, viewPortHandler ->
            value.toString() + ""
        }
        barDataSet.setValueTextSize(10f)
        barDataSet.setValueTextColor(
            ContextCompat.getColor(
                mContext!!,
                R.color.color_222222
            )
        )
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT)
        barDataSet.setColor(ContextCompat.getColor(mContext!!, R.color.blue_6A99D0))

        // Ten or more bars get a width of 0.5 in x units; fewer bars get 0.2.
        if (bardata.size >= 10) {
            data.setBarWidth(0.5f)
        } else {
            data.setBarWidth(0.2f)
        }

        data.addDataSet(barDataSet)
        return data
    }

    /**
     * Padded extremes of the current bar (l) and line (r) values. companyIndicatorSuccess writes
     * them and getBarData and settingLineMax read them; they keep the previous values until a new
     * non-empty result arrives.
     */
    var maxl: Float = 0f
    var minl: Float = 0f
    var maxr: Float = 0f
    var minr: Float = 0f
    /**
     * Sent as dateDime and duration in loadData; the defaults match the buttons that initView
     * selects at start.
     */
    var dateType:String = "1"
    var yearsType:String = "1"

    /**
     * 初始化图表
     */
    private fun initChart() {
        // Runs on every showCombinedChart, so each load reapplies the same style and the custom
        // legend entries before the new data is set.
        mCombinedChart.description.isEnabled = false

        // Bars are drawn first, so the line is drawn over them.
        mCombinedChart.setDrawOrder(
            arrayOf(
                CombinedChart.DrawOrder.BAR,
                CombinedChart.DrawOrder.LINE
            )
        )
        //背景颜色
        mCombinedChart.setBackgroundColor(ContextCompat.getColor(mContext!!, R.color.white))
        //设置网格背景
        mCombinedChart.setDrawGridBackground(false)

        //设置每个柱子的上面阴影
        mCombinedChart.setDrawBarShadow(false)
        //柱状块高亮
        mCombinedChart.setHighlightFullBarEnabled(false)
        //设置边框
        mCombinedChart.setDrawBorders(false)
        //设置是否可以缩放
        mCombinedChart.setScaleEnabled(false)
        mCombinedChart.setDragDecelerationEnabled(false)

        //设置是否可以拖动
        mCombinedChart.setDragEnabled(true)
        mCombinedChart.setPinchZoom(false)

        //设置额外偏移量
        mCombinedChart.setExtraBottomOffset(10f)
        mCombinedChart.setExtraTopOffset(5f)
        mCombinedChart.setExtraLeftOffset(8f)

        val legend: Legend = mCombinedChart.legend
        legend.isEnabled = false
//图例文字显示（说明标注）
        legend.setWordWrapEnabled(false)
        //布局的方向
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL)
        legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
        var formList: MutableList<LegendEntry> = ArrayList<LegendEntry>()
        var formList1: LegendEntry =
            LegendEntry(
                "营业收入",
                Legend.LegendForm.SQUARE,
                11f,
                0.0f,
                null,
                ContextCompat.getColor(mContext!!, R.color.blue_6A99D0)
            )
        formList.add(formList1)
        var formList2: LegendEntry =
            LegendEntry(
                "同比",
                Legend.LegendForm.LINE,
                11f,
                3f,
                null,
                ContextCompat.getColor(mContext!!, R.color.orange_DE8344)
            )
        formList.add(formList2)
        legend.setCustom(formList)

        //图例不绘制在图表里面
        legend.setDrawInside(false)
        leftAxis = mCombinedChart.getAxisLeft()
        rightAxis = mCombinedChart.getAxisRight()
        xAxis = mCombinedChart.getXAxis()
        //------------set right axis-------------//
        rightAxis.setDrawGridLines(false)

        rightAxis.setEnabled(true)
        rightAxis.setAxisMinimum(0f)
        rightAxis.setAxisMinimum(200f)

        rightAxis.setDrawAxisLine(false)

        rightAxis.setLabelCount(5, true)
        //------------set left axis-------------//
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMinimum(50f)

        //左侧Y轴网格线开启
        leftAxis.setDrawGridLines(true)
        leftAxis.setLabelCount(5, true)
        leftAxis.setDrawAxisLine(false)
        leftAxis.setDrawZeroLine(false)

        //控制数据显示
        leftAxis.setGranularityEnabled(true)

        //网格线设置虚线
        leftAxis.setGridColor(Color.parseColor("#6E375BD3"))
        leftAxis.enableGridDashedLine(3f, 2f, 100f)
        leftAxis.setTextColor(Color.parseColor("#222222"))
        leftAxis.setTextSize(8f)
        //左侧轴不显示
        leftAxis.setDrawAxisLine(false)
        // setting X axis
        xAxis.setDrawGridLines(false)
        xAxis.setTextColor(android.R.attr.textColor)
        xAxis.setDrawAxisLine(true)
        //x坐标刻度显示在底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setTextSize(8f)
        //x坐标文字不显示
        xAxis.setDrawLabels(false)
        // settingLineMax ends with resets, so after initChart both y axes take their range from
        // the data. getBarData then sets the left axis to minl/maxl again, while the right axis
        // stays computed from the line data.
        settingLineMax()

    }

    /**
     * Clears all three span buttons so the caller can then select exactly one.
     */
    private fun noSelectYear() {
        requireView().findViewById<TextView>(R.id.tv_fiveYear).setSelected(false)
        requireView().findViewById<TextView>(R.id.tv_threeYear).setSelected(false)
        requireView().findViewById<TextView>(R.id.tv_oneYear).setSelected(false)
    }

    /**
     * Each limit is set and then cleared with resetAxisMinimum/resetAxisMaximum, so the net effect
     * is that the axis range comes from the chart data again.
     */
    private fun settingLineMax() {
        leftAxis.setAxisMaximum(maxl)
        leftAxis.setAxisMinimum(minl)
        leftAxis.resetAxisMinimum()
        leftAxis.resetAxisMaximum()


        rightAxis.setAxisMaximum(maxr)
        rightAxis.setAxisMinimum(minr)
        rightAxis.resetAxisMinimum()
        rightAxis.resetAxisMaximum()
    }

    override fun companyIndicatorSuccess(mlist: MutableList<CompanyFinanceListBean>) {
        try {

            // An empty result changes nothing: the chart, the list, the extremes and isFistRequest
            // all stay as they were.
            if (mlist.size > 0) {
                if (mlist.size >= 2) {
                    // Row 0 is the first x position and gives the start label, and the last row
                    // gives the end label. A one-row list shows the same date in both.
                    requireView().findViewById<TextView>(R.id.tv_timeStart).setText(mlist[0].dateStr)
                    requireView().findViewById<TextView>(R.id.tv_timeEnd).setText(mlist[mlist.size - 1].dateStr)
                } else {
                    requireView().findViewById<TextView>(R.id.tv_timeStart).setText(mlist[0].dateStr)
                    requireView().findViewById<TextView>(R.id.tv_timeEnd).setText(mlist[0].dateStr)
                }
                val arrDate = mutableListOf<String>()
                val yearsCompare = mutableListOf<Float>()
                val barDate = mutableListOf<Float>()

                // An empty indicatorData or sameCompare becomes 0, so the three lists stay the
                // same length and aligned by index. A non-numeric string throws; the catch below
                // logs it, and the chart, the list and isFistRequest are left as they were.
                mlist.forEach {
                    arrDate.add(it.dateStr)
                    if (it.indicatorData != "") {
                        // Types 3 and 5 are rounded to two decimals and type 4 is used as is. Any
                        // other type is divided by 100000000 first, e.g. "1234567890" gives
                        // 12.3456789, then "12.35", so 12.35f.
                        if (types == "3" || types == "5") {
                            var str = String.format(Locale.US, "%1.2f", it.indicatorData.toDouble())
                            barDate.add(str.toFloat())
                        } else if (types == "4") {
                            barDate.add(it.indicatorData.toDouble().toFloat())
                        } else {
                            var str = String.format(Locale.US, "%1.2f", it.indicatorData.toDouble()/100000000)
                            barDate.add(str.toFloat())
                        }
                    } else {
                        barDate.add(0f)
                    }
                    if (it.sameCompare != "") {
                        yearsCompare.add(it.sameCompare.toFloat())
                    } else {
                        yearsCompare.add(0f)
                    }
                }

                //求bardate 最大值 和最小值
                barDate.forEachIndexed { index, fl ->
                   if(index == 0){
                       // Index 0 seeds both extremes with the first value, so the comparisons that
                       // follow start from real data rather than from a previous result. The loop
                       // over yearsCompare below does the same for the line values.
                       maxl = fl
                       minl  = fl
                   }
                    if(maxl > fl){
                        maxl = maxl// 最大值不变
                    }else{
                        maxl = fl  // 最大值变
                    }

                    if(minl > fl){
                        minl = fl  // 最小值变
                    }else{
                        minl = minl   // 最小值不变
                    }

                }


                //求yearsCompare
                yearsCompare.forEachIndexed { index, fl ->
                    if(index == 0){
                        maxr = fl
                        minr  = fl
                    }
                    if(maxr > fl){
                        maxr = maxr// 最大值不变
                    }else{
                        maxr = fl  // 最大值变
                    }

                    if(minr > fl){
                        minr = fl  // 最小值变
                    }else{
                        minr = minr   // 最小值不变
                    }

                }


                //设置Y轴的极值

                if(minr>0) minr  = (minr*0.8).toFloat() else  minr = (minr*1.2).toFloat()
                // Widens each range by 20% away from the data. A positive minimum is multiplied by
                // 0.8 and a zero or negative one by 1.2; a positive maximum by 1.2 and a zero or
                // negative one by 0.8. Bars from 10 to 50 give 8 to 60, and bars from -10 to -5
                // give -12 to -4. If every value is 0, both ends stay 0.
                if(minl>0) minl  = (minl*0.8).toFloat() else  minl = (minl*1.2).toFloat()

                if(maxl>0) maxl  = (maxl * 1.2).toFloat() else  maxl = (maxl * 0.8).toFloat()
                if(maxr>0) maxr  = (maxr*1.2).toFloat() else  maxr = (maxr * 0.8).toFloat()


                // The chart takes arrDate and the value lists, which were built in the original
                // order before mlist is reversed below.
                showCombinedChart(arrDate, barDate, yearsCompare, isFistRequest)

                // Reverses the caller's list in place, so the adapter shows the rows in the
                // opposite order from the chart, last row first.
                Collections.reverse(mlist)
                mAdapter.setList(mlist)
                isFistRequest = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun hideLoading() {
    }

    override fun showLoading() {

    }

    override fun showError(msg: String) {
    }

    override fun netWorkFinish() {
    }

    override fun onErrorCode(model: BaseModel<*>) {
    }

    /**
     * Declares that this fragment wants event bus registration.
     */
    override fun isNeedRegisterEventBus(): Boolean = true

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun getLayoutId(): Int = R.layout.fragment_finance_kline

    override fun initView(mView: View) {
        super.initView(mView)
        // Matches the defaults dateType "1" and yearsType "1".
        requireView().findViewById<TextView>(R.id.tv_yearType).setSelected(true)
        requireView().findViewById<TextView>(R.id.tv_fiveYear).setSelected(true)

        //切换年份
        requireView().findViewById<TextView>(R.id.tv_yearType).setOnClickListener() {
            // The year and quarter buttons act as a pair: one is selected, the other cleared, and
            // dateType is set before reloading. The span in yearsType is kept.
            requireView().findViewById<TextView>(R.id.tv_yearType).setSelected(true)
            requireView().findViewById<TextView>(R.id.tv_jiduType).setSelected(false)
            dateType = "1"
            loadData()
        }
        //切换季度
        requireView().findViewById<TextView>(R.id.tv_jiduType).setOnClickListener() {
            requireView().findViewById<TextView>(R.id.tv_yearType).setSelected(false)
            requireView().findViewById<TextView>(R.id.tv_jiduType).setSelected(true)
            dateType = "0"
            loadData()
        }
        //选择过度年份
        requireView().findViewById<TextView>(R.id.tv_fiveYear).setOnClickListener() {
            // Each span button sets yearsType, clears the others through noSelectYear, selects
            // itself and reloads. The period kind in dateType is kept.
            yearsType = "1"
            noSelectYear()
            requireView().findViewById<TextView>(R.id.tv_fiveYear).setSelected(true)
            loadData()
        }
        requireView().findViewById<TextView>(R.id.tv_threeYear).setOnClickListener() {
            yearsType = "2"
            noSelectYear()

            requireView().findViewById<TextView>(R.id.tv_threeYear).setSelected(true)
            loadData()
        }
        requireView().findViewById<TextView>(R.id.tv_oneYear).setOnClickListener() {
            yearsType = "3"
            noSelectYear()

            requireView().findViewById<TextView>(R.id.tv_oneYear).setSelected(true)
            loadData()
        }
        requireView().findViewById<NoRecyclerView>(R.id.rv_listyears)?.adapter = mAdapter
        requireView().findViewById<TextView>(R.id.tv_unit).visibility = View.VISIBLE
        // The title depends on the indicator type. Types 3 and 5 hide the unit label, type 4 sets
        // it to yuan, and types 1 and 2 leave it visible with the layout's own text.
        var name = ""
        if (types == "1") {
            name = "营业收入"
        } else if (types == "2") {
            name = "归母净利润"
        } else if (types == "3") {
            requireView().findViewById<TextView>(R.id.tv_unit).visibility = View.GONE
            name = "每股收益"
        } else if (types == "4") {
            requireView().findViewById<TextView>(R.id.tv_unit).setText("单位/元")
            name = "每股净资产"
        } else if (types == "5") {
            requireView().findViewById<TextView>(R.id.tv_unit).visibility = View.GONE
            name = "资产负债率"
        }
        requireView().findViewById<TextView>(R.id.tv_statustitle1).setText(name)
        requireView().findViewById<TextView>(R.id.tv_statusTitle).setText(name)

    }

    /**
     * Each call sends the current dateType, types, yearsType and infoId; the result comes back
     * through companyIndicatorSuccess.
     */
    override fun loadData() {
        val params = mutableMapOf<String, String>()
        params["dateDime"] = dateType   //0 季度 1年
        params["indicator"] = types
        params["duration"] = yearsType   // 1 5年   2 3年 3 1 年
        params["infoId"] = infoId
        mPresenter?.companyIndicator(params)

    }

    /**
     * Rebuilds the chart for one result. IndexAxisValueFormatter maps x index i to xAxisValues[i],
     * although initChart turns the x labels off.
     */
    fun showCombinedChart(
        xAxisValues: List<String>,
        barChartY: List<Float>,
        lineChartY: List<Float>, first: Boolean
    ) {
        initChart()
        // 设置动画效果
        mCombinedChart.animateXY(500, 1000)

        mCombinedChart.xAxis.valueFormatter = IndexAxisValueFormatter(xAxisValues)
        var matrix = Matrix();  //设置缩放比例

        // Passing a fresh identity Matrix clears any pan or zoom left over from a previous load
        // before the new data is set.
        mCombinedChart.getViewPortHandler().refresh(matrix, mCombinedChart, false)

        //----------------CombinedData
        val data = CombinedData()
        // getBarData also sets the x and left-axis ranges, so it needs the axes from the initChart
        // call above. The bar set label is "营业收入" for every indicator type.
        data.setData(getBarData(barChartY, "营业收入"))
        data.setData(getLineData(lineChartY, "同比"))
        mCombinedChart.data = data


         // Scrolls so the right end of the data, the last point, is in view.
         mCombinedChart.moveViewToX(mCombinedChart.xChartMax)
        mCombinedChart.moveViewToAnimated(mCombinedChart.xChartMax,0f,YAxis.AxisDependency.LEFT,0)
        mCombinedChart.invalidate()

    }


}
