/*
 * Builds a scrolling home screen from a module list sent by the server. The control request
 * returns module ids, addMoudleView inflates one card per known id into bottomContainer in the
 * server's order, and later refreshes send only the data requests for ids already in moudleList.
 * Replies come back through the MainHomePageContract.View callbacks, which fill lazily built
 * adapters and hide a card when its data is empty. Sharing is a chain: a child click stores the
 * tapped sentence in onesharebean, shareContent builds a title and picks a request by sentence
 * type, and the matching success callback fills a hidden share layout, waits a layout pass with
 * post, then draws it into a bitmap for the share pop-up. EventBus messages about login, payment
 * and monitoring re-run the header refresh, the data load or adapter redraws, and each enter
 * animation asks for the main advert, which is shown under per-day limits kept in UserConstans.
 */
package com.prinevio.kjj.ui.main.fragment

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import com.ajguan.library.EasyRefreshLayout
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.widget.CustomPopWindow
import com.base.commonlibrary.widget.textview.TextBannerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmenthome
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.listener.SentencePositionOnClickListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.adapter.HomeRecyclerAdapterNew
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.HomeTrackerBean
import com.prinevio.kjj.ui.main.View.MainHomePageCompositePlateView
import com.prinevio.kjj.ui.main.adapter.HomePageBlockTradeAdapter
import com.prinevio.kjj.ui.main.adapter.HomePageDepthDataAdapter
import com.prinevio.kjj.ui.main.adapter.HomePageFriendsCircleListAdapter
import com.prinevio.kjj.ui.main.adapter.HomePageGuDongXieTongAdapter
import com.prinevio.kjj.ui.main.adapter.HomePageHotPalteAdapter
import com.prinevio.kjj.ui.main.adapter.HomePageImportmantcontractAdapter
import com.prinevio.kjj.ui.main.adapter.HomePageJiGouDiaoYanAdapter
import com.prinevio.kjj.ui.main.adapter.HomePageJiGouDongXiangAdapter
import com.prinevio.kjj.ui.main.adapter.HomePageLongHuBangListAdapter
import com.prinevio.kjj.ui.main.adapter.HomePageMiniToolsAdapter
import com.prinevio.kjj.ui.main.adapter.HomePageNiuSanFollowAdapter
import com.prinevio.kjj.ui.main.adapter.HomePagePerformancebadAdapter
import com.prinevio.kjj.ui.main.adapter.HomePageRelativeShareHoldingAdapter
import com.prinevio.kjj.ui.main.adapter.HomePageStrategyCombinationAdapter
import com.prinevio.kjj.ui.main.adapter.HomePageXianShouJIeJinAdapter
import com.prinevio.kjj.ui.main.adapter.HomeTodayRecommendHotAdapter
import com.prinevio.kjj.ui.main.adapter.NewsLetterAdapter
import com.prinevio.kjj.ui.main.bean.HomeRelativeShareHoldingBean
import com.prinevio.kjj.ui.main.bean.HomeTodayAbnormalDataAdapterMultiEntity
import com.prinevio.kjj.ui.main.bean.LongHuMarketHighBean
import com.prinevio.kjj.ui.main.bean.MainControlBean
import com.prinevio.kjj.ui.main.contract.MainHomePageContract
import com.prinevio.kjj.ui.main.presenter.MianHomePagePresenter
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.needLoginJump
import android.os.Bundle
import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.TextView
import com.base.commonlibrary.utils.ImageUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.dp2px
import com.prinevio.kjj.ui.home.SentenceTypeSelectListActivity
import com.prinevio.kjj.ui.home.bean.FriendsCircleBean
import com.prinevio.kjj.ui.home.bean.HomeMultiEntity
import com.prinevio.kjj.ui.kline.bean.XNewsBanner
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.webview.interfac.HomePageWebInterface
import com.prinevio.kjj.utils.ScreenUtil
import com.prinevio.kjj.utils.eventbus.EventBusUtils
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.jumpWebUrl
import com.stx.xhb.xbanner.XBanner
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.widget.ScrollView
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils
import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.AppTimeUtils
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.bean.AdBeanner
import com.prinevio.kjj.constans.AppConstans
import com.prinevio.kjj.ui.home.adapter.TenHolderSharePicAdapter
import com.prinevio.kjj.ui.home.adapter.TenLTHolderShareDialogAdapter
import com.prinevio.kjj.ui.home.bean.KeyWorksBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.login.LoginActivity
import com.prinevio.kjj.ui.webview.CommonWebActivity
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.utils.jumpUrl
import org.jetbrains.anko.startActivity
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.monitor.MonitoringStorageManager
//~ import com.qmuiteam.qmui.util.QMUIDisplayHelper
import org.greenrobot.eventbus.EventBus
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper
import org.jetbrains.anko.textColor
import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Handler
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.commonlibrary.utils.ToastUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
//~ import com.github.penfeizhou.animation.loader.ResourceStreamLoader
//~ import com.github.penfeizhou.animation.webp.WebPDrawable
import com.prinevio.kjj.ui.home.adapter.AgentResearchShareAdapter
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.main.bean.HomeBlockTradeBean
import com.prinevio.kjj.ui.main.bean.HomeDepthDataBean
import java.text.SimpleDateFormat
import com.ajguan.library.LoadModel
import com.prinevio.kjj.listener.MagnetViewListener
import com.prinevio.kjj.ui.home.bean.MainSentenceBean
import com.prinevio.kjj.ui.main.bean.HomeGuDongXieTongBean
import com.prinevio.kjj.ui.main.bean.HomeImportantContractBean
import com.prinevio.kjj.ui.main.bean.HomeJiGouDiaoYanBean
import com.prinevio.kjj.ui.main.bean.HomeReDianBanKuaiBean
import com.prinevio.kjj.utils.jumpAppService
import com.prinevio.kjj.views.FloatingMagnetView
import com.prinevio.kjj.ui.home.HistoryContentActivity
import com.prinevio.kjj.ui.main.bean.HomeJiGouDongXiangBean
import com.prinevio.kjj.ui.main.bean.HomeLongHuBangBean
import com.prinevio.kjj.ui.main.bean.HomeNiuSanFollowBean
import com.prinevio.kjj.ui.search.SearchTotalActivity
import com.prinevio.kjj.ui.usertwopage.MyMassageActivity
import com.prinevio.kjj.utils.StringUtils
import com.prinevio.kjj.utils.gotoLogin
import android.view.animation.Animation
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.ui.home.adapter.SentenceSharePicIncreaseItemAdapter
import com.prinevio.kjj.ui.home.bean.RightsIssueObject
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.main.bean.HomePerformancebadBean
import com.prinevio.kjj.ui.search.bean.SearchHomeCompanyhotBean
import com.prinevio.kjj.utils.isShowAppServiceFt
import android.view.WindowManager
import android.webkit.CookieManager
import com.prinevio.kjj.ui.main.bean.HomeHotZibenBean
import com.prinevio.kjj.ui.main.bean.HomePageStrategyBean
import com.prinevio.kjj.ui.main.bean.HomeSmallToolBean
import com.prinevio.kjj.ui.main.bean.HomeXianShouJieJinBean
import com.prinevio.kjj.ui.search.bean.ProductInfo
import com.prinevio.kjj.ui.search.bean.SearchHomePersionStarBean

/**
 * This is the home page fragment. It acts as its own click, share-completion and sentence-position
 * listener.
 *
 * Each request helper forwards to the presenter. When mPresenter is null, the request is skipped
 * silently.
 *
 * Home page fragment that builds its lower sections on demand. Each add method inflates one
 * section into bottomContainer, wires its adapter and "all" link, then starts that section's data
 * request last, so the views and adapter exist before any result is bound.
 *
 * 首页
 *
 * Home page screen. Each list callback shows its section when given a non-empty list and hides it
 * when given null or an empty list.
 *
 * Home page fragment. It requests each module listed in the control list and fills or hides that
 * module's section when the presenter reports results.
 *
 * Lines commented out with "//~" use classes of another version that this program does not have;
 * where the program has its own handler for the same click, the line after them calls it.
 */
