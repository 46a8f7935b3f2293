package com.prinevio.kjj.ui.main.fragment

import android.graphics.Color
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ajguan.library.EasyRefreshLayout
import com.base.commonlibrary.utils.AppUtils
import com.base.commonlibrary.utils.MMKVUtils
import com.base.commonlibrary.utils.ToastUtils
import com.base.commonlibrary.widget.CustomPopWindow
import com.bumptech.glide.Glide
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmenthome
import com.prinevio.kjj.bean.AdHomeBean
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.SentencePositionOnClickListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.listener.StrPositionOnClickListener
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.FriendsCircleBean
import com.prinevio.kjj.ui.home.bean.HomeMultiEntity
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.contract.HomeUserContract
import com.prinevio.kjj.ui.main.presenter.HomeUserPresenter
import com.prinevio.kjj.ui.persondaily.bean.DailyNumBean
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.monitor.MonitoringStorageManager
import com.prinevio.kjj.views.CircleImageView
import java.util.ArrayList
import java.util.HashMap

class HomeFragment : BaseKotlinListFragmenthome<HomeUserPresenter>(), HomeUserContract.View,
    View.OnClickListener, ShareCompleteListener, StrPositionOnClickListener,
    SentencePositionOnClickListener {

    var infoType = 0

    lateinit var leftAxis: YAxis
    private var shareTitles: String = ""

    var companylist = ArrayList<String>()
    var fundlist = ArrayList<String>()

    var first_Ad: Boolean = false
    private var adPopWindow: CustomPopWindow? = null

    //是否在内部展示观点信息
    private var isShowSentence: Int = 0

    private var max1 = 0.0
    private var max2 = 0.0
    var min1 = 0.0
    var min2 = 0.0

    private var showTime: String = ""
    private var isFirsttime: Boolean = true

    enum class ColorType {
        red,
        blue,
        yellow,
        green,
        purple
    }

    private val lineDataMA = ArrayList<ILineDataSet>()

    /**
     * Rebuilds the two-line chart. The left axis is bounded by min1..max1 and the right axis by
     * min2..max2, so these fields must be set before calling.
     */
    private fun setData(linechart: LineChart, values: ArrayList<List<Entry>>) {
        val llXAxis = LimitLine(2f, "优秀")
        llXAxis.lineWidth = 0.5f
        llXAxis.enableDashedLine(10f, 10f, 0f)
        llXAxis.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
        llXAxis.textSize = 1f
        llXAxis.lineColor = Color.parseColor("#666666")

        // Old limit lines are removed first, so repeated calls never stack copies of the dashed
        // marker at x = 2.
        linechart.xAxis.removeAllLimitLines()
        linechart.xAxis.addLimitLine(llXAxis)
        lineDataMA.clear()
        //对齐线
        leftAxis.axisMaximum = max1.toFloat()
        leftAxis.axisMinimum = min1.toFloat()
        rightAxis.axisMaximum = max2.toFloat()
        rightAxis.axisMinimum = min2.toFloat()
        // The data sets are built only on the first load. Later calls push new values into the
        // existing LineData instead of replacing it.
        if (linechart.data == null || linechart.data.dataSetCount <= 0) {
            values.forEachIndexed { index, _ ->
                // create a dataset and give it a type
                val set1 = LineDataSet(
                    values[index],
                    "DataSet " + 1
                )
                set1.axisDependency = YAxis.AxisDependency.LEFT
                set1.color = Color.parseColor("#f2378ee1")
                set1.setCircleColor(Color.WHITE)
                set1.lineWidth = 0.5f
                set1.circleRadius = 3f
                set1.fillAlpha = 5
                set1.fillColor = Color.parseColor("#f2378ee1")
                set1.highLightColor = Color.rgb(244, 117, 117)
                set1.setDrawCircleHole(false)
                set1.setDrawHorizontalHighlightIndicator(false)

                // Only the first two series are charted: index 0 in blue and index 1 in red. Any
                // further entries in values are ignored.
                when (index) {
                    0 -> lineDataMA.add(
                        setALine(ColorType.blue, values[index] as ArrayList<Entry>)
                    )
                    1 -> lineDataMA.add(
                        setALine(ColorType.red, values[index] as ArrayList<Entry>)
                    )
                }
            }
            // set data
            val data = LineData(lineDataMA)

            data.setValueTextColor(Color.WHITE)
            data.setValueTextSize(1f)

            linechart.data = data
        } else {
            values.forEachIndexed { index, _ ->
                (linechart.data.getDataSetByIndex(0) as LineDataSet).values = values[index]
            }
            // Both notifications are needed: the first recomputes the data bounds, the second lets
            // the chart re-measure before the redraw.
            linechart.data.notifyDataChanged()
            linechart.notifyDataSetChanged()
        }
        setRundFuxing(linechart)
    }

    /**
     * Applies the shared styling to every set. The first set fills down to min2, and every other
     * set fills down to min1.
     */
    private fun setRundFuxing(linechart: LineChart) {
        for (set in linechart.data.dataSets) {
            val set = set as LineDataSet
            set.setDrawValues(false)
            set.setDrawFilled(true)
            // This identity check against element 0 is what decides which set gets the blue fill
            // and which gets the red one.
            if (set == linechart.data.dataSets[0]) {
                set.fillFormatter = IFillFormatter { _, _ -> min2.toFloat() }
                set.fillDrawable =
                    resources.getDrawable(R.drawable.line_shape_gradient_bg_blue)
            } else {
                set.fillFormatter = IFillFormatter { _, _ -> min1.toFloat() }
                set.fillDrawable =
                    resources.getDrawable(R.drawable.line_shape_gradient_bg_red)
            }
            set.setDrawCircles(false)
            set.mode = LineDataSet.Mode.LINEAR
        }
        linechart.invalidate()
    }

    /**
     * Sentence types 2 to 6 build a share title locally and go through lockRequest. Every other
     * type is shared by id through the presenter.
     */
    private fun shareContent(bean: CompanyDetailSentenceBean) {
        var codeTemp = ""
        if (bean.sentenceType != 2 && bean.sentenceType != 3 && bean.sentenceType != 4 && bean.sentenceType != 5 && bean.sentenceType != 6) {
            val map = HashMap<String, String>()
            map["id"] = "${bean.id}"
            mPresenter?.sentenceShare(map)
            return
        }
        if (bean.infoId.contains("baseListedGpdm")) {
            // The code is the last six characters of infoId. For a 20-character infoId that is
            // substring(14, 20). With six or fewer characters the code stays empty, giving "name()
            // ".
            if (bean.infoId.length > 6) {
                codeTemp = bean.infoId.substring(bean.infoId.length - 6, bean.infoId.length)
            }
            // Type 5 leaves out the sentence text, so its title ends with the closing bracket and
            // a space.
            if (bean.sentenceType == 5) {
                shareTitles = "${bean.infoName}(${codeTemp}) "
            } else {
                shareTitles = "${bean.infoName}(${codeTemp}) ${bean.sentence}"
            }

        } else {
            shareTitles = "${bean.infoName} ${bean.sentence}"
        }
        lockRequest(bean)
    }

    /**
     * 显示广告弹窗
     */
    private fun showAdPopWindow(detail: AdHomeBean) {
        // Skips the call while a popup is already on screen, so repeated ad callbacks cannot stack
        // windows.
        if (adPopWindow != null) {
            if (adPopWindow!!.isShowing) {
                return
            }
        }

        val contentView: View =
            LayoutInflater.from(mActivity).inflate(R.layout.popup_main_ad, null)
        initAdPopWindow(detail, contentView)
        adPopWindow = CustomPopWindow.PopupWindowBuilder(mActivity)
            .setView(contentView)
            .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .setFocusable(true)
            .enableBackgroundDark(true)
            .enableOutsideTouchableDissmiss(true)
            .setOutsideTouchable(true)
            .create()
        adPopWindow!!.showCenter(mActivity)

        // This timestamp feeds the same-day check in getHomeAdSuccess, which keeps the popup to at
        // most once per day.
        UserConstans.setAlertAdvertTime(DateUtil.getTime())
    }

    /**
     * 更新监测自选状态显示
     */
    private fun updateMonitorOptionalStatus() {
        // A logged-out user sees the same state as a logged-in user with zero monitored entities.
        // The four views always switch together.
        if (UserConstans.isLogin()) {
            val totalEntities = MonitoringStorageManager.getTotalMonitoredEntities()
            if (totalEntities > 0) {
                headView!!.findViewById<LinearLayout>(R.id.monitor_optional_nopermission).visibility = View.GONE
                headView!!.findViewById<TextView>(R.id.tv_monitor_optional_all).visibility = View.VISIBLE
                headView!!.findViewById<LinearLayout>(R.id.monitor_optional_data_show).visibility = View.VISIBLE
                headView!!.findViewById<TextView>(R.id.monitor_optional_permissiontag).visibility = View.VISIBLE
            } else {
                headView!!.findViewById<LinearLayout>(R.id.monitor_optional_nopermission).visibility = View.VISIBLE
                headView!!.findViewById<TextView>(R.id.tv_monitor_optional_all).visibility = View.GONE
                headView!!.findViewById<LinearLayout>(R.id.monitor_optional_data_show).visibility = View.GONE
                headView!!.findViewById<TextView>(R.id.monitor_optional_permissiontag).visibility = View.GONE
            }
        } else {
            headView!!.findViewById<LinearLayout>(R.id.monitor_optional_nopermission).visibility = View.VISIBLE
            headView!!.findViewById<TextView>(R.id.tv_monitor_optional_all).visibility = View.GONE
            headView!!.findViewById<LinearLayout>(R.id.monitor_optional_data_show).visibility = View.GONE
            headView!!.findViewById<TextView>(R.id.monitor_optional_permissiontag).visibility = View.GONE
        }
    }

    override fun dailyFreshNunSuccess(bean: DailyNumBean) {
        freshRedDot()
    }

    /**
     * Inserts a date header (type 1) before the first item of each new day. The day is the first
     * 10 characters of publishTime.
     */
    override fun HomeSentenceListSuccess(bean: List<CompanyDetailSentenceBean>) {
        try {
            val list = ArrayList<HomeMultiEntity>()
            // Page 0 resets showTime and replaces the list. Later pages keep showTime from the
            // previous page, so a page that continues the same day adds no duplicate header.
            if (page == 0) {
                showTime = ""
                isFirsttime = true
                bean.forEachIndexed { _, any ->
                    val timeCurr = any.publishTime?.subSequence(0, 10).toString()

                    if (TextUtils.isEmpty(showTime)) {
                        //第一次默认显示时间
                        showTime = timeCurr
                        if (isFirsttime) {
                            list.add(
                                HomeMultiEntity(
                                    null, 1,
                                    "$showTime ${DateUtil.getWeekDay(timeCurr)}"
                                )
                            )
                            isFirsttime = false
                        } else {
                            list.add(
                                HomeMultiEntity(
                                    null, 1,
                                    "$showTime ${DateUtil.getWeekDay(timeCurr)}"
                                )
                            )
                        }
                        list.add(HomeMultiEntity(any, 2))
                    } else {
                        isFirsttime = false
                        if (!TextUtils.equals(timeCurr, showTime)) {
                            showTime = timeCurr
                            list.add(
                                HomeMultiEntity(
                                    null, 1,
                                    "$showTime ${DateUtil.getWeekDay(timeCurr)}"
                                )
                            )
                        }
                        list.add(HomeMultiEntity(any, 2))
                    }
                }
                // The grouped list is always built, but it only reaches the adapter while
                // isShowSentence is 0.
                if (isShowSentence == 0) {
                    zhiAdapter.setList(list)
                }
            } else {
                if (bean.isNotEmpty()) {
                    bean.forEachIndexed { _, any ->
                        val timeCurr = any.publishTime?.subSequence(0, 10).toString()

                        if (!TextUtils.equals(timeCurr, showTime)) {
                            showTime = timeCurr
                            list.add(
                                HomeMultiEntity(
                                    null, 1,
                                    "$showTime ${DateUtil.getWeekDay(timeCurr)}"
                                )
                            )
                        }
                        list.add(HomeMultiEntity(any, 2))
                    }
                    if (isShowSentence == 0) {
                        zhiAdapter.addData(list)
                    }
                } else {
                    view!!.findViewById<EasyRefreshLayout>(R.id.smartrefreshlayout)
                        .onFinishTemporaryDetach()
                }
            }

        } catch (e: Exception) {

            e.printStackTrace()
        }
    }

    override fun agencyResearchShareListSuccess(
        list: MutableList<AgentResearchShareBean>?,
        integer: Int?
    ) {
        // Hands off to the overload that takes non-null arguments. A null list or count throws
        // NullPointerException here.
        agencyResearchShareListSuccess(list!!, integer!!)
    }


    //收藏和关注
    fun attentionType(tv_attetion: ImageView, esId: String) {
        if (UserConstans.isLogin()) {
            // esId must parse as an Int, or NumberFormatException is thrown. The parse only
            // happens when the user is logged in.
            if (MainActivity.mEsIds.contains(esId.toInt())) {
                tv_attetion.isSelected = true
            } else {
                tv_attetion.isSelected = false
            }
        } else {
            tv_attetion.isSelected = false
        }
    }

    fun collectType(iv_collect: ImageView, eventId: String) {
        if (UserConstans.isLogin()) {
            // eventId must parse as an Int, or NumberFormatException is thrown. The parse only
            // happens when the user is logged in.
            if (MainActivity.mEventIds.contains(eventId.toInt())) {
                iv_collect.isSelected = true
            } else {
                iv_collect.isSelected = false
            }
        } else {
            iv_collect.isSelected = false
        }
    }

    override fun completed() {
        ToastUtils.showShort("分享成功！")
    }


    /**
     * The avatar appears in both the fragment view and the list header. The header copy may be
     * absent, so it is checked for null.
     */
    fun freshHeadView() {
        if (UserConstans.isLogin()) {
            // A logged-in user with an empty headImg keeps whatever image is currently showing.
            if (!TextUtils.isEmpty(UserConstans.headImg)) {
                Glide.with(mActivity).load(UserConstans.headImg).into(view!!.findViewById<ImageView>(R.id.image_headImg1))
                if (headView!!.findViewById<CircleImageView>(R.id.image_headImg) != null) {
                    Glide.with(mActivity).load(UserConstans.headImg).into(headView!!.findViewById<CircleImageView>(R.id.image_headImg))
                }
            }
        } else {
            view!!.findViewById<CircleImageView>(R.id.image_headImg1).setImageResource(R.mipmap.ic_mine_photo)
            if (headView!!.findViewById<CircleImageView>(R.id.image_headImg) != null) {
                headView!!.findViewById<CircleImageView>(R.id.image_headImg).setImageResource(R.mipmap.ic_mine_photo)
            }
        }
    }

    /**
     * Keeps the message icon in the fragment view and in the header in step. The dot only shows
     * when logged in and isNewMsg is true; a null isNewMsg throws.
     */
    fun freshRedDot() {
        if (UserConstans.isLogin()) {
            if (MainActivity.isNewMsg!!) {
                headView!!.findViewById<ImageView>(R.id.iv_msg).setImageResource(R.mipmap.ic_hometop_msgdot)
                view!!.findViewById<ImageView>(R.id.iv_msg1).setImageResource(R.mipmap.ic_hometop_msgdot)
            } else {
                headView!!.findViewById<ImageView>(R.id.iv_msg).setImageResource(R.mipmap.ic_hometop_msg)
                view!!.findViewById<ImageView>(R.id.iv_msg1).setImageResource(R.mipmap.ic_hometop_msg)
            }
        } else {
            headView!!.findViewById<ImageView>(R.id.iv_msg).setImageResource(R.mipmap.ic_hometop_msg)
            view!!.findViewById<ImageView>(R.id.iv_msg1).setImageResource(R.mipmap.ic_hometop_msg)
        }
    }

    override fun friendsCircleListSuccess(mlist: List<FriendsCircleBean>) {
        // An empty result hides the whole friends section instead of showing an empty list.
        if (mlist.size > 0) {
            headView!!.findViewById<LinearLayout>(R.id.ll_friends).visibility = View.VISIBLE
            friendsAdapter.setList(mlist)
        } else {
            headView!!.findViewById<LinearLayout>(R.id.ll_friends).visibility = View.GONE
        }
    }


    /**
     * 获取到广告信息
     * @param detail AdHomeBean
     */
    override fun getHomeAdSuccess(detail: AdHomeBean) {
        try {
            // The banner and popup are handled only when showState is 0. Any other value hides the
            // banner.
            if (detail.showState == 0) {
                if (detail.syImgUrl != null && !TextUtils.isEmpty(detail.syImgUrl)) {
                    headView!!.findViewById<ImageView>(R.id.iv_top_adj).visibility = View.VISIBLE
                    Glide.with(mActivity).load(detail.syImgUrl).into(headView!!.findViewById<ImageView>(R.id.iv_top_adj))
                } else {
                    headView!!.findViewById<ImageView>(R.id.iv_top_adj).visibility = View.GONE
                }

                var isSameDay: Boolean = false
                val adTimeCache = UserConstans.getAlertAdvertTime()
                if (!TextUtils.isEmpty(adTimeCache)) {
                    isSameDay = DateUtil.IsToday(adTimeCache)
                }

                // A per-version flag is written every time an ad with showState 0 arrives, even
                // when no popup is shown.
                MMKVUtils.encode("first_installation_AD" + AppUtils.getAppVersionName(), true)
                // The popup needs four things: first_Ad set, a non-empty tkImgUrl, no popup shown
                // today, and then a 500 ms delay.
                if (first_Ad && detail.tkImgUrl != null && !TextUtils.isEmpty(detail.tkImgUrl) && !isSameDay) {
                    Handler().postDelayed({
                        showAdPopWindow(detail)
                    }, 500)
                }
            } else {
                headView!!.findViewById<ImageView>(R.id.iv_top_adj).visibility = View.GONE
            }
        } catch (e: Exception) {

            e.printStackTrace()
        }
    }

}
