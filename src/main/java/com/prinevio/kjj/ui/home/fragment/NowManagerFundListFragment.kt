/*
 * Shows a paged list of funds for one manager. loadData sends page, size, infoId and typeName to
 * PersonalDetailPresenter. The presenter answers through managerPublicFundListSuccess, which fills
 * PeopleManagerFundRecyclerAdapterNew. A monitor tap on a row asks for login and then records the
 * action. The tapped row is kept in disPosition so that later event-bus refresh events redraw just
 * that row. The fragment must be built with newInstance, since the lazy properties read its
 * arguments bundle.
 */
package com.prinevio.kjj.ui.home.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prinevio.kjj.base.BaseKotlinListFragmentToSignNew
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.home.adapter.PeopleManagerFundRecyclerAdapterNew
import com.prinevio.kjj.ui.home.bean.AttentionBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.ManagerFundInfo
import com.prinevio.kjj.ui.home.bean.MangerPublicFundCompanyBean
import com.prinevio.kjj.ui.home.bean.NaturalHolderBean
import com.prinevio.kjj.ui.home.bean.NiuSanHolderListBean
import com.prinevio.kjj.ui.home.bean.PeopleRealtionItemBean
import com.prinevio.kjj.ui.home.bean.PersonalDetailsBean
import com.prinevio.kjj.ui.home.bean.PersonalRelationCompanyBean
import com.prinevio.kjj.ui.home.bean.PersonalRelationCompanyListBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.contract.PersonDetailContract
import com.prinevio.kjj.ui.home.presenter.PersonalDetailPresenter
import com.prinevio.kjj.ui.search.bean.SearchHomeResultBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.views.multipleview.MultipleStatusView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.prinevio.kjj.R
import java.util.HashMap

/**
 * Silences the lint check that prefers requireArguments() over the arguments!! calls used by the
 * lazy properties below.
 */
