/*
 * Provides a list fragment base in which initView styles the divider decoration and attaches the
 * inherited recyclerManager to the RecyclerView with id recyclerView_list. The refresh and
 * load-more callbacks from SmartRefreshLayout first ask the layout to close its indicator, then
 * reset or advance page and call the no-argument loadData that subclasses implement. The showPage
 * methods switch the MultipleStatusView between content, empty, error and loading; every view
 * lookup uses a safe call, so it does nothing when the view is null.
 */
package com.prinevio.kjj.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prinevio.kjj.R
import com.prinevio.kjj.constans.AppConstans
import com.prinevio.kjj.views.multipleview.MultipleStatusView
import com.prinevio.kjj.widget.CustomizeDecoration
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

abstract class BaseKotlinListFragmenthome<T : BasePresenter<*>> : BaseKotlinFragment<T>(), OnRefreshListener, OnLoadMoreListener {

    /**
     * Zero-based page for subclasses to read in loadData; onRefresh resets it to 0 and onLoadMore
     * increments it.
     */
    var page = 0
    val customizeDecoration by lazy { CustomizeDecoration(mActivity) }

    override fun initView(mView: View) {
        customizeDecoration!!.setColor(R.color.global_line_color).setMargin(10f).setDividerHeight(0.4f)
        // Sets the layout manager only if the view exists and contains recyclerView_list.
        view?.findViewById<RecyclerView>(R.id.recyclerView_list)?.layoutManager = recyclerManager
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        onLoadMore()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        onRefresh()
    }

    public fun showPageContent() {
        var multipleStatusView: MultipleStatusView? = view?.findViewById(R.id.multipleStatusView)
        multipleStatusView?.showContent()
    }

    public fun showPageEmpty() {
        var multipleStatusView: MultipleStatusView? = view?.findViewById(R.id.multipleStatusView)
        multipleStatusView?.showEmpty()
    }

    public fun showPageError() {
        var multipleStatusView: MultipleStatusView? = view?.findViewById(R.id.multipleStatusView)
        multipleStatusView?.showError()
    }

    public open fun showPageLoading() {
        var multipleStatusView: MultipleStatusView? = view?.findViewById(R.id.multipleStatusView)
        multipleStatusView?.showLoading()
    }

    fun onLoadMore() {
        // The footer is asked to close after 100 ms before any data is requested, and page is
        // incremented first, so the first load-more requests page 1.
        view?.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.finishLoadMore(100)
        page++
        loadData()

    }

    fun onRefresh() {
        // Closes the header after AppConstans.finishRefreshTime, then restarts paging from 0.
        view?.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.finishRefresh(AppConstans.finishRefreshTime)
        page = 0
        loadData()
    }

}
