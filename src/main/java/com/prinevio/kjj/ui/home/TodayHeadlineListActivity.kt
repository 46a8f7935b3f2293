/*
 * Shows one of two lists chosen by the "type" intent extra. Value "1" gives a list of change items
 * with expand and share controls. Values "2" and "3" give a ranking whose header toggles the sort
 * direction. Requests go through HomeUserPresenter, and results come back through the
 * HomeUserContract.View callbacks. A click stores sharePosition and, for sharing, shareTitles,
 * then sends a request with mode 1 (expand the item in place) or mode 2 (share). The matching
 * success callback either attaches the result to the item at sharePosition or fills a share
 * layout, renders it to a bitmap and opens the share popup. Both fields must therefore be set
 * before the request goes out.
 */
package com.prinevio.kjj.ui.home

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ToastUtils
import com.base.commonlibrary.utils.dp2px
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListActivityToSign
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.bean.AdHomeBean
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.fundpk.bean.HomeManyRecommendBean
import com.prinevio.kjj.ui.home.adapter.AgentResearchSharePicAdapter
import com.prinevio.kjj.ui.home.adapter.HomeRankMoreItemAdapter
import com.prinevio.kjj.ui.home.adapter.SentenceSharePicIncreaseItemAdapter
import com.prinevio.kjj.ui.home.adapter.TenHolderSharePicAdapter
import com.prinevio.kjj.ui.home.adapter.TenLTHolderShareDialogAdapter
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.FriendsCircleBean
import com.prinevio.kjj.ui.home.bean.HomeHeadLineBean
import com.prinevio.kjj.ui.home.bean.HomeSentenceBean
import com.prinevio.kjj.ui.home.bean.HomeTrackerBean
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.home.bean.MainHotCompanyBean
import com.prinevio.kjj.ui.home.bean.MainJiujingBean
import com.prinevio.kjj.ui.home.bean.MainSentenceBean
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.StockBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.kline.bean.NewsletterAndNewsBean
import com.prinevio.kjj.ui.main.adapter.HomeTodayChange1Adapter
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
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils
import com.prinevio.kjj.views.multipleview.MultipleStatusView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.util.ArrayList
import java.util.HashMap

/**
 * @describe：今日焦点列表展示
 */
