/*
 * Shows a paginated list of people items that supports pull-to-refresh and load-more, and opens a
 * detail request when an item is tapped. initView wires the refresh and load-more gestures so that
 * each resets or advances the inherited `page` counter and then calls loadData. loadData builds
 * the paging request and hands it to the presenter. The presenter's result comes back through
 * capitalPeopleList, which reads the same `page` value to decide whether to replace the list,
 * append to it, or show the empty state. Of the contract callbacks, only capitalPeopleList updates
 * the screen.
 */
package com.prinevio.kjj.ui.home

import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListActivityToSign
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.MainHotCompanyBean
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.adapter.MainCompanyPeopleAdapter
import com.prinevio.kjj.ui.main.bean.HomeFinanceTypeBean
import com.prinevio.kjj.ui.main.bean.HomeHotZibenBean
import com.prinevio.kjj.ui.main.bean.MainFundTodayBean
import com.prinevio.kjj.ui.main.contract.MainCapitalContract
import com.prinevio.kjj.ui.main.presenter.MainCapitalPresenter
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.views.multipleview.MultipleStatusView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import java.util.HashMap

class CapitalPeopleListActivity : BaseKotlinListActivityToSign<MainCapitalPresenter>(), MainCapitalContract.View{
    companion object {
        fun newInstance(): CapitalPeopleListActivity {
            return CapitalPeopleListActivity()
        }
    }

    override fun isNeedRegisterEventBus(): Boolean = true
    override fun getLayoutId(): Int {
        return R.layout.activity_kotlin_list
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    /**
     * Built on first access with `activity!!`, so it throws if no activity is available at that
     * moment. Its first access is in initView, when it is attached to the RecyclerView.
     */
    private val mAdapter: MainCompanyPeopleAdapter by lazy { MainCompanyPeopleAdapter(activity!!) }

    override fun initView() {
        findViewById<TextView>(R.id.tv_title).text = "资本人物"
        showLoading()
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setEnableRefresh(true)
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setEnableLoadMore(true)
//刷新加载
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)
            .setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Resetting to 0 makes capitalPeopleList treat the response as a first page
                    // and replace the adapter contents instead of appending to them.
                    page = 0

                    // loadData ignores its argument, so the request is driven only by `page`.
                    loadData(0)

                    LogUtil.e("e==onRefresh")
                    // The refresh spinner is closed on a fixed one-second timer whether or not the
                    // response has arrived.
                    Handler().postDelayed({ refreshLayout.finishRefresh() }, 1000)
                }
            })
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)
            .setOnLoadMoreListener { refreshLayout ->
                page++
                LogUtil.e("e==onloadMore")
                // `page` has already been incremented. For example, after the first load it goes
                // from 0 to 1, so the request asks for pageIndex "1".
                loadData(loadMore)
                Handler().postDelayed({ refreshLayout.finishLoadMore() }, 1000)
            }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.iv_jiujin).setOnClickListener {
            startActivity(MainActivity::class.java)
            finish()
        }
        findViewById<ImageView>(R.id.iv_jiujin).visibility=View.GONE
        findViewById<ImageView>(R.id.iv_share).visibility=View.GONE
   // The adapter is attached only when the layout contains this RecyclerView.
   if (findViewById<RecyclerView>(R.id.recyclerView_list) != null) {
            val animator =         (findViewById<RecyclerView>(R
                    .id.recyclerView_list).getItemAnimator() as SimpleItemAnimator)
                 // Turning off change animations stops the default cross-fade flicker when an item
                 // changes.
                 animator.supportsChangeAnimations = false
            findViewById<RecyclerView>(R
                .id.recyclerView_list).adapter=mAdapter
        }



        // `position` indexes the adapter data directly, and that bean's infoId is passed to the
        // detail request.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val mainHotCompanyBean =
                mAdapter.data[position]
            // Taps that come in quick succession are dropped, so only one detail request is made.
            if (!DeviceUtils.isFastDoubleClick()) {

                BehaviorRequest.requestPeopleDetail(mContext, mainHotCompanyBean.infoId)
            }

        }

    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun netWorkFinish() {

    }

    override fun capitalTodayList(mlist: List<MainHotCompanyBean>) {

    }

    override fun capitalSentenceList(mlist: List<CompanyDetailSentenceBean>) {

    }

    override fun showError(msg: String?) {

    }

    override fun fundTodayListSuccess(mlist: List<MainFundTodayBean>) {
        TODO("Not yet implemented")
    }

    override fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean) {
        TODO("Not yet implemented")
    }

    override fun seeMoreShareTenHolderSuccess(mlist: List<TenShareHolderListBean>, types: Int) {
        TODO("Not yet implemented")
    }

    override fun tenHolderShareHedgeListSuccess(
        mlist: List<TenShareHolderListBean>,
        types: Int
    ) {
        TODO("Not yet implemented")
    }

    override fun capitalOrganizeTypeListSuccess(mlist: List<MainHotCompanyBean>) {
        TODO("Not yet implemented")
    }

    override fun capitalPeopleList(mlist: List<CompanyDetailSentenceBean>) {
        // A first page (after a refresh or the initial load) replaces all items. Any later page is
        // appended.
        if (page == 0) {
            if (mlist.size > 0) {
                mAdapter.setList(mlist)
                findViewById<MultipleStatusView>(R.id.multipleStatusView).showContent()
                findViewById<RecyclerView>(R.id.recyclerView_list).visibility =View.VISIBLE
            } else {
                // An empty first page shows the status view's empty state and hides the list
                // completely.
                findViewById<MultipleStatusView>(R.id.multipleStatusView).showEmpty()
                findViewById<RecyclerView>(R.id.recyclerView_list).visibility =View.GONE
            }
        } else {
            if (mlist.size > 0) {
                mAdapter.addData(mlist)
            } else {
                // An empty later page marks the end of the data, which stops further load-more
                // triggers. A short but non-empty page, such as 7 items when the page size is 15,
                // is appended and loading stays enabled.
                findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun capitalTypeList(mlist: List<HomeFinanceTypeBean>) {
        TODO("Not yet implemented")
    }

    /**
     * Sends the current `page` and a fixed page size to the presenter, whose response arrives back
     * in capitalPeopleList.
     */
    override fun loadData(type: Int) {
        val map: MutableMap<String, String> = HashMap()
        // For example, when `page` is 2 this produces the string "2".
        map["pageIndex"] = page.toString() + ""
        map["pageSize"] = "15"

        mPresenter?.capitalPeopleList(map)
    }

    override fun sentenceShareSuccess(detail: SentenceShareBean) {

    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }

    override fun agencyResearchShareListSuccess(
        mlist: List<AgentResearchShareBean>,
        types: Int
    ) {
        TODO("Not yet implemented")
    }

    override fun searchHomeZibenHot(mlist: List<HomeHotZibenBean>) {

    }
}
