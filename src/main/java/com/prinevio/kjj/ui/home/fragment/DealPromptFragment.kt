/*
 * Shows a paged list of deal prompts for one company inside a refreshable list layout. newInstance
 * packs type, infoId and companyname into the arguments, and the lazy fields read them back.
 * loadData turns those values and the inherited page counter into a request map for the presenter.
 * The presenter answers through companydealPromtpSuccess, which replaces the adapter's rows on
 * page 0 and appends them on any other page. The class implements the whole CompanyDetail
 * contract, but loadData issues only the deal-prompt request, and only that callback touches the
 * list.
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
import com.prinevio.kjj.ui.home.adapter.CompanyDealPromptAdapter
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

import java.util.HashMap

/**
 * 交易提示的列表
 */
@SuppressLint("UseRequireInsteadOfGet")
class DealPromptFragment : BaseKotlinListFragmentToSignNew<NewCompanyStockPresenter>(),
    NewCompanyDetailsContract.CompanyDetail {
    override fun onErrorCode(model: BaseModel<*>?) {

    }

    override fun netWorkFinish() {

    }

    override fun abnormalCompanyTrackSuccess(bean: HomeTrackerBean?) {

    }

    override fun agencyManageFundSuccess(mlist: MutableList<AgencyManageFund>?) {

    }

    override fun bankHolderCompanySuccess(mlist: MutableList<BankHolderCompany>?) {

    }

    override fun companyAssetAllocationSuccess(mlist: AssetAllocationBean?) {

    }

    override fun companyFinanceHistorySuccess(mlist: CompanyFinanceHistoryBean?) {

    }

    override fun companyFundProductListSuccess(detail: MutableList<FundBean>?) {

    }

    override fun companyHoldFundListSuccess(mlist: MutableList<CompanyHoldFundBean>?) {

    }

    override fun companyImportProductListSuccess(detail: MutableList<FundBean>?) {

    }

    override fun companyNewsAnnouncementSuccess(mlist: MutableList<CompanyNewsAnnouncement>?) {

    }

    override fun fundCompanyNoticeListSuccess(detail: MutableList<FundNoticeBean>?) {

    }

    override fun investEventListSuccess(mlist: MutableList<InvestEventBean>?) {

    }

    override fun simuCompanyManageFundSuccess(mlist: MutableList<AgencyManageFund>?) {

    }

    override fun simucompanyFundProductListSuccess(detail: MutableList<FundBean>?) {

    }

    /**
     * 适配器
     */
    private val mRecyclerAdapter by lazy { CompanyDealPromptAdapter(mActivity) }
    /**
     * Registers this fragment as the presenter's view so that companydealPromtpSuccess can be
     * called back. If the presenter is null, this safe call does nothing, and loadData's request
     * is skipped in the same way.
     */
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun getLayoutId(): Int {
        // The synthetic import resolves recyclerView_list and smartrefreshlayout from this layout,
        // so any layout returned here must keep those view ids.
        return R.layout.fragment_kotlin_common_list_new
    }

    override fun loadData(loadType: Int) {
        // loadType is not read, so which slice is fetched depends only on the inherited page
        // counter. For example, page 2 is sent as currentPage "2" with pageSize "10". Building the
        // map also forces the lazy type reader, so a fragment created without a type argument
        // throws on its first load.
        var map = HashMap<String, String>()
        // infoId and companyname are always put in the map, even when they were never passed,
        // because their readers turn a missing argument into an empty string.
        map.put("infoId", infoId)
        map.put("companyName", companyname)
        map.put("currentPage", page.toString())
        // The page size is fixed at 10 and, like every other value in the map, is sent as text.
        map.put("pageSize", "10")
        map.put("type", type)
        // The result comes back through companydealPromtpSuccess. With a null presenter no request
        // is sent and no callback follows.
        mPresenter?.companydealPromtp(map)
    }

    /**
     * 交易提示列表返回
     */
    override fun companydealPromtpSuccess(detail: MutableList<CompanydealPromtp>?) {
        // Page 0 is handled as a fresh load or refresh and replaces what is shown. Every other
        // page is handled as a load-more and only adds rows.
        if (page==0) {
            if (detail != null && detail.size > 0) {
                // setList discards earlier rows, so a refresh after several loaded pages leaves
                // only the first page's items on screen.
                mRecyclerAdapter.setList(detail)
                // The !! throws if multipleStatusView is null at the time the first page arrives.
                multipleStatusView!!.showContent()
                //设置recycleview
                recyclerView_list.setVisibility(View.VISIBLE)
            } else {
                // A null or empty first page hides the list, and the empty layout is shown in its
                // place.
                recyclerView_list.setVisibility(View.GONE)
                //设置空布局
                multipleStatusView!!.showEmpty()
            }
        } else {
            if (detail !=null&& detail.size > 0) {
                // A later page with rows is appended after the rows already shown.
                mRecyclerAdapter.addData(detail)
            } else {
                // Only an empty or null later page ends paging. A short page, for example 4 rows
                // against a pageSize of 10, goes through the append branch above and does not end
                // paging by itself. Paging ends here only when a following request returns no
                // rows.
                smartrefreshlayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun getCompanyDetailSuccess(detail: CompanyDetailsBean?) {
        TODO("Not yet implemented")
    }

    override fun getCompanyManagerFundListSuccess(detail: MutableList<NowFundManagerListBean>?) {
        TODO("Not yet implemented")
    }

    override fun getCompanyListedManagerSuccess(detail: MutableList<CompanyManagerListedBean>?) {
        TODO("Not yet implemented")
    }


    override fun getCompanyManagerListSuccess(detail: MutableList<CompanyManagerListBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyFundManagerListSuccess(detail: MutableList<FundManagerListBean>?) {
        TODO("Not yet implemented")
    }

    override fun getCompanyShareholderList(detail: MutableList<CompanyShareHolderBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyShareholderList(detail: MutableList<CompanyShareHolderBean>?) {
        TODO("Not yet implemented")
    }

    override fun attentionCompany(bean: AttentionBean?) {
        TODO("Not yet implemented")
    }


    override fun isAttentionCompany(bean: AttentionBean?) {
        TODO("Not yet implemented")
    }

    override fun companyDetailSentenceSuccess(detail: MutableList<CompanyDetailSentenceBean>?) {
        TODO("Not yet implemented")
    }

    override fun companySentenceTypeNumsSuccess(detail: MutableList<SentenceTypeNumsBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyContrastListSuccess(detail: CompanyContrastListBean?) {
        TODO("Not yet implemented")
    }

    override fun companyFundManagerMoreListSuccess(detail: MutableList<ManagerBean>?) {
        TODO("Not yet implemented")
    }

    override fun investCompanyMangerFundListSuccess(mlist: MutableList<InvestCommonCompanyBean>?) {
        TODO("Not yet implemented")
    }


    override fun companyStarsInfoListSuccess(detail: MutableList<PersionListBean>?) {
        TODO("Not yet implemented")
    }

    override fun getCompanyLTShareholderList(detail: MutableList<CompanyShareHolderBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyHoldFundTimeListSuccess(mlist: MutableList<String>?) {
        TODO("Not yet implemented")
    }

    override fun companySiMuHoldingStockChangeSuccess(mlist: MutableList<CompanySiMuHoldingStockChangeBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyBrokerProductListSuccess(mlist: MutableList<CompanyProductBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyBankProductListSuccess(mlist: MutableList<CompanyProductBean>?) {
        TODO("Not yet implemented")
    }

    override fun agencyResearchShareListSuccess(mlist: MutableList<AgentResearchShareBean>?) {
        TODO("Not yet implemented")
    }

    override fun investOrganizeCompanyList(bean: InvestBean?) {
        TODO("Not yet implemented")
    }

    override fun sentenceShareSuccess(detail: SentenceShareBean?) {
        TODO("Not yet implemented")
    }

    override fun sentenceIncreaseDetailSuccess(bean: SentenceIncreaseDetailBean?) {
        TODO("Not yet implemented")
    }

    override fun fundCompanyHolderDetailListSuccess(mlist: MutableList<NaturalHolderListBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyShikongrenSuccess(mlist: MutableList<CompanyShiKongRenBean>?) {
        TODO("Not yet implemented")
    }

    override fun seeMoreShareTenHolderSuccess(mlist: MutableList<TenShareHolderListBean>?) {
        TODO("Not yet implemented")
    }

    override fun tenHolderShareHedgeListSuccess(mlist: MutableList<TenShareHolderListBean>?) {
        TODO("Not yet implemented")
    }

    override fun investOrganizeListSuccess(detail: MutableList<InvestOrganizeBean>?) {
        TODO("Not yet implemented")
    }

    override fun investCommonCompanyListSuccess(detail: MutableList<InvestCommonCompanyBean>?) {
        TODO("Not yet implemented")
    }

    override fun investCompanyListSuccess(detail: MutableList<InvestCompanyBean>?) {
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

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun noData(erromsg: String?) {
        TODO("Not yet implemented")
    }

    /**
     * These three are read from arguments on first use and then cached, so arguments must already
     * be set by the time loadData or an item click runs. Missing arguments or a missing type
     * throws; a missing companyname or infoId reads as an empty string.
     */
    private val type by lazy { arguments!!.getString("type")!! }
    private val companyname by lazy { arguments!!.getString("companyname") ?: "" }
    private val infoId by lazy { arguments!!.getString("infoId") ?: "" }

    override fun initView(view: View) {
        super.initView(view)
        // The lazy adapter is created here on first use with mActivity, so mActivity must already
        // be set by the time initView runs. The safe call leaves the adapter unattached if
        // recyclerView_list is null.
        recyclerView_list?.setAdapter(mRecyclerAdapter)

        //设置item的点击
        mRecyclerAdapter.setOnItemClickListener { adapter, view, position ->
            if (!DeviceUtils.isFastDoubleClick()) {
                val promtp = mRecyclerAdapter.data[position]
                if (type.equals("0")) {
                }
            }

        }
    }

    override fun showError(msg: String?) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Build the fragment through this method so that the three values travel in the arguments
         * bundle, which Android keeps when the fragment is recreated.
         */
        fun newInstance(type: String, infoId: String, companyname: String): DealPromptFragment {
            val args = Bundle()
            // type is stored even when it is empty. Its reader throws only when the key is
            // missing, so an empty type passes through to the request map unchanged.
            args.putString("type", type)
            // companyname and infoId are stored only when non-empty. The lazy readers above read
            // a missing key as an empty string.
            if (!TextUtils.isEmpty(companyname)) {
                args.putString("companyname", companyname)
            }
            if (!TextUtils.isEmpty(infoId)) {
                args.putString("infoId", infoId)
            }
            val fragment = DealPromptFragment()
            // The arguments are attached before the fragment is returned, so the lazy readers find
            // them whenever loadData or an item click first uses them.
            fragment.arguments = args
            return fragment
        }
    }
}
