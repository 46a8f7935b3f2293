/*
 * Shows one company's detail screen and keeps it in step with the follow, monitor and subscribe
 * state held elsewhere in the app. loadData collects identifiers from the launching Intent and
 * asks the presenter for the company detail. getCompanyDetailSuccess then builds a ViewPager of
 * one or two pages, sets the share title and URL, and shows or hides the bottom monitor/attention
 * bar. The companion fields details and companyname are shared by every instance and read by the
 * click handlers, while currentDetail and currentCompanyName keep this instance's own copies so
 * onResume and onMessageEvent act on the right company. onClick opens list screens keyed by infoId
 * or by the loaded company names.
 */
package com.prinevio.kjj.ui.home

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ToastUtils
import com.base.commonlibrary.utils.Utils
import com.github.mikephil.charting.data.PieEntry
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinActivity
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.dialog.ExplainDialog
import com.prinevio.kjj.dialog.PersonDetailDialog
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.listener.ShareCompleteListener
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
import com.prinevio.kjj.ui.home.bean.InvestmentAgencyBean
import com.prinevio.kjj.ui.home.bean.ModuleListBean
import com.prinevio.kjj.ui.home.bean.NaturalHolderListBean
import com.prinevio.kjj.ui.home.bean.NowFundManagerListBean
import com.prinevio.kjj.ui.home.bean.PersionListBean
import com.prinevio.kjj.ui.home.bean.PersonalDetailsBean
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.SentenceTypeNumsBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.home.contract.NewCompanyDetailsContract
import com.prinevio.kjj.ui.home.fragment.CompanyPublicFundFragment
import com.prinevio.kjj.ui.home.fragment.CompanySentenceFragment
import com.prinevio.kjj.ui.home.presenter.NewCompanyStockPresenter
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.bean.FundManagerListBean
import com.prinevio.kjj.ui.search.bean.ManagerBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.WeichatUtil
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.monitor.EntityType
import com.prinevio.kjj.utils.monitor.MonitoringStorageManager
import com.prinevio.kjj.views.dialog.ShareBottomDialog
import kotlinx.android.synthetic.main.activity_company_public_new1.*

import java.util.ArrayList
import java.util.HashMap

/**公司详情页-新*/
class NewCompanyPublicFundActivity1 : BaseKotlinActivity<NewCompanyStockPresenter>(), NewCompanyDetailsContract.CompanyDetail, ShareCompleteListener, View.OnClickListener {

    var page = 0

    var fundNum: Int = 0
    var managerNum: Int = 0
    /**
     * Lateinit, assigned only in getCompanyDetailSuccess, so reading it before the first detail
     * arrives throws UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: ViewPagerFragmentAdapter
    private var sharePosition = 0
    private var shareTitles: String = ""
    /**
     * Set from the company type when the detail loads and passed as the share dialog title; stays
     * empty until then.
     */
    var shareTitle: String = ""
    private var overallXScroll = 0
    var investOrganize: InvestmentAgencyBean? = null

    /**
     * Filled from the "code" Intent extra and sent to the presenter as stockCode only when
     * non-empty.
     */
    var companycode: String = ""
    var stockName: String = ""
    lateinit var tabStr: Array<String>
    /**
     * Starts as the "infoId" Intent extra, then is overwritten with detail.getInfoId() once
     * loaded; every onClick list screen receives this value.
     */
    var infoId: String = ""
    /**
     * Taken from the "position" extra in initView when present, otherwise stays 0; the
     * onPageSelected parameter of the same name shadows it inside that listener.
     */
    var position: Int = 0
    /**
     * Reset to "0" on each successful detail load.
     */
    var isOranize: String = "0"
    var isJigou: String = "0"

    /**
     * Replaced by detail.moduleList only when that list is non-null and non-empty; an empty or
     * missing list leaves the previous contents in place.
     */
    var moudleList = arrayListOf<ModuleListBean>()
    /**
     * Receives the company name, logo and introduction from each loaded detail and is handed to
     * PersonDetailDialog in dialogDetail.
     */
    var bean: PersonalDetailsBean =PersonalDetailsBean()
    /**
     * This instance's own detail; unlike the companion field it cannot be replaced by another
     * instance of the screen, which is why onResume and onMessageEvent read it.
     */
    private var currentDetail: CompanyDetailsBean? = null
    private var currentCompanyName: String = ""


