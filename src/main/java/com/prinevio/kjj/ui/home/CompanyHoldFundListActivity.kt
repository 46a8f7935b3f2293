/*
 * Shows one company's reporting quarters and a paged list for the selected quarter: held funds
 * when the "type" extra is "0", shareholdings otherwise. initView installs one of two adapters and
 * asks the presenter for the quarter dates. companyHoldFundTimeListSuccess groups those dates by
 * year into myearlist, builds the year tabs and selects the first quarter. Year tabs, quarter tabs
 * and see-more change quarterTime or page and then call oneloadData. Results come back through
 * companyHoldFundListSuccess or fundCompanyHolderDetailListSuccess, which replace the list on page
 * 0 and append on later pages.
 */
package com.prinevio.kjj.ui.home

import android.os.Build
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinActivity
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.ui.home.adapter.CompanyHoldFundlistProductAdapter
import com.prinevio.kjj.ui.home.adapter.FundCompanyShareHoldingProductAdapter
import com.prinevio.kjj.ui.home.adapter.HorizontalListViewHoldFundAdapter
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
import com.prinevio.kjj.ui.home.bean.CompanyYearMonthBean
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
import com.prinevio.kjj.ui.home.bean.MonthJiduBean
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
import com.prinevio.kjj.views.HorizontalListView
import com.prinevio.kjj.widget.easyfloat.utils.DisplayUtils

