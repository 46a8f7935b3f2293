/*
 * Fetches one fund's income trend series from the presenter, keyed by infoIdStr or by fundCode,
 * and draws it as three filled curves on a LineChart: income rate, same-kind average and
 * hushenThreeHundred. initView calls initData, which sends the request. When
 * getIncomeTrendListSuccess gets a non-empty list, it fills values1..values3, xStr and the shared
 * min/max range, then calls setData and then createXY, which finishes by calling setRundFuxing on
 * the data sets already installed. The three header text views show the last record by default and
 * the touched record while a highlight is active; onNothingSelected, restore and disableHighlight
 * put the last record back. A null or empty response hides the chart and shows the no-data layout
 * instead.
 */
package com.prinevio.kjj.ui.home.fragment.productfragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.base.commonlibrary.utils.LogUtil
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.tabs.TabLayout
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmentToSign
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.listener.ChartFingerTouchListener
import com.prinevio.kjj.ui.home.bean.AssetAllocationBean
import com.prinevio.kjj.ui.home.bean.AttentionBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.FundDetailBean
import com.prinevio.kjj.ui.home.bean.FundManagerListBean
import com.prinevio.kjj.ui.home.bean.FundNetValueBean
import com.prinevio.kjj.ui.home.bean.FundProductListBean
import com.prinevio.kjj.ui.home.bean.IncomeTrendListBean
import com.prinevio.kjj.ui.home.bean.NowFundManagerListBean
import com.prinevio.kjj.ui.home.bean.ProductImportantFundBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.contract.ProductDetailsContract
import com.prinevio.kjj.ui.home.presenter.ProductDetailPresenter
import com.prinevio.kjj.views.kline.PercentageYAxisValueFormatter
import com.prinevio.kjj.views.kline.XAxisValueFormatter
import kotlinx.android.synthetic.main.fragment_linechart_income.*

/**
 * 收益走势
 * 请求参数：fundCode 基金编码，infoIdStr A类、C类合并（二者传其一）
 *---------------------- response K线图数组----------------------
 *   incomeRate	收益率
 *   sameKindAvg	同类平均
 *   hushenThreeHundred	沪深300
 *   date 时间
 */