    /**
     * Companion fields belong to the class, so every open instance sees the same values and the
     * most recent writer wins; handlers that use details!! need a detail to have been loaded
     * first.
     */
    companion object {
        var details: CompanyDetailsBean? = null
        var companyname: String = ""

    }

    override fun netWorkFinish() {
    }

    // Puts this screen's own detail and name back into the shared fields when it returns.
    override fun onResume() {
        super.onResume()
        // If another instance of this screen loaded a different company while this one was
        // covered, the shared fields hold that company; without this restore, taps here would act
        // on the other company.
        details = currentDetail
        companyname = currentCompanyName
    }

    override fun seeMoreShareTenHolderSuccess(mlist: MutableList<TenShareHolderListBean>?) {
    }

    override fun isAttentionCompany(bean: AttentionBean) {
        bean.status
    }

    override fun attentionCompany(bean: AttentionBean) {
        // A status of 0 shows the "followed" toast; any other status shows the "unfollowed" toast.
        if (bean.status == 0) {
            ToastUtils.showShort("关注成功！")
        } else {
            ToastUtils.showShort("已取消关注！")
        }
    }

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_company_public_new1
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView() {
        // Without the extra, position keeps its default of 0.
        if (intent.hasExtra("position")) {
            position = intent.getIntExtra("position", 0)
        }
        iv_back.setOnClickListener {
            finish()
        }

        iv_share.setOnClickListener {
            // Ignored on a rapid second tap, and also while shareUrl is empty, which is the case
            // until getCompanyDetailSuccess has run.
            if (!DeviceUtils.isFastDoubleClick()) {
                if (!TextUtils.isEmpty(shareUrl)) {
                    ShareBottomDialog.Builder(activity).setTitle(shareTitle).setContent("获取更多人物动态来看究竟APP").setUrl(shareUrl).show()
                }
            }
        }

        //计算一个tablayout里的tab的宽度
        val tabWidth = (DeviceUtils.px2dip(mActivity, DeviceUtils.getScreenWidth(mContext)) - 100) / 4f
        // The pixel screen width is first converted to dp; on a screen 360 dp wide this gives (360
        // - 100) / 4 = 65 dp per tab.
        tab_layout.setTabWidth(tabWidth)
        // Starting selection only; getCompanyDetailSuccess resets both titles and replaces this
        // empty click listener once the pages are known.
        tv_sentenceTitle.isSelected = true
        tv_sentenceTitle.setOnClickListener {

        }

        // The request runs only after needLoginJump's callback, and it uses the shared details, so
        // it needs a loaded detail with an esId.
        ll_btMonitor!!.setOnClickListener { needLoginJump(mContext!!, object : NeedLoginListener {
            override fun callBack() {
                BehaviorRequest.monitorRequest(mContext, details!!.getEsId().toString(), 1)
            }

        }) }

        // Sends the follow request, toggles the id in UserConstans (getEsId() must parse as an
        // Int), then redraws the label; attentionType decides the label from MainActivity.mEsIds.
        ll_btAttention!!.setOnClickListener { if (!DeviceUtils.isFastDoubleClick()) {
            needLoginJump(mActivity, object : NeedLoginListener {
                override fun callBack() {
                    BehaviorRequest.attentionCompany(iv_share, details!!.getEsId().toString())
                    UserConstans.saveOrRemove(details!!.getEsId().toInt())
                    attentionType(tv_btAttention, details!!.getEsId().toString())
                }

            })

        } }

        // Opens the WeChat mini program after the login check and then hides the subscribe banner
        // on this screen.
        tv_sub.setOnClickListener {
            needLoginJump(mContext, object : NeedLoginListener {
                override   fun callBack() {
                    WeichatUtil.WXLaunchMiniProgram(mActivity, 1)
                    ll_wxSub.visibility = View.GONE
                }
            })

        }
        // Setting MainActivity.isSubcrite to 1 makes every later wxdialog call hide the banner,
        // not only on this screen.
        iv_dailog_close.setOnClickListener {
            //表示用户已经点击关闭不再订阅了
            MainActivity.isSubcrite = 1
            ll_wxSub.visibility = View.GONE
        }
        // Shows the banner only while MainActivity.isSubcrite is still 0.
        wxdialog()

    }

