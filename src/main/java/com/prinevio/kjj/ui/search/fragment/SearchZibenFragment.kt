/*
 * Runs one search tab: while idle it shows a capped hot list and the saved history tags, and on a
 * search event it sends up to two presenter requests whose callbacks fill the result area. A plain
 * search on page 0 sends both a combined module request through sureSearch() and a paged fuzzy
 * list request, while later pages send only the fuzzy request. A confirmed search sends only the
 * module request. The query text is copied from SearchTotalActivity.searchContent into the
 * searchContent field on events and on becoming visible. Both result callbacks recompute the
 * empty-state panel from the shared flags t1 and t2, so the callback that finishes last decides
 * what the user sees.
 */
package com.prinevio.kjj.ui.search.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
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
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.home.CompanyBankProductMoreListActivity
import com.prinevio.kjj.ui.home.CompanyFundListActivity
import com.prinevio.kjj.ui.home.CompanyInvestListActivity
import com.prinevio.kjj.ui.home.CompanyfinancialListActivity
import com.prinevio.kjj.ui.home.adapter.AgencyInvestAdapterOld
import com.prinevio.kjj.ui.home.adapter.CompanyInvestOrganizedAdapter
import com.prinevio.kjj.ui.home.adapter.CompanyProductItemAdapter
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.bean.HomeHotZibenBean
import com.prinevio.kjj.ui.search.SearchTotalActivity
import com.prinevio.kjj.ui.search.adapter.SearchCompanyZibenRecyclerAdapter
import com.prinevio.kjj.ui.search.adapter.SearchFuzzyZibenCompanyAdapter
import com.prinevio.kjj.ui.search.adapter.SearchHotZibenRecyclerAdapter
import com.prinevio.kjj.ui.search.adapter.SearchPeopleZibenRecyclerAdapter
import com.prinevio.kjj.ui.search.adapter.SearchRelationFundRecyclerAdapter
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
import com.prinevio.kjj.ui.search.bean.SearchHomeResultBean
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
import com.prinevio.kjj.views.TextViewBorder
import com.prinevio.kjj.views.ZFlowLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.util.Collections

import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.textColor
import org.jetbrains.anko.toast

/**
 * Implements HomeSearchContract.View so that HomeSearchPresenter can call back into it. Many
 * contract callbacks are left empty. Only the module, fuzzy, hot and history callbacks change the
 * screen.
 */
class SearchZibenFragment : BaseKotlinListFragmentToSignNew<HomeSearchPresenter>(), HomeSearchContract.View {
    /**
     * Set to true by JUMP_HOME_SURE_SEARCH_REFRESH and to false by JUMP_HOME_SEARCH_REFRESH. While
     * it is true, searchHomeAllSuccess hides the fuzzy list section and picks the empty state from
     * t2 alone, ignoring t1.
     */
    private var isSureSearch: Boolean = false
    /**
     * Starts at 0. If REFRESH_ATTION_MONITOR arrives before any attention tap, row 0 of the hot
     * list is the one that gets rebound.
     */
    var posj: Int = 0
    // 1 when the fuzzy search shows no results
    var t1: Int = 0
    // 1 when no related module is shown
    var t2: Int = 0
    /**
     * Inflated once in initView and reused across searches. It is attached to ll_contenttopview
     * for module types "1_4", "2_1_4", "2_3_4" and "2_2_4". Its rv_companyPeoplelist gets a
     * different adapter for each of those types.
     */
    var view1: View? = null
    /**
     * Reused module view for types "3_4" and "4_4_1". Its fund product list is driven by
     * searchRelationfundAdapter.
     */
    var view2: View? = null
    /**
     * Reused module view for types "4_4", "4_4_2", "4_4_3" and "4_4_4". Because one instance
     * serves all four types, each branch hides the sections that belong to the other pair when it
     * attaches the view.
     */
    var view3: View? = null

