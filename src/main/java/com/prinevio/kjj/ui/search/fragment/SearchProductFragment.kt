/*
 * Runs the fund tab of a search screen. While idle it shows stored history tags and a hot list.
 * Search events from the host switch it to a results view and start two presenter queries: a paged
 * fuzzy list (searchHomeFundfuzzy) and a single top panel (searchHomeAll). Each success callback
 * records whether its part came back empty in t1 or t2, and both callbacks use the pair to choose
 * between the no-data view and the content view. onMessageEvent must reset page, t1, isSureSearch
 * and searchContent before it sends a request, because the callbacks read those fields when
 * results arrive. The three top-panel layouts are inflated once and attached to ll_contenttopview
 * only when the response's moduleType calls for them.
 */
package com.prinevio.kjj.ui.search.fragment

import android.content.Intent
import android.text.TextUtils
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
import com.prinevio.kjj.ui.home.CompanyHoldFundListActivity
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.bean.HomeHotZibenBean
import com.prinevio.kjj.ui.search.SearchTotalActivity
import com.prinevio.kjj.ui.search.adapter.SearchCompanyFundRecyclerAdapter
import com.prinevio.kjj.ui.search.adapter.SearchFundBossRelationManagerListAdapter
import com.prinevio.kjj.ui.search.adapter.SearchFundHotRecyclerAdapter
import com.prinevio.kjj.ui.search.adapter.SearchFuzzyFundRecyclerAdapter
import com.prinevio.kjj.ui.search.adapter.SearchRelationFundRecyclerAdapter
import com.prinevio.kjj.ui.search.adapter.SearchZibenRelationFundRecyclerAdapter
import com.prinevio.kjj.ui.search.bean.HomeSearchAllBean
import com.prinevio.kjj.ui.search.bean.ProductInfo
import com.prinevio.kjj.ui.search.bean.SearchHintBean
import com.prinevio.kjj.ui.search.bean.SearchHomeCompanyhotBean
import com.prinevio.kjj.ui.search.bean.SearchHomeFundBean
import com.prinevio.kjj.ui.search.bean.SearchHomePersionBean
import com.prinevio.kjj.ui.search.bean.SearchHomePersionHotManager
import com.prinevio.kjj.ui.search.bean.SearchHomePersionStarBean
import com.prinevio.kjj.ui.search.bean.SearchHomeResultBean
import com.prinevio.kjj.ui.search.bean.SearchListedCompanyBean
import com.prinevio.kjj.ui.search.bean.SearchPageInfo
import com.prinevio.kjj.ui.search.bean.SearchRelationCompanyBean
import com.prinevio.kjj.ui.search.contract.HomeSearchContract
import com.prinevio.kjj.ui.search.presenter.HomeSearchPresenter
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.ImgUtil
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
 * Acts as the HomeSearchContract view for one presenter. Only the fund-related callbacks do any
 * work. The rest of the contract's callbacks are empty because this tab never shows those result
 * kinds.
 */
