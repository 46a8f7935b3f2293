/*
 * Shows one private fund's detail page: a header, a net-value line chart, the fund's company and
 * its managers. loadData sends infoId and fundCode to the presenter. getSimuFundDetailSuccess
 * fills the header and stores the result in details. It then calls moudleView, which inflates one
 * section per server module into ll_contentview and starts the follow-up requests for that
 * section. Each follow-up callback either fills its section or removes it:
 * simuFundNetValueListSuccess fills the chart, getSimuFundBelongCompanySuccess the company card,
 * simuFundManagerListSuccess the manager list. The chart code shares mlist, values1, values2, xStr
 * and the min and max fields, and it must build all of them before createXY runs.
 */
package com.prinevio.kjj.ui.home

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ImageUtils
import com.base.commonlibrary.utils.LogUtil
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.gyf.immersionbar.ImmersionBar
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListActivityToSign
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.constans.PeopleTypeNum
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.ChartFingerTouchListener
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.home.adapter.FundSimuManagerAdapter
import com.prinevio.kjj.ui.home.adapter.MarkerAdapter
import com.prinevio.kjj.ui.home.bean.FundNetValueBean
import com.prinevio.kjj.ui.home.bean.MangerPublicFundCompanyBean
import com.prinevio.kjj.ui.home.bean.ModuleListBean
import com.prinevio.kjj.ui.home.bean.NowFundManagerListBean
import com.prinevio.kjj.ui.home.bean.SimuFundDetailBean
import com.prinevio.kjj.ui.home.contract.SimuProductDetailsContract
import com.prinevio.kjj.ui.home.presenter.SimuProductDetailPresenter
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.views.CircleImageView
import com.prinevio.kjj.views.dialog.ShareBottomDialog
import com.prinevio.kjj.views.kline.PercentageYAxisValue1Formatter
import com.prinevio.kjj.views.kline.XAxisValueFormatter

/**
 * Implements the detail contract for presenter callbacks, and the chart gesture, selection and
 * finger-highlight interfaces. In the shown code, value selection is handled by an anonymous
 * listener set in createXY, not by this class's own overrides.
 */
