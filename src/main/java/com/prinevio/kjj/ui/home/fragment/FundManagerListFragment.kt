/*
 * Shows a paged list of fund managers that a presenter fetches and a list adapter renders. The
 * base list fragment calls loadData with its current page. The request is built from the fragment
 * arguments and sent through companyFundManagerMoreList, and the reply comes back in
 * companyFundManagerMoreListSuccess, which replaces the list on page 0 and appends on later pages.
 * Tapping a row's child view stores its index in disPosition, then sends a monitor or attention
 * request once the login check passes. Matching EventBus messages afterwards redraw only that
 * stored row.
 */
package com.prinevio.kjj.ui.home.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmentToSignNew
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.home.adapter.FundManagerListRecycleAdapterNew1
import com.prinevio.kjj.ui.home.bean.AgencyManageFund
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.AssetAllocationBean
import com.prinevio.kjj.ui.home.bean.AttentionBean
import com.prinevio.kjj.ui.home.bean.BankHolderCompany
import com.prinevio.kjj.ui.home.bean.CompanyContrastListBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailsBean
import com.prinevio.kjj.ui.home.bean.CompanyFinanceHistoryBean
import com.prinevio.kjj.ui.home.bean.CompanyHoldFundBean
import com.prinevio.kjj.ui.home.bean.CompanyManagerListBean
import com.prinevio.kjj.ui.home.bean.CompanyManagerListedBean
import com.prinevio.kjj.ui.home.bean.CompanyNewsAnnouncement
import com.prinevio.kjj.ui.home.bean.CompanyProductBean
import com.prinevio.kjj.ui.home.bean.CompanyShareHolderBean
import com.prinevio.kjj.ui.home.bean.CompanyShiKongRenBean
import com.prinevio.kjj.ui.home.bean.CompanySiMuHoldingStockChangeBean
import com.prinevio.kjj.ui.home.bean.CompanydealPromtp
import com.prinevio.kjj.ui.home.bean.FundBean
import com.prinevio.kjj.ui.home.bean.FundNoticeBean
import com.prinevio.kjj.ui.home.bean.HomeTrackerBean
import com.prinevio.kjj.ui.home.bean.InvestBean
import com.prinevio.kjj.ui.home.bean.InvestCommonCompanyBean
import com.prinevio.kjj.ui.home.bean.InvestCompanyBean
import com.prinevio.kjj.ui.home.bean.InvestEventBean
import com.prinevio.kjj.ui.home.bean.InvestOrganizeBean
import com.prinevio.kjj.ui.home.bean.InvestOrganizeCompanyBean
import com.prinevio.kjj.ui.home.bean.NaturalHolderListBean
import com.prinevio.kjj.ui.home.bean.NowFundManagerListBean
import com.prinevio.kjj.ui.home.bean.PersionListBean
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.SentenceTypeNumsBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.home.contract.NewCompanyDetailsContract
import com.prinevio.kjj.ui.home.presenter.NewCompanyStockPresenter
import com.prinevio.kjj.ui.main.bean.FundManagerListBean
import com.prinevio.kjj.ui.search.bean.ManagerBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import kotlinx.android.synthetic.main.fragment_kotlin_common_list_kuang.*

