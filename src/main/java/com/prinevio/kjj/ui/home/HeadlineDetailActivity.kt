/*
 * Shows one headline entry: its name and title sit in a header above a paged list of related
 * stocks, and the top bar fades in as the page scrolls. initView sets up the list, header, click
 * handling and scroll fading. loadData sends the plate id with the current page to
 * HomeUserPresenter, which answers through homeHeadlineSharesSuccess. That callback replaces the
 * list on page 0 and otherwise appends the rows or ends load-more. The activity implements the
 * whole HomeUserContract.View interface, but only the headline-shares callback fills the list.
 */
package com.prinevio.kjj.ui.home

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import com.base.commonlibrary.utils.DeviceUtils
import com.gyf.immersionbar.ImmersionBar
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListActivityToSign
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.bean.AdBeanner
import com.prinevio.kjj.bean.AdHomeBean
import com.prinevio.kjj.ui.fundpk.bean.HomeManyRecommendBean
import com.prinevio.kjj.ui.home.adapter.HeadlineDetailStockAdapter
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.FriendsCircleBean
import com.prinevio.kjj.ui.home.bean.HomeHeadLineBean
import com.prinevio.kjj.ui.home.bean.HomeSentenceBean
import com.prinevio.kjj.ui.home.bean.HomeTrackerBean
import com.prinevio.kjj.ui.home.bean.MainHotCompanyBean
import com.prinevio.kjj.ui.home.bean.MainJiujingBean
import com.prinevio.kjj.ui.home.bean.MainSentenceBean
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.StockBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.kline.bean.NewsletterAndNewsBean
import com.prinevio.kjj.ui.main.bean.HomeHotZibenBean
import com.prinevio.kjj.ui.main.bean.HomeShoppingRighsBean
import com.prinevio.kjj.ui.main.contract.HomeUserContract
import com.prinevio.kjj.ui.main.presenter.HomeUserPresenter
import com.prinevio.kjj.ui.persondaily.bean.DailyNumBean
import com.prinevio.kjj.ui.search.bean.ProductInfo
import com.prinevio.kjj.ui.search.bean.SearchHomeCompanyhotBean
import com.prinevio.kjj.ui.search.bean.SearchHomePersionStarBean
import com.prinevio.kjj.ui.usertwopage.bean.MineIssueAllBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.views.NoRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.util.HashMap

