/*
 * Shows one paged list about a company, chosen by the "type" intent extra, inside the shared
 * activity_list layout. initView attaches the adapter for that type and wires pull-to-refresh and
 * load-more. loadData builds the request map for the same type and calls the matching presenter
 * method. Each list callback from the presenter then replaces the adapter's rows when page is 0 or
 * appends them, and on an empty later page marks the refresh layout as having no more data. The
 * inherited page counter is the shared state: the refresh listener resets it to 0, the load-more
 * listener increments it before requesting, and netWorkFinish may step it back.
 */
package com.prinevio.kjj.ui.home

import android.os.Build
import android.os.Handler
import android.view.View

import androidx.annotation.RequiresApi

import com.base.commonlibrary.utils.LogUtil
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListActivityToSign
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.ui.home.adapter.AgencyFundProductAdapter
import com.prinevio.kjj.ui.home.adapter.AgencyInvestAdapter1
import com.prinevio.kjj.ui.home.adapter.AgencyInvestAdapterOld
import com.prinevio.kjj.ui.home.adapter.CompanyBankHolderAdapter
import com.prinevio.kjj.ui.home.adapter.CompanyDealPromptAdapter
import com.prinevio.kjj.ui.home.adapter.CompanyFundProductAdapterNew
import com.prinevio.kjj.ui.home.adapter.CompanyNewsAnnouncementAdapter
import com.prinevio.kjj.ui.home.adapter.CompanyfinancialMoreAdapter
import com.prinevio.kjj.ui.home.adapter.PublicNoticeAdapter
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
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.bean.FundManagerListBean
import com.prinevio.kjj.ui.search.bean.ManagerBean
import kotlinx.android.synthetic.main.activity_list.*

/**
 *公司 融资历程
 */
class CompanyfinancialListActivity:BaseKotlinListActivityToSign<NewCompanyStockPresenter>(), NewCompanyDetailsContract.CompanyDetail {
    val strMap = HashMap<String, String>()
    // Heading picked in loadData for the current type; it reaches tv_title only on a page-0 load,
    // so later pages leave the heading unchanged.
    private var title: String = ""
    // Read from the launching intent on first use; both !! mean the screen throws if the "company"
    // extra is missing. Its value goes into either the companyName or the agencyName request key,
    // depending on the type.
    private val company by lazy{intent!!.getStringExtra("company")!!}
    // Type code from the "type" extra, also required; it is compared as a string ("1" to "9" and
    // "55") in initView, loadData, investEventListSuccess and netWorkFinish. Any other value
    // attaches no adapter and sends no request.
    private val types by lazy{intent!!.getStringExtra("type")!!}
    // Lazy, like the adapters below, so an adapter is only built when initView attaches it or a
    // callback fills it; each is created with mActivity from the base class.
    private val financialAdapter by lazy {
        CompanyfinancialMoreAdapter(mActivity)
    }
    private val dealPromtpAdapter by lazy {
        CompanyDealPromptAdapter(mActivity)
    }
    private val newsAnnouncementAdapter by lazy {
        CompanyNewsAnnouncementAdapter(mActivity)
    }
    private val bankHolderAdapter by lazy {
        CompanyBankHolderAdapter(mActivity)
    }
     // Shared by types "6" and "7"; for type "7", simuCompanyManageFundSuccess switches it with
     // setTypes(1).
     private val agencyGuanAdapter by lazy {
        AgencyFundProductAdapter(mActivity)
    }
    private val agencyInvestAdapter by lazy {
        AgencyInvestAdapter1(mActivity)
    }
    // Used instead of agencyInvestAdapter when the type is "55"; both are filled from the same
    // investEventList results.
    private val agencyInvestAdapterSearch by lazy {
        AgencyInvestAdapterOld(mActivity)
    }
    // List for type "8", switched with setTypes(1) when its first page arrives.
    private val mGuanAdapter by lazy {
        CompanyFundProductAdapterNew(mActivity)
    }
    private val noticeAdapter by lazy {
        PublicNoticeAdapter(mActivity)
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_list
    }