@SuppressLint("UseRequireInsteadOfGet")
class FundManagerListFragment : BaseKotlinListFragmentToSignNew<NewCompanyStockPresenter>(),
    NewCompanyDetailsContract.CompanyDetail {
    // Index of the row whose child view was last tapped, which onMessageEvent uses to redraw that
    // row. It starts at 0, so an event that arrives before any tap refreshes the first row.
    var disPosition:Int=0
    // Created on first use from mActivity, which happens in initView when the adapter is attached,
    // so mActivity must already be set by then.
    private val fundManagerAdapter: FundManagerListRecycleAdapterNew1 by lazy {
        FundManagerListRecycleAdapterNew1(
            mActivity
        )
    }
    // Both the arguments bundle and the "type" key are forced with !!, so the first read throws if
    // the fragment was not built through newInstance.
    private val type by lazy{
        arguments!!.getString("type")!!
    }
    // newInstance stores typeName only when it is non-empty. A missing key reads as an empty
    // string.
    private val typeName by lazy{
        arguments!!.getString("typeName") ?: ""
    }
    // newInstance stores infoId only when it is non-empty. A missing key reads as an empty
    // string.
    private val infoId by lazy{
        arguments!!.getString("infoId") ?: ""
    }
    override fun agencyManageFundSuccess(mlist: MutableList<AgencyManageFund>?) {
        TODO("Not yet implemented")
    }

    override fun agencyResearchShareListSuccess(mlist: MutableList<AgentResearchShareBean>?) {
        TODO("Not yet implemented")
    }

    override fun attentionCompany(bean: AttentionBean?) {
        TODO("Not yet implemented")
    }

    override fun bankHolderCompanySuccess(mlist: MutableList<BankHolderCompany>?) {
        TODO("Not yet implemented")
    }

    override fun companyAssetAllocationSuccess(mlist: AssetAllocationBean?) {
        TODO("Not yet implemented")
    }

    override fun companyBankProductListSuccess(mlist: MutableList<CompanyProductBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyBrokerProductListSuccess(mlist: MutableList<CompanyProductBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyContrastListSuccess(detail: CompanyContrastListBean?) {
        TODO("Not yet implemented")
    }

    override fun companyDetailSentenceSuccess(detail: MutableList<CompanyDetailSentenceBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyFinanceHistorySuccess(mlist: CompanyFinanceHistoryBean?) {
        TODO("Not yet implemented")
    }

    override fun companyFundManagerListSuccess(detail: MutableList<FundManagerListBean>?) {
        TODO("Not yet implemented")
    }

    // Null and an empty list are treated alike. For example, page 0 returning 10 managers with
    // typeName "2" shows the content, fills the adapter and then sets type 2. Page 1 returning an
    // empty list instead tells the refresh layout that there is no more data.
    override fun companyFundManagerMoreListSuccess(detail: MutableList<ManagerBean>?) {
        if (page == 0) {
            // The type is reset to 1 before the data is checked, so even an empty first page
            // leaves the adapter at type 1.
            fundManagerAdapter.setType(1)
            if (detail != null && detail.size > 0) {
                // The status view switches to content only when the first page has rows. Otherwise
                // the empty state is shown below.
                multipleStatusView.showContent()
                fundManagerAdapter.setList(detail)
                // typeName is applied only when it is an integer string. Otherwise the type stays
                // at 1.
                typeName.toIntOrNull()?.let { fundManagerAdapter.setType(it) }
            } else {
                multipleStatusView.showEmpty()
            }
        } else {
            if (detail != null && detail.size > 0) {
                // Later pages are appended to the rows already held rather than replacing them.
                fundManagerAdapter.addData(detail)
            } else {
                // Stops further load-more attempts for this list until the refresh layout state is
                // reset elsewhere.
                smartrefreshlayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun companyHoldFundListSuccess(mlist: MutableList<CompanyHoldFundBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyHoldFundTimeListSuccess(mlist: MutableList<String>?) {
        TODO("Not yet implemented")
    }

    override fun companyNewsAnnouncementSuccess(mlist: MutableList<CompanyNewsAnnouncement>?) {
        TODO("Not yet implemented")
    }

    override fun companySentenceTypeNumsSuccess(detail: MutableList<SentenceTypeNumsBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyShareholderList(detail: MutableList<CompanyShareHolderBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyShikongrenSuccess(mlist: MutableList<CompanyShiKongRenBean>?) {
        TODO("Not yet implemented")
    }

    override fun companySiMuHoldingStockChangeSuccess(mlist: MutableList<CompanySiMuHoldingStockChangeBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyStarsInfoListSuccess(detail: MutableList<PersionListBean>?) {
        TODO("Not yet implemented")
    }

    override fun companydealPromtpSuccess(mlist: MutableList<CompanydealPromtp>?) {
        TODO("Not yet implemented")
    }

    override fun fundCompanyHolderDetailListSuccess(mlist: MutableList<NaturalHolderListBean>?) {
        TODO("Not yet implemented")
    }

    override fun getCompanyDetailSuccess(detail: CompanyDetailsBean?) {
        TODO("Not yet implemented")
    }

    override fun getCompanyLTShareholderList(detail: MutableList<CompanyShareHolderBean>?) {
        TODO("Not yet implemented")
    }

    override fun getCompanyListedManagerSuccess(detail: MutableList<CompanyManagerListedBean>?) {
        TODO("Not yet implemented")
    }

    override fun getCompanyManagerFundListSuccess(detail: MutableList<NowFundManagerListBean>?) {
        TODO("Not yet implemented")
    }

    override fun getCompanyShareholderList(detail: MutableList<CompanyShareHolderBean>?) {
        TODO("Not yet implemented")
    }

    override fun initPresenter() {
        // Binds this fragment as the presenter's view so that its callbacks arrive here. If
        // mPresenter is null, nothing is bound.
        mPresenter?.init(this@FundManagerListFragment)
    }


    override fun initView(view: View) {
        // The base setup runs first, before the adapter is attached to recyclerView_list.
        super.initView(view)
        recyclerView_list?.adapter=fundManagerAdapter
        fundManagerAdapter.setOnItemChildClickListener{_, childView, position ->
            val b=fundManagerAdapter.data[position]
            // Recorded for every child tap, including views that the when below does not handle.
            disPosition=position
            // childView is forced with !!, so a null view throws here.
            when (childView!!.id) {
                R.id.failllovr_name->{
                    // needLoginJump runs the callback only after its login check, so the monitor
                    // request is sent with the row's esId as a string and the fixed value 2.
                    needLoginJump(fundManagerAdapter.mContext, object :
                        NeedLoginListener {
                        override fun callBack() {
                            BehaviorRequest.monitorRequest(fundManagerAdapter.mContext, b.esId.toString(), 2)
                        }

                    })
                }
                R.id.atten->{
                    // Same login gate as above, but this branch sends an attention request for the
                    // row's esId.
                    needLoginJump(fundManagerAdapter.mContext, object :
                        NeedLoginListener {
                        override fun callBack() {
                            BehaviorRequest.attentionPeople(b.esId.toString())
                        }

                    })
                }
            }
        }
    }

    override fun investCommonCompanyListSuccess(detail: MutableList<InvestCommonCompanyBean>?) {
        TODO("Not yet implemented")
    }

    override fun investCompanyListSuccess(detail: MutableList<InvestCompanyBean>?) {
        TODO("Not yet implemented")
    }

    override fun investCompanyMangerFundListSuccess(mlist: MutableList<InvestCommonCompanyBean>?) {
        TODO("Not yet implemented")
    }

    override fun investEventListSuccess(mlist: MutableList<InvestEventBean>?) {
        TODO("Not yet implemented")
    }

    override fun investOrganizeCompanyList(bean: InvestBean?) {
        TODO("Not yet implemented")
    }

    override fun investOrganizeListSuccess(detail: MutableList<InvestOrganizeBean>?) {
        TODO("Not yet implemented")
    }

    override fun isAttentionCompany(bean: AttentionBean?) {
        TODO("Not yet implemented")
    }

    override fun loadData(loadType: Int) {
        // Builds the request for the base fragment's current page. The reply is handled in
        // companyFundManagerMoreListSuccess.
        val map = HashMap<String, String>()
        // page counts from zero here while pageNum counts from one. For example, page 0 sends "1"
        // and page 2 sends "3".
        map["pageNum"] = (page + 1).toString()
        // Fixed at ten rows per request.
        map["pageSize"] = "10"
        // Reading infoId and typeName here forces their lazy initialisers. A fragment built with
        // an empty value for either sends an empty string.
        map["infoIdStr"] = infoId
        // The same typeName is sent as workState and, when it is an integer, also sets the adapter
        // type on the first page.
        map["workState"] = typeName
        mPresenter?.companyFundManagerMoreList(map)
    }

    override fun noData(erromsg: String?) {
        TODO("Not yet implemented")
    }

    override fun abnormalCompanyTrackSuccess(bean: HomeTrackerBean?) {
    }

    override fun companyFundProductListSuccess(detail: MutableList<FundBean>?) {
    }

    override fun companyImportProductListSuccess(detail: MutableList<FundBean>?) {
    }

    override fun fundCompanyNoticeListSuccess(detail: MutableList<FundNoticeBean>?) {
    }

    override fun getCompanyManagerListSuccess(detail: MutableList<CompanyManagerListBean>?) {
    }

    override fun getLayoutId(): Int {
        // The synthetic import of this layout supplies recyclerView_list, multipleStatusView and
        // smartrefreshlayout used above.
        return R.layout.fragment_kotlin_common_list_kuang
    }

    // The loading hooks are empty, so the presenter's loading signals change nothing on screen
    // here.
    override fun hideLoading() {

    }

    override fun isNeedRegisterEventBus(): Boolean {
        // Returns true so that the base fragment receives EventBus messages and passes them to
        // onMessageEvent below.
        return true
    }

    companion object {
        /**
         * Builds the fragment from string arguments. type is always stored. typeName and infoId
         * are skipped when empty, and the lazy readers above then fall back to an empty string.
         */
        fun newInstance(type: String,infoId:String,typeName:String): FundManagerListFragment {
            val bundle = Bundle()
            bundle.putString("type", type)
            if (!TextUtils.isEmpty(typeName)) {
                bundle.putString("typeName", typeName)
            }
            if (!TextUtils.isEmpty(infoId)) {
                bundle.putString("infoId", infoId)
            }
            val fragment = FundManagerListFragment()
            // The arguments are attached before the fragment is returned, so the lazy readers find
            // them on first access.
            fragment.arguments = bundle
            return fragment
        }
    }
    // Empty, so the end of a network call causes no extra UI work in this fragment.
    override fun netWorkFinish() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun onMessageEvent(event: MessageEvent) {
        // The base class handles the event first, before the single-row refresh below.
        super.onMessageEvent(event)
        // REFRESH_ATTION_MONITOR and REFRESH_ATTION_People both redraw only the row at disPosition, not the whole list.
        if(event.eventCode==EventConstants.REFRESH_ATTION_MONITOR){
            fundManagerAdapter.notifyItemChanged(disPosition)
        }else if(event.eventCode==EventConstants.REFRESH_ATTION_People){
            fundManagerAdapter.notifyItemChanged(disPosition)
        }
    }
    override fun seeMoreShareTenHolderSuccess(mlist: MutableList<TenShareHolderListBean>?) {
        TODO("Not yet implemented")
    }

    override fun sentenceIncreaseDetailSuccess(bean: SentenceIncreaseDetailBean?) {
        TODO("Not yet implemented")
    }

    override fun sentenceShareSuccess(detail: SentenceShareBean?) {
        TODO("Not yet implemented")
    }

    // Empty, so an error reported by the presenter leaves the list and status view as they were.
    override fun showError(msg: String?) {

    }

    override fun showLoading() {
    }
    override fun simuCompanyManageFundSuccess(mlist: MutableList<AgencyManageFund>?) {
        TODO("Not yet implemented")
    }

    override fun simuInvestCompanyListSuccess(mlist: MutableList<InvestCommonCompanyBean>?) {
        TODO("Not yet implemented")
    }

    override fun simuInvestOrganizeCompanyListSuccess(mlist: MutableList<InvestOrganizeCompanyBean>?) {
        TODO("Not yet implemented")
    }

    override fun simuOutInvestCompanyListSuccess(mlist: MutableList<InvestCommonCompanyBean>?) {
        TODO("Not yet implemented")
    }

    override fun simucompanyFundProductListSuccess(detail: MutableList<FundBean>?) {
        TODO("Not yet implemented")
    }

    override fun tenHolderShareHedgeListSuccess(mlist: MutableList<TenShareHolderListBean>?) {
        TODO("Not yet implemented")
    }
}
