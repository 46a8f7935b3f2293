/*
 * Shows sentence search inside the search screen: history tags and a hot list first, then paged
 * results for a keyword. HomeSearchPresenter does the loading, and its callbacks on this View fill
 * the adapters and switch panels. EventBus messages start each query: typed text is read from
 * SearchTotalActivity.searchContent, and a confirmed keyword comes in the event data. Before a
 * query, page, isSureSearch and searchContent are set, because searchContent() reads all three to
 * build the request. The results callback then checks page to decide between replacing and
 * appending rows.
 */
package com.prinevio.kjj.ui.search.fragment

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmentToSignNew
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.bean.HomeHotZibenBean
import com.prinevio.kjj.ui.search.SearchTotalActivity
import com.prinevio.kjj.ui.search.adapter.SearchHotSentenceRecyclerAdapter
import com.prinevio.kjj.ui.search.adapter.SearchResultSentenceRecyclerAdapter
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
import com.prinevio.kjj.utils.jumpDetails
import com.prinevio.kjj.utils.eventbus.EventBusUtils
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.views.ZFlowLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.util.Collections
import java.util.HashMap
import java.util.HashSet

/**
 * Fills the HomeSearchContract.View callbacks used for sentences; the others are empty. Paging
 * runs through the inherited page counter and loadData.
 */
