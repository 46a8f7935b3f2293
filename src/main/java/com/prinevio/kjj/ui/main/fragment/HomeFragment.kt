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

class HomeFragment : BaseKotlinListFragmenthome<HomeUserPresenter>(), HomeUserContract.View,
    View.OnClickListener, ShareCompleteListener, StrPositionOnClickListener,
    SentencePositionOnClickListener {
    lateinit var mAnimation: Animation
    //追涨、回调 弹窗显示
    private var infoType = 0                              //单一个股分享状态，0表示追涨，1表示回调
    var overallXScroll = 0                                //整体ScrollView的X轴距离（用于在切换控件时回到之前的X轴位置）
    private var listener: StrPositionOnClickListener? = null              //该股票持续增持/减持/买入/卖出 点击
    var sentencelistener: SentencePositionOnClickListener? = null
    private var sharePosition: Int = 0                    //第几个分享
    private var isFirstCome = false                                       //判断是否是第一次进入
    private var type: Int = 0                             //0全部、2突破、3持有、4未突破、5深套
    private var manyBuy = false
    private var first_Ad = false
    private var isShowJiujing = 0
    private var isShowSentence = 0
    lateinit var leftAxis: YAxis
    lateinit var rightAxis: YAxis
    private var max1: Double = 0.0
    private var max2: Double = 0.0
    private var min1: Double = 0.0
    private var min2: Double = 0.0
    private var onesharebean: CompanyDetailSentenceBean? = null
    private var adPopWindow: CustomPopWindow? = null
    private var trackList: List<HomeTrackerBean>? = null
    private var todayHeadlineList: List<HomeHeadLineBean>? = null
    private val headView: View by lazy {
        // Inflated with a null parent, so the root's layout_* attributes are not applied at
        // inflation time.
        LayoutInflater.from(mActivity).inflate(R.layout.home_top_item, null)
    }
    private var shareTitles: String = ""                 //分享显示的几个日期
    private var newStatus: String = "0"//最新观点新闻接口状态 0最新，1异动，2相关
    /**
     * This holds the AppTimeUtils object itself, not a new instance.
     */
    private var timeUtils: AppTimeUtils? = AppTimeUtils
    private var isRefreshingLocal = true//是否刷新
    private val abnormalAdapter by lazy { HomeTodayRecommendHotAdapter(mContext!!) }
    private val aiAdapter by lazy { HomeTodayRecommendHotAdapter(mContext!!) }
    private val letterAdapter by lazy { NewsLetterAdapter(mContext!!) }
    private val friendsAdapter by lazy { HomeFriendsCircleAdapter(mContext!!) }
    /**
     * Creating this adapter needs both mContext and sentencelistener to be non-null at first
     * access; either one being null throws.
     */
    private val zhiAdapter by lazy { HomeRecyclerAdapterNew(mContext!!, sentencelistener!!) }
    private var ztype = 1     //代表资金接口的请求类型 0今日净流入 1代表5日净流入 2今日净流出 3代表5日净流出
    private var plateType = 1 //代表板块接口的请求类型 0今日领涨板块 1代表5日领涨板块 2今日领跌板块 3代表5日领跌板块
    private var isRank = 1    //代表大佬接口的请求类型 0今日排行 1代表本周排行 2代表本月排行 3代表本年排行
    private var titleImg1 = ""
    private var titleImg2 = ""
    private var titleImg3 = ""
    private var blackTitleImg1 = ""
    private var blackTitleImg2 = ""
    private var blackTitleImg3 = ""
    private var showTime = ""//分享显示的交易日
    private var isFirsttime = true
    var starlist = ArrayList<String>()
    var companylist = ArrayList<String>()
    var zibenlist = ArrayList<String>()
    var sentencelist = ArrayList<String>()
    var fundlist = ArrayList<String>()
    private var timeNow = ""
    val lineDataMA = ArrayList<ILineDataSet>()


    private fun PagedotScroll(bean: List<HomeHeadLineBean>, nowpage: Int) {
        bean.forEachIndexed { initIndex, _ ->
            val iv = ImageView(mActivity)
            // Only the dot at nowpage gets the selected style. Every other index is drawn gray.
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

    private fun JumpAi() {
        var AiCode = ""
        var Aibuy = false
        // If several entries have rightsId 4, the last one wins for both the code and the buy
        // flag.
        MainActivity.mineIssueBeans.forEach {
            if (it.rightsId == 4) {
                AiCode = it.jumpOnlyCode
                Aibuy = it.buy
            }
        }
        // Only logged-in users who bought the right open the list screen. Everyone else goes to
        // the web page for the code.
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
        linechart.description.isEnabled = false
        linechart.setTouchEnabled(true) //设置可以触摸
        linechart.isDragEnabled = true //可以拖拽
        linechart.setScaleEnabled(false)
        linechart.setPinchZoom(false)
        // This friction value is between 0 and 1. Higher values make a fling keep sliding longer.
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
        // The legend is configured but then disabled, so none of the settings above are shown.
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
        // Clearing first keeps repeated calls from stacking duplicate limit lines.
        xAxis.removeAllLimitLines()
        xAxis.addLimitLine(ll1)
        xAxis.setDrawLimitLinesBehindData(true)
        //---------------------------------------------y轴---------------------------------------------
        val leftAxis1 = linechart.axisLeft
        // leftAxis and rightAxis are lateinit and only assigned here. Reading them before createXY
        // throws UninitializedPropertyAccessException.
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
     * The bitmap height is the sum of the children's heights, so the whole scrolled content is
     * captured rather than only the visible viewport. scrollView must be non-null, or the !! on
     * the next line throws.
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
                // Each child is painted white because RGB_565 has no alpha channel; otherwise
                // transparent areas would not come out white in the shared image.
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
        // Fill the canvas white before drawing, for the same no-alpha reason.
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        scrollView.draw(canvas)
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap, this)
    }


    /**
     * 首页的多个广告获取
     */
    private fun homeAdvert() {
        val map = HashMap<String, String>()
        map["seatId"] = "home_data_service_in"
        map["uniqueId"] = AppConstans.getUUid()
        // This throws if the presenter is null, unlike homeMoveTrack, which skips the request in
        // that case.
        mPresenter!!.getHomeAd(map)
    }

    private fun homeMoveTrack() {
        val map = HashMap<String, String>()
        map["newStatus"] = "1"
        map["sortType"] = "2"
        // The request is silently skipped when mPresenter is null.
        mPresenter?.homeDailyRecommend(map)
    }


    /**
     * 初始化广告
     */
    private fun initAdPopWindow(adBean: AdHomeBean?, contentView: View) {
        val imageview = contentView.findViewById<ImageView>(R.id.image_ad)
        val layoutParams = imageview.layoutParams as LinearLayout.LayoutParams
        // The image spans the screen width minus 60 dp in total side margin.
        val imageWidth = DeviceUtils.getScreenWidth(mActivity) - DeviceUtils.dip2px(mContext, 60f)
        layoutParams.width = imageWidth
        layoutParams.height =
            (imageWidth / (440 + 110) .toFloat() * 340 .toFloat()).toInt()
        imageview.adjustViewBounds = true
        imageview.layoutParams = layoutParams
        ImageUtils.setContent(mContext).loadRoundRoundImage(adBean!!.tkImgUrl, imageview, 3)
        val closeImage = contentView.findViewById<View>(R.id.image_close)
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
                // The page is opened first, and then the popup is closed.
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
        // The ad's width and hight are halved and then treated as dp. For example, a width of 600
        // becomes 300 dp converted to px. adsense must be non-null, or this throws.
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
                if (adPopWindow != null) {
                    if (adPopWindow!!.isShowing) {
                        adPopWindow!!.dissmiss()
                    }
                }
            }
        }
    }

    companion object {
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }
}
