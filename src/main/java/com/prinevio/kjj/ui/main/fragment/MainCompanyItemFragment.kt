/*
 * Builds the company tab of the home screen: a header view holding today's companies, listed
 * companies paged eight per page, high-attention companies and a person ranking, above a
 * date-grouped list of company sentences loaded ten per page. initView wires the views and calls
 * loadData, which asks MainCompanyPresenter for data. The presenter answers through the
 * MainCompanyContract.View callbacks below, which fill the adapters and show or hide header
 * blocks. Share and see-more taps set sharePosition, seeMorePosition, onesharebean and shareTitles
 * before sending a request, and the matching success callback reads them back. That callback
 * either expands a sentence row or lays out a share view from the fragment layout and captures it
 * as a bitmap for the share pop-up.
 */
package com.prinevio.kjj.ui.main.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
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
import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.base.commonlibrary.utils.dp2px
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmenthome
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.constans.ModuleControls
import com.prinevio.kjj.dialog.ChooseCompanyTypeDialog
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.listener.SentencePositionOnClickListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.listener.StrPositionOnClickListener
import com.prinevio.kjj.ui.home.CompanyPeopleListActivity
import com.prinevio.kjj.ui.home.HistoryContentActivity
import com.prinevio.kjj.ui.home.PersonalRankActivity
import com.prinevio.kjj.ui.home.SentenceTypeSelectListActivity
import com.prinevio.kjj.ui.home.adapter.AgentResearchShareAdapter
import com.prinevio.kjj.ui.home.adapter.HomeRecyclerAdapterNew
import com.prinevio.kjj.ui.home.adapter.SentenceSharePicIncreaseItemAdapter
import com.prinevio.kjj.ui.home.adapter.TenHolderSharePicAdapter
import com.prinevio.kjj.ui.home.adapter.TenLTHolderShareDialogAdapter
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.CompanyListedItemBean
import com.prinevio.kjj.ui.home.bean.HomeMultiEntity
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.home.bean.MainHotCompanyBean
import com.prinevio.kjj.ui.home.bean.RightsIssueObject
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.adapter.CompanyHightAttentionAdapter
import com.prinevio.kjj.ui.main.adapter.CompanyListedItemAdapter
import com.prinevio.kjj.ui.main.adapter.HomePersonRankAdapter
import com.prinevio.kjj.ui.main.adapter.NewJiujingTodayHotAdapter
import com.prinevio.kjj.ui.main.contract.MainCompanyContract
import com.prinevio.kjj.ui.main.presenter.MainCompanyPresenter
import com.prinevio.kjj.ui.search.SearchTotalActivity
import com.prinevio.kjj.ui.search.bean.SearchHomeCompanyhotBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.openSentenceDetail
import com.prinevio.kjj.views.NoRecyclerView
import com.prinevio.kjj.views.VpRecyView
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils
import com.prinevio.kjj.widget.smartrefresh.SmartRefreshFooter
import com.prinevio.kjj.widget.smartrefresh.SmartRefreshHeader
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration

/**
 * The fragment implements the contract view and the click and share listeners itself, so it is
 * passed as the sentence listener to zhiAdapter and as the ShareCompleteListener to the share
 * pop-up.
 */
