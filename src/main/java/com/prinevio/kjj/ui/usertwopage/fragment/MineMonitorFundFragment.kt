/*
 * Shows a paged list of monitored funds for one monitor type, taken from the "type" argument.
 * onFirstVisible, lazyLoad, onSupportVisible and LOGINREFRESH all call loadData. When the user is
 * logged in, loadData asks the presenter for the current page. The presenter answers through
 * myMonitorRequestTypeListSuccess, which either replaces the list or appends to it, and switches
 * between content and the empty view. Tapping a row leads, through a login check, to fund detail.
 * Tapping a row's iv_operation sends a monitor request and records the row in pos, which is the
 * row REFRESH_ATTION_MONITOR later redraws.
 */
package com.prinevio.kjj.ui.usertwopage.fragment

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.view.View

import com.base.commonlibrary.utils.DeviceUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmentToSignNewLazy
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.main.bean.AttentionCompanyListBean
import com.prinevio.kjj.ui.search.SearchTotalActivity
import com.prinevio.kjj.ui.usertwopage.adapter.MyMonitorFundAdapter
import com.prinevio.kjj.ui.usertwopage.contract.MyMonitorContract
import com.prinevio.kjj.ui.usertwopage.presenter.MyMonitorPresenter
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.needLoginJump
import kotlinx.android.synthetic.main.fragment_common_list.*

import java.util.HashMap

/**
 * 基金
 */
@SuppressLint("UseRequireInsteadOfGet")
class MineMonitorFundFragment(): BaseKotlinListFragmentToSignNewLazy<MyMonitorPresenter>(), MyMonitorContract.View {
    companion object {
        /**
         * Puts the type under "type" in the arguments; types reads it lazily, so the arguments
         * must be set before first use, as this factory does.
         */
        fun newInstance(type: String): MineMonitorFundFragment {
            val bundle = Bundle()
            bundle.putString("type", type)
            val fragment = MineMonitorFundFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Index of the row whose iv_operation was last tapped; REFRESH_ATTION_MONITOR redraws that row.
     */
    var pos = 0

    /**
     * Built on first access; activity!! throws if the fragment is not attached at that moment.
     */
    private val attentionAdapter by lazy { MyMonitorFundAdapter(activity!!) }
    /**
     * Throws on first access if the fragment was created without a "type" argument.
     */
    private val types by lazy { arguments!!.getString("type")!! }
    private var showTime: String = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_common_list
    }


    /**
     * true shows the list. false shows the empty state, setting its image and two texts;
     * txt_just_hint is underlined but then set to GONE.
     */
    fun IsHasList(isHas : Boolean){
        if (isHas){
            multipleStatusView.showContent()
            recyclerView_list.visibility = View.VISIBLE
        }else{
            multipleStatusView.showEmpty()
            recyclerView_list.visibility = View.GONE
            image_empty_view.setImageResource(R.mipmap.ic_noattention)
            txt_no_data_hint.setText("暂无关注")
            txt_just_hint.setText("去看看公司")
            txt_just_hint.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            txt_just_hint.visibility = View.GONE
        }
    }

    override fun initView(mView: View) {
        super.initView(mView)
        // Starts in the empty state until page 0 brings at least one item.
        IsHasList(false)
        showTime = ""

        recyclerView_list?.run {
            adapter = attentionAdapter
        }
        attentionAdapter?.run {
            setOnItemClickListener { adapter, view, i ->
                needLoginJump(mActivity,object : NeedLoginListener{
                    // needLoginJump decides when callBack runs; the row is then read by index i
                    // from the adapter's current data and opened by infoId and fundCode.
                    override fun callBack() {
                        val bean =
                            attentionAdapter.data[i]
                        if (bean != null) {
                            BehaviorRequest.requestFundDetail(context, bean.infoId, bean.fundCode);
                        }
                    }

                })
            }
            setOnItemChildClickListener { adapterItem, viewItem, index ->
                when (viewItem.id) {
                    R.id.iv_operation -> {
                        // Stored before the request so a later REFRESH_ATTION_MONITOR can refresh this row.
                        pos = index
                        val bean = attentionAdapter.data[index]
                        BehaviorRequest.monitorRequest(this.mContext, bean.esId.toString(), 3)

                    }
                }
            }
        }
        txt_just_hint.setOnClickListener {
            // Ignores a tap that comes too quickly after the previous one, so search is not
            // started twice.
            if (!DeviceUtils.isFastDoubleClick()){

                needLoginJump(mActivity,object : NeedLoginListener{
                    override fun callBack() {
                        startActivity(SearchTotalActivity::class.java)
                    }

                })
            }

        }
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        loadData()
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    /**
     * The type parameter is unused. When logged out, nothing is requested and the list keeps what
     * it showed. Page 2, for example, sends pageIndex "2", pageSize "15" and monitorType equal to
     * types.
     */
    override fun loadData(type: Int) {
        if (UserConstans.isLogin()) {
            val map: MutableMap<String, String> = HashMap()
            // Pages hold 15 items; the index comes from page, where 0 is the first page.
            map["pageIndex"] = page.toString()
            map["pageSize"] = "15"
            map["monitorType"] = types
            mPresenter?.myMonitorRequestTypeList(map)
        }
    }

    override fun lazyLoad() {
        loadData()
    }

    override fun myMonitorRequestTypeListSuccess(bean: List<AttentionCompanyListBean>?) {
        // Page 0 replaces the adapter data, or shows the empty state for a null or empty result. A
        // later page appends its items; for example, page 1 with 15 items adds them. A null or
        // empty later page instead marks load-more as finished with no more data.
        if (page == 0) {
            if (bean != null && bean.isNotEmpty()) {
                IsHasList(true)
                attentionAdapter.setList(bean)
            } else {
                IsHasList(false)
            }
        } else if (bean != null && bean.size > 0) {
            attentionAdapter.addData(bean)
        } else {
            smartrefreshlayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)

        when (event.eventCode) {
            EventConstants.JUMP_HOME_SEARCH_SUBJECT_REFRESH -> {

            }
            // Redraws only the row at pos from the data it already holds; no request is made.
            EventConstants.REFRESH_ATTION_MONITOR -> {
                if (attentionAdapter != null) {
                    attentionAdapter.notifyItemChanged(pos)
                }

            }
            EventConstants.LOGINREFRESH -> {
                // LOGINREFRESH reloads the list from the first page.
                page = 0
                loadData()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Each time the fragment becomes visible, the list restarts at page 0, so returning to it
        // fetches the first 15 items again.
        page = 0
        loadData()
    }

    override fun stockMarketConditionListSuccess(mlist: List<Map<String, String>>?) {
        TODO("Not yet implemented")
    }

    /**
     * The loading, network-finish, error and visibility callbacks from here down do nothing in
     * this fragment.
     */
    override fun hideLoading() {
    }

    override fun netWorkFinish() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun onInvisible() {
    }

    override fun onVisible() {
    }

    override fun showError(msg: String?) {
    }

    override fun showLoading() {
    }
}
