/*
 * Base screen for a paged list whose subclasses are told why data is requested: loadData(loadType)
 * receives FRISTDATA for the first load, loadMore after a load-more gesture and loadRefresh after
 * a pull-to-refresh. After each gesture's loadData call, finishUpData reads the SmartRefreshLayout
 * state and closes whichever animation is running. page only grows here, on each load-more, and
 * nothing in this class resets it. Subclasses call finishLoadMoreWithNoMoreData when the last page
 * has arrived, and use the showPage helpers to switch the MultipleStatusView.
 */
package com.prinevio.kjj.base

import androidx.recyclerview.widget.LinearLayoutManager

import com.base.commonlibrary.utils.dp2px
import com.prinevio.kjj.R
import com.prinevio.kjj.constans.AppConstans
import com.prinevio.kjj.views.multipleview.MultipleStatusView
import com.prinevio.kjj.widget.CustomizeDecoration
import com.prinevio.kjj.widget.SpacesItemDecoration
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

abstract class BaseKotlinListActivityToSign<T : BasePresenter<*>> : BaseKotlinActivity<T>(), OnRefreshListener,
    OnLoadMoreListener {
    var page: Int = 0
    val FRISTDATA = 0x0000  //首次加载
    val loadMore = 0x0001  //上次加载更多
    val loadRefresh = 0x0002  //刷新
    val customizeDecoration by lazy {
        CustomizeDecoration(this)
    }

    /**
     * Built on first use, so mActivity must be set by then; the line height is 0.5 dp converted to
     * pixels for the screen density.
     */
    val commonItemDecoration by lazy {
        SpacesItemDecoration(mActivity, LinearLayoutManager.VERTICAL).setParam(
            R.color.global_line_color,
            dp2px(mActivity, 0.5f),
            15f, 15f
        )
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_kotlin_common_list_new
    }

    override fun initView() {
        customizeDecoration.setColor(R.color.global_line_color).setMargin(10f).setDividerHeight(0.4f)
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.apply {
            setOnRefreshListener(this@BaseKotlinListActivityToSign)
            setOnLoadMoreListener(this@BaseKotlinListActivityToSign)
            // Unlike BaseKotlinListActivity, load-more may fire even when the list does not fill
            // the screen.
            setEnableLoadMoreWhenContentNotFull(true)
            setEnableFooterFollowWhenNoMoreData(true)
        }

    }

    /**
     * The argument-free loadData always means a first load.
     */
    override fun loadData() {
        loadData(FRISTDATA)
    }

    abstract fun loadData(loadType: Int)


    private fun finishLoadMore() {
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.finishLoadMore(100)
    }

    private fun finishRefresh() {
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)?.finishRefresh(AppConstans.finishRefreshTime)
    }

    /**
     * Only the Refreshing and Loading states are handled; in any other state nothing is finished.
     */
    private fun finishUpData() {
        when {
            // Without the safe-call used elsewhere, these lookups throw if the layout has no
            // smartrefreshlayout.
            findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).state == RefreshState.Refreshing -> {
                finishRefresh()
            }
            findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).state == RefreshState.Loading -> {
                finishLoadMore()
            }

        }
    }

    private fun setEnableLoadMore(enabled: Boolean) {
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setEnableLoadMore(enabled)
    }

    fun finishLoadMoreWithNoMoreData() {
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).finishLoadMoreWithNoMoreData()
    }

    fun showPageContent() {
        findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showContent()
    }

    open fun showPageEmpty() {
        findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showEmpty()
    }

    fun showPageError() {
        findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showError()
    }

    open fun showPageLoading() {
        findViewById<MultipleStatusView>(R.id.multipleStatusView)?.showLoading()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        loadData(loadMore)
        finishUpData()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadData(loadRefresh)
        finishUpData()
    }
}
