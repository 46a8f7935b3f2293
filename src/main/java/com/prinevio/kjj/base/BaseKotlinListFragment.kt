/*
 * Fragment counterpart of BaseKotlinListActivity: it wires the fragment's SmartRefreshLayout
 * gestures to itself, sets the list's layout manager and tracks page for loadData. Every lookup
 * goes through the fragment's view property, so before a view exists, or after it is gone, each
 * call does nothing. It sets none of the load-more options that the activity version sets.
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

abstract class BaseKotlinListFragment<T : BasePresenter<*>> : BaseKotlinFragment<T>(), OnRefreshListener,
    OnLoadMoreListener {

    var page: Int = 0

    val customizeDecoration by lazy {
        CustomizeDecoration(mActivity)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_kotlin_common_list
    }

    /**
     * mView is passed in, but the lookups use view, so they find nothing until that property is
     * set.
     */
    override fun initView(mView: View) {
        customizeDecoration.setColor(R.color.global_line_color).setMargin(10f).setDividerHeight(0.4f)
        view?.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.apply {
            setOnRefreshListener(this@BaseKotlinListFragment)
            setOnLoadMoreListener(this@BaseKotlinListFragment)
        }
        view?.findViewById<RecyclerView>(R.id.recyclerView_list)?.apply {
            layoutManager = recyclerManager
        }
    }

    fun showPageContent() {
        view?.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showContent()
    }

    fun showPageEmpty() {
        view?.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showEmpty()
    }

    fun showPageError() {
        view?.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showError()
    }

    open fun showPageLoading() {
        view?.findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showLoading()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        onLoadMore()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        onRefresh()
    }

    /**
     * The footer is closed after 100 ms, and this is requested before page changes and before
     * loadData runs, so the animation does not wait on the load.
     */
    fun onLoadMore() {
        view?.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.finishLoadMore(100)
        page++
        loadData()
    }

    fun onRefresh() {
        view?.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.finishRefresh(AppConstans.finishRefreshTime)
        // Reset before loadData so that the refresh fetches page 0.
        page = 0
        loadData()
    }

}
