/*
 * Builds a fund home feed: a header with a two-page fund rise/fall pager, a swipeable fund-manager
 * carousel with dot indicators, and a paged list of sentences grouped under date rows. initView
 * runs isShowControl, which reads module controls to hide header sections and pick titles. It then
 * calls loadData, and the presenter answers through fundBestManagerListSuccess and
 * funSentenceListSuccess, which fill the two adapters. page and showTime are shared across pages
 * so later pages continue the date grouping. Sharing goes from a share tap to sentenceShare, then
 * sentenceShareSuccess, which fills an off-screen share layout, snapshots it into a bitmap and
 * opens the share popup.
 */
package com.prinevio.kjj.ui.main.fragment

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager.widget.ViewPager
import com.ajguan.library.EasyRefreshLayout
import com.ajguan.library.LoadModel
import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmenthome
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.constans.ModuleControls
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.listener.StrPositionOnClickListener
import com.prinevio.kjj.ui.home.FundManagerSortActivity
import com.prinevio.kjj.ui.home.FundProductSortActivity
import com.prinevio.kjj.ui.home.HistoryContentActivity
import com.prinevio.kjj.ui.home.adapter.OtherSentenceRecyclerAdapter
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.HomeMultiEntity
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.adapter.MainFundManagerAdapter
import com.prinevio.kjj.ui.main.bean.FundManagerListBean
import com.prinevio.kjj.ui.main.bean.FundTodayListBean
import com.prinevio.kjj.ui.main.contract.MainFundContract
import com.prinevio.kjj.ui.main.presenter.MainFundPresenter
import com.prinevio.kjj.ui.search.SearchTotalActivity
import com.prinevio.kjj.ui.search.bean.ProductInfo
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.views.VpRecyView
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils
import com.prinevio.kjj.widget.smartrefresh.SmartRefreshFooter
import com.prinevio.kjj.widget.smartrefresh.SmartRefreshHeader
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration

class MainFundItemFragment : BaseKotlinListFragmenthome<MainFundPresenter>(), MainFundContract.View, View.OnClickListener, ShareCompleteListener, StrPositionOnClickListener {

    /**
     * Index into zhiAdapter.data of the row whose share was requested; sentenceShareSuccess reads
     * that row back by this index when the presenter answers.
     */
    var sharePosition = 0
    /**
     * Assigned to this in initView; the lazy zhiAdapter unwraps it with !!, so touching zhiAdapter
     * before that assignment throws.
     */
    var listenter: StrPositionOnClickListener? = null
    /**
     * Called back by the share popup, which receives this fragment as its ShareCompleteListener in
     * getBitmapByView.
     */
    override fun completed() {
        ToastUtils.showShort("分享成功！")
    }

    /**
     * Reached from the sentence adapter when body text is tapped; the share request uses the id
     * passed in, not one read from the row, while position is kept for sentenceShareSuccess.
     */
    override fun onClickContent(string: String, position: Int) {
        LogUtil.e("fenxiang==${position}")//点击正文 string:id
        sharePosition = position
        val detail = zhiAdapter.data[position]
        val map = hashMapOf<String, String>()
        map["id"] = string
        mPresenter?.sentenceShare(map)
    }

    companion object {
        fun newInstance(): MainFundItemFragment {
            return MainFundItemFragment()
        }
    }

    override fun searchHomeFundHot(mlist: MutableList<ProductInfo>) {
    }

    /**
     * An empty list leaves the carousel and dots as they were; otherwise the carousel is refilled,
     * reset to page 0 and given one dot per manager, the first gold and the rest gray, so three
     * managers give gold, gray, gray.
     */
    override fun fundBestManagerListSuccess(mlist: MutableList<FundManagerListBean>) {
        if (mlist.size > 0) {
            // title2 comes from control 2040 in isShowControl; when it is empty the layout's own
            // text stays.
            if (title2.length > 0) {
                headView.findViewById<TextView>(R.id.tv_title2).setText(title2)
            }
            fundManagerAdapter.setList(mlist)
            headView.findViewById<VpRecyView>(R.id.rv_managerlist).setOnPagerPosition(0)
            // Old dots are cleared first so the dot count matches the new list, which the
            // page-change listener in headViewInit relies on when it indexes dots by position.
            headView.findViewById<LinearLayout>(R.id.ll_dot).removeAllViews()
            mlist.forEachIndexed { index, fundManagerListBean ->
                val dot = ImageView(mActivity)
                if (index == 0) {
                    dot.setBackgroundResource(R.drawable.drawable_gold_dot_6)
                } else {
                    dot.setBackgroundResource(R.drawable.drawable_gray_dot_6)
                }
                // The dot is added before its margins are set because addView gives it
                // LinearLayout.LayoutParams; before that its layoutParams is null and the cast
                // would fail. The margins are raw pixels, 10 on each side.
                headView.findViewById<LinearLayout>(R.id.ll_dot).addView(dot)
                val layoutParams = dot.layoutParams
                (layoutParams as LinearLayout.LayoutParams).setMargins(10, 0, 10, 0)
                dot.layoutParams = layoutParams
            }
        }
    }

