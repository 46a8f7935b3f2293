/*
 * Builds the home screen as one RecyclerView: rows are the paged, date-grouped sentence feed, and
 * every other section lives in a single header view added to that list's adapter. initView wires
 * the listeners and calls loadData, which fires presenter requests; each success callback fills or
 * hides its own header block. Sharing runs from a click through shareContent or onClickContent to
 * a presenter request, then to a productionShareBitMap variant that fills an off-screen layout,
 * and finally to getBitmapByView, which hands the rendered bitmap to the share popup. The fields
 * page, sharePosition, onesharebean, shareTitles and showTime carry state between these steps. Ad
 * popups share one adPopWindow, and stored times and counts decide when they may appear.
 */
package com.prinevio.kjj.ui.main.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ImageUtils
import com.base.commonlibrary.widget.CustomPopWindow
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmenthome
import com.prinevio.kjj.bean.AdBeanner
import com.prinevio.kjj.bean.AdHomeBean
import com.prinevio.kjj.constans.AppConstans
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.SentencePositionOnClickListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.listener.StrPositionOnClickListener
import com.prinevio.kjj.ui.home.AINoticeListActivity
import com.prinevio.kjj.ui.home.adapter.HomeRecyclerAdapterNew
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.HomeHeadLineBean
import com.prinevio.kjj.ui.home.bean.HomeTrackerBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.adapter.HomeFriendsCircleAdapter
import com.prinevio.kjj.ui.main.adapter.HomeTodayRecommendHotAdapter
import com.prinevio.kjj.ui.main.adapter.NewsLetterAdapter
import com.prinevio.kjj.ui.main.contract.HomeUserContract
import com.prinevio.kjj.ui.main.presenter.HomeUserPresenter
import com.prinevio.kjj.utils.jumpWebUrl
import com.prinevio.kjj.utils.openWebUrl
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils
import com.prinevio.kjj.views.kline.PercentageYAxisValue1Formatter
import com.prinevio.kjj.views.kline.PercentageYAxisValueFormatter2
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prinevio.kjj.bean.Adsense
import com.prinevio.kjj.constans.ModuleControls
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.home.AbnormalAllListActivity
import com.prinevio.kjj.ui.home.FriendsCircleListActivity
import com.prinevio.kjj.ui.home.HomeNewsLettersListActivity
import com.prinevio.kjj.ui.home.HomeYiTrackerAllListActivity
import com.prinevio.kjj.ui.home.SentenceTypeSelectListActivity
import com.prinevio.kjj.ui.login.LoginActivity
import com.prinevio.kjj.ui.usertwopage.MyMonitorActivity
import com.prinevio.kjj.ui.webview.CommonWebActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.jumpUrl
import com.prinevio.kjj.utils.needLoginJump
import org.jetbrains.anko.internals.AnkoInternals
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.ui.home.adapter.AgentResearchShareAdapter
import com.prinevio.kjj.ui.home.adapter.SentenceSharePicIncreaseItemAdapter
import com.prinevio.kjj.ui.home.adapter.TenHolderSharePicAdapter
import com.prinevio.kjj.ui.home.adapter.TenLTHolderShareDialogAdapter
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.DynamicSentenceBean
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.main.bean.HomeHotZibenBean
import com.prinevio.kjj.ui.search.bean.ProductInfo
import com.prinevio.kjj.ui.search.bean.SearchHomePersionStarBean
import com.prinevio.kjj.utils.DateUtil
import java.util.ArrayList
import java.util.HashMap
import android.os.Handler
import android.view.ViewGroup
import com.ajguan.library.EasyRefreshLayout
import com.base.commonlibrary.utils.AppUtils
import com.base.commonlibrary.utils.MMKVUtils
import com.base.commonlibrary.utils.ToastUtils
import com.bumptech.glide.Glide
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.formatter.IFillFormatter
import com.prinevio.kjj.ui.home.bean.FriendsCircleBean
import com.prinevio.kjj.ui.home.bean.HomeMultiEntity
import com.prinevio.kjj.ui.persondaily.bean.DailyNumBean
import com.prinevio.kjj.utils.monitor.MonitoringStorageManager
import com.prinevio.kjj.views.CircleImageView
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ajguan.library.LoadModel
import com.gyf.immersionbar.ImmersionBar
import com.prinevio.kjj.ui.home.bean.MainSentenceBean
import com.prinevio.kjj.ui.main.bean.HomeTodayAbnormalDataAdapterMultiEntity
import com.prinevio.kjj.widget.smartrefresh.SmartRefreshHeader
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration
import android.content.res.Configuration
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.widget.textview.TextBannerView
import com.prinevio.kjj.constans.AppRightsManager
import com.prinevio.kjj.ui.home.HistoryContentActivity
import com.prinevio.kjj.ui.kline.bean.NewsletterAndNewsBean
import com.prinevio.kjj.ui.main.MainMeActivity
import com.prinevio.kjj.ui.search.SearchTotalActivity
import com.prinevio.kjj.ui.usertwopage.MyMassageActivity
import com.prinevio.kjj.ui.usertwopage.bean.MineIssueAllBean
import com.prinevio.kjj.utils.aop.CheckSingleClick
import com.prinevio.kjj.utils.eventbus.EventBusUtils
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import org.jetbrains.anko.textColor
import android.os.Build
import android.os.Environment
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.search.bean.SearchHomeCompanyhotBean
import android.content.Context
import android.text.SpannableStringBuilder
import androidx.recyclerview.widget.LinearSmoothScroller
import com.github.mikephil.charting.components.YAxis.AxisDependency
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.ui.fundpk.bean.HomeManyRecommendBean
import com.prinevio.kjj.ui.home.bean.ArticlePlateBean
import com.prinevio.kjj.ui.home.bean.HomeSentenceBean
import com.prinevio.kjj.ui.home.bean.MainHotCompanyBean
import com.prinevio.kjj.ui.home.bean.MainJiujingBean
import com.prinevio.kjj.ui.home.bean.StockBean
import com.prinevio.kjj.ui.main.bean.HomeShoppingRighsBean
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.utils.openSentenceDetail
import kotlinx.android.synthetic.main.fragment_home_new.*
import kotlin.jvm.internal.Ref

/**
 * Home screen fragment. The list adapter carries a header view holding every home section. Each
 * section is filled by its own presenter callback, and one callback failing or returning nothing
 * leaves the other sections untouched.
 *
 * Lines commented out with "//~" use classes of another version that this program does not have;
 * where the program has its own handler for the same click, the line after them calls it.
 */
