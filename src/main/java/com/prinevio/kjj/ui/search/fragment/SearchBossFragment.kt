/*
 * Runs the person search tab. When idle it shows saved history tags and hot and star person lists;
 * on a search it shows a top module result and a paged fuzzy people list in the same root view.
 * Event bus messages copy the query from SearchTotalActivity.searchContent, reset page, and call
 * searchContent(). On page 0 that also calls sureSearch(). The presenter answers through the View
 * callbacks, mainly searchHomeAllSuccess for the top module and searchHomePeoplefuzzySuccess for
 * the list. Those two callbacks share the flags t1 and t2, and the no-data panel appears only when
 * both are 1. Callbacks for other search categories have empty bodies here.
 */
package com.prinevio.kjj.ui.search.fragment

import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmentToSignNew
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.KJJMonitorCallBackListener
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.bean.HomeHotZibenBean
import com.prinevio.kjj.ui.search.SearchTotalActivity
import com.prinevio.kjj.ui.search.adapter.SearchBossCompanyListAdapter
import com.prinevio.kjj.ui.search.adapter.SearchBossCompanyStarAdapter
import com.prinevio.kjj.ui.search.adapter.SearchBossManagerAdapter
import com.prinevio.kjj.ui.search.adapter.SearchBossStarAdapter
import com.prinevio.kjj.ui.search.adapter.SearchFundRelationManagerAdapter
import com.prinevio.kjj.ui.search.adapter.SearchFuzzyManagerAdapter
import com.prinevio.kjj.ui.search.adapter.SearchSentenceAdapter
import com.prinevio.kjj.ui.search.adapter.SearchZibenInvestAdapter
import com.prinevio.kjj.ui.search.adapter.SearchZibenPeopleRelationCompanyAdapter
import com.prinevio.kjj.ui.search.bean.HomeSearchAllBean
import com.prinevio.kjj.ui.search.bean.ProductInfo
import com.prinevio.kjj.ui.search.bean.SearchHintBean
import com.prinevio.kjj.ui.search.bean.SearchHomeCompanyhotBean
import com.prinevio.kjj.ui.search.bean.SearchHomeFundBean
import com.prinevio.kjj.ui.search.bean.SearchHomePersionBean
import com.prinevio.kjj.ui.search.bean.SearchHomePersionHotManager
import com.prinevio.kjj.ui.search.bean.SearchHomePersionStarBean
import com.prinevio.kjj.ui.search.bean.SearchListedCompanyBean
import com.prinevio.kjj.ui.search.bean.SearchPageInfo
import com.prinevio.kjj.ui.search.bean.SearchRelationCompanyBean
import com.prinevio.kjj.ui.search.contract.HomeSearchContract
import com.prinevio.kjj.ui.search.presenter.HomeSearchPresenter
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.ImgUtil
import com.prinevio.kjj.utils.StringUtils
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.utils.eventbus.EventBusUtils
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.monitorType
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.views.CircleImageView
import com.prinevio.kjj.views.NoRecyclerView
import com.prinevio.kjj.views.ZFlowLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

/**
 * Implements HomeSearchContract.View, so every result the presenter produces comes back through
 * one of the overrides below. page is treated as zero-based: 0 means a fresh query, and any other
 * value means a load-more of the fuzzy people list.
 */
class SearchBossFragment : BaseKotlinListFragmentToSignNew<HomeSearchPresenter>(), HomeSearchContract.View {

    companion object {
        fun newInstance(): SearchBossFragment {
            return SearchBossFragment()
        }
    }

    /**
     * JUMP_HOME_SURE_SEARCH_REFRESH sets this to true and JUMP_HOME_SEARCH_REFRESH sets it to
     * false. When it is true, searchHomeAllSuccess hides the fuzzy listed block and decides the
     * no-data panel from t2 alone.
     */
    private var isSureSearch = false
    private var isfirst = false
    /**
     * Starts at 0 and is overwritten each time a star row's attention button passes the login
     * check.
     */
    var posj = 0
    private var latestSeachContent: String? = ""
    /**
     * Holds the current query. It is re-read from SearchTotalActivity.searchContent on the refresh
     * events and in onSupportVisible, then sent as "name" for the fuzzy request and as
     * "searchWord" for the top module request.
     */
    private var searchContent = ""
    /**
     * Key passed to every local history presenter call. successHomeSearchTag receives a type back
     * but does not compare it with this one.
     */
    val type = 2
    /**
     * Replaced as a whole by successHomeSearchTag and handed to saveLocalTagData. The capacity of
     * 10 is only an initial size, not a limit on how many tags it holds.
     */
    private var localTagData = HashSet<String>(10) //用来存搜索的词
    /**
     * Each adapter is built on first access with mActivity, so that first access must come after
     * mActivity is set. Here that happens in initView or in a presenter callback.
     * starSearchAdapter backs the idle star row, and searchbossStarAdapter backs the star list
     * inside the top module.
     */
    private val starSearchAdapter: SearchBossStarAdapter by lazy { SearchBossStarAdapter(mActivity) }
    private val searchbossStarAdapter: SearchBossCompanyStarAdapter by lazy { SearchBossCompanyStarAdapter(mActivity) }
    private val managerSearchAdapter: SearchBossManagerAdapter by lazy { SearchBossManagerAdapter(mActivity) }
    private val searchAdapter: SearchFuzzyManagerAdapter by lazy { SearchFuzzyManagerAdapter(mActivity) }
    private val searchbossAdapter: SearchBossCompanyListAdapter by lazy { SearchBossCompanyListAdapter(mActivity) }
    /**
     * Shared by the "2_2_2"/"4_2_1" modules and the "3_2"/"2_2" modules. Only the first pair calls
     * setType(1) on it, so the type set by an earlier response stays in place for the second pair.
     */
    private val fundRelationManager: SearchFundRelationManagerAdapter by lazy { SearchFundRelationManagerAdapter(mActivity) }
    private val fundRelationCompany: SearchZibenPeopleRelationCompanyAdapter by lazy { SearchZibenPeopleRelationCompanyAdapter(mActivity) }
    private val zibenInvestAdapter: SearchZibenInvestAdapter by lazy { SearchZibenInvestAdapter(mActivity) }
    private val mZhiAdapter: SearchSentenceAdapter by lazy { SearchSentenceAdapter(mActivity) }

