/*
 * Provides a lazily loaded list fragment base that drives a SmartRefreshLayout and a
 * MultipleStatusView, both looked up by id in the fragment_common_list layout. initView registers
 * this fragment as the refresh and load-more listener. Pull gestures go through onRefresh or
 * onLoadMore, which reset or advance page, call the subclass's loadData(Int) with loadRefresh or
 * loadMore, and then call finishUpData to close whichever indicator is active. onFirstVisible and
 * the no-argument loadData both pass FRISTDATA, so subclasses tell apart three load types: 0, 1
 * and 2. The showPage methods switch the status view between content, empty, error and loading.
 */
package com.prinevio.kjj.base

import android.view.View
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

abstract class BaseKotlinListFragmentToSignNewLazy<T : BasePresenter<*>> : BaseKotlinLazyFragment<T>(), OnRefreshListener, OnLoadMoreListener{

    /**
     * Always 0, and the private setter lets subclasses read it but not change it; it is the load
     * type for the initial load, distinct from loadMore (1) and loadRefresh (2).
     */
    var FRISTDATA = 0
        private set
    /**
     * Zero-based page index for subclasses to read inside loadData; initView and onRefresh set it
     * to 0 and onLoadMore increments it before loading.
     */
    var page = 0
    val loadMore = 1
    val loadRefresh = 2

    val customizeDecoration by lazy { CustomizeDecoration(mActivity) }
    /**
     * Built on first access, so mActivity must already be set; the line uses global_line_color,
     * and its thickness is 0.5dp converted to pixels by dp2px.
     */
    val commonItemDecoration: SpacesItemDecoration by lazy { SpacesItemDecoration(mActivity,1).setParam(R.color.global_line_color, dp2px(mActivity,0.5f),15f,15f) }
    var isFirstCome = true
    override fun onInvisible() {
    }

    override fun onVisible() {
    }

    override fun onFirstVisible() {
        loadData(FRISTDATA);
    }

    abstract fun loadData(loadType:Int)

    fun finishUpData() {
        // Reads the refresh layout state: Refreshing closes the header, Loading closes the footer,
        // and any other state does nothing; the !! calls throw if the view is gone or the layout
        // has no smartrefreshlayout.
        if (view!!.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)!!.state == RefreshState.Refreshing) {
            finishRefresh()
        } else if (view!!.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)!!.state == RefreshState.Loading) {
            finishLoadMore()
        }
    }

    /**
     * Ends the current load-more and puts the footer into its no-more-data state, where initView
     * makes it follow the content.
     */
    fun finishLoadMoreWithNoMoreData(){
        view!!.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)!!.finishLoadMoreWithNoMoreData()
    }


    /**
     * 完成加载
     */
    private fun finishLoadMore() {
        // Safe calls make this a no-op when the view is null; the footer closes after a 100 ms
        // delay.
        var smartRefreshLayout: SmartRefreshLayout? = view?.findViewById(R.id.smartrefreshlayout)
        smartRefreshLayout?.finishLoadMore(100)
    }

    /**
     * 完成刷新
     */
    private fun finishRefresh() {
        var smartRefreshLayout: SmartRefreshLayout? = view?.findViewById(R.id.smartrefreshlayout)
        smartRefreshLayout?.finishRefresh(AppConstans.finishRefreshTime)
    }

    /**
     * 设置是否可以上拉加载更多
     */
    private fun setEnableLoadMore(isEnable: Boolean) {
        view!!.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)!!.setEnableLoadMore(isEnable)
    }

    override fun initView(mView: View) {
        page = 0
        // Styles the shared decoration before subclasses attach it to a list.
        customizeDecoration!!.setColor(R.color.global_line_color).setMargin(10f).setDividerHeight(0.4f)
        var smartRefreshLayout: SmartRefreshLayout? = view?.findViewById(R.id.smartrefreshlayout)
        smartRefreshLayout?.setOnRefreshListener(this)
        smartRefreshLayout?.setOnLoadMoreListener(this)
        // Load-more is not offered when the items do not fill the screen.
        smartRefreshLayout?.setEnableLoadMoreWhenContentNotFull(false)
        smartRefreshLayout?.setEnableFooterFollowWhenNoMoreData(true)
    }

    override fun getLayoutId(): Int = R.layout.fragment_common_list

    /**
     * Treats a no-argument load as the initial load type.
     */
    override fun loadData() {
        loadData(FRISTDATA);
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

    public open fun showPageEmpty() {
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

    /**
     * The page is incremented first, so the first load-more requests page 1; finishUpData runs as
     * soon as loadData returns.
     */
    fun onLoadMore() {
        page++;
        loadData(loadMore)
        finishUpData()
    }

    /**
     * Refresh always restarts from page 0 before loading with loadRefresh.
     */
    fun onRefresh() {
        page = 0;
        loadData(loadRefresh)
        finishUpData()
    }

}
