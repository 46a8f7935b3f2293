/*
 * Shows a paged history list of HomeSentenceBean items under a fixed header view. Pull-to-refresh
 * sets page to 0 and load-more increments it. Both then call loadData, which sends pageIndex and
 * pageSize to the presenter's historySentenceList. The reply arrives in
 * historySentenceListSuccess: it replaces the adapter's list for page 0, appends for later pages,
 * and ends load-more when a later page is empty. The refresh and load-more spinners close on a
 * fixed one-second timer, not when the reply arrives. The other HomeUserContract.View callbacks do
 * not touch this screen's list.
 */
package com.prinevio.kjj.ui.home

import android.os.Handler
import android.view.LayoutInflater
import android.view.View

import com.base.commonlibrary.utils.LogUtil
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListActivityToSign
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.bean.AdBeanner
import com.prinevio.kjj.bean.AdHomeBean
import com.prinevio.kjj.ui.fundpk.bean.HomeManyRecommendBean
import com.prinevio.kjj.ui.home.adapter.HistoryContentAdapter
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
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.bean.HomeHotZibenBean
import com.prinevio.kjj.ui.main.bean.HomeShoppingRighsBean
import com.prinevio.kjj.ui.main.contract.HomeUserContract
import com.prinevio.kjj.ui.main.presenter.HomeUserPresenter
import com.prinevio.kjj.ui.persondaily.bean.DailyNumBean
import com.prinevio.kjj.ui.search.bean.ProductInfo
import com.prinevio.kjj.ui.search.bean.SearchHomeCompanyhotBean
import com.prinevio.kjj.ui.search.bean.SearchHomePersionStarBean
import com.prinevio.kjj.ui.usertwopage.bean.MineIssueAllBean
import com.prinevio.kjj.utils.eventbus.MessageEvent
import kotlinx.android.synthetic.main.activity_common_list.*

//往期日报列表界面
class HistoryContentActivity() : BaseKotlinListActivityToSign<HomeUserPresenter>(), HomeUserContract.View {

    // Inflated with a null parent on first access, which happens in initView when it is added as
    // the adapter header.
    private val headView: View by lazy {
        LayoutInflater.from(mActivity).inflate(R.layout.head_jiujing_history_top, null)
    }

    // Built on first access, which is the adapter assignment in initView, so the same instance
    // later receives setList and addData.
    private val mAdapter: HistoryContentAdapter by lazy {
        HistoryContentAdapter(activity!!);
    }
    // Holds the dateTime of the last item of the most recent non-empty page appended after page 0;
    // a first-page load does not change it.
    private var showTime = ""

    override fun getLayoutId() = R.layout.activity_common_list

    // The safe call means that with no presenter nothing is wired, and later loadData calls do
    // nothing.
    override fun initPresenter() {
        mPresenter?.init(this)
    }


    override fun initView() {
        tv_title.text = "往期日报"
        smartrefreshlayout.setEnableRefresh(true)
        smartrefreshlayout.setEnableLoadMore(true)
        with(smartrefreshlayout) {
            // Page goes back to 0 before the request so that historySentenceListSuccess takes the
            // replace branch instead of appending.
            setOnRefreshListener { refreshLayout ->
                page = 0
                loadData(0)

                LogUtil.e("e==onRefresh")
                // The spinner closes after 1000 ms whether or not a reply has arrived.
                Handler().postDelayed(Runnable { refreshLayout.finishRefresh() }, 1000)

            }
            // Page is incremented before the request, so from page 0 the first load-more asks for
            // pageIndex "1".
            setOnLoadMoreListener { refreshLayout ->

                page++
                LogUtil.e("e==onloadMore")
                // The type argument is not read by loadData, so 0 here only satisfies the
                // signature.
                loadData(0)
                Handler().postDelayed(Runnable { refreshLayout.finishLoadMore() }, 1000)
            }
        }

        iv_back.setOnClickListener { finish() }
        iv_jiujin.setOnClickListener {
            startActivity(MainActivity::class.java)
            finish()
        }
        iv_jiujin.visibility = View.GONE
        iv_share.visibility = View.GONE
        // The adapter is attached before the header is added below, and both use the same lazily
        // built mAdapter.
        recyclerView_list?.apply {
            adapter = mAdapter
        }
        mAdapter.addHeaderView(headView);
    }

    // Builds a fresh map on each call from the current page, with a fixed page size of 15; for
    // example, page 2 sends pageIndex "2" and pageSize "15".
    override fun loadData(type: Int) {
        val params: HashMap<String, String> = HashMap<String, String>()
        params.put("pageIndex", page.toString())
        params.put("pageSize", "15")
        mPresenter?.historySentenceList(params)
    }

    override fun successMainAd(bean: AdBeanner?) {
        TODO("Not yet implemented")
    }

    override fun superZibenSentenceListSuccess(bean: MutableList<CompanyDetailSentenceBean>?) {
    }

