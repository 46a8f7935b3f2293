package com.prinevio.kjj.ui.home.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.base.commonlibrary.utils.DeviceUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmentToSignNew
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
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import kotlinx.android.synthetic.main.fragment_common_list.*
import kotlinx.android.synthetic.main.head_headline_top_item.view.*

@SuppressLint("UseRequireInsteadOfGet")
class TodayHeadlineFragment : BaseKotlinListFragmentToSignNew<HomeUserPresenter>(), HomeUserContract.View {
    private var showTime: String = ""
    // Inflated with no parent on first access, which is in initView, where it becomes the adapter
    // header; its tv_content then shows the title.
    private val headView: View by lazy { LayoutInflater.from(mActivity).inflate(R.layout.head_headline_top_item, null) }
    // Reads the "type" key written by newInstance; arguments!! throws if the fragment was built
    // without arguments, so create it through newInstance.
    private val infoid by lazy { arguments!!.getString("type") }
    private val title by lazy { arguments!!.getString("title") }
    // activity!! throws if this is first touched while detached; initView is the first place that
    // touches it, while attached.
    private val mAdapter: HeadlineDetailStockAdapter by lazy { HeadlineDetailStockAdapter(activity!!) }

    // Sends the headline code and the inherited page counter as strings with a fixed page size, so
    // page 2 goes out as pageIndex "2", pageSize "15". infoid!! throws if no "type" argument was
    // given. If mPresenter is null, the safe call quietly sends nothing.
    private fun requestData() {
        var map = HashMap<String, String>()
        map["code"] = infoid!!
        map["pageIndex"] = page.toString()
        map["pageSize"] = "15"

        mPresenter?.homeHeadlineShares(map)
    }
    companion object {
        /**
         * Packs both strings into the arguments under "type" and "title", the keys the lazy
         * properties read back later.
         */
        fun newInstance(infoid: String, title: String): TodayHeadlineFragment {
            val bundle = Bundle()
            bundle.putString("type", infoid)
            bundle.putString("title", title)
            val fragment = TodayHeadlineFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    // super runs first so the base class still handles every event before this fragment's own
    // cases.
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // LOGINREFRESH reloads the list. JUMP_HOME_SEARCH_SUBJECT_REFRESH is received but does nothing here.
        when (event.eventCode) {
            EventConstants.JUMP_HOME_SEARCH_SUBJECT_REFRESH -> {
            }
            EventConstants.LOGINREFRESH -> loadData()
        }
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
    }

    override fun reportTodayHotSuccess(detail: MutableList<MainHotCompanyBean>?) {
    }

    override fun dailyFreshNunSuccess(detail: DailyNumBean?) {
    }

    override fun homeJiujingListSuccess(detail: MutableList<MainJiujingBean>?) {

    }

    override fun homeTopTodayChangeSuccess(detail: MainSentenceBean) {
        TODO("Not yet implemented")
    }

    override fun agencyResearchShareListSuccess(mlist: MutableList<AgentResearchShareBean>?, types: Int?) {
    }

    override fun homePersonRankSuccess(bean: MutableList<CompanyDetailSentenceBean>?, types: Int?) {
        TODO("Not yet implemented")
    }

    override fun HomeSentenceListSuccess(bean: MutableList<CompanyDetailSentenceBean>?) {
    }

    override fun homeHeadlineListSuccess(bean: MutableList<HomeHeadLineBean>?) {
    }

    override fun historySentenceListSuccess(bean: MutableList<HomeSentenceBean>?) {
    }

    // On page 0, a non-empty result replaces the list and shows content, while null or empty shows
    // the empty state. On later pages, a non-empty result is appended, while null or empty tells
    // the refresh layout that no more data exists. For example, an empty list on page 3 ends
    // load-more instead of clearing rows.
    override fun homeHeadlineSharesSuccess(bean: MutableList<StockBean>?) {
        if (page == 0) {
            if (!bean.isNullOrEmpty()) {
                multipleStatusView.showContent()
                // The !! cannot fail here, because mAdapter is a non-null lazy value.
                mAdapter!!.setList(bean)
            } else {
                multipleStatusView.showEmpty()
            }

        } else {
            if (bean != null && bean.size > 0) {
                mAdapter?.addData(bean)
            } else {
                smartrefreshlayout.finishLoadMoreWithNoMoreData()
            }
        }

    }

    override fun shoppingmallBannerSuccess(dataObj: MutableMap<String, String>?) {
        TODO("Not yet implemented")
    }

    override fun successMainAd(bean: AdBeanner?) {
        TODO("Not yet implemented")
    }

    override fun searchHomePersionStar(mlist: MutableList<SearchHomePersionStarBean>?) {
        TODO("Not yet implemented")
    }

    override fun tenHolderShareHedgeListSuccess(mlist: MutableList<TenShareHolderListBean>?, types: Int?) {
        TODO("Not yet implemented")
    }

    override fun homeManyGroupRecommendSuccess(bean: HomeManyRecommendBean?) {
        TODO("Not yet implemented")
    }

    override fun getHomeAdSuccess(detail: AdHomeBean?) {
    }

    override fun monitorOptionStatisticsSuccess(dataObj: MutableMap<String, String>?) {
        TODO("Not yet implemented")
    }

    override fun sentenceShareSuccess(detail: SentenceShareBean?) {
    }

    override fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean?) {
        TODO("Not yet implemented")
    }

