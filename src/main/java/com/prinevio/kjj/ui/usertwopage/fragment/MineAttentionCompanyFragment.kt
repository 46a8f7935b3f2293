/*
 * Shows a paged list of companies fetched through MyAttentionPresenter, loading only while the
 * user is logged in. loadData sends pageIndex and pageSize, and the result returns in
 * myAttentionCompanyListSuccess: page 0 replaces the list or shows the empty state, and later
 * pages append or end load-more. The first load runs when the fragment first becomes visible, and
 * a LOGINREFRESH event reloads it. Tapping an item or the empty-state hint goes through
 * needLoginJump before opening company detail or SearchTotalActivity.
 */
package com.prinevio.kjj.ui.usertwopage.fragment

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.DeviceUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmentToSignNew
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.main.bean.AttentionCompanyListBean
import com.prinevio.kjj.ui.search.SearchTotalActivity
import com.prinevio.kjj.ui.search.bean.ProductInfo
import com.prinevio.kjj.ui.usertwopage.adapter.MyAttentionCompanyAdapter
import com.prinevio.kjj.ui.usertwopage.contract.MyAttentionContract
import com.prinevio.kjj.ui.usertwopage.presenter.MyAttentionPresenter
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.views.multipleview.MultipleStatusView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

@SuppressLint("UseRequireInsteadOfGet")
class MineAttentionCompanyFragment : BaseKotlinListFragmentToSignNew<MyAttentionPresenter>(),
    MyAttentionContract.View {
    private val headView: View by lazy {
        LayoutInflater.from(mActivity).inflate(R.layout.head_text_top, null)
    }
    /**
     * activity!! throws if the fragment is not attached when the adapter is first touched, which
     * happens in initView.
     */
    private val attentionAdapter: MyAttentionCompanyAdapter by lazy { MyAttentionCompanyAdapter(activity!!) }

    private var showTime = ""
    /**
     * Switches between the list and the empty state. Every lookup goes through requireView, so it
     * must only be called once the view exists. The empty branch also underlines the hint and
     * makes it visible, and the hint's click handler opens search.
     */
    fun IsHasList(isHas: Boolean) {
        if (isHas) {
            requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView).showContent()
            requireView().findViewById<RecyclerView>(R.id.recyclerView_list).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<MultipleStatusView>(R.id.multipleStatusView).showEmpty()
            requireView().findViewById<RecyclerView>(R.id.recyclerView_list).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.image_empty_view)
                .setImageResource(R.mipmap.ic_noattention)
            requireView().findViewById<TextView>(R.id.txt_no_data_hint).text = "暂无关注"
            requireView().findViewById<TextView>(R.id.txt_just_hint).text = "去看看公司"
            // This adds the underline flag to the paint's existing flags.
            requireView().findViewById<TextView>(R.id.txt_just_hint).paint.flags = requireView().findViewById<TextView>(R.id.txt_just_hint).paint.flags or Paint.UNDERLINE_TEXT_FLAG
            requireView().findViewById<TextView>(R.id.txt_just_hint).visibility = View.VISIBLE
        }
    }

    companion object {
        fun newInstance(): MineAttentionCompanyFragment {
            return MineAttentionCompanyFragment()
        }
    }

    override fun initPresenter() {
        // Binds this fragment as the presenter's view; if mPresenter is null, no results will ever
        // arrive.
        mPresenter?.init(this)
    }

    /**
     * The type argument is ignored. When logged out, nothing is requested and the initial empty
     * state stays. The page size is fixed at 15, so the first call sends pageIndex "0" and
     * pageSize "15".
     */
    override fun loadData(type: Int) {
        if(UserConstans.isLogin()){
            val map = HashMap<String, String>()
            map["pageIndex"] = page.toString()
            map["pageSize"] = "15"
            mPresenter?.myAttentionCompanyList(map)
        }
    }

    override fun initView(mView: View) {
        super.initView(mView)
        // The fragment starts in the empty state until a non-empty first page arrives.
        IsHasList(false)
        showTime = ""
        view?.findViewById<RecyclerView>(R.id.recyclerView_list)?.adapter = attentionAdapter
        // Each tap is login-gated. The item is cast to a nullable bean, so a null entry skips the
        // detail request. Otherwise the request gets an empty string and the item's infoId.
        attentionAdapter.setOnItemClickListener { adapter, view, position ->
            needLoginJump(mActivity, object : NeedLoginListener {
                override fun callBack() {
                    val bean =
                        attentionAdapter.data.get(position) as AttentionCompanyListBean?
                    bean?.let {
                        BehaviorRequest.requestCompanyDetail(context,"",
                            it.infoId
                        )
                    }
                }
            })
        }
        // Double taps are dropped by isFastDoubleClick before the login gate and the search
        // screen.
        requireView().findViewById<TextView>(R.id.txt_just_hint).setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                needLoginJump(mActivity, object : NeedLoginListener {
                    override fun callBack() {
                        startActivity(SearchTotalActivity::class.java)
                    }
                })
            }
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_common_list
    }

    /**
     * Returning true is what lets onMessageEvent receive the LOGINREFRESH reload.
     */
    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    /**
     * A null list is treated like an empty one. For example, an empty result on page 0 shows the
     * empty state, while an empty result on a later page marks load-more as finished with no more
     * data.
     */
    override fun myAttentionCompanyListSuccess(bean: MutableList<AttentionCompanyListBean>?) {
        if (page == 0) {
            if (bean != null && bean.size > 0) {
                IsHasList(true)
                attentionAdapter.setList(bean)
            } else {
                IsHasList(false)
            }
        } else {
            if (bean != null && bean.size > 0) {
                attentionAdapter.addData(bean!!)
            } else {
                requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)
                    .finishLoadMoreWithNoMoreData()
            }
        }


    }

    /**
     * This view has no handling for the agency, fund and people lists or for the loading and error
     * callbacks below.
     */
    override fun myAttentionAgencyListSuccess(bean: MutableList<AttentionCompanyListBean>?) {

    }

    override fun myAttentionFundListSuccess(bean: MutableList<ProductInfo>?) {
    }

    override fun myAttentionPeopleListSuccess(bean: MutableList<AttentionCompanyListBean>?) {

    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun netWorkFinish() {
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // LOGINREFRESH reloads. JUMP_HOME_SEARCH_SUBJECT_REFRESH matches but does nothing, and other codes get no handling here
        // beyond the base class.
        when (event.eventCode) {
            EventConstants.JUMP_HOME_SEARCH_SUBJECT_REFRESH -> {
            }
            EventConstants.LOGINREFRESH -> {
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

    /**
     * isFirstload is cleared after the first load, so later visibility changes do not reload the
     * list.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (isFirstload) {
            loadData()
            isFirstload = false
        }
    }
}
