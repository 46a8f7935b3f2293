/*
 * Shows a paged list of company and person updates in one of two adapters, picked by the "type"
 * intent extra, and turns a row into a share picture on request. loadData sends a presenter
 * request for the current page, and the presenter replies through the View callbacks, which
 * replace the list on page 0 and append on later pages. Tapping share or "see more" on a row
 * stores its index in sharePosition and, for share, the caption in shareTitles, then sends a
 * request chosen by the row's sentenceType. The matching success callback reads sharePosition to
 * find that row again. On the share path it fills one of several hidden layouts, and
 * getBitmapByView renders that scroll view into a bitmap for the share pop-up.
 */
package com.prinevio.kjj.ui.home

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.ScrollView
import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListActivityToSign
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.listener.SentencePositionOnClickListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.adapter.AgentResearchShareAdapter
import com.prinevio.kjj.ui.home.adapter.SentenceSharePicIncreaseItemAdapter
import com.prinevio.kjj.ui.home.adapter.TenHolderSharePicAdapter
import com.prinevio.kjj.ui.home.adapter.TenLTHolderShareDialogAdapter
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.CompanyListedItemBean
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.home.bean.MainHotCompanyBean
import com.prinevio.kjj.ui.home.bean.RightsIssueObject
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.main.adapter.CompanyHightAttentionListAdapter
import com.prinevio.kjj.ui.main.adapter.OrganizeDetailsItemAdapter
import com.prinevio.kjj.ui.main.contract.MainCompanyContract
import com.prinevio.kjj.ui.main.presenter.MainCompanyPresenter
import com.prinevio.kjj.ui.search.SearchTotalActivity
import com.prinevio.kjj.ui.search.bean.SearchHomeCompanyhotBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.openSentenceDetail
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_list.*

/**
 * description: 更多公司、人物动态
 */