    override fun loadData() {
        // Fields are cleared first so that values from an earlier Intent do not leak into this
        // request; companyname here is the shared companion field.
        companycode = ""
        infoId = ""
        stockName = ""
        companyname = ""
        if (intent.hasExtra("companyname")) {
            companyname = intent.getStringExtra("companyname")
        }
        currentCompanyName = companyname
        if (intent.hasExtra("infoId")) {
            infoId = intent.getStringExtra("infoId")
        }
        if (intent.hasExtra("code")) {
            companycode = intent.getStringExtra("code")
        }
        // Only non-empty identifiers go into the request; an Intent with only "code" sends just
        // {stockCode=code}, and one with none sends an empty map.
        val hashmap = HashMap<String, String>()
        if (!TextUtils.isEmpty(infoId)) {
            hashmap["infoId"] = infoId
        }
        if (!TextUtils.isEmpty(companycode)) {
            hashmap["stockCode"] = companycode
        }
        if (!TextUtils.isEmpty(companyname)) {
            hashmap["companyName"] = companyname
        }
        // With no presenter no request is made, and the loading overlay stays up because only the
        // success path hides it.
        mPresenter?.let {
            it.getCompanyDetails(hashmap)
        }
    }


    @SuppressLint("SetTextI18n", "UseCompatTextColor")
    override fun getCompanyDetailSuccess(detail: CompanyDetailsBean) {
        try {
            // The loading overlay is hidden one second after the response, whichever branch
            // follows; Handler() binds to the looper of the calling thread.
            Handler().postDelayed({
                ghideLoading()
            }, 1000)
            if (detail.gsqc != null) {
                // Both the shared and the per-instance copy are set so that the click handlers and
                // onResume agree.
                details = detail
                currentDetail = detail
                infoId = detail.getInfoId()

                //加载各个模块信息
                if (detail.moduleList != null && detail.moduleList.size > 0) {
                    moudleList!!.clear()
                    moudleList!!.addAll(detail.moduleList)
                }
                //监测添加
                if (!TextUtils.isEmpty(details!!.getEsId())) {
                    // The bar is shown only when there is an esId, because the monitor and
                    // attention handlers send requests keyed by it; both labels are drawn from
                    // current state right away.
                    ll_bottomMonitor!!.visibility = View.VISIBLE
                    monitorType(tv_btMonitor, details!!.getEsId().toString())
                    attentionType(tv_btAttention, details!!.getEsId().toString())

                } else {
                    ll_bottomMonitor!!.visibility = View.GONE
                }

                Utils.getStringArray(R.array.detail_sentence_tab)
                // Pages are built fresh on every success: with dynamic reports the order is
                // [sentence, detail] at indexes 0 and 1; without them only the detail page exists,
                // at index 0.
                val fragmentList = ArrayList<Fragment>()
                val fragmentTitles = ArrayList<String>()
                if (fragmentList.size > 0) {
                    fragmentList.clear()
                }
                //有动态数据时才显示动态页
                if (detail.dynamicNumReportList != null && detail.dynamicNumReportList.size > 0) {
                    fragmentList.add(CompanySentenceFragment.newInstance("1",""))
                    fragmentTitles.add("动态")
                }

                //公司详情
                fragmentList.add(CompanyPublicFundFragment.newInstance(detail.getInfoId()))
                fragmentTitles.add("详情")

                // A new adapter replaces any earlier one, so a repeated success rebuilds the pages
                // rather than appending to them.
                mAdapter = ViewPagerFragmentAdapter(this@NewCompanyPublicFundActivity1.supportFragmentManager, fragmentList, fragmentTitles)
                viewPager.adapter = mAdapter
                // Keeps every page alive at once, which is at most two here.
                viewPager.offscreenPageLimit = fragmentList.size
                viewPager.currentItem = 0

                // The two titles act as tabs only when the sentence page exists; their indexes 0
                // and 1 match the page order built above.
                if (detail.dynamicNumReportList != null && detail.dynamicNumReportList.size > 0) {
                    tv_sentenceTitle.visibility = View.VISIBLE
                    tv_sentenceTitle.isSelected = true
                    tv_detailTitle.isSelected = false
                    // Replaces the empty listener set in initView; the selected check skips a tap
                    // on the tab that is already showing.
                    tv_sentenceTitle.setOnClickListener {
                        if (!tv_sentenceTitle.isSelected) {
                            tv_detailTitle.isSelected = false
                            tv_sentenceTitle.isSelected = true
                            viewPager.currentItem = 0
                        }
                    }

                    tv_detailTitle.setOnClickListener {
                        if (!tv_detailTitle.isSelected) {
                            tv_detailTitle.isSelected = true
                            tv_sentenceTitle.isSelected = false
                            viewPager.currentItem = 1
                        }
                    }
                } else {
                    // With a single page the sentence title is hidden and neither title is marked
                    // selected.
                    tv_sentenceTitle.visibility = View.GONE
                    tv_detailTitle.isSelected = false

                }

                // setOnPageChangeListener holds a single listener, so each success replaces the
                // previous one rather than stacking them.
                viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {

                    }

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                    }

                    @SuppressLint("InflateParams")
                    override fun onPageSelected(position: Int) {

                        // Title and banner sync runs only in the two-page layout: page 0 re-shows
                        // the banner if still unsubscribed, page 1 hides it.
                        if (detail.dynamicNumReportList != null && detail.dynamicNumReportList.size > 0) {
                            if (position == 0) {
                                wxdialog()
                                tv_sentenceTitle.isSelected = true
                                tv_detailTitle.isSelected = false
                            } else {
                                ll_wxSub.visibility = View.GONE
                                tv_sentenceTitle.isSelected = false
                                tv_detailTitle.isSelected = true
                            }
                        }

                        viewPager.currentItem = position
                    }

                })

