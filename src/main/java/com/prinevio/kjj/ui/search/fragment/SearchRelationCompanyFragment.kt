/*
 * Shows one page of company matches for the current search text in a list, falling back to an
 * empty-state view. Each reload builds a fixed first-page request and hands it to
 * SearchRelationPresenter. Results are handled by searchRelationCompanySuccess, which fills the
 * adapter and switches visibility through IsHasList. Person results, history callbacks, errors and
 * loading states are accepted but ignored.
 */
package com.prinevio.kjj.ui.search.fragment

import android.view.View
import com.base.commonlibrary.utils.AppTimeUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmentToSignNew
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.ui.search.adapter.SearchCompanyAdapter
import com.prinevio.kjj.ui.search.bean.SearchRelationCompanyBean
import com.prinevio.kjj.ui.search.bean.SearchRelationPersionBean
import com.prinevio.kjj.ui.search.contract.SearchRelationContract
import com.prinevio.kjj.ui.search.presenter.SearchRelationPresenter
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import kotlinx.android.synthetic.main.fragment_page_list.*
import java.util.HashMap

/**
 * Company results of the relation search. Reloads when it becomes visible and on JUMP_HOME_SEARCH_SUBJECT_REFRESH
 * and LOGINREFRESH.
 */
class SearchRelationCompanyFragment :
    BaseKotlinListFragmentToSignNew<SearchRelationPresenter>(), SearchRelationContract.View {
    private var sharePosition = 0
    private var isImport: Boolean? = false
    private var latestSeachContent: String? = ""
    /**
     * The search text sent as the name parameter. Only the refresh event sets it, and a null value
     * is sent as an empty string.
     */
    private var searchContent: String? = ""

    /**
     * Built on first access, which happens in initView; activity!! throws if the fragment is not
     * attached at that point.
     */
    private val mAdapter: SearchCompanyAdapter by lazy {
        SearchCompanyAdapter(activity!!)
    }

    companion object {
        fun newInstance(): SearchRelationCompanyFragment {
            return SearchRelationCompanyFragment()
        }
    }


    private var timeUtils: AppTimeUtils? = AppTimeUtils

    private var showTime: String = ""

    /**
     * Shows either the list or the empty placeholder, never both; the placeholder image is set
     * each time the empty state is shown.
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


    override fun getLayoutId(): Int = R.layout.fragment_page_list


    override fun isNeedRegisterEventBus(): Boolean = true

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView(mView: View) {
        super.initView(mView)
        // Pull-to-refresh is off and load-more is on; reloads otherwise come from visibility
        // changes and events.
        smartrefreshlayout.setEnableRefresh(false)
        smartrefreshlayout.setEnableLoadMore(true)
        showTime = ""
        this@SearchRelationCompanyFragment.recyclerview?.apply {
            adapter = mAdapter
        }
    }

    /**
     * The type argument is ignored: every call asks for pageIndex 0 with pageSize 10 and
     * persionType 0, so each reload requests the same first page of ten.
     */
    override fun loadData(type: Int) {
        val map = HashMap<String, String>()
        map["pageIndex"] = "0"
        map["pageSize"] = "10"
        map["name"] = searchContent ?: ""
        map["persionType"] = "0"
        mPresenter?.searchRelationCompany(map)
    }


    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // JUMP_HOME_SEARCH_SUBJECT_REFRESH carries the search text. A null payload is stored as null, but a non-String
        // payload throws ClassCastException.
        if (event.eventCode == EventConstants.JUMP_HOME_SEARCH_SUBJECT_REFRESH) {
            searchContent = event.data as String?
            loadData()
        } else if (event.eventCode == EventConstants.LOGINREFRESH) {
            loadData()
        }
    }


    /**
     * Reloads every time the fragment becomes visible, so returning to it repeats the query with
     * the current searchContent.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        loadData()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }


    /**
     * Errors, loading, network-finish and error-code notifications do nothing, so this fragment
     * shows no error or progress state of its own.
     */
    override fun showError(msg: String?) {

    }

    override fun hideLoading() {

    }

    override fun showLoading() {

    }

    override fun netWorkFinish() {

    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }


    override fun successlocationTag(datas: List<String>) {

    }

    override fun nolocationSeachTag() {


    }

    override fun noSearchContent() {

    }

    /**
     * A non-empty result replaces the adapter's data, while an empty one only hides the list and
     * leaves the previous items in the adapter. For example, 3 matches followed by 0 matches
     * leaves those 3 items behind the placeholder.
     */
    override fun searchRelationCompanySuccess(bean: List<SearchRelationCompanyBean>, key: String) {
        if (bean.size > 0) {
            mAdapter.setList(bean)
            IsHasList(true)
        } else {
            IsHasList(false)
        }
    }

    /**
     * Person results are not used by this fragment.
     */
    override fun searchRelationPersionSuccess(datas: List<SearchRelationPersionBean>, key: String) {

    }

}