class SearchProductFragment : BaseKotlinListFragmentToSignNew<HomeSearchPresenter>(),
    HomeSearchContract.View {
    private var latestSeachContent: String? = ""
    /**
     * Copied from SearchTotalActivity.searchContent on each search event. It starts as an empty
     * string, and both query builders dereference it with !!, so it must be non-null whenever a
     * query is built.
     */
    private var searchContent: String? = ""
    /**
     * Passed as the key to locationSearchTag, saveLocalTagData and clearLocalData, so this tab
     * reads and writes its history under this value. The searchHomeAll maps and the monitor calls
     * use their own literal values instead of this field.
     */
    val type = 3 //基金
    /**
     * Replaced with a copy of the loaded tags each time successHomeSearchTag runs. It is handed to
     * saveLocalTagData together with the new word, so it should hold the current history before
     * anything is saved.
     */
    private var localTagData: HashSet<String> = HashSet(10)
    /**
     * The adapters are created on first access with mActivity. They must not be touched before the
     * fragment has an activity.
     */
    private val hotSearchAdapter by lazy { SearchFundHotRecyclerAdapter(mActivity) }
    private val searchAdapter by lazy { SearchFuzzyFundRecyclerAdapter(mActivity) }

    /**
     * These four adapters serve only the top panel. Each one is attached to a RecyclerView inside
     * view1, view2 or view3 when that panel is added for a response.
     */
    private val searchRelationfundAdapter by lazy { SearchRelationFundRecyclerAdapter(mActivity) }
    private val searchFundAdapter by lazy { SearchCompanyFundRecyclerAdapter(mActivity) }
    private val searchFundManagerAdapter by lazy { SearchFundBossRelationManagerListAdapter(mActivity) }
    private val searchFundzibenAdapter by lazy { SearchZibenRelationFundRecyclerAdapter(mActivity) }
    override fun getLayoutId(): Int {
        return R.layout.fragment_product_search
    }

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Binds the presenter to this view. Every presenter call below depends on this having run
     * first.
     */
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    /**
     * The three top-panel layouts. They are built once in initView and reused for every search.
     * Each is attached to ll_contenttopview only when a matching moduleType arrives, and is
     * removed again when that module is empty.
     */
    var view1: View? = null
    var view2: View? = null
    var view3: View? = null
    /**
     * Row of the hot list whose monitor button was last used. REFRESH_ATTION_MONITOR refreshes only this row of
     * hotSearchAdapter.
     */
    var posj = 0
    /**
     * Requests the history tags and the hot list, inflates the panel layouts, and wires the list
     * adapters and click handlers. Search results are not requested here; they start only from
     * onMessageEvent.
     */
    override fun initView(mView: View) {
        super.initView(mView)
        // The history request answers through successHomeSearchTag or nosHomeSearchTag. The hot
        // list answers through searchHomeFundHot.
        mPresenter?.locationSearchTag(type)
        mPresenter?.searchHomeFundHot()
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Each layout is inflated with a null root, so the root's XML layout params are dropped.
        // addView in searchHomeAllSuccess supplies MATCH_PARENT width and WRAP_CONTENT height
        // instead.
        val view: LayoutInflater = LayoutInflater.from(mContext)
        view1 = view.inflate(R.layout.search_fund_relations_item, null, false)
        val view2: LayoutInflater = LayoutInflater.from(mContext)
        this.view2 = view2.inflate(R.layout.search_fund_relations_fund_item, null, false)
        val view3: LayoutInflater = LayoutInflater.from(mContext)
        this.view3 = view3.inflate(R.layout.search_fund_relation_ziben_detail_item, null, false)
        // this.view is the fragment's root view. The safe calls mean no adapter is attached if the
        // root is not available yet.
        this.view?.findViewById<RecyclerView>(R.id.rv_hot)?.adapter = hotSearchAdapter
        this.view?.findViewById<NoRecyclerView>(R.id.rv_fundlist)?.adapter =
            searchAdapter

        // Opens a hot product. The isFastDoubleClick guard stops a rapid second tap from opening
        // two screens.
        hotSearchAdapter.setOnItemClickListener { adapter, view, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                var data: ProductInfo = adapter.data[position] as ProductInfo

                // An infoId containing "baseProduct" goes through requestFundDetail with an empty
                // fund code. Any other infoId opens SimuProductDetailsActivity with the infoId as
                // its only extra.
                if (data.infoId.contains("baseProduct")) {
                    BehaviorRequest.requestFundDetail(mContext,data.infoId, "");
                } else {
                    var intent =
                        Intent(this.mContext, SimuProductDetailsActivity::class.java);
                    intent.putExtra("infoId", data.infoId);
                    startActivity(intent);
                }
            }
        }
        // Only the tv_attention child reacts. needLoginJump runs the callback only once the user
        // is logged in.
        hotSearchAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.tv_attention) {
                needLoginJump(mActivity, object : NeedLoginListener {
                    override fun callBack() {
                        // The row is recorded only after login succeeds, so REFRESH_ATTION_MONITOR refreshes the
                        // row that was actually monitored.
                        posj = position;
                        var data: ProductInfo = adapter.data[position] as ProductInfo
                        // The product's esId is sent as a string with the literal 3. The row then
                        // redraws when REFRESH_ATTION_MONITOR arrives, using the posj value stored
                        // just above.
                        BehaviorRequest.monitorRequest(mContext, data.esId.toString(), 3);
                    }
                })
            }
        }
        // Opens a fuzzy result and records it in history. A non-empty fundCode takes priority and
        // is passed to requestFundDetail. Without one, the same "baseProduct" split as the hot
        // list decides where to go.
        searchAdapter.setOnItemClickListener { adapter, view, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                var mdata: SearchHomeResultBean = adapter.data[position] as SearchHomeResultBean
                if (!TextUtils.isEmpty(mdata.fundCode)) {
                    BehaviorRequest.requestFundDetail(this.context,mdata.infoId, mdata.fundCode);
                } else {
                    if (mdata.infoId.contains("baseProduct")) {
                        BehaviorRequest.requestFundDetail(this.context,mdata.infoId, "");
                    } else {
                        var intent =
                            Intent(searchAdapter.mContext, SimuProductDetailsActivity::class.java);
                        intent.putExtra("infoId", mdata.infoId);
                        startActivity(intent);
                    }
                }
                // The fund name is saved only when non-empty, after navigation has already
                // started. For example, a result with an empty fundName opens its detail page but
                // adds nothing to history.
                if (!TextUtils.isEmpty(mdata.fundName)) {
                    mPresenter?.saveLocalTagData(localTagData, mdata.fundName, type)
                }
            }
        }

        //清除历史标签
        requireView().findViewById<ImageView>(R.id.image_clear_location).setOnClickListener {
            // The history views are hidden at once, without waiting for the presenter to confirm
            // the clear. A later locationSearchTag call shows them again if tags remain.
            if (!DeviceUtils.isFastDoubleClick()) {
                mPresenter?.clearLocalData(type)
                requireView().findViewById<LinearLayout>(R.id.rl_loaction_clear).visibility = View.GONE
                requireView().findViewById<ZFlowLayout>(R.id.history_fl).visibility = View.GONE
            }
        }
    }

    /**
     * Page 0 is never loaded from here. The first page comes from JUMP_HOME_SEARCH_REFRESH, which also runs the
     * top-panel query. Later pages only fetch more fuzzy results.
     */
    override fun loadData(loadType: Int) {
        // Page 0 is skipped here. Any later page, for example page 2, calls searchContent(), which
        // sends pageIndex "2".
        if (page != 0) {
            searchContent()
        }
    }

    /**
     * Empty flags shared by the two result callbacks: t1 for the fuzzy list and t2 for the top
     * panel, where 1 means empty. The no-data view is shown only when both are 1. For example, t1
     * = 1 with t2 = 0 still shows content.
     */
    var t1 = 0;
    var t2 = 0;
    /**
     * On page 0 it first fires the top-panel query through sureSearch. It then always requests ten
     * fuzzy results for the current page, using searchContent as productName.
     */
    private fun searchContent() {
        if (page == 0) {
            sureSearch()
        }
        var map: HashMap<String, String> = HashMap()
        map.put("productName", searchContent!!)
        map.put("pageSize", "10")
        map.put("pageIndex", page.toString())

        mPresenter?.searchHomeFundfuzzy(map)
    }

    /**
     * True after JUMP_HOME_SURE_SEARCH_REFRESH. In that mode only the top panel is requested, and its result alone
     * decides between content and no-data.
     */
    private var isSureSearch = false;//是否是左和查询
    /**
     * Normal searches key the panel query by searchWord. The exact-search event builds its own map
     * keyed by tipsKeyWord instead.
     */
    private fun sureSearch() {
        var map = HashMap<String, String>()
        map.put("searchType", "3")
        map.put("searchWord", searchContent!!)
        mPresenter?.searchHomeAll(map)
    }

    /**
     * Dispatches the host's search events. Only one branch runs per event, chosen by eventCode.
     */
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // JUMP_HOME_SEARCH_REFRESH starts a new search. Paging, t1 and the exact-search mode are reset before
        // searchContent() runs, so page 0 also triggers searchHomeAll.
        if (event.eventCode == EventConstants.JUMP_HOME_SEARCH_REFRESH) {
            page = 0
            t1 = 0
            isSureSearch = false;
            // The search text is read from the static field on SearchTotalActivity, so the host
            // must set that field before posting the event.
            searchContent = SearchTotalActivity.searchContent
            searchContent()
            // The results view is shown before any response arrives. The callbacks then decide
            // between no-data and content inside it.
            setVisibleGone(true)
            // onSupportVisible here only calls the superclass version. It runs only when the
            // fragment is currently visible.
            if (isSupportVisible) {
                onSupportVisible()
            }
        } else if (event.eventCode == EventConstants.JUMP_HOME_SURE_SEARCH_REFRESH_three) {
            // Reloads the history tags, so a word saved elsewhere appears in the flow layout.
            mPresenter?.locationSearchTag(type)
        } else if (event.eventCode == EventConstants.JUMP_HOME_SURE_SEARCH_REFRESH) {
            // JUMP_HOME_SURE_SEARCH_REFRESH requests only the top panel, keyed by the tapped tip in event.data. t1 is
            // preset to 1 because no fuzzy list is fetched in this mode.
            isSureSearch = true;
            page = 0
            // searchContent is refreshed for later paging, but this branch sends no fuzzy query,
            // so the fuzzy list keeps whatever rows it held before.
            t1 = 1
            searchContent = SearchTotalActivity.searchContent
            setVisibleGone(true)
            var map = HashMap<String, String>()
            map.put("searchType", "3")
            map.put("tipsKeyWord", event.data.toString())
            mPresenter?.searchHomeAll(map)
        } else if (event.eventCode == EventConstants.JUMP_Search_Attention_REFRESH) {
            // Only logs the size of the shared MainActivity.mEsIds collection; no view is changed.
            LogUtil.e("attentionlist======" + MainActivity.mEsIds.size)
        } else if (event.eventCode == EventConstants.JUMP_HOME_SEARCH_CLEAR) {
            // JUMP_HOME_SEARCH_CLEAR returns to the idle history view. requireView() throws if the fragment has
            // no view yet.
            requireView().findViewById<LinearLayout>(R.id.lin_location).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.ll_searchresult).visibility = View.GONE
        } else if (event.eventCode == EventConstants.REFRESH_ATTION_MONITOR) {
            // REFRESH_ATTION_MONITOR redraws monitor state: one row of the hot list, but whole lists for the
            // search and capital adapters.
            hotSearchAdapter.notifyItemChanged(posj);
            searchAdapter.notifyDataSetChanged()
            searchFundzibenAdapter.notifyDataSetChanged()
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    /**
     * Passing true shows the results container and hides the history area; false does the
     * opposite. The safe calls make it a no-op when the fragment has no view, unlike the
     * requireView() lookups elsewhere, which throw.
     */
    private fun setVisibleGone(isShowSeach: Boolean) {
        if (isShowSeach) {
            view?.findViewById<LinearLayout>(R.id.lin_location)?.visibility = View.GONE
            view?.findViewById<RelativeLayout>(R.id.ll_searchresult)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<LinearLayout>(R.id.lin_location)?.visibility = View.VISIBLE
            view?.findViewById<RelativeLayout>(R.id.ll_searchresult)?.visibility = View.GONE
        }
    }

    /**
     * Marks the monitor icon as selected only when the user is logged in and MainActivity.mEsIds
     * contains esId parsed as an Int. esId.toInt() throws NumberFormatException for non-numeric
     * text.
     */
    private fun attentionType(tv_attetion: ImageView, esId: String) {
        if (UserConstans.isLogin() && MainActivity.mEsIds.contains(esId.toInt())) {
            tv_attetion.isSelected = true
        } else {
            tv_attetion.isSelected = false
        }
    }

    /**
     * Builds the top panel from moduleType: "1_3" uses view1, "2_2_3" and "4_3" use view3, "3_3"
     * uses view2. Any exception is printed, the panel is cleared and counted as empty, and the
     * no-data decision still runs.
     */
    override fun searchHomeAllSuccess(bean: HomeSearchAllBean) {
        try {
            val layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Clearing the container first means indexOfChild returns -1 in every branch below, so
            // the matching panel is attached again for each response.
            if (requireView().findViewById<LinearLayout?>(R.id.ll_contenttopview) != null) {
                requireView().findViewById<LinearLayout>(R.id.ll_contenttopview).removeAllViews()
            }
            // A null moduleType counts as an empty panel: t2 becomes 1 and the container is
            // hidden.
            if (bean.moduleType != null) {
                requireView().findViewById<LinearLayout>(R.id.ll_contenttopview).visibility =
                    View.VISIBLE
                // t2 is reset before building, and only the branches that find an empty module set
                // it back to 1. A module that fills normally, or one whose content is null, leaves
                // it at 0.
                t2 = 0
                LogUtil.e("homesearchbean===" + bean.moduleType)
                if (bean.moduleType.equals("1_3")) {
                    if (view1 != null) {
                        val parent =
                            requireView().findViewById<ViewGroup>(R.id.ll_contenttopview)
                        val index = parent.indexOfChild(view1!!)
                        // 判断是否有重复添加
                        if (index == -1) {
                            requireView().findViewById<LinearLayout>(R.id.ll_contenttopview)
                                .addView(view1, layoutParams)
                            requireView().findViewById<RecyclerView>(R.id.rv_companyfundlist).adapter =
                                searchFundAdapter
                        }
                    }
                    // When content is null, view1 stays attached with no data and t2 stays 0.
                    if (bean.content != null) {
                        val basebean = bean.content.base
                        requireView().findViewById<TextView>(R.id.tv_titlecontent)
                            .setText(bean.moduleTitle)
                        // A non-empty fundHolderList fills the list and arms the "more" link. An
                        // empty or null list detaches view1 and marks the panel empty.
                        if (bean.content.fundHolderList != null && bean.content.fundHolderList.size > 0) {
                            val listdata = bean.content.fundHolderList
                            if (listdata != null && listdata.size > 0) {
                                searchFundAdapter.setList(listdata)
                            }

                            // The listener captures basebean from this response. It opens
                            // CompanyHoldFundListActivity with type "0", a title built by
                            // inserting basebean.shortName into the format string, and that
                            // basebean's infoId.
                            requireView().findViewById<TextView>(R.id.tv_fundmore)
                                .setOnClickListener {
                                    val intent =
                                        Intent(
                                            mContext,
                                            CompanyHoldFundListActivity::class.java
                                        )
                                    intent.putExtra("type", "0")
                                    intent.putExtra(
                                        "companyname", String.format(
                                            "持仓%s的基金",
                                            basebean.shortName
                                        )
                                    )
                                    intent.putExtra("infoId", basebean.infoId)
                                    mContext!!.startActivity(intent)
                                }

                        } else {
                            requireView().findViewById<LinearLayout>(R.id.ll_contenttopview)
                                .removeView(view1)
                            t2 = 1
                        }
                    }
                } else if (bean.moduleType.equals(
                        "2_2_3"
                    )
                ) {
                    // Both content and view3 must be non-null. In this branch t2 stays 0 even when
                    // nowList is empty and view3 is detached.
                    if (bean.content != null && view3 != null) {
                        val parent =
                            requireView().findViewById<ViewGroup>(R.id.ll_contenttopview)
                        val index = parent.indexOfChild(view3!!)
                        // 判断是否有重复添加
                        if (index == -1) {
                            requireView().findViewById<LinearLayout>(R.id.ll_contenttopview)
                                .addView(view3, layoutParams)
                            requireView().findViewById<RecyclerView>(R.id.rv_fundziben).adapter =
                                searchFundzibenAdapter
                            val basebean = bean.content
                            // A non-empty nowList swaps the plain header for the titled tab row,
                            // marks the now tab as selected and shows the current list.
                            if (basebean.nowList != null && basebean.nowList.size > 0) {
                                requireView().findViewById<TextView>(R.id.tv_fundheadTitle).visibility =
                                    View.GONE
                                requireView().findViewById<RelativeLayout>(R.id.ll_fundmanagerTitle).visibility =
                                    View.VISIBLE
                                requireView().findViewById<TextView>(R.id.tv_fundheadTitle1)
                                    .setText(bean.moduleTitle)
                                requireView().findViewById<TextView>(R.id.tv_fund_nowlist)
                                    .setSelected(true)
                                requireView().findViewById<TextView>(R.id.tv_fund_historylist)
                                    .setSelected(false)

                                searchFundzibenAdapter.setList(basebean.nowList)
                            } else {
                                requireView().findViewById<LinearLayout>(R.id.ll_contenttopview)
                                    .removeView(view3)
                            }
                            // The tab listeners capture this response's lists. The now tab always
                            // sets nowList. The history tab replaces the rows only when
                            // historyList is non-empty, but it moves the selection either way, so
                            // an empty history tab keeps showing the previous rows.
                            requireView().findViewById<TextView>(R.id.tv_fund_nowlist)
                                .setOnClickListener {
                                    searchFundzibenAdapter.setList(basebean.nowList)
                                    requireView().findViewById<TextView>(R.id.tv_fund_nowlist)
                                        .setSelected(true)
                                    requireView().findViewById<TextView>(R.id.tv_fund_historylist)
                                        .setSelected(false)
                                }

                            requireView().findViewById<TextView>(R.id.tv_fund_historylist)
                                .setOnClickListener {
                                    if (basebean.historyList != null && basebean.historyList.size > 0) {
                                        searchFundzibenAdapter.setList(basebean.historyList)
                                    }
                                    requireView().findViewById<TextView>(R.id.tv_fund_nowlist)
                                        .setSelected(false)
                                    requireView().findViewById<TextView>(R.id.tv_fund_historylist)
                                        .setSelected(true)
                                }
                        }
                    }
                } else if (bean.moduleType.equals("3_3")) {
                    // Fills the single-fund panel: fund header, company, managers and theme funds.
                    // If base is null, view2 is attached but none of its fields or clicks are set.
                    if (bean.content != null && view2 != null) {
                        val parent =
                            requireView().findViewById<ViewGroup>(R.id.ll_contenttopview)
                        val index = parent.indexOfChild(view2!!)
                        // 判断是否有重复添加
                        if (index == -1) {
                            requireView().findViewById<LinearLayout>(R.id.ll_contenttopview)
                                .addView(view2, layoutParams)
                            requireView().findViewById<NoRecyclerView>(R.id.rv_fundmanager).adapter =
                                searchFundManagerAdapter

                            requireView().findViewById<NoRecyclerView>(R.id.rv_fundproductList).adapter =
                                searchRelationfundAdapter
                            val content = bean.content
                            val basebean = bean.content.base
                            if (basebean != null) {
                                requireView().findViewById<TextView>(R.id.tv_fundname)
                                    .setText(basebean.fundName)
                                requireView().findViewById<TextView>(R.id.tv_fundcode)
                                    .setText(basebean.fundCode)
                                // The label starts with the fixed prefix, and fundType and
                                // fundRisk are appended after a "/" only when they are non-empty.
                                // For example, fundType "X" with an empty fundRisk gives prefix +
                                // "/X".
                                var showBq = "公募"
                                if (basebean.fundType.length > 0) {
                                    showBq = showBq + "/" + basebean.fundType
                                }
                                if (basebean.fundRisk.length > 0) {
                                    showBq = showBq + "/" + basebean.fundRisk
                                }
                                requireView().findViewById<TextView>(R.id.tv_fundstatus)
                                    .setText(showBq)
                                requireView().findViewById<TextView>(R.id.tv_zhangRate)
                                    .setText(basebean.ratioMonthOne)
                                // Any "-" in the one-month ratio picks green; anything else,
                                // including empty text, picks red. For example, "-1.2%" is shown
                                // in green and "3.4%" in red.
                                if (basebean.ratioMonthOne.contains("-")) {
                                    requireView().findViewById<TextView>(R.id.tv_zhangRate)
                                        .setTextColor(
                                            ContextCompat.getColor(
                                                mActivity,
                                                R.color.green_00A200
                                            )
                                        )
                                } else {
                                    requireView().findViewById<TextView>(R.id.tv_zhangRate)
                                        .setTextColor(
                                            ContextCompat.getColor(
                                                mActivity,
                                                R.color.red_FA2820
                                            )
                                        )
                                }
                                requireView().findViewById<TextView>(R.id.tv_jingzhi)
                                    .setText(basebean.cumulNetValue)
                                // tv_rate1 and tv_time1 show the vold net value, and tv_rate2 and
                                // tv_time2 show the vnew net value.
                                requireView().findViewById<TextView>(R.id.tv_rate1)
                                    .setText(basebean.netValue.vold.unitNetValue)
                                requireView().findViewById<TextView>(R.id.tv_rate2)
                                    .setText(basebean.netValue.vnew.unitNetValue)
                                // Expects "yyyy-MM-dd…" text. Characters 5 to 9 give "MM-dd". A
                                // shorter string yields only the characters it has in that range.
                                requireView().findViewById<TextView>(R.id.tv_time1)
                                    .setText(basebean.netValue.vold.netValueDate.take(10).drop(5))
                                requireView().findViewById<TextView>(R.id.tv_time2)
                                    .setText(basebean.netValue.vnew.netValueDate.take(10).drop(5))
                                // Opens fund detail only when fundCode is non-empty, using this
                                // response's base.
                                requireView().findViewById<LinearLayout>(R.id.ll_fundcontent)
                                    .setOnClickListener {
                                        if (!DeviceUtils.isFastDoubleClick() && !TextUtils.isEmpty(
                                                basebean.fundCode
                                            )
                                        ) {
                                            BehaviorRequest.requestFundDetail(
                                                this.context,
                                                basebean.infoId, basebean.fundCode
                                            );
                                        }
                                    }

                                // With a logo, the image loader receives the company name as
                                // fallback text. Without a logo, the name is drawn as text in
                                // tv_fundhead instead.
                                if (bean.content.company != null) {
                                    requireView().findViewById<TextView>(R.id.tv_title1)
                                        .setText(bean.content.company.module.text)
                                    if (!TextUtils.isEmpty(bean.content.company.logo)) {
                                        requireView().findViewById<CircleImageView>(R.id.iv_head).visibility =
                                            View.VISIBLE
                                        requireView().findViewById<TextView>(R.id.tv_fundhead).visibility =
                                            View.GONE
                                        ImgUtil.loadImageAndTextview(
                                            mActivity,
                                            bean.content.company.logo,
                                            requireView().findViewById<ImageView>(R.id.iv_head),
                                            requireView().findViewById<TextView>(R.id.tv_fundhead),
                                            bean.content.company.name, 14, 1
                                        )
                                    } else {
                                        requireView().findViewById<CircleImageView>(R.id.iv_head).visibility =
                                            View.GONE
                                        requireView().findViewById<TextView>(R.id.tv_fundhead).visibility =
                                            View.VISIBLE
                                        val firName: String = bean.content.company.name
                                        // Names longer than four characters are cut to their first
                                        // four. For example, a six-character name shows characters
                                        // 0 to 3, while a three-character name is shown whole.
                                        if (firName.length > 4) {
                                            TextViewUtil.setTextBackColor1(
                                                requireView().findViewById<TextView>(R.id.tv_fundhead),
                                                firName.substring(0, 4),
                                                14
                                            )
                                        } else {
                                            TextViewUtil.setTextBackColor1(
                                                requireView().findViewById<TextView>(R.id.tv_fundhead),
                                                firName,
                                                14
                                            )
                                        }
                                    }
                                    requireView().findViewById<TextView>(R.id.tv_companyname)
                                        .setText(bean.content.company.name)
                                    requireView().findViewById<LinearLayout>(R.id.ll_company)
                                        .setOnClickListener {
                                            // The click does nothing unless the company's infoId
                                            // is non-empty. The listener reads content captured
                                            // from this response.
                                            if (!TextUtils.isEmpty(content.company.infoId)) {
                                                BehaviorRequest.requestCompanyDetail(
                                                    mContext,
                                                    content.company.companyName,
                                                    content.company.infoId
                                                )
                                            }
                                        }
                                } else {
                                    requireView().findViewById<LinearLayout>(R.id.ll_company).visibility =
                                        View.GONE
                                }

                                if (bean.content.manager != null) {
                                    requireView().findViewById<TextView>(R.id.tv_title2)
                                        .setText(bean.content.manager.module.text)
                                    // The manager list is replaced only when non-empty. An empty
                                    // mamagerList leaves whatever rows the adapter held before.
                                    if (bean.content.manager.mamagerList != null && bean.content.manager.mamagerList.size > 0) {
                                        searchFundManagerAdapter.setList(bean.content.manager.mamagerList)
                                    }
                                } else {
                                    requireView().findViewById<LinearLayout>(R.id.ll_fundmanagerlist).visibility =
                                        View.GONE
                                }

                                // The theme block needs both theme and theme.module. Its fund list
                                // is shown only when fundList is non-empty; otherwise ll_tongFund
                                // is hidden.
                                if (bean.content.theme != null && bean.content.theme.module != null) {
                                    requireView().findViewById<TextView>(R.id.tv_title3)
                                        .setText(bean.content.theme.module.text)
                                    requireView().findViewById<TextView>(R.id.tv_fundProductTitle)
                                        .setText(bean.content.theme.themeName)
                                    if (bean.content.theme.fundList != null && bean.content.theme.fundList.size > 0) {
                                        requireView().findViewById<LinearLayout>(R.id.ll_tongFund).visibility =
                                            View.VISIBLE
                                        searchRelationfundAdapter.setList(bean.content.theme.fundList)
                                    } else {
                                        requireView().findViewById<LinearLayout>(R.id.ll_tongFund).visibility =
                                            View.GONE
                                    }
                                } else {
                                    requireView().findViewById<LinearLayout>(R.id.ll_tongFund).visibility =
                                        View.GONE
                                }
                                // Sets the starting state of the monitor icon from base.esId with
                                // the literal 3.
                                if (basebean != null) {
                                    monitorType(
                                        requireView().findViewById<ImageView>(R.id.tv_attentions),
                                        basebean.esId.toString(), 3
                                    );
                                }
                                //监控
                                requireView().findViewById<ImageView>(R.id.tv_attentions).setOnClickListener {
                                    if (!DeviceUtils.isFastDoubleClick()) {
                                        needLoginJump(
                                            mActivity,
                                            object : NeedLoginListener {
                                                override fun callBack() {
                                                    BehaviorRequest.monitorRequest(
                                                        mContext,
                                                        content.base.esId.toString(),
                                                        3,
                                                        object : KJJMonitorCallBackListener {
                                                            override fun callResultBack(status: Int) {
                                                                LogUtil.d("监控结果  - $status")
                                                                monitorType(
                                                                    requireView().findViewById<ImageView>(
                                                                        R.id.tv_attentions
                                                                    ),
                                                                    content.base.esId.toString(), 3
                                                                );
                                                            }
                                                        })
                                                }
                                            })

                                    }
                                }
                            }
                        }
                    }

                } else {
                    // The "4_3" module reuses view3 but fills it from productList with the plain
                    // header. An empty list detaches view3 and sets t2 to 1.
                    if (bean.moduleType == "4_3") {
                        if (bean.content != null && view3 != null) {
                            val parent =
                                requireView().findViewById<ViewGroup>(R.id.ll_contenttopview)
                            val index = parent.indexOfChild(view3!!)
                            // 判断是否有重复添加
                            if (index == -1) {
                                requireView().findViewById<LinearLayout>(R.id.ll_contenttopview)
                                    .addView(view3, layoutParams)
                                requireView().findViewById<RecyclerView>(R.id.rv_fundziben).adapter =
                                    searchFundzibenAdapter
                                if (bean.content.productList != null && bean.content.productList.size > 0) {
                                    requireView().findViewById<TextView>(R.id.tv_fundheadTitle).text =
                                        bean.moduleTitle
                                    searchFundzibenAdapter.setList(bean.content.productList)
                                } else {
                                    t2 = 1
                                    requireView().findViewById<LinearLayout>(R.id.ll_contenttopview)
                                        .removeView(view3)
                                }
                            }
                        }
                    }
                }
            } else {
                t2 = 1
                requireView().findViewById<LinearLayout>(R.id.ll_contenttopview).visibility =
                    View.GONE
            }
            // Both flags at 1 means both parts are empty, so the no-data view is shown. Any other
            // combination shows the content list.
            if (t1 == 1 && t2 == 1) {
                requireView().findViewById<LinearLayout>(R.id.ll_nodate).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_contentList).visibility =
                    View.GONE
            } else {
                requireView().findViewById<LinearLayout>(R.id.ll_nodate).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_contentList).visibility =
                    View.VISIBLE
            }
            // In exact-search mode the fuzzy section is hidden and only t2 decides, because t1 was
            // preset to 1 by the event handler.
            if (isSureSearch) {
                requireView().findViewById<LinearLayout>(R.id.ll_listed).visibility = View.GONE
                if (t2 == 1) {
                    requireView().findViewById<LinearLayout>(R.id.ll_nodate).visibility =
                        View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.ll_contentList).visibility =
                        View.GONE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.ll_nodate).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.ll_contentList).visibility =
                        View.VISIBLE
                }
            }
        } catch (e: Exception) {
            // Failures here are logged, the partly built panel is dropped and counted as empty.
            e.printStackTrace()
            t2 = 1
            view?.findViewById<LinearLayout>(R.id.ll_contenttopview)?.removeAllViews()
            // In a normal search the fuzzy list can still carry the page. For example, t1 = 0
            // keeps content visible even though the panel failed, while exact-search mode always
            // falls to no-data.
            val noData = t1 == 1 || isSureSearch
            if (isSureSearch) {
                view?.findViewById<LinearLayout>(R.id.ll_listed)?.visibility = View.GONE
            }
            view?.findViewById<LinearLayout>(R.id.ll_nodate)?.visibility =
                if (noData) View.VISIBLE else View.GONE
            view?.findViewById<LinearLayout>(R.id.ll_contentList)?.visibility =
                if (noData) View.GONE else View.VISIBLE
        }
    }

    /**
     * Page 0 replaces the fuzzy list and sets t1. Later pages append rows, or end load-more when a
     * page comes back empty.
     */
    override fun searchHomeFundfuzzySuccess(bean: SearchPageInfo) {
        val mlist = bean.result
        if (page == 0) { //加载初始数据
            if (mlist != null && mlist.size > 0) {
                // t1 changes only on page 0, so the empty verdict for a search comes from its
                // first page.
                t1 = 0
                requireView().findViewById<TextView>(R.id.tv_titleMohucontent).text =
                    bean.modelTitle
                searchAdapter.setList(mlist)
                requireView().findViewById<LinearLayout>(R.id.ll_listed).visibility = View.VISIBLE;
            } else {
                requireView().findViewById<LinearLayout>(R.id.ll_listed).visibility = View.GONE;
                t1 = 1
            }
        } else {
            // A null or empty later page tells the refresh layout that no more pages exist. The
            // rows already shown stay in place.
            if (mlist == null || mlist.isEmpty()) {
                requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)
                    .finishLoadMoreWithNoMoreData()
            } else {
                searchAdapter.addData(mlist)
            }
        }
        // Repeats the panel callback's decision, so whichever response arrives last sets the final
        // view. t2 holds whatever the latest panel response left in it.
        if (t1 == 1 && t2 == 1) {
            requireView().findViewById<LinearLayout>(R.id.ll_nodate).visibility = View.VISIBLE;
            requireView().findViewById<LinearLayout>(R.id.ll_contentList).visibility = View.GONE;
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_nodate).visibility = View.GONE;
            requireView().findViewById<LinearLayout>(R.id.ll_contentList).visibility = View.VISIBLE;
        }
    }

    /**
     * The other result kinds of the contract are not shown on this tab, so their callbacks do
     * nothing.
     */
    override fun searchHomeZibenfuzzySuccess(mlist: SearchPageInfo) {
    }

    override fun searchHomeCompanyfuzzySuccess(mlist: SearchPageInfo) {

    }

    override fun searchHomePeoplefuzzySuccess(mlist: SearchPageInfo) {
    }

    override fun searchHomeFundlist(mlist: List<SearchHomeFundBean>) {
    }

    override fun searchHomePersionSuccess(mlist: List<SearchHomePersionBean>) {
    }

    override fun searchHomeCompanyHotSuccess(mlist: List<SearchHomeCompanyhotBean>) {
    }

    override fun searchZibenHotSuccess(mlist: List<HomeHotZibenBean>) {
    }

    override fun searchSentenceHotSuccess(mlist: List<CompanyDetailSentenceBean>) {
    }

    override fun searchHomeSentenceResultSuccess(mlist: List<CompanyDetailSentenceBean>) {
    }

    override fun searchHomePersionHotManager(mlist: List<SearchHomePersionHotManager>) {
    }

    override fun searchHomePersionStar(mlist: List<SearchHomePersionStarBean>) {
    }

    override fun searchHomeCompanyOtherSuccess(mlist: List<SearchRelationCompanyBean>) {
    }

    override fun searchHomeCompanyListedSuccess(mlist: SearchListedCompanyBean) {
    }

    override fun searchHomeHintSuccess(mlist: List<SearchHintBean>) {
    }

    /**
     * The hot list is replaced only by a non-empty result. An empty result keeps the previous
     * rows.
     */
    override fun searchHomeFundHot(mlist: List<ProductInfo>) {
        if (mlist.size > 0) {
            hotSearchAdapter.setList(
                mlist
            )
        }
    }

    //搜索标签下钻搜索结果
    private fun initHistory(mlist: List<String>?) {
        // Each tag chip gets a 15-pixel margin on every side inside the flow layout.
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.MarginLayoutParams.WRAP_CONTENT,
            ViewGroup.MarginLayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(15, 15, 15, 15)

        // Old chips are removed first, so repeated loads do not pile up duplicates.
        requireView().findViewById<ZFlowLayout>(R.id.history_fl).removeAllViews()
        if (mlist.isNullOrEmpty()) {
            requireView().findViewById<ZFlowLayout>(R.id.history_fl).visibility = View.GONE
        } else {
            requireView().findViewById<ZFlowLayout>(R.id.history_fl).visibility = View.VISIBLE
            // Reverses the given list in place, so the chips appear in the opposite order from the
            // presenter's datas. localTagData was already copied from datas before this runs.
            Collections.reverse(mlist)
            // One item_kline_text view is inflated per tag. Each click handler captures its own
            // index into the reversed list.
            for (search in mlist.indices) {
                val view = layoutInflater.inflate(R.layout.item_kline_text, null)
                val textView: TextView = view.findViewById(R.id.tv_item)
                textView.text = mlist[search]
                requireView().findViewById<ZFlowLayout>(R.id.history_fl).addView(view, layoutParams)
                textView.setOnClickListener {
                    if (!DeviceUtils.isFastDoubleClick()) {
                        setVisibleGone(true);
                        // The tapped tag becomes the shared search content before JUMP_HOME_SEARCH_Tag is
                        // posted.
                        SearchTotalActivity.searchContent = mlist[search]
                        latestSeachContent = SearchTotalActivity.searchContent
                        // The event's data is this fragment's searchContent field. The tapped word
                        // reaches listeners through SearchTotalActivity.searchContent.
                        EventBusUtils.sendEvent(MessageEvent(EventConstants.JUMP_HOME_SEARCH_Tag, searchContent))
                    }
                }
            }
        }
    }

    /**
     * Shows the history area and its clear button, then keeps a set copy of the tags for the next
     * save before drawing them.
     */
    override fun successHomeSearchTag(datas: List<String>, type: Int) {
        requireView().findViewById<ZFlowLayout>(R.id.history_fl).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.rl_loaction_clear).visibility = View.VISIBLE
        localTagData = HashSet(datas)
        initHistory(datas)
    }

    /**
     * Hides both the tags and the clear button when the presenter reports no stored history for
     * this key.
     */
    override fun nosHomeSearchTag(type: Int) {
        requireView().findViewById<ZFlowLayout>(R.id.history_fl).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.rl_loaction_clear).visibility = View.GONE

    }

    /**
     * The loading and error callbacks are left empty, so failed requests change nothing on this
     * tab.
     */
    override fun hideLoading() {
    }

    override fun showLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun noSearchContent() {
    }

    override fun netWorkFinish() {
    }

    companion object {
        /**
         * Takes no arguments. All search input arrives later through events and the static field
         * on SearchTotalActivity.
         */
        fun newInstance(): SearchProductFragment {
            return SearchProductFragment()
        }
    }

    /**
     * Lets the host record a word in this tab's history. Empty text is ignored, and the current
     * localTagData is passed along with the word.
     */
    fun saveLocalData(search: String) {
        if (!TextUtils.isEmpty(search)) {
            mPresenter?.saveLocalTagData(localTagData, search, type)
        }
    }

}
