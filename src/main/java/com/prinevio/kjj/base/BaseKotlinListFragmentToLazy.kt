/*
 * Base for lazily loaded list fragments. It connects the list layout's pull-to-refresh view to a
 * subclass-supplied loadData(loadType) and tracks page. The first load comes from onFirstVisible
 * or the no-argument loadData, both with type 0. A pull-up advances page and sends loadMore (1),
 * and a pull-down resets page and sends loadRefresh (2). After loadData returns, each gesture
 * closes its animation through finishUpData.
 */
package com.prinevio.kjj.base

import android.view.View

import com.base.commonlibrary.utils.dp2px
import com.prinevio.kjj.R
import com.prinevio.kjj.constans.AppConstans
import com.prinevio.kjj.widget.CustomizeDecoration
import com.prinevio.kjj.widget.SpacesItemDecoration
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_common_list.*

/**
 * 所有列表平面页面的fragment基类实现，kotlin实现懒加载
 */
abstract class BaseKotlinListFragmentToLazy<T : BasePresenter<*>> : BaseKotlinLazyFragment<T>(),
    OnRefreshListener, OnLoadMoreListener {

    var FRISTDATA = 0 //第一次加载的数据
        private set
    var page = 0//当前页面

    val loadMore = 1 // 加载更多
    val loadRefresh = 2 // 刷新

    var isFirstCome = true

    //自定义分割线
    val customizeDecoration: CustomizeDecoration by lazy {
        // This runs on first access, so mActivity must already be set by then; initView is the
        // first place that touches it.
        CustomizeDecoration(mActivity)
    }
    //普通分割线
    val commonItemDecoration: SpacesItemDecoration by lazy {
        SpacesItemDecoration(mActivity, 1)
            .setParam(
                R.color.global_line_color,
                dp2px(mActivity, 0.5f),
                15f,
                15f
            )
    }

    abstract fun loadData(loadType: Int)

    override fun getLayoutId(): Int {
        return R.layout.fragment_common_list
    }

    override fun onFirstVisible() {
        loadData(FRISTDATA)
    }

    /**
     *
     * 加载没有更多的数据，去除底部的加载item控件
     */
    fun finishLoadMoreWithNoMoreData() {
        smartrefreshlayout.finishLoadMoreWithNoMoreData()
    }

    /**
     * 结束加载
     */
    private fun finishLoadMore() {
        smartrefreshlayout?.finishLoadMore(100)
    }

    /**
     * 结束刷新
     */
    private fun finishRefresh() {
        smartrefreshlayout?.finishRefresh(AppConstans.finishRefreshTime)
    }

    /**
     * 设置是否允许上拉加载更多功能
     * @param enabled 是否允许
     */
    private fun setEnableLoadMore(enabled: Boolean) {
        smartrefreshlayout.setEnableLoadMore(enabled)
    }

    /**
     *将要执行的下拉或上拉方法去除
     */
    fun finishUpData() {
        // Closes whichever animation is running: a refresh ends after
        // AppConstans.finishRefreshTime ms and a load-more after 100 ms, while any other state is
        // left alone.
        if (smartrefreshlayout.state == RefreshState.Refreshing) {
            finishRefresh()
        } else if (smartrefreshlayout.state == RefreshState.Loading) {
            finishLoadMore()
        }
    }

    public override fun initView(mView: View) {
        // page restarts at 0 each time the view is built, so a recreated view does not carry on an
        // old page count.
        page = 0
        customizeDecoration.setColor(R.color.global_line_color)
            .setMargin(10f)
            .setDividerHeight(0.4f)

        smartrefreshlayout?.run {
            setOnRefreshListener(this@BaseKotlinListFragmentToLazy)
            setOnLoadMoreListener(this@BaseKotlinListFragmentToLazy)
            // With false, pulling up does nothing while the list is shorter than the screen.
            setEnableLoadMoreWhenContentNotFull(false)
            setEnableFooterFollowWhenNoMoreData(true)//是否在全部加载结束之后Footer跟随内容

        }
    }

    // Both this and onFirstVisible issue the initial type-0 load, so a subclass sees the same type
    // whichever path starts it.
    override fun loadData() {
        loadData(FRISTDATA)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        onLoadMore()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        onRefresh()
    }

    /**
     * 显示页面内容
     */
    fun showPageContent() {
        multipleStatusView?.showContent()
    }

    /**
     * 显示空页面
     */
    open fun showPageEmpty() {
        multipleStatusView?.showEmpty()
    }

    /**
     * 显示错误页面
     */
    fun showPageError() {
        multipleStatusView?.showError()
    }

    /**
     * 显示加载页面
     */
    open fun showPageLoading() {
        multipleStatusView?.showLoading()
    }

    /**
     * 加载更多
     */
    fun onLoadMore() {
        // page is advanced before loadData so the subclass reads the new value; for example, 0
        // becomes 1 on the first pull-up.
        page++
        loadData(loadMore)
        finishUpData()
    }

    /**
     * 刷新
     */
    fun onRefresh() {
        page = 0
        loadData(loadRefresh)
        finishUpData()
    }
}
