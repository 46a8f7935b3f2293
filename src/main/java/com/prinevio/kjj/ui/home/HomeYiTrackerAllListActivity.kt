/*
 * Shows a paged, sortable list of abnormal-movement stock items and lets the user mark items for
 * monitoring. Every reload goes through oneloadData, which builds the request map from page, the
 * two sort fields and the monitor filter and hands it to the presenter. abnormalStockListSuccess
 * then replaces or appends rows depending on whether page is 0. Refresh, sort taps and the monitor
 * switch all reset page to 0 before loading, while load-more increments it first. Event-bus
 * messages reload the list after login or redraw one row after a monitor request.
 */
package com.prinevio.kjj.ui.home

import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import com.base.commonlibrary.utils.DeviceUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListActivityToSign
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.constans.AppConstans
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.home.adapter.HomeYidongTrackerAllItemAdapter
import com.prinevio.kjj.ui.home.adapter.HorizontalListViewYidongTrackerAdapter
import com.prinevio.kjj.ui.home.bean.AbnormalStockBean
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.home.bean.TrackerDetailBean
import com.prinevio.kjj.ui.home.contract.AbnormalTrackerContract
import com.prinevio.kjj.ui.home.presenter.AbnormalTrackerPresenter
import com.prinevio.kjj.ui.search.SearchTotalActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.views.multipleview.MultipleStatusView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_home_yi_tracker_all_list.*

