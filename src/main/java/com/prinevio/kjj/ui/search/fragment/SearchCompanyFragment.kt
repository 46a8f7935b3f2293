/*
 * Drives a company search screen that switches between a history pane (lin_location, holding
 * recent-search chips and a hot-company list) and a result pane (ll_searchresult). On setup it
 * asks the presenter for hot companies and stored history tags; the presenter's callbacks fill
 * hotSearchAdapter and localTagData, and initHistory redraws the chips from localTagData. A search
 * starts when an EventBus event carries a term into searchContent, and sureSearch sends that term
 * to the presenter. searchRelationResultSuccess then turns the reply into titled sections for
 * resultNewAdapter. Tapping a result opens its detail page and saves the name through the
 * presenter, while posj remembers which hot row to redraw after a watch request.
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
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.search.SearchTotalActivity
import com.prinevio.kjj.ui.search.adapter.SearchHotCompanyRecyclerAdapter
import com.prinevio.kjj.ui.search.adapter.SearchResultNewAdapter
import com.prinevio.kjj.ui.search.bean.SearchHomeCompanyhotBean
import com.prinevio.kjj.ui.search.bean.SearchResultItemBean
import com.prinevio.kjj.ui.search.bean.SearchResultSection
import com.prinevio.kjj.ui.search.contract.SearchContract
import com.prinevio.kjj.ui.search.presenter.SearchTotalPresenter
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.jumpInfoDetail
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.eventbus.EventBusUtils
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.views.ZFlowLayout

class SearchCompanyFragment : BaseKotlinListFragmentToSignNew<SearchTotalPresenter>(), SearchContract.View {

    companion object {
        fun newInstance(): SearchCompanyFragment {
            return SearchCompanyFragment()

        }
    }

    private var isfirst: Boolean = false
    /**
     * Both flags are only ever reset to false, in searchContent().
     */
    var isListend: Boolean = false
    var isOther: Boolean = false
    var view1: View? = null
    var view2: View? = null
    private var latestSeachContent: String? = ""
    /**
     * The current search term: sureSearch sends it, every result section copies it into
     * searchWord, and the two search-refresh events overwrite it with the event's data.
     */
    var searchContent: String? = ""
    /**
     * The same key goes to the presenter's history load, save and clear calls; the
     * JUMP_HOME_SEARCH_CLEAR handler passes the value 1 as a literal instead.
     */
    val type = 1
    /**
     * Holds the latest tags from successHomeSearchTag and starts empty, so initHistory hides the
     * clear row until tags arrive; it is also handed back to the presenter when a new term is
     * saved.
     */
    private var localTagData: List<String> = ArrayList()
    private val hotSearchAdapter: SearchHotCompanyRecyclerAdapter by lazy {
        SearchHotCompanyRecyclerAdapter(mActivity)
    }

    /**
     * Rebuilds the history chips from localTagData by inflating item_kline_text for each tag into
     * history_fl; tapping a chip shows the result pane and publishes JUMP_HOME_SEARCH_HomeTag with
     * that tag. Any exception, such as a !! on a missing view, is only printed.
     */
    private fun initHistory() {
        try {
            val mlist = localTagData

            val layoutParamss2 = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The margins are in pixels, 15 on each side of every chip.
            layoutParamss2.setMargins(15, 15, 15, 15)
            // The old chips are removed first because this runs on every visibility change, on
            // JUMP_HOME_SURE_SEARCH_REFRESH_one and after each tag reply; without it, chips would pile up.
            view?.findViewById<ZFlowLayout>(R.id.history_fl)!!.removeAllViews()
            // With an empty list only the clear row is hidden; history_fl keeps its current
            // visibility but now holds no chips.
            if (mlist.isNotEmpty()) {
                view?.findViewById<LinearLayout>(R.id.rl_loaction_clear)!!.setVisibility(View.VISIBLE)
                view?.findViewById<ZFlowLayout>(R.id.history_fl)!!.setVisibility(View.VISIBLE)
                mlist.forEachIndexed { i: Int, data: String ->
                    if (mlist[i] == "") {
                        // This return leaves initHistory itself, not just the lambda, so an empty
                        // tag ends the loop: for tags [a, "", b] only the chip for a is drawn.
                        return
                    } else {
                        //设置显示
                        val shengItemDict = layoutInflater.inflate(
                            R.layout.item_kline_text,
                            null
                        )
                        val tagName = shengItemDict.findViewById<TextView>(R.id.tv_item_name)
                        tagName.text = mlist[i]
                        view?.findViewById<ZFlowLayout>(R.id.history_fl)!!.addView(
                            shengItemDict,
                            layoutParamss2
                        )

                        tagName.setOnClickListener {
                            // The fast-double-click guard drops a second quick tap, so the tag is
                            // not published twice.
                            if (!DeviceUtils.isFastDoubleClick()) {
                                setVisibleGone(true)
                                // The term is also written to the static
                                // SearchTotalActivity.searchContent, which the host activity can
                                // read.
                                SearchTotalActivity.searchContent = mlist[i].toString()
                                latestSeachContent = SearchTotalActivity.searchContent
                                EventBusUtils.sendEvent(MessageEvent(EventConstants.JUMP_HOME_SEARCH_HomeTag, mlist[i]))
                            }
                        }
                    }
                }
            } else {
                view?.findViewById<LinearLayout>(R.id.rl_loaction_clear)!!.setVisibility(View.GONE)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Resets both flags, runs a search only when the base class's page is 0, and then redraws the
     * history chips either way.
     */
    private fun searchContent() {
        isListend = false
        isOther = false
        if (page == 0) {
            sureSearch()
        }
        initHistory()
    }

    /**
     * Passing true shows the result pane and hides the history pane; false does the opposite. With
     * no view, the ?. calls change nothing.
     */
    private fun setVisibleGone(isShowSeach: Boolean) {
        if (isShowSeach) {
            view?.findViewById<LinearLayout>(R.id.lin_location)?.setVisibility(View.GONE)
            view?.findViewById<RelativeLayout>(R.id.ll_searchresult)?.setVisibility(View.VISIBLE)
        } else {
            view?.findViewById<LinearLayout>(R.id.lin_location)?.setVisibility(View.VISIBLE)
            view?.findViewById<RelativeLayout>(R.id.ll_searchresult)?.setVisibility(View.GONE)
        }
    }

    /**
     * Clears the rows left from the previous search, then sends searchContent to the presenter
     * under the key searchWord; the results are drawn in searchRelationResultSuccess.
     */
    private fun sureSearch() {

        //    如果已经有个数据就先清空一下旧列表
        if (view?.findViewById<RecyclerView>(R.id.rv_result_list)!!.childCount > 0) {
            view?.findViewById<RecyclerView>(R.id.rv_result_list)!!.removeAllViews()
            resultNewAdapter.setList(mutableListOf())
            resultNewAdapter.notifyDataSetChanged()
        }
        val map = HashMap<String, String>()
        // The !! throws if searchContent has been set to null.
        map["searchWord"] = searchContent!!
        mPresenter?.searchRelationResult(map)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_company_search
    }

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView(mView: View) {
        super.initView(mView)
        // The hot list is requested before its adapter is attached; searchHomeCompanyHotSuccess
        // fills the lazily built adapter later.
        mPresenter?.searchHomeCompanyHot()
        view?.findViewById<RecyclerView>(R.id.recyclerView_hot)?.adapter = hotSearchAdapter
        // Only the detail request is guarded against fast double taps; CLOSE_KEYBOARD is sent on
        // every tap.
        hotSearchAdapter?.setOnItemClickListener { adapter, view, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                val bean = hotSearchAdapter.data.get(position)
                BehaviorRequest.requestCompanyDetail(
                    context,
                    bean.stockName,
                    bean.stockCode,
                    bean.infoId
                )
            }

            EventBusUtils.sendEvent(MessageEvent(EventConstants.CLOSE_KEYBOARD))
        }

        hotSearchAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.tv_monitor->{
                    // The watch request for the row's esId is sent only from callBack, that is,
                    // only once needLoginJump lets it through.
                    needLoginJump(hotSearchAdapter.mActivity, object : NeedLoginListener {
                        override fun callBack() {
                            // posj records the row so that REFRESH_ATTION_MONITOR can refresh just that hot
                            // item. It stays -1 until the first watch-all callback.
                            posj = position
                            val bean = hotSearchAdapter.data.get(position)
                            BehaviorRequest.monitorRequest(mContext, bean.esId.toString(), 1)

                        }
                    })
                }
            }
        }
        view?.findViewById<RecyclerView>(R.id.rv_result_list)?.adapter = resultNewAdapter
        resultNewAdapter?.setOnItemClickListener { adapter, view, position ->
            val mData = resultNewAdapter.data[position]
            var searchstr = ""
            var type = 0
            // The itemViewType picks the name field and the jump type: stock (1) and agency (3)
            // both jump as type 1, using stockName or companyName, person (2) jumps as 2 and fund
            // (4) as 3. For example, an agency row sends its companyName with type 1. Any other
            // view type leaves searchstr empty and type 0.
            when (mData.itemViewType) {
                1 -> {
                    searchstr = mData.itemBean!!.stockName
                    type = 1
                }
                2 -> {
                    searchstr = mData.itemBean!!.personName
                    type = 2
                }
                3 -> {
                    searchstr = mData.itemBean!!.companyName
                    type = 1
                }
                4 -> {
                    searchstr = mData.itemBean!!.fundName
                    type = 3
                }
            }
            jumpInfoDetail(
                resultNewAdapter.mContext,
                mData.itemBean!!.infoId,
                type,
                searchstr,
                mData.itemBean!!.stockCode
            )
            EventBusUtils.sendEvent(MessageEvent(EventConstants.CLOSE_KEYBOARD))
            // The clicked row's name, not the typed term, is saved to history; saveLocalData skips
            // an empty string.
            saveLocalData(searchstr)
        }

        //清楚位置记录
        view?.findViewById<ImageView>(R.id.image_clear_location)!!.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                mPresenter?.clearLocalData(type)
                localTagData = ArrayList()
                view?.findViewById<LinearLayout>(R.id.rl_loaction_clear)!!.setVisibility(View.GONE)
                view?.findViewById<ZFlowLayout>(R.id.history_fl)!!.setVisibility(View.GONE)
            }
        }
        // Requests the stored history tags under this screen's key.
        mPresenter?.locationSearchTag(type)
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        when (event.eventCode) {
            EventConstants.JUMP_HOME_SEARCH_REFRESH -> {
                // JUMP_HOME_SEARCH_REFRESH and JUMP_HOME_SURE_SEARCH_REFRESH run the same search with the event's data.
                searchContent = event.data.toString()
                sureSearch()
            }
            // Redraws the chips from the localTagData already held, without asking the presenter
            // again.
            EventConstants.JUMP_HOME_SURE_SEARCH_REFRESH_one -> {
                initHistory()
            }
            EventConstants.REFRESH_ATTION_MONITOR -> {
                // After a watch change the whole result list is redrawn, but only the single hot
                // row saved in posj.
                if (resultNewAdapter != null) {
                    resultNewAdapter.notifyDataSetChanged()
                }
                if (posj != -1) {
                    hotSearchAdapter.notifyItemChanged(posj)
                }
            }
            EventConstants.JUMP_HOME_SURE_SEARCH_REFRESH -> {
                searchContent = event.data.toString()
                sureSearch()
            }
            EventConstants.JUMP_HOME_SEARCH_CLEAR -> {
                // Returns to the history pane and reloads the tags; the result list itself is left
                // untouched.
                view?.findViewById<LinearLayout>(R.id.lin_location)!!.setVisibility(View.VISIBLE)
                view?.findViewById<RelativeLayout>(R.id.ll_searchresult)!!.setVisibility(View.GONE)
                mPresenter?.locationSearchTag(1)
            }
            EventConstants.LOGINREFRESH -> {
                loadData(0)
            }
            else -> {

            }
        }

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    /**
     * Each time the fragment becomes visible, the tags are requested again, and the chips are
     * first redrawn from the tags already held.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        mPresenter?.locationSearchTag(type)
        initHistory()
    }

    override fun nosHomeSearchTag(type: Int) {
        // Hides both the clear row and the chips but keeps localTagData, so a later initHistory
        // can show them again.
        view?.findViewById<LinearLayout>(R.id.rl_loaction_clear)!!.setVisibility(View.GONE)
        view?.findViewById<ZFlowLayout>(R.id.history_fl)!!.setVisibility(View.GONE)
    }

    /**
     * Passes the current tags along with the new term, leaving it to the presenter to combine and
     * store them.
     */
    fun saveLocalData(search: String) {
        if (!TextUtils.isEmpty(search)) {
            LogUtil.d("searchcontent==== 保存搜索记录 $search")
            mPresenter?.saveLocalTagData(localTagData, search, type)
        }
    }

    override fun showLoading() {
    }

    override fun noSearchContent() {
    }

    override fun searchHomeCompanyHotSuccess(mlist: List<SearchHomeCompanyhotBean>) {
        // An empty reply keeps whatever hot list the adapter already shows.
        if (mlist.size > 0) {
            hotSearchAdapter.setList(mlist)
        }
    }

    private val resultNewAdapter: SearchResultNewAdapter by lazy {
        SearchResultNewAdapter(mActivity)
    }
    var posj = -1
    /**
     * Builds one flat list of header and item sections in a fixed order (stocks, agencies, funds,
     * people), whatever the map's order; a missing or empty list skips its group. Stocks, agencies
     * and funds show at most three items each, and people are not capped. For example, 5 stocks
     * and 2 people give a stock header and 3 stock items, then a people header and 2 items: 7
     * entries.
     */
    override fun searchRelationResultSuccess(resultMap: Map<String, List<SearchResultItemBean>>) {
        val stockList = resultMap["stockList"]
        val peopleList = resultMap["peopleList"]
        val agencyList = resultMap["agencyList"]
        val fundList = resultMap["fundList"]
        val sectionList = mutableListOf<Any>()
        //股票
        if (stockList != null && stockList.size > 0) {
            sectionList.add(SearchResultSection(true, "股票"))
            (if (stockList.size > 3) stockList.subList(0, 3) else stockList).forEachIndexed { index, item ->
                val itemSection = SearchResultSection(item, 1)
                // The index is compared with the size of the shown slice, so with 5 stocks the
                // isGroupEnd flag lands on index 2, not 4.
                if (index == (if (stockList.size > 3) stockList.subList(0, 3) else stockList).size - 1) {
                    itemSection.isGroupEnd = true
                }
                itemSection.searchWord = searchContent!!
                sectionList.add(itemSection)
            }
        }
        //金融机构
        if (agencyList != null && agencyList.size > 0) {
            sectionList.add(SearchResultSection(true, "金融机构"))
            (if (agencyList.size > 3) agencyList.subList(0, 3) else agencyList).forEachIndexed { index, item ->
                val itemSection = SearchResultSection(item, 3)
                if (index == (if (agencyList.size > 3) agencyList.subList(0, 3) else agencyList).size - 1) {
                    itemSection.isGroupEnd = true
                }
                itemSection.searchWord = searchContent!!
                sectionList.add(itemSection)
            }
        }
        //基金产品
        if (fundList != null && fundList.size > 0) {
            sectionList.add(SearchResultSection(true, "基金产品"))
            (if (fundList.size > 3) fundList.subList(0, 3) else fundList).forEachIndexed { index, item ->
                val itemSection = SearchResultSection(item, 4)
                if (index == (if (fundList.size > 3) fundList.subList(0, 3) else fundList).size - 1) {
                    itemSection.isGroupEnd = true
                }
                itemSection.searchWord = searchContent!!
                sectionList.add(itemSection)
            }
        }
        //人物
        if (peopleList != null && peopleList.size > 0) {
            sectionList.add(SearchResultSection(true, "人物"))
            peopleList.forEachIndexed { index, item ->
                val itemSection = SearchResultSection(item, 2)
                if (index == peopleList.size - 1) {
                    itemSection.isGroupEnd = true
                }
                itemSection.searchWord = searchContent!!
                sectionList.add(itemSection)
            }
        }

        // Either way the result pane replaces the history pane; with no sections the list is
        // hidden and ll_nodate is shown instead.
        if (sectionList.size > 0) {
            view?.findViewById<LinearLayout>(R.id.lin_location)?.setVisibility(View.GONE)
            view?.findViewById<RelativeLayout>(R.id.ll_searchresult)?.setVisibility(View.VISIBLE)
            view?.findViewById<RecyclerView>(R.id.rv_result_list)!!.setVisibility(View.VISIBLE)
            // The cast is unchecked because the list is typed as Any, but every element added
            // above is a SearchResultSection.
            resultNewAdapter.setList(sectionList as MutableList<SearchResultSection>)
            resultNewAdapter.notifyDataSetChanged()
            setVisibleGone(true)
            view?.findViewById<LinearLayout>(R.id.ll_nodate)!!.setVisibility(View.GONE)
        } else {
            view?.findViewById<LinearLayout>(R.id.lin_location)?.setVisibility(View.GONE)
            view?.findViewById<RelativeLayout>(R.id.ll_searchresult)?.setVisibility(View.VISIBLE)
            view?.findViewById<RecyclerView>(R.id.rv_result_list)!!.setVisibility(View.GONE)
            view?.findViewById<LinearLayout>(R.id.ll_nodate)!!.setVisibility(View.VISIBLE)
        }
    }

    override fun successHomeSearchTag(datas: List<String>, type: Int) {
        // Both history views are shown before the redraw; if datas is empty, initHistory then
        // hides the clear row, but history_fl stays visible and empty.
        view?.findViewById<LinearLayout>(R.id.rl_loaction_clear)!!.setVisibility(View.VISIBLE)
        view?.findViewById<ZFlowLayout>(R.id.history_fl)!!.setVisibility(View.VISIBLE)
        LogUtil.d("searchcontent==== 保存的结果 hash 之前$datas")
        localTagData = datas
        LogUtil.d("searchcontent==== 保存的结果$datas")
        initHistory()
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun loadData(loadType: Int) {

    }

    override fun netWorkFinish() {

    }

}
