/*
 * Shows a paged list of FriendsCircleBean items filtered by the company type given to newInstance.
 * loadData sends the base class's current page and the type to the presenter, which answers
 * through friendsCircleListSuccess. That callback replaces the adapter data on page 0 and appends
 * on later pages, and IsHasList switches between the list and the empty view. Taps on an item's
 * monitor icon go through the login check before BehaviorRequest.monitorRequest runs. Event-bus
 * messages either redraw the rows or reload the list.
 */
package com.prinevio.kjj.ui.home.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.base.commonlibrary.utils.DeviceUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmentToSignNew
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.home.bean.FriendsCircleBean
import com.prinevio.kjj.ui.home.contract.FriendsCircleContract
import com.prinevio.kjj.ui.home.presenter.FriendsCirclePresenter
import com.prinevio.kjj.ui.main.adapter.FriendsCircleListItemAdapter
import com.prinevio.kjj.ui.search.SearchTotalActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.needLoginJump
import kotlinx.android.synthetic.main.fragment_common_list.*

@SuppressLint("UseRequireInsteadOfGet")
class FriendsCircleListFragment : BaseKotlinListFragmentToSignNew<FriendsCirclePresenter>(), FriendsCircleContract.View {
    // Built lazily on first use with activity!!, so the first read must happen while the fragment
    // is attached, or it throws.
    private val friendsAdapter: FriendsCircleListItemAdapter by lazy {
        FriendsCircleListItemAdapter(activity!!)
    }

    // Read once from the arguments set by newInstance; Bundle.getInt returns 0 if the key is
    // absent, but missing arguments throw.
    private  val types by lazy {
        arguments!!.getInt("type")
    }

    // Set on every monitor-icon tap before the login check runs, so it holds the tapped position
    // even if the callback never fires; this file never reads it.
    var monitorPos = 0

    companion object {
        /**
         * For example, newInstance(2) stores type 2, which loadData later sends as companyType
         * "2".
         */
        fun newInstance(type: Int): FriendsCircleListFragment {
            val args = Bundle()
            args.putInt("type", type)
            val fragment = FriendsCircleListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_common_list
    }

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView(mView: View) {
        super.initView(mView)
        // The empty state is shown until a first page with items arrives in
        // friendsCircleListSuccess.
        IsHasList(false)
        recyclerView_list?.adapter = friendsAdapter
        // Only taps on iv_monitor react. The bean is captured before the login flow, so the
        // callback sends that item's esId even if the adapter data changes meanwhile.
        friendsAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.iv_monitor) {
                val b = friendsAdapter.data[position]
                monitorPos = position
                needLoginJump(friendsAdapter.mContext, object :NeedLoginListener{
                    override fun callBack() {
                        BehaviorRequest.monitorRequest(friendsAdapter.mContext,b.esId.toString(),1)
                    }
                })
            }
        }
        txt_just_hint.setOnClickListener {
            // Repeated quick taps are dropped, so the search screen is opened at most once per
            // burst.
            if (!DeviceUtils.isFastDoubleClick()){
                needLoginJump(mActivity,object : NeedLoginListener{
                    override fun callBack() {
                        startActivity(SearchTotalActivity::class.java)
                    }

                })
            }
        }

    }

    // For example, with page 0 and types 2 the request is {pageIndex=0, pageSize=10,
    // companyType=2}.
    override fun loadData(type: Int) {
        val map = HashMap<String, String>()
        map["pageIndex"] = page.toString()
        map["pageSize"] = "10"
        map["companyType"] = types.toString()
        mPresenter?.friendsCircleList(map)
    }

    // If page 0 comes back empty, the empty view shows. If a later page comes back empty,
    // load-more ends with the no-more-data state and the rows already loaded stay visible.
    override fun friendsCircleListSuccess(mlist: List<FriendsCircleBean>) {
        if (page == 0) {
            if (mlist.size > 0) {
                IsHasList(true)
                friendsAdapter.setList(mlist)
            } else {
                IsHasList(false)
            }
        } else {
            if (mlist.size > 0) {
                friendsAdapter.addData(mlist)
            } else {
                smartrefreshlayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    // Both branches set the status view and the RecyclerView visibility together so they never
    // disagree; the empty branch also sets the icon and the "no data" hint text.
    fun IsHasList(isHas: Boolean) {
        if (isHas) {
            multipleStatusView.showContent()
            recyclerView_list.visibility = View.VISIBLE
        } else {
            multipleStatusView.showEmpty()
            recyclerView_list.visibility = View.GONE
            image_empty_view.setImageResource(R.mipmap.ic_noattention)
            txt_no_data_hint.text = "暂无数据"
        }
    }

    // The base handler runs first. A monitor refresh only redraws the current rows without a new
    // request, while a login refresh reloads through the base class's loadData overload.
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        when {
            // JUMP_HOME_SEARCH_SUBJECT_REFRESH is deliberately ignored
            event.eventCode == EventConstants.JUMP_HOME_SEARCH_SUBJECT_REFRESH -> {
            }
            event.eventCode == EventConstants.REFRESH_ATTION_MONITOR -> {//刷新
                if (friendsAdapter != null) {
                    friendsAdapter.notifyDataSetChanged()
                }
            }
            event.eventCode.equals(EventConstants.LOGINREFRESH)->{
                loadData()
            }
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showError(msg: String?) {

    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }

    override fun netWorkFinish() {

    }
}