abstract class TodayHeadlineListActivity : BaseKotlinListActivityToSign<HomeUserPresenter>(),
    HomeUserContract.View, ShareCompleteListener {
    /**
     * Ranking header, inflated with no parent and attached to mAdapter in initView. Its
     * tv_zhangTitle flips typeZ and reloads from page 0.
     */
    private val headView: View by lazy {
        LayoutInflater.from(mActivity).inflate(R.layout.head_headline_person_sort_top_item, null)
    }
    /**
     * Title drawn at the top of the list-based share images. The tv_Share click sets it for
     * sentence types 2–6 before sending the request, and the productionShareBitMap variants read
     * it when the response arrives.
     */
    var shareTitles: String = ""

    /**
     * Position in todayChangeAdapter of the last item whose expand or share control was tapped.
     * Every share and expand callback indexes the adapter data with it, so it is assigned before
     * the presenter call.
     */
    var sharePosition = 0
    /**
     * Raw "type" extra. "1" selects the change list, and "2" or "3" select the ranking with typeZ
     * starting at "1" or "2". Any other value sets no adapter, and requestData sends nothing for
     * it.
     */
    private val types by lazy {
        intent.getStringExtra("type")
    }

    private val intentTitle by lazy {
        intent.getStringExtra("title")
    }

    /**
     * Ranking adapter, created on first access. initView always reaches it through the header
     * setup, so it is created whatever the type is.
     */
    private val mAdapter : HomeRankMoreItemAdapter by lazy {
        HomeRankMoreItemAdapter (activity!!)
    }
    /**
     * Change-list adapter. Its child click listener is registered in initView for every type, so
     * it is always created there as well.
     */
    private val todayChangeAdapter : HomeTodayChange1Adapter by lazy {
        HomeTodayChange1Adapter (activity!!)
    }

    /**
     * Renders the whole content of a ScrollView, not only the visible part, into a bitmap and
     * hands it to the share popup. It must run after the share views have been filled and laid
     * out, which is why every caller posts it.
     */
    private fun getBitmapByView(scrollView: ScrollView) {
        // Sums the heights of the direct children to get the full content height. For example,
        // children of 800 px and 400 px in a 1080 px wide view give a 1080×1200 bitmap.
        var h = 0
        val count = scrollView.childCount
        for ( index in 0 until count) {
            h += scrollView.getChildAt(index).getHeight()
            scrollView.getChildAt(index)
                .setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        // RGB_565 has no alpha channel, so the background is painted white before drawing to give
        // the image a defined fill behind the views.
        val bitmap = Bitmap.createBitmap(
            scrollView.getWidth(),
            h,
            Bitmap.Config.RGB_565
        )
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        scrollView.draw(canvas)
        // Passes this as the ShareCompleteListener, so completed() runs when the popup reports a
        // finished share.
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap, this)
    }
    override fun initPresenter() {
        // Binds the presenter to this view so that its results arrive in the callbacks below.
        mPresenter?.init(this)
    }
    /*****************监听广播*****************/

    //是否注册事件分线
    override fun isNeedRegisterEventBus(): Boolean {
        // Returning true has the base class register for events, which is how onMessageEvent
        // receives LOGINREFRESH.
        return true
    }
    /**
     * @describe：处理广播发送过来的消息
     * @param event: 消息事件
     */
    override fun onMessageEvent(event: MessageEvent) {
        // The base handling runs first, then this class reacts to the event codes below.
        super.onMessageEvent(event)
        // LOGINREFRESH reloads the list. JUMP_HOME_SEARCH_SUBJECT_REFRESH is received but deliberately ignored.
        if(event.eventCode == EventConstants.JUMP_HOME_SEARCH_SUBJECT_REFRESH){

        } else if (event.eventCode == EventConstants.LOGINREFRESH) {
            loadData()
        }
    }

    //初始化控件
    override fun initView() {
        // Base setup runs before any lookups here, since the views are found by id from the
        // activity layout.
        super.initView()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        // Type "1" sets the title and turns the share icon into a search button that opens
        // SearchTotalActivity.
        if(types=="1"){
            findViewById<TextView>(R.id.tv_title).setText("全部异动")
            findViewById<ImageView>(R.id.iv_share).setImageResource(R.mipmap.ic_black_search_right)
            //搜索
            findViewById<ImageView>(R.id.iv_share).setOnClickListener{
                startActivity(SearchTotalActivity::class.java)
            }
        }else if(types=="2" || types=="3"){
            // The ranking hides the top share icon. Its starting sort direction comes from the
            // type: "2" gives typeZ "1" and "3" gives "2".
            findViewById<TextView>(R.id.tv_title).setText("个股排行")
            findViewById<ImageView>(R.id.iv_share).setVisibility(View.GONE)
            if(types=="2"){
                typeZ = "1"
            }else{
                typeZ = "2"
            }
        }
        // Both pull-to-refresh and load-more are enabled, and both end up in loadData through the
        // base class.
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setEnableRefresh(true)
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setEnableLoadMore(true)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView_list)

        // Only the adapter matching the type is attached. The other adapter still gets its
        // listeners but is never shown.
        if (recyclerView != null) {
            if(types=="1"){
                recyclerView.adapter = todayChangeAdapter
            }else if(types=="2" || types=="3"){
                recyclerView.adapter = mAdapter
            }
            (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        // Header wiring. The arrow icon reflects typeZ: down for "1" and up for "2".
        mAdapter?.let {
            it.setHeaderView(headView)
            val drawableDown: Drawable = mActivity.resources.getDrawable(R.mipmap.ic_blue_down)
            val drawableUp: Drawable = mActivity.resources.getDrawable(R.mipmap.ic_blue_up)
            // Each tap flips typeZ, swaps the arrow, resets page to 0 and requests again. The
            // response then goes through the page-0 branch of homePersonRankSuccess1 and replaces
            // the list.
            headView.findViewById<TextView>(R.id.tv_zhangTitle).setOnClickListener {
                if (typeZ == "1") {
                    typeZ = "2"
                    headView.findViewById<TextView>(R.id.tv_zhangTitle)
                        .setCompoundDrawablesWithIntrinsicBounds( null, null, drawableUp, null)
                } else {
                    typeZ = "1"
                    headView.findViewById<TextView>(R.id.tv_zhangTitle)
                        .setCompoundDrawablesWithIntrinsicBounds( null, null, drawableDown, null)
                }
                headView.findViewById<TextView>(R.id.tv_zhangTitle).compoundDrawablePadding = dp2px(mActivity, 5f)
                page = 0
                requestData()
            }
            // Sets the starting arrow from the typeZ chosen above, so type "3" opens with the up
            // arrow.
            if (typeZ == "1") {
                headView.findViewById<TextView>(R.id.tv_zhangTitle)
                    .setCompoundDrawablesWithIntrinsicBounds( null, null, drawableDown, null)
            } else {
                headView.findViewById<TextView>(R.id.tv_zhangTitle)
                    .setCompoundDrawablesWithIntrinsicBounds( null, null, drawableUp, null)
            }
            headView.findViewById<TextView>(R.id.tv_zhangTitle).compoundDrawablePadding = dp2px(mActivity, 5f)

            // Opens the company detail for the tapped row's infoId. Rapid repeat taps are dropped
            // by the double-click check.
            it.setOnItemClickListener { _, _, position ->
                val mInfo = it.data[position]
                if (DeviceUtils.isFastDoubleClick())
                    return@setOnItemClickListener
                BehaviorRequest.requestCompanyDetail(it.mContext, "", mInfo.infoId)
            }
        }
        // Handles the expand and share controls inside change-list rows.
        todayChangeAdapter.setOnItemChildClickListener { _, view, position ->

            when (view.id) {
                // The first expand of an item (neither isShowmore nor isShowHide set) fetches its
                // list with mode 1, chosen by sentenceType: 4 gets agency research, 6 gets hedge
                // holders, and any other value gets the holder list. Later taps only toggle
                // isShowHide locally.
                R.id.tv_seeTenMore -> {//看十大股东
                    if (DeviceUtils.isFastDoubleClick()) return@setOnItemChildClickListener
                    sharePosition = position
                    val bean =
                        todayChangeAdapter.data[position]
                    if (!bean.isShowmore && !bean.isShowHide) {
                        val map: HashMap<String, String> = HashMap()
                        map["eventId"] = bean.eventId.toString()
                        // Example: the first tap on an item with sentenceType 2 sends eventId plus
                        // shareholderType "2" with mode 1. seeMoreShareTenHolderSuccess1 then
                        // stores the list on the item and redraws it.
                        if (bean.sentenceType != null && bean.sentenceType == 4) {
                            mPresenter?.agencyResearchShareList(map, 1)
                        } else if (bean.sentenceType != null && bean.sentenceType == 6) {//十大对冲股东
                            mPresenter?.tenHolderShareHedgeList(map, 1)
                        } else {
                            map["shareholderType"] = bean.sentenceType.toString()
                            mPresenter?.seeMoreShareTenHolder(map, 1)
                        }
                        // The flag is set before the response arrives. The row is redrawn only
                        // when the success callback calls notifyItemChanged, and an empty result
                        // leaves it unredrawn.
                        bean.isShowHide = true

                    } else {
                        // After the first fetch, taps just flip visibility of the already attached
                        // data, with no new request.
                        if (bean.isShowHide) {
                            bean.isShowHide = false
                        } else {
                            bean.isShowHide = true
                        }
                        todayChangeAdapter.notifyItemChanged(sharePosition)
                    }

                }
                // Sentence types 2–6 share a rendered list built from a fetched detail. Any other
                // type, including null, fetches sentence share data and renders the
                // single-sentence card.
                R.id.tv_Share -> {
                    if (DeviceUtils.isFastDoubleClick()) return@setOnItemChildClickListener
                    sharePosition = position
                    val bean =
                        todayChangeAdapter.data[position]
                    if ((bean.sentenceType != null && bean.sentenceType == 2) || (bean.sentenceType != null && bean.sentenceType == 3)
                        || (bean.sentenceType != null && bean.sentenceType == 4)
                        || (bean.sentenceType != null && bean.sentenceType == 5)
                        || (bean.sentenceType != null && bean.sentenceType == 6)
                    ) {
                        val map: HashMap<String, String> = HashMap()
                        // When infoId contains "baseListedGpdm" and is longer than six characters,
                        // code is its last six characters. For example, "baseListedGpdm000001"
                        // gives "000001"; otherwise code is empty.
                        if (bean.infoId.contains("baseListedGpdm")) {
                            val code =
                                if (bean.infoId.length > 6) bean.infoId.substring(bean.infoId.length - 6, bean.infoId.length) else ""
                            // Type 5 titles show only the name and code, because the detail image
                            // carries the sentence text itself. Other types append the sentence to
                            // the title.
                            if (bean.sentenceType != null && bean.sentenceType == 5) {
                                shareTitles = "${bean.infoName}($code) "
                            } else {
                                shareTitles = bean.infoName + "(" + code + ") " + bean.sentence
                            }

                        } else {
                            // Without the marker, the title is the name and the sentence separated
                            // by a space.
                            shareTitles = bean.infoName + " " + bean.sentence
                        }
                        map["eventId"] = bean.eventId.toString()
                        // Same routing as the expand path but with mode 2, so the success
                        // callbacks build an image instead of expanding the row.
                        if (bean.sentenceType != null && bean.sentenceType == 4) {
                            mPresenter?.agencyResearchShareList(map, 2)
                        } else if (bean.sentenceType != null && bean.sentenceType == 6) {//十大对冲股东
                            mPresenter?.tenHolderShareHedgeList(map, 2)
                        } else if (bean.sentenceType != null && bean.sentenceType == 5) {
                            // Type 5 loads the first 11 entries of the dynamic's detail. The
                            // response is handled in sentenceIncreaseDetailSuccess, which shows at
                            // most 10 rows.
                            val map1: java.util.HashMap<String, String> = java.util.HashMap()
                            map1["dynamicId"] = bean.id.toString()
                            map1["pageSize"] = "11"
                            map1["pageIndex"] = "0"
                            mPresenter?.sentenceIncreaseDetail(map1)
                        } else {
                            // The remaining types 2 and 3 use the holder list, keyed by the item's
                            // own sentence type.
                            map["shareholderType"] = bean.sentenceType.toString()
                            mPresenter?.seeMoreShareTenHolder(map, 2)
                        }
                    } else {
                        // This path does not set shareTitles. sentenceShareSuccess builds its card
                        // from the adapter item and the response instead.
                        val map: HashMap<String, String> = HashMap()
                        map["id"] = bean.id.toString()
                        mPresenter?.sentenceShare(map)
                    }
                }
            }
        }
        // Hides the loading overlay 1.5 s after setup, whatever the state of any request.
        // hideLoading is empty, so in this class the overlay is hidden only here.
        Handler().postDelayed({
            ghideLoading()
        }, 1500)
    }

    override fun getLayoutId(): Int {
        // All ids found in this class, including the share panels and scroll views, are looked up
        // on the activity, so they must be reachable from this layout.
        return R.layout.activity_common_list
    }

    override fun loadData(type: Int) {
        // The type argument is not used; every load goes through requestData with the current page
        // and typeZ.
        requestData()
    }

    fun ghideLoading() {
        findViewById<LinearLayout>(R.id.ll_loading).visibility = View.GONE
    }

    /**
     * For the ranking, the map carries pageIndex from page, pageSize 15 and type from typeZ, and
     * is sent with mode 1. For example, page 2 sorted with typeZ "2" sends {pageIndex=2,
     * pageSize=15, type=2}.
     */
    private fun requestData() {
        val map: HashMap<String, String> = HashMap()
        map["pageIndex"] = page.toString()
        if(types!!.equals("1")){
            map["pageSize"] = "10"
            mPresenter?.homeTopTodayChange()
        }else if(types!!.equals("2") || types!!.equals("3")){
            map["pageSize"] = "15"
            map["type"] = typeZ
            mPresenter?.homePersonRank(map, 1)
        }

    }

    //收益权
    override fun homeShopingRightsSuccess(bean: HomeShoppingRighsBean?) {
        TODO("Not yet implemented")
    }

    /*今日焦点成功*/
    override fun homeTopTodayChangeSuccess(bean: MainSentenceBean) {


    }

    override fun homePersonRankSuccess(list: List<CompanyDetailSentenceBean>, integer: Int?) {
        // Forwards to homePersonRankSuccess1, which decides between replacing and appending the
        // list.
        homePersonRankSuccess1(list, integer!!)
    }

    //成功
    fun homePersonRankSuccess1(bean: List<CompanyDetailSentenceBean>, i: Int) {
        // Page 0 replaces the list or shows the empty view. Later pages append rows, and an empty
        // later page puts load-more into its no-more-data state while the rows already shown stay.
        if(page==0){
            if(bean.size>0){
                findViewById<MultipleStatusView>(R.id.multipleStatusView).showContent()
                mAdapter.setList(bean)
            }else{
                findViewById<MultipleStatusView>(R.id.multipleStatusView).showEmpty()
            }
        }else{
            if(bean.size>0){
                mAdapter.addData(bean)
            }else{
                findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).finishLoadMoreWithNoMoreData()
            }
        }
    }
    //句子详情
    override fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean) {
        // Builds the increase-detail share image, using the shareTitles set when the type 5 item
        // was tapped.
        productionShareBitMap1(mlist)
    }

    override fun sentenceShareSuccess(detail: SentenceShareBean) {
        // Reads the item at sharePosition, so the share card shows whatever row is at that
        // position when the response arrives.
        val bean = todayChangeAdapter.data[sharePosition]
        productionShareBitMap(bean, detail)
    }

    override fun homeHeadlineListSuccess(bean: MutableList<HomeHeadLineBean>?) {


    }

    override fun agencyResearchShareListSuccess(list: MutableList<AgentResearchShareBean>, integer: Int?) {
        // Forwards the list and mode (1 expand, 2 share) to agencyResearchShareListSuccess1.
        list?.let { agencyResearchShareListSuccess1(it, integer!!) }
    }

    override fun seeMoreShareTenHolderSuccess(list: MutableList<TenShareHolderListBean>?, integer: Int?) {
        // Forwards the list and mode to seeMoreShareTenHolderSuccess1.
        seeMoreShareTenHolderSuccess1(list, integer!!)
    }

    override fun tenHolderShareHedgeListSuccess(list: MutableList<TenShareHolderListBean>?, integer: Int?) {
        // Forwards the list and mode to tenHolderShareHedgeListSuccess1.
        tenHolderShareHedgeListSuccess1(list, integer!!)
    }

    override fun historySentenceListSuccess(bean: MutableList<HomeSentenceBean>?) {
    }

    override fun homeDailyRecommendSuccess(bean: MutableList<HomeTrackerBean>?) {
        TODO("Not yet implemented")
    }

    override fun friendsCircleListSuccess(detail: MutableList<FriendsCircleBean>?) {
    }

    override fun dailyFreshNunSuccess(detail: DailyNumBean?) {
    }

    override fun getHomeAdSuccess(detail: AdHomeBean?) {
    }

    override fun HomeSentenceListSuccess(bean: MutableList<CompanyDetailSentenceBean>?) {
    }

    override fun homeHeadlineSharesSuccess(bean: MutableList<StockBean>?) {
    }

    override fun supercompanySentenceListSuccess(bean: MutableList<CompanyDetailSentenceBean>?) {
    }

    override fun superZibenSentenceListSuccess(bean: MutableList<CompanyDetailSentenceBean>?) {
    }

    override fun reportTodayHotSuccess(detail: MutableList<MainHotCompanyBean>?) {
    }

    override fun newsLetterListSuccess(detail: MutableList<NewsletterAndNewsBean>?) {
        TODO("Not yet implemented")
    }

    override fun homeJiujingListSuccess(detail: MutableList<MainJiujingBean>?) {
        TODO("Not yet implemented")
    }

    override fun homeAnnouncementNewSuccess(bean: MainSentenceBean) {
        TODO("Not yet implemented")
    }

    override fun homeManyGroupRecommendSuccess(bean: HomeManyRecommendBean?) {
        TODO("Not yet implemented")
    }

    override fun searchHomeCompanyHotSuccess(mlist: List<SearchHomeCompanyhotBean>?) {
    }

    /*全球搜索---热搜基金*/
    override fun searchHomeFundHot(mlist: List<ProductInfo>?) {

    }
    override fun searchHomeZibenHot(mlist: List<HomeHotZibenBean>?) {
        TODO("Not yet implemented")
    }

    override fun searchHomePersionStar(mlist: List<SearchHomePersionStarBean>?) {
        TODO("Not yet implemented")
    }
    override fun searchSentenceHotSuccess(mlist: List<CompanyDetailSentenceBean>?) {
        TODO("Not yet implemented")
    }

    override fun myIssueListSuccess(mlist: MineIssueAllBean) {
        TODO("Not yet implemented")
    }
    override fun completed() {
        // Called by the share popup through ShareCompleteListener once sharing completes.
        ToastUtils.showShort("分享成功！")
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }

    override fun netWorkFinish() {
    }

    /**
     * Sort direction sent as "type" in ranking requests: "1" with the down arrow, "2" with the up
     * arrow. initView sets it from types and the header toggles it.
     */
    var typeZ: String = "1"//1涨2跌

    private var  showTime = ""

    //分享部分
    fun seeMoreShareTenHolderSuccess1(mlist: MutableList<TenShareHolderListBean>?, i: Int) {
        try {
            if (mlist != null && mlist!!.size > 0) {
                if (i == 2) {
                    productionShareBitMap(mlist!!, 1)
                } else {
                    val bean = todayChangeAdapter.data[sharePosition]
                    bean.tenShareHolderList = mlist
                    todayChangeAdapter.notifyItemChanged(sharePosition)
                }

            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Same flow as the holder list, but mode 2 uses the hedge panel and the list is stored in
     * tenShareHolderHedgeList.
     */
    fun tenHolderShareHedgeListSuccess1(mlist: MutableList<TenShareHolderListBean>?, i: Int) {
        try {
            if (mlist != null && mlist!!.size > 0) {
                if (i == 2) {
                    productionShareBitMap(mlist!!, 2)
                } else {
                    val bean = todayChangeAdapter.data[sharePosition]
                    bean.tenShareHolderHedgeList = mlist
                    todayChangeAdapter.notifyItemChanged(sharePosition)
                }

            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    /**
     * Same flow for agency research: mode 2 renders panel 2, and mode 1 stores the list in
     * agentResearch. Unlike the two holder handlers, nothing here catches exceptions.
     */
    fun agencyResearchShareListSuccess1(mlist: MutableList<AgentResearchShareBean>, i: Int) {
        if (mlist != null && mlist!!.size > 0) {
            if (i == 2) {
                productionShareBitMap2(mlist!!)
            } else {
                val bean = todayChangeAdapter.data[sharePosition]
                bean.agentResearch = (if (mlist!=null)mlist else mutableListOf())
                todayChangeAdapter.notifyItemChanged(sharePosition)
            }

        }
    }

    /**
     * Type 1 shows panel 1 with TenHolderSharePicAdapter, and any other type shows panel 3 with
     * TenLTHolderShareDialogAdapter. In both cases exactly one of the three panels is visible
     * before capture. A new adapter is attached each time, so no rows from an earlier share
     * remain.
     */
    private fun productionShareBitMap(mlist: MutableList<TenShareHolderListBean>, type: Int) {
        findViewById<TextView>(R.id.tv_tenshareTitle).setText(shareTitles)
        if (type == 1) {
            findViewById<RelativeLayout>(R.id.rl_sharestatus1).setVisibility(View.VISIBLE)
            findViewById<RelativeLayout>(R.id.rl_sharestatus2).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.rl_sharestatus3).setVisibility(View.GONE)
            val adapter = TenHolderSharePicAdapter(mActivity)
            findViewById<RecyclerView>(R.id.rv_shareList).setAdapter(adapter)
            adapter.setList(mlist)
        } else {
            findViewById<RelativeLayout>(R.id.rl_sharestatus1).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.rl_sharestatus2).setVisibility(View.GONE)
            findViewById<RelativeLayout>(R.id.rl_sharestatus3).setVisibility(View.VISIBLE)
            val adapter1 = TenLTHolderShareDialogAdapter(mActivity)
            findViewById<RecyclerView>(R.id.rv_shareList).setAdapter(adapter1)
            adapter1.setList(mlist)
        }

        // Posting runs the capture after this call returns, giving the scroll view a chance to lay
        // out the new rows before their heights are summed.
        findViewById<ScrollView>(R.id.tenscrollview).post {
            getBitmapByView(findViewById(R.id.tenscrollview))
        }
    }
    /**
     * Shows panel 2 with the agency research rows under shareTitles, then captures the same
     * tenscrollview as the holder shares.
     */
    private fun productionShareBitMap2(mlist: MutableList<AgentResearchShareBean>) {
        findViewById<RelativeLayout>(R.id.rl_sharestatus1).setVisibility(View.GONE)
        findViewById<RelativeLayout>(R.id.rl_sharestatus2).setVisibility(View.VISIBLE)
        findViewById<RelativeLayout>(R.id.rl_sharestatus3).setVisibility(View.GONE)
        findViewById<TextView>(R.id.tv_tenshareTitle).setText(shareTitles)
        val adapter = AgentResearchSharePicAdapter(mActivity)
        findViewById<RecyclerView>(R.id.rv_shareList).setAdapter(adapter)
        adapter.setList(mlist)
        findViewById<ScrollView>(R.id.tenscrollview).post {
            getBitmapByView(findViewById(R.id.tenscrollview))
        }
    }

    /**
     * Fills the increase share view with the title, the sentence and the publish time, then the
     * detail rows.
     */
    private fun productionShareBitMap1(beans: SentenceIncreaseDetailBean) {
        val dynamicSentenceBase = beans.dynamicSentenceBase

        findViewById<TextView>(R.id.tv_increaseshareTitle).setText(shareTitles)

        // An empty sentence or time clears its text.
        if (!TextUtils.isEmpty(dynamicSentenceBase.sentence)) {
            findViewById<TextView>(R.id.tv_increaseshareContent).setText(dynamicSentenceBase.sentence)
        } else {
            findViewById<TextView>(R.id.tv_increaseshareContent).setText("")
        }
        if (!TextUtils.isEmpty(dynamicSentenceBase.publishTime)) {
            findViewById<TextView>(R.id.tv_increaseshareTime).setText(dynamicSentenceBase.publishTime)
        } else {
            findViewById<TextView>(R.id.tv_increaseshareTime).setText("")
        }
        val adapter = SentenceSharePicIncreaseItemAdapter(mActivity)
        findViewById<RecyclerView>(R.id.rv_increateshareList).setAdapter(adapter)
        // If more than 10 rows come back, the first 10 are shown and the see-more line appears.
        // For example, 11 rows give 10 shown plus the line, and 7 rows give all 7 with the line
        // hidden. With no rows, the new adapter stays empty and the line keeps its previous
        // visibility.
        if (beans != null && beans!!.objectList != null && beans!!.objectList.size > 0) {
            if (beans!!.objectList.size > 10) {
                findViewById<TextView>(R.id.tv_increasedownSeeMore).setVisibility(View.VISIBLE)
                adapter.setList(beans!!.objectList.subList(0, 10))
            } else {
                findViewById<TextView>(R.id.tv_increasedownSeeMore).setVisibility(View.GONE)
                adapter.setList(beans!!.objectList)
            }
        }

        // Captured after layout, in the same way as the list shares.
        findViewById<ScrollView>(R.id.increasescrollview).post {
            getBitmapByView(findViewById(R.id.increasescrollview))
        }
    }
    /**
     * Builds the single-sentence share card from the tapped adapter item and the share response,
     * then captures it.
     */
    private fun productionShareBitMap(detailsBean: CompanyDetailSentenceBean, bean: SentenceShareBean) {

        // The publish time is formatted by AppTimeUtils with its two format types.
        findViewById<TextView>(R.id.txt_time).setText(AppTimeUtils.getTimeYMDAndWeekMedia(detailsBean.publishTime, AppTimeUtils.timeType1, AppTimeUtils.timeType2))
        if (detailsBean.sentence!!.length > 0) {
            // The sentence is trimmed into a span builder so that keyword spans can be applied to
            // it.
            val spannableBuffer = SpannableStringBuilder(detailsBean.sentence!!.trim())
            var keyList: java.util.ArrayList<KeyNameBean>? = null
            // keywordInfoArr holds a JSON array parsed into KeyNameBean items with a Gson
            // TypeToken. When it is empty, keyList stays null.
            if (detailsBean.keywordInfoArr!!.length > 0) {
                val listType = object : TypeToken<List<KeyNameBean>>() {
                }.type
                keyList = JsonUtils.deserialize(detailsBean.keywordInfoArr, listType)
            }
            // TextSpanClicks applies the keyword spans to spannableBuffer before it is shown.
            TextSpanClicks(mContext, keyList, spannableBuffer)
            findViewById<TextView>(R.id.txt_content).setText(spannableBuffer.trim())
        }
        findViewById<TextView>(R.id.txt_typename).setText(bean.dynamicTypeDesc + " - " + detailsBean.tagStr)
        // infoType 1 adds the six-character code after the name with a space, unlike the
        // parenthesised code in shareTitles. Types 2 and 3 show the name alone, and any other
        // value leaves the previous title text.
        if (detailsBean.infoType != null && detailsBean.infoType == 1) {
            if (detailsBean.infoId.contains("baseListedGpdm")) {
                val code =
                    if (detailsBean.infoId.length > 6) detailsBean.infoId.substring(
                        detailsBean.infoId.length - 6,
                        detailsBean.infoId.length
                    ) else ""
                findViewById<TextView>(R.id.txt_title).setText(detailsBean.infoName + " " + code)
            } else {
                findViewById<TextView>(R.id.txt_title).setText(detailsBean.infoName)
            }
        } else if (detailsBean.infoType != null && detailsBean.infoType == 2) {
            findViewById<TextView>(R.id.txt_title).setText(detailsBean.infoName)
        } else if (detailsBean.infoType != null && detailsBean.infoType == 3) {
            findViewById<TextView>(R.id.txt_title).setText(detailsBean.infoName)
        }

        // Made visible first so that a txt_code hidden by an earlier share shows again. The first
        // non-empty value wins: control person, then manager name with its suffix, then stock name
        // and code, then company name; if none is set, it is hidden.
        findViewById<TextView>(R.id.txt_code).visibility = View.VISIBLE
        if (!TextUtils.isEmpty(bean.controlPersion)) {
            findViewById<TextView>(R.id.txt_code).setText(bean.controlPersion)
        } else if (!TextUtils.isEmpty(bean.managerName)) {
            findViewById<TextView>(R.id.txt_code).setText("${bean.managerName}-基金经理")
        } else if (!TextUtils.isEmpty(bean.stockCode)) {
            findViewById<TextView>(R.id.txt_code).setText("${bean.stockName}(${bean.stockCode})")
        } else if (!TextUtils.isEmpty(bean.companyName)) {
            findViewById<TextView>(R.id.txt_code).setText("${bean.companyName}")
        } else {
            findViewById<TextView>(R.id.txt_code).visibility = View.GONE
        }
        // The runnable is posted on lin_share_view, but the bitmap is taken from R.id.scrollview,
        // which holds the card.
        findViewById<LinearLayout>(R.id.lin_share_view).post {
            getBitmapByView(findViewById(R.id.scrollview))
        }
    }
}