@SuppressLint("UseRequireInsteadOfGet")
class MainCompanyItemFragment : BaseKotlinListFragmenthome<MainCompanyPresenter>(),
    MainCompanyContract.View, View.OnClickListener, ShareCompleteListener,
    StrPositionOnClickListener, SentencePositionOnClickListener {
    companion object {
        /**
         * Sets no arguments; the fragment's starting state comes from MainActivity.allControlbean
         * and the presenter callbacks.
         */
        fun newInstance(): MainCompanyItemFragment {
            return MainCompanyItemFragment()
        }
    }
    /**
     * Company filter sent as companyType by every sentenceRequest; starts at 0.
     */
    var infoType = 0

    /**
     * The position counts the header view as 0, so 0 is ignored and other positions are shifted
     * down by one to index data; for example, pos 3 opens the sentence at data index 2.
     */
    override fun onClickContent(pos: Int) {
        if (pos != 0) {
            sharePosition = pos - 1
            val bean = (this.zhiAdapter.data[sharePosition])
            openSentenceDetail(mContext!!, bean.homeSentence!!.id.toString())
        }
    }

    /**
     * Binds this view to the presenter so the callbacks below can reach the fragment; a null
     * mPresenter binds nothing.
     */
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    /**
     * Both are set to this in initView; zhiAdapter's lazy initializer dereferences
     * sentencelistener with !!, so it must be assigned before zhiAdapter is first touched.
     */
    var sentencelistener: SentencePositionOnClickListener? = null
    var listenter: StrPositionOnClickListener? = null

    /**
     * Order matters here: the control flags are read before any data can arrive, the listener
     * fields are set before zhiAdapter is created lazily, and the header view is added to
     * zhiAdapter before its child views are wired.
     */
    override fun initView(mView: View) {
        super.initView(mView)

        // Reads the module visibility and titles first, so the callbacks triggered by loadData
        // find isShowtodayFund and title1 to title3 already set.
        isShowControl()
        sentencelistener = this
        listenter = this
        // While page is 0, this call also requests the header blocks along with the first sentence
        // page.
        loadData()

        val recyclerView = view?.findViewById(R.id.recyclerView_list) as RecyclerView?
        recyclerView?.apply {
            // Builder(1) pins rows of view type 1, matching the 1 that companySentenceList gives
            // each date row, so the current date stays at the top while scrolling.
            this.addItemDecoration(
                PinnedHeaderItemDecoration.Builder(1).disableHeaderClick(
                    false
                ).create()
            )
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            this.adapter = zhiAdapter
        }

        // Because of this header view, the item at data index i sits at adapter position i + 1;
        // the notifyItemChanged calls below add 1 for that reason.
        zhiAdapter.addHeaderView(headView)
        headViewInit()
        // Positions in these child clicks are used directly as indexes into zhiAdapter.data, while
        // the redraws add 1 for the header view.
        zhiAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                // Share tap. Sentence types 2 to 6 request a per-type list whose success callback
                // builds a share picture. Any other type, null included, asks sentenceShare for
                // the sentence details, and sentenceShareSuccess then lays out the share view from
                // onesharebean.
                R.id.tv_share -> {
                    if (!DeviceUtils.isFastDoubleClick()) {
                        sharePosition = position
                        val bean = (this.zhiAdapter.data[position])

                        // Stored before the request because sentenceShareSuccess reads
                        // onesharebean when the reply arrives; a later share tap made before that
                        // reply replaces it.
                        onesharebean = bean.homeSentence!!
                        var sentenceType = bean.homeSentence!!.sentenceType

                        // The empty branch falls through to the typed share path below; the else
                        // branch sends the plain sentence share request and returns from the
                        // listener.
                        if (sentenceType != null && (sentenceType == 2 || sentenceType == 3 || sentenceType == 4 || sentenceType == 5 || sentenceType == 6)) {
                        } else {
                            val map = HashMap<String, String>()
                            map["id"] = "${bean.homeSentence!!.id}"
                            mPresenter?.sentenceShare(map)
                            return@setOnItemChildClickListener
                        }

                        //shareTitles
                        if (bean.homeSentence!!.infoId.contains("baseListedGpdm")) {
                            // For an infoId containing baseListedGpdm, the title carries the last
                            // six characters in parentheses: an infoId of 20 characters gives
                            // substring(14, 20). An infoId of six characters or fewer leaves the
                            // parentheses empty.
                            var infoId = ""
                            if (bean.homeSentence!!.infoId.length > 6) {
                                infoId = bean.homeSentence!!.infoId.substring(
                                    bean.homeSentence!!.infoId.length - 6,
                                    bean.homeSentence!!.infoId.length
                                )

                            }
                            // Type 5 titles leave out the sentence text, because
                            // productionShareBitMap1 shows the sentence separately in
                            // tv_increaseshareContent.
                            if (bean.homeSentence!!.sentenceType == null || bean.homeSentence!!.sentenceType != 5) {
                                shareTitles = "${bean.homeSentence!!.infoName}(${infoId}) ${bean.homeSentence!!.sentence}"
                            } else {
                                shareTitles = "${bean.homeSentence!!.infoName}(${infoId}) "

                            }
                        } else {
                            shareTitles = "${bean.homeSentence!!.infoName} ${bean.homeSentence!!.sentence}"
                        }
                        // shareTitles is already set here, so the share picture built in the
                        // success callback can read it. The nested checks route by type: 4 goes to
                        // agency research, 5 to the increase detail, 6 to the hedge list and the
                        // rest (2 or 3 here) to the shareholder list. Each call passes a second
                        // argument of 2, so the success callback builds the share picture instead
                        // of expanding the row.
                        val map = HashMap<String, String>()

                        map["eventId"] = "${bean.homeSentence!!.eventId}"
                        if (sentenceType == null || sentenceType != 4) {
                            if (sentenceType == null || sentenceType != 5) {
                                if (sentenceType == null || sentenceType != 6) {
                                    // Only types 2 and 3 reach this line, so shareholderType is
                                    // sent as 2 or 3.
                                    map["shareholderType"] = bean.homeSentence!!.sentenceType.toString()

                                    mPresenter?.seeMoreShareTenHolder(map, 2)
                                } else {
                                    mPresenter?.tenHolderShareHedgeList(map, 2)
                                }
                            } else {
                                // This map shadows the outer one, so the eventId set at 169 is not
                                // sent for type 5; the request is keyed by dynamicId and asks for
                                // page 0 with 11 rows.
                                val map = HashMap<String, String>()
                                map["dynamicId"] = "${bean.homeSentence!!.id}"
                                // Asking for 11 rows lets productionShareBitMap1 list 10 and use
                                // the eleventh only to show the see-more hint.
                                map["pageSize"] = "11"
                                map["pageIndex"] = "0"
                                mPresenter?.sentenceIncreaseDetail(map)
                            }
                        } else {
                            mPresenter?.agencyResearchShareList(map, 2)
                        }
                    }
                }
                // See-more tap. The first tap on a row that has neither isShowmore nor isShowHide
                // set fetches its list with a second argument of 1, and the success callback
                // stores the rows on this sentence. Later taps only flip isShowHide and redraw the
                // row: tap 1 requests and sets it true, tap 2 sets it false, tap 3 sets it true
                // again.
                R.id.tv_seeTenMore -> {
                    try {
                        if (!DeviceUtils.isFastDoubleClick()) {
                            sharePosition = position
                            // seeMorePosition is kept apart from sharePosition, so a share tap
                            // made while this request is pending does not change which row
                            // receives the rows.
                            seeMorePosition = position
                            val bean = (this.zhiAdapter.data[position])
                            onesharebean = bean.homeSentence!!
                            if (!bean.homeSentence!!.isShowmore && !bean.homeSentence!!.isShowHide) {
                                val map = HashMap<String, String>()
                                map["eventId"] = "${bean.homeSentence!!.eventId}"

                                // Type 4 reads agency research, type 6 reads the hedge list, and
                                // any other type, null included, is sent as shareholderType to the
                                // shareholder list.
                                if (bean.homeSentence!!.sentenceType != null && bean.homeSentence!!.sentenceType == 4) {
                                    mPresenter?.agencyResearchShareList(map, 1)
                                } else {
                                    if (bean.homeSentence!!.sentenceType != null && bean.homeSentence!!.sentenceType == 6) {
                                        mPresenter?.tenHolderShareHedgeList(map, 1)
                                    } else {
                                        map["shareholderType"] = "${bean.homeSentence!!.sentenceType}"
                                        mPresenter?.seeMoreShareTenHolder(map, 1)
                                    }
                                }
                                // This is set before the reply arrives, so a second tap made while
                                // the request is pending takes the toggle branch instead of
                                // requesting again.
                                bean.homeSentence!!.isShowHide = true
                            } else {
                                if (bean.homeSentence!!.isShowHide) {
                                    bean.homeSentence!!.isShowHide = false
                                } else {
                                    bean.homeSentence!!.isShowHide = true
                                }
                                // In this branch sharePosition equals seeMorePosition; the + 1
                                // skips the header view.
                                zhiAdapter.notifyItemChanged(sharePosition + 1)
                            }
                        }
                    } catch (e:Exception){
                        // Any exception thrown while handling the tap is printed, and the tap has
                        // no further effect.
                        e.printStackTrace()
                    }

                }
            }


        }


        // The refresh layout drives paging: pull-to-refresh resets page to 0 and load-more
        // increments it, and both then call loadData.
        view?.findViewById<EasyRefreshLayout>(R.id.smartrefreshlayout)?.apply {
            //设置本地记录刷新状态布尔值
            this.setRefreshHeadView(SmartRefreshHeader(mContext))
            this.setLoadMoreView(SmartRefreshFooter(mContext))
            this.setRefreshing(isRefreshingLocal)
            this.setRefreshing(true)
            this.setLoadMoreModel(LoadModel.COMMON_MODEL);

            this.addEasyEvent(object : EasyRefreshLayout.EasyEvent {
                override fun onLoadMore() {
                    // page is increased before loadData, so sentenceRequest sends the next
                    // pageIndex; after page 0 the first load-more asks for pageIndex 1.
                    page = page + 1
                    loadData()
                    // The footer is closed after a fixed 1000 ms, whenever the presenter answers;
                    // an empty later page turns load-more off in companySentenceList.
                    val handler = Handler()
                    handler.postDelayed(Runnable
                    {
                        view?.findViewById<EasyRefreshLayout>(R.id.smartrefreshlayout)?.loadMoreComplete()

                    }, 1000)
                }

                override fun onRefreshing() {
                    // Resetting page to 0 makes loadData reload the header blocks and makes
                    // companySentenceList replace the list instead of appending to it.
                    page = 0
                    loadData()
                    val handler = Handler()
                    handler.postDelayed(Runnable
                    {
                        view?.findViewById<EasyRefreshLayout>(R.id.smartrefreshlayout)?.refreshComplete()

                    }, 1000)
                }

            })
        }

        // Wires the ranking tabs on headView, which the lazy delegate has already inflated by this
        // point.
        personalRank()
        headView.findViewById<TextView>(R.id.tv_peoplemore).setOnClickListener(this)
        headView.findViewById<TextView>(R.id.tv_importmore).setOnClickListener(this)


    }

    /**
     * Every call requests one sentence page. The header blocks are requested only when page is 0,
     * so load-more does not fetch them again.
     */
    override fun loadData() {
        val map = HashMap<String, String>()
        if (page == 0) {
            mPresenter?.companyTodayList()
            mPresenter?.homeListedCompanyList()
            map["pageIndex"] = "0"
            map["pageSize"] = "3"
            // The high-attention block asks for 3 rows from page 0.
            mPresenter?.hightAttentionCompanyList(map)
            RankList()
        }
        sentenceRequest()

    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_list_easyrefresh
    }

    /**
     * Inflated once on first access, with no parent, then used both as zhiAdapter's header and for
     * every header lookup below; mActivity must be available at that point.
     */
    private val headView: View by lazy {
        LayoutInflater.from(mActivity)
            .inflate(R.layout.companyfragment_top_item, null)
    }
    var isRefreshingLocal: Boolean = true


    /**
     * The sentence being shared; set by the share taps and read by sentenceShareSuccess, which
     * does nothing while it is null.
     */
    var onesharebean: CompanyDetailSentenceBean? = null
    /**
     * Data index of the last share or see-more tap, in zhiAdapter or in todayFundAdapter depending
     * on which list was tapped.
     */
    var sharePosition: Int = 0
    /**
     * Data index of the row whose see-more tap made the last list request; the success callbacks
     * that receive types 1 write into this row.
     */
    private var seeMorePosition: Int = 0


    /**
     * Control states read by isShowControl; a state of 1 hides the matching header block.
     */
    private var isShowtodayFund = 0
    private var isShowFundRank = 0
    private var isShowSentence = 0


    /**
     * Title text written by the share taps before their request and read by the share layouts when
     * the reply arrives.
     */
    private var shareTitles = ""
    /**
     * These adapters are created lazily with activity!!, so they must first be touched while the
     * fragment is attached.
     */
    private val todayFundAdapter: NewJiujingTodayHotAdapter by lazy {
        NewJiujingTodayHotAdapter(
            activity!!
        )
    }
    private val listedCompany: CompanyListedItemAdapter by lazy {
        CompanyListedItemAdapter(
            activity!!
        )
    }
    private val hightAttetionCompany: CompanyHightAttentionAdapter by lazy {
        CompanyHightAttentionAdapter(
            activity!!
        )
    }

    /**
     * Shows the ranking; homePersonRankSuccess sets its display type from ztype.
     */
    private val personRankAdapter: HomePersonRankAdapter by lazy { HomePersonRankAdapter(mContext!!) }
    /**
     * Main sentence list. sentencelistener must be set before this is first accessed, because of
     * the !! in its initializer.
     */
    private val zhiAdapter: HomeRecyclerAdapterNew by lazy {
        HomeRecyclerAdapterNew(
            activity!!,
            sentencelistener!!
        )
    }


    /**
     * Binds the header's lists to their adapters and click handlers; initView calls it after
     * headView has been added to zhiAdapter.
     */
    private fun headViewInit() {

        headView.findViewById<VpRecyView>(R.id.rv_list)?.apply {
            this.adapter = todayFundAdapter
        }

        todayFundAdapter.setOnItemChildClickListener { adapter, view, position ->

            when (view.id) {
                // Monitor tap: the request runs inside the needLoginJump callback and sends the
                // company's esId with the value 1.
                R.id.iv_monitor -> {
                    val bean = todayFundAdapter.data[position].company
                    needLoginJump(todayFundAdapter.mContext!!, object : NeedLoginListener {
                        override fun callBack() {
                            BehaviorRequest.monitorRequest(todayFundAdapter.mContext, bean.esId.toString(),1)
                        }
                    })
                }
                // Uses the same share routing as the main list, but the sentence comes from a
                // today item's dynamic, and sharePosition becomes an index into todayFundAdapter
                // rather than zhiAdapter.
                R.id.tv_share -> {
                    if (!DeviceUtils.isFastDoubleClick()) {
                        sharePosition = position
                        val bean = todayFundAdapter.data[position].dynamic
                        onesharebean = bean
                        var sentenceType = bean.sentenceType

                        if (sentenceType != null && (sentenceType == 2 || sentenceType == 3 || sentenceType == 4 || sentenceType == 5 || sentenceType == 6)) {
                        } else {
                            val map = HashMap<String, String>()
                            map["id"] = "${bean.id}"
                            mPresenter?.sentenceShare(map)
                            return@setOnItemChildClickListener
                        }

                        //shareTitles
                        if (bean.infoId.contains("baseListedGpdm")) {
                            var infoId = ""
                            if (bean.infoId.length > 6) {
                                infoId =
                                    bean.infoId.substring(bean.infoId.length - 6, bean.infoId.length)

                            }
                            if (bean.sentenceType == null || bean.sentenceType != 5) {
                                shareTitles = "${bean.infoName}(${infoId}) ${bean.sentence}"
                            } else {
                                shareTitles = "${bean.infoName}(${infoId}) "

                            }
                        } else {
                            shareTitles = "${bean.infoName} ${bean.sentence}"
                        }
                        val map = HashMap<String, String>()

                        map["eventId"] = "${bean.eventId}"
                        if (sentenceType == null || sentenceType != 4) {
                            if (sentenceType == null || sentenceType != 5) {
                                if (sentenceType == null || sentenceType != 6) {
                                    map["shareholderType"] = "${bean.sentenceType}"

                                    mPresenter?.seeMoreShareTenHolder(map, 2)
                                } else {
                                    mPresenter?.tenHolderShareHedgeList(map, 2)
                                }
                            } else {
                                val map = HashMap<String, String>()
                                map["dynamicId"] = "${bean.id}"
                                map["pageSize"] = "11"
                                map["pageIndex"] = "0"
                                mPresenter?.sentenceIncreaseDetail(map)
                            }
                        } else {
                            mPresenter?.agencyResearchShareList(map, 2)
                        }
                    }

                }
            }
        }

        // Listed companies are shown in pages; homeListedCompanyList splits the rows into lists of
        // up to eight for this adapter.
        headView.findViewById<VpRecyView>(R.id.rv_listedCompanylist)?.apply {
            this.adapter = listedCompany
        }
        // High-attention rows; only the monitor child view reacts to taps here.
        headView.findViewById<RecyclerView>(R.id.rv_importCompanylist)?.apply {
            this.adapter = hightAttetionCompany
        }

        hightAttetionCompany.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_monitor -> {
                    val bean = hightAttetionCompany.data[position].company
                    needLoginJump(hightAttetionCompany.mContext!!, object : NeedLoginListener {
                        override fun callBack() {
                            BehaviorRequest.monitorRequest(hightAttetionCompany.mContext, bean.esId.toString(),1)
                        }
                    })

                }
            }
        }
        // Tapping the section title opens the sentence type list with type 1.
        headView.findViewById<TextView>(R.id.tv_statusTitle).setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                val bundle = Bundle()
                bundle.putInt("type", 1)
                startActivity(SentenceTypeSelectListActivity::class.java, bundle)
            }
        }
    }

    private fun selectType() {
        ChooseCompanyTypeDialog(mActivity).setFunction { type ->
            page = 0
            infoType = type as Int
            if (type == 0) {
                headView.findViewById<TextView>(R.id.tv_statusTitle).text = "\u5168\u90e8\u52a8\u6001"
            } else if (type == 1) {
                headView.findViewById<TextView>(R.id.tv_statusTitle).text = "\u4e0a\u5e02\u516c\u53f8"
            } else {
                headView.findViewById<TextView>(R.id.tv_statusTitle).text = "\u91cd\u70b9\u5173\u6ce8\u516c\u53f8"
            }
            sentenceRequest()
            null
        }.show()
    }

    /**
     * Builds a request for one page of 10 sentences from the current page and infoType; for
     * example, page 2 with infoType 0 sends pageIndex 2, pageSize 10 and companyType 0.
     */
    private fun sentenceRequest() {
        val map = HashMap<String, String>()
        map["pageIndex"] = "$page"
        map["pageSize"] = "10"
        map["companyType"] = "$infoType"
        mPresenter?.companySentenceList(map)
    }


    /**
     * Scans the module controls held by MainActivity for Control_3020, Control_3030 and
     * Control_3040 and keeps each one's state and title. If an id occurs more than once, the last
     * match wins. A null or empty control list leaves the blocks as inflated.
     */
    private fun isShowControl() {

        val controls = MainActivity.allControlbean
        if (controls != null && controls.size > 0) {
            for (j in 0..controls.size - 1) {
                if (controls[j].id == ModuleControls.Control_3020) {
                    isShowtodayFund = controls[j].state.toInt()
                    title1 = controls[j].title
                }
                if (controls[j].id == ModuleControls.Control_3030) {
                    isShowFundRank = controls[j].state.toInt()
                    title2 = controls[j].title

                }
                if (controls[j].id == ModuleControls.Control_3040) {
                    isShowSentence = controls[j].state.toInt()
                    title3 = controls[j].title
                }
            }

            // Only state 1 hides a block here; other values leave the layout unchanged.
            // companyTodayList checks isShowtodayFund again, so today's block stays hidden even
            // when data arrives.
            if (isShowtodayFund == 1) {
                headView.findViewById<LinearLayout>(R.id.ll_todayCompany).visibility = View.GONE
            }
            if (isShowFundRank == 1) {
                headView.findViewById<LinearLayout>(R.id.ll_CompanyPeople).visibility = View.GONE
            }
            if (isShowSentence == 1) {
                headView.findViewById<LinearLayout>(R.id.ll_zhidong).visibility = View.GONE
            }

        }
    }

    private var title1: String = ""
    private var title2: String = ""
    private var title3: String = ""

    /**
     * 1 while the up tab is selected and 2 for the down tab; a click on the tab that is already
     * selected does nothing.
     */
    private var isRank = 1
    /**
     * Sets up the ranking section. The up and down tabs choose ztype and the two board tabs choose
     * plateType, and each change calls RankList. The initial selection is the up tab and tv_zhugu,
     * matching the starting ztype 1 and plateType 1.
     */
    private fun personalRank() {
        headView.findViewById<NoRecyclerView>(R.id.rv_ranklist).adapter = personRankAdapter

        headView.findViewById<TextView>(R.id.tv_upRank).setSelected(true)

        // Black and yellow arrow icons swap to mark the selected direction; the selected tab shows
        // the yellow one.
        val drawableDown1 = mActivity.resources.getDrawable(R.mipmap.ic_black_down)
        val drawableDown2 = mActivity.resources.getDrawable(R.mipmap.ic_yellow_down)
        val drawableUp1 = mActivity.resources.getDrawable(R.mipmap.ic_black_up)
        val drawableUp2 = mActivity.resources.getDrawable(R.mipmap.ic_yellow_up)

        headView.findViewById<TextView>(R.id.tv_upRank).setOnClickListener {

            if (isRank == 2) {
                isRank = 1
                headView.findViewById<TextView>(R.id.tv_downRank)
                    .setCompoundDrawablesWithIntrinsicBounds(drawableDown1, null, null, null)
                headView.findViewById<TextView>(R.id.tv_upRank)
                    .setCompoundDrawablesWithIntrinsicBounds(drawableUp2, null, null, null)
                // Padding is set again after the drawables change, at 5 dp converted to pixels.
                headView.findViewById<TextView>(R.id.tv_downRank)
                    .setCompoundDrawablePadding(dp2px(mActivity, 5.0f));
                headView.findViewById<TextView>(R.id.tv_upRank)
                    .setCompoundDrawablePadding(dp2px(mActivity, 5.0f));

                headView.findViewById<TextView>(R.id.tv_downRank).setSelected(false)
                headView.findViewById<TextView>(R.id.tv_upRank).setSelected(true)
                ztype = 1
                RankList()
            }
        }
        headView.findViewById<TextView>(R.id.tv_downRank).setOnClickListener {
            if (isRank == 1) {
                isRank = 2
                headView.findViewById<TextView>(R.id.tv_downRank)
                    .setCompoundDrawablesWithIntrinsicBounds(drawableDown2, null, null, null)
                headView.findViewById<TextView>(R.id.tv_upRank)
                    .setCompoundDrawablesWithIntrinsicBounds(drawableUp1, null, null, null)
                headView.findViewById<TextView>(R.id.tv_downRank)
                    .setCompoundDrawablePadding(dp2px(mActivity, 5.0f));
                headView.findViewById<TextView>(R.id.tv_upRank)
                    .setCompoundDrawablePadding(dp2px(mActivity, 5.0f));

                headView.findViewById<TextView>(R.id.tv_downRank).setSelected(true)
                headView.findViewById<TextView>(R.id.tv_upRank).setSelected(false)
                ztype = 2
                RankList()
            }
        }
        // Board tabs: tv_zhugu sets plateType 1 and tv_kegu sets 3. Unlike the direction tabs,
        // tapping the tab that is already selected calls RankList again.
        headView.findViewById<TextView>(R.id.tv_zhugu).setOnClickListener {
            plateType = 1
            headView.findViewById<TextView>(R.id.tv_kegu).setSelected(false)
            headView.findViewById<TextView>(R.id.tv_zhugu).setSelected(true)
            RankList()
        }
        headView.findViewById<TextView>(R.id.tv_kegu).setOnClickListener {
            plateType = 3
            headView.findViewById<TextView>(R.id.tv_kegu).setSelected(true)
            headView.findViewById<TextView>(R.id.tv_zhugu).setSelected(false)
            RankList()

        }

        // Passes the current ztype and plateType as string extras, so the full ranking opens with
        // the same selection.
        headView.findViewById<TextView>(R.id.tv_allRank).setOnClickListener {
            val intent = Intent(mContext, PersonalRankActivity::class.java)
            intent.putExtra("type", "$ztype")
            intent.putExtra("plateType", "$plateType")
            startActivity(intent)
        }

        headView.findViewById<TextView>(R.id.tv_zhugu).setSelected(true)

    }

    /**
     * Ranking direction: 1 for up and 2 for down. homePersonRankSuccess also uses it to choose the
     * adapter type.
     */
    var ztype = 1
    var plateType = 1

    private fun RankList() {
        val map = HashMap<String, String>()
        map["type"] = "$ztype"
        map["plateType"] = "$plateType"

    }

    /**
     * Captures a share view as a bitmap. The height is the sum of the ScrollView's children, so
     * the whole content is drawn even where it runs past the visible area. Children get a white
     * background and the canvas is filled white, so transparent areas come out white in the
     * RGB_565 bitmap, which has no alpha. createBitmap throws when the width or the summed height
     * is 0.
     */
    private fun getBitmapByView(scrollView: ScrollView) {
        val childCount: Int =
            scrollView.getChildCount() //ScrollView的所有子控件的高度，也就是ScrollView的高度
        var h = 0
        var i = 0
        if (childCount > 0) {
            while (i < childCount) {
                h += scrollView.getChildAt(i).height
                scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFFFF"))
                i++
            }
        }
        // 创建对应大小的bitmap
        val bitmap: Bitmap =
            Bitmap.createBitmap(scrollView.width, h, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        scrollView.draw(canvas)

        // This fragment is passed as the ShareCompleteListener, whose completed() below shows the
        // success toast.
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap, this)
    }

    /**
     * Fills the generic sentence share view from the tapped sentence and the sentenceShare reply,
     * then captures it. The sentence is trimmed, and its keywords from keywordInfoArr are passed
     * to TextSpanClicks with the builder before the text is set; an empty sentence leaves
     * txt_content untouched.
     */
    private fun productionShareBitMap(detailsBean: CompanyDetailSentenceBean, bean: SentenceShareBean){

        requireView().findViewById<TextView>(R.id.txt_time).text = AppTimeUtils.getTimeYMDAndWeekMedia(
            detailsBean.publishTime,
            AppTimeUtils.timeType1,
            AppTimeUtils.timeType2
        )

        val sentence: String = detailsBean.sentence!!
        if (sentence.length > 0) {
            val trim = sentence.trim()
            val textBuilders = SpannableStringBuilder(trim)
            var mlist: ArrayList<KeyNameBean>? = null
            // keywordInfoArr holds JSON for a list of KeyNameBean; when it is empty, mlist stays
            // null and is still passed on.
            if (detailsBean.keywordInfoArr!!.length > 0) {
                val type = object : TypeToken<List<KeyNameBean>>() {}.type
                mlist = JsonUtils.deserialize(detailsBean.keywordInfoArr, type)
            }
            TextSpanClicks(
                mContext!!,
                mlist,
                textBuilders
            )
            requireView().findViewById<TextView>(R.id.txt_content).text = textBuilders.trim()
        }
        requireView().findViewById<TextView>(R.id.txt_typename)
            .setText("${bean.dynamicTypeDesc} - ${detailsBean.tagStr}")
        // Title: for infoType 1 with baseListedGpdm in infoId, the last six characters of infoId
        // follow the name after a space. infoType 2 and 3 show the name only, and any other
        // infoType leaves the previous title.
        if (detailsBean.infoType == 1) {
            if (detailsBean.infoId.contains("baseListedGpdm")) {
                var infoId = ""
                if (detailsBean.infoId.length > 6) {
                    infoId =
                        detailsBean.infoId.substring(detailsBean.infoId.length - 6, detailsBean.infoId.length)
                }
                requireView().findViewById<TextView>(R.id.txt_title).text =
                    "${detailsBean.infoName} ${infoId}"
            } else {
                requireView().findViewById<TextView>(R.id.txt_title).text =
                    detailsBean.infoName
            }
        } else if (detailsBean.infoType == 2) {
            requireView().findViewById<TextView>(R.id.txt_title).text =
                detailsBean.infoName
        } else if (detailsBean.infoType == 3) {
            requireView().findViewById<TextView>(R.id.txt_title).text =
                detailsBean.infoName
        }

        // txt_code shows the first non-empty value among controlPersion, managerName with a
        // suffix, stockName with stockCode, and companyName, checked in that order. With none it
        // is hidden, which is why it is made visible first.
        requireView().findViewById<TextView>(R.id.txt_code).visibility = View.VISIBLE
        if (!TextUtils.isEmpty(bean.controlPersion)) {
            requireView().findViewById<TextView>(R.id.txt_code).text = "${bean.controlPersion}"
        } else if (!TextUtils.isEmpty(bean.managerName)) {
            requireView().findViewById<TextView>(R.id.txt_code).text = "${bean.managerName}-基金经理"
        } else if (!TextUtils.isEmpty(bean.stockCode)) {
            requireView().findViewById<TextView>(R.id.txt_code).text =
                "${bean.stockName}(${bean.stockCode})"
        } else if (!TextUtils.isEmpty(bean.companyName)) {
            requireView().findViewById<TextView>(R.id.txt_code).text = "${bean.companyName}"
        } else {
            requireView().findViewById<TextView>(R.id.txt_code).visibility = View.GONE
        }
        // The capture is posted to the view, so it runs on a later turn of the main thread, after
        // the texts set above.
        requireView().findViewById<LinearLayout>(R.id.lin_share_view).post {

            getBitmapByView(requireView().findViewById<ScrollView>(R.id.scrollview))
        }
    }
    /**
     * Shareholder share view. types 1 shows rl_sharestatus1 with TenHolderSharePicAdapter; any
     * other value shows rl_sharestatus3 with TenLTHolderShareDialogAdapter. A new adapter is set
     * on each call, and the list is not cut to ten rows here.
     */
    private fun productionShareBitMap(
        mlist: List<TenShareHolderListBean>,
        types: Int
    ) {
        requireView().findViewById<TextView>(R.id.tv_tenshareTitle).text = shareTitles
        if (types == 1) {
            requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility =
                View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility = View.GONE
            // 前十大流通股东
            val adapter: BaseQuickAdapter<TenShareHolderListBean, BaseViewHolder> =
                TenHolderSharePicAdapter(mActivity!!)
            requireView().findViewById<RecyclerView>(R.id.rv_shareList).setAdapter(adapter)
            adapter.setList(mlist)
        } else {

            requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility =
                View.VISIBLE
            // 前十大流通股东对冲基金
            val adapter: BaseQuickAdapter<TenShareHolderListBean, BaseViewHolder> =
                TenLTHolderShareDialogAdapter(mActivity!!)
            requireView().findViewById<RecyclerView>(R.id.rv_shareList).setAdapter(adapter)
            adapter.setList(mlist)
        }

        requireView().findViewById<ScrollView>(R.id.tenscrollview).post {
            getBitmapByView(requireView().findViewById<ScrollView>(R.id.tenscrollview))
        }
    }

    /**
     * Share view for type 5 sentences, built from the increase detail reply; an empty sentence
     * clears the content text.
     */
    private fun productionShareBitMap1(
        beans: SentenceIncreaseDetailBean
    ) {
        var bean = beans.dynamicSentenceBase

        requireView().findViewById<TextView>(R.id.tv_increaseshareTitle).text = shareTitles
        if (!TextUtils.isEmpty(bean.sentence)) {
            requireView().findViewById<TextView>(R.id.tv_increaseshareContent).text =
                "${bean.sentence}"
        } else {
            requireView().findViewById<TextView>(R.id.tv_increaseshareContent).text = ""
        }
        val adapters: BaseQuickAdapter<RightsIssueObject, BaseViewHolder> =
            SentenceSharePicIncreaseItemAdapter(mActivity!!)
        requireView().findViewById<RecyclerView>(R.id.rv_increateshareList).setAdapter(adapters)

        // With more than 10 rows, only the first 10 are listed and the see-more hint appears, so
        // the 11 requested rows show as 10 plus the hint. A null or empty objectList sets no rows
        // and leaves the hint as it was.
        if (beans != null && beans.objectList != null && beans.objectList.size > 0) {
            if (beans.objectList.size > 10) {
                requireView().findViewById<TextView>(R.id.tv_increasedownSeeMore).visibility =
                    View.VISIBLE
                adapters.setList(beans.objectList.subList(0, 10))
            } else {
                requireView().findViewById<TextView>(R.id.tv_increasedownSeeMore).visibility =
                    View.GONE
                adapters.setList(beans.objectList)

            }
        }

        requireView().findViewById<ScrollView>(R.id.increasescrollview).post {
            getBitmapByView(requireView().findViewById<ScrollView>(R.id.increasescrollview))
        }
    }

    /**
     * Agency research share view: shows rl_sharestatus2 inside the same tenscrollview used for
     * shareholder lists, and caps the list at 10 rows under the same see-more hint rule.
     */
    private fun productionShareBitMap2(
        mlist: List<AgentResearchShareBean>
    ) {
        requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility = View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_tenshareTitle).text = shareTitles

        // 机构研报
        val adapter: BaseQuickAdapter<AgentResearchShareBean, BaseViewHolder> =
            AgentResearchShareAdapter(mActivity!!)
        requireView().findViewById<RecyclerView>(R.id.rv_shareList).setAdapter(adapter)
        if (mlist != null && mlist.size > 10) {
            requireView().findViewById<TextView>(R.id.tv_downSeeMore).visibility = View.VISIBLE
            adapter.setList(mlist.subList(0, 10))

        } else {
            requireView().findViewById<TextView>(R.id.tv_downSeeMore).visibility = View.GONE
            adapter.setList(mlist)

        }

        requireView().findViewById<ScrollView>(R.id.tenscrollview).post {
            getBitmapByView(requireView().findViewById<ScrollView>(R.id.tenscrollview))
        }
    }

    /**
     * types 2 answers a share tap and builds the picture. An empty list does nothing, so no
     * picture appears and no row expands.
     */
    override fun agencyResearchShareListSuccess(
        mlist: List<AgentResearchShareBean>,
        types: Int
    ) {
        try {
            if (mlist.size > 0) {

                if (types == 2) {
                    productionShareBitMap2(mlist)

                } else {
                    // types 1 answers a "see more" tap, so the rows are stored on the sentence at
                    // seeMorePosition, the row whose see-more tap made the last request.
                    val bean = (this.zhiAdapter.data[seeMorePosition])
                    bean.homeSentence!!.agentResearch = mlist
                    zhiAdapter.notifyItemChanged(seeMorePosition + 1)
                }
            }
        } catch (e:Exception){
            e.printStackTrace()
        }

    }


    /**
     * Turns a sentence page into rows for zhiAdapter: a date row (type 1, no bean) whenever the
     * first ten characters of publishTime change, each followed by its sentence rows (type 2).
     * Page 0 resets showTime and replaces the list. Later pages continue from the last date, so a
     * page that starts on the same day adds no new date row. Beans on days A, A and B give date A,
     * sentence, sentence, date B, sentence.
     */
    override fun companySentenceList(mlist: List<CompanyDetailSentenceBean>) {
        try {

            val newList1: ArrayList<HomeMultiEntity> = ArrayList()
            if (title3.length > 0) {
                headView.findViewById<TextView>(R.id.tv_title3).text = title3
            }

            if (page == 0) {
                // Turning load-more back on here undoes the NONE set when a later page came back
                // empty.
                requireView().findViewById<EasyRefreshLayout>(R.id.smartrefreshlayout).loadMoreModel = LoadModel.COMMON_MODEL

                showTime = ""
                isFirsttime = true
                for (bean in mlist) {
                    // A publishTime shorter than 10 characters throws, and the catch below drops
                    // the whole page; a null publishTime gives the string null as its date key.
                    val publishTime: String = "${bean.publishTime?.subSequence(0, 10)}"
                    if (TextUtils.isEmpty(showTime)) {
                        showTime = publishTime
                        if (isFirsttime) {
                            newList1.add(
                                HomeMultiEntity(
                                    null,
                                    1,
                                    "$showTime ${DateUtil.getWeekDay(publishTime)}",
                                )
                            )
                            isFirsttime = false
                        } else {
                            newList1.add(
                                HomeMultiEntity(
                                    null,
                                    1,
                                    "$showTime ${DateUtil.getWeekDay(publishTime)}",
                                )
                            )
                        }
                        newList1.add(
                            HomeMultiEntity(
                                bean,
                                2,
                            )
                        )
                    } else {
                        isFirsttime = false
                        if (!TextUtils.equals(publishTime, showTime)) {
                            showTime = publishTime
                            newList1.add(
                                HomeMultiEntity(
                                    null,
                                    1,
                                    "$showTime ${DateUtil.getWeekDay(publishTime)}",
                                )
                            )
                        }
                        newList1.add(
                            HomeMultiEntity(
                                bean,
                                2,
                            )
                        )

                    }
                }
                zhiAdapter.setList(newList1)
            } else {
                if (!mlist.isEmpty()) {
                    for (bean in mlist) {
                        val publishTime: String = "${bean.publishTime?.subSequence(0, 10)}"
                        if (!TextUtils.equals(publishTime, showTime)) {
                            showTime = publishTime
                            newList1.add(
                                HomeMultiEntity(
                                    null,
                                    1,
                                    "$showTime ${DateUtil.getWeekDay(publishTime)}",
                                )
                            )
                        }
                        newList1.add(
                            HomeMultiEntity(
                                bean,
                                2,
                            )
                        )
                    }
                    zhiAdapter.addData(newList1)

                } else {
                    // An empty later page turns load-more off until the next page-0 load.
                    requireView().findViewById<EasyRefreshLayout>(R.id.smartrefreshlayout)
                        .loadMoreModel = LoadModel.NONE
                }
            }
        } catch (e:Exception){
            e.printStackTrace()
        }


    }

    var isFirsttime = true

    /**
     * Date key of the last row added; it carries over between pages so grouping continues across
     * load-more.
     */
    private var showTime = ""
    override fun companyTodayList(mlist: List<MainHotCompanyBean>) {
        // An empty response, or a control state of 1, hides today's block; otherwise it is shown
        // with title1 if one was configured.
        if (mlist.size > 0 && isShowtodayFund != 1) {
            headView.findViewById<LinearLayout>(R.id.ll_todayCompany).visibility = View.VISIBLE
            if (title1.length > 0) {
                headView.findViewById<TextView>(R.id.tv_title1).text = title1
            }
            this.todayFundAdapter.setList(mlist)
            todayFundAdapter.notifyDataSetChanged()
        } else {
            headView.findViewById<LinearLayout>(R.id.ll_todayCompany).visibility = View.GONE
        }

    }

    /**
     * ShareCompleteListener callback from the share pop-up; shows a success toast.
     */
    override fun completed() {
        ToastUtils.showShort("分享成功！")
    }

    /**
     * Unlike today's block, this block ignores the module controls and depends only on whether
     * rows came back.
     */
    override fun hightAttentionCompanyListSuccess(mlist: List<MainHotCompanyBean>) {
        if (mlist.isNotEmpty()) {
            headView.findViewById<LinearLayout>(R.id.ll_importCompany).visibility = View.VISIBLE

            this.hightAttetionCompany.setList(mlist)
        } else {
            headView.findViewById<LinearLayout>(R.id.ll_importCompany).visibility = View.GONE
        }

    }

    override fun homeListedCompanyItemList(mlist: List<MainHotCompanyBean>) {

    }

    /**
     * Splits the listed companies into pages of up to eight for the paging adapter. 3 rows give
     * one page of 3; 8 rows give one page of 8, closed when its last row is added; 9 rows give
     * pages of 8 and 1, the second added after the loop; 16 rows give two pages of 8.
     */
    override fun homeListedCompanyList(mlist: List<CompanyListedItemBean>) {


        if (mlist.size > 0) {
            headView.findViewById<LinearLayout>(R.id.ll_listedCompany).visibility = View.VISIBLE
            val pagelist: ArrayList<ArrayList<CompanyListedItemBean>> = ArrayList()
            var list1 = ArrayList<CompanyListedItemBean>()
            for (i in 0..mlist.size - 1) {
                if (i == 0) {
                    list1 = ArrayList<CompanyListedItemBean>()
                    list1.add(mlist[i])
                } else {
                    // A page is full at 8 rows: the full page is added and the next row starts a
                    // new one.
                    if (list1.size > 7) {

                        pagelist.add(list1)
                        list1 = ArrayList<CompanyListedItemBean>()
                        list1.add(mlist[i])

                    } else {
                        // On the last row, the open page is added before the row is appended; the
                        // row still lands in it because it is the same list object.
                        if (i == mlist.size - 1) {
                            pagelist.add(list1)
                            list1.add(mlist[i])
                        } else {
                            list1.add(mlist[i])

                        }
                    }

                }
            }
            // the last page is still open when the list ended on a page boundary or has one item
            if (pagelist.lastOrNull() !== list1) {
                pagelist.add(list1)
            }
            listedCompany.setList(pagelist as MutableList<ArrayList<CompanyListedItemBean>>?)
        } else {
            headView.findViewById<LinearLayout>(R.id.ll_listedCompany).visibility = View.GONE

        }

    }

    /**
     * ztype 1 maps to adapter type 0 and any other ztype to 1; the refresh time comes from the
     * first row's publishTime, formatted as MM/dd HH:mm.
     */
    override fun homePersonRankSuccess(bean: List<CompanyDetailSentenceBean>, types: Int) {
        if (bean.size > 0) {
            headView.findViewById<LinearLayout>(R.id.ll_persionRank).visibility = View.VISIBLE
            personRankAdapter.setList(bean)
            if (ztype == 1) {
                personRankAdapter.setType(0)
            } else {
                personRankAdapter.setType(1)

            }
            headView.findViewById<TextView>(R.id.tv_freshtime)
                .setText(DateUtil.timeToNewType(bean[0].publishTime, "MM/dd HH:mm"))
        } else {
            headView.findViewById<LinearLayout>(R.id.ll_persionRank).visibility = View.GONE

        }
    }

    override fun netWorkFinish() {

    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun searchHomeCompanyHot(mlist: List<SearchHomeCompanyhotBean>) {
    }

    override fun seeMoreShareTenHolderSuccess(
        mlist: List<TenShareHolderListBean>,
        types: Int
    ) {
        try {
            if (mlist.size > 0) {
                if (types == 2) {
                    productionShareBitMap(mlist, 1)

                } else {
                    // Same rule as agencyResearchShareListSuccess: types 2 builds the share
                    // picture, and any other value stores the rows on the sentence at
                    // seeMorePosition and redraws that one row.
                    val bean = (this.zhiAdapter.data[seeMorePosition])
                    bean.homeSentence!!.tenShareHolderList = mlist
                    zhiAdapter.notifyItemChanged(seeMorePosition + 1)
                }

            }
        } catch (e:Exception){
            e.printStackTrace()
        }



    }

    /**
     * Hedge list reply: types 2 builds the share picture with the hedge layout, and any other
     * value stores the rows as tenShareHolderHedgeList on the see-more row and redraws it.
     */
    override fun tenHolderShareHedgeListSuccess(
        mlist: List<TenShareHolderListBean>,
        types: Int
    ) {
        try {
            if (mlist.size > 0) {
                if (types == 2) {
                    productionShareBitMap(mlist, 2)

                } else {
                    val bean = (this.zhiAdapter.data[seeMorePosition])
                    bean.homeSentence!!.tenShareHolderHedgeList = mlist

                    zhiAdapter.notifyItemChanged(seeMorePosition + 1)
                }
            }
        } catch (e:Exception){
            e.printStackTrace()
        }

    }


    /**
     * Handles the header's more links: tv_importmore opens the company people list with type 1 and
     * a title, while tv_peoplemore opens it without extras.
     */
    override fun onClick(v: View?) {
        if (!DeviceUtils.isFastDoubleClick()) {
            when (v?.getId()) {
                R.id.rl_home_search -> startActivity(SearchTotalActivity::class.java)
                R.id.tv_peoplemore -> startActivity(CompanyPeopleListActivity::class.java)
                R.id.iv_messageCenter -> startActivity(HistoryContentActivity::class.java)

                R.id.tv_importmore -> {
                    val intent = Intent(mContext, CompanyPeopleListActivity::class.java)
                    intent.putExtra("title", "重点关注公司")
                    intent.putExtra("type", "1")
                    startActivity(intent)
                }
            }
        }

    }

    override fun hideLoading() {

    }

    override fun showError(msg: String?) {
    }

    override fun showLoading() {

    }

    /**
     * Asks sentenceShare for the sentence with the given id and keeps the position in
     * sharePosition.
     */
    override fun onClickContent(string: String, position: Int) {
        LogUtil.e("fenxiang==" + position)
        sharePosition = position
        val bean = (this.zhiAdapter.data[position])
        val map = HashMap<String, String>()
        map["id"] = string
        mPresenter?.sentenceShare(map)

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // REFRESH_COLLECT redraws the sentence list and REFRESH_ATTION_MONITOR the two company lists, both from the data they
        // already hold.
        if (event.eventCode == EventConstants.REFRESH_COLLECT) {
            zhiAdapter.notifyDataSetChanged()
        } else if (event.eventCode == EventConstants.REFRESH_ATTION_MONITOR) {
            todayFundAdapter.notifyDataSetChanged()
            hightAttetionCompany.notifyDataSetChanged()

        }
    }

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }


    /**
     * Type 5 share reply; lays out and captures the increase share view.
     */
    override fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean) {
        productionShareBitMap1(mlist)
    }

    /**
     * Pairs the reply with the onesharebean stored by the share tap; nothing happens if no share
     * tap has set it.
     */
    override fun sentenceShareSuccess(detail: SentenceShareBean) {
        onesharebean?.let {
            productionShareBitMap(it, detail)
        }
    }


    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
    }
}
