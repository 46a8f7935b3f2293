/*
 * Shows a paged list of messages for the integer type passed in the fragment arguments, loaded
 * through MeMessagePresenter ten at a time. requestList builds the request from that type and the
 * base class's page counter. successMessage either replaces the data on page 0 or appends later
 * pages. Loading starts from the base class's loadData and from the first onSupportVisible, which
 * is guarded by isFirstload. onResume switches to the empty view whenever the user is logged out.
 */
package com.prinevio.kjj.ui.usertwopage.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.base.commonlibrary.utils.DeviceUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmentToSignNew
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.ui.main.adapter.MsgNewsLetterAdapter
import com.prinevio.kjj.ui.search.SearchTotalActivity
import com.prinevio.kjj.ui.usertwopage.bean.MeSystemMessageBean
import com.prinevio.kjj.ui.usertwopage.contract.MeMessageContract
import com.prinevio.kjj.ui.usertwopage.presenter.MeMessagePresenter
import com.prinevio.kjj.utils.eventbus.MessageEvent
import kotlinx.android.synthetic.main.fragment_common_list.*

/**
 *描述 消息列表
 */
@SuppressLint("UseRequireInsteadOfGet")
class MineMsgNewsFragment : BaseKotlinListFragmentToSignNew<MeMessagePresenter>(),
    MeMessageContract.View {

    // Built on first use and needs mContext set; mContext!! throws otherwise.
    private val msgAdapter: MsgNewsLetterAdapter by lazy {
        MsgNewsLetterAdapter(mContext!!)
    }

    companion object {
        /**
         * Stores the message type under the "type" key read by the type property.
         */
        fun newInstance(i: Int): MineMsgNewsFragment {
            val bundle = Bundle()
            bundle.putInt("type", i)
            val fragment = MineMsgNewsFragment()
            fragment.arguments = bundle
            return fragment
        }

    }

    // Bundle.getInt returns 0 when "type" is absent, so a fragment built without newInstance
    // requests type 0.
    private val type: Int by lazy {
        arguments!!.getInt("type")
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_common_list
    }

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    // The page index comes from the base class's page counter, and the page size is fixed at 10.
    // The second argument, true, is passed through to the presenter unchanged.
    private fun requestList() {
        val map = HashMap<String, String>()
        map["type"] = type.toString()

        map["pageIndex"] = page.toString()
        map["pageSize"] = "10"
        mPresenter?.getMessageList(map, true)
    }

    /**
     * 无数据处理
     */
    fun IsHasList(isHas: Boolean) {
        // The empty branch hides the list and sets the shared empty view's image and "暂无数据" text.
        if (isHas) {
            multipleStatusView!!.showContent()
            recyclerView_list!!.visibility = View.VISIBLE
        } else {
            multipleStatusView!!.showEmpty()
            recyclerView_list!!.visibility = View.GONE
            image_empty_view!!.setImageResource(R.mipmap.ic_noattention)
            txt_no_data_hint!!.text = "暂无数据"
        }
    }

    override fun noDataMessage() {

    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView(mView: View) {
        super.initView(mView)
        IsHasList(false)
        recyclerView_list?.adapter = msgAdapter

        txt_just_hint.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                startActivity(SearchTotalActivity::class.java)
            }
        }
    }

    // The types argument is ignored, so every call requests the current page of the stored type.
    override fun loadData(types: Int) {
        requestList()
    }

    override fun netWorkFinish() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    // On page 0, a non-empty result replaces the data and an empty one shows the empty state. On
    // later pages, rows are appended, and an empty page stops load-more with no more data.
    override fun successMessage(bean: MutableList<MeSystemMessageBean>) {
        if (page == 0) {
            if (bean.size > 0) {
                IsHasList(true)
                msgAdapter.setList(bean)
            } else {
                IsHasList(false)
            }
        } else {
            if (bean.size > 0) {
                msgAdapter.addData(bean)
            } else {
                smartrefreshlayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    /**
     * eventBus消息
     */
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
    }

    override fun onResume() {
        super.onResume()
        // Only the view state changes; the adapter keeps its rows, so logging back in shows them
        // again once IsHasList(true) runs.
        if (!UserConstans.isLogin()) {
            IsHasList(false)
        }
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Only the first visible event loads. Clearing isFirstload keeps later returns to the
        // fragment from reloading the list.
        if (isFirstload) {
            loadData()
            isFirstload = false
        }
    }

}
