/*
 * Shows a paged, sortable ranking list of CompanyDetailSentenceBean rows that open a company
 * detail page when tapped. initView reads the sort direction (typeZ) and plate type (plateType)
 * from the fragment arguments, sets the matching arrow on the title, and starts in the empty
 * state. loadData(type) builds each request from the base class's page counter plus those two
 * fields and passes it to HomeUserPresenter.homePersonRank. homePersonRankSuccess then replaces
 * the rows on page 0 or appends them on later pages. Tapping the title flips typeZ and asks for
 * the list again, and a LOGINREFRESH event reloads it with the current settings.
 */
package com.prinevio.kjj.ui.home.fragment

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.dp2px
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmentToSignNew
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.bean.AdBeanner
import com.prinevio.kjj.bean.AdHomeBean
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.fundpk.bean.HomeManyRecommendBean
import com.prinevio.kjj.ui.home.adapter.HomeRankMoreItemAdapter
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
import com.prinevio.kjj.ui.search.SearchTotalActivity
import com.prinevio.kjj.ui.search.bean.ProductInfo
import com.prinevio.kjj.ui.search.bean.SearchHomeCompanyhotBean
import com.prinevio.kjj.ui.search.bean.SearchHomePersionStarBean
import com.prinevio.kjj.ui.usertwopage.bean.MineIssueAllBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.needLoginJump
import kotlinx.android.synthetic.main.fragment_rank_list.*

class PersonalRankFragment : BaseKotlinListFragmentToSignNew<HomeUserPresenter>(), HomeUserContract.View {

    //判断是导入还是不是，true是导入，false是不是
    private var isImport: Boolean? = false

    //组合名字
    private var searchContent: String? = "";

    private var latestSeachContent: String? = ""

    // Inflated with a null parent, so no layout params from a container are applied to this view.
    private val headView: View by lazy { LayoutInflater.from(mActivity).inflate(R.layout.head_headline_person_sort_top_item, null) }

    //首页推荐适配器
    private val mAdapter: HomeRankMoreItemAdapter by lazy { HomeRankMoreItemAdapter(activity!!) }

    //排序
    var typeZ = "1" //1从大到小  2从小到大
    // Both sort fields are overwritten in initView from the arguments, so these defaults only
    // apply before initView runs.
    var plateType = "1" //1 前值  2涨幅

    private var showTime = "";

    companion object {
        /**
         * The keys "types" and "platType" must match the ones read back in initView. types becomes
         * typeZ ("1" or "2"), and platType becomes plateType.
         */
        fun newInstance(types: String, platType: String): PersonalRankFragment {
            val args = Bundle()
            args.putString("types", types)
            args.putString("platType", platType)
            val fragment = PersonalRankFragment()
            fragment.arguments = args
            return fragment
        }
    }


    override fun initPresenter() {
        // Hands this fragment to the presenter as its view, so result callbacks such as
        // homePersonRankSuccess arrive here.
        mPresenter?.init(this)   //初始化p层
    }

    override fun getLayoutId(): Int =
        R.layout.fragment_rank_list

