/*
 * Shows a home tab made of a header with three summary sections above a paged list of dynamic
 * records grouped by day, and turns a tapped record into a picture that can be shared. On first
 * view and on pull-to-refresh, loadData asks the presenter for the three header lists and page 0
 * of the records. Load-more raises page and asks only for records. Each presenter callback then
 * fills a header section or replaces or appends rows in zhiAdapter. A share tap picks a request by
 * sentenceType and stores the bean, title and position in fields; the matching success callback
 * fills share views in this fragment's own layout and captures a scroll view with getBitmapByView.
 * The expand tap uses the same presenter calls with flag 1 instead of 2, so those callbacks store
 * the returned list on the row's bean and redraw the row. page, showTime, sharePosition,
 * seeMorePosition, shareTitles and onesharebean link a request to its reply, and each callback
 * reads what the latest tap stored.
 */
package com.prinevio.kjj.ui.main.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ajguan.library.EasyRefreshLayout
import com.ajguan.library.LoadModel
import com.base.commonlibrary.utils.ActivityUtils
import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmenthome
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.constans.ModuleControls
import com.prinevio.kjj.dialog.ChooseFinanceTypeDialog
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.listener.SentencePositionOnClickListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.listener.StrPositionOnClickListener
import com.prinevio.kjj.ui.home.FundProductSortActivity
import com.prinevio.kjj.ui.home.HistoryContentActivity
import com.prinevio.kjj.ui.home.SentenceTypeSelectListActivity
import com.prinevio.kjj.ui.home.adapter.AgentResearchShareAdapter
import com.prinevio.kjj.ui.home.adapter.HomeRecyclerAdapterNew
import com.prinevio.kjj.ui.home.adapter.SentenceSharePicIncreaseItemAdapter
import com.prinevio.kjj.ui.home.adapter.TenHolderSharePicAdapter
import com.prinevio.kjj.ui.home.adapter.TenLTHolderShareDialogAdapter
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.HomeMultiEntity
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.home.bean.MainHotCompanyBean
import com.prinevio.kjj.ui.home.bean.RightsIssueObject
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.adapter.FinanceOrganizeAdapter
import com.prinevio.kjj.ui.main.adapter.FundproductTypesAdapter
import com.prinevio.kjj.ui.main.adapter.MainCompanyPeopleAdapter
import com.prinevio.kjj.ui.main.adapter.NewJiujingTodayHotAdapter
import com.prinevio.kjj.ui.main.bean.HomeFinanceTypeBean
import com.prinevio.kjj.ui.main.bean.HomeHotZibenBean
import com.prinevio.kjj.ui.main.bean.MainFundTodayBean
import com.prinevio.kjj.ui.main.contract.MainCapitalContract
import com.prinevio.kjj.ui.main.presenter.MainCapitalPresenter
import com.prinevio.kjj.ui.search.SearchTotalActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.openSentenceDetail
import com.prinevio.kjj.views.VpRecyView
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils
import com.prinevio.kjj.widget.smartrefresh.SmartRefreshFooter
import com.prinevio.kjj.widget.smartrefresh.SmartRefreshHeader
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration

/**
 * Implements the view side of MainCapitalContract, so the presenter reports each reply through the
 * overrides below. The fragment also acts as its own click, share-complete and content-click
 * listener, and initView stores it into sentencelistener and listener.
 */