    override fun fundTodayListSuccess(mlist: MutableList<FundTodayListBean>) {
    }

    /**
     * Each flag holds the state value of its module control; 1 hides the matching header section
     * and any other value leaves it visible.
     */
    private var isShowFundManager=0
    private var isShowFundRank=0
    private var isShowSentence=0
    private var isShowtodayFund=0

    /**
     * Scans MainActivity.allControlbean for ids 2030, 2040 and 2050, storing each state and title.
     * When the list is null or empty, every section stays visible and all titles stay empty.
     * title1 is applied in headViewInit, title2 when the manager list arrives and title3 when
     * sentences arrive. This must run before those calls to have any effect.
     */
    private fun isShowControl() {
        val controlbean = MainActivity.allControlbean
        if (controlbean!=null&&controlbean.size>0){
            controlbean.forEach {
                if (it.id.equals(ModuleControls.Control_2030)){
                    isShowtodayFund=it.state.toInt()
                    title1=it.title
                }
                if (it.id.equals(ModuleControls.Control_2040)){
                    isShowFundRank=it.state.toInt()
                    title2=it.title
                }
                if (it.id.equals(ModuleControls.Control_2050)){
                    isShowFundManager=it.state.toInt()
                    title3=it.title
                }
            }
            if (isShowtodayFund==1){
                headView.findViewById<LinearLayout>(R.id.ll_todayFund).visibility=View.GONE
            }
            if (isShowFundRank==1){
                headView.findViewById<LinearLayout>(R.id.ll_FundRank).visibility=View.GONE
            }
            if (isShowFundManager==1){
                headView.findViewById<LinearLayout>(R.id.ll_Fundmanager).visibility=View.GONE
            }
            if (isShowSentence==1){
                headView.findViewById<LinearLayout>(R.id.ll_zhidong).visibility=View.GONE
            }
        }
    }