    override fun getCompanyDetailSuccess(detail: CompanyDetailsBean?) {

    }


    override fun getCompanyManagerFundListSuccess(detail: MutableList<NowFundManagerListBean>?) {

    }

    override fun getCompanyListedManagerSuccess(detail: MutableList<CompanyManagerListedBean>?) {

    }

    override fun getCompanyManagerListSuccess(detail: MutableList<CompanyManagerListBean>?) {

    }

    override fun getCompanyShareholderList(detail: MutableList<CompanyShareHolderBean>?) {

    }


    override fun companyFundManagerListSuccess(detail: MutableList<FundManagerListBean>?) {

    }

    override fun companyFundManagerMoreListSuccess(detail: MutableList<ManagerBean>?) {

    }

    override fun getCompanyLTShareholderList(detail: MutableList<CompanyShareHolderBean>?) {

    }

    override fun tenHolderShareHedgeListSuccess(mlist: MutableList<TenShareHolderListBean>?) {
        TODO("Not yet implemented")
    }
    override fun seeMoreShareTenHolderSuccess(mlist: MutableList<TenShareHolderListBean>?) {
        TODO("Not yet implemented")
    }
    override fun fundCompanyHolderDetailListSuccess(mlist: MutableList<NaturalHolderListBean>?) {
    }

    // Type "3" result. On page 0 the listing flag from the bean is passed to the adapter before
    // the rows, so they bind with it; isListed!! throws if the flag is null while the list has
    // rows. An empty later page marks the layout as having no more data.
    override fun companyFinanceHistorySuccess(bean: CompanyFinanceHistoryBean) {
        var list = bean.list
        if (page == 0) {
            //刷新
            if (list != null && list.size > 0) {
                financialAdapter.setType(bean.isListed!!)
                financialAdapter.setList(list)
            }
        } else {
            if (list != null && list.size > 0) {
                financialAdapter.addData(list)
            } else {
                smartrefreshlayout.finishLoadMoreWithNoMoreData()
            }

        }
    }

    // Type "1" result, same pattern: page 0 replaces the rows, later pages append, and a null or
    // empty later page ends load-more.
    override fun companydealPromtpSuccess(mlist: MutableList<CompanydealPromtp>?) {
        if (page == 0) {
            //刷新
            if (mlist != null && mlist.size > 0) {
                dealPromtpAdapter.setList(mlist)
            }
        } else {
            if (mlist != null && mlist.size > 0) {
                dealPromtpAdapter.addData(mlist)
            } else {
                smartrefreshlayout.finishLoadMoreWithNoMoreData()
            }

        }
    }

    // Type "2" result; the list parameter is non-null, so only emptiness decides between appending
    // and ending load-more.
    override fun companyNewsAnnouncementSuccess(bean: MutableList<CompanyNewsAnnouncement>) {
        if (page == 0) {
            //刷新
            if (bean.isNotEmpty()) {
                newsAnnouncementAdapter.setList(bean)
            }
        } else {
            if (bean.isNotEmpty()) {
                newsAnnouncementAdapter.addData(bean)
            } else {
                smartrefreshlayout.finishLoadMoreWithNoMoreData()
            }

        }
    }
    // Type "9" result; a null list is treated like an empty one.
    override fun fundCompanyNoticeListSuccess(bean: MutableList<FundNoticeBean>?) {
        if (page == 0) {
            //刷新
            if (bean != null && bean.isNotEmpty()) {
                noticeAdapter.setList(bean)
            }
        } else {
            if (bean != null && bean.isNotEmpty()) {
                noticeAdapter.addData(bean)
            } else {
                smartrefreshlayout.finishLoadMoreWithNoMoreData()
            }

        }
    }
    // Type "4" result, with the same replace, append or end pattern.
    override fun bankHolderCompanySuccess(mlist: MutableList<BankHolderCompany>?) {
        if (page == 0) {
            //刷新
            if (mlist != null && mlist.size > 0) {
                bankHolderAdapter.setList(mlist)
            }
        } else {
            if (mlist != null && mlist.size > 0) {
                bankHolderAdapter.addData(mlist)
            } else {
                smartrefreshlayout.finishLoadMoreWithNoMoreData()
            }

        }
    }

