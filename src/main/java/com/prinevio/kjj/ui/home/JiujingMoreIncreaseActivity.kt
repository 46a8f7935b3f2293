/*
 * Shows a paged list of today's holding increases or decreases, chosen by the "type" intent extra.
 * initView sets the title and wires pull-to-refresh and load-more to reset or advance the
 * inherited page counter before calling loadData, which asks the presenter for fifteen rows of
 * that change type. The presenter answers through todayChangeIncreaseSuccess, which replaces the
 * list for page 0 and appends for later pages. Tapping a row requests the person detail for that
 * row's infoId.
 */
package com.prinevio.kjj.ui.home

import android.os.Handler
import android.view.View

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListActivityToSign
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.listener.StrPositionOnClickListener
import com.prinevio.kjj.ui.home.adapter.JiujingTodayIncreaseAdapter
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.MainHotCompanyBean
import com.prinevio.kjj.ui.home.bean.ReportSentanceStarBean
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.home.contract.ReportDetailsContract
import com.prinevio.kjj.ui.home.presenter.ReportDetailPresenter
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.bean.EventTypeListBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_kotlin_list_new.*

/**
 * 今日增持的查看更多
 */
class JiujingMoreIncreaseActivity : BaseKotlinListActivityToSign<ReportDetailPresenter>(),
    ReportDetailsContract.View, StrPositionOnClickListener {
    // Required extra: the !! throws on first access if the starter passed no "type". "1" means
    // increases; any other value is sent unchanged as changeType and titled as decreases.
    private val type: String by lazy {  intent.getStringExtra("type")!! }
    // Built on first use, which is the adapter assignment in initView, so mActivity must already
    // be set by then.
    private val increaseAdapter by lazy { JiujingTodayIncreaseAdapter(mActivity) }//增持减持的适配器

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView() {
        if (type == "1") {
            tv_title.text = "今日增持"
        } else {
            tv_title.text = "今日减持"
        }
        smartrefreshlayout.setEnableRefresh(true) //是否启用下拉刷新功能
        smartrefreshlayout.setEnableLoadMore(true) //是否启用上拉加载功能

        smartrefreshlayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Resetting to 0 before loading makes todayChangeIncreaseSuccess replace the list
                // instead of appending to it.
                page = 0
                loadData(0)
                LogUtil.e("e==onRefresh")
                // The spinner is closed after a fixed 1000 ms whether or not the response has
                // arrived.
                Handler().postDelayed(
                    {
                        refreshlayout.finishRefresh()
                    },
                    1000
                )
            }
        })

        smartrefreshlayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                // Advances before the request so loadData sends the next page index, e.g. 0
                // becomes 1.
                page = page + 1
                LogUtil.e("e==onloadMore")
                loadData(0)

                Handler().postDelayed(
                    {
                        refreshlayout.finishLoadMore()
                    },
                    1000
                )
            }
        })

        iv_back.setOnClickListener { finish() }
        // The click handler is wired, but the icon is hidden just below, so it cannot be tapped
        // unless shown again.
        iv_jiujin.setOnClickListener {
            startActivity(MainActivity::class.java)
            this.finish()
        }
        iv_jiujin.visibility = View.GONE
        iv_share.visibility = View.GONE
        recyclerView_list?.apply {
            adapter = increaseAdapter
        }

        increaseAdapter.setOnItemClickListener { _, _, position ->
            val bean = increaseAdapter.data[position]
            // Ignores rapid repeat taps so one row opens only one detail request.
            if (!DeviceUtils.isFastDoubleClick()) {
                BehaviorRequest.requestPeopleDetail(mContext,bean.infoId)
            }
        }
    }

    // The types argument is unused; the request depends only on page and the extra.
    override fun loadData(types: Int) {
        val map = mutableMapOf<String, String>()
        map["pageIndex"] = page.toString()
        map["pageSize"] = "15"
        map["changeType"] = type
        mPresenter?.todayChangeIncrease(map)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_kotlin_list_new
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun onClickContent(string: String, postion: Int) {
    }

    // Steps the page back by one, never below 0, so that a later load-more requests the same index
    // again.
    override fun netWorkFinish() {
        if (page > 0) {
            page = page - 1
        }
    }

    override fun showError(msg: String?) {
    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }

    /**
     * 今日增持减持回调（分页）
     */
    override fun todayChangeIncreaseSuccess(mlist: MutableList<CompanyDetailSentenceBean>) {
        // Page 0 is a fresh load. An empty result hides the list but leaves the adapter's previous
        // rows in place.
        if (page == 0) {
            if (mlist.size > 0) {
                increaseAdapter.setList(mlist)
                recyclerView_list.visibility = View.VISIBLE
            } else {
                recyclerView_list.visibility = View.GONE
            }
        } else {
            // For later pages, an empty result stops further load-more. The page counter keeps its
            // advanced value, e.g. page stays 3 after an empty page 3.
            if (mlist.size > 0) {
                increaseAdapter.addData(mlist)
            } else {
                smartrefreshlayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    // Not used by this screen; it only needs the today-change callback.
    override fun reportTodayHotSuccess(detail: List<MainHotCompanyBean>?) {

    }

    override fun sentenceIncreaseDetailSuccess(detail: SentenceIncreaseDetailBean?) {
        TODO("Not yet implemented")
    }

    // Share and star results are ignored here.
    override fun sentenceShareSuccess(detail: SentenceShareBean?) {
    }

    override fun reportSentanceStarListSuccess(detail: List<ReportSentanceStarBean>?) {
    }

    override fun tenHolderShareHedgeListSuccess(
        detail: List<TenShareHolderListBean>?,
        types: Int
    ) {
        TODO("Not yet implemented")
    }

    override fun seeMoreShareTenHolderSuccess(
        detail: List<TenShareHolderListBean>?,
        types: Int
    ) {
        TODO("Not yet implemented")
    }

    override fun eventTypeListSuccess(detail: List<EventTypeListBean>?) {
        TODO("Not yet implemented")
    }

    override fun agencyResearchShareListSuccess(detail: List<AgentResearchShareBean>?, types: Int) {
        TODO("Not yet implemented")
    }

    override fun dynamicCollectListSuccess(detail: List<CompanyDetailSentenceBean>?) {
        TODO("Not yet implemented")
    }

    override fun eventTypeDetailsListSuccess(detail: List<CompanyDetailSentenceBean>?) {
        TODO("Not yet implemented")
    }

    override fun sentenceSelectResultListSuccess(detail: MutableList<CompanyDetailSentenceBean>?) {
        TODO("Not yet implemented")
    }
}
