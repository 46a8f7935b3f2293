/*
 * Shows a paged list of CompanyDetailSentenceBean items fetched through HomeUserPresenter.
 * initView starts in the empty state, attaches the adapter and enables pull-to-refresh and
 * load-more. loadData asks the presenter for the page held in the inherited page counter, 20 items
 * at a time, and the presenter answers through superZibenSentenceListSuccess. That callback either
 * replaces the list and picks content or empty state (page 0), or appends items and closes
 * load-more when nothing comes back. The fragment reloads whenever it becomes visible and on a
 * LOGINREFRESH event.
 */
package com.prinevio.kjj.ui.home.fragment

import android.annotation.SuppressLint
import android.view.View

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

import java.util.HashMap

/**
 * The lint check is silenced because the code uses activity!! and similar non-null assertions
 * instead of the require variants.
 */
@SuppressLint("UseRequireInsteadOfGet")
class SuperCapitalFragment : BaseKotlinListFragmentToSignNew<HomeUserPresenter>(),
    HomeUserContract.View {

    private var sharePosition: Int = 0
    private var isImport: Boolean? = false
    private var latestSeachContent: String? = ""
    private var searchContent: String? = ""
    companion object {
        /**
         * No arguments bundle is set, so the fragment needs no arguments to build its request.
         */
        fun newInstance(): SuperCapitalFragment {
            return SuperCapitalFragment()
        }
    }

    /**
     * The adapter is created on first use, in initView at the latest, and activity!! throws if the
     * fragment is not attached at that moment.
     */
    private val mAdapter by lazy { HomeCompanyAdapter(activity!!) }
    private var timeUtils: AppTimeUtils? = AppTimeUtils


    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    /**
     * This layout must contain multipleStatusView, recyclerView_list and smartrefreshlayout,
     * because the lookups below assert them non-null.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_common_list
    }

    /**
     * Registration is what lets onMessageEvent receive LOGINREFRESH and reload the list.
     */
    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

     /**
      * Switches between the content view and the empty view, and hides the RecyclerView in the
      * empty case. The view must exist when this runs: the !! after view?. throws if a callback
      * arrives before the view is created or after it is destroyed.
      */
     fun IsHasList(isHas: Boolean){
        if(isHas){
            view?.findViewById<MultipleStatusView>(R.id.multipleStatusView)!!.showContent()
            view?.findViewById<RecyclerView>(R.id.recyclerView_list)!!.visibility=View.VISIBLE
        }else{
            view?.findViewById<MultipleStatusView>(R.id.multipleStatusView)!!.showEmpty()
            view?.findViewById<RecyclerView>(R.id.recyclerView_list)!!.visibility=View.GONE
        }
    }

    /**
     * Binds this fragment as the presenter's view, so results come back through the
     * HomeUserContract.View methods below.
     */
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView(mView: View) {
        super.initView(mView)
        // The empty state stays until a first page with at least one item arrives.
        IsHasList(false)
        showTime = ""//日期
        view?.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)!!.setEnableRefresh(true)
        view?.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)!!.setEnableLoadMore(true)
        // This lookup uses a safe call, unlike the asserted lookups above, so a missing
        // RecyclerView simply leaves no adapter attached.
        view?.findViewById<RecyclerView>(R.id.recyclerView_list)?.adapter = mAdapter
    }

    /**
     * The type argument is ignored, so every call makes the same request. For page = 0 the map is
     * pageIndex="0" and pageSize="20"; the result lands in superZibenSentenceListSuccess.
     */
    override fun loadData(type: Int) {
        val map = HashMap<String, String>()
        map["pageIndex"] = page.toString()
        map["pageSize"] = "20"
        mPresenter?.superZibenSentenceList(map)
    }

    override fun seeMoreShareTenHolderSuccess(mlist: MutableList<TenShareHolderListBean>?, types: Int) {
        TODO("Not yet implemented")
    }

    override fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean?) {
        TODO("Not yet implemented")
    }

    override fun tenHolderShareHedgeListSuccess(mlist: MutableList<TenShareHolderListBean>?, types: Int?) {
        TODO("Not yet implemented")
    }

    /**
     * Errors from the presenter change nothing on screen, and the list keeps whatever it last
     * showed.
     */
    override fun onErrorCode(model: BaseModel<*>?) {

    }

    override fun showError(msg: String?) {

    }

    override fun monitorOptionStatisticsSuccess(dataObj: Map<String, String>?) {
        TODO("Not yet implemented")
    }

    override fun netWorkFinish() {

    }
    override fun homeHeadlineListSuccess(bean: MutableList<HomeHeadLineBean>?) {

    }
    override fun homeHeadlineSharesSuccess(bean: MutableList<StockBean>?){
    }
    override fun myIssueListSuccess(mlist: MineIssueAllBean) {
        TODO("Not yet implemented")
    }

    override fun agencyResearchShareListSuccess(
        mlist: MutableList<AgentResearchShareBean>?,
        types: Int?
    ) {

    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // LOGINREFRESH reloads the current page. JUMP_HOME_SEARCH_SUBJECT_REFRESH is accepted but does nothing here.
        when (event.eventCode) {
            EventConstants.JUMP_HOME_SEARCH_SUBJECT_REFRESH -> {

            }
            EventConstants.LOGINREFRESH -> {
                loadData()
            }
        }
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    /**
     * Each return to visibility requests the page that page currently holds, not necessarily the
     * first.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        loadData()
    }

    override fun searchHomeCompanyHotSuccess(mlist: MutableList<SearchHomeCompanyhotBean>?) {

    }

    override fun searchHomeFundHot(mlist: MutableList<ProductInfo>?) {

    }

    override fun searchSentenceHotSuccess(mlist: MutableList<CompanyDetailSentenceBean>?) {
        TODO("Not yet implemented")
    }

    override fun homeTopTodayChangeSuccess(detail: MainSentenceBean) {
        TODO("Not yet implemented")
    }

    override fun homeAnnouncementNewSuccess(bean: MainSentenceBean) {
        TODO("Not yet implemented")
    }

    override fun homeManyGroupRecommendSuccess(bean: HomeManyRecommendBean?) {
        TODO("Not yet implemented")
    }

    override fun homeShopingRightsSuccess(bean: HomeShoppingRighsBean?) {
        TODO("Not yet implemented")
    }

    override fun historySentenceListSuccess(bean: MutableList<HomeSentenceBean>?) {

    }

    override fun dailyFreshNunSuccess(detail: DailyNumBean?) {
    }
    override fun homeDailyRecommendSuccess(bean: MutableList<HomeTrackerBean>?) {
        TODO("Not yet implemented")
    }

    override fun homePersonRankSuccess(bean: MutableList<CompanyDetailSentenceBean>?, types: Int?) {
        TODO("Not yet implemented")
    }

    override fun homeJiujingListSuccess(detail: MutableList<MainJiujingBean>?) {
        TODO("Not yet implemented")
    }

    override fun newsLetterListSuccess(detail: MutableList<NewsletterAndNewsBean>?) {
        TODO("Not yet implemented")
    }

    override fun HomeSentenceListSuccess(bean: MutableList<CompanyDetailSentenceBean>?) {

    }

    override fun shoppingmallBannerSuccess(dataObj: Map<String, String>?) {
        TODO("Not yet implemented")
    }

    override fun sentenceShareSuccess(detail: SentenceShareBean?) {

    }

    override fun searchHomeZibenHot(mlist: MutableList<HomeHotZibenBean>?) {
        TODO("Not yet implemented")
    }

    override fun friendsCircleListSuccess(detail: MutableList<FriendsCircleBean>?) {

    }



    override fun searchHomePersionStar(mlist: MutableList<SearchHomePersionStarBean>?) {
        TODO("Not yet implemented")
    }

    override fun reportTodayHotSuccess(detail: MutableList<MainHotCompanyBean>?) {

    }

    override fun getHomeAdSuccess(detail: AdHomeBean?) {

    }

    override fun successMainAd(bean: AdBeanner?) {
        TODO("Not yet implemented")
    }

    private var showTime = ""//日期
    /**
     * Page 0 always replaces the adapter's data, so a refresh drops older items. For example, 20
     * items show the content view, while null or an empty list leaves the adapter empty and shows
     * the empty view. On any later page, items are appended to the existing list.
     */
    override fun superZibenSentenceListSuccess(bean: MutableList<CompanyDetailSentenceBean>?) {

        if (page == 0) {
            mAdapter.setList(bean)
            if (bean?.isNotEmpty() == true){
                IsHasList(true)

            }else{
                IsHasList(false)
            }
        } else {
            // An empty or null later page stops load-more through SmartRefreshLayout's
            // no-more-data state and keeps the items already shown; for example, page 3 returning
            // nothing leaves pages 0 to 2 on screen.
            if (bean.isNullOrEmpty()) {//加载更多
                view?.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)!!.finishLoadMoreWithNoMoreData()
            } else {
                mAdapter.addData(bean)
            }
        }

    }

    /**
     * Results of this other sentence list are not shown; only superZibenSentenceList fills this
     * fragment's list.
     */
    override fun supercompanySentenceListSuccess(bean: MutableList<CompanyDetailSentenceBean>?) {
    }

}
