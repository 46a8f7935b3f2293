/*
 * Base for non-lazy list fragments on the common list layout, passing pull gestures to a
 * subclass-supplied loadData(loadType) and tracking page. The no-argument loadData resets page to
 * 0 and sends type 0. onRefresh goes through it, so a pull-down also arrives as type 0 rather than
 * loadRefresh (2). A pull-up advances page and sends loadMore (1), and finishUpData closes the
 * running header or footer after each gesture's loadData returns.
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
 * 所有列表平面页面的fragment基类实现
 */
abstract class BaseKotlinListFragmentToSignNew<T : BasePresenter<*>> : BaseKotlinFragment<T>(),
    OnRefreshListener, OnLoadMoreListener {

    var FRISTDATA: Int = 0 //第一次加载的数据
        private set
    var page: Int = 0 //当前页面

    val loadMore: Int = 1 // 加载更多
    val loadRefresh: Int = 2 // 刷新

    var isFirstload = true

    //自定义分割线
    val customizeDecoration: CustomizeDecoration by lazy {
        CustomizeDecoration(mActivity)
    }
    //普通分割线
    val commonItemDecoration: SpacesItemDecoration by lazy {
        // Thin divider in the global line color, half a dp converted to pixels; it is built on
        // first access, which needs mActivity.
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
        // Closes whichever animation is running: a refresh after AppConstans.finishRefreshTime ms
        // and a load-more after 100 ms; otherwise nothing happens.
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
            setOnRefreshListener(this@BaseKotlinListFragmentToSignNew)
            setOnLoadMoreListener(this@BaseKotlinListFragmentToSignNew)
            // True here, so pulling up can trigger load-more even when the list is shorter than
            // the screen.
            setEnableLoadMoreWhenContentNotFull(true)
            setEnableFooterFollowWhenNoMoreData(true)//是否在全部加载结束之后Footer跟随内容

        }
    }

    override fun loadData() {
        // Resetting here means every full reload, including onRefresh, starts from page 0.
        page = 0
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
        // Incremented before loadData; for example, after a reload page is 0 and the first pull-up
        // requests page 1.
        page++
        loadData(loadMore)
        finishUpData()
    }

    /**
     * 刷新
     */
    open fun onRefresh() {
        // Open so a subclass can change refresh; the base version sets page to 0 here and again
        // inside loadData().
        page = 0
        loadData()
        finishUpData()
    }
}
