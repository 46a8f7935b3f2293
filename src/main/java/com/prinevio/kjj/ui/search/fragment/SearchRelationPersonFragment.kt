/*
 * Shows the people matching a search term in a paged list screen, driven by
 * SearchRelationPresenter. The search text arrives in an event-bus message and is stored in
 * searchContent. loadData sends it with fixed paging values to the presenter. The presenter
 * replies through searchRelationPersionSuccess, which fills the adapter and switches between the
 * list and an empty-state view. The list reloads each time the fragment becomes visible and on a
 * login refresh event.
 */
package com.prinevio.kjj.ui.search.fragment

import android.view.View

import com.base.commonlibrary.utils.AppTimeUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmentToSignNew
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.ui.search.adapter.SearchPersionAdapter
import com.prinevio.kjj.ui.search.bean.SearchRelationCompanyBean
import com.prinevio.kjj.ui.search.bean.SearchRelationPersionBean
import com.prinevio.kjj.ui.search.contract.SearchRelationContract
import com.prinevio.kjj.ui.search.presenter.SearchRelationPresenter
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import kotlinx.android.synthetic.main.fragment_page_list.*

import java.util.HashMap

/**
 * 人员关系列表
 */
class SearchRelationPersonFragment : BaseKotlinListFragmentToSignNew<SearchRelationPresenter>(),
    SearchRelationContract.View {
    companion object {
        fun newInstance(): SearchRelationPersonFragment {
            val fragment = SearchRelationPersonFragment()
            return fragment
        }
    }

    private var sharePosition: Int = 0
    private var isImport: Boolean? = false
    private var latestSeachContent: String? = ""
    private var searchContent: String? = ""


    /**
     * Keeps exactly one of the empty-state layout and the recycler view visible; the empty case
     * also sets the empty-state image.
     */
    fun IsHasList(isHas: Boolean) {
        if (isHas) {
            ll_nodate.visibility = View.GONE
            recyclerview.visibility = View.VISIBLE
        } else {
            ll_nodate.visibility = View.VISIBLE
            recyclerview.visibility = View.GONE
            image_empty_view.setImageResource(R.mipmap.ic_no_attention)
        }
    }


    /**
     * Loading and error hooks are empty here, so no spinner or error text is shown.
     */
    override fun hideLoading() {

    }

    override fun showError(msg: String?) {

    }

    override fun showLoading() {

    }


    /**
     * Built on first use, which is in initView; activity!! throws if the fragment is not attached
     * at that point.
     */
    private val mAdapter: SearchPersionAdapter by lazy {
        SearchPersionAdapter(activity!!)
    }
    private var timeUtils: AppTimeUtils? = AppTimeUtils
    private var showTime: String = ""

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun getLayoutId(): Int = R.layout.fragment_page_list

    override fun initView(mView: View) {
        super.initView(mView)
        // Only load-more is enabled; pull-to-refresh is turned off.
        smartrefreshlayout.setEnableRefresh(false)
        smartrefreshlayout.setEnableLoadMore(true)
        showTime = ""

        recyclerview?.apply {
            adapter = mAdapter
        }
    }

    /**
     * The type argument is ignored. With searchContent "abc" the request map is pageIndex=0,
     * pageSize=10, name=abc; a null searchContent is sent as an empty name.
     */
    override fun loadData(type: Int) {
        var map = HashMap<String, String>()
        map.put("pageIndex", "0")
        map.put("pageSize", "10")
        map.put("name", searchContent ?: "")
        mPresenter?.searchRelationPersion(map)
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        when (event.eventCode) {
            // JUMP_HOME_SEARCH_SUBJECT_REFRESH carries the search text and reloads with it; LOGINREFRESH reloads the list.
            EventConstants.JUMP_HOME_SEARCH_SUBJECT_REFRESH -> {
                // The event data must be a String or null, or the cast throws.
                searchContent = event.data as String?
                loadData()
            }
            EventConstants.LOGINREFRESH -> {
                loadData()
            }

        }
    }

    override fun netWorkFinish() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }

    override fun isNeedRegisterEventBus(): Boolean = true

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Every return to the screen re-runs the search with the last stored text.
        loadData()
    }


    override fun searchRelationPersionSuccess(
        bean: List<SearchRelationPersionBean>,
        key: String,
    ) {
        // setList replaces the adapter contents. An empty result only hides the list, so the old
        // items stay in the adapter.
        if (bean.size > 0) {
            mAdapter.setList(bean)

            IsHasList(true)
        } else {
            IsHasList(false)
        }

    }

    /**
     * The contract's location-tag, company and no-content callbacks are left empty; only person
     * results are handled.
     */
    override fun successlocationTag(datas: List<String>) {

    }

    override fun searchRelationCompanySuccess(
        datas: List<SearchRelationCompanyBean>,
        key: String,
    ) {

    }

    override fun nolocationSeachTag() {

    }

    override fun noSearchContent() {

    }

}