class MainHomePageFragment : BaseKotlinListFragmenthome<MianHomePagePresenter>(),
    MainHomePageContract.View,View.OnClickListener,ShareCompleteListener,
    SentencePositionOnClickListener{

    /**
     * Pop-up built by successMainAd. While it is still showing, successMainAd returns early, so
     * one advert never stacks on another. Both the close button and the image tap dismiss it
     * through this field.
     */
    private var adPopWindow: CustomPopWindow? = null

    /**
     * Rotating search hint. initView finds it by a raw numeric id, and searchHomeCompanyHotSuccess
     * fills it with stock names. Every use is a safe call, so a missing view is skipped.
     */
    private var banner_search1: TextBannerView? = null

    /**
     * Header images set in initView and redrawn by freshHeadView after each visibility change,
     * login, logout or rights event. All writes go through safe calls, so an entry that was never
     * found is simply skipped.
     */
    var iv_navi_user: ImageView? = null
    var iv_navi_vipenter: ImageView? = null
    var iv_navi_vip_xufei: ImageView? = null
    var iv_msg: ImageView? = null

    /**
     * Search entry and navigation bar, both found by raw numeric ids in initView. onHiddenChanged
     * later sets fitsSystemWindows on the bar.
     */
    private var ll_search1: LinearLayout? = null
    private var navigation_bar1: RelativeLayout? = null

    /**
     * Sentence being shared. The child-click handlers set it just before shareContent, and
     * homepageSentenceSuccess also sets it. sentenceShareSuccess draws the share image only while
     * this is non-null, so it must be set before the share request goes out.
     */
    var onesharebean : CompanyDetailSentenceBean? =null
    /**
     * Title built by shareContent and copied into whichever share layout the matching success
     * callback fills: ten-holder, research or increase.
     */
    private var shareTitles  = ""
    /**
     * Adapter position of the row whose share button was tapped. It is written on each share tap
     * next to onesharebean.
     */
    private var sharePosition = 0

    /**
     * Set to this fragment in initView. zhiAdapter reads it with !! when it is first built, so
     * initView must run before anything touches zhiAdapter.
     */
    var sentencelistener: SentencePositionOnClickListener? = null

    /**
     * Cleared once homepageSentenceListSuccess has added its first date header row. Because this
     * is a field, at most one header is built for each fragment instance.
     */
    private var isFirsttime = true
    /**
     * Name lists for search hints. Of these, only companylist is assigned in this class, by
     * searchHomeCompanyHotSuccess, which replaces it with a new list each time.
     */
    private var starlist  = ArrayList<String>()
    private var companylist = ArrayList<String>()
    private var zibenlist = ArrayList<String>()
    private var  sentencelist  = ArrayList<String>()
    private var fundlist = ArrayList<String>()
    /**
     * Report payload saved by niusanReportDataRequestSuccess. jumpNiuSanReportUrl reads the pay
     * and not-pay URLs and the rights map from it, and does nothing while the map is still null.
     */
    private var niusanReportMap:Map<String,Any>? = null
    /**
     * Cleared at the start of each long-hu result together with the three tab lists.
     */
    private var totalList = ArrayList<Map<String,String>>()

    /**
     * Backing lists for the three long-hu tabs. longhubangListSuccess clears and refills all three
     * on every reply, and the tab listener passes one of them to the single shared adapter.
     */
    private var youziList = ArrayList<LongHuMarketHighBean>()
    private var stockLonghuList = ArrayList<LongHuMarketHighBean>()
    private var marketHighLongHuList = ArrayList<LongHuMarketHighBean>()

    // 相关持仓点击变化列表数据
    private var relativeShareHoldingBean: HomeRelativeShareHoldingBean? = null
    /**
     * Tracker entries kept from homepageAbnormalTrackSuccess. homepageNewestAbnormalSuccess later
     * puts them in the one type-2 row of the abnormal list, so this must be set before that reply
     * arrives.
     */
    var trackList: List<HomeTrackerBean>? = null

    /**
     * Sent as the "type" extra when the search page opens. No method in this class changes it from
     * 0.
     */
    private var type:Int = 0
    /**
     * Card for monitor statistics. updateMonitorOptionalStatus and monitorOptionStatisticsSuccess
     * reach it only through safe calls, so both do nothing until addMonitorOptionalView has
     * inflated it.
     */
    private var monitorStatisticView : View? = null//盯盘统计
    //异常
    private var abnormalView:View? = null//异动时刻
    //大宗交易
    private var blockTradeView : View? = null//异常大宗交易
    //ai公告
    private var aiAnnouncementView:View? = null//ai个股解盘
    //股东协同
    private var gudongxietongView:View? = null//股东协同
    /**
     * Card views kept per module so that the success callbacks can show or hide them. Each stays
     * null until its add method runs, and every visibility change uses a safe call.
     */
    private var niuSanFollowView:View? = null//个股打板
    private var importantContractView:View? = null//重要协议
    private var friendsCycleView :View? = null
    //综合板块
    private var compositePlateView:MainHomePageCompositePlateView? = null



    /**
     * Tools card. addToolsView inflates it only once, and smalltoolsListSuccess hides it when no
     * tools arrive.
     */
    private var toolsView :View? = null//小工具
    private var performancebadView : View? = null//业绩变脸
    private var performanceBestView : View? = null//业绩大涨
    private var niusanreportView : View? = null//牛散报告
    //机构调研
    private var jigoudiaoyanView : View? = null//机构调研
    private var xianshoujiejinView : View? = null//限售解禁

    //数据线索
    private var depthdataView : View? = null//市场深度指数

    private var jigoudongxiangView :View? =null//机构动向
    //高管
    private var relativeshareholdingView :View? = null//关联持股

    private var hotPlateView :View? = null//热点板块

    private var dynamicListView :View? =null//智享圈

    private var strategyCombinationView :View? =null//策略组合
    private var longhuRankListView : View? =null//龙虎榜
    //机构
    private var jigouRankListView : View? =null//机构榜
    private var isScrollViewBottom = false
    /**
     * Outer scroll view found in initView. addGuDongXieTongView uses it as the inflate parent, and
     * requestfail sets its scroll listener.
     */
    private var bottomScrollView : androidx.core.widget.NestedScrollView? = null//主页的
    /**
     * Pull-to-refresh wrapper. A pull calls loadData, and homepageSentenceListSuccess and
     * refreshComplete end the spinner.
     */
    private var homepage_refresh : EasyRefreshLayout? = null//刷新控件

    /**
     * Mini banner card, created only by the first addMiniBannerView call. Later calls only request
     * its data again.
     */
    private var miniBannerView : View? = null//小banner

    private var shoppingMallView : View? = null//星云幸运街

    /**
     * First date seen by homepageSentenceListSuccess. Once it is non-empty it is never cleared, so
     * later lists skip the header branch.
     */
    private var showTime = ""


    // 模块列表
    private var moudleList: MutableList<MainControlBean> = ArrayList()
    /**
     * Passed whole to the composite plate view each time addCompositePlateView runs.
     */
    private var compositeMoudleList: MutableList<MainControlBean> = ArrayList()
    /**
     * This starts true for a new fragment instance.
     */
    // 是否是第一次进来
    private var isFirstLoad = true

    //异动时刻
    private val abnormalAdapter : HomeTodayRecommendHotAdapter by lazy { HomeTodayRecommendHotAdapter(mContext!!) }
    //ai个股解盘
    private val aiAdapter : HomeTodayRecommendHotAdapter by lazy { HomeTodayRecommendHotAdapter(mContext!!) }
    /**
     * Every adapter here is built lazily on first use with mContext!!, so none may be touched
     * before the fragment has a context. Each add method binds one of them to its RecyclerView,
     * and the success callbacks replace its data.
     */
    val letterAdapter : NewsLetterAdapter by lazy { NewsLetterAdapter(mContext!!) }
     val friendsAdapter : HomePageFriendsCircleListAdapter by lazy { HomePageFriendsCircleListAdapter(mContext!!) }
    //个股跟打板
    private val niuSanFollowAdapter : HomePageNiuSanFollowAdapter by lazy { HomePageNiuSanFollowAdapter(mContext!!) }

    //股东协同
    private val guDongXieTongAdapter : HomePageGuDongXieTongAdapter by lazy { HomePageGuDongXieTongAdapter(mContext!!) }
    //大宗交易
    private val blockTradeAdapter : HomePageBlockTradeAdapter by lazy { HomePageBlockTradeAdapter(mContext!!) }
    //机构调研
    private val jigoudiaoyanAdapter : HomePageJiGouDiaoYanAdapter by lazy { HomePageJiGouDiaoYanAdapter(mContext!!) }
    //业绩变脸
    private val performancebadAdapter  : HomePagePerformancebadAdapter by lazy { HomePagePerformancebadAdapter(mContext!!) }
    //业绩大涨
    private val performancebestAdapter  : HomePagePerformancebadAdapter by lazy { HomePagePerformancebadAdapter(mContext!!) }
    //重要协议
    private val importmantcontractAdapter : HomePageImportmantcontractAdapter by lazy { HomePageImportmantcontractAdapter(mContext!!) }

    //限售解禁
    private val xianShouJieJinAdapter : HomePageXianShouJIeJinAdapter by lazy { HomePageXianShouJIeJinAdapter(mContext!!) }

    //深度数据
    private val depthDataAdapter : HomePageDepthDataAdapter by lazy { HomePageDepthDataAdapter(mContext!!) }

    //小工具
    private val toolsAdapter : HomePageMiniToolsAdapter by lazy { HomePageMiniToolsAdapter(mContext!!) }
    //关联持股
    private val relativeShareHoldingAdapter : HomePageRelativeShareHoldingAdapter by lazy { HomePageRelativeShareHoldingAdapter(mContext!!) }
    //机构动向
    private val jiGouDongXiangAdapter : HomePageJiGouDongXiangAdapter by lazy { HomePageJiGouDongXiangAdapter(mContext!!) }
    //智享圈
    private val zhiAdapter : HomeRecyclerAdapterNew by lazy { HomeRecyclerAdapterNew(mContext!!,sentencelistener!!) }
    //龙虎榜
    private val longHuBangYZListAdapter : HomePageLongHuBangListAdapter by lazy { HomePageLongHuBangListAdapter(mContext!!) }
    //热点板块
    private val hotPalteAdapter : HomePageHotPalteAdapter by lazy { HomePageHotPalteAdapter(mContext!!) }

    /**
     * Strategy adapter. strategycombinationListSuccess gives it at most three items and sizes the
     * page dots to match.
     */
    private val strategyCombinationAdapter : HomePageStrategyCombinationAdapter by lazy { HomePageStrategyCombinationAdapter(mContext!!) }

    // Child click on an abnormal-data item: the monitor icon monitors the item after login, the other button shares it
    private fun onAbnormalItemChildClick(
        runAdapter: HomeTodayRecommendHotAdapter,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The monitor icon is tested first. Any other id reaches the share branch only when it
        // equals the raw numeric id below and the double-tap guard lets it through.
        val viewId = view.id
        if (viewId != R.id.iv_monitor) {
            if (viewId == 2131362509 && !DeviceUtils.isDelayInFo()) {
                // The tapped row must carry a dataItemObjBean, otherwise the !! throws. Its
                // dynamic sentence is what gets shared.
                val dataItemObjBean = abnormalAdapter.data[position].dataItemObjBean!!
                val dynamic = dataItemObjBean.dataItemObj.dynamic
                // sharePosition and onesharebean are set before shareContent, so
                // sentenceShareSuccess can draw the same sentence when the server replies.
                this.sharePosition = position
                onesharebean = dynamic
                shareContent(dynamic)
            }
        } else {
            val dataItemObjBean = abnormalAdapter.data[position].dataItemObjBean!!
            val dynamic = dataItemObjBean.dataItemObj.dynamic
            // needLoginJump decides whether the callback runs. When it does, the monitor request
            // sends the row's esId as text with the value 1.
            needLoginJump(runAdapter.mContext!!, object : NeedLoginListener {
                override fun callBack() {
                    BehaviorRequest.monitorRequest(runAdapter.mContext, dynamic.esId.toString(), 1)
                }
            })
        }
    }


    /**
     * Same monitor and share handling as the abnormal list, but keyed only by R.id values and
     * reading rows from the adapter passed in, which is aiAdapter. Ids other than these two are
     * ignored.
     */
    private fun onAiItemChildClick(
        aiAdapter: HomeTodayRecommendHotAdapter,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        when (view.id) {
            R.id.iv_monitor -> {
                // The row must carry a dataItemObjBean, otherwise the !! throws. The monitor
                // request waits for needLoginJump.
                val b = aiAdapter.data[position].dataItemObjBean!!.dataItemObj.dynamic
                needLoginJump(aiAdapter.mContext!!, object : NeedLoginListener {
                    override fun callBack() {
                        com.prinevio.kjj.utils.BehaviorRequest.monitorRequest(
                            aiAdapter.mContext,
                            b.esId.toString(), 1
                        )
                    }
                })
            }
            R.id.iv_share -> {
                if (!DeviceUtils.isDelayInFo()) {
                    // The shared sentence becomes onesharebean before shareContent chooses which
                    // share request to send.
                    val b = aiAdapter.data[position].dataItemObjBean!!.dataItemObj.dynamic
                    sharePosition = position
                    onesharebean=b
                    shareContent(b)
                }
            }
            else -> {}
        }
    }

    /**
     * Only the monitor icon reacts. The row is read before the when, so the position must lie
     * inside friendsAdapter.data, which the caller checks first.
     */
    private fun onFriendsItemChildClick(
        friendsAdapter: HomePageFriendsCircleListAdapter,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        // The row is read for every click, even when the id matches no branch.
        val b = (friendsAdapter.data[i])
        when (view.id) {
            R.id.iv_monitor ->
                needLoginJump(friendsAdapter.mContext!!, object : NeedLoginListener {
                    override fun callBack() {
                        com.prinevio.kjj.utils.BehaviorRequest.monitorRequest(
                            friendsAdapter.mContext,
                            b.esId.toString(),1
                        )
                    }
                })
        }
    }

    /**
     * Share handling for the sentence list. Each zhiAdapter row wraps a homeSentence, which
     * becomes onesharebean before shareContent picks the request. Rows with a null homeSentence
     * throw at the !!.
     */
    private fun onDynamicItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        when (view.id) {
            R.id.iv_share -> {
                if (!DeviceUtils.isDelayInFo()) {
                    sharePosition = position
                    val homeSentence = zhiAdapter.data[position].homeSentence!!
                    onesharebean = homeSentence
                    shareContent(homeSentence)
                }
            }
            else -> {}
        }
    }

    /**
     * Opens the sentence type list with type 0 in its bundle. A quick second tap returns before
     * anything opens.
     */
    private fun onDynamicMoreClick(v: View?) {
        if (DeviceUtils.isFastDoubleClick())
            return
        if (DeviceUtils.isFastDoubleClick())
            return
        val bundle = Bundle()
        bundle.putInt("type", 0)
        startActivity(SentenceTypeSelectListActivity::class.java, bundle)
    }

    /**
     * A quick second tap is dropped first. The full list page then opens through needLoginJump.
     */
    private fun onFriendsCircleClick(v: View?) {
        if (DeviceUtils.isFastDoubleClick())
            return
        needLoginJump(mContext!!, object : NeedLoginListener {
            override fun callBack() {
                jumpWebUrl(mContext!!, "https://www.finance-web.example/web_app/003/circleFriends.html", true)
            }
        })
    }

    /**
     * The "all" links of the shareholder, block-trade, contract, survey and tendency cards open
     * fixed web pages through jumpWebUrl with its flag set to true. They have no double-tap guard
     * and no login check.
     */
    private fun onGuDongXieTongClick(v: View?) {
        jumpWebUrl(mContext!!, "https://www.finance-web.example/web_app/003/gdXieT.html", true)
    }

    private fun onBlockTradeClick(v: View?) {
        jumpWebUrl(mContext!!, "https://www.finance-web.example/web_app/003/Bulkdata243.html", true)
    }

    private fun onImportantContractClick(v: View?) {
        jumpWebUrl(mContext!!, "https://www.finance-web.example/web_app/003/importantHt243.html", true)
    }

    private fun onJiGouDiaoYanClick(v: View?) {
        jumpWebUrl(mContext!!, "https://www.finance-web.example/web_app/003/institution243.html", true)
    }

    private fun onJiGouDongXiangClick(v: View?) {
        LogUtil.d("跳转机构动向 列表")
        jumpWebUrl(mContext!!, "https://www.finance-web.example/web_app/003/tenDency.html", true)
    }

    /**
     * Drops a quick second tap, then opens the data-clue page through needLoginJump. The card's
     * "all" link has already sent logged-out users to LoginActivity before this runs.
     */
    private fun onDepthDataClick(v: View?) {
        if (DeviceUtils.isFastDoubleClick())
            return
        needLoginJump(mContext!!, object : NeedLoginListener {
            override fun callBack() {
                jumpWebUrl(mContext!!, "https://www.finance-web.example/web_app/003/Dataclues.html", true)
            }
        })
    }

    /**
     * This card has no adapter or data request. Its content is a web page loaded by
     * updateWebCookidAndLoadWeb. Before the load starts, the page gets JavaScript, DOM storage and
     * a HomePageWebInterface exposed to scripts under the name App.
     */
    private fun addJiGouRankListView(bean: MainControlBean) {
        jigouRankListView = LayoutInflater.from(mContext).inflate(
            R.layout.homepage_jigouranklist_view,
            view?.findViewById(R.id.bottomContainer),
            false
        )
        // Every lookup here goes through the fragment's root view, so these ids must be unique
        // across all cards in bottomContainer. With duplicates, findViewById returns the first
        // match, which may belong to another card.
        view?.findViewById<LinearLayout>(R.id.bottomContainer)!!.addView(jigouRankListView)
        view?.findViewById<TextView>(R.id.tv_jigouranklist_title)!!.text = bean.title
        view?.findViewById<TextView>(R.id.tv_jigouranklist_title)!!.typeface =
            MainActivity.alimamaShuHei
        view?.findViewById<WebView>(R.id.web_jigouranklist)!!.isHorizontalScrollBarEnabled = false
        view?.findViewById<WebView>(R.id.web_jigouranklist)!!
            .addJavascriptInterface(HomePageWebInterface(mContext), "App")
        view?.findViewById<WebView>(R.id.web_jigouranklist)!!.isVerticalScrollBarEnabled = false
        val jigouranklistSettings = view?.findViewById<WebView>(R.id.web_jigouranklist)!!.settings
        jigouranklistSettings.javaScriptEnabled = true
        jigouranklistSettings.domStorageEnabled = true
        // The page load starts here. The WebViewClient below is set after this call.
        updateWebCookidAndLoadWeb()
        view?.findViewById<WebView>(R.id.web_jigouranklist)!!
            .setWebViewClient(JiGouRankWebViewClient())

        // The "all" link opens the full list page without a login check.
        view?.findViewById<TextView>(R.id.tv_jigouranglist_all)!!.setOnClickListener {
            jumpWebUrl(mContext!!, "https://www.finance-web.example/web_app/003/dist/agencylist", true)
        }
    }

    /**
     * Returns quietly when the fragment has no context. Otherwise the page opens only after
     * needLoginJump allows it.
     */
    private fun onLongHuRankClick(v: View?) {
        needLoginJump(mContext ?: return, object : NeedLoginListener {
            override fun callBack() {
                jumpWebUrl(mContext!!, "https://www.finance-web.example/web_app/003/DragonBill.html", true)
            }
        })
    }

    /**
     * The card is inflated and added only on the first call. Its click handler and image loader
     * are set once here and serve every later data load.
     */
    private fun addMiniBannerView() {
        if (null == miniBannerView) {
            miniBannerView = LayoutInflater.from(context).inflate(
                R.layout.homepage_minibanner_view,
                view?.findViewById(R.id.bottomContainer),
                false
            )

            // banner height follows a third of the screen width
            val miniBannerHeight = ((ScreenUtil.getScreenWidth(mContext) - 20) / 3).toFloat()
            // The height is a third of the screen width, less 20, then less 10 more. With a width
            // of 380, (380 - 20) / 3 = 120, and dp2px receives 110.
            miniBannerView!!.layoutParams.height = (mContext!!.dp2px(miniBannerHeight - 10))
            view?.findViewById<LinearLayout>(R.id.bottomContainer)!!.addView(miniBannerView)
            miniBannerView?.findViewById<XBanner>(R.id.mini_banner)?.run {
                // A banner item with a null or empty url does nothing when tapped. Any other url
                // opens through jumpWebUrl.
                setOnItemClickListener { banner, model, view, position ->
                    val bean = model as XNewsBanner
                    if (bean.url.isNullOrEmpty())
                        return@setOnItemClickListener
                    jumpWebUrl(context, bean.url, true)
                }
                // Each page loads its image fitted to the view with rounded corners of 3, and uses
                // the same placeholder while loading and on error.
                loadImage { banner, model, view, position ->
                    val bean = model as XNewsBanner
                    val imageView = view.findViewById<ImageView>(R.id.imageView_pic)
                    imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                    ImageUtils.setContent(context)
                        .loadRoundRoundImage(
                            bean.images, imageView,
                            R.mipmap.homepage_minibanne_placeholder_img_new,
                            R.mipmap.homepage_minibanne_placeholder_img_new, 3
                        )
                }
            }
        }

        // Runs on every call, including when the card already exists, so calling this again
        // reloads the banner pages.
        homepageMiniBannerDataRequest()
    }

    /**
     * The add icon sends the page-switch event with value 2 directly. The "all" link in the next
     * method sends the same event only after needLoginJump allows it.
     */
    private fun onMonitorOptionalIconClick(v: View?) {
        EventBusUtils.sendEvent(MessageEvent(EventConstants.JUMP_HOME_PAGE, 2))
    }

    private fun onMonitorOptionalClick(v: View?) {
        needLoginJump(mContext!!, object : NeedLoginListener {
            override fun callBack() {
                EventBusUtils.sendEvent(MessageEvent(EventConstants.JUMP_HOME_PAGE, 2))
            }
        })
    }

    /**
     * Clearing isFirstLoad first makes the next loadData send every module's data request, not
     * only the control list request.
     */
    private fun addMoudleView(moudles: List<MainControlBean>) {
        // 记录
        isFirstLoad = false

        // Saved so that loadData can walk the same ids later. The server's order sets the order of
        // the cards in bottomContainer.
        moudleList = moudles.toMutableList()
        // 遍历添加
        for (bean in moudleList) {
            // Ids without a branch add nothing. A module id that appears twice adds its card
            // twice.
            when(bean.id) {
                1021-> {
                    addDepthDataView() // 深度线索
                }

                1050-> {
                    addAbnormalView() // 异动追踪
                }

                1022-> {
                    addBlockTradeView() // 大宗交易
                }

                1023-> {
                    addNiuSanFollowView(bean) // 牛三关注
                }

                1024-> {
                    addPerformanceBadView() // 业绩变脸
                }

                1025-> {
                    addRelativeShareHolderView() // 相关持仓
                }
                1080-> {
                    addFriendsCycleView() // 蚝人圈
                }

                1060-> {
                    addAiannouncementView() // Ai公告
                }

                1090 -> {
                    addShoppingMallView() // 生财商城
                }

                1031 -> {
                    addToolsView() // 迷你工具
                }

                1029 -> {
                    addPerformanceBestView() // 业绩变现
                }

                1028 -> {
                    addImportantContractView() // 重要合同
                }

                1027 -> {
                    addXianShouJieJinView() // 限售解禁
                }

                1026-> {
                    addJiGouDiaoYanView() // 机构调研
                }

                1032-> {
                    addGuDongXieTongView(bean) // 股东协同变动
                }

                1033-> {
                    addJiGouDongXiangView(bean) // 机构动向
                }

                1034-> {
                    addLongHuRankListView(bean) // 龙虎榜
                }

                1035-> {
                    addReDianBanKuaiView(bean) // 热点板块
                }

                1036-> {
                    addStrategyCombinationView(bean) // 策略组合
                }

                1037-> {
                    addNiuSanReportView(bean) // 牛三服务报告
                }

                1038-> {
                    addJiGouRankListView(bean) // 机构席位
                }

                1041-> {
                    addMiniBannerView() // 迷你Banner
                }
            }
        }
    }

    /**
     * These jump helpers take the fragment as a parameter and read its context from it. The ones
     * using mContext!! throw if the fragment has been detached.
     */
    private fun jumpNiuSanFollowUrl(fragment:MainHomePageFragment,v:View){
        jumpWebUrl(fragment.mContext!!,"https://www.finance-portal.example/h5_app/003/NiuSan243.html",true)
    }

    private fun jumpNiuSanReportUrl(fragment:MainHomePageFragment,v:View){
        // Both detail URLs are read before the rights map is checked. The rights check then picks
        // which of them to open.
        val detailUrlPay = fragment.niusanReportMap?.get("detailUrlPay").toString()
        val detailUrlNotPay = fragment.niusanReportMap?.get("detailUrlNotPay").toString()
        @Suppress("UNCHECKED_CAST")
        val moduleRightsBaseInfo =
            fragment.niusanReportMap?.get("moduleRightsBaseInfo") as? Map<String, Any> ?: return
        LogUtil.d("moduleRightsBaseInfo = " + moduleRightsBaseInfo)
        // Going through Float lets a value stored as 4.0 become 4. Text that is not a number
        // throws NumberFormatException.
        val rightsId = moduleRightsBaseInfo["rightsId"].toString().toFloat().toInt()
        val productType = moduleRightsBaseInfo["productType"].toString().toFloat().toInt()
        ( fragment.mContext )?.apply{
            // 权益未过期跳转付费详情，否则跳转未付费详情
            if (UserConstans.getRightsExpire(rightsId, productType) == 0) {
                jumpWebUrl(this, detailUrlPay, true)
            } else {
                jumpWebUrl(this, detailUrlNotPay, true)
            }
        }
    }

    /**
     * Clears the dot row, then adds count gray dots with 10-pixel margins on each side. The
     * margins are raw pixels, so the spacing changes with screen density. smalltoolsListSuccess
     * calls this with 2.
     */
    private fun addPageIndicators(count: Int) {
        // 删除已有的指示项
        (view?.findViewById<View>(R.id.pageIndicator) as LinearLayout).removeAllViews()

        // 循环生成指示项
        for (i in 0 until count) {
            // 创建 ImageView 作为指示项
            val indicator = ImageView(mActivity)
            // 设置指示项的样式
            indicator.setBackgroundResource(R.drawable.drawable_gray_dot_6) // 设置指示项的背景

            (view?.findViewById<View>(R.id.pageIndicator) as LinearLayout).addView(indicator)
            // 设置指示项的间距
            val params = indicator.layoutParams as LinearLayout.LayoutParams
            // The layout params exist only after addView, so the margins are set afterwards and
            // then assigned back.
            params.setMargins(10, 0, 10, 0)
            indicator.layoutParams = params
        }
    }

    private fun jumpPerformanceBadUrl(fragment:MainHomePageFragment,v:View){
        jumpWebUrl(fragment.mContext!!,"https://www.finance-portal.example/h5_app/003/performance243.html",true)
    }

    private fun jumpPerformanceBestUrl(fragment:MainHomePageFragment,v:View){
        jumpWebUrl(fragment.mContext!!,"https://www.finance-portal.example/h5_app/003/performanceYz243.html",true)
    }

    /**
     * Opens the hot-sector page through needLoginJump, and only when the fragment still has a
     * context.
     */
    private fun jumpReDianBanKuaiUrl(fragment:MainHomePageFragment,v:View){
        ( fragment.mContext )?.apply{
            needLoginJump(this, object: NeedLoginListener {
                override fun callBack() {
                    jumpWebUrl(fragment.mContext!!,"https://www.finance-portal.example/h5_app/003/hoTtopics.html",true)
                }})
        }
    }

    private fun jumpRelativeShareHolderUrl(fragment:MainHomePageFragment,v:View){
        jumpWebUrl(fragment.mContext!!,"https://www.finance-portal.example/h5_app/003/relaHolding243.html",true)
    }

    /**
     * Does nothing until relativeshareholdingListSuccess has stored a bean. The detail page gets
     * that bean's infoId, with type 1 for a changeType of -1 and type 0 for any other value.
     */
    private fun jumpRelativeShareHolderDetail(fragment:MainHomePageFragment,v:View){
        if (fragment.relativeShareHoldingBean != null){
            val type = if (fragment.relativeShareHoldingBean?.changeType==-1){
                1 // 减仓
            }else {
                0 // 加仓
            }
            jumpWebUrl(fragment.mContext!!,"https://www.finance-portal.example/h5_app/003/RelativesCgDetail243.html?infoId=${fragment.relativeShareHoldingBean?.infoId}&type=${type}",true)
        }
    }

    private fun jumpStrategyCombinationUrl(fragment:MainHomePageFragment,v:View){
        jumpWebUrl(fragment.mContext!!,"https://www.finance-portal.example/h5_app/003/strategyComb.html",true)
    }

    /**
     * Opens the tools instructions page only when the fragment still has a context.
     */
    private fun jumpToolsUrl(fragment:MainHomePageFragment,v:View){
        ( fragment.mContext )?.apply{
            jumpWebUrl(this,"https://www.finance-portal.example/h5_app/003/instructionManual.html",true)
        }
    }

    private fun jumpXianShouJieJinUrl(fragment:MainHomePageFragment,v:View){
        jumpWebUrl(fragment.mContext!!,"https://www.finance-portal.example/h5_app/003/Restricted243.html",true)
    }

    /**
     * Screenshots the ten-holder share layout. The cast throws if the fragment has no view or the
     * layout lacks tenscrollview.
     */
    private fun captureTenScrollView(fragment:MainHomePageFragment){
        //分享截屏
        val sv = fragment.view?.findViewById<View>(R.id.tenscrollview) as ScrollView
        fragment.getBitmapByView(sv)
    }

    /**
     * 对scrollview截屏
     */
    private fun getBitmapByView(scrollView: ScrollView) {
        // The height is the sum of the direct children's heights, so content scrolled out of sight
        // is included. Children of 900 and 600 pixels give a bitmap as wide as the ScrollView and
        // 1500 high.
        var h = 0
        var bitmap: Bitmap? = null

        // scrollView高度，实际ScrollView高度  获取到真实的截图大小高度
        for (i in 0 until scrollView.childCount) {
            h += scrollView.getChildAt(i).height
            // Each child is painted white first. RGB_565 has no alpha, so any transparent area
            // would otherwise come out black.
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        bitmap = Bitmap.createBitmap(scrollView.width, h, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)

        canvas.drawColor(Color.parseColor("#FFFFFF"))

        // The canvas is as tall as the content, so draw renders the whole child tree, not just the
        // part on screen.
        scrollView.draw(canvas)

        // The bitmap goes to the share pop-up with this fragment as listener, and completed()
        // shows the success toast when the share finishes.
        NewsletterSharePopWindowUtils.showPopWindows(mActivity,bitmap,this )
    }

    /**
     * First step of the abnormal chain. homepageAbnormalTrackSuccess stores the trackers and
     * starts homepageNewestAbnormalRequest, and only that second reply fills the list.
     */
    private fun homeAbnormalTrack() {
        val params = HashMap<String, String>()
        params["newStatus"] = "1"
        params["sortType"] = "2"
        mPresenter?.homepageAbnormalTrack(params)
    }

    private fun homepageAIAnnouncementDataRequest() {
        mPresenter?.homeAnnouncementNew()
    }

    private fun homepageBlockTradeListDataRequest() {
        mPresenter?.homeblocktradeList()
    }

    private fun homepageDepthdataClueListDataRequest() {
        mPresenter?.homedepthdataclueList()
    }

    /**
     * 获取商城精彩展示
     */
    private fun homepageShoppingMallBannerDataRequest() {
        mPresenter?.getHomeShoppingMallBannerData()
    }

    /**
     * 获取首页小工具列表
     */
    private fun homepageSmallToolListDataRequest() {
        mPresenter?.homepageSmallToolsList()
    }

    /**
     * 获取限售解禁列表
     */
    private fun homepageXianShouJieJinListDataRequest() {
        mPresenter?.homepageXianShouJieJinList()
    }

    /**
     * 获取朋友圈列表
     */
    private fun homepageFriendCycleDataRequest() {
        mPresenter?.homepageFriendCyclesList()
    }

    /**
     * 获取股东协同列表
     */
    private fun homepageGudongxietongDataRequest() {
        mPresenter?.homepageGuDongXieTongList()
    }

    /**
     * 获取重点合约列表
     */
    private fun homepageImportantContractListDataRequest() {
        mPresenter?.homepageImportantContractList()
    }

    /**
     * 获取牛散报告
     */
    private fun homepageNiusanReportDataRequest() {
        mPresenter?.homepageNiuSanReportDataRequest()
    }

    /**
     * 获取牛散追踪列表
     */
    private fun homepageNiusanTrackListDataRequest() {
        mPresenter?.homeniusanTrackList()
    }

    /**
     * 获取业绩预告
     */
    private fun homepagePerformanceListDataRequest(preType: String) {
        // preType "0" asks for the bad results and "1" for the best. The reply carries the same
        // preType back to performancebadListSuccess, which picks the card from it.
        val map = HashMap<String, String>()
        map["preType"] = preType
        mPresenter?.homeperformanceList(map)
    }

    /**
     * 获取机构调研
     */
    private fun homepageJiGouDiaoYanDataRequest() {
        // Asks for the first page of three survey items. jigoudiaoyanListSuccess shows them as
        // they come.
        var map = HashMap<String, String>()
        map["pageIndex"] = "0"
        map["pageSize"] = "3"
        mPresenter?.homepageJiGouDiaoYanList(map)
    }

    /**
     * 获取机构动向列表
     */
    private fun homepageJiGouDongXiangDataRequest() {
        mPresenter?.homepageJiGouDongXiangList()
    }

    /**
     * 获取龙虎榜动态
     */
    private fun homepageLongHuBangListRequest() {
        mPresenter?.homepageLongHuBangList()
    }

    /**
     * 获取亲属持股、家族持股数据
     */
    private fun homepageRelativeShareHoldingDataRequest() {
        // Asks for a single item. relativeshareholdingListSuccess shows that one bean in detail.
        val map = HashMap<String, String>()
        map["pageIndex"] = "0"
        map["pageSize"] = "1"
        LogUtil.d("亲属持股 $map")
        mPresenter?.homerelativeshareholdingList(map)
    }

    /**
     * 获取热门版块
     */
    private fun homepageHotPlateListRequest() {
        mPresenter?.homepageHotPlateList()
    }

    /**
     * 获取最新异动
     */
    private fun homepageNewestAbnormalRequest() {
        mPresenter?.homepageNewestAbnormalRequest()
    }

    /**
     * 获取小贴士
     */
    private fun homepageMiniBannerDataRequest() {
        // The reply goes to miniBannerListSuccess, which replaces the banner pages only when it is
        // non-empty.
        val map = HashMap<String, String>()
        map["type"]="0"
        mPresenter?.homepageMiniBannerList(map)
    }

    /**
     *获取策略组合
     **/
    private fun homepageStrategyCombinationRequest() {
        mPresenter?.homepageStrategyCombinationList()
    }

    /**
     * 首页模块控制
     */
    private fun homepageMoudleControlListRequest() {
        // The reply goes to homepageMoudleControlListSuccess, which builds the cards only when no
        // modules are stored yet.
        val map = HashMap<String, String>()
        map["pid"] = "1000"
        mPresenter?.homepageMoudleControlRequest(map)
    }

    /**
     * Sizes the image at half the advert's stated width and height, in dp. A 600 by 300 advert
     * shows as 300 by 150 dp, and adjustViewBounds keeps its proportions.
     */
    private fun initHomeAdPopWindow(adBean: AdBeanner, contentView: View) {
        val imageView = contentView.findViewById<ImageView>(R.id.image_ad)
        val layoutParams = imageView.layoutParams as LinearLayout.LayoutParams
        layoutParams.width = DeviceUtils.dip2px(context, (adBean.adsense.width.toFloat() / 2f))
        layoutParams.height = DeviceUtils.dip2px(context, (adBean.adsense.hight.toFloat() / 2))
        imageView.adjustViewBounds = true
        imageView.layoutParams = layoutParams
        ImageUtils.setContent(mContext)
            .loadRoundRoundImage(adBean.adsense.images, imageView, 3)
        /**
         *关闭广告
         * */
        contentView.findViewById<View>(R.id.image_close).setOnClickListener {
            // The close button only dismisses. The image tap below opens the advert target first
            // and then dismisses.
            if (!DeviceUtils.isFastDoubleClick()) {
                if (adPopWindow != null) {
                    if (adPopWindow!!.isShowing) {
                        adPopWindow!!.dissmiss()
                    }
                }
            }
        }
        /**
         *跳转广告
         * */
        imageView.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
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
     * Chooses how to open the advert target from the text of its url.
     */
    private fun jumpAdDetailPage(adBean: AdBeanner) {
        val bean = adBean.adsense
        Log.e("adbean.url", bean.url)
        // A url with the custom scheme marker stays in the app when it also has the open marker:
        // logged-in users go through jumpUrl, and others go to LoginActivity. Without the open
        // marker, the url is handed to the system as an ACTION_VIEW intent.
        if (bean.url.contains("kanjiujing:")) {
            if (bean.url.contains("openkanjiujing")) {
                if (!DeviceUtils.isFastDoubleClick()) {
                    if (UserConstans.isLogin()) {
                        jumpUrl(mActivity, bean.url)
                    } else {
                        mActivity.startActivity<LoginActivity>()
                    }
                }
            } else {
                var intent = Intent(Intent.ACTION_VIEW, Uri.parse(bean.url))
                mActivity.startActivity(intent)
            }

        } else {
            // Any other non-empty url opens in CommonWebActivity with its title, and
            // navigationState 0 shows the header while any other value hides it. An empty url does
            // nothing.
            if (!TextUtils.isEmpty(bean.url)) {
                val intent = Intent(context, CommonWebActivity::class.java)
                intent.putExtra("url", bean.url)
                if (bean.navigationState == 0) {
                    intent.putExtra("isShowHead", true)
                } else {
                    intent.putExtra("isShowHead", false)
                }
                intent.putExtra("title", bean.navigationText)
                mActivity.startActivity(intent)
            }
        }

    }

    /**
     * Fills the hidden one-sentence share layout from the sentence and the server's share details,
     * then captures it. Each !! lookup expects the share layout to be part of this fragment's
     * view.
     */
    private fun productionShareBitMap(detailsBean: CompanyDetailSentenceBean, bean: SentenceShareBean) {

        view?.findViewById<TextView>(R.id.txt_time)!!.text =
            with(AppTimeUtils) {
                detailsBean.publishTime.getTimeYMDAndWeekMedia(
                    type1 = timeType1,
                    type2 = timeType2
                )
            }
        // The sentence must be non-null. An empty sentence keeps the old content text. An empty
        // keyword string leaves key null, so TextSpanClicks gets no keywords.
        if (detailsBean.sentence!!.length > 0) {
            val content: String = detailsBean.sentence!!.trim()
            val stringBuilder: SpannableStringBuilder = SpannableStringBuilder(content)
            var key: ArrayList<KeyWorksBean>? = null
            if (detailsBean.keywordInfoArr!!.length > 0) {
                key = JsonUtils.deserialize<ArrayList<KeyWorksBean>>(
                    detailsBean.keywordInfoArr,
                    object : TypeToken<java.util.ArrayList<KeyWorksBean?>?>() {
                    }.type
                )

            }

            TextSpanClicks(mActivity, key, stringBuilder)
            view?.findViewById<TextView>(R.id.txt_content)!!.text = stringBuilder.trim()
        }
        view?.findViewById<TextView>(R.id.txt_typename)!!.text =
            bean.dynamicTypeDesc + " - " + detailsBean.tagStr
        when (detailsBean.infoType) {
            1 -> {
                // For listed companies the code is the last six characters of infoId. An infoId of
                // 20 characters gives characters 14 to 19. An infoId of six or fewer characters
                // leaves the code empty, so the title ends in a space.
                if (detailsBean.infoId.contains("baseListedGpdm")) {

                    // 取 infoId 末尾 6 位作为代码
                    var code: String = ""
                    if (detailsBean.infoId.length > 6) {
                        code = detailsBean.infoId.substring(
                            detailsBean.infoId.length - 6,
                            detailsBean.infoId.length
                        )
                    }
                    view?.findViewById<TextView>(R.id.txt_title)!!.text =
                        detailsBean.infoName + " " + code
                } else {
                    view?.findViewById<TextView>(R.id.txt_title)!!.text = detailsBean.infoName
                }
            }
            2 -> {
                view?.findViewById<TextView>(R.id.txt_title)!!.text = detailsBean.infoName
            }
            3 -> {
                view?.findViewById<TextView>(R.id.txt_title)!!.text = detailsBean.infoName

            }

        }
        // The line is made visible first so that a hide from an earlier share does not remain. It
        // then shows the first non-empty source in this order: controlling person, fund manager
        // with a suffix, stock name with code, company name. When none is set, the line is hidden.
        view?.findViewById<TextView>(R.id.txt_code)!!.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(bean.controlPersion) && bean.controlPersion.length > 0) {
            view?.findViewById<TextView>(R.id.txt_code)!!.text = bean.controlPersion
        } else if (!TextUtils.isEmpty(bean.managerName) && bean.managerName.length > 0) {
            view?.findViewById<TextView>(R.id.txt_code)!!.text =
                bean.managerName + "-基金经理"
        } else if (!TextUtils.isEmpty(bean.stockCode) && bean.stockCode.length > 0) {
            view?.findViewById<TextView>(R.id.txt_code)!!.text =
                bean.stockName + "(" + bean.stockCode + ")"
        } else if (!TextUtils.isEmpty(bean.companyName)) {
            view?.findViewById<TextView>(R.id.txt_code)!!.text = bean.companyName
        } else {
            view?.findViewById<TextView>(R.id.txt_code)!!.visibility = View.GONE
        }

        // Posting waits for the new text to be laid out, so the capture reads real child heights
        // rather than the old ones.
        view?.findViewById<LinearLayout>(R.id.lin_share_view)!!.post {
            getBitmapByView(
                view?.findViewById<ScrollView>(R.id.scrollview)!!
            )
        }
    }

    /**
     * types 1 comes from seeMoreShareTenHolderSuccess and uses status layout 1 with the picture
     * adapter. Any other value, 2 from the hedge callback, uses status layout 3 with the dialog
     * adapter. A new adapter is built on each call.
     */
    private fun productionTenHolderShareBitMap(mlist: List<TenShareHolderListBean>, types: Int) {

        view?.findViewById<TextView>(R.id.tv_tenshareTitle)!!.text = shareTitles
        if (types == 1) {
            view?.findViewById<RelativeLayout>(R.id.rl_sharestatus1)!!.visibility = View.VISIBLE
            view?.findViewById<RelativeLayout>(R.id.rl_sharestatus2)!!.visibility = View.GONE
            view?.findViewById<RelativeLayout>(R.id.rl_sharestatus3)!!.visibility = View.GONE
            val sharepic_adapter = TenHolderSharePicAdapter(mActivity)
            view?.findViewById<RecyclerView>(R.id.rv_shareList)!!.adapter = sharepic_adapter
            sharepic_adapter.setList(mlist)
        } else {
            view?.findViewById<RelativeLayout>(R.id.rl_sharestatus1)!!.visibility = View.GONE
            view?.findViewById<RelativeLayout>(R.id.rl_sharestatus2)!!.visibility = View.GONE
            view?.findViewById<RelativeLayout>(R.id.rl_sharestatus3)!!.visibility = View.VISIBLE
            val sharedialog_adapter: TenLTHolderShareDialogAdapter =
                TenLTHolderShareDialogAdapter(mActivity)
            view?.findViewById<RecyclerView>(R.id.rv_shareList)!!.adapter = sharedialog_adapter
            sharedialog_adapter.setList(mlist)
        }

        // The capture waits for the next layout pass, so the RecyclerView has measured its new
        // rows before the height is added up.
        view?.findViewById<LinearLayout>(R.id.ll_tenscrollview)!!.post {
            getBitmapByView(
                view?.findViewById<ScrollView>(R.id.tenscrollview)!!
            )
        }
    }

    /**
     * Requires homepage_refresh, which initView sets, and stops its spinner.
     */
    private fun refreshComplete(fragment: MainHomePageFragment) {
        fragment.homepage_refresh!!.refreshComplete();
    }

    /**
     * Asks for the first-page advert slot with the device's unique id. The reply goes to
     * successMainAd.
     */
    private fun mainAdvertRequest() {
        val map = hashMapOf<String, String>()
        map["seatId"] = "first_page"
        map.put("uniqueId",AppConstans.getUUid())
        map["uniqueId"] = AppConstans.getUUid()
        mPresenter?.getMainAd(map)
    }

    private fun requestMonitorOptionalStatictisc() {
        mPresenter?.getMonitorOptionalData()
    }

    /**
     * Picks the share-data request by sentenceType. Type 4 asks for research details, 6 for the
     * hedge list, 5 for the increase detail, and any other type (2 or 3 when called from
     * shareContent) for the ten-holder list with shareholderType set to that type. Each reply goes
     * to its own success callback, which draws the matching share layout.
     */
    private fun requestShareList(bean: CompanyDetailSentenceBean) {
        val hashMap = hashMapOf<String, String>()
        hashMap.put("eventId", bean.eventId.toString())
        if (bean.sentenceType == 4) {
            mPresenter?.agencyResearchShareList(hashMap)
        } else if (bean.sentenceType == 6) {
            mPresenter?.tenHolderShareHedgeList(hashMap)
        } else if (bean.sentenceType == 5) {
            // This map replaces the outer one, so type 5 sends only dynamicId and paging (first
            // page, 11 items) and never the eventId.
            val hashMap = hashMapOf<String, String>()
            hashMap.put("dynamicId", bean.id.toString())
            hashMap.put("pageSize", "11")
            hashMap.put("pageIndex", "0")
            mPresenter?.sentenceIncreaseDetail(hashMap)
        } else {
            hashMap.put("shareholderType", bean.sentenceType.toString())
            mPresenter?.seeMoreShareTenHolder(hashMap)
        }
    }

    /**
     * Captures the increase share layout after the next layout pass. The overload that takes a
     * bean builds its own bitmap.
     */
    private fun sentenceIncreaseDetailSuccess() {
        //一句话增持分享
        view?.post {
            getBitmapByView(view!!.findViewById(R.id.increasescrollview))
        }
    }

    /**
     * Asks for the first page of five sentences up to the current time. The reply goes to
     * homepageSentenceListSuccess, and loadData also calls this one second after every load.
     */
    private fun sentenceRequest() {
        //大事播报
        val map = hashMapOf<String, String>()
        map["pageIndex"]= "0"
        map["pageSize"]= "5"
        map["type"]= "0"
        map["dateTime"]= DateUtil.getTime()
        mPresenter?.homepageSentenceList(map)
    }

    /**
     * TabLayout holds its tab views in a LinearLayout that is its first child. If that child is
     * not a LinearLayout, nothing changes. Each tab gets 5 dp at both ends, so neighbouring tabs
     * sit 10 dp apart.
     */
    private fun setupTabSpacing(tabLayout: TabLayout) {
        val slidingTabStrip = tabLayout.getChildAt(0) as? LinearLayout ?: return
        val tabCount = slidingTabStrip.childCount
        if (tabCount > 0) {
            for (i in 0 until tabCount) {
                val tab = slidingTabStrip.getChildAt(i)
                val lp = tab.layoutParams as LinearLayout.LayoutParams
                val pxValue = DeviceUtils.dip2px(context, 5f)
                lp.marginStart = pxValue
                lp.marginEnd = pxValue

                tab.layoutParams = lp
            }
        }
    }

    /***
     * 分享
     *
     * @param sentenceBean
     */
    private fun shareContent(sentenceBean: CompanyDetailSentenceBean) {
        // Types 2 to 6 go through lockRequest, which fetches list data for an image share. Any
        // other type asks the server for sentence share details, which arrive in
        // sentenceShareSuccess.
        if (sentenceBean!!.sentenceType == 2 || sentenceBean.sentenceType == 3 || sentenceBean.sentenceType == 4 || sentenceBean.sentenceType == 5 || sentenceBean.sentenceType == 6) {
            // A non-listed entity gets its name followed by the sentence, with no code.
            if (!sentenceBean.infoId.contains("baseListedGpdm")) {
                //如果是非上市公司
                shareTitles = sentenceBean.infoName + " " + sentenceBean.sentence
                lockRequest(sentenceBean)
                return
            }
            var code = ""
            if (sentenceBean.infoId.length > 6) {
                code = sentenceBean.infoId.substring(
                    sentenceBean.infoId.length - 6, sentenceBean.infoId.length
                )
            }
            // Type 5 leaves the sentence out of the title. sentenceIncreaseDetailSuccess puts the
            // sentence in its own text field.
            if (sentenceBean.sentenceType == 5) {
                shareTitles = sentenceBean.infoName + "(" + code + ") "
            } else {
                shareTitles = sentenceBean.infoName + "(" + code + ") " + sentenceBean.sentence
            }

            lockRequest(sentenceBean)
            return
        } else {
            val hashMap = hashMapOf<String, String>()
            hashMap.put("id", sentenceBean.id.toString())
            mPresenter?.sentenceShare(hashMap)
        }

    }

    //主页监测 策略
    private fun strategyaddPageIndicators(pageCount: Int) {
        // Rebuilds the strategy dot row. The old dots are removed first so repeated loads do not
        // stack, and a count of zero or less leaves the row empty.
        view!!.findViewById<LinearLayout>(R.id.celue_pageIndicator).removeAllViews()
        if (pageCount <= 0) return

        for (i in 0 until pageCount) {
            val dot = ImageView(mActivity)
            dot.setBackgroundResource(R.drawable.drawable_gray_dot_6)
            view!!.findViewById<LinearLayout>(R.id.celue_pageIndicator).addView(dot)
            val params = dot.layoutParams as LinearLayout.LayoutParams
            params.setMargins(10, 0, 10, 5)
            dot.layoutParams = params
        }
    }

    /**
     * Marks the dot at position with the highlight drawable and resets every other dot to gray. A
     * position past the last dot, such as the last visible index of a list longer than the dot
     * count, leaves them all gray.
     */
    private fun strategyupdateIndicator(position: Int) {
        LogUtil.d("lastVisibleItemPosition222 = $position")
        strategyDotLists?.forEachIndexed { index, dot ->
            val dotParams = dot.layoutParams as LinearLayout.LayoutParams
            dot.background = resources.getDrawable(if (index == position) R.drawable.jishutuwen_dot_selected else R.drawable.jishutuwen_dot_normal)
        }
        val count: Int = view!!.findViewById<LinearLayout>(R.id.celue_pageIndicator).childCount
        if (count <= 0) return

        for (i in 0 until count) {
            val dot = view!!.findViewById<LinearLayout>(R.id.celue_pageIndicator)
                .getChildAt(i) as ImageView
            if (i == position) {
                dot.setBackgroundResource(R.drawable.drawable_e8ac65_dot_13dp)
            } else {
                dot.setBackgroundResource(R.drawable.drawable_gray_dot_6)
            }
        }
    }

    // 更新指示器状态
    private fun updateIndicator(position: Int) {
        // Records the position, then highlights the matching dot in the tools row. The tools
        // scroll listener passes 1 once an item past index 9 is fully visible, and 0 otherwise.
        scolledPosition = position

        dotLists?.forEach {
            if (position == 1){
                //滚动到最后
                val dotParams = it.layoutParams as LinearLayout.LayoutParams
                it.background = resources.getDrawable(R.drawable.jishutuwen_dot_normal)

            }else{
                val dotsize = DeviceUtils.dip2px(context,8f)
                val dotParams = it.layoutParams as LinearLayout.LayoutParams
                it.background = resources.getDrawable(R.drawable.jishutuwen_dot_selected)
            }

        }

        // Returns when the row has no dots, which happens before smalltoolsListSuccess has added
        // any.
        val count = view!!.findViewById<LinearLayout>(R.id.pageIndicator).childCount
        if (count <= 0) return

        for (i in 0 until count) {
            val dot = view!!.findViewById<LinearLayout>(R.id.pageIndicator)
                .getChildAt(i) as ImageView
            if (i == position) {
                dot.setBackgroundResource(R.drawable.drawable_e8ac65_dot_13dp)
            } else {
                dot.setBackgroundResource(R.drawable.drawable_gray_dot_6)
            }
        }
    }

    /**
     * Shows the data panel and the "all" link only for a logged-in user with at least one
     * monitored entity. In every other case, including zero entities, the no-permission panel
     * shows instead.
     */
    private fun updateMonitorOptionalStatus() {
        val isLogin = UserConstans.isLogin()
        if (isLogin && MonitoringStorageManager.getTotalMonitoredEntities() > 0) {
            monitorStatisticView?.findViewById<LinearLayout>(R.id.monitor_optional_nopermission)?.visibility =
                View.GONE
            monitorStatisticView?.findViewById<TextView>(R.id.tv_monitor_optional_all)?.visibility =
                View.VISIBLE
            monitorStatisticView?.findViewById<LinearLayout>(R.id.monitor_optional_data_show)?.visibility =
                View.VISIBLE
        } else {
            monitorStatisticView?.findViewById<LinearLayout>(R.id.monitor_optional_nopermission)?.visibility =
                View.VISIBLE
            monitorStatisticView?.findViewById<TextView>(R.id.tv_monitor_optional_all)?.visibility =
                View.GONE
            monitorStatisticView?.findViewById<LinearLayout>(R.id.monitor_optional_data_show)?.visibility =
                View.GONE
        }
    }

    //"异常跟踪"
    fun addAbnormalView() {
        // Adds the card at full width and wrapped height, binds abnormalAdapter, routes child
        // clicks to onAbnormalItemChildClick, then starts the two-step abnormal request last.
        val param = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        abnormalView = LayoutInflater.from(mContext)
            .inflate(
                R.layout.homepage_abnormal_item,
                view?.findViewById(R.id.bottomContainer), false
            )
        // 设置布局及位置
        view!!.findViewById<LinearLayout>(R.id.bottomContainer).addView(abnormalView, param)
        view!!.findViewById<RecyclerView>(R.id.ll_abnormal_cyclerview).adapter=abnormalAdapter
        // 设置item子元素点击事件
        abnormalAdapter.setOnItemChildClickListener { adapter, view, position ->
            //~ when (view.id) {
                //~ // "More" is sent over EventBus instead of opening a page directly.
                //~ R.id.tv_homepage_more->{
                    //~ //需要查看更多
                    //~ EventBus.getDefault().post(NewHomeMessageEvent(NewHomeMessageEvent.HOMEPAGE_ABNORMAL_MORE, "异常"))
                //~ }
                //~ else->{
                    //~ val listBean = abnormalAdapter.data[position]
                    //~ JumpPageUtils.jumpPageByJumpCode(this
                    //~ ,listBean.subTypeCode, listBean.infoCode,listBean.infoName,listBean.id
                        //~ ,listBean.sourceCode,"0")
                    //~ JLJTrackManager.getInstance().reportHomeTypeHotListClick("异常跟踪",listBean.infoName)
                //~ }
            //~ }
            onAbnormalItemChildClick(abnormalAdapter, adapter, view, position)
        }
        homeAbnormalTrack()
    }

    //"ai公告"
    fun addAiannouncementView() {
        // Binds aiAdapter and its click routing. The card's data comes from
        // homeAnnouncementNewSuccess.
        aiAnnouncementView = LayoutInflater.from(mContext)
            .inflate(
                R.layout.homepage_aiannouncement_item,
                view?.findViewById(R.id.bottomContainer), false
            )
        // 设置布局及位置
        view!!.findViewById<LinearLayout>(R.id.bottomContainer).addView(aiAnnouncementView)
        view!!.findViewById<RecyclerView>(R.id.ll_ai_cyclerview).adapter=aiAdapter
        // 设置item子元素点击事件
        aiAdapter.setOnItemChildClickListener { adapter, view, position ->
            //~ when (view.id) {
                //~ R.id.tv_homepage_more->{
                    //~ //需要查看更多
                    //~ EventBus.getDefault().post(NewHomeMessageEvent(NewHomeMessageEvent.HOMEPAGE_ABNORMAL_MORE, "ai公告"))
                //~ }
                //~ else->{
                    //~ val listBean = aiAdapter.data[position]
                    //~ JumpPageUtils.jumpPageByJumpCode(this
                        //~ ,listBean.subTypeCode, listBean.infoCode,listBean.infoName,listBean.id
                        //~ ,listBean.sourceCode,"0")
                    //~ JLJTrackManager.getInstance().reportHomeTypeHotListClick("AI公告",listBean.infoName)
                //~ }
            //~ }
            onAiItemChildClick(aiAdapter, adapter, view, position)
        }
        homepageAIAnnouncementDataRequest()
    }

    //大宗交易
    fun addBlockTradeView() {
        // Binds the block-trade adapter and the "all" link before the request, so
        // blocktradeListSuccess always finds the card in place.
        blockTradeView = LayoutInflater.from(mContext)
            .inflate(
                R.layout.homepage_blocktrade_item,
                view?.findViewById(R.id.bottomContainer), false
            )
        // 设置布局及位置
        view!!.findViewById<LinearLayout>(R.id.bottomContainer).addView(blockTradeView)
        view!!.findViewById<RecyclerView>(R.id.rv_blocktrade_list).adapter=blockTradeAdapter
        view!!.findViewById<TextView>(R.id.tv_blcoktrade_all).setOnClickListener {
            //需要查看更多
            //~ if(UserConstans.getUserCode() == ""){
                //~ startActivity(Intent(mContext, LoginActivity::class.java))
            //~ }else{
                //~ startActivity(Intent(mContext, BlockTradeDynamicActivity::class.java))
            //~ }
            onBlockTradeClick(it)
        }
        homepageBlockTradeListDataRequest()
    }

    //综合板块
    fun addCompositePlateView(){
        // The plate view is created and added only on the first call. Every call hands the module
        // list to it again.
        if (compositePlateView == null){
            compositePlateView = mContext?.let { MainHomePageCompositePlateView(it) }
            // 设置布局及位置
            view!!.findViewById<LinearLayout>(R.id.bottomContainer).addView(compositePlateView)
        }
        compositePlateView?.addMoudleWithBeans(compositeMoudleList)
    }

    //数据线索
    fun addDepthDataView() {
        // The card view is kept, so a second call binds the adapter and click listener again
        // without adding a second card.
        if (depthdataView == null) {
            depthdataView = LayoutInflater.from(mContext)
                .inflate(
                    R.layout.homepage_depthdata_item,
                    view?.findViewById(R.id.bottomContainer), false
                )
            // 设置布局及位置
            view!!.findViewById<LinearLayout>(R.id.bottomContainer).addView(depthdataView)
        }

        view?.findViewById<RecyclerView>(R.id.rv_depthdata_list)?.adapter=depthDataAdapter
        view!!.findViewById<TextView>(R.id.tv_depthdata_all).setOnClickListener {
            //需要查看更多
            if(!UserConstans.isLogin()){
                // Logged-out users go straight to LoginActivity. For others, onDepthDataClick
                // drops quick second taps and checks login again through needLoginJump.
                startActivity(Intent(mContext, LoginActivity::class.java))
            }else{
                //~ EventBus.getDefault().post(NewHomeMessageEvent(NewHomeMessageEvent.HOMEPAGE_DEPTHDATA_MORE))
                onDepthDataClick(it)
            }
        }
        // Sets the title font, then sends the data request once the adapter is bound.
        view!!.findViewById<TextView>(R.id.tv_shujuxiansuo_title).typeface = MainActivity.typeFace
        homepageDepthdataClueListDataRequest()
    }

    //最新动态
    fun addDynamicView() {
        // Builds the sentence card. zhiAdapter is bound, and nested scrolling is turned off so the
        // list moves with the outer scroll view.
        dynamicListView = LayoutInflater.from(mContext)
            .inflate(
                R.layout.homepage_dynamic_item,
                view?.findViewById(R.id.bottomContainer), false
            )
        // 设置布局及位置
        view!!.findViewById<LinearLayout>(R.id.bottomContainer).addView(dynamicListView)
        view?.findViewById<RecyclerView>(R.id.recyclerView_list)?.adapter = zhiAdapter
        view!!.findViewById<RecyclerView>(R.id.recyclerView_list).isNestedScrollingEnabled = false

        zhiAdapter.setOnItemChildClickListener { adapter, view, sharePosition ->
            //~ if (view.getId() == R.id.ll_home_sentence_menu) {
                //~ // sharePosition indexes zhiAdapter.data directly.
                //~ shareContent(zhiAdapter.data.get(sharePosition))

            //~ } else if (view.getId() == R.id.view_click_item) {
                //~ JLJTrackManager.getInstance().reportSentenceClick(zhiAdapter.data.get(sharePosition).type,zhiAdapter.data.get(sharePosition).sentence
                    //~ ,zhiAdapter.data.get(sharePosition).sentenceType.toString())
                //~ // The full list goes along with the tapped item so the receiver has the
                //~ // surrounding sentences.
                //~ EventBus.getDefault().post(
                    //~ SentenceBeanMessageEvent(
                        //~ zhiAdapter.data.get(
                            //~ sharePosition
                        //~ ), zhiAdapter.data
                    //~ )
                //~ )
            //~ }
            onDynamicItemChildClick(adapter, view, sharePosition)
        }
        // A tap on the title clears its selected state and hides the alert before opening the type
        // list.
        view!!.findViewById<TextView>(R.id.tv_typeTitle).setOnClickListener {
            //~ // Clearing this flag keeps the home red-dot prompt from showing again.
            //~ val sharedPreference: SockerPreference = SockerPreference(requireContext())
            //~ sharedPreference.setBooleanValue(
                //~ SockerPreference.IS_NEED_PROMPT_INT,
                //~ false
            //~ ) // 去掉首页小红点
            view!!.findViewById<TextView>(R.id.tv_typeTitle)!!.isSelected =
                false
            view!!.findViewById<TextView>(R.id.tv_alert).visibility = View.GONE
            //~ EventBus.getDefault().post(
                //~ SwitchTabAfterLoginEvent(4)
            //~ )
            onDynamicMoreClick(it)
          }
        // The sentence data request goes out last, after zhiAdapter is bound.
        sentenceRequest()

    }

    /**
     * 添加朋友圈View
     */
    fun addFriendsCycleView() {
        // Builds the friends card. Clicks, the title font and the "all" link are set before the
        // data request.
        var inflate = LayoutInflater.from(mContext)
        friendsCycleView = inflate.inflate(
                R.layout.homepage_friendscycle_item,
                (view?.findViewById(R.id.bottomContainer) as ViewGroup?),
                false
        )
        (view?.findViewById(R.id.bottomContainer) as LinearLayout).addView(friendsCycleView)
        (view?.findViewById(R.id.rv_friends) as RecyclerView).adapter = friendsAdapter
        // Clicks whose position is not inside the current data are dropped before the row is read.
        friendsAdapter.setOnItemChildClickListener { adapter , view , position ->
            if (friendsAdapter.data.size > position) {
                //~ var item = friendsAdapter.data[position]
                //~ when (view?.id) {
                    //~ R.id.rl_friends_contentView -> {
                        //~ startArticleDetailActivity(item.infoId)
                    //~ }
                    //~ R.id.tv_comment_count -> {
                        //~ //跳转文章详情，打开评论列表
                        //~ startArticleDetailActivity(
                                //~ item.infoId,
                                //~ 0
                        //~ )
                    //~ }

                    //~ R.id.tv_zan_count -> {
                        //~ // The row position is passed so the presenter can update that one item
                        //~ // once the praise succeeds.
                        //~ mPresenter?.submitPraise(
                                //~ item.id,
                                //~ position
                        //~ )
                    //~ }

                    //~ R.id.iv_homepage_share -> {
                        //~ var articleShareUrl = StringUtils
                                //~ .getShareUrlAppend(
                                        //~ APIAddress.APP_SHARE,
                                        //~ item.infoId
                                //~ )
                        //~ this.shareImage(
                                //~ ShareImageBean()
                                        //~ .apply {
                                            //~ imageUrl = ""
                                            //~ this.title = item.digest
                                            //~ content = ""
                                            //~ shareWeChatImgUrl = item.appImage
                                            //~ shareUrl = articleShareUrl
                                        //~ },
                                //~ position
                        //~ )
                    //~ }
                //~ }
                onFriendsItemChildClick(friendsAdapter, adapter, view, position)
            }
        }

        (view?.findViewById(R.id.tv_friendcycle_title) as TextView).typeface =
                MainActivity.typeFace
        (view?.findViewById(R.id.tv_friendsAll) as TextView).setOnClickListener {
            //~ // currentListPosition is set to the same value as the request code passed to
            //~ // startActivity.
            //~ currentListPosition = 7
            //~ startActivity(
                    //~ ShareCooperationActivity::class.java ,
                    //~ null ,
                    //~ 7
            //~ )
            onFriendsCircleClick(it)
        }
        //数据请求
        this.homepageFriendCycleDataRequest()

    }

    /**
     * 添加股东协同View
     */
    fun addGuDongXieTongView(controlBean : MainControlBean) {
        // Inflated against bottomScrollView for its layout parameters but added to
        // bottomContainer. The title comes from the module's control bean.
        val inflater = LayoutInflater.from(mContext)
        gudongxietongView = inflater
                .inflate(
                        R.layout.homepage_gudongxietong_item ,
                        bottomScrollView ,
                        false
                )
        (view?.findViewById(R.id.bottomContainer) as LinearLayout)
                .addView(gudongxietongView)

        (view?.findViewById(R.id.tv_gudongxietong_title) as TextView).text = controlBean.title
        (view?.findViewById(R.id.rv_gudongxietong_list) as RecyclerView).adapter =
                guDongXieTongAdapter
        // PagerSnapHelper makes the horizontal list stop on one card per swipe.
        var snapHelper : SnapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(view?.findViewById(R.id.rv_gudongxietong_list))
        (view?.findViewById(R.id.tv_gudongxietong_all) as TextView)
                .setOnClickListener {
                    //~ currentListPosition = 13
                    //~ startActivity(
                            //~ ShareCooperationActivity::class.java ,
                            //~ null ,
                            //~ 13
                    //~ )
                    onGuDongXieTongClick(it)
                }
        (view?.findViewById(R.id.tv_gudongxietong_title) as TextView).typeface =
                MainActivity.alimamaShuHei
        // 数据请求
        homepageGudongxietongDataRequest()
    }

    /**
     * 添加重要合同View
     */
    fun addImportantContractView() {
        // Builds the contract card. The adapter lookup uses a safe cast, so a layout without the
        // list still gets its link and request.
        var inflate = LayoutInflater.from(mContext)
        importantContractView = inflate.inflate(
                R.layout.homepage_importantcontract_view ,
                (view?.findViewById(R.id.bottomContainer) as ViewGroup?) ,
                false
        )
        (view?.findViewById(R.id.bottomContainer) as LinearLayout).addView(importantContractView)
        (view?.findViewById(R.id.rv_important_contract_list) as RecyclerView?)?.adapter =
                importmantcontractAdapter

        (view?.findViewById(R.id.tv_important_contract_all) as TextView)
                .setOnClickListener {
                    //~ currentListPosition = 8
                    //~ startActivity(
                            //~ ImportantContractActivity::class.java ,
                            //~ null ,
                            //~ 8
                    //~ )
                    onImportantContractClick(it)
                }
        // 数据请求
        homepageImportantContractListDataRequest()
    }

    /**
     * 添加机构调研View
     */
    fun addJiGouDiaoYanView() {
        // Builds the survey card. Its request asks for three items, which jigoudiaoyanListSuccess
        // shows as they come.
        var inflate = LayoutInflater.from(mContext)
        jigoudiaoyanView = inflate
                .inflate(
                        R.layout.homepage_jigoudiaoyan_view ,
                        (view?.findViewById(R.id.bottomContainer) as ViewGroup?) ,
                        false
                )
        (view?.findViewById(R.id.bottomContainer) as LinearLayout).addView(jigoudiaoyanView)
        (view?.findViewById(R.id.rv_jigoudiaoyan_list) as RecyclerView?)?.adapter =
                jigoudiaoyanAdapter
        (view?.findViewById(R.id.tv_jigoudiaoyan_all) as TextView).setOnClickListener {
            //~ currentListPosition = 9
            //~ startActivity(
                    //~ JiGouDiaoYanMainActivity::class.java ,
                    //~ null ,
                    //~ 9
            //~ )
            onJiGouDiaoYanClick(it)
        }
        // 数据请求
        homepageJiGouDiaoYanDataRequest()
    }

    /**
     * 添加机构动向View
     */
    fun addJiGouDongXiangView(controlBean : MainControlBean) {
        // Builds the tendency card, with the title text and font taken from the module's control
        // bean.
        var inflate = LayoutInflater.from(mContext)
        jigoudongxiangView = inflate
                .inflate(
                        R.layout.homepage_jigoudongxiang_view ,
                        (view?.findViewById(R.id.bottomContainer) as ViewGroup?) ,
                        false
                )
        (view?.findViewById(R.id.bottomContainer) as LinearLayout).addView(jigoudongxiangView)
        (view?.findViewById(R.id.tv_jigoudongxiang_title) as TextView).text = controlBean.title
        (view?.findViewById(R.id.tv_jigoudongxiang_title) as TextView).typeface =
                MainActivity.alimamaShuHei
        (view?.findViewById(R.id.rv_jigoudongxiang_list) as RecyclerView).adapter =
                jiGouDongXiangAdapter

        (view?.findViewById(R.id.tv_jigoudongxiang_all) as TextView)
                .setOnClickListener {
                    //~ currentListPosition = 10
                    //~ startActivity(
                            //~ ContractMainActivity::class.java ,
                            //~ null ,
                            //~ 10
                    //~ )
                    onJiGouDongXiangClick(it)
                }
        // 数据请求
        homepageJiGouDongXiangDataRequest()
    }

    /**
     * 添加龙虎榜View
     */
    fun addLongHuRankListView(controlBean : MainControlBean) {
        // Builds the long-hu card with three custom tabs. Each tab swaps which backing list the
        // shared adapter shows.
        var inflate = LayoutInflater.from(mContext)
        longhuRankListView = inflate
                .inflate(
                        R.layout.homepage_longhulist_view ,
                        (view?.findViewById(R.id.bottomContainer) as ViewGroup?) ,
                        false
                )
        (view?.findViewById(R.id.bottomContainer) as LinearLayout)
                .addView(longhuRankListView)
        (view?.findViewById(R.id.rv_youzi_list) as RecyclerView)
                .adapter = longHuBangYZListAdapter
        (view?.findViewById(R.id.tv_longhurank_title) as TextView).text = controlBean.title
        (view?.findViewById(R.id.tv_longhurank_title) as TextView).typeface =
                MainActivity.alimamaShuHei
        // The tab order matters: positions 0, 1 and 2 map to youziList, stockLonghuList and
        // marketHighLongHuList in onTabSelected.
        val tabs = listOf(
                "热门游资" ,
                "个股榜" ,
                "市场高度"
        )
        for (tab in tabs) {
            // Each tab gets its own inflated custom view, so the selection handlers can recolour
            // that tab's text.
            val newTab = view?.findViewById(R.id.tl_longhurank_tab) as TabLayout?
            val longhutabs = newTab?.newTab()!!
            val customTabView = LayoutInflater.from(mContext)
                    .inflate(
                            R.layout.tab_longhurank ,
                            null
                    )
            customTabView
                    .findViewById<TextView>(R.id.text_tab)
                    .text = tab
            longhutabs.customView = customTabView
            (view?.findViewById(R.id.tl_longhurank_tab) as TabLayout)
                    .addTab(longhutabs)
        }
        // The listener is attached after the tabs exist, so TabLayout's automatic selection of the
        // first tab during addTab never reaches it. The first tab's list is set by
        // longhubangListSuccess instead.
        setupTabSpacing(view?.findViewById(R.id.tl_longhurank_tab) as TabLayout)
        (view?.findViewById(R.id.tl_longhurank_tab) as TabLayout)
                .setTabRippleColor(null)

        (view?.findViewById(R.id.tl_longhurank_tab) as TabLayout)
                .addOnTabSelectedListener(
                        object : TabLayout.OnTabSelectedListener {
                            override fun onTabSelected(tab : TabLayout.Tab) {
                                var position = tab.position
                                // The adapter is given the tab index, then the matching list, then
                                // a full redraw.
                                longHuBangYZListAdapter.setSelectIndex(position)

                                when (position) {
                                    0 -> longHuBangYZListAdapter.setList(youziList)
                                    1 -> longHuBangYZListAdapter.setList(stockLonghuList)
                                    else -> longHuBangYZListAdapter
                                            .setList(marketHighLongHuList)
                                }
                                longHuBangYZListAdapter.notifyDataSetChanged()
                                var longhuRankTextView = tab.customView
                                        ?.findViewById<TextView>(R.id.text_tab)
                                if (longhuRankTextView != null) {
                                    // The selected tab's text turns red and the unselected one's
                                    // turns gray. Reselecting a tab does nothing.
                                    longhuRankTextView.textColor =
                                            ContextCompat
                                                    .getColor(
                                                            mActivity ,
                                                            R.color.color_FA2820
                                                    )
                                }
                            }

                            override fun onTabUnselected(tab : TabLayout.Tab) {
                                val longhuRankTextView = tab.customView
                                        ?.findViewById<TextView>(R.id.text_tab)
                                if (longhuRankTextView != null) {
                                    longhuRankTextView.textColor =
                                            ContextCompat
                                                    .getColor(
                                                            mActivity ,
                                                            R.color.color_999999
                                                    )
                                }
                            }

                            override fun onTabReselected(tab : TabLayout.Tab) {
                            }
                        }
                )
        (view?.findViewById(R.id.tv_longhurank_all) as TextView)
                .setOnClickListener {
                    //~ currentListPosition = 12
                    //~ startActivity(
                            //~ LongHuBangMainActivity::class.java ,
                            //~ null ,
                            //~ 12
                    //~ )
                    onLongHuRankClick(it)
                }
        // 数据请求
        homepageLongHuBangListRequest()
    }

    /**
     * 添加监控指标View
     */
    fun addMonitorOptionalView() {
        // Adds the monitor statistics card, wires its add icon and "all" link, then asks for the
        // counts shown by monitorOptionStatisticsSuccess.
        var inflate = LayoutInflater.from(mContext)
        monitorStatisticView = inflate.inflate(
                R.layout.homepage_monitorstatistic_item ,
                (view?.findViewById(R.id.bottomContainer) as ViewGroup?) ,
                false
        )
        (view?.findViewById(R.id.bottomContainer) as LinearLayout)
                .addView(monitorStatisticView)
        monitorStatisticView?.findViewById<ImageView>(R.id.add_monitor_optional)?.setOnClickListener {
            //~ startActivity(
                    //~ AddMonitorOptionalActivity::class.java ,
                    //~ null ,
                    //~ 7
            //~ )
            onMonitorOptionalIconClick(it)
        }
        (view?.findViewById(R.id.tv_monitor_optional_all) as TextView?)?.setOnClickListener {
            //~ // This link starts the activity from the clicked view's context with a plain Intent
            //~ // and no request code.
            //~ it.context.startActivity(
                    //~ Intent(
                            //~ it.context ,
                            //~ AddMonitorOptionalActivity::class.java
                    //~ )
            //~ )
            onMonitorOptionalClick(it)
        }

        // 数据请求
        requestMonitorOptionalStatictisc()
    }

    /**
     * 添加牛三报告View
     */
    fun addNiuSanReportView(controlBean : MainControlBean) {
        // The card's height is set later by niusanReportDataRequestSuccess from the background
        // image's proportions. A tap on the background does nothing until the report map has
        // arrived.
        var inflate = LayoutInflater.from(mContext)
        niusanreportView = inflate
                .inflate(
                        R.layout.homepage_niusanreport_view ,
                        (view?.findViewById(R.id.bottomContainer) as ViewGroup?) ,
                        false
                )
        (view?.findViewById(R.id.bottomContainer) as LinearLayout)
                .addView(niusanreportView)
        (view?.findViewById(R.id.tv_niusanreport_title) as TextView).text = controlBean.title
        (view?.findViewById(R.id.tv_niusanreport_title) as TextView).typeface =
                MainActivity.typeFace

        (view?.findViewById(R.id.iv_niusan_report_bg) as ImageView)
                .setOnClickListener {
                    //~ currentListPosition = 11
                    //~ // This section opens no activity itself. The click only records the position
                    //~ // and asks the presenter for the report detail.
                    //~ mPresenter?.niusanReportDetail()
                    jumpNiuSanReportUrl(this, it)
                }
        // 数据请求
        homepageNiusanReportDataRequest()
    }

    /**
     * 添加牛三追击View
     */
    fun addNiuSanFollowView(controlBean : MainControlBean) {
        // Builds the follow card. niusanTrackListSuccess caps its list at six.
        var inflate = LayoutInflater.from(mContext)
        niuSanFollowView = inflate
                .inflate(
                        R.layout.homepage_niusan_follow_item ,
                        (view?.findViewById(R.id.bottomContainer) as ViewGroup?) ,
                        false
                )
        (view?.findViewById(R.id.bottomContainer) as LinearLayout)
                .addView(niuSanFollowView)
        (view?.findViewById(R.id.rv_niusanfollow_list) as RecyclerView)
                .adapter = niuSanFollowAdapter
        (view?.findViewById(R.id.tv_niusanzhuiji_title) as TextView).text = controlBean.title
        // PagerSnapHelper makes the horizontal list stop on one card per swipe.
        var snapHelper : SnapHelper = PagerSnapHelper()
        (view?.findViewById(R.id.tv_niusanzhuiji_title) as TextView).typeface =
                MainActivity.alimamaShuHei

        snapHelper.attachToRecyclerView(view?.findViewById(R.id.rv_niusanfollow_list))
        (view?.findViewById(R.id.tv_niusan_follow_all) as TextView)
                .setOnClickListener {
                    //~ currentListPosition = 9
                    //~ startActivity(
                            //~ NiuSanZhuiJiActivity::class.java ,
                            //~ null ,
                            //~ 9
                    //~ )
                    jumpNiuSanFollowUrl(this, it)
                }
        // 数据请求
        homepageNiusanTrackListDataRequest()
    }

    /**
     * 添加出现业绩变脸View
     */
    fun addPerformanceBadView() {
        // Requests preType 0. The reply is shared with the best card and routed by that value.
        var inflate = LayoutInflater.from(mContext)
        performancebadView = inflate
                .inflate(
                        R.layout.homepage_performancebad_item ,
                        (view?.findViewById(R.id.bottomContainer) as ViewGroup?) ,
                        false
                )
        (view?.findViewById(R.id.bottomContainer) as LinearLayout)
                .addView(performancebadView)
        (view?.findViewById(R.id.rv_performancebad_list) as RecyclerView?)
                ?.adapter = performancebadAdapter
        (view?.findViewById(R.id.tv_performancebad_all) as TextView).setOnClickListener {
            //~ currentListPosition = 11
            //~ startActivity(
                    //~ PerformanceBadMainActivity::class.java ,
                    //~ null ,
                    //~ 11
            //~ )
            jumpPerformanceBadUrl(this, it)
        }
        // 数据请求
        homepagePerformanceListDataRequest(
                "0"
        )
    }

    /**
     * 业绩最佳
     */
    fun addPerformanceBestView(){
        // Requests preType 1. It uses the same callback as the bad card, which uses the value to
        // pick this card.
        performanceBestView = LayoutInflater.from(mContext).inflate(R.layout.homepage_performancebest_view, view?.findViewById<ViewGroup>(R.id.bottomContainer), false)
        view?.findViewById<LinearLayout>(R.id.bottomContainer)!!.addView(performanceBestView)

        view?.findViewById<RecyclerView>(R.id.rv_performancebest_list)?.adapter = performancebestAdapter

        view?.findViewById<TextView>(R.id.tv_performancebest_all)!!.setOnClickListener {
            //~ homePageHuoWeiOnClick.homepageOnclick(5)
            jumpPerformanceBestUrl(this, it)
        }

        homepagePerformanceListDataRequest("1")
    }

    /**
     * 热点板块
     */
    @SuppressLint("NotifyDataSetChanged")
    fun addReDianBanKuaiView(controlBean: MainControlBean) {
        // Builds the hot-plate card. The update date shown on it comes from the first item of each
        // reply.
        hotPlateView = LayoutInflater.from(mContext).inflate(R.layout.homepage_hotplate_view_new, view?.findViewById<ViewGroup>(R.id.bottomContainer), false)
        view?.findViewById<LinearLayout>(R.id.bottomContainer)!!.addView(hotPlateView)

        view?.findViewById<RecyclerView>(R.id.rv_redianbankuai_list)!!.adapter = hotPalteAdapter

        val mSnapHelper: SnapHelper = PagerSnapHelper() // 设置RecyclerView 滚动居中
        mSnapHelper.attachToRecyclerView(view?.findViewById<RecyclerView>(R.id.rv_redianbankuai_list))


        view?.findViewById<TextView>(R.id.tv_redianbankuai_all)!!.setOnClickListener {
            //~ homePageHuoWeiOnClick.homepageOnclick(2)
            jumpReDianBanKuaiUrl(this, it)
        }

        view?.findViewById<TextView>(R.id.tv_hotplate_title)!!.setText(controlBean.title)
        view?.findViewById<TextView>(R.id.tv_hotplate_title)!!.typeface = MainActivity.alimamaShuHei
        homepageHotPlateListRequest()
    }

    /**
     * 股东亲友
     */
    @SuppressLint("SetTextI18n")
    fun addRelativeShareHolderView() {
        // Two click targets are set here. The "all" link opens the list page, and the summary row
        // opens the detail page for the bean stored by relativeshareholdingListSuccess.
        relativeshareholdingView = LayoutInflater.from(mContext).inflate(R.layout.homepage_relativeshareholding_item, view?.findViewById<ViewGroup>(R.id.bottomContainer), false)
        view?.findViewById<LinearLayout>(R.id.bottomContainer)!!.addView(relativeshareholdingView)
        view?.findViewById<RecyclerView>(R.id.rv_shareholding_list)!!.adapter = relativeShareHoldingAdapter
        //修改tv_shareholding_tag 样式
        val targetTypeface = Typeface.createFromAsset(mContext!!.assets, "fonts/dngtalk_jinbuti.ttf")
        // The tag font is loaded from assets each time this card is added.
        view?.findViewById<TextView>(R.id.tv_shareholding_tag)!!.typeface = targetTypeface

        view?.findViewById<TextView>(R.id.tv_shareholding_all)!!.setOnClickListener {
            //~ homePageHuoWeiOnClick.homepageOnclick(4)
            jumpRelativeShareHolderUrl(this, it)
        }
        view?.findViewById<LinearLayout>(R.id.ll_relativeshareholding)!!.setOnClickListener {
            //~ homePageHuoWeiOnClick.homepageOnclick(4)
            jumpRelativeShareHolderDetail(this, it)
        }

        homepageRelativeShareHoldingDataRequest()
    }

    /**
     * 商城
     */
    fun addShoppingMallView(){
        // The entry image's click goes to onClick's iv_enterService branch. The reply either sets
        // that image or hides the card.
        shoppingMallView = LayoutInflater.from(mContext).inflate(R.layout.homepage_shoppingmall_item, view?.findViewById<ViewGroup>(R.id.bottomContainer), false)
        view?.findViewById<LinearLayout>(R.id.bottomContainer)!!.addView(shoppingMallView)

        shoppingMallView?.findViewById<ImageView>(R.id.iv_enterService)?.setOnClickListener(this)
        homepageShoppingMallBannerDataRequest()
    }

    //~ private var listBannerDatas:MutableList<HomePageShoppingMallBanner>? = null

    //~ override fun shoppingMallBannerDataSuccess(listBanner: MutableList<HomePageShoppingMallBanner>) {
        //~ // Kept in a field so the click listener below reads the latest list delivered here, not
        //~ // only the one passed on the first call.
        //~ listBannerDatas = listBanner
        //~ val banner = shoppingMallView?.findViewById<MZBannerView>(R.id.mzbv_banner)
        //~ if (banner != null) {
            //~ if (listBanner != null) {
                //~ banner.setPages(listBanner,
                    //~ MZHolderCreator { HomePageShoppingMallBannerHolderView() })
                //~ // The banner turns automatically every 3000 ms.
                //~ banner.setDelayedTime(3000)
                //~ banner.setIndicatorVisible(false)
                //~ banner.setBannerPageClickListener { view, i ->
                    //~ if (listBannerDatas != null && listBannerDatas!!.size > 0) {
                        //~ // The banner may report a page index beyond the list, so the index is
                        //~ // wrapped back into range; with 3 banners, page 7 maps to banner 1.
                        //~ val bannerPosi = i % listBannerDatas!!.size
                        //~ var jiemuDataBean: HomePageShoppingMallBanner? = null
                        //~ if (bannerPosi < listBannerDatas!!.size) {
                            //~ jiemuDataBean = listBannerDatas!!.get(bannerPosi)
                        //~ }
                        //~ if (jiemuDataBean != null) {
                            //~ // An is_goods of "0" opens the banner detail page with only the id
                            //~ // filled in; any other value, including null, is treated as a shop
                            //~ // product.
                            //~ if (TextUtils.equals("0", jiemuDataBean.is_goods)) {//非商城商品
                                //~ //1.点击跳转到详情，
                                //~ val intent = Intent(context, HomeBannerDetailsActivity::class.java)
                                //~ //跳转虎课详情页面，并传递需要的参数值
                                //~ intent.putExtra("art_id", jiemuDataBean.id)
                                //~ // The detail page receives only the id here. The type, name and
                                //~ // image extras are empty strings.
                                //~ intent.putExtra("art_type", "")
                                //~ intent.putExtra("art_name", "")
                                //~ intent.putExtra("jiemu_img", "")
                                //~ startActivity(intent)
                            //~ } else {
                                //~ val intent = Intent(
                                    //~ context,
                                    //~ ProductDetailsActivity::class.java
                                //~ )
                                //~ intent.putExtra("id_goods", jiemuDataBean.id)
                                //~ intent.putExtra(
                                    //~ "id_promotion_activity",
                                    //~ jiemuDataBean.id_promotion_activi
                                //~ )
                                //~ startActivity(intent)
                            //~ }
                        //~ }

                    //~ }
                //~ }
            //~ }
        //~ }


    //~ }

    override fun completed() {
        // Called by the share pop-up through ShareCompleteListener once a share finishes.
        ToastUtils.showShort("分享成功！")
    }

    /**
     * 刷新首页顶部头像
     * */
    fun freshHeadView(){
        // isJinZuanVip returning 0 chooses the renew artwork and, further down, shows the renew
        // icon. Any other value chooses the open artwork and hides that icon.
        if (UserConstans.isJinZuanVip() == 0) {
            //~ val loader = ResourceStreamLoader(context, R.drawable.homepage_xufei_vip)
            //~ val drawable = WebPDrawable(loader)
            //~ iv_navi_vipenter?.setImageDrawable(drawable)
            iv_navi_vipenter?.setImageResource(R.drawable.homepage_xufei_vip)
            //用户金砖vip是需要续费的状态
        } else {
            //~ val loader = ResourceStreamLoader(context, R.drawable.homepage_kaitong_vip)
            //~ val drawable = WebPDrawable(loader)
            //~ iv_navi_vipenter?.setImageDrawable(drawable)
            iv_navi_vipenter?.setImageResource(R.drawable.homepage_kaitong_vip)
            //用户金砖vip是开通的状态
        }
        if (UserConstans.isLogin()){
            if(!TextUtils.isEmpty(UserConstans.headImg)){

                // An empty headImg leaves the current image in place. Both loaders target
                // iv_navi_user, and the second asks for a circle crop with the default icon as
                // placeholder and error image.
                Glide.with(mActivity).load(UserConstans.headImg).into(iv_navi_user!!)
                ImageUtils.setContent(mActivity)
                    .loadContextCircleImage(UserConstans.headImg, iv_navi_user, R.mipmap.ic_navi_user_icon_new, R.mipmap.ic_navi_user_icon_new)
            }
            // Logged-in users lose the floating login prompt. Logged-out users get the default
            // icon and the prompt.
            hideLoginFloatingView()
        }else{
            iv_navi_user?.setImageResource(R.mipmap.ic_navi_user_icon_new)
            //首页未登录，生成浮窗login
            showLoginFloatingView()
        }
        if (UserConstans.isJinZuanVip() == 0) {
            iv_navi_vip_xufei?.visibility = View.VISIBLE
        }else{
            iv_navi_vip_xufei?.visibility = View.GONE
        }

        // These three adapters are redrawn on every header refresh, so each bound row is rebound
        // after a login, logout or rights change.
        niuSanFollowAdapter.notifyDataSetChanged()
        guDongXieTongAdapter.notifyDataSetChanged()
        strategyCombinationAdapter.notifyDataSetChanged()
          //~ requireView().findViewById<ImageView>(R.id.iv_user_icon).load(requireActivity(),
              //~ AppLocalData.getuserHeadImage(),R.mipmap.index_usericon_icon,R.mipmap.index_usericon_icon)
    }

    /**
     * 策略组合
     */
    @SuppressLint("SetTextI18n")
    fun addStrategyCombinationView(controlBean: MainControlBean) {
        // Builds the strategy card. Scrolling moves the page dot, and the "all" link opens the
        // list page.
        strategyCombinationView = LayoutInflater.from(mContext).inflate(R.layout.homepage_strategycombination_view, view?.findViewById<ViewGroup>(R.id.bottomContainer), false)
        view?.findViewById<LinearLayout>(R.id.bottomContainer)!!.addView(strategyCombinationView)

        view?.findViewById<RecyclerView>(R.id.rv_strategy_list)!!.adapter = strategyCombinationAdapter
        view?.findViewById<TextView>(R.id.tv_strategy_title)!!.setText(controlBean.title)
        view?.findViewById<TextView>(R.id.tv_strategy_title)!!.typeface = MainActivity.alimamaShuHei
        // 设置RecyclerView 滚动居中
        val mSnapHelper: SnapHelper = PagerSnapHelper()
        mSnapHelper.attachToRecyclerView(view?.findViewById(R.id.rv_strategy_list))

        // Each scroll passes the last visible position to strategyupdateIndicator, so the lit dot
        // follows the right-most card that is even partly on screen.
        view?.findViewById<RecyclerView>(R.id.rv_strategy_list)!!.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                LogUtil.d("scroll x = $dx")
                val layoutManager =
                    recyclerView.layoutManager as LinearLayoutManager?
                layoutManager?.let {
                    val lastVisibleItemPosition: Int = it.findLastVisibleItemPosition()
                    LogUtil.d("lastVisibleItemPosition = $lastVisibleItemPosition")
                    strategyupdateIndicator(lastVisibleItemPosition)
                }
            }
        })

        view?.findViewById<TextView>(R.id.tv_strategy_all)!!.setOnClickListener {
            //~ homePageHuoWeiOnClick.homepageOnclick(6)
            jumpStrategyCombinationUrl(this, it)
        }
        homepageStrategyCombinationRequest()
    }

    /**
     * No method in this class assigns it, so strategyupdateIndicator's loop over it does nothing,
     * and the dot state lives in the celue_pageIndicator row.
     */
    private var strategyDotLists: MutableList<View>? = null // 保存所有小圆点视图

    private var scolledPositions = 0; // 获取当前view的坐标

    /**
     * 实用小工具
     */
    fun addToolsView(){
        // The tools card is inflated only once. Later calls bind the adapter, click listener and
        // scroll listener again.
        if (toolsView == null){
            toolsView = LayoutInflater.from(mContext).inflate(R.layout.homepage_minitools_view, view?.findViewById<ViewGroup>(R.id.bottomContainer), false)
            view?.findViewById<LinearLayout>(R.id.bottomContainer)!!.addView(toolsView)
        }


        view?.findViewById<ImageView>(R.id.iv_minitools_introduce)!!.setOnClickListener {
            //~ UmengTongJiEvent.onEvent(mContext,"E00089")
            //~ homePageHuoWeiOnClick.homepageOnclick(7)
            jumpToolsUrl(this, it)
        }

        view?.findViewById<RecyclerView>(R.id.rv_tools_list)!!.adapter = toolsAdapter
        view?.findViewById<RecyclerView>(R.id.rv_tools_list)!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                LogUtil.d("scroll x = " + dx)
                val layoutManager: LinearLayoutManager? = recyclerView.layoutManager as LinearLayoutManager?
                layoutManager?.let {
                    val lastVisibleItemPosition = it.findLastVisibleItemPosition()
                    val lastComVisibleItemPosition = it.findLastCompletelyVisibleItemPosition()
                    LogUtil.d("lastVisibleItemPosition = " + lastVisibleItemPosition + "  lastComVisibleItemPosition == " + lastComVisibleItemPosition)
                    // Position 9 is the tenth tool. Once any later tool is fully visible, the
                    // second dot lights, and otherwise the first. With 14 tools, scrolling until
                    // index 10 is fully on screen switches to dot 1.
                    if (lastComVisibleItemPosition > 9){
                        updateIndicator(1)
                    }else{
                        updateIndicator(0)
                    }
                }
            }
        })
        homepageSmallToolListDataRequest()
    }

    /**
     * 限时解禁
     */
    fun addXianShouJieJinView(){
        // Builds the lock-up card, with its adapter and "all" link set before the request.
        xianshoujiejinView = LayoutInflater.from(mContext).inflate(R.layout.homepage_xianshoujiejin_view, view?.findViewById<ViewGroup>(R.id.bottomContainer), false)
        view?.findViewById<LinearLayout>(R.id.bottomContainer)!!.addView(xianshoujiejinView)
        view?.findViewById<RecyclerView>(R.id.rv_xianshoujiejin_list)?.adapter = xianShouJieJinAdapter

        view?.findViewById<TextView>(R.id.tv_xianshoujiejin_all)!!.setOnClickListener {
            //~ homePageHuoWeiOnClick.homepageOnclick(8)
            jumpXianShouJieJinUrl(this, it)
        }
        homepageXianShouJieJinListDataRequest()
    }

     /**
      * Fills the research share layout (status 2) with at most ten rows. With 14 rows, the first
      * ten show and the see-more line appears. A null list changes nothing.
      */
     override fun agencyResearchShareListSuccess(mlist: MutableList<AgentResearchShareBean>?) {
        if (mlist != null){
            view?.findViewById<RelativeLayout>(R.id.rl_sharestatus1)!!.visibility = View.GONE
            view?.findViewById<RelativeLayout>(R.id.rl_sharestatus2)!!.visibility = View.VISIBLE
            view?.findViewById<RelativeLayout>(R.id.rl_sharestatus3)!!.visibility = View.GONE
            view?.findViewById<TextView>(R.id.tv_tenshareTitle)!!.text = shareTitles
            val mAgentResearchShareAdapter: BaseQuickAdapter<AgentResearchShareBean, BaseViewHolder> = AgentResearchShareAdapter(mActivity)
            view?.findViewById<RecyclerView>(R.id.rv_shareList)!!.adapter = mAgentResearchShareAdapter
            if (mlist.size > 10){
                view?.findViewById<TextView>(R.id.tv_downSeeMore)!!.visibility = View.VISIBLE
                mAgentResearchShareAdapter.setList(mlist.subList(0, 10))
            }else{
                view?.findViewById<TextView>(R.id.tv_downSeeMore)!!.visibility = View.GONE
                mAgentResearchShareAdapter.setList(mlist)
            }


            // Once layout has run, the title is made focusable and asked for focus.
            view?.findViewById<LinearLayout>(R.id.ll_tenscrollview)!!.post(Runnable {
                view?.findViewById<TextView>(R.id.tv_tenshareTitle)?.isFocusable = true
                view?.findViewById<TextView>(R.id.tv_tenshareTitle)?.isFocusableInTouchMode = true
                view?.findViewById<TextView>(R.id.tv_tenshareTitle)?.requestFocus()
            })

        }
    }

    fun signUpSuccess() {
        //签到成功
        //~ if (signaResultBeans != null){
        //~ SignSuccessDialog.newInstance(
            //~ signaResultBeans!!.totalSignNum,
            //~ signaResultBeans!!.rewardPoints
        //~ ).show(
            //~ childFragmentManager,
            //~ "SignSuccessDialog"
        //~ )
        //~ getSignaDataRequest()
    //~ }
    }

    fun onRefreashDataSuccess() {
        //每日签到数据更新通知

    }

    //~ override fun hotPalteClueListCuccess(hotPlateKeyword: String?,hotPalteLists: MutableList<HomeHotPalteBean.HotPlateListDTO.PlateDTO>?) {
        //~ // A null or empty list hides the whole card instead of showing an empty list.
        //~ if (hotPalteLists != null && hotPalteLists.size > 0) {
            //~ hotPlateView?.visibility = View.VISIBLE
            //~ hotPalteAdapter.setList(hotPalteLists)
            //~ hotPalteAdapter.notifyDataSetChanged()

            //~ hotPalteAdapter.setScrollToPosition(second)
            //~ hotPalteAdapter.scrollToKeyWord(hotPlateKeyword?:"")


        //~ } else {
            //~ hotPlateView?.visibility = View.GONE
        //~ }
    //~ }

    override fun blocktradeListSuccess(mlist: MutableList<HomeBlockTradeBean>?) {
        // Shows the card with the new rows only for a non-empty list. Null or empty hides the
        // whole card.
        if (mlist != null && mlist.size > 0) {
            blockTradeView?.visibility = View.VISIBLE
            blockTradeAdapter.setList(mlist)
            blockTradeAdapter.notifyDataSetChanged()
        }else{
            blockTradeView?.visibility = View.GONE
        }
    }

    /**
     * Same rule as the other list callbacks: rows replace the old ones only when the list is
     * non-empty, and otherwise the card is hidden.
     */
    override fun depthdataclueListCuccess(mlist: MutableList<HomeDepthDataBean>?) {
        if (mlist != null && mlist.size > 0) {
            depthdataView?.visibility = View.VISIBLE
            depthDataAdapter.setList(mlist)
            depthDataAdapter.notifyDataSetChanged()
        }else{
            depthdataView?.visibility = View.GONE
        }
    }

    //~ override fun homepageStrategyCombinationDataSuccess(listBanner: MutableList<HomePageStrategyCombinationBean>?) {
        //~ if (listBanner != null && listBanner.size > 0){
            //~ // The card is shown only when at least one strategy arrives. Otherwise it is hidden.
            //~ strategyCombinationView?.visibility = View.VISIBLE
            //~ strategyCombinationAdapter?.setList(listBanner)
            //~ strategyCombinationAdapter?.notifyDataSetChanged()

            //~ // The list is recreated on every load, so it tracks only the dots created during this
            //~ // call, not the ones already in indicatorLayout.
            //~ strategyDotLists = mutableListOf()
            //~ strategyDotLists?.let { LIsts ->
                //~ val index = 0 // 假设当前位置为0，实际中应通过RecyclerView的滑动监听来更新
                //~ // Dots are created only for indices from the current child count up to the list
                //~ // size. If the indicator already holds 4 children and 6 strategies arrive, only
                //~ // dots 4 and 5 are added. A reload with the same or fewer items adds nothing.
                //~ if (listBanner.size > indicatorLayout?.childCount!!) {
                    //~ for (i in indicatorLayout?.childCount!! until listBanner.size) {
                        //~ val dot = View(context)
                        //~ // Each dot is an 8dp square. The 18 margin below is raw pixels, not dp, so
                        //~ // the gap changes with screen density.
                        //~ val params = ViewGroup.MarginLayoutParams(DensityUtils.dp2px(context,8f), DensityUtils.dp2px(context,8f))
                        //~ params.leftMargin = 18 // 设置每个小圆点之间的间距
                        //~ dot.layoutParams = params
                        //~ // With index fixed at 0, a dot starts selected only when it is the first
                        //~ // child ever added to the indicator.
                        //~ dot.background = if (i == index) resources.getDrawable(R.drawable.jishutuwen_dot_selected) else resources.getDrawable(R.drawable.jishutuwen_dot_normal)
                        //~ indicatorLayout?.addView(dot)
                        //~ LIsts.add(dot) // 添加到列表中
                    //~ }
                //~ }
            //~ }

        //~ }else{
            //~ strategyCombinationView?.visibility = View.GONE
        //~ }
    //~ }

    //~ override fun homepageToolsListDataSuccess(listBanner: MutableList<HomePageHomeMiniTools>?) {

        //~ // An empty or null tool list leaves the adapter and dots unchanged.
        //~ if (listBanner != null&&listBanner.size > 0){
            //~ toolsAdapter.setList(listBanner)
            //~ toolsAdapter.notifyDataSetChanged()
            //~ // Replaced on each load, so updateIndicator changes only the dots added during this
            //~ // call.
            //~ dotLists = mutableListOf()

            //~ // 动态添加小圆点
            //~ dotLists?.let {  LIsts ->
                //~ val index = 0 // 假设当前位置为0，实际中应通过RecyclerView的滑动监听来更新
                //~ // This uses the same indicatorLayout as the strategy list, so its child count
                //~ // includes dots added by either list.
                //~ if (listBanner.size > indicatorLayout?.childCount!!) {
                    //~ for (i in indicatorLayout?.childCount!!  until listBanner.size) {
                        //~ val dot = View(requireContext())
                        //~ val params = ViewGroup.MarginLayoutParams(DensityUtils.dp2px(context,8f), DensityUtils.dp2px(context,8f))
                        //~ params.leftMargin = 18 // 设置每个小圆点之间的间距
                        //~ dot.layoutParams = params
                        //~ dot.background = if (i == index) resources.getDrawable(R.drawable.jishutuwen_dot_selected) else resources.getDrawable(R.drawable.jishutuwen_dot_normal)
                        //~ indicatorLayout?.addView(dot)
                        //~ LIsts.add(dot) // 添加到列表中
                    //~ }
                //~ }
            //~ }
        //~ }else{

        //~ }
    //~ }

    //~ override fun homepageXianShouJieJinListSuccess(mlist: MutableList<HomePageXIanShouJieJInBean>?) {
        //~ if (mlist != null && mlist.size > 0) {
            //~ xianshoujiejinView?.visibility = View.VISIBLE
            //~ xianShouJieJinAdapter.setList(mlist)
            //~ xianShouJieJinAdapter.notifyDataSetChanged()
        //~ }else{
            //~ xianshoujiejinView?.visibility = View.GONE
        //~ }
    //~ }

    //~ override fun performanceListCuccess(mlist: MutableList<HomePagePerformanceListBean.ListDTO>?) {
        //~ if (mlist != null && mlist.size > 0) {
            //~ performanceBestView?.visibility = View.VISIBLE
            //~ performancebestAdapter.setList(mlist)
            //~ performancebestAdapter.notifyDataSetChanged()
            //~ // After the new data is set, the list is moved to position 2.
            //~ performancebestAdapter.setScrollToPosition(2)
        //~ }else{
            //~ performanceBestView?.visibility = View.GONE
        //~ }

    //~ }

  private var dotLists: MutableList<View>? = null // 保存所有小圆点视图

    /**
     * Last position passed to updateIndicator.
     */
    private var scolledPosition = 0; // 获取当前view的坐标

    /**
     * Turns text in the pattern yyyy-MM-dd HH:mm into yyyy.MM.dd HH:mm. Text that does not match
     * throws ParseException from parse.
     */
    @SuppressLint("SimpleDateFormat")
    private fun getStrTimeFormat(strTime:String):String{
        //改变时间的显示格式为yyyy.MM.dd HH:mm
        val sdf = SimpleDateFormat("yyyy.MM.dd HH:mm")
        val sdf2 = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val dateTime = sdf2.parse(strTime)
        val strTime2 = sdf.format(dateTime)
        return strTime2

    }

    fun repeatCreateQuickAdapter() {
    }

    fun showError(errorMsg: String?, errorType: Int) {

    }

    fun getNewData(data: Any?) {

    }

    /**
     * 类说明： 首页牛三的跟踪荐文数据
     */
    //~ override fun homePageNiuSanDataBack(mlist: MutableList<HomePageNiuSanBean>) {
    //~ }

    /**
     * 类说明： 首页股东协同的数据
     */
    //~ override fun homePageGuDongXieTongDataBack(mlist: MutableList<HomePageGuDonXieTongBean>) {
    //~ }

    //~ override fun homePageStockSearchBack(data: FuGuSearchBeanRespone?) {
        //~ LogUtil.i("搜索股票成功 checkOptional== " + data?.checkOptional)

    //~ }

    fun needGotoH5(url: String?) {
        ToastUtils.showShort("请先登录！")
        //~ context?.startActivity(
            //~ Intent(context, PersonalHomePageActivity::class.java)
        //~ )
    }

    fun showEmpty() {

    }

    //~ override fun newADData(newADeBean: HomePageNewAdBean) {
    //~ }

    fun sentenceEvaluation(type: String?, needRefresh: Boolean) {

    }

    fun showToast(bool: Boolean, position: Int) {
        if (bool) {
        }
    }

    /**
     * Every branch sits behind one isFastDoubleClick check, so a second quick tap is ignored
     * entirely.
     */
    override fun onClick(v: View?) {

        if (!DeviceUtils.isFastDoubleClick()) {
            when (v?.id) {
                R.id.tv_homepage_search -> {
                    val intent = Intent(mContext, SearchTotalActivity::class.java)
                    // The search page gets the type field, which is 0 unless changed.
                    intent.putExtra("type", type)
                    startActivity(intent)
                }

                R.id.dialog_jiujing_sentence_iv_lock -> {
                    gotoLogin(mContext!!)
                }

                R.id.tv_jiujingmore,//金九问答 历史
                -> {
                    startActivity(HistoryContentActivity::class.java)
                }

                R.id.iv_homepage_notice,//消息
                -> {
                    startActivity(MyMassageActivity::class.java)
                }

                R.id.tv_read_knowledge -> {
                    jumpWebUrl(mContext!!, "https://www.finance-app.example/app/003/homeScd2.4.3.html", true)
                }

                // Sends the page-switch event with value 3, where the monitor icons send 2.
                R.id.iv_user_icon -> {//切换底部导航
                    if (!DeviceUtils.isFastDoubleClick()) {
                        EventBusUtils.sendEvent(MessageEvent(EventConstants.JUMP_HOME_PAGE, 3))
                    }
                }

                // Opens the search page with type 0.
                R.id.tv_pointsMall -> {
                    LogUtil.d("跳转 商城 pointsMall")
                    val intent = Intent(mContext, SearchTotalActivity::class.java)
                    intent.putExtra("type", 0)
                    startActivity(intent)
                }

                R.id.iv_vip_enter -> {//会员中心
                    jumpWebUrl(
                        mContext!!, "https://www.finance-app.example/app/003/memberCenter.html", true
                    )
                }

                R.id.iv_msg_titie -> {
                    //~ view?.findViewById<ImageView>(R.id.iv_msg_titie)?.let{ getRead(it) }
                    if (UserConstans.isLogin()) {

                    } else {

                    }
                }
                R.id.iv_hot_straght -> {
                    //热门搜索
                    ToastUtils.showShort("热门搜索")
                    if (UserConstans.isLogin()) {

                    } else {

                    }
                }
                R.id.iv_hot_research -> {
                    //附股
                    //~ if (userVisibleHint) {
                        //~ UmengTongJiEvent.onEvent(mContext, "E0006")
                    //~ }
                    //~ AppUtils.startPersonalHomePageActivity(
                        //~ mContext,
                        //~ "",
                        //~ 1
                    //~ )
                }

                // Hides the login content row, and only that row.
                R.id.iv_hot_float_window -> {
                    view?.findViewById<LinearLayout>(R.id.ll_login_content)?.visibility =
                        View.GONE

                }
                R.id.iv_hot_float_all_large -> {
                    //~ startActivity(Intent(context, PersonalHomePageActivity::class.java))
                }
                R.id.iv_navi_user_enter ->{
                    //虎课牛股进入
                    //~ UmengTongJiEvent.onEvent(context,"E00082")
                    //~ activity?.let { HuHomepageEnterE00083TjUtil.onEvent(it,"E00083") }
                    //~ activity?.let { HuHomepageEnterXiaoshiyeTjUtil.onEvent(it,"",1) }
                    //~ context?.startActivity(Intent(context, NiuStockActivity::class.java))
                }
                R.id.iv_hot_pay_small -> {
                    //~ startActivity(Intent(context, VipCenterActivity::class.java))
                }
                R.id.iv_hot_pay_big -> {
                    //~ startActivity(Intent(context, VipCenterActivity::class.java))
                }
                R.id.iv_hot_stock -> {
                    //牛股大全跳转btn
                    //~ context?.let {
                        //~ CCs0005TjUtil.onEvent(it, "CCs-0005", "pageEventBtnClick")
                    //~ }
                    //~ context?.startActivity( Intent(context, NiuStockAllActivity::class.java).putExtra("from_state","2"))

                }
                // Opens the in-app service whatever the login state.
                R.id.iv_contact_customer -> {
                    //智能客服
                    //~ UmengTongJiEvent.onEvent(context, "E00013")
                    //~ //1.支持登录状态
                    //~ //首页用户在未登录状态下启动呆萌看不了智能客服提示,进入一键登录页面
                    //~ SerivceCCs0001TjUtil.OnEvent(context)
                    //~ // A logged-out user is sent to the login screen with the soft keyboard hidden
                    //~ // first. The chat is never opened in that case.
                    //~ if (!UserConstans.isLogin()) {
                        //~ SoftKeyBoardOperationNew.hideSoftKeyboard(activity)
                        //~ val intent =
                            //~ Intent(mContext, EventLoginActivity::class.java)
                        //~ startActivity(intent)
                        //~ AppUtils.setActivityIn(mActivity)
                    //~ } else {
                        //~ //服务上传Log
                        //~ FileUtils.uploadLog()
                        //~ //已登录用户进入聊天,从首页底部按钮点入
                        //~ UmengTongJiEvent.onEvent(mContext, "E00012")
                        //~ // The chat opens 500 ms later on the current thread's looper. context is
                        //~ // checked again at that point because the fragment may have been detached in
                        //~ // the meantime.
                        //~ Handler().postDelayed(Runnable {
                            //~ context?.let { AppUtils.startChat(mActivity, it, null) }
                        //~ }, 500)
                    //~ }
                    jumpAppService(mContext!!)

                }
                R.id.iv_btn_check -> {
                    //去签到 点击进入签到界面
                    //~ context?.let { HomePageZhoubCcs0004TjUtil.onEvent(it, "CCs-0004","qiandao","") }
                    //~ context?.startActivity(Intent(context, TaskIntegralActivity::class.java))

                }

                R.id.iv_enterService -> {
                    //~ activity?.let {
                        //~ AppUtils.startService(it,0) }
                    jumpAppService(mContext!!)
                }
                // The raw id is the same number initView uses to find ll_search1, so either id
                // opens the search page.
                R.id.ll_search1, 2131362896
                -> {
                    //~ ChartMobclickAgentUtils.onMobEventValue(requireContext(),K.USER_CLICK_SEARCH_DISCOVERY_HOME)
                    //~ requireContext().jumpSearchActivity(K.SEARCH_TYPE_COMPANY)
                    val intent = Intent(mContext, SearchTotalActivity::class.java)
                    intent.putExtra("type", type)
                    startActivity(intent)
                }
                R.id.ll_homepage_update_date->{
                    //~ // If no module has id 3, bean is null and the comparison is false, so the
                    //~ // shielding popup is shown rather than the report page.
                    //~ val bean = moudleList?.find { it.id == 3 }
                    //~ if (bean?.isShieldMonitor == 0) {
                        //~ mContext?.startActivity(
                            //~ Intent(mContext, DailyAlertsReportActivity::class.java)
                        //~ )
                        //~ requireContext().let {
                            //~ ChartMobclickAgentUtils.onMobEventValue(
                                //~ it,
                                //~ K.USER_CLICK_NIUSAN_HOME_PAGE_BOTTOM
                            //~ )
                        //~ }
                    //~ }else{
                        //~ val dialog = ShieldAlertPopupWindow(requireContext(), ChartMobclickAgentUtils.PAGE_HOME)
                        //~ dialog.showPopupWindow()
                        //~ requireContext().let {
                            //~ ChartMobclickAgentUtils.onMobEventValue(
                                //~ it,
                                //~ K.USER_CLICK_NIUSAN_POP_HOME_PAGE_BOTTOM
                            //~ )
                        //~ }
                    //~ }
                }
                //~ R.id.aiv_picture1 -> if (requireContext().isInvestor()) {
                    //~ startFuturedecisionlabSearch()
                //~ }
                R.id.ll_dingyue -> {
                    // 历史穿越
                    //~ if (requireContext().isInvestor()) {
                        //~ if (TimeUtils.isToday("2019-12-19 00:00:00")) {
                            //~ Utils.showWarnToastView("盯守已结束，感谢您的支持")
                        //~ } else {
                            //~ val homeHistoryCompareActivityIntent = Intent(requireContext(),HomeHistoryCompareActivity::class.java)
                            //~ mContext?.startActivity(homeHistoryCompareActivityIntent)
                        //~ }
                    //~ }

                }
                R.id.more_abnormal_layout->{
                    //~ var userFollow = MessageManage.getMineFollowinfo()
                    //~ // A null follow info or an empty company list both open the list with the flag set
                    //~ // to true.
                    //~ if(userFollow?.companyList?.isNotEmpty() == true){
                        //~ requireContext().jumpListCompanyActivity(K.HOMETYPE_AICENTER_ABNORMALINFO, false)
                    //~ }else{
                        //~ requireContext().jumpListCompanyActivity(K.HOMETYPE_AICENTER_ABNORMALINFO, true)
                    //~ }
                    //~ requireContext().let {
                        //~ ChartMobclickAgentUtils.onMobEventValue(
                            //~ it,
                            //~ K.APP_INDEX_ZHI_ABNOMAL_MORE
                        //~ )
                    //~ }

                }
                R.id.homepage_blocktrade_more_layout->{
                    //~ val companyListTypeBlocktradeintent = Intent(mContext,CompanyListTypeBlocktradeActivity::class.java)
                    //~ mContext?.startActivity(companyListTypeBlocktradeintent)
                }
                R.id.homepage_daily_share_desc -> {
                    //~ if(!AppLocalData.getLoginStatus()){
                        //~ startActivity<LoginActivity>()
                    //~ }
                    //~ else{
                        //~ var todayChoose =
                            //~ onesharebean?.stockName + ":" + onesharebean?.cscontent
                        //~ // The text is cut to at most 50 characters. For example, a 72-character text
                        //~ // keeps its first 50.
                        //~ if (todayChoose.length > 50) {
                            //~ todayChoose = todayChoose.substring(0, 50)
                        //~ }
                        //~ ChartMobclickAgentUtils.onMobEventValue(mContext, K.PAGE_HOME_CLICK_DAILY_SHARE)
                        //~ MessageManage.setObx(MessageManage.MESSAGE_SHARE, "00000001")

                        //~ context?.let {event ->  event.jumpShareReportActivity(
                                //~ K.HOMETYPE_HOME_DAILYARTICLESHARE,
                                //~ todayChoose,
                                //~ onesharebean,
                                //~ this
                            //~ )
                        //~ }
                    //~ }
                }

                R.id.iv_msg
                -> {
                    //~ var getMessageInfoIntent = Intent(mContext, MessageInfoActivity::class.java)
                    //~ mContext?.startActivity(getMessageInfoIntent)
                    startActivity(MyMassageActivity::class.java)
                }
                // The floating login prompt opens login with requireContext, which throws if the
                // fragment is detached.
                R.id.ll_floating_login -> gotoLogin(requireContext())
                R.id.btn_find_program -> {
                    //~ requireContext().startWebViewActivity(
                        //~ mWebUrl = "https://act.10jqka.com.cn/laohulang/20241022/guanfang/index.html",
                        //~ loadAction = K.WEBVIEW_LOAD_ACTION_OPEN_H5YINGYONGBAO_SUERIOR
                    //~ ) {}
                }
            }
        }


    }

    /**
     * 首页弹窗消失监听
     **/
    private var isNeedGetSigna = false

    //~ private var homePageNewADDialog:HomePageNewADDialog? = null

    /**
     * Code 0 with data shows the sign-in dialog and reloads the sign-in data. Code 0 without data
     * does nothing. Code 3 opens login only when NATIONWIDE is set. Any other code shows the
     * server message as a toast.
     */
    //~ override fun onEvent(likeBean: SignSuccessBean) {
        //~ //每日任务签到成功
        //~ if (likeBean != null && likeBean.code == 0) {
            //~ if (likeBean.data!= null){
                //~ SignSuccessDialog.newInstance(likeBean.data.totalSignNum, likeBean.data.rewardPoints).show(
                    //~ childFragmentManager,
                    //~ "SignSuccessDialog"
                //~ )
                //~ getSignaDataRequest() }else{}
        //~ } else if (likeBean != null && likeBean.code == 3){
            //~ if (RelationOriginHelper.NATIONWIDE){
                //~ AppUtils.showLoginActivity(
                    //~ mContext,
                    //~ "每日任务签到",
                    //~ Constant.SOURCE_FUGUINFO
                //~ )

            //~ }

        //~ }else{
            //~ ToastUtils.showShort(likeBean.msg)
        //~ }
    //~ }

    /**
     * 我的关注观察热点card
     */
    @SuppressLint("InflateParams", "SetTextI18n")
    fun  addFollowListView(){
        //~ followView = LayoutInflater.from(mContext).inflate(R.layout.home_follow_list_view, view?.findViewById<ViewGroup>(R.id.bottomContainer), false)
        //~ view?.findViewById<LinearLayout>(R.id.bottomContainer)?.addView(followView)
        //~ tv_follow_title = view?.findViewById<TextView>(R.id.tv_follow_title)!!
        //~ ll_follow_card = view?.findViewById<LinearLayout>(R.id.ll_follow_card)!!
        //~ //添加点击监听 添加关注
        //~ ll_follow_card.setOnClickListener(this)
        //~ // The follow card starts hidden. The click listener is still attached, so it responds once
        //~ // it is made visible.
        //~ ll_follow_card.visibility = View.GONE
        //~ followView?.findViewById<TextView>(R.id.tv_see_more)?.setOnClickListener(this)
        //~ lv_follow_mm = followView?.findViewById<RecyclerView>(R.id.lv_follow_main_mm)!!
        //~ lv_follow_mm.layoutManager = LinearLayoutManager(mContext)
        //~ // This list shares the fragment's list adapter instead of owning a separate one.
        //~ lv_follow_mm.adapter  = mQuickAdapter
        //~ refreashFollowHotRequest()
    }

    fun shareLiveSuccess() {
    }

    /**
     * 获取到关注列表
     */
    //~ override fun lableShareData(tempList: HotLableRecommendBean) {
        //~ str_labels_ids = tempList.labelsId
        //~ mLableShareBean = tempList
        //~ tv_perfect_title.text = "为你推荐"
        //~ tv_perfect_title.setOnClickListener(this)
        //~ // The share card is made visible only when the bean and its labels are non-empty.
        //~ // Otherwise it keeps its current visibility.
        //~ if (AppUtils.isNotEmpty(tempList) && AppUtils.isNotEmpty(tempList.labels)) {
            //~ filterAdapter1(tempList)
            //~ rlShareFuguCard.visibility = View.VISIBLE
        //~ } else {
        //~ }
    //~ }

    /**
     * 为你推荐
     */
    //~ private fun filterAdapter1(tempList: HotLableRecommendBean) {
        //~ if (tempList != null) {
            //~ if (tempList.labels.size > 1) {
                //~ // The backing list is cleared before refilling, so it always mirrors what
                //~ // labelFollow displays.
                //~ mLableShareBeanList.clear()
                //~ var mList: List<Label?>? = null
                //~ mList = ArrayList()
                //~ // 0..2 is inclusive, so three labels are copied.
                //~ for (i in 0..2) {
                    //~ mList.add(tempList.labels[i])
                //~ }
                //~ mLableShareBeanList.addAll(mList!!)
                //~ labelFollow.replaceData(mList!!)
            //~ } else {
                //~ mLableShareBeanList.clear()
                //~ mLableShareBeanList.addAll(tempList.labels)
                //~ labelFollow.replaceData(tempList.labels)
            //~ }
        //~ }
    //~ }

    fun lableShareDataError(str: String?) {
    }

    //~ override  fun  stockYesterDataHighlight(dataBean : HomeYesterTodayhightLight?, action:Int){
        //~ if (dataBean!= null){
            //~ //获取未登陆昨日强势高亮数据展示
            //~ ll_today_hot_item.visibility = View.VISIBLE
            //~ // The text is cleared first so that a stockCode other than null, 1, 2 or 3 leaves the
            //~ // button blank.
            //~ btn_yester_action.text = ""
            //~ btn_message_action.visibility = View.INVISIBLE
            //~ btn_yester_action.typeface = kagutiTypeface
            //~ // The counter restarts at zero each time highlight data arrives.
            //~ mCount = 0
            //~ btn_message_action.visibility = View.INVISIBLE
            //~ rl_today_Hot.visibility = View.VISIBLE
            //~ if (dataBean.stockCode == null){
                //~ // A null stockCode means the highlight is for the whole market rather than a
                //~ // single stock.
                //~ btn_yester_action.text = "市场"
            //~ }else if (dataBean.stockCode == 1){
                //~ //不是强势
                //~ btn_yester_action.text = "拐点"
            //~ }else if (dataBean.stockCode == 2){
                //~ //不是强势
                //~ btn_yester_action.text = "金股"
            //~ }else if (dataBean.stockCode == 3){
                //~ //不是强势
                //~ btn_yester_action.text = "曝光"
            //~ }else {

            //~ }
        //~ }else{
        //~ }
    //~ }

    /**
     * No adapter comes from the base list setup; each section sets its own adapter.
     */
    //~ override fun initList(): BaseListFragmentAdapter<*>? {
        //~ return null
    //~ }

    fun initListLayoutManager(): RecyclerView.LayoutManager? {
        // Each call builds a new vertical LinearLayoutManager.
        return LinearLayoutManager(mContext)
    }

    /**
     * Returns the first stored module whose id matches. When none matches, or the list is empty,
     * it returns a new empty MainControlBean, never null.
     */
    fun getMoudleBean(beanId: Int): MainControlBean {
        var bean = MainControlBean()
        moudleList?.let {
            for (item in it) {
               if(item.id!=null && item.id==beanId){
                   bean = item
                   break
               }
            }
        }
        return bean
    }

    /**
     * Hands this view to the presenter. Nothing happens when mPresenter is null.
     */
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView(mView: View) {
        // Must come first, because zhiAdapter reads sentencelistener with !! when it is first
        // built.
        sentencelistener = this
        homepage_refresh = mView.findViewById(R.id.homepage_refresh)
        bottomScrollView = mView.findViewById(R.id.bottomScrollView)
        // Three views are found by raw numeric ids rather than R.id names. If one is missing, its
        // field stays null and its listener below is skipped.
        navigation_bar1 = mView.findViewById(2131363112)
        iv_msg = mView.findViewById(2131362474)
        iv_navi_user = mView.findViewById(R.id.iv_user_icon)
        iv_navi_vipenter = mView.findViewById(R.id.iv_vip_enter)
        banner_search1 = mView.findViewById(2131361999)
        ll_search1 = mView.findViewById(2131362896)


        // All these clicks go to onClick, which drops quick second taps.
        ll_search1?.setOnClickListener(this)
        iv_msg?.setOnClickListener(this)
        iv_navi_user?.setOnClickListener(this)
        iv_navi_vipenter?.setOnClickListener(this)
        mView.findViewById<TextView>(R.id.tv_jiujingmore).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.ll_floating_login).setOnClickListener(this)

        // Asks for hot company names for the search hint, answered in searchHomeCompanyHotSuccess.
        mPresenter?.searchHomeCompanyHot()


        // The spinner starts at once and load-more is turned off. A pull calls loadData, the same
        // path as showing the fragment again.
        homepage_refresh?.setRefreshing(true)
        homepage_refresh?.setLoadMoreModel(LoadModel.NONE)
        homepage_refresh?.addEasyEvent(object : EasyRefreshLayout.EasyEvent {
            override fun onLoadMore() {
            }

            override fun onRefreshing() {
                loadData()
            }
        })

        // Sets the header and the login prompt for the current login state before any data
        // arrives.
        freshHeadView()
        // 监控提醒悬浮窗点击监听
        view!!.findViewById<FloatingMagnetView>(R.id.ft_layout_jiankong_remind)
            .setMagnetViewListener(object : MagnetViewListener {
                // Removing the floating view needs no handling. A tap on it opens the in-app
                // service when a context exists.
                override fun onRemove(floatingMagnetView: FloatingMagnetView) {
                }

                override fun onClick(floatingMagnetView: FloatingMagnetView) {
                    // 点击进入助手页面
                    mContext?.let { jumpAppService(it) }
                }

            })
    }

    //~ override fun showTipSuccess(bean: AnnouncementPositionBean?) {
        //~ val showTipDialog = ShowTipDialog(mContext)
        //~ var isShow = false
        //~ bean?.itemObjs?.forEach {
            //~ // The dialog with actions is used if at least one item has a non-empty image URL or
            //~ // source URL. A null bean or empty item list falls through to the plain popup with
            //~ // regionUrl.
            //~ isShow = isShow || (!(it.sourceImgUrl.isNullOrEmpty()) || !(it.sourceUrl.isNullOrEmpty()))
        //~ }
        //~ if (isShow) {
            //~ showTipDialog.showPopupWindow(bean)
        //~ } else {
            //~ showTipDialog.showPopupWindowNoAction(bean?.regionUrl)
        //~ }
    //~ }

    fun showTipFail(msg: String?) {
    }

    private fun startFuturedecisionlabSearch() {
        //~ ChartMobclickAgentUtils.onMobEventValue(
            //~ mContext,
            //~ K.USER_CLICK_SEARCH_FUTURE_DECISION_LAB
        //~ )
        //~ // The lab page receives the current login token and user level as query parameters, read
        //~ // at the moment of the click.
        //~ requireContext().startWebViewActivity(
            //~ mWebUrl = "https://lab.example/index.html?token=" + AppLocalData.getToken()
                    //~ + "&contactsLevel=" + AppLocalData.getUserLevel() + "&channel=february",
            //~ loadAction = K.WEBVIEW_LOAD_ACTION_JUMP_GUDONG_JIECHUDETAILWEBINFO
        //~ ) {}
    }

    //~ private fun setBannerView(bannerGroup: List<CompanyRankBean>) {
        //~ // With an empty list the method returns before the adapter is set, leaving the banner as
        //~ // it was.
        //~ if (bannerGroup.size < 1) return
        //~ banner_search1?.adapter = BannerSearchAdapter(bannerGroup) { return@BannerSearchAdapter it }
        //~ //无数据不播放，避免bug
        //~ banner_search1?.setDatas(
            //~ if (bannerGroup.size < 2) {
                //~ // A one-item list is passed as two copies of that item, so setDatas never receives
                //~ // fewer than two entries. Lists of two or more are passed unchanged.
                //~ listOf(
                    //~ bannerGroup[0],
                    //~ bannerGroup[0]
                //~ )
            //~ } else {
                //~ bannerGroup
            //~ }
        //~ )
        //~ banner_search1?.setItemOnClickListener { view, data, position ->
            //~ ChartMobclickAgentUtils.onMobEventValue(
                //~ mContext,
                //~ K.USER_CLICK_SEARCH_RANKING_LIST
            //~ )
            //~ // data must be a CompanyRankBean with non-null companyType, companyName and stockCode.
            //~ requireContext().let {event -> event.openIntentCompanyDetailInfo((data as CompanyRankBean).companyType!!,
                    //~ (data as CompanyRankBean).companyName!!,
                    //~ (data as CompanyRankBean).stockCode!!)

            //~ }
        //~ }
    //~ }

    //~ override fun homepageCompanyHotSuccess(result: CompanyRankList?) {
        //~ // A null result or null dataList returns without touching the banner.
        //~ setBannerView(result?.dataList  ?: return)
    //~ }

    fun homepageCompanyHotFail() {
        //~ searchHistoryAndHotView?.resetHotResult()
    }

    /**
     * Inflated from content_item on first access and kept for the fragment's life. It is null when
     * that layout has no bubble id.
     */
    private val mTextView by lazy {
        val bubble = View.inflate(context, R.layout.content_item, null)
        bubble?.findViewById<TextView>(R.id.bubble)
    }

    /**
     * Sets elevation 2 and the given text on the bubble. It does nothing when the bubble could not
     * be found.
     */
    fun onSetBadgePopup(v: View?, content: String?) {
        if (mTextView is TextView) {
            mTextView!!.elevation = 2F
            mTextView!!.text = content
            Log.d("HomeBadge", "onSetBadgePopup: ${mTextView}.content")
        }

    }

    /**
     * 一句话
     */
    fun homepageSentenceSuccess(bean: CompanyDetailSentenceBean?) {
        // Stores the sentence as the share bean. When companyName is null or empty, stockName is
        // set to a fixed label.
        onesharebean = bean
        if (bean?.companyName.isNullOrEmpty()) {
            onesharebean?.stockName=  "主板"
        }
        setSentence()
    }

    private fun setSentence() {
        //~ // onesharebean, its cscontent and its shareNumber must all be non-null. fix turns every
        //~ // "-" into "/", so "a-b" becomes "a/b".
        //~ text_homepage_sentence.text = onesharebean!!.cscontent!!.fix()
        //~ if (onesharebean!!.shareNumber!! > 0) {
            //~ tv_homepage_daily_share_desc.text = "1999人复制"
        //~ } else {
            //~ tv_homepage_daily_share_desc.text = "复制"
        //~ }

    }

    fun onShareComplete(type: String?, info: Any?) {
        //更新分享次数
        //~ AppLocalData.setNumShare(AppLocalData.getNumShare() + 1)
        //~ // The local share count is increased before the server call. onesharebean must be set by
        //~ // the time a share completes.
        //~ mPresenter?.shareContent(onesharebean!!.contentId)
    }

    /*************************************滚动监听事件**************************************/
    fun requestfail() {
        // Sets a scroll listener with an empty body, replacing any listener set before. Requires
        // bottomScrollView from initView.
        bottomScrollView!!.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
        }
    }

    /*************************************公告模块**************************************/
    override fun homeAnnouncementNewSuccess(beans: MainSentenceBean) {
        // Each announcement becomes a type-1 row, followed by one type-3 row that carries the
        // rights map with rightsId 4. Five announcements give six rows. Any exception hides the
        // card.
        try {
            if (beans.dataList.size > 0) {
                val list: MutableList<HomeTodayAbnormalDataAdapterMultiEntity> =
                    java.util.ArrayList()
                for (bean in beans.dataList) {
                    list.add(HomeTodayAbnormalDataAdapterMultiEntity(bean, 1))
                }
                val map = HashMap<String, String>()
                map["rightsId"] = "4"
                map["rightsName"] = beans.rightsName
                map["rightsLogo"] = beans.rightsLogo
                map["rightsDesc"] = beans.rightsDesc
                map["rightsDescSpare"] = beans.rightsDescSpare
                list.add(HomeTodayAbnormalDataAdapterMultiEntity(null, 3, null, map))
                aiAdapter.setList(list)
                aiAdapter.setType(1)
                aiAnnouncementView?.visibility = View.VISIBLE
            } else {
                aiAnnouncementView?.visibility = View.GONE
            }
        } catch (e: Exception) {
            aiAnnouncementView?.visibility = View.GONE
            e.printStackTrace()
        }
    }

    /**
     * Replaces every match of the first argument. By default "1-2-3" becomes "1/2/3".
     */
    fun String.fix(replace1: String = "-", replace2: String = "/"): String {
        return this.replace(replace1, replace2)
    }

    /**
     * Msg must be at least three characters long. Characters 1 and 2 give the type, and the rest
     * gives the count: "#0125" gives type 1 and count 25. Text that is shorter or not numeric
     * throws.
     */
    fun onMessageSync(Msg: String?, id: Int?) {
        var messType = Msg!!.substring(1, 3).toInt()
        var messNum = Msg!!.substring(3).toInt()
        when (messType) {
            0 -> {
                if (messNum < 9999) {
                }
                //~ MessageManage.setNumWecategory(messNum.toString())
            }
            1 -> {
                if (messNum < 9999) {
                }
                //~ MessageManage.setWecategorynohandle(messNum.toString())
            }
            2 -> {
                if (messNum < 9999) {
                }
                //~ MessageManage.setWecategoryhandle(messNum.toString())
            }
        }
    }

    /**
     * Only logs, then calls the base class.
     */
    override fun onPause() {
        Log.d("HomeFragment/","每次都执行 onPause")
        super.onPause()
    }

    /**
     * @param mlist
     *
     * 机构动向数据请求成功
     */
    override fun jigoudongxiangListSuccess(mlist: List<HomeJiGouDongXiangBean>?) {
        // Rows replace the old ones only for a non-empty list. Null or empty hides the card.
        if (mlist != null && mlist.size > 0) {
            jigoudongxiangView?.visibility = View.VISIBLE
            jiGouDongXiangAdapter.setList(mlist)
            jiGouDongXiangAdapter.notifyDataSetChanged()
        } else {
            jigoudongxiangView?.visibility = View.GONE
        }

    }

    //~ override fun jigouRankListSuccess(jigouRankList: List<HomeJiGouRankListBean>?) {
        //~ if (jigouRankList != null && jigouRankList.isNotEmpty()) {
            //~ jigouRankListView?.visibility = View.VISIBLE
            //~ getJigouRankListAdapter().setList(jigouRankList)
            //~ getJigouRankListAdapter().notifyDataSetChanged()
        //~ } else {
            //~ jigouRankListView?.visibility = View.GONE
        //~ }
    //~ }

    override fun jigoudiaoyanListSuccess(mlist: List<HomeJiGouDiaoYanBean>?) {
        // Same show-or-hide rule as the other list callbacks.
        if (mlist != null && mlist.size > 0) {
            jigoudiaoyanView?.visibility = View.VISIBLE
            jigoudiaoyanAdapter.setList(mlist)
            jigoudiaoyanAdapter.notifyDataSetChanged()
        } else {
            jigoudiaoyanView?.visibility = View.GONE
        }
    }

    /**
     * A non-empty list shows the card and replaces its rows. An empty list hides it.
     */
    override fun friendsCircleListSuccess(detail: List<FriendsCircleBean>?) {
        if ((detail as List<FriendsCircleBean>).size > 0) {
            friendsCycleView?.visibility = View.VISIBLE
            friendsAdapter.setList(detail)
        } else {
            friendsCycleView?.visibility = View.GONE
        }
    }

    /**
     * Cards are built only from the first non-empty reply. moudleList is never cleared, so later
     * replies are ignored, and a changed module list from the server appears only in a new
     * fragment.
     */
    override fun homepageMoudleControlListSuccess(mlist: List<MainControlBean>?) {
        // 模块列表只在首次拿到时添加
        if (mlist?.size!! > 0 && moudleList.size == 0) {
            addMoudleView(mlist)
        }
    }

    override fun homepageSentenceListSuccess(bean: List<CompanyDetailSentenceBean>?) {
        try {
            // The spinner is stopped before parsing, so it ends even when parsing fails.
            homepage_refresh?.refreshComplete()
            if (bean != null) {
                val list = java.util.ArrayList<HomeMultiEntity>()
                for (item in bean) {
                    // 取发布时间的日期部分
                    val s = item?.publishTime?.subSequence(0, 10).toString()
                    // The header row, date plus weekday, is added only when showTime is empty and
                    // isFirsttime is set. After that, every item becomes a plain type-2 row.
                    if (TextUtils.isEmpty(showTime)) {
                        showTime = s
                        if (isFirsttime) {
                            list.add(HomeMultiEntity(null, 1, showTime + " " + DateUtil.getWeekDay(s)))
                            isFirsttime = false
                        }
                        list.add(HomeMultiEntity(item, 2))
                        continue
                    }
                    list.add(HomeMultiEntity(item, 2))
                }
                // Replaces the whole list, so a later refresh drops the header added on the first
                // call.
                zhiAdapter.setList(list)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun homepageAbnormalTrackSuccess(bean: List<HomeTrackerBean>?) {
        // A null or empty tracker list stops the chain here, and the card keeps its current state.
        bean?.takeIf { it.isNotEmpty() }?.let {
            trackList = it
            homepageNewestAbnormalRequest()
        }
    }

    override fun homepageNewestAbnormalSuccess(detail: MainSentenceBean?) {
        if (detail != null) {
            try {
                // Rows are the items as type 1, one type-2 row carrying trackList, then a type-3
                // rights row with rightsId 3. Four items give six rows. A null detail is ignored.
                if (detail.dataList.size > 0) {
                    val list: MutableList<HomeTodayAbnormalDataAdapterMultiEntity> =
                        java.util.ArrayList()
                    for (bean in detail.dataList) {
                        list.add(HomeTodayAbnormalDataAdapterMultiEntity(bean, 1))
                    }
                    list.add(HomeTodayAbnormalDataAdapterMultiEntity(null, 2, trackList, null))
                    val map = HashMap<String, String>()
                    map["rightsId"] = "3"
                    map["rightsName"] = detail.rightsName
                    map["rightsLogo"] = detail.rightsLogo
                    map["rightsDesc"] = detail.rightsDesc
                    list.add(HomeTodayAbnormalDataAdapterMultiEntity(null, 3, null, map))
                    abnormalAdapter.setList(list)
                    abnormalView?.visibility = View.VISIBLE
                } else {
                    abnormalView?.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Rows replace the old ones only for a non-empty list. Null or empty hides the card.
     */
    override fun gudongxietongListSuccess(mlist: List<HomeGuDongXieTongBean>?) {
        if (mlist != null && mlist.size > 0) {
            gudongxietongView?.visibility = View.VISIBLE
            guDongXieTongAdapter.setList(mlist)
            guDongXieTongAdapter.notifyDataSetChanged()
        } else {
            gudongxietongView?.visibility = View.GONE
        }
    }

    override fun hotPlateListSuccess(mlist: List<HomeReDianBanKuaiBean>?) {
        if (mlist != null && mlist.size > 0) {
            hotPlateView?.visibility = View.VISIBLE
            hotPalteAdapter.setList(mlist)
            hotPalteAdapter.notifyDataSetChanged()
            val bean = mlist.first()
            // The first item's updateTime becomes the card's update date.
            view!!.findViewById<TextView>(R.id.tv_hotplate_update_date).setText(bean.updateTime)
        } else {
            hotPlateView?.visibility = View.GONE
        }
    }

    //~ override fun niusanreportListSuccess(mlist: List<HomeNiuSanReportBean>?) {
        //~ if (mlist != null && mlist.size > 0) {
            //~ niusanreportView?.visibility = View.VISIBLE
            //~ // The total shown is the first item's dataCount, not the number of items in mlist.
            //~ niusanreportView?.findViewById<TextView>(R.id.tv_niusan_total_article)?.text = "共计${mlist[0].dataCount}篇"
            //~ getNiusanReportAdapter().setList(mlist)
            //~ getNiusanReportAdapter().notifyDataSetChanged()
        //~ } else {
            //~ niusanreportView?.visibility = View.GONE
        //~ }
    //~ }

    //~ override fun niuSanfollowListSuccess(mlist: List<HomeNiuSanReportBean>?) {
        //~ if (mlist != null && mlist.size > 0) {
            //~ niuSanFollowView?.visibility = View.VISIBLE
            //~ niuSanFollowView?.findViewById<TextView>(R.id.tv_niusanfollow_total_count)?.text =
                //~ "共计" + mlist.get(0).dataCount.toString() + "篇"
            //~ niuSanFollowAdapter.setList(mlist)
            //~ niuSanFollowAdapter.notifyDataSetChanged()
        //~ } else {
            //~ niuSanFollowView?.visibility = View.GONE
        //~ }
    //~ }

    override fun importantContractListSuccess(mlist: List<HomeImportantContractBean>?) {
        // Same show-or-hide rule as the other list callbacks.
        if (mlist != null && mlist.size > 0) {
            importantContractView?.visibility = View.VISIBLE
            importmantcontractAdapter.setList(mlist)
            importmantcontractAdapter.notifyDataSetChanged()
        } else {
            importantContractView?.visibility = View.GONE
        }
    }

    fun hideLoginFloatingView() {
        // Throws if the fragment has no view, since the lookup uses view!!.
        view!!.findViewById<LinearLayout>(R.id.ll_floating_login).visibility = View.GONE
    }

    fun floatingLoginStatusResume(){
        // Sets the floating login prompt from login state alone: hidden when logged in, shown for
        // guests. requireView throws if the fragment has no view.
        val ll_floating_login = requireView().findViewById<LinearLayout>(R.id.ll_floating_login)
        if (UserConstans.isLogin()) {
            // 已登录
            //~ if (requireActivity().isInvestor() || requireActivity().isVestInvestor()) {
                //~ if (requireActivity().isNiusanAPP()) {
                    //~ ll_floating_login?.visibility = View.GONE
                //~ } else {
                    //~ ll_floating_login?.visibility = View.GONE
                //~ }
            //~ } else {
                //~ if (AppBuildConfig.FLAVOR_CODE == BuildConfig.FLAVOR_CODE_ZSWJIEPAI) {
                    //~ ll_floating_login?.visibility = View.VISIBLE
                //~ } else {
                    //~ ll_floating_login?.visibility = View.GONE
                //~ }
            //~ }
            ll_floating_login?.visibility = View.GONE
        } else {
            // 游客
            //~ if (requireActivity().isNiusanAPP()) {
                //~ ll_floating_login?.visibility = View.GONE

            //~ } else {
                //~ ll_floating_login?.visibility = View.VISIBLE
            //~ }
            ll_floating_login?.visibility = View.VISIBLE
        }
    }

    /**
     * The prompt is updated on every resume, so a login done elsewhere hides it on return.
     */
    override fun onResume() {
        Log.d("HomeFragment/","每次都执行 onResume")
        super.onResume()
        floatingLoginStatusResume()
    }

    /**
     * Showing the fragment again starts the spinner and reloads all data. Hiding it changes
     * nothing here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden){
            homepage_refresh?.setRefreshing(true)
            loadData()

            // 低版本设置statusbar fix
            // statusbar fix
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                // 不能变更layout
                //~ navigation_bar1?.setPadding(
                    //~ 0, getStatuBarHeight(activity).px2dp(requireContext()), 0, 0
                //~ )
            } else {
                // On Lollipop and later the navigation bar is set to fit system windows.
                navigation_bar1?.fitsSystemWindows = true
            }
        }else{

        }
        super.onHiddenChanged(hidden)
    }

    /**
     * The control list is requested while no modules are stored. Section requests are sent only
     * after addMoudleView has cleared isFirstLoad, because before that each add method sends its
     * own request.
     */
    override fun loadData() {

        if (moudleList.size == 0) {
            homepageMoudleControlListRequest()
        }

        if (!isFirstLoad) {

            if (moudleList.size > 0) {
                // For each stored module id, the matching data request is sent again and the card
                // view is reused. Ids with no branch are skipped.
                for (item in moudleList) {
                    when (item.id) {
                        1021 -> {
                            homepageDepthdataClueListDataRequest()//深度线索板块
                        }

                        1050 -> {
                            homeAbnormalTrack()//异常追踪
                        }

                        1022 -> {
                            homepageBlockTradeListDataRequest()//大宗交易模块
                        }

                        1023 -> {
                            homepageNiusanTrackListDataRequest()//牛散追踪模块
                        }

                        1070 -> {
                            requestMonitorOptionalStatictisc()
                        }

                        1024 -> {
                            homepagePerformanceListDataRequest("0")//预告板块
                        }

                        1025 -> {
                            homepageRelativeShareHoldingDataRequest()//举牌公告
                        }

                        1080 -> {
                            homepageFriendCycleDataRequest() //好友动态提示
                        }

                        1040 -> {
                            sentenceRequest()//金九问答
                        }

                        1060 -> {
                            homepageAIAnnouncementDataRequest()//AI公告
                        }

                        1090 -> {
                            homepageShoppingMallBannerDataRequest()//积分商城
                        }

                        1031 -> {
                            homepageSmallToolListDataRequest()//小工具
                        }

                        1029 -> {
                            homepagePerformanceListDataRequest("1") //业绩快报公告
                        }

                        1028 -> {
                            homepageImportantContractListDataRequest()//重大合同
                        }

                        1027 -> {
                            homepageXianShouJieJinListDataRequest()//限售股解禁
                        }

                        1026 -> {
                            homepageJiGouDiaoYanDataRequest()//机构调研
                        }

                        1033 -> {
                            homepageJiGouDongXiangDataRequest()//机构动向
                        }

                        1035 -> {
                            homepageHotPlateListRequest()//热门板块
                        }

                        1034 -> {
                            homepageLongHuBangListRequest()//龙虎榜
                        }

                        1036 -> {
                            homepageStrategyCombinationRequest() //策略组
                        }

                        1037 -> {
                            homepageNiusanReportDataRequest()//牛散报告
                        }

                        1041 -> {
                            homepageMiniBannerDataRequest()//精选推荐
                        }

                    }
                }
            }
            LogUtil.d("HomePage load data")
        }

        // Handler() posts to the current thread's looper, so sentenceRequest runs one second later
        // even if the fragment has been hidden meanwhile. The try keeps a failure there from
        // crashing that thread.
        val fragment = this

        // 延迟一秒后执行
        Handler().postDelayed({
            try {
                fragment.sentenceRequest()
            } catch (e: Exception) {
                LogUtil.e("$e")
            }
        }, 1000)
    }

    /**
     * Forwards to requestShareList, so each share reaches its data request from a single place.
     */
    fun lockRequest(bean: CompanyDetailSentenceBean) {
        requestShareList(bean)
    }

    /**
     * 龙虎榜数据请求成功
     */

    override fun longhubangListSuccess(longHuBangBean: HomeLongHuBangBean?) {
        // All four lists are cleared before refilling, so a reply never leaves rows from the
        // previous one. A null bean changes nothing.
        if (longHuBangBean != null) {
            LogUtil.d("龙虎榜 数据" + longHuBangBean)
            totalList.clear()
            youziList.clear()
            stockLonghuList.clear()
            marketHighLongHuList.clear()
            for (hotitem in longHuBangBean.hotMoneyList) { //刷新游资数据
                // Each hot-money group shows only its first child stock, together with the group's
                // buy amount, name and jump url.
                val firstItem = hotitem.children.first()
                if (firstItem != null) {
                    val youzi = LongHuMarketHighBean(
                        firstItem.stockName,
                        firstItem.stockCode,
                        firstItem.pctChg,
                        "",
                        hotitem.buyAmountClean,
                        hotitem.hotMoneyName,
                        hotitem.jumpUrl,
                    )

                    youziList.add(youzi)
                }
            }

            // The stock and market lists are copied as they come. The adapter shows them only when
            // their tab is selected.
            stockLonghuList.addAll(longHuBangBean.stockRankList) // 刷新个股数据
            marketHighLongHuList.addAll(longHuBangBean.marketHighList) // 刷新大盘新高数据

            // requireView throws if the fragment has no view when the reply arrives.
            requireView().findViewById<TextView>(R.id.tv_longhu_update_date).text =
                longHuBangBean.lastTradeDate //更新的时间

            if (youziList != null) {
                if (youziList.isNotEmpty()) {
                    // The adapter gets the hot-money list only when it is non-empty, and the card
                    // is shown whichever list is selected.
                    longHuBangYZListAdapter.setList(youziList)
                }
                longhuRankListView?.visibility = View.VISIBLE
            } else {
                longhuRankListView?.visibility = View.GONE
            }


        }
    }

    /**
     * @param mlist
     *
     * 牛散追踪数据请求成功，最多显示6条
     */
    override fun niusanTrackListSuccess(mlist: List<HomeNiuSanFollowBean>?) {

        // At most six rows are shown: a list of nine shows its first six. Null or empty hides the
        // card.
        if (mlist != null && mlist.size > 0) {
            niuSanFollowView?.visibility = View.VISIBLE
            if (mlist.size > 6) {
                val mlistTemp = mlist.subList(0, 6)
                niuSanFollowAdapter.setList(mlistTemp)
            } else {
                niuSanFollowAdapter.setList(mlist)
            }

        } else {
            niuSanFollowView?.visibility = View.GONE
        }
    }

    override fun miniBannerListSuccess(mlist: List<XNewsBanner>?) {

        // A null list is ignored, and reloadMiniBannerListData also ignores an empty one, so the
        // banner keeps its old pages.
        if (mlist != null) {
            reloadMiniBannerListData(mlist)
        }
    }

    override fun monitorOptionStatisticsSuccess(dataObj: MutableMap<String, String>?) {

        LogUtil.d("监控统计" + dataObj)
        // The panel choice comes first, then the counts are written by map key. A null map or a
        // missing key gives null text.
        updateMonitorOptionalStatus()
        val dingdangLeftNumView =
            monitorStatisticView?.findViewById<TextView>(R.id.monitor_company_dynamic_num)
        if (dingdangLeftNumView != null) {
            dingdangLeftNumView.text = dataObj?.get("listedCompanyNum")?.toString()
        }

        val dingdangRightNumView =
            monitorStatisticView?.findViewById<TextView>(R.id.monitor_person_dynamic_num)
        if (dingdangRightNumView != null) {
            dingdangRightNumView.text = dataObj?.get("personNum")?.toString()
        }
        val dingdangPersonNumView =
            monitorStatisticView?.findViewById<TextView>(R.id.monitor_fund_dynamic_num)
        if (dingdangPersonNumView != null) {
            dingdangPersonNumView.text = dataObj?.get("prodNum")?.toString()
        }

        val dingdangFundNumView =
            monitorStatisticView?.findViewById<TextView>(R.id.monitor_finanaial_dynamic_num)
        if (dingdangFundNumView != null) {
            dingdangFundNumView.text = dataObj?.get("finacialOrgNum")?.toString()
        }

        val dingdangYesterDayDynamicNumberView =
            monitorStatisticView?.findViewById<TextView>(R.id.monitor_dynamic_num)
        if (dingdangYesterDayDynamicNumberView != null) {
            // The count is joined into the label text, so a null map puts the text "null" inside
            // the sentence.
            dingdangYesterDayDynamicNumberView.text =
                "近30日共发生" + dataObj?.get("latestDynamicNum")?.toString() + "条动态"
        }

        val monitorBodyView =
            monitorStatisticView?.findViewById<TextView>(R.id.monitor_mainbody_num)
        if (monitorBodyView != null) {
            // The count of monitored entities comes from MonitoringStorageManager, not from the
            // reply.
            monitorBodyView.text =
                MonitoringStorageManager.getTotalMonitoredEntities().toString() + "个主体监控中"
        }
        // 加载自定义字体
        val typeface = Typeface.createFromAsset(mContext!!.assets, "fonts/dngtalk_jinbuti.ttf")

        // 设置字体到 TextView
        monitorStatisticView?.findViewById<TextView>(R.id.monitor_company_dynamic_num)?.typeface =
            typeface
        // The asset font is loaded on each reply and applied to the four count fields.
        monitorStatisticView?.findViewById<TextView>(R.id.monitor_person_dynamic_num)?.typeface =
            typeface
        monitorStatisticView?.findViewById<TextView>(R.id.monitor_fund_dynamic_num)?.typeface =
            typeface
        monitorStatisticView?.findViewById<TextView>(R.id.monitor_finanaial_dynamic_num)?.typeface =
            typeface
    }

    /**
     * @param map 数据
     *
     * 刷新数据
     */
    override fun niusanReportDataRequestSuccess(map: MutableMap<String, Any>?) {
        // A null map hides the card. Otherwise the background loads, the map is stored for the
        // click handler, and the card height follows the image's proportions.
        LogUtil.d("牛散报告 - $map")
        if(map != null) {
            niusanreportView?.visibility = View.VISIBLE

            val bgUrl = map["homeModuleImgUrl"].toString()
            val title = map["name"].toString()

            Glide.with(mContext!!).load(bgUrl).error(R.mipmap.kjj_homepage_niusanreport_bg).into(requireView().findViewById<ImageView>(R.id.iv_niusan_report_bg))

            niusanReportMap = map

            val imageSizeMap = StringUtils.extractParamsWithUri(bgUrl)

            // w and h are read from the image URL's query. A missing value becomes the text
            // "null", which toFloat rejects with NumberFormatException.
            val w = imageSizeMap["w"].toString().toFloat()
            val h = imageSizeMap["h"].toString().toFloat()
            LogUtil.d("牛散报告 - imageSizeMap = $imageSizeMap")
            // The height is the width less 20, divided by w/h, plus 45 for the card's other
            // content. With a width of 380, w 690 and h 300: 360 / 2.3 is about 156.5, so dp2px
            // receives about 201.5.
            val reportviewHeight = (ScreenUtil.getScreenWidth(mContext) - 20) / (w / h)
            LogUtil.d("reportviewHeight = $reportviewHeight  screenwidth = ${ScreenUtil.getScreenWidth(mContext)}")
            niusanreportView!!.layoutParams.height =  mContext!!.dp2px(reportviewHeight + 45f)

        } else {
            niusanreportView?.visibility = View.GONE
        }
    }

    override fun onClickContent(position: Int) {
        TODO("Not yet implemented ")
    }

    override fun netWorkFinish() {
        TODO("Not yet implemented")
    }

    /**
     * The advert is requested each time the enter animation is created, so successMainAd's daily
     * limits decide whether it shows again.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {

        if (enter) {
            Log.d("HomeFragment/","每次都执行")
            mainAdvertRequest() //需要 广告通知接口
        }
        return super.onCreateAnimation(transit, enter, nextAnim)
    }

    override fun onErrorCode(model: BaseModel<*>?) {
        TODO("Not yet implemented")
    }

    //重写 事件转发管理类 监听
    override fun onMessageEvent(event: MessageEvent) {
        // The base class handles the event first, then the event code picks the refresh.
        super.onMessageEvent(event)
        // LOGINREFRESH (login) and OUTLOGINREFRESH (logout) both refresh the header, reload the data and reload the
        // web page. Login also requests user info before reloading.
        if (event.eventCode==EventConstants.LOGINREFRESH){
            //登录完成
            freshHeadView()
            Log.d("HomePage","收到 登录状态通知")
            //请求用户信息
            BehaviorRequest.getUserInfoRequest()
            // Data is reloaded after the user-info request is sent, not after it returns.
            loadData()
            updateWebCookidAndLoadWeb()
        }else if (event.eventCode==EventConstants.OUTLOGINREFRESH){
            Log.d("HomePage","收到 退出状态通知")
            //退出登录完成
            freshHeadView()
            loadData()
            updateWebCookidAndLoadWeb() // 刷新 web url
        }else if (event.eventCode==EventConstants.REFRESH_ATTION_LIMIT){
            // REFRESH_ATTION_LIMIT refreshes every adapter and then re-requests the monitor statistics.
            updateAllAdapter()
            //请求一遍 首页监控统计接口
            requestMonitorOptionalStatictisc()
        }
        else if (event.eventCode==EventConstants.PAYSuccess){
            // After a payment, every adapter is redrawn and user info is requested again.
            updateAllAdapter()
            BehaviorRequest.getUserInfoRequest()
        }
        else if (event.eventCode==EventConstants.REFRESH_MSG_Dot){
            freshRedDot()
        }
        else if (event.eventCode==EventConstants.REFRESH_ATTION_MONITOR){
            updateAllAdapter()
        }
        else if (event.eventCode==EventConstants.REFRESH_COLLECT){
            // Only the sentence list is redrawn for a collect change.
            zhiAdapter.notifyDataSetChanged()
        }
        //刷新监控统计
        else if (event.eventCode==EventConstants.REFRESH_MONITOR_Statistics){
            requestMonitorOptionalStatictisc()
        }
        else if (event.eventCode==EventConstants.REFRESH_MiniTool_MOUDLE){
            toolsAdapter.notifyDataSetChanged()
        }else if (event.eventCode == EventConstants.REFRESH_MINE_VIPRIGHTS){
            freshHeadView()
        }else if (event.eventCode == EventConstants.REFRESH_SERVICE_STATUS){
            // REFRESH_SERVICE_STATUS shows or hides the floating view according to isShowAppServiceFt.
            // requireView throws if the fragment has no view yet.
            val showAppServiceFt = isShowAppServiceFt()
            if (showAppServiceFt){
                requireView().findViewById<FloatingMagnetView>(R.id.ft_layout_jiankong_remind).visibility = View.VISIBLE
            }else{
                requireView().findViewById<FloatingMagnetView>(R.id.ft_layout_jiankong_remind).visibility =View.GONE
            }
        }
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        freshHeadView()
    }

    /**
     * 业绩列表请求回调  要显示的便是 绩优  绩差股
     * preType 0 绩差 1 绩优
     */
    override fun performancebadListSuccess(mlist: List<HomePerformancebadBean>?, preType: String) {
        // preType 0 fills the bad card and 1 the best card, each capped at three rows: five rows
        // show the first three. Any other number changes nothing, and text that is not a number
        // throws.
        if(preType.toInt()==0) {

            if (mlist != null && mlist.size>0) {
                performancebadView?.visibility = View.VISIBLE
                performancebadAdapter.setType(0)
                if(mlist.size>3) {
                    performancebadAdapter.setList(mlist.subList(0,3))
                } else {
                    performancebadAdapter.setList(mlist)
                }
            } else {
               performancebadView?.visibility = View.GONE
            }

        } else if (preType.toInt()==1) {
            performancebestAdapter.setType(1)
            if (mlist != null && mlist.size>0) {
                performanceBestView?.visibility = View.VISIBLE
                 if(mlist.size>3) {
                     performancebestAdapter.setList(mlist.subList(0,3))
                 }else {
                     performancebestAdapter.setList(mlist)
                 }

            } else {
                performanceBestView?.visibility = View.GONE
            }
        }


    }

    //高管成功回调
    override fun relativeshareholdingListSuccess(bean: HomeRelativeShareHoldingBean?) {
         // The bean is stored first so the detail click can use it. A null bean hides the card.
         if (bean != null) {
             relativeShareHoldingBean = bean
             relativeshareholdingView?.visibility = View.VISIBLE
             relativeShareHoldingAdapter.setList(bean.kinshipSharesDtos)

             requireView().findViewById<TextView>(R.id.tv_shareholding_stockname).text = bean.stockName
             requireView().findViewById<TextView>(R.id.tv_shareholding_stockcode).text = bean.stockCode

             // Only the first tag is shown. An empty tag list hides the tag field.
             if(bean.tag.size>0) {
                 requireView().findViewById<TextView>(R.id.tv_shareholding_tag).text = bean.tag.first()
                 requireView().findViewById<TextView>(R.id.tv_shareholding_tag).visibility = View.VISIBLE
             } else {
                 requireView().findViewById<TextView>(R.id.tv_shareholding_tag).visibility = View.GONE
             }

             Glide.with(mContext!!)
                 .load(relativeShareHoldingBean?.logo)
                 .error(R.mipmap.ic_no_head)
                 .into(requireView().findViewById<ImageView>(R.id.iv_shareholding_head))

             val shareChangesKinshipDto = relativeShareHoldingBean?.shareChangesKinshipDto
             if (!shareChangesKinshipDto?.peopleName.isNullOrEmpty()) {
                 // With a person name, the line reads person (post), then relative (post), then
                 // their relationship. Without one, the line is hidden.
                 requireView().findViewById<TextView>(R.id.tv_shareholding_personnames).text = shareChangesKinshipDto?.peopleName+"(${shareChangesKinshipDto?.peopleJobPost})" +
                         "与${shareChangesKinshipDto?.relativeName}(${shareChangesKinshipDto?.relativeJobPost})为${shareChangesKinshipDto?.kinshipName}"
                 requireView().findViewById<TextView>(R.id.tv_shareholding_personnames).visibility = View.VISIBLE
             } else {
                 requireView().findViewById<TextView>(R.id.tv_shareholding_personnames).visibility = View.GONE
             }

         } else {
             relativeshareholdingView?.visibility = View.GONE
         }
    }

    /**
     * 请求 mini banner 数据后 设置 xbanner 数据
     */
    fun reloadMiniBannerListData(mlist: List<XNewsBanner>){
        // An empty list keeps the current banner pages. Each page uses the banner_childview
        // layout.
        if (mlist.size > 0) {
            miniBannerView?.findViewById<XBanner>(R.id.mini_banner)?.setBannerData(
                R.layout.banner_childview,
                mlist
            )
        }

    }

    //加载公司列表轮播
    override fun searchHomeCompanyHotSuccess(mlist: List<SearchHomeCompanyhotBean>?) {
        // The stock names feed the search banner and are saved to companylist. A null or empty
        // list changes nothing.
        try {
            if(mlist!=null && mlist.size>0) {
                var companylist = ArrayList<String>()

                 for (item in mlist) {
                      companylist.add(item.stockName)
                 }
                banner_search1?.setDatas(companylist)

                this.companylist = companylist
            }
        } catch (e:Exception) {
             e.printStackTrace()
        }

    }

    //查看更多股东持股 响应 成功回调  type 1  准备截图分享
    override fun seeMoreShareTenHolderSuccess(mlist: List<TenShareHolderListBean>?) {
        // Draws the ten-holder share image with type 1. A null or empty list draws nothing.
        try {

            if(mlist!=null && mlist.size>0) {

                productionTenHolderShareBitMap(mlist,1)

            }
        } catch (e: java.lang.Exception) {
              e.printStackTrace()
        }
    }

    /**
     * 股本增发
     */
    override fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean?) {
       // Fills the increase share layout from the detail bean. A null bean changes nothing.
       if(mlist!=null) {
         val dynamicSentenceBase = mlist.dynamicSentenceBase
           requireView().findViewById<TextView>(R.id.tv_increaseshareTitle).text = shareTitles
           if(!TextUtils.isEmpty(dynamicSentenceBase.sentence)) {
               requireView().findViewById<TextView>(R.id.tv_increaseshareContent).text = dynamicSentenceBase.sentence
           } else {
               requireView().findViewById<TextView>(R.id.tv_increaseshareContent).text = ""
           }
           val timeString = dynamicSentenceBase.publishTime
           requireView().findViewById<TextView>(R.id.tv_increaseshareTime).text = timeString
           val adapter: BaseQuickAdapter<RightsIssueObject, BaseViewHolder> = SentenceSharePicIncreaseItemAdapter(mActivity) //基础 adapter 非 viewbinding 的
           requireView().findViewById<RecyclerView>(R.id.rv_increateshareList).adapter = adapter
           // Up to ten rows are shown, and with more than ten the see-more line appears. An empty
           // list leaves the new adapter empty and the see-more line as it was.
           if (!mlist.objectList.isEmpty()) {
               if (mlist.objectList.size>10){
                   requireView().findViewById<TextView>(R.id.tv_increasedownSeeMore).visibility = View.VISIBLE
                   adapter.setList(mlist.objectList.subList(0,10))
               }else{
                   requireView().findViewById<TextView>(R.id.tv_increasedownSeeMore).visibility = View.GONE
                   adapter.setList(mlist.objectList)
               }
           }
           val sv = requireView().findViewById<LinearLayout>(R.id.ll_increasescrollview)
           //scrollview 渲染后回调后再进行截图
           sv.post {
               val sv1 =
                   requireView().findViewById<NestedScrollView>(R.id.sv_increaseshareRefreshSscrollView)
               // The bitmap is sized from the scroll view's only child, so all of the content is
               // drawn even when it is taller than the screen. It uses ARGB_8888 with a white
               // fill.
               val bitmap = Bitmap.createBitmap(
                   sv1.getChildAt(0).width,
                   sv1.getChildAt(0).height,
                   Bitmap.Config.ARGB_8888
               )
               val canvas = Canvas(bitmap)
               canvas.drawColor(Color.WHITE)
               sv1.getChildAt(0).draw(canvas)
               NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap, this)
           }

       }

    }

    //一句话
    override fun sentenceShareSuccess(detail: SentenceShareBean?) {
           // Draws only when both the stored sentence and the server details are present.
           if(onesharebean!=null && detail!=null) {
                productionShareBitMap(onesharebean!!,detail)
           }
    }

    companion object {
        const val blockStr =
            "[{'aboutType':'FundInfo'},{'aboutType':'CompInfo'},{'aboutType':'TeamInfo'},{'aboutType':'MeetingInfo'},{'aboutType':'CircleInfo'},{'aboutType':'','aboutCode':'-2'},{'aboutType':'ProductInfo'},{'aboutType':'ParentCompanyInfo'},{'aboutType':'AssociateCompanyInfo'}]"
        const val blockReqJson =
            "[{'aboutType':'all','aboutCode':'all'},{'aboutType':'CircleInfo'},{'aboutType':'','aboutCode':'-2'},{'aboutType':'ProductInfo'},{'aboutType':'ParentCompanyInfo'},{'aboutType':'AssociateCompanyInfo'}]"

    }

    override fun showError(msg: String?) {
        TODO("Not yet implemented")
    }

    override fun hideLoading() {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_homepage
    }

    /**
     * Makes the base class register this fragment, so onMessageEvent receives events.
     */
    override fun isNeedRegisterEventBus():Boolean{
        return true
    }

    fun freshRedDot() {

    }

    override fun showLoading() {

    }

    override fun shoppingmallBannerSuccess(dataObj: Map<String?, String?>?) {
        // A missing or null url counts as empty and hides the card. Otherwise the image loads with
        // the same placeholder for loading and error.
        val imageurl = dataObj?.get("url") ?: ""
        LogUtil.d("image URL = $imageurl")
        if (imageurl.isEmpty()){
            shoppingMallView?.visibility = View.GONE
        }else{
            shoppingMallView?.visibility = View.VISIBLE
            val imageLoader=ImageUtils.setContent(mActivity)
            imageLoader.loadImage(imageurl, shoppingMallView?.findViewById<ImageView>(R.id.iv_enterService),R.mipmap.kjj_shouye_shoppingmall_bg,R.mipmap.kjj_shouye_shoppingmall_bg)
        }
    }

    /**
     * With more than ten tools, two page dots are built and the first is lit. Ten or fewer hides
     * the dot row. Null or empty hides the card.
     */
    override fun smalltoolsListSuccess(mlist: MutableList<HomeSmallToolBean>?) {
        if (!mlist.isNullOrEmpty()&&mlist.isNotEmpty()){
            toolsView?.visibility = View.VISIBLE
            toolsAdapter.setList(mlist)
            toolsAdapter.notifyDataSetChanged()
            if (mlist.size>10){
                addPageIndicators(2)
                updateIndicator(0)
                view!!.findViewById<LinearLayout>(R.id.ll_pagedot).visibility = View.VISIBLE
            }else{
                view!!.findViewById<LinearLayout>(R.id.ll_pagedot).visibility = View.GONE
            }
        }else{
            toolsView?.visibility = View.GONE
        }
    }

    /**
     * Same show-or-hide rule as the other list callbacks.
     */
    override fun xianshoujiejinListSuccess(mlist: MutableList<HomeXianShouJieJinBean>?) {
        if (!mlist.isNullOrEmpty()&&mlist.isNotEmpty()){
            xianshoujiejinView?.visibility = View.VISIBLE
            xianShouJieJinAdapter.setList(mlist)
            xianShouJieJinAdapter.notifyDataSetChanged()
        }else{
            xianshoujiejinView?.visibility = View.GONE
        }
    }

    /**
     * At most three strategies are shown, and one dot is made per shown strategy. Five strategies
     * give three cards and three dots, and exactly one strategy hides the dot row.
     */
    override fun strategycombinationListSuccess(mlist: MutableList<HomePageStrategyBean>?) {
        if (!mlist.isNullOrEmpty()&&mlist.isNotEmpty()){
            strategyCombinationView?.visibility = View.VISIBLE
            val tempmlist =  mlist.toMutableList()
            val templist = if (mlist.size > 3) {
                mlist.subList(0, 3)
            } else {
                tempmlist
            }
            strategyCombinationAdapter.setList(templist)
            strategyCombinationAdapter.notifyDataSetChanged()
            if (mlist.size>1){
                strategyaddPageIndicators(templist.size)
                strategyupdateIndicator(0)
                view!!.findViewById<LinearLayout>(R.id.ll_celue_pagedot).visibility = View.VISIBLE
            }else{
                view!!.findViewById<LinearLayout>(R.id.ll_celue_pagedot).visibility = View.GONE
            }
        }else{
            strategyCombinationView?.visibility = View.GONE
        }
    }

    override fun searchHomeZibenHot(mlist: MutableList<HomeHotZibenBean>?) {

    }

    override fun searchHomePersionStar(mlist: MutableList<SearchHomePersionStarBean>?) {

    }

    override fun searchHomeFundHot(mlist: List<ProductInfo>?) {

    }

    override fun searchSentenceHotSuccess(mlist: MutableList<CompanyDetailSentenceBean>?) {

    }

    /**
     * Draws the hedge share image with type 2. A null or empty list draws nothing.
     */
    override fun tenHolderShareHedgeListSuccess(mlist: MutableList<TenShareHolderListBean>?) {
        try {
            if (mlist?.isNotEmpty() == true){
                productionTenHolderShareBitMap(mlist,2)
            }
        }catch (e:Exception)
        {e.printStackTrace()}
    }

    /**
     * Shows the advert only when isShow is true and no advert pop-up is already open.
     */
    override fun successMainAd(bean: AdBeanner?) {
        try {
            if (bean != null && bean.isShow == true) {
                if (adPopWindow != null && adPopWindow?.isShowing() == true) {
                    return
                }
                Log.d("successMainAd", "\u5e7f\u544a\u5f00\u542f")
                // The request time is saved whether or not the advert ends up shown.
                val currentTime = DateUtil.getTimeStr()
                val adid = bean.adsense.id
                UserConstans.saveAdvertLastRequestTime(adid, currentTime)
                val lastVersion =
                    UserConstans.getAdvertLastVersion(adid)
                Log.d("successMainAd", "lastVersion $lastVersion")
                val lastTime =
                    UserConstans.getAdvertLastShowTime(adid)
                // A stored version that differs from the advert's clears its local counters. A
                // stored version that is not numeric throws in toInt.
                if (lastVersion.isNotEmpty()) {
                    if (lastVersion.toInt() != bean.adsense.adVersion) {
                        UserConstans.cleanAdvertLocalInfo(adid)
                    }
                }
                // A last-shown time that is missing or not from today also clears the counters.
                // The local lastTime keeps the value read before clearing.
                val bool = lastTime.isNotEmpty() && DateUtil.IsToday(lastTime)
                if (!bool) {
                    LogUtil.d("lastTime = $lastTime" + "\u4e0d\u662f\u4eca\u5929")
                    UserConstans.cleanAdvertLocalInfo(adid)
                }

                val totalNum =  UserConstans.getAdvertShowTotalNum(adid)

                // The advert shows only while today's count is below triggerNum.
                if (totalNum < bean.adsense.triggerNum) {
                    var pastMinutes = 0
                    Log.d(
                         "successMainAd", "currentTime $currentTime lastTime $lastTime lastVersion $lastVersion totalNum $totalNum"
                    )

                    val mCurrentTime = DateUtil.stringToDate(currentTime)
                    if (lastTime.isNotEmpty()) {
                        val mLastDate = DateUtil.stringToDate(lastTime)
                        pastMinutes =  DateUtil.pastMinutes(mCurrentTime, mLastDate)
                    }
                    Log.d("successMainAd", "pastMinutes = " + pastMinutes)
                    // show at most triggerNum times a day, spread evenly over the day
                    if (pastMinutes >= (24 * 60 / bean.adsense.triggerNum) || lastTime.isNullOrEmpty()) {
                        val view: View =
                            LayoutInflater.from(mActivity).inflate(R.layout.popup_main_ad, null)
                        initHomeAdPopWindow(bean,view)
                        adPopWindow = CustomPopWindow.PopupWindowBuilder(mActivity)
                            .setView(view)
                            .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                            .setFocusable(true)
                            .enableBackgroundDark(true)
                            .enableOutsideTouchableDissmiss(true)
                            .setOutsideTouchable(true)
                            .create()
                        adPopWindow!!.showCenter(mActivity)
                        Log.d("successMainAd", "\u5c55\u793a\u5e7f\u544a\u6210\u529f")
                        // After showing, the time, a count of 1 and the version are saved, which
                        // the next call compares against.
                        UserConstans.saveAdvertLastShowTime(adid, currentTime)
                        UserConstans.addAdvertShowTotalNum(adid,1)
                        UserConstans.saveAdvertLastVersion(adid, bean.adsense.adVersion)
                    }

                }
            }
        }finally {

        }

    }

    /**
     * Shows the floating login prompt only for logged-out users. Throws if the fragment has no
     * view.
     */
    fun showLoginFloatingView() {
        if (UserConstans.isLogin().not()){
            view!!.findViewById<LinearLayout>(R.id.ll_floating_login).visibility = View.VISIBLE
        }

    }

    /**
     * Redraws four list adapters and asks for the data-clue list again.
     */
    fun updateAllAdapter(){
        aiAdapter.notifyDataSetChanged()
        abnormalAdapter.notifyDataSetChanged()
        friendsAdapter.notifyDataSetChanged()
        niuSanFollowAdapter.notifyDataSetChanged()
        homepageDepthdataClueListDataRequest()
    }

    /**
     * When logged in, the token is set as a cookie for the page's domain and flushed before
     * loadUrl, so the first page request carries it. The WebView must already exist from the 1038
     * card, otherwise the final call throws.
     */
    fun updateWebCookidAndLoadWeb() {
        val url = "https://www.app-site.example/tools/003/dist/listtool"
        if (UserConstans.isLogin()) {
            val tokenCookie = "token=" + UserConstans.token
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            var cookie = "$tokenCookie;domain=app-site.example;path=/"
            // the cookie domain follows the host of the page
            cookie = if (url.contains("www.app-site.example")) {
                "$tokenCookie;domain=app-site.example;path=/"
            } else if (url.contains("pre.news-site.example")) {
                "$tokenCookie;domain=news-site.example;path=/"
            } else {
                "$tokenCookie;domain=app-site.example;path=/"
            }
            cookieManager.setCookie(url, cookie)
            cookieManager.flush()
        }
        view!!.findViewById<WebView>(R.id.web_jigouranklist).loadUrl(url)
    }
}
