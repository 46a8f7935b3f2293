/*
 * Base fragment for paged list screens. It registers itself on the layout's SmartRefreshLayout, so
 * pull-down calls onRefresh and pull-up calls onLoadMore. Both end the gesture animation and then
 * call loadData. Only refresh changes page, resetting it to 0. The showPage* helpers switch the
 * MultipleStatusView between its content, empty, error and loading states. Views are looked up by
 * id on every call, so each helper does nothing when the fragment has no view or the id is absent.
 */
package com.prinevio.kjj.base

import android.view.View
import com.prinevio.kjj.R
import com.prinevio.kjj.constans.AppConstans
import com.prinevio.kjj.views.multipleview.MultipleStatusView
import com.prinevio.kjj.widget.CustomizeDecoration
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * 页面基类
 * 下拉刷新，上拉加载
 * root页面需要包含
 * smartrefreshlayout 刷新布局
 * multipleStatusView 显示的状态切换
 */
abstract class BaseKotlinPageFragment<T : BasePresenter<*>> : BaseKotlinFragment<T>(), OnRefreshListener,
    OnLoadMoreListener {
    /**
     * Nothing in this class increments page; onRefresh sets it back to 0.
     */
    var page: Int = 0
    override fun initView(mView: View) {
        customizeDecoration.setColor(R.color.global_line_color)
            .setMargin(10.0f)
            .setDividerHeight(0.4f)
        // The lookup goes through the fragment's view rather than mView, and with no view the
        // listeners stay unregistered.
        view?.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.apply {
            setOnRefreshListener(this@BaseKotlinPageFragment)
            setOnLoadMoreListener(this@BaseKotlinPageFragment)
        }
    }


    override fun onLoadMore(refreshLayout: RefreshLayout) {
        onLoadMore()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        onRefresh()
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

    fun onLoadMore() {
        // The load-more animation is closed after 100 ms without waiting for loadData's result.
        view?.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.finishLoadMore(100)
        loadData()
    }

    fun onRefresh() {
        view?.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.finishRefresh(AppConstans.finishRefreshTime)
        // Resetting before loadData makes the reload start from the first page.
        page = 0
        loadData()
    }
    /**
     * Lazy, so mActivity is read on first access rather than at construction.
     */
    val customizeDecoration: CustomizeDecoration by lazy {
        CustomizeDecoration(mActivity)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_kotlin_common_list
    }
}