class HomeYiTrackerAllListActivity : BaseKotlinListActivityToSign<AbnormalTrackerPresenter>(),
    AbnormalTrackerContract.View {
    // Created lazily with mActivity and shared by list display, the monitor click handler and the
    // single-row redraw in onMessageEvent.
    private val mTrackerAdapter by lazy { HomeYidongTrackerAllItemAdapter(mActivity) }
    private var monitorPos = 0

    var horizontalListViewAdapter: HorizontalListViewYidongTrackerAdapter? =
        null
    val strMap: HashMap<String, String> = HashMap()
    // Page 0 is a fresh query, so rows replace the list and an empty result shows the empty state.
    // For later pages rows are appended, and an empty page marks the footer as having no more
    // data, which stops load-more until setNoMoreData(false) is called.
    override fun abnormalStockListSuccess(mlist: List<AbnormalStockBean>) {
        if (page ==0){
            if (mlist!!.size>0) {
                mTrackerAdapter.setList(mlist)
                findViewById<MultipleStatusView>(R.id.multipleStatusView).showContent()
            } else {
                findViewById<MultipleStatusView>(R.id.multipleStatusView).showEmpty()
            }

        }else{
            if (mlist!!.size>0) {
                mTrackerAdapter.addData(mlist)
            } else {
                findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun abnormalDateListSuccess(mlist: List<String>) {
    }

    override fun agencyResearchShareListSuccess(mlist: List<AgentResearchShareBean>) {
    }

    override fun tenHolderShareHedgeListSuccess(mlist: List<TenShareHolderListBean>) {
    }

    override fun seeMoreShareTenHolderSuccess(mlist: List<TenShareHolderListBean>) {
    }

    override fun abnormalStockDetailsSuccess(mlist: TrackerDetailBean) {
    }

    override fun sentenceIncreaseDetailSuccess(bean: SentenceIncreaseDetailBean) {
    }

    override fun sentenceShareSuccess(bean: SentenceShareBean) {
    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_home_yi_tracker_all_list
    }

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }
    override fun netWorkFinish() {
    }

    override fun showError(msg: String?) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }
    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView() {
        tv_title.text="异动跟踪"
        ll_seeChange.visibility=View.VISIBLE
        iv_back.setOnClickListener(){
            finish()
        }

        //设置刷新
        smartrefreshlayout.setEnableRefresh(true)
        smartrefreshlayout.setEnableLoadMore(true)
        // Refresh restarts at page 0; finishRefresh runs on the fixed
        // AppConstans.finishRefreshTime delay rather than waiting for the response.
        smartrefreshlayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 0
                loadData(page)
                smartrefreshlayout?.finishRefresh(AppConstans.finishRefreshTime)
            }
        })
        smartrefreshlayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Page is incremented before loading because oneloadData reads page directly; the
                // argument passed to loadData is ignored by the override below.
                page++
                loadData(loadMore)
                smartrefreshlayout?.finishLoadMore(100)
            }
        })
        recyclerView_list.adapter = mTrackerAdapter
        mTrackerAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {

                R.id.iv_monitor -> {
                    // The bean is read before the login check so the callback sends the esId of
                    // the row that was actually tapped.
                    val b: AbnormalStockBean =  mTrackerAdapter!!.data[position]
                    // The tapped position is kept so that REFRESH_ATTION_MONITOR can redraw just this row
                    // after the monitor request.
                    monitorPos=position
                    needLoginJump(mTrackerAdapter!!.mContext, object : NeedLoginListener {
                        override fun callBack() {
                            //关注
                            BehaviorRequest.monitorRequest(mTrackerAdapter!!.mContext,
                                b.esId.toString(), 1)
                        }
                    })

                }
            }
        }

        // Initial header state matches dateAsc = 1 and rateAsc = 0: date sort selected with a down
        // arrow.
        tv_asc_date.isSelected = true
        tv_asc_rate.isSelected = false
        img_asc_icon_date.setImageResource(R.mipmap.ic_blue_down)
        tv_asc_rate.setOnClickListener {
            tv_asc_rate.isSelected = true
            tv_asc_date.isSelected = false
            // rateAsc flips between 1 (down arrow) and 2 (up arrow); coming from 0 it becomes 1.
            // Example: from the default state a tap gives rateAsc = 1 and dateAsc = 0, so the
            // request carries chgSort=1 and no dateSort.
            if (rateAsc == 1) {
                rateAsc = 2
                img_asc_icon_rate.setImageResource(R.mipmap.ic_blue_up)
            } else {
                rateAsc = 1
                img_asc_icon_rate.setImageResource(R.mipmap.ic_blue_down)
            }
            img_asc_icon_date.setImageResource(R.mipmap.ic_gray_down)
            // Zeroing the other sort makes oneloadData leave its key out, so only one sort key is
            // sent at a time.
            dateAsc = 0
            page = 0
            // Clears a no-more-data flag left by an earlier short page so load-more works again
            // for the new query.
            smartrefreshlayout.setNoMoreData(false)
            oneloadData()
        }
        //点击日期升降
        tv_asc_date.setOnClickListener {
            tv_asc_date.isSelected = true
            tv_asc_rate.isSelected = false
            // Because dateAsc starts at 1, the first tap on the date header switches to 2 and the
            // up arrow.
            if (dateAsc == 1) {
                dateAsc = 2
                img_asc_icon_date.setImageResource(R.mipmap.ic_blue_up)
            } else {
                dateAsc = 1
                img_asc_icon_date.setImageResource(R.mipmap.ic_blue_down)
            }
            img_asc_icon_rate.setImageResource(R.mipmap.ic_gray_down)

            rateAsc = 0
            page = 0
            smartrefreshlayout.setNoMoreData(false)
            oneloadData()
        }

        //搜索
        iv_search.setOnClickListener {
            // Ignores a second tap arriving too quickly so the search screen is not opened twice.
            if (DeviceUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            startActivity(SearchTotalActivity::class.java)
        }

        //点击按钮
        iv_swich.setOnClickListener {
            // The switch's selected state mirrors monitorStatus, which is sent as the
            // monitorStatus filter; like the sort taps it restarts from page 0.
            if (monitorStatus == 0) {
                monitorStatus = 1
                iv_swich.isSelected = true
            } else {
                monitorStatus = 0
                iv_swich.isSelected = false
            }
            page = 0
            smartrefreshlayout.setNoMoreData(false)
            oneloadData()
        }
    }

    // Whatever type is passed, the request is rebuilt from the current fields, so callers must set
    // page before calling.
    override  fun loadData(type: Int) {
        oneloadData()
    }



    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // Login and limit events call the no-argument loadData, while the monitor event only
        // redraws the row at monitorPos.
        if (event.eventCode === EventConstants.LOGINREFRESH) {
            loadData()
        } else  if (event.eventCode === EventConstants.REFRESH_ATTION_LIMIT) {
            loadData()
            //单个刷新
        } else if (event.eventCode === EventConstants.REFRESH_ATTION_MONITOR) {
            if (mTrackerAdapter!=null){
                mTrackerAdapter.notifyItemChanged(monitorPos)
            }

        }
    }

    // dateAsc and rateAsc use 0 for unsorted and 1 or 2 for the two directions shown by the down
    // and up arrows; after any header tap at most one of them is non-zero.
    private var dateAsc = 1
    private var rateAsc//涨跌幅
            = 0
    private var monitorStatus//0是关注1是未关注
            = 0

    private var persition
            = 0

    private var quarterTime
            = ""

    /**
     * 网络请求--->异动跟踪
     */
    fun oneloadData() {
        // Example on first load with defaults: dateStr from DateUtil.getTime(), monitorStatus=0,
        // dateSort=1, no chgSort, pageIndex=0, pageSize=15.
        val m = HashMap<String,String>()
        m["dateStr"] = DateUtil.getTime()
        m["monitorStatus"] = monitorStatus.toString()
        if (rateAsc != 0) {
            m["chgSort"] = rateAsc.toString()
        }
        if (dateAsc != 0) {
            m["dateSort"] = dateAsc.toString()
        }
        // pageIndex is zero-based, since refresh, sort taps and the switch all set page to 0 for
        // the first page.
        m["pageIndex"] = page.toString()
        m["pageSize"] = "15"
        mPresenter?.abnormalStockList(m)
    }


}
