/*
 * Shows a paged list of company sentences in a pull-to-refresh RecyclerView, backed by a
 * HomeUserPresenter that calls back through HomeUserContract.View. Becoming visible or receiving
 * the LOGINREFRESH event calls loadData, and loadData(type) asks the presenter for one page. The
 * reply in supercompanySentenceListSuccess either replaces or extends the adapter's list,
 * depending on the page counter it shares with the base class. It then switches the status view
 * between content and empty. Of all the contract callbacks, this is the only one that changes the
 * screen.
 */
package com.prinevio.kjj.ui.home.fragment

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.AppTimeUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmentToSignNew
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.bean.AdBeanner
import com.prinevio.kjj.bean.AdHomeBean
import com.prinevio.kjj.ui.fundpk.bean.HomeManyRecommendBean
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
import com.prinevio.kjj.ui.main.adapter.HomeCompanyAdapter
import com.prinevio.kjj.ui.main.bean.HomeHotZibenBean
import com.prinevio.kjj.ui.main.bean.HomeShoppingRighsBean
import com.prinevio.kjj.ui.main.contract.HomeUserContract
import com.prinevio.kjj.ui.main.presenter.HomeUserPresenter
import com.prinevio.kjj.ui.persondaily.bean.DailyNumBean
import com.prinevio.kjj.ui.search.bean.ProductInfo
import com.prinevio.kjj.ui.search.bean.SearchHomeCompanyhotBean
import com.prinevio.kjj.ui.search.bean.SearchHomePersionStarBean
import com.prinevio.kjj.ui.usertwopage.bean.MineIssueAllBean
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.views.multipleview.MultipleStatusView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * The suppression covers the activity!! dereference used in place of requireActivity() when the
 * adapter is created.
 */
@SuppressLint("UseRequireInsteadOfGet")
class SuperCompanyFragment : BaseKotlinListFragmentToSignNew<HomeUserPresenter>(), HomeUserContract.View {

    companion object {
        fun newInstance(): SuperCompanyFragment {
            return SuperCompanyFragment()
        }
    }

    private var sharePosition = 0
    private  var isImport: Boolean? = false
    private  var latestSeachContent: String? = ""
    private  var searchContent: String? = ""

    /**
     * Created lazily on first access, normally from initView, and the one instance then lives for
     * the fragment's lifetime, so pages accumulate in it. Touching it while the fragment has no
     * activity throws a NullPointerException from activity!!.
     */
    private val mAdapter: HomeCompanyAdapter by lazy {
        HomeCompanyAdapter(activity!!)
    }