@SuppressLint("UseRequireInsteadOfGet")
class MainCapitaltemFragment : BaseKotlinListFragmenthome<MainCapitalPresenter>(), MainCapitalContract.View, View.OnClickListener,
    ShareCompleteListener, StrPositionOnClickListener, SentencePositionOnClickListener {
    /**
     * Filter sent as infoType with every record page request; it stays 0 unless the type dialog in
     * selectType replaces it.
     */
    var infoType = 0
    /**
     * Module switches filled by isShowControl. A state of 1 hides the matching header section; any
     * other value lets the section show when its list is non-empty.
     */
    private var isShowtodayFund = 0
    private var isShowFundRank = 0
    private var isShowSentence = 0
    /**
     * Set to this in initView; zhiAdapter's lazy initializer dereferences it with !!, so it must
     * be assigned before zhiAdapter is first touched.
     */
    var sentencelistener: SentencePositionOnClickListener? = null
    var listener: StrPositionOnClickListener? = null

    /**
     * Inflated once, with no parent, on first access and later added as the header of zhiAdapter,
     * so data index n is drawn at adapter position n + 1 throughout this class.
     */
    private val headView: View by lazy { LayoutInflater.from(mActivity).inflate(R.layout.fragment_main_capital_top, null) }
    override fun getLayoutId(): Int {
        return R.layout.fragment_list_easyrefresh
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }


//监听事件
    /**
     * 点击事件侦听器
     */
    override fun onClick(v: View?) {
        // Taps flagged by isFastDoubleClick are dropped; tv_seearticle and ll_needMoreContent both
        // open the history screen.
        if (!DeviceUtils.isFastDoubleClick()) {
            when (v?.id) {
                R.id.tv_seearticle, R.id.ll_needMoreContent -> {
                    startActivity(HistoryContentActivity::class.java)
                }
                //搜索
                R.id.rl_titleRight -> {
                    // The search screen is opened with extra "type" set to the string "3".
                    val intent = Intent(mContext, SearchTotalActivity::class.java)
                    intent.putExtra("type", "3")
                    startActivity(intent)
                }
            }
        }
    }

//头部监听
    private fun headViewInit() {
        val hotlist: VpRecyView? = headView.findViewById<VpRecyView>(R.id.rv_hotlist)
        if (hotlist != null) {
            hotlist.adapter = todayFundAdapter
            // Keeps up to five off-screen pages bound and turns off change animations, so the
            // notifyItemChanged on each page switch rebinds the page without the default
            // cross-fade.
            hotlist.setItemViewCacheSize(5)
            (hotlist.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            hotlist.setOnPagerChageListener(object : VpRecyView.RVonPagerChageListener {
                override fun onPagerChage(position: Int) {
                    // Each page change rebinds the page that just came into view.
                    todayFundAdapter.notifyItemChanged(position)
                }

            })
        }
        headView.findViewById<TextView>(R.id.tv_sortmore).setOnClickListener {
            startActivity(FundProductSortActivity::class.java)
        }
        val organizelist: RecyclerView? = headView.findViewById(R.id.rv_organizelist)
        organizelist?.adapter = financeAdapter
        val fundlist: RecyclerView? = headView.findViewById(R.id.rv_fundlist)
        fundlist?.adapter = fundtypeAdapter
        todayFundAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_monitor -> {//关注
                    // The company bean is read from the tapped row now and handed to needLoginJump
                    // inside the callback, which sends a monitor request for its esId with flag 1.
                    val b = (adapter.data[position] as MainHotCompanyBean).company
                    needLoginJump(todayFundAdapter.mContext!!, object : NeedLoginListener {
                        override fun callBack() {
                            BehaviorRequest.monitorRequest(todayFundAdapter.mContext, b.esId.toString(), 1)
                        }

                    })

                }
                R.id.iv_share -> {
                    // Today rows and fund rows both share through shareSentenceImg, passing their
                    // embedded dynamic bean and the tapped index.
                    shareSentenceImg(position, (adapter.data[position] as MainHotCompanyBean).dynamic)
                }
            }
        }
        fundtypeAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_share -> {
                    shareSentenceImg(position, (adapter.data[position] as MainFundTodayBean).dynamic)
                }
            }
        }
        companyPeopleAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.data[position] as CompanyDetailSentenceBean
            if (!DeviceUtils.isFastDoubleClick()) {
                // Opens person detail by the record's infoId; the fast-click guard keeps a double
                // tap from sending two requests.
                BehaviorRequest.requestPeopleDetail(mContext, bean.infoId)
            }
        }

        headView.findViewById<TextView>(R.id.tv_statusTitle).setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                val bundle = Bundle()
                // The type-select screen receives 2 under key "type".
                bundle.putInt("type", 2)
                if (!DeviceUtils.isFastDoubleClick()) {
                    startActivity(SentenceTypeSelectListActivity::class.java, bundle)
                }
            }
        }

    }

    /**
     * 选择动态类型后按类型重新请求列表
     */
    private fun selectType() {
        // The dialog's value is cast to Int. Any choice restarts at page 0 and reloads only the
        // record list, leaving the three header sections as they are. 0 sets the first label, 1
        // the second, and any other value the third.
        ChooseFinanceTypeDialog(mActivity).setFunction { o ->
            page = 0
            infoType = o as Int
            if (o == 0) {
                headView.findViewById<TextView>(R.id.tv_statusTitle).setText("全部动态")
            } else if (o == 1) {
                headView.findViewById<TextView>(R.id.tv_statusTitle).setText("金融机构")
            } else {
                headView.findViewById<TextView>(R.id.tv_statusTitle).setText("基金产品")
            }
            sentenceRequest()
            null
        }.show()
    }

    override fun loadData() {
        // Header lists are requested only for page 0, so load-more fetches records alone. All
        // requests are sent without waiting on one another, so their replies can arrive in any
        // order.
        if (page == 0) {
            mPresenter?.capitalTodayList()
            mPresenter?.capitalTypeList()
            mPresenter?.fundTodayList()
        }
        sentenceRequest()
    }

    private fun sentenceRequest() {
        // Every value in the request map is a string: the fragment's page counter, a fixed page
        // size of 10 and the current infoType.
        val map = HashMap<String, String>()
        map["pageIndex"] = page.toString()
        map["pageSize"] = "10"
        map["infoType"] = infoType.toString()
        mPresenter?.capitalSentenceList(map)
    }
//今日动态
    private val todayFundAdapter: NewJiujingTodayHotAdapter by lazy {
        // Each adapter is built on first use with activity!!, so it must first be touched while
        // the fragment is attached to an activity.
        NewJiujingTodayHotAdapter(
            activity!!
        )
    }
    private val financeAdapter: FinanceOrganizeAdapter by lazy {
        FinanceOrganizeAdapter(
            activity!!
        )
    }
    private val fundtypeAdapter: FundproductTypesAdapter by lazy {
        FundproductTypesAdapter(
            activity!!
        )
    }
    private val companyPeopleAdapter: MainCompanyPeopleAdapter by lazy {
        MainCompanyPeopleAdapter(
            activity!!
        )
    }
    /**
     * The record list adapter takes this fragment through sentencelistener, which is why initView
     * assigns that field before it sets the RecyclerView's adapter.
     */
    private val zhiAdapter: HomeRecyclerAdapterNew by lazy {
        HomeRecyclerAdapterNew(
            activity!!, sentencelistener!!
        )
    }
