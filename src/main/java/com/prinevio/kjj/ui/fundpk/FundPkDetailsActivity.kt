/*
 * Shows a side-by-side comparison of several funds whose codes come in the launching intent's
 * "code" extra. loadData sends the comma-joined codes to the presenter for details, holdings and
 * net-value series. The success callbacks feed refreshData, which marks the best value in each
 * column and fills the parallel lists behind the adapters, and refreshKlineDate, which builds one
 * chart line per fund. The parallel lists, the adapters, listCode and klineDetails are all indexed
 * by fund position, so removing a fund removes that same position from each. Eight horizontal
 * lists mirror each other's scrolling, and popPosition recomputes the manager bests when another
 * manager is picked for one fund.
 */
package com.prinevio.kjj.ui.fundpk

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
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
import com.prinevio.kjj.base.BaseKotlinActivity
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.data.FundPkDataConstans
import com.prinevio.kjj.listener.PopwindowPositionListener
import com.prinevio.kjj.ui.fundpk.adapter.FundpkAssetsRecyclerAdapter
import com.prinevio.kjj.ui.fundpk.adapter.FundpkCompanyRecyclerAdapter
import com.prinevio.kjj.ui.fundpk.adapter.FundpkDetailRecyclerAdapter
import com.prinevio.kjj.ui.fundpk.adapter.FundpkImportRecyclerAdapter
import com.prinevio.kjj.ui.fundpk.adapter.FundpkJingzhiRecyclerAdapter
import com.prinevio.kjj.ui.fundpk.adapter.FundpkManagerRecyclerAdapter
import com.prinevio.kjj.ui.fundpk.adapter.FundpkRiskRecyclerAdapter
import com.prinevio.kjj.ui.fundpk.adapter.FundpkTopRecyclerAdapter
import com.prinevio.kjj.ui.fundpk.adapter.FundpkYejiRecyclerAdapter
import com.prinevio.kjj.ui.fundpk.bean.AssetAllocationVo
import com.prinevio.kjj.ui.fundpk.bean.BasicVo
import com.prinevio.kjj.ui.fundpk.bean.CompanyVo
import com.prinevio.kjj.ui.fundpk.bean.FundPkHightBean
import com.prinevio.kjj.ui.fundpk.bean.FundPkKlinesBean
import com.prinevio.kjj.ui.fundpk.bean.FundsPkDetailsBean
import com.prinevio.kjj.ui.fundpk.bean.ManagerVo
import com.prinevio.kjj.ui.fundpk.bean.MaxManagerVo
import com.prinevio.kjj.ui.fundpk.bean.RiskVo
import com.prinevio.kjj.ui.fundpk.contract.FundPKDetailContract
import com.prinevio.kjj.ui.fundpk.presenter.FundPKDetailPresenter
import com.prinevio.kjj.utils.eventbus.EventBusUtils
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.views.dialog.ShareBottomDialog
import com.prinevio.kjj.views.kline.PercentageYAxisValue1Formatter

import kotlinx.android.synthetic.main.activity_fundpk_details.*

import java.util.Collections
import kotlin.math.abs

/**
 * 基金详情pk页面
 */