class CompanyHoldFundListActivity: BaseKotlinActivity<NewCompanyStockPresenter>(), NewCompanyDetailsContract.CompanyDetail {
    //股东里控股基金公司
    private val type by lazy {intent.getStringExtra("type")  }
    /**
     * Read with !!, so the screen needs a "companyname" extra; without one, the first access in
     * initView throws NullPointerException.
     */
    private val companyname  by lazy {intent!!.getStringExtra("companyname")!!  }
    /**
     * Id of the company: sent as infoId for the time list and for type "0", and as infoIdStr for
     * type "1".
     */
    private val infoId  by lazy {intent.getStringExtra("infoId")    }
    /**
     * Date of the selected quarter, taken from the time list. It stays empty until the first
     * quarter is picked, and oneloadData sends it only when non-empty.
     */
    private var quarterTime:String  =""
    /**
     * Zero-based page within the current quarter. noselectJiduTitle and year-tab clicks reset it
     * to 0, and see-more raises it. oneloadData sends it as is for type "0" and plus one for type
     * "1".
     */
    var page=0
    /**
     * Adapter for type "0", filled by companyHoldFundListSuccess.
     */
    private  val mHoldAdapter  by lazy {
        CompanyHoldFundlistProductAdapter(
            mActivity
        )
    }
    /**
     * Adapter for every type other than "0", filled by fundCompanyHolderDetailListSuccess.
     */
    private  val mshareholdAdapter  by lazy {
        FundCompanyShareHoldingProductAdapter(
            mActivity
        )
    }
    /**
     * Year-tab adapter, created once the time list arrives; it is null before that.
     */
    var horizontalListViewAdapter: HorizontalListViewHoldFundAdapter?=null
    /**
     * The error and loading callbacks are empty, so a failed request leaves the current rows and
     * visibility as they were.
     */
    override fun showError(msg: String?) {

    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun netWorkFinish() {
    }

    override fun noData(erromsg: String?) {
    }
    override fun showLoading() {
    }

    override fun hideLoading() {

    }

    override fun isAttentionCompany(bean: AttentionBean?) {
    }

    override fun attentionCompany(bean: AttentionBean?) {
    }

    override fun companyDetailSentenceSuccess(detail: MutableList<CompanyDetailSentenceBean>?) {
    }

    override fun companyFundManagerMoreListSuccess(mlist: MutableList<ManagerBean>?) {
    }

    override fun companyFinanceHistorySuccess(mlist: CompanyFinanceHistoryBean?) {
    }

    override fun companyFundManagerListSuccess(detail: MutableList<FundManagerListBean>?) {
    }

    override fun companyFundProductListSuccess(detail: MutableList<FundBean>?) {
    }

    override fun simucompanyFundProductListSuccess(detail: MutableList<FundBean>?) {
        TODO("Not yet implemented")
    }

    override fun getCompanyManagerFundListSuccess(detail: MutableList<NowFundManagerListBean>?) {
    }

    override fun getCompanyManagerListSuccess(detail: MutableList<CompanyManagerListBean>?) {
    }

    override fun getCompanyShareholderList(detail: MutableList<CompanyShareHolderBean>?) {
    }

    override fun sentenceIncreaseDetailSuccess(bean: SentenceIncreaseDetailBean?) {
        TODO("Not yet implemented")
    }

    override fun sentenceShareSuccess(detail: SentenceShareBean?) {
    }
    override fun tenHolderShareHedgeListSuccess(mlist: MutableList<TenShareHolderListBean>?) {
        TODO("Not yet implemented")
    }

    override fun getCompanyDetailSuccess(detail: CompanyDetailsBean?) {
    }

    override fun seeMoreShareTenHolderSuccess(mlist: MutableList<TenShareHolderListBean>?) {
        TODO("Not yet implemented")
    }

    override fun companySiMuHoldingStockChangeSuccess(mlist: MutableList<CompanySiMuHoldingStockChangeBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyShikongrenSuccess(mlist: MutableList<CompanyShiKongRenBean>?) {
        TODO("Not yet implemented")
    }

    override fun companySentenceTypeNumsSuccess(detail: MutableList<SentenceTypeNumsBean>?) {
        TODO("Not yet implemented")
    }

    override fun getCompanyLTShareholderList(detail: MutableList<CompanyShareHolderBean>?) {
    }

    override fun companydealPromtpSuccess(mlist: MutableList<CompanydealPromtp>?) {

    }

    override fun bankHolderCompanySuccess(mlist: MutableList<BankHolderCompany>?) {
    }

    override fun agencyResearchShareListSuccess(mlist: MutableList<AgentResearchShareBean>?) {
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

    //新闻
    override fun companyNewsAnnouncementSuccess(mlist: MutableList<CompanyNewsAnnouncement>?) {

    }

    override fun companyImportProductListSuccess(detail: MutableList<FundBean>?) {
    }

    override fun getCompanyListedManagerSuccess(detail: MutableList<CompanyManagerListedBean>?) {
    }

    override fun companyAssetAllocationSuccess(mlist: AssetAllocationBean?) {
    }

    override fun abnormalCompanyTrackSuccess(bean: HomeTrackerBean?) {
    }

    override fun investOrganizeListSuccess(detail: MutableList<InvestOrganizeBean>?) {
    }

    /**
     * Page 0 replaces the list, while later pages append. Any non-empty first page shows see-more
     * whatever its size. A later page hides see-more unless a full page of 10 came back.
     */
    override fun fundCompanyHolderDetailListSuccess(mlist: MutableList<NaturalHolderListBean>?) {
        if (page.equals(0)) {
            if (mlist != null && mlist.size > 0) {
                mshareholdAdapter.setList(mlist)
                // ll_content and ll_nodate are kept opposite: whenever one is shown, the other is
                // gone.
                findViewById<LinearLayout>(R.id.ll_content).visibility=View.VISIBLE
                findViewById<TextView>(R.id.tv_seemore).visibility=View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_nodate).visibility=View.GONE
            } else {
                findViewById<TextView>(R.id.tv_seemore).visibility=View.GONE
                findViewById<LinearLayout>(R.id.ll_content).visibility=View.GONE
                findViewById<LinearLayout>(R.id.ll_nodate).visibility=View.VISIBLE
            }
        } else {
            if (mlist != null && mlist.size > 0) {
                mshareholdAdapter.addData(mlist)
                if (mlist.size > 9) {
                    findViewById<TextView>(R.id.tv_seemore).visibility=View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.tv_seemore).visibility=View.GONE

                }
            } else {
                findViewById<TextView>(R.id.tv_seemore).visibility=View.GONE
            }
        }
    }

    override fun companyShareholderList(detail: MutableList<CompanyShareHolderBean>?) {
    }

    //股东里控股某公司
    override fun companyHoldFundListSuccess(mlist: MutableList<CompanyHoldFundBean>?) {
        // Unlike the shareholding callback, page 0 here shows see-more only for a full page of 10:
        // 10 rows show it, 7 hide it. Later pages append and use the same test. An empty later
        // page only hides see-more and keeps the earlier rows.
        if (page.equals(0)) {
            if (mlist != null && mlist.size > 0) {
                mHoldAdapter.setList(mlist)
                findViewById<LinearLayout>(R.id.ll_content).visibility=View.VISIBLE
                if (mlist.size > 9) {
                    findViewById<TextView>(R.id.tv_seemore).visibility=View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.tv_seemore).visibility=View.GONE

                }
                findViewById<LinearLayout>(R.id.ll_nodate).visibility=View.GONE
            } else {
                findViewById<TextView>(R.id.tv_seemore).visibility=View.GONE
                // An empty first page swaps the content block for the no-data block.
                findViewById<LinearLayout>(R.id.ll_content).visibility=View.GONE
                findViewById<LinearLayout>(R.id.ll_nodate).visibility=View.VISIBLE
            }
        } else {
            if (mlist != null && mlist.size > 0) {
                mHoldAdapter.addData(mlist)
                if (mlist.size > 0) {
                    if (mlist.size > 9) {
                        findViewById<TextView>(R.id.tv_seemore).visibility=View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.tv_seemore).visibility=View.GONE
                    }
                } else {
                    findViewById<TextView>(R.id.tv_seemore).visibility=View.GONE
                }

            } else {
                findViewById<TextView>(R.id.tv_seemore).visibility=View.GONE
            }
        }
    }

    override fun investCompanyListSuccess(detail: MutableList<InvestCompanyBean>?) {
    }

    override fun investEventListSuccess(mlist: MutableList<InvestEventBean>?) {
    }

    override fun investCompanyMangerFundListSuccess(mlist: MutableList<InvestCommonCompanyBean>?) {
        TODO("Not yet implemented")
    }

    override fun investCommonCompanyListSuccess(detail: MutableList<InvestCommonCompanyBean>?) {
        TODO("Not yet implemented")
    }

    override fun simuCompanyManageFundSuccess(mlist: MutableList<AgencyManageFund>?) {
        TODO("Not yet implemented")
    }

    override fun simuInvestCompanyListSuccess(mlist: MutableList<InvestCommonCompanyBean>?) {
        TODO("Not yet implemented")
    }

    override fun simuOutInvestCompanyListSuccess(mlist: MutableList<InvestCommonCompanyBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyStarsInfoListSuccess(detail: MutableList<PersionListBean>?) {
    }

    override fun simuInvestOrganizeCompanyListSuccess(mlist: MutableList<InvestOrganizeCompanyBean>?) {
        TODO("Not yet implemented")
    }

    override fun agencyManageFundSuccess(mlist: MutableList<AgencyManageFund>?) {
    }

    override fun investOrganizeCompanyList(bean: InvestBean?) {
    }

    override fun fundCompanyNoticeListSuccess(detail: MutableList<FundNoticeBean>?) {
    }

    override fun companyHoldFundTimeListSuccess(mlist: MutableList<String>) {
        // Distinct years in first-seen order. These become the year-tab labels, and index i here
        // matches myearlist[i].
        var list = ArrayList<String>()
        if (mlist.size > 0) {
            try {
                // a counts the years opened so far. Only after the first year is there a previous
                // year to push into myearlist when a new one opens.
                var a = 0
                var years: CompanyYearMonthBean? = null
                var monthYear: ArrayList<MonthJiduBean>? =null
                //按年份把季度分组
                for (item in mlist) {
                    val month = MonthJiduBean("", "")
                    if (list.size > 0) {
                        if (list.contains(item.subSequence(0, 4))) {
                            // Month 03, 06, 09 or 12 becomes quarter one to four. Any other month
                            // leaves jidu as the constructor set it.
                            if (item.subSequence(5, 7).toString().equals("03")) {
                                month.jidu = "一季度"
                            } else if (item.subSequence(5, 7).toString().equals("06")) {
                                month.jidu = "二季度"
                            } else if (item.subSequence(5, 7).toString().equals("09")) {
                                month.jidu = "三季度"
                            } else if (item.subSequence(5, 7).toString().equals("12")) {
                                month.jidu = "四季度"
                            }
                            month.timeStr = item
                            // This is non-empty here, because opening a year adds its first
                            // quarter.
                            if (monthYear!!.size > 0) {
                                monthYear.add(month)
                            }
                            // The last item must close the open year, because no later new year
                            // will push it.
                            if (item.equals(mlist[mlist.size-1])) {
                                years?.monthYear = monthYear
                                myearlist.add(years!!)
                            }
                            continue
                        }
                    }
                    if (a != 0) {
                        years?.monthYear = monthYear!!
                        myearlist.add(years!!)
                    }
                    a++
                    years=CompanyYearMonthBean()
                    monthYear=ArrayList<MonthJiduBean>()
                    // The year is recorded here so that later items of this year take the branch
                    // above.
                    list.add(item.subSequence(0, 4).toString())
                    years.year = item.subSequence(0, 4).toString()
                    if (item.subSequence(5, 7).toString().equals("03")) {
                        month.jidu = "一季度"
                        //一季报
                    } else if (item.subSequence(5, 7).toString().equals("06")) {
                        month.jidu = "二季度"
                        //中报
                    } else if (item.subSequence(5, 7).toString().equals("09")) {
                        month.jidu = "三季度"
                    } else if (item.subSequence(5, 7).toString().equals("12")) {
                        //年报
                        month.jidu = "四季度"
                    }
                    month.timeStr = item
                    monthYear.add(month)
                    if (item.equals(mlist[mlist.size-1])) {
                        years.monthYear = monthYear
                        myearlist.add(years)
                    }
                }

                LogUtil.e("years====" + list.size + "      " + list)
                LogUtil.e("\n \r myearlist========" + myearlist.size + "      " + myearlist.toArray())
                // Built from the screen width, the year labels and the current persition.
                horizontalListViewAdapter = HorizontalListViewHoldFundAdapter(
                    mContext, DisplayUtils.getScreenWidth(
                        mContext!!
                    ), list, persition
                )
                findViewById<HorizontalListView>(R.id.hlv_title).adapter=horizontalListViewAdapter
                horizontalListViewAdapter!!.notifyDataSetChanged()
                // Posted through a Handler on the current thread's looper, so the first selection
                // runs after this callback returns. It takes mlist[0], the first quarter of the
                // first year, builds that year's quarter tabs and loads page 0.
                Handler().post(Runnable {
                    quarterTime = mlist[0]
                    //默认是第一个
                    JiduTabTitle(0)
                    oneloadData()
                })
                // Scrolls the year strip to its first tab, matching the default selection.
                findViewById<HorizontalListView>(R.id.hlv_title).setSelection(0)
                // A year tap stores the index in persition, resets page and picks that year's
                // first quarter before it rebuilds the quarter tabs and loads. Switching year
                // therefore always starts from page 0 of that year's first quarter.
                findViewById<HorizontalListView>(R.id.hlv_title).setOnItemClickListener { parent, view, persition, l ->
                    horizontalListViewAdapter!!.setPersition(persition)
                    horizontalListViewAdapter!!.notifyDataSetChanged()
                    this.persition = persition
                    page = 0
                    quarterTime = myearlist.get(this.persition).monthYear!!.get(0).timeStr.toString()
                    JiduTabTitle(this.persition)
                    oneloadData()
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        } else {
            // An empty time list leaves no quarter to show, so the screen shows a short toast and
            // closes.
            ToastUtils.showShort("暂无数据")
            finish()
        }
    }

    /**
     * Empty; requests start from initView and oneloadData instead.
     */
    override fun loadData() {
    }

    /**
     * Rebuilds the four quarter tabs for year pos. All four are first hidden with INVISIBLE, so
     * they keep their layout space. Then the first n are shown with that year's quarter labels,
     * where n is 1 to 4, and the first is marked selected. A year with more than four dates
     * matches no branch and leaves all four hidden. Nothing happens for a year with no quarters.
     */
    private fun JiduTabTitle(pos: Int) {
        if (myearlist.get(pos).monthYear!!.size > 0) {
            findViewById<TextView>(R.id.tv_status1).visibility=View.INVISIBLE
            findViewById<TextView>(R.id.tv_status2).visibility=View.INVISIBLE

           findViewById<TextView>(R.id.tv_status3).visibility=View.INVISIBLE

            findViewById<TextView>(R.id.tv_status4).visibility=View.INVISIBLE

            // This also resets page to 0.
            noselectJiduTitle()
            findViewById<TextView>(R.id.tv_status1).setSelected(true)
            if (myearlist.get(pos).monthYear!!.size == 1) {
                findViewById<TextView>(R.id.tv_status1).text=myearlist.get(pos).monthYear!!.get(0).jidu
                findViewById<TextView>(R.id.tv_status1).visibility=View.VISIBLE
            } else if (myearlist.get(pos).monthYear!!.size == 2) {
                findViewById<TextView>(R.id.tv_status1).text=myearlist.get(pos).monthYear!!.get(0).jidu
                findViewById<TextView>(R.id.tv_status1).visibility=View.VISIBLE
                findViewById<TextView>(R.id.tv_status2).text=myearlist.get(pos).monthYear!!.get(1).jidu
                findViewById<TextView>(R.id.tv_status2).visibility=View.VISIBLE
            } else if (myearlist.get(pos).monthYear!!.size == 3) {
                findViewById<TextView>(R.id.tv_status1).text=myearlist.get(pos).monthYear!!.get(0).jidu
                findViewById<TextView>(R.id.tv_status1).visibility=View.VISIBLE
                findViewById<TextView>(R.id.tv_status2).text=myearlist.get(pos).monthYear!!.get(1).jidu
                findViewById<TextView>(R.id.tv_status2).visibility=View.VISIBLE
                findViewById<TextView>(R.id.tv_status3).text=myearlist.get(pos).monthYear!!.get(2).jidu
                findViewById<TextView>(R.id.tv_status3).visibility=View.VISIBLE
            } else if (myearlist.get(pos).monthYear!!.size == 4) {
                findViewById<TextView>(R.id.tv_status1).text=myearlist.get(pos).monthYear!!.get(0).jidu
                findViewById<TextView>(R.id.tv_status1).visibility=View.VISIBLE
                findViewById<TextView>(R.id.tv_status2).text=myearlist.get(pos).monthYear!!.get(1).jidu
                findViewById<TextView>(R.id.tv_status2).visibility=View.VISIBLE
                findViewById<TextView>(R.id.tv_status3).text=myearlist.get(pos).monthYear!!.get(2).jidu
                findViewById<TextView>(R.id.tv_status3).visibility=View.VISIBLE
                findViewById<TextView>(R.id.tv_status4).text=myearlist.get(pos).monthYear!!.get(3).jidu
                findViewById<TextView>(R.id.tv_status4).visibility=View.VISIBLE
            }
            // The listeners read persition at click time, not pos. Callers pass this.persition, or
            // 0 while persition is still 0, so the two agree. Each call replaces the earlier
            // listeners, and tab i reads monthYear[i].
            findViewById<TextView>(R.id.tv_status1).setOnClickListener {
                quarterTime = myearlist.get(persition).monthYear!!.get(0).timeStr
                noselectJiduTitle()
                findViewById<TextView>(R.id.tv_status1).setSelected(true)
                oneloadData()
            }
            findViewById<TextView>(R.id.tv_status2).setOnClickListener {
                quarterTime = myearlist.get(persition).monthYear!!.get(1).timeStr
                noselectJiduTitle()
                findViewById<TextView>(R.id.tv_status2).setSelected(true)
                oneloadData()
            }

            findViewById<TextView>(R.id.tv_status3).setOnClickListener {
                quarterTime = myearlist.get(persition).monthYear!!.get(2).timeStr
                noselectJiduTitle()
                findViewById<TextView>(R.id.tv_status3).setSelected(true)
                oneloadData()
            }
            findViewById<TextView>(R.id.tv_status4).setOnClickListener {
                quarterTime = myearlist.get(persition).monthYear!!.get(3).timeStr
                noselectJiduTitle()
                findViewById<TextView>(R.id.tv_status4).setSelected(true)
                oneloadData()
            }
        }
    }

    /**
     * Clears the selected state on all four quarter tabs and restarts paging at page 0, so any
     * quarter change reloads from the first page.
     */
    fun noselectJiduTitle() {
        page = 0
        findViewById<TextView>(R.id.tv_status1).setSelected(false)
        findViewById<TextView>(R.id.tv_status2).setSelected(false)
        findViewById<TextView>(R.id.tv_status3).setSelected(false)
        findViewById<TextView>(R.id.tv_status4).setSelected(false)
    }
    /**
     * Index of the selected year in myearlist and in the year tabs; year-tab clicks set it.
     */
    private var persition = 0
    /**
     * Years with their quarters, built by companyHoldFundTimeListSuccess; its index matches the
     * year tabs. Each time-list callback appends to it without clearing it.
     */
    var myearlist = ArrayList<CompanyYearMonthBean>()
    override fun getLayoutId(): Int {
        return R.layout.activity_company_holdfund_list
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }
val strMap=HashMap<String,String>()
    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView() {
        findViewById<TextView>(R.id.tv_title).text=companyname
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        // Type "0" uses the holding adapter with ll_status1. Any other value uses the shareholding
        // adapter with ll_status2, though oneloadData requests data only for "0" and "1".
        if(type.equals("0")){
            findViewById<RecyclerView>(R.id.rv_list).adapter = mHoldAdapter
            findViewById<LinearLayout>(R.id.ll_status1).visibility=View.VISIBLE

            findViewById<LinearLayout>(R.id.ll_status2).visibility=View.GONE
        }else{
            findViewById<LinearLayout>(R.id.ll_status1).visibility=View.GONE
            findViewById<LinearLayout>(R.id.ll_status2).visibility=View.VISIBLE
            findViewById<RecyclerView>(R.id.rv_list).adapter = mshareholdAdapter
        }
        var map=HashMap<String,String>()
        map.put("infoId",infoId)
        // Only the time list is requested here. The first page loads after it returns and the
        // first quarter is chosen.
        mPresenter?.companyHoldFundTimeList(map)
        DeviceUtils.px2dip(mActivity, DeviceUtils.getScreenWidth(mContext))
        // See-more asks for the next page of the same quarter. Taps flagged by
        // DeviceUtils.isFastDoubleClick() are ignored, so one tap moves page once.
        findViewById<TextView>(R.id.tv_seemore).setOnClickListener {
            if(!DeviceUtils.isFastDoubleClick()){
                page++
                oneloadData()
            }
        }

    }

/**
 * Builds the request for the current quarter and page. Type "0" sends infoId and a zero-based
 * currentPage; type "1" sends infoIdStr and a one-based pageIndex. So page 2 goes out as
 * currentPage=2 or as pageIndex=3. Both ask for 10 rows, which is why the callbacks treat more
 * than 9 as a full page.
 */
fun oneloadData (){
    val map=HashMap<String,String>()
    // An empty quarterTime is left out of the map rather than sent blank.
    if(quarterTime.length>0){
        map.put("quarterTime",quarterTime)
    }
    if(type.equals("0")){
        map.put("infoId",infoId)
        map.put("currentPage",page.toString())
        map.put("pageSize","10")
        mPresenter?.companyHoldFundList(map)
    }else if(type.equals("1")){
        map.put("infoIdStr",infoId)
        map.put("pageIndex",(page+1).toString())
        map.put("pageSize","10")
        mPresenter?.fundCompanyHolderDetailList(map)
    }
}
}