//获取今日动态
    override fun capitalTodayList(bean: List<MainHotCompanyBean>) {
        // The section is hidden when the list is empty or its switch is 1. title1 replaces the
        // section title only when the control supplied a non-empty one.
        if (bean.size > 0 && isShowtodayFund != 1) {
            headView.findViewById<LinearLayout>(R.id.ll_todayCompany).visibility = View.VISIBLE
            if (title1 .length>0){
                headView.findViewById<TextView>(R.id.tv_title1).setText(title1)
            }
            todayFundAdapter.setType(1)
            todayFundAdapter.setList(bean)
        } else {
            headView.findViewById<LinearLayout>(R.id.ll_todayCompany).visibility = View.GONE
        }
    }
//基金产品
    override fun fundTodayListSuccess(mlist: List<MainFundTodayBean>) {
        // Same rule as the today section, using isShowFundRank; the list is set before the section
        // is made visible.
        if (mlist.size > 0 && isShowFundRank != 1) {
            fundtypeAdapter.setList(mlist)
            headView.findViewById<LinearLayout>(R.id.ll_managerFund).visibility = View.VISIBLE
        } else {
            headView.findViewById<LinearLayout>(R.id.ll_managerFund).visibility = View.GONE
        }
    }
//获取机构列表
    override fun capitalTypeList(mlist: List<HomeFinanceTypeBean>) {
        // This section has no module switch, so it shows whenever the reply is non-empty.
        if (mlist.size > 0) {
            headView.findViewById<LinearLayout>(R.id.ll_jigou).visibility = View.VISIBLE
            financeAdapter.setList(mlist)
        } else {
            headView.findViewById<LinearLayout>(R.id.ll_jigou).visibility = View.GONE
        }
    }
