/*
 * Shows a titled page with two swipeable tabs, "现任" and "历任". Each tab holds a
 * NowManagerFundListFragment built from the same type and infoId intent extras; the tabs differ
 * only in the third argument, "1" for the first tab and "0" for the second. Setup runs in
 * initView: it reads the lazily loaded extras, sizes the tabs from the screen width and wires the
 * pager to the tab strip. The activity also serves as the presenter's CompanyDetail view. Of its
 * callbacks, only companyFundManagerMoreListSuccess has a body; it fills fundManagerAdapter page
 * by page, using the base class's page counter.
 */
package com.prinevio.kjj.ui.home

import android.view.View

import androidx.fragment.app.Fragment

import com.base.commonlibrary.utils.DeviceUtils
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
import com.prinevio.kjj.ui.home.fragment.NowManagerFundListFragment
import com.prinevio.kjj.ui.home.presenter.NewCompanyStockPresenter
import com.prinevio.kjj.ui.main.bean.FundManagerListBean
import com.prinevio.kjj.ui.search.bean.ManagerBean

import kotlinx.android.synthetic.main.activity_company_fund_page.*

import java.util.ArrayList
import java.util.HashMap

/**
 * Implements NewCompanyDetailsContract.CompanyDetail, so NewCompanyStockPresenter can deliver
 * results by calling the overrides below on this activity once initPresenter has registered it.
 */
