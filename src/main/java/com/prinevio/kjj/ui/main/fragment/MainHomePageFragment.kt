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

/**
 * This is the home page fragment. It acts as its own click, share-completion and sentence-position
 * listener.
 */
class MainHomePageFragment : BaseKotlinListFragmenthome<MianHomePagePresenter>(),
    MainHomePageContract.View,View.OnClickListener,ShareCompleteListener,
    SentencePositionOnClickListener{

    private var adPopWindow: CustomPopWindow? = null

    private var banner_search1: TextBannerView? = null

    var iv_navi_user: ImageView? = null
    var iv_navi_vipenter: ImageView? = null
    var iv_navi_vip_xufei: ImageView? = null
    var iv_msg: ImageView? = null

    private var ll_search1: LinearLayout? = null
    private var navigation_bar1: RelativeLayout? = null

    var onesharebean : CompanyDetailSentenceBean? =null
    private var shareTitles  = ""
    private var sharePosition = 0

    /**
     * This must be non-null before zhiAdapter is first read, because its lazy initializer applies
     * !! to it. The value from that first read is kept, so reassigning this later does not reach
     * the adapter.
     */
    var sentencelistener: SentencePositionOnClickListener? = null

    private var isFirsttime = true
    private var starlist  = ArrayList<String>()
    private var companylist = ArrayList<String>()
    private var zibenlist = ArrayList<String>()
    private var  sentencelist  = ArrayList<String>()
    private var fundlist = ArrayList<String>()
    private var niusanReportMap:Map<String,Any>? = null
    private var totalList = ArrayList<Map<String,String>>()

    private var youziList = ArrayList<LongHuMarketHighBean>()
    private var stockLonghuList = ArrayList<LongHuMarketHighBean>()
    private var marketHighLongHuList = ArrayList<LongHuMarketHighBean>()

    private var relativeShareHoldingBean: HomeRelativeShareHoldingBean? = null
    private var trackList: MutableList<HomeTrackerBean>? = null

    private var type:Int = 0
    private var monitorStatisticView : View? = null//盯盘统计
    private var abnormalView:View? = null//异动时刻
    private var blockTradeView : View? = null//异常大宗交易
    private var aiAnnouncementView:View? = null//ai个股解盘
    private var gudongxietongView:View? = null//股东协同
    private var niuSanFollowView:View? = null//个股打板
    private var importantContractView:View? = null//重要协议
    private var friendsCycleView :View? = null
    private var compositePlateView:MainHomePageCompositePlateView? = null



    private var toolsView :View? = null//小工具
    private var performancebadView : View? = null//业绩变脸
    private var performanceBestView : View? = null//业绩大涨
    private var niusanreportView : View? = null//牛散报告
    private var jigoudiaoyanView : View? = null//机构调研
    private var xianshoujiejinView : View? = null//限售解禁

    private var depthdataView : View? = null//市场深度指数

    private var jigoudongxiangView :View? =null//机构动向
    private var relativeshareholdingView :View? = null//关联持股

    private var hotPlateView :View? = null//热点板块

    private var dynamicListView :View? =null//智享圈

    private var strategyCombinationView :View? =null//策略组合
    private var longhuRankListView : View? =null//龙虎榜
    private var jigouRankListView : View? =null//机构榜
    private var isScrollViewBottom = false
    private var bottomScrollView : androidx.core.widget.NestedScrollView? = null//主页的
    private var homepage_refresh : EasyRefreshLayout? = null//刷新控件

    private var miniBannerView : View? = null//小banner

    private var shoppingMallView : View? = null//星云幸运街

    private var showTime = ""


    private var moudleList: MutableList<MainControlBean> = ArrayList()
    private var compositeMoudleList: MutableList<MainControlBean> = ArrayList()
    /**
     * This starts true for a new fragment instance.
     */
    private var isFirstLoad = true

    //异动时刻
    private val abnormalAdapter : HomeTodayRecommendHotAdapter by lazy { HomeTodayRecommendHotAdapter(mContext!!) }
    //ai个股解盘
    private val aiAdapter : HomeTodayRecommendHotAdapter by lazy { HomeTodayRecommendHotAdapter(mContext!!) }
    /**
     * Like every lazy adapter here, this calls mContext!! on first access and throws if the
     * context is not set yet. The instance is created once and then reused.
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

    private val strategyCombinationAdapter : HomePageStrategyCombinationAdapter by lazy { HomePageStrategyCombinationAdapter(mContext!!) }

    // Child click on an abnormal-data item: the monitor icon monitors the item after login, the other button shares it
    private fun onAbnormalItemChildClick(
        runAdapter: HomeTodayRecommendHotAdapter,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val viewId = view.id
        // The monitor icon goes to the else branch; every other view id is handled here.
        if (viewId != R.id.iv_monitor) {
            // Sharing runs only when the clicked view's id equals this literal value and
            // DeviceUtils.isDelayInFo() returns false. Any other view id does nothing.
            if (viewId == 2131362509 && !DeviceUtils.isDelayInFo()) {
                // The cast throws ClassCastException if the item at position is not a
                // HomeTodayAbnormalDataAdapterMultiEntity. The !! throws if its dataItemObjBean is
                // null. Both read from abnormalAdapter, whichever adapter was passed in.
                val dataItemObjBean = (abnormalAdapter.data[position] as HomeTodayAbnormalDataAdapterMultiEntity).dataItemObjBean!!
                val dynamic = dataItemObjBean.dataItemObj.dynamic
                // The position and bean are stored in fields so they outlive this call, and they
                // are set before shareContent runs.
                this.sharePosition = position
                onesharebean = dynamic
                shareContent(dynamic)
            }
        } else {
            val dataItemObjBean = (abnormalAdapter.data[position] as HomeTodayAbnormalDataAdapterMultiEntity).dataItemObjBean!!
            // dynamic is captured here at click time, so the callback sends the esId of the
            // clicked item even if it runs after the list has changed.
            val dynamic = dataItemObjBean.dataItemObj.dynamic
            // monitorRequest is sent only from this callback, so nothing is sent unless
            // needLoginJump invokes callBack.
            needLoginJump(runAdapter.mContext!!, object : NeedLoginListener {
                override fun callBack() {
                    // esId is passed as a string.
                    BehaviorRequest.monitorRequest(runAdapter.mContext, dynamic.esId.toString(), 1)
                }
            })
        }
    }

}
