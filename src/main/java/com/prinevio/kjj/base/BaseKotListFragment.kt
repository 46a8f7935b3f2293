/*
 * Fragment counterpart of the list activity base: it registers itself on smartrefreshlayout for
 * refresh and load-more, sends both into loadData and closes the active indicator after each call.
 * Unlike the activity version, finishUpData and setEnableLoadMore are public, so subclasses and
 * callers can end a load or turn paging off themselves.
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

abstract class BaseKotListFragment<T: BasePresenter<*>> : BaseKotlinFragment<T>(),OnRefreshListener, OnLoadMoreListener {

    val customizeDecoration: CustomizeDecoration by lazy {
        // Built lazily on first read, with mActivity as its context.
        CustomizeDecoration(mActivity)
    }

    var page = 0

    private fun finishLoadMore(){
        smartrefreshlayout?.finishLoadMore(100)
    }

    fun finishLoadMoreWithNoMoreData(){
        smartrefreshlayout.finishLoadMoreWithNoMoreData()
    }

    private fun finishRefresh(){
        smartrefreshlayout?.finishRefresh(AppConstans.finishRefreshTime)
    }

    fun finishUpData(){
        // Refreshing ends after AppConstans.finishRefreshTime and Loading after 100 ms; any other
        // state is left as it is.
        if (smartrefreshlayout.state == RefreshState.Refreshing) {
            finishRefresh()
        }else  if (smartrefreshlayout.state == RefreshState.Loading) {
            finishLoadMore()
        }
    }

    override fun initView(mView: View) {
        // page starts at 0 each time the view is set up, and onRefresh resets it the same way.
        page = 0
        customizeDecoration.setColor(R.color.global_line_color)
                .setMargin(10f)
                .setDividerHeight(0.4f)
        smartrefreshlayout?.apply {
            setOnRefreshListener(this@BaseKotListFragment)
            setOnLoadMoreListener(this@BaseKotListFragment)
            setEnableLoadMoreWhenContentNotFull(false)
            // Once finishLoadMoreWithNoMoreData has been called, the footer stays right after the
            // last item.
            setEnableFooterFollowWhenNoMoreData(true)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_kotlin_common_list_new
    }


    /**
     * 列表加载更多
     */
    fun onLoadMore() {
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
        // Resetting before loadData makes the subclass fetch the first page again.
        page = 0
        loadData()
        finishUpData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        onRefresh()
    }



    fun setEnableLoadMore(isLoadMore: Boolean){
        smartrefreshlayout.setEnableLoadMore(isLoadMore)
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
