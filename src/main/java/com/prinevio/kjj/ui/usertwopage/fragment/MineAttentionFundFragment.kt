/*
 * Lists the funds the logged-in user follows, one page at a time, in a RecyclerView wrapped by a
 * MultipleStatusView. loadData(type) asks MyAttentionPresenter for the current page of 15 items,
 * but only when the user is logged in. Results come back in myAttentionFundListSuccess: page 0
 * replaces the list, and later pages append to it. IsHasList switches between showing the list and
 * showing the empty state. Reloads come from onResume, onSupportVisible and the LOGINREFRESH
 * event.
 */
package com.prinevio.kjj.ui.usertwopage.fragment

import android.annotation.SuppressLint
import android.content.Intent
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
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.ui.main.bean.AttentionCompanyListBean
import com.prinevio.kjj.ui.search.SearchTotalActivity
import com.prinevio.kjj.ui.search.bean.ProductInfo
import com.prinevio.kjj.ui.usertwopage.adapter.MyAttentionFundAdapter
import com.prinevio.kjj.ui.usertwopage.contract.MyAttentionContract
import com.prinevio.kjj.ui.usertwopage.presenter.MyAttentionPresenter
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.views.multipleview.MultipleStatusView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

@SuppressLint("UseRequireInsteadOfGet")
class MineAttentionFundFragment : BaseKotlinListFragmentToSignNew<MyAttentionPresenter>(),
    MyAttentionContract.View {


    /**
     * True shows the list. False hides the list and shows the empty state, setting its image and
     * texts and making txt_just_hint a visible underlined link; its click handler is set in
     * initView. This needs a live view, so call it only while the fragment has one.
     */
    fun IsHasList(isHas:Boolean) {

        if(isHas) {
            getView()!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)!!.showContent()
            getView()!!.findViewById<RecyclerView>(R.id.recyclerView_list)!!.setVisibility(View.VISIBLE)
        }else{
            getView()!!.findViewById<MultipleStatusView>(R.id.multipleStatusView)!!.showEmpty()
            getView()!!.findViewById<RecyclerView>(R.id.recyclerView_list)!!.setVisibility(View.GONE)
            getView()!!.findViewById<ImageView>(R.id.image_empty_view).setImageResource(R.mipmap.ic_noattention)
            getView()!!.findViewById<TextView>(R.id.txt_no_data_hint).setText("暂无关注")

            getView()!!.findViewById<TextView>(R.id.txt_just_hint).setText("去看看基金")
            // This adds the underline flag to the paint's existing flags.
            getView()!!.findViewById<TextView>(R.id.txt_just_hint).getPaint().apply { flags = flags or Paint.UNDERLINE_TEXT_FLAG };
            getView()!!.findViewById<TextView>(R.id.txt_just_hint).visibility = View.VISIBLE
        }
    }


    private val headView: View by lazy {
        LayoutInflater.from(mActivity).inflate(R.layout.head_text_top, null)
    }

    /**
     * The adapter is built on first access and needs an attached activity.
     */
    private val attentionAdapter: MyAttentionFundAdapter by lazy {
        MyAttentionFundAdapter(activity!!)
    }

    /**
     * 初始化Presenter的接口
     */
    override fun initPresenter() {
        // Binds this fragment as the presenter's View, so list results reach
        // myAttentionFundListSuccess.
        mPresenter?.init(this)
    }

    /**
     * 一般用于初始化view等
     */
    override fun initView(mView: View) {
        super.initView(mView)
        // Starts in the empty state until a first page with data arrives.
        IsHasList(false)
        getView()?.findViewById<RecyclerView>(R.id.recyclerView_list)?.adapter = attentionAdapter
        // Routes by infoId substring. An id containing "baseProduct" goes to
        // BehaviorRequest.requestFundDetail. One containing "basePrivetProduct" opens
        // SimuProductDetailsActivity with infoId as an extra. Any other id is ignored, and infoId
        // must not be null.
        attentionAdapter.setOnItemClickListener { adapter, view, position ->
            val listBean: ProductInfo = attentionAdapter.data[position]
            if (listBean.infoId!!.contains("baseProduct")){
                BehaviorRequest.requestFundDetail(context,listBean.infoId,"")
            }else if (listBean.infoId!!.contains("basePrivetProduct")){
                val intent = Intent(context, SimuProductDetailsActivity::class.java)
                intent.putExtra("infoId", listBean.infoId)
                context?.startActivity(intent)
            }
        }
        getView()!!.findViewById<TextView>(R.id.txt_just_hint).setOnClickListener {
            // Rapid repeat taps are dropped.
            if (DeviceUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            needLoginJump(mActivity, object : NeedLoginListener {
                override fun callBack() {

                    // The search screen is opened only from the callback handed to needLoginJump.
                    startActivity(SearchTotalActivity::class.java)
                }
            })
        }
    }

    /**
     * 初始化的逻辑加在这里
     *
     * @param type 加载数据拉取数据的Type
     */
    override fun loadData(type: Int) {
        // Logged out, no request is sent and the list keeps its current state. For example, page 0
        // sends pageIndex "0" and pageSize "15".
        if (UserConstans.isLogin()){
            val map = HashMap<String, String>()
            map["pageIndex"] = page.toString()
            map["pageSize"] = "15"
            mPresenter?.myAttentionFundList(map)
        }

    }

    /**
     * 已登录时加载数据，否则显示空页面
     */
    override fun onResume() {
        super.onResume()
        // When logged out, the screen switches to the empty view and the list is hidden, so rows
        // from an earlier session are not shown.
        if (UserConstans.isLogin()) {
            loadData()
        }else{
            IsHasList(false)
        }
    }

    /**
     * 当前fragment可见时的操作
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        // Reloads each time the fragment becomes visible, without the login check that onResume
        // makes.
        loadData()
    }

    /**
     * 当前fragment不可见时的操作
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // LOGINREFRESH reloads the list. JUMP_HOME_SEARCH_SUBJECT_REFRESH is accepted and does nothing.
        when (event.eventCode) {
            EventConstants.LOGINREFRESH -> {
                loadData()
            }
            EventConstants.JUMP_HOME_SEARCH_SUBJECT_REFRESH -> {
            }
        }
    }

    companion object {
        fun newInstance(): MineAttentionFundFragment {
            return MineAttentionFundFragment()
        }
    }

    override fun isNeedRegisterEventBus(): Boolean {
        // Returning true lets the base class register this fragment, so onMessageEvent receives
        // events.
        return true
    }

    override fun getLayoutId(): Int {
        // This layout must provide multipleStatusView, recyclerView_list, the empty-state views
        // and smartrefreshlayout.
        return R.layout.fragment_common_list
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }

    override fun showError(msg: String?) {

    }

    override fun netWorkFinish() {

    }

    /**
     * This contract is shared with other followed lists; this fragment handles only the fund list.
     */
    override fun myAttentionAgencyListSuccess(bean: MutableList<AttentionCompanyListBean>?) {

    }

    override fun myAttentionCompanyListSuccess(bean: MutableList<AttentionCompanyListBean>?) {

    }

    override fun myAttentionPeopleListSuccess(bean: MutableList<AttentionCompanyListBean>?) {

    }

    /**
     * Page 0 is the first page: items replace the list, and no items shows the empty state. On a
     * later page, items are appended, and an empty result tells the refresh layout that there is
     * no more data. For example, if page 2 returns 0 items, load-more stops.
     */
    override fun myAttentionFundListSuccess(bean: MutableList<ProductInfo>) {
        if (page == 0) {
            if (bean.size>0) {
                IsHasList(true)
                attentionAdapter.setList(bean)
            }else{
                IsHasList(false)
            }
         } else {
            if (bean.isNotEmpty()) {
                attentionAdapter.addData(bean)
            } else {
                getView()!!.findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).finishLoadMoreWithNoMoreData()
            }
        }
    }
}
