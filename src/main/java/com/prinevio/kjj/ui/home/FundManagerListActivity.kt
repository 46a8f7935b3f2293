/*
 * Shows a titled screen with two swipeable tabs, each a FundManagerListFragment for the same type
 * and infoId taken from the launching Intent: the first gets "1" and is labelled 现任 (current), the
 * second gets "0" and is labelled 历任 (former). initView builds the tab strip and pager from those
 * fragments and hides the loading overlay. The class also serves as the presenter's view for the
 * company-detail contract. Of those callbacks, companyFundManagerMoreListSuccess fills a paged
 * list adapter, using the base class's page counter to tell a first page from a later one.
 * loadData builds request parameters from infoId and that same counter.
 */
package com.prinevio.kjj.ui.home

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.widget.tablayout.SlidingTabLayout
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListActivityToSign
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.ui.home.adapter.FundManagerListRecycleAdapter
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
import com.prinevio.kjj.ui.home.fragment.FundManagerListFragment
import com.prinevio.kjj.ui.home.presenter.NewCompanyStockPresenter
import com.prinevio.kjj.ui.main.bean.FundManagerListBean
import com.prinevio.kjj.ui.search.bean.ManagerBean
import com.prinevio.kjj.views.multipleview.MultipleStatusView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.activity_company_fund_page.*

