/*
 * Requests an income trend list for the id in SimuProductDetailsActivity.infoId and draws it as a
 * three-line chart of incomeRate, sameKindAvg and hushenThreeHundred per date. Control runs
 * initView, then initData, then the presenter, then getSimuIncomeTrendListSuccess. That callback
 * fills the entry lists and the shared min/max fields, then calls setData to build the line sets
 * and createXY to set the axes from those bounds. The text views show the newest point's three
 * values, or the selected point's while one is picked, and go back to the newest when the
 * selection is cleared. setData must run before createXY, since createXY's styling step reads the
 * chart's data.
 */
package com.prinevio.kjj.ui.home.fragment.productfragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.base.commonlibrary.utils.LogUtil
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.ColorTemplate
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmentToSign
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.listener.ChartFingerTouchListener
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.ui.home.bean.AttentionBean
import com.prinevio.kjj.ui.home.bean.IncomeTrendListBean
import com.prinevio.kjj.ui.home.bean.NowFundManagerListBean
import com.prinevio.kjj.ui.home.bean.SimuFundDetailBean
import com.prinevio.kjj.ui.home.contract.SimuProductDetailsContract
import com.prinevio.kjj.ui.home.presenter.SimuProductDetailPresenter
import com.prinevio.kjj.views.kline.PercentageYAxisValueFormatter
import com.prinevio.kjj.views.kline.XAxisValueFormatter
import kotlinx.android.synthetic.main.fragment_linechart_simuincome.*

