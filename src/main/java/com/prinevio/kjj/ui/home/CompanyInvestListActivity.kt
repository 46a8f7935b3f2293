/*
 * Shows one paged list of investment records for a company, where the "type" intent extra decides
 * which request goes out and which adapter shows the rows. initView copies the extras into title,
 * company, agencyName and types, binds the matching adapter to recyclerView_list and wires
 * load-more so that it raises page and calls loadData. loadData turns types, company, agencyName
 * and page into a parameter map for one presenter method, and results come back through the
 * success callbacks below. Those callbacks replace the rows when page is 0 and append them
 * otherwise, so page is the state every step shares.
 */
package com.prinevio.kjj.ui.home

import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.base.commonlibrary.utils.LogUtil
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListActivityToSign
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.home.adapter.CompanyInvestListedAdapter
import com.prinevio.kjj.ui.home.adapter.CompanyInvestOrganizedAdapterNew
import com.prinevio.kjj.ui.home.adapter.CompanySimuInvestListedAdapter
import com.prinevio.kjj.ui.home.adapter.InvestorCompanyAdapter
import com.prinevio.kjj.ui.home.adapter.InvestorCompanyManagerAdapter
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
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.views.multipleview.MultipleStatusView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * List screen whose content depends on the "type" extra. Each type value has its own adapter,
 * presenter request and success callback, and these three must stay in step: "0" uses mAdapter,
 * "1" mInvestOrganizeAdapter, "2" msimuAdapter, "3" and "5" investorCompanyAdapter, "4"
 * investorCompanyManagerAdapter.
 */
class CompanyInvestListActivity : BaseKotlinListActivityToSign<NewCompanyStockPresenter>(), NewCompanyDetailsContract.CompanyDetail {