    // Type "6" result; no setTypes call is made here, so the shared adapter keeps whatever type it
    // already has.
    override fun agencyManageFundSuccess(mlist: MutableList<AgencyManageFund>?) {
        if (page == 0) {
            //刷新
            if (mlist != null && mlist.size > 0) {
                agencyGuanAdapter.setList(mlist)
            }
        } else {
            if (mlist != null && mlist.size > 0) {
                agencyGuanAdapter.addData(mlist)
            } else {
                smartrefreshlayout.finishLoadMoreWithNoMoreData()
            }

        }
    }
   override fun agencyResearchShareListSuccess(mlist: MutableList<AgentResearchShareBean>?) {
       TODO("Not yet implemented")
    }
    // Type "7" result; setTypes(1) runs only on page 0, and later pages append to the same
    // adapter, so the type set with the first page stays.
    override fun simuCompanyManageFundSuccess(mlist: MutableList<AgencyManageFund>?) {
        if (page == 0) {
            //刷新
            if (mlist != null && mlist.size > 0) {
                agencyGuanAdapter.setTypes(1)
                agencyGuanAdapter.setList(mlist)
            }
        } else {
            if (mlist != null && mlist.size > 0) {
                agencyGuanAdapter.addData(mlist)
            } else {
                smartrefreshlayout.finishLoadMoreWithNoMoreData()
            }

        }
    }

    override fun investCompanyListSuccess(detail: MutableList<InvestCompanyBean>?) {

    }

    override fun investOrganizeListSuccess(detail: MutableList<InvestOrganizeBean>?) {

    }

    override fun investOrganizeCompanyList(bean: InvestBean?) {

    }

    override fun investCommonCompanyListSuccess(detail: MutableList<InvestCommonCompanyBean>?) {
        TODO("Not yet implemented")
    }