class SearchSentenceFragment : BaseKotlinListFragmentToSignNew<HomeSearchPresenter>(),
    HomeSearchContract.View {

    /**
     * Lazy, so it is created on first use in initView, once mActivity is available.
     */
    private val hotSearchAdapter: SearchHotSentenceRecyclerAdapter by lazy {
        SearchHotSentenceRecyclerAdapter(mActivity)
    }

    private val searchAdapter: SearchResultSentenceRecyclerAdapter by lazy {
        SearchResultSentenceRecyclerAdapter(mActivity)
    }

    /**
     * Chooses which request key searchContent() sends, set by the last refresh event handled.
     */
    private var isSureSearch = false
    var view1: View? = null
    var view2: View? = null
    var view3: View? = null
    /**
     * Holds the keyword taken from a tapped history tag; the query itself reads searchContent.
     */
    private var latestSeachContent: String? = ""
    private var searchContent: String? = ""
    /**
     * Passed unchanged to every local tag presenter call, so loading, saving and clearing history
     * all use the same group.
     */
    val type = 5
    /**
     * Starts empty, with initial capacity 10 and no size limit, until successHomeSearchTag
     * replaces it with a set built from the loaded tags.
     */
    private var localTagData: HashSet<String> = HashSet(10)

    companion object {

        fun newInstance(): SearchSentenceFragment {
            val fragment = SearchSentenceFragment()
            return fragment
        }

    }

    override fun getLayoutId(): Int = R.layout.fragment_sentence_search

    override fun isNeedRegisterEventBus(): Boolean = true

    /**
     * Selects the icon only when a user is logged in and MainActivity.mEsIds holds the id; esId
     * must be numeric text, because it goes through toInt.
     */
    private fun attentionType(tv_attetion: ImageView, esId: String) {
        if (UserConstans.isLogin()) {
            if (MainActivity.mEsIds.contains(esId.toInt())) {
                tv_attetion.isSelected = true
            } else {
                tv_attetion.isSelected = false
            }
        } else {
            tv_attetion.isSelected = false
        }
    }

    /**
     * Rebuilds the history flow layout from scratch. One margin object is shared by all tags, with
     * 15 on each side.
     */
    private fun initHistory(mlist: List<String>) {
        val layoutParams =
            ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT
            )
        layoutParams.setMargins(15, 15, 15, 15)
        requireView().findViewById<ZFlowLayout>(R.id.history_fl).removeAllViews()
        if (mlist.size != 0) {
            requireView().findViewById<ZFlowLayout>(R.id.history_fl).visibility =
                View.VISIBLE
            // Reverses the caller's list in place. In successHomeSearchTag, localTagData is copied
            // from the list before this runs, so that set is not affected.
            Collections.reverse(mlist)
            for (i in 0..(mlist.size - 1)) {
                // An empty entry ends the whole method, so tags after it are not shown; for ["a",
                // "", "b"] reversed to ["b", "", "a"], only "b" appears.
                if (mlist.get(i).equals("")) {
                    return
                }
                val view: View =
                    layoutInflater.inflate(R.layout.item_kline_text, null)
                val view1 = view.findViewById<TextView>(R.id.tv_price1)
                view1.text = mlist.get(i)
                requireView().findViewById<ZFlowLayout>(R.id.history_fl).addView(view, layoutParams)
                // A tap stores the tag text in SearchTotalActivity and broadcasts
                // JUMP_HOME_SEARCH_Tag with it. This fragment does not handle that event in the
                // branches of onMessageEvent, so the search starts elsewhere.
                view1.setOnClickListener {
                    if (!DeviceUtils.isFastDoubleClick()) {
                        setVisibleGone(true)
                        SearchTotalActivity.searchContent = mlist.get(i)
                        latestSeachContent = SearchTotalActivity.searchContent
                        EventBusUtils.sendEvent(
                            MessageEvent(
                                EventConstants.JUMP_HOME_SEARCH_Tag,
                                latestSeachContent
                            )
                        )
                    }
                }
            }
        } else {
            requireView().findViewById<ZFlowLayout>(R.id.history_fl).visibility =
                View.GONE
        }
    }

    /**
     * Builds a request for 10 rows per page; pageIndex is the inherited page, so the first page is
     * 0.
     */
    private fun searchContent() {
        val hashMap = HashMap<String, String>()
        hashMap["pageSize"] = 10.toString()
        hashMap["pageIndex"] = page.toString()
        // A confirmed keyword (JUMP_HOME_SURE_SEARCH_REFRESH) goes out as tipsKeyWord; typed text (JUMP_HOME_SEARCH_REFRESH) goes out
        // as searchWord. Only one of the two keys is ever sent.
        if (isSureSearch) {
            // searchContent must be non-null here. Both refresh paths set it before this call,
            // from SearchTotalActivity or from the event data.
            hashMap["tipsKeyWord"] = searchContent!!
        } else {
            hashMap["searchWord"] = searchContent!!
        }

        mPresenter?.searchHomeSentenceResult(hashMap)
    }

    /**
     * true shows the results panel and hides history and hot; false does the opposite. It uses the
     * nullable view, so it does nothing if the view is gone.
     */
    private fun setVisibleGone(isShowSeach: Boolean) {
        if (isShowSeach) {
            view?.findViewById<LinearLayout>(R.id.lin_location)?.visibility =
                View.GONE
            view?.findViewById<RelativeLayout>(R.id.ll_searchresult)?.visibility =
                View.VISIBLE
        } else {
            view?.findViewById<LinearLayout>(R.id.lin_location)?.visibility =
                View.VISIBLE
            view?.findViewById<RelativeLayout>(R.id.ll_searchresult)?.visibility =
                View.GONE
        }
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    /**
     * Starts in the history state and asks for local tags and the hot list at once. The replies
     * arrive later through successHomeSearchTag or nosHomeSearchTag and searchSentenceHotSuccess.
     */
    override fun initView(mView: View) {
        super.initView(mView)
        setVisibleGone(false)
        mPresenter?.locationSearchTag(type)
        mPresenter?.searchSentenceHot()
        view?.findViewById<RecyclerView>(R.id.rv_hot)?.adapter = hotSearchAdapter
        view?.findViewById<RecyclerView>(R.id.rv_companyPeoplelist)?.adapter = searchAdapter
        // Hot items open their detail page through jumpDetails, using the adapter's own context. A
        // fast second tap is ignored.
        hotSearchAdapter.setOnItemClickListener { adapter, view, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                val item = hotSearchAdapter.data[position]
                jumpDetails(hotSearchAdapter.mContext, item)
            }
        }

        // Hides the tag views right away instead of waiting for the presenter to reload the tags.
        requireView().findViewById<ImageView>(R.id.image_clear_location).setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                mPresenter?.clearLocalData(type)
                requireView().findViewById<LinearLayout>(R.id.rl_loaction_clear).visibility =
                    View.GONE
                requireView().findViewById<ZFlowLayout>(R.id.history_fl).visibility =
                    View.GONE
            }
        }
    }

    /**
     * Every load type runs the same query with the current page and keyword, so the base list
     * fragment's page value decides first load or load more.
     */
    override fun loadData(loadType: Int) {
        searchContent()
    }

    /**
     * Called when no local tags exist for type, and it hides the whole history block.
     */
    override fun nosHomeSearchTag(type: Int) {
        requireView().findViewById<LinearLayout>(R.id.rl_loaction_clear).visibility =
            View.GONE
        requireView().findViewById<ZFlowLayout>(R.id.history_fl).visibility =
            View.GONE
    }

    /**
     * Each branch resets page to 0 before querying, so the reply replaces the list instead of
     * adding to it.
     */
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        if (event.eventCode == EventConstants.JUMP_HOME_SEARCH_REFRESH) {
            page = 0
            isSureSearch = false
            // Typed text is read from the activity's shared field, not from the event data.
            searchContent = SearchTotalActivity.searchContent
            searchContent()
            setVisibleGone(true)
            if (isSupportVisible) {
                onSupportVisible()
            }
        } else if (event.eventCode == EventConstants.JUMP_HOME_SURE_SEARCH_REFRESH_five) {
            // This event only reloads history tags and does not change the visible panel.
            mPresenter?.locationSearchTag(type)
        } else if (event.eventCode == EventConstants.JUMP_HOME_SURE_SEARCH_REFRESH) {
            isSureSearch = true
            page = 0
            // The keyword comes from the event data; a null data value becomes the text "null".
            searchContent = event.data.toString()
            setVisibleGone(true)
            searchContent()
        } else if (event.eventCode == EventConstants.JUMP_Search_Attention_REFRESH) {
            LogUtil.e(
                "attentionlist======" + MainActivity.mEsIds.size
            )
        } else if (event.eventCode == EventConstants.JUMP_HOME_SEARCH_CLEAR) {
            // A clear shows history again but keeps the adapter rows and page as they are.
            requireView().findViewById<LinearLayout>(R.id.lin_location).visibility =
                View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.ll_searchresult).visibility =
                View.GONE
        }
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }


    override fun onSupportVisible() {
        super.onSupportVisible()
        // Copies the activity's current text again, so a later load-more uses whatever was typed
        // while this page was hidden.
        searchContent = SearchTotalActivity.searchContent
    }

    /**
     * Ignores null or empty text. The presenter gets the current tag set together with the new
     * word.
     */
    fun saveLocalData(search: String) {
        if (!TextUtils.isEmpty(search)) {
            mPresenter?.saveLocalTagData(localTagData, search, type)
        }
    }

    /**
     * Errors, loading states and every other search category in the contract leave this screen
     * unchanged.
     */
    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun searchHomePersionSuccess(mlist: List<SearchHomePersionBean>) {
    }

    override fun searchHomePersionStar(mlist: List<SearchHomePersionStarBean>) {
    }

    override fun searchHomePersionHotManager(mlist: List<SearchHomePersionHotManager>) {
    }

    override fun searchHomeFundlist(mlist: List<SearchHomeFundBean>) {
    }

    override fun searchZibenHotSuccess(mlist: List<HomeHotZibenBean>) {
    }

    override fun searchHomeFundfuzzySuccess(bean: SearchPageInfo) {
    }

    override fun searchHomeCompanyListedSuccess(mlist: SearchListedCompanyBean) {
    }

    override fun searchHomeCompanyOtherSuccess(mlist: List<SearchRelationCompanyBean>) {
    }

    override fun searchHomeHintSuccess(mlist: List<SearchHintBean>) {
    }

    override fun searchHomeCompanyHotSuccess(mlist: List<SearchHomeCompanyhotBean>) {
    }

    override fun searchHomeAllSuccess(bean: HomeSearchAllBean) {
    }

    override fun searchHomeFundHot(mlist: List<ProductInfo>) {
    }

    override fun searchHomeZibenfuzzySuccess(mlist: SearchPageInfo) {
    }

    override fun searchHomeCompanyfuzzySuccess(mlist: SearchPageInfo) {
    }

    override fun searchHomePeoplefuzzySuccess(mlist: SearchPageInfo) {
    }

    /**
     * Shows at most the first 10 items: 15 results show items 0 to 9 and 4 results show all 4. An
     * empty reply keeps the previous rows.
     */
    override fun searchSentenceHotSuccess(mlist: List<CompanyDetailSentenceBean>) {
        if (mlist.size > 0) {
            if (mlist.size > 10) {
                hotSearchAdapter.setList(mlist.subList(0, 10))
            } else {
                hotSearchAdapter.setList(mlist)
            }

        }
    }

    /**
     * On page 0 rows are replaced, or the empty panel is shown. On later pages rows are appended,
     * and an empty page stops load-more with no more data.
     */
    override fun searchHomeSentenceResultSuccess(mlist: List<CompanyDetailSentenceBean>) {
        if (page == 0) {
            if (mlist.size > 0) {
                // The title wraps the keyword that was queried in curly quotes.
                requireView().findViewById<TextView>(R.id.tv_titlecontent).text =
                    "\u201c" + searchContent + "\u201d的相关动态"
                searchAdapter.setList(mlist)
                requireView().findViewById<LinearLayout>(R.id.ll_nodate).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_contentList).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.ll_nodate).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_contentList).visibility =
                    View.GONE
            }
        } else {
            if (mlist.size > 0) {
                searchAdapter.addData(mlist)
            } else {
                requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)
                    .finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun noSearchContent() {
    }

    /**
     * Shows the history block and keeps a copy of the tags as a set, so duplicates collapse,
     * before drawing them.
     */
    override fun successHomeSearchTag(datas: List<String>, type: Int) {
        requireView().findViewById<ZFlowLayout>(R.id.history_fl).visibility =
            View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.rl_loaction_clear).visibility =
            View.VISIBLE
        localTagData = HashSet<String>(datas)
        initHistory(datas)
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun netWorkFinish() {
    }
}