    /**
     * Every view this class looks up by id (tv_title, smartrefreshlayout, multipleStatusView,
     * recyclerView_list, iv_back, iv_jiujin, iv_share) must exist in this layout, because the
     * lookups are used directly without a null check, except the RecyclerView lookup in initView.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_kotlin_list
    }

    override fun isNeedRegisterEventBus(): Boolean {
        return true // 当前页面需要接收消息通知时，这里返回true即可
    }


    override fun agencyManageFundSuccess(mlist: MutableList<AgencyManageFund>?) {
        TODO("Not yet implemented")
    }


    override fun companydealPromtpSuccess(mlist: MutableList<CompanydealPromtp>?) {
        TODO("Not yet implemented")
    }

    override fun companyHoldFundListSuccess(mlist: MutableList<CompanyHoldFundBean>?) {
        TODO("Not yet implemented")
    }

    override fun tenHolderShareHedgeListSuccess(mlist: MutableList<TenShareHolderListBean>?) {
        TODO("Not yet implemented")
    }

    override fun companySiMuHoldingStockChangeSuccess(mlist: MutableList<CompanySiMuHoldingStockChangeBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyImportProductListSuccess(detail: MutableList<FundBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyHoldFundTimeListSuccess(mlist: MutableList<String>?) {
        TODO("Not yet implemented")
    }

    override fun companyShikongrenSuccess(mlist: MutableList<CompanyShiKongRenBean>?) {
        TODO("Not yet implemented")
    }

    override fun agencyResearchShareListSuccess(mlist: MutableList<AgentResearchShareBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyContrastListSuccess(detail: CompanyContrastListBean?) {
        TODO("Not yet implemented")
    }

    override fun bankHolderCompanySuccess(mlist: MutableList<BankHolderCompany>?) {
        TODO("Not yet implemented")
    }

    override fun companyAssetAllocationSuccess(mlist: AssetAllocationBean?) {
        TODO("Not yet implemented")
    }

    override fun companyBrokerProductListSuccess(mlist: MutableList<CompanyProductBean>?) {
        TODO("Not yet implemented")
    }

    override fun fundCompanyHolderDetailListSuccess(mlist: MutableList<NaturalHolderListBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyBankProductListSuccess(mlist: MutableList<CompanyProductBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyFinanceHistorySuccess(mlist: CompanyFinanceHistoryBean?) {
        TODO("Not yet implemented")
    }

    override fun companySentenceTypeNumsSuccess(detail: MutableList<SentenceTypeNumsBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyDetailSentenceSuccess(detail: MutableList<CompanyDetailSentenceBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyFundProductListSuccess(detail: MutableList<FundBean>?) {
        TODO("Not yet implemented")
    }

    override fun fundCompanyNoticeListSuccess(detail: MutableList<FundNoticeBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyFundManagerListSuccess(detail: MutableList<FundManagerListBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyFundManagerMoreListSuccess(detail: MutableList<ManagerBean>?) {
        TODO("Not yet implemented")
    }

    override fun getCompanyDetailSuccess(detail: CompanyDetailsBean?) {
        TODO("Not yet implemented")
    }

    override fun companyShareholderList(detail: MutableList<CompanyShareHolderBean>?) {
        TODO("Not yet implemented")
    }

    override fun getCompanyLTShareholderList(detail: MutableList<CompanyShareHolderBean>?) {
        TODO("Not yet implemented")
    }

    override fun getCompanyManagerListSuccess(detail: MutableList<CompanyManagerListBean>?) {
        TODO("Not yet implemented")
    }

    override fun getCompanyManagerFundListSuccess(detail: MutableList<NowFundManagerListBean>?) {
        TODO("Not yet implemented")
    }

    override fun getCompanyListedManagerSuccess(detail: MutableList<CompanyManagerListedBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyNewsAnnouncementSuccess(mlist: MutableList<CompanyNewsAnnouncement>?) {
        TODO("Not yet implemented")
    }


    override fun getCompanyShareholderList(detail: MutableList<CompanyShareHolderBean>?) {
        TODO("Not yet implemented")
    }


    override fun investCommonCompanyListSuccess(detail: MutableList<InvestCommonCompanyBean>?) {
        TODO("Not yet implemented")
    }

    /**
     * Answers the type "0" request sent without agencyName, filling mAdapter. For example, a first
     * reply of 8 rows shows those 8 rows, and a page 1 reply of 5 more makes 13. A later empty
     * reply keeps the 13 and ends paging.
     */
    override fun investCompanyListSuccess(mlist: MutableList<InvestCompanyBean>?) {
        // On the first page a null or empty list switches multipleStatusView to its empty state
        // and hides the list. On later pages the same input only ends paging and keeps the rows
        // already shown.
        if (page == 0) {
            if (mlist != null && mlist!!.size > 0) {
                mAdapter.setList(mlist)
                findViewById<MultipleStatusView>(R.id.multipleStatusView).showContent()
                findViewById<RecyclerView>(R.id.recyclerView_list).visibility = View.VISIBLE
            } else {
                findViewById<MultipleStatusView>(R.id.multipleStatusView).showEmpty()
                findViewById<RecyclerView>(R.id.recyclerView_list).visibility = View.GONE
            }
        } else {
            if (mlist != null && mlist!!.size > 0) {
                mAdapter.addData(mlist)
            } else {
                // Once this runs the footer stays in its no-more-data state, so later load-more
                // gestures no longer reach loadData.
                findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).finishLoadMoreWithNoMoreData()
            }
        }
    }
    override fun isAttentionCompany(bean: AttentionBean?) {
        TODO("Not yet implemented")
    }
    override fun companyStarsInfoListSuccess(detail: MutableList<PersionListBean>?) {
    }

    override fun abnormalCompanyTrackSuccess(bean: HomeTrackerBean?) {
    }



    override fun attentionCompany(bean: AttentionBean?) {
        TODO("Not yet implemented")
    }
    /**
     * Answers type "4" on investorCompanyManagerAdapter, with the same rules: replace on page 0,
     * append later, show the empty state or end paging on null or empty input.
     */
    override fun investCompanyMangerFundListSuccess(mlist: MutableList<InvestCommonCompanyBean>?) {
        if (page == 0) {
            if (mlist != null && mlist!!.size > 0) {
                investorCompanyManagerAdapter.setList(mlist)
                findViewById<MultipleStatusView>(R.id.multipleStatusView).showContent()
                findViewById<RecyclerView>(R.id.recyclerView_list).visibility = View.VISIBLE
            } else {
                findViewById<MultipleStatusView>(R.id.multipleStatusView).showEmpty()
                findViewById<RecyclerView>(R.id.recyclerView_list).visibility = View.GONE
            }
        } else {
            if (mlist != null && mlist!!.size > 0) {
                investorCompanyManagerAdapter.addData(mlist)
            } else {
                findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun investEventListSuccess(mlist: MutableList<InvestEventBean>?) {
        TODO("Not yet implemented")
    }

    /**
     * Answers investOrganizeCompanyList requests, which go out for type "1" and for type "0" when
     * agencyName is set. Type "1" reads companyManagerFundReports into mInvestOrganizeAdapter, and
     * any other type reads thisCompanyReports into mAdapter. Unlike the other list callbacks, it
     * never touches multipleStatusView or the list visibility and never calls
     * finishLoadMoreWithNoMoreData. A null bean or a null or empty list leaves the current rows as
     * they are.
     */
    override fun investOrganizeCompanyList(bean: InvestBean?) {

        bean?.let {
            try {
                if (types.equals("1")) {
                    val companyManagerFundReports = bean.companyManagerFundReports
                    if (page == 0) {
                        if (companyManagerFundReports != null && companyManagerFundReports!!.size > 0) {
                            mInvestOrganizeAdapter.setList(companyManagerFundReports)
                        }
                    } else {
                        if (companyManagerFundReports != null && companyManagerFundReports!!.size > 0) {
                            mInvestOrganizeAdapter.addData(companyManagerFundReports)
                        }
                    }
                } else {
                    val thisCompanyReports = bean.thisCompanyReports
                    thisCompanyReports?.let {
                        if (it!!.size > 0) {
                            if (page == 0) {
                                mAdapter.setList(thisCompanyReports)
                            } else {
                                mAdapter.addData(thisCompanyReports)
                            }
                        }
                    }

                }
            } catch (e: Exception) {
                // Any exception thrown while reading the bean or updating an adapter is printed
                // and dropped, so the screen keeps what it showed before.
                e.printStackTrace()
            }
        }

    }

    override fun investOrganizeListSuccess(detail: MutableList<InvestOrganizeBean>?) {
        TODO("Not yet implemented")
    }

    override fun noData(erromsg: String?) {
        TODO("Not yet implemented")
    }

    override fun sentenceIncreaseDetailSuccess(bean: SentenceIncreaseDetailBean?) {
        TODO("Not yet implemented")
    }

    override fun sentenceShareSuccess(detail: SentenceShareBean) {
    }

    override fun simuCompanyManageFundSuccess(mlist: MutableList<AgencyManageFund>?) {
        TODO("Not yet implemented")
    }

    override fun seeMoreShareTenHolderSuccess(mlist: MutableList<TenShareHolderListBean>?) {
        TODO("Not yet implemented")
    }

    /**
     * Type "5" fills the same adapter as type "3", with its paging rules.
     */
    override fun simuInvestCompanyListSuccess(mlist: MutableList<InvestCommonCompanyBean>?) = simuOutInvestCompanyListSuccess(mlist)

    /**
     * Answers type "2" on msimuAdapter, with the same replace, append and empty handling as
     * investCompanyListSuccess.
     */
    override fun simuInvestOrganizeCompanyListSuccess(mlist: MutableList<InvestOrganizeCompanyBean>?) {
        if (page == 0) {
            if (mlist != null && mlist!!.size > 0) {
                msimuAdapter.setList(mlist)
                findViewById<MultipleStatusView>(R.id.multipleStatusView).showContent()
                findViewById<RecyclerView>(R.id.recyclerView_list).visibility = View.VISIBLE
            } else {
                findViewById<MultipleStatusView>(R.id.multipleStatusView).showEmpty()
                findViewById<RecyclerView>(R.id.recyclerView_list).visibility = View.GONE
            }
        } else {
            if (mlist != null && mlist!!.size > 0) {
                msimuAdapter.addData(mlist)
            } else {
                findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).finishLoadMoreWithNoMoreData()
            }
        }
    }


    /**
     * Serves type "3" directly and type "5" through delegation, so any change here affects both
     * types alike.
     */
    override fun simuOutInvestCompanyListSuccess(mlist: MutableList<InvestCommonCompanyBean>?) {
        if (page == 0) {
            if (mlist != null && mlist!!.size > 0) {
                investorCompanyAdapter.setList(mlist)
                findViewById<MultipleStatusView>(R.id.multipleStatusView).showContent()
                findViewById<RecyclerView>(R.id.recyclerView_list).visibility = View.VISIBLE
            } else {
                findViewById<MultipleStatusView>(R.id.multipleStatusView).showEmpty()
                findViewById<RecyclerView>(R.id.recyclerView_list).visibility = View.GONE
            }
        } else {
            if (mlist != null && mlist!!.size > 0) {
                investorCompanyAdapter.addData(mlist)
            } else {
                findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun simucompanyFundProductListSuccess(detail: MutableList<FundBean>?) {
        TODO("Not yet implemented")
    }

    /**
     * showLoading and hideLoading do nothing, so no loading indicator appears. The load-more
     * footer is closed only by the timer set up in initView.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    /**
     * A failed request shows nothing here: showError and onErrorCode ignore their arguments and
     * leave the current rows and status view in place.
     */
    override fun showError(msg: String?) {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    /**
     * title, company, agencyName and types keep these defaults when initView finds no matching
     * extra. title goes to tv_title, company is sent on every request, and agencyName is read only
     * by type "0".
     */
    var title = ""
    var company = ""
    var agencyName = ""
    /**
     * Because the default is "0", a launch without a "type" extra behaves as type "0".
     */
    var types = "0"
    override fun netWorkFinish() {
    }

    //基金持仓
    private val mAdapter: CompanyInvestListedAdapter by lazy { CompanyInvestListedAdapter(activity) }

    /**
     * The adapters are lazy and built on first access, so an adapter that the current type never
     * binds or fills is never created.
     */
    private val msimuAdapter: CompanySimuInvestListedAdapter by lazy { CompanySimuInvestListedAdapter(activity) }
    private val mInvestOrganizeAdapter: CompanyInvestOrganizedAdapterNew by lazy { CompanyInvestOrganizedAdapterNew(mActivity) }
    private val investorCompanyAdapter: InvestorCompanyAdapter by lazy { InvestorCompanyAdapter(mActivity) }
    private val investorCompanyManagerAdapter: InvestorCompanyManagerAdapter by lazy { InvestorCompanyManagerAdapter(mActivity) }
    /**
     * Builds the request for the current types value and page. page goes out unchanged as
     * pageIndex, starting at 0; after two load-more gestures the request carries pageIndex "2". A
     * types value outside "0".."5" sends nothing.
     */
    override fun loadData(type: Int) {
        // Only the type "1" and type "0" branches use this map. The other branches each build
        // their own map under the same name.
        var map = HashMap<String, String>()
        // Type "1" sends the company value under the key agencyName, not the agencyName field.
        if (types.equals("1")) {
            map?.let {
                it.put("agencyName", company)
                it.put("pageIndex", page.toString())
                it.put("pageSize", "10")
                // This request carries no companyName key, only agencyName, pageIndex and
                // pageSize.
                mPresenter?.investOrganizeCompanyList(map)
            }

        } else if (types.equals("2")) {
            // Type "2" asks simuInvestOrganizeCompanyList, and its rows are shown through
            // msimuAdapter.
            var map = HashMap<String, String>()
            map?.let {
                it.put("companyName", company)
                it.put("pageIndex", page.toString())
                it.put("pageSize", "10")
            }
            mPresenter?.simuInvestOrganizeCompanyList(map)
        } else if (types.equals("0")) {
            // Type "0" has two request paths. With a non-empty agencyName it sends both names to
            // investOrganizeCompanyList, whose non-"1" branch fills mAdapter. With agencyName
            // empty or absent it calls investCompanyList instead. Either way the rows land in
            // mAdapter, the adapter bound for type "0".
            if (!TextUtils.isEmpty(agencyName)) {
                map?.let {
                    it.put("companyName", company)
                    it.put("agencyName", agencyName)
                    it.put("pageIndex", page.toString())
                    it.put("pageSize", "10")
                    mPresenter?.investOrganizeCompanyList(map)
                }
            } else {
                map?.let {
                    it.put("companyName", company)
                    it.put("pageIndex", page.toString())
                    it.put("pageSize", "10")
                    mPresenter?.investCompanyList(map)
                }
            }
        } else if (types.equals("3")) {
            var map = HashMap<String, String>()
            map?.let {
                it.put("companyName", company)
                it.put("pageIndex", page.toString())
                // Type "3" asks for 15 rows per page while every other type asks for 10. That
                // includes type "5", which shares type "3"'s adapter and callback.
                it.put("pageSize", "15")
            }
            mPresenter?.simuOutInvestCompanyList(map)
        } else if (types.equals("4")) {
            var map = HashMap<String, String>()
            map?.let {
                it.put("companyName", company)
                it.put("pageIndex", page.toString())
                it.put("pageSize", "10")
            }
            mPresenter?.investCompanyMangerFundList(map)
        } else if (types.equals("5")) {
            var map = HashMap<String, String>()
            map?.let {
                it.put("companyName", company)
                it.put("pageIndex", page.toString())
                it.put("pageSize", "10")
            }
            mPresenter?.simuInvestCompanyList(map)
        }
    }

    /**
     * Each extra replaces its field only if present, so a missing extra keeps the default declared
     * above.
     */
    override fun initView() {

        if (intent.hasExtra("agencyName")) {
            agencyName = intent.getStringExtra("agencyName")
        }
        if (intent.hasExtra("title")) {
            title = intent.getStringExtra("title")
        }
        if (intent.hasExtra("company")) {
            company = intent.getStringExtra("company")
        }
        if (intent.hasExtra("type")) {
            // types is compared as a string everywhere, so a value such as " 3" or "03" matches no
            // branch in loadData or in the adapter choice below.
            types = intent.getStringExtra("type")
        }
        findViewById<TextView>(R.id.tv_title).text = title
        // Pull-to-refresh is turned off, so the pull gesture does not start the refresh listener
        // below. Only load-more is reachable by swiping.
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setEnableRefresh(false)
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setEnableLoadMore(true)
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).run {
            setOnRefreshListener {
                page = 0 //刷新时将页码重置，并请求刷新时的列表数据，改变原来的数据
                loadData(0)
                LogUtil.e("e==onRefresh")
                // The indicator is closed on a fixed one-second timer, not when the reply arrives,
                // so it can close before or after the rows change. The load-more listener uses the
                // same timing.
                Handler().postDelayed({ it.finishRefresh() }, 1000)
            }
            setOnLoadMoreListener {
                // Nothing shown lowers page again, so each load-more gesture moves one page
                // further whether or not the previous reply had rows.
                page++//加载时使用增量更新数据
                LogUtil.e("e==onloadMore")
                loadData(page)
                Handler().postDelayed({ it.finishLoadMore() }, 1000)
            }
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.iv_jiujin).setOnClickListener {
            startActivity(MainActivity::class.java)
            finish()
        }
        // Both icons are hidden right after setup, so the iv_jiujin click listener above cannot be
        // tapped unless the icon is shown again.
        findViewById<ImageView>(R.id.iv_jiujin).setVisibility(View.GONE)
        findViewById<ImageView>(R.id.iv_share).setVisibility(View.GONE)

        findViewById<RecyclerView>(R.id.recyclerView_list)?.let {
            (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // A types value outside "0".."5" binds no adapter, so the list stays blank, in step
            // with loadData sending no request for such a value.
            if (types.equals("1")) {
                it.setAdapter(mInvestOrganizeAdapter)
            } else if (types.equals("0")) {
                it.setAdapter(mAdapter)
            } else if (types.equals("2")) {
                it.setAdapter(msimuAdapter)
            } else if (types.equals("3") || types.equals("5")) {
                it.setAdapter(investorCompanyAdapter)
            } else if (types.equals("4")) {
                it.setAdapter(investorCompanyManagerAdapter)
            }
        }
        // This listener is registered for every type, so the lazy mAdapter is always created here.
        // That needs activity to be set at this point. Only taps on text_attention are
        // handled.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val b = mAdapter.data.get(position)
            if (view.id == R.id.text_attention) {
                // b is captured before needLoginJump runs, so when the callback fires it reports
                // the esId of the tapped row even if the list has changed since.
                needLoginJump(mAdapter.mContext,

                    object : NeedLoginListener {
                        override fun callBack() {
                            BehaviorRequest.monitorRequest(mAdapter.mContext, b.esId.toString(), 1)
                        }
                    })
            }
        }

    }

    /**
     * Hands this activity to the presenter as its view. If mPresenter is null this does nothing,
     * and loadData's mPresenter?. calls send nothing either.
     */
    override fun initPresenter() {
        mPresenter?.init(this)
    }
}