    // Serves types "5" and "55", which send the same request; only the adapter that receives the
    // rows differs, matching the one attached in initView. An empty later page is what ends
    // load-more.
    override fun investEventListSuccess(mlist: MutableList<InvestEventBean>) {
        if (page == 0) {
            if (mlist.isNotEmpty()) {
                if (types == "55") {
                    agencyInvestAdapterSearch.setList(mlist)
                } else {
                    agencyInvestAdapter.setList(mlist)
                }

            }
        } else {
            if (mlist.isNotEmpty()) {
                if (types == "55") {
                    agencyInvestAdapterSearch.addData(mlist)
                } else {
                    agencyInvestAdapter.addData(mlist)
                }
            } else {
                smartrefreshlayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun investCompanyMangerFundListSuccess(mlist: MutableList<InvestCommonCompanyBean>?) {
        TODO("Not yet implemented")
    }

    override fun simuOutInvestCompanyListSuccess(mlist: MutableList<InvestCommonCompanyBean>?) {
        TODO("Not yet implemented")
    }

    override fun simuInvestCompanyListSuccess(mlist: MutableList<InvestCommonCompanyBean>?) {
        TODO("Not yet implemented")
    }

    override fun simuInvestOrganizeCompanyListSuccess(mlist: MutableList<InvestOrganizeCompanyBean>?) {
        TODO("Not yet implemented")
    }
    override fun companyFundProductListSuccess(detail: MutableList<FundBean>?) {
        TODO("Not yet implemented")
    }


    override fun companyShikongrenSuccess(mlist: MutableList<CompanyShiKongRenBean>?) {
        TODO("Not yet implemented")
    }

    override fun companySiMuHoldingStockChangeSuccess(mlist: MutableList<CompanySiMuHoldingStockChangeBean>?) {
        TODO("Not yet implemented")
    }

    // Type "8" result; as in simuCompanyManageFundSuccess, setTypes(1) is applied with the first
    // page and carried over by later appends.
    override fun simucompanyFundProductListSuccess(mlist: MutableList<FundBean>?) {
        if (page == 0) {
            //刷新
            if (mlist != null && mlist.size > 0) {
                mGuanAdapter.setTypes(1)
                mGuanAdapter.setList(mlist)
            }
        } else {
            if (mlist != null && mlist.size > 0) {
                mGuanAdapter.addData(mlist)
            } else {
                smartrefreshlayout.finishLoadMoreWithNoMoreData()
            }

        }
    }

    override fun companyContrastListSuccess(detail: CompanyContrastListBean?) {
        TODO("Not yet implemented")
    }

    override fun companyStarsInfoListSuccess(detail: MutableList<PersionListBean>?) {

    }
     override fun sentenceIncreaseDetailSuccess(bean: SentenceIncreaseDetailBean?) {
         TODO("Not yet implemented")
     }
    override fun companyHoldFundTimeListSuccess(mlist: MutableList<String>?) {
        TODO("Not yet implemented")
    }

    override fun companyHoldFundListSuccess(mlist: MutableList<CompanyHoldFundBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyAssetAllocationSuccess(mlist: AssetAllocationBean?) {
    }

    override fun companyImportProductListSuccess(detail: MutableList<FundBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyBankProductListSuccess(mlist: MutableList<CompanyProductBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyBrokerProductListSuccess(mlist: MutableList<CompanyProductBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyDetailSentenceSuccess(bean: MutableList<CompanyDetailSentenceBean>) {

    }

    override fun companySentenceTypeNumsSuccess(detail: MutableList<SentenceTypeNumsBean>?) {
        TODO("Not yet implemented")
    }

    override fun sentenceShareSuccess(detail: SentenceShareBean) {

    }

    override fun companyShareholderList(detail: MutableList<CompanyShareHolderBean>?) {

    }

    override fun attentionCompany(bean: AttentionBean?) {
    }

    override fun isAttentionCompany(bean: AttentionBean?) {
    }

    override fun abnormalCompanyTrackSuccess(bean: HomeTrackerBean?) {
    }

    override fun initPresenter() {
        //将当前P层关联到V上
        mPresenter?.init(this)

    }
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    // Whenever the presenter reports a finished request for type "8" with page above 0, page is
    // stepped back by one, so the next load-more asks for that pageIndex again. For example, page
    // 2 becomes 1, and the following pull increments it and requests 2 again. The guard keeps page
    // from going below 0.
    override fun netWorkFinish() {
        // Only type "8" (simucompanyFundProductList) gets no list callback when its request fails.
        if (types == "8" && page > 0) page--
    }

    override fun noData(erromsg: String?) {
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView() {
        // Both gestures are enabled; their listeners below drive page and loadData.
        smartrefreshlayout.setEnableRefresh(true)
        smartrefreshlayout.setEnableLoadMore(true)
        //刷新
        smartrefreshlayout.setOnRefreshListener { refreshLayout ->
            page = 0
            // page is reset before loadData, so the request carries page 0; the callback then
            // takes its replace branch and the heading is rewritten.
            loadData(0)
            LogUtil.e("e==onRefresh")
            // The refresh spinner is closed after a fixed 1000 ms on the calling thread's Looper,
            // whether or not the response has arrived.
            Handler().postDelayed({ refreshLayout.finishRefresh() }, 1000)
        }
        // 上拉加载更多
        smartrefreshlayout.setOnLoadMoreListener { refreshLayout ->
            page++
            LogUtil.e("e==onloadMore")
            // page was already incremented, so the map carries the next page and the callback
            // appends. For example, after page 0 and one pull, currentPage or pageIndex is "1".
            // The Int argument is not read by loadData.
            loadData(0)
            Handler().postDelayed({ refreshLayout.finishLoadMore() }, 1000)
        }
         // Both top-bar icons are hidden on this screen; only the back button stays active.
         iv_jiujin.visibility = View.GONE
        iv_share.visibility = View.GONE
        iv_back.setOnClickListener {
            finish()

        }
        // Opens MainActivity through the base-class helper, then closes this screen.
        iv_jiujin.setOnClickListener {
            startActivity(MainActivity::class.java)
            finish()
        }
        // The adapter chosen here must be the one the callback for loadData's request fills. "6"
        // and "7" share agencyGuanAdapter, and an unknown type leaves the RecyclerView without an
        // adapter.
        if (types == "1") {
            recyclerView_list.adapter = dealPromtpAdapter

        } else if (types == "2") {
            recyclerView_list.adapter = newsAnnouncementAdapter
        } else if (types == "3") {
            recyclerView_list.adapter = financialAdapter
        } else if (types == "4") {
            recyclerView_list.adapter = bankHolderAdapter
        } else if (types == "5") {
            recyclerView_list.adapter = agencyInvestAdapter
        } else if (types == "55") {
            recyclerView_list.adapter = agencyInvestAdapterSearch
        }else if (types == "6") {
            recyclerView_list.adapter = agencyGuanAdapter
        } else if (types == "7") {
            recyclerView_list.adapter = agencyGuanAdapter
        } else if (types == "8") {
            recyclerView_list.adapter = mGuanAdapter
        } else if (types == "9") {
            recyclerView_list.adapter = noticeAdapter
        }

    }

    // Builds the request from company, page and a fixed page size of 15, then calls the presenter
    // method for the type; the type argument is ignored and types decides. Types "1" to "4" send
    // the outer map with companyName and currentPage. Types "5"/"55" and "6" use their own map
    // keyed agencyName and currentPage. Types "7", "8" and "9" use companyName with pageIndex.
    override fun loadData(type: Int) {
        val map: MutableMap<String, String>  = HashMap()
        map["companyName"] = company
        map["currentPage"] = page.toString()
        map["pageSize"] = "15"

        if (types == "1") {
            title = "交易提示"
            mPresenter?.companydealPromtp(map)

        } else if (types == "2") {
            title = "公告研报"
            mPresenter?.companyNewsAnnouncement(map)
        } else if (types == "3") {
            title = "融资历程"
            mPresenter?.companyFinanceHistory(map)
        } else if (types == "4") {
            title = "参控股机构"
            mPresenter?.bankHolderCompany(map)
        } else if (types == "5"||types == "55") {
            // This local map shadows the outer one, so the outer companyName key is not sent for
            // these types.
            val map:MutableMap<String,String>  = HashMap()
            map["agencyName"] = company
            map["currentPage"] = page.toString()
            map["pageSize"] = "15"
            title = "对外投资项目"
            mPresenter?.investEventList(map)
        } else if (types == "6") {
            title = "在管基金"
            val map = HashMap<String, String>()
            map["agencyName"] = company
            map["currentPage"] = page.toString()
            map["pageSize"] = "15"
            mPresenter?.agencyManageFund(map)
        } else if (types == "7") {
            title = "在管基金"
            val map = HashMap<String, String>()
            map["companyName"] = company
            // pageIndex rather than currentPage is the paging key for types "7", "8" and "9".
            map["pageIndex"] = page.toString()
            map["pageSize"] = "15"
            mPresenter?.simuCompanyManageFund(map)
        } else if (types == "8") {
            title = "基金产品"
            val map = HashMap<String, String>()
            map["companyName"] = company
            map["pageIndex"] = page.toString()
            map["pageSize"] = "15"
            mPresenter?.simucompanyFundProductList(map)
            // Hides the fund-product header of the layout on every type "8" load.
            ll_fundproductTitle.visibility=View.GONE
        }else if (types == "9") {
            title = "高管人事变动公告"
            val map = HashMap<String, String>()
            map["companyName"] = company
            map["pageIndex"] = page.toString()
            map["pageSize"] = "15"
            mPresenter?.fundCompanyNotice(map)
        }

        // Only page-0 loads, such as each refresh, write the heading; for an unknown type the
        // title stays empty.
        if (page == 0) {
            tv_title.text = title
        }

    }

}
