/*
 * Shows a person's partners as a vertical list inside the shared list layout, with a view for when
 * there is nothing to show. The presenter receives this fragment as its view in initPresenter, and
 * initView binds a lazily built adapter to the layout's RecyclerView. Tapping a row, unless it is
 * a fast double click, opens people details using that partner's name and company name. When the
 * presenter reports no data, the list is hidden and the empty view shown; most other contract
 * callbacks do nothing here.
 */
package com.prinevio.kjj.ui.home.fragment

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.dp2px
import com.prinevio.kjj.base.BaseKotlinListFragmentToSignNew
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.ui.home.adapter.PersonalPartnersRecyclerAdapter
import com.prinevio.kjj.ui.home.bean.AttentionBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.PartnerBean
import com.prinevio.kjj.ui.home.bean.PersonRoleCompanyBean
import com.prinevio.kjj.ui.home.bean.PersonalDetailsBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.contract.PersonDetailsContract
import com.prinevio.kjj.ui.home.presenter.PersonalStockPresenter
import com.prinevio.kjj.ui.kline.bean.ColumnBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.widget.SpacesItemDecoration

/**
 * 个人主页合作伙伴 fragment
 */

class PersonalPartnersFragment : BaseKotlinListFragmentToSignNew<PersonalStockPresenter>(),
    PersonDetailsContract.CompanyDetail {


    override fun persionSentenceListSuccess(detail: MutableList<CompanyDetailSentenceBean>?) {
    }



    /**
     * Built from mActivity on first access, so the instance attached in initView is the same one
     * whose data the click listener reads.
     */
    private val recyclerAdapter by lazy { PersonalPartnersRecyclerAdapter(mActivity) }

    private val spacesItemDecoration by lazy {
        SpacesItemDecoration(mActivity, 0).setParam(
            com.prinevio.kjj.R.color.color_E5E1D9, dp2px(mActivity, 1f), 28f, 28f
        )
    }
    private var columnList: MutableList<ColumnBean> = mutableListOf()
    //选中的板块
    private var selectPoistion = -1

    //是否第一次请求
    var firstRequest = true

    /**
     * 为Fragment提供一个实例创建方法
     */
    companion object {
        /**
         * Creates the fragment with no arguments bundle; nothing needs to be set before it is
         * shown.
         */
        fun newInstance(): PersonalPartnersFragment {
            return PersonalPartnersFragment()
        }
    }


    /**
     * The safe call means the view is not attached if the presenter is still null.
     */
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView(mView: View) {
        super.initView(mView)
        // Looks the list up through the fragment's view property; if that is null or lacks the id,
        // the list gets no layout manager or adapter.
        view?.findViewById<RecyclerView>(com.prinevio.kjj.R.id.recyclerView_list)?.run {
            layoutManager = LinearLayoutManager(mContext)
            adapter = recyclerAdapter
        }

        //列表点击事件
        recyclerAdapter?.setOnItemClickListener { adapter, itemView, position ->
            if( !DeviceUtils.isFastDoubleClick()) {
                // The position indexes the adapter's current data, so it must match the row that
                // was tapped.
                val partnerDatas: PartnerBean.Partner =
                    recyclerAdapter.data.get(position)
                // Passes the partner's name, an empty string, then the partner's company name.
                BehaviorRequest.requestPeopleDetail(mContext, partnerDatas.name,"",partnerDatas.companyName)

            }
        }

    }


    override fun onErrorCode(model: BaseModel<*>) {

    }

    override fun showLoading() {

    }

    override fun hideLoading() {
    }

    override fun showError(msg: String) {
    }

    override fun loadData(loadType: Int) {
    }

    override fun noData(msg: String) {
        // False swaps the list out for the empty view.
        isShowList(false)
    }

    override fun getPersonDetailSuccess(detail: PersonalDetailsBean?) {}
    override fun isAttentionPeople(bean: AttentionBean?) {
        TODO("Not yet implemented")
    }
    override fun netWorkFinish() {}
    override fun attentionPeople(bean: AttentionBean?) {
        TODO("Not yet implemented")
    }
    override fun sentenceShareSuccess(bean: SentenceShareBean?) {}
    override fun getPersonRoleCompanySuccess(detail: PersonRoleCompanyBean?) {}


    /**
     * 是否显示空的靶子
     */
    fun isShowList(b: Boolean) {
        // True shows the list and hides ll_nodate; false does the reverse. Each branch uses !!, so
        // it needs a created view holding both ids or it throws.
        if (b) {
            view?.findViewById<RecyclerView>(com.prinevio.kjj.R.id.recyclerView_list)!!
                .setVisibility(View.VISIBLE)
            view?.findViewById<LinearLayout>(com.prinevio.kjj.R.id.ll_nodate)!!
                .setVisibility(View.GONE)
        } else {
            view?.findViewById<RecyclerView>(com.prinevio.kjj.R.id.recyclerView_list)!!
                .setVisibility(View.GONE)
            view?.findViewById<LinearLayout>(com.prinevio.kjj.R.id.ll_nodate)!!
                .setVisibility(View.VISIBLE)
        }

    }

    /**
     * This layout must contain recyclerView_list and ll_nodate for initView and isShowList.
     */
    override fun getLayoutId(): Int {
        return com.prinevio.kjj.R.layout.fragment_list
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        event.eventCode
    }

    override fun isNeedRegisterEventBus(): Boolean {
        // Returning true asks the base class to register this fragment for events delivered to
        // onMessageEvent.
        return true
    }


    override fun onSupportVisible() {
        super.onSupportVisible()
        if (firstRequest) {
            val map = hashMapOf<String, String>()
        }
        // Cleared after the first visible callback, so the firstRequest branch runs once per
        // fragment instance.
        firstRequest = false
    }

}