class IncomeklineFragment : BaseKotlinListFragmentToSign<ProductDetailPresenter>(),
    ProductDetailsContract.CompanyDetail, OnChartValueSelectedListener, OnChartGestureListener, ChartFingerTouchListener.HighlightListener {
    // Filled from the fragment arguments in initData and left as "" when the argument is absent; a
    // non-empty infoId wins over stockCode when the request map is built.
    var infoId: String = ""
    var stockCode: String = ""
    // Holds the most recent non-empty response; it must be set by getIncomeTrendListSuccess before
    // restore, disableHighlight or onValueSelected read it, because it is lateinit.
    lateinit var mlist: List<IncomeTrendListBean>
    // One x-axis label per point: the first seven characters of each record's date, at the same
    // index as the entry x values.
    lateinit var xStr: List<String>
    override fun getLayoutId(): Int = R.layout.fragment_linechart_income

    // Registers this fragment with the presenter, so the presenter's results arrive in the
    // CompanyDetail callbacks below.
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    @SuppressLint("NewApi")
    override fun initView(mView: View) {

        // Only the request is sent here; the chart is configured later, once the data has arrived.
        initData()
    }


    companion object {
        /**
         * Only non-empty values are stored. A missing key makes getString return null, and the !!
         * in initData then throws; that exception is caught, which leaves the field at "".
         */
        fun newInstance(infoId: String, stockCode: String): IncomeklineFragment {
            val args = Bundle()
            if (!TextUtils.isEmpty(stockCode))
                args.putString("stockCode", stockCode)
            if (!TextUtils.isEmpty(infoId))
                args.putString("infoId", infoId)
            val fragment = IncomeklineFragment()
            fragment.arguments = args
            return fragment
        }
    }


    // Left empty; the only request this fragment makes is the one sent from initData.
    override fun loadData(loadType: Int) {

    }

    // Picks each series' color in setALine and also forms its label, "ma" plus the constant name,
    // such as "mablue".
    enum class ColorType {
        blue,
        yellow,
        purple
    }

    @SuppressLint("NewApi")
    private fun createXY() {
        // Must run after setData, because it reads max, min and xStr, and setRundFuxing at its end
        // iterates linechart.data.dataSets.
        linechart.run {
            description.isEnabled = false
            setTouchEnabled(true)

            // scaling can now only be done on x- and y-axis separately
            setPinchZoom(false)
            //
            setOnChartValueSelectedListener(this@IncomeklineFragment)
            //设置数据缩放的减速摩擦系数[0,1]，0代表没有减速，越接近1减速越明显
            dragDecelerationFrictionCoef = 0.9f
            setDrawGridBackground(false)
            setDrawBorders(false)
            // 可拖拽
            isDragEnabled = true
            // 禁止缩放
            setScaleEnabled(false)
            isDoubleTapToZoomEnabled = false
            setBackgroundColor(Color.WHITE)
            // Animates the lines along the x axis over 1000 ms each time the chart is configured.
            animateX(1000)
            // get the legend
            val l = linechart.legend
            l.form = Legend.LegendForm.LINE
            l.textSize = 11f
            l.textColor = Color.WHITE
            l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
            l.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
            l.orientation = Legend.LegendOrientation.HORIZONTAL
            l.setDrawInside(false)
            // With the legend off, the three series are told apart only by color and by the header
            // text views.
            l.isEnabled = false
            val xAxis = linechart.xAxis
            xAxis.textSize = 11f
            xAxis.textColor = Color.GRAY
            xAxis.setGranularityEnabled(false)//设置为false以启用标签数与轴线数的其他行为。
            xAxis.isEnabled = false//设置为false以隐藏此对象是否应该被绘制
            xAxis.setDrawGridLines(false)//设置为false以禁用网格线
            xAxis.setDrawAxisLine(false)
            xAxis.position = XAxis.XAxisPosition.BOTTOM// 设置在底部显示
            xAxis.setLabelCount(2, true)//设置X轴自定义显示 平均分
            // The formatter is built from xStr, so the label list must already be filled for this
            // response.
            xAxis.valueFormatter = XAxisValueFormatter(xStr) // 设置日期

            val leftAxis = linechart.axisLeft
            leftAxis.textColor = Color.GRAY
            leftAxis.axisLineColor = Color.GRAY
            // The bounds come from the combined range of all three series, so no curve is clipped.
            // For example, values spread from -5 to 9 give an axis from -5 to 9.
            leftAxis.axisMaximum = max.toFloat() //设置Y轴的最大值
            leftAxis.axisMinimum = min.toFloat() //设置Y轴的最小值
            leftAxis.setDrawGridLines(true)//设置为false以禁用网格线
            // Forces five evenly spaced labels from min to max; a range of -10 to 30 yields labels
            // at -10, 0, 10, 20 and 30.
            leftAxis.setLabelCount(5, true)//设置Y轴自定义显示 平均分
            leftAxis.setDrawAxisLine(false)
            leftAxis.setDrawZeroLine(false)//禁止绘制基线
            leftAxis.setGranularityEnabled(false)
            leftAxis.valueFormatter = PercentageYAxisValueFormatter()//百分比显示
            val rightAxis = linechart.axisRight
            rightAxis.textColor = Color.RED
            rightAxis.setDrawGridLines(false)
            rightAxis.setDrawZeroLine(false) // 禁止绘制基线
            rightAxis.setGranularityEnabled(false)
            rightAxis.isEnabled = false
        }
        // 手指触摸时由 ChartFingerTouchListener 处理高亮
        linechart.setOnTouchListener(ChartFingerTouchListener(linechart, this))

//设置成圆滑曲线
        setRundFuxing()
    }

    // max and min hold the combined range, seeded from the hushenThreeHundred series. max1/min1
    // track income rate and max2/min2 track same-kind average. All six start at 0.0, so 0 is
    // always inside the range: values between 5 and 12 give min 0 and max 12.
    var max = 0.0
    var max1 = 0.0
    var max2 = 0.0
    var min = 0.0
    var min1 = 0.0
    var min2 = 0.0
    // Entry lists reused across responses and cleared before each refill; the update branch of
    // setData assigns these same lists back to data sets 0, 1 and 2.
    val values1 = java.util.ArrayList<Entry>()
    val values2 = java.util.ArrayList<Entry>()
    val values3 = java.util.ArrayList<Entry>()
    // Backs the chart's LineData and is cleared before it is refilled, so repeated creation does
    // not stack duplicate sets.
    private val lineDataMA = java.util.ArrayList<ILineDataSet>()

    /**
     * description 读取参数并请求收益走势数据
     */
    private fun initData() {
        try {
            // A missing argument becomes an exception here that is printed and swallowed, so
            // stockCode keeps its previous value.
            stockCode = arguments?.getString("stockCode")!!
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            infoId = arguments?.getString("infoId")!!

        } catch (e: Exception) {
            e.printStackTrace()
        }

        val map: HashMap<String, String> = HashMap<String, String>()
        // Exactly one key is sent. If neither argument was supplied, fundCode is sent as "".
        if (infoId.isNotEmpty()) {
            map["infoIdStr"] = infoId
        } else {
            map["fundCode"] = stockCode
        }
        LogUtil.e("infoIdStr+fundCode===$map")
        mPresenter?.apply {
            getIncomeTrendList(
                map
            )
        }
    }

    /**
     * 初始化顶部tab-fragment
     */
    private fun initFragmentTab() {
        // Expects tab_layout to already hold at least five tabs, because getTabAt(i)!! throws for
        // a missing index. Each tab gets the custom text layout and its label, and the first one
        // is marked selected.
        val packTabTxt = java.util.ArrayList<String>()
        packTabTxt.add("近1月")
        packTabTxt.add("近3月")
        packTabTxt.add("近6月")
        packTabTxt.add("近1年")
        packTabTxt.add("近3年")
        for (i in 0 until packTabTxt.size) {
            val tabAt: TabLayout.Tab = requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(i)!!
            tabAt.setCustomView(R.layout.fragment_kline_tab_text)
            if (i == 0) {
                tabAt.customView!!.findViewById<View>(R.id.tv_tab)
                    .setSelected(true)
            }
            val tv_tab = tabAt.customView!!.findViewById<View>(R.id.tv_tab) as TextView
            tv_tab.setText(packTabTxt.get(i))
        }
        requireView().findViewById<TabLayout>(R.id.tab_layout)
            .setOnTabSelectedListener(
                object : TabLayout.OnTabSelectedListener {
                    // Selection state is mirrored onto the tab's text view, so its selected style
                    // follows the active tab.
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        tab?.customView?.findViewById<View>(R.id.tv_tab)?.isSelected = true
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                        tab?.customView?.findViewById<View>(R.id.tv_tab)?.isSelected = false
                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {
                    }
                }
            )
    }


    /**
     * 以 "ma"+颜色类型 为标签创建折线
     */
    private fun setALine(colorType: ColorType, values: java.util.ArrayList<Entry>): LineDataSet {
        // Delegates to the three-argument overload with the label "ma" plus the enum name, such as
        // "mayellow".
        return setALine(colorType, values, "ma" + colorType)
    }

    private fun setData() {
        // When data already exists, the first three sets get the refreshed lists, and both notify
        // calls make the chart recompute its bounds and redraw. This branch assumes at least three
        // sets exist at indexes 0, 1 and 2.
        if (linechart.data != null &&
            linechart.data.dataSetCount > 0
        ) {
            val set1 = linechart.data.getDataSetByIndex(0) as LineDataSet
            val set2 = linechart.data.getDataSetByIndex(1) as LineDataSet
            val set3 = linechart.data.getDataSetByIndex(2) as LineDataSet
            set1.values = values1
            set2.values = values2
            set3.values = values3
            linechart.data.notifyDataChanged()
            linechart.notifyDataSetChanged()
        } else {
            // create a dataset and give it a type
            val set1 = LineDataSet(values1, "DataSet 1")
            set1.axisDependency = YAxis.AxisDependency.LEFT
            set1.color = Color.parseColor("#f2378ee1")
            set1.setCircleColor(Color.WHITE)
            set1.lineWidth = 0.5f
            set1.circleRadius = 3f
            set1.fillAlpha = 10
            set1.fillColor = Color.parseColor("#f2378ee1")
            set1.highLightColor = Color.rgb(244, 117, 117)
            set1.setDrawCircleHole(false)
            set1.setDrawHorizontalHighlightIndicator(false)

            // create a dataset and give it a type
            val set2 = LineDataSet(values2, "DataSet 2")
            set2.axisDependency = YAxis.AxisDependency.LEFT
            set2.color = Color.parseColor("#f2378ee1")
            set2.setCircleColor(Color.WHITE)
            set2.lineWidth = 0.5f
            set2.circleRadius = 3f
            set2.fillAlpha = 10
            set2.fillColor = Color.parseColor("#f2378ee1")
            set2.highLightColor = Color.rgb(244, 117, 117)
            set2.setDrawCircleHole(false)
            set2.setDrawHorizontalHighlightIndicator(false)

            // create a dataset and give it a type
            val set3 = LineDataSet(values3, "DataSet 3")
            set3.axisDependency = YAxis.AxisDependency.LEFT
            set3.color = Color.parseColor("#f2378ee1")
            set3.setCircleColor(Color.WHITE)
            set3.lineWidth = 0.5f
            set3.circleRadius = 3f
            set3.fillAlpha = 10
            set3.fillColor = Color.parseColor("#f2378ee1")
            set3.highLightColor = Color.rgb(244, 117, 117)
            set3.setDrawCircleHole(false)
            set3.setDrawHorizontalHighlightIndicator(false)
            // The chart's data is built only from these three setALine sets, in the order income
            // rate, same-kind average, hushenThreeHundred. The update branch above relies on that
            // index order.
            lineDataMA.clear()
            lineDataMA.add(setALine(ColorType.blue, values1))
            lineDataMA.add(setALine(ColorType.yellow, values2))
            lineDataMA.add(setALine(ColorType.purple, values3))
            // create a data object with the data sets
            val data = LineData(lineDataMA)
            data.setValueTextColor(Color.WHITE)
            data.setValueTextSize(9f)

            // set data
            linechart.data = data
        }
    }

    /**
     * 设置k线日数据
     *
     * @param lastbean
     */
    private fun setKlineData(lastbean: IncomeTrendListBean) {
        // Positive values get a "+" prefix and red text; zero and negative values are shown
        // through the parsed double in green. For example, 1.5 shows "+1.5%" and -2 shows "-2.0%".
        if (lastbean.incomeRate.toDouble() > 0) {
            requireView().findViewById<TextView>(R.id.tv_benrate).setText("+" + lastbean.incomeRate.toString() + "%")
            requireView().findViewById<TextView>(R.id.tv_benrate)
                .setTextColor(ContextCompat.getColor(mContext!!, R.color.red_ff1a17))
        } else {
            requireView().findViewById<TextView>(R.id.tv_benrate).setText(lastbean.incomeRate.toDouble().toString() + "%")
            requireView().findViewById<TextView>(R.id.tv_benrate)
                .setTextColor(ContextCompat.getColor(mContext!!, R.color.green_00A200))
        }
        // Same rule as above, applied to the same-kind average.
        if (lastbean.sameKindAvg.toDouble() > 0) {
            requireView().findViewById<TextView>(R.id.tv_dwjing).setText("+" + lastbean.sameKindAvg.toString() + "%")
            requireView().findViewById<TextView>(R.id.tv_dwjing)
                .setTextColor(ContextCompat.getColor(mContext!!, R.color.red_ff1a17))
        } else {
            requireView().findViewById<TextView>(R.id.tv_dwjing).setText(lastbean.sameKindAvg.toDouble().toString() + "%")
            requireView().findViewById<TextView>(R.id.tv_dwjing)
                .setTextColor(ContextCompat.getColor(mContext!!, R.color.green_00A200))
        }

        // Same rule, applied to the hushenThreeHundred value.
        if (lastbean.hushenThreeHundred.toDouble() > 0) {
            requireView().findViewById<TextView>(R.id.tv_ljjing).setText("+" + lastbean.hushenThreeHundred.toString() + "%")
            requireView().findViewById<TextView>(R.id.tv_ljjing)
                .setTextColor(ContextCompat.getColor(mContext!!, R.color.red_ff1a17))
        } else {
            requireView().findViewById<TextView>(R.id.tv_ljjing).setText(lastbean.hushenThreeHundred.toDouble().toString() + "%")
            requireView().findViewById<TextView>(R.id.tv_ljjing)
                .setTextColor(ContextCompat.getColor(mContext!!, R.color.green_00A200))
        }
    }

    private fun setRundFuxing() {
        var set: LineDataSet
        // For every data set, this turns value labels and circles off and fills the area under the
        // line. It then switches the mode: a set that is not cubic Bézier becomes cubic Bézier,
        // and a cubic one becomes linear.
        for (set2 in linechart.data.dataSets) {
            set = set2 as LineDataSet
            set.setDrawValues(false)
            set.setDrawFilled(true)
            set.fillFormatter =
                IFillFormatter { dataSet, dataProvider -> min.toFloat() }
            set.setDrawCircles(false)
            set.mode =
                if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) LineDataSet.Mode.LINEAR else
                    LineDataSet.Mode.CUBIC_BEZIER
        }
        // Redraws so the new fill and mode settings take effect.
        linechart.invalidate()
    }

    // Of the contract callbacks, only getIncomeTrendListSuccess does anything in this fragment;
    // the rest are left empty.
    override fun isAttentionFundSuccess(bean: AttentionBean?) {
    }

    override fun attentionFundSuccess(bean: AttentionBean?) {
    }

    override fun getFundDetailSuccess(detail: FundDetailBean?) {
    }

    override fun getImportantFundMoldSuccess(detail: ProductImportantFundBean?) {
    }

    override fun getAssetAllocationSuccess(detail: AssetAllocationBean?) {
    }

    override fun fundDetailSentenceSuccess(bean: List<CompanyDetailSentenceBean>?) {
    }

    override fun sentenceShareSuccess(detail: SentenceShareBean?) {
    }

    override fun getNowFundManagerListSuccess(bean: List<NowFundManagerListBean>?) {
    }

    override fun getFundProductListSuccess(bean: List<FundProductListBean>?) {
    }

    override fun getFundNetValueListSuccess(bean: List<FundNetValueBean>) {

    }

    override fun getIncomeTrendListSuccess(bean: List<IncomeTrendListBean>?) {

        try {
            if (bean != null && bean.isNotEmpty()) {
                mlist = bean
                // The header starts out showing the newest record, which is the last element of
                // the list.
                setKlineData(bean[bean.size - 1])
                // A fresh list sized to the response, so no labels from a previous response are
                // kept.
                xStr = java.util.ArrayList(bean.size)
                values1.clear()
                values2.clear()
                values3.clear()
                // Resetting to 0.0 drops the previous response's range; each series' extremes are
                // then widened from zero.
                max = 0.0
                max1 = 0.0
                max2 = 0.0
                min = 0.0
                min1 = 0.0
                min2 = 0.0
                for (i in 0 until bean.size) {
                    if (i == 0) {
                        // Takes the first seven characters of the date, so a date like yyyy-MM-dd
                        // shows as yyyy-MM. A date shorter than seven characters throws here, and
                        // the outer catch handles it.
                        tv_time1.setText(bean.get(0).date.subSequence(0, 7).toString())
                    }
                    if (i == bean.size - 1) {
                        tv_time2.setText(
                            bean.get(bean.size - 1).date.subSequence(0, 7).toString()
                        )
                    }

                    (xStr as java.util.ArrayList<String>).add(bean[i].date.subSequence(0, 7).toString())
                    // Each entry's x is its list index i, so an entry's x also indexes mlist and
                    // xStr directly.
                    values1.add(
                        Entry(
                            i.toFloat(),
                            bean[i].incomeRate.toDouble().toFloat()
                        )
                    )
                    values2.add(
                        Entry(
                            i.toFloat(),
                            bean[i].sameKindAvg.toDouble().toFloat()
                        )
                    )
                    values3.add(
                        Entry(
                            i.toFloat(),
                            bean[i].hushenThreeHundred.toDouble().toFloat()
                        )
                    )
                    // Per-series extremes: this pair covers hushenThreeHundred and writes straight
                    // into min and max, while the pairs below cover income rate and same-kind
                    // average.
                    if (min > bean[i].hushenThreeHundred.toDouble()) {
                        min = bean[i].hushenThreeHundred.toDouble()
                    }
                    if (max < bean[i].hushenThreeHundred.toDouble()) {
                        max = bean[i].hushenThreeHundred.toDouble()
                    }

                    if (min1 > bean[i].incomeRate.toDouble()) {
                        min1 = bean[i].incomeRate.toDouble()
                    }
                    if (max1 < bean[i].incomeRate.toDouble()) {
                        max1 = bean[i].incomeRate.toDouble()
                    }
                    if (min2 > bean[i].sameKindAvg.toDouble()) {
                        min2 = bean[i].sameKindAvg.toDouble()
                    }
                    if (max2 < bean[i].sameKindAvg.toDouble()) {
                        max2 = bean[i].sameKindAvg.toDouble()
                    }
                }

                // Merges the three ranges. For example, hushenThreeHundred in [-3, 4], income rate
                // in [-1, 9] and same-kind average in [-5, 2] give min -5 and max 9.
                min = if (min < min1) min else min1
                min = if (min < min2) min else min2
                max = if (max < max1) max1 else max
                max = if (max < max2) max2 else max
                max = max
                min = min
                LogUtil.d("min===$min  max===$max")
                // The data must be installed before createXY, because setRundFuxing inside it
                // walks linechart.data.
                setData()
                createXY()
                // Turns on touch highlighting for the whole data object and redraws.
                if (linechart.data != null) {
                    // enable highlighting
                    linechart.data.isHighlightEnabled = true
                    linechart.invalidate()
                }
            } else {
                // On a null or empty list, the chart container is hidden and the no-data layout is
                // shown. mlist, the entry lists and the chart data keep whatever they held before.
                requireView().findViewById<LinearLayout>(R.id.ll_kline).setVisibility(View.GONE)
                requireView().findViewById<LinearLayout>(R.id.ll_nodate).setVisibility(View.VISIBLE)

            }
        } catch (e: java.lang.Exception) {
            // Any failure while parsing, slicing a date or finding views is printed and swallowed;
            // state updated before the failing step stays as it is.
            e.printStackTrace()
        }
    }

    override fun getFundManagerListSuccess(bean: List<FundManagerListBean>?) {
    }


    /**
     * 当高亮被去激活时调用。
     */
    override fun onNothingSelected() {
        // Called when the selection is cleared: this removes every highlight and puts the newest
        // record back into the header.
        LogUtil.d("DataSet income sizeNothing==")
        requireView().findViewById<LineChart>(R.id.linechart).highlightValues(null)

        restore()
    }

    fun restore() {
        // Shows the last record of the current response in the three header text views.
        setKlineData(mlist[mlist.size - 1])
    }

    /**
     *当值被选中后，会调用
     * e选择了什么
     * 高亮选中值。
     */
    override fun onValueSelected(e: Entry, h: Highlight) {//选中点
        //立即刷新
        linechart.highlightValue(h)
        // Logs the touched value, its x index and the index of its data set.
        Log.i("VAL_SELECTED",
            "Value: " + e.y + ", xIndex: " + e.x
                    + ", DataSet index: " + h.dataSetIndex)
        val highlight = Highlight(h.x, h.dataSetIndex, h.stackIndex)
        highlight.setDataIndex(h.getDataIndex())

        // Because e.x equals the record position set in getIncomeTrendListSuccess,
        // mlist[e.x.toInt()] is the record under the finger; an x of 3.0 shows the fourth record
        // in the header.
        if (mlist != null && mlist.size > 0 && h.dataSetIndex >= 0) {//限定数据查询区域
            if (mlist[e.x.toInt()].incomeRate != null)
                setKlineData(mlist[e.x.toInt()])
        }
    }

    /**
     * 当用户执行一个chartview手势结束和lastperformedgesture变量包含最后完成的手势。
     */
    override fun onChartGestureEnd(
        me: MotionEvent?,
        lastPerformedGesture: ChartTouchListener.ChartGesture?
    ) {
        // Only logs when a gesture ends; the header is reset in onNothingSelected or
        // disableHighlight instead.
        LogUtil.d("DataSet income sizeNothing==close end")
    }

    override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {
        TODO("Not yet implemented")
    }

    /**
     * 当一个图表当前完成一个手势手势是最后执行手势开始发生。
     */
    override fun onChartGestureStart(
        me: MotionEvent?,
        lastPerformedGesture: ChartTouchListener.ChartGesture?
    ) {
        TODO("Not yet implemented")
    }

    override fun onChartLongPressed(me: MotionEvent?) {
    }

    override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {
        TODO("Not yet implemented")
    }

    override fun onChartSingleTapped(me: MotionEvent?) {
        TODO("Not yet implemented")
    }

    override fun enableHighlight(e: MotionEvent) {
    }

    /**
     * 取消高亮时恢复显示最后一条数据
     */
    override fun disableHighlight() {
        // Called through ChartFingerTouchListener when a highlight ends, and does the same as
        // restore: the header shows the newest record again.
        setKlineData(mlist[mlist.size - 1])
    }

    override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {
        TODO("Not yet implemented")
    }

    override fun onChartDoubleTapped(me: MotionEvent?) {
        TODO("Not yet implemented")
    }


    // Builds one series line with a vertical highlight marker only, no value labels and no
    // circles, bound to the left axis. The three branches cover all three ColorType constants, so
    // every line gets a color.
    private fun setALine(colorType: ColorType, values: java.util.ArrayList<Entry>, label: String): LineDataSet {
        val mLineDataSet = LineDataSet(values, label)
        mLineDataSet.setDrawHorizontalHighlightIndicator(false)
        mLineDataSet.setDrawVerticalHighlightIndicator(true)
        mLineDataSet.isHighlightEnabled = true
        //不进行画点
        mLineDataSet.setDrawValues(false)
        if (colorType == ColorType.blue) {
            mLineDataSet.color = ContextCompat.getColor(mActivity, R.color.color_378EE1)
        } else
            if (colorType == ColorType.yellow) {
                mLineDataSet.color = ContextCompat.getColor(mActivity, R.color.color_03B7F4)
            } else
                if (colorType == ColorType.purple) {
                    mLineDataSet.color = ContextCompat.getColor(mActivity, R.color.color_F8CD41)
                }
        mLineDataSet.lineWidth = 0.5f
        //不进行画圆
        mLineDataSet.setDrawCircles(false)
        //设置左侧坐标轴
        mLineDataSet.axisDependency = YAxis.AxisDependency.LEFT
        return mLineDataSet
    }

    // Loading and error callbacks leave this fragment's UI unchanged.
    override fun hideLoading() {
    }

    override fun netWorkFinish() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun showError(msg: String?) {
    }

    override fun showLoading() {
    }

}