    /**
     * Binds this fragment as the presenter's view; if mPresenter is null the call is skipped and
     * no callbacks will arrive.
     */
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_common_list
    }


    /**
     * The base setup runs first, so the view and the SmartRefreshLayout exist before refresh and
     * load-more are enabled. Both gestures stay on for the fragment's lifetime.
     */
    override fun initView(mView: View) {
        super.initView(mView)
        showTime = ""
        requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setEnableRefresh(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setEnableLoadMore(true)
        requireView().findViewById<RecyclerView>(R.id.recyclerView_list)?.apply {
            adapter = mAdapter
        }
    }


    //是否有数据
    fun IsHasList(isHas: Boolean) {

        // Both branches call requireView(), so this must only run while the fragment's view
        // exists; otherwise it throws IllegalStateException. The empty branch also hides the
        // RecyclerView and sets the no-attention image on the empty view.
        if (isHas) {
            requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView).showContent()
            requireView().findViewById<RecyclerView>(R.id.recyclerView_list).visibility = View.VISIBLE
        } else {
            requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView).showEmpty()
            requireView().findViewById<RecyclerView>(R.id.recyclerView_list).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.image_empty_view).setImageResource(R.mipmap.ic_no_attention)
        }

    }

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    private var timeUtils: AppTimeUtils? = AppTimeUtils
    private var showTime = ""
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        when (event.eventCode) {
            // JUMP_HOME_SEARCH_SUBJECT_REFRESH is matched on purpose and does nothing; only LOGINREFRESH triggers a reload.
            EventConstants.JUMP_HOME_SEARCH_SUBJECT_REFRESH -> {
            }

            // A login change reloads through loadData(), the same entry point used when the
            // fragment becomes visible.
            EventConstants.LOGINREFRESH -> {
                loadData()
            }

        }
    }

    //懒加载实现的方法
    override fun onSupportVisible() {
        super.onSupportVisible()
        // The list is requested again each time the fragment becomes visible, not only the first
        // time.
        loadData()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()

    }

    /**
     * The type argument is ignored; the request carries only the base class's page counter and a
     * fixed size of 20. For example, page 2 sends pageIndex "2" and pageSize "20", and the result
     * comes back in supercompanySentenceListSuccess.
     */
    override fun loadData(type: Int) {
        val map = HashMap<String, String>()
        map.put("pageIndex", page.toString())
        map.put("pageSize", "20")
        mPresenter?.supercompanySentenceList(map)
    }


    /**
     * The network-finish, loading and error callbacks have empty bodies, so no indicator or
     * message is shown from this fragment when a request starts or fails.
     */
    override fun netWorkFinish() {

    }

    override fun showLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun hideLoading() {
    }

    //超级人脉最新语录
    override fun supercompanySentenceListSuccess(bean: List<CompanyDetailSentenceBean>?) {

        // Page 0 is a fresh load, so setList replaces whatever the adapter held before. Any other
        // page is appended.
        if (page == 0) {
            mAdapter.setList(bean)
            // A null or empty first page falls through to the empty state. For example, a reply of
            // 0 items on page 0 clears the adapter and shows the no-attention image.
            if (bean != null && bean.size > 0) {
                IsHasList(true)
            } else {
                IsHasList(false)

            }
        } else {
            // On later pages a null or empty reply is taken as the end of the data.
            // finishLoadMoreWithNoMoreData marks the layout as having no more data to load, and
            // the adapter keeps what it already shows.
            if (bean != null && bean.isNotEmpty()) {
                mAdapter.addData(bean)
            } else {
                requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).finishLoadMoreWithNoMoreData()
            }
        }
    }

    /**
     * Replies to the other HomeUserContract requests are accepted and ignored by the empty bodies
     * below; none of them touches mAdapter or the status view.
     */
    override fun HomeSentenceListSuccess(bean: List<CompanyDetailSentenceBean>?) {
    }

    override fun historySentenceListSuccess(bean: List<HomeSentenceBean>?) {

    }

    override fun homeManyGroupRecommendSuccess(bean: HomeManyRecommendBean?) {
        TODO("Not yet implemented")
    }

    override fun homeShopingRightsSuccess(bean: HomeShoppingRighsBean?) {
        TODO("Not yet implemented")
    }

    override fun homePersonRankSuccess(bean: List<CompanyDetailSentenceBean>?, types: Int?) {
        TODO("Not yet implemented")
    }

    override fun superZibenSentenceListSuccess(bean: List<CompanyDetailSentenceBean>?) {

    }

    override fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean?) {
        TODO("Not yet implemented")
    }

    override fun monitorOptionStatisticsSuccess(dataObj: Map<String, String>?) {
        TODO("Not yet implemented")
    }

    override fun tenHolderShareHedgeListSuccess(mlist: List<TenShareHolderListBean>?, types: Int?) {
        TODO("Not yet implemented")
    }

    override fun friendsCircleListSuccess(detail: List<FriendsCircleBean>?) {

    }

    override fun homeJiujingListSuccess(detail: List<MainJiujingBean>?) {
        TODO("Not yet implemented")
    }

    override fun reportTodayHotSuccess(detail: List<MainHotCompanyBean>?) {

    }

    override fun newsLetterListSuccess(detail: List<NewsletterAndNewsBean>?) {
        TODO("Not yet implemented")
    }

    override fun agencyResearchShareListSuccess(mlist: List<AgentResearchShareBean>?, types: Int?) {
        TODO("Not yet implemented")
    }

    /**
     * Unlike most callbacks here, this one takes a non-null MineIssueAllBean, and it discards it.
     */
    override fun myIssueListSuccess(mlist: MineIssueAllBean) {

    }

    override fun homeDailyRecommendSuccess(bean: List<HomeTrackerBean>?) {
        TODO("Not yet implemented")
    }

    override fun homeHeadlineListSuccess(bean: List<HomeHeadLineBean>?) {
    }

    override fun homeHeadlineSharesSuccess(bean: List<StockBean>?) {
    }

    override fun homeTopTodayChangeSuccess(detail: MainSentenceBean) {
        TODO("Not yet implemented")
    }

    override fun homeAnnouncementNewSuccess(bean: MainSentenceBean) {
        TODO("Not yet implemented")
    }

    override fun sentenceShareSuccess(detail: SentenceShareBean?) {
    }

    override fun dailyFreshNunSuccess(detail: DailyNumBean?) {
    }

    /**
     * Ad data delivered to this view is dropped, so no banner appears in this list.
     */
    override fun getHomeAdSuccess(detail: AdHomeBean?) {
    }

    override fun successMainAd(bean: AdBeanner?) {
        TODO("Not yet implemented")
    }

    //首页分析师精选
    override fun searchHomePersionStar(mlist: List<SearchHomePersionStarBean>?) {
        TODO("Not yet implemented")
    }

    //热点表现的企业
    override fun searchHomeCompanyHotSuccess(mlist: List<SearchHomeCompanyhotBean>?) {

    }

    override fun searchSentenceHotSuccess(mlist: List<CompanyDetailSentenceBean>?) {
        TODO("Not yet implemented")
    }

    //首页资本增持
    override fun searchHomeZibenHot(mlist: List<HomeHotZibenBean>?) {
        TODO("Not yet implemented")
    }

    //首页基金
    override fun searchHomeFundHot(mlist: List<ProductInfo>?) {
    }

    override fun shoppingmallBannerSuccess(dataObj: Map<String, String>?) {
        TODO("Not yet implemented")
    }

    //前10持股
    override fun seeMoreShareTenHolderSuccess(mlist: List<TenShareHolderListBean>?, types: Int) {
        TODO("Not yet implemented")
    }
}