    override fun dailyFreshNunSuccess(detail: DailyNumBean?) {
    }

    override fun homeManyGroupRecommendSuccess(bean: HomeManyRecommendBean?) {
        TODO("Not yet implemented")
    }

    override fun getHomeAdSuccess(detail: AdHomeBean?) {
    }

    // The loading overlay is hidden on every reply, including empty ones.
    override fun historySentenceListSuccess(bean: MutableList<HomeSentenceBean>) {
        ll_loading.visibility=View.GONE
        // An empty first page leaves the previously shown items in place, because setList runs
        // only when the reply has at least one item.
        if (page == 0) {
            if (bean.size > 0) {
                mAdapter.setList(bean)
            }
        } else {
            if (bean.isNotEmpty()) {
                showTime = bean[bean.size - 1].dateTime
                mAdapter.addData(bean)
            } else {
                // An empty later page marks the list as having no more data, so further load-more
                // pulls stop until a refresh.
                smartrefreshlayout.finishLoadMoreWithNoMoreData();
            }
        }

    }

    override fun supercompanySentenceListSuccess(bean: MutableList<CompanyDetailSentenceBean>?) {

    }

    override fun homeHeadlineListSuccess(bean: MutableList<HomeHeadLineBean>?) {
    }

    override fun HomeSentenceListSuccess(bean: MutableList<CompanyDetailSentenceBean>?) {
    }

    override fun newsLetterListSuccess(detail: MutableList<NewsletterAndNewsBean>?) {
        TODO("Not yet implemented")
    }

    override fun friendsCircleListSuccess(detail: MutableList<FriendsCircleBean>?) {
    }

    override fun reportTodayHotSuccess(detail: MutableList<MainHotCompanyBean>?) {
    }

    override fun sentenceShareSuccess(detail: SentenceShareBean?) {
    }

    override fun agencyResearchShareListSuccess(mlist: MutableList<AgentResearchShareBean>?, types: Int?) {
    }

    override fun homeHeadlineSharesSuccess(bean: MutableList<StockBean>?) {
    }

    override fun homeAnnouncementNewSuccess(bean: MainSentenceBean) {
        TODO("Not yet implemented")
    }

    override fun homeTopTodayChangeSuccess(detail: MainSentenceBean) {
        TODO("Not yet implemented")
    }

    override fun monitorOptionStatisticsSuccess(dataObj: MutableMap<String, String>?) {
        TODO("Not yet implemented")
    }

    override fun homeJiujingListSuccess(detail: MutableList<MainJiujingBean>?) {
        TODO("Not yet implemented")
    }

    override fun shoppingmallBannerSuccess(dataObj: MutableMap<String, String>?) {
        TODO("Not yet implemented")
    }

    override fun homeDailyRecommendSuccess(bean: MutableList<HomeTrackerBean>?) {
        TODO("Not yet implemented")
    }

    override fun seeMoreShareTenHolderSuccess(mlist: MutableList<TenShareHolderListBean>?, types: Int) {
        TODO("Not yet implemented")
    }

    override fun homePersonRankSuccess(bean: MutableList<CompanyDetailSentenceBean>?, types: Int?) {
        TODO("Not yet implemented")
    }

    override fun homeShopingRightsSuccess(bean: HomeShoppingRighsBean?) {
        TODO("Not yet implemented")
    }

    override fun myIssueListSuccess(mlist: MineIssueAllBean) {
        TODO("Not yet implemented")
    }

    override fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean?) {
        TODO("Not yet implemented")
    }

    override fun tenHolderShareHedgeListSuccess(mlist: MutableList<TenShareHolderListBean>?, types: Int?) {
        TODO("Not yet implemented")
    }

    override fun searchHomeCompanyHotSuccess(mlist: MutableList<SearchHomeCompanyhotBean>?) {
    }

    override fun searchHomeFundHot(mlist: MutableList<ProductInfo>?) {
    }

    override fun searchSentenceHotSuccess(mlist: MutableList<CompanyDetailSentenceBean>?) {
        TODO("Not yet implemented")
    }

    override fun searchHomeZibenHot(mlist: MutableList<HomeHotZibenBean>?) {
        TODO("Not yet implemented")
    }

    override fun searchHomePersionStar(mlist: MutableList<SearchHomePersionStarBean>?) {
        TODO("Not yet implemented")
    }
    // Shows the list when isHas is true and removes it from layout otherwise.
    fun IsHasList(isHas: Boolean) {
        if (isHas) {
            recyclerView_list.visibility = View.VISIBLE
        } else {
            recyclerView_list.visibility = View.GONE
        }
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    // The base handler runs first; the when block has no branches, so no event code gets extra
    // handling here.
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        when (event.eventCode) {
        }
    }

    override fun showError(msg: String?) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun netWorkFinish() {
    }

    /**
     * 是否需要注册EventBus
     */
    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }
}
