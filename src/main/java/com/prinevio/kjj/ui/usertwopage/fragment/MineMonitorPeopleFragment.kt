/*
 * Shows a paged list of followed people for the monitor type passed in the fragment arguments,
 * fetched through MyMonitorPresenter only while the user is logged in. Requests start in loadData,
 * which runs from lazyLoad, onFirstVisible, every onSupportVisible and the LOGINREFRESH event.
 * Results arrive in myMonitorRequestTypeListSuccess, which either replaces or extends the adapter
 * data depending on the base class's page counter. IsHasList switches between the content and
 * empty states. The pos field links a tapped monitor button to the later REFRESH_ATTION_MONITOR
 * event that redraws that row.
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
import com.prinevio.kjj.ui.usertwopage.adapter.MyMonitorPeopleAdapter
import com.prinevio.kjj.ui.usertwopage.contract.MyMonitorContract
import com.prinevio.kjj.ui.usertwopage.presenter.MyMonitorPresenter
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.needLoginJump
import kotlinx.android.synthetic.main.fragment_common_list.*

/**
 *@描述 关注个人
 */
@SuppressLint("UseRequireInsteadOfGet")
class MineMonitorPeopleFragment : BaseKotlinListFragmentToSignNewLazy<MyMonitorPresenter>(),
    MyMonitorContract.View {
    // Index of the row whose txt_monitor_two child was last tapped. It starts at 0 and is read
    // only by onMessageEvent.
    var pos: Int = 0
    // Built on first use, so the fragment must already be attached; activity!! throws otherwise.
    private val attentionAdapter: MyMonitorPeopleAdapter by lazy {
        MyMonitorPeopleAdapter(activity!!)
    }

    // Reads the "type" string that newInstance stores and sends it as monitorType. It throws if
    // the fragment was created without that argument.
    private val types: String by lazy {
        arguments!!.getString("type")!!
    }

    private var showTime: String = ""

    companion object {
        /**
         * Stores the type under the same "type" key that the types property reads back.
         */
        fun newInstance(type: String): MineMonitorPeopleFragment {
            val bundle = Bundle()
            bundle.putString("type", type)
            val fragment = MineMonitorPeopleFragment()
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * 无数据处理
     */
    fun IsHasList(isHas: Boolean) {
        // The empty branch fills the shared layout's empty view with follow-specific image and
        // text. It underlines the hint link but leaves it hidden.
        if (isHas) {
            multipleStatusView!!.showContent()
            recyclerView_list!!.visibility = View.VISIBLE
        } else {
            multipleStatusView!!.showEmpty()
            recyclerView_list!!.visibility = View.GONE
            image_empty_view!!.setImageResource(R.mipmap.ic_noattention)
            txt_no_data_hint!!.text = "暂无关注"
            txt_just_hint!!.text = "去看看公司"
            txt_just_hint!!.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            txt_just_hint!!.visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_common_list
    }

    override fun lazyLoad() {
        loadData()
    }

    override fun onFirstVisible() {
        super.onFirstVisible()

        loadData()
    }

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView(mView: View) {
        super.initView(mView)
        IsHasList(false)
        showTime = ""
        recyclerView_list?.adapter = attentionAdapter
        // A row tap opens the person's detail using the row's infoId, skipping null rows.
        attentionAdapter?.setOnItemClickListener { adapter, view, position ->
            val mine = attentionAdapter.data[position]
            if (mine != null) {
                BehaviorRequest.requestPeopleDetail(attentionAdapter.mContext, mine.infoId)
            }
        }
        attentionAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.txt_monitor_two -> {
                    // Remember the tapped row so that REFRESH_ATTION_MONITOR can refresh just that row.
                    pos = position
                    val mine = attentionAdapter.data[position]
                    // Only the request is sent here; the row itself is redrawn later, when
                    // REFRESH_ATTION_MONITOR arrives.
                    BehaviorRequest.monitorRequest(attentionAdapter.mContext, mine.esId.toString(), 2)
                }
                else -> {
                }
            }
        }

        // Debounced with isFastDoubleClick, and wrapped in needLoginJump so SearchTotalActivity
        // opens only through its login callback.
        txt_just_hint.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                needLoginJump(mActivity, object : NeedLoginListener {
                    override fun callBack() {
                        startActivity(SearchTotalActivity::class.java)
                    }
                })            }
        }


    }

    // The type argument is ignored. When logged out nothing is requested, so the list keeps its
    // current state. The page counter comes from the base class, and the success callback treats
    // page 0 as the first page.
    override fun loadData(type: Int) {

        if (UserConstans.isLogin()) {
            val map = HashMap<String, String>()
            map["pageIndex"] = page.toString()
            map["pageSize"] = "15"
            map["monitorType"] = types
            mPresenter?.myMonitorRequestTypeList(map)
        }
    }

    /**
     * 个人关注成功
     */
    override fun myMonitorRequestTypeListSuccess(bean: List<AttentionCompanyListBean>?) {
        // On page 0, a non-empty result replaces the data and an empty or null one shows the empty
        // state. On later pages, rows are appended, and an empty or null page ends load-more. For
        // example, 15 rows on page 0 show the content, and a null result on page 2 calls
        // finishLoadMoreWithNoMoreData.
        if (page == 0) {
            if (bean != null && bean!!.size > 0) {
                IsHasList(true)
                attentionAdapter?.setList(bean)
            } else {
                IsHasList(false)
            }
        } else {
            if (bean != null && bean!!.size > 0) {
                attentionAdapter?.addData(bean)
            } else {
                smartrefreshlayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun stockMarketConditionListSuccess(mlist: MutableList<Map<String, String>>?) {
        TODO("Not yet implemented")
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

    /**
     * eventBus消息
     */
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        if (event.eventCode == EventConstants.JUMP_HOME_SEARCH_SUBJECT_REFRESH) {
        } else if (event.eventCode == EventConstants.REFRESH_ATTION_MONITOR) {
            // Only redraws the stored row and does not reload the list.
            attentionAdapter.notifyItemChanged(pos)
        } else if (event.eventCode == EventConstants.LOGINREFRESH) {
            // LOGINREFRESH reloads the list from the first page.
            page = 0
            loadData()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onVisible() {
    }

    override fun onInvisible() {
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Each time the fragment becomes visible, paging restarts at 0, so the list is replaced
        // rather than extended.
        page = 0
        loadData()


    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }
}
