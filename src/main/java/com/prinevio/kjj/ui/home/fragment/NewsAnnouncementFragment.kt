/*
 * Shows a paged list of a company's news or announcements inside a fragment that plugs into a
 * shared company-detail presenter contract. newInstance packs a type, a company name and an id
 * into the fragment arguments, which lazy properties read on first use. The paging flow runs from
 * loadData, which sends a request map to the presenter, to companyNewsAnnouncementSuccess, which
 * replaces or extends the adapter's list and switches between the content, empty and no-more-data
 * states. Both sides read the same page counter, so page 0 means first load on each side. Of the
 * contract's many callbacks, only the news-announcement one changes what the screen shows.
 */
package com.prinevio.kjj.ui.home.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.base.commonlibrary.utils.DeviceUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmentToSignNew
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.ui.home.adapter.CompanyNewsAnnouncementAdapter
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
import kotlinx.android.synthetic.main.fragment_kotlin_common_list_new.*

@SuppressLint("UseRequireInsteadOfGet")
class NewsAnnouncementFragment : BaseKotlinListFragmentToSignNew<NewCompanyStockPresenter>() , NewCompanyDetailsContract.CompanyDetail {
    override fun abnormalCompanyTrackSuccess(bean: HomeTrackerBean?) {
    }

    override fun agencyManageFundSuccess(mlist: List<AgencyManageFund>?) {


    }

    override fun agencyResearchShareListSuccess(mlist: List<AgentResearchShareBean>?) {
        TODO("Not yet implemented")
    }

    override fun attentionCompany(bean: AttentionBean?) {
        TODO("Not yet implemented")
    }

    override fun companyAssetAllocationSuccess(mlist: AssetAllocationBean?) {
    }