class SimuProductDetailsActivity : BaseKotlinListActivityToSign<SimuProductDetailPresenter>(),
    SimuProductDetailsContract.CompanyDetail, OnChartGestureListener,
    OnChartValueSelectedListener,
    ChartFingerTouchListener.HighlightListener {

    /**
     * Set by managercompany once the company request succeeds. The attention and company-detail
     * click listeners added in moudleView read it with !!, so they depend on that call having run
     * first.
     */
    var company: MangerPublicFundCompanyBean? = null
    /**
     * Assigned in getSimuFundDetailSuccess before moudleView runs; moudleView reads
     * details.fundCode for every follow-up request, so this order must hold.
     */
    lateinit var details: SimuFundDetailBean
    override fun getLayoutId(): Int {
        return R.layout.activity_product_simudetails
    }

    /**
     * Hold the inflated section views, so a callback that finds no data can remove its whole
     * section from ll_contentview.
     */
    var view1: View? = null
    var view2: View? = null
    var view3: View? = null
    var view4: View? = null
    var isfirst = true
    /**
     * Set to true once a chart value has been selected; onNothingSelected checks it before calling
     * restore.
     */
    private var isMoveLine = false
    /**
     * Created on first use; the manager section binds it to rv_fundlist, and
     * simuFundManagerListSuccess fills it.
     */
    private val fundManagerAdapter: FundSimuManagerAdapter by lazy {
        FundSimuManagerAdapter(mActivity)
    }
    var companyName = ""
    var userName = ""
    var fundCode = ""

    var infoId = ""

    var shareTitle = ""
    var shareUrl = ""

    lateinit var tabStr: Array<String>


    @SuppressLint("NewApi")
    override fun initView() {
        // Sets up the status bar, back and share buttons, resolves the name, code and infoId to
        // show, and writes the initial title.
        super.initView()
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(false).init()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        // isFastDoubleClick drops repeated taps. shareTitle and shareUrl stay empty until the
        // detail request succeeds, so sharing before that uses empty values.
        findViewById<ImageView>(R.id.iv_share).setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                ShareBottomDialog.Builder(activity)
                    .setTitle(shareTitle)
                    .setContent("获取更多基金动态来看究竟APP")
                    .setUrl(shareUrl)
                    .show()
            }
        }

        // Intent extras are read first. A deep-link URI then overrides name, code and infoId with
        // its personName, stockCode and infoId query parameters; a missing one keeps the value.
        if (intent.hasExtra("name")) {
            userName = intent.getStringExtra("name")
        }
        if (intent.hasExtra("companyname")) {
            companyName = intent.getStringExtra("companyname")
        }
        if (intent.hasExtra("code")) {
            fundCode = intent.getStringExtra("code")
        }
        if (intent.hasExtra("infoId")) {
            infoId = intent.getStringExtra("infoId")
        }
        val data = intent.data

        if (data != null) {
            userName = data.getQueryParameter("personName") ?: userName
            fundCode = data.getQueryParameter("stockCode") ?: fundCode
            infoId = data.getQueryParameter("infoId") ?: infoId

        }
        findViewById<TextView>(R.id.tv_name).text = userName
    }

    /**
     * Builds the detail request from infoId and fundCode and hands it to the presenter; the answer
     * arrives in getSimuFundDetailSuccess.
     */
    override fun loadData(loadType: Int) {
        showLoading()
        // Intent extras are read again here, so for infoId and code an extra takes precedence over
        // the deep-link value chosen in initView.
        if (intent.hasExtra("infoId")) {
            infoId = intent.getStringExtra("infoId")
        }
        if (intent.hasExtra("code")) {
            fundCode = intent.getStringExtra("code")
        }
        // Blank values are left out of the request: with infoId empty and fundCode set, the map
        // holds only fundCode.
        val map = HashMap<String, String>()
        if (!TextUtils.isEmpty(infoId)) {
            map["infoId"] = infoId
        }
        if (!TextUtils.isEmpty(fundCode)) {
            map["fundCode"] = fundCode
        }
        mPresenter?.getSimuFundDetails(map)
    }

    //对lineChart的基本设置
    lateinit var xStr: List<String>
    /**
     * Axis bounds for the chart: max1 and min1 track the cumulative net value, max2 and min2 the
     * unit net value, and max and min span both series.
     */
    var max = 0.0
    var max1 = 0.0
    var max2 = 0.0

    var min = 0.0
    var min1 = 0.0
    var min2 = 0.0

    @SuppressLint("NewApi")
    private fun createXY() {
        findViewById<LineChart>(R.id.linechart).getDescription().setEnabled(false)

        findViewById<LineChart>(R.id.linechart).setTouchEnabled(true)

        // 如果禁用,可以在图表上进行缩放触摸(显示持续时间),但不能抬起和平移.
        // 如果禁用,这将是默认值.变焦仍然是可能的与双指缩放,但不使用捏变焦.不会影响:dragenabled、setscaleenabled（）、setscalexenabled（）、setscaleleenabled（）。
        findViewById<LineChart>(R.id.linechart).setPinchZoom(false)
        // 启用/禁用上下拖动的最大惯量（异常快速拖动）。
        // 默认值：0.9f，仅允许在0f和1f之间
        findViewById<LineChart>(R.id.linechart).setDragDecelerationFrictionCoef(0.9f)

        //背景颜色
        // 启用、禁用图表网格后的背景填充（设置背景画布颜色）。
        // 不影响xaxis、yaxis或其网格。
        findViewById<LineChart>(R.id.linechart).setDrawGridBackground(false)
        // 启用/禁用绘制边框（在图表值周围绘制矩形）。
        findViewById<LineChart>(R.id.linechart).setDrawBorders(false)
        // xy轴可拖动
        findViewById<LineChart>(R.id.linechart).setDragEnabled(true)
        //是否可以缩放
        findViewById<LineChart>(R.id.linechart).setScaleEnabled(false)
        //是否双击缩放
        findViewById<LineChart>(R.id.linechart).isDoubleTapToZoomEnabled = false
        findViewById<LineChart>(R.id.linechart).setBackgroundColor(Color.WHITE)
        // 从右到左应用x轴动画。
        // [无线程限制]
        findViewById<LineChart>(R.id.linechart).animateX(1000)

        // 获取图例的实例。
        val l = findViewById<LineChart>(R.id.linechart).getLegend()

        // 修改图例的外观。
        l.form = Legend.LegendForm.LINE
        l.textSize = 11f
        l.textColor = Color.WHITE
        l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        l.orientation = Legend.LegendOrientation.HORIZONTAL
        l.setDrawInside(false)
        // The legend is styled but then disabled, so the data set labels never show.
        l.isEnabled = false


        val xAxis = findViewById<LineChart>(R.id.linechart).getXAxis()
        xAxis.textSize = 11f
        xAxis.textColor = Color.GRAY
        // 启用/禁用此轴的网格线。
        xAxis.setDrawGridLines(false)
        // 启用/禁用绘制构成轴的轴线（轴线旁边的实际线）。
        xAxis.setDrawAxisLine(false)
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setLabelCount(2)
        xAxis.setGranularityEnabled(false)
        // The x axis is hidden; xStr still goes to its formatter, and the start and end dates are
        // shown in tv_time1 and tv_time2 instead.
        xAxis.setEnabled(false)
        xAxis.valueFormatter = XAxisValueFormatter(xStr)

        // The left axis is clamped to the computed min and max, so both lines fill the chart
        // height, and it always draws exactly five labels.
        val leftAxis = findViewById<LineChart>(R.id.linechart).getAxisLeft()
        leftAxis.textColor = Color.GRAY
        leftAxis.axisLineColor = Color.GRAY
        leftAxis.gridColor = Color.GRAY
        // 将此轴的值限制在自定义的高值内。
        leftAxis.axisMaximum = max.toFloat()
        // 将此轴的值限制在自定义的底值内。
        leftAxis.axisMinimum = min.toFloat()
        // 启用/禁用此轴的网格线。
        leftAxis.setDrawGridLines(true)
        //启用/禁用在值0应该绘制一条特殊颜色的线
        leftAxis.setDrawZeroLine(false)
        // 设置应绘制的标签数。
        leftAxis.setLabelCount(5, true)
        //启用/禁用轴行。
        leftAxis.setDrawAxisLine(false)
        // 控制轴是否应颗粒化。
        leftAxis.setGranularityEnabled(false)
        leftAxis.setValueFormatter(PercentageYAxisValue1Formatter())


        val rightAxis = findViewById<LineChart>(R.id.linechart).getAxisRight()

        //此轴标签文本的颜色。
        rightAxis.textColor = Color.RED
        // 启用/禁用此轴的网格线。
        rightAxis.setDrawGridLines(false)
        //启用/禁用在值0应该绘制一条特殊颜色的线
        rightAxis.setDrawZeroLine(false)
        // 控制轴是否应颗粒化。
        rightAxis.setGranularityEnabled(false)
        // Both data sets depend on the left axis, so the right axis is turned off.
        rightAxis.isEnabled = false

        // ChartFingerTouchListener receives this activity as its HighlightListener;
        // enableHighlight and disableHighlight are no-ops here.
        findViewById<LineChart>(R.id.linechart).setOnTouchListener(
            ChartFingerTouchListener(
                findViewById<LineChart>(R.id.linechart),
                this
            )
        )


        // Tapping or dragging over a point shows that point's date and cumulative net value in the
        // header.
        findViewById<LineChart>(R.id.linechart).setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {

                // this will refresh the chart (call invalidate())
                findViewById<LineChart>(R.id.linechart).highlightValue(h)

                // The filter below must match the one in simuFundNetValueListSuccess, because
                // entry x values are indices into that filtered list.
                if (mlist != null && mlist.isNotEmpty()) {
                    val dataSets = mlist.filter { !TextUtils.isEmpty(it.cumulNetValue) && !TextUtils.isEmpty(it.unitNetValue) }
                    LogUtil.d("DataSet size==" + e.x.toInt())
                    // The entry's x value is used as an index into the plotted (filtered) items of
                    // mlist. The header only updates when that item has a date.
                    if (h.dataSetIndex >= 0 && dataSets[e.x.toInt()].netValueDate != null) {
                        val bean = dataSets[e.x.toInt()]
                        refreshkline(bean)
                    }
                }
                isMoveLine = true
            }

            // When the selection is cleared, the header falls back to the last item of the full,
            // unfiltered mlist.
            override fun onNothingSelected() {
                LogUtil.d("DataSet sizeNothing==")
                findViewById<LineChart>(R.id.linechart).highlightValues(null)
                val bean = mlist[mlist.size - 1]
                refreshkline(bean)
                if (isMoveLine) {
                    restore()
                }
                findViewById<LineChart>(R.id.linechart).invalidate() // 这将刷新图表（调用invalidate（）
            }
        })
    }

    /**
     * Puts the header back to the last net-value item. It needs mlist to be initialised.
     */
    fun restore() {
        refreshkline(mlist[mlist.size - 1])
    }

    /**
     * Marks the attention icon as selected only when a user is logged in and MainActivity.mEsIds
     * holds esId as an Int. A non-numeric esId makes toInt throw.
     */
    private fun attentionType(tv_attetion: ImageView, esId: String) {
        if (UserConstans.isLogin() && MainActivity.mEsIds.contains(esId.toInt())) {
            tv_attetion.isSelected = true
        } else {
            tv_attetion.isSelected = false
        }
    }

    /**
     * 刷新k线顶部的数据
     *
     * @param lastbean
     */
    private fun refreshkline(lastbean: FundNetValueBean) {
        // Writes the first ten characters of netValueDate with dashes turned into slashes, so
        // yyyy-MM-dd becomes yyyy/MM/dd, plus the cumulative net value. A blank field shows "--".
        // A non-blank date shorter than ten characters throws.
        if (!TextUtils.isEmpty(lastbean.netValueDate)) findViewById<TextView>(R.id.tv_date).text =
            lastbean.netValueDate.subSequence(0, 10).toString().replace("-", "/") else findViewById<TextView>(R.id.tv_date).text =
            "--"
        if (!TextUtils.isEmpty(lastbean.cumulNetValue)) findViewById<TextView>(R.id.tv_ljjing).text =
            lastbean.cumulNetValue else findViewById<TextView>(R.id.tv_ljjing).text = "--"
    }

    /**
     * Puts values1 (cumulative net value) and values2 (unit net value) into the chart. It reuses
     * the existing LineData when the chart already has data sets; otherwise it builds two new
     * sets.
     */
    private fun setData() {
        // In the update branch, setValues replaces the entries in place, and both notify calls are
        // needed so the chart recomputes its bounds and redraws.
        if (findViewById<LineChart>(R.id.linechart).data != null && findViewById<LineChart>(R.id.linechart).data.dataSetCount > 0) {
            val dataSet = findViewById<LineChart>(R.id.linechart).data.getDataSetByIndex(0) as LineDataSet
            val set2 = findViewById<LineChart>(R.id.linechart).data.getDataSetByIndex(0) as LineDataSet

            dataSet.setValues(values1)
            set2.setValues(values2)

            findViewById<LineChart>(R.id.linechart).data.notifyDataChanged()
            findViewById<LineChart>(R.id.linechart).notifyDataSetChanged()
        } else {
            // Cumulative net value line: thin, no circles, and no horizontal highlight line, so a
            // selection shows only a vertical marker.
            val set1 = LineDataSet(values1, "DataSet 1")
            set1.axisDependency = YAxis.AxisDependency.LEFT
            set1.color = Color.parseColor("#e8ac65")
            set1.setCircleColor(Color.WHITE)
            set1.lineWidth = 0.5f
            set1.circleRadius = 1f
            set1.setDrawCircleHole(false)
            set1.setDrawHorizontalHighlightIndicator(false)
            set1.setDrawCircles(false)

            // Unit net value line, styled like set1 but in a different colour.
            val set2 = LineDataSet(values2, "DataSet 1")
            set2.axisDependency = YAxis.AxisDependency.LEFT
            set2.color = Color.parseColor("#bba0be")
            set2.setCircleColor(Color.WHITE)
            set2.lineWidth = 0.5f
            set2.circleRadius = 1f
            set2.setDrawCircleHole(false)
            set2.setDrawHorizontalHighlightIndicator(false)
            set2.setDrawCircles(false)


            // Set index 0 is the cumulative series and index 1 the unit series.
            val data = LineData(set1, set2)
            data.setValueTextColor(Color.WHITE)
            data.setValueTextSize(5f)

            // set data
            findViewById<LineChart>(R.id.linechart).data = data
        }
    }

    /**
     * Module descriptors from the detail response; moudleView inflates one section per entry, in
     * this order.
     */
    var moudleList = arrayListOf<ModuleListBean>()
    /**
     * Fills the header from the detail response, or switches to the empty state when fundName is
     * null. Any exception is caught and printed, which leaves the page partly filled.
     */
    override fun getSimuFundDetailSuccess(detail: SimuFundDetailBean) {
        try {
            // The loading overlay is hidden one second later whether or not the rest of this
            // method succeeds.
            Handler().postDelayed({ ghideLoading() }, 1000)
            if (detail.fundName != null) {
                details = detail
                // The server's infoId and fundCode replace the values from the intent, so later
                // requests use them.
                infoId = details.infoId
                fundCode = details.fundCode
                //模块
                if (detail.moduleList != null && detail.moduleList.size > 0) {
                    moudleList.clear()
                    moudleList.addAll(detail.moduleList)
                    moudleView()
                }
                findViewById<TextView>(R.id.tv_name).text = detail.fundName

                // Tag chips are shown only when typesArr is non-empty; otherwise rv_marker keeps
                // no adapter.
                if (detail.typesArr != null && detail.typesArr.size > 0) {
                    val adapter = MarkerAdapter(mContext)
                    findViewById<RecyclerView>(R.id.rv_marker).adapter = adapter
                    adapter.setList(detail.typesArr)
                }
                // 基金名称+基金代码
                shareTitle = detail.fundName + "(" + detail.fundCode + ")"
                // 分享url
                shareUrl = detail.shareUrl

                // Combines type and risk level: type "A" and risk "B" gives "A/B", an empty type
                // with risk "B" gives "/B", and type "A" with no risk gives "A".
                var risk = ""
                if (detail.fundType.isNotEmpty()) {
                    risk += detail.fundType
                }

                if (!TextUtils.isEmpty(detail.fundRisk)) {
                    risk += "/" + detail.fundRisk
                }
                findViewById<TextView>(R.id.tv_funddetailstatus).text = risk//风险
                findViewById<TextView>(R.id.tv_createtime).text = detail.establishTime//成立日期
                // Any "-" in the one-year ratio paints it green, otherwise red; an empty ratio is
                // painted red and then shows "--".
                if (detail.ratioYearOne.contains("-")) {
                    findViewById<TextView>(R.id.tv_funddetail_zhangRate).setTextColor(ContextCompat.getColor(mContext, R.color.green_00A200))
                } else {
                    findViewById<TextView>(R.id.tv_funddetail_zhangRate).setTextColor(ContextCompat.getColor(mContext, R.color.red_FA2820))
                }
                if (!TextUtils.isEmpty(detail.cumulNetValue)) {
                    findViewById<TextView>(R.id.tv_funddetail_jingzhi).text = detail.cumulNetValue
                } else {
                    findViewById<TextView>(R.id.tv_funddetail_jingzhi).text = "--"
                }
                if (!TextUtils.isEmpty(detail.ratioYearOne)) {
                    findViewById<TextView>(R.id.tv_funddetail_zhangRate).text = detail.ratioYearOne
                } else {
                    findViewById<TextView>(R.id.tv_funddetail_zhangRate).text = "--"
                }
                // The older and newer unit net values fill the two rate cells only when vold is
                // present.
                if (detail.netValue != null && detail.netValue.vold != null) {
                    findViewById<TextView>(R.id.tv_funddetail_rate1).text = detail.netValue.vold.unitNetValue
                    findViewById<TextView>(R.id.tv_funddetail_rate2).text = detail.netValue.vnew.unitNetValue
                    if (detail.netValue.vold != null && detail.netValue.vold.netValueDate != null) {
                        val value = detail.netValue.vold.netValueDate!!
                        // A date that contains the first four characters of DateUtil.getTime() is
                        // shown as MM/dd; any other date keeps the year as yyyy/MM/dd.
                        val newtime = if (value.contains(DateUtil.getTime().subSequence(0, 4))) {
                            DateUtil.timeToNewType(value, "MM/dd")
                        } else {
                            DateUtil.timeToNewType(value, "yyyy/MM/dd")
                        }
                        findViewById<TextView>(R.id.tv_funddetail_time1).text = newtime
                    }
                    if (detail.netValue.vnew != null && detail.netValue.vnew.netValueDate != null) {
                        val value = detail.netValue.vnew.netValueDate!!
                        val newtime = if (value.contains(DateUtil.getTime().subSequence(0, 4))) {
                            DateUtil.timeToNewType(value, "MM/dd")
                        } else {
                            DateUtil.timeToNewType(value, "yyyy/MM/dd")
                        }
                        findViewById<TextView>(R.id.tv_funddetail_time2).text = newtime
                    }
                }

            } else {
                // No fund name means no fund: the content is swapped for the empty layout and
                // sharing is hidden.
                findViewById<LinearLayout>(R.id.ll_nofund).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_content).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_share).visibility = View.INVISIBLE
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hides the rl_loading overlay; showLoading only shows the page-level loading view.
     */
    fun ghideLoading() {
        findViewById<RelativeLayout>(R.id.rl_loading).visibility = View.GONE
    }


    /**
     * Chart entries whose x is the index in the filtered net-value list; setData reads both lists.
     */
    val values1 = ArrayList<Entry>()
    val values2 = ArrayList<Entry>()


    /**
     * The full net-value list, unfiltered, from the last non-empty response. It is lateinit, so
     * the chart callbacks and onChartGestureEnd need it to be set first.
     */
    lateinit var mlist: List<FundNetValueBean>
    /**
     * Builds the chart data from the net-value list: it keeps only items that have both a
     * cumulative and a unit value, turns them into entries and bounds, then draws the chart. An
     * empty list leaves the chart untouched.
     */
    override fun simuFundNetValueListSuccess(bean: List<FundNetValueBean>) {
        try {
            // mlist keeps every item; the header starts on the last one even if that item is
            // filtered out below.
            if (bean.isNotEmpty()) {
                mlist = bean
                refreshkline(bean[bean.size - 1])
                // Only items with both values are plotted, so indices here are the ones the
                // selection listener uses to look items up.
                val list = mutableListOf<FundNetValueBean>()
                for (item in bean) {
                    if (!TextUtils.isEmpty(item.cumulNetValue) && !TextUtils.isEmpty(item.unitNetValue)) {
                        list.add(item)
                    }
                }

                // One ten-character date per plotted item, in plot order; createXY gives it to the
                // x-axis formatter.
                xStr = ArrayList<String>(list.size)
                for (i in list.indices) {
                    // The first and last plotted dates fill the range labels under the chart.
                    if (i == 0) {
                        findViewById<TextView>(R.id.tv_time1).text =
                            list[0].netValueDate.subSequence(0, 10).toString().replace("-", "/")
                    }
                    if (i == list.size - 1) {
                        findViewById<TextView>(R.id.tv_time2).text =
                            list[list.size - 1].netValueDate.subSequence(0, 10).toString()
                                .replace("-", "/")
                    }
                    (xStr as ArrayList<String>).add(list[i].netValueDate.subSequence(0, 10).toString())
                    // Entry x is the position in the filtered list. For example, the third kept
                    // item becomes x = 2 in both series.
                    if (!TextUtils.isEmpty(list[i].cumulNetValue)) values1.add(
                        Entry(
                            i.toFloat(),
                            list[i].cumulNetValue.toFloat()
                        )
                    )
                    if (!TextUtils.isEmpty(list[i].unitNetValue)) values2.add(
                        Entry(
                            i.toFloat(),
                            list[i].unitNetValue.toFloat()
                        )
                    )
                    else {
                        list[i].unitNetValue = "0.0"
                        values2.add(Entry(i.toFloat(), list[i].unitNetValue.toFloat()))
                    }
                    //最小值、最大值初始化（首次）
                    if (i == 0) {
                        // The first item seeds both ranges, so later items only widen them.
                        if (list[i].cumulNetValue.isNotEmpty()) {
                            min1 = list[i].cumulNetValue.toDouble()
                            max1 = list[i].cumulNetValue.toDouble()
                        }
                        if (list[i].unitNetValue.isNotEmpty()) {
                            min2 = list[i].unitNetValue.toDouble()
                            max2 = list[i].unitNetValue.toDouble()
                        }
                    }

                    //比较最小值、最大值
                    if (min1 > list[i].cumulNetValue.toDouble()) {
                        min1 = list[i].cumulNetValue.toDouble()
                    }
                    if (max1 < list[i].cumulNetValue.toDouble()) {
                        max1 = list[i].cumulNetValue.toDouble()
                    }

                    if (min2 > list[i].unitNetValue.toDouble()) {
                        min2 = list[i].unitNetValue.toDouble()
                    }
                    if (max2 < list[i].unitNetValue.toDouble()) {
                        max2 = list[i].unitNetValue.toDouble()
                    }
                    // Bounds are recomputed after every item. With cumulative values 1.2, 1.5 and
                    // unit values 1.0, 1.1, min1 is 1.2, max1 1.5, min2 1.0 and max2 1.1, so min
                    // is 1.0 and max is 1.5.
                    min = if (min1 > min2) {
                        min2
                    } else {
                        min1
                    }
                    max = if (max1 > max2) {
                        max1
                    } else {
                        max2
                    }
                }
                // Order matters: setData loads the entries first, then createXY applies the min,
                // max and xStr computed in the loop.
                setData()
                createXY()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showError(msg: String?) {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    lateinit var mAdapter: ViewPagerFragmentAdapter

    /**
     * Binds this activity as the presenter's view, so the presenter can deliver the callbacks
     * below.
     */
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    /**
     * Loading uses the page-level view from the base class; the rl_loading overlay is hidden
     * separately in ghideLoading.
     */
    override fun showLoading() {
        showPageLoading()
    }

    override fun hideLoading() {
    }

    override fun netWorkFinish() {
    }


    /**
     * The company card was hidden in moudleView. It is shown only when a company name came back;
     * otherwise the whole company section (view2) is removed.
     */
    override fun getSimuFundBelongCompanySuccess(bean: MangerPublicFundCompanyBean?) {
        if (bean != null && bean.companyName != null) {
            findViewById<LinearLayout>(R.id.ll_company).visibility = View.VISIBLE
            managercompany(bean)

        } else {
            findViewById<LinearLayout>(R.id.ll_contentview).removeView(view2)
        }
    }

    /**
     * 发行基金所在公司
     *
     * @param detail
     */
    private fun managercompany(detail: MangerPublicFundCompanyBean?) {
        // Fills the company card and stores the bean in company for the click listeners.
        // Exceptions are caught, including a failing esId conversion in attentionType.
        if (detail == null) return
        try {
            company = detail
            if (detail.typesArr != null && detail.typesArr!!.size > 0) {
                val adapter = MarkerAdapter(mContext!!)
                findViewById<RecyclerView>(R.id.rv_belongmarker).adapter = adapter
                adapter.setList(detail.typesArr!!)
            }
            findViewById<TextView>(R.id.tv_companyName).text = detail.companyName
            findViewById<TextView>(R.id.tv_companymoney).text = detail.moneyAround
            // An empty fund count leaves the cell blank, while an empty manager count shows "--".
            if (!TextUtils.isEmpty(detail.fundNum)) findViewById<TextView>(R.id.tv_fundNum).text =
                detail.fundNum + "只"
            else findViewById<TextView>(R.id.tv_fundNum).text = ""
            if (!TextUtils.isEmpty(detail.managerNum)) findViewById<TextView>(
                R.id.tv_peopleNum
            ).text = detail.managerNum + "人"
            else findViewById<TextView>(R.id.tv_peopleNum).text = "--"
            // With a logo URL, the logo loads as a rounded image with ic_no_head as placeholder
            // and error image. Without one, the image view is hidden and a text avatar built from
            // the company name is shown instead.
            if (!TextUtils.isEmpty(detail.logo)) {
                ImageUtils.setContent(mContext).loadRoundRoundImage(
                    detail.logo,
                    findViewById<CircleImageView>(R.id.iv_companylogo),
                    R.mipmap.ic_no_head,
                    R.mipmap.ic_no_head,
                    5
                )
            } else {
                findViewById<CircleImageView>(R.id.iv_companylogo).visibility = View.GONE
                findViewById<TextView>(R.id.tv_companyhead).visibility = View.VISIBLE
                if (!TextUtils.isEmpty(detail.companyName)) TextViewUtil.setTextBackColor1(
                    findViewById<TextView>(R.id.tv_companyhead),
                    detail.companyName,
                    14
                )
            }
            // The attention icon starts in the state given by the login check and the stored
            // esIds.
            val tv_attetion: ImageView = findViewById(R.id.tv_companyAttention)
            attentionType(tv_attetion, detail.esId.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
        TODO("Not yet implemented")
    }

    /**
     * Puts the header back on the latest item, stops highlighting while dragging, clears any
     * highlight and redraws. It needs mlist to be initialised.
     */
    override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
        refreshkline(mlist[mlist.size - 1])
        findViewById<LineChart>(R.id.linechart).isHighlightPerDragEnabled = false
        findViewById<LineChart>(R.id.linechart).highlightValues(null)
        findViewById<LineChart>(R.id.linechart).invalidate()
    }

    override fun onChartLongPressed(me: MotionEvent?) {
        TODO("Not yet implemented")
    }

    override fun onChartDoubleTapped(me: MotionEvent?) {
        TODO("Not yet implemented")
    }

    override fun onChartSingleTapped(me: MotionEvent?) {
        TODO("Not yet implemented")
    }

    override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {
        TODO("Not yet implemented")
    }

    override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {
        TODO("Not yet implemented")
    }

    override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {
        TODO("Not yet implemented")
    }

    override fun onNothingSelected() {
        TODO("Not yet implemented")
    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {
        TODO("Not yet implemented")
    }

    private val lineDataMA = ArrayList<ILineDataSet>()
    /**
     * Hooks called by ChartFingerTouchListener; this activity does nothing in them.
     */
    override fun disableHighlight() {
    }

    override fun enableHighlight(e: MotionEvent?) {
    }

    /**
     * Inflates one section per module into ll_contentview, in list order, and starts that
     * section's request. Module ids that match no branch are skipped. It runs after details is
     * set. Each findViewById after addView finds the views inside the section just added.
     */
    fun moudleView() {
        try {
            moudleList.forEach {
                // Full width, height wrapping its content, for every inflated section.
                val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                when (it.moduleId) {
                    // Chart section; the chart itself is built later in
                    // simuFundNetValueListSuccess.
                    PeopleTypeNum.Control_1401 -> {//折线图
                        view1 = LayoutInflater.from(mContext).inflate(R.layout.item_fund_linechart_jing,
                            findViewById<LinearLayout>(R.id.ll_contentview),
                            false
                        )
                        findViewById<LinearLayout>(R.id.ll_contentview).addView(view1, layoutParams)

                        //发行基金的净值列表
                        var map = HashMap<String, String>()
                        map["fundCode"] = details.fundCode
                        mPresenter?.simuFundNetValueList(map)
                    }
                    PeopleTypeNum.Control_1413 -> {//基金所在公司
                        view2 = LayoutInflater.from(mContext).inflate(R.layout.people_belong_company_item, findViewById<LinearLayout>(R.id.ll_contentview), false)
                        findViewById<LinearLayout>(R.id.ll_contentview).addView(view2, layoutParams)
                        findViewById<TextView>(R.id.tv_belongtitle).text = it.text
                        findViewById<TextView>(R.id.tv_companyHistorymore).visibility = View.GONE//查看更多
                        // The company card stays hidden until getSimuFundBelongCompanySuccess has
                        // data to show.
                        findViewById<LinearLayout>(R.id.ll_company).visibility = View.GONE
                        //基金所在公司detail
                        var map: HashMap<String, String> = HashMap<String, String>()
                        map["fundCode"] = details.fundCode
                        mPresenter?.getSimuFundBelongCompany(map)
                        // Following the company goes through needLoginJump, so the callback runs
                        // only for a logged-in user. It sends the request, updates the stored
                        // esIds, then redraws the icon state from them.
                        findViewById<ImageView>(R.id.tv_companyAttention).setOnClickListener {//关注公司
                            if (!DeviceUtils.isFastDoubleClick()) {
                                needLoginJump(mContext, object : NeedLoginListener {
                                    override fun callBack() {
                                        BehaviorRequest.attentionFund(findViewById<ImageView>(R.id.tv_companyAttention), company!!.esId.toString())
                                        UserConstans.saveOrRemove(company!!.esId!!.toInt())
                                        attentionType(findViewById<ImageView>(R.id.tv_companyAttention), company!!.esId!!)
                                    }
                                })
                            }
                        }

                        // Opens company details only when the loaded company has a name.
                        findViewById<LinearLayout>(R.id.ll_belongcompany).setOnClickListener {//所属公司详情
                            if (!DeviceUtils.isFastDoubleClick()) {
                                if (!TextUtils.isEmpty(company!!.companyName)) {
                                    BehaviorRequest.requestCompanyDetail1(mContext, company!!.companyName)
                                }
                            }
                        }
                    }
                    // Manager section; its list view stays hidden until simuFundManagerListSuccess
                    // has entries.
                    PeopleTypeNum.Control_1414 -> {//基金经理
                        view3 = LayoutInflater.from(mContext).inflate(R.layout.people_manager_fund_item, findViewById<LinearLayout>(R.id.ll_contentview), false)
                        findViewById<LinearLayout>(R.id.ll_contentview).addView(view3, layoutParams)
                        findViewById<TextView>(R.id.tv_managerfundtitle).text = it.text
                        findViewById<LinearLayout>(R.id.ll_nowfund).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.rv_fundlist)?.adapter = fundManagerAdapter
                        findViewById<TextView>(R.id.tv_fundhistorymore).visibility = View.GONE//查看更多
                        //基金经理
                        val map = HashMap<String, String>()
                        map["fundCode"] = details.fundCode
                        mPresenter?.simuFundManagerList(map)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the manager list and gives it the adapter data when at least one manager came back; a
     * null or empty list removes the whole manager section.
     */
    override fun simuFundManagerListSuccess(bean: List<NowFundManagerListBean>?) {
        if (bean != null && bean.size > 0) {
            findViewById<LinearLayout>(R.id.ll_nowfund).visibility = View.VISIBLE
            fundManagerAdapter.setList(bean)
        } else {
            findViewById<LinearLayout>(R.id.ll_contentview).removeView(view3)
        }
    }

}