    /**
     * Makes each keyword in mlist clickable inside span, and a tap opens company detail by that
     * name. Only the first occurrence of each name is marked. For example, in "AB and AB" the
     * keyword "AB" gets a span over characters 0 to 2 only. A null or empty list leaves span
     * unchanged. A bean whose infoName is null throws at the !! dereference.
     */
    private fun TextSpanClick(mlist: List<KeyNameBean>?, span: SpannableStringBuilder) {
        if (mlist != null && mlist.size>0) {
            for (i in mlist.indices) {
                val item = mlist[i].infoName!!
                // indexOf returns -1 when the name does not occur in the text. The startIndex
                // guard below skips that case, so no span is set with a negative range.
                val startIndex = span.indexOf(item)
                val stringSize = StringUtils.subStringCount(span.toString(), mlist[i].infoName)
                if (startIndex>=0) {  // 找到包含子串的起始位置
                    span.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            BehaviorRequest.requestCompanyDetail1(mActivity, mlist[i].infoName)
                        }
                    }, startIndex, startIndex + item.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }

    /**
     * Used as the search type sent in the module request and as the key for the stored history
     * tags. The confirmed-search branch of onMessageEvent writes the literal 4 and "4", so those
     * literals must change together with this value.
     */
    val type = 4

    /**
     * Replaced by a new HashSet copied from the presenter's tag list in successHomeSearchTag. It
     * is handed to saveLocalTagData together with each new word.
     */
    private var localTagData: HashSet<String> = HashSet(10)

    companion object {
        // Takes no arguments. All search state arrives later through events and the shared
        // SearchTotalActivity.searchContent.
        fun newInstance(): SearchZibenFragment {
            val fragment = SearchZibenFragment()
            return fragment
        }
    }
    private var latestSeachContent: String? = ""
    /**
     * A cached copy of SearchTotalActivity.searchContent, refreshed on search events and in
     * onSupportVisible. searchContent() and sureSearch() dereference it with !!, so it must be
     * non-null before either one runs. The private function named searchContent is a separate
     * member that Kotlin tells apart by its call syntax.
     */
    private var searchContent: String? = ""

    /**
     * Sets the icon as selected only when the user is logged in and MainActivity.mEsIds contains
     * esId parsed as an Int. When the user is logged out, the icon is always unselected. An esId
     * that is not numeric makes toInt() throw NumberFormatException.
     */
    private fun attentionType(
        tv_attetion: ImageView,
        esId: String
    ) {
        if (UserConstans.isLogin()) {
            if (esId.let { MainActivity.mEsIds.contains(it.toInt()) }) {
                tv_attetion.isSelected = true
            } else {
                tv_attetion.isSelected = false
            }
        } else {
            tv_attetion.isSelected = false
        }
    }

    /**
     * Each adapter is built on first access with mActivity, so none may be touched before the
     * fragment has an activity. This one receives the capped hot list from searchZibenHotSuccess.
     */
    private val hotSearchAdapter by lazy {
        SearchHotZibenRecyclerAdapter(mActivity)
    }

    /**
     * Holds the paged fuzzy results. searchHomeZibenfuzzySuccess replaces its list on page 0 and
     * appends to it on later pages.
     */
    private val searchAdapter by lazy {
        SearchFuzzyZibenCompanyAdapter(mActivity)
    }
    /**
     * Feeds rv_companyPeoplelist for module type "1_4". The company is set before the capital
     * list.
     */
    private val searchZibenAdapter by lazy {
        SearchCompanyZibenRecyclerAdapter(mActivity)
    }
    /**
     * Feeds view2's fund product list for module types "3_4" and "4_4_1".
     */
    private val searchRelationfundAdapter by lazy {
        SearchRelationFundRecyclerAdapter(mActivity)
    }

    /**
     * Shows the invest capital list in view3 for all four of view3's module types.
     */
    private val zibenInvestAdapter by lazy {
        SearchZibenInvestAdapter(mActivity)
    }
    /**
     * Feeds rv_companyPeoplelist for module type "2_2_4". Only setList is called on it, never
     * setCompany.
     */
    private val searchFundZibenAdapter by lazy {
        SearchZibenPeopleRelationCompanyAdapter(mActivity)
    }
    /**
     * Feeds rv_companyPeoplelist for module types "2_1_4" and "2_3_4". Here the list is set before
     * content.base is passed as the company.
     */
    private val searchZibenPeopleAdapter by lazy {
        SearchPeopleZibenRecyclerAdapter(mActivity)
    }
    /**
     * Shows the dynamic items section of view3. It is reattached to rv_zibenzhilist each time that
     * section has a module.
     */
    private val mZhiAdapter by lazy {
        SearchSentenceAdapter(mActivity)
    }
    /**
     * Shared by bank products (setTypes(1), for type "4_4_2") and broker products (setTypes(2),
     * for type "4_4_3"). The bank path sets the list before the type, while the broker path sets
     * the type first.
     */
    private val mBankAdapter by lazy {
        CompanyProductItemAdapter(mActivity)
    }
     /**
      * Shows investEvent.eventList in view3's ll_investOpen section for module types "4_4" and
      * "4_4_4".
      */
     private val agencyInvestAdapter by lazy {
        AgencyInvestAdapterOld(mActivity)
     }
    /**
     * Shows investStock.stockList in view3's ll_investEvent section for module types "4_4" and
     * "4_4_4".
     */
    private val mInvestOrganizeAdapter by lazy {
        CompanyInvestOrganizedAdapter(mActivity)
    }

    /**
     * Page 0 is never requested from here. JUMP_HOME_SEARCH_REFRESH resets page to 0 and calls searchContent()
     * itself, so this path only fetches later pages on load-more.
     */
    override fun loadData(loadType: Int) {
      if (page!=0){
          searchContent()
      }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_ziben_search
    }

    /**
     * Binds this view to the presenter. The null-safe call does nothing when no presenter was
     * created.
     */
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    /**
     * Returning true opts this fragment into the event bus that delivers onMessageEvent. Without
     * it, none of the search events would reach this page.
     */
    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }
    /**
     * super.initView runs first so that the base list fragment is set up before this code adds to
     * it. The three module views are then inflated, history tags and hot items are requested, and
     * the adapters and click handlers are wired up.
     */
    override fun initView(mView: View) {
        super.initView(mView)
        // These views are inflated with no parent, so the root layout params in their XML are not
        // applied. That is why searchHomeAllSuccess passes explicit MATCH_PARENT by WRAP_CONTENT
        // params to addView.
        view1 = LayoutInflater.from(mContext).inflate(R.layout.search_company_relations_ziben_item, null, false)
        view2 = LayoutInflater.from(mContext).inflate(R.layout.search_ziben_relations_companyitem, null, false)
        view3 = LayoutInflater.from(mContext).inflate(R.layout.search_ziben_relations_ziben_item, null, false)
        // Loads the stored tags for this tab's key. The reply arrives in successHomeSearchTag, or
        // in nosHomeSearchTag when there are none.
        mPresenter?.locationSearchTag(type)
        mPresenter?.searchZibenHot()
        // These lookups go through the fragment's root view, not through mView. The safe calls
        // make each assignment do nothing when that root is null.
        view?.findViewById<RecyclerView>(R.id.rv_hot)?.adapter=hotSearchAdapter
        view?.findViewById<NoRecyclerView>(R.id.rv_fundlist)?.adapter=searchAdapter
        // isFastDoubleClick drops rapid repeat taps. A hot item with an empty infoId is ignored
        // instead of opening a detail page.
        hotSearchAdapter?.setOnItemClickListener { _, _, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                val bean: HomeHotZibenBean =hotSearchAdapter.data[position]
                if (!TextUtils.isEmpty(bean.infoId)) {
                    BehaviorRequest.requestCompanyDetail(context, "",bean.infoId)
                }
            }
        }
        // Only taps on the tv_attention child act. Other child views in the row fall through with
        // no effect.
        hotSearchAdapter?.setOnItemChildClickListener { _, view, position ->

            if (view.id==R.id.tv_attention){
                needLoginJump(hotSearchAdapter.mActivity, object : NeedLoginListener {
                    override fun callBack() {
                        // Remembers the row so REFRESH_ATTION_MONITOR can refresh just that item once the
                        // attention state changes.
                        posj=position
                        val bean: HomeHotZibenBean =hotSearchAdapter.data[position]
                        // esId is sent as a string with the constant 1. The icon update waits for
                        // a REFRESH_ATTION_MONITOR event that rebinds row posj.
                        BehaviorRequest.monitorRequest(mContext,bean.esId.toString(),1)
                    }
                })
            }
        }
        // Opening detail and saving to history are two separate checks. A row with a null infoId
        // can still be saved to history, and a row with an empty companyName can still open its
        // detail page.
        searchAdapter?.setOnItemClickListener { _, _, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                val bean: SearchHomeResultBean = searchAdapter.data[position]
                if (bean.infoId!=null) {
                    BehaviorRequest.requestCompanyDetail(context, "",bean.infoId)
                }
                if (!TextUtils.isEmpty(bean.companyName)){
                    mPresenter?.saveLocalTagData(localTagData, bean.companyName!!, type)
                }
            }
        }


        // Clears the stored tags for this tab's key and hides both the clear row and the flow
        // layout straight away, without waiting for a presenter callback.
        view!!.findViewById<ImageView>(R.id.image_clear_location).setOnClickListener {

            if (!DeviceUtils.isFastDoubleClick()) {
                mPresenter?.clearLocalData(type)
                view!!.findViewById<LinearLayout>(R.id.rl_loaction_clear).visibility=View.GONE
                view!!.findViewById<ZFlowLayout>(R.id.history_fl).visibility=View.GONE
            }
        }
    }

    /**
     * These contract callbacks are left empty. This fragment renders only the module, fuzzy, hot
     * and history results.
     */
    override fun searchHomePersionSuccess(mlist: List<SearchHomePersionBean>) {
    }

    override fun searchHomePersionStar(mlist: List<SearchHomePersionStarBean>) {
    }

    override fun searchHomePersionHotManager(mlist: List<SearchHomePersionHotManager>) {
    }

    override fun searchHomeFundHot(mlist: List<ProductInfo>) {
    }

    override fun searchHomeFundfuzzySuccess(mlist: SearchPageInfo) {
    }

    override fun searchHomeFundlist(mlist: List<SearchHomeFundBean>) {
    }

    override fun searchHomeCompanyHotSuccess(mlist: List<SearchHomeCompanyhotBean>) {

    }


    override fun showLoading() {

    }

    /**
     * Event codes drive this page. JUMP_HOME_SEARCH_REFRESH starts a fresh search, JUMP_HOME_SURE_SEARCH_REFRESH starts a confirmed search on a
     * suggested keyword, JUMP_HOME_SEARCH_CLEAR returns to the history view, REFRESH_ATTION_MONITOR refreshes the hot row at posj, and
     * JUMP_HOME_SURE_SEARCH_REFRESH_four reloads the history tags.
     */
    override fun onMessageEvent(event: MessageEvent) {
        // The base handler runs first, then the event code picks one branch. Codes not listed here
        // fall through with no effect in this class.
        super.onMessageEvent(event)

        // Resets to a fresh plain search: page 0 makes searchContent() also call sureSearch(), so
        // both the module and the fuzzy requests are sent. t1 is cleared so that an earlier empty
        // fuzzy result does not keep the no-data panel on screen.
        if (event.eventCode==EventConstants.JUMP_HOME_SEARCH_REFRESH){
            isSureSearch=false
            page=0
            t1=0
            this.searchContent=SearchTotalActivity.searchContent
            searchContent()
            setVisibleGone(true)
            // onSupportVisible is called by hand only when the page is already visible. It copies
            // the shared query again, just as it would when the page comes into view later.
            if (isSupportVisible) {
                onSupportVisible()
            }
        }else if (event.eventCode==EventConstants.JUMP_HOME_SURE_SEARCH_REFRESH_four){
            // Reloads the history tags for key 4, which must equal the type field used when the
            // tags were saved.
            mPresenter?.locationSearchTag(4)

        }
        else if (event.eventCode==EventConstants.JUMP_HOME_SURE_SEARCH_REFRESH){
            // A confirmed search sends no fuzzy request, so t1 is set to 1 and only the module
            // result (t2) can show content. The keyword goes out as tipsKeyWord taken from
            // event.data.toString(). A null event.data becomes the string "null".
            isSureSearch=true
            page=0
            t1=1
            this.searchContent=SearchTotalActivity.searchContent
            setVisibleGone(true)
            val map: HashMap<String, String> = hashMapOf()
            map["searchType"] = "4"
            map["tipsKeyWord"] = event.data.toString()

            mPresenter?.searchHomeAll(map)
        }
        else if (event.eventCode == EventConstants.JUMP_HOME_SEARCH_CLEAR ) {
            // Returns to the history view, the same as setVisibleGone(false), but through view!!,
            // so a null root throws here.
            view!!.findViewById<LinearLayout>(R.id.lin_location).visibility =
                View.VISIBLE
            view!!.findViewById<RelativeLayout>(R.id.ll_searchresult).visibility = View.GONE
        }
        else if(event.eventCode==EventConstants.REFRESH_ATTION_MONITOR){
            // notifyItemChanged rebinds only the row recorded in posj, not the whole hot list.
            if (hotSearchAdapter!=null) {
                hotSearchAdapter.notifyItemChanged(posj)
            }
        }
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()

    }
    override fun onSupportVisible() {
        super.onSupportVisible()
        // Keeps the cached query in step with the shared one whenever this tab becomes visible, so
        // a load-more that starts later sends the current text.
        searchContent= SearchTotalActivity.searchContent
    }
    override fun noSearchContent() {
    }

    override fun hideLoading() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun showError(msg: String?) {
    }

    override fun searchHomeHintSuccess(mlist: List<SearchHintBean>) {


    }

    /**
     * On page 0 the module request goes out first through sureSearch(), then the paged fuzzy
     * request. On later pages only the fuzzy request is sent. For example, page 2 sends name,
     * pageSize "15" and pageIndex "2".
     */
    private fun searchContent() {
        if(page==0){
            sureSearch()
        }
        val map: HashMap<String, String> = hashMapOf()
        map["name"] = searchContent!!
        map["pageSize"] = "15"
        map["pageIndex"] = page.toString()

        mPresenter?.searchHomeZibenfuzzy(map)
    }

    /**
     * The whole render sits inside try. Any exception, such as a bad color string or a short date,
     * is printed and the remaining steps are skipped. The screen is left partly updated and the
     * empty-state flags keep whatever values they had reached.
     */
    override fun searchHomeAllSuccess(bean: HomeSearchAllBean){

        try {
            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Detaching every module view first means indexOfChild returns -1 below. Each response
            // therefore attaches at most one module view and resets its adapter on the new attach.
            if (view?.findViewById<View>(R.id.ll_contenttopview) != null) {
                view!!.findViewById<LinearLayout>(R.id.ll_contenttopview)
                    .removeAllViews()
            }
            // A null moduleType counts as an empty module result (t2 = 1). Any set moduleType
            // starts from t2 = 0, and only the branches below can set it back to 1.
            if (bean.moduleType!=null) {
                t2 = 0
                val moduleType = bean.moduleType
                LogUtil.e("homesearchbean===$moduleType")
                // Needs both content and content.company before it sets the title or any list. If
                // either is missing, view1 stays attached with old data and t2 stays 0.
                if (bean.moduleType == "1_4") {
                    if (view1 != null) {
                        if (view!!.findViewById<LinearLayout>(R.id.ll_contenttopview).indexOfChild(view1) == -1) {
                            view!!.findViewById<LinearLayout>(
                                R.id.ll_contenttopview
                            )
                                .addView(view1, params)
                            // The id lookup goes through the fragment root, so it only finds
                            // rv_companyPeoplelist once view1 has been added under
                            // ll_contenttopview. The same rule applies to every lookup of a module
                            // view's children below.
                            view!!.findViewById<RecyclerView>(R.id.rv_companyPeoplelist)
                                .setAdapter(searchZibenAdapter)
                        }
                    }

                    if (bean.content != null && bean.content.company!=null ) {
                        view!!.findViewById<TextView>(R.id.tv_titlecontent)
                            .setText(bean.moduleTitle)


                        // When capitalList itself is null, view1 stays attached with the new title
                        // and t2 stays 0. Only an empty non-null list detaches it.
                        if (bean.content.capitalList!=null){
                            val capitalList = bean.content.capitalList
                            if (capitalList != null && capitalList!!.size>0) {
                                if (bean.content.company!=null) {
                                    searchZibenAdapter.setCompany(bean.content.company)
                                }
                                searchZibenAdapter.setList(capitalList)

                            }else{
                                // An empty capital list detaches view1 and marks the module result
                                // empty, so the no-data check at the end can show its panel.
                                view!!.findViewById<LinearLayout>(
                                    R.id.ll_contenttopview
                                ).removeView(view1)
                                t2 = 1
                            }
                        }
                    }
                } else if (bean.moduleType == "2_1_4" || bean.moduleType == "2_3_4") {
                    if (bean.content != null && view1 != null) {
                        if (view!!.findViewById<LinearLayout>(R.id.ll_contenttopview).indexOfChild(view1) == -1) {
                            view!!.findViewById<LinearLayout>(
                                R.id.ll_contenttopview
                            )
                                .addView(view1, params)
                            view!!.findViewById<RecyclerView>(R.id.rv_companyPeoplelist)
                                .setAdapter(searchZibenPeopleAdapter)
                            if (bean.content.companyList!=null && bean.content.companyList.size>0){
                                view!!.findViewById<TextView>(R.id.tv_titlecontent)
                                    .setText(bean.moduleTitle)
                                searchZibenPeopleAdapter.setList(bean.content.companyList)
                                searchZibenPeopleAdapter.setCompany(bean.content.base)
                            }else{
                                view!!.findViewById<LinearLayout>(
                                    R.id.ll_contenttopview
                                ).removeView(view1)
                                t2 = 1
                            }
                        }
                    }
                } else if (bean.moduleType == "2_2_4") {
                    if (bean.content != null && view1 != null) {
                            if (view!!.findViewById<LinearLayout>(R.id.ll_contenttopview).indexOfChild(view1) == -1) {
                                view!!.findViewById<LinearLayout>(
                                    R.id.ll_contenttopview
                                )
                                    .addView(view1, params)
                                view!!.findViewById<RecyclerView>(R.id.rv_companyPeoplelist)
                                    .setAdapter(searchFundZibenAdapter)
                                if (bean.content.companyList!=null && bean.content.companyList.size>0){
                                view!!.findViewById<TextView>(R.id.tv_titlecontent)
                                    .setText(bean.moduleTitle)

                                    searchFundZibenAdapter.setList(bean.content.companyList)
                            }
                         }

                    }
                } else if (bean.moduleType == "3_4" || bean.moduleType == "4_4_1") {
                    if (bean.content != null) {
                        if (view2 != null) {
                            if (view!!.findViewById<LinearLayout>(R.id.ll_contenttopview).indexOfChild(view2) == -1) {
                                view!!.findViewById<LinearLayout>(
                                    R.id.ll_contenttopview
                                )
                                    .addView(view2, params)
                                view!!.findViewById<RecyclerView>(R.id.rv_fundcompanylist).adapter =
                                    searchRelationfundAdapter
                            }
                        }
                        if (bean.content != null && bean.content?.company != null) {
                            view!!.findViewById<TextView>(R.id.tv_titlescontent).text = bean.moduleTitle
                            val companyRelationlist = bean.content.company

                            if (bean.content != null && bean.content.company!=null) {
                                // The fund product section is shown only when fund, its module and
                                // a non-empty productList are all present. In every other case it
                                // is hidden.
                                if (bean.content.fund != null && bean.content.fund.module != null) {
                                    view!!.findViewById<TextView>(R.id.tv_title1)
                                        .setText(bean.content!!.fund.module.text)
                                    if (bean.content!!.fund.productList.size > 0) {
                                        view!!.findViewById<LinearLayout>(R.id.ll_fundProductList)
                                            .setVisibility(View.VISIBLE)
                                        searchRelationfundAdapter.setList(bean.content!!.fund.productList)
                                    } else {
                                        view!!.findViewById<LinearLayout>(R.id.ll_fundProductList)
                                            .setVisibility(View.GONE)
                                    }
                                } else {
                                    view!!.findViewById<LinearLayout>(R.id.ll_fundProductList)
                                        .setVisibility(View.GONE)
                                }

                                // The avatar is either the logo image or a text badge. The badge
                                // shows the name cut to 4 characters, so "ABCDEF" becomes "ABCD"
                                // and "ABC" stays "ABC". A null name throws at the !! dereference.
                                if (bean.content != null && bean.content.company!=null && bean.content.company.base!=null) {
                                    val base = bean.content.company.base
                                    //基金公司名称信息
                                    val logo = base.logo
                                    val name = base.name
                                    if (!TextUtils.isEmpty(logo)) {
                                        view!!.findViewById<CircleImageView>(R.id.iv_head).visibility = View.VISIBLE
                                        view!!.findViewById<TextView>(R.id.tv_head).visibility = View.GONE
                                        ImgUtil.loadImageAndTextview(
                                            mActivity,
                                            logo,view!!.findViewById<ImageView>(R.id.iv_head),view!!.findViewById<TextView>(R.id.tv_head), name, 14, 1
                                        )

                                    } else {
                                        view!!.findViewById<CircleImageView>(R.id.iv_head).visibility = View.GONE
                                        view!!.findViewById<TextView>(R.id.tv_head).visibility = View.VISIBLE

                                        if (name!!.length > 4) {
                                            TextViewUtil.setTextBackColor1(view!!.findViewById<TextView>(R.id.tv_head),name.substring(0,4),13)
                                        } else {
                                            TextViewUtil.setTextBackColor1(view!!.findViewById<TextView>(R.id.tv_head),name,13)
                                        }
                                    }

                                    view!!.findViewById<TextView>(R.id.tv_name).text = base.name
                                    // Scale, fund count and manager count are shown as their
                                    // toString() values with fixed unit suffixes appended.
                                    view!!.findViewById<TextView>(R.id.tv_money).text = base.scale.toString()+"亿元"
                                    view!!.findViewById<TextView>(R.id.tv_fundNum).text = base.fundNum.toString()+"只"
                                    view!!.findViewById<TextView>(R.id.tv_managerNum).text = base.managerNum.toString()+"人"
                                    // Opens the fund list with type "0", the base name and the
                                    // company's infoId. The two values come from different
                                    // objects: base.name and the company's infoId.
                                    view!!.findViewById<TextView>(R.id.tv_fundmore).setOnClickListener {
                                        val intent = Intent(mContext, CompanyFundListActivity::class.java)
                                        intent.putExtra("type", "0")
                                        intent.putExtra("companyname", base.name)
                                        intent.putExtra("infoId", companyRelationlist.infoId)
                                        mContext!!.startActivity(intent)
                                    }
                                    // Sets the starting attention icon from esId. The click
                                    // handler below changes the monitor state and then shows the
                                    // company name joined with the result text.
                                    if (bean.content.company.base != null) {
                                        monitorType(view!!.findViewById<ImageView>(R.id.tv_attentionCompany), bean.content.company.base.esId.toString(), 1)
                                    }
                                    view!!.findViewById<ImageView>(R.id.tv_attentionCompany).setOnClickListener {
                                        needLoginJump(mActivity,object :NeedLoginListener{
                                            override fun callBack() {
                                                BehaviorRequest.monitorRequest(mContext, bean.content!!.company.base.esId.toString(), 1) { result ->
                                                    mContext?.toast(bean.content.company.base.name + result)
                                                }
                                            }
                                        })
                                    }
                                        // A tap on the company card, with fast repeat taps
                                        // dropped, opens detail by the company's name and infoId.
                                        view!!.findViewById<LinearLayout>(R.id.ll_zibencompanycontent).setOnClickListener {
                                            if (!DeviceUtils.isFastDoubleClick()) {
                                           BehaviorRequest.requestCompanyDetail3(mActivity,companyRelationlist.name,companyRelationlist.infoId)
                                            }
                                    }
                                }
                            }
                        } else {
                            view!!.findViewById<LinearLayout>(R.id.ll_contenttopview).removeView(view2)
                            t2=1
                        }
                    }
                } else if (bean.moduleType == "4_4_2" || bean.moduleType == "4_4_3") {
                    if (view3 != null) {
                        if (view!!.findViewById<LinearLayout>(R.id.ll_contenttopview).indexOfChild(view3) == -1) {
                            view!!.findViewById<LinearLayout>(
                                R.id.ll_contenttopview
                            )
                                .addView(view3, params)
                            view!!.findViewById<RecyclerView>(R.id.rv_zibencompanylist)
                                .setAdapter(zibenInvestAdapter)
                            view!!.findViewById<RecyclerView>(R.id.rv_bankproductlist)
                                .setAdapter(mBankAdapter)


                            view!!.findViewById<LinearLayout>(R.id.ll_investEvent)
                                .setVisibility(View.GONE)
                            view!!.findViewById<LinearLayout>(R.id.ll_investOpen)
                                .setVisibility(View.GONE)
                        }
                    }
                    // A missing content or base detaches view3 and marks the module result empty
                    // (t2 = 1).
                    if (bean.content != null && bean.content.base!=null) {
                        val ref =bean.content.base
                        view!!.findViewById<TextView>(R.id.tv_zibenname)
                            .setText(ref.companyName)
                        // logo is dereferenced with !!. An empty logo falls back to a text badge.
                        // The badge uses shortName when it has text, otherwise companyName cut to
                        // 4 characters, so "ABCDEF" shows "ABCD".
                        if (ref.logo!!.length > 0) {
                            view!!.findViewById<CircleImageView>(R.id.iv_zibentophead).setVisibility(View.VISIBLE)
                            view!!.findViewById<TextView>(R.id.tv_zibentophead).setVisibility(View.GONE)
                            ImgUtil.loadImageAndTextview(
                                mActivity,
                                ref.logo,view!!.findViewById<ImageView>(R.id.iv_zibentophead),view!!.findViewById<TextView>(R.id.tv_zibentophead), ref.companyName, 14, 1
                            )

                        } else {
                            view!!.findViewById<CircleImageView>(R.id.iv_zibentophead).setVisibility(View.GONE)
                            view!!.findViewById<TextView>(R.id.tv_zibentophead).setVisibility(View.VISIBLE)

                            val shortName =  if (!TextUtils.isEmpty(ref.shortName)) {
                                ref.shortName
                            } else if (ref.companyName.length > 4) {
                                ref.companyName.substring(0, 4)
                            } else {
                                ref.companyName
                            }
                            TextViewUtil.setTextBackColor1(view!!.findViewById<TextView>(R.id.tv_zibentophead), shortName, 14)
                        }
                        if (ref.typesObj != null) {
                            if (ref.typesObj!!.isFill == 1) {
                                view!!.findViewById<TextView>(R.id.tv_status).setVisibility(View.VISIBLE)
                                view!!.findViewById<TextViewBorder>(R.id.tv_status1).setVisibility(View.GONE)
                                // mutate() gives this view its own drawable state. Without it,
                                // setColor could also recolor other views that share the same
                                // background resource. Color.parseColor throws on a malformed
                                // color, and the outer catch handles that.
                                val drawable = view3?.findViewById<View>(R.id.tv_status)?.background as GradientDrawable
                                drawable.mutate()
                                drawable.setColor(Color.parseColor(ref.typesObj!!.color))
                                view!!.findViewById<View>(R.id.tv_status).backgroundDrawable = drawable
                                view!!.findViewById<TextView>(R.id.tv_status).setText(ref.typesObj!!.name)
                                view!!.findViewById<TextView>(R.id.tv_status).textColor = Color.WHITE
                            } else {
                                view!!.findViewById<TextView>(R.id.tv_status).setVisibility(View.GONE)
                                view!!.findViewById<TextViewBorder>(R.id.tv_status1).setVisibility(View.VISIBLE)
                                view!!.findViewById<TextViewBorder>(R.id.tv_status1).setText(ref.typesObj!!.name)
                                view!!.findViewById<TextViewBorder>(R.id.tv_status1).setBorderColor(Color.parseColor(ref.typesObj!!.color))
                                view!!.findViewById<TextViewBorder>(R.id.tv_status1).setTextColor(Color.parseColor(ref.typesObj!!.color))
                            }
                        }
                        // The date text is characters 5 to 9 of createTime with "-" replaced by
                        // "/", so a value shaped yyyy-MM-dd... shows MM/dd. A createTime shorter
                        // than 10 characters throws, and the outer catch skips the rest of the
                        // render.
                        if (ref.stockInfo!=null && ref.stockInfo!!.createTime!=null ) {
                            view!!.findViewById<LinearLayout>(R.id.ll_stockInfo).visibility = View.VISIBLE
                            if (ref.stockInfo!!.createTime!!.length > 0) {
                                view!!.findViewById<TextView>(R.id.tv_time1)
                                    .setText(ref.stockInfo!!.createTime!!.substring(5, 10).replace("-", "/"))
                            }
                            view!!.findViewById<TextView>(R.id.tv_rate).setText(ref.stockInfo?.newPrice.toString())
                            // Only a strictly positive chgMoney gets the red up icon and red text.
                            // Zero and negative values get the green down styling, so 0.0 shows
                            // green.
                            if (ref.stockInfo?.chgMoney!! > 0) { //上涨
                                view!!.findViewById<ImageView>(R.id.iv_updown).setImageResource(R.mipmap.ic_fund_red_up)
                                view!!.findViewById<TextView>(R.id.tv_rate).setTextColor(
                                    ContextCompat.getColor(
                                        mActivity,
                                        R.color.red_FA2820
                                    )
                                )
                                view!!.findViewById<TextView>(R.id.tv_jiRate).setTextColor(
                                    ContextCompat.getColor(
                                        mActivity,
                                        R.color.red_FA2820
                                    )
                                )
                            } else {
                                view!!.findViewById<ImageView>(R.id.iv_updown).setImageResource(R.mipmap.ic_fund_green_down)
                                view!!.findViewById<TextView>(R.id.tv_rate).setTextColor(
                                    ContextCompat.getColor(
                                        mActivity,
                                        R.color.green_00A200
                                    )
                                )
                                view!!.findViewById<TextView>(R.id.tv_jiRate).setTextColor(
                                    ContextCompat.getColor(
                                        mActivity,
                                        R.color.green_00A200
                                    )
                                )
                            }
                            // The text is chgMoney, then chg followed by a percent sign in
                            // parentheses. For example, chgMoney 1.5 and chg 2.3 show as
                            // "1.5(2.3%)".
                            view!!.findViewById<TextView>(R.id.tv_jiRate).setText(ref.stockInfo?.chgMoney.toString() + "(" + ref.stockInfo?.chg + "%)")
                        }else{
                            view!!.findViewById<LinearLayout>(R.id.ll_stockInfo).visibility = View.GONE
                        }

                        // A tap on the header opens detail by companyName only, not by infoId.
                        view!!.findViewById<LinearLayout>(R.id.ll_headcompanytop).setOnClickListener {
                            BehaviorRequest.requestCompanyDetail1(mActivity,ref.companyName)
                        }
                        monitorType(
                            view!!.findViewById<ImageView>(R.id.tv_zibenattention),
                            ref.esId.toString(),
                            1
                        )

                        view!!.findViewById<ImageView>(R.id.tv_zibenattention).setOnClickListener {
                            if (!DeviceUtils.isFastDoubleClick()) {
                                needLoginJump(mActivity, object : NeedLoginListener {
                                    override fun callBack() {
                                        BehaviorRequest.monitorRequest(
                                            mContext, ref.esId.toString(),
                                            1
                                        ) { result ->
                                            mContext?.toast(ref.companyName + result)
                                        }

                                    }
                                })
                            }
                        }
                        // The dynamic section is hidden when its module is missing or its items
                        // list is empty. In this branch tv_zhimore is always hidden.
                        if (bean.content.dynamic!=null && bean.content.dynamic.module!=null) {
                            val dynamic = bean.content.dynamic
                            view!!.findViewById<TextView>(R.id.tv_zititle1).setText(dynamic.module.text)
                            view!!.findViewById<RecyclerView>(R.id.rv_zibenzhilist)
                                .setAdapter(mZhiAdapter)
                            if (dynamic.items!=null && dynamic.items.size>0) {
                                val infoId = dynamic.items.get(0).infoId
                                mZhiAdapter.setList(dynamic.items)
                            }else{
                                view!!.findViewById<LinearLayout>(R.id.ll_zhidong).visibility=View.GONE
                            }
                            val companyInfo = bean.content.base
                            view!!.findViewById<TextView>(R.id.tv_zhimore).visibility=View.GONE
                            view!!.findViewById<TextView>(R.id.tv_zhimore).setOnClickListener {
                            }
                        }else{
                            view!!.findViewById<LinearLayout>(R.id.ll_zhidong).visibility=View.GONE
                        }


                        // The invest capital section is shown only when invest, its module and a
                        // non-empty capitalList are all present.
                        if (bean.content.invest!=null && bean.content.invest.module!=null){
                            val invest=bean.content.invest
                            view!!.findViewById<TextView>(R.id.tv_zititle2).setText(invest.module.text)

                            if (invest.capitalList!=null && invest.capitalList.size>0){
                                view!!.findViewById<LinearLayout>(R.id.ll_investcompany).setVisibility(View.VISIBLE)
                                zibenInvestAdapter.setList(invest.capitalList)
                            }else{
                                view!!.findViewById<LinearLayout>(R.id.ll_investcompany).setVisibility(View.GONE)
                            }
                        }else{
                            view!!.findViewById<LinearLayout>(R.id.ll_investcompany).setVisibility(View.GONE)
                        }

                        // Type "4_4_2" shows bankProduct with adapter type 1. Any other type in
                        // this branch, which is "4_4_3", shows brokersProduct with adapter type 2.
                        // The section is hidden when the chosen block, its module or its list is
                        // missing.
                        if (bean.moduleType == "4_4_2") {
                            if (bean.content.bankProduct!=null && bean.content.bankProduct.module!=null){
                                view!!.findViewById<LinearLayout>(R.id.ll_bankproduct).setVisibility(View.VISIBLE)
                                val bankProduct=bean.content.bankProduct
                                view!!.findViewById<TextView>(R.id.tv_bankproducttitle).setText(bankProduct.module.text)

                                if (bankProduct.productList!=null && bankProduct.productList.size>0){
                                    view!!.findViewById<LinearLayout>(R.id.ll_bankproduct).setVisibility(View.VISIBLE)
                                    mBankAdapter.setList(bankProduct.productList)
                                    mBankAdapter.setTypes(1)
                                }else{
                                    view!!.findViewById<LinearLayout>(R.id.ll_bankproduct).setVisibility(View.GONE)
                                }
                            }else{
                                view!!.findViewById<LinearLayout>(R.id.ll_bankproduct).setVisibility(View.GONE)
                            }
                        } else if (bean.content.brokersProduct!=null && bean.content.brokersProduct.module!=null){
                            view!!.findViewById<LinearLayout>(R.id.ll_bankproduct).setVisibility(View.VISIBLE)
                            val brokersProduct=bean.content.brokersProduct
                            view!!.findViewById<TextView>(R.id.tv_bankproducttitle).setText(brokersProduct.module.text)

                            if (brokersProduct.productList!=null && brokersProduct.productList.size>0){
                                view!!.findViewById<LinearLayout>(R.id.ll_bankproduct).setVisibility(View.VISIBLE)
                                mBankAdapter.setTypes(2)
                                mBankAdapter.setList(brokersProduct.productList)
                            }else{
                                view!!.findViewById<LinearLayout>(R.id.ll_bankproduct).setVisibility(View.GONE)
                            }
                        }else{
                            view!!.findViewById<LinearLayout>(R.id.ll_bankproduct).setVisibility(View.GONE)
                        }
                        // The "more" screen gets type "1" or "2", matching the setTypes value used
                        // above. The title is the company name followed by a fixed suffix.
                        view!!.findViewById<TextView>(R.id.tv_bankproductmore).setOnClickListener {
                            val intent = Intent(mContext, CompanyBankProductMoreListActivity::class.java)
                            if (bean.moduleType == "4_4_2") {
                                intent.putExtra("type", "1")
                            } else {
                                intent.putExtra("type", "2")
                            }
                            intent.putExtra("title", ref.companyName + "的理财产品")
                            intent.putExtra("companyname", ref.companyName)
                            startActivity(intent)
                        }
                    } else {
                        view!!.findViewById<LinearLayout>(R.id.ll_contenttopview).removeView(view3)
                        t2=1
                    }
                } else if (bean.moduleType == "4_4" ||  bean.moduleType == "4_4_4") {
                    if (view3 != null) {
                        if (view!!.findViewById<LinearLayout>(R.id.ll_contenttopview).indexOfChild(view3) == -1) {
                            view!!.findViewById<LinearLayout>(
                                R.id.ll_contenttopview
                            )
                                .addView(view3, params)
                            view!!.findViewById<RecyclerView>(R.id.rv_zibencompanylist)
                                .setAdapter(zibenInvestAdapter)
                            view!!.findViewById<RecyclerView>(R.id.rv_investEventlist)
                                .setAdapter(mInvestOrganizeAdapter)
                            view!!.findViewById<RecyclerView>(R.id.rv_investOpenlist)
                                .setAdapter(agencyInvestAdapter)


                            view!!.findViewById<LinearLayout>(R.id.ll_bankproduct)
                                .setVisibility(View.GONE)
                        }
                    }
                    if (bean.content != null && bean.content.base!=null) {
                        val ref =bean.content.base
                            view!!.findViewById<TextView>(R.id.tv_zibenname)
                                .setText(ref.companyName)
                            if (ref.logo!!.length > 0) {
                                view!!.findViewById<CircleImageView>(R.id.iv_zibentophead).setVisibility(View.VISIBLE)
                                view!!.findViewById<TextView>(R.id.tv_zibentophead).setVisibility(View.GONE)
                                ImgUtil.loadImageAndTextview(
                                    mActivity,
                                    ref.logo,view!!.findViewById<ImageView>(R.id.iv_zibentophead),view!!.findViewById<TextView>(R.id.tv_zibentophead), ref.companyName, 14, 1
                                )

                            } else {
                                view!!.findViewById<CircleImageView>(R.id.iv_zibentophead).setVisibility(View.GONE)
                                view!!.findViewById<TextView>(R.id.tv_zibentophead).setVisibility(View.VISIBLE)

                                val shortName =  if (!TextUtils.isEmpty(ref.shortName)) {
                                    ref.shortName
                                } else {
                                    ref.companyName
                                }
                                TextViewUtil.setTextBackColor1(view!!.findViewById<TextView>(R.id.tv_zibentophead), shortName, 14)
                            }
                            if (ref.typesObj != null) {
                                if (ref.typesObj!!.isFill == 1) {
                                    view!!.findViewById<TextView>(R.id.tv_status).setVisibility(View.VISIBLE)
                                    view!!.findViewById<TextViewBorder>(R.id.tv_status1).setVisibility(View.GONE)
                                    val drawable = view3?.findViewById<View>(R.id.tv_status)?.background as GradientDrawable
                                    drawable.mutate()
                                    drawable.setColor(Color.parseColor(ref.typesObj!!.color))
                                    view!!.findViewById<View>(R.id.tv_status).backgroundDrawable = drawable
                                    view!!.findViewById<TextView>(R.id.tv_status).setText(ref.typesObj!!.name)
                                    view!!.findViewById<TextView>(R.id.tv_status).textColor = Color.WHITE
                                } else {
                                    view!!.findViewById<TextView>(R.id.tv_status).setVisibility(View.GONE)
                                    view!!.findViewById<TextViewBorder>(R.id.tv_status1).setVisibility(View.VISIBLE)
                                    view!!.findViewById<TextViewBorder>(R.id.tv_status1).setText(ref.typesObj!!.name)
                                    view!!.findViewById<TextViewBorder>(R.id.tv_status1).setBorderColor(Color.parseColor(ref.typesObj!!.color))
                                    view!!.findViewById<TextViewBorder>(R.id.tv_status1).setTextColor(Color.parseColor(ref.typesObj!!.color))
                                }
                            }
                          if (ref.stockInfo!=null && ref.stockInfo!!.createTime!=null ) {
                              view!!.findViewById<LinearLayout>(R.id.ll_stockInfo).visibility = View.VISIBLE
                              if (ref.stockInfo!!.createTime!!.length > 0) {
                                  view!!.findViewById<TextView>(R.id.tv_time1)
                                      .setText(ref.stockInfo!!.createTime!!.substring(5, 10))
                              }
                              view!!.findViewById<TextView>(R.id.tv_rate).setText(ref.stockInfo?.newPrice.toString())
                              if (ref.stockInfo?.chgMoney!! > 0) { //上涨
                                  view!!.findViewById<ImageView>(R.id.iv_updown).setImageResource(R.mipmap.ic_fund_red_up)
                                  view!!.findViewById<TextView>(R.id.tv_rate).setTextColor(
                                      ContextCompat.getColor(
                                          mActivity,
                                          R.color.red_FA2820
                                      )
                                  )
                                  view!!.findViewById<TextView>(R.id.tv_jiRate).setTextColor(
                                      ContextCompat.getColor(
                                          mActivity,
                                          R.color.red_FA2820
                                      )
                                  )
                              } else {
                                  view!!.findViewById<ImageView>(R.id.iv_updown).setImageResource(R.mipmap.ic_fund_green_down)
                                  view!!.findViewById<TextView>(R.id.tv_rate).setTextColor(
                                      ContextCompat.getColor(
                                          mActivity,
                                          R.color.green_00A200
                                      )
                                  )
                                  view!!.findViewById<TextView>(R.id.tv_jiRate).setTextColor(
                                      ContextCompat.getColor(
                                          mActivity,
                                          R.color.green_00A200
                                      )
                                  )
                              }
                              view!!.findViewById<TextView>(R.id.tv_jiRate).setText(ref.stockInfo?.chgMoney.toString() + "(" + ref.stockInfo?.chg + "%)")
                          }else{
                              view!!.findViewById<LinearLayout>(R.id.ll_stockInfo).visibility = View.GONE
                          }

                            view!!.findViewById<LinearLayout>(R.id.ll_headcompanytop).setOnClickListener {
                                BehaviorRequest.requestCompanyDetail1(mActivity,ref.companyName)
                            }
                        monitorType(
                            view!!.findViewById<ImageView>(R.id.tv_zibenattention),
                            ref.esId.toString(),
                            1
                        )

                            view!!.findViewById<ImageView>(R.id.tv_zibenattention).setOnClickListener {
                                if (!DeviceUtils.isFastDoubleClick()) {
                                    needLoginJump(mActivity, object : NeedLoginListener {
                                        override fun callBack() {
                                            BehaviorRequest.monitorRequest(
                                                mContext, ref.esId.toString(),
                                                1
                                            ) { result ->
                                                mContext?.toast(ref.companyName + result)
                                            }

                                        }
                                    })
                                }
                            }
                        if (bean.content.dynamic!=null && bean.content.dynamic.module!=null) {
                            val dynamic = bean.content.dynamic
                            view!!.findViewById<TextView>(R.id.tv_zititle1).setText(dynamic.module.text)
                            view!!.findViewById<RecyclerView>(R.id.rv_zibenzhilist)
                                .setAdapter(mZhiAdapter)
                            if (dynamic.items!=null && dynamic.items.size>0) {
                                val infoId = dynamic.items.get(0).infoId
                                mZhiAdapter.setList(dynamic.items)
                            }else{
                                view!!.findViewById<LinearLayout>(R.id.ll_zhidong).visibility=View.GONE
                            }
                            val companyInfo = bean.content.base
                            view!!.findViewById<TextView>(R.id.tv_zhimore).setOnClickListener {
                            }
                        }else{
                            view!!.findViewById<LinearLayout>(R.id.ll_zhidong).visibility=View.GONE
                        }


                        if (bean.content.invest!=null && bean.content.invest.module!=null){
                            val invest=bean.content.invest
                            view!!.findViewById<TextView>(R.id.tv_zititle2).setText(invest.module.text)

                            if (invest.capitalList!=null && invest.capitalList.size>0){
                                view!!.findViewById<LinearLayout>(R.id.ll_investcompany).setVisibility(View.VISIBLE)
                                zibenInvestAdapter.setList(invest.capitalList)
                            }else{
                                view!!.findViewById<LinearLayout>(R.id.ll_investcompany).setVisibility(View.GONE)
                            }
                        }else{
                            view!!.findViewById<LinearLayout>(R.id.ll_investcompany).setVisibility(View.GONE)
                        }

                        // The invest-stock section is shown only when its module and a non-empty
                        // stockList are present. Its "more" link opens CompanyInvestListActivity
                        // with type "1" and the module text as the title.
                        if (bean.content.investStock!=null && bean.content.investStock.module!=null){
                            view!!.findViewById<LinearLayout>(R.id.ll_investEvent).setVisibility(View.VISIBLE)
                            val investStock=bean.content.investStock
                            view!!.findViewById<TextView>(R.id.tv_investEventtitle).setText(investStock.module.text)


                            if (investStock.stockList!=null && investStock.stockList.size>0){
                                view!!.findViewById<LinearLayout>(R.id.ll_investEvent).setVisibility(View.VISIBLE)
                                mInvestOrganizeAdapter.setList(investStock.stockList)
                            }else{
                                view!!.findViewById<LinearLayout>(R.id.ll_investEvent).setVisibility(View.GONE)
                            }
                            view!!.findViewById<TextView>(R.id.tv_investEventmore).setOnClickListener {
                                val intent = Intent(mContext, CompanyInvestListActivity::class.java)
                                intent.putExtra("company", ref.companyName)
                                intent.putExtra("title", investStock.module.text)
                                intent.putExtra("type", "1")
                                startActivity(intent)
                            }

                        }else{
                            view!!.findViewById<LinearLayout>(R.id.ll_investEvent).setVisibility(View.GONE)
                        }

                        // The invest-event section is shown only when its module and a non-empty
                        // eventList are present. Its "more" link opens
                        // CompanyfinancialListActivity with type "55".
                        if (bean.content.investEvent!=null && bean.content.investEvent.module!=null){
                            view!!.findViewById<LinearLayout>(R.id.ll_investOpen).setVisibility(View.VISIBLE)
                            val investEvent=bean.content.investEvent
                            view!!.findViewById<TextView>(R.id.tv_investOpentitle).setText(investEvent.module.text)

                            if (investEvent.eventList!=null && investEvent.eventList.size>0){
                                view!!.findViewById<LinearLayout>(R.id.ll_investOpen).setVisibility(View.VISIBLE)
                                agencyInvestAdapter.setList(investEvent.eventList)
                            }else{
                                view!!.findViewById<LinearLayout>(R.id.ll_investOpen).setVisibility(View.GONE)
                            }
                            view!!.findViewById<TextView>(R.id.tv_investOpenmore).setOnClickListener {
                                val intent = Intent(mContext, CompanyfinancialListActivity::class.java)
                                intent.putExtra("type", "55")
                                intent.putExtra("company", ref.companyName)
                                mContext?.startActivity(intent)
                            }

                        }else{
                            view!!.findViewById<LinearLayout>(R.id.ll_investOpen).setVisibility(View.GONE)
                        }
                    }
                } else {
                        view!!.findViewById<LinearLayout>(R.id.ll_contenttopview).removeView(view3)
                        t2=1
                      }
            }else{

                t2=1
            }
            // The no-data panel appears only when both the fuzzy result (t1) and the module result
            // (t2) are empty. With t1 = 0 and t2 = 1, the content list still shows.
            if(t1==1 && t2==1){
                view!!.findViewById<LinearLayout>(R.id.ll_nodate).visibility =View.VISIBLE
                view!!.findViewById<LinearLayout>(R.id.ll_contentList).visibility =View.GONE

            }else{
                view!!.findViewById<LinearLayout>(R.id.ll_nodate).visibility =View.GONE
                view!!.findViewById<LinearLayout>(R.id.ll_contentList).visibility =View.VISIBLE
            }
            // A confirmed search has no fuzzy list, so the listed section is hidden and t2 alone
            // overrides the decision made just above.
            if (isSureSearch){
                view!!.findViewById<LinearLayout>(R.id.ll_listed).visibility =View.GONE
                if (t2==1){
                    view!!.findViewById<LinearLayout>(R.id.ll_nodate).visibility =View.VISIBLE
                    view!!.findViewById<LinearLayout>(R.id.ll_contentList).visibility =View.GONE
                }else{
                    view!!.findViewById<LinearLayout>(R.id.ll_nodate).visibility =View.GONE
                    view!!.findViewById<LinearLayout>(R.id.ll_contentList).visibility =View.VISIBLE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Page 0 replaces the list, sets the section title and the highlight text, and updates t1.
     * Later pages only append. An empty later page tells SmartRefreshLayout that there is no more
     * data and leaves t1 unchanged.
     */
    override fun searchHomeZibenfuzzySuccess(bean: SearchPageInfo) {

        val result = bean.result
        if (page == 0) {
            if (result != null && result.size > 0) {
                t1 = 0
                view!!.findViewById<TextView>(R.id.tv_titleMohucontent).text = bean.modelTitle
                searchAdapter.setList(result)
                // The current query is passed to the adapter along with the list, for the
                // adapter's own use. It is dereferenced with !!, so a null query throws here.
                searchAdapter.setSearchContent(searchContent!!)
                view!!.findViewById<LinearLayout>(R.id.ll_listed).visibility = View.VISIBLE
            } else {
                view!!.findViewById<LinearLayout>(R.id.ll_listed).visibility = View.GONE
                t1 = 1
            }
        } else {
            if (result != null && !result.isEmpty()) {
                searchAdapter.addData(result)
            } else {
                view!!.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)
                    .finishLoadMoreWithNoMoreData()
            }
        }

        // Repeats the no-data check made in searchHomeAllSuccess. Whichever of the two callbacks
        // runs last decides between the panel and the content list.
        if (t1 == 1 && t2 == 1) {
            view!!.findViewById<LinearLayout>(R.id.ll_nodate).visibility = View.VISIBLE
            view!!.findViewById<LinearLayout>(R.id.ll_contentList).visibility = View.GONE

        } else {
            view!!.findViewById<LinearLayout>(R.id.ll_nodate).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.ll_contentList).visibility = View.VISIBLE
        }
    }


    /**
     * Shows at most 10 items, so a 25-item reply displays its first 10. subList returns a view of
     * mlist, not a copy. An empty reply leaves the previous hot list unchanged.
     */
    override fun searchZibenHotSuccess(mlist: List<HomeHotZibenBean>) {
        if (mlist.size>0){
            if (mlist.size>10) {
                hotSearchAdapter.setList(mlist.subList(0, 10)) //设置显示10条热搜
            }else{
                hotSearchAdapter.setList(mlist)
            }
        }
    }
    override fun searchHomePeoplefuzzySuccess(mlist: SearchPageInfo) {
    }

    override fun searchHomeCompanyfuzzySuccess(mlist: SearchPageInfo) {
    }

    override fun searchHomeCompanyListedSuccess(mlist: SearchListedCompanyBean) {
    }

    override fun searchHomeCompanyOtherSuccess(mlist: List<SearchRelationCompanyBean>) {

    }

    /**
     * A plain search sends the query as searchWord with this tab's type. A confirmed search
     * instead sends tipsKeyWord with the literal "4".
     */
    private fun sureSearch() {

        val map: HashMap<String, String> = hashMapOf()
        map["searchType"] = type.toString()
        map["searchWord"] = searchContent!!

        mPresenter?.searchHomeAll(map)
    }

    override fun netWorkFinish() {
    }

    /**
     * Empty text is not saved. Non-empty text is passed to the presenter along with the current
     * tag set and this tab's key.
     */
    fun saveLocalData(search: String) {
        if (!TextUtils.isEmpty(search)){
            mPresenter?.saveLocalTagData(localTagData,search!!,type)

        }
    }

    /**
     * The type parameter hides the field of the same name and is not read. Both history views are
     * hidden in every case.
     */
    override fun nosHomeSearchTag(type: Int) {
        view!!.findViewById<LinearLayout>(R.id.rl_loaction_clear).visibility=View.GONE
        view!!.findViewById<ZFlowLayout>(R.id.history_fl).visibility=View.GONE
    }

    /**
     * The HashSet drops duplicates and order. initHistory still gets the original list, so the
     * chips keep the presenter's order, reversed, and may repeat.
     */
    override fun successHomeSearchTag(datas: List<String>, type: Int) {
        view!!.findViewById<ZFlowLayout>(R.id.history_fl).visibility=View.VISIBLE
        view!!.findViewById<LinearLayout>(R.id.rl_loaction_clear).visibility=View.VISIBLE
        localTagData = HashSet(datas)

        initHistory(datas)
    }

    /**
     * The margins are 15 pixels on each side, because setMargins takes pixels. Any tags already in
     * the flow layout are removed before the list is rebuilt.
     */
    private fun initHistory(mlist: List<String>?) {
        val params = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(15, 15, 15, 15)
        view!!.findViewById<ZFlowLayout>(R.id.history_fl).removeAllViews()
        var i = 0
        if (mlist != null) {
            if (mlist.size == 0) {
                view!!.findViewById<ZFlowLayout>(R.id.history_fl).visibility=View.GONE
            } else {
                view!!.findViewById<ZFlowLayout>(R.id.history_fl).visibility=View.VISIBLE

                // Reverses the caller's list in place, so tags stored in the order a, b, c appear
                // as c, b, a. The click handlers read from the same reversed list.
                Collections.reverse(mlist)
                for (item in mlist) {
                    // The loop stops at the first entry equal to "", so no tags after it are
                    // shown.
                    if (item == "") {
                        break
                    }
                    val itemView: View = layoutInflater.inflate(R.layout.item_kline_text, null)
                    val tv: TextView = itemView.findViewById(R.id.tv_quota)
                    tv.text = mlist[i]
                    view!!.findViewById<ZFlowLayout>(R.id.history_fl).addView(itemView, params)
                    // i rises by one on each pass, so it always matches item's position. Copying
                    // it into finalI gives each click handler the index of its own chip.
                    val finalI = i
                    tv.setOnClickListener {
                        if (!DeviceUtils.isFastDoubleClick()) {
                            setVisibleGone(true)
                            // Publishes the tapped tag as the shared query and posts JUMP_HOME_SEARCH_Tag,
                            // switching to the results area.
                            SearchTotalActivity.searchContent = mlist[finalI]
                            latestSeachContent = SearchTotalActivity.searchContent
                            EventBusUtils.sendEvent(MessageEvent(EventConstants.JUMP_HOME_SEARCH_Tag, mlist[finalI]))
                        }
                    }
                    i++
                }
            }
        } else {
            view!!.findViewById<ZFlowLayout>(R.id.history_fl).visibility=View.GONE
        }
    }
    /**
     * true shows the results area and hides the history area, and false does the reverse. The
     * null-checked calls make it do nothing when the fragment root is null.
     */
    private fun setVisibleGone(isShowSeach: Boolean) {
        if (isShowSeach){
            view?.findViewById<LinearLayout>(R.id.lin_location)?.visibility =View.GONE
            view?.findViewById<RelativeLayout>(R.id.ll_searchresult)?.visibility =View.VISIBLE
        }else{
            view?.findViewById<LinearLayout>(R.id.lin_location)?.visibility =View.VISIBLE
            view?.findViewById<RelativeLayout>(R.id.ll_searchresult)?.visibility =View.GONE
        }
    }

    override fun searchSentenceHotSuccess(mlist: List<CompanyDetailSentenceBean>) {
        TODO("Not yet implemented")
    }

    override fun searchHomeSentenceResultSuccess(mlist: List<CompanyDetailSentenceBean>) {
        TODO("Not yet implemented")
    }
}