//动态列表，按发布日期分组
    override fun capitalSentenceList(mlist: List<CompanyDetailSentenceBean>) {
        // Any exception while grouping is printed and the page is dropped without touching the
        // adapter. One example is a publishTime shorter than ten characters, which makes
        // subSequence throw.
        try {
            if (title3 .length>0){
                headView.findViewById<TextView>(R.id.tv_title3).setText(title3)
            }
            val list = ArrayList<HomeMultiEntity>()
            // Page 0 turns load-more back on, since an empty earlier page may have switched it
            // off. It also clears showTime so the first record always opens a date header.
            if (page == 0) {
                requireView().findViewById<EasyRefreshLayout>(R.id.smartrefreshlayout).loadMoreModel = LoadModel.COMMON_MODEL
                showTime = ""
                isFirsttime = true
                // Example: for three records where the first two share a day key and the third
                // differs, the list becomes header, record, record, header, record. That is five
                // entries, with headers as type 1 (day key plus DateUtil.getWeekDay text) and
                // records as type 2.
                for (bean in mlist) {
                    // The first ten characters of publishTime are the day key; a null publishTime
                    // gives the string "null" as the key.
                    val curTime = bean.publishTime?.subSequence(0, 10).toString()
                    if (TextUtils.isEmpty(showTime)) {
                        showTime = curTime
                        if (isFirsttime) {
                            list.add(HomeMultiEntity(null, 1, showTime + " " + DateUtil.getWeekDay(curTime)))
                            isFirsttime = false
                        } else {
                            list.add(HomeMultiEntity(null, 1, showTime + " " + DateUtil.getWeekDay(curTime)))
                        }
                        list.add(HomeMultiEntity(bean, 2))
                    } else {
                        isFirsttime = false
                        if (!TextUtils.equals(curTime, showTime)) {
                            showTime = curTime
                            list.add(HomeMultiEntity(null, 1, showTime + " " + DateUtil.getWeekDay(curTime)))
                        }
                        list.add(HomeMultiEntity(bean, 2))
                    }
                }
                zhiAdapter.setList(list)
            } else {
                // Later pages continue from the showTime left by the previous page. If a page's
                // first record has the same day key as the last shown record, no duplicate header
                // is added.
                if (!mlist.isEmpty()) {
                    for (bean in mlist) {
                        val curTime = bean.publishTime?.subSequence(0, 10).toString()
                        if (!TextUtils.equals(curTime, showTime)) {
                            showTime = curTime
                            list.add(HomeMultiEntity(null, 1, showTime + " " + DateUtil.getWeekDay(curTime)))
                        }
                        list.add(HomeMultiEntity(bean, 2))
                    }
                    zhiAdapter.addData(list)
                } else {
                    // An empty later page switches load-more off until the next page-0 reply turns
                    // it on again.
                    requireView().findViewById<EasyRefreshLayout>(R.id.smartrefreshlayout).loadMoreModel = LoadModel.NONE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // REFRESH_COLLECT rebinds the sentence list and REFRESH_ATTION_MONITOR the today list; other codes are left to
        // the base class.
        if (event.eventCode == EventConstants.REFRESH_COLLECT) {
            if (zhiAdapter != null) {
                zhiAdapter.notifyDataSetChanged()
            }
        } else if (event.eventCode == EventConstants.REFRESH_ATTION_MONITOR) {
            todayFundAdapter.notifyDataSetChanged()
        }
    }

    override fun searchHomeZibenHot(mlist: List<HomeHotZibenBean>) {
    }

    override fun capitalOrganizeTypeListSuccess(mlist: List<MainHotCompanyBean>) {
        TODO("Not yet implemented")
    }

    override fun capitalPeopleList(mlist: List<CompanyDetailSentenceBean>) {
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun initView(mView: View) {
        super.initView(mView)
        // Order matters here. Switches are read before any reply can arrive, and both listener
        // fields are set before zhiAdapter is first built by the adapter assignment below.
        // loadData then starts page 0 of all four requests.
        isShowControl()
        sentencelistener=this
        listener=this
        loadData()
        val recyclerView_list: RecyclerView? = view?.findViewById(R.id.recyclerView_list)
        recyclerView_list?.apply {
            // The pinned decoration leaves header clicks enabled. Change animations are off so the
            // notifyItemChanged calls after an expand redraw rows in place.
            addItemDecoration(
                PinnedHeaderItemDecoration.Builder(RecyclerView.VERTICAL)
                    .disableHeaderClick(false).create()
            )
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = zhiAdapter
        }
        //比加头布局
        zhiAdapter.addHeaderView(headView)
        // Runs after headView is attached as the list header; it wires the header's own lists and
        // click handlers.
        headViewInit()
        // position here is the data index, which is how the reads of adapter.data[position] use
        // it; redraws add 1 to account for the header view.
        zhiAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_share -> {
                    if (!DeviceUtils.isFastDoubleClick()) {
                        // The tapped index and bean are stored for the reply, because
                        // sentenceShareSuccess draws from onesharebean.
                        sharePosition = position
                        val bean = (adapter.data[position] as HomeMultiEntity).homeSentence
                        onesharebean = bean!!
                        // Types 2 to 6 go to typed list requests with a title built here; a null
                        // type or any other value takes the plain share request by record id.
                        if (bean!!.sentenceType == null || (bean!!.sentenceType != 2 && bean!!.sentenceType != 3 && bean!!.sentenceType != 4 && bean!!.sentenceType != 5 && bean!!.sentenceType != 6)) {
                            val map = HashMap<String, String>()
                            map["id"] = bean!!.id.toString()
                            mPresenter?.sentenceShare(map)
                        } else {
                            var start = "";
                            // For an infoId containing "baseListedGpdm", start is its last six
                            // characters, so a 20-character id gives characters 14 to 19. Ids of
                            // six or fewer characters leave start empty. Type 5 titles leave out
                            // the sentence text.
                            if (bean!!.infoId.contains("baseListedGpdm")){
                                if (bean!!.infoId.length>6){
                                    start   =bean!!.infoId!!.substring(bean!!.infoId.length-6, bean!!.infoId.length)
                                }
                                if(bean!!.sentenceType==null || (bean!!.sentenceType==5)){
                                    shareTitles = bean!!.infoName+"("+start+") "
                                }else{
                                    shareTitles = bean!!.infoName+"("+start+") "+bean!!.sentence
                                }
                            }else{
                                shareTitles = bean!!.infoName+" "+bean!!.sentence
                            }

                            val map = HashMap<String, String>()
                            map["eventId"] = bean!!.eventId.toString()
                            // Flag 2 marks the reply as a share. Types 2 and 3 go to
                            // seeMoreShareTenHolder with shareholderType, type 6 to the hedge list
                            // and type 4 to agency research, and each success callback then builds
                            // a picture instead of expanding a row.
                            if (bean!!.sentenceType != 4 && bean!!.sentenceType != 5 && bean!!.sentenceType != 6) {
                                map["shareholderType"] = bean!!.sentenceType.toString()
                                mPresenter?.seeMoreShareTenHolder(map, 2)
                            } else if (bean!!.sentenceType == 6) {
                                mPresenter?.tenHolderShareHedgeList(map, 2)
                            } else if (bean!!.sentenceType == 4) {
                                mPresenter?.agencyResearchShareList(map, 2)
                            } else if (bean!!.sentenceType == 5) {
                                // Type 5 asks for the first page of 11 detail rows by dynamicId;
                                // productionShareBitMap1 shows at most 10 of them.
                                val map = HashMap<String, String>()
                                map["dynamicId"] = bean!!.id.toString()
                                map["pageSize"] = "11"
                                map["pageIndex"] = "0"
                                mPresenter?.sentenceIncreaseDetail(map)
                            }
                        }
                    }
                }
                // The expand tap stores the data index in both sharePosition and seeMorePosition;
                // the flag-1 replies use seeMorePosition to find the row to update.
                R.id.tv_seeTenMore -> {
                    if (!DeviceUtils.isFastDoubleClick()) {
                        sharePosition = position
                        seeMorePosition = position
                        val bean = zhiAdapter.data[position].homeSentence
                        // When both isShowmore and isShowHide are false, the row's list is
                        // requested with flag 1 and isShowHide is set at once. Otherwise the tap
                        // only flips isShowHide and redraws the row at data index + 1, with no new
                        // request.
                        if (!bean!!.isShowmore&&!bean!!.isShowHide) {
                            val map = HashMap<String, String>()
                            map["eventId"] = bean!!.eventId.toString()
                            // Only types 4 and 6 have their own requests on this path; every other
                            // type, including 5, goes to seeMoreShareTenHolder with its type as
                            // shareholderType.
                            if (bean!!.sentenceType != 4 && bean!!.sentenceType != 6) {
                                map["shareholderType"] = bean!!.sentenceType.toString()
                                mPresenter?.seeMoreShareTenHolder(map, 1)
                            } else if (bean!!.sentenceType == 6) {
                                mPresenter?.tenHolderShareHedgeList(map, 1)
                            } else if (bean!!.sentenceType == 4) {
                                mPresenter?.agencyResearchShareList(map, 1)
                            }
                            bean!!.isShowHide=true
                        } else {
                            if(bean!!.isShowHide){
                                bean!!.isShowHide=false
                            }else{
                                bean!!.isShowHide=true
                            }
                            zhiAdapter.notifyItemChanged(sharePosition+1)
                        }
                    }
                }
            }
        }
        val smartrefreshlayout: EasyRefreshLayout? = view?.findViewById<EasyRefreshLayout>(R.id.smartrefreshlayout)
        smartrefreshlayout?.apply {
            setRefreshHeadView(SmartRefreshHeader(mContext))//设置头部刷新的样式
            setLoadMoreView(SmartRefreshFooter(mContext))
            // Both the refresh and load-more events end their spinner after a fixed 1000 ms,
            // whether or not the reply has arrived.
            isRefreshing = isRefreshingLocal
            setRefreshing(true)
            setLoadMoreModel(LoadModel.COMMON_MODEL)
            addEasyEvent(object : EasyRefreshLayout.EasyEvent {
                override fun onLoadMore() {
                    // page is raised before loadData, so only the record list is requested and its
                    // reply is appended.
                    page++
                    loadData()
                    Handler().postDelayed({
                        // The view is looked up again when the delay ends; if the fragment's view
                        // is gone by then, the safe call skips completion.
                        view?.findViewById<EasyRefreshLayout>(R.id.smartrefreshlayout)?.loadMoreComplete()
                    }, 1000)
                }

                override fun onRefreshing() {
                    // Resetting page makes loadData repeat all four requests, and the record reply
                    // then replaces the list instead of appending to it.
                    page = 0
                    loadData()
                    Handler().postDelayed({
                        view?.findViewById<EasyRefreshLayout>(R.id.smartrefreshlayout)?.refreshComplete()
                    }, 1000)
                }

            })
        }

    }

    private fun isShowControl() {
        // MainActivity.allControlbean is read once per initView; a null or empty list leaves every
        // switch at 0 and every title empty.
        val allControlbean = MainActivity.allControlbean
        if (allControlbean != null && allControlbean.size > 0) {
            for (i in allControlbean.indices) {
                // Entries with ids Control_4020, Control_4030 and Control_4040 set the today, fund
                // and record switches and titles; a later entry with the same id overwrites an
                // earlier one.
                if (allControlbean[i].id == ModuleControls.Control_4020) {
                    isShowtodayFund = allControlbean[i].state.toInt()
                     title1 = allControlbean[i].title
                }
                if (allControlbean[i].id == ModuleControls.Control_4030) {
                    isShowFundRank = allControlbean[i].state.toInt()
                     title2 = allControlbean[i].title
                }

                if (allControlbean[i].id == ModuleControls.Control_4040) {
                    isShowSentence = allControlbean[i].state.toInt()
                     title3 = allControlbean[i].title
                }

             }
            // Sections are hidden here straight away. The today and fund reply handlers check the
            // same flags, so a later reply does not show them again; ll_zhidong is hidden only
            // here.
            if (isShowtodayFund==1){
                 headView.findViewById<LinearLayout>(R.id.ll_todayCompany).visibility=View.GONE
            }
            if (isShowFundRank==1){
                headView.findViewById<LinearLayout>(R.id.ll_managerFund).visibility=View.GONE
            }
            if (isShowSentence==1){
                headView.findViewById<LinearLayout>(R.id.ll_zhidong).visibility=View.GONE
            }
        }
    }

    /**
     * Titles taken from the module controls. An empty value keeps the layout's own text; only
     * title1 and title3 are applied by the reply handlers.
     */
    private var title1 = "";
    private var title2 = "";
    private var title3 = "";
    /**
     * Day key of the last date header added; capitalSentenceList carries it from one page to the
     * next.
     */
    private var showTime: String = ""
    var isFirsttime: Boolean=true
    var isRefreshingLocal: Boolean = true

    override fun onSupportVisible() {
        super.onSupportVisible()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

//界面设置
    /**
     * 分享图片超出屏幕高度截取整个界面内容
     */
    private
    fun getBitmapByView(scrollView: ScrollView) {
        // The bitmap height is the sum of the scroll view's children's heights, so the picture
        // covers the whole content and not just the visible part. For example, width 1080 with one
        // child 2400 tall gives a 1080 by 2400 bitmap.
        var h = 0
        val childCount = scrollView.childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                h += scrollView.getChildAt(i).height
                scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFFFF"))
            }
        }
        // RGB_565 has no alpha channel, so the children and the canvas are painted white first.
        // The bitmap goes to the share pop-up with this fragment as the ShareCompleteListener
        // whose completed() shows the toast.
        val bitmap = Bitmap.createBitmap(scrollView.width, h, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        scrollView.draw(canvas)
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap,this)
    }


    /**
     * 分享完成
     */
    override fun completed() {
        ToastUtils.showShort("分享成功！")
    }

    /**
     * Bean of the latest share tap; sentenceShareSuccess draws from it. It stays null until the
     * first tap.
     */
    var onesharebean: CompanyDetailSentenceBean? = null
    /**
     * Fills the plain share views inside this fragment's layout from the stored record and the
     * server's share bean, then captures scrollview.
     */
    private fun productionShareBitMap(detailsBean: CompanyDetailSentenceBean, bean: SentenceShareBean) {
        requireView().findViewById<TextView>(R.id.txt_time).setText(AppTimeUtils.getTimeYMDAndWeekMedia(detailsBean.publishTime, AppTimeUtils.timeType1, AppTimeUtils.timeType2))
        //需要展示星期
        if (detailsBean.sentence!!.length > 0) {
            val s = detailsBean.sentence!!.trim()
            var t = SpannableStringBuilder(s)

            // keywordInfoArr is parsed as a JSON array of KeyNameBean only when it is non-empty;
            // otherwise null is passed to TextSpanClicks along with the trimmed text.
            val keyList: java.util.ArrayList<KeyNameBean>? = if (detailsBean.keywordInfoArr!!.length > 0) {
                JsonUtils.deserialize<java.util.ArrayList<KeyNameBean>>(
                    detailsBean.keywordInfoArr,
                    object : TypeToken<List<KeyNameBean?>?>() {}.type
                )
            } else {
                null
            }
            TextSpanClicks(mContext!!, keyList, t)

            requireView().findViewById<TextView>(R.id.txt_content).setText(t.trim());
        }
        requireView().findViewById<TextView>(R.id.txt_typename).setText(bean.dynamicTypeDesc + " - " + detailsBean.tagStr);
        // infoType 1 with a listed code appends the last six characters of infoId after a space.
        // Types 2 and 3 show the name alone, and any other infoType leaves the title from the
        // previous share.
        if (detailsBean.infoType == 1) {
            if(detailsBean.infoId.contains("baseListedGpdm")){
                var start = "";
                if (detailsBean.infoId.length>6){
                    start   =detailsBean.infoId!!.substring(detailsBean.infoId.length-6, detailsBean.infoId.length)
                }
                requireView().findViewById<TextView>(R.id.txt_title).setText(detailsBean.infoName+" "+start)
             }else{
                 requireView().findViewById<TextView>(R.id.txt_title).setText(detailsBean.infoName)
            }
        } else if (detailsBean.infoType == 2) {
            requireView().findViewById<TextView>(R.id.txt_title).setText(detailsBean.infoName)
        } else if (detailsBean.infoType == 3) {
            requireView().findViewById<TextView>(R.id.txt_title).setText(detailsBean.infoName)
        }
        requireView().findViewById<TextView>(R.id.txt_code).setVisibility(View.VISIBLE);
        // The subtitle shows the first non-empty value among controlPersion, managerName with the
        // manager suffix, stock name with code, and companyName. If all are empty it is hidden
        // again, having been made visible just above.
        if (!TextUtils.isEmpty(bean.controlPersion)) {
            requireView().findViewById<TextView>(R.id.txt_code).setText(bean.controlPersion);
        } else if (!TextUtils.isEmpty(bean.managerName)) {
            requireView().findViewById<TextView>(R.id.txt_code).setText(bean.managerName + "-基金经理");
        } else if (!TextUtils.isEmpty(bean.stockCode)) {
            requireView().findViewById<TextView>(R.id.txt_code).setText(bean.stockName + "(" + bean.stockCode + ")");
        } else if (!TextUtils.isEmpty(bean.companyName)) {
            requireView().findViewById<TextView>(R.id.txt_code).setText(bean.companyName);
        } else {
            requireView().findViewById<TextView>(R.id.txt_code).setVisibility(View.GONE);
        }
        // Posting defers the capture until the texts just set have been laid out, so the children
        // report their new heights.
        requireView().findViewById<LinearLayout>(R.id.lin_share_view).post {
            /**只截取出要截取的图 */
            getBitmapByView(requireView().findViewById<ScrollView>(R.id.scrollview))
        }
    }

    /**
     * types 1 uses the status1 layout with TenHolderSharePicAdapter, and any other value uses the
     * status3 layout with TenLTHolderShareDialogAdapter. The whole list is shown with no ten-row
     * cap.
     */
    private fun productionShareBitMap(mlist: List<TenShareHolderListBean>, types: Int) {
        requireView().findViewById<TextView>(R.id.tv_tenshareTitle).setText(shareTitles)
        var adapter: BaseQuickAdapter<TenShareHolderListBean, BaseViewHolder>;
        if (types == 1) {
            requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility = View.VISIBLE;
            requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility = View.GONE;
            requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility = View.GONE;
            adapter = TenHolderSharePicAdapter(mActivity)
            requireView().findViewById<RecyclerView>(R.id.rv_shareList).adapter =adapter
        } else {
            requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility = View.GONE;
            requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility = View.GONE;
            requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility = View.VISIBLE;
            adapter = TenLTHolderShareDialogAdapter(mActivity)
            requireView().findViewById<RecyclerView>(R.id.rv_shareList).adapter = adapter
        }
        adapter.setList(mlist)
        requireView().findViewById<ScrollView>(R.id.tenscrollview).post {
            /**只截取出要截取的图 */
            getBitmapByView(requireView().findViewById<ScrollView>(R.id.tenscrollview))
        }
    }

    /**
     * Title for the list-based share pictures; it is built at tap time and read when the reply
     * arrives.
     */
    var shareTitles = "";
    var sharePosition = 0;
    /**
     * Set only by expand taps; it selects the row that a flag-1 reply updates.
     */
    private var seeMorePosition = 0

    /**
     * 分享图
     */
    private fun productionShareBitMap2(mlist: List<AgentResearchShareBean>) {
        // Agency research uses the status2 layout. More than 10 rows show the first 10 plus the
        // see-more label, so 14 rows show rows 0 to 9.
        requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility = View.GONE;
        requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility = View.VISIBLE;
        requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility = View.GONE;
        requireView().findViewById<TextView>(R.id.tv_tenshareTitle).setText(shareTitles)

        var adapter: BaseQuickAdapter<AgentResearchShareBean, BaseViewHolder>
        adapter = AgentResearchShareAdapter(mActivity)
        requireView().findViewById<RecyclerView>(R.id.rv_shareList).adapter = adapter
        if (mlist!=null&&mlist.size>10){
            requireView().findViewById<TextView>(R.id.tv_downSeeMore).visibility=View.VISIBLE;
            adapter.setList(mlist.subList(0,10))
        }else{
            requireView().findViewById<TextView>(R.id.tv_downSeeMore).visibility=View.GONE;
            adapter.setList(mlist)
        }
      requireView().findViewById<ScrollView>(R.id.tenscrollview).post {
            /**只截取出要截取的图 */
            getBitmapByView(requireView().findViewById<ScrollView>(R.id.tenscrollview))
        }
    }

    /**
     * 生成动态明细分享图，最多展示10条
     */
    private fun productionShareBitMap1(beans: SentenceIncreaseDetailBean) {
        var detailsBean = beans.dynamicSentenceBase
        // Title comes from shareTitles built at tap time. An empty sentence or publishTime clears
        // that text, so nothing is left over from the previous share.
        requireView().findViewById<TextView>(R.id.tv_increaseshareTitle).setText(shareTitles)
        if (!TextUtils.isEmpty(detailsBean.sentence)) {
            requireView().findViewById<TextView>(R.id.tv_increaseshareContent).setText(detailsBean.sentence)
        } else {
            requireView().findViewById<TextView>(R.id.tv_increaseshareContent).setText("")
        }
        if (!TextUtils.isEmpty(detailsBean.publishTime)) {
            requireView().findViewById<TextView>(R.id.tv_increaseshareTime).setText(detailsBean.publishTime)
        } else {
            requireView().findViewById<TextView>(R.id.tv_increaseshareTime).setText("")
        }
        var adapter = SentenceSharePicIncreaseItemAdapter(mActivity)
        requireView().findViewById<RecyclerView>(R.id.rv_increateshareList).adapter = adapter
        val objectList: List<RightsIssueObject>? = beans.objectList
        // With the 11 rows the type-5 request can return, the first 10 are shown and
        // tv_increasedownSeeMore appears; 10 or fewer rows show all with the label hidden. An
        // empty or null list leaves the new adapter empty and the label as it was.
        if (beans != null && objectList != null && objectList.size > 0) {
            if (objectList.size > 10) {
                requireView().findViewById<TextView>(R.id.tv_increasedownSeeMore).visibility = View.VISIBLE;
                adapter.setList(objectList.subList(0, 10))
            } else {
                requireView().findViewById<TextView>(R.id.tv_increasedownSeeMore).visibility = View.GONE;
                adapter.setList(objectList)
            }

        }
        requireView().findViewById<ScrollView>(R.id.increasescrollview).post {
            /**只截取出要截取的图 */
            getBitmapByView(requireView().findViewById<ScrollView>(R.id.increasescrollview))
        }
    }


    var monitorPosition = 0;

    override fun netWorkFinish() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun onClickContent(string:String,position: Int) {
        LogUtil.e("fenxiang==$position")
        // The clicked content supplies the record id string, which is used directly as the share
        // id; the given position becomes sharePosition.
        sharePosition = position
        val entity = zhiAdapter.data[position]
        val map = HashMap<String, String>()
        map["id"] = string
        mPresenter?.sentenceShare(map)
    }

    override fun onClickContent(pos: Int) {
        // pos counts the header view, so 0 is the header itself and pos - 1 is the data index; pos
        // 3 opens the record at data index 2.
        if (pos != 0) {
            sharePosition = pos - 1;

            val bean1 = zhiAdapter.data[sharePosition].homeSentence
            openSentenceDetail(mContext!!, bean1!!.id.toString())
        }
    }


    companion object {
        fun newInstance(): MainCapitaltemFragment {
            return MainCapitaltemFragment()
        }
    }

    /**
     * 请求分享前10大流通股东信息等分享标题
     * @param bean
     */
    private fun shareSentenceImg(position: Int, bean: CompanyDetailSentenceBean) {
        // Same routing as the list's share tap, except that the plain share request sends
        // dynamicId as the id, while type 5 still sends id as dynamicId.
        if (!DeviceUtils.isFastDoubleClick()) {
            sharePosition = position
            onesharebean = bean
            if (bean.sentenceType == null || (bean.sentenceType != 2 && bean.sentenceType != 3 && bean.sentenceType != 4 && bean.sentenceType != 5 && bean.sentenceType != 6)) {
                val map = HashMap<String, String>()
                map["id"] = bean.dynamicId.toString()
                mPresenter?.sentenceShare(map)
            } else {
                var start = "";
                if (bean.infoId.contains("baseListedGpdm")){
                    if (bean.infoId.length>6){
                        start   =bean.infoId!!.substring(bean.infoId.length-6, bean.infoId.length)
                    }
                    if(bean.sentenceType==null || (bean.sentenceType==5)){
                        shareTitles = bean.infoName+"("+start+") "
                    }else{
                        shareTitles = bean.infoName+"("+start+") "+bean.sentence
                    }
                }else{
                    shareTitles = bean.infoName+" "+bean.sentence
                }

                val map = HashMap<String, String>()
                map["eventId"] = bean.eventId.toString()
                if (bean.sentenceType != 4 && bean.sentenceType != 5 && bean.sentenceType != 6) {
                    map["shareholderType"] = bean.sentenceType.toString()
                    mPresenter?.seeMoreShareTenHolder(map, 2)
                } else if (bean.sentenceType == 6) {
                    mPresenter?.tenHolderShareHedgeList(map, 2)
                } else if (bean.sentenceType == 4) {
                    mPresenter?.agencyResearchShareList(map, 2)
                } else if (bean.sentenceType == 5) {
                    val map = HashMap<String, String>()
                    map["dynamicId"] = bean.id.toString()
                    map["pageSize"] = "11"
                    map["pageIndex"] = "0"
                    mPresenter?.sentenceIncreaseDetail(map)
                }
            }
        }
    }

    /**
     * 生成获取到的分享
     */
    override fun sentenceShareSuccess(detail: SentenceShareBean) {
        // A picture is drawn only once a tap has stored a bean. onesharebean is not cleared
        // afterwards, so a repeated reply redraws the same bean.
        if (onesharebean != null) {
            productionShareBitMap(onesharebean!!, detail)
        }
    }

    override fun tenHolderShareHedgeListSuccess(mlist: List<TenShareHolderListBean>, types: Int) {
        try {
            if (mlist.size > 0) {
                // Flag 2 comes from a share tap; hedge rows use layout 2, which is the status3
                // layout. An empty list does nothing, in either mode.
                if (types == 2) {
                    productionShareBitMap(mlist, 2)
                } else {
                    // seeMorePosition is the data index stored by the tap that made the request; a
                    // null homeSentence throws here and is caught below, leaving the row
                    // unchanged.
                    val homeSentence = zhiAdapter.data[seeMorePosition].homeSentence!!
                    homeSentence.tenShareHolderHedgeList = mlist
                    zhiAdapter.notifyItemChanged(seeMorePosition + 1)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun agencyResearchShareListSuccess(mlist: List<AgentResearchShareBean>, types: Int) {
        try {
            if (mlist.size > 0) {
                // Flag 2 builds the agency picture; flag 1 stores the rows as agentResearch on the
                // expanded bean and redraws it at seeMorePosition + 1.
                if (types == 2) {
                    productionShareBitMap2(mlist)
                } else {
                    val homeSentence = zhiAdapter.data[seeMorePosition].homeSentence!!
                    homeSentence.agentResearch = mlist
                    zhiAdapter.notifyItemChanged(seeMorePosition + 1)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun seeMoreShareTenHolderSuccess(mlist: List<TenShareHolderListBean>, types: Int) {
        try {
            if (mlist.size > 0) {
                // Here flag 2 maps to layout 1, unlike the hedge reply; flag 1 stores the rows as
                // tenShareHolderList on the expanded bean.
                if (types == 2) {
                    productionShareBitMap(mlist, 1)
                } else {
                    val homeSentence = zhiAdapter.data[seeMorePosition].homeSentence!!
                    homeSentence!!.tenShareHolderList = mlist
                    zhiAdapter.notifyItemChanged(seeMorePosition + 1)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean) {
        // Only share taps send this request, so the reply goes straight to the picture without a
        // flag.
        productionShareBitMap1(mlist)
    }


    fun showPermissionDialog(mActivity: Activity): Unit {
        var dialog: AlertDialog = AlertDialog.Builder(mActivity)
            .setMessage("已禁止权限,请手动授予")
            .setPositiveButton("设置") { dialog, which ->
                //跳转应用设置界面
                dialog.cancel();
                // The positive button opens this app's details page in system settings through a
                // package: URI; the negative button only closes the dialog.
                var uri: Uri = Uri.parse("package:" + mActivity.getPackageName());
                var intent: Intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                ActivityUtils.startActivity(intent);
            }.setNegativeButton("取消") { dialog, which ->
                dialog.cancel();
            }.create()
        dialog.show()
        // Button colors are set after show() because AlertDialog creates its buttons only then,
        // and getButton returns null before that.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#378EE1"));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#378EE1"));
    }


}
