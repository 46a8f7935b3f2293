/*
 * Requests a fund's net value history from the presenter and plots each entry's cumulative net
 * value as a filled line chart, with a header that shows the date and value of the selected or
 * latest point. initView calls initData, which sends either infoId or stockCode to the presenter.
 * The reply arrives in getFundNetValueListSuccess, which fills mlist, xStr, values1, min and max,
 * then calls setData and createXY in that order. createXY reads xStr, min and max, and its
 * setRundFuxing call needs the chart data that setData has already set. Touch callbacks show the
 * point under the finger, and when the selection or gesture ends they fall back to the last entry
 * of mlist.
 */
package com.prinevio.kjj.ui.home.fragment.productfragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import com.base.commonlibrary.utils.LogUtil
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.stockChart.LineChartBottomMarkerView
import com.github.mikephil.charting.stockChart.data.KLineDataManage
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
import com.prinevio.kjj.views.kline.PercentageYAxisValue1Formatter
import com.prinevio.kjj.views.kline.XAxisValueFormatter
import kotlinx.android.synthetic.main.fragment_linechart_jing.*

class JingZhiklineFragment : BaseKotlinListFragmentToSign<ProductDetailPresenter>(),
    ProductDetailsContract.CompanyDetail, OnChartGestureListener, OnChartValueSelectedListener, ChartFingerTouchListener.HighlightListener {


    // Takes priority over stockCode: when non-empty, it is the only key sent in the request map.
    var infoId: String = ""
    var stockCode: String = ""
    // Both bounds are recomputed from cumulNetValue in getFundNetValueListSuccess; they pin the
    // left axis range and the fill baseline.
    var max: Double = 0.0
    var min: Double = 0.0
    // Set to true by the chart's anonymous selection listener and not cleared in this class; once
    // true, that listener's onNothingSelected also calls restore.
    private var isMoveLine=false
    // One date label per entry index, built in getFundNetValueListSuccess; createXY reads it, so
    // it must be assigned before createXY runs.
    lateinit var xStr: List<String>
    // Holds the last loaded list, where index i matches the Entry with x = i. The touch callbacks
    // read it and assume at least one element.
    lateinit var mlist: List<FundNetValueBean>

    companion object {
        // kotlin 在静态方法中定义好函数
        fun newInstance(infoId:String,stockCode: String): JingZhiklineFragment {
            // Empty strings are left out of the bundle, so initData's getString returns null for
            // them and the field keeps its "" default.
            val bundle = Bundle()
            if (!TextUtils.isEmpty(stockCode)){
                bundle.putString("stockCode", stockCode)
            }

            if (!TextUtils.isEmpty(infoId)){
                bundle.putString("infoId", infoId)
            }
            // Arguments are attached before the fragment is returned, so initData can read them
            // once initView runs.
            val fragment = JingZhiklineFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    //保存天数据的list
    val values1 = ArrayList<Entry>()

    // Styles the chart and registers touch and selection handling; it must run after setData
    // because setRundFuxing dereferences linechart.data.
    @SuppressLint("NewApi")
    private fun createXY() {
        linechart.description.isEnabled = false
        linechart.setTouchEnabled(true)

        linechart.isPinchZoomEnabled = false
        linechart.dragDecelerationFrictionCoef = 0.9f

        linechart.isDrawGridBackgroundEnabled = false
        linechart.isDrawBordersEnabled = false

        //是否可以拖动
        linechart.isDragEnabled = true
        //是否可以缩放
        linechart.isScaleEnabled = false
        linechart.isDoubleTapToZoomEnabled = false
        linechart.setBackgroundColor(Color.WHITE)
        // Animates the line drawing along the x axis over 1000 ms.
        linechart.animateX(1000)

        val l = linechart.legend
        l.form = Legend.LegendForm.LINE
        l.textSize = 11f
        l.textColor = Color.WHITE
        l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        l.orientation = Legend.LegendOrientation.HORIZONTAL
        l.setDrawInside(false)
        l.isEnabled = false
        //x坐标
        val xAxis = linechart.xAxis
        xAxis.textSize = 11f
        xAxis.textColor = Color.GRAY
        xAxis.setDrawGridLines(false)//画网格
        xAxis.setDrawAxisLine(false)//画轴线
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        //设置x轴label数量
        xAxis.labelCount = 2
        xAxis.setGranularityEnabled(false)
        xAxis.isEnabled = false
        //设置自定义坐标轴格式化
        xAxis.valueFormatter = XAxisValueFormatter(xStr)
        //左边y坐标
        val leftAxis = linechart.axisLeft
        leftAxis.textColor = Color.GRAY
        leftAxis.axisLineColor = Color.GRAY
        leftAxis.gridColor = Color.GRAY
        // The left axis is fixed to the loaded range instead of being scaled automatically, so the
        // line spans the full chart height.
        leftAxis.axisMaximum = max.toFloat()
        leftAxis.axisMinimum = min.toFloat()
        leftAxis.setDrawGridLines(true)//画网格
        leftAxis.setDrawZeroLine(false)
        // Forced label count: 5 labels evenly spaced from min to max, e.g. 1.2, 1.275, 1.35,
        // 1.425, 1.5 for values from 1.2 to 1.5.
        leftAxis.setLabelCount(5, true)
        leftAxis.setDrawAxisLine(false)//画轴线

        leftAxis.isGranularityEnabled = false
        leftAxis.valueFormatter = PercentageYAxisValue1Formatter()
        //右边y坐标
        val rightAxis = linechart.axisRight
        rightAxis.textColor = Color.RED
        rightAxis.setDrawGridLines(false)//画网格
        rightAxis.setDrawZeroLine(false)
        rightAxis.isGranularityEnabled = false

        rightAxis.isEnabled = false
        // Applies line style and fill to the data sets that setData placed on the chart.
        setRundFuxing()

        // Touches go through ChartFingerTouchListener with this fragment as its HighlightListener;
        // enableHighlight and disableHighlight are empty here.
        linechart.setOnTouchListener(ChartFingerTouchListener(linechart, this))
        // The chart reports selections to this anonymous object; the fragment's own
        // onValueSelected and onNothingSelected overrides are not passed to the chart in this
        // class.
        linechart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {

            override fun onNothingSelected() {
                LogUtil.d("DataSet sizeNothing==")
                linechart.highlightValues(null)
                // mlist is non-empty here because createXY is only reached when the loaded list
                // has at least one element.
                val bean=mlist[mlist.size-1]
                refreshkline(bean)
                if (isMoveLine){
                    restore()
                }
                linechart.invalidate()
            }

            // e.x is the list index assigned in getFundNetValueListSuccess, so e.x = 3.0 shows
            // mlist[3] in the header.
            override fun onValueSelected(e: Entry, h: Highlight) {
                linechart.highlightValue(h)
                if (mlist.size > 0) {
                    LogUtil.d("DataSet size==" + e.x.toInt())
                    if (h.dataSetIndex >= 0) {
                        if (mlist[e.x.toInt()].netValueDate != null) {
                            val fenbean = mlist[e.x.toInt()]
                            refreshkline(fenbean)

                        }
                    }
                }
                // Records that a selection has happened, so a later deselection also runs restore.
                isMoveLine=true
            }

        })


    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_linechart_jing
    }

    override fun initView(mView: View) {
        initData()
    }

    // Reads the arguments and sends one request, keyed by "infoIdStr" when infoId is set and by
    // "fundCode" otherwise.
    private fun initData() {
        try {
            // A missing argument makes !! throw; the exception is caught and printed, and the
            // field keeps its "" default.
            stockCode = arguments?.getString("stockCode")!!
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            infoId = arguments?.getString("infoId")!!
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val map = HashMap<String, String>()
        if (infoId.isNotEmpty()){
            map["infoIdStr"] = infoId
        }else{
            map["fundCode"] = stockCode
        }

        LogUtil.e("infoIdStr+fundCode222===" +map)
        // If mPresenter is null, no request is made and the chart stays empty.
        mPresenter?.getFundNetValueList(map)
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun loadData(loadType: Int) {

    }
    //刷新选中l线旁边数据
    private fun refreshkline(lastbean: FundNetValueBean) {
        //交易时间
        if(!TextUtils.isEmpty(lastbean.netValueDate)){
            tv_date.text=lastbean.netValueDate.subSequence(0,10)
        }else{
            tv_date.text="--"
        }
        //累计净值
        if (!TextUtils.isEmpty(lastbean.cumulNetValue)){
            tv_ljjing.text=lastbean.cumulNetValue
        }else{
            tv_ljjing.text="--"
        }
    }
    // On later loads it reuses the first existing data set, swapping in values1 and notifying both
    // the data and the chart. On the first load it builds a new left-axis data set.
    private fun setData() {
        if (linechart.data!=null && linechart.data.dataSetCount > 0){
            val set1 = linechart.data.getDataSetByIndex(0) as LineDataSet
            set1.values = values1
            linechart.data.notifyDataChanged()
            linechart.notifyDataSetChanged()
        }else {
            val set1 = LineDataSet(values1, "DataSet 1")
            set1.setAxisDependency(YAxis.AxisDependency.LEFT)
            // The same translucent color is used for line, fill and highlight, so the selection
            // line matches the curve.
            set1.color = Color.parseColor("#f2378ee1")
            set1.setCircleColor(Color.WHITE)
            set1.lineWidth = 0.5f
            set1.circleRadius = 3f
            set1.fillAlpha = 50
            set1.fillColor = Color.parseColor("#f2378ee1")
            set1.highLightColor = Color.parseColor("#f2378ee1")
            set1.setDrawCircleHole(false)
            // Only the vertical highlight line is drawn at the selected point.
            set1.setDrawHorizontalHighlightIndicator(false)
            val data = LineData(set1)
            data.setValueTextColor(Color.WHITE)
            data.setValueTextSize(9f)

            // Assigning data here is what lets setRundFuxing iterate the data sets afterward.
            linechart.data = data
        }

    }


    // For each data set it hides value labels and circles, fills down to min, and toggles the
    // curve mode.
    private fun setRundFuxing() {

        val sets = linechart.data
            .dataSets

        for (iSet in sets) {
            val set = iSet as LineDataSet
            set.setDrawValues(false)
            set.setDrawFilled(true)
            // The fill runs from the line down to min, which is also the left axis minimum, so it
            // reaches the bottom edge of the chart.
            set.fillFormatter =
                IFillFormatter { dataSet, dataProvider -> min.toFloat() }
            //不显示坐标点的小圆点
            set.setDrawCircles(false)

            // 曲线模式
            set.mode =
                if (set.mode === LineDataSet.Mode.CUBIC_BEZIER) LineDataSet.Mode.LINEAR else LineDataSet.Mode.CUBIC_BEZIER

        }

        linechart.invalidate()
    }


    override fun showLoading() {
    }


    override fun hideLoading() {

    }


    // Attaches a marker view inflated from R.layout.my_markerview, which the chart draws at
    // highlighted points.
    fun setBottomMarkerView(kLineData: KLineDataManage?) {
        val marker = LineChartBottomMarkerView(
            mContext,
            R.layout.my_markerview
        )
        linechart.marker = marker
    }

    // Does nothing for an empty list. Any exception, such as from toFloat on a non-numeric string,
    // is printed and stops the rest of the update.
    override fun getFundNetValueListSuccess(bean: List<FundNetValueBean>) {
        try {
            if (bean.size>0){

                mlist=bean
                refreshkline(bean[bean.size-1])
                // A new list is built on every load, so xStr always matches the current bean list.
                xStr = ArrayList(bean.size)
                values1.clear()
                for (i in 0 until bean.size) {
                    if (i==0){
                        // The first and last dates, cut to 7 characters, label the two ends of the
                        // chart.
                        tv_time1.text=bean[0].netValueDate.subSequence(0,7).toString()
                    }
                    if (i==bean.size-1){
                        tv_time2.text=bean[bean.size-1].netValueDate.subSequence(0,7).toString()
                    }
                    ((xStr) as ArrayList<String>).add(bean[i].netValueDate.subSequence(0,10).toString())
                    if (!TextUtils.isEmpty(bean[i].cumulNetValue)){
                        values1.add(
                            Entry(
                                i.toFloat(),
                                (bean[i].cumulNetValue).toFloat()
                            )
                        )
                    }else{
                        // The bean itself is changed, so the header and the min/max scan also see
                        // 0.0. For values "1.2", "" and "1.5", the entries are (0, 1.2), (1, 0.0)
                        // and (2, 1.5), and min becomes 0.0.
                        bean[i].cumulNetValue="0.0"
                        values1.add(
                            Entry(
                                i.toFloat(),
                                (bean[i].cumulNetValue).toFloat()
                            )
                        )
                    }
                    // min starts from the first value of each load. max starts at 0.0 and is
                    // never reset. For values 1.2 and 1.5 the left axis runs from 1.2 to 1.5.
                    if (i==0 || min>bean[i].cumulNetValue.toFloat()){
                        min=bean[i].cumulNetValue.toDouble()
                    }
                    if (max<bean[i].cumulNetValue.toFloat()){
                        max=bean[i].cumulNetValue.toDouble()
                    }
                }
               // setData must come first because createXY's setRundFuxing reads the chart data it
               // sets.
               setData()

                createXY()
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    // The remaining contract callbacks are empty, as this fragment only uses the net value list.
    override fun getIncomeTrendListSuccess(bean: List<IncomeTrendListBean>?) {
    }

    override fun fundDetailSentenceSuccess(bean: List<CompanyDetailSentenceBean>?) {
    }

    override fun getAssetAllocationSuccess(detail: AssetAllocationBean?) {
    }

    override fun getFundDetailSuccess(detail: FundDetailBean?) {
    }

    override fun getNowFundManagerListSuccess(bean: List<NowFundManagerListBean>?) {
    }

    override fun getFundManagerListSuccess(bean: List<FundManagerListBean>?) {
    }

    override fun getFundProductListSuccess(bean: List<FundProductListBean>?) {
    }

    override fun getImportantFundMoldSuccess(detail: ProductImportantFundBean?) {
    }

    override fun attentionFundSuccess(bean: AttentionBean?) {
    }

    override fun isAttentionFundSuccess(bean: AttentionBean?) {
    }

    override fun sentenceShareSuccess(detail: SentenceShareBean?) {
    }

    // A press highlights the entry nearest the touch point, and lifting the finger clears the
    // highlight.
    override fun onChartLongPressed(me: MotionEvent) {
        val action =me.action
        if (action== MotionEvent.ACTION_UP){ //手指抬起的时候
            linechart.highlightValue(null)
        }else if (me.action== MotionEvent.ACTION_DOWN){ //手指按下去的时候
            // Converts screen coordinates into the nearest entry's highlight.
            val highlight = linechart.getHighlightByTouchPoint(me.x, me.y)
            linechart.highlightValue(highlight)
        }
    }

    override fun enableHighlight(e: MotionEvent?) {

    }

    override fun disableHighlight() {

    }

    override fun showError(msg: String?) {

    }

    override fun netWorkFinish() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun onChartGestureStart(
        me: MotionEvent?,
        lastPerformedGesture: ChartTouchListener.ChartGesture?
    ) {
    }

    // When a gesture ends, it shows the latest entry again, turns off highlighting while dragging,
    // and clears any highlight.
    override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
        LogUtil.e("up gesture")
        refreshkline(mlist[mlist.size-1])
        linechart.isHighlightPerDragEnabled=false
        linechart.highlightValues(null)
        linechart.invalidate()
    }

    override fun onChartDoubleTapped(me: MotionEvent?) {
    }

    override fun onChartSingleTapped(me: MotionEvent?) {
    }

    override fun onChartFling(
        me1: MotionEvent?,
        me2: MotionEvent?,
        velocityX: Float,
        velocityY: Float
    ) {
    }

    override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {

    }

    override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {

    }

    // Clears the highlight and shows the last entry, which requires a loaded, non-empty mlist.
    override fun onNothingSelected() {
        LogUtil.d("DataSet sizeNothing==")
        linechart.highlightValues(null)
        linechart.invalidate()
        refreshkline(mlist[mlist.size-1])
    }

    // Shows the entry at index e.x in the header when the list is loaded and the date is present.
    override fun onValueSelected(e: Entry, h: Highlight) {
        linechart.highlightValue(h)
        if (mlist.size > 0) {
            LogUtil.d("DataSet size==" + e.x.toInt())
            if (h.dataSetIndex >= 0 && mlist[e.x.toInt()].netValueDate != null) {
                refreshkline(mlist[e.x.toInt()])
            }
        }
    }

    //还原
    fun restore(){
        // Resets the header to the most recent entry of the loaded list.
        refreshkline(mlist[mlist.size-1])
    }
}