class SimuIncomeklineFragment : BaseKotlinListFragmentToSign<SimuProductDetailPresenter>(), SimuProductDetailsContract.CompanyDetail,
    OnChartValueSelectedListener, ChartFingerTouchListener.HighlightListener {

    // X-axis labels, one per trend item in list order. It is assigned only in
    // getSimuIncomeTrendListSuccess, so createXY must not run before that callback.
    lateinit var xStr: List<String>
    // Entries for incomeRate. values2 holds sameKindAvg and values3 holds hushenThreeHundred; each
    // entry's x is the item's index in mlist.
    val values1 = ArrayList<Entry>()
    val values2 = ArrayList<Entry>()
    val values3 = ArrayList<Entry>()
    // min/max hold the hushenThreeHundred bounds, min1/max1 the incomeRate bounds and min2/max2
    // the sameKindAvg bounds, until the success callback merges them all into min and max.
    var min = 0.0
    var min1 = 0.0
    var min2 = 0.0
    var max = 0.0
    var max1 = 0.0
    var max2 = 0.0
    // Set by the first selection. After that, every onNothingSelected puts the newest values back
    // in the text views.
    private var isMoveLine = false
    // Last non-empty trend list received; onValueSelected and restore index into it.
    lateinit var mlist: List<IncomeTrendListBean>
    // The three line sets handed to LineData; it is cleared on each successful load before setData
    // adds new ones.
    private val lineDataMA = ArrayList<ILineDataSet>()
    // Chooses each line's color in setALine; the names also form the line labels through the
    // two-argument overload.
    enum class ColorType{
        blue,yellow,purple,
    }
    companion object {
        /**
         * Takes no arguments; the fragment reads its product id from
         * SimuProductDetailsActivity.infoId when the data loads.
         */
        fun newInstance(): SimuIncomeklineFragment {
            val fragment = SimuIncomeklineFragment()
            return fragment
        }
    }
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_linechart_simuincome
    }

    @SuppressLint("NewApi")
    override fun initView(mView: View) {
        initData()
    }



    // Sets up the chart once the data is in place: touch and drag without zoom, a hidden legend,
    // two date labels at the bottom, a percent-formatted left axis fixed to min..max, and a
    // disabled right axis.
    @SuppressLint(value = ["NewApi"])
    private fun createXY() {
        linechart.getDescription().setEnabled(false)
        linechart.setTouchEnabled(true)
        linechart.setPinchZoom(false)
        linechart.setDragDecelerationFrictionCoef(0.9f)
        linechart.setDrawGridBackground(false)
        linechart.setDrawBorders(false)
        linechart.setDragEnabled(true)
        linechart.setScaleEnabled(false)
        linechart.setDoubleTapToZoomEnabled(false)
        linechart.setBackgroundColor(Color.WHITE)
        // Animates the lines along x over 1500 ms.
        linechart.animateX(1500)
        var leg = linechart.getLegend()
        leg.form = Legend.LegendForm.LINE
        leg.textSize = 11f
        leg.textColor = Color.WHITE
        leg.verticalAlignment=Legend.LegendVerticalAlignment.BOTTOM
        leg.horizontalAlignment=Legend.LegendHorizontalAlignment.LEFT;
        leg.orientation=Legend.LegendOrientation.HORIZONTAL;
        leg.setDrawInside(false)
        leg.isEnabled=false
        var xAxis = linechart.getXAxis()
        xAxis.textSize = 11f;
        xAxis.textColor = Color.BLACK
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // Asks for about two labels, so long date ranges stay readable.
        xAxis.setLabelCount(2)
        xAxis.valueFormatter = XAxisValueFormatter(xStr)
        var leftAxis = linechart.getAxisLeft()
        leftAxis.setTextColor(ColorTemplate.getHoloBlue())
        // Uses the padded bounds worked out in getSimuIncomeTrendListSuccess, so all three lines
        // fit between the fixed limits.
        leftAxis.axisMaximum = max.toFloat()
        leftAxis.axisMinimum = min.toFloat()
        leftAxis.setDrawGridLines(true);
        leftAxis.setLabelCount(5)
        leftAxis.setDrawAxisLine(false);
        leftAxis.setGranularityEnabled(false)
        leftAxis.valueFormatter= PercentageYAxisValueFormatter()
        var rightAxis = linechart.getAxisRight()
        rightAxis.setTextColor(Color.RED);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setGranularityEnabled(false)
        rightAxis.isEnabled=false
        // Must follow setData, because it walks linechart.getData().
        setRundFuxing()
        // Touch events go to ChartFingerTouchListener, with this fragment as its
        // HighlightListener; value selection comes back through onValueSelected and
        // onNothingSelected.
        linechart.setOnTouchListener(ChartFingerTouchListener(linechart, this))
        linechart.setOnChartValueSelectedListener(this)
    }
    // Sends the id under the key infoIdStr. The result arrives in getSimuIncomeTrendListSuccess.
    private fun initData() {
        LogUtil.e("infoId===" + SimuProductDetailsActivity.infoId)
        val map = HashMap<String,String>()
        map["infoIdStr"] = SimuProductDetailsActivity.infoId
        mPresenter?.getSimuIncomeTrendList(map)
    }

    // The label is "ma" plus the enum name, for example "mablue".
    private fun setALine(c: ColorType, values: ArrayList<Entry>): LineDataSet {
        return setALine(c,values, "ma" + c)
    }

    // Chooses between updating existing chart data and building new data from the three entry
    // lists.
    private fun setData() {

        // Taken only when the chart already holds data sets; the else branch builds and sets a new
        // LineData.
        if (linechart.getData() != null &&
            linechart.getData().getDataSetCount() > 0
        ) {
            (linechart.getData().getDataSetByIndex(0) as LineDataSet).setValues(values1)
            (linechart.getData().getDataSetByIndex(0) as LineDataSet).setValues(values2)
            (linechart.getData().getDataSetByIndex(0) as LineDataSet).setValues(values3)
            linechart.getData().notifyDataChanged()
            linechart.notifyDataSetChanged()
        } else {

            // create a dataset and give it a type
            var set1 = LineDataSet(values1, "DataSet 1");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(ColorTemplate.getHoloBlue());
            set1.setCircleColor(Color.WHITE);
            set1.setLineWidth(2f);
            set1.setCircleRadius(3f);
            set1.setFillAlpha(65);
            set1.setFillColor(ColorTemplate.getHoloBlue());
            set1.setHighLightColor(Color.rgb(244, 117, 117));
            set1.setDrawCircleHole(false);
            set1.setDrawHorizontalHighlightIndicator(false)

            var set2 = LineDataSet(values2, "DataSet 2");
            set2.setAxisDependency(YAxis.AxisDependency.LEFT);
            set2.setColor(ColorTemplate.getHoloBlue());
            set2.setCircleColor(Color.WHITE);
            set2.setLineWidth(2f);
            set2.setCircleRadius(3f);
            set2.setFillAlpha(65);
            set2.setFillColor(ColorTemplate.getHoloBlue());
            set2.setHighLightColor(Color.rgb(244, 117, 117));
            set2.setDrawCircleHole(false);
            set2.setDrawHorizontalHighlightIndicator(false)

            var set3 = LineDataSet(values3, "DataSet 3");
            set3.setAxisDependency(YAxis.AxisDependency.LEFT);
            set3.setColor(ColorTemplate.getHoloBlue());
            set3.setCircleColor(Color.WHITE);
            set3.setLineWidth(2f);
            set3.setCircleRadius(3f);
            set3.setFillAlpha(65);
            set3.setFillColor(ColorTemplate.getHoloBlue());
            set3.setHighLightColor(Color.rgb(244, 117, 117));
            set3.setDrawCircleHole(false);
            set3.setDrawHorizontalHighlightIndicator(false)


            // Line order here fixes the data set indexes: 0 is incomeRate, 1 is sameKindAvg and 2
            // is hushenThreeHundred.
            lineDataMA.add(setALine(ColorType.blue,values1))
            lineDataMA.add(setALine(ColorType.yellow,values2))
            lineDataMA.add(setALine(ColorType.purple,values3))
            // create a data object with the data sets
            var data = LineData(lineDataMA);
            data.setValueTextColor(Color.WHITE);
            data.setValueTextSize(9f);
            linechart.setData(data);
        }

    }

    // Fills the three text views from one item. A value above zero gets a "+" prefix and red; zero
    // or below keeps its own sign and turns green. For example, incomeRate 3.5 shows "+3.5%" in
    // red, and -2.0 or 0.0 show "-2.0%" or "0.0%" in green. mContext must be non-null here, or the
    // !! throws.
    private fun setKlineData(lastbean: IncomeTrendListBean){
        if (lastbean.incomeRate>0){
            tv_benrate.text = "+"+lastbean.incomeRate+"%"
            tv_benrate.setTextColor(ContextCompat.getColor(mContext!!, R.color.red_ff1a17))
        }else{
            tv_benrate.text = lastbean.incomeRate.toString() + "%"
            tv_benrate.setTextColor(ContextCompat.getColor(mContext!!, R.color.green_00A200))
        }
        if (lastbean.sameKindAvg>0){
            tv_dwjing.text = "+"+lastbean.sameKindAvg+"%"
            tv_dwjing.setTextColor(ContextCompat.getColor(mContext!!, R.color.red_ff1a17))
        }else{
            tv_dwjing.text = lastbean.sameKindAvg.toString() + "%"
            tv_dwjing.setTextColor(ContextCompat.getColor(mContext!!, R.color.green_00A200))
        }
        if (lastbean.hushenThreeHundred>0){
            tv_ljjing.text = "+"+lastbean.hushenThreeHundred+"%"
            tv_ljjing.setTextColor(ContextCompat.getColor(mContext!!, R.color.red_ff1a17))
        }else{
            tv_ljjing.text = lastbean.hushenThreeHundred.toString() + "%"
            tv_ljjing.setTextColor(ContextCompat.getColor(mContext!!, R.color.green_00A200))
        }
    }

    // Styles every data set: no value labels, filled area, no circles. It then flips the curve
    // mode, so repeat calls on the same sets switch between cubic and linear.
    private fun setRundFuxing() {

        var sets =
            linechart.getData().getDataSets()

        for (iSet in sets) {

            var set = iSet as LineDataSet

            set.setDrawValues(false);
            set.setDrawFilled(true);
            set.setBgColor(Color.rgb(0xb0, 0xf8, 0xfd))
            set.setDrawCircles(false);

            // A new LineDataSet starts in linear mode, so after the first call the lines are drawn
            // as cubic curves.
            if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                set.setMode(LineDataSet.Mode.LINEAR);
            } else {
                set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            }
        }

        // Redraws so the styling takes effect.
        linechart.invalidate();

    }


    // Errors, loading state and network completion leave the chart as it is.
    override fun onErrorCode(model: BaseModel<*>?) {

    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun loadData(loadType: Int) {

    }

    override fun netWorkFinish() {
    }

    // These contract callbacks serve other screens; this fragment ignores their results.
    override fun attentionFundSuccess(bean: AttentionBean?) {
    }

    override fun isAttentionFundSuccess(bean: AttentionBean?) {
    }

    override fun getSimuFundDetailSuccess(detail: SimuFundDetailBean?) {
    }

    override fun getSimuNowFundManagerListSuccess(bean: List<NowFundManagerListBean>?) {
    }

    // Loads the trend list and draws it. The whole update sits in a try block, so an exception is
    // logged and the rest of the update is skipped.
    override fun getSimuIncomeTrendListSuccess(bean: List<IncomeTrendListBean>?) {
        try {
            // A null or empty list skips everything and switches to the no-data layout.
            if (bean != null && bean.isNotEmpty()) {
                mlist = bean
                // The text views start with the newest item, the last one in the list.
                setKlineData(mlist.get(mlist.size-1))
                // A fresh list each time, so the x labels never keep dates from an earlier load.
                xStr = ArrayList(bean.size)
                values1.clear()
                values2.clear()
                values3.clear()
                lineDataMA.clear()
                // Because each bound starts at 0, the axis range always includes zero. An
                // all-positive series leaves its min at 0.
                min = 0.0
                min1 = 0.0
                min2 = 0.0
                max = 0.0
                max1 = 0.0
                max2 = 0.0
                for (i in bean.indices) {
                    val date = bean[i].date
                    // Keeps the first 10 characters of the date for the label. A date shorter than
                    // 10 characters throws here.
                    val strdate = date.subSequence(0, 10).toString()
                    (xStr as ArrayList<String>).add(strdate)
                    // Using the index as x lets onValueSelected map e.x straight back to mlist.
                    values1.add(Entry(i.toFloat(), bean[i].incomeRate.toFloat()))
                    values2.add(Entry(i.toFloat(), bean[i].sameKindAvg.toFloat()))
                    values3.add(Entry(i.toFloat(), bean[i].hushenThreeHundred.toFloat()))

                    if (min > bean[i].hushenThreeHundred) {
                        min = bean[i].hushenThreeHundred
                    }
                    if (max < bean[i].hushenThreeHundred) {
                        max = bean[i].hushenThreeHundred
                    }

                    if (min1 > bean[i].incomeRate) {
                        min1 = bean[i].incomeRate
                    }
                    if (max1 < bean[i].incomeRate) {
                        max1 = bean[i].incomeRate
                    }

                    if (min2 > bean[i].sameKindAvg) {
                        min2 = bean[i].sameKindAvg
                    }
                    if (max2 < bean[i].sameKindAvg) {
                        max2 = bean[i].sameKindAvg
                    }
                }

                // Merges the three minimums and the three maximums. For example,
                // hushenThreeHundred -5..12, incomeRate 3..20 and sameKindAvg -1..8 give min -5
                // (min1 stayed 0) and max 20, which become -105..120 after padding.
                if (min < min1){
                    min = min
                }else{
                    min = min1
                }
                if (min < min2){
                    min = min
                }else{
                    min = min2
                }

                if (max < max1){
                    max = max1
                }else{
                    max = max
                }
                if (max < max2){
                    max = max2
                }else{
                    max = max
                }
                // Pads both ends by 100 in the data's own units, which keep the line peaks away
                // from the chart edges.
                max += 100
                min -= 100
                LogUtil.d("min===" + min + "  max===" + max)
                // setData builds the sets; createXY then reads min, max and xStr and styles the
                // sets.
                setData()
                createXY()
                // Turns highlighting back on for the whole data, so a tap draws the vertical
                // marker from setALine.
                if (linechart.getData() != null) {

                    linechart.getData().setHighlightEnabled(true)

                    // let the chart know it's data changed
                    linechart.invalidate()
                }
            } else {
                // Hides the chart and shows the no-data view.
                ll_kline.visibility = View.GONE
                ll_nodate.visibility = View.VISIBLE
            }
        }catch (e:Exception){
            // Logs the failure. The chart may be left partly updated.
            e.printStackTrace()
        }

    }

    // Clears the highlight. Once a selection has been made, it also puts the newest values back in
    // the text views.
    override fun onNothingSelected() {
        LogUtil.d("DataSet income sizeNothing==")
        linechart.highlightValues(null)
        if (isMoveLine){
            restore()
        }
    }

    // Highlights the tapped point and shows that date's three values in the text views.
    override fun onValueSelected(e: Entry, h: Highlight) {
        linechart.highlightValue(h)
        isMoveLine = true
        Log.i(
            "VAL_SELECTED",
            "Value: " + e.y + ", xIndex: " + e.x
                .toString() + ", DataSet index: " + h.dataSetIndex
        );
        var h1:Highlight = Highlight(h.x,h.dataSetIndex,h.stackIndex)
        h1.dataIndex = h.dataIndex
        // e.x is the index used when the entries were built, so it selects the same item in mlist.
        if (mlist!=null&&mlist.size>0&& h.dataSetIndex>=0){
            if (mlist[e.x.toInt()].incomeRate!=null){
                setKlineData(mlist[e.x.toInt()])
            }
        }
    }

    override fun disableHighlight() {
    }

    override fun enableHighlight(e: MotionEvent?) {
    }

    // Shows the newest item again. It requires mlist to have been loaded and be non-empty.
    fun restore(){
        setKlineData(mlist[mlist.size-1])
    }

    // Builds one thin line on the left axis, with value labels and circles off. Only a vertical
    // highlight line is drawn.
    private fun setALine(colorType: ColorType,values: ArrayList<Entry>, label: String): LineDataSet {
        val set = LineDataSet(values, label)
        set.setDrawHorizontalHighlightIndicator(false)
        set.setDrawVerticalHighlightIndicator(true)
        set.setHighlightEnabled(true)
        set.setDrawValues(false)
        // Each ColorType picks its own color resource, so each line has its own color.
        if (colorType == ColorType.blue){
            set.setColor(ContextCompat.getColor(mActivity,R.color.color_378EE1))
        }else if (colorType == ColorType.yellow){
            set.setColor(ContextCompat.getColor(mActivity,R.color.color_03B7F4))
        }else if (colorType == ColorType.purple){
            set.setColor(ContextCompat.getColor(mActivity,R.color.color_F8CD41))
        }
        set.setLineWidth(0.6f)
        set.setDrawCircles(false)
        set.setAxisDependency(YAxis.AxisDependency.LEFT)
        return set
    }
}