    override fun supercompanySentenceListSuccess(bean: MutableList<CompanyDetailSentenceBean>?) {
    }

    override fun seeMoreShareTenHolderSuccess(mlist: MutableList<TenShareHolderListBean>?, types: Int) {
        TODO("Not yet implemented")
    }

    override fun friendsCircleListSuccess(detail: MutableList<FriendsCircleBean>?) {
    }

    override fun newsLetterListSuccess(detail: MutableList<NewsletterAndNewsBean>?) {
        TODO("Not yet implemented")
    }

    override fun superZibenSentenceListSuccess(bean: MutableList<CompanyDetailSentenceBean>?) {
    }

    override fun searchSentenceHotSuccess(mlist: MutableList<CompanyDetailSentenceBean>?) {
        TODO("Not yet implemented")
    }

    override fun searchHomeCompanyHotSuccess(mlist: MutableList<SearchHomeCompanyhotBean>?) {
    }

    override fun searchHomeZibenHot(mlist: MutableList<HomeHotZibenBean>?) {
        TODO("Not yet implemented")
    }

    override fun searchHomeFundHot(mlist: MutableList<ProductInfo>?) {
    }

    override fun homeAnnouncementNewSuccess(bean: MainSentenceBean) {
        TODO("Not yet implemented")
    }

    override fun homeDailyRecommendSuccess(bean: MutableList<HomeTrackerBean>?) {
        TODO("Not yet implemented")
    }

    override fun myIssueListSuccess(mlist: MineIssueAllBean) {
    }

    override fun homeShopingRightsSuccess(bean: HomeShoppingRighsBean?) {
        TODO("Not yet implemented")
    }

    override fun netWorkFinish() {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    // The type argument is ignored, so every load path, including the login refresh, sends the
    // same request for the current page.
    override fun loadData(type: Int) {
        requestData()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_common_list
    }

    // Returning true is what lets onMessageEvent receive LOGINREFRESH at all.
    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }



    // Binds this fragment as the presenter's view so its results come back through the callbacks
    // above; it does nothing if mPresenter is null.
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView(mView: View) {
        super.initView(mView)

        // Clears showTime each time the view is built.
        showTime = ""
        // Attaching the adapter here creates it through the lazy mAdapter while the fragment is
        // attached.
        recyclerView_list?.adapter = mAdapter
        mAdapter?.apply {
            // Adding the header forces headView to inflate, so its text can be set on the next
            // line.
            this.setHeaderView(headView)
            headView.tv_content.text = title

            this.setOnItemClickListener { adapter, view, position ->
                val bean = mAdapter.data[position]
                // Rapid repeated taps are dropped, so one quick double tap opens the detail screen
                // once.
                if (!DeviceUtils.isFastDoubleClick()) {
                    BehaviorRequest.requestCompanyDetail(mContext, "", bean.infoId)
                }
            }
        }
    }
}
