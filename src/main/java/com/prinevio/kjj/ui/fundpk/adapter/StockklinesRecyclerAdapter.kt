/*
 * Binds each company row of a list into a card that shows the logo or name badge, tag lists, price
 * and change figures, a follow toggle and a two-line trend chart. For each row, convert fills the
 * text views, then turns the index and stock kline prices into chart entries and padded axis
 * ranges. It hands those ranges to createXY to set up the axes and the entries to setData, which
 * builds the line sets through setALine and then styles their fills in setRundFuxing. The follow
 * state is read from the login state and MainActivity.mEsIds, both of which the click handler
 * updates before it redraws the icon.
 */
package com.prinevio.kjj.ui.fundpk.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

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
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.home.adapter.MarkerAdapter
import com.prinevio.kjj.ui.home.adapter.TextMarkerAdapter
import com.prinevio.kjj.ui.home.bean.CompanyInfoListBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.ImgUtil
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.views.kline.PercentageYAxisValue1Formatter
import com.prinevio.kjj.views.kline.PercentageYAxisValueFormatter2

/**
 * 走势图
 */

class StockklinesRecyclerAdapter(var mContext: Context) :
    BaseQuickAdapter<CompanyInfoListBean, BaseViewHolder>(R.layout.item_stockklines_company) {
    /**
     * Written only by setFundType; nothing in this adapter reads it.
     */
    private var type = 1
    /**
     * Any exception thrown while binding, such as a null start or end date, is caught and printed,
     * and the row is left partly bound.
     */
    override fun convert(helper: BaseViewHolder, item: CompanyInfoListBean) {
        try {
            // Keeps this holder out of the recycle pool, so each bound row keeps its own chart,
            // adapters and click listeners instead of inheriting another item's.
            helper.setIsRecyclable(false)
            var iv_logo = helper.getView<ImageView>(R.id.iv_logo)
            var iv_logo_name = helper.getView<TextView>(R.id.iv_logo_name)
            var tv_stockname = helper.getView<TextView>(R.id.tv_stockname)
            var ll_detail = helper.getView<LinearLayout>(R.id.ll_detail)
            var tv_timeNow = helper.getView<TextView>(R.id.tv_timeNow)
            var tv_newPrice = helper.getView<TextView>(R.id.tv_newPrice)
            var tv_chgAmount = helper.getView<TextView>(R.id.tv_chgAmount)
            var rv_types = helper.getView<RecyclerView>(R.id.rv_types)
            var rv_abnormal = helper.getView<RecyclerView>(R.id.rv_abnormal)
            var ic_list_troup = helper.getView<ImageView>(R.id.ic_list_troup)
            val tv_attetion = helper.getView<ImageView>(R.id.tv_attetion)
            val tv_startSelectTime = helper.getView<TextView>(R.id.tv_startSelectTime)
            val tv_nowRate = helper.getView<TextView>(R.id.tv_nowRate)


            val tv_startTime = helper.getView<TextView>(R.id.tv_startTime)
            val tv_endTime = helper.getView<TextView>(R.id.tv_endTime)
            val tv_stocktitle1 = helper.getView<TextView>(R.id.tv_stocktitle1)
            val tv_stocktitle2 = helper.getView<TextView>(R.id.tv_stocktitle2)
            val chart1 = helper.getView<LineChart>(R.id.chart1)
            val pos = helper.layoutPosition
            val count = data.size
            // A fresh MarkerAdapter is made on every bind, and an empty or null list clears the
            // adapter so no stale tags remain.
            if (item.typesArr != null && item.typesArr.size > 0) {
                val markerAdapter = MarkerAdapter(mContext!!)
                rv_types!!.adapter = markerAdapter
                markerAdapter.setList(item.typesArr)
            } else {
                rv_types!!.adapter = null
            }
            if (!TextUtils.isEmpty(item.logo)) {
                iv_logo!!.visibility = View.VISIBLE
                iv_logo_name!!.visibility = View.GONE
                // The badge text is the stock name cut to at most four characters; for example, a
                // six-character name passes only its first four, and a missing name passes an
                // empty string.
                var reverseFirstName = ""
                if (!TextUtils.isEmpty(item.stockName)) {
                    reverseFirstName = item.stockName!!
                    if (reverseFirstName.length > 4) {
                        reverseFirstName = reverseFirstName.substring(0, 4)
                    }
                }
                ImgUtil.loadImageAndTextview(
                    mContext!!,
                    item.logo,
                    iv_logo,
                    iv_logo_name,
                    reverseFirstName,
                    13,
                    1
                )
            } else {
                iv_logo!!.visibility = View.GONE
                iv_logo_name!!.visibility = View.VISIBLE
                // Without a logo, only the name badge is shown, styled from the full stock name.
                TextViewUtil.setTextBackColor1(
                    iv_logo_name,
                    item.stockName,
                    13
                )
            }
            // An empty stock code leaves the name view as it was, so the row shows neither the
            // name nor the code.
            if (TextUtils.isEmpty(item.stockCode)) {
            } else {
                val stockCode = item.stockCode
                tv_stockname.text =
                    item.stockName + " (" + stockCode + ")"
            }


            if (item.abnormalArr != null && item.abnormalArr.size > 0) {
                val markerAdapter = TextMarkerAdapter(mContext!!)
                rv_abnormal!!.adapter = markerAdapter
                markerAdapter.setList(item.abnormalArr)
            } else {
                rv_abnormal!!.adapter = null
            }
            // Both price and change turn red with an up icon only when chg is strictly positive;
            // zero and negative values both take green with the down icon.
            if (item.chg > 0) {
                tv_chgAmount.setTextColor(
                    ContextCompat.getColor(
                        mContext!!,
                        R.color.red_FA2820
                    )
                )
                tv_newPrice.setTextColor(
                    ContextCompat.getColor(
                        mContext!!,
                        R.color.red_FA2820
                    )
                )
                ic_list_troup.setImageResource(R.mipmap.ic_fund_red_up)
            } else {
                ic_list_troup.setImageResource(R.mipmap.ic_fund_green_down)
                tv_chgAmount.setTextColor(
                    ContextCompat.getColor(
                        mContext!!,
                        R.color.green_00A200
                    )
                )
                tv_newPrice.setTextColor(
                    ContextCompat.getColor(
                        mContext!!,
                        R.color.green_00A200
                    )
                )
            }

            // The colour comes from the text, not a number: any string containing "-" is green,
            // everything else, including an empty string, is red.
            if (item.includeChg.contains("-")) {
                tv_nowRate.setTextColor(
                    ContextCompat.getColor(
                        mContext!!,
                        R.color.green_00A200
                    )
                )
            } else {
                tv_nowRate.setTextColor(
                    ContextCompat.getColor(
                        mContext!!,
                        R.color.red_FA2820
                    )
                )
            }

            tv_nowRate.text = (item.includeChg)

            val priceDou = item.newPrice
            // Rounds to two decimals using the default locale; for example, 12.3 shows as "12.30".
            val price =
                String.format("%.2f", priceDou)
            tv_newPrice.text = price
            // Only positive amounts get an explicit "+"; both branches below produce the same
            // text. For example, 1.5 and 2.3 give "+1.5 (2.3%)", and -1.5 gives "-1.5 (" followed
            // by chg and "%)".
            val priceStr = if (item.chgAmount > 0) ("+" + item.chgAmount) else item.chgAmount.toString()
            tv_chgAmount.text =
                if (item.chgAmount > 0) (priceStr + " (" + item.chg + "%)") else priceStr + " (" + item.chg + "%)"
            if (TextUtils.isEmpty(item.lastTradeDate)) {
            } else {
                val lastTradeDate = item.lastTradeDate
                // Takes characters 5 to 9, so a yyyy-MM-dd string becomes MM/dd. A string shorter
                // than ten characters throws and aborts the rest of the bind.
                var substring = lastTradeDate?.substring(5, 10)

                tv_timeNow!!.setText((substring?.replace("-", "/")))
            }
            if (TextUtils.isEmpty(item.includeDate)) {
            } else {
                val includeDate = item.includeDate
                var substring = includeDate?.substring(5, 10)
                tv_startSelectTime!!.setText((substring?.replace("-", "/")))
            }
            val esId: String=  item.esId.toString()
            // Sets the initial selected state before any click, from the login state and the
            // cached followed ids.
            attentionType(tv_attetion, esId)
            // The fast-double-click guard drops repeated taps. The follow action runs only inside
            // the login callback, so a logged-out user goes through needLoginJump first.
            tv_attetion.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {
                    needLoginJump(mContext, object : NeedLoginListener {
                        override fun callBack() {
                            // Sends the follow request, updates the local id set, and then
                            // re-reads that set to refresh the icon. The refresh must come after
                            // saveOrRemove or the icon would show the old state.
                            BehaviorRequest.attentionCompany(tv_attetion,item.esId.toString())
                            // esId is forced non-null and converted with toInt; a null or
                            // non-numeric id throws inside the callback, outside the surrounding
                            // try.
                            UserConstans.saveOrRemove(item.esId!!.toInt())
                            attentionType( tv_attetion, item.esId.toString())
                        }
                    })

                }
            }

            ll_detail.setOnClickListener {
                if (DeviceUtils.isFastDoubleClick()) {
                    return@setOnClickListener
                }
                // Opens the company detail for this stock code, guarded against double taps in the
                // same way as the follow icon.
                BehaviorRequest.requestCompanyDetail2(mContext!!, item.stockCode)
            }


            // value1 and value2 hold chart points for the index and the stock, and value4 and
            // value5 hold the same prices for sorting. jbList collects the non-empty point lists
            // in index-then-stock order.
            val value1: ArrayList<Entry> = ArrayList()
            val value2: ArrayList<Entry> = ArrayList()
            val value3: ArrayList<String> = ArrayList()
            val value4= ArrayList<Double>()
            val value5= ArrayList<Double>()
            val jbList: MutableList<List<Entry>> = ArrayList()
            // 指数走势
            var exponentMax = 0.00
            var exponentMin = 0.00
            var stockMax = 0.00
            var stockMin = 0.00
            val stockKlinesjj = item.exponentKlineBeans.klines
            if (stockKlinesjj != null&&stockKlinesjj.size > 0) {
                for (i in stockKlinesjj.indices) {
                    // A non-positive price is plotted as 0 and also counted as 0 for the range, so
                    // one such point pulls the lower bound of the range to zero.
                    if (TextUtils.isEmpty(stockKlinesjj[i].price.toString()) || stockKlinesjj[i].price <= 0) {
                        value1.add(Entry(i.toFloat(), 0f))
                        value4.add(0.0)
                    } else {
                        value1.add(Entry(i.toFloat(), stockKlinesjj[i].price.toFloat()))
                        value4.add(stockKlinesjj[i].price)
                    }
                }
                // After sorting, the first and last elements are the minimum and maximum; there is
                // exactly one value per kline, so size - 1 is the last index.
                value4.sort()
                val jbMin = value4[0]
                val jbMax = value4[stockKlinesjj.size - 1]
                // Pads the range by a fifth on each side. For example, prices from 10 to 20 give a
                // padding of 2, so the axis spans 8 to 22. The lower bound becomes 0 when the
                // minimum does not exceed the padding: 1 to 11 gives a padding of 2 and a minimum
                // of 0.
                var jb =  (jbMax - jbMin) / 5
                exponentMax = jbMax + jb
                exponentMin = if (jbMin>jb){
                    jbMin - jb
                }else{
                    0.0
                }

                // When the index has no klines, nothing is added here, so the stock list becomes
                // the first element and setData draws it as the blue, right-axis line.
                jbList.add(value1)
            }

            // 个股走势
            val stockKlines = item.stockKlineBeans.klines
            if (stockKlines != null&&stockKlines.size > 0) {
                value3.clear()
                for (i in stockKlines.indices) {
                    // Collects each kline's date string in value3.
                    value3.add(stockKlines.get(i).dateStr)
                      if (TextUtils.isEmpty(stockKlines?.get(i)?.price.toString()) || stockKlines?.get(
                            i
                        )?.price!! <=0
                    ) {
                        value2.add(Entry(i.toFloat(), 0f))
                        value5.add(0.0)
                    } else {
                        value2.add(Entry(i.toFloat(), stockKlines?.get(i)?.price!!.toFloat()))
                        value5.add(stockKlines?.get(i)?.price!!)
                    }
                }
                // Same padding rule as the index range: a fifth of the spread above and below, and
                // the lower bound falls to 0 when the minimum is at or below the padding.
                value5.sort()
                val jbMin = value5[0]
                val jbMax = value5[stockKlines.size - 1]
                val zx = (jbMax - jbMin) / 5
                stockMax = jbMax + zx
                stockMin = if (jbMin>zx){
                    jbMin -zx
                }else{
                    0.0
                }
                jbList.add(value2)
            }

            val startDate = item.stockKlineBeans.startDate
            val endDate = item.stockKlineBeans.endDate
            // Both dates are forced non-null and cut to MM/dd in the same way as the other dates;
            // a null or short value ends the bind through the catch block.
            var substringJb = startDate!!.substring(5, 10)
            tv_startTime!!.setText((substringJb.replace("-", "/")))
            var substringZx = endDate!!.substring(5, 10)
            tv_endTime!!.setText((substringZx.replace("-", "/")))
            tv_stocktitle1.setText(item.exponentKlineBeans.exponentName)
            tv_stocktitle2.setText(item.stockKlineBeans.stockName)
            // The stock range is passed as the left-axis bounds and the index range as the
            // right-axis bounds, matching the axis each colour is tied to in setALine.
            createXY(
                chart1,
                stockMax,
                stockMin,
                exponentMax,
                exponentMin
            )

            // Runs after createXY so the fill formatters read the axis minimums that createXY has
            // just set.
            setData(
                chart1,
                jbList
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun setFundType(types: Int) {
        type = types
    }

    /**
     * The icon is selected only when the user is logged in and the id is in the followed set;
     * otherwise it is cleared. A non-numeric esId throws from toInt.
     */
    private fun attentionType(tv_attetion: ImageView, esId: String) {
        if (UserConstans.isLogin()
                &&  MainActivity.mEsIds.contains(esId.toInt())
            ) {
            tv_attetion.isSelected = true
        } else {
            tv_attetion.isSelected = false
        }
    }


    @SuppressLint("NewApi")
    private fun createXY(
        linechart: LineChart,
        jjmax: Double,
        jjmin: Double,
        shmax: Double,
        shmin: Double
    ) {
        // Touch and drag are on, but scaling, pinch and double-tap zoom are off, so the chart can
        // only be dragged at its fixed zoom.
        linechart.getDescription().setEnabled(false)
        linechart.setTouchEnabled(true)
        linechart.isDragEnabled = true
        linechart.setScaleEnabled(false)
        linechart.setPinchZoom(false)
        linechart.setDrawGridBackground(false)
        linechart.setDrawBorders(false)

        linechart.setBackgroundColor(Color.WHITE)

        // set animation
        linechart.animateX(50)
        linechart.setDragDecelerationFrictionCoef(0.9f)
        linechart.isDoubleTapToZoomEnabled = false
        // get legend
        val l = linechart.legend
        l.form = Legend.LegendForm.LINE
        l.textSize = 11f
        l.textColor = Color.WHITE
        l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        l.orientation = Legend.LegendOrientation.HORIZONTAL
        l.setDrawInside(false)
        // The legend is styled but then disabled, so it is never drawn.
        l.isEnabled = false


        val x = linechart.xAxis
        x.textSize = 1f
        x.textColor = Color.GRAY
        x.setDrawGridLines(false)
        x.setDrawAxisLine(false)
        x.position = XAxis.XAxisPosition.BOTTOM
        x.setGranularityEnabled(false)
        // The x axis is hidden entirely; the start and end dates are shown in separate text views
        // instead.
        x.isEnabled = false
        x.setLabelCount(2,true)
        var y = linechart.axisLeft
        y.textColor = Color.GRAY
        y.axisLineColor = Color.GRAY
        // The fixed bounds override auto-scaling. With forced label count 5, the left axis shows
        // five evenly spaced labels from jjmin to jjmax, formatted by
        // PercentageYAxisValue1Formatter.
        y.axisMaximum = jjmax.toFloat()
        y.axisMinimum = jjmin.toFloat()
        y.setDrawGridLines(false)
        y.setLabelCount(5, true)
        y.setDrawAxisLine(false)
        y.setDrawZeroLine(false)
        y.setGranularityEnabled(true)

        y.valueFormatter =
            PercentageYAxisValue1Formatter()

        // The same variable is reused for the right axis, which takes the index range and its own
        // formatter.
        y = linechart.axisRight
        y.textColor = Color.GRAY
        y.axisLineColor = Color.GRAY
        y.axisMaximum = shmax.toFloat()
        y.axisMinimum = shmin.toFloat()
        y.setDrawGridLines(false)
        y.setLabelCount(5, true)
        y.setDrawAxisLine(false)
        y.setDrawZeroLine(false)
        y.setGranularityEnabled(true)

        y.valueFormatter =
            PercentageYAxisValueFormatter2()

    }

    /**
     * Uses at most the first two lists: position 0 becomes a blue line and position 1 a red line,
     * and any further lists are ignored. An empty input yields chart data with no sets.
     */
    private fun setData(linechart: LineChart, values: MutableList<List<Entry>>) {
        val sets: MutableList<ILineDataSet> = ArrayList()
        val size = values.size
        var jbSet: LineDataSet? = null
        var zxSet: LineDataSet? = null
        if (size > 0) {
            var index = 0
            while (true) {
                when (index) {
                    0 -> {
                        // The cast requires each list to be an ArrayList, which holds for the
                        // lists built in convert.
                        jbSet =
                            setALine(
                                ColorType.blue,
                                values[0] as ArrayList<Entry>
                            )
                        sets.add(jbSet)!!
                    }

                    1 -> {
                        zxSet =
                            setALine(
                                ColorType.red,
                                values[1] as ArrayList<Entry>
                            )
                        sets.add(zxSet)!!
                    }
                }
                if (++index >= size) {
                    break
                }
            }
        }

        // Value labels are also turned off per set, so this colour and size have no visible
        // effect.
        val data: LineData = LineData(sets)
        data.setValueTextColor(Color.WHITE)
        data.setValueTextSize(1f)

        // set data
        linechart.data = data
        setRundFuxing(linechart)
    }

    /**
     * Turns every set into a filled, circle-free, straight-segment line, and then calls invalidate
     * so the new data is drawn.
     */
    private fun setRundFuxing(linechart: LineChart) {
        val dataSets = linechart.data.dataSets
        for (iSet in dataSets) {
            val set = iSet as LineDataSet
            set.setDrawValues(false)
            set.setDrawFilled(true)
            // The first set is the one tied to the right axis, so its fill runs down to the right
            // axis minimum. Every other set fills down to the left axis minimum. The formatters
            // read the axis when the chart draws, not when this code runs.
            if (iSet == dataSets.get(0)) {
                set.setFillFormatter(object : IFillFormatter {
                    override fun getFillLinePosition(
                        dataSet: ILineDataSet?,
                        dataProvider: LineDataProvider?
                    ): Float {
                        return linechart.axisRight.axisMinimum
                    }
                })
                // Each fill uses a gradient drawable loaded from resources, matching the set's
                // line colour.
                set.setFillDrawable(mContext.getResources().getDrawable(R.drawable.line_shape_gradient_bg_blue))
            } else {
                set.setFillFormatter(object : IFillFormatter {
                    override fun getFillLinePosition(
                        dataSet: ILineDataSet?,
                        dataProvider: LineDataProvider?
                    ): Float {
                        return linechart.axisLeft.axisMinimum
                    }
                })
                set.setFillDrawable(mContext.getResources().getDrawable(R.drawable.line_shape_gradient_bg_red))
            }

            set.setDrawCircles(false)
            set.setMode(LineDataSet.Mode.LINEAR)
        }
        linechart.invalidate()
    }

    /**
     * Only blue and red are passed in by setData; setALine gives the other constants no colour and
     * no axis of their own.
     */
    enum class ColorType {
        blue, red, yellow, green, purple
    }

    private fun setALine(type: ColorType, values: ArrayList<Entry>): LineDataSet {
        // The label is "ma" followed by the enum name, for example "mablue"; it is never seen
        // because the legend is disabled.
        return setALine(type, values, "ma$type")
    }

    private fun setALine(
        type: ColorType,
        values: ArrayList<Entry>,
        label: String
    ): LineDataSet {
        // Highlights and value labels are turned off, so touching the chart shows no markers even
        // though touch is enabled.
        val set = LineDataSet(values, label)
        set.setDrawHorizontalHighlightIndicator(false)
        set.setDrawVerticalHighlightIndicator(false)
        set.isHighlightEnabled = false
        set.setDrawValues(false)
        // Red lines are measured against the left axis and blue lines against the right axis. This
        // pairing is what makes the fill rule in setRundFuxing line up with each line's own scale.
        if (type == ColorType.red) {
            set.color =
                ContextCompat.getColor(
                    mContext!!,
                    R.color.red_fc6062
                )
            set.axisDependency = YAxis.AxisDependency.LEFT
        } else if (type == ColorType.blue) {
            set.color =
                ContextCompat.getColor(
                    mContext!!,
                    R.color.color_378EE1
                )
            set.axisDependency = YAxis.AxisDependency.RIGHT
        }
        // Every line, whatever its colour, is drawn half a unit wide without point circles.
        set.lineWidth = 0.5f
        set.setDrawCircles(false)
        return set
    }

}