    override fun initView(mView: View) {
        super.initView(mView)
        // The string template turns a missing argument into the text "null". That value is not
        // "1", so the up arrow is shown and "null" is sent as the request's type.
        typeZ = "${arguments!!.getString("types")}"
        plateType = "${arguments!!.getString("platType")}"
        //初始化空
        IsHasList(false)
        showTime = ""

        //初始化适配器
        recyclerView_list?.adapter = mAdapter
        //列表item点击
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val bean = mAdapter.data[position]
            // Ignores a second tap that comes too quickly, so one click opens only one detail
            // request.
            if (!DeviceUtils.isFastDoubleClick()) {
                // Passes an empty string as the second argument and the tapped row's infoId.
                BehaviorRequest.requestCompanyDetail(mAdapter.mContext, "", bean.infoId);

            }

        }
        //搜索
        txt_just_hint.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                // The search screen is started only from the callBack, which needLoginJump runs
                // once the login condition is met.
                needLoginJump(mActivity, object : NeedLoginListener {
                    override fun callBack() {
                        startActivity(SearchTotalActivity::class.java)
                    }
                })
            }
        }

        // Both drawables are fetched once here and captured by the click listener below, so each
        // toggle reuses the same instances.
        var drawableDown = mActivity.resources.getDrawable(R.mipmap.ic_blue_down)
        var drawableUp = mActivity.resources.getDrawable(R.mipmap.ic_blue_up)
        tv_zhangTitle.setOnClickListener {
            // Any value other than "1" flips to "1". For example, "1" becomes "2" (up arrow) and
            // "2" becomes "1" (down arrow).
            if (typeZ == "1") {
                typeZ = "2"
                tv_zhangTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableUp, null)
            } else {
                typeZ = "1"
                tv_zhangTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableDown, null)
            }
            // Padding is set again after the drawables change, so the arrow keeps a 5dp gap from
            // the text.
            tv_zhangTitle.setCompoundDrawablePadding(mActivity.dp2px(5f))
            // Requests the list again, so the new typeZ reaches the next homePersonRank call.
            loadData()
        }
        // Shows the arrow that matches the starting sort direction taken from the arguments.
        if (typeZ == "1") {
            tv_zhangTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableDown, null)

        } else {
            tv_zhangTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableUp, null)
        }
        tv_zhangTitle.setCompoundDrawablePadding(mActivity.dp2px(5f))

    }


    // The type parameter is not read. For example, with page 0, typeZ "2" and plateType "1", the
    // map is pageIndex "0", pageSize "15", plateType "1", type "2", and it is sent with the types
    // value 1.
    override fun loadData(type: Int) {
        val map = java.util.HashMap<String, String>()
        // page is the base class's counter. Appending "" leaves the string unchanged.
        map["pageIndex"] = page.toString() + ""
        map["pageSize"] = "15"
        map["plateType"] = plateType
        map["type"] = typeZ
        mPresenter?.homePersonRank(map, 1)
    }


    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun netWorkFinish() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun showError(msg: String?) {
    }

    override fun tenHolderShareHedgeListSuccess(mlist: List<TenShareHolderListBean>?, types: Int?) {
        TODO("Not yet implemented")
    }

    override fun reportTodayHotSuccess(detail: List<MainHotCompanyBean>?) {
        TODO("Not yet implemented")
    }

    override fun searchHomePersionStar(mlist: List<SearchHomePersionStarBean>?) {
        TODO("Not yet implemented")
    }

    override fun searchHomeZibenHot(mlist: List<HomeHotZibenBean>?) {
        TODO("Not yet implemented")
    }

    override fun searchHomeFundHot(mlist: List<ProductInfo>?) {
        TODO("Not yet implemented")
    }

    override fun searchHomeCompanyHotSuccess(mlist: List<SearchHomeCompanyhotBean>?) {
        TODO("Not yet implemented")
    }

    // Branches on the page that was requested, not on the types argument.
    override fun homePersonRankSuccess(bean: List<CompanyDetailSentenceBean>?, types: Int?) {
        when(page){
            0->{
                // On the first page, a non-empty result replaces the adapter data. A null or empty
                // result shows the empty state instead.
                if (bean != null && bean.size > 0) {
                    IsHasList(true)
                    mAdapter.setList(bean)
                } else {
                    IsHasList(false)
                }
            }
            else->{
                // Later pages are appended. A page shorter than 15 rows, say 7, is still appended
                // without ending load-more. Only a later null or empty response calls
                // finishLoadMoreWithNoMoreData.
                if (bean!= null && bean.size>0){
                    mAdapter.addData(bean)

                }else{
                    smartrefreshlayout.finishLoadMoreWithNoMoreData()
                }
                }
        }
    }

    override fun myIssueListSuccess(mlist: MineIssueAllBean) {
        TODO("Not yet implemented")
    }

    override fun newsLetterListSuccess(detail: MutableList<NewsletterAndNewsBean>?) {
        TODO("Not yet implemented")
    }

    override fun seeMoreShareTenHolderSuccess(mlist: List<TenShareHolderListBean>?, types: Int?) {
        TODO("Not yet implemented")
    }

    override fun agencyResearchShareListSuccess(mlist: List<AgentResearchShareBean>?, types: Int?) {
        TODO("Not yet implemented")
    }

    override fun dailyFreshNunSuccess(detail: DailyNumBean?) {
        TODO("Not yet implemented")
    }

    override fun getHomeAdSuccess(detail: AdHomeBean?) {
        TODO("Not yet implemented")
    }


    override fun homeTopTodayChangeSuccess(detail: MainSentenceBean) {
        TODO("Not yet implemented")
    }

    override fun homeAnnouncementNewSuccess(bean: MainSentenceBean) {
        TODO("Not yet implemented")
    }

    override fun supercompanySentenceListSuccess(bean: MutableList<CompanyDetailSentenceBean>?) {
        TODO("Not yet implemented")
    }

    override fun superZibenSentenceListSuccess(bean: MutableList<CompanyDetailSentenceBean>?) {
        TODO("Not yet implemented")
    }

    override fun homeJiujingListSuccess(detail: MutableList<MainJiujingBean>?) {
        TODO("Not yet implemented")
    }

    override fun shoppingmallBannerSuccess(dataObj: Map<String, String>?) {
        TODO("Not yet implemented")
    }

    override fun searchSentenceHotSuccess(mlist: MutableList<CompanyDetailSentenceBean>?) {
        TODO("Not yet implemented")
    }

    override fun friendsCircleListSuccess(detail: MutableList<FriendsCircleBean>?) {
    }

    override fun historySentenceListSuccess(bean: MutableList<HomeSentenceBean>?) {
        TODO("Not yet implemented")
    }

    override fun HomeSentenceListSuccess(bean: MutableList<CompanyDetailSentenceBean>?) {
        TODO("Not yet implemented")
    }

    override fun sentenceShareSuccess(detail: SentenceShareBean?) {
        TODO("Not yet implemented")
    }

    override fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean?) {
        TODO("Not yet implemented")
    }

    override fun successMainAd(bean: AdBeanner?) {
        TODO("Not yet implemented")
    }

    override fun homeDailyRecommendSuccess(bean: MutableList<HomeTrackerBean>?) {
        TODO("Not yet implemented")
    }

    override fun homeHeadlineSharesSuccess(bean:List<StockBean>?) {
        TODO("Not yet implemented")
    }

    override fun monitorOptionStatisticsSuccess(dataObj: Map<String, String>?) {
        TODO("Not yet implemented")
    }
    override fun homeHeadlineListSuccess(bean: List<HomeHeadLineBean>?) {
        TODO("Not yet implemented")
    }

    override fun homeManyGroupRecommendSuccess(bean: HomeManyRecommendBean?) {
        TODO("Not yet implemented")
    }

    override fun homeShopingRightsSuccess(bean: HomeShoppingRighsBean?) {
        TODO("Not yet implemented")
    }

    override fun onMessageEvent(event: MessageEvent) {
        // The base class's event handling runs before the checks below.
        super.onMessageEvent(event)
        // JUMP_HOME_SEARCH_SUBJECT_REFRESH is matched and deliberately does nothing. LOGINREFRESH reloads the list with the
        // current sort settings.
        if (event.eventCode == EventConstants.JUMP_HOME_SEARCH_SUBJECT_REFRESH) {
        } else if (event.eventCode == EventConstants.LOGINREFRESH) {
            loadData()
        }
    }


    /**
     * 是否有列表
     **/
    fun IsHasList(isHas: Boolean) {
        // Toggles between the state view's content and empty layouts, and shows or hides the
        // RecyclerView to match.
        if (isHas) {
            multipleStatusView.showContent()
            recyclerView_list.visibility = View.VISIBLE
        } else {
            // The empty layout's image and texts are set each time this runs, so every call leaves
            // the same empty-state text.
            multipleStatusView.showEmpty()
            recyclerView_list.visibility = View.GONE
            image_empty_view.setImageResource(R.mipmap.ic_noattention)
            txt_no_data_hint.setText("暂无数据")
            txt_just_hint.setText("去看看其它")
            //设置文字下划线
            txt_just_hint.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG)
            // Hidden right after its text and underline are set, so the empty state shows only the
            // image and the no-data text.
            txt_just_hint.visibility = View.GONE
        }
    }

    override fun isNeedRegisterEventBus(): Boolean {
        // Always true; onMessageEvent relies on this fragment receiving events to reload after
        // LOGINREFRESH.
        return true
    }
}