                //按公司类型选择分享标题
                if (detail.getCompanyType() != null && detail.getCompanyType() == 0) {
                    shareTitle = detail.getGsqc()+"的详细信息"
                    val hashMap = HashMap<String, String>()
                    hashMap["companyName"] = detail.getGsqc()

                } else if (detail.getCompanyType() != null && detail.getCompanyType() == 1) {
                    shareTitle = detail.getGsjc()+"的详细信息"
                } else {
                    shareTitle = detail.getGsqc()+"的详细信息"
                }
                 // A non-empty URL here is what enables the share button in initView.
                 shareUrl = detail.shareUrl
                val hashMap = HashMap<String, String>()
                hashMap["companyName"] = detail.getGsqc()

                isOranize = "0"

                // The name from the Intent is replaced by gsqc, and the per-instance copy follows
                // so that onResume restores the loaded name.
                companyname = detail.getGsqc()
                currentCompanyName = companyname
                // Prepares the data that dialogDetail shows.
                bean.persionName = detail.getGsqc()
                bean.headImg = detail.getLogo()
                bean.introduction = detail.getGsjj()

            } else {
                ToastUtils.showShort("暂无详情")
                finish()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showShort("暂无详情")
            finish()
        }

    }

    /**
     * Empty until a detail loads; the share button checks it before opening the dialog.
     */
    var shareUrl: String = ""

    /**
     * Hides the rl_loading overlay; the delayed post in getCompanyDetailSuccess is its caller.
     */
    fun ghideLoading() {
        rl_loading.visibility = View.GONE
    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showError(msg: String?) {

    }

    /**
     * A no-data response closes the screen.
     */
    override fun noData(msg: String) {
        finish();
    }

    /**
     * Binds this view to the presenter so its callbacks reach the methods above.
     */
    override fun initPresenter() {
        mPresenter?.init(this)

    }
    override fun companyShikongrenSuccess(mlist: MutableList<CompanyShiKongRenBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyImportProductListSuccess(detail: MutableList<FundBean>?) {
        detail?.size
    }

    override fun companyHoldFundListSuccess(mlist: MutableList<CompanyHoldFundBean>) {
    }

    override fun companyBankProductListSuccess(detail: MutableList<CompanyProductBean>?) {
        detail?.size
    }

    override fun simuCompanyManageFundSuccess(mlist: MutableList<AgencyManageFund>?) {
    }

    override fun simucompanyFundProductListSuccess(detail: MutableList<FundBean>?) {
    }

    override fun companyFundManagerListSuccess(detail: MutableList<FundManagerListBean>?) {
    }

    override fun companySentenceTypeNumsSuccess(mlist: MutableList<SentenceTypeNumsBean>) {
    }

    override fun investEventListSuccess(mlist: MutableList<InvestEventBean>) {
    }

    override fun agencyResearchShareListSuccess(mlist: MutableList<AgentResearchShareBean>?) {
    }

    override fun sentenceShareSuccess(detail: SentenceShareBean) {
    }

    override fun agencyManageFundSuccess(mlist: MutableList<AgencyManageFund>) {
    }

    override fun companyFundProductListSuccess(detail: MutableList<FundBean>?) {
    }

    override fun companydealPromtpSuccess(mlist: MutableList<CompanydealPromtp>) {
    }

    override fun investOrganizeCompanyList(bean: InvestBean) {
    }

    override fun companyFundManagerMoreListSuccess(detail: MutableList<ManagerBean>?) {
    }

    override fun companyDetailSentenceSuccess(detail: MutableList<CompanyDetailSentenceBean>) {
    }

    override fun companyBrokerProductListSuccess(mlist: MutableList<CompanyProductBean>?) {
    }

    override fun companyAssetAllocationSuccess(detail: AssetAllocationBean?) {
    }

    override fun bankHolderCompanySuccess(mlist: MutableList<BankHolderCompany>) {
    }

    override fun companyHoldFundTimeListSuccess(mlist: MutableList<String>?) {
    }

    override fun companyNewsAnnouncementSuccess(mlist: MutableList<CompanyNewsAnnouncement>) {
    }

    override fun getCompanyManagerFundListSuccess(detail: MutableList<NowFundManagerListBean>?) {
    }

    override fun getCompanyManagerListSuccess(managerlist: MutableList<CompanyManagerListBean>) {
    }

    override fun abnormalCompanyTrackSuccess(bean: HomeTrackerBean?) {
    }

    override fun companyFinanceHistorySuccess(bean: CompanyFinanceHistoryBean) {
    }

    override fun companyContrastListSuccess(bean: CompanyContrastListBean) {
    }

    override fun companyShareholderList(detail: MutableList<CompanyShareHolderBean>?) {
    }

    override fun simuInvestCompanyListSuccess(mlist: MutableList<InvestCommonCompanyBean>?) {
        TODO("Not yet implemented")
    }

    override fun investCommonCompanyListSuccess(detail: MutableList<InvestCommonCompanyBean>?) {
    }

    override fun investCompanyMangerFundListSuccess(mlist: MutableList<InvestCommonCompanyBean>?) {
        TODO("Not yet implemented")
    }

    override fun simuOutInvestCompanyListSuccess(mlist: MutableList<InvestCommonCompanyBean>?) {
        TODO("Not yet implemented")
    }

    override fun getCompanyListedManagerSuccess(detail: MutableList<CompanyManagerListedBean>?) {
    }

    override fun investCompanyListSuccess(mlist: MutableList<InvestCompanyBean>?) {
    }

    override fun getCompanyShareholderList(shareHolder: List<CompanyShareHolderBean>?) {
    }

    override fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean) {
    }

    override fun simuInvestOrganizeCompanyListSuccess(mlist: MutableList<InvestOrganizeCompanyBean>) {
    }

    override fun fundCompanyHolderDetailListSuccess(mlist: MutableList<NaturalHolderListBean>?) {
    }

    override fun investOrganizeListSuccess(detail: MutableList<InvestOrganizeBean>?) {
    }

    override fun getCompanyLTShareholderList(detail: MutableList<CompanyShareHolderBean>?) {
    }

    override fun fundCompanyNoticeListSuccess(detail: MutableList<FundNoticeBean>?) {
    }

    override fun companyStarsInfoListSuccess(detail: MutableList<PersionListBean>?) {
        TODO("Not yet implemented")
    }

    //持仓公司增减持
    override fun companySiMuHoldingStockChangeSuccess(mlist: MutableList<CompanySiMuHoldingStockChangeBean>?) {
        TODO("Not yet implemented")
    }

    override fun tenHolderShareHedgeListSuccess(mlist: MutableList<TenShareHolderListBean>?) {
    }


    /**
     * Shows the followed state only when the user is logged in and MainActivity.mEsIds holds the
     * parsed id; for example esId "123" with 123 in that list shows the checked label. esId must
     * be numeric or parseInt throws.
     */
    private fun attentionType(tv_attetion: TextView, esId: String) {
        if (UserConstans.isLogin() && MainActivity.mEsIds.contains(Integer.parseInt(esId))) {
            tv_attetion.run {
                isSelected = true
                text = "√ 已关注"
            }

        } else {
            tv_attetion.run {
                isSelected = false
                text = "+ 关注"
            }
        }
    }

    /**
     * Uses the same logged-in check but looks the id up as a COMPANY entity in
     * MonitoringStorageManager; a monitored company gets the selected state, its label and
     * colorCCCCCC, otherwise the plain label and color_378EE1.
     */
    fun monitorType( tv_attetion: TextView, esId: String) {
        if (UserConstans.isLogin() && MonitoringStorageManager.isEntityIdExists(EntityType.COMPANY,esId)) {
            tv_attetion!!.run {
                isSelected = true
                text = "已监控"
                tv_attetion.setTextColor(ContextCompat.getColor(mActivity, R.color.colorCCCCCC))

            }
        } else {
            tv_attetion!!.run {
                isSelected = false
                text = "监控"
                tv_attetion.setTextColor(ContextCompat.getColor(mActivity, R.color.color_378EE1))

            }
        }
    }


    /**
     * Ignored on a rapid second tap; the dialog cannot be dismissed by touching outside it.
     */
    private fun dialogDetail() {
        if (!DeviceUtils.isFastDoubleClick()) {
            val dialog = PersonDetailDialog(mActivity, bean)
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
    }

    //点击跳转到对应的列表页
    override fun onClick(v: View?) {
        // Hold-fund ids pass type "0" and a title built from gsjc; for gsjc X, String.format
        // yields the title with X in place of %s. Manager-fund ids pass type "1" and gsqc. Cases
        // that read details!! need a loaded detail.
        when (v?.id) {
            R.id.tv_company_hold_fundNum -> {
                val intent = Intent(mContext, CompanyHoldFundListActivity::class.java)
                intent.putExtra("type", "0")
                intent.putExtra("companyname", String.format("持仓%s的基金", details!!.getGsjc()))
                intent.putExtra("infoId", infoId)
                mContext!!.startActivity(intent)
            }
            R.id.tv_hold_fundNum -> {
                val intent = Intent(mContext, CompanyHoldFundListActivity::class.java)
                intent.putExtra("type", "0")
                intent.putExtra("companyname", String.format("持仓%s的基金", details!!.getGsjc()))
                intent.putExtra("infoId", infoId)
                mContext!!.startActivity(intent)
            }
            R.id.tv_company_manager_fundNum -> {
                val intent = Intent(mContext, CompanyHoldFundListActivity::class.java)
                intent.putExtra("type", "1")
                intent.putExtra("companyname", details!!.getGsqc())
                intent.putExtra("infoId", infoId)
                mContext!!.startActivity(intent)
            }
            R.id.tv_manager_fundNum -> {
                val intent = Intent(mContext, CompanyHoldFundListActivity::class.java)
                intent.putExtra("type", "1")
                intent.putExtra("companyname", details!!.getGsqc())
                intent.putExtra("infoId", infoId)
                mContext!!.startActivity(intent)
            }
            // Uses the shared companyname, which onResume restores to this screen's own name.
            R.id.tv_company_fundNum -> {
                val intent = Intent(mContext, CompanyFundListActivity::class.java)
                intent.putExtra("type", "0")
                intent.putExtra("companyname", companyname)
                intent.putExtra("infoId", infoId)
                mContext!!.startActivity(intent)
            }
            // The mContext check runs only after details!! has been read, so the intent is built
            // before any null test.
            R.id.tv_company_manager -> {
                val managerIntent = Intent(mContext, FundManagerListActivity::class.java)
                    managerIntent.putExtra("type", "0")
                    managerIntent.putExtra("infoId", infoId)
                managerIntent.putExtra("title", details!!.getGsqc())
                if (mContext!= null){
                    mContext!!.startActivity(managerIntent)
                }

            }
            // Unlike the financial tabs, this one passes infoId together with the company name.
            R.id.tv_tab7->{
                val intent = Intent(mContext, CompanyTransactionListActivity::class.java)
                intent.putExtra("infoId", infoId)
                intent.putExtra("company", details!!.getGsqc())
                if (mContext!= null){
                    mContext!!.startActivity(intent)
                }
            }
            // Each tv_tab id opens the same financial list with its own type: tab1 gives "4", tab2
            // "3", tab3 "5", tab4 "2" and tab5 "6".
            R.id.tv_tab4 -> {
                val intent = Intent(mContext, CompanyfinancialListActivity::class.java)
                intent.putExtra("type", "2")
                intent.putExtra("company", details!!.getGsqc())
                if (mContext!= null){
                    mContext!!.startActivity(intent)
                }
            }
            R.id.tv_tab2 -> {
                val intent = Intent(mContext, CompanyfinancialListActivity::class.java)
                intent.putExtra("type", "3")
                intent.putExtra("company", details!!.getGsqc())
                if (mContext!= null){
                    mContext!!.startActivity(intent)
                }
            }
            R.id.tv_tab1 -> {
                val intent = Intent(mContext, CompanyfinancialListActivity::class.java)
                intent.putExtra("type", "4")
                intent.putExtra("company", details!!.getGsqc())
                if (mContext!= null){
                    mContext!!.startActivity(intent)
                }
            }
            R.id.tv_tab3 -> {
                val intent = Intent(mContext, CompanyfinancialListActivity::class.java)
                intent.putExtra("type", "5")
                intent.putExtra("company", details!!.getGsqc())
                if (mContext!= null){
                    mContext!!.startActivity(intent)
                }
            }
            R.id.tv_tab5 -> {
                val intent = Intent(mContext, CompanyfinancialListActivity::class.java)
                intent.putExtra("type", "6")
                intent.putExtra("company", details!!.getGsqc())
                if (mContext!= null){
                    mContext!!.startActivity(intent)
                }
            }
            // Shows a fixed explanatory text in a dialog that cannot be closed by an outside
            // touch; a rapid second tap is ignored.
            R.id.iv_small -> {
                if (!DeviceUtils.isFastDoubleClick()) {
                    val dialog: Dialog = ExplainDialog(mActivity, "公司旗下在管产品进入A股上市公司的十大股东或十大流通股东，重点关注哦~。")
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.show()
                }
            }
            else -> {
            }
        }

    }
    val entries: ArrayList<PieEntry> = ArrayList()

    //直接在onMessageEvent方法中获取事件。
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // Both branches use this screen's loaded detail and do nothing until it has an esId.
        val esId = currentDetail?.getEsId()
        if (TextUtils.isEmpty(esId)) return
        // Only these two event codes are handled; every other code leaves the labels unchanged.
        if (event.eventCode == EventConstants.REFRESH_ATTION_MONITOR) {
            //监控事件，刷新监控状态
            monitorType(tv_btMonitor, esId.toString())

        } else if (event.eventCode == EventConstants.REFRESH_ATTION_COMPANY) {
            //关注事件，用于刷新关注状态
            attentionType(tv_btAttention, esId.toString())
        }

    }
    /**
     * Reads the global isSubcrite flag so the banner's visibility matches across screens; called
     * in initView and whenever page 0 is selected.
     */
    fun wxdialog() {
        if (MainActivity.isSubcrite == 0) {
            ll_wxSub.visibility = View.VISIBLE
        }else {
            ll_wxSub.visibility = View.GONE
        }

    }

    //分享成功
    override fun completed() {
        ToastUtils.showShort("分享成功！")
    }


}
