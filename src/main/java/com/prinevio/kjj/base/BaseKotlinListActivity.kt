/*
 * Base screen for a paged list: it inflates a shared list layout, registers itself as the refresh
 * and load-more listener of the SmartRefreshLayout and gives the RecyclerView a vertical
 * LinearLayoutManager. A swipe gesture reaches onRefresh or onLoadMore, which adjust page, close
 * the gesture animation and then call loadData, so a subclass reads page inside loadData to know
 * which page to fetch. The showPage helpers switch the MultipleStatusView between content, empty,
 * error and loading.
 */
package com.prinevio.kjj.base

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.prinevio.kjj.R
import com.prinevio.kjj.constans.AppConstans
import com.prinevio.kjj.views.multipleview.MultipleStatusView
import com.prinevio.kjj.widget.CustomizeDecoration
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

abstract class BaseKotlinListActivity<T : BasePresenter<*>> : BaseKotlinActivity<T>(), OnRefreshListener,
    OnLoadMoreListener {
    /**
     * Zero-based page index: a refresh sets it to 0 and each load-more adds one, so two load-mores
     * after a refresh give 2.
     */
    var page: Int = 0
    val recyclerManager by lazy {
        LinearLayoutManager(this)
    }
    val customizeDecoration by lazy {
        CustomizeDecoration(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_kotlin_list
    }

    override fun initView() {
        customizeDecoration.setColor(R.color.global_line_color).setMargin(10f).setDividerHeight(0.4f)
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.apply {
            setOnRefreshListener(this@BaseKotlinListActivity)
            setOnLoadMoreListener(this@BaseKotlinListActivity)
            // Load-more is not offered while the list is shorter than the screen.
            setEnableLoadMoreWhenContentNotFull(false)
            setEnableFooterFollowWhenNoMoreData(true)
        }
        findViewById<RecyclerView>(R.id.recyclerView_list)?.layoutManager = recyclerManager
    }

    fun showPageContent() {
        findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showContent()
    }

    fun showPageEmpty() {
        findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showEmpty()
    }

    fun showPageError() {
        findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showError()
    }

    open fun showPageLoading() {
        findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showLoading()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        onLoadMore()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        onRefresh()
    }

    fun onLoadMore() {
        page++
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.finishLoadMore(100)
        loadData()
    }

    fun onRefresh() {
        page = 0
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.finishRefresh(AppConstans.finishRefreshTime)
        loadData()
    }
}
