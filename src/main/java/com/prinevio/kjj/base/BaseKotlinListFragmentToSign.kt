/*
 * Base for list fragments on the newer list layout, connecting its pull-to-refresh view to a
 * subclass-supplied loadData(loadType). Load-more uses type 1 and refresh uses type 0. The
 * no-argument loadData also sends type 1, so the initial load and a pull-up look the same to a
 * subclass. page is only ever reset to 0, by onRefresh; nothing in this class advances it.
 */
package com.prinevio.kjj.base

import android.view.View

import com.prinevio.kjj.R
import com.prinevio.kjj.constans.AppConstans
import com.prinevio.kjj.widget.CustomizeDecoration
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_kotlin_common_list_new.*

/**
 * 所有列表平面页面的fragment基类实现
 */
abstract class BaseKotlinListFragmentToSign<T : BasePresenter<*>> : BaseKotlinFragment<T>(),
    OnRefreshListener, OnLoadMoreListener {

    var page = 0//当前页面

    val loadMore = 1
    // Refresh type 0, readable by subclasses but fixed here.
    var loadRefresh=0
        private set
    //自定义分割线
    val customizeDecoration: CustomizeDecoration by lazy {
        CustomizeDecoration(mActivity)
    }

    abstract fun loadData(loadType: Int)

    override fun getLayoutId(): Int {
        return R.layout.fragment_kotlin_common_list_new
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
        // Runs right after each loadData call and closes the running animation: a refresh after
        // AppConstans.finishRefreshTime ms and a load-more after 100 ms; other states are left
        // alone.
        if (smartrefreshlayout.state == RefreshState.Refreshing) {
            finishRefresh()
        } else if (smartrefreshlayout.state == RefreshState.Loading) {
            finishLoadMore()
        }
    }

    public override fun initView(mView: View) {
        customizeDecoration.setColor(R.color.global_line_color)
            .setMargin(10f)
            .setDividerHeight(0.4f)

        smartrefreshlayout?.run {
            setOnRefreshListener(this@BaseKotlinListFragmentToSign)
            setOnLoadMoreListener(this@BaseKotlinListFragmentToSign)
            // Pull-up loading stays off while the list does not fill the screen.
            setEnableLoadMoreWhenContentNotFull(false)
            setEnableFooterFollowWhenNoMoreData(true)//是否在全部加载结束之后Footer跟随内容

        }
    }

    override fun loadData() {
        loadData(loadMore)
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
        // Unlike the refresh path, page is not changed here, so the subclass sees the same page
        // value on every pull-up.
        loadData(loadMore)
        finishUpData()
    }

    /**
     * 刷新
     */
    fun onRefresh() {
        // page goes back to 0 before loadData(0), so the subclass can tell a refresh both by its
        // type and by its page.
        page = 0
        loadData(loadRefresh)
        finishUpData()
    }
}