@SuppressLint("UseRequireInsteadOfGet")
class NowManagerFundListFragment : BaseKotlinListFragmentToSignNew<PersonalDetailPresenter>(),
    PersonDetailContract.CompanyDetail {
    companion object {
        /**
         * typeName and infoId are stored only when non-empty. A missing infoId reads as an empty
         * string.
         */
        fun newInstance(type: String, infoId: String, typeName: String): NowManagerFundListFragment {
            val bundle = Bundle()
            bundle.putString("type", type)
            // The typeName property reads this key with !!, and loadData reads that property, so
            // callers need to pass a non-empty typeName.
            if (!TextUtils.isEmpty(typeName)) bundle.putString("typeName", typeName)
            if (!TextUtils.isEmpty(infoId)) bundle.putString("infoId", infoId)
            val fragment = NowManagerFundListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Adapter index of the row whose child view was last clicked. It starts at 0, so a refresh
     * event that comes before any click redraws the first row.
     */
    private var disPosition = 0
    /**
     * Built on first use, which is in initView, so mActivity is read then and not when the
     * fragment is constructed.
     */
    private val fundManagerAdapter: PeopleManagerFundRecyclerAdapterNew by lazy {
        PeopleManagerFundRecyclerAdapterNew(mActivity)
    }
    private val type: String by lazy {
        arguments!!.getString("type")!!
    }
    private val typeName: String by lazy {
        arguments!!.getString("typeName")!!
    }
    /**
     * A missing infoId gives an empty string, and loadData sends that as infoIdStr.
     */
    private val infoId: String by lazy {
        arguments!!.getString("infoId") ?: ""
    }

    override fun getLayoutId(): Int = R.layout.fragment_kotlin_common_list_kuang

    override fun initView(view: View) {
        super.initView(view)

        (this.view?.findViewById<View>(R.id.recyclerView_list) as RecyclerView?)?.adapter = fundManagerAdapter
        fundManagerAdapter.setOnItemChildClickListener { adapter, v, position ->
            disPosition = position
            val b: SearchHomeResultBean = fundManagerAdapter.data[position]
            when (v.id) {
                //监控
                R.id.tv_item_monitor -> {
                    // The behavior request is sent only from the NeedLoginListener callback given
                    // to needLoginJump, not directly from the click.
                    needLoginJump(fundManagerAdapter.mContext, object : NeedLoginListener {
                        override fun callBack() {
                            //记录跳转行为
                            BehaviorRequest.monitorRequest(fundManagerAdapter.mContext, b.esId.toString(), 3)
                        }
                    })
                }
            }
        }
    }

    override fun isNeedRegisterEventBus(): Boolean = true
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun loadData(loadType: Int) {
        val map: MutableMap<String, String> = HashMap()
        // The page counter here starts at 0 but the request is one-based: page 0 asks for "1" and
        // page 2 asks for "3". loadType is not used.
        map["page"] = (page + 1).toString()
        // Fixed page size of 10 rows per request.
        map["pageSize"] = "10"
        map["infoIdStr"] = infoId
        // The same typeName string goes out as isTakeOffice and is later parsed as the adapter's
        // display type.
        map["isTakeOffice"] = typeName
        mPresenter?.managerPublicFundList(map)
    }

    override fun hideLoading() {

    }

    override fun showLoading() {

    }

    override fun showError(msg: String?) {
        TODO("Not yet implemented")
    }

    override fun naturalHolderDetailSuccess(detail: MutableList<NiuSanHolderListBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyHoldFundTimeListSuccess(bean: MutableList<String>?) {

    }

    /**
     * Handles one page of results. Page 0 replaces the rows or shows the empty state. Later pages
     * append rows, and an empty later page ends load-more.
     */
    override fun managerPublicFundListSuccess(detail: ManagerFundInfo?) {
        if (detail != null) {
            // A non-numeric typeName throws inside this block. The exception is only printed, and
            // the list stays as it was.
            try {
                if (detail.productList != null) {
                    val result = detail.productList
                    if (page == 0) {
                        // Type 1 is set on every first-page load. It is replaced by the parsed
                        // typeName only when the page has rows.
                        fundManagerAdapter.setType(1)
                        if (result != null && result.size > 0) {
                            (this.view?.findViewById<View>(R.id.multipleStatusView) as MultipleStatusView).showContent()
                            // setList replaces any rows from an earlier first-page load, so a
                            // refresh does not duplicate items.
                            fundManagerAdapter.setList(result)
                            //所任职基金
                            fundManagerAdapter.setType(Integer.parseInt(
                                typeName
                            ))
                        } else {
                            (this.view?.findViewById<View>(R.id.multipleStatusView) as MultipleStatusView).showEmpty()
                        }
                    } else {
                        // An empty later page tells the SmartRefreshLayout there is nothing more
                        // to load, and stops further load-more requests from the footer.
                        if (result != null && result.size > 0) {
                            fundManagerAdapter.addData(result)
                        } else {
                            (this.view?.findViewById<View>(R.id.smartrefreshlayout) as SmartRefreshLayout).finishLoadMoreWithNoMoreData()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun personJobCompanySuccess(detail: PersonalRelationCompanyListBean?, s: String?) {
        TODO("Not yet implemented")
    }

    override fun managerPublicFundCompanySuccess(detail: MutableList<MangerPublicFundCompanyBean>?) {
        TODO("Not yet implemented")
    }

    override fun netWorkFinish() {
        TODO("Not yet implemented")
    }

    override fun sentenceShareSuccess(detail: SentenceShareBean?) {

    }

    override fun niusanHoldingStockTimeListSuccess(bean: MutableList<MutableMap<Any, Any>>?) {
        TODO("Not yet implemented")
    }

    override fun persionSentenceListSuccess(detail: MutableList<CompanyDetailSentenceBean>?) {

    }

    override fun fundHolderDetailListSuccess(detail: NaturalHolderBean?) {
        TODO("Not yet implemented")
    }

    override fun personalRelationCompanySuccess(detail: PersonalRelationCompanyBean?) {
        TODO("Not yet implemented")
    }

    override fun peopleKinshipListSuccess(bean: PeopleRealtionItemBean?) {
        TODO("Not yet implemented")
    }

    override fun getPersonDetailSuccess(detail: PersonalDetailsBean?) {

    }

    override fun attentionPeople(bean: AttentionBean?) {
        TODO("Not yet implemented")
    }

    override fun isAttentionPeople(bean: AttentionBean?) {
        TODO("Not yet implemented")
    }

    override fun onErrorCode(model: BaseModel<*>?) {
        TODO("Not yet implemented")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // Both event codes redraw only the stored row through notifyItemChanged. Nothing is
        // fetched again from the presenter.
        if (event.eventCode == EventConstants.REFRESH_ATTION_MONITOR) {
            /**
             * 监控之后，刷新监控状态
             */
            fundManagerAdapter.notifyItemChanged(disPosition)
        } else if (event.eventCode == EventConstants.REFRESH_ATTION_People) {
            /**
             * 添加自选成功后，刷新item状态
             */
            fundManagerAdapter.notifyItemChanged(disPosition)
        }
    }

    /**
     * Lets outside code choose which row the next refresh event redraws.
     */
    fun setDisPosition(position: Int) {
        disPosition = position
    }

    fun getDisPosition() = disPosition
}