class HomeFragment : BaseKotlinListFragmenthome<HomeUserPresenter>(), HomeUserContract.View,
    View.OnClickListener, ShareCompleteListener, StrPositionOnClickListener,
    SentencePositionOnClickListener {
    /**
     * Assigned in initView before the news-refresh icon gets its listener, so a tap never reaches
     * an uninitialized value; the rotation it drives is stopped by newsLetterListSuccess.
     */
    lateinit var mAnimation: Animation
    //追涨、回调 弹窗显示
    private var infoType = 0                              //单一个股分享状态，0表示追涨，1表示回调
    var overallXScroll = 0                                //整体ScrollView的X轴距离（用于在切换控件时回到之前的X轴位置）
    private var listener: StrPositionOnClickListener? = null              //该股票持续增持/减持/买入/卖出 点击
    var sentencelistener: SentencePositionOnClickListener? = null
    /**
     * Position of the row whose share or detail was last requested. Callbacks that write results
     * back with types other than 2 read zhiAdapter.data at this index and notify sharePosition +
     * 1, because position 0 of the list is the header view.
     */
    private var sharePosition: Int = 0                    //第几个分享
    /**
     * Guards the one-time request pair in onSupportVisible: the first visible call sends
     * homeMoveTrack and homeAnnouncementNew and sets this to true, so later visibility changes
     * skip them.
     */
    private var isFirstCome = false                                       //判断是否是第一次进入
    /**
     * Set to 0..4 by the five search tabs in onClick (company, boss, fund, ziben, sentence) and
     * passed as the "type" extra when tv_more opens the search screen.
     */
    private var type: Int = 0                             //0全部、2突破、3持有、4未突破、5深套
    /**
     * Copied from the first right's buy flag in myIssueListSuccess and stored through
     * UserConstans.setManyBuy; onSupportVisible resets it to false whenever the user is logged
     * out.
     */
    private var manyBuy = false
    /**
     * Read once in initView from the MMKV key built from "first_installation_AD" and the app
     * version. getHomeAdSuccess writes true to that key before it tests this field, so the write
     * affects only the next initView, not the current check.
     */
    private var first_Ad = false
    /**
     * Holds the numeric state of control Control_1030, copied in isShowControl.
     */
    private var isShowJiujing = 0
    //是否在内部展示观点信息
    private var isShowSentence = 0
    /**
     * Both axes are lateinit: createXY assigns them from the chart, and setData writes their
     * bounds, so setData must run after createXY or it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var leftAxis: YAxis
    lateinit var rightAxis: YAxis
    /**
     * Axis bounds shared by createXY, setData and setRundFuxing: max1/min1 bound the left axis and
     * max2/min2 the right one, and the min values also serve as the fill baselines in
     * setRundFuxing.
     */
    private var max1: Double = 0.0
    private var max2: Double = 0.0
    private var min1: Double = 0.0
    private var min2: Double = 0.0
    /**
     * The sentence being shared. The list share clicks set it before calling shareContent, and
     * sentenceShareSuccess renders the share image only when it is non-null.
     */
    private var onesharebean: CompanyDetailSentenceBean? = null
    /**
     * One popup reference is shared by both ad flows. showAdPopWindow and successMainAd return
     * early while it is showing, and every close path dismisses it only if isShowing is true.
     */
    private var adPopWindow: CustomPopWindow? = null
    /**
     * Stored by homeDailyRecommendSuccess and embedded as the type-2 row that
     * homeTopTodayChangeSuccess appends, so that row shows whatever tracker list arrived last.
     */
    private var trackList: List<HomeTrackerBean>? = null
    private var todayHeadlineList: List<HomeHeadLineBean>? = null
    /**
     * Inflated once, lazily and with no parent, then attached as zhiAdapter's header in initView.
     * Every header lookup in this class goes through this single instance.
     */
    private val headView: View by lazy {
        LayoutInflater.from(mActivity).inflate(R.layout.home_top_item, null)
    }
    /**
     * Title text for the share images. shareContent builds it, and the productionShareBitMap
     * variants write it into their title TextViews.
     */
    private var shareTitles: String = ""                 //分享显示的几个日期
    /**
     * Selects which list homeMoveTrack asks for: tv_upRank sets "0" and tv_downRank sets "1"
     * before re-requesting.
     */
    private var newStatus: String = "0"//最新观点新闻接口状态 0最新，1异动，2相关
    private var timeUtils: AppTimeUtils? = AppTimeUtils
    /**
     * Copied into the refresh layout's isRefreshing flag in initView, just before
     * setRefreshing(true) starts the spinner.
     */
    private var isRefreshingLocal = true//是否刷新
    /**
     * The adapters are lazy and dereference mContext with !!, so they must not be touched before a
     * context is attached. zhiAdapter also needs sentencelistener non-null, which initView sets
     * before its first access.
     */
    private val abnormalAdapter by lazy { HomeTodayRecommendHotAdapter(mContext!!) }
    private val aiAdapter by lazy { HomeTodayRecommendHotAdapter(mContext!!) }
    private val letterAdapter by lazy { NewsLetterAdapter(mContext!!) }
    private val friendsAdapter by lazy { HomeFriendsCircleAdapter(mContext!!) }
    private val zhiAdapter by lazy { HomeRecyclerAdapterNew(mContext!!, sentencelistener!!) }
    private var ztype = 1     //代表资金接口的请求类型 0今日净流入 1代表5日净流入 2今日净流出 3代表5日净流出
    private var plateType = 1 //代表板块接口的请求类型 0今日领涨板块 1代表5日领涨板块 2今日领跌板块 3代表5日领跌板块
    private var isRank = 1    //代表大佬接口的请求类型 0今日排行 1代表本周排行 2代表本月排行 3代表本年排行
    /**
     * Title image URLs for the normal and black variants, copied from controls 1020, 1030 and 1040
     * by isShowControl.
     */
    private var titleImg1 = ""
    private var titleImg2 = ""
    private var titleImg3 = ""
    private var blackTitleImg1 = ""
    private var blackTitleImg2 = ""
    private var blackTitleImg3 = ""
    /**
     * Date (first ten characters of publishTime) of the last group header emitted into the
     * sentence list. It is kept across pages so a new page continues the current day's group, and
     * it is reset on page 0.
     */
    private var showTime = ""//分享显示的交易日
    /**
     * Set by HomeSentenceListSuccess while building page 0: true until the first date header has
     * been added.
     */
    private var isFirsttime = true
    /**
     * Display strings for the search banners, filled by the hot-list callbacks and pushed to
     * banner_search when a tab is chosen in onClick. companylist is replaced by a new list object,
     * and the other four are cleared and refilled in place.
     */
    var starlist = ArrayList<String>()
    var companylist = ArrayList<String>()
    var zibenlist = ArrayList<String>()
    var sentencelist = ArrayList<String>()
    var fundlist = ArrayList<String>()
    private var timeNow = ""
    /**
     * Datasets handed to LineData in setData; they are cleared and rebuilt on each first-time data
     * load.
     */
    val lineDataMA = ArrayList<ILineDataSet>()


    /**
     * Creates one dot per headline. The dot at index nowpage gets the black selected drawable and
     * the others the gray one; for three headlines with nowpage 1, dots 0 and 2 are gray and dot 1
     * is black.
     */
    private fun PagedotScroll(bean: List<HomeHeadLineBean>, nowpage: Int) {
        bean.forEachIndexed { initIndex, _ ->
            val iv = ImageView(mActivity)
            if (initIndex == nowpage) {
                iv.setBackgroundResource(R.drawable.selected_radius_black)
            } else {
                iv.setBackgroundResource(R.drawable.drawable_gray_dot)
            }
            //设置小圆点左右之间的间隔
            val ll = iv.layoutParams as LinearLayout.LayoutParams
            ll.setMargins(10, 0, 10, 0)
            iv.layoutParams = ll
        }
    }

    /**
     * Scans MainActivity.mineIssueBeans for rightsId 4; the last matching entry supplies both the
     * jump code and the buy flag. A logged-in buyer goes to AINoticeListActivity, and everyone
     * else gets the product page opened through openWebUrl.
     */
    private fun JumpAi() {
        var AiCode = ""
        var Aibuy = false
        MainActivity.mineIssueBeans.forEach {
            if (it.rightsId == 4) {
                AiCode = it.jumpOnlyCode
                Aibuy = it.buy
            }
        }
        if (UserConstans.isLogin() && Aibuy) {
            val intent = Intent(mContext, AINoticeListActivity::class.java)
            mActivity.startActivity(intent)
        } else {
            openWebUrl(mActivity, AiCode, false, false)
        }
    }

    /**
     * 初始化表格
     */
    @SuppressLint("NewApi")
    private fun createXY(linechart: LineChart) {
        // Configures the chart as a drag-only display with no zoom, scale or double-tap zoom. The
        // legend and x axis are disabled and both y axes take their bounds from max1/min1 and
        // max2/min2, so those fields must hold the intended range before this runs.
        linechart.description.isEnabled = false
        linechart.setTouchEnabled(true) //设置可以触摸
        linechart.isDragEnabled = true //可以拖拽
        linechart.setScaleEnabled(false)
        linechart.setPinchZoom(false)
        linechart.dragDecelerationFrictionCoef = 0.9f
        linechart.setDrawGridBackground(false)
        linechart.setDrawBorders(false)
        linechart.isDoubleTapToZoomEnabled = false
        linechart.setBackgroundColor(Color.WHITE) //背景颜色
        linechart.animateX(50) //动画
        //---------------------------------------------图例---------------------------------------------
        val l = linechart.legend
        //模式
        l.form = Legend.LegendForm.LINE
        //字体
        l.textSize = 1f
        l.textColor = Color.WHITE
        //位置
        l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        l.orientation = Legend.LegendOrientation.HORIZONTAL
        l.setDrawInside(false)
        l.isEnabled = false
        //---------------------------------------------表的X轴线以及设置---------------------------------------------
        val xAxis = linechart.xAxis
        //字体大小
        xAxis.textSize = 1f
        //字体颜色
        xAxis.textColor = Color.GRAY
        //值是否粒度启用
        xAxis.isGranularityEnabled = false
        //轴线启用
        xAxis.isEnabled = false
        //网格设置 不绘制网格线
        xAxis.setDrawGridLines(false)
        //绘制x轴
        xAxis.setDrawAxisLine(false)
        //x坐标不显示网格
        xAxis.setDrawGridLines(false)
        //---------------------------------------------限制线(显示高亮)---------------------------------------------
        val ll1 = LimitLine(2f, "优秀")
        //限制线宽度
        ll1.lineWidth = 0.5f
        //限制线样式
        ll1.enableDashedLine(10f, 10f, 0f)
        //限制线名称显示位置
        ll1.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
        //限制线名称字体
        ll1.textSize = 1f
        //限制线颜色
        ll1.lineColor = Color.parseColor("#666666")
        // Existing limit lines are removed first, so calling createXY again replaces the dashed
        // line instead of stacking a second copy.
        xAxis.removeAllLimitLines()
        xAxis.addLimitLine(ll1)
        xAxis.setDrawLimitLinesBehindData(true)
        //---------------------------------------------y轴---------------------------------------------
        val leftAxis1 = linechart.axisLeft
        // Kept in the field so setData can reset the left bounds later without reaching back into
        // the chart.
        leftAxis = leftAxis1
        //字体颜色
        leftAxis.textColor = Color.GRAY
        //字体大小
        leftAxis.textSize = 1f
        //轴线颜色
        leftAxis.axisLineColor = Color.GRAY
        //设置坐标值的最大值
        leftAxis.axisMaximum = max1.toFloat()
        leftAxis.axisMinimum = min1.toFloat()
        //y坐标轴不显示网格线
        leftAxis.setDrawGridLines(false)
        //y轴的坐标显示数量 (如果太少显示左边就太挤 )
        leftAxis.setLabelCount(5, true)
        //绘制y轴
        leftAxis.setDrawAxisLine(false)
        //绘制零线
        leftAxis.setDrawZeroLine(false)
        //值是否粒度启用
        leftAxis.isGranularityEnabled = true
        val PercentageYAxisValue1FormatterLine = PercentageYAxisValue1Formatter()
        leftAxis.setValueFormatter(PercentageYAxisValue1FormatterLine)
        val rightAxis1 = linechart.axisRight
        // Same setup as the left axis, mirrored for the right series. The two axes keep separate
        // ranges, so the two lines can be scaled independently.
        rightAxis = rightAxis1
        //字体颜色
        rightAxis.textColor = Color.GRAY
        rightAxis.textSize = 1f
        //轴线颜色
        rightAxis.axisLineColor = Color.parseColor("#999999")
        //设置坐标值的最大值
        rightAxis.axisMaximum = max2.toFloat()
        rightAxis.axisMinimum = min2.toFloat()
        //y坐标轴不显示网格线
        rightAxis.setDrawGridLines(false)
        //右坐标值显示数量
        rightAxis.setLabelCount(5, true)
        //绘制y轴
        rightAxis.setDrawAxisLine(false)
        rightAxis.disableAxisLineDashedLine()
        rightAxis.enableGridDashedLine(5f, 5f, 0f)
        //绘制零线
        rightAxis.setDrawZeroLine(false)
        //值是否粒度启用
        rightAxis.isGranularityEnabled = true
        val PercentageYAxisValueFormatter = PercentageYAxisValueFormatter2()
        rightAxis.setValueFormatter(PercentageYAxisValueFormatter)
    }

    /**
     * The bitmap height is the sum of the ScrollView's children's heights, so it covers the full
     * content rather than only the visible viewport. Each child is given a white background and
     * the canvas is filled white first, because RGB_565 has no alpha channel. Bitmap.createBitmap
     * throws when the width or the summed height is 0, so this must run after layout.
     */
    private fun getBitmapByView(scrollView: ScrollView?) {
        var h = 0
        var bitmap: Bitmap? = null
        val childCount = scrollView!!.childCount
        // 累加子控件高度
        if (childCount > 0)
        {
            (0 until  childCount).forEach {
                h += scrollView.getChildAt(it).height
                scrollView.getChildAt(it).setBackgroundColor(Color.parseColor("#FFFFFF"))
            }
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(
            scrollView.getWidth(),
            h,
            Bitmap.Config.RGB_565
        )
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        scrollView.draw(canvas)
        // Passing this as the listener lets the share popup call completed(), which shows the
        // success toast.
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap, this)
    }


    /**
     * 首页的多个广告获取
     */
    private fun homeAdvert() {
        // Request for the home data-service ad seat, keyed by the device id from
        // AppConstans.getUUid.
        val map = HashMap<String, String>()
        map["seatId"] = "home_data_service_in"
        map["uniqueId"] = AppConstans.getUUid()
        mPresenter!!.getHomeAd(map)
    }

    /**
     * Sends the current newStatus with a fixed sortType of "2". loadData, the two status tabs,
     * iv_refresh5 and the first onSupportVisible all go through here, so the request parameters
     * stay consistent.
     */
    private fun homeMoveTrack() {
        val map = HashMap<String, String>()
        map["newStatus"] = newStatus
        map["sortType"] = "2"
        mPresenter?.homeDailyRecommend(map)
    }


    /**
     * 初始化广告
     */
    private fun initAdPopWindow(adBean: AdHomeBean?, contentView: View) {
        // The image width is the screen width minus 60dp, and the height keeps a 340:550 ratio.
        // For example, a 1080px screen at density 3 gives 1080 − 180 = 900px wide and 900 / 550 ×
        // 340 ≈ 556px high.
        val imageview = contentView.findViewById<ImageView>(R.id.image_ad)
        val layoutParams = imageview.layoutParams as LinearLayout.LayoutParams
        val imageWidth = DeviceUtils.getScreenWidth(mActivity) - DeviceUtils.dip2px(mContext, 60f)
        layoutParams.width = imageWidth
        layoutParams.height =
            (imageWidth / (440 + 110) .toFloat() * 340 .toFloat()).toInt()
        imageview.adjustViewBounds = true
        imageview.layoutParams = layoutParams
        // adBean is dereferenced with !!, so a null bean throws here, before any listener is set.
        ImageUtils.setContent(mContext).loadRoundRoundImage(adBean!!.tkImgUrl, imageview, 3)
        val closeImage = contentView.findViewById<View>(R.id.image_close)
        // Both the close button and the image ignore taps that DeviceUtils flags as fast double
        // clicks, and they dismiss only a popup that is still showing.
        closeImage.setOnClickListener { view: View? ->
            if (!DeviceUtils.isFastDoubleClick()) {
                if (adPopWindow != null) {
                    if (adPopWindow!!.isShowing) {
                        adPopWindow!!.dissmiss()
                    }
                }
            }
        }
        imageview.setOnClickListener { view: View? ->
            if (!DeviceUtils.isFastDoubleClick()) {
                // The image opens the fixed limited-free web page before dismissing the popup, so
                // the page starts even if the popup is already gone.
                jumpWebUrl(
                    mContext!!,
                    "https://www.finance-app.example/app/003/LimitedFree.html?", true
                )
                if (adPopWindow != null) {
                    if (adPopWindow!!.isShowing) {
                        adPopWindow!!.dissmiss()
                    }
                }
            }
        }
    }

    private fun initHomeAdPopWindow(adBean: AdBeanner, contentView: View) {
        val imageview = contentView.findViewById<ImageView>(R.id.image_ad)
        val layoutParams = imageview.layoutParams as LinearLayout.LayoutParams
        // The popup size is half of the adsense width and height, taken as dp and converted to
        // pixels; a width of 600 becomes 300dp, which is 900px at density 3. A null adsense throws
        // here.
        layoutParams.width = DeviceUtils.dip2px(context, adBean.adsense!!.width.toFloat() / 2)
        layoutParams.height = DeviceUtils.dip2px(context, adBean.adsense!!.hight.toFloat() / 2)
        imageview.adjustViewBounds = true
        imageview.layoutParams = layoutParams
        ImageUtils.setContent(mContext).loadRoundRoundImage(adBean.adsense!!.images,imageview,3)
        val closeImage: View = contentView.findViewById(R.id.image_close)
        closeImage.setOnClickListener { view ->
            if (!DeviceUtils.isFastDoubleClick()) {
                if (adPopWindow != null) {
                    if (adPopWindow!!.isShowing) {
                        adPopWindow!!.dissmiss()
                    }
                }
            }
        }
        imageview.setOnClickListener { view ->
            if (!DeviceUtils.isFastDoubleClick()) {
                // The tap is routed through jumpAdDetailPage, so the URL rules there decide
                // between an in-app jump, an external view intent and the web activity.
                jumpAdDetailPage(adBean)
                if (adPopWindow != null) {
                    if (adPopWindow!!.isShowing) {
                        adPopWindow!!.dissmiss()
                    }
                }
            }
        }
    }

    /**
     * Same close rule as the inline listeners: ignore fast double clicks, then dismiss only a
     * showing popup.
     */
    private fun onAdPopWindowCloseClick(self: HomeFragment, it: View) {
        if (DeviceUtils.isFastDoubleClick()) {
            return
        }

        if (self.adPopWindow != null && self.adPopWindow!!.isShowing) {
            self.adPopWindow!!.dissmiss()
        }
    }

    /**
     * Opens the ad target first and dismisses second, the same order as the image listener in
     * initHomeAdPopWindow.
     */
    private fun onAdPopWindowDetailClick(self: HomeFragment,adBean: AdBeanner,it: View) {

        if (DeviceUtils.isFastDoubleClick()) {
            return
        }
        self.jumpAdDetailPage(adBean)
        if (self.adPopWindow != null && self.adPopWindow!!.isShowing) {
            self.adPopWindow!!.dissmiss()
        }
    }

    private fun initTag(layout: LinearLayout,mlist:List<String>) {

            // Clearing the layout first means repeated calls replace the tags instead of appending
            // a second set.
            layout.removeAllViews()
            for (item in mlist){
                val view: View = LayoutInflater.from(context).inflate(R.layout.add_view_newsletter_tag,null)
               val text: TextView = view.findViewById(R.id.text_tag)
                text.text = item
                view.setOnClickListener { onTagClick(it) }
                layout.addView(view)
            }


    }

    /**
     * The only action is the fast-double-click filter; a regular tap falls through and nothing
     * else happens.
     */
    private fun onTagClick(it : View) {
        if (DeviceUtils.isFastDoubleClick()) {
            return
        }
    }

    /**
     * Handles the share and monitor icons on rows of the abnormal section; other child ids do
     * nothing.
     */
    private fun onAbnormalItemChildClick(self: HomeFragment, this_: HomeTodayRecommendHotAdapter, adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        when (view.id) {
            R.id.iv_share -> {
                // isDelayInFo gates repeated share taps; when it returns true the tap is dropped
                // before any state changes.
                if (DeviceUtils.isDelayInFo()) {
                    return
                }
                var b = self.abnormalAdapter.data[i].dataItemObjBean!!
                var data = b.dataItemObj.dynamic
                // sharePosition and onesharebean are set before shareContent runs, because the
                // share callbacks read them later.
                self.sharePosition = i
                self.onesharebean = data
                self.shareContent(data)
            }

            R.id.iv_monitor -> {
                //点击监控
                var b = self.abnormalAdapter.data[i].dataItemObjBean!!
                var data = b.dataItemObj.dynamic

                // The monitor request (type 1, keyed by the row's esId) is placed inside the
                // NeedLoginListener callback, so it is sent only when needLoginJump invokes
                // callBack.
                needLoginJump(this_.mContext!!, object : NeedLoginListener {
                    override fun callBack() {
                        BehaviorRequest.monitorRequest(this_.mContext, data.esId.toString(), 1)
                    }
                })
            }
            else -> {
            }
        }
    }

    /**
     * Same handling as onAbnormalItemChildClick, applied to rows of aiAdapter.
     */
    private fun onAiItemChildClick(self: HomeFragment, this_: HomeTodayRecommendHotAdapter, adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        when (view.id) {
            R.id.iv_share -> {
                if (DeviceUtils.isDelayInFo()) {
                    return
                }
                var b = self.aiAdapter.data[i].dataItemObjBean!!
                var data = b.dataItemObj.dynamic
                self.sharePosition = i
                self.onesharebean = data
                self.shareContent(data)
            }

            R.id.iv_monitor -> {
                //点击监控
                var b = self.aiAdapter.data[i].dataItemObjBean!!
                var data = b.dataItemObj.dynamic

                needLoginJump(this_.mContext!!, object : NeedLoginListener {
                    override fun callBack() {
                        BehaviorRequest.monitorRequest(this_.mContext, data.esId.toString(), 1)
                    }
                })
            }
            else -> {
            }
        }
    }

    /**
     * Reads the tapped row before checking the child id; only iv_share leads anywhere, passing the
     * row to newsShareSuccess.
     */
    private fun onLetterItemChildClick(self: HomeFragment,adapter: BaseQuickAdapter<*, *>,view: View,i: Int) {
        val data = self.letterAdapter.data[i]
        when (view.id) {
            R.id.iv_share -> {
                self.newsShareSuccess(data)
            }
            else -> {
            }
        }
    }

    /**
     * Switches the track list to status "0" and re-requests it through homeMoveTrack.
     */
    private fun onNewStatusAllClick(self: HomeFragment,it: View) {
        if (DeviceUtils.isFastDoubleClick()) {
            return
        }
        self.newStatus = "0"
        self.homeMoveTrack()
    }

    /**
     * Switches the track list to status "1" and re-requests it.
     */
    private fun onNewStatusOtherClick(self: HomeFragment,it: View) {
        if (DeviceUtils.isFastDoubleClick()) {
            return
        }
        self.newStatus = "1"
        self.homeMoveTrack()
    }

    /**
     * Opens the full news-letter list; this handler and onNewsLettersHeaderClick lead to the same
     * screen.
     */
    private fun onNewsLettersMoreClick(self: HomeFragment,it: View) {
        if (DeviceUtils.isFastDoubleClick()) {
            return
        }
        val intent = Intent(self.mActivity, HomeNewsLettersListActivity::class.java)
        self.mActivity.startActivity(intent)
    }

    /**
     * Share tap on a sentence row. The index i is used directly on zhiAdapter.data, and the row's
     * homeSentence becomes onesharebean before shareContent builds the share request.
     */
    private fun onZhiItemChildClick(self: HomeFragment,adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        when (view.id) {
            R.id.iv_share -> {
                if (DeviceUtils.isDelayInFo()) {
                    return
                }
                self.sharePosition = i
                val data = self.zhiAdapter.data[i].homeSentence
                self.onesharebean = data!!
                self.shareContent(data)
            }
            else -> {
            }
        }
    }

    private fun onNewsLettersHeaderClick(self: HomeFragment,it: View) {
        if (DeviceUtils.isFastDoubleClick()) {
            return
        }
        val intent = Intent(self.mActivity, HomeNewsLettersListActivity::class.java)
        self.mActivity.startActivity(intent)
    }

    private fun onFriendsMoreClick(self: HomeFragment,it: View) {
        if (DeviceUtils.isFastDoubleClick()) {
            return
        }
        val intent = Intent(self.mActivity, FriendsCircleListActivity::class.java)
        self.mActivity.startActivity(intent)
    }

    private fun onNewsRefreshClick(self: HomeFragment,it: View) {
        if (DeviceUtils.isFastDoubleClick()) {
            return
        }
        // The icon is looked up in headView on each click. Its animation starts and the news list
        // is requested.
        val ivNewsRefresh =
            self.headView.findViewById<ImageView>(R.id.iv_news_refresh)
        // The rotation keeps running until newsLetterListSuccess calls clearAnimation on this same
        // icon.
        ivNewsRefresh.startAnimation(self.mAnimation)
        self.requestNewsLetter()
    }

    private fun onYiTrackerMoreClick(self: HomeFragment,it: View) {
        if (DeviceUtils.isFastDoubleClick()) {
            return
        }
        // Opening the full tracker list is wrapped in the NeedLoginListener callback, like the
        // monitor actions.
        needLoginJump(self.mContext!!, object : NeedLoginListener {
            override fun callBack() {
                self.startActivity(HomeYiTrackerAllListActivity::class.java)
            }
        })
    }

    /**
     * Applies the module controls from MainActivity.allControlbean. Control_1010 with state 1
     * hides the search bar, 1020 to 1040 supply title images, and 1030 and 1040 also set
     * isShowJiujing and isShowSentence; when an id appears twice, the later entry wins. This only
     * hides views, so a state of 0 does not re-show a section hidden earlier.
     */
    private fun isShowControl() {
        if (MainActivity.allControlbean != null && MainActivity.allControlbean.size > 0) {
            val size = MainActivity.allControlbean.size
            for (i in 0 until size) {
                if (MainActivity.allControlbean[i].id == ModuleControls.Control_1010) {
                    val state = MainActivity.allControlbean[i].state
                    if (state != null && state.toInt() == 1) {//1隐藏
                        view!!.findViewById<LinearLayout>(R.id.ll_search).visibility = View.GONE
                    }
                }
                if (MainActivity.allControlbean[i].id == ModuleControls.Control_1020) {
                    titleImg1 = MainActivity.allControlbean[i].titleImg
                    blackTitleImg1 = MainActivity.allControlbean[i].titleBlackImg

                }
                if (MainActivity.allControlbean[i].id == ModuleControls.Control_1030) {
                    // state is parsed with toInt, so a non-numeric state throws
                    // NumberFormatException here.
                    isShowJiujing = MainActivity.allControlbean[i].state.toInt()

                    titleImg2 = MainActivity.allControlbean[i].titleImg
                    blackTitleImg2 = MainActivity.allControlbean[i].titleBlackImg
                }
                if (MainActivity.allControlbean[i].id == ModuleControls.Control_1040) {
                    isShowSentence = MainActivity.allControlbean[i].state.toInt()

                    titleImg3 = MainActivity.allControlbean[i].titleImg
                    blackTitleImg3 = MainActivity.allControlbean[i].titleBlackImg
                }
            }
            // Runs after the loop, so the sentence block is hidden based on the final Control_1040
            // value.
            if (isShowSentence == 1) {//1是隐藏
                headView.findViewById<LinearLayout>(R.id.ll_zhidong).visibility = View.GONE
            }


        }
    }

    private fun onYidongClick(self: HomeFragment,it: View) {
        self.jumpYidong()
    }

    private fun jumpYidong() {
        var productDescUrl = ""
        var isBuy = false
        // the last entry with rightsId 3 wins
        for (mineIssueBean in MainActivity.mineIssueBeans) {
            if (mineIssueBean.rightsId == 3) {//异动追踪器
                productDescUrl = mineIssueBean.jumpOnlyCode
                isBuy = mineIssueBean.buy
            }
        }
        // A logged-in buyer of rightsId 3 goes to the full abnormal list; anyone else gets that
        // right's product page through openWebUrl.
        if (UserConstans.isLogin() && isBuy) {
            startActivity(Intent(mContext, AbnormalAllListActivity::class.java))
        } else {
            openWebUrl(mActivity, productDescUrl, false, false)
        }
    }

    /**
     * Routes an ad URL three ways. A "kanjiujing:" URL that also contains "openkanjiujing" jumps
     * inside the app for logged-in users and opens login for everyone else. Any other
     * "kanjiujing:" URL goes to a VIEW intent, and every remaining non-empty URL opens in
     * CommonWebActivity. An empty URL does nothing.
     */
    private fun jumpAdDetailPage(adBean: AdBeanner) {
        val data: Adsense = adBean.adsense
        Log.e("adbean.url",data.url)
        if (data.url.contains("kanjiujing:")) {
            if (data.url.contains("openkanjiujing")) {//app跳转app
                if (!DeviceUtils.isFastDoubleClick()) {
                    if (UserConstans.isLogin()) {
                        jumpUrl(mActivity, data.url)
                    } else {//去登录
                        AnkoInternals.internalStartActivity(mActivity, LoginActivity::class.java, arrayOf())
                    }
                }
            } else {
                // A plain ACTION_VIEW intent; if no installed app handles the URI, startActivity
                // throws ActivityNotFoundException.
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                val uri = Uri.parse(data.url)
                intent.data = uri
                mActivity.startActivity(intent)
            }
        } else {//H5
            if (!TextUtils.isEmpty(data.url)) {
                val intents = Intent(context, CommonWebActivity::class.java)
                intents.putExtra("url", data.url)
                // navigationState 0 shows the web page header, and any other value hides it.
                if (data.navigationState == 0) {
                    intents.putExtra("isShowHead", true)
                } else {
                    intents.putExtra("isShowHead", false)
                }
                intents.putExtra("title", data.navigationText)
                mActivity.startActivity(intents)
            }
        }
    }

    private fun onAiClick(self: HomeFragment,it: View) {
       self. JumpAi()
    }

    /**
     * Opens the monitor list through the login gate; onMyMonitorHeaderClick does the same for the
     * header add button.
     */
    private fun onMyMonitorClick(self: HomeFragment,it: View) {
        needLoginJump(self.mContext!!, object : NeedLoginListener {
            override fun callBack() {
                self.startActivity(MyMonitorActivity::class.java)
            }
        })
    }

    private fun onMyMonitorHeaderClick(self: HomeFragment,it: View) {
        needLoginJump(self.mContext!!, object : NeedLoginListener {
            override fun callBack() {
                self.startActivity(MyMonitorActivity::class.java)
            }
        })
    }

    private fun onLimitedFreeClick(self: HomeFragment, it: View) {
        jumpWebUrl(self.mContext!!, "https://www.finance-app.example/app/003/LimitedFree.html?", true)
    }

    /**
     * Opens the sentence-type picker with type 0 in the bundle, unless the tap was a fast double
     * click.
     */
    private fun onSentenceTypeClick(self: HomeFragment,it: View) {
        if (!DeviceUtils.isFastDoubleClick()) {
            val bundle = Bundle()
            bundle.putInt("type", 0)
            self.startActivity(SentenceTypeSelectListActivity::class.java,bundle)
        }
    }

    /**
     * Monitor icon on a friends-circle row; the row is read before the when, and only iv_monitor
     * acts.
     */
    private fun onFriendsItemChildClick(self: HomeFragment,this_: HomeFriendsCircleAdapter,adapter: BaseQuickAdapter<*, *>,view: View,i: Int) {
        val data = self.friendsAdapter.data[i]
        when (view.id) {
            R.id.iv_monitor -> {
                needLoginJump(this_.mContext!!, object : NeedLoginListener {
                    override fun callBack() {
                        BehaviorRequest.monitorRequest(this_.mContext, data.esId.toString(), 1)
                    }
                })
            }
            else -> {
            }
        }
    }

    /**
     * @method 请求首页广告
     */
    private fun mainAdvertRequest() {
        // Request for the "first_page" ad seat. onCreateAnimation calls this on every enter
        // transition, so successMainAd's count and interval rules are what limit how often the
        // popup appears.
        val map = HashMap<String, String>()
        map["seatId"] = "first_page"
        map["uniqueId"] = AppConstans.getUUid()
        map["uniqueId"] = AppConstans.getUUid()!!
        mPresenter?.getMainAd(map)
    }

    /**
     * "1" selects the down-rank tab; any other value selects the up-rank tab. Exactly one of the
     * two stays selected.
     */
    private fun moveTabSelect(type: String) {
        if (type == "1") {
            headView.findViewById<TextView>(R.id.tv_upRank).isSelected = false
            headView.findViewById<TextView>(R.id.tv_downRank).isSelected = true

        } else {
            headView.findViewById<TextView>(R.id.tv_upRank).isSelected = true
            headView.findViewById<TextView>(R.id.tv_downRank).isSelected = false
        }
    }

    /**
     * Resets all five search tabs to the unselected color, hides their underlines and collapses
     * their panels. onClick calls it before highlighting one tab, so exactly one panel is visible
     * afterwards.
     */
    private fun noSelectTitle() {
        headView.findViewById<TextView>(R.id.tv_seeCompany)
            .setTextColor(ContextCompat.getColor(mActivity, R.color.whitec))
        headView.findViewById<TextView>(R.id.tv_seeBoss)
            .setTextColor(ContextCompat.getColor(mActivity, R.color.whitec))
        headView.findViewById<TextView>(R.id.tv_seeFund)
            .setTextColor(ContextCompat.getColor(mActivity, R.color.whitec))
        headView.findViewById<TextView>(R.id.tv_seeZiben)
            .setTextColor(ContextCompat.getColor(mActivity, R.color.whitec))
        headView.findViewById<TextView>(R.id.tv_seeSentence)
            .setTextColor(ContextCompat.getColor(mActivity, R.color.whitec))

        headView.findViewById<View>(R.id.line_one).visibility = View.INVISIBLE
        headView.findViewById<View>(R.id.line_two).visibility = View.INVISIBLE
        headView.findViewById<View>(R.id.line_three).visibility = View.INVISIBLE
        headView.findViewById<View>(R.id.line_four).visibility = View.INVISIBLE
        headView.findViewById<View>(R.id.line_five).visibility = View.INVISIBLE

        headView.findViewById<LinearLayout>(R.id.ll_company).visibility = View.GONE
        headView.findViewById<LinearLayout>(R.id.ll_people).visibility = View.GONE
        headView.findViewById<LinearLayout>(R.id.ll_fund).visibility = View.GONE
        headView.findViewById<LinearLayout>(R.id.ll_ziben).visibility = View.GONE
        headView.findViewById<LinearLayout>(R.id.ll_sentence).visibility = View.GONE


    }

    /**
     * Fills the shared ten-holder share layout. types 1 shows status block 1 with
     * TenHolderSharePicAdapter; any other value shows block 3 with TenLTHolderShareDialogAdapter.
     * seeMoreShareTenHolderSuccess passes 1, and tenHolderShareHedgeListSuccess passes 2.
     */
    private fun productionShareBitMap(mlist: List<TenShareHolderListBean>?, types: Int) {
        requireView().findViewById<TextView>(R.id.tv_tenshareTitle).text = shareTitles
        if (types == 1) {
            requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility = View.GONE
            val adapter = TenHolderSharePicAdapter(mActivity)
            requireView().findViewById<RecyclerView>(R.id.rv_shareList).adapter = adapter
            adapter.setList(mlist)
        } else {
            requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility = View.VISIBLE
            val adapter = TenLTHolderShareDialogAdapter(mActivity)
            requireView().findViewById<RecyclerView>(R.id.rv_shareList).adapter = adapter
            adapter.setList(mlist)
        }




        // The capture is posted so it runs after the new rows have been laid out; capturing
        // immediately would measure heights from before the adapter update.
        requireView().findViewById<LinearLayout>(R.id.ll_tenscrollview).post {
            val view = requireView().findViewById<ScrollView>(R.id.tenscrollview)
            getBitmapByView(view)

        }
    }

    /**
     * Fills the shareholder-change share layout with the sentence (blank when empty), its publish
     * time and up to ten rows of objectList.
     */
    private fun productionShareBitMap1(beans: SentenceIncreaseDetailBean?) {
        val dynamicSentenceBase: DynamicSentenceBean?=beans!!.dynamicSentenceBase
        requireView().findViewById<TextView>(R.id.tv_increaseshareTitle).text = shareTitles
        if (!TextUtils.isEmpty(dynamicSentenceBase!!.sentence)) { //有原句
            requireView().findViewById<TextView>(R.id.tv_increaseshareContent).text =
                dynamicSentenceBase!!.sentence
        } else {
            requireView().findViewById<TextView>(R.id.tv_increaseshareContent).text = ""
        }
        requireView().findViewById<TextView>(R.id.tv_increaseshareTime).text = dynamicSentenceBase!!.publishTime
        val adapter = SentenceSharePicIncreaseItemAdapter(mActivity)
        requireView().findViewById<RecyclerView>(R.id.rv_increateshareList).adapter = adapter
        if (beans != null && beans!!.objectList != null && beans!!.objectList.size > 0) {
            // requestShareList asks for eleven rows, so an eleventh row means more exist: eleven
            // results show ten rows plus the see-more label, and ten or fewer show all rows with
            // no label.
            if (beans.objectList.size > 10) {//需要显示更多的
                requireView().findViewById<TextView>(R.id.tv_increasedownSeeMore).visibility = View.VISIBLE
                adapter.setList(beans.objectList.subList(0, 10))
            } else { //不需要
                requireView().findViewById<TextView>(R.id.tv_increasedownSeeMore).visibility = View.GONE
                adapter.setList(beans.objectList)
            }
        }
        requireView().findViewById<LinearLayout>(R.id.ll_increasescrollview).post {
            val view = requireView().findViewById<ScrollView>(R.id.increasescrollview)
            getBitmapByView(view)

        }
    }

    /**
     * Agency-research share image: shows status block 2 and caps the list at ten rows, showing
     * tv_downSeeMore only when more than ten arrived; for example, twelve rows show ten plus the
     * label.
     */
    private fun productionShareBitMap2(mlist: List<AgentResearchShareBean>?) {
        requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility = View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_tenshareTitle).text = shareTitles
        val adapter = AgentResearchShareAdapter(mActivity)
        requireView().findViewById<RecyclerView>(R.id.rv_shareList).adapter = adapter
        if (mlist != null && mlist.size > 10) {
            requireView().findViewById<TextView>(R.id.tv_downSeeMore).visibility = View.VISIBLE
            adapter.setList(mlist.subList(0, 10))
        } else {
            requireView().findViewById<TextView>(R.id.tv_downSeeMore).visibility = View.GONE
            adapter.setList(mlist)
        }
        requireView().findViewById<LinearLayout>(R.id.ll_tenscrollview).post {
            val view = requireView().findViewById<ScrollView>(R.id.tenscrollview)
            getBitmapByView(view)
        }
    }

    /**
     * @method 获取当前自选产品数据
     */
    private fun requestMonitorOptionalStatictisc() {
        mPresenter?.getMonitorOptionalData()
    }

    /**
     * Fetches the first page of three news letters for the header; iv_refresh1 requests the same
     * list with pageIndex 0 and pageSize 5 instead.
     */
    private fun requestNewsLetter() {
        val map = HashMap<String, String>()
        map["pageIndex"] = "1"
        map["pageSize"] = "3"
        mPresenter?.newsLetterList(map)
    }

    /**
     * Chooses the share data request by sentenceType: 4 is agency research, 6 is the ten-holder
     * hedge list, 5 is the shareholder-change detail, and anything else is the ten-holder list
     * filtered by shareholderType. The trailing 2 marks these as share requests, so the matching
     * callbacks build share images instead of updating list rows.
     */
    private fun requestShareList(bean: CompanyDetailSentenceBean) {
        val map = HashMap<String, String>()
        map["eventId"] = bean.eventId.toString()
        if ( bean.sentenceType == 4) { //机构调研
            mPresenter?.agencyResearchShareList(map,2)
        }else if ( bean.sentenceType == 6) { //十大股东对冲
            mPresenter?.tenHolderShareHedgeList(map, 2)
        }else if (bean.sentenceType == 5) { //股东变动
            // Type 5 builds its own map, keyed by the dynamic id instead of eventId, and asks for
            // eleven rows so productionShareBitMap1 can tell whether more than ten exist.
            val map =HashMap<String,String>()
            map["dynamicId"] = "${bean.id}"
            map["pageSize"] = "11"
            map["pageIndex"] = "0"
            mPresenter?.sentenceIncreaseDetail(map)
        } else {
            map["shareholderType"] = "${bean.sentenceType}"
            mPresenter?.seeMoreShareTenHolder(map, 2)
        }
    }

    /**
     * Opens person details only when infoId is non-empty.
     */
    private fun searchHomePersionStarClick(mlist:  List<SearchHomePersionStarBean>, i: Int, fragment:HomeFragment, view:View) {

        if (mlist[i].infoId.length > 0) {
            BehaviorRequest.requestPeopleDetail(fragment.mContext,mlist[i].infoId)
        }
    }

    /**
     * Opens fund details only when infoId is non-empty; the empty second argument is passed as is.
     */
    private fun searchHomeFundHotClick(mlist:  List<ProductInfo>, i: Int, fragment: HomeFragment, view: View) {
        if (mlist[i].infoId.length > 0) {
            BehaviorRequest.requestFundDetail(fragment.context,mlist[i].infoId, "")
        }
    }

    private fun searchHomeZibenHotClick(
        list: List<HomeHotZibenBean>,
        i: Int,
        view: View
    ) {
        if (list[i].infoId.length > 0) {
            // no detail page is opened for this item
        }
    }

    /**
     * Routes by infoType: 1 does nothing, 2 opens person details, and 3 opens a public fund when
     * infoId contains "baseProduct" or a private product page when it contains
     * "basePrivetProduct". Other types and other ids do nothing.
     */
    private fun searchSentenceHotSuccessClick(
        list: List<CompanyDetailSentenceBean>,
        i: Int,
        fragment: HomeFragment, view: View
    ) {
        if (list[i].infoId.length > 0) {
            if (list[i].infoType == 1) { //公司
            } else if (list[i].infoType == 2) { //人
                BehaviorRequest.requestPeopleDetail(fragment.context,list[i].infoId)
            } else if (list[i].infoType == 3) {
                if (list[i].infoId.contains("baseProduct")) {//公募基金产品
                    BehaviorRequest.requestFundDetail(fragment.context,list[i].infoId, "")
                } else if (list[i].infoId.contains("basePrivetProduct")){ //私募基金产品
                    val intent = Intent(fragment.mContext, SimuProductDetailsActivity::class.java)
                    intent.putExtra("infoId", list[i].infoId)
                    fragment.startActivity(intent)
                }

            }


        }
    }

    /**
     * Requests five sentence rows for the current page, with infoType as the type and the current
     * time as dateTime.
     */
    private fun sentenceRequest() {
        val map = HashMap<String, String>()
        map["pageIndex"] = "$page"
        map["pageSize"] = "5"
        map["type"] = "$infoType"
        map["dateTime"] = DateUtil.getTime()
        mPresenter?.HomeSentenceList(map)
    }

    /**
     * Line colors for setALine. Only red and blue are styled there; the other values leave the
     * library's default color and axis.
     */
    enum class ColorType {
        red,
        blue,
        yellow,
        green,
        purple
    }

    /**
     * 设置k线数据
     */
    private fun setALine(
        c: ColorType,
        values: ArrayList<Entry>
    ): LineDataSet {
        // The label is "ma" plus the enum name, so blue becomes "mablue" and red becomes "mared".
        return setALine(c, values, "ma$c")
    }

    /**
     * Replaces the x-axis limit line and rewrites both axis bounds from max1/min1 and max2/min2 on
     * every call. When the chart has no data yet, series 0 becomes a blue set on the right axis
     * and series 1 a red set on the left axis, and series beyond index 1 are not added.
     * setRundFuxing then applies the fills and redraws.
     */
    private fun setData(linechart: LineChart, values: ArrayList<List<Entry>>) {
        val llXAxis = LimitLine(2f, "优秀")
        llXAxis.lineWidth = 0.5f
        llXAxis.enableDashedLine(10f, 10f, 0f)
        llXAxis.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
        llXAxis.textSize = 1f
        llXAxis.lineColor = Color.parseColor("#666666")

        linechart.xAxis.removeAllLimitLines()
        linechart.xAxis.addLimitLine(llXAxis)
        lineDataMA.clear()
        //对齐线
        leftAxis.axisMaximum = max1.toFloat()
        leftAxis.axisMinimum = min1.toFloat()
        rightAxis.axisMaximum = max2.toFloat()
        rightAxis.axisMinimum = min2.toFloat()
        // A chart without data, or with zero datasets, takes the build branch; otherwise the
        // existing dataset's values are replaced in place and both the data and the chart are
        // notified.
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
            linechart.data.notifyDataChanged()
            linechart.notifyDataSetChanged()
        }
        setRundFuxing(linechart)
    }

    /**
     * Every dataset is filled and drawn without values or circles. Dataset 0, the blue right-axis
     * line, fills down to min2 with the blue gradient, and every other dataset fills down to min1
     * with the red one, so each fill stops at the bottom of its own axis.
     */
    private fun setRundFuxing(linechart: LineChart) {
        for (set in linechart.data.dataSets) {
            val set = set as LineDataSet
            set.setDrawValues(false)
            set.setDrawFilled(true)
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
        // invalidate forces a redraw so the new fills and modes show without waiting for another
        // layout pass.
        linechart.invalidate()
    }

    /**
     * Sentence types other than 2 to 6 go straight to sentenceShare by id and return. Types 2 to 6
     * first build shareTitles and then go through lockRequest to requestShareList.
     */
    private fun shareContent(bean: CompanyDetailSentenceBean) {
        var codeTemp = ""
        if (bean.sentenceType != 2 && bean.sentenceType != 3 && bean.sentenceType != 4 && bean.sentenceType != 5 && bean.sentenceType != 6) {
            val map = HashMap<String, String>()
            map["id"] = "${bean.id}"
            mPresenter?.sentenceShare(map)
            return
        }
        // For listed-company ids the stock code is the last six characters of infoId; for a
        // 20-character id that is substring(14, 20), and ids of six characters or fewer leave the
        // code empty. Type 5 titles omit the sentence text.
        if (bean.infoId.contains("baseListedGpdm")) {
            if (bean.infoId.length > 6) {
                codeTemp = bean.infoId.substring(bean.infoId.length - 6, bean.infoId.length)
            }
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
        // Returns while a popup is already visible, so a second ad cannot stack on top of the
        // first.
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

        // Records when the popup was shown; getHomeAdSuccess checks this time with
        // DateUtil.IsToday to skip a second popup on the same day.
        UserConstans.setAlertAdvertTime(DateUtil.getTime())
    }

    /**
     * 更新监测自选状态显示
     */
    private fun updateMonitorOptionalStatus() {
        // The monitor data block shows only for a logged-in user with at least one monitored
        // entity. A logged-in user with none and a logged-out user get the same layout: the
        // no-permission block visible and the other three views gone.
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

    /**
     * The response body is not read; the red dot is redrawn from MainActivity.isNewMsg.
     */
    override fun dailyFreshNunSuccess(bean: DailyNumBean) {
        freshRedDot()
    }

    /**
     * Turns a page of sentences into list entries: a type-1 date header whenever the first ten
     * characters of publishTime change, then a type-2 row for each sentence. For dates D1, D1, D2,
     * page 0 gives header D1, row, row, header D2, row.
     */
    override fun HomeSentenceListSuccess(bean: List<CompanyDetailSentenceBean>) {
        try {
            val list = ArrayList<HomeMultiEntity>()
            // Page 0 rebuilds the list with setList and resets showTime, so the first row always
            // gets a header. Later pages compare against the showTime left by the previous page,
            // so a page that starts on the same day adds no new header.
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
                // Entries are built even when the sentence block is hidden, but they reach the
                // adapter only while isShowSentence is 0.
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

            // Any exception, such as a too-short publishTime, drops the whole page: entries built
            // so far are never added.
            e.printStackTrace()
        }
    }

    //收藏和关注
    fun attentionType(tv_attetion: ImageView, esId: String) {
        // Selected only for a logged-in user whose followed ids in MainActivity.mEsIds contain
        // esId; esId is parsed with toInt, so a non-numeric id throws.
        if (UserConstans.isLogin()) {
            if (MainActivity.mEsIds.contains(esId.toInt())) {
                tv_attetion.isSelected = true
            } else {
                tv_attetion.isSelected = false
            }
        } else {
            tv_attetion.isSelected = false
        }
    }

    /**
     * Same rule as attentionType, checked against MainActivity.mEventIds with the parsed eventId.
     */
    fun collectType(iv_collect: ImageView, eventId: String) {
        if (UserConstans.isLogin()) {
            if (MainActivity.mEventIds.contains(eventId.toInt())) {
                iv_collect.isSelected = true
            } else {
                iv_collect.isSelected = false
            }
        } else {
            iv_collect.isSelected = false
        }
    }

    /**
     * Called back by the share popup, because getBitmapByView passes this fragment as its
     * listener.
     */
    override fun completed() {
        ToastUtils.showShort("分享成功！")
    }

    /**
     * The avatar appears in both the fragment view and the list header. The header copy may be
     * absent, so it is checked for null.
     *
     * Reloads the configurable head images from MMKV. The background and top images load only when
     * the background URL is non-empty. Glide errors are swallowed, so a bad URL leaves the
     * previous image in place.
     */
    fun freshHeadView() {
        if (UserConstans.isLogin()) {
            // A logged-in user with an empty headImg leaves both avatars as they are; only logging
            // out resets them to the default picture.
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
        //~ if (MMKVUtils.decodeString(SettingUtils.HOME_ADJ_BG_IMG, "")!!.length > 0) {
            //~ try {
                //~ Glide.with(headView.context)
                    //~ .load(MMKVUtils.decodeString(SettingUtils.HOME_ADJ_BG_IMG, ""))
                    //~ .into(headView.findViewById(R.id.iv_pannal_bg))
                //~ Glide.with(headView.context)
                    //~ .load(MMKVUtils.decodeString(SettingUtils.HOME_ADJ_IMG, ""))
                    //~ .into(headView.findViewById(R.id.iv_top_adj))
            //~ } catch (e: Exception) {

            //~ }

        //~ }
        //~ if (MMKVUtils.decodeString(SettingUtils.HOME_ENTERSERVICE_IMG, "")!!.length > 0) {
            //~ try {

                //~ Glide.with(headView.context)
                    //~ .load(MMKVUtils.decodeString(SettingUtils.HOME_ENTERSERVICE_IMG, ""))
                    //~ .into(headView.findViewById(R.id.iv_enterService))
            //~ } catch (e: Exception) {

            //~ }
        //~ }
    }

    /**
     * Both message icons, one in the header and one in the fragment's own view, get the dot
     * drawable only when logged in and MainActivity.isNewMsg is true. isNewMsg is dereferenced
     * with !!, so a null value throws.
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

    /**
     * A non-empty list shows the friends block and replaces its rows; an empty list hides the
     * block and leaves the old rows in the adapter.
     */
    override fun friendsCircleListSuccess(mlist: List<FriendsCircleBean>) {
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
        // showState 0 enables ads: the top image shows when syImgUrl is non-empty. The delayed
        // popup needs first_Ad, a non-empty tkImgUrl and no popup shown earlier today. Any other
        // showState hides the top image.
        try {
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

                // Writes true to the same key initView reads into first_Ad; the current first_Ad
                // value stays as it was loaded.
                MMKVUtils.encode("first_installation_AD" + AppUtils.getAppVersionName(), true)
                if (first_Ad && detail.tkImgUrl != null && !TextUtils.isEmpty(detail.tkImgUrl) && !isSameDay) {
                    // The popup is posted half a second later instead of shown immediately.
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

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    @SuppressLint("NewApi")
    override fun initView(mView: View) {
        // Order matters here: super.initView runs first, and sentencelistener is assigned before
        // the first access to zhiAdapter, whose lazy initializer dereferences it with !!.
        super.initView(mView)
        saveFile()
        ImmersionBar.with(mActivity).statusBarDarkFont(true).fitsSystemWindows(false).init()
        sentencelistener = this
        listener = this
        // Applied before the requests go out, so a section hidden by a control is already gone
        // when its data arrives.
        isShowControl()
        // The five hot lists feed the search banners and their tab strings; each arrives in its
        // own callback and can be filled independently of the others.
        mPresenter?.searchHomeCompanyHot()
        mPresenter?.searchHomeFundHot()
        mPresenter?.searchHomeZibenHot()
        mPresenter?.searchHomePersionStar()
        mPresenter?.searchSentenceHot()
        loadData()
        first_Ad =
            MMKVUtils.decodeBoolean("first_installation_AD" + AppUtils.getAppVersionName(), false)!!
        // The pinned-header decoration uses item type 1, the type of the date headers built in
        // HomeSentenceListSuccess, so the current day's header sticks to the top while scrolling.
        recyclerView_list?.let { recyclerView ->
            recyclerView.addItemDecoration(
                PinnedHeaderItemDecoration.Builder(1)
                    .disableHeaderClick(false)
                    .create()
            )
            (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            recyclerView.adapter = zhiAdapter
        }
        recyclerView_list.isNestedScrollingEnabled = false
        val zhiAdapter = zhiAdapter
        // The header goes into the same adapter as the sentence rows, so list positions are one
        // higher than zhiAdapter.data indexes.
        zhiAdapter.addHeaderView(headView)
        zhiAdapter.setOnItemChildClickListener { adapter, view, sharePosition ->
            onZhiItemChildClick(
                this@HomeFragment,
                adapter,
                view,
                sharePosition
            )
        }
        smartrefreshlayout?.setRefreshHeadView(SmartRefreshHeader(mContext))
        smartrefreshlayout?.isRefreshing = isRefreshingLocal
        smartrefreshlayout?.setRefreshing(true)
        // Load-more is off, so only pull-to-refresh reloads, always from page 0.
        smartrefreshlayout?.setLoadMoreModel(LoadModel.NONE)
        smartrefreshlayout?.addEasyEvent(object : EasyRefreshLayout.EasyEvent {
            override fun onLoadMore() {

            }

            // Refresh resets to page 0 and reloads every section. The spinner stops after one
            // second whether or not the responses have arrived.
            override fun onRefreshing() {
                page = 0
                loadData()
                Handler().postDelayed({
                    smartrefreshlayout.refreshComplete()
                }, 1000)
            }
        })
        // The tabs, message icons, search bars, avatars, service banner and five refresh icons all
        // go to onClick, which dispatches on the view id.
        headView.findViewById<TextView>(R.id.tv_seeCompany).setOnClickListener(this);
        headView.findViewById<TextView>(R.id.tv_seeBoss).setOnClickListener(this);
        headView.findViewById<TextView>(R.id.tv_seeFund).setOnClickListener(this);
        headView.findViewById<TextView>(R.id.tv_seeZiben).setOnClickListener(this);
        headView.findViewById<TextView>(R.id.tv_seeSentence).setOnClickListener(this);
        headView.findViewById<ImageView>(R.id.iv_msg).setOnClickListener(this);
        iv_msg1.setOnClickListener(this);
        headView.findViewById<LinearLayout>(R.id.ll_search).setOnClickListener(this);
        ll_search1.setOnClickListener(this);
        headView.findViewById<CircleImageView>(R.id.image_headImg).setOnClickListener(this);
        image_headImg1.setOnClickListener(this);
        headView.findViewById<ImageView>(R.id.iv_enterService).setOnClickListener(this);
        headView.findViewById<ImageView>(R.id.iv_refresh1).setOnClickListener(this);
        headView.findViewById<ImageView>(R.id.iv_refresh2).setOnClickListener(this);
        headView.findViewById<ImageView>(R.id.iv_refresh3).setOnClickListener(this);
        headView.findViewById<ImageView>(R.id.iv_refresh4).setOnClickListener(this);
        headView.findViewById<ImageView>(R.id.iv_refresh5).setOnClickListener(this);
        headView.findViewById<TextView>(R.id.tv_typeTitle).setOnClickListener {
            onSentenceTypeClick(this@HomeFragment, it)
        }
        headView.findViewById<RecyclerView>(R.id.rv_newslist).adapter = letterAdapter
        headView.findViewById<RecyclerView>(R.id.rv_friends).adapter = friendsAdapter
        val friendsAdapter = friendsAdapter
        friendsAdapter.setOnItemChildClickListener { adapter, view, sharePosition ->
            onFriendsItemChildClick(
                this@HomeFragment,
                friendsAdapter,
                adapter,
                view,
                sharePosition
            )
        }
        headView.findViewById<RecyclerView>(R.id.ll_abnormal_cyclerview)
            .adapter = abnormalAdapter
        val abnormalAdapter = abnormalAdapter
        abnormalAdapter.setOnItemChildClickListener { adapter, view, sharePosition ->
            onAbnormalItemChildClick(
                this@HomeFragment,
                abnormalAdapter,
                adapter,
                view,
                sharePosition
            )
        }
        headView.findViewById<RecyclerView>(R.id.ll_ai_cyclerview)
            .adapter = aiAdapter
        val aiAdapter = aiAdapter
        aiAdapter.setOnItemChildClickListener { adapter, view, sharePosition ->
            onAiItemChildClick(
                this@HomeFragment,
                aiAdapter,
                adapter,
                view,
                sharePosition
            )
        }
        letterAdapter.setOnItemChildClickListener { adapter, view, position ->
            onLetterItemChildClick(this@HomeFragment, adapter, view, position)
        }
        headView.findViewById<TextView>(R.id.tv_upRank).setOnClickListener {
            onNewStatusAllClick(this@HomeFragment, it)
        }
        headView.findViewById<TextView>(R.id.tv_downRank).setOnClickListener {
            onNewStatusOtherClick(this@HomeFragment, it)
        }
        headView.findViewById<TextView>(R.id.tv_newsAll).setOnClickListener {
            onNewsLettersMoreClick(this@HomeFragment, it)
        }
        headView.findViewById<LinearLayout>(R.id.ll_bottomNewsAll).setOnClickListener {
            onNewsLettersHeaderClick(this@HomeFragment, it)
        }
        headView.findViewById<TextView>(R.id.tv_friendsAll).setOnClickListener {
            onFriendsMoreClick(this@HomeFragment, it)
        }
        // The rotation must exist before the news-refresh listener can fire, and the linear
        // interpolator keeps its speed even.
        mAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.iv_rotaterepeat)
        mAnimation.setInterpolator(LinearInterpolator())
        headView.findViewById<ImageView>(R.id.iv_news_refresh).setOnClickListener{
            onNewsRefreshClick(this@HomeFragment, it)
        }
        headView.findViewById<TextView>(R.id.tv_yiTrackerMore).setOnClickListener {
            onYiTrackerMoreClick(this@HomeFragment, it)
        }
        headView.findViewById<ImageView>(R.id.iv_top_adj).setOnClickListener {
            onLimitedFreeClick(this@HomeFragment, it)
        }
        headView.findViewById<TextView>(R.id.tv_todayAll).setOnClickListener {
            onYidongClick(this@HomeFragment, it)
        }
        headView.findViewById<TextView>(R.id.tv_allAi).setOnClickListener {
            onAiClick(this@HomeFragment, it)
        }
        headView.findViewById<TextView>(R.id.tv_monitor_optional_all).setOnClickListener {
            onMyMonitorClick(this@HomeFragment, it)
        }
        headView.findViewById<ImageView>(R.id.add_monitor_optional).setOnClickListener {
            onMyMonitorHeaderClick(this@HomeFragment, it)
        }

        freshHeadView()
        var y = 0
        // The top navigation bar starts fully transparent but visible; the scroll listener gets
        // this fragment and a counter starting at 0.
        navigation_bar1.setAlpha(0f)
        navigation_bar1.setVisibility(View.VISIBLE)
        recyclerView_list.addOnScrollListener(HomeScrollListener(Ref.IntRef().apply { element = y }, this))
    }

    //~ @SuppressLint("MissingPermission")
    //~ override fun searchHomeCompanyHotSuccesse(mlist: List<Map<String, String?>>?) {
        //~ // Needs at least 3 entries and shows exactly the first 3. With fewer, the view keeps
        //~ // whatever it showed before.
        //~ if (mlist != null) {
            //~ if( mlist.size>2){
                //~ val items =mlist.subList(0,3)
                //~ homeview.setDate(items, this)
                //~ homeview.refreshTheme(activity)
            //~ }
        //~ }
    //~ }

    //~ override fun searchHomeFundHotSuccesse(mlist: List<Map<String, String?>>?) {
        //~ if (mlist != null) {
            //~ // Needs at least 4 entries and shows exactly the first 4. With fewer, the view keeps
            //~ // its previous content.
            //~ if(mlist.size>=4){
                //~ val items =mlist.subList(0,4)
                //~ fundview.setDate(items, this)
                //~ fundview.refreshTheme(activity)
            //~ }
        //~ }
    //~ }

    //~ override fun searchHomeZibenHotSuccesse(mlist: List<Map<String, String?>>?) {
        //~ if (mlist != null) {
            //~ jigouview.setDate(mlist, this)
            //~ jigouview.refreshTheme(activity)
        //~ }
    //~ }

    //~ override fun searchHomePersionStarSuccesse(mlist: List<Map<String, String?>>?) {
        //~ if (mlist != null) {
            //~ bossview.setDate(mlist, this)
            //~ bossview.refreshTheme(activity)
        //~ }
    //~ }

    override fun homeAnnouncementNewSuccess(beans: MainSentenceBean) {
        // One type-1 entry per item, then a trailing type-3 entry with rights id "4" and the
        // rights texts. The section shows only when the list is non-empty, and an exception also
        // hides it.
        try {
            val data = beans.dataList
            if (data.size > 0) {
                val infoList: MutableList<HomeTodayAbnormalDataAdapterMultiEntity> = ArrayList()
                for (bean in data) {
                    val entity =
                        HomeTodayAbnormalDataAdapterMultiEntity(
                            bean, 1
                        )
                    infoList.add(entity)
                }
                val map = HashMap<String, String>()
                map.put("rightsId", "4");
                map.put("rightsName", beans.rightsName);
                map.put("rightsLogo", beans.rightsLogo);
                map.put("rightsDesc", beans.rightsDesc);
                map.put("rightsDescSpare", beans.rightsDescSpare);
                val entity =
                    HomeTodayAbnormalDataAdapterMultiEntity(
                        null, 3, null, map
                    )
                infoList.add(entity)
                aiAdapter.setList(infoList)
                aiAdapter.setType(1)
                headView.findViewById<LinearLayout>(R.id.ll_ainotice_moudle).visibility =
                    View.VISIBLE
            } else {
                headView.findViewById<LinearLayout>(R.id.ll_ainotice_moudle).visibility = View.GONE
            }

        } catch (e: Exception) {
            headView.findViewById<LinearLayout>(R.id.ll_ainotice_moudle).visibility = View.GONE
            e.printStackTrace()
        }

    }

    /**
     * An empty list keeps the previous trackList and skips the follow-up request, so the abnormal
     * section keeps its old content.
     */
    override fun homeDailyRecommendSuccess(mlist: List<HomeTrackerBean>) {
        if (mlist.size > 0) {
            trackList = mlist
            mPresenter?.homeTopTodayChange()
        }
    }

    /**
     * Builds the abnormal section: one type-1 entry per item, a type-2 entry holding trackList,
     * and a type-3 entry with rights id "3". When refreshed through iv_refresh4, the type-2 entry
     * reuses whatever trackList is already stored, which is null if none arrived.
     */
    override fun homeTopTodayChangeSuccess(bean: MainSentenceBean) {
        try {
            val data = bean.dataList
            if (data.size > 0) {
                headView.findViewById<LinearLayout>(R.id.ll_abnormal_module).visibility =
                    View.VISIBLE
                val infoList: MutableList<HomeTodayAbnormalDataAdapterMultiEntity> = ArrayList()
                for (bean1 in data) {
                    val entity =
                        HomeTodayAbnormalDataAdapterMultiEntity(
                            bean1, 1
                        )
                    infoList.add(entity)
                }
                infoList.add(
                    HomeTodayAbnormalDataAdapterMultiEntity(
                        null, 2, trackList, null
                    )
                )
                val map = HashMap<String, String>()
                map.put("rightsId", "3");
                map.put("rightsName", bean.rightsName);
                map.put("rightsLogo", bean.rightsLogo);
                map.put("rightsDesc", bean.rightsDesc);
                infoList.add(
                    HomeTodayAbnormalDataAdapterMultiEntity(
                        null, 3, null, map
                    )
                )
                abnormalAdapter.setList(infoList)
            } else {
                headView.findViewById<LinearLayout>(R.id.ll_abnormal_module).visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun homePersonRankSuccess(bean: List<CompanyDetailSentenceBean>, types: Int) {
        bean?.let {
            if (bean!!.size > 0) {
                val data = bean!!;
                if (data.size > 0) {
                    //~ val infoList: MutableList<HomeTodayRecommendData> = ArrayList()
                    //~ // types 0 reads amounts written as "label=<number>万元"; types 1 reads
                    //~ // percentages written as "label=<number>%". An entry with no "=" or a
                    //~ // non-numeric value throws here, and nothing catches it.
                    //~ when (types) {
                        //~ 0 -> {
                            //~ // The loop overwrites min on every pass, so min ends as the last
                            //~ // entry's value and max is the first entry's. The scale holds only
                            //~ // when the list is sorted in descending order.
                            //~ for (bean in data) {
                                //~ var amount1 = bean.dataDate!!.split("=")
                                //~ var amount2 = amount1[1].split("万元")[0].toDouble()
                                //~ min1 = amount2
                            //~ }
                            //~ max1 = data[0].dataDate!!.split("=")[1].split("万元")[0].toDouble()
                            //~ for (bean in data) {
                                //~ val amount1 = bean.dataDate!!.split("=")
                                //~ // For example, with max 500, min 100 and a value of 300: (300 -
                                //~ // 100) / (500 - 100) * 100 = 50. If every value is equal, 0/0
                                //~ // gives NaN, and toInt turns that into 0.
                                //~ val amount2 =
                                    //~ (((amount1[1].split("万元")[0].toDouble() - min1) / (max1 - min1)) *
                                            //~ 100)
                                        //~ .toInt()
                                //~ val entity = HomeTodayRecommendData(bean, amount2)
                                //~ infoList.add(entity)
                            //~ }
                        //~ }

                        //~ 1 -> {
                            //~ for (bean in data) {
                                //~ var amount1 = bean.dataDate!!.split("=")
                                //~ var amount2 = amount1[1].split("%")[0].toDouble()
                                //~ min2 = amount2
                            //~ }
                            //~ max2 = data[0].dataDate!!.split("=")[1].split("%")[0].toDouble()
                            //~ for (bean in data) {
                                //~ val amount1 = bean.dataDate!!.split("=")
                                //~ val amount2 =
                                    //~ (((amount1[1].split("%")[0].toDouble() - min2) / (max2 - min2)) *
                                            //~ 100)
                                        //~ .toInt()
                                //~ val entity = HomeTodayRecommendData(bean, amount2)
                                //~ infoList.add(entity)
                            //~ }
                        //~ }
                    //~ }

                    //~ // Posted to the UI thread because this callback is not assumed to run on it.
                    //~ AppUtils.runOnUIThread { letterAdapter.setList(infoList) }
                }
            }

        }
    }

    /**
     * Page 0 refreshes every header section: track, announcements, friends circle, shopping banner
     * and monitor statistics. The sentence request runs on every call, for whatever page is
     * current.
     */
    override fun loadData() {
        if (page == 0) {
            Log.d("HomePage", "执行 loadData() 方法");
            homeMoveTrack()
            mPresenter?.homeAnnouncementNew()

            val map = HashMap<String, String>()
            map["pageIndex"] = page.toString()
            map["pageSize"] = "5"
            map["companyType"] = "0"
            mPresenter?.friendsCircleList(map)
            mPresenter?.getHomeShoppingMallBannerData()
            requestMonitorOptionalStatictisc()

        }
        sentenceRequest()
    }

    //~ /**
     //~ * The share text defaults to the app name and is replaced by the featured sentence body when
     //~ * one exists. The title uses dataTitle, or companyName when dataTitle is null.
     //~ */
    //~ override fun getData(str: String?, postion: Int) {
        //~ var shareContent = getString(R.string.app_name)
        //~ if (onesharebean != null && onesharebean!!.dataBody != null) {
            //~ shareContent = onesharebean!!.dataBody
        //~ }


        //~ onesharebean!!?.let { onesharebean ->
            //~ var shareData = ShareData(this@HomeFragment)
            //~ shareData.shareContent = shareContent
            //~ shareData.formType = 1000
            //~ if (onesharebean!!.dataTitle != null) shareData.title = onesharebean!!.dataTitle
            //~ else shareData.title = onesharebean!!.companyName
            //~ shareData.listener = this
            //~ ShareUtils.showShare(activity, shareData)

        //~ }
    //~ }

    //~ /**
     //~ * Returns early when no file data came back. The saved name is "company:title" when a company
     //~ * name is present, and the server file name otherwise.
     //~ */
    //~ override fun downloadPDFSuccesse(
        //~ data: FileContentBean,
        //~ companyName: String?,
        //~ dataTitle: String?,
    //~ ) {
        //~ if (data.fileData == null) return
        //~ val bytes = StringUtils.string2Byte(data.fileData!!.content)
        //~ PdfDownLoadUtilsKt.mediaStoreFile(
            //~ activity, bytes, if (TextUtils.isEmpty(companyName)) {
                //~ data.fileData!!.fileName
            //~ } else {
                //~ "$companyName:$dataTitle"
            //~ }

        //~ ) {
            //~ // Runs after the file is stored, so rows rebind and can show the new download state.
            //~ zhiAdapter.notifyDataSetChanged()
        //~ }
    //~ }

    //~ fun topMarqueeData(dateList: List<TopMarqueeBean>) {
        //~ if (list != null && dateList.size > 0) {
            //~ val list = ArrayList<String>()
            //~ for (i in dateList.indices) {
                //~ list.add(dateList[i].title)
            //~ }
        //~ }
    //~ }

    fun initMsgRead() {
        // The fresh-count request goes out only for a logged-in user; otherwise nothing is
        // requested.
        if (UserConstans.isLogin()) {
            //~ mPresenter?.checkMsgNum()
            mPresenter?.dailyFreshNun()
        }
    }

    //~ fun msgNumSuccess(beans: UserMsgNum) {
        //~ AppUtils.runOnUIThread(Runnable {
            //~ var bean:UserMsgNum= UserMsgNum();
            //~ bean.data = beans.data
        //~ })
    //~ }

    @CheckSingleClick
    override fun onClick(v: View?) {
        // Fast double clicks are dropped before the id dispatch, and some branches check the same
        // guard again.
        if (DeviceUtils.isFastDoubleClick()) {
            return
        }
        when(v?.id){
            R.id.iv_metting -> {
                startActivity(MyMassageActivity::class.java)
            }
            R.id.tv_more -> {
                val intent = Intent(mContext, SearchTotalActivity::class.java)
                intent.putExtra("type", type)
                startActivity(intent)
            }
            // Each tab sets type, resets all tabs through noSelectTitle, highlights itself, and
            // loads its strings into the header search banner (and, for four of them, into the
            // fragment-level one), then shows its panel.
            R.id.tv_seeCompany -> {
                type = 0
                noSelectTitle()
                headView.findViewById<TextView>(R.id.tv_seeCompany).textColor = ContextCompat.getColor(mActivity,R.color.white)
                headView.findViewById<View>(R.id.line_one).visibility = View.VISIBLE
                headView.findViewById<TextBannerView>(R.id.banner_search).setDatas(companylist)
                view?.findViewById<TextBannerView>(R.id.banner_search1)!!.setDatas(companylist)
                headView.findViewById<LinearLayout>(R.id.ll_company).visibility = View.VISIBLE
            }
            R.id.tv_seeBoss -> {
                type = 1
                noSelectTitle()
                headView.findViewById<TextView>(R.id.tv_seeBoss).textColor = ContextCompat.getColor(mActivity,R.color.white)
                headView.findViewById<View>(R.id.line_two).visibility = View.VISIBLE
                headView.findViewById<TextBannerView>(R.id.banner_search).setDatas(starlist)
                view?.findViewById<TextBannerView>(R.id.banner_search1)!!.setDatas(starlist)
                headView.findViewById<LinearLayout>(R.id.ll_people).visibility = View.VISIBLE
            }
            R.id.tv_seeFund -> {
                type = 2
                noSelectTitle()
                headView.findViewById<TextView>(R.id.tv_seeFund).textColor = ContextCompat.getColor(mActivity,R.color.white)
                headView.findViewById<View>(R.id.line_three).visibility = View.VISIBLE
                headView.findViewById<TextBannerView>(R.id.banner_search).setDatas(fundlist)
                view?.findViewById<TextBannerView>(R.id.banner_search1)!!.setDatas(fundlist)
                headView.findViewById<LinearLayout>(R.id.ll_fund).visibility = View.VISIBLE
            }
            R.id.tv_seeZiben -> {
                type = 3
                noSelectTitle()
                headView.findViewById<TextView>(R.id.tv_seeZiben).textColor = ContextCompat.getColor(mActivity,R.color.white)
                headView.findViewById<View>(R.id.line_four).visibility = View.VISIBLE
                headView.findViewById<TextBannerView>(R.id.banner_search).setDatas(zibenlist)
                view?.findViewById<TextBannerView>(R.id.banner_search1)!!.setDatas(zibenlist)
                headView.findViewById<LinearLayout>(R.id.ll_ziben).visibility = View.VISIBLE
            }
            R.id.tv_seeSentence -> {
                type = 4
                noSelectTitle()
                headView.findViewById<TextView>(R.id.tv_seeSentence).textColor = ContextCompat.getColor(mActivity,R.color.white)
                headView.findViewById<View>(R.id.line_five).visibility = View.VISIBLE
                headView.findViewById<TextBannerView>(R.id.banner_search).setDatas(sentencelist)
                headView.findViewById<LinearLayout>(R.id.ll_sentence).visibility = View.VISIBLE
            }

            R.id.tv_gengduo -> {
                EventBusUtils.sendEvent(MessageEvent(EventConstants.JUMP_HOME_PAGE, 2))
            }
            R.id.iv_my, R.id.iv_my2 -> {
                startActivity(MainMeActivity::class.java)
            }
            // This branch compares the id against a literal integer rather than an R.id constant;
            // when it matches, search opens with type 0, not the current tab's type.
            2131362896 -> {
                val intent = Intent(mContext, SearchTotalActivity::class.java)
                intent.putExtra("type", 0)
                startActivity(intent)
            }
            R.id.iv_sentence_turn -> {
                if (!DeviceUtils.isFastDoubleClick()) {
                    headView.findViewById<TextBannerView>(R.id.banner_sentence).nextView()
                }
            }
            R.id.iv_company_turn -> {
                if (!DeviceUtils.isFastDoubleClick()) {
                    headView.findViewById<TextBannerView>(R.id.banner_company).nextView()
                }

            }
            R.id.iv_people_turn -> {
                if (!DeviceUtils.isFastDoubleClick()) {
                    headView.findViewById<TextBannerView>(R.id.banner_people).nextView()}

            }
            R.id.iv_fund_turn -> {
                if (!DeviceUtils.isFastDoubleClick()) {
                    headView.findViewById<TextBannerView>(R.id.banner_fund).nextView()
                }

            }
            R.id.iv_ziben_turn -> {
                if (!DeviceUtils.isFastDoubleClick()) {
                    headView.findViewById<TextBannerView>(R.id.banner_ziben).nextView()
                }
            }
            R.id.tv_jiujingmore -> {
                startActivity(HistoryContentActivity::class.java)
            }
            // Logged in opens messages. Logged out opens login and also finishes the host
            // activity.
            R.id.iv_msg, R.id.iv_msg1 -> {
                //~ MilletLogUtils.onEvent(BuryingPointConstant.AP_HOME_MESSAGE_NUM)
                //~ TaManager.onEvent(activity, "App_home_messagenum")
                if (UserConstans.isLogin()) {
                    //~ NavigationUtils.start2MessageActivity()
                    startActivity(MyMassageActivity::class.java)
                }else {
                    //~ NavigationUtils?.start2LoginActivity()
                    startActivity(LoginActivity::class.java)
                    activity?.finish()
                }
            }

            // The header avatar and the fragment-level avatar behave the same: logged in opens the
            // mine screen, logged out opens login.
            R.id.image_headImg, R.id.image_headImg1 -> {
                if (UserConstans.isLogin()) { //登录状态
                    //~ NavigationUtils.start2MineActivity()
                    startActivity(MainMeActivity::class.java)
                    //~ TaManager.onEvent(activity, "HomePage_user_cli")
                } else {
                    //~ NavigationUtils?.start2LoginActivity()
                    startActivity(LoginActivity::class.java)
                }
            }

            R.id.ll_search, R.id.ll_search1 -> {
                //~ if (AccountUtils.isLogin()) NavigationUtils.ToSearchActivity(false) else NavigationUtils?.start2LoginActivity()
                if (UserConstans.isLogin()) startActivity(SearchTotalActivity::class.java) else startActivity(LoginActivity::class.java)
            }

            R.id.iv_enterService -> {
                try {

                    //~ // Opens nothing when the stored URL is empty. Without a network connection,
                    //~ // only a toast is shown. Exceptions are swallowed.
                    //~ com.blankj.utilcode.util.NetworkUtils.isNetworkAvailable().let {
                        //~ if (it) {
                            //~ var aboutUrl = MMKVUtils.decodeString(SettingUtils.HOME_ENTERSERVICE, "")
                            //~ if (aboutUrl!!.length > 0) {
                                //~ NavigationUtils.start2WebViewActivity(
                                    //~ aboutUrl, true, if (aboutUrl!!.contains("vite-activity")) {
                                        //~ "YouLiZhuFue"
                                    //~ } else {
                                        //~ "HomePage"
                                    //~ }
                                //~ )
                            //~ }
                        //~ } else {
                            //~ ToastUtils.showToast("暂无网络,请检查网络连接")
                        //~ }
                    //~ }
                } catch (e: Exception) {

                }
            }


            // Reloads the news letters with pageIndex 0 and pageSize 5; newsLetterListSuccess then
            // shows them.
            R.id.iv_refresh1 -> {
                //~ TaManager.onEvent(activity,"HomePage_new_cli")
                mPresenter?.let {
                    val map = HashMap<String, String>()
                    map["pageIndex"] = "0"
                    map["pageSize"] = "5"
                    map["companyType"] = "0"
                    //~ it.refreshNewsLetter(map,1)
                    it.newsLetterList(map)
                }
            }

            // Reloads friends-circle page 0 with five rows, the same parameters loadData uses on
            // page 0.
            R.id.iv_refresh2 -> {
                //~ TaManager.onEvent(activity,"App_topico_cycle_cli")
                mPresenter?.let {
                    val map = HashMap<String, String>()
                    map["pageIndex"] = "0"
                    map["pageSize"] = "5"
                    map["companyType"] = "0"
                    it.friendsCircleList(map)
                }
            }

            R.id.iv_refresh3 -> {
                //~ TaManager.onEvent(activity,"HomePage_personal_coverage_cli")
                //~ mPresenter?.let { getAiData() }
                mPresenter?.let { it.homeAnnouncementNew() }
            }

            R.id.iv_refresh4 -> {
                //~ TaManager.onEvent(activity,"App_data_track_cli")
                // Reloads only today's changes. The type-2 row reuses the trackList already held.
                mPresenter?.let { it.homeTopTodayChange() }
            }

            // Re-requests the track list with the current newStatus.
            R.id.iv_refresh5 -> {
                //~ TaManager.onEvent(activity,"App_m3edata_cli")
                homeMoveTrack()
            }

            R.id.ll_newsMore1, R.id.ll_newsMore2 -> {
                //~ MilletLogUtils.onEvent(BuryingPointConstant.HOME_ABNORMAL_MORE)
                //~ TaManager.onEvent(activity, "Home_today_data_more")
            }
        }
    }

    //~ override fun getPosition(sentenceId: String?, sentencePosition: Int, value: Int) {
    //~ }

    //~ override fun starSentenceHot(result: String?) {

    //~ }

    //~ fun monitorOptionalStatictisc(bean: MonitorOptionalStatictiscBean) {
        //~ if (bean.data != null) {
            //~ if (bean.data?.dataList != null && bean.data!!.dataList.isNotEmpty()) {
                //~ // Only the first entry of dataList is shown. An empty or null list leaves the
                //~ // previous text.
                //~ val localNum = bean.data!!.dataList[0].lcoalNum
                //~ val publicNum = bean.data!!.dataList[0].potentialNum
                //~ val msg = "本地上市公司${localNum}家,公众公司${publicNum}家"
                //~ headView.findViewById<TextView>(R.id.tv_monitor_optional_txt).text = msg
            //~ }
        //~ }

    //~ }

    fun lockRequest( bean: CompanyDetailSentenceBean) {
        // Forwards to requestShareList.
        requestShareList( bean)
    }

    /**
     * Refreshes the monitor panel's visibility first, then writes the four counts from the map. A
     * missing key or a null map gives setText(null), which shows empty text; the 30-day line
     * concatenates the value directly, so a missing count appears as "null".
     */
    override fun monitorOptionStatisticsSuccess(dataObj: MutableMap<String, String>?) {

        Log.d("HomePage","监控统计"+dataObj)
        //更新 上方监控的状态
        updateMonitorOptionalStatus()

        headView.findViewById<TextView>(R.id.monitor_company_dynamic_num).setText(dataObj?.get("listedCompanyNum")?.toString())
        headView.findViewById<TextView>(R.id.monitor_person_dynamic_num).setText(dataObj?.get("personNum")?.toString())
        headView.findViewById<TextView>(R.id.monitor_fund_dynamic_num).setText(dataObj?.get("prodNum")?.toString())
        headView.findViewById<TextView>(R.id.monitor_finanaial_dynamic_num).setText(dataObj?.get("finacialOrgNum")?.toString())

        var textColorRes = ContextCompat.getColor(mActivity, R.color.color_378EE1)
        // Rights id 2 switches the numbers and tag to the gold color with the upgraded label;
        // otherwise they use the blue color and the basic label.
        if(AppRightsManager.isHasRithtsWithRightsId(2)){
            textColorRes=ContextCompat.getColor(mActivity, R.color.color_cd9e46)
            headView.findViewById<TextView>(R.id.monitor_optional_permissiontag).setText("升级版")
            headView.findViewById<TextView>(R.id.monitor_optional_permissiontag).setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shapr_cd9e46_1dp))
        }else{
            headView.findViewById<TextView>(R.id.monitor_optional_permissiontag).setText("基础版")
            headView.findViewById<TextView>(R.id.monitor_optional_permissiontag).setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_378ee1_1px))
        }

        headView.findViewById<TextView>(R.id.monitor_dynamic_num).setText("近30日共发生"+dataObj?.get("latestDynamicNum")+"条动态")

        headView.findViewById<TextView>(R.id.monitor_mainbody_num).setText("${MonitoringStorageManager.getTotalMonitoredEntities()}个主体监控中")

        headView.findViewById<TextView>(R.id.monitor_company_dynamic_num).textColor = textColorRes
        headView.findViewById<TextView>(R.id.monitor_person_dynamic_num).textColor = textColorRes
        headView.findViewById<TextView>(R.id.monitor_fund_dynamic_num).textColor = textColorRes
        headView.findViewById<TextView>(R.id.monitor_finanaial_dynamic_num).textColor = textColorRes
        headView.findViewById<TextView>(R.id.monitor_optional_permissiontag).textColor = textColorRes
    }

    /**
     * Only the first right's buy flag is used.
     */
    override fun myIssueListSuccess( bean: MineIssueAllBean) {
        if (bean.rightList.size>0&&bean.rightList!=null){
            if (bean.rightList.size>0){
                manyBuy = bean.rightList[0].buy
                UserConstans.setManyBuy(manyBuy)
            }
        }
    }

    /**
     * 获取快讯数据
     */
    override fun newsLetterListSuccess(mlist: MutableList<NewsletterAndNewsBean>?) {
        Log.d("HomeFragment","快讯结果")
        // The refresh rotation is cleared first, so it stops whether the list is empty or not.
        headView.findViewById<ImageView>(R.id.iv_news_refresh).clearAnimation()
        if (mlist != null && mlist.size > 0) {
            headView.findViewById<LinearLayout>(R.id.ll_news_letters).visibility = View.VISIBLE
            // The date label is the first item's first ten characters plus its weekday; a
            // publishTime shorter than ten characters throws, and nothing here catches it.
            headView.findViewById<TextView>(R.id.tv_news_time).text =
                mlist[0].publishTime?.substring(0, 10) + " " + DateUtil.getWeekDay(mlist[0].publishTime)
            letterAdapter.setList(mlist)
        } else {
            headView.findViewById<LinearLayout>(R.id.ll_news_letters).visibility = View.GONE
        }
    }

    /**
     * 点击分享：记录位置并请求分享
     */
    override fun onClickContent(string: String, position: Int) {
        // The position is stored and the row is looked up one below it, to skip the header. The
        // request then goes to sentenceShare by the given id.
        LogUtil.e("fenxiang=="+position)
        sharePosition = position
        val entity =  zhiAdapter.data.get(position-1)
        val map = HashMap<String, String>()
        map["id"] = string
        mPresenter?.sentenceShare(map)

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Every enter transition requests the main ad, not just the first one.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        if (enter){
            Log.d("HomeFragment/","每次都执行")
            mainAdvertRequest()
        }
        return super.onCreateAnimation(transit, enter, nextAnim)
    }

    override fun onMessageEvent( event: MessageEvent) {
        super.onMessageEvent(event)
        // LOGINREFRESH (login) and OUTLOGINREFRESH (logout) both rebuild the header and reload; REFRESH_ATTION_LIMIT refreshes lists and
        // monitor statistics; PAYSuccess and REFRESH_ATTION_MONITOR lists only; REFRESH_MSG_Dot the red dot; REFRESH_COLLECT only redraws the adapter;
        // REFRESH_MONITOR_Statistics statistics only. Other codes are left to super.
        if (event.eventCode == EventConstants.LOGINREFRESH) {
            //登录状态通知
            freshHeadView()
            Log.d("HomePage","收到 登录状态通知")
            loadData()
        }else if(event.eventCode==EventConstants.OUTLOGINREFRESH){
            //退出登录
            Log.d("HomePage","收到 退出状态通知")
            freshHeadView()
            loadData()
        }else if(event.eventCode == EventConstants.REFRESH_ATTION_LIMIT) { //刷新列表及监控统计
            updateAllAdapter()
            requestMonitorOptionalStatictisc()
        }else if(event.eventCode == EventConstants.PAYSuccess) {
            updateAllAdapter()
        }else if(event.eventCode == EventConstants.REFRESH_MSG_Dot){
            freshRedDot()
        }else if(event.eventCode == EventConstants.REFRESH_ATTION_MONITOR){
            updateAllAdapter()
        }else if(event.eventCode == EventConstants.REFRESH_COLLECT){
            //刷新首页面板
            if(zhiAdapter != null){
                zhiAdapter.notifyDataSetChanged()}
            // Only the sentence rows are rebound; the header lists are not notified.
            return
        }else if(event.eventCode == EventConstants.REFRESH_MONITOR_Statistics){
            //刷新监控统计 数据
            requestMonitorOptionalStatictisc();
        }

    }

    override fun onPause() {
        Log.d("HomeFragment/", "每次都执行 onPause")
        super.onPause()
    }

    override fun onResume() {
        Log.d("HomeFragment/", "每次都执行 onResume")
        super.onResume()

    }

    override fun onSupportInvisible() {
        // 当Fragment完全不可见时才执行的代码
        super.onSupportInvisible()
        // The seven text banners are stopped while the fragment is hidden and restarted in
        // onSupportVisible, so they never animate off screen.
        view?.findViewById<TextBannerView>(R.id.banner_search1)!!.stopViewAnimator()
        headView.findViewById<TextBannerView>(R.id.banner_search).stopViewAnimator()
        headView.findViewById<TextBannerView>(R.id.banner_people).stopViewAnimator()
        headView.findViewById<TextBannerView>(R.id.banner_company).stopViewAnimator()
        headView.findViewById<TextBannerView>(R.id.banner_fund).stopViewAnimator()
        headView.findViewById<TextBannerView>(R.id.banner_ziben).stopViewAnimator()
        headView.findViewById<TextBannerView>(R.id.banner_sentence).stopViewAnimator()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // 当Fragment完全可见时执行的代码
        headView.findViewById<TextBannerView>(R.id.banner_search).startViewAnimator()
        view?.findViewById<TextBannerView>(R.id.banner_search1)!!.startViewAnimator()
        headView.findViewById<TextBannerView>(R.id.banner_people).startViewAnimator()
        headView.findViewById<TextBannerView>(R.id.banner_company).startViewAnimator()
        headView.findViewById<TextBannerView>(R.id.banner_fund).startViewAnimator()
        headView.findViewById<TextBannerView>(R.id.banner_ziben).startViewAnimator()
        headView.findViewById<TextBannerView>(R.id.banner_sentence).startViewAnimator()

        // Rights and the message count are refreshed on every visibility change; a logged-out user
        // gets manyBuy reset and the dot cleared without a request.
        mPresenter?.myIssueList()

        if (!UserConstans.isLogin()) {
            manyBuy = false
            freshRedDot()
        } else {
            mPresenter?.dailyFreshNun()
        }

        freshHeadView()

        // Sent only on the first visible call; later ones rely on loadData and the refresh
        // actions.
        if (!isFirstCome) {

            homeMoveTrack()
            val map = HashMap<String,Any>()
            map["dateTime"] = DateUtil.getTime()
            mPresenter?.homeAnnouncementNew()
            isFirstCome = true
        }


    }

    /**
     * On Android Q and later, this only logs whether the app runs with legacy external storage or
     * scoped storage; nothing is written.
     */
    fun saveFile() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (Environment.isExternalStorageLegacy()) {
                // 应用以兼容模式运行
                LogUtil.d("应用以兼容模式运行")
            } else {
                // 应用以分区存储特性运行
                LogUtil.d("应用以分区存储特性运行")
            }
        }

    }

    // 热门公司
    override fun searchHomeCompanyHotSuccess(mlist: List<SearchHomeCompanyhotBean>?) {
        try {
            if (mlist != null && mlist.size > 0) {
                var bannerList = ArrayList<View>()
                val datas = ArrayList<String>()
                for (item in mlist) {
                    datas.add(item.stockName)
                }
                // The stock names feed both search banners and become companylist, which the
                // company tab pushes back into the banners later.
                headView.findViewById<TextBannerView>(R.id.banner_search).setDatas(datas)
                view?.findViewById<TextBannerView>(R.id.banner_search1)!!.setDatas(datas)
                companylist = datas
                // Pages are counted in groups of three items, with one more page for any
                // remainder.
                val length: Int = if (mlist.size % 3 == 0) {
                    mlist.size / 3
                } else {
                    mlist.size / 3 + 1
                }
                // One page is inflated per group. For 7 items, length is 7 / 3 + 1 = 3 and three
                // pages are built; for 2 items, length is 1 and one page is built.
                for (j in 0 until length) {
                    var bannerView: View = LayoutInflater.from(mContext)
                        .inflate(
                            R.layout.banner_home_hot_company,
                            headView.findViewById<TextBannerView>(R.id.banner_company),
                            false
                        )

                    // Each page holds up to three entries, and a slot is filled only when its item
                    // exists. With 7 items, page 2 fills only slot 1 (index 6).
                    if (j * 3 + 1 <= mlist.size) {
                        bannerView.findViewById<TextView>(R.id.tv_company1)
                            .setText(mlist.get(j * 3 + 0).stockName)
                        bannerView.findViewById<TextView>(R.id.tv_code1)
                            .setText(mlist.get(j * 3 + 0).stockCode)
                        bannerView.findViewById<LinearLayout>(R.id.ll_company1)
                            .setOnClickListener {
                            }

                    }

                    if (j * 3 + 2 <= mlist.size) {
                        bannerView.findViewById<TextView>(R.id.tv_company2)
                            .setText(mlist.get(j * 3 + 1).stockName)
                        bannerView.findViewById<TextView>(R.id.tv_code2)
                            .setText(mlist.get(j * 3 + 1).stockCode)
                        bannerView.findViewById<LinearLayout>(R.id.ll_company2).setOnClickListener {
                        }
                    }
                    if (j * 3 + 3 <= mlist.size) {
                        bannerView.findViewById<TextView>(R.id.tv_company3)
                            .setText(mlist.get(j * 3 + 2).stockName)
                        bannerView.findViewById<TextView>(R.id.tv_code3)
                            .setText(mlist.get(j * 3 + 2).stockCode)
                        bannerView.findViewById<LinearLayout>(R.id.ll_company3).setOnClickListener {
                        }
                    }
                    bannerList.add(bannerView)
                }

                headView.findViewById<TextBannerView>(R.id.banner_company)
                    .setDatas(length, bannerList)

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 热门基金
    override fun searchHomeFundHot(mlist: MutableList<ProductInfo>) {
        try {

            val bannerList = ArrayList<View>()

            if (mlist.size > 0) {
                // The list is trimmed in place to its first five entries, so the caller's list
                // shrinks too and banner indexes stay within range.
                if (mlist.size > 5) {
                    mlist.subList(5, mlist.size).clear()
                }
                var datas = ArrayList<String>()
                for (item in mlist) {
                    datas.add(item.fundName)
                }

                fundlist.clear()

                fundlist.addAll(datas)

                var length = mlist.size


                if (length > 0) {
                    for (j in 0 until length) {
                        val bannerView: View = LayoutInflater.from(mContext)
                            .inflate(
                                R.layout.banner_home_hot_fund,
                                headView.findViewById<TextBannerView>(R.id.banner_fund),
                                false
                            )
                        bannerView.findViewById<TextView>(R.id.tv_fundname)
                            .setText(mlist.get(j).fundName)
                        bannerView.findViewById<TextView>(R.id.tv_fundrate)
                            .setText(mlist.get(j).ratioMonthOne)
                        // A rate containing "-" is colored green and any other is red; "-1.2%" is
                        // green and "3.4%" is red.
                        if (mlist.get(j).ratioMonthOne.contains("-")) {
                            bannerView.findViewById<TextView>(R.id.tv_fundrate).textColor =
                                ContextCompat.getColor(
                                    mActivity,
                                    R.color.green_00A200
                                )
                        } else {
                            bannerView.findViewById<TextView>(R.id.tv_fundrate).textColor =
                                ContextCompat.getColor(
                                    mActivity,
                                    R.color.red_FA2820
                                )
                        }
                        bannerList.add(bannerView)
                        bannerView.findViewById<LinearLayout>(R.id.ll_funditem)
                            .setOnClickListener {
                                // The listener keeps the list and index j and reads mlist when
                                // tapped, so changes made to that list afterwards change which
                                // manager opens.
                                //~ gotoFundfanagerPage(mlist.get(j).managerId)
                                searchHomeFundHotClick(mlist, j, this, it)
                            }
                    }
                }
                headView.findViewById<TextBannerView>(R.id.banner_fund)
                    .setDatas(length, bannerList)

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 热门企业家
    override fun searchHomePersionStar(mlist: MutableList<SearchHomePersionStarBean>) {
        try {

            if (mlist.size > 0) {
                val bannerList = ArrayList<View>()
                // The same five-entry in-place trim as the fund list; each page shows one person's
                // name and company.
                if (mlist.size > 5) {
                    mlist.subList(5, mlist.size).clear()
                }
                var datas = ArrayList<String>()
                for (item in mlist) {
                    datas.add(item.persionName)
                }

                starlist.clear()

                starlist.addAll(datas)

                var length = mlist.size

                if (length > 0) {
                    for (j in 0 until length) {
                        val bannerView: View = LayoutInflater.from(mContext)
                            .inflate(
                                R.layout.banner_home_hot_boss,
                                headView.findViewById<TextBannerView>(R.id.banner_people),
                                false
                            )
                        bannerView.findViewById<TextView>(R.id.tv_name)
                            .setText(mlist.get(j).persionName)
                        bannerView.findViewById<TextView>(R.id.tv_company)
                            .setText(mlist.get(j).companyName)
                        bannerView.findViewById<LinearLayout>(R.id.ll_item).setOnClickListener {

                            //~ gotoCompanyPersionPage(mlist.get(j).persionId)
                            searchHomePersionStarClick(mlist, j, this, it)
                        }
                        bannerList.add(bannerView)
                    }
                }
                headView.findViewById<TextBannerView>(R.id.banner_people)
                    .setDatas(length, bannerList)

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 热门资本
    override fun searchHomeZibenHot(mlist: MutableList<HomeHotZibenBean>?) {


        if (mlist != null && mlist.size > 0) {
            val bannerList = ArrayList<View>()
            // Trimmed to five in place, one banner page per company name; the tap handler receives
            // the item index.
            if (mlist.size > 5) {
                mlist.subList(5, mlist.size).clear()
            }
            var datas = ArrayList<String>()
            for (item in mlist) {
                datas.add(item.companyName)
            }

            zibenlist.clear()

            zibenlist.addAll(datas)

            var length = mlist.size


            if (length > 0) {
                for (j in 0 until length) {
                    val bannerView: View = LayoutInflater.from(mContext)
                        .inflate(
                            R.layout.banner_home_hot_ziben,
                            headView.findViewById<TextBannerView>(R.id.banner_ziben),
                            false
                        )
                    bannerView.findViewById<TextView>(R.id.tv_zibenname)
                        .setText(mlist.get(j).companyName)
                    bannerList.add(bannerView)
                    bannerView.findViewById<LinearLayout>(R.id.ll_zibenitem).setOnClickListener {

                        //~ // investType chooses the destination page for the same companyId. Types
                        //~ // outside 0 to 3 open the platform page using the tapped view's context.
                        //~ when (mlist.get(j).investType) {
                            //~ 0 -> {
                                //~ gotoCompanyDetails(mlist.get(j).companyId)
                            //~ }

                            //~ 1 -> {
                                //~ gotoCompanyPersionPage(mlist.get(j).companyId)
                            //~ }

                            //~ 2 -> {
                                //~ // 理财经理
                                //~ gotoProductfanagerPage(mlist.get(j).companyId)
                            //~ }

                            //~ 3 -> {
                                //~ //风投
                                //~ gotoSubCompanyPage(mlist.get(j).companyId)
                            //~ }

                            //~ else -> gotoPlatformDetails(it.context, mlist.get(j).companyId)
                        //~ }
                        searchHomeZibenHotClick(mlist, j, it)


                    }
                }
            }

            headView.findViewById<TextBannerView>(R.id.banner_ziben)
                .setDatas(length, bannerList)

        }
    }

    // 热门观点
    override fun searchSentenceHotSuccess(mlist: MutableList<CompanyDetailSentenceBean>?) {


        if (mlist != null && mlist.size > 0) {
            val bannerList = ArrayList<View>()
            // Trimmed to five. Each entry is infoName immediately followed by the sentence, and
            // that text is used both in the search strings and on the banner pages, which reuse
            // the ziben layout.
            if (mlist.size > 5) {
                mlist.subList(5, mlist.size).clear()
            }
            var datas = ArrayList<String>()
            for (item in mlist) {
                datas.add(item.infoName + item.sentence)
            }


            sentencelist.clear()

            sentencelist.addAll(datas)

            var length = mlist.size


            if (length > 0) {
                for (j in 0 until length) {
                    val bannerView: View = LayoutInflater.from(mContext)
                        .inflate(
                            R.layout.banner_home_hot_ziben,
                            headView.findViewById<TextBannerView>(R.id.banner_sentence),
                            false
                        )
                    bannerView.findViewById<TextView>(R.id.tv_zibenname)
                        .setText(mlist.get(j).infoName + mlist.get(j).sentence)
                    bannerList.add(bannerView)
                    bannerView.findViewById<LinearLayout>(R.id.ll_zibenitem).setOnClickListener {
                        //~ // infoType chooses the destination page for infoId. Only 0, 1, 6 and 7 are
                        //~ // mapped, and every other type opens the platform page.
                        //~ when (mlist.get(j).infoType) {
                            //~ 0 -> {
                                //~ gotoCompanyDetails(mlist.get(j).infoId)
                            //~ }

                            //~ 1 -> {
                                //~ gotoCompanyPersionPage(mlist.get(j).infoId)
                            //~ }

                            //~ 6 -> {
                                //~ gotoFundfanagerPage(mlist.get(j).infoId)
                            //~ }

                            //~ 7 -> {
                                //~ gotoProductfanagerPage(mlist.get(j).infoId)
                            //~ }

                            //~ else -> gotoPlatformDetails(mContext, mlist.get(j).infoId)
                        //~ }
                        searchSentenceHotSuccessClick(mlist, j, this, it)
                    }

                }
            }

            headView.findViewById<TextBannerView>(R.id.banner_sentence)
                .setDatas(length, bannerList)

        }
    }

    /**
     * A null result builds no share image.
     */
    override fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean?) {
        if (mlist != null) {
            productionShareBitMap1(mlist)
        }
    }

    /**
     * Needs onesharebean from the preceding share tap; without it the response is not used.
     */
    override fun sentenceShareSuccess(detail: SentenceShareBean) {
        if (onesharebean != null) {
            productionShareBitMap(onesharebean!!, detail)
        }

    }

    override fun shoppingmallBannerSuccess(dataObj: MutableMap<String, String?>?) {

        LogUtil.d("image URL = " + (dataObj?.get("url") ?: ""))
        // A missing or empty URL hides the shopping-mall banner; otherwise it loads with the same
        // drawable as placeholder and error image.
        if (dataObj?.get("url").isNullOrEmpty()) {
            iv_enterService.visibility = View.GONE
        } else {
            iv_enterService.visibility = View.VISIBLE

            ImageUtils.setContent(mActivity)
                .loadImage(dataObj?.get("url"), iv_enterService, R.mipmap.kjj_shouye_shoppingmall_bg, R.mipmap.kjj_shouye_shoppingmall_bg)
        }


    }

    override fun successMainAd(bean: AdBeanner?) {

        if (bean != null) {
            Log.d("successMainAd", bean.toString())
        }

        // Shown only when isShow is true and no popup is already visible. The request time is
        // saved for every shown-flag response, before any other checks.
        if (bean != null && bean.isShow) {
            if (adPopWindow != null && adPopWindow!!.isShowing) return
            Log.d("successMainAd", "广告开启")
//            当前日期时间
            val currentTime = DateUtil.getTimeStr()
            val advertId: String = bean.adsense.id
            UserConstans.saveAdvertLastRequestTime(advertId, currentTime)

            val advertLastVersion: String = UserConstans.getAdvertLastVersion(advertId)
            // When the stored version differs from adVersion, the stored info for this ad id is
            // cleared, and the count and last show time read below come from after the clear.
            if (advertLastVersion.isNotEmpty()) {
                if (advertLastVersion.toInt() != bean.adsense.adVersion) {
                    UserConstans.cleanAdvertLocalInfo(advertId)
                }
            }

            val advertShowTotalNum: Int = UserConstans.getAdvertShowTotalNum(advertId)

            // Show count must stay below triggerNum. With triggerNum 0, the check count < 0 fails
            // for any non-negative count before the division below can run.
            if (advertShowTotalNum < bean.adsense.triggerNum) {
//                最近一次显示的时间
                val lastTime: String = UserConstans.getAdvertLastShowTime(advertId)

                Log.d("successMainAd", "currentTime " + currentTime + " lastTime " + lastTime + " lastVersion " + advertLastVersion + " totalNum " + advertShowTotalNum)

                var pastMinutes = 0
                val currentTimeObject = DateUtil.stringToDate(currentTime)

                if (lastTime.isNotEmpty()) {
                    pastMinutes = DateUtil.pastMinutes(currentTimeObject, DateUtil.stringToDate(lastTime))
                }
                Log.d("successMainAd", "pastMinutes = " + pastMinutes)
                // The minimum gap is 1440 / triggerNum minutes in integer division; triggerNum 3
                // allows a popup every 480 minutes and triggerNum 7 every 205. A first showing,
                // with no stored time, passes at once.
                if ((pastMinutes >= (1440 / bean.adsense.triggerNum)) || (lastTime.isEmpty())) {

                    val popupView: View = LayoutInflater.from(mActivity).inflate(R.layout.popup_main_ad, null)
                    initHomeAdPopWindow(bean, popupView)
                    adPopWindow = CustomPopWindow.PopupWindowBuilder(mActivity)
                        .setView(popupView)
                        .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setFocusable(true)
                        .enableBackgroundDark(true)
                        .enableOutsideTouchableDissmiss(true)
                        .setOutsideTouchable(true)
                        .create()

                    adPopWindow!!.showCenter(mActivity)

                    // After showing, the time, count and version are saved, and the next response
                    // is judged against them.
                    UserConstans.saveAdvertLastShowTime(advertId, currentTime)
                    UserConstans.addAdvertShowTotalNum(advertId, 1)
                    UserConstans.saveAdvertLastVersion(advertId, bean.adsense.adVersion)

                }

            }
        }
    }

    /**
     * types 2 means a share request, so the share image is built with the LT adapter branch. Any
     * other type writes the hedge list into the row at sharePosition and notifies sharePosition +
     * 1, one past it for the header.
     */
    override fun tenHolderShareHedgeListSuccess(mlist: List<TenShareHolderListBean>?, types: Int?) {
        try {
            if (mlist != null && mlist.size > 0) {
                if (types == 2) {
                    productionShareBitMap(mlist, 2)
                } else {
                    val data: HomeMultiEntity = (zhiAdapter.data[sharePosition])
                    data.homeSentence!!.tenShareHolderHedgeList = mlist
                    zhiAdapter.notifyItemChanged(sharePosition + 1)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Rebinds the three header lists; their data is not reloaded.
     */
    fun updateAllAdapter() {
        aiAdapter.notifyDataSetChanged()
        abnormalAdapter.notifyDataSetChanged()
        friendsAdapter.notifyDataSetChanged()
    }

    /**
     * types 2 builds the agency-research share image; other types attach the list to the row at
     * sharePosition and notify the list position one higher.
     */
    override fun agencyResearchShareListSuccess(mlist: List<AgentResearchShareBean>, types: Int) {
        try {
            if (mlist.size > 0) {
                if (types == 2) {
                    productionShareBitMap2(mlist)
                } else {
                    val data: HomeMultiEntity = (zhiAdapter.data[sharePosition])
                    data.homeSentence!!.agentResearch = mlist
                    zhiAdapter.notifyItemChanged(sharePosition + 1)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * types 2 builds the ten-holder share image with block 1; other types attach the list to the
     * row at sharePosition and notify sharePosition + 1.
     */
    override fun seeMoreShareTenHolderSuccess(mlist: List<TenShareHolderListBean>, types: Int) {
        try {
            if (mlist.size > 0) {
                if (types == 2) {
                    productionShareBitMap(mlist, 1)
                } else {
                    val data: HomeMultiEntity = (zhiAdapter.data[sharePosition])
                    data.homeSentence!!.tenShareHolderList = mlist
                    zhiAdapter.notifyItemChanged(sharePosition + 1)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Red binds to the left axis and blue to the right. Other colors keep the library's default
     * color and its default LEFT axis dependency. Highlights, values and circles are off for every
     * set.
     */
    private fun setALine(colorType: ColorType, values: ArrayList<Entry>, label: String): LineDataSet {
        val set = LineDataSet(values, label)
        set.setDrawHorizontalHighlightIndicator(false)
        set.setDrawVerticalHighlightIndicator(false)
        set.setHighlightEnabled(false)
        set.setDrawValues(false)
        if (colorType == ColorType.red) {
            set.color = ContextCompat.getColor(mActivity, R.color.red_fc6062)
            set.axisDependency = AxisDependency.LEFT
        } else if (colorType == ColorType.blue) {
            set.color = ContextCompat.getColor(mActivity, R.color.color_378EE1)
            set.axisDependency = AxisDependency.RIGHT
        }
        set.lineWidth = 0.5f
        set.setDrawCircles(false)
        return set
    }

    /**
     * Position 0 is the header and is ignored; any other position maps to data index pos − 1, for
     * example pos 3 opens the detail of zhiAdapter.data[2].
     */
    override fun onClickContent(pos: Int) {
        if (pos!=0){
            sharePosition = pos -1
            val data = (zhiAdapter.data[sharePosition])
            openSentenceDetail(mContext!!, data.homeSentence!!.id.toString())
        }

    }

    /**
     * Fills the fragment's own share layout from the sentence and the share response, then
     * captures it. A non-empty sentence gets clickable keyword spans parsed from the JSON in
     * keywordInfoArr; an empty one leaves the previous text. Both fields are dereferenced with !!,
     * so a null throws.
     */
    private fun productionShareBitMap(detailsBean: CompanyDetailSentenceBean, bean: SentenceShareBean) {
        txt_time.text = AppTimeUtils.getTimeYMDAndWeekMedia(detailsBean.publishTime, AppTimeUtils.timeType1,
            AppTimeUtils.timeType2)
        if (detailsBean.sentence!!.length > 0) {
            val sentenceSp = SpannableStringBuilder(detailsBean.sentence!!.trim())
            var dataList: ArrayList<ArticlePlateBean>? = null
            if (detailsBean.keywordInfoArr!!.length > 0) {
                dataList = JsonUtils.deserialize<ArrayList<ArticlePlateBean>>(detailsBean.keywordInfoArr,
                    object : TypeToken<ArrayList<ArticlePlateBean>>() {}.type)
            }
            TextSpanClicks(mActivity, dataList, sentenceSp)
            txt_content.text = sentenceSp.trim()
        }
        txt_typename.setText(bean.dynamicTypeDesc + " - " + detailsBean.tagStr)
        // The title depends on infoType: 1 adds the six-character code for listed-company ids, and
        // 2 and 3 use the name alone. Any other type leaves the previous title in place.
        if (detailsBean.infoType != null && detailsBean.infoType == 1) { //报升降解
            if (detailsBean.infoId.contains("baseListedGpdm")) {
                var temp = ""
                if (detailsBean.infoId.length > 6) {
                    temp = detailsBean.infoId.substring(detailsBean.infoId.length - 6, detailsBean.infoId.length)
                }
                txt_title.text = detailsBean.infoName + " " + temp
            } else {
                txt_title.text = detailsBean.infoName
            }
        } else if (detailsBean.infoType != null && detailsBean.infoType == 2) { //行业
            txt_title.text = detailsBean.infoName
        } else if (detailsBean.infoType != null && detailsBean.infoType == 3) { //热门概念
            txt_title.text = detailsBean.infoName
        }
        txt_code.visibility = View.VISIBLE
        // The code line is chosen in priority order: controlling person, then fund manager, then
        // stock name and code, then company name. With none of them it is hidden.
        if (!TextUtils.isEmpty(bean.controlPersion) && bean.controlPersion.length > 0) { //实控人
            txt_code.text = bean.controlPersion
        } else if (!TextUtils.isEmpty(bean.managerName) && bean.managerName.length > 0) { //基金经理
            txt_code.text = bean.managerName + "-基金经理"
        } else if (!TextUtils.isEmpty(bean.stockCode) && bean.stockCode.length > 0) { //股票
            txt_code.text = bean.stockName + "(" + bean.stockCode + ")"
        } else if (!TextUtils.isEmpty(bean.companyName)) { //企业
            txt_code.text = bean.companyName
        } else {
            txt_code.visibility = View.GONE
        }
        // The capture is posted so the filled texts are laid out before the ScrollView is drawn
        // into the bitmap.
        lin_share_view.post { getBitmapByView(scrollview) }
    }

    /**
     * Callbacks for data this screen does not show are accepted and ignored.
     */
    override fun historySentenceListSuccess(bean: List<HomeSentenceBean>) {}

    override fun onErrorCode(model: BaseModel<*>?) {}

    override fun superZibenSentenceListSuccess(bean: List<CompanyDetailSentenceBean>?) {}

    override fun supercompanySentenceListSuccess(bean: List<CompanyDetailSentenceBean>?) {}

    override fun getLayoutId(): Int =
        R.layout.fragment_home_new

    override fun showLoading() {}

    override fun homeHeadlineListSuccess(bean: List<HomeHeadLineBean?>) {}

    override fun homeHeadlineSharesSuccess(bean: List<StockBean?>?) {}

    override fun homeShopingRightsSuccess(bean: HomeShoppingRighsBean) {}

    override fun showError(msg: String?) {
    }

    override fun hideLoading() {
    }

    override fun netWorkFinish() {
    }

    /**
     * Returning true registers this fragment with the event bus, which is what delivers events to
     * onMessageEvent.
     */
    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun homeJiujingListSuccess(mlist: List<MainJiujingBean?>?) {}

    override fun reportTodayHotSuccess(bean: List<MainHotCompanyBean?>) {}

    class TopLinearSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            // SNAP_TO_START aligns the target item's top edge with the list's top when a smooth
            // scroll ends.
            return SNAP_TO_START
        }
    }

    fun newsShareSuccess(detail: NewsletterAndNewsBean) {
    }

    override fun homeManyGroupRecommendSuccess(bean: HomeManyRecommendBean) {}

    private fun productionNewsShareBitMap(bean: NewsletterAndNewsBean) {
    }

    private fun searchHomeCompanyHotSuccessLambda29(view: View) {
    }

    private fun searchHomeCompanyHotSuccessLambda30(view: View) {
    }

    private fun searchHomeCompanyHotSuccessLambda31(view: View) {
    }

    companion object {
        @JvmStatic
        fun newInstance(): HomeFragment {
            // Returns a fresh fragment with no arguments; all state starts from the field
            // defaults.
            return HomeFragment()
        }
    }
}