    override fun companyBankProductListSuccess(mlist: List<CompanyProductBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyBrokerProductListSuccess(mlist: List<CompanyProductBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyContrastListSuccess(detail: CompanyContrastListBean?) {
        TODO("Not yet implemented")
    }

    override fun companyDetailSentenceSuccess(detail: List<CompanyDetailSentenceBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyFinanceHistorySuccess(mlist: CompanyFinanceHistoryBean?) {

    }

    override fun companyFundManagerListSuccess(detail: List<FundManagerListBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyFundManagerMoreListSuccess(detail: List<ManagerBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyFundProductListSuccess(detail: List<FundBean>?) {
    }

    override fun companyHoldFundListSuccess(mlist: List<CompanyHoldFundBean>?) {

    }

    override fun companyHoldFundTimeListSuccess(mlist: List<String>?) {
        TODO("Not yet implemented")
    }

    override fun companyImportProductListSuccess(detail: List<FundBean>?) {
    }

    override fun companydealPromtpSuccess(detail: List<CompanydealPromtp>?) {
    }

    // Splits on the page counter. On the first page, results replace the adapter's list and reveal
    // the content; an empty result hides the list and shows the empty state. On later pages,
    // results are appended to what is already shown. Only an empty later page ends paging. With a
    // page size of 10, a sequence of 10, 4, then 0 items keeps load-more active after the 4-item
    // page, and stops it only after the empty one.
    override fun companyNewsAnnouncementSuccess(detail: List<CompanyNewsAnnouncement>) {
        // Checks page against 0, the same counter loadData sends as currentPage. A request sent
        // with currentPage 0 is therefore the one whose reply replaces the list.
        if(page==0) {
            if (detail.size > 0) {
                mRecyclerAdapter.setList(detail)
                multipleStatusView.showContent()
                recyclerView_list.visibility = View.VISIBLE
            } else {
                recyclerView_list.visibility = View.GONE
                multipleStatusView.showEmpty()
            }

        }else{
            if (detail.size > 0) {
                // Appends after the existing rows, so the list grows in request order. Nothing
                // here removes duplicates if the same page arrives twice.
                mRecyclerAdapter.addData(detail)
            } else {
                // Marks the refresh layout as exhausted, so it stops asking for further pages.
                smartrefreshlayout.finishLoadMoreWithNoMoreData();
            }

        }
    }

    override fun companySentenceTypeNumsSuccess(detail: List<SentenceTypeNumsBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyShareholderList(detail: List<CompanyShareHolderBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyShikongrenSuccess(mlist: List<CompanyShiKongRenBean>?) {
        TODO("Not yet implemented")
    }

    override fun companySiMuHoldingStockChangeSuccess(mlist: List<CompanySiMuHoldingStockChangeBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyStarsInfoListSuccess(detail: List<PersionListBean>?) {
        TODO("Not yet implemented")
    }

    override fun fundCompanyHolderDetailListSuccess(mlist: List<NaturalHolderListBean>?) {
        TODO("Not yet implemented")
    }

    override fun fundCompanyNoticeListSuccess(detail: List<FundNoticeBean>?) {
    }

    override fun getCompanyDetailSuccess(detail: CompanyDetailsBean?) {
        TODO("Not yet implemented")
    }

    override fun getCompanyLTShareholderList(detail: List<CompanyShareHolderBean>?) {
        TODO("Not yet implemented")
    }

    override fun getCompanyListedManagerSuccess(detail: List<CompanyManagerListedBean>?) {
        TODO("Not yet implemented")
    }

    override fun getCompanyManagerFundListSuccess(detail: List<NowFundManagerListBean>?) {
        TODO("Not yet implemented")
    }

    override fun getCompanyManagerListSuccess(detail: List<CompanyManagerListBean>?) {
        TODO("Not yet implemented")
    }

    override fun getCompanyShareholderList(detail: List<CompanyShareHolderBean>?) {
        TODO("Not yet implemented")
    }

    // The layout provides recyclerView_list, multipleStatusView and smartrefreshlayout, which are
    // reached through the synthetic view import.
    override fun getLayoutId(): Int {
        return R.layout.fragment_kotlin_common_list_new
    }

    // The type is read from the arguments on first use and asserted non-null; newInstance always
    // stores it. It is sent as contentType and checked against "0" in the item click listener.
    private  val type:String by lazy {
        arguments!!.getString("type")!!
    }

    // Asserted non-null on first read, which happens in loadData. A fragment built with an empty
    // name therefore fails at its first request, not at creation.
    private  val companyname:String by lazy {
        arguments!!.getString("companyname")!!
    }

    private  val infoId:String by lazy {
        arguments!!.getString("infoId") ?: ""
    }


    // Created on first access, which happens in initView. At that point mActivity is expected to
    // be set by the base class.
    private val mRecyclerAdapter: CompanyNewsAnnouncementAdapter by lazy {
        CompanyNewsAnnouncementAdapter(mActivity)
    }
    // Registers this fragment as the presenter's view, so the presenter's result callbacks arrive
    // on the methods of this class.
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun initView(view: View) {
        super.initView(view)

        // The safe call skips attaching the adapter if the synthetic view lookup returns null.
        recyclerView_list?.adapter = mRecyclerAdapter

        // Click handling first filters rapid repeat taps through DeviceUtils. It then fetches the
        // tapped row from the adapter's current data by position.
        mRecyclerAdapter.setOnItemClickListener { _, _, i ->
            if (!DeviceUtils.isFastDoubleClick()) {
                val model =mRecyclerAdapter.data[i]

                if(type.equals("0")){

                }
            }

        }
    }
    override fun investCommonCompanyListSuccess(detail: List<InvestCommonCompanyBean>?) {
        TODO("Not yet implemented")
    }

    override fun investCompanyListSuccess(detail: List<InvestCompanyBean>?) {
        TODO("Not yet implemented")
    }

    override fun investCompanyMangerFundListSuccess(mlist: List<InvestCommonCompanyBean>?) {
        TODO("Not yet implemented")
    }

    override fun investEventListSuccess(mlist: List<InvestEventBean>?) {
    }

    override fun investOrganizeCompanyList(bean: InvestBean?) {
        TODO("Not yet implemented")
    }

    override fun investOrganizeListSuccess(detail: List<InvestOrganizeBean>?) {
        TODO("Not yet implemented")
    }

    override fun isAttentionCompany(bean: AttentionBean?) {
        TODO("Not yet implemented")
    }

    // Builds a new request each call and does not use loadType, so refresh and load-more requests
    // differ only in the current page value. For example, name "Acme", page 2 and type "1" give
    // companyName=Acme, currentPage=2, pageSize=10 and contentType=1.
    override fun loadData(loadType: Int) {

            val map = HashMap<String, String>()
            map["companyName"] = companyname
            map["currentPage"] = page.toString()
            // The page size is fixed at 10 items per request.
            map["pageSize"] = "10"
            map["contentType"] = type.toString()
            mPresenter?.companyNewsAnnouncement(map)

    }

    override fun noData(erromsg: String?) {
        TODO("Not yet implemented")
    }

    override fun netWorkFinish() {

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }

    override fun seeMoreShareTenHolderSuccess(mlist: List<TenShareHolderListBean>?) {
        TODO("Not yet implemented")
    }

    override fun sentenceIncreaseDetailSuccess(bean: SentenceIncreaseDetailBean?) {
        TODO("Not yet implemented")
    }

    override fun sentenceShareSuccess(detail: SentenceShareBean?) {
        TODO("Not yet implemented")
    }

    override fun showError(msg: String?) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun simuInvestCompanyListSuccess(mlist: List<InvestCommonCompanyBean>?) {
        TODO("Not yet implemented")
    }

    override fun simuInvestOrganizeCompanyListSuccess(mlist: List<InvestOrganizeCompanyBean>?) {
        TODO("Not yet implemented")
    }

    override fun simuOutInvestCompanyListSuccess(mlist: List<InvestCommonCompanyBean>?) {
        TODO("Not yet implemented")
    }

    override fun simuCompanyManageFundSuccess(mlist: List<AgencyManageFund>?) {
    }


    override fun simucompanyFundProductListSuccess(detail: List<FundBean>?) {
    }

    override fun tenHolderShareHedgeListSuccess(mlist: List<TenShareHolderListBean>?) {
        TODO("Not yet implemented")
    }

    override fun bankHolderCompanySuccess(mlist: List<BankHolderCompany>?) {
    }

    companion object {

        /**
         * The "type" argument is always stored. "companyname" and "infoId" are stored only when
         * non-empty. The lazy companyname asserts non-null; a missing infoId reads as an empty
         * string.
         */
        fun newInstance(type: String,infoId:String,companyname:String): NewsAnnouncementFragment {
            // One Bundle is built per fragment, so each instance carries its own arguments.
            val bundler = Bundle()
            val fragment = NewsAnnouncementFragment()
            bundler.putString("type", type)
            // Empty strings are left out of the bundle. A later read of the key then returns null
            // instead of an empty string.
            if (!TextUtils.isEmpty(companyname)) {
                bundler.putString("companyname", companyname)
            }
            if (!TextUtils.isEmpty(infoId)) {
                bundler.putString("infoId", infoId)
            }
            // The arguments are attached before the fragment is returned. This ensures the lazy
            // properties find them on first access.
            fragment.arguments = bundler
            return fragment
        }
    }
}