class FundPkDetailsActivity : BaseKotlinActivity<FundPKDetailPresenter>(), FundPKDetailContract.View,
    View.OnClickListener, PopwindowPositionListener {

    companion object

    private val fromType by lazy { intent.getStringExtra("type") }
    lateinit var xStr: List<String>
    /**
     * Each adapter below is built on first use. All of them are indexed by the same fund position,
     * and the close handler in initView relies on that when it removes one position from every
     * adapter.
     */
    private val fundTopAdapter: FundpkTopRecyclerAdapter by lazy {
        FundpkTopRecyclerAdapter()
    }
    private val fundJingzhiAdapter: FundpkJingzhiRecyclerAdapter by lazy {
        FundpkJingzhiRecyclerAdapter()
    }
    private val fundYejiAdapter: FundpkYejiRecyclerAdapter by lazy {
        FundpkYejiRecyclerAdapter()
    }
    private val fundZiAdapter: FundpkAssetsRecyclerAdapter by lazy {
        FundpkAssetsRecyclerAdapter()
    }
    private val fundImportAdapter: FundpkImportRecyclerAdapter by lazy {
        FundpkImportRecyclerAdapter()
    }
    private val fundRiskAdapter: FundpkRiskRecyclerAdapter by lazy {
        FundpkRiskRecyclerAdapter()
    }
    private val fundManagerAdapter: FundpkManagerRecyclerAdapter by lazy {
        // Dereferences mlistener with !! on first access, so this adapter must not be touched
        // before initView assigns mlistener = this. The adapter receives the activity as its
        // PopwindowPositionListener; the activity's popPosition is defined at the end of this
        // class.
        FundpkManagerRecyclerAdapter(mContext,mlistener!!)
    }
    private val funddetailAdapter: FundpkDetailRecyclerAdapter by lazy {
        FundpkDetailRecyclerAdapter()
    }
    private val fundCompanyAdapter: FundpkCompanyRecyclerAdapter by lazy {
        FundpkCompanyRecyclerAdapter()
    }
    /**
     * Fund codes from the "code" extra. Positions are removed in step with the adapter rows, and
     * the list's toString form is stripped by getfundCodes into the fundCodes request parameter.
     */
    var listCode: ArrayList<String> = arrayListOf()

    /**
     * Holds the last non-empty detail response, kept as the ArrayList cast in
     * fundsPkDetailsSuccess.
     */
    private var mlistDetails: ArrayList<FundsPkDetailsBean> = arrayListOf()
    /**
     * The five lists below hold one entry per fund, in response order, and refreshData rebuilds
     * them on every call. Index i in each list refers to the same fund.
     */
    private var fundDetails: ArrayList<BasicVo> = arrayListOf()
    private var fundCompany: ArrayList<CompanyVo> = arrayListOf()
    private var fundRisk: ArrayList<RiskVo> = arrayListOf()
    /**
     * Holds each fund's whole manager list, not just the first manager. popPosition reads it again
     * to choose a manager other than index 0.
     */
    private var fundManager: ArrayList<List<ManagerVo>> = arrayListOf()
    private var fundZichan: ArrayList<AssetAllocationVo> = arrayListOf()
    /**
     * The codes joined by commas, e.g. listCode [A, B] gives "A,B". This string goes into the
     * share link and is recomputed after a fund is removed.
     */
    var fundCodes = ""
    /**
     * Holds the last non-empty series response, one entry per fund. The close handler removes a
     * position here and redraws the chart from what remains.
     */
    var klineDetails: ArrayList<FundPkKlinesBean> = arrayListOf()
    var monthNum = "1"
    var mlistener : PopwindowPositionListener?=null

    /**
     * Configures the chart once from initView: touch and drag are on, zoom and double-tap zoom are
     * off, and the legend, x axis and right axis are hidden. The left axis draws grid lines and
     * five labels. Its bounds come from max and min, which are 0.0 until a series has been loaded,
     * and setData resets them after each load. The left axis is stored in leftAxis, which setData
     * dereferences, so this must run before any series response is handled.
     */
    @SuppressLint("NewApi")
    private fun createXY() {
        linechart.getDescription().setEnabled(false)
        linechart.setTouchEnabled(true)
        linechart.setPinchZoom(false)
        linechart.setDragDecelerationFrictionCoef(0.9f)

        linechart.setDrawGridBackground(false)
        linechart.setDrawBorders(false)
        linechart.setDragEnabled(true)
        linechart.setScaleEnabled(false) //禁止缩放
        linechart.setDoubleTapToZoomEnabled(false)
        linechart.setBackgroundColor(Color.WHITE)
        linechart.animateX(50)//显示出来的动画

        val l = linechart.getLegend()
        //设置线
        l.form = Legend.LegendForm.LINE
        l.textSize = 11f
        l.textColor = Color.WHITE
        l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        l.orientation = Legend.LegendOrientation.HORIZONTAL
        l.setDrawInside(false)
        l.setEnabled(false)

        val xAxis = linechart.getXAxis()
        xAxis.textSize = 11f
        xAxis.textColor = Color.GRAY
        xAxis.setGranularityEnabled(false)
        xAxis?.setEnabled(false)
        xAxis?.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)//X轴消失
        xAxis.position = XAxis.XAxisPosition.BOTTOM//X轴
        xAxis.setLabelCount(2, true)
        leftAxis = linechart.getAxisLeft()

        leftAxis.textColor = Color.GRAY
        leftAxis.axisLineColor = Color.GRAY
        leftAxis.setAxisMaximum(max.toFloat())
        leftAxis.setAxisMinimum(min.toFloat())

        leftAxis.setDrawGridLines(true)
        // With force set to true, exactly five labels are spread evenly between the bounds. For
        // example, min 1.0 and max 2.0 give labels at 1.0, 1.25, 1.5, 1.75 and 2.0.
        leftAxis.setLabelCount(5, true)
        leftAxis.setDrawAxisLine(false)
        leftAxis.setDrawZeroLine(false)
        leftAxis.setGranularityEnabled(true)
        val mValue0Formatter = PercentageYAxisValue1Formatter()
        leftAxis.valueFormatter = mValue0Formatter
        val rightAxis: YAxis = linechart.getAxisRight()
        rightAxis.textColor = Color.RED
        rightAxis.setDrawGridLines(false)
        rightAxis.setDrawZeroLine(false)
        rightAxis.setGranularityEnabled(false)
        rightAxis.setEnabled(false)
    }

    /**
     * Puts all five period tabs back to the unselected text colour and grey background. onClick
     * calls this first, then highlights only the tab that was tapped.
     */
    private fun noSelect() {
        tv_klineOne.setTextColor(
            ContextCompat.getColor(
                mContext,
                R.color.color_222222
            )
        )
        tv_klineTwo.setTextColor(
            ContextCompat.getColor(
                mContext,
                R.color.color_222222
            )
        )
        tv_klineThree.setTextColor(
            ContextCompat.getColor(
                mContext,
                R.color.color_222222
            )
        )
        tv_klineFour.setTextColor(
            ContextCompat.getColor(
                mContext,
                R.color.color_222222
            )
        )
        tv_klineFive.setTextColor(
            ContextCompat.getColor(
                mContext,
                R.color.color_222222
            )
        )
        tv_klineOne.setBackgroundResource(R.drawable.shape_gray_13dp)
        tv_klineTwo.setBackgroundResource(R.drawable.shape_gray_13dp)
        tv_klineThree.setBackgroundResource(R.drawable.shape_gray_13dp)
        tv_klineFour.setBackgroundResource(R.drawable.shape_gray_13dp)
        tv_klineFive.setBackgroundResource(R.drawable.shape_gray_13dp)
    }

    /**
     * Makes one pass over the funds to find, for each return period, the highest value and its
     * index. The same pass finds the lowest stddev, the drawdown closest to zero, the highest
     * sharp value, and the bests among each fund's first manager. A second pass writes these
     * results onto the beans and rebuilds the parallel lists, then every adapter except the
     * holdings one gets its new list.
     */
    private fun refreshData(mlist: MutableList<FundsPkDetailsBean>) {
        fundDetails.clear()
        fundCompany.clear()
        fundRisk.clear()
        fundManager.clear()
        fundZichan.clear()

        // Each running maximum starts at 0.0 with index 0, and only a strictly greater value
        // replaces it. Ties therefore keep the earliest fund. If no fund's value is above 0.0, the
        // first fund is flagged with 0.0.
        val size = mlist.size
        var maxmonth1 = 0.0
        var maxmonth1Num = 0
        var maxmonth3 = 0.0
        var maxmonth3Num = 0
        var maxmonth6 = 0.0
        var maxmonth6Num = 0
        var maxyear1 = 0.0
        var maxyear1Num = 0
        var maxyear3 = 0.0
        var maxyear3Num = 0

        // These two are seeded from the first fund below, not from 0.0, so the comparisons that
        // follow start from a real value.
        var minstddev = 0.0
        var maxretram = 0.0
        var maxsharp = 0.0

        // A maxfrozen of 0.0 is treated as "not yet set" by the comparison further down.
        var maxfrozen = 0.0
        var maxrepay = 0.0

        var maxfundscale = 0.0
        if (size > 0) {
            mlist.forEachIndexed { indexA, bean ->
                if (indexA==(mlist.size-1)){
                    // Appends to shareContent rather than assigning it, so the caller must empty
                    // it first. Names A, B and C become "A vs B vs C".
                    shareContent+= mlist[indexA].basicVo.fundName
                }else{
                    shareContent+= mlist[indexA].basicVo.fundName+" vs "
                }

                // Skips values that are empty or contain "--". A trailing "%" is cut off before
                // parsing, so "12.5%" becomes 12.5; other strings are parsed as they are. Text
                // that is not a number throws NumberFormatException, which fundsPkDetailsSuccess
                // catches, and the rest of this refresh is then skipped.
                if (bean.basicVo.ratioMonthOne.isNotEmpty() && !bean.basicVo.ratioMonthOne.contains("--")) {
                    if (bean.basicVo.ratioMonthOne.contains("%")) {
                        if (maxmonth1 < bean.basicVo.ratioMonthOne.subSequence(
                                0,
                                bean.basicVo.ratioMonthOne.length - 1
                            ).toString().toDouble()
                        ) {
                            maxmonth1 = bean.basicVo.ratioMonthOne.subSequence(
                                0,
                                bean.basicVo.ratioMonthOne.length - 1
                            ).toString().toDouble()
                            maxmonth1Num = indexA
                        }
                    } else {
                        if (maxmonth1 < bean.basicVo.ratioMonthOne.toDouble()) {
                            maxmonth1 = bean.basicVo.ratioMonthOne.toDouble()
                            maxmonth1Num = indexA
                        }
                    }
                }
                // The infix and evaluates both operands, but the result matches && here. The
                // three-month, six-month, one-year and three-year returns use the same skip and
                // "%" rules as the one-month return.
                if ((bean.basicVo.ratioMonthThree.isNotEmpty())and !bean.basicVo.ratioMonthThree.contains(
                        "--"
                    )
                ) {
                    if (bean.basicVo.ratioMonthThree.contains("%")) {
                        if (maxmonth3 < bean.basicVo.ratioMonthThree.subSequence(
                                0,
                                bean.basicVo.ratioMonthThree.length - 1
                            ).toString().toDouble()
                        ) {
                            maxmonth3 = bean.basicVo.ratioMonthThree.subSequence(
                                0,
                                bean.basicVo.ratioMonthThree.length - 1
                            ).toString().toDouble()
                            maxmonth3Num = indexA
                        }
                    } else {
                        if (maxmonth3 < bean.basicVo.ratioMonthThree.toDouble()) {
                            maxmonth3 = bean.basicVo.ratioMonthThree.toDouble()
                            maxmonth3Num = indexA
                        }
                    }
                }

                if ((bean.basicVo.ratioMonthSix.isNotEmpty())and !bean.basicVo.ratioMonthSix.contains(
                        "--"
                    )
                ) {
                    if (bean.basicVo.ratioMonthSix.contains("%")) {
                        if (maxmonth6 < bean.basicVo.ratioMonthSix.subSequence(
                                0,
                                bean.basicVo.ratioMonthSix.length - 1
                            ).toString().toDouble()
                        ) {
                            maxmonth6 = bean.basicVo.ratioMonthSix.subSequence(
                                0,
                                bean.basicVo.ratioMonthSix.length - 1
                            ).toString().toDouble()
                            maxmonth6Num = indexA
                        }
                    } else {
                        if (maxmonth6 < bean.basicVo.ratioMonthSix.toDouble()) {
                            maxmonth6 = bean.basicVo.ratioMonthSix.toDouble()
                            maxmonth6Num = indexA
                        }
                    }
                }

                if ((bean.basicVo.ratioYearOne.isNotEmpty())and !bean.basicVo.ratioYearOne.contains(
                        "--"
                    )
                ) {
                    if (bean.basicVo.ratioYearOne.contains("%")) {
                        if (maxyear1 < bean.basicVo.ratioYearOne.subSequence(
                                0,
                                bean.basicVo.ratioYearOne.length - 1
                            ).toString().toDouble()
                        ) {
                            maxyear1 = bean.basicVo.ratioYearOne.subSequence(
                                0,
                                bean.basicVo.ratioYearOne.length - 1
                            ).toString().toDouble()
                            maxyear1Num = indexA

                        }
                    } else {
                        if (maxyear1 < bean.basicVo.ratioYearOne.toDouble()) {
                            maxyear1 = bean.basicVo.ratioYearOne.toDouble()
                            maxyear1Num = indexA
                        }
                    }

                }
                if ((bean.basicVo.ratioYearThree.isNotEmpty())and !bean.basicVo.ratioYearThree.contains(
                        "--"
                    )
                ) {
                    if (bean.basicVo.ratioYearThree.contains("%")) {
                        if (maxyear3 < bean.basicVo.ratioYearThree.subSequence(
                                0,
                                bean.basicVo.ratioYearThree.length - 1
                            ).toString().toDouble()
                        ) {
                            maxyear3 = bean.basicVo.ratioYearThree.subSequence(
                                0,
                                bean.basicVo.ratioYearThree.length - 1
                            ).toString().toDouble()
                            maxyear3Num = indexA
                        }
                    } else {
                        if (maxyear3 < bean.basicVo.ratioYearThree.toDouble()) {
                            maxyear3 = bean.basicVo.ratioYearThree.toDouble()
                            maxyear3Num = indexA
                        }
                    }

                }


                // Seeds the lowest stddev and the best drawdown with the first fund's own values,
                // so later funds are compared against real data.
                if (indexA == 0) {
                    minstddev = bean.riskVo.stddev
                    maxretram = bean.riskVo.maxretra
                }
                // A lower stddev counts as better, so the smallest value across all funds is kept.
                if (minstddev > bean.riskVo.stddev) {
                    minstddev = bean.riskVo.stddev
                }
                // Compares drawdowns by magnitude and keeps the signed value closest to zero. For
                // example, -8.0 and -15.0 keep -8.0.
                if (abs(maxretram) > abs(bean.riskVo.maxretra)) {
                    maxretram = bean.riskVo.maxretra
                }
                // Starts from 0.0, so only positive sharp values are ever recorded. If every
                // fund's value is at or below 0.0, the shared best stays 0.0.
                if (maxsharp < bean.riskVo.sharp) {
                    maxsharp = bean.riskVo.sharp
                }

                // Only the first manager of each fund is considered here. popPosition repeats this
                // calculation with the chosen manager for one fund.
                if (bean.managerVos.size > 0) {
                    var maxbear = bean.managerVos[0].maxRetracement
                    // Keeps the smallest maxRetracement seen. Because 0.0 means unset, a fund
                    // whose value is exactly 0.0 leaves the slot open for the next fund to
                    // overwrite.
                    if ((maxfrozen == 0.0) or (maxfrozen > bean.managerVos[0].maxRetracement)) {
                        maxfrozen = bean.managerVos[0].maxRetracement
                    }
                    if (maxfundscale < bean.managerVos[0].nowFundScale) {
                        maxfundscale = bean.managerVos[0].nowFundScale
                    }
                    // Drops the last character of nowBestRepay before parsing, so "35.2%" becomes
                    // 35.2. An empty string makes subSequence throw, and that exception is caught
                    // by the caller.
                    if (maxrepay < bean.managerVos[0].nowBestRepay.subSequence(
                            0,
                            bean.managerVos[0].nowBestRepay.length - 1
                        ).toString().toDouble()
                    ) {
                        maxrepay = bean.managerVos[0].nowBestRepay.subSequence(
                            0,
                            bean.managerVos[0].nowBestRepay.length - 1
                        ).toString().toDouble()
                    }
                }
            }
        }
        // Only the bean at each winning index gets its flag set to true and the winning value
        // copied in. For example, if fund 2 has the highest one-year return, only that fund's
        // ratioYearOneB becomes true.
        mlist.forEachIndexed { indexA, bean ->
            if (indexA == maxmonth1Num) {
                bean.basicVo.ratioMonthOneB = true
                bean.basicVo.ratioMonthOneA = maxmonth1
            }
            if (indexA == maxmonth3Num) {
                bean.basicVo.ratioMonthThreeB = true
                bean.basicVo.ratioMonthThreeA = maxmonth3
            }
            if (indexA == maxmonth6Num) {
                bean.basicVo.ratioMonthSixB = true
                bean.basicVo.ratioMonthSixA = maxmonth6
            }
            if (indexA == maxyear1Num) {
                bean.basicVo.ratioYearOneB = true
                bean.basicVo.ratioYearOneA = maxyear1
            }
            if (indexA == maxyear3Num) {
                bean.basicVo.ratioYearThreeB = true
                bean.basicVo.ratioYearThreeA = maxyear3
            }

            // Every bean gets the same group-wide risk bests, so each risk cell can compare its
            // own value against them.
            bean.riskVo.stddevB = minstddev
            bean.riskVo.maxretraB = maxretram
            bean.riskVo.sharpB = maxsharp

            // Funds without managers add an empty list to fundManager, so that list stays as long
            // as fundDetails and the other lists.
            fundDetails.add(bean.basicVo)
            fundManager.add(bean.managerVos)
            fundCompany.add(bean.companyVo)
            fundRisk.add(bean.riskVo)
            fundZichan.add(bean.assetAllocationVo)
        }
        // The top row is driven by the same BasicVo list as the net-value, performance and detail
        // rows.
        fundTopAdapter.setList(fundDetails)

        // Lays the net-value row out in a five-span grid, so funds beyond the fifth wrap onto a
        // new row.
        rv_fundname.layoutManager = GridLayoutManager(mContext, 5)
        // Packs the manager bests for the adapter. The repay best is rebuilt with "%", so 35.0
        // becomes "35.0%".
        var vo = MaxManagerVo(maxfrozen, maxrepay.toString() + "%", maxfundscale.toDouble())
        fundJingzhiAdapter.setList(fundDetails)
        fundYejiAdapter.setList(fundDetails)
        fundZiAdapter.setList(fundZichan)
        fundRiskAdapter.setList(fundRisk)
        fundManagerAdapter.setList(fundManager)
        fundManagerAdapter.setBest(vo)
        funddetailAdapter.setList(fundDetails)
        fundCompanyAdapter.setList(fundCompany)


    }

    /**
     * Hold each fund's own lowest and highest chart value. They are sorted afterwards to get the
     * overall bounds.
     */
    var maxlist: ArrayList<Double> = arrayListOf()
    var minlist: ArrayList<Double> = arrayListOf()
    /**
     * Turns each fund's net-value list into chart entries, with x as the point's position in the
     * list and y as unitNetValue. It records each fund's min and max, sets min and max to the
     * overall extremes, and redraws through setData. At least one fund must have a non-empty
     * series, because with none, minlist[0] throws.
     */
    private fun refreshKlineDate(bean: MutableList<FundPkKlinesBean>) {
        maxlist.clear()
        minlist.clear()
        // Series are rebuilt from scratch on each call. A fund with a null or empty list adds no
        // series, so the series indexes then shift relative to fund positions.
        values.clear()
        val size = bean.size
        if (size > 0) {
            bean.forEachIndexed { indexA, item ->
                val netValuelist = item.netValuelist
                val values1: ArrayList<Entry> = java.util.ArrayList<Entry>()
                var line = ArrayList<Double>()
                if (null != netValuelist && netValuelist.size > 0) {
                    netValuelist.forEachIndexed { indexB, b ->
                        xStr = java.util.ArrayList<String>(netValuelist.size)
                        (xStr as java.util.ArrayList<String>).add(netValuelist[indexB].unitNetValue)
                        // An empty unitNetValue is plotted as 0 and also counts toward the fund's
                        // minimum. For example, "1.2", "" and "1.5" give a line of [1.2, 0.0, 1.5]
                        // with min 0.0.
                        if (TextUtils.isEmpty(netValuelist[indexB].unitNetValue)) {
                            values1.add(Entry(indexB.toFloat(), 0f))
                            line.add(0.0)
                        } else {
                            values1.add(
                                Entry(
                                    indexB.toFloat(),
                                    netValuelist[indexB].unitNetValue.toFloat()
                                )
                            )
                            line.add(netValuelist[indexB].unitNetValue.toDouble())
                        }


                    }
                    values.add(values1)
                    // One value is added per point, so line has netValuelist.size items. After an
                    // ascending sort, the first item is the fund's minimum and the last is its
                    // maximum.
                    Collections.sort(line)
                    var min1 = line[0].toDouble()
                    var max1 = line[netValuelist.size - 1].toDouble()

                    LogUtil.d(" item111  min===" + min1 + "  max===" + max1)
                    maxlist.add(max1)
                    minlist.add(min1)
                }


            }
        }
        // After sorting the per-fund extremes, the lowest minimum and the highest maximum become
        // the axis range. For example, mins [0.98, 1.02] and maxes [1.30, 1.45] give min 0.98 and
        // max 1.45.
        Collections.sort(maxlist)
        Collections.sort(minlist)
        min = minlist[0]
        max = maxlist[maxlist.size - 1]
        LogUtil.d("min===" + min + "  max===" + max)
        // setData reads min and max for the left axis bounds, so they must be assigned before this
        // call.
        setData()
        // Turns off tap highlighting on the whole data set after every load, which overrides
        // setALine's per-set highlight setting.
        if (linechart.data != null) {
            (linechart.data as LineData).isHighlightEnabled = false
            linechart.invalidate()

        }
    }


    /**
     * Overall chart bounds from the latest series load. Both are 0.0 until the first load.
     */
    var max = 0.0
    var min = 0.0
    lateinit var leftAxis: YAxis

    /**
     * Chooses the line colour in setALine. Series index 0 through 4 maps to these five values in
     * order.
     */
    enum class ColorType {
        red, yellow, green, blue, purple
    }

    /**
     * Holds one entry list per fund that has points, in response order. It is rebuilt by
     * refreshKlineDate and read by setData.
     */
    val values: ArrayList<List<Entry>> = arrayListOf()


    /**
     * Collects the styled data sets for the rebuild branch of setData, which wraps them in a new
     * LineData.
     */
    private val lineDataMA: java.util.ArrayList<ILineDataSet> =
        java.util.ArrayList<ILineDataSet>()


    /**
     * Labels a line "ma" plus the enum name, e.g. ColorType.red gives "mared".
     */
    private fun setALine(c: ColorType?, values: java.util.ArrayList<Entry>): LineDataSet {
        return setALine(c, values, "ma$c")
    }

    /**
     * Applies min and max to the left axis, then either reuses the chart's data sets or rebuilds
     * them. In the rebuild branch only series indexes 0 to 4 have a case in the when, so a sixth
     * series gets no data set and is not drawn.
     */
    private fun setData() {
        lineDataMA.clear()
        leftAxis.setAxisMaximum(max.toFloat())
        leftAxis.setAxisMinimum(min.toFloat())
        // When the chart already holds one set per series, its sets are reused and only their
        // entries are replaced, matched by index. Otherwise the sets are rebuilt.
        if ((linechart.data != null) &&
            (linechart.data.dataSetCount == values.size)
        ) {
            if (values.size > 0) {
                values.forEachIndexed { index, value ->
                    (linechart.data.getDataSetByIndex(index) as? LineDataSet)?.setValues(value)
                }
            }
            (linechart.data as LineData).notifyDataChanged()
            linechart.notifyDataSetChanged()

        } else {
            if (values.size > 0) {
                values.forEachIndexed { index, value ->
                    val set1 = LineDataSet(value, "DataSet 1")
                    set1.axisDependency =
                        YAxis.AxisDependency.LEFT
                    set1.color = android.graphics.Color.parseColor("#f2378ee1")
                    set1.setCircleColor(android.graphics.Color.WHITE)
                    set1.lineWidth = 0.5f
                    set1.circleRadius = 3f
                    set1.fillAlpha = 5
                    set1.fillColor = android.graphics.Color.parseColor("#f2378ee1")
                    set1.highLightColor =
                        Color.rgb(
                            244,
                            117,
                            117
                        )
                    set1.setDrawCircleHole(false)
                    set1.setDrawHorizontalHighlightIndicator(false)
                    // Series 0 is red, 1 yellow, 2 green, 3 blue and 4 purple, matching the
                    // ColorType order.
                    when (index) {
                        0 -> {
                            lineDataMA.add(setALine(ColorType.red, value as java.util.ArrayList<Entry>))
                        }
                        1 -> {
                            lineDataMA.add(setALine(ColorType.yellow, value as java.util.ArrayList<Entry>))
                        }
                        2 -> {
                            lineDataMA.add(setALine(ColorType.green, value as java.util.ArrayList<Entry>))
                        }
                        3 -> {
                            lineDataMA.add(setALine(ColorType.blue, value as java.util.ArrayList<Entry>))
                        }
                        4 -> {
                            lineDataMA.add(setALine(ColorType.purple, value as java.util.ArrayList<Entry>))
                        }

                    }
                }
            }

            // Value text colour and size are set on the data, but setALine and setRundFuxing both
            // turn value drawing off.
            val data: LineData = LineData(lineDataMA)
            data.setValueTextColor(Color.WHITE)
            data.setValueTextSize(9f)
            linechart.setData(data)

        }
        // Runs in both branches, so every data set is restyled after each load.
        setRundFuxing()
    }

    /**
     * Builds a line without circles or value labels, bound to the left axis, showing only the
     * vertical highlight line. The colour comes from the ColorType. A null type matches no branch
     * and leaves the data set's default colour.
     */
    private fun setALine(
        colorType: ColorType?,
        values: java.util.ArrayList<Entry>,
        label: String
    ): LineDataSet {
        val set: LineDataSet
        set = LineDataSet(values, label)
        set.setDrawHorizontalHighlightIndicator(false)
        set.setDrawVerticalHighlightIndicator(true)
        set.setHighlightEnabled(true)
        set.setDrawValues(false)
        if (colorType == ColorType.red) {
            set.color =
                ContextCompat.getColor(mActivity, R.color.red_FA2820)
        } else if (colorType == ColorType.yellow) {
            set.color =
                ContextCompat.getColor(mActivity, R.color.color_E8AC65)
        } else if (colorType == ColorType.green) {
            set.color =
                ContextCompat.getColor(mActivity, R.color.green_00A200)
        } else if (colorType == ColorType.blue) {
            set.color =
                ContextCompat.getColor(mActivity, R.color.color_378EE1)
        } else if (colorType == ColorType.purple) {
            set.color =
                ContextCompat.getColor(mActivity, R.color.color_999999)
        }
        set.lineWidth = 0.5f
        set.setDrawCircles(false)
        set.axisDependency =
            YAxis.AxisDependency.LEFT
        return set
    }


    /**
     * Smooths every data set into a cubic Bezier curve and turns off values, fill and circles. The
     * fill formatter would place a fill baseline at min, but fill is disabled. Each set is cast to
     * LineDataSet, and linechart.data must already be set, which setData ensures before calling
     * this.
     */
    private fun setRundFuxing() {
        for (set in linechart.data.dataSets) {
            (set as LineDataSet).apply {
                setDrawValues(false)
                setDrawFilled(false)
                fillFormatter =
                    IFillFormatter { dataSet: ILineDataSet?, dataProvider: LineDataProvider? -> min.toFloat() }
                setDrawCircles(false)
                mode =
                    LineDataSet.Mode.CUBIC_BEZIER
            }
        }
        linechart.invalidate()
    }

    /**
     * Empties shareContent first because refreshData appends to it. The list is cast to ArrayList,
     * so a different List implementation would throw here. Any exception is printed and the screen
     * keeps what it already showed. An empty list changes nothing.
     */
    override fun fundsPkDetailsSuccess(mlist: List<FundsPkDetailsBean>) {
        try {
            if (mlist.size > 0) {
                shareContent=""
                mlistDetails = mlist as ArrayList<FundsPkDetailsBean>
                refreshData(mlistDetails)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Passes the holdings list straight to its adapter. An empty response leaves the previous rows
     * in place.
     */
    override fun fundsPkHeavySuccess(bean: List<FundPkHightBean>) {
        if (bean.size > 0) {
            fundImportAdapter.setList(bean)
        }
    }

    /**
     * klineDetails is cleared before the size check. An empty response therefore leaves it empty
     * while the chart keeps the previous drawing, and a later removal then skips the chart update.
     */
    override fun fundsPkKlinesSuccess(bean: List<FundPkKlinesBean>) {
        try {
            klineDetails.clear()
            if (bean.size > 0) {
                klineDetails = bean as ArrayList<FundPkKlinesBean>
                refreshKlineDate(bean)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Hands this view to the presenter so the success callbacks above can be delivered.
     */
    override fun initPresenter() {

        mPresenter?.init(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_fundpk_details
    }

    /**
     * Title and text for the share dialog. shareContent is built by refreshData from the fund
     * names.
     */
    var shareTitle = "基金PK | 我正在对比这些基金，帮我选一下吧"
    var shareContent = ""

    /**
     * Reads the codes, sets up the chart, binds adapters, links the scrolling and wires the click
     * handlers. mlistener is assigned first because fundManagerAdapter's lazy initialiser
     * dereferences it.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView() {
        mlistener = this
        // Without a "code" extra, listCode stays empty and every request is sent with an empty
        // fundCodes value.
        if (intent.hasExtra("code")) {
            listCode = intent.getStringArrayListExtra("code")
            tv_num.setText("" + listCode.size)
        }
        tv_title.text = "基金对比"
        iv_back.setOnClickListener { finish() }
        createXY()
        rv_fundtop.adapter = fundTopAdapter
        fundTopAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.iv_close) {

                // At least two funds must stay in the comparison. When only two are left, a toast
                // is shown and nothing is removed.
                if (fundTopAdapter.data.size <= 2) {
                    ToastUtils.showShort("至少保留2只产品进行对比")
                    return@setOnItemChildClickListener
                }
                LogUtil.e("删除一项")
                // Removes the same position from every adapter, parallel list, listCode and
                // klineDetails, so the columns stay aligned. The removed code is also passed to
                // FundPkDataConstans.removePkCode.
                fundTopAdapter.removeAt(position)
                fundJingzhiAdapter.removeAt(position)
                fundYejiAdapter.removeAt(position)
                fundRiskAdapter.removeAt(position)
                fundZiAdapter.removeAt(position)
                fundImportAdapter.removeAt(position)
                fundManagerAdapter.removeAt(position)
                funddetailAdapter.removeAt(position)
                fundCompanyAdapter.removeAt(position)
                fundDetails.removeAt(position)
                fundCompany.removeAt(position)
                fundRisk.removeAt(position)
                fundManager.removeAt(position)
                fundZichan.removeAt(position)
                FundPkDataConstans.removePkCode(listCode[position])
                listCode.removeAt(position)
                // Recomputes fundCodes so the share link lists only the funds that remain.
                fundCodes = getfundCodes(listCode.toString())
                tv_num.setText(fundTopAdapter.data.size.toString() + "")
                // Redraws the chart and recomputes its bounds from the remaining series. The
                // best-value flags set by refreshData are not recomputed here.
                if (null != klineDetails && klineDetails.size > 0) {
                    klineDetails.removeAt(position)
                    refreshKlineDate(klineDetails)
                }
            }
        }

        // rv_fundname shows the net-value row; its grid layout manager is set later, in
        // refreshData.
        rv_fundname.adapter = fundJingzhiAdapter
        rv_yelist.adapter = fundYejiAdapter
        rv_fenglist.adapter = fundRiskAdapter
        rv_zilist.adapter = fundZiAdapter
        rv_importlist.adapter = fundImportAdapter
        rv_managerlist.adapter = fundManagerAdapter
        rv_fundslist.adapter = funddetailAdapter
        rv_fundcompanylist.adapter = fundCompanyAdapter

        // 各列表横向滚动保持同步
        rv_fundtop.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Forwards offsets only while this list is being dragged or flung. The other lists
            // move through scrollBy, which leaves their state idle, so their own listeners do not
            // send the same offset back. rv_fundname is not part of this group.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    rv_yelist.scrollBy(dx, dy)
                    rv_zilist.scrollBy(dx, dy)
                    rv_importlist.scrollBy(dx, dy)
                    rv_fenglist.scrollBy(dx, dy)
                    rv_managerlist.scrollBy(dx, dy)
                    rv_fundslist.scrollBy(dx, dy)
                    rv_fundcompanylist.scrollBy(dx, dy)
                }
            }
        })


        // Uses the same mirroring as rv_fundtop: each list in the group forwards its offset to all
        // seven others.
        rv_yelist.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    rv_fundtop.scrollBy(dx, dy)
                    rv_zilist.scrollBy(dx, dy)
                    rv_importlist.scrollBy(dx, dy)
                    rv_fenglist.scrollBy(dx, dy)
                    rv_managerlist.scrollBy(dx, dy)
                    rv_fundslist.scrollBy(dx, dy)
                    rv_fundcompanylist.scrollBy(dx, dy)
                }
            }
        })
        rv_zilist.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    rv_fundtop.scrollBy(dx, dy)
                    rv_yelist.scrollBy(dx, dy)
                    rv_importlist.scrollBy(dx, dy)
                    rv_fenglist.scrollBy(dx, dy)
                    rv_managerlist.scrollBy(dx, dy)
                    rv_fundslist.scrollBy(dx, dy)
                    rv_fundcompanylist.scrollBy(dx, dy)
                }
            }
        })
        rv_importlist.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    rv_fundtop.scrollBy(dx, dy)
                    rv_yelist.scrollBy(dx, dy)
                    rv_zilist.scrollBy(dx, dy)
                    rv_fenglist.scrollBy(dx, dy)
                    rv_managerlist.scrollBy(dx, dy)
                    rv_fundslist.scrollBy(dx, dy)
                    rv_fundcompanylist.scrollBy(dx, dy)
                }
            }
        })
        rv_fenglist.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    rv_fundtop.scrollBy(dx, dy)
                    rv_yelist.scrollBy(dx, dy)
                    rv_zilist.scrollBy(dx, dy)
                    rv_importlist.scrollBy(dx, dy)
                    rv_managerlist.scrollBy(dx, dy)
                    rv_fundslist.scrollBy(dx, dy)
                    rv_fundcompanylist.scrollBy(dx, dy)
                }
            }
        })
        rv_managerlist.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    rv_fundtop.scrollBy(dx, dy)
                    rv_yelist.scrollBy(dx, dy)
                    rv_zilist.scrollBy(dx, dy)
                    rv_fenglist.scrollBy(dx, dy)
                    rv_importlist.scrollBy(dx, dy)
                    rv_fundslist.scrollBy(dx, dy)
                    rv_fundcompanylist.scrollBy(dx, dy)
                }
            }
        })
        // This list forwards to every list in the group except itself, the same as each listener
        // above.
        rv_fundslist.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    rv_fundtop.scrollBy(dx, dy)
                    rv_yelist.scrollBy(dx, dy)
                    rv_zilist.scrollBy(dx, dy)
                    rv_fenglist.scrollBy(dx, dy)
                    rv_importlist.scrollBy(dx, dy)
                    rv_managerlist.scrollBy(dx, dy)
                    rv_fundcompanylist.scrollBy(dx, dy)

                }
            }
        })
        rv_fundcompanylist.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    rv_fundtop.scrollBy(dx, dy)
                    rv_yelist.scrollBy(dx, dy)
                    rv_zilist.scrollBy(dx, dy)
                    rv_fenglist.scrollBy(dx, dy)
                    rv_importlist.scrollBy(dx, dy)
                    rv_managerlist.scrollBy(dx, dy)
                    rv_fundslist.scrollBy(dx, dy)

                }
            }
        })
        // ll_add and tv_seeimport have the same effect in onClick: both hide the "see more" text
        // and reveal ll_import.
        ll_add.setOnClickListener(this)
        tv_seeimport.setOnClickListener(this)
        tv_klineOne.setOnClickListener(this)
        tv_klineTwo.setOnClickListener(this)
        tv_klineThree.setOnClickListener(this)
        tv_klineFour.setOnClickListener(this)
        tv_klineFive.setOnClickListener(this)
        // Posts REFRESH_LOCATION_SELECT with no payload and closes the screen.
        tv_add.setOnClickListener {
            LogUtil.e("codes size===" + FundPkDataConstans.getFundCodeData().size)
            EventBusUtils.sendEvent(MessageEvent(EventConstants.REFRESH_LOCATION_SELECT, null))
            finish()
        }
        iv_share.setOnClickListener {
            // isFastDoubleClick stops repeated taps from opening several share dialogs.
            if (!DeviceUtils.isFastDoubleClick()){
                // The link carries fundCodes as its query parameter, so it lists whichever funds
                // remain after removals.
                ShareBottomDialog.Builder(activity)
                    .setTitle(shareTitle)
                    .setPyqTitle("")
                    .setContent(shareContent)
                    .setUrl("https://share.example/app/003/ComResults.html?fundCode="+fundCodes)
                    .show()
            }
        }

        fundManagerAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.tv_content1) {
                val fundManagerAdapter1 = fundManagerAdapter.data[position]
            }
        }

        // Hides the loading overlay after a fixed 2000 ms on this thread's looper, whether or not
        // the requests have returned.
        Handler().postDelayed({ ghideLoading() }, 2000)
    }

    /**
     * Strips the brackets and spaces from a list's toString form, e.g. "[A, B]" becomes "A,B". Any
     * space inside a code is removed as well.
     */
    fun getfundCodes(codes: String): String {
        //过滤特殊字符
        var filtered= codes.toString().replace("[","")
            .replace("]","")
            .replace(" ","")
        return filtered
    }


    /**
     * The only place the loading overlay is hidden. The hideLoading override below does nothing.
     */
    fun ghideLoading() {
        rl_loading.visibility = View.GONE
    }

    /**
     * Sends three independent requests: details, the one-month series and holdings. They can
     * arrive in any order, and each callback only updates its own part of the screen.
     */
    override fun loadData() {
        fundCodes=listCode.toString()
            .replace("[","")
            .replace("]","")
            .replace(" ","")
        LogUtil.e("fundCodes====="+fundCodes)

        val map: HashMap<String, String> = HashMap()
        map.put("fundCodes", getfundCodes(listCode.toString()))
        mPresenter?.fundsPkDetails(map)
        // Starts with the one-month series, the same request tv_klineOne sends.
        requestKlines("1")
        mPresenter?.fundsPkHeavy(map)
    }

    /**
     * The five tabs request series of 1, 3, 6, 12 and 36 months. Each tab resets all tabs through
     * noSelect and highlights itself. Sending the request before or after styling makes no
     * difference, because the response arrives later.
     */
    override fun onClick(v: View?) {
     when(v?.id){
         R.id.ll_add-> {
             findViewById<TextView>(R.id.tv_seeimport).setVisibility(View.GONE)
             findViewById<LinearLayout>(R.id.ll_import).setVisibility(View.VISIBLE)
         }
         R.id.tv_klineOne->{
             noSelect()
             requestKlines("1")
             tv_klineOne.setTextColor(ContextCompat.getColor(mContext, R.color.color_E8AC65))
             tv_klineOne.setBackgroundResource(R.drawable.shape_yellow_white_13dp)
         }
         R.id.tv_klineTwo->{
             noSelect()
             tv_klineTwo.setTextColor(ContextCompat.getColor(mContext, R.color.color_E8AC65))
             tv_klineTwo.setBackgroundResource(R.drawable.shape_yellow_white_13dp)
             requestKlines("3")
         }
         R.id.tv_klineThree->{
             requestKlines("6")
             noSelect()
             tv_klineThree.setTextColor(ContextCompat.getColor(mContext, R.color.color_E8AC65))
             tv_klineThree.setBackgroundResource(R.drawable.shape_yellow_white_13dp)
         }
         R.id.tv_klineFour->{
             requestKlines("12")
             noSelect()
             tv_klineFour.setTextColor(ContextCompat.getColor(mContext, R.color.color_E8AC65))
             tv_klineFour.setBackgroundResource(R.drawable.shape_yellow_white_13dp)
         }
         R.id.tv_klineFive->{
             requestKlines("36")
             noSelect()
             tv_klineFive.setTextColor(ContextCompat.getColor(mContext, R.color.color_E8AC65))
             tv_klineFive.setBackgroundResource(R.drawable.shape_yellow_white_13dp)
         }
         R.id.tv_seeimport->{
             findViewById<TextView>(R.id.tv_seeimport).setVisibility(View.GONE)
             findViewById<LinearLayout>(R.id.ll_import).setVisibility(View.VISIBLE)
         }

    }}

    /**
     * The monthNum parameter shadows the field of the same name, and the field is not updated
     * here.
     */
    fun requestKlines(monthNum: String) {
        val map: HashMap<String, String> = HashMap()
        map.put("fundCodes", getfundCodes(listCode.toString()))
        map.put("monthNum", monthNum)
        mPresenter?.fundsPkKlines(map)
    }

    /**
     * Registers this screen on the event bus. onMessageEvent only passes events to the base class.
     */
    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
    }

    /**
     * Error, loading and finish callbacks from the presenter are ignored here, so a failed request
     * leaves the previous content and the 2 s overlay timer as they were.
     */
    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun netWorkFinish() {
    }

    /**
     * Called when a manager is picked for fund position1; productPosition2 is that manager's index
     * in the fund's list. It recomputes the manager bests with the same rules as refreshData,
     * using the picked manager for that fund and the first manager for every other fund. For
     * example, if the picked manager's "40%" beats the others' "35.2%", the best becomes "40.0%".
     */
    override fun popPosition(position1: Int, productPosition2: Int) {
        fundManagerAdapter.setFundType(position1, productPosition2)

        var fundManager1= fundManager
        var maxfrozen = 0.0
        var maxrepay = 0.0
        var maxfundscale = 0.0
        // fundManager is never null. When it is empty the loop is skipped and all-zero bests are
        // sent.
        if(fundManager1!=null&&fundManager1.size>0){
            fundManager1.forEachIndexed { index2, list ->
            if(index2==position1){
                if(list.size>0){
                    // productPosition2 must be a valid index in this fund's manager list, or get
                    // throws, and nothing here catches it.
                    if (maxfrozen == 0.0 || maxfrozen > list.get(productPosition2).maxRetracement) {
                        maxfrozen = list.get(productPosition2).maxRetracement
                    }
                    if (maxfundscale < list.get(productPosition2).nowFundScale) {
                        maxfundscale = list.get(productPosition2).nowFundScale
                    }
                    if (maxrepay < list.get(productPosition2).nowBestRepay.subSequence(
                            0,
                            list.get(productPosition2).nowBestRepay.length - 1
                        ).toString().toDouble()
                    ) {
                        maxrepay = list.get(productPosition2).nowBestRepay.subSequence(
                            0,
                            list.get(productPosition2).nowBestRepay.length - 1
                        ).toString().toDouble()
                    }

                }
            }else{
                // The other funds keep using their first manager, as in refreshData. Funds with no
                // managers are skipped.
                if(list.size>0){
                    if ((maxfrozen == 0.0) or (maxfrozen > list.get(0).maxRetracement)) {
                        maxfrozen =list.get(0).maxRetracement
                    }
                    if (maxfundscale < list.get(0).nowFundScale) {
                        maxfundscale = list.get(0).nowFundScale
                    }
                    if (maxrepay < list.get(0).nowBestRepay.subSequence(
                            0,
                            list.get(0).nowBestRepay.length - 1
                        ).toString().toDouble()
                    ) {
                        maxrepay = list.get(0).nowBestRepay.subSequence(
                            0,
                            list.get(0).nowBestRepay.length - 1
                        ).toString().toDouble()
                    }

                }
            }
        }}
        // Appends "%" as refreshData does, so 40.0 becomes "40.0%".
        var  vo = MaxManagerVo(maxfrozen, maxrepay.toString() + "%", maxfundscale.toDouble())
        fundManagerAdapter.setBest(vo)
        // Redraws every manager row, so all cells compare against the new bests and not only the
        // changed fund.
        fundManagerAdapter.notifyDataSetChanged()
    }


}