class NowManagerFundListActivity : BaseKotlinListActivityToSign<NewCompanyStockPresenter>(),
    NewCompanyDetailsContract.CompanyDetail {


    /**
     * Stays null until initView builds it over the two tab fragments; it is kept as a field so the
     * adapter lives as long as the activity.
     */
    private var mAdapter: ViewPagerFragmentAdapter? = null

    /**
     * 内部list数据
     */
    private val fundManagerAdapter: FundManagerListRecycleAdapter by lazy {
        // Created on first access with mActivity. companyFundManagerMoreListSuccess is the only
        // code here that fills it, either replacing its list or appending to it.
        FundManagerListRecycleAdapter(mActivity)
    }

    private val type: String by lazy {
        // Read once on first access. Both the intent and the extra are force-unwrapped, so a
        // missing "type" extra throws NullPointerException the first time initView passes the
        // value to the fragments.
        intent!!.getStringExtra("type")!!
    }

    private val infoId: String by lazy {
        // Same lazy, force-unwrapped read as type. A missing "infoId" extra fails in initView,
        // because both fragments receive this value.
        intent!!.getStringExtra("infoId")!!
    }

    private val pageTitle: String by lazy {
        // Becomes the header text in initView; a missing "title" extra throws on that first read.
        intent!!.getStringExtra("title")!!
    }

    override fun initPresenter() {
        // Registers this activity as the presenter's view so its callbacks land here; if
        // mPresenter is null, the safe call skips registration.
        mPresenter?.init(this)
    }

    override fun initView() {
        // The base class's setup runs before any widget here is configured.
        super.initView()
        tv_title.text = pageTitle
        iv_back.setOnClickListener {
            finish()
        }
        // Despite the variable's name, the value is the screen width passed through
        // DeviceUtils.px2dip. If that returns 360, each tab is 180 wide and the indicator 30.
        var screenHeight = DeviceUtils.px2dip(mActivity, DeviceUtils.getScreenWidth(mContext))
        // Halving the width lets exactly two tabs fill the row.
        val tabWidth = screenHeight / 2f
        tab_layout.tabWidth = tabWidth
        // The indicator is one sixth of a tab's width, so it sits centred under the label instead
        // of spanning the tab.
        tab_layout.setIndicatorWidth(tabWidth / 6f)

        val mTitles: ArrayList<String> = ArrayList()
        val mFragments: MutableList<Fragment> = ArrayList()
        mFragments.clear()
        mTitles.clear()
        // Titles and fragments are added in matching pairs, so the title at index i labels the
        // fragment at index i; the adapter relies on this order.
        mTitles.add("现任")
        // "1" selects the first tab's list, under the title "现任".
        mFragments.add(NowManagerFundListFragment.newInstance(type, infoId, "1"))
        mTitles.add("历任")
        // Same type and infoId as the first tab; only the flag "0" differs, under the title "历任".
        mFragments.add(NowManagerFundListFragment.newInstance(type, infoId, "0"))

        // Built on supportFragmentManager with the paired lists, giving two pages, each with its
        // own title.
        mAdapter = ViewPagerFragmentAdapter(
            supportFragmentManager, mFragments, mTitles
        )
        viewpager.adapter = mAdapter
        // The adapter is assigned first, so the tab strip can read the page count and titles when
        // it binds to the pager.
        tab_layout.setViewPager(viewpager)
        // The limit equals the page count (2), so neither fragment is destroyed when the user
        // switches tabs.
        viewpager.offscreenPageLimit = mFragments.size
        // Opens on the first tab.
        viewpager.setCurrentItem(0)
        // The overlay is hidden as soon as the tabs exist, without waiting for any presenter
        // callback.
        rl_loading.visibility = View.GONE
    }

    override fun loadData(loadType: Int) {
        var map = HashMap<String, String>()
        map["infoIdStr"] = infoId
        map["pageNum"] = (page + 1).toString()
        map["pageSize"] = "10"
        map["workState"] = "1"
    }

    /**
     * 基金公司：现任基金经理（前10）
     */
    override fun companyFundManagerListSuccess(detail: MutableList<FundManagerListBean>?) {
    }

    /**
     * 现任基金经理多列表
     */
    override fun companyFundManagerMoreListSuccess(detail: MutableList<ManagerBean>?) {
        // Page 0 is the first load. Later pages only append, so the page counter decides between
        // replacing and extending the list. Example: page 0 with 10 managers shows content; a
        // later page that returns null or empty stops load-more.
        if (page == 0) {
            // The row style is set only on the first page; later pages reuse it.
            fundManagerAdapter.setType(1)
            if (detail != null && detail.size > 0) {
                // A non-empty first page switches the status view from loading or empty to content
                // before the rows are set.
                multipleStatusView.showContent()
                // Replaces any earlier rows, so a refresh that reloads page 0 does not duplicate
                // entries.
                fundManagerAdapter.setList(detail)
            } else {
                // Null and an empty list are treated alike: both show the empty state.
                multipleStatusView.showEmpty()
            }
        } else {
            if (detail != null && detail.size > 0) {
                // Appends below the rows already shown, keeping earlier pages in place.
                fundManagerAdapter.addData(detail)
            } else {
                // Null or empty on a later page marks the end, so the refresh layout stops
                // offering further load-more.
                smartrefreshlayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun companyHoldFundListSuccess(mlist: MutableList<CompanyHoldFundBean>?) {
        TODO("Not yet implemented")
    }

    /**
     * 基金公司：资产配置变动/风格变动
     */
    override fun companyAssetAllocationSuccess(mlist: AssetAllocationBean?) {
        TODO("Not yet implemented")
    }

    override fun getCompanyDetailSuccess(detail: CompanyDetailsBean?) {
        TODO("Not yet implemented")
    }

    /**
     * 基金公司：新闻公告（前10）
     */
    override fun companyNewsAnnouncementSuccess(mlist: MutableList<CompanyNewsAnnouncement>?) {
        TODO("Not yet implemented")
    }

    /**
     * 基金公司：公司高管
     */
    override fun getCompanyManagerListSuccess(detail: MutableList<CompanyManagerListBean>?) {
        TODO("Not yet implemented")
    }

    /**
     * 基金公司：融资历史(基金公司)
     */
    override fun companyFinanceHistorySuccess(mlist: CompanyFinanceHistoryBean?) {
        TODO("Not yet implemented")
    }

    /**
     * 基金公司：实控人
     */
    override fun companyShikongrenSuccess(mlist: MutableList<CompanyShiKongRenBean>?) {
        TODO("Not yet implemented")
    }

    /**
     * 基金公司：同行对比列表（前10）
     */
    override fun companyContrastListSuccess(detail: CompanyContrastListBean?) {
        TODO("Not yet implemented")
    }

    override fun investCommonCompanyListSuccess(detail: MutableList<InvestCommonCompanyBean>?) {
        TODO("Not yet implemented")
    }

    /**
     * 股东汇总(前10) 基金公司和证券公司：
     */
    override fun companyShareholderList(detail: MutableList<CompanyShareHolderBean>?) {
        TODO("Not yet implemented")
    }

    /**
     * 基金公司：获取最新公告句子
     */
    override fun companyDetailSentenceSuccess(detail: MutableList<CompanyDetailSentenceBean>?) {
        TODO("Not yet implemented")
    }

    /**
     * 基金公司：旗下现任基金经理
     */
    override fun getCompanyManagerFundListSuccess(detail: MutableList<NowFundManagerListBean>?) {
        TODO("Not yet implemented")
    }

    /**
     * 基金公司：成长力/稳健力
     */
    override fun companySentenceTypeNumsSuccess(detail: MutableList<SentenceTypeNumsBean>?) {
        TODO("Not yet implemented")
    }

    /**
     * 基金公司：投资事件(前10)
     */
    override fun investEventListSuccess(mlist: MutableList<InvestEventBean>?) {
        TODO("Not yet implemented")
    }

    /**
     * 基金公司：关注
     */
    override fun attentionCompany(bean: AttentionBean?) {
        TODO("Not yet implemented")
    }

    /**
     * 基金公司：投顾团队(前4)
     */
    override fun investCompanyListSuccess(detail: MutableList<InvestCompanyBean>?) {
        TODO("Not yet implemented")
    }

    /**
     * 基金公司：投顾人员
     */
    override fun investOrganizeListSuccess(detail: MutableList<InvestOrganizeBean>?) {
        TODO("Not yet implemented")
    }

    /**
     * 基金公司：达人跟踪
     */
    override fun abnormalCompanyTrackSuccess(bean: HomeTrackerBean?) {
    }

    /**
     * 基金公司：简木持股
     */
    override fun companySiMuHoldingStockChangeSuccess(mlist: MutableList<CompanySiMuHoldingStockChangeBean>?) {
        TODO("Not yet implemented")
    }

    /**
     * 基金公司：提示
     */
    override fun companydealPromtpSuccess(mlist: MutableList<CompanydealPromtp>?) {
        TODO("Not yet implemented")
    }

    /**
     * 基金公司：投资组织（可跳转）
     */
    override fun investOrganizeCompanyList(bean: InvestBean?) {
        TODO("Not yet implemented")
    }

    override fun getCompanyLTShareholderList(detail: MutableList<CompanyShareHolderBean>?) {
        TODO("Not yet implemented")
    }

    override fun getCompanyShareholderList(detail: MutableList<CompanyShareHolderBean>?) {
        TODO("Not yet implemented")
    }

    override fun tenHolderShareHedgeListSuccess(mlist: MutableList<TenShareHolderListBean>?) {
        TODO("Not yet implemented")
    }


    override fun companyBankProductListSuccess(mlist: MutableList<CompanyProductBean>?) {
        TODO("Not yet implemented")
    }

    override fun simuInvestCompanyListSuccess(mlist: MutableList<InvestCommonCompanyBean>?) {
        TODO("Not yet implemented")
    }

    override fun simuOutInvestCompanyListSuccess(mlist: MutableList<InvestCommonCompanyBean>?) {
        TODO("Not yet implemented")
    }

    override fun investCompanyMangerFundListSuccess(mlist: MutableList<InvestCommonCompanyBean>?) {
        TODO("Not yet implemented")
    }

    override fun sentenceIncreaseDetailSuccess(bean: SentenceIncreaseDetailBean?) {
        TODO("Not yet implemented")
    }

    override fun sentenceShareSuccess(detail: SentenceShareBean?) {
        TODO("Not yet implemented")
    }

    override fun getCompanyListedManagerSuccess(detail: MutableList<CompanyManagerListedBean>?) {
        TODO("Not yet implemented")
    }

    override fun noData(erromsg: String?) {
        TODO("Not yet implemented")
    }

    override fun showError(msg: String?) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun netWorkFinish() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun isAttentionCompany(bean: AttentionBean?) {
    }

    override fun simucompanyFundProductListSuccess(detail: MutableList<FundBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyImportProductListSuccess(detail: MutableList<FundBean>?) {
    }

    override fun companyHoldFundTimeListSuccess(mlist: MutableList<String>?) {
        TODO("Not yet implemented")
    }

    /**
     * 基金公司：产品列表
     */
    override fun companyFundProductListSuccess(detail: MutableList<FundBean>?) {
    }

    /**
     * 证券公司：理财产品列表
     */
    override fun companyBrokerProductListSuccess(mlist: MutableList<CompanyProductBean>?) {
        TODO("Not yet implemented")
    }

    /**
     * 基金公司：在管基金列表
     */
    override fun agencyManageFundSuccess(mlist: MutableList<AgencyManageFund>?) {
        TODO("Not yet implemented")
    }

    override fun simuCompanyManageFundSuccess(mlist: MutableList<AgencyManageFund>?) {
        TODO("Not yet implemented")
    }

    /**
     *公告提醒：
     */
    override fun fundCompanyNoticeListSuccess(detail: MutableList<FundNoticeBean>?){
    }

    /**
     * 持股基金公司
     */
    override fun fundCompanyHolderDetailListSuccess(mlist: MutableList<NaturalHolderListBean>?){
        TODO("Not yet implemented")
    }

    /**
     *人员简介列表：
     */
    override fun companyStarsInfoListSuccess(detail: MutableList<PersionListBean>?){
    }

    /**
     * 基金公司：查看更多十大股东列表
     */
    override fun seeMoreShareTenHolderSuccess(mlist: MutableList<TenShareHolderListBean>?){
        TODO("Not yet implemented")
    }

    /**
     * 基金公司：银行股东列表
     */
    override fun bankHolderCompanySuccess(mlist: MutableList<BankHolderCompany>?){
    }

    /**
     * 基金公司：投资组织 --简木持股 投资机构数量（可跳转）
     */
    override fun simuInvestOrganizeCompanyListSuccess(mlist: MutableList<InvestOrganizeCompanyBean>?){
    }

    /**
     * 代销机构
     */
    override fun agencyResearchShareListSuccess(mlist: MutableList<AgentResearchShareBean>?){
        TODO("Not yet implemented")
    }


    /**
     * Supplies the layout whose synthetic views (tv_title, iv_back, tab_layout, viewpager,
     * rl_loading, multipleStatusView, smartrefreshlayout) this activity references through the
     * kotlinx synthetic import.
     */
    override fun getLayoutId() =
        R.layout.activity_company_fund_page

}
