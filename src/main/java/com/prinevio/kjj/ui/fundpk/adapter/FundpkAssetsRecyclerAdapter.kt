/*
 * Binds each asset-allocation row: it fills the stock, money-market and combined bond-plus-trust
 * percentage texts, and draws those three shares as a donut chart with the net assets in its
 * centre. convert is the entry point. It stores the row's chart in picChart and styles it through
 * fundHas, and then setData and setRundFuxing work on that field, so they must run after convert
 * has assigned it. Percent strings are parsed by dropping their last character, and a blank value
 * or one containing "-" counts as zero.
 */
package com.prinevio.kjj.ui.fundpk.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet
import com.github.mikephil.charting.utils.MPPointF
import com.prinevio.kjj.R
import com.prinevio.kjj.ui.fundpk.bean.AssetAllocationVo

class FundpkAssetsRecyclerAdapter() :
    BaseQuickAdapter<AssetAllocationVo, BaseViewHolder>(R.layout.item_fundpk_assets) {
    /**
     * Holds the chart of the row bound most recently. Each convert call overwrites it, and setData
     * and setRundFuxing dereference it with !!, so they rely on convert having set it first.
     */
    var picChart: PieChart? = null
    private var type = 1
    /**
     * Applies fixed styling to the given chart. The legend is configured but then disabled, values
     * are shown as percentages of the total, and a white hole of radius 75 inside an 80
     * translucent ring turns the pie into a donut whose centre holds the text from
     * generateCenterSpannableText. This runs on every bind because the chart view can be reused by
     * another row.
     */
    private fun fundHas(mChart: PieChart) {
        val l = mChart.getLegend()
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP)
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT)
        l.setOrientation(Legend.LegendOrientation.VERTICAL)
        l.setDrawInside(false)
        l.setXEntrySpace(7f)
        l.setYEntrySpace(0f)
        l.setYOffset(0f)
        l.isEnabled = false
        // Replays the 100 ms vertical animation each time a row is bound.
        mChart.animateY(100 , Easing.EasingOption.EaseInOutQuad)
        mChart.setUsePercentValues(true)
        mChart.getDescription().setEnabled(false)
        mChart.setExtraOffsets(5f, 10f, 5f, 5f)
        mChart.setDragDecelerationFrictionCoef(0.95f)
        mChart.setCenterTextTypeface(Typeface.DEFAULT)

        //空心更像扇形图
        mChart.setDrawHoleEnabled(true)
        mChart.setHoleColor(Color.WHITE)
        mChart.setTransparentCircleColor(Color.WHITE)
        mChart.setTransparentCircleAlpha(110)
        mChart.setHoleRadius(75f)
        mChart.setTransparentCircleRadius(80f)


        mChart.setDrawCenterText(true)
        mChart.setRotationAngle(0f)
        mChart.setRotationEnabled(true)
        mChart.setHighlightPerTapEnabled(true)

        // entry label styling
        mChart.setEntryLabelColor(Color.WHITE)
        mChart.setEntryLabelTypeface(Typeface.DEFAULT)
        mChart.setEntryLabelTextSize(12f)
    }

    /**
     * Builds the two-line centre text: the given value at 0.8 size, then a newline and the
     * net-asset label in gray at 0.6 size. For "12.5" the first span covers indices 0 to 4, and
     * the later spans run from 4 to the end, so they include the newline.
     */
    private fun generateCenterSpannableText(str: String): SpannableString? {
        val allStr = "$str\n净资产(亿)"
        val s = SpannableString(allStr)
        s.setSpan(RelativeSizeSpan(0.8f), 0, str.length, 0)
        s.setSpan(StyleSpan(Typeface.NORMAL), str.length, s.length, 0)
        s.setSpan(ForegroundColorSpan(Color.GRAY), str.length, s.length, 0)
        s.setSpan(RelativeSizeSpan(.6f), str.length, s.length, 0)
        return s
    }

    /**
     * Wraps the entries in one data set and colours the slices from a three-colour list in entry
     * order, so the stock, money and total entries each get their own colour. It then attaches the
     * data to picChart, clears any highlight and hides the slice values through setRundFuxing.
     */
    private fun setData(entries: ArrayList<PieEntry>) {
        val dataSet = PieDataSet(entries, "Election Results")

        // 设置是否绘制图标
        dataSet.setDrawIcons(false)

        dataSet.setSliceSpace(0f)//边缘间隔
        dataSet.setIconsOffset(MPPointF(0f, 10f))
        dataSet.setSelectionShift(1f)

        // array list for storing colors
        val colors: ArrayList<Int> = ArrayList()

        colors.add(Color.parseColor("#FD7674"))
        colors.add(Color.parseColor("#83CFFF"))
        colors.add(Color.parseColor("#A0A2BE"))

        dataSet.setColors(colors)
        val data = PieData(dataSet)

        // The formatter and the value text styling below only show if value drawing is turned back
        // on, because setRundFuxing switches it off.
        data.setValueFormatter(PercentFormatter())


        data.setValueTextSize(6f)//占比字颜色大小
        data.setValueTextColor(Color.WHITE)
        data.setValueTypeface(Typeface.DEFAULT)
        picChart!!.setData(data)

        // undo all highlights
        picChart!!.highlightValues(null)

        // Must come after picChart.setData, because it reads picChart.data.
        setRundFuxing()
        picChart!!.invalidate()
    }

    /*
    隐藏百分比
     */
    private fun setRundFuxing() {
        // The cast holds for the data built by setData, whose only set is a PieDataSet.
        for (set in picChart!!.data.dataSets) (set as IPieDataSet).setDrawValues(false)
        for (set in picChart!!.data.dataSets) (set as IPieDataSet).setDrawIcons(false)
        picChart!!.invalidate()
    }


    /**
     * Any parse failure is printed and stops binding at that point. Texts already set stay as they
     * are; the total text starts at "0.0%" and the chart is cleared.
     */
    override fun convert(helper: BaseViewHolder, item: AssetAllocationVo) {
        try {
            val pieList =ArrayList<PieEntry>()

            val line=helper.getView<View>(R.id.line)
            val tv_stock_rate=helper.getView<TextView>(R.id.tv_stock_rate)//股票/备注
            val tv_money_rate=helper.getView<TextView>(R.id.tv_money_rate)//货币市场/备注
            val tv_total_rate=helper.getView<TextView>(R.id.tv_total_rate)//其他
            // Set before any parsing, so a recycled view does not keep a previous row's total if
            // binding stops early.
            tv_total_rate.text="0.0%"

            picChart=helper.getView<PieChart>(R.id.pie_button_data)

            fundHas(picChart!!)

            // The divider shows only under the last row of a list with more than one row.
            if (helper.layoutPosition!=0 && helper.layoutPosition==data.size-1){
                line.visibility=View.VISIBLE
            }else{
                line.visibility=View.GONE
            }

            // A blank value or one containing "-", which includes any negative number, is shown as
            // 0.0%.
            if (item.stockRate.length==0||item.stockRate.contains("-")){
                tv_stock_rate.text="0.0%"
            }else{
                tv_stock_rate.text=item.stockRate
            }

            if (item.moneyRate.length==0||item.moneyRate.contains("-")){
                tv_money_rate.text="0.0%"
            }else{
                tv_money_rate.text=item.moneyRate
            }

            var bondRate=""
            var trustRate=""


            if (item.bondRate.length==0 || item.bondRate.contains("-")){
                bondRate="0.0%"
            }else{
                bondRate=item.bondRate
            }

            if (item.trustRate.length==0 || item.trustRate.contains("-")){
                trustRate="0.0%"
            }else{
                trustRate=item.trustRate
            }

            // Each rate drops its last character and parses the rest as a Float. For example,
            // bondRate "3.5%" and an empty trustRate (already turned into "0.0%") give 3.5 + 0.0 =
            // 3.5, which is shown as "3.5%". If the remainder is not a number, parsing throws and
            // the catch ends the bind.
            val totalRate=bondRate.subSequence(0,bondRate.length-1).toString().toFloat()+trustRate.subSequence(0,trustRate.length-1).toString().toFloat()

            tv_total_rate.text= "${totalRate}%"
            if (!TextUtils.isEmpty(item.stockRate)&&!item.stockRate.contains("-")){
                // Slice order is stock, money, then total, which matches the colour order in
                // setData. A skipped rate adds a 0 entry so the order stays fixed.
                pieList.add(PieEntry(item.stockRate.subSequence(0,item.stockRate.length-1).toString().toFloat()))

            }else{
                pieList.add(PieEntry(0f))
            }
            if (!TextUtils.isEmpty(item.moneyRate)&&!item.moneyRate.contains("-")){
                pieList.add(PieEntry(item.moneyRate.subSequence(0,item.moneyRate.length-1).toString().toFloat()))
            }else{
                pieList.add(PieEntry(0f))
            }

            // A Float's string form is never empty, so the total slice is always added.
            if (!TextUtils.isEmpty(totalRate.toString())){
                pieList.add(PieEntry(totalRate))
            }

            // netAssets goes through toString into the first line of the centre text.
            picChart!!.centerText = generateCenterSpannableText(item.netAssets.toString())
            setData(pieList)
        }catch (e: Exception){
            e.printStackTrace()
            picChart?.clear()
        }

    }

    /**
     * Replaces the stored type. Changing it does not rebind any row.
     */
    fun setFundType(types:Int){
        type = types
    }


}