    /**
     * Set to 1 when page 0 of the fuzzy people list comes back empty, and back to 0 when it has
     * rows. Later pages leave it unchanged.
     */
    var t1 = 0
    /**
     * Set to 1 when the top module is missing or its chosen list is empty, and to 0 when a module
     * type arrives. Example: t1 = 1 and moduleType null gives t2 = 1, so ll_nodate shows; if
     * either flag is 0, ll_contentList shows instead.
     */
    var t2 = 0
    /**
     * Reads mView on every access, so each findViewById below searches the current view tree again
     * rather than a cached reference.
     */
    private val rootView: View get() = mView
    /**
     * Binds this view to the presenter; nothing happens if mPresenter is still null.
     */
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    /**
     * Links the first occurrence of each keyword's infoName inside span to a detail screen chosen
     * by infoType: 1 opens company detail, 2 opens people detail, and 3 opens a fund screen. For
     * type 3, an infoId containing "baseProduct" goes to fund detail, and one containing
     * "basePrivetProduct" opens SimuProductDetailsActivity. An id with neither marker does
     * nothing, as does any other type. A null infoName throws at the !! below.
     */
    private fun TextSpanClick(mlist: List<KeyNameBean>?, span: SpannableStringBuilder) {
        if (mlist != null && mlist.size > 0) {
            for (i in mlist.indices) {
                val keyword = mlist[i].infoName!!
                // indexOf returns only the first match, so later repeats of the same name stay
                // plain text. A result of -1 skips the keyword. Example: in "Li and X and X",
                // keyword "X" links only indices 7..8.
                val i3 = span.indexOf(keyword)
                StringUtils.subStringCount(span.toString(), keyword)
                if (i3 >= 0) {
                    val mSpan: ClickableSpan = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // Ignores taps that come too quickly after a previous one, so a double
                            // tap opens only one screen.
                            if (!DeviceUtils.isFastDoubleClick()) {
                                if (mlist[i]
                                        .infoType != null && mlist[i].infoType == 1
                                ) {
                                    BehaviorRequest.requestCompanyDetail(
                                        mContext,
                                        mlist[i].infoName,
                                        mlist[i].infoId
                                    )
                                } else if (mlist[i].infoType != null && mlist[i].infoType == 2) {
                                    BehaviorRequest.requestPeopleDetail(mContext, mlist[i].infoId)
                                } else if (mlist[i].infoType != null && mlist[i].infoType == 3) {
                                    if (mlist[i].infoId!!.contains("baseProduct")) {
                                        BehaviorRequest.requestFundDetail(context, mlist[i].infoId, "")
                                    } else if (mlist[i].infoId!!.contains("basePrivetProduct")) {
                                        val intent = Intent(mContext, SimuProductDetailsActivity::class.java)
                                        intent.putExtra("infoId", mlist[i].infoId)
                                        mActivity.startActivity(intent)
                                    }
                                }
                            }
                        }

                        // Replaces ClickableSpan's default underlined link look with color_378EE1
                        // and no underline.
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = ContextCompat.getColor(mActivity, R.color.color_378EE1)
                            ds.isUnderlineText = false
                        }
                    }

                    // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of the keyword
                    // outside the link.
                    span.setSpan(mSpan, i3, i3 + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }

    /**
     * Sets up the idle screen. It also inflates the three top module views once, without a parent,
     * for searchHomeAllSuccess to attach later. Pull-to-refresh is off and load-more is on, so
     * paging only reaches this class through loadData. It requests the saved tags and the star
     * list right away.
     */
    override fun initView(mView: View) {
        super.initView(mView)
        val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val mInflater = LayoutInflater.from(mContext)
        // view1 is reused by modules "1_2", "2_2_2", "4_2_1", "2_2_4", "3_2" and "2_2"; view2 by
        // "4_2"; and view3 by "2_3_2" and "2_1_2". Widgets inside one view keep whatever state the
        // last module left them in.
        view1 = mInflater.inflate(R.layout.search_boss_detail_item, null, false)
        view2 = LayoutInflater.from(mContext).inflate(R.layout.search_company_relations_item, null, false)
        view3 = LayoutInflater.from(mContext).inflate(R.layout.search_people_relations_fund_item, null, false)
        mView.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)
                .setEnableRefresh(false)
        mView.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)
                .setEnableLoadMore(true)
        // Answered by successHomeSearchTag when tags exist, or by nosHomeSearchTag when there are
        // none.
        mPresenter?.locationSearchTag(type)
        mPresenter?.searchHomePersionStar()
        mView.findViewById<NoRecyclerView>(R.id.recyclerView_list)?.adapter = searchAdapter
        mView.findViewById<RecyclerView>(R.id.rv_manager)?.adapter = managerSearchAdapter
        mView.findViewById<RecyclerView>(R.id.rv_star)?.adapter = starSearchAdapter
        // Tapping a star row opens people detail for its infoId. The adapter's own mActivity is
        // used as the context here.
        starSearchAdapter.setOnItemClickListener { adapter, view, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                val item = starSearchAdapter.data[position]
                BehaviorRequest.requestPeopleDetail(starSearchAdapter.mActivity, item.infoId)
            }
        }
        // The attention button goes through needLoginJump, and only its callBack records the row
        // and sends a monitor request for the row's esId as a string with type 2. The row is
        // refreshed later when REFRESH_ATTION_MONITOR arrives.
        starSearchAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_attention -> {
                    needLoginJump(context = starSearchAdapter.mActivity, needLoginListener = object : NeedLoginListener {
                        override fun callBack() {
                            // Remembers the row so REFRESH_ATTION_MONITOR can refresh just that item once the
                            // monitor state changes.
                            posj = position
                            val bean = starSearchAdapter.data[position]
                            BehaviorRequest.monitorRequest(mContext, "" + bean.esId, 2)
                        }
                    })
                }
            }
        }
        // The hot manager rows and the fuzzy result rows below both open people detail by infoId.
        managerSearchAdapter.setOnItemClickListener { adapter, view, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                val bean = managerSearchAdapter.data[position]
                BehaviorRequest.requestPeopleDetail(mContext, bean.infoId)
            }
        }
        searchAdapter.setOnItemClickListener { adapter, view, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                val bean = searchAdapter.data[position]
                BehaviorRequest.requestPeopleDetail(mContext, bean.infoId)
            }
        }
        // Asks the presenter to clear this type's stored tags and hides the history block at once,
        // without waiting for a callback.
        mView.findViewById<ImageView>(R.id.image_clear_location).setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                mPresenter?.clearLocalData(type)
                mView.findViewById<LinearLayout>(R.id.rl_loaction_clear).visibility = View.GONE
            }
        }
    }

    /**
     * Only load-more pages pass through here. Page 0 is started by JUMP_HOME_SEARCH_REFRESH, so
     * scrolling never repeats the top module request made by sureSearch.
     */
    override fun loadData(loadType: Int) {
        if (page != 0) {
            searchContent()
        }
    }

    /**
     * The loading, finish, empty, error and error-code callbacks from the contract have no effect
     * in this tab.
     */
    override fun hideLoading() {
    }

    override fun netWorkFinish() {
    }

    override fun noSearchContent() {
    }

    override fun showError(msg: String?) {
    }

    override fun showLoading() {
    }

    override fun onErrorCode(body: BaseModel<*>?) {
    }

    /**
     * Returning true opts this fragment in to the events handled in onMessageEvent.
     */
    override fun isNeedRegisterEventBus() = true

    /**
     * Marks the icon selected only when the user is logged in and esId, parsed as an Int, is in
     * MainActivity.mEsIds. Because && short-circuits, the parse only runs when logged in, and a
     * non-numeric esId then throws NumberFormatException.
     */
    private fun attentionType(tv_attetion: ImageView, esId: String) {
        if (UserConstans.isLogin() && MainActivity.mEsIds.contains(Integer.parseInt(esId))
        ) {
            tv_attetion.isSelected = true
        } else {
            tv_attetion.isSelected = false
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_boss_search
    }

    /**
     * No saved tags, so the history block with its clear button is hidden.
     */
    override fun nosHomeSearchTag(type: Int) {
        rootView.findViewById<LinearLayout>(R.id.rl_loaction_clear).visibility = View.GONE
    }

    /**
     * The base handler runs first. Then the event code chooses among a new query, a history
     * reload, a confirmed search, a clear, or a monitor state change.
     */
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        when (event.eventCode) {
            // A new query: reload the tags, copy the query, reset page to 0 and t2 to 0, then fire
            // both requests through searchContent() and switch to the results panel. t1 keeps its
            // old value until the fuzzy response arrives.
            EventConstants.JUMP_HOME_SEARCH_REFRESH -> {
                isSureSearch = false
                mPresenter?.locationSearchTag(type)
                searchContent = SearchTotalActivity.searchContent
                LogUtil.e("searchcontent====$searchContent")
                page = 0
                t2 = 0
                searchContent()
                setVisibleGone(true)
                if (isSupportVisible) {
                    onSupportVisible()
                }
            }
            // Only the history tags are reloaded; results stay as they are.
            EventConstants.JUMP_HOME_SURE_SEARCH_REFRESH_two -> {
                mPresenter?.locationSearchTag(type)
            }
            // A confirmed search sends only the top module request, keyed by tipsKeyWord from
            // event.data instead of searchWord. t2 is preset to 1, so the no-data panel shows
            // unless a response supplies a module type.
            EventConstants.JUMP_HOME_SURE_SEARCH_REFRESH -> {
                isSureSearch = true
                page = 0
                t2 = 1
                searchContent = SearchTotalActivity.searchContent
                setVisibleGone(true)
                val map = HashMap<String, String>()
                map["searchType"] = "2"
                map["tipsKeyWord"] = event.data.toString()
                mPresenter?.searchHomeAll(map)
            }
            EventConstants.JUMP_Search_Attention_REFRESH -> {
            }
            // Returns to the idle panel, the reverse of setVisibleGone(true).
            EventConstants.JUMP_HOME_SEARCH_CLEAR -> {
                rootView.findViewById<LinearLayout>(R.id.lin_location).visibility = View.VISIBLE
                rootView.findViewById<RelativeLayout>(R.id.ll_searchresult).visibility = View.GONE
            }
            // Redraws only the star row recorded in posj, but all of the top module's star list,
            // since no position is kept for that list.
            EventConstants.REFRESH_ATTION_MONITOR -> {
                starSearchAdapter.notifyItemChanged(posj)
                searchbossStarAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    /**
     * Keeps searchContent in step with SearchTotalActivity each time the tab becomes visible.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        searchContent = SearchTotalActivity.searchContent
        var map = HashMap<String, String>()
    }

    //基金
    override fun searchHomeFundHot(mlist: List<ProductInfo>) {
    }

    override fun searchHomeFundfuzzySuccess(mlist: SearchPageInfo) {
    }

    //基金
    override fun searchHomeFundlist(mlist: List<SearchHomeFundBean>) {
    }

    override fun searchHomeCompanyHotSuccess(mlist: List<SearchHomeCompanyhotBean>) {
    }

    //资本
    override fun searchZibenHotSuccess(mlist: List<HomeHotZibenBean>) {
    }

    override fun searchHomeZibenfuzzySuccess(mlist: SearchPageInfo) {
    }

    override fun searchSentenceHotSuccess(mlist: List<CompanyDetailSentenceBean>) {
    }

    override fun searchHomeSentenceResultSuccess(mlist: List<CompanyDetailSentenceBean>) {
        TODO("Not yet implemented")
    }

    override fun searchHomeCompanyOtherSuccess(mlist: List<SearchRelationCompanyBean>) {
    }

    /**
     * Shows the history block, replaces localTagData with the returned tags (duplicates collapse
     * in the set), and rebuilds the chips.
     */
    override fun successHomeSearchTag(datas: List<String>, type: Int) {
        rootView.findViewById<LinearLayout>(R.id.rl_loaction_clear).visibility = View.VISIBLE
        localTagData = HashSet(datas)
        initHistory(datas)
    }

    /**
     * Detached top module views from initView. searchHomeAllSuccess checks each for null before
     * adding it.
     */
    var view1: View? = null
    var view2: View? = null
    var view3: View? = null
    /**
     * Rebuilds the history chips in reverse order. Collections.reverse works in place, so the
     * caller's list is reversed too and must be mutable. Because apply is inline, the return on an
     * empty tag leaves initHistory and drops every later tag. Example: ["a","","b"] becomes
     * ["b","","a"], so only "b" is shown.
     */
    private fun initHistory(mlist: List<String>?) {
        val lp = ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT)
        // setMargins takes raw pixels, so the 15 px gap differs in size across screen densities.
        lp.setMargins(15, 15, 15, 15)
        rootView.findViewById<ZFlowLayout>(R.id.history_fl).removeAllViews()
        if (mlist == null || mlist.size == 0) {
            rootView.findViewById<ZFlowLayout>(R.id.history_fl).visibility = View.GONE
            return
        } else {
            rootView.findViewById<ZFlowLayout>(R.id.history_fl).visibility = View.VISIBLE
        }
        rootView.findViewById<ZFlowLayout>(R.id.history_fl).apply {
            Collections.reverse(mlist)
            for (i in mlist.indices) {
                if (mlist[i] == "") {
                    return
                }
                val v: View = layoutInflater.inflate(R.layout.item_kline_text, null)
                val tv = v.findViewById<TextView>(R.id.tv_total)
                tv.text = mlist[i]
                addView(v, lp)
                // A chip tap shows the results panel, stores the tapped text in
                // SearchTotalActivity.searchContent and latestSeachContent, and posts
                // JUMP_HOME_SEARCH_Tag carrying this fragment's searchContent field.
                v.findViewById<TextView>(R.id.tv_total).setOnClickListener {
                    if (!DeviceUtils.isFastDoubleClick()) {
                        setVisibleGone(true)
                        SearchTotalActivity.searchContent = mlist[i]
                        latestSeachContent = SearchTotalActivity.searchContent
                        EventBusUtils.sendEvent(MessageEvent(EventConstants.JUMP_HOME_SEARCH_Tag, searchContent))
                    }
                }
            }
        }
    }

    /**
     * Switches between the idle panel (lin_location) and the results panel (ll_searchresult);
     * exactly one of the two is visible after each call.
     */
    private fun setVisibleGone(isShowSeach: Boolean) {
        if (isShowSeach) {
            rootView!!.findViewById<View>(R.id.lin_location)?.visibility = View.GONE
            rootView!!.findViewById<View>(R.id.ll_searchresult)?.visibility = View.VISIBLE
        } else {
            rootView!!.findViewById<View>(R.id.lin_location)?.visibility = View.VISIBLE
            rootView!!.findViewById<View>(R.id.ll_searchresult)?.visibility = View.GONE
        }
    }

    /**
     * Empty strings are not saved; otherwise the presenter gets the current tag set, the new word
     * and this tab's type.
     */
    fun saveLocalData(search: String) {
        if (!TextUtils.isEmpty(search)) {
            mPresenter?.saveLocalTagData(localTagData, search, type)
        }
    }

    override fun searchHomeCompanyfuzzySuccess(mlist: SearchPageInfo) {
    }

    override fun searchHomeCompanyListedSuccess(mlist: SearchListedCompanyBean) {
    }

    /**
     * On page 0 it replaces the fuzzy list and sets t1 from whether rows came back. On later pages
     * it appends rows, or ends load-more when a page is empty. It then recomputes the no-data
     * panel from t1 and t2. Example: page 0 empty and t2 = 0 leaves ll_contentList visible,
     * because the top module still has content.
     */
    override fun searchHomePeoplefuzzySuccess(bean: SearchPageInfo) {
        val mdata = bean.result
        when (page) {
            0 -> {
                if (mdata != null && mdata.size > 0) {
                    t1 = 0
                    rootView.findViewById<TextView>(R.id.tv_titleMohucontent).text = bean.modelTitle
                    searchAdapter.setList(mdata)
                    // Hands the current query to the adapter along with the new rows.
                    searchAdapter.setSearchContent(searchContent)
                    rootView.findViewById<LinearLayout>(R.id.ll_listed).visibility = View.VISIBLE

                } else {
                    rootView.findViewById<LinearLayout>(R.id.ll_listed).visibility = View.GONE
                    t1 = 1
                }
            }
            else -> {
                // An empty later page ends paging; the list already shown stays.
                if (mdata != null && mdata.isNotEmpty()) {
                    searchAdapter.addData(mdata)
                } else {
                    rootView.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)
                        .finishLoadMoreWithNoMoreData()
                }
            }
        }
        if (t1 == 1 && t2 == 1) {
            rootView.findViewById<LinearLayout>(R.id.ll_nodate).visibility = View.VISIBLE
            rootView.findViewById<LinearLayout>(R.id.ll_contentList).visibility = View.GONE
        } else {
            rootView.findViewById<LinearLayout>(R.id.ll_nodate).visibility = View.GONE
            rootView.findViewById<LinearLayout>(R.id.ll_contentList).visibility = View.VISIBLE
        }
    }

    override fun searchHomeHintSuccess(mlist: List<SearchHintBean>) {
    }

    /**
     * Keeps at most the first 10 managers; 15 results show 10. subList is a view backed by mlist,
     * not a copy. An empty result leaves whatever the adapter already holds.
     */
    override fun searchHomePersionHotManager(mlist: List<SearchHomePersionHotManager>) {
        if (mlist.size > 0) {
            if (mlist.size > 10) {
                managerSearchAdapter.setList(mlist.subList(0, 10))
            } else {
                managerSearchAdapter.setList(mlist)
            }
        }

    }

    /**
     * Same cap of 10 for the star list, and an empty result likewise leaves the previous rows in
     * place.
     */
    override fun searchHomePersionStar(mlist: List<SearchHomePersionStarBean>) {
        if (mlist.size > 0) {
            if (mlist.size > 10) {
                starSearchAdapter.setList(mlist.subList(0, 10))
            } else {
                starSearchAdapter.setList(mlist)
            }
        }
    }

    /**
     * Page 0 toggles between the no-data panel and recyclerView_list according to whether rows
     * came back. Later pages only end load-more when they are empty.
     */
    override fun searchHomePersionSuccess(mlist: List<SearchHomePersionBean>) {
        when (page) {
            0 -> {
                if (mlist != null && mlist.size > 0) {
                    rootView.findViewById<LinearLayout>(R.id.ll_nodate).visibility = View.GONE
                    rootView.findViewById<NoRecyclerView>(R.id.recyclerView_list).visibility = View.VISIBLE
                } else {
                    rootView.findViewById<LinearLayout>(R.id.ll_nodate).visibility = View.VISIBLE
                    rootView.findViewById<NoRecyclerView>(R.id.recyclerView_list).visibility = View.GONE
                }
            }
            else -> {
                if (mlist != null && mlist.isNotEmpty()) {
                } else {
                    rootView.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)
                        .finishLoadMoreWithNoMoreData()
                }
            }
        }
    }
    /**
     * Page 0 also triggers the top module request through sureSearch. Every page then asks for 10
     * fuzzy people matching searchContent. Example: page 2 sends pageIndex "2".
     */
    private fun searchContent() {
        if (page == 0) {
            sureSearch()
        }
        val map = HashMap<String, String>()
        map["name"] = searchContent
        map["pageSize"] = "10"
        map["pageIndex"] = "$page"
        mPresenter?.searchHomePeoplefuzzy(map)
    }

    /**
     * Requests the top module with searchType "2" and the current query as searchWord.
     */
    private fun sureSearch() {
        val map = HashMap<String, String>()
        map["searchType"] = "2"
        map["searchWord"] = searchContent
        mPresenter?.searchHomeAll(map)
    }

    /**
     * Renders the top module. The container is emptied first, so the indexOfChild checks below
     * always find -1 and the chosen view is re-added and refilled on every response. A present
     * moduleType resets t2 to 0. If the chosen module's list is empty, its view is removed and t2
     * becomes 1; a null moduleType also sets t2 to 1. Unknown type strings add nothing and keep t2
     * at 0.
     */
    override fun searchHomeAllSuccess(bean: HomeSearchAllBean) {
        try {
            val params = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            if (rootView.findViewById<LinearLayout>(R.id.ll_contenttopview) != null) {
                rootView.findViewById<LinearLayout>(R.id.ll_contenttopview).removeAllViews()
            }
            if (bean.moduleType != null) {
                rootView.findViewById<LinearLayout>(R.id.ll_contenttopview).visibility = View.VISIBLE
                // This local type shadows the field of the same name and is only logged.
                val type = bean.moduleType
                LogUtil.e("homesearchbean===" + type)
                t2 = 0
                // "1_2" shows the star list and the people list in view1. Either list being empty
                // keeps the adapter's earlier rows. ll_people is made visible only when peopleList
                // has rows, and this branch never sets t2 to 1.
                if (bean.moduleType == "1_2") {
                    if (view1 != null) {
                        if (rootView.findViewById<ViewGroup>(R.id.ll_contenttopview).indexOfChild(view1!!) == -1) {
                            rootView.findViewById<LinearLayout>(R.id.ll_contenttopview).addView(view1!!, params)
                            rootView.findViewById<RecyclerView>(R.id.rv_starPeople).adapter = searchbossStarAdapter
                            rootView.findViewById<RecyclerView>(R.id.rv_bosslist).adapter = searchbossAdapter
                        }
                    }
                    if (bean.content != null) {
                        rootView.findViewById<TextView>(R.id.tv_headTitle).text = bean.moduleTitle
                        if (bean.content.peopleStarList != null || bean.content.peopleList != null) {
                            val starlist = bean.content.peopleStarList
                            val peopleList = bean.content.peopleList
                            if (starlist != null && starlist.size > 0) {
                                searchbossStarAdapter.setList(starlist)
                            }
                            if (peopleList != null && peopleList.size > 0) {
                                rootView.findViewById<LinearLayout>(R.id.ll_people).visibility = View.VISIBLE
                                searchbossAdapter.setList(peopleList)
                            }
                        }
                    }
                } else if (bean.moduleType == "2_3_2" || bean.moduleType == "2_1_2") {
                    // "2_3_2" and "2_1_2" share view3, which shows the base profile, latest
                    // dynamics, invested companies and a monitor button.
                    if (view3 != null) {
                        if (rootView.findViewById<ViewGroup>(R.id.ll_contenttopview).indexOfChild(view3!!) == -1) {
                            rootView.findViewById<LinearLayout>(R.id.ll_contenttopview).addView(view3!!, params)
                            rootView.findViewById<RecyclerView>(R.id.rv_zibencompanylist).adapter = zibenInvestAdapter
                        }
                    }
                    /*基本信息*/
                    if (bean.content != null && bean.content.base != null) {
                        val base = bean.content.base
                        rootView.findViewById<TextView>(R.id.tv_zibenname).text = base.name

                        // "2_3_2" shows the fixed "individual shareholder" label in color_E8AC65.
                        // Other types show the related company count, so a companyNum of 5 gives
                        // "关联5家企业".
                        if (bean.moduleType == "2_3_2") {
                            rootView.findViewById<TextView>(R.id.tv_companyNum).text = "个人股东"
                            rootView.findViewById<TextView>(R.id.tv_companyNum).setTextColor(ContextCompat.getColor(mActivity, R.color.color_E8AC65))
                        } else {
                            rootView.findViewById<TextView>(R.id.tv_companyNum).text = String.format("关联%s家企业", base.companyNum)
                            rootView.findViewById<TextView>(R.id.tv_companyNum).setTextColor(ContextCompat.getColor(mActivity, R.color.color_666666))
                        }

                        // A non-empty headImg loads the picture and hides the text avatar.
                        // Otherwise the text avatar is shown, styled from the name when the name
                        // is non-empty.
                        if ((base.headImg != null) && base.headImg.length > 0) {
                            val imgurl = base.headImg
                            ImgUtil.loadImageAndTextview(
                                    mActivity, imgurl, rootView.findViewById(R.id.iv_zibenhead), rootView.findViewById(R.id.tv_zibenhead), base.name,
                                    14, 2
                            )
                            rootView.findViewById<CircleImageView>(R.id.iv_zibenhead).visibility = View.VISIBLE
                            rootView.findViewById<TextView>(R.id.tv_zibenhead).visibility = View.GONE
                        } else {
                            rootView.findViewById<CircleImageView>(R.id.iv_zibenhead).visibility = View.GONE
                            rootView.findViewById<TextView>(R.id.tv_zibenhead).visibility = View.VISIBLE
                            if (!TextUtils.isEmpty(base.name)) {
                                TextViewUtil.setTextBackColor(rootView.findViewById(R.id.tv_zibenhead), base.name)
                            }
                        }
                        /*最新动态*/
                        if (bean.content.dynamic != null && bean.content.dynamic.module != null) {
                            // The dynamics block is shown only when module and items are present.
                            // tv_zhimore is hidden even though it gets a click handler that opens
                            // people detail by name and infoId.
                            val zhi = bean.content.dynamic
                            rootView.findViewById<TextView>(R.id.tv_zititle1).text = zhi.module.text
                            rootView.findViewById<RecyclerView>(R.id.rv_zhilist).adapter = mZhiAdapter
                            if (zhi.items != null && zhi.items.size > 0) {
                                mZhiAdapter.setList(zhi.items)
                                rootView.findViewById<LinearLayout>(R.id.ll_zhidong).visibility = View.VISIBLE
                            } else {
                                rootView.findViewById<LinearLayout>(R.id.ll_zhidong).visibility = View.GONE
                            }
                            val base = bean.content.base
                            rootView.findViewById<TextView>(R.id.tv_zhimore).visibility = View.GONE
                            rootView.findViewById<TextView>(R.id.tv_zhimore).setOnClickListener {
                                if (!DeviceUtils.isFastDoubleClick()) {
                                    if (base?.infoId != null) {
                                        BehaviorRequest.requestPeopleDetail(context, base.name, base.infoId)
                                    }
                                }
                            }
                        } else {
                            rootView.findViewById<LinearLayout>(R.id.ll_zhidong).visibility = View.GONE
                        }
                        /*投资企业*/
                        if (bean.content.invest != null && bean.content.invest.module != null) {
                            // When module is present but companyList is empty, ll_investcompany
                            // keeps its previous visibility instead of being hidden.
                            val invest = bean.content.invest
                            rootView.findViewById<TextView>(R.id.tv_zititle2).text = invest.module.text
                            if (invest.companyList != null && invest.companyList.size > 0) {
                                zibenInvestAdapter.setList(invest.companyList)
                                rootView.findViewById<LinearLayout>(R.id.ll_investcompany).visibility = View.VISIBLE
                            }
                        } else {
                            rootView.findViewById<LinearLayout>(R.id.ll_investcompany).visibility = View.GONE
                        }
                        // The profile row opens people detail only when base.infoId is non-empty.
                        rootView.findViewById<LinearLayout>(R.id.ll_company).setOnClickListener {
                            if (!DeviceUtils.isFastDoubleClick()) {
                                if (!TextUtils.isEmpty(bean.content.base.infoId)) {
                                    BehaviorRequest.requestPeopleDetail(mActivity, bean.content.base.infoId)
                                }
                            }
                        }
                        // Shows the current monitor state for esId with type 2. A tap passes the
                        // login check, sends the monitor request, and redraws the icon from
                        // monitorType once the result status arrives.
                        val imgYouAttention = rootView.findViewById<ImageView>(R.id.tv_zibenattention)
                        monitorType(imgYouAttention, "${base.esId}", 2)
                        //监控
                        imgYouAttention.setOnClickListener {
                            if (!DeviceUtils.isFastDoubleClick()) {
                                needLoginJump(context = mActivity, needLoginListener = object : NeedLoginListener {
                                    override fun callBack() {
                                        BehaviorRequest.monitorRequest(mContext, "${base.esId}", 2, object : KJJMonitorCallBackListener {
                                            override fun callResultBack(status: Int) {
                                                LogUtil.d("监控结果  - $status")
                                                val imgYouAttention = rootView.findViewById<ImageView>(R.id.tv_zibenattention)
                                                monitorType(imgYouAttention, "${base.esId}", 2)
                                            }
                                        })
                                    }
                                })
                            }
                        }
                    }

                } else if ((bean.moduleType == "2_2_2") || (bean.moduleType == "4_2_1")) {
                    // "2_2_2" and "4_2_1" put manager rows into view1's star list with setType(1)
                    // and hide the title and people block. With no managers, view1 is removed
                    // again and t2 becomes 1.
                    if (view1 != null) {
                        if (rootView.findViewById<ViewGroup>(R.id.ll_contenttopview).indexOfChild(view1!!) == -1) {
                            rootView.findViewById<LinearLayout>(R.id.ll_contenttopview).addView(view1!!, params)
                            rootView.findViewById<RecyclerView>(R.id.rv_starPeople).adapter = fundRelationManager
                            rootView.findViewById<LinearLayout>(R.id.ll_people).visibility = View.GONE
                            if (bean.content.managerList != null && bean.content.managerList.size > 0) {
                                rootView.findViewById<TextView>(R.id.tv_headTitle).visibility = View.GONE
                                fundRelationManager.setType(1)
                                fundRelationManager.setList(bean.content.managerList)
                            } else {
                                rootView.findViewById<LinearLayout>(R.id.ll_contenttopview).removeView(view1!!)
                                t2 = 1
                            }
                        }
                    }
                } else if (bean.moduleType == "2_2_4") {
                    // "2_2_4" fills view1's star list with related companies and uses the module
                    // title as heading. An empty companyList removes view1 and sets t2 to 1.
                    if (view1 != null) {
                        if (rootView.findViewById<ViewGroup>(R.id.ll_contenttopview).indexOfChild(view1!!) == -1) {
                            rootView.findViewById<LinearLayout>(R.id.ll_contenttopview).addView(view1!!, params)
                            rootView.findViewById<RecyclerView>(R.id.rv_starPeople).adapter = fundRelationCompany
                            rootView.findViewById<LinearLayout>(R.id.ll_people).visibility = View.GONE
                            if (bean.content.companyList != null && bean.content.companyList.size > 0) {
                                rootView.findViewById<TextView>(R.id.tv_headTitle).text = bean.moduleTitle
                                fundRelationCompany.setList(bean.content.companyList)
                            } else {
                                rootView.findViewById<LinearLayout>(R.id.ll_contenttopview).removeView(view1!!)
                                t2 = 1
                            }
                        }
                    }
                } else if ((bean.moduleType == "3_2") || (bean.moduleType == "2_2")) {
                    // "3_2" and "2_2" behave like "2_2_2" but keep the title text and skip
                    // setType, so the adapter keeps the last type it was given.
                    if (view1 != null) {
                        if (rootView.findViewById<ViewGroup>(R.id.ll_contenttopview).indexOfChild(view1!!) == -1) {
                            rootView.findViewById<LinearLayout>(R.id.ll_contenttopview).addView(view1!!, params)
                            rootView.findViewById<RecyclerView>(R.id.rv_starPeople).adapter = fundRelationManager
                            rootView.findViewById<LinearLayout>(R.id.ll_people).visibility = View.GONE
                            if (bean.content.managerList != null && bean.content.managerList.size > 0) {
                                rootView.findViewById<TextView>(R.id.tv_headTitle).text = bean.moduleTitle
                                fundRelationManager.setList(bean.content.managerList)
                            } else {
                                rootView.findViewById<LinearLayout>(R.id.ll_contenttopview).removeView(view1!!)
                                t2 = 1
                            }
                        }
                    }
                } else if (bean.moduleType == "4_2") {
                    // "4_2" uses view2 and shares searchbossAdapter with the "1_2" people list. An
                    // empty peopleList removes view2 and sets t2 to 1.
                    if (view2 != null) {
                        if (rootView.findViewById<ViewGroup>(R.id.ll_contenttopview).indexOfChild(view2!!) == -1) {
                            rootView.findViewById<LinearLayout>(R.id.ll_contenttopview).addView(view2!!, params)
                            rootView.findViewById<RecyclerView>(R.id.rv_companyPeoplelist).adapter = searchbossAdapter
                            if (bean.content.peopleList != null && bean.content.peopleList.size > 0) {
                                rootView.findViewById<TextView>(R.id.tv_titlecontent).text = bean.moduleTitle
                                searchbossAdapter.setList(bean.content.peopleList)
                            } else {
                                rootView.findViewById<LinearLayout>(R.id.ll_contenttopview).removeView(view2!!)
                                t2 = 1
                            }
                        }
                    }
                }
            } else {
                // No module type means there is no top module, so it counts as empty and the
                // container is hidden.
                t2 = 1
                rootView.findViewById<LinearLayout>(R.id.ll_contenttopview).visibility = View.GONE
            }
            // The same t1/t2 rule as searchHomePeoplefuzzySuccess, so whichever response arrives
            // last decides the panel.
            if (t1 == 1 && t2 == 1) {
                rootView.findViewById<LinearLayout>(R.id.ll_nodate).visibility = View.VISIBLE
                rootView.findViewById<LinearLayout>(R.id.ll_contentList).visibility = View.GONE
            } else {
                rootView.findViewById<LinearLayout>(R.id.ll_nodate).visibility = View.GONE
                rootView.findViewById<LinearLayout>(R.id.ll_contentList).visibility = View.VISIBLE
            }
            // A confirmed search overrides the rule above: the fuzzy block is hidden, and t2 alone
            // decides. Example: a "4_2" response with no people gives t2 = 1 and shows ll_nodate
            // even when t1 = 0.
            if (isSureSearch) {
                rootView.findViewById<LinearLayout>(R.id.ll_listed).visibility = View.GONE
                if (t2 == 1) {
                    rootView.findViewById<LinearLayout>(R.id.ll_nodate).visibility = View.VISIBLE
                    rootView.findViewById<LinearLayout>(R.id.ll_contentList).visibility = View.GONE
                } else {
                    rootView.findViewById<LinearLayout>(R.id.ll_nodate).visibility = View.GONE
                    rootView.findViewById<LinearLayout>(R.id.ll_contentList).visibility = View.VISIBLE
                }
            }
        } catch (e: Exception) {
            // Any exception while rendering is only printed, so the screen keeps whatever was
            // updated before the failure.
            e.printStackTrace()
        }

    }
}