class FundManagerListActivity:BaseKotlinListActivityToSign<NewCompanyStockPresenter>(),
    NewCompanyDetailsContract.CompanyDetail {
    // Built once in initView and holds the two tab fragments and their titles. It is kept as a
    // field, not a local, so the pager's adapter can be reached after setup.
    private var mAdapter: ViewPagerFragmentAdapter? = null
    // Created on first access only. The only shown access is in companyFundManagerMoreListSuccess,
    // so the adapter does not exist until the first page of results arrives.
    private val fundManagerAdapter by lazy { FundManagerListRecycleAdapter(mActivity) }
    // The launching Intent must carry the "type", "infoId" and "title" string extras. Each lazy
    // value reads its extra on first access, and the !! throws a NullPointerException there if the
    // extra is absent. initView reads all three, so a missing extra fails as the screen is set up.
    private val type by lazy { intent.getStringExtra("type")!! }
    private val infoId by lazy { intent.getStringExtra("infoId")!! }
    private val pageTitle by lazy { intent.getStringExtra("title")!! }


    // Hands this activity to the presenter as its view. The safe call skips this when mPresenter
    // is null, so no callbacks can reach the activity in that case.
    override fun initPresenter() {
        mPresenter?.init(this)

    }

    // Calls super first so the base activity's own setup runs before the views from getLayoutId
    // are filled in.
    override fun initView() {
        super.initView()
        tv_title.text=pageTitle
        iv_back.setOnClickListener { finish() }
        // The tab width is half of what DeviceUtils.px2dip returns for the screen width, one half
        // per tab. If px2dip returns 360, each tab is 180 wide and the indicator under it (width /
        // 6) is 30.
        val width = DeviceUtils.px2dip(mActivity, DeviceUtils.getScreenWidth(mContext)) / 2.0f
        tab_layout.setTabWidth(width)
        tab_layout.setIndicatorWidth(width / 6.0f)
        val company = ArrayList<String>()
        val investEvent = ArrayList<String>()
        val mListFragment: MutableList<Fragment> = ArrayList()
        val mListTitle: MutableList<String> = ArrayList()
        mListFragment.clear()
        mListTitle.clear()

        // The third argument is the only thing that differs between the two fragments. "1" goes to
        // the tab at index 0, so the current-holder list is first and is the page shown by
        // default.
        mListFragment.add(FundManagerListFragment.newInstance(type,infoId, "1"))
        mListTitle.add("现任")

        mListFragment.add(FundManagerListFragment.newInstance(type,infoId, "0"))
        mListTitle.add("历任")

        // Fragments and titles are matched by position, so both lists must stay the same length
        // and in the same order for each tab to show the right title.
        mAdapter = ViewPagerFragmentAdapter(supportFragmentManager, mListFragment, mListTitle)
        viewpager.adapter = mAdapter
        tab_layout.setViewPager(viewpager)
        // With the limit equal to the page count (2), neither fragment is torn down while the
        // other tab is shown, so switching tabs does not reload either list.
        viewpager.offscreenPageLimit = mListFragment.size
        viewpager.currentItem = 0
        // The overlay is hidden as soon as the tabs exist. Each fragment handles its own list
        // content from then on.
        rl_loading.visibility = View.GONE
    }

    override fun getCompanyShareholderList(detail: List<CompanyShareHolderBean>?) {
        TODO("Not yet implemented")
    }

    override fun getCompanyListedManagerSuccess(detail: List<CompanyManagerListedBean>?) {
        TODO("Not yet implemented")
    }

    override fun getCompanyManagerListSuccess(detail: List<CompanyManagerListBean>?) {
        TODO("Not yet implemented")
    }

    override fun investCompanyListSuccess(detail: List<InvestCompanyBean>?) {
        TODO("Not yet implemented")
    }

    override fun companySentenceTypeNumsSuccess(detail: List<SentenceTypeNumsBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyDetailSentenceSuccess(detail: List<CompanyDetailSentenceBean>?) {
        TODO("Not yet implemented")
    }

    override fun getCompanyManagerFundListSuccess(detail: List<NowFundManagerListBean>?) {
        TODO("Not yet implemented")
    }

    override fun netWorkFinish() {

    }

    override fun noData(erromsg: String?) {
        TODO("Not yet implemented")
    }

    override fun showError(msg: String?) {

    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }

    override fun isAttentionCompany(bean: AttentionBean?) {

    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun bankHolderCompanySuccess(mlist: MutableList<BankHolderCompany>?) {

    }

    override fun fundCompanyNoticeListSuccess(detail: List<FundNoticeBean>?) {

    }

    override fun getCompanyLTShareholderList(detail: List<CompanyShareHolderBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyNewsAnnouncementSuccess(mlist: List<CompanyNewsAnnouncement>?) {
        TODO("Not yet implemented")
    }

    override fun getCompanyDetailSuccess(detail: CompanyDetailsBean?) {
        TODO("Not yet implemented")
    }

    override fun companydealPromtpSuccess(mlist: List<CompanydealPromtp>?) {
        TODO("Not yet implemented")
    }

    override fun companyFundProductListSuccess(detail: List<FundBean>?) {

    }

    override fun companySiMuHoldingStockChangeSuccess(mlist: List<CompanySiMuHoldingStockChangeBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyBankProductListSuccess(mlist: List<CompanyProductBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyShareholderList(detail: MutableList<CompanyShareHolderBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyHoldFundListSuccess(mlist: MutableList<CompanyHoldFundBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyAssetAllocationSuccess(mlist: AssetAllocationBean?) {
        TODO("Not yet implemented")
    }

    override fun companyFinanceHistorySuccess(mlist: CompanyFinanceHistoryBean?) {
        TODO("Not yet implemented")
    }

    override fun companyHoldFundTimeListSuccess(mlist: List<String>?) {
        TODO("Not yet implemented")
    }

    override fun companyImportProductListSuccess(detail: List<FundBean>?) {

    }

    override fun simuOutInvestCompanyListSuccess(mlist: MutableList<InvestCommonCompanyBean>?) {
        TODO("Not yet implemented")
    }

    override fun simucompanyFundProductListSuccess(detail: List<FundBean>?) {
        TODO("Not yet implemented")
    }

    override fun simuInvestOrganizeCompanyListSuccess(mlist: MutableList<InvestOrganizeCompanyBean>?) {

    }

    override fun simuInvestCompanyListSuccess(mlist: List<InvestCommonCompanyBean>?) {
        TODO("Not yet implemented")
    }

    override fun simuCompanyManageFundSuccess(mlist: MutableList<AgencyManageFund>?) {
        TODO("Not yet implemented")
    }

    // The base class's page counter decides whether results replace the list or extend it. With
    // page 0 the adapter is switched to type 1 and given the list. With any other page the results
    // are appended.
    override fun companyFundManagerMoreListSuccess(detail: List<ManagerBean>?) {
        if (page == 0) {
            fundManagerAdapter.setType(1)
            // On the first page, a null or empty result shows the empty state instead of the
            // content.
            if (detail != null && detail.isNotEmpty()) {
                multipleStatusView.showContent()
                fundManagerAdapter.setList(detail)
            } else {
                multipleStatusView.showEmpty()
            }
        } else {
            // On a later page, a non-empty result is added after the rows already shown.
            if (detail != null && detail.isNotEmpty()) {
                fundManagerAdapter.addData(detail)
            } else {
                // A null or empty later page marks the end of the data, and the refresh layout
                // stops offering to load more.
                smartrefreshlayout.finishLoadMoreWithNoMoreData()
            }
        }    }

    override fun companyFundManagerListSuccess(detail: List<FundManagerListBean>?) {

    }

    override fun agencyResearchShareListSuccess(mlist: MutableList<AgentResearchShareBean>?) {
        TODO("Not yet implemented")
    }

    override fun abnormalCompanyTrackSuccess(bean: HomeTrackerBean?) {

    }

    // This layout supplies every view reached through the synthetic import: tv_title, iv_back,
    // tab_layout, viewpager, rl_loading, multipleStatusView and smartrefreshlayout.
    override fun getLayoutId(): Int {
        return R.layout.activity_company_fund_page
    }

    // Builds the parameters for one page of managers for this infoId.
    override fun loadData(loadType: Int) {
        val map = HashMap<String, String>()
        map["infoIdStr"] = infoId
        // The page counter starts at 0 but the request counts from 1. For example, page 0 asks for
        // pageNum "1" and page 2 asks for "3", with 10 rows per page.
        map["pageNum"] = (page + 1).toString()
        map["pageSize"] = "10"
        // workState is fixed at "1". This is the same value passed to the current-holder tab's
        // fragment in initView.
        map["workState"] = "1"

    }

    override fun fundCompanyHolderDetailListSuccess(mlist: List<NaturalHolderListBean>?) {
        TODO("Not yet implemented")
    }

    override fun seeMoreShareTenHolderSuccess(mlist: MutableList<TenShareHolderListBean>?) {
        TODO("Not yet implemented")
    }

    override fun investEventListSuccess(mlist: MutableList<InvestEventBean>?) {
        TODO("Not yet implemented")
    }

    override fun tenHolderShareHedgeListSuccess(mlist: MutableList<TenShareHolderListBean>?) {
        TODO("Not yet implemented")
    }

    override fun investCommonCompanyListSuccess(detail: List<InvestCommonCompanyBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyContrastListSuccess(detail: CompanyContrastListBean?) {
        TODO("Not yet implemented")
    }

    override fun sentenceIncreaseDetailSuccess(bean: SentenceIncreaseDetailBean?) {
        TODO("Not yet implemented")
    }

    override fun sentenceShareSuccess(detail: SentenceShareBean?) {
        TODO("Not yet implemented")
    }

    override fun attentionCompany(bean: AttentionBean?) {
        TODO("Not yet implemented")
    }

    override fun companyStarsInfoListSuccess(detail: List<PersionListBean>?) {

    }

    override fun companyShikongrenSuccess(mlist: List<CompanyShiKongRenBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyBrokerProductListSuccess(mlist: List<CompanyProductBean>?) {
        TODO("Not yet implemented")
    }

    override fun investOrganizeListSuccess(detail: List<InvestOrganizeBean>?) {
        TODO("Not yet implemented")
    }

    override fun investOrganizeCompanyList(bean: InvestBean?) {
        TODO("Not yet implemented")
    }

    override fun investCompanyMangerFundListSuccess(mlist: List<InvestCommonCompanyBean>?) {
        TODO("Not yet implemented")
    }

    override fun agencyManageFundSuccess(mlist: List<AgencyManageFund>?) {
        TODO("Not yet implemented")
    }
}
