/*
 * Base screen for paged lists: it registers this activity on smartrefreshlayout as both the
 * refresh and the load-more listener, and sends both gestures into the subclass's loadData. A
 * refresh sets page back to 0 before loading, while load-more leaves page as the subclass set it.
 * After each load it closes whichever indicator is running. The showPage methods switch
 * multipleStatusView between empty, error, content and loading.
 */
package com.prinevio.kjj.base

import com.prinevio.kjj.R
import com.prinevio.kjj.constans.AppConstans
import com.prinevio.kjj.widget.CustomizeDecoration
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_kotlin_common_list_new.*

abstract class BaseKotListActivity<T: BasePresenter<*>> : BaseKotlinActivity<T>(),OnRefreshListener, OnLoadMoreListener {

    // Created on first access, so a subclass that never reads it never builds one.
    val customizeDecoration: CustomizeDecoration by lazy {
        CustomizeDecoration(this)
    }

    var page = 0

    private fun finishLoadMore(){
        smartrefreshlayout?.finishLoadMore(100)
    }

    private fun setEnableLoadMore(isLoadMore: Boolean){
        smartrefreshlayout.setEnableLoadMore(isLoadMore)
    }
    fun finishLoadMoreWithNoMoreData(){
        smartrefreshlayout.finishLoadMoreWithNoMoreData()
    }

    private fun finishRefresh(){
        smartrefreshlayout?.finishRefresh(AppConstans.finishRefreshTime)
    }

    // Checks the layout state so that only the running indicator is closed; in any other state
    // nothing happens.
    private fun finishUpData(){
        if (smartrefreshlayout.state == RefreshState.Refreshing) {
            finishRefresh()
        }else  if (smartrefreshlayout.state == RefreshState.Loading) {
            finishLoadMore()
        }
    }

    override fun initView() {
        page = 0
        customizeDecoration.setColor(R.color.global_line_color)
                .setMargin(10f)
                .setDividerHeight(0.4f)
        smartrefreshlayout.apply {
            setOnRefreshListener(this@BaseKotListActivity)
            setOnLoadMoreListener(this@BaseKotListActivity)
            // Load-more is not triggered while the list is shorter than the screen.
            setEnableLoadMoreWhenContentNotFull(false)
            setEnableFooterFollowWhenNoMoreData(true)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_kotlin_common_list_new
    }


    /**
     * 列表加载更多
     */
    fun onLoadMore() {
        // The indicator is closed right after loadData returns, not when its data arrives.
        loadData()
        finishUpData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        onLoadMore()
    }

    /**
     * 列表刷新
     */
    fun onRefresh() {
        page = 0
        loadData()
        finishUpData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        onRefresh()
    }


    fun showPageEmpty(){
        multipleStatusView?.showEmpty()
    }

    fun showPageError(){
        multipleStatusView?.showError()
    }

    fun showPageContent(){
        multipleStatusView?.showContent()
    }

    open fun showPageLoading(){
        multipleStatusView?.showLoading()
    }
}