class HeadlineDetailActivity : BaseKotlinListActivityToSign<HomeUserPresenter>(), HomeUserContract.View {
    override fun getLayoutId(): Int {
        return R.layout.activity_headlinedetail
    }
    /**
     * These extras are read on first access, and !! throws if one is missing. name and title are
     * first read in initView; title, the plate code, is also the id that loadData asks for.
     */
    private val name by lazy {
        intent!!.getStringExtra("name")!!
    }
    private val titleText by lazy {
        intent!!.getStringExtra("title")!!
    }
    private val infoid by lazy {
        intent!!.getStringExtra("title")!!
    }
    /**
     * Built on first use with mActivity as its context; the same instance is bound to rv_list,
     * given the header, and filled by homeHeadlineSharesSuccess, so all list changes go through
     * it.
     */
    private val mAdapter by lazy {
        HeadlineDetailStockAdapter(mActivity)
    }
    /**
     * Inflated once with no parent; initView adds it as the adapter's header and sets its company,
     * content and back views, so it scrolls with the stock rows.
     */
    private val headView: View by lazy {
        LayoutInflater.from(mActivity).inflate(R.layout.head_headlinedetail_top,null)
    }
    @SuppressLint("NewApi")
    override fun initView() {
            super.initView()
            ImmersionBar.with(this)
                .statusBarDarkFont(true) //状态栏字体是深色，不写默认为亮色
                .init()
            // Pull-to-refresh and load-more are both enabled here; once a later page comes back
            // empty, homeHeadlineSharesSuccess switches load-more to its no-more-data state.
            findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setEnableRefresh(true)
            findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setEnableLoadMore(true)
            findViewById<NoRecyclerView>(R.id.rv_list)?.setAdapter(mAdapter)
            // The header is added before any data arrives, so it shows even while the stock list
            // is still empty.
            mAdapter.addHeaderView(headView)
            // The row's bean comes from mAdapter.data at the clicked index; isFastDoubleClick
            // drops a rapid second tap, so one tap opens one company detail, using the row's own
            // name and infoId.
            mAdapter.setOnItemClickListener { adapter, view, i ->
                val bean = mAdapter.data[i]
                if (!DeviceUtils.isFastDoubleClick()) {
                    BehaviorRequest.requestCompanyDetail(mContext, bean.name, bean.infoId)
                }
            }
            // The same name fills both the top bar title and the header's company line, so both
            // read the same once the top bar fades in.
            findViewById<TextView>(R.id.tv_title).text=name
            headView.findViewById<TextView>(R.id.tv_company).text=name
            headView.findViewById<TextView>(R.id.tv_content).text=titleText

            // There are two back buttons, one in the header and one in the top bar, so whichever
            // one is showing can close the page.
            headView.findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.iv_back1).setOnClickListener { finish() }
        // The top bar starts fully transparent; only the scroll listener below raises its alpha.
        findViewById<RelativeLayout>(R.id.ll_top).setAlpha(0f)
        // Alpha follows the vertical offset: scrolly 40 gives 0, 100 gives 100/200 = 0.5, 150
        // gives 0.75, and 250 gives 1.
        findViewById<NestedScrollView>(R.id.scrollview).setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { p0, scrollx, scrolly, oldx, oldy ->
            overallXScroll = scrolly
            // Up to 60 px the bar stays invisible, so it does not cover the header's own title and
            // back button near the top.
            if (scrolly<=60){
                findViewById<RelativeLayout>(R.id.ll_top).setAlpha(0f)
            }
            else if (overallXScroll > 0&&overallXScroll<=200) {
                findViewById<RelativeLayout>(R.id.ll_top).visibility=View.VISIBLE
                findViewById<RelativeLayout>(R.id.ll_top).setAlpha(overallXScroll/ 200f);
            }
            else {
                findViewById<RelativeLayout>(R.id.ll_top).setAlpha(1f)
            }
        })
    }
    /**
     * Updated on every scroll event and read only inside that listener, so it always holds the
     * latest vertical offset.
     */
    private var overallXScroll = 0 // 记录scrollview的纵向滚动距离

    /**
     * The presenter must be bound to this view before loadData runs, or the request is skipped by
     * the safe call.
     */
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    /**
     * Each call asks for one page of 10 stocks for the plate id; page comes from the base class,
     * so the caller sets it before this runs.
     */
    override fun loadData(loadType: Int) {
        showLoading()
        val mHashMap = HashMap<String, String>()
        mHashMap["id"] = infoid
        mHashMap["pageIndex"] = page.toString()
        mHashMap["pageSize"] = "10"
        mPresenter?.homeHeadlineShares(mHashMap)
    }

    /**
     * Page 0 replaces the whole list. A later page adds its rows, but a null or empty later page,
     * e.g. page 3 returning [], leaves the list as it is and marks load-more finished, so no more
     * pages are asked for.
     */
    override fun homeHeadlineSharesSuccess(bean: List<StockBean>?) {
        if (page==0){
            mAdapter.setList(bean)
        }
        else{
            if (bean==null||bean.isEmpty()){
                findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).finishLoadMoreWithNoMoreData()
            }
            else{
                mAdapter.addData(bean)
            }
        }
    }

    /**
     * The contract's loading hook goes to the base page loader; loadData calls it before every
     * request.
     */
    override fun showLoading() {
        showPageLoading()
    }

    override fun seeMoreShareTenHolderSuccess(mlist: List<TenShareHolderListBean>, types: Int) {
        TODO("Not yet implemented")
    }

    override fun HomeSentenceListSuccess(bean: List<CompanyDetailSentenceBean>?) {
    }

    override fun dailyFreshNunSuccess(detail: DailyNumBean?) {
    }

    override fun friendsCircleListSuccess(detail: List<FriendsCircleBean>?) {
    }

    override fun getHomeAdSuccess(detail: AdHomeBean?) {
    }

    override fun historySentenceListSuccess(bean: List<HomeSentenceBean>?) {
    }

    override fun homeAnnouncementNewSuccess(bean: MainSentenceBean) {
        TODO("Not yet implemented")
    }

    override fun homeDailyRecommendSuccess(bean: List<HomeTrackerBean>?) {
        TODO("Not yet implemented")
    }

    override fun homeHeadlineListSuccess(bean: List<HomeHeadLineBean>?) {
    }

    override fun homeJiujingListSuccess(detail: List<MainJiujingBean>?) {
        TODO("Not yet implemented")
    }

    override fun homeManyGroupRecommendSuccess(bean: HomeManyRecommendBean?) {
        TODO("Not yet implemented")
    }

    override fun homePersonRankSuccess(bean: List<CompanyDetailSentenceBean>?, types: Int?) {
        TODO("Not yet implemented")
    }

    override fun homeShopingRightsSuccess(bean: HomeShoppingRighsBean?) {
        TODO("Not yet implemented")
    }

    override fun homeTopTodayChangeSuccess(detail: MainSentenceBean?) {
        TODO("Not yet implemented")
    }

    override fun hideLoading() {
    }

    override fun monitorOptionStatisticsSuccess(dataObj: Map<String, String>?) {
        TODO("Not yet implemented")
    }

    override fun myIssueListSuccess(mlist: MineIssueAllBean) {
        TODO("Not yet implemented")
    }

    override fun netWorkFinish() {
    }

    override fun newsLetterListSuccess(detail: List<NewsletterAndNewsBean>?) {
        TODO("Not yet implemented")
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun reportTodayHotSuccess(detail: List<MainHotCompanyBean>?) {
    }

    override fun searchHomeCompanyHotSuccess(mlist: List<SearchHomeCompanyhotBean>?) {
    }

    override fun searchHomeFundHot(mlist: List<ProductInfo>?) {
    }

    override fun searchHomePersionStar(mlist: List<SearchHomePersionStarBean>?) {
        TODO("Not yet implemented")
    }

    override fun searchHomeZibenHot(mlist: List<HomeHotZibenBean>?) {
        TODO("Not yet implemented")
    }

    override fun searchSentenceHotSuccess(mlist: List<CompanyDetailSentenceBean>?) {
        TODO("Not yet implemented")
    }

    override fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean?) {
        TODO("Not yet implemented")
    }

    override fun sentenceShareSuccess(detail: SentenceShareBean?) {
    }

    override fun shoppingmallBannerSuccess(dataObj: Map<String, String>?) {
        TODO("Not yet implemented")
    }

    override fun showError(msg: String?) {
    }

    override fun successMainAd(bean: AdBeanner?) {
        TODO("Not yet implemented")
    }

    override fun superZibenSentenceListSuccess(bean: List<CompanyDetailSentenceBean>?) {
    }

    override fun supercompanySentenceListSuccess(bean: List<CompanyDetailSentenceBean>?) {
    }

    override fun tenHolderShareHedgeListSuccess(mlist: List<TenShareHolderListBean>?, types: Int?) {
        TODO("Not yet implemented")
    }

    override fun agencyResearchShareListSuccess(mlist: List<AgentResearchShareBean>?, types: Int?) {
        TODO("Not yet implemented")
    }
}