class CompanyPeopleListActivity : BaseKotlinListActivityToSign<MainCompanyPresenter>(),
    MainCompanyContract.View, ShareCompleteListener,
    SentencePositionOnClickListener {

    // Adapter used when types is "1". It is lazy, so it is built on first access and needs
    // activity to be non-null then.
    private val mAdapter: CompanyHightAttentionListAdapter by lazy {
        CompanyHightAttentionListAdapter(
            activity!!
        )
    }
    // Adapter used for any other types value. It dereferences sentencelistener with !!, so its
    // first access must come after initView assigns sentencelistener; every access in initView
    // comes later than that assignment.
    private val mCompanyAdapter: OrganizeDetailsItemAdapter by lazy {
        OrganizeDetailsItemAdapter(activity!!, sentencelistener!!)
    }
    // Read once from the "type" extra; the !! throws if the extra is missing. "1" and "2" are
    // compared below, and any other value selects mCompanyAdapter but makes loadData send nothing.
    private val types: String by lazy {  intent.getStringExtra("type")!! }
    // Receives onClickContent calls from mCompanyAdapter; set to this activity in initView before
    // that adapter is created.
    var sentencelistener: SentencePositionOnClickListener? = null
    // Index of the row whose share or "see more" was tapped last. The asynchronous success
    // callbacks use it to find the row again, so if two requests overlap, both replies apply to
    // the most recent row.
    var sharePosition: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_list
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    // Stays empty when the intent has no "title" extra, leaving the toolbar title blank.
    var title: String = ""
    override fun initView() {

        // Must run before anything touches mCompanyAdapter, whose lazy initializer reads this
        // field.
        sentencelistener = this

        if (intent.hasExtra("title")) {
            title = intent.getStringExtra("title")!!
        }
        tv_title.text = title

//        上下拉刷新
        smartrefreshlayout.setEnableRefresh(true)//启用刷新
        smartrefreshlayout.setEnableLoadMore(true)//启用加载
        smartrefreshlayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Setting page back to 0 makes the success callbacks replace the adapter data
                // instead of appending to it.
                page = 0
                // The argument is not read by loadData, which branches only on types and page.
                loadData(0)
                //延时
                LogUtil.e("e==onRefresh")
                // The refresh indicator closes after a fixed 1000 ms, independent of when the
                // presenter reply arrives.
                Handler().postDelayed(Runnable {
                    //刷新完成
                    refreshLayout.finishRefresh()
                }, 1000)
            }
        })
        smartrefreshlayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // page is raised before the request, so after the first page (pageIndex 0) the
                // first load-more asks for pageIndex 1.
                page = page + 1
                LogUtil.e("e==onloadMore")
                loadData(0)
                //延时
                Handler().postDelayed(Runnable {
                    //加载完成
                    refreshLayout.finishLoadMore()
                }, 1000)
            }
        })

        iv_back.setOnClickListener { finish() }
        // The icon that is normally a share button here shows a search icon and opens
        // SearchTotalActivity.
        iv_share.setImageResource(R.mipmap.ic_black_search_right)
        iv_jiujin.visibility = View.GONE
        iv_share.visibility = View.VISIBLE
        iv_logo.visibility = View.VISIBLE
        iv_share.setOnClickListener { startActivity(SearchTotalActivity::class.java) }

        //根据类型设置列表适配器
        recyclerView_list?.let {
            // "1" attaches mAdapter; every other value attaches mCompanyAdapter. Both adapters
            // still get click listeners below.
            types.let {
                if (types == "1") {//1公司人物关注
                    recyclerView_list?.adapter = mAdapter
                } else {//列表查看公司其他动态
                    recyclerView_list?.adapter = mCompanyAdapter
                }
            }
        }

        // Click handling for the attention-list adapter, which covers the tag area and the share
        // button.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val mHotCompanyBean: MainHotCompanyBean = adapter.data[position] as MainHotCompanyBean
            when (view.id) {//公司人物关注
                R.id.ll_tags -> {//公司标签
                    // The monitor request is sent only through needLoginJump's callback, with the
                    // company's esId and the value 1.
                    needLoginJump(mAdapter.mContext, object : NeedLoginListener {
                        override fun callBack() {
                            BehaviorRequest.monitorRequest(mAdapter.mContext, mHotCompanyBean.company.esId.toString(), 1)
                        }
                    })
                }
                R.id.iv_share -> {//分享点击
                    // Ignores rapid repeat taps so that one tap sends one share request.
                    if (!DeviceUtils.isFastDoubleClick()) {
                        sharePosition = position
                        val dynamic = mHotCompanyBean.dynamic
                        val type = dynamic.sentenceType
                        //4机构研判 5增减持 6对冲基金
                        if (type == 2 || type == 3 || type == 4 || type == 5 || type==6) {
                            // For listed-company ids, the last six characters become the code in
                            // the caption. For example, an infoId of length 20 gives substring(14,
                            // 20); an id of six characters or fewer gives an empty code.
                            if (dynamic.infoId.contains("baseListedGpdm")) {
                                var companyCode =
                                    if (dynamic.infoId.length > 6) dynamic.infoId.substring(
                                        dynamic.infoId.length - 6,
                                        dynamic.infoId.length
                                    ) else ""
                                // Type 5 captions keep only the name and code; the other types
                                // append the sentence text.
                                shareTitles = if (type != 5) "${dynamic.infoName}(${companyCode}) ${dynamic.sentence}"
                                else  "${dynamic.infoName}(${companyCode}) "+""
                            }else{
                                shareTitles =   "${dynamic.infoName} ${dynamic.sentence}"
                            }
                            val map: MutableMap<String, String> = HashMap()
                            map["eventId"] = dynamic.eventId.toString()
                            // A mode of 2 tells the success callbacks to build a share picture.
                            // Mode 1 (used by tv_seeTenMore) stores the list on the row instead.
                            when (type) {
                                4 -> {mPresenter?.agencyResearchShareList(map, 2)}
                                5 -> {
                                    val params: MutableMap<String, String> = HashMap()
                                    params["dynamicId"] = dynamic.id.toString()
                                    // Asks for 11 entries from page 0. productionShareBitMap1
                                    // draws at most 10 and shows its "see more" hint only when
                                    // more than 10 arrive, so the 11th entry serves only to reveal
                                    // that more exist.
                                    params["pageSize"] = "11"
                                    params["pageIndex"] = "0"
                                    mPresenter?.sentenceIncreaseDetail(params)}
                                6 -> {mPresenter?.tenHolderShareHedgeList(map,2)}
                                else -> {
                                    // Types 2 and 3 end up here and pass their sentenceType as the
                                    // shareholderType filter.
                                    map["shareholderType"] = dynamic.sentenceType.toString()
                                    mPresenter?.seeMoreShareTenHolder(map, 2)
                                }
                            }
                        } else {
                            val map: MutableMap<String, String> = HashMap()
                            map["id"] = dynamic.dynamicId.toString()
                            // sentenceShareSuccess later reads the row at sharePosition to pair
                            // the reply with the row's own fields.
                            mPresenter?.sentenceShare(map)
                        }
                    }
                }
            }
        }


        //公司动态列表点击事件
        mCompanyAdapter.setOnItemChildClickListener { adapter, view, position ->
            val mHotCompanyBean: MainHotCompanyBean =
                adapter.data[position] as MainHotCompanyBean
            // Share and tag handling repeats the attention-list logic for this adapter, plus the
            // expandable top-ten block.
            when (view.id) {//列表查看公司其他动态
                R.id.iv_share -> {
                    if (!DeviceUtils.isFastDoubleClick()) {
                        sharePosition = position
                        val dynamic = mHotCompanyBean.dynamic
                        val type = dynamic.sentenceType
                        //4机构研判 5增减持 6对冲基金
                        if (type == 2 || type == 3 || type == 4 || type == 5 || type==6) {
                            if (dynamic.infoId.contains("baseListedGpdm")) {
                                var companyCode =
                                    if (dynamic.infoId.length > 6) dynamic.infoId.substring(
                                        dynamic.infoId.length - 6,
                                        dynamic.infoId.length
                                    ) else ""
                                shareTitles = if (type != 5) "${dynamic.infoName}(${companyCode}) ${dynamic.sentence}"
                                else  "${dynamic.infoName}(${companyCode}) "+""
                            }else{
                                shareTitles =   "${dynamic.infoName} ${dynamic.sentence}"
                            }
                            val map: MutableMap<String, String> = HashMap()
                            map["eventId"] = dynamic.eventId.toString()
                            when (type) {
                                4 -> {mPresenter?.agencyResearchShareList(map, 2)}
                                5 -> {
                                    val params: MutableMap<String, String> = HashMap()
                                    params["dynamicId"] = dynamic.id.toString()
                                    params["pageSize"] = "11"
                                    params["pageIndex"] = "0"
                                    mPresenter?.sentenceIncreaseDetail(params)}
                                6 -> {mPresenter?.tenHolderShareHedgeList(map, 2)}
                                else -> {
                                    map["shareholderType"] = dynamic.sentenceType.toString()
                                    mPresenter?.seeMoreShareTenHolder(map, 2)
                                }
                            }
                        } else {
                            val map: MutableMap<String, String> = HashMap()
                            map["id"] = dynamic.dynamicId.toString()
                            mPresenter?.sentenceShare(map)
                        }
                    }
                }
                R.id.ll_tags -> {//公司标签
                    needLoginJump(mCompanyAdapter.mContext, object : NeedLoginListener {
                        override fun callBack() {
                            BehaviorRequest.monitorRequest(mCompanyAdapter.mContext, mHotCompanyBean.company.esId.toString(), 1)
                        }
                    })
                }
                R.id.tv_seeTenMore -> {//公司前10大股东。查看更多
                    try {
                        if (!DeviceUtils.isFastDoubleClick()) {
                            sharePosition = position
                            val dynamic = mHotCompanyBean.dynamic
                            // If the row is marked isShowmore, or its block is already open, the
                            // tap only toggles isShowHide locally and sends no request.
                            if ((dynamic.isShowmore == true) || dynamic.isShowHide) {
                                if (dynamic.isShowHide) dynamic.isShowHide = false
                                else {
                                    dynamic.isShowHide = true
                                }
                                mCompanyAdapter.notifyItemChanged(sharePosition)
                            } else {
                                val params = HashMap<String, String>()
                                params["eventId"] = dynamic.eventId.toString()
                                // Type 4 loads agency research and type 6 loads hedge-fund
                                // holders; any other type, 5 included, goes to
                                // seeMoreShareTenHolder.
                                when (mHotCompanyBean.dynamic.sentenceType) {
                                    4 -> {
                                        mPresenter?.agencyResearchShareList(params, 1)
                                    }
                                    6 -> { //前10大对冲基金持有公司
                                        mPresenter?.tenHolderShareHedgeList(params, 1)
                                    }
                                    else -> { //前10大股东
                                        params["shareholderType"] = dynamic.sentenceType.toString()
                                        mPresenter?.seeMoreShareTenHolder(params, 1)
                                    }
                                }
                                // The block is marked open before the reply arrives. The mode-1
                                // reply then fills the list and redraws the row at sharePosition.
                                dynamic.isShowHide = true
                            }
                        }
                    } catch (e: Exception) { e.printStackTrace()}
                }
            }
        }
    }

    override fun loadData(type: Int) {
        // Both branches request 10 rows per page. Any types value other than "1" or "2" sends no
        // request.
        if (types == "1") {  //1公司人物关注
            val params: MutableMap<String, String> = HashMap()
            params["pageIndex"] = page.toString()
            params["pageSize"] = "10"
            mPresenter?.hightAttentionCompanyList(params)
        } else if (types == "2") {
            // The industry code is re-read on every call; it stays "" if the intent has no "code"
            // extra.
            if (intent.hasExtra("code")) code = intent.getStringExtra("code")!!
            val param: MutableMap<String, String> = HashMap()
            param["pageIndex"] = "$page"
            param["pageSize"] = "10"
            param["industryCode"] = code.toString()
            mPresenter?.homeListedCompanyItemList(param)
        }
    }

    // On page 0, a non-empty list replaces the data and an empty one shows the no-data view. On
    // later pages, a non-empty list is appended and an empty one ends load-more.
    override fun homeListedCompanyItemList(mlist: List<MainHotCompanyBean>) {
        if (page == 0) {
            if (mlist.size > 0) {
                mCompanyAdapter.setList(mlist)
                recyclerView_list.visibility=View.VISIBLE
                ll_nodate.visibility=View.GONE
            }  else {
                ll_nodate.visibility=View.VISIBLE
                recyclerView_list.visibility=View.GONE
            }
        } else {
            // 加载更多
            if (mlist.size > 0) {
                mCompanyAdapter.addData(mlist)
            } else {
                smartrefreshlayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun hightAttentionCompanyListSuccess(mlist: List<MainHotCompanyBean>) {
        if (page == 0) {
            if (mlist.size > 0) {
                mAdapter.setList(mlist)
                // setType(1) is applied only with the first page.
                mAdapter.setType(1)
                recyclerView_list.visibility=View.VISIBLE
                ll_nodate.visibility=View.GONE
            }  else {
                ll_nodate.visibility=View.VISIBLE
                recyclerView_list.visibility=View.GONE
            }
        } else {
            // 加载更多
            if (mlist.size > 0) {
                mAdapter.addData(mlist)
            } else {
                smartrefreshlayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun onMessageEvent(event: MessageEvent) {
        // The base class handles the event first; this override then reacts only to
        // REFRESH_ATTION_MONITOR.
        super.onMessageEvent(event)
        event.let {
            // REFRESH_ATTION_MONITOR redraws every row of whichever adapter types selected.
            if (event.eventCode == EventConstants.REFRESH_ATTION_MONITOR) {
                if (types == "1") {
                    mAdapter.notifyDataSetChanged()
                } else {
                    mCompanyAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    // Called by the adapter through SentencePositionOnClickListener. It opens the detail screen
    // for the row's dynamicId, taking the row from whichever adapter types selects.
    override fun onClickContent(position: Int) {
        try {
            if (!DeviceUtils.isFastDoubleClick()) {
                sharePosition = position
                val dynamic = if (types == "1") mAdapter.data[position] else mCompanyAdapter.data[position]
                openSentenceDetail(mContext, dynamic.dynamic.dynamicId.toString())
            }
            } catch (e: Exception) { e.printStackTrace() }
    }

    // With mode 2, the holders become a share picture in style 1. Otherwise the list is stored on
    // the row at sharePosition and that row is redrawn. An empty list changes nothing, even though
    // tv_seeTenMore has already marked the row open.
    override fun seeMoreShareTenHolderSuccess(mlist: List<TenShareHolderListBean>, typess: Int) {
        try {
            if (mlist.size > 0) {
                if (typess == 2) {
                    productionShareBitMap(mlist, 1)
                } else {
                    if (types == "1") {
                        var datas: MainHotCompanyBean = mAdapter.data[sharePosition]
                        datas.dynamic.tenShareHolderList = mlist
                        mAdapter.notifyItemChanged(sharePosition)
                    } else {
                        var datas: MainHotCompanyBean =
                            mCompanyAdapter.data[sharePosition]
                        datas.dynamic.tenShareHolderList = mlist
                        mCompanyAdapter.notifyItemChanged(sharePosition)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Same pattern for agency research: mode 2 builds the research share picture, and any other
    // mode stores the list as the row's agentResearch.
    override fun agencyResearchShareListSuccess(mlist: List<AgentResearchShareBean>, typess: Int) {
        try {
            if (mlist.size > 0) {
                if (typess == 2) {
                    productionShareBitMap2(mlist)
                } else {
                    if (types == "1") {  //1公司人物关注
                        mAdapter.data[sharePosition].dynamic.agentResearch =
                            mlist
                        mAdapter.notifyItemChanged(sharePosition)
                    } else {
                        mCompanyAdapter.data[sharePosition].dynamic.agentResearch =
                            mlist
                        mCompanyAdapter.notifyItemChanged(sharePosition)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Hedge-fund holders in mode 2 use share style 2, meaning rl_sharestatus3 with
    // TenLTHolderShareDialogAdapter.
    override fun tenHolderShareHedgeListSuccess(mlist: List<TenShareHolderListBean>, typess: Int) {
        try {
            if (mlist.size > 0) {
                if (typess == 2) {
                    productionShareBitMap(mlist, 2)
                } else {
                    if (types == "1") {  //1公司人物关注
                        mAdapter.data[sharePosition].dynamic.tenShareHolderHedgeList =
                            mlist
                        mAdapter.notifyItemChanged(sharePosition)
                    } else {
                        mCompanyAdapter.data[sharePosition].dynamic.tenShareHolderHedgeList =
                            mlist
                        mCompanyAdapter.notifyItemChanged(sharePosition)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //类型：1前10大股东样式  其他前10大流通股东样式
    private fun productionShareBitMap(mlist: List<TenShareHolderListBean>?, types: Int) {
        // The types parameter hides the activity field of the same name, and the local mAdapter
        // hides the field adapter. A value of 1 shows rl_sharestatus1; any other value shows
        // rl_sharestatus3.
        tv_tenshareTitle.text = shareTitles
        if (types == 1) {
            rl_sharestatus1.visibility = View.VISIBLE
            rl_sharestatus2.visibility = View.GONE
            rl_sharestatus3.visibility = View.GONE
            var mAdapter: BaseQuickAdapter<TenShareHolderListBean, BaseViewHolder> =
                TenHolderSharePicAdapter(mActivity)
            rv_shareList.adapter = mAdapter
            mAdapter.setList(mlist)
        } else {
            rl_sharestatus1.visibility = View.GONE
            rl_sharestatus2.visibility = View.GONE
            rl_sharestatus3.visibility = View.VISIBLE
            var mAdapter: BaseQuickAdapter<TenShareHolderListBean, BaseViewHolder> =
                TenLTHolderShareDialogAdapter(mActivity)
            rv_shareList.adapter = mAdapter
            mAdapter.setList(mlist)
        }
        // The capture is posted so it runs after the new rows are laid out. Without that, the
        // children's heights would not yet include the list.
        tenscrollview.post(Runnable {
            getBitmapByView(tenscrollview)
        })
    }

    //机构研判分享图片布局
    private fun productionShareBitMap2(mlist: List<AgentResearchShareBean>?) {
        // Shows only the research block of the shared share layout, with the caption set from
        // shareTitles.
        rl_sharestatus1.visibility = View.GONE
        rl_sharestatus2.visibility = View.VISIBLE
        rl_sharestatus3.visibility = View.GONE
        tv_tenshareTitle.text = shareTitles
        var mAdapter: BaseQuickAdapter<AgentResearchShareBean, BaseViewHolder> =
            AgentResearchShareAdapter(mActivity)
        rv_shareList.adapter = mAdapter
        var mlist1: List<AgentResearchShareBean>? = null
        // At most 10 rows are drawn. For example, 14 items show the first 10 plus tv_downSeeMore,
        // while 10 items show all of them and hide the hint.
        if (mlist != null && mlist.size > 10) {
            tv_downSeeMore.visibility = View.VISIBLE
            mlist1 = mlist.subList(0, 10)
            mAdapter.setList(mlist1)
        } else {
            tv_downSeeMore.visibility = View.GONE
            mAdapter.setList(mlist)
        }
        tenscrollview.post(Runnable {
            getBitmapByView(tenscrollview)
        })
    }
    // Fills the increase/decrease share layout, which has its own scroll view
    // (increasescrollview), so it does not switch the rl_sharestatus blocks.
    private fun productionShareBitMap1(beans: SentenceIncreaseDetailBean) {
        var objectListBean = beans.dynamicSentenceBase
        tv_increaseshareTitle.text = shareTitles
        // An empty sentence or publish time clears its text.
        if (!TextUtils.isEmpty(objectListBean.sentence)) {
            tv_increaseshareContent.text = objectListBean.sentence
        } else {
            tv_increaseshareContent.text = ""
        }
        if (!TextUtils.isEmpty(objectListBean.publishTime)) {
            tv_increaseshareTime.text = objectListBean.publishTime
        } else {
            tv_increaseshareTime.text = ""
        }
        var mAdapter: BaseQuickAdapter<RightsIssueObject, BaseViewHolder> =
            SentenceSharePicIncreaseItemAdapter(mActivity)
        rv_increateshareList.adapter = mAdapter
        var mlist = beans.objectList
        // A null or empty objectList leaves the new adapter empty and hides the hint. A list of 11
        // from the request above shows 10 rows plus the hint.
        if (mlist != null && mlist.size > 0) {
            if (mlist.size > 10) {
                tv_increasedownSeeMore.visibility = View.VISIBLE
                var mlist1 = mlist.subList(0, 10)
                mAdapter.setList(mlist1)
            } else {
                tv_increasedownSeeMore.visibility = View.GONE
                mAdapter.setList(mlist)
            }
        } else {
            tv_increasedownSeeMore.visibility = View.GONE
        }
        // As in the other builders, the capture waits for layout of the freshly set rows.
        increasescrollview.post(Runnable {
            getBitmapByView(increasescrollview)
        })
    }

    override fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean) {
        productionShareBitMap1(mlist)
    }

    // Error-code replies from the presenter get no handling on this screen.
    override fun onErrorCode(model: BaseModel<*>?) {

    }

    // Returning true registers the screen for EventBus so that onMessageEvent receives the monitor
    // refresh event.
    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun homePersonRankSuccess(mlist: List<CompanyDetailSentenceBean>, i: Int) {
        TODO("Not yet implemented")
    }

    override fun homeListedCompanyList(mlist: List<CompanyListedItemBean>) {
        TODO("Not yet implemented")
    }

    override fun companySentenceList(mlist: List<CompanyDetailSentenceBean>) {
    }

    override fun searchHomeCompanyHot(mlist: List<SearchHomeCompanyhotBean>) {
    }

    override fun companyTodayList(mlist: List<MainHotCompanyBean>) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun netWorkFinish() {
    }

    private fun productionShareBitMap(
        detailsBean: CompanyDetailSentenceBean,
        bean: SentenceShareBean
    ) {
        // The publish time is formatted by AppTimeUtils with the timeType1 and timeType2 patterns.
        txt_time.text =   AppTimeUtils.getTimeYMDAndWeekMedia(detailsBean.publishTime,AppTimeUtils.timeType1,AppTimeUtils.timeType2)
        // sentence and keywordInfoArr are dereferenced with !!, so a null in either throws here.
        if (detailsBean.sentence!!.length > 0) {
            var sentence = detailsBean.sentence!!
            // The trimmed sentence is wrapped so that TextSpanClicks can attach spans for the
            // keywords parsed from the keywordInfoArr JSON.
            val mSpendabke = SpannableStringBuilder(sentence.trim())
            var infoList: ArrayList<*>?=null
            // An empty keywordInfoArr leaves infoList null, and TextSpanClicks then receives null
            // instead of a list.
            if (detailsBean.keywordInfoArr!!.length>0) {
                infoList = JsonUtils.deserialize(
                    detailsBean.keywordInfoArr,
                    object : TypeToken<List<KeyNameBean?>?>() {}.type
                )as ArrayList<*>
            }
            TextSpanClicks(mContext, infoList as List<KeyNameBean>?, mSpendabke)
            txt_content.text = mSpendabke.trim()
        }
        txt_typename.text = "${bean.dynamicTypeDesc} - ${detailsBean.tagStr}"
        // infoType 1 with a listed-company id shows the name, a space and the last six characters
        // of infoId, without the parentheses used in shareTitles. Types 2 and 3 show the name
        // only, and other values leave txt_title as it was.
        when (detailsBean.infoType) {
            1 -> {
                if (detailsBean.infoId.contains("baseListedGpdm")) {
                    var companyCode =
                        if (detailsBean.infoId.length > 6) detailsBean.infoId.substring(
                            detailsBean.infoId.length - 6,
                            detailsBean.infoId.length
                        ) else ""
                    txt_title.text = "${detailsBean.infoName} ${companyCode}"
                } else {
                    txt_title.text = detailsBean.infoName
                }
            }
            2 -> {
                txt_title.text = detailsBean.infoName
            }
            3 -> {
                txt_title.text = detailsBean.infoName
            }
        }
        txt_code.visibility = View.VISIBLE
        // The first non-empty field wins, in the order controlPersion, managerName, stockCode,
        // companyName. For example, a bean with both managerName and stockCode shows
        // "<managerName>-基金经理". If all four are empty, the line is hidden.
        if (!TextUtils.isEmpty(bean.controlPersion)) {
            txt_code.text = bean.controlPersion
        } else if (!TextUtils.isEmpty(bean.managerName)) {
            txt_code.text = "${bean.managerName}-基金经理"
        } else if (!TextUtils.isEmpty(bean.stockCode)) {
            txt_code.text = "${bean.stockName}(${bean.stockCode})"
        } else if (!TextUtils.isEmpty(bean.companyName)) {
            txt_code.text = bean.companyName
        } else {
            txt_code.visibility = View.GONE
        }
        // Posted on lin_share_view, but the capture renders scrollview.
        lin_share_view.post(Runnable {
            getBitmapByView(scrollview)
        })
    }

    //分享
    private var shareTitles:String=""
    // Industry code sent as industryCode when types is "2"; filled from the "code" extra in
    // loadData.
    var code: String = ""
    // The single-sentence share reply is paired with the row at sharePosition, in the adapter
    // selected by types.
    override fun sentenceShareSuccess(detail: SentenceShareBean) {
        if (types == "1") {  //1公司人物关注
            productionShareBitMap(
                mAdapter.data[sharePosition].dynamic,
                detail
            )
        } else {
            productionShareBitMap(
                mCompanyAdapter.data[sharePosition].dynamic,
                detail
            )
        }
    }

    /**
     * 实时返回view的bitmap
     *
     */
    private fun getBitmapByView(scrollView: ScrollView) {
        // h accumulates the full height of the scroll view's children, not just the visible
        // window, so the bitmap can hold all of the content.
        var h = 0
        var bitmap: Bitmap? = null
        // 这只是返回当前截取可见部分的Bitmap，如果你想截取整个你需要截的页面的Bitmap的话，就需要将所有的view的高度加起来
        for (i in 0..scrollView.childCount - 1) {
            h += scrollView.getChildAt(i).height
            // 修改以下代码，scrollView中全部设置该种背景色，不加的话截出来的背景色是暗的，文字会看不清楚
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFFFF"))
        }

        // 创建需要截图的大小bitmap
        bitmap = Bitmap.createBitmap(scrollView.width, h, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap!!)
        // 修改以下代码，scrollView中全部设置 白色背景
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        // Because the canvas is sized to the full content height, draw renders the whole content,
        // not only the part on screen.
        scrollView.draw(canvas)

        // Passing this as the ShareCompleteListener makes completed() show the success toast once
        // sharing finishes.
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap, this)

    }
    //分享成功
    override fun completed() {ToastUtils.showShort("分享成功！")}
}