    /**
     * Turns a page of sentences into rows of type 1 (a date header) and type 2 (a sentence). It
     * adds a header only when a row's day differs from showTime. For example, days A, A, B give
     * header A, row, row, header B, row. Any exception is printed and the whole page is dropped.
     */
    override fun funSentenceListSuccess(bean: MutableList<CompanyDetailSentenceBean>) {
        try {
            if (title3.length > 0) {
                headView.findViewById<TextView>(R.id.tv_title3).setText(title3)
            }
            val mlist = mutableListOf<HomeMultiEntity>()
            // On page 0 the list is replaced with setList. Later pages are appended with addData
            // and keep showTime from the previous page, so a page that starts on the same day as
            // the last one adds no duplicate header.
            if (page == 0) {
                // Load-more is switched back on here because an earlier empty page may have set it
                // to NONE.
                view!!.findViewById<EasyRefreshLayout>(R.id.smartrefreshlayout).loadMoreModel = LoadModel.COMMON_MODEL
                // Clearing showTime makes the first sentence of page 0 always open a header.
                showTime = ""
                isFirsttime = true
                bean.forEach {
                    val createTime = it.createTime
                    // The first 10 characters of createTime form the day key and the header text.
                    // A shorter string throws and drops the page, and a null createTime becomes
                    // the text "null".
                    val substring = createTime?.subSequence(0, 10).toString()
                    if (TextUtils.isEmpty(showTime)) {
                        showTime = substring
                        if (isFirsttime) {
                            mlist.add(
                                    HomeMultiEntity(
                                            null,
                                            1,
                                            showTime + " " + DateUtil.getWeekDay(substring)
                                    )
                            )
                            isFirsttime = false
                        } else {
                            mlist.add(
                                    HomeMultiEntity(
                                            null,
                                            1,
                                            showTime + " " + DateUtil.getWeekDay(substring)
                                    )
                            )
                        }
                        mlist.add(
                                HomeMultiEntity(
                                        it,
                                        2
                                )
                        )
                    } else {
                        isFirsttime = false
                        // The day changed, so a new header row is inserted before this sentence.
                        if (!TextUtils.equals(substring, showTime)) {
                            showTime = substring
                            mlist.add(
                                    HomeMultiEntity(
                                            null,
                                            1,
                                            showTime + " " + DateUtil.getWeekDay(substring)
                                    )
                            )
                        }
                        mlist.add(
                                HomeMultiEntity(
                                        it,
                                        2
                                )
                        )
                    }
                }
                // An empty page 0 empties the list, leaving only the header view.
                zhiAdapter.setList(mlist)
            } else {
                if (bean.isNotEmpty()) {
                    bean.forEach {
                        val createTime = it.createTime
                        val substring = createTime?.subSequence(0, 10).toString()
                        if (!TextUtils.equals(substring, showTime)) {
                            showTime = substring
                            mlist.add(
                                    HomeMultiEntity(
                                            null,
                                            1,
                                            showTime + " " + DateUtil.getWeekDay(substring)
                                    )
                            )
                        }
                        mlist.add(
                                HomeMultiEntity(
                                        it,
                                        2
                                )
                        )
                    }
                    zhiAdapter.addData(mlist)
                } else {
                    // An empty later page means no more data, so load-more is turned off until the
                    // next refresh.
                    view!!.findViewById<EasyRefreshLayout>(R.id.smartrefreshlayout).loadMoreModel = LoadModel.NONE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun netWorkFinish() {
    }

    override fun showError(msg: String?) {
    }


    /**
     * Hands this view to the presenter so its results come back through the callbacks above.
     */
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    var isRefreshingLocal = true

    /**
     * Created on first use and needs an attached activity, since activity!! throws otherwise.
     */
    private val fundManagerAdapter by lazy {
        MainFundManagerAdapter(
                activity!!
        )
    }

    /**
     * Created on first use, which in initView happens after listenter is set; earlier use would
     * throw on listenter!!.
     */
    private val zhiAdapter by lazy {
        OtherSentenceRecyclerAdapter(
                activity!!,listenter!!
        )
    }

    private var title1: String = ""
    private var title2: String = ""
    private var title3: String = ""

    /**
     * Order matters. isShowControl first inflates the header and sets titles. listenter is set
     * before zhiAdapter is created. The header is added to the adapter before headViewInit wires
     * it.
     */
    override fun initView(mView: View) {
        super.initView(mView)
        isShowControl()
        listenter = this
        loadData()
        view?.findViewById<RecyclerView>(R.id.recyclerView_list)?.apply {
            // 1 is the item type of the date header rows
            val decoration = PinnedHeaderItemDecoration.Builder(1)
                    .disableHeaderClick(false)
                    .create()
            // Rows of type 1 stay pinned at the top while their sentences scroll under them.
            addItemDecoration(decoration)
            //解决刷新闪动
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = zhiAdapter
        }
        zhiAdapter.addHeaderView(headView)
        headViewInit()
        // Share taps on a sentence row store the position and request share data by the row's own
        // sentence id; homeSentence!! throws if that row has no sentence.
        zhiAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                //分享
                R.id.ll_share -> {
                    sharePosition = position
                    val detail = zhiAdapter.data[position]
                    val map = hashMapOf<String, String>()
                    map["id"] = detail.homeSentence!!.id.toString()
                    mPresenter?.sentenceShare(map)
                }
            }
        }
        // Pull-to-refresh resets page to 0, which reloads the manager list and the first sentence
        // page; load-more advances page by one.
        val easyRefresh = view?.findViewById<EasyRefreshLayout>(R.id.smartrefreshlayout)
        easyRefresh?.run {
            setRefreshHeadView(SmartRefreshHeader(mContext))
            setLoadMoreView(SmartRefreshFooter(mContext))
            setRefreshing(isRefreshingLocal)
            setRefreshing(true)
            loadMoreModel = LoadModel.COMMON_MODEL
            addEasyEvent(object : EasyRefreshLayout.EasyEvent {

                override fun onLoadMore() {
                    page++
                    loadData()
                    // Each spinner is closed after a fixed 1000 ms, not when the response arrives.
                    // The view?. lookup skips this if the fragment's view is gone by then.
                    val handler = Handler()
                    handler.postDelayed({
                        this@MainFundItemFragment.view?.findViewById<EasyRefreshLayout>(R.id.smartrefreshlayout)?.loadMoreComplete()
                    }, 1000)
                }

                override fun onRefreshing() {
                    page = 0
                    loadData()
                    val handler = Handler()
                    handler.postDelayed({
                        this@MainFundItemFragment.view?.findViewById<EasyRefreshLayout>(R.id.smartrefreshlayout)?.refreshComplete()
                    }, 1000)
                }
            })
        }
        // The three "more" links open the full fund, sentence history and manager lists through
        // onClick.
        headView.findViewById<TextView>(R.id.tv_fundmore).setOnClickListener(this)
        headView.findViewById<TextView>(R.id.tv_zhidongmore).setOnClickListener(this)
        headView.findViewById<TextView>(R.id.tv_managermore).setOnClickListener(this)
    }

    /**
     * Manager and hot-fund data are requested only for page 0. Every call requests one page of 10
     * sentences, with pageIndex taken from page and dateTime from DateUtil.getTime, so page 2
     * sends pageIndex "2".
     */
    override fun loadData() {
        if (page == 0) {
            mPresenter?.searchHomeFundHot()
            mPresenter?.fundBestManagerList()
        }
        val map = HashMap<String, String>();
        map.put("pageIndex", page.toString())
        map.put("pageSize", "10")
        map.put("dateTime", com.prinevio.kjj.utils.DateUtil.getTime())
        mPresenter?.funSentenceList(map);
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_list_easyrefresh
    }

    /**
     * Inflated lazily with no parent, on first use in isShowControl, and later added to zhiAdapter
     * as its header view.
     */
    private val headView: View by lazy {
        LayoutInflater.from(mActivity).inflate(R.layout.fundfragment_top_item, null, false)
    }

    private var mAdapter: ViewPagerFragmentAdapter? = null

    /**
     * Wires the header: the manager carousel with its dots, manager clicks, title1, and the fund
     * pager kept in step with the two tab labels.
     */
    private fun headViewInit() {
        headView.findViewById<VpRecyView>(R.id.rv_managerlist)?.run {
            adapter = fundManagerAdapter
            setOnPagerChageListener(object : VpRecyView.RVonPagerChageListener {
                // Repaints every dot so only the one at the new position is gold; getChildAt
                // assumes one dot per manager, as built in fundBestManagerListSuccess.
                override fun onPagerChage(position: Int) {
                    Log.i("TAG", "onPagerChage: $position")
                    fundManagerAdapter.data.forEachIndexed { index, fundManagerListBean ->
                        if (position == index) {
                            headView.findViewById<LinearLayout>(R.id.ll_dot).getChildAt(index)
                                    .setBackgroundResource(R.drawable.drawable_gold_dot_6)
                        } else {
                            headView.findViewById<LinearLayout>(R.id.ll_dot).getChildAt(index)
                                    .setBackgroundResource(R.drawable.drawable_gray_dot_6)
                        }
                    }
                }

            })

        }
        fundManagerAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = fundManagerAdapter.data[position]
            // isFastDoubleClick filters rapid repeat taps so one tap opens one detail request.
            if (!DeviceUtils.isFastDoubleClick()) {
                BehaviorRequest.requestPeopleDetail(mContext, bean.infoId)
            }
        }

        if (title1.length > 0) {
            headView.findViewById<TextView>(R.id.tv_title1).setText(title1)
        }
        val list: MutableList<String> = ArrayList()
        list.add("1")
        list.add("2")
        val name = ArrayList<String>()
        // Both pages are MainFundItemRiseFallFragment, with arguments "0" and "1". They are held
        // by childFragmentManager, so they live inside this fragment.
        val mFragmentList = ArrayList<Fragment>()
        mFragmentList.add(MainFundItemRiseFallFragment.newInstance("0"))//涨跌幅
        mFragmentList.add(MainFundItemRiseFallFragment.newInstance("1"))//涨跌幅
        mAdapter = ViewPagerFragmentAdapter(childFragmentManager, mFragmentList, list)
        headView.findViewById<ViewPager>(R.id.fundviewpager).adapter = mAdapter
        headView.findViewById<ViewPager>(R.id.fundviewpager).setCurrentItem(0)
        // With two pages, an off-screen limit of 1 keeps both fragments alive while swiping.
        headView.findViewById<ViewPager>(R.id.fundviewpager).offscreenPageLimit = 1
        headView.findViewById<TextView>(R.id.tv_one).setOnClickListener(this)
        headView.findViewById<TextView>(R.id.tv_two).setOnClickListener(this)
        headView.findViewById<ViewPager>(R.id.fundviewpager).setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Swiping updates the tab styling just as tapping does, so the labels and the pager
            // stay in step.
            override fun onPageSelected(position: Int) {
                //0涨幅
                if (position == 0) {
                    selectTitle(0)
                } else if (position == 1) {
                    selectTitle(1)
                }
            }

        })
    }

    /**
     * Every click passes through isFastDoubleClick first, so quick repeat taps are ignored.
     */
    override fun onClick(v: View?) {
        if (!DeviceUtils.isFastDoubleClick()) {
            when (v?.id) {
                R.id.tv_fundmore -> {
                    startActivity(FundProductSortActivity::class.java)
                }
                R.id.tv_zhidongmore -> {
                    startActivity(HistoryContentActivity::class.java)
                }
                R.id.tv_managermore -> {
                    startActivity(FundManagerSortActivity::class.java)
                }
                R.id.tv_one -> {
                    // setCurrentItem also fires onPageSelected, which calls selectTitle again; the
                    // second call repaints the same state.
                    headView.findViewById<ViewPager>(R.id.fundviewpager).setCurrentItem(0)
                    //0涨幅
                    selectTitle(0)
                }
                R.id.tv_two -> {
                    headView.findViewById<ViewPager>(R.id.fundviewpager).setCurrentItem(1)
                    selectTitle(1)
                }
                R.id.ll_replace -> {
                    startActivity(SearchTotalActivity::class.java)
                }
            }
        }
    }

    /**
     * //0涨幅 1板块涨幅
     */
    private fun selectTitle(t: Int) {
        // 0 styles tv_one as selected and tv_two as unselected, and 1 does the reverse; any other
        // value changes nothing.
        when (t) {
            0 -> {
                headView.findViewById<TextView>(R.id.tv_one).setBackgroundResource(R.drawable.shape_e8ac65_16px)
                headView.findViewById<TextView>(R.id.tv_one).setTextColor(ContextCompat.getColor(mActivity, R.color.color_E8AC65))

                headView.findViewById<TextView>(R.id.tv_two).setTextColor(ContextCompat.getColor(mActivity, R.color.color_666666))
                headView.findViewById<TextView>(R.id.tv_two).setBackgroundResource(R.drawable.shape_ccc_16px)
            }
            1 -> {
                headView.findViewById<TextView>(R.id.tv_two).setBackgroundResource(R.drawable.shape_e8ac65_16px)
                headView.findViewById<TextView>(R.id.tv_two).setTextColor(ContextCompat.getColor(mActivity, R.color.color_E8AC65))

                headView.findViewById<TextView>(R.id.tv_one).setTextColor(ContextCompat.getColor(mActivity, R.color.color_666666))
                headView.findViewById<TextView>(R.id.tv_one).setBackgroundResource(R.drawable.shape_ccc_16px)
            }
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    var isFirsttime = true
    private var showTime = ""
    /**
     * Enables event bus delivery so onMessageEvent receives REFRESH_COLLECT.
     */
    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // REFRESH_COLLECT only redraws the sentence rows in place, with no reload.
        if (event.eventCode == EventConstants.REFRESH_COLLECT) {
            if (zhiAdapter != null) {
                zhiAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * The scroll view's own height is only its viewport, so the children's heights are summed to
     * get the full content height. Children are painted white and the view is drawn into an
     * RGB_565 bitmap at 2 bytes per pixel, so 1080 by 3000 takes about 6.5 MB. A zero width or
     * height makes createBitmap throw.
     */
    private fun getBitmapByView(scrollView: ScrollView) {
        var h = 0
        var bitmap: Bitmap? = null
        val childCount = scrollView.childCount
        // 获取真实的高度      scrollview的高度是屏幕高度 没有实际高度
        for (i in 0 until childCount) {
            h += scrollView.getChildAt(i).height
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFFFF"))
        }

        bitmap = Bitmap.createBitmap(scrollView.width, h, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap!!)
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        scrollView.draw(canvas)
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap,this)
    }

    //生成分享截图
    @SuppressLint("SetTextI18n")
    private fun productionShareBitMap(detailsBean: CompanyDetailSentenceBean, bean: SentenceShareBean) {
        // Fills the share layout in this fragment's view from the sentence row and the share
        // response, then snapshots it.
        view!!.findViewById<TextView>(R.id.txt_time).setText(AppTimeUtils.getTimeYMDAndWeekMedia(detailsBean.publishTime, AppTimeUtils.timeType1, AppTimeUtils.timeType2))
        // sentence must be non-null; keyword JSON, when present, is parsed into KeyNameBean items
        // that TextSpanClicks uses to mark spans. An empty keyword string leaves keywordinfo null.
        if (detailsBean.sentence!!.length > 0) {
            val str = detailsBean.sentence!!.trim()
            val mSpannableStringBuilder = SpannableStringBuilder(str)
            var keywordinfo: MutableList<KeyNameBean>? = null
            val keywordInfoArr = detailsBean.keywordInfoArr
            if (keywordInfoArr!!.length > 0) {
                val type = object : TypeToken<List<KeyNameBean>>() {}.type
                keywordinfo = JsonUtils.deserialize<MutableList<KeyNameBean>>(detailsBean.keywordInfoArr, type)
            }
            TextSpanClicks(mContext!!, keywordinfo, mSpannableStringBuilder)
            view!!.findViewById<TextView>(R.id.txt_content).setText(mSpannableStringBuilder.trim())
        }
        view!!.findViewById<TextView>(R.id.txt_typename).setText(bean.dynamicTypeDesc + " - " + detailsBean.tagStr)
        when (detailsBean.infoType) {
            1 -> {
                // For infoType 1 whose infoId contains that marker, the last six characters of
                // infoId follow the name, so an id ending in 123456 adds " 123456". For types 2
                // and 3 only the name is shown. Other types leave the title as it was.
                if (detailsBean.infoId!!.contains("baseListedGpdm")) {
                    var mGpdm = ""
                    if (detailsBean.infoId.length > 6) {
                        mGpdm = detailsBean.infoId.substring(detailsBean.infoId.length - 6, detailsBean.infoId.length)
                    }
                    view!!.findViewById<TextView>(R.id.txt_title).setText(detailsBean.infoName + " " + mGpdm)
                } else {
                    view!!.findViewById<TextView>(R.id.txt_title).setText(detailsBean.infoName)
                }
            }
            2 -> {
                view!!.findViewById<TextView>(R.id.txt_title).setText(detailsBean.infoName)
            }
            3 -> {
                view!!.findViewById<TextView>(R.id.txt_title).setText(detailsBean.infoName)
            }
        }
        // Visibility is reset first because an earlier share may have hidden this line.
        view!!.findViewById<TextView>(R.id.txt_code).visibility = View.VISIBLE
        // The first non-empty field wins, in this order: controlPersion, then managerName with a
        // suffix, then stock name and code, then companyName. If all are empty, the line is
        // hidden.
        if (!TextUtils.isEmpty(bean.controlPersion)) {
            view!!.findViewById<TextView>(R.id.txt_code).setText(bean.controlPersion)
        } else if (!TextUtils.isEmpty(bean.managerName)) {
            view!!.findViewById<TextView>(R.id.txt_code).setText(bean.managerName + "-基金经理")
        } else if (!TextUtils.isEmpty(bean.stockCode)) {
            view!!.findViewById<TextView>(R.id.txt_code).setText(bean.stockName + "(" + bean.stockCode + ")")
        } else if (!TextUtils.isEmpty(bean.companyName)) {
            view!!.findViewById<TextView>(R.id.txt_code).setText(bean.companyName)
        } else {
            view!!.findViewById<TextView>(R.id.txt_code).visibility = View.GONE
        }
        val lin_share_view = view!!.findViewById<LinearLayout>(R.id.lin_share_view)
        // Posting waits until the new texts are laid out, so the summed child heights match the
        // filled content.
        lin_share_view.post(Runnable {
            getBitmapByView(view!!.findViewById<ScrollView>(R.id.scrollview))
        })
    }

    override fun sentenceShareSuccess(detail: SentenceShareBean) {
        // Reads the row by sharePosition, so the list must not have changed since the request;
        // homeSentence!! throws if that row has no sentence.
        val homeSentence = zhiAdapter.data[sharePosition].homeSentence
        productionShareBitMap(homeSentence!!, detail)
    }

}
