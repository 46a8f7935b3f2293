/*
 * Builds and runs a company detail page inside a fragment whose presenter is
 * NewCompanyStockPresenter. initView takes the details bean held by NewCompanyPublicFundActivity
 * and passes it to companyDetailSuccess. That method fills the header and, from detail.moduleList,
 * has moudleView inflate one section per module id into ll_contentview, bind the section's lazily
 * built adapter and ask the presenter for its first page. Each presenter callback later fills its
 * adapter or takes its section's viewN out of ll_contentview, so sections appear in module order
 * but fill in whatever order the replies arrive. A share tap in the sentence list picks a
 * presenter request by sentenceType; the matching callback fills a share layout, snapshots its
 * ScrollView into a bitmap and opens the share pop-up, which reports back through completed.
 * "More" links and header icons start list, chart or web screens keyed on details' gsqc and
 * infoId, so details has to be set before any of them runs.
 */
package com.prinevio.kjj.ui.home.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.github.mikephil.charting.data.PieEntry
import com.prinevio.kjj.base.BaseKotlinFragment
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.adapter.AgencyFundProductAdapter
import com.prinevio.kjj.ui.home.adapter.AgencyInvestAdapter
import com.prinevio.kjj.ui.home.adapter.CompanyBankHolderAdapter
import com.prinevio.kjj.ui.home.adapter.CompanyContrastAdapter
import com.prinevio.kjj.ui.home.adapter.CompanyControllAdapter
import com.prinevio.kjj.ui.home.adapter.CompanyDealPromptAdapter
import com.prinevio.kjj.ui.home.adapter.CompanyFundProductAdapterNew
import com.prinevio.kjj.ui.home.adapter.CompanyFundStockGaoAdapter
import com.prinevio.kjj.ui.home.adapter.CompanyHoldFundProductAdapter
import com.prinevio.kjj.ui.home.adapter.CompanyInvestListedAdapternew
import com.prinevio.kjj.ui.home.adapter.CompanyInvestOrganizedAdapterNew
import com.prinevio.kjj.ui.home.adapter.CompanyListedGaoAdapter
import com.prinevio.kjj.ui.home.adapter.CompanyManagerAdapter
import com.prinevio.kjj.ui.home.adapter.CompanyNewsAnnouncementAdapter
import com.prinevio.kjj.ui.home.adapter.CompanyOrganizeAdapter
import com.prinevio.kjj.ui.home.adapter.CompanyProductItemAdapter
import com.prinevio.kjj.ui.home.adapter.CompanyShiKongAdapter
import com.prinevio.kjj.ui.home.adapter.CompanyShiKongRenObjectAdapter
import com.prinevio.kjj.ui.home.adapter.CompanySiMuProductChiCangListAdapter
import com.prinevio.kjj.ui.home.adapter.CompanySimuInvestListedAdapternew
import com.prinevio.kjj.ui.home.adapter.CompanyStockGaoAdapter
import com.prinevio.kjj.ui.home.adapter.CompanyStockGuAdapter
import com.prinevio.kjj.ui.home.adapter.CompanyfinancialAdapter
import com.prinevio.kjj.ui.home.adapter.FundCompanyShareHoldingProductAdapter
import com.prinevio.kjj.ui.home.adapter.InvestCommonCompanyAdapter
import com.prinevio.kjj.ui.home.adapter.InvestorCompanyAdapter
import com.prinevio.kjj.ui.home.adapter.InvestorCompanyManagerAdapter
import com.prinevio.kjj.ui.home.adapter.PublicNoticeAdapter
import com.prinevio.kjj.ui.home.bean.CompanyDetailsBean
import com.prinevio.kjj.ui.home.bean.InvestmentAgencyBean
import com.prinevio.kjj.ui.home.bean.ModuleListBean
import com.prinevio.kjj.ui.home.bean.PersonalDetailsBean
import com.prinevio.kjj.ui.home.contract.NewCompanyDetailsContract
import com.prinevio.kjj.ui.home.presenter.NewCompanyStockPresenter
import com.prinevio.kjj.ui.main.adapter.FundCompanyManagerAdapter
import com.prinevio.kjj.ui.main.adapter.SentenceAdapter
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.widget.ImageView
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.Utils
import com.base.commonlibrary.widget.tablayout.SlidingTabLayout
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.prinevio.kjj.R
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.dialog.PersonDetailDialog
import com.prinevio.kjj.ui.kline.KlineCompanyFinanceFragment
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.views.AutoHeightViewPager
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils
import java.util.ArrayList
import android.content.Intent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prinevio.kjj.constans.CompanyTypeNum
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.home.CompanyBankProductMoreListActivity
import com.prinevio.kjj.ui.home.CompanyContrastSortActivity
import com.prinevio.kjj.ui.home.CompanyFundListActivity
import com.prinevio.kjj.ui.home.CompanyInvestListActivity
import com.prinevio.kjj.ui.home.CompanySentenceListActivity
import com.prinevio.kjj.ui.home.CompanyfinancialListActivity
import com.prinevio.kjj.ui.home.HomeNewsLettersListActivity
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.kline.KlineOneStockActivity
import com.prinevio.kjj.ui.webview.CommonWebActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.needLoginJump
import org.jetbrains.anko.startActivity
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.ToastUtils
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.interfaces.datasets.IDataSet
import com.github.mikephil.charting.utils.MPPointF
import com.prinevio.kjj.ui.home.adapter.AgentResearchSharePicAdapter
import com.prinevio.kjj.ui.home.adapter.SentenceSharePicIncreaseItemAdapter
import com.prinevio.kjj.ui.home.adapter.TenHolderSharePicAdapter
import com.prinevio.kjj.ui.home.adapter.TenLTHolderShareDialogAdapter
import com.prinevio.kjj.ui.home.bean.AgencyManageFund
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.AssetAllocationBean
import com.prinevio.kjj.ui.home.bean.AttentionBean
import com.prinevio.kjj.ui.home.bean.BankHolderCompany
import com.prinevio.kjj.ui.home.bean.CompanyProductBean
import com.prinevio.kjj.ui.home.bean.DynamicSentenceBean
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import android.os.Handler
import android.view.ViewGroup
import com.base.commonlibrary.utils.LogUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prinevio.kjj.ui.home.TextViewSuffixWrapper
import com.prinevio.kjj.ui.home.adapter.MarkerAdapter
import com.prinevio.kjj.ui.home.bean.CompanyContrastListBean
import com.prinevio.kjj.ui.home.bean.CompanyFinanceHistoryBean
import com.prinevio.kjj.ui.home.bean.CompanyTypeBean
import com.prinevio.kjj.utils.ImgUtil
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.utils.monitorType
import com.prinevio.kjj.views.CircleImageView
import com.prinevio.kjj.ui.home.bean.CompanyHoldFundBean
import com.prinevio.kjj.ui.home.bean.CompanyManagerListBean
import com.prinevio.kjj.ui.home.bean.CompanyManagerListedBean
import com.prinevio.kjj.ui.home.bean.CompanyNewsAnnouncement
import com.prinevio.kjj.ui.home.bean.CompanyShareHolderBean
import com.prinevio.kjj.ui.home.bean.CompanyShiKongRenBean
import com.prinevio.kjj.ui.home.bean.CompanySiMuHoldingStockChangeBean
import com.prinevio.kjj.ui.home.bean.CompanydealPromtp
import com.prinevio.kjj.ui.home.bean.FundBean
import com.prinevio.kjj.ui.home.bean.FundNoticeBean
import com.prinevio.kjj.ui.home.bean.NaturalHolderListBean
import com.prinevio.kjj.ui.home.bean.NowFundManagerListBean
import com.prinevio.kjj.ui.home.bean.PersionListBean
import com.prinevio.kjj.ui.main.bean.FundManagerListBean
import kotlinx.android.synthetic.main.fragment_company_publicfund.*
import android.os.Build
import androidx.annotation.RequiresApi
import com.bumptech.glide.Glide
import com.prinevio.kjj.ui.home.NewCompanyPublicFundActivity
import com.prinevio.kjj.ui.home.bean.InvestBean
import com.prinevio.kjj.ui.home.bean.InvestCommonCompanyBean
import com.prinevio.kjj.ui.home.bean.InvestCompanyBean
import com.prinevio.kjj.ui.home.bean.InvestEventBean
import com.prinevio.kjj.ui.home.bean.InvestOrganizeBean
import android.view.LayoutInflater
import com.prinevio.kjj.ui.home.CompanySiMuProductHoldingStockChangeActivity
import com.prinevio.kjj.views.NoRecyclerView
import com.prinevio.kjj.dialog.ExplainDialog
import com.prinevio.kjj.ui.home.CompanyHoldFundListActivity
import com.prinevio.kjj.ui.home.CompanyNewsAnnouncementListActivity
import com.prinevio.kjj.ui.home.CompanyTransactionListActivity
import com.prinevio.kjj.ui.home.FundManagerListActivity
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import android.text.SpannableStringBuilder
import com.base.commonlibrary.utils.AppTimeUtils
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.ui.home.bean.HomeTrackerBean
import com.prinevio.kjj.ui.home.bean.InvestOrganizeCompanyBean
import com.prinevio.kjj.ui.home.bean.KeywordInfoBean
import com.prinevio.kjj.ui.home.bean.SentenceTypeNumsBean
import com.prinevio.kjj.ui.search.bean.ManagerBean
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks

/**
 * This fragment is the view for NewCompanyDetailsContract.CompanyDetail, and it also handles share
 * completion and clicks itself.
 *
 * Fragment for a public fund company's detail page. It builds the finance tabs and the pie chart,
 * and shares a snapshot of a scroll view.
 *
 * Type : 公募基金
 *
 * 公募基金公司详情
 *
 * Company detail page for a fund company. Each section is filled when its list arrives and removed
 * from ll_contentview when the list is null or empty, so an empty result permanently drops that
 * section for this view.
 *
 * Company detail fragment that builds its page from moudleList. Several "more" buttons below
 * register this fragment as their click listener, so their clicks go to its onClick.
 *
 * Company detail page for a public fund company. Clicks open list screens keyed by details' infoId
 * or name, and presenter callbacks fill or drop sections and build share images.
 */
class CompanyPublicFundFragment : BaseKotlinFragment<NewCompanyStockPresenter>(),
    NewCompanyDetailsContract.CompanyDetail, ShareCompleteListener, View.OnClickListener {

    /**
     * details and investOrganize stay null until they are assigned, so every read needs a null
     * check.
     *
     * Must be set before financeTabFragment runs, because that method reads infoId through !! and
     * throws on null.
     *
     * Every click handler dereferences this with !!, so it must be set before any view wired to
     * them can be tapped.
     */
    private var details: CompanyDetailsBean? = null
    /**
     * Fund count copied from fundCompanyBriefly.fundNum by companyDetailSuccess.
     * companyFundProductListSuccess and simucompanyFundProductListSuccess print this total in
     * tv_fundNum instead of the size of the list they receive. It stays 0 when the company has no
     * fundCompanyBriefly or its scale is null.
     */
    private var fundNum = 0
    /**
     /*机构*/
     */
    private var investOrganize: InvestmentAgencyBean? = null
    /**
     * Assigned only in financeTabFragment, which runs for the finance-analysis module. As lateinit
     * it throws UninitializedPropertyAccessException if read before that. The vals named mAdapter
     * inside other methods are locals that shadow it and never touch this field.
     */
    lateinit var mAdapter: ViewPagerFragmentAdapter
    /**
     * Manager count copied from fundCompanyBriefly.managerNum in companyDetailSuccess.
     * companyFundManagerListSuccess prints it in tv_fundmanagerNum, so the count shown is the
     * company total even though the list request asks for only ten rows.
     */
    private var managerNum = 0
    private var overallXScroll = 0
    /**
     * Page sent as pageIndex by the fund-company shareholder-detail module. moudleView sets it to
     * 1 just before that request, while most other requests in moudleView start their paging at
     * "0".
     */
    private var page = 0
    lateinit var tabStr: Array<String>

    /*控股控股人*/
    private val mControllAdapter by lazy {
        // Like every adapter field below, this is built by lazy on first access with mActivity.
        // The first touch, whether moudleView binding a RecyclerView or a presenter callback, must
        // therefore come after the base fragment has set mActivity. This one backs the controller
        // section and is filled by companyStarsInfoListSuccess.
        CompanyControllAdapter(
            mActivity
        )
    }

    /*实际控制人*/
    private val mShikongrenAdapter by lazy {
        // Used by companyShikongrenSuccess when exactly one actual controller comes back. That
        // case shows company_shikongren_recyclerview and hides the alliance view.
        CompanyShiKongAdapter(
            mActivity
        )
    }

    /*实际控制人*/
    private val shikongrenListAdapter by lazy {
        // Used by companyShikongrenSuccess when two or more controllers come back. It is bound to
        // allianceshikongren_recyclerview, and the control ratio shown beside it is read from the
        // first element only.
        CompanyShiKongRenObjectAdapter(
            mActivity
        )
    }

    /*上市公司股东*/
    private val mGuAdapter by lazy {
        // Bound to rv_list in the shareholder section, which serves both shareholder module ids.
        // getCompanyShareholderList and companyShareholderList both write into it, calling
        // setIsListed(1) for listed companies and passing the company's gsqc through setCompany.
        CompanyStockGuAdapter(
            mActivity
        )
    }

    /**
     * This is a second CompanyStockGuAdapter, separate from mGuAdapter, so the two lists are bound
     * through different adapter objects and keep no shared adapter state.
     *
     * This is a separate instance from mGuAdapter, so the two lists keep their own data even
     * though they use the same adapter type.
     */
    private val mLTGuAdapter by lazy {
        CompanyStockGuAdapter(
            mActivity
        )
    }

    /*公司高管*/
    private val mGaoAdapter by lazy {
        // Bound to rv_gaolist in the executive section. It is filled by
        // getCompanyManagerListSuccess, the reply to the request made when companyType is neither
        // 1 nor 2.
        CompanyStockGaoAdapter(
            mActivity
        )
    }

    /*基金经理 fundName 所管基金*/
    private val mGaoFundAdapter by lazy {
        // Filled by getCompanyManagerFundListSuccess, the reply to the request the executive
        // section sends for companyType 2.
        CompanyFundStockGaoAdapter(
            mActivity
        )
    }

    /*上市公司 任职公司*/
    private val mGaoListedAdapter by lazy {
        CompanyListedGaoAdapter(
            mActivity
        )
    }

    //股票--组织构架ad
    private val mOrganizeAdapter by lazy {
        // Bound to rv_organizelist in the organisation-list section. It is filled by
        // investOrganizeListSuccess, which also reveals ll_organize.
        CompanyOrganizeAdapter(
            mActivity
        )
    }

    //基金--共同投资公司ad
    private val mCommonCompanyAdapter by lazy {
        // Bound to rv_investlist only when the invest section was built for Control_1133, and
        // filled by investCommonCompanyListSuccess.
        InvestCommonCompanyAdapter(
            mActivity
        )
    }

    //基金--已投资上市公司ad
    private val mInvestCompanyAdapter by lazy {
        // Default adapter for rv_investlist, used for Control_1105 and Control_1119. Both
        // investCompanyListSuccess and the agency branch of investOrganizeCompanyList put their
        // rows here.
        CompanyInvestListedAdapternew(
            mActivity
        )
    }

    //基金--已投资上市公司ad
    private val mSimuInvestCompanyAdapter by lazy {
        // Bound to rv_investlist for Control_1131. simuInvestOrganizeCompanyListSuccess gives it
        // at most five rows.
        CompanySimuInvestListedAdapternew(
            mActivity
        )
    }

    //基金--投资投顾组织本adnew
    private val mInvestOrganizeAdapter by lazy {
        // Always bound to rv_investlist1 in the invest section. Only the non-agency branch of
        // investOrganizeCompanyList fills it, with at most three reports.
        CompanyInvestOrganizedAdapterNew(
            mActivity
        )
    }

    /**
     * Sentence-list adapter for Control_1103. Its data list is what onModuleShareItemClick and
     * sentenceShareSuccess index with sharePosition. setType(1) switches its rows to the
     * fund-company style when companyTypeArr contains 11.
     */
    private val mZhiAdapter by lazy {
        SentenceAdapter(
            mActivity
        )
    }

    /**
     * Bound to rv_guanlist in the managed-product section. companyFundProductListSuccess fills it
     * for Control_1111, and simucompanyFundProductListSuccess sets type 1 before filling it for
     * Control_1126.
     */
    private val mGuanAdapter by lazy {
        CompanyFundProductAdapterNew(
            mActivity
        )
    }

    private val mManagerAdapter by lazy {
        CompanyManagerAdapter(
            mActivity
        )
    }
    //基金经理
    private val fundManagerAdapter by lazy {
        // Bound to rv_managerlist in the fund-manager section and filled by
        // companyFundManagerListSuccess.
        FundCompanyManagerAdapter(
            mActivity
        )
    }

    //综合表现 财务摘要
    private val financialAdapter by lazy {
        // Bound to rv_financiallist. companyFinanceHistorySuccess passes the isListed flag through
        // setType and hands it at most three rows.
        CompanyfinancialAdapter(
            mActivity
        )
    }

    /**
     * Bound to rv_deallist in the deal section and filled by companydealPromtpSuccess.
     */
    private val dealPromtpAdapter by lazy {
        CompanyDealPromptAdapter(
            mActivity
        )
    }

    /**
     * Bound to rv_newslist in the announcement section and filled by
     * companyNewsAnnouncementSuccess.
     */
    private val newsAnnouncementAdapter by lazy {
        CompanyNewsAnnouncementAdapter(
            mActivity
        )
    }

    /**
     * Bound to rv_bankholderlist and filled by bankHolderCompanySuccess, with up to the 20 rows
     * the request asks for.
     */
    private val bankHolderAdapter by lazy {
        CompanyBankHolderAdapter(
            mActivity
        )
    }
    /**
     * Shared by the two managed-fund modules. agencyManageFundSuccess fills it with the adapter's
     * default type, while simuCompanyManageFundSuccess sets type 1 first, so its rows bind with
     * that type.
     */
    private val agencyGuanAdapter by lazy {
        AgencyFundProductAdapter(
            mActivity
        )
    }
    /**
     * Bound to rv_agencyInvestlist and filled by investEventListSuccess.
     */
    private val agencyInvestAdapter by lazy {
        AgencyInvestAdapter(
            mActivity
        )
    }

    /**
     * Bound to rv_holdfundlist. companyHoldFundListSuccess fills it and derives the quarter label
     * from its first row.
     */
    private val mHoldAdapter by lazy {
        CompanyHoldFundProductAdapter(
            mActivity
        )
    }
    /**
     * Bound to rv_shareHoldlist and filled by fundCompanyHolderDetailListSuccess.
     */
    private val mshareholdAdapter by lazy {
        FundCompanyShareHoldingProductAdapter(
            mActivity
        )
    }

    /**
     * One adapter serves both financing-product modules. companyBankProductListSuccess sets type 1
     * and companyBrokerProductListSuccess sets type 2 before setList, so rows bind with the type
     * of whichever reply arrived last.
     */
    private val mBankAdapter by lazy {
        CompanyProductItemAdapter(
            mActivity
        )
    }

    /**
     * Attached to rv_contrastList by initView rather than by moudleView.
     * companyContrastListSuccess fills it and also passes it the current company's stock code.
     */
    private val mContrastAdapter by lazy {
        CompanyContrastAdapter(
            mActivity
        )
    }

    /**
     * Bound to rv_noticeList in the public-notice section and filled by
     * fundCompanyNoticeListSuccess.
     */
    private val noticeAdapter by lazy {
        PublicNoticeAdapter(
            mActivity
        )
    }

    /**
     * Bound to the list in the Control_1140 section. simuOutInvestCompanyListSuccess gives it at
     * most five rows.
     */
    private val investorCompanyAdapter by lazy {
        InvestorCompanyAdapter(
            mActivity
        )
    }

    /**
     * Bound to rv_fundmanagerpersonlist. investCompanyMangerFundListSuccess gives it at most five
     * rows.
     */
    private val investorCompanyManagerAdapter by lazy {
        InvestorCompanyManagerAdapter(
            mActivity
        )
    }

    /**
     * Bound to rv_simu_holdingstockchange_list and filled by companySiMuHoldingStockChangeSuccess.
     */
    private val simuCompanyHoldingStockAdapter by lazy { CompanySiMuProductChiCangListAdapter(mActivity) }
    /**
     * Holds details.gsqc once companyDetailSuccess has accepted a detail. The delayed sentence
     * request, onModuleBankProductClick and the tv_star_fund branch of onClick read it.
     */
    private var companyname = ""
    /**
     * Either "0" or "1". companyDetailSuccess resets it to "0" and sets "1" when companyTypeArr
     * contains 11. onModuleSentenceClick forwards it to the sentence list screen.
     */
    private var isOranize = "0"
    /**
     * Records which invest variant the invest section was built for. moudleView writes "0" for
     * Control_1105, "1" for Control_1119 and "2" for Control_1131, and leaves it unchanged for
     * Control_1133. investOrganizeCompanyList and onModuleInvestClick read it when they run, so
     * they see the value written by the last invest module moudleView handled.
     */
    private var isJigou = "0"
    private var moudleList = arrayListOf<ModuleListBean>()
    /**
     * Each of view1 to view27 stays null until it is assigned, so each use has to handle the null
     * case.
     *
     * Each viewN holds the root inflated for one kind of module. If the list holds the same module
     * twice, the field keeps only the later copy.
     *
     * Section views held so callbacks can remove a section from ll_contentview when it has no data.
     */
    private var view1: View? = null
    private var view2: View? = null
    private var view3: View? = null
    private var view4: View? = null
    private var view5: View? = null
    private var view6: View? = null
    private var view7: View? = null
    private var view8: View? = null
    private var view9: View? = null
    private var view10: View? = null
    private var view11: View? = null
    private var view12: View? = null
    private var view13: View? = null
    private var view14: View? = null
    private var view15: View? = null
    private var view16: View? = null
    private var view17: View? = null
    private var view18: View? = null
    private var view19: View? = null
    private var view20: View? = null
    private var view21: View? = null
    private var view22: View? = null
    private var view23: View? = null
    private var view24: View? = null
    private var view25: View? = null
    private var view26: View? = null
    private var view27: View? = null
    /**
     * This starts as a fresh PersonalDetailsBean instead of null, so callers can read bean without
     * a null check.
     *
     * Starts as an empty instance, so the detail dialog always gets a non-null bean, even before
     * any data fills it.
     */
    private var bean = PersonalDetailsBean()
    // 标题
    private var shareTitle = ""
    /**
     * Copied from detail.shareUrl by companyDetailSuccess.
     */
    private var shareUrl = ""
    /**
     * Title for the next share image. onModuleShareItemClick builds it before sending the share
     * request, and the reply writes it into tv_tenshareTitle or tv_increaseshareTitle. A reply for
     * an older tap uses whatever the latest tap wrote.
     */
    private var shareTitles = ""
    /**
     * Index into mZhiAdapter.data, read when a sentence share result arrives. It stays 0 until
     * assigned.
     */
    private var sharePosition = 0
    /**
     * These are the PieEntry points for an MPAndroidChart pie. The val keeps one list object for
     * the fragment's life, so adding to it without clearing keeps the earlier entries.
     *
     * Each successful allocation result appends three entries. The list is never cleared in this
     * class, and setData draws everything it holds.
     */
    private val entries = ArrayList<PieEntry>()


    /**
     * Shows the follow icon as selected only when the user is logged in and esId, parsed as an
     * Int, is in MainActivity.mEsIds. The && short-circuits, so a logged-out user never reaches
     * toInt; for a logged-in user a non-numeric esId throws NumberFormatException. Example: logged
     * in, esId "42" and mEsIds holding 42 gives selected; the same with mEsIds empty gives
     * unselected.
     */
    private fun attentionType(tv_attetion: ImageView,esId:String) {
        tv_attetion.isSelected = UserConstans.isLogin() && MainActivity.mEsIds.contains(esId.toInt())
    }

    /**
     * Opens PersonDetailDialog with bean, whose name, head image and introduction
     * companyDetailSuccess copied from the detail. The fast double-click check drops a second tap
     * that comes too soon. setCanceledOnTouchOutside(false) keeps a tap outside the dialog from
     * dismissing it.
     */
    private fun dialogDetail(){
        if (!DeviceUtils.isFastDoubleClick()) {
            val dialog: Dialog = PersonDetailDialog(mActivity, bean)
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
    }

    //财务数据标签页
    private fun financeTabFragment() {
        // Sizes the tabs from the screen width in dp: five tabs share it equally, and the
        // indicator is a third of one tab. Example: a 1080 px screen at density 3 gives 360 dp, so
        // each tab is 72 dp and the indicator 24 dp.
        val px = DeviceUtils.px2dip(mContext, DeviceUtils.getScreenWidth(mContext).toFloat())
        val f = px / 5f
        val f2 = f / 3f
        requireView().findViewById<SlidingTabLayout>(R.id.tab_layout).setTabWidth(f)
        requireView().findViewById<SlidingTabLayout>(R.id.tab_layout).setIndicatorWidth(f2)

        // Tab titles come from a string-array resource. ViewPagerFragmentAdapter pairs them with
        // the five pages built below.
        val tab = Utils.getStringArray(R.array.company_type_tab)
        val fragmentList = ArrayList<Fragment>()
        if (fragmentList.size > 0) {
            fragmentList.clear()
        }
        // Builds exactly five KlineCompanyFinanceFragment pages, with type strings "1" to "5" and
        // this company's infoId. The do-while runs its body for i = 1 through 5.
        var i = 1
        do {
            fragmentList.add(KlineCompanyFinanceFragment.newInstance(i.toString() + "", details!!.infoId))
            i++
        } while (i <= 5)
        mAdapter = ViewPagerFragmentAdapter(childFragmentManager, fragmentList, tab)
        requireView().findViewById<AutoHeightViewPager>(R.id.vp_finance).setAdapter(mAdapter)
        // Setting the offscreen limit equal to the page count keeps all five pages alive, so
        // switching tabs does not destroy and recreate a finance page.
        requireView().findViewById<AutoHeightViewPager>(R.id.vp_finance).setOffscreenPageLimit(fragmentList.size)
        requireView().findViewById<SlidingTabLayout>(R.id.tab_layout).setViewPager(requireView().findViewById<ViewPager>(R.id.vp_finance))

        requireView().findViewById<AutoHeightViewPager>(R.id.vp_finance).setCurrentItem(0, false) //去掉动画切换item效果
        //去掉viewpage上下切换的阻尼感,即viewpage不上下滑动
        requireView().findViewById<AutoHeightViewPager>(R.id.vp_finance).setNoScroll(true)
        requireView().findViewById<AutoHeightViewPager>(R.id.vp_finance).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
            // Each page change asks the pager to lay out again, so its height is measured again
            // for the newly selected page.
            override fun onPageSelected(position: Int) {
                requireView().findViewById<AutoHeightViewPager>(R.id.vp_finance).requestLayout()
            }
        })
    }

    /**
     * 公募基金饼状图
     */
    private fun fundHas() {
        // Configures the pie chart before any data exists. moudleView calls it while building the
        // asset-allocation section, before requesting the data that companyAssetAllocationSuccess
        // later passes to setData. The legend is disabled at the end, so the alignment and spacing
        // set here take effect only if it is enabled again.
        val l = requireView().findViewById<PieChart>(R.id.picChart).legend
        l.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        l.orientation = Legend.LegendOrientation.VERTICAL
        l.setDrawInside(false)
        l.xEntrySpace = 7f
        l.yEntrySpace = 0f
        l.yOffset = 0f
        l.isEnabled = false
        // Animates the slices in along the Y axis over 1400 ms with ease-in-out.
        requireView().findViewById<PieChart>(R.id.picChart).animateY(1400, Easing.EasingOption.EaseInOutQuad)

        // With percent values on, value labels show each slice's share of the entry total; for
        // example, entries 30, 15 and 5 are labelled 60%, 30% and 10%. setRundFuxing later
        // switches those labels off.
        requireView().findViewById<PieChart>(R.id.picChart).setUsePercentValues(true)
        requireView().findViewById<PieChart>(R.id.picChart).description.isEnabled = false
        requireView().findViewById<PieChart>(R.id.picChart).setExtraOffsets(5f, 10f, 5f, 5f)
        requireView().findViewById<PieChart>(R.id.picChart).setDragDecelerationFrictionCoef(0.95f)
        requireView().findViewById<PieChart>(R.id.picChart).setCenterTextTypeface(Typeface.DEFAULT)
        requireView().findViewById<PieChart>(R.id.picChart).setDrawHoleEnabled(true)
        requireView().findViewById<PieChart>(R.id.picChart).setHoleColor(Color.WHITE)
        requireView().findViewById<PieChart>(R.id.picChart).setTransparentCircleColor(Color.WHITE)
        requireView().findViewById<PieChart>(R.id.picChart).setTransparentCircleAlpha(110)
        // The hole covers 58% of the radius and the translucent ring reaches 61%, leaving a thin
        // ring around the center text. companyAssetAllocationSuccess sets that text to the net
        // asset figure.
        requireView().findViewById<PieChart>(R.id.picChart).setHoleRadius(58f)
        requireView().findViewById<PieChart>(R.id.picChart).setTransparentCircleRadius(61f)
        requireView().findViewById<PieChart>(R.id.picChart).setDrawCenterText(true)
        requireView().findViewById<PieChart>(R.id.picChart).setRotationAngle(0f)
        requireView().findViewById<PieChart>(R.id.picChart).setRotationEnabled(true)
        requireView().findViewById<PieChart>(R.id.picChart).setHighlightPerTapEnabled(true)
        requireView().findViewById<PieChart>(R.id.picChart).setEntryLabelColor(Color.WHITE)
        requireView().findViewById<PieChart>(R.id.picChart).setEntryLabelTypeface(Typeface.DEFAULT)
        requireView().findViewById<PieChart>(R.id.picChart).setEntryLabelTextSize(12f)
    }

    /**
     * Appends the unit character 亿 to str, then spans the number part at relative size 1.0 and the
     * suffix at normal style, so both render at the chart's center-text size. Example: "12.5"
     * becomes "12.5亿", with the size span over indexes 0 to 4 and the style span over the last
     * character.
     */
    private fun generateCenterSpannableText(str: String): SpannableString {
        val s = SpannableString(str + "亿")
        s.setSpan(RelativeSizeSpan(1.0f), 0, str.length, 0)
        s.setSpan(StyleSpan(Typeface.NORMAL), str.length, s.length, 0)
        return s
    }

    /**
     * Renders the whole content of scrollView, not just its visible part, into a bitmap and hands
     * it to the share pop-up. Callers post it with View.post so it runs after layout. A zero width
     * or zero total child height makes Bitmap.createBitmap throw IllegalArgumentException.
     */
    private fun getBitmapByView(scrollView: ScrollView) {
        var h = 0
        //获取scrollview实际高度
        for (i in 0 until scrollView.childCount) {
            // Adds up the child heights to get the full content height. It also paints each
            // child's background white so the snapshot has no transparent areas; this background
            // change stays on the live views.
            h += scrollView.getChildAt(i).height
            scrollView.getChildAt(i)
                .setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        //创建对应大小的bitmap
        val bitmap = Bitmap.createBitmap(
            scrollView.width, h,
            Bitmap.Config.RGB_565
        )
        // RGB_565 has no alpha channel, so the canvas is filled white first and anything
        // transparent in the layout comes out white in the image.
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        scrollView.draw(canvas)

        // Passes this fragment as the ShareCompleteListener, so a finished share ends in
        // completed(), which shows the success toast.
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap, this)

    }

    /**
     * Sends a monitor request for details.esId with type 1, passed as the callback of
     * needLoginJump. details must be set, because of the !!.
     */
    private fun onInitViewMonitorClick(view: View) {
        needLoginJump(mContext!!, object : NeedLoginListener {
            override fun callBack() {
                BehaviorRequest.monitorRequest(mContext, details!!.esId.toString(), 1)
            }
        })
    }

    /**
     * Opens the single-stock K-line screen with details' stockName and stockCode. moudleView makes
     * tv_seeName, the view wired to this, visible when the module list has Control_1113.
     */
    private fun onInitViewKlineClick(view: View) {
        if (!DeviceUtils.isFastDoubleClick()) {
            val intent = Intent(mContext, KlineOneStockActivity::class.java)
            intent.putExtra("name", details!!.stockName)
            intent.putExtra("code", details!!.stockCode)
            startActivity(intent)
        }
    }

    /**
     * Inside needLoginJump's callback, it sends the follow toggle for details.esId, updates the
     * stored followed set through UserConstans.saveOrRemove, and then redraws the icon with
     * attentionType from MainActivity.mEsIds. The redraw comes last so it reads the state after
     * the toggle. esId must be non-null and numeric, because both the !! and toInt run on it.
     */
    private fun onInitViewAttentionClick(view: View) {
        if (!DeviceUtils.isFastDoubleClick()) {
            needLoginJump(mContext!!, object : NeedLoginListener {
                override fun callBack() {
                    BehaviorRequest.attentionCompany(
                        this@CompanyPublicFundFragment.view?.findViewById<ImageView>(R.id.tvAttention),
                        details!!.esId.toString()
                    )
                    UserConstans.saveOrRemove(details!!.esId!!.toInt())
                    attentionType(
                        this@CompanyPublicFundFragment.view?.findViewById<ImageView>(R.id.tvAttention)!!,
                        details!!.esId!!
                    )
                }
            })
        }
    }

    /**
     * Opens the comparison sort screen keyed by details.infoId. initView wires it to
     * tv_contrastmore.
     */
    private fun onInitViewContrastClick(view: View) {
        val intent = Intent(mContext, CompanyContrastSortActivity::class.java)
        intent.putExtra("infoId", details!!.infoId)
        startActivity(intent)
    }

    /**
     * The title is gsjc for a listed company (companyType 1) and gsqc otherwise; a null
     * companyType also gets gsqc, because null != 1 is true in Kotlin. The full name, infoId and
     * isOranize go along as extras for the list screen.
     */
    private fun onModuleSentenceClick(view: View) {
        if (!DeviceUtils.isFastDoubleClick()) {
            val intent = Intent(mContext, CompanySentenceListActivity::class.java)
            if (details!!.companyType != 1) {
                intent.putExtra("title", details!!.gsqc)
            } else {
                intent.putExtra("title", details!!.gsjc)
            }
            intent.putExtra("company", details!!.gsqc)
            intent.putExtra("infoId", details!!.infoId)
            intent.putExtra("isOranize", isOranize)
            startActivity(intent)
        }
    }

    /**
     * Appends details.relationUrl as the data query parameter of a fixed detail-page address and
     * opens it in CommonWebActivity, titled with gsqc. relationUrl is joined as is, so any
     * encoding it needs must already be in the value.
     */
    private fun onModuleWebClick(view: View) {
        if (!DeviceUtils.isFastDoubleClick()) {
            val url =
                "https://www.news-app.example/app/003/detail.html?data=" + details!!.relationUrl
            mActivity.startActivity<CommonWebActivity>(
                "url" to url,
                "title" to details!!.gsqc
            )
        }
    }

    /**
     * Opens the invest list with type set to isJigou as it stands at tap time. agencyName is
     * attached only when gsqc is non-empty. The title is the module text captured when the section
     * was built.
     */
    private fun onModuleInvestClick(item: ModuleListBean, view: View) {
        if (!DeviceUtils.isFastDoubleClick()) {
            val intent = Intent(mContext, CompanyInvestListActivity::class.java)
            if (!TextUtils.isEmpty(details!!.gsqc)) {
                intent.putExtra("agencyName", details!!.agencyName)
            }
            intent.putExtra("company", details!!.gsqc)
            intent.putExtra("title", item.text)
            intent.putExtra("type", isJigou)
            startActivity(intent)

        }
    }

    /**
     * Control_1111 opens the fund list with type "0" and infoId. Any other module routed here,
     * which in moudleView means Control_1126, opens the financial list with type "8", keyed only
     * by company name.
     */
    private fun onModuleFundClick(item: ModuleListBean, view: View) {
        if (item.moduleId == CompanyTypeNum.Control_1111) {
            val intent = Intent(mContext, CompanyFundListActivity::class.java)
            intent.putExtra("type", "0")
            intent.putExtra("companyname", details!!.gsqc)
            intent.putExtra("infoId", details!!.infoId)
            mContext!!.startActivity(intent)
        } else {
            val intent = Intent(mContext, CompanyfinancialListActivity::class.java)
            intent.putExtra("type", "8")
            intent.putExtra("company", details!!.gsqc)
            mContext?.startActivity(intent)
        }
    }

    /**
     * Control_1121 maps to financial-list type "6". Control_1129, the other module that uses this
     * button, maps to type "7".
     */
    private fun onModuleFinancialClick(item: ModuleListBean, view: View) {
        val intent = Intent(mContext, CompanyfinancialListActivity::class.java)
        if (item.moduleId == CompanyTypeNum.Control_1121) {
            intent.putExtra("type", "6")
        } else {
            intent.putExtra("type", "7")
        }
        intent.putExtra("company", details!!.gsqc)
        mContext?.startActivity(intent)
    }

    /**
     * Control_1127 maps to type "1" and Control_1128 to type "2". The title is companyname
     * followed by a fixed suffix, so companyDetailSuccess must have set companyname first.
     */
    private fun onModuleBankProductClick(item: ModuleListBean, view: View) {
        val intent = Intent(mContext, CompanyBankProductMoreListActivity::class.java)
        if (item.moduleId == CompanyTypeNum.Control_1127) {
            intent.putExtra("type", "1")
        } else {
            intent.putExtra("type", "2")
        }
        intent.putExtra("title", companyname + "的理财产品")
        intent.putExtra("companyname", companyname)
        mContext!!.startActivity(intent)
    }

    /**
     * Opens the invest list as type "4" for the manager-person module (Control_1139), titled with
     * that module's text.
     */
    private fun onModuleInvestType4Click(item: ModuleListBean, view: View) {
        if (!DeviceUtils.isFastDoubleClick()) {
            val intent = Intent(mContext, CompanyInvestListActivity::class.java)
            intent.putExtra("company", details!!.gsqc)
            intent.putExtra("title", item.text)
            intent.putExtra("type", "4")
            startActivity(intent)
        }
    }

    /**
     * Opens the invest list as type "3" for the Control_1140 section, titled with that module's
     * text.
     */
    private fun onModuleInvestType3Click(item: ModuleListBean, view: View) {
        if (!DeviceUtils.isFastDoubleClick()) {
            val intent = Intent(mContext, CompanyInvestListActivity::class.java)
            intent.putExtra("company", details!!.gsqc)
            intent.putExtra("title", item.text)
            intent.putExtra("type", "3")
            startActivity(intent)
        }
    }

    private fun onModuleNewsClick(item: ModuleListBean, view: View) {
        if (!DeviceUtils.isFastDoubleClick()) {
            val intent = Intent(mContext, HomeNewsLettersListActivity::class.java)
            intent.putExtra("infoId", details!!.infoId)
            intent.putExtra("title", item.text)
            startActivity(intent)
        }
    }

    /**
     * Opens the detail page of the agency that investOrganizeCompanyList stored. investOrganize is
     * assigned only when that callback gets an agency with a non-empty companyName, so both !!
     * reads depend on it having run.
     */
    private fun onModuleAgencyClick(view: View) {
        if (!DeviceUtils.isFastDoubleClick()) {
            BehaviorRequest.requestCompanyDetail(
                mContext,
                investOrganize!!.companyName,
                investOrganize!!.infoId
            )
        }
    }

    /**
     * Handles taps on child views in sentence-list rows; it acts only on iv_share. The row
     * position is saved to the field so sentenceShareSuccess can find the row again; the parameter
     * has the same name, hence the this@ qualifier. sentenceType 2 to 6 go through the list-based
     * share requests, and any other type goes through sentenceShare keyed by the row id.
     */
    private fun onModuleShareItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        sharePosition: Int
    ) {
        if (view.id == R.id.iv_share) {
            if (!DeviceUtils.isFastDoubleClick()) {
                this@CompanyPublicFundFragment.sharePosition = sharePosition
                // The cast throws ClassCastException if the row at this position is not a
                // CompanyDetailSentenceBean, so every row that shows iv_share must
                // hold that type.
                var beanv2data =
                    mZhiAdapter.data[sharePosition]
                when (beanv2data.sentenceType) {
                    2, 3, 4, 5, 6 -> {
                        //分享的标题 信息点 + 内容
                        if (beanv2data.infoId.contains("baseListedGpdm")) {
                            // For ids containing baseListedGpdm, the stock code is the id's last
                            // six characters. Example: "baseListedGpdm123456" gives "123456",
                            // while an id of six or fewer characters gives an empty code.
                            val code =
                                if (beanv2data.infoId.length > 6) beanv2data.infoId.substring(
                                    beanv2data.infoId.length - 6,
                                    beanv2data.infoId.length
                                ) else ""
                            // Type 5 titles carry only the name and code, since
                            // productionShareBitMap1 puts the sentence in tv_increaseshareContent
                            // instead. All other types append the sentence to the title.
                            if (beanv2data.sentenceType != 5) {
                                shareTitles =
                                    beanv2data.infoName + "(" + code + ") " + beanv2data.sentence
                            } else {
                                shareTitles =
                                    beanv2data.infoName + "(" + code + ") "
                            }
                        } else {
                            shareTitles =
                                beanv2data.infoName + " " + beanv2data.sentence
                        }

                        // eventId is sent for types 2, 3, 4 and 6. Type 5 builds its own map keyed
                        // by dynamicId instead.
                        val params = HashMap<String, String>()
                        params["eventId"] = beanv2data.eventId.toString()
                        // Each request has a callback that builds the image. Type 4 goes to
                        // agencyResearchShareListSuccess and productionShareBitMap2. Type 6 goes
                        // to tenHolderShareHedgeListSuccess with list layout type 2. Type 5 goes
                        // to sentenceIncreaseDetailSuccess and productionShareBitMap1. Types 2 and
                        // 3 go to seeMoreShareTenHolderSuccess with list layout type 1.
                        when (beanv2data.sentenceType) {
                            4 -> {
                                //机构研究
                                mPresenter?.agencyResearchShareList(params)
                            }
                            6 -> mPresenter?.tenHolderShareHedgeList(params)
                            5 -> {
                                // This inner params shadows the eventId map above, so the type-5
                                // request carries only dynamicId and paging.
                                val params = HashMap<String, String>()
                                params["dynamicId"] = beanv2data.id.toString()
                                // This asks for the first page, which starts at index 0, holding
                                // up to 11 entries.
                                params["pageSize"] = "11"
                                params["pageIndex"] = "0"
                                // productionShareBitMap1 shows at most ten rows and turns on its
                                // see-more text when more than ten arrive. Asking for eleven
                                // therefore lets one extra row show that the list goes on.
                                mPresenter?.sentenceIncreaseDetail(params)
                            }
                            else -> {
                                // Types 2 and 3 send their own sentenceType as shareholderType, so
                                // the two types make different requests.
                                params["shareholderType"] = beanv2data.sentenceType.toString()
                                mPresenter?.seeMoreShareTenHolder(params)
                            }
                        }
                    }
                    else -> {
                        // Any type outside 2 to 6 asks for the sentence share data by row id.
                        // sentenceShareSuccess then reads the row at sharePosition.
                        val params = HashMap<String, String>()
                        params["id"] = beanv2data.id.toString()
                        mPresenter?.sentenceShare(params)
                    }
                }
            }
        }
    }

    /**
     * Fills the shared ten-holder share layout. types 1 shows rl_sharestatus1 with
     * TenHolderSharePicAdapter; any other value shows rl_sharestatus3 with
     * TenLTHolderShareDialogAdapter; rl_sharestatus2 is hidden either way. A new adapter is made
     * on each call, so rows from an earlier share are not carried over.
     */
    private fun productionShareBitMap(mlist: List<TenShareHolderListBean>, types: Int) {
        view!!.findViewById<TextView>(R.id.tv_tenshareTitle).text = shareTitles
        if (types == 1) {
            view!!.findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility = View.VISIBLE
            view!!.findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility = View.GONE
            view!!.findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility = View.GONE
            val mAdapter = TenHolderSharePicAdapter(mActivity)
            view!!.findViewById<RecyclerView>(R.id.rv_shareList).adapter = mAdapter
            mAdapter.setList(mlist)
        } else {
            view!!.findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility = View.GONE
            view!!.findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility = View.GONE
            view!!.findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility = View.VISIBLE
            val mAdapter = TenLTHolderShareDialogAdapter(mActivity)
            view!!.findViewById<RecyclerView>(R.id.rv_shareList).adapter = mAdapter
            mAdapter.setList(mlist)
        }


        // The snapshot is posted so it runs after the new rows have been laid out, and the
        // captured height includes them.
        view!!.findViewById<ScrollView>(R.id.tenscrollview).post {
            getBitmapByView(view!!.findViewById(R.id.tenscrollview) as ScrollView)
        }
    }

    /**
     * Fills the increase-detail share layout from dynamicSentenceBase and the object list, then
     * snapshots increasescrollview after layout. Empty sentence or time values are written as
     * empty strings, so text left from an earlier share does not remain.
     */
    private fun productionShareBitMap1(beans: SentenceIncreaseDetailBean) {
        val bean: DynamicSentenceBean = beans.dynamicSentenceBase

        view!!.findViewById<TextView>(R.id.tv_increaseshareTitle).text = shareTitles
        if (!TextUtils.isEmpty(bean.sentence)) {
            view!!.findViewById<TextView>(R.id.tv_increaseshareContent).text = bean.sentence
        } else {
            view!!.findViewById<TextView>(R.id.tv_increaseshareContent).text = ""
        }
        if (!TextUtils.isEmpty(bean.publishTime)) {
            view!!.findViewById<TextView>(R.id.tv_increaseshareTime).text = bean.publishTime
        } else {
            view!!.findViewById<TextView>(R.id.tv_increaseshareTime).text = ""
        }


        val mAdapter = SentenceSharePicIncreaseItemAdapter(mActivity)
        view!!.findViewById<RecyclerView>(R.id.rv_increateshareList).adapter = mAdapter

        if (beans != null && beans.objectList != null && beans.objectList.size > 0) {
            // More than ten objects show the first ten and reveal tv_increasedownSeeMore; ten or
            // fewer show all of them and hide it. Example: eleven rows give ten rows plus the
            // see-more line. An empty list leaves the new adapter empty and the see-more view
            // unchanged.
            if (beans.objectList.size > 10) {
                view!!.findViewById<TextView>(R.id.tv_increasedownSeeMore).visibility = View.VISIBLE
                mAdapter.setList(beans.objectList.subList(0, 10))
            } else {
                view!!.findViewById<TextView>(R.id.tv_increasedownSeeMore).visibility = View.GONE
                mAdapter.setList(beans.objectList)
            }
        }

        view!!.findViewById<ScrollView>(R.id.increasescrollview).post {
            getBitmapByView(view!!.findViewById(R.id.increasescrollview) as ScrollView)
        }
    }

    //券商研究
    private fun productionShareBitMap2(mlist: MutableList<AgentResearchShareBean>) {


        // Research shares use the middle status block, rl_sharestatus2, and
        // AgentResearchSharePicAdapter. They share the title view, list and tenscrollview with
        // productionShareBitMap.
        view!!.findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility = View.GONE
        view!!.findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility = View.VISIBLE
        view!!.findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility = View.GONE


        view!!.findViewById<TextView>(R.id.tv_tenshareTitle).text = shareTitles
        val mAdapter = AgentResearchSharePicAdapter(mActivity)
        view!!.findViewById<RecyclerView>(R.id.rv_shareList).adapter = mAdapter
        mAdapter.setList(mlist)


        view!!.findViewById<ScrollView>(R.id.tenscrollview).post {
            getBitmapByView(view!!.findViewById(R.id.tenscrollview) as ScrollView)
        }
    }

    /**
     * Builds a PieDataSet from every entry in entries and puts it on the chart. The three colours
     * are applied by entry index modulo three, so slices follow the order in which
     * companyAssetAllocationSuccess adds them: stock, then money, then bond.
     */
    private fun setData() {
        val dataSet = PieDataSet(entries, "Election Results")
        dataSet.setDrawIcons(false)
        dataSet.sliceSpace = 0f
        dataSet.iconsOffset = MPPointF(0f, 40f)
        dataSet.selectionShift = 1f
        val colors = ArrayList<Int>()
        colors.add(Color.parseColor("#FD7674"))
        colors.add(Color.parseColor("#83CFFF"))
        colors.add(Color.parseColor("#A0A2BE"))

        dataSet.colors = colors

        val data = PieData(dataSet)
        data.setValueFormatter(PercentFormatter())
        data.setValueTextSize(8f)
        data.setValueTextColor(Color.WHITE)
        data.setValueTypeface(Typeface.DEFAULT)
        view!!.findViewById<PieChart>(R.id.picChart).data = data

        // undo all highlights
        view!!.findViewById<PieChart>(R.id.picChart).highlightValues(null)
        // setRundFuxing reads the data just assigned and casts it to PieData, so it must run after
        // the assignment above.
        setRundFuxing()
        view!!.findViewById<PieChart>(R.id.picChart).invalidate()
    }

    /**
     * 隐藏饼图各数据集的数值和图标
     */
    private fun setRundFuxing() {
        // Turns off value text and icons on every data set of the chart's current data. The cast
        // to PieData fails if the chart has no data yet, which is why only setData calls it.
        val mPieData = view!!.findViewById<PieChart>(R.id.picChart).data as PieData
        for (set: IDataSet<*> in mPieData.dataSets) {
            set.setDrawValues(false)
            set.setDrawIcons(false)
        }
        view!!.findViewById<PieChart>(R.id.picChart).invalidate()
    }

    /**
     * Status 0 shows the followed toast; any other status shows the unfollowed toast.
     */
    override fun attentionCompany(bean: AttentionBean) {
        if (bean.status == 0) {
            ToastUtils.showShort("关注成功！")
        } else {
            ToastUtils.showShort("已取消关注！")

        }
    }

    /**
     * Fills the asset-allocation section from one allocation result. It needs a non-null detail
     * with a non-null id. It shows the three rates as text, adds three pie entries, sets the
     * center text to netAssets and draws the chart.
     */
    override fun companyAssetAllocationSuccess(detail: AssetAllocationBean?) {
        try {
            if (detail != null && detail.id != null) {
                view!!.findViewById<LinearLayout>(R.id.ll_zichang).visibility = View.VISIBLE

                // Keeps the first ten characters of reportTime after the update prefix. A shorter
                // value leaves tv_fundcomanyTime unchanged.
                if (detail.reportTime.length >= 10) {
                    view!!.findViewById<TextView>(R.id.tv_fundcomanyTime).text = "更新 " + detail.reportTime.subSequence(
                        0, 10
                    )
                }
                // A rate is shown as received when it is non-empty and contains no "-". Otherwise
                // it shows "0.0%", so a missing or dash value reads as zero.
                view!!.findViewById<TextView>(R.id.tv_gurate).text = if (detail.stockRate.isNotEmpty() && !detail.stockRate.contains("-")) detail.stockRate else "0.0%"
                view!!.findViewById<TextView>(R.id.tv_otherrate).text = if (detail.bondRate.isNotEmpty() && !detail.bondRate.contains("-")) detail.bondRate else "0.0%"
                view!!.findViewById<TextView>(R.id.tv_moneyrate).text = if (detail.moneyRate.isNotEmpty() && !detail.moneyRate.contains("-")) detail.moneyRate else "0.0%"

                // Each entry drops the rate's last character before parsing, which strips a
                // trailing percent sign: "45.6%" becomes 45.6f. A value that cannot be parsed
                // throws NumberFormatException into the catch below. Entries go in the order
                // stock, money, bond.
                if (!TextUtils.isEmpty(detail.stockRate) && !detail.stockRate.contains("-")) {
                    entries.add(PieEntry(detail.stockRate.subSequence(0, detail.stockRate.length - 1).toString().toFloat()))

                } else {
                    entries.add(PieEntry(0f))
                }

                if (!TextUtils.isEmpty(detail.moneyRate) && !detail.moneyRate.contains("-")) {
                    entries.add(PieEntry(detail.moneyRate.subSequence(0, detail.moneyRate.length - 1).toString().toFloat()))
                } else {
                    entries.add(PieEntry(0f))
                }
                if (!TextUtils.isEmpty(detail.bondRate) && !detail.bondRate.contains("-")) {
                    entries.add(PieEntry(detail.bondRate.subSequence(0, detail.bondRate.length - 1).toString().toFloat()))
                } else {
                    entries.add(PieEntry(0f))
                }


                // netAssets is shown with the 亿 suffix from generateCenterSpannableText. setData
                // then rebuilds the chart data from all of entries.
                view!!.findViewById<PieChart>(R.id.picChart)
                    .setCenterText(generateCenterSpannableText(detail.netAssets.toString()))
                setData()

            } else {
                // A missing result hides ll_zichang and takes view19 out of ll_contentview.
                view!!.findViewById<LinearLayout>(R.id.ll_zichang).visibility = View.GONE
                view!!.findViewById<LinearLayout>(R.id.ll_contentview).removeView(view19)
            }
        } catch (e: Exception) {
            // On any exception only ll_zichang is hidden. view19 stays in ll_contentview, so the
            // section title remains on the page.
            e.printStackTrace()
            view!!.findViewById<LinearLayout>(R.id.ll_zichang).visibility = View.GONE
        }

    }

    /**
     * Bank products: setTypes(1) comes before setList so rows bind as bank items. This callback
     * and the broker callback both remove view21 on an empty reply.
     */
    override fun companyBankProductListSuccess(detail: MutableList<CompanyProductBean>?) {
        if (detail != null && detail.size > 0) {
            mBankAdapter.setTypes(1)
            mBankAdapter.setList(detail)
        } else {
            view!!.findViewById<LinearLayout>(R.id.ll_contentview).removeView(view21)
        }
    }

    /**
     * Broker or trust products use type 2 on the same adapter and section as the bank callback.
     */
    override fun companyBrokerProductListSuccess(mlist: MutableList<CompanyProductBean>?) {
        if (mlist != null && mlist.size > 0) {
            mBankAdapter.setTypes(2)
            mBankAdapter.setList(mlist)
        } else {
            view!!.findViewById<LinearLayout>(R.id.ll_contentview).removeView(view21)
        }
    }

    /**
     * mlist is non-null here, and an empty list takes view14 out.
     */
    override fun bankHolderCompanySuccess(mlist: MutableList<BankHolderCompany>) {
        if (mlist.size > 0) {
            bankHolderAdapter.setList(mlist)
        } else {
            view!!.findViewById<LinearLayout>(R.id.ll_contentview).removeView(view14)
        }

    }

    /**
     * Agency managed funds go into agencyGuanAdapter with its default type, and an empty list
     * removes view16.
     */
    override fun agencyManageFundSuccess(mlist: MutableList<AgencyManageFund>) {
        if (mlist.size > 0) {
            agencyGuanAdapter.setList(mlist)
        } else {
            view!!.findViewById<LinearLayout>(R.id.ll_contentview).removeView(view16)
        }
    }

    /**
     * A null or empty research list produces no share image and no message; otherwise
     * productionShareBitMap2 builds the image.
     */
    override fun agencyResearchShareListSuccess(mlist: MutableList<AgentResearchShareBean>?) {
        if (mlist != null && mlist.size > 0) {
            productionShareBitMap2(mlist)
        }
    }

    /**
     * Fills the comparison block in the main layout (ll_contrast): first the current company's
     * five figures with their ranks, then the peer list. Ranks get a plain "th" suffix, so rank 1
     * reads "1th".
     */
    override fun companyContrastListSuccess(bean: CompanyContrastListBean) {
        try {
            if (bean.currentCompany != null) {
                val currentCompany = bean.currentCompany!!
                getView()!!.findViewById<TextView>(R.id.tv_cName1).text = currentCompany.stockName
                getView()!!.findViewById<TextView>(R.id.tv_cCode1).text = currentCompany.stockCode

                getView()!!.findViewById<TextView>(R.id.tv_cMoney1).text = currentCompany.yyzsr
                getView()!!.findViewById<TextView>(R.id.tv_cNum1).text =
                    currentCompany.yyzsrSort.toString() + "th"
                getView()!!.findViewById<TextView>(R.id.tv_cMoney2).text = currentCompany.gsjlr
                getView()!!.findViewById<TextView>(R.id.tv_cNum2).text =
                    currentCompany.gsjlrSort.toString() + "th"
                getView()!!.findViewById<TextView>(R.id.tv_cMoney3).text = currentCompany.bps
                getView()!!.findViewById<TextView>(R.id.tv_cNum3).text =
                    currentCompany.bpsSort.toString() + "th"
                getView()!!.findViewById<TextView>(R.id.tv_cMoney4).text = currentCompany.zcfzl
                getView()!!.findViewById<TextView>(R.id.tv_cNum4).text =
                    currentCompany.zcfzlSort.toString() + "th"
                getView()!!.findViewById<TextView>(R.id.tv_cMoney5).text = currentCompany.epsjb
                getView()!!.findViewById<TextView>(R.id.tv_cNum5).text =
                    currentCompany.epsjbSort.toString() + "th"

            } else {
                getView()!!.findViewById<LinearLayout>(R.id.ll_contrast).visibility = View.GONE
            }
            // The peer list decides visibility again, so a non-empty list shows the block even
            // after the branch above hid it. In that case bean.currentCompany!! throws and the
            // catch hides the block again. The block stays visible only when there is both a
            // current company and at least one peer.
            if (bean.compareLikeList != null && bean.compareLikeList.size > 0) {
                getView()!!.findViewById<LinearLayout>(R.id.ll_contrast).visibility =
                    View.VISIBLE
                mContrastAdapter.setTypes(bean.currentCompany!!.stockCode)
                mContrastAdapter.setList(bean.compareLikeList)

            } else {
                getView()!!.findViewById<LinearLayout>(R.id.ll_contrast).visibility =
                    View.GONE
            }

        } catch (e: Exception) {
            getView()!!.findViewById<LinearLayout>(R.id.ll_contrast).visibility =
                View.GONE
            e.printStackTrace()
        }
    }

    /**
     * A non-empty list fills mZhiAdapter. This callback also receives the reply to the delayed
     * request in companyDetailSuccess.
     */
    override fun companyDetailSentenceSuccess(detail: MutableList<CompanyDetailSentenceBean>) {
        if (detail.size > 0) {
            mZhiAdapter.setList(detail)
        } else {
            // An empty list shows the empty-state block and hides the more link. view3 is removed
            // only when companyType is 0, so other company types keep the section with its empty
            // state.
            getView()!!.findViewById<LinearLayout>(R.id.ll_nozhilist).visibility = View.VISIBLE
            getView()!!.findViewById<TextView>(R.id.tv_zhimore).visibility = View.GONE
            if (details!!.companyType != null) {
                if (details!!.companyType == 0) {
                    getView()!!.findViewById<LinearLayout>(R.id.ll_contentview).removeView(view3)
                }
            }


        }
    }

    /**
     * Entry point for a loaded company: it sets details and builds the modules, header, attention
     * icons, fund summary, avatar and introduction. Everything after the delayed post sits inside
     * the gsqc null check. The whole body is in a try, so an exception stops the remaining steps
     * and only prints a stack trace.
     */
    fun companyDetailSuccess(detail: CompanyDetailsBean) {
        try {
            var mHandler = Handler()
            // Posts to the current thread's looper and runs one second later. It asks for the
            // first five sentences only if details is still null, which happens when detail.gsqc
            // was null and the block below never assigned it. When details was set, the runnable
            // does nothing.
            mHandler.postDelayed(Runnable {
                if (details == null) {
                    mPresenter?.companyDetailSentence(hashMapOf("companyName" to companyname, "pageIndex" to "0", "pageSize" to "5"))
                }
            }, 1000)
            if (detail.gsqc != null) {
                // details is assigned before moudleView runs, because moudleView and every module
                // request read details!!.
                this.details = detail
                if (detail.moduleList != null) {
                    if (detail.moduleList.size > 0) {
                        // moudleList is cleared before the copy so a repeated call does not list
                        // modules twice. moudleView is skipped when the module list is null or
                        // empty.
                        moudleList.clear()
                        moudleList.addAll(detail.moduleList)
                        moudleView()
                    }
                }
                if (detail.typesArr != null && detail.typesArr.size > 0) {
                    // Type tags are shown through a new MarkerAdapter on rv_marker. Nothing is
                    // shown when typesArr is null or empty.
                    var mAdapter: BaseQuickAdapter<CompanyTypeBean, BaseViewHolder>? = MarkerAdapter(mContext!!)
                    getView()!!.findViewById<RecyclerView>(R.id.rv_marker).adapter = mAdapter
                    mAdapter!!.setList(detail.typesArr)
                }
                // shareTitle uses gsjc for companyType 1, and gsqc for 0, 2, null or any other
                // value.
                if (detail.companyType == 0) {
                    shareTitle = detail.gsqc + "的详细信息"
                    var paramsFa = java.util.HashMap<String, String>()
                    paramsFa["companyName"] = detail.gsqc
                } else if (detail.companyType == 1) {
                    shareTitle = detail.gsjc + "的详细信息"
                } else {
                    shareTitle = detail.gsqc + "的详细信息"
                }
                shareUrl = detail.shareUrl ////公共的分享地址
                var paramsFa = java.util.HashMap<String, String>()
                paramsFa["companyName"] = detail.gsqc

                // Listed companies show the short name with the stock code; for example, gsjc
                // "ABC" and code "123456" give "ABC(123456)". Others show the full name.
                if (detail.companyType != null && detail.companyType == 1) {
                    getView()!!.findViewById<TextView>(R.id.tvName).text =
                        detail.gsjc + "(" + detail.stockCode + ")"
                } else {
                    getView()!!.findViewById<TextView>(R.id.tvName).text = detail.gsqc
                }
                // isOranize is reset before the check so an earlier detail cannot leave it at "1".
                // The tvIntroduce visibility set here is overridden by the gsjj check further
                // down.
                isOranize = "0"
                if ((detail.companyTypeArr.contains(11))) {
                    getView()!!.findViewById<TextView>(R.id.tvIntroduce).visibility = View.VISIBLE
                    isOranize = "1"
                    mZhiAdapter.setType(1)
                }
                // An empty esId hides both the follow and monitor icons. A non-empty one shows
                // them and sets their state from the stored follow list and the monitor check.
                if (detail.esId.length == 0) {
                    getView()!!.findViewById<ImageView>(R.id.tvAttention).visibility = View.GONE
                    getView()!!.findViewById<ImageView>(R.id.tv_monitor).visibility = View.GONE

                } else {
                    getView()!!.findViewById<ImageView>(R.id.tvAttention).visibility = View.VISIBLE
                    getView()!!.findViewById<ImageView>(R.id.tv_monitor).visibility = View.VISIBLE
                    attentionType(getView()!!.findViewById<ImageView>(R.id.tvAttention), detail.esId)
                    monitorType(
                        getView()!!.findViewById<ImageView>(R.id.tv_monitor),
                        detail.esId.toString(),
                        1
                    )

                }

                // These copies feed dialogDetail and the list screens that read companyname.
                companyname = detail.gsqc
                bean.persionName = detail.gsqc
                bean.headImg = detail.logo
                bean.introduction = detail.gsjj ///公司简介


                // The fund summary block shows only when fundCompanyBriefly and its scale are
                // non-null, and an empty scale string prints "--". fundNum and managerNum are
                // stored for the fund-product and fund-manager callbacks to print when their
                // replies arrive.
                if (detail.fundCompanyBriefly != null && detail.fundCompanyBriefly.scale != null) {
                    getView()!!.findViewById<LinearLayout>(R.id.ll_public_funddetail).visibility =
                        View.VISIBLE
                    if (!TextUtils.isEmpty(detail!!.fundCompanyBriefly.scale)) {
                        getView()!!.findViewById<TextView>(R.id.tv_fundmoney).text =
                            detail!!.fundCompanyBriefly.scale.toString()
                    } else {
                        getView()!!.findViewById<TextView>(R.id.tv_fundmoney).text = "--"
                    }

                    getView()!!.findViewById<TextView>(R.id.tv_nowfundnum).text =
                        detail!!.fundCompanyBriefly.fundNum.toInt().toString() + "只"
                    getView()!!.findViewById<TextView>(R.id.tv_managerNum).text =
                        detail!!.fundCompanyBriefly.managerNum.toInt().toString() + "人"
                    this@CompanyPublicFundFragment.managerNum =
                        detail!!.fundCompanyBriefly.managerNum.toInt()
                    this@CompanyPublicFundFragment.fundNum =
                        detail!!.fundCompanyBriefly.fundNum.toInt()
                } else {
                    getView()!!.findViewById<LinearLayout>(R.id.ll_public_funddetail).visibility =
                        View.GONE
                }
                // With a logo, the image view is shown and ImgUtil loads it. gsjc, or gsqc when
                // gsjc is empty, is passed as the text fallback at size 18.
                if (!TextUtils.isEmpty(detail.logo)) {
                    getView()!!.findViewById<CircleImageView>(R.id.iv_head).visibility = View.VISIBLE
                    getView()!!.findViewById<TextView>(R.id.tv_head).visibility = View.GONE
                    // The pattern is two backslash characters, so each such pair in the logo
                    // address is removed before loading.
                    var headUrl = detail.logo.replace("\\\\", "")
                    LogUtil.e("headUrl===" + headUrl)
                    var headName = ""
                    if (!TextUtils.isEmpty(detail.gsjc)) {
                        headName = detail.gsjc
                    } else {
                        headName = detail.gsqc
                    }
                    ImgUtil.loadImageAndTextview(
                        mActivity,
                        headUrl,
                        getView()!!.findViewById<ImageView>(R.id.iv_head),
                        getView()!!.findViewById<TextView>(R.id.tv_head),
                        headName,
                        18,
                        1
                    )
                } else {
                    // Without a logo, a text avatar shows at most four characters: gsjc cut to
                    // four when it is longer, or else gsqc through take(4), which does not throw
                    // on a short string. Example: gsjc "ABCDEF" shows "ABCD".
                    getView()!!.findViewById<CircleImageView>(R.id.iv_head).visibility = View.GONE
                    getView()!!.findViewById<TextView>(R.id.tv_head).visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(detail!!.gsjc)) {
                        if (detail!!.gsjc.length > 4) {
                            TextViewUtil.setTextBackColor1(
                                getView()!!.findViewById<TextView>(R.id.tv_head),
                                detail!!.gsjc.substring(0, 4),
                                18
                            )
                        } else {
                            TextViewUtil.setTextBackColor1(
                                getView()!!.findViewById<TextView>(R.id.tv_head),
                                detail!!.gsjc,
                                18
                            )
                        }
                    } else {
                        if (!TextUtils.isEmpty(detail!!.gsqc)) {
                            TextViewUtil.setTextBackColor1(
                                getView()!!.findViewById<TextView>(R.id.tv_head),
                                detail!!.gsqc.take(4),
                                18
                            )
                        }
                    }
                }
                // The introduction drops its newlines, then TextViewSuffixWrapper collapses it and
                // appends the "...更多" suffix, whose coloured part opens dialogDetail. An empty
                // gsjj hides tvIntroduce.
                if (!detail.gsjj.equals("") && !TextUtils.isEmpty(detail.gsjj)) {
                    getView()!!.findViewById<TextView>(R.id.tvIntroduce).visibility = View.VISIBLE
                    var content = detail.gsjj.replace("\n", "")
                    var gsjjTxt = getView()!!.findViewById<TextView>(R.id.tvIntroduce)
                    var wrapper = TextViewSuffixWrapper(gsjjTxt)
                    wrapper.setMainContent(content)
                    wrapper.setSuffix("...更多")
                    wrapper.suffix?.let {
                        // Colouring starts at index 3 of "...更多", so only the two characters after
                        // the dots take the colour and the click, which opens the detail dialog.
                        wrapper.suffixColor(3, it.length, R.color.color_378EE1) { dialogDetail() }
                    }

                    // The expand transition runs for 5000 ms and uses the text view's parent as
                    // scene root, which is why that parent is cast to ViewGroup.
                    wrapper.transition?.setDuration(5000)
                    wrapper.setSceneRoot(wrapper.textView.parent as ViewGroup)
                    wrapper.collapse(false)
                    // Underlining and auto links are switched off, and the click listener set on
                    // the text body does nothing.
                    wrapper.textView.paint.isUnderlineText = false;
                    wrapper.textView.setAutoLinkMask(0);
                    wrapper.textView.setOnClickListener {
                    }
                } else {
                    getView()!!.findViewById<TextView>(R.id.tvIntroduce).visibility = View.GONE
                }
            }
        } catch (e: Exception) {

            e.printStackTrace()
        }

    }

    /**
     * isListed must be non-null because of the !!. Rows are capped at three, matching the pageSize
     * "3" that moudleView sends. An empty or null list removes view11.
     */
    override fun companyFinanceHistorySuccess(bean: CompanyFinanceHistoryBean) {
        var list = bean.list
        if (list != null && list.size > 0) {
            financialAdapter.setType(bean.isListed!!)
            if (list.size > 3) {
                financialAdapter.setList(list.subList(0, 3))

            } else {
                financialAdapter.setList(list)
            }
        } else {
            getView()!!.findViewById<LinearLayout>(R.id.ll_contentview).removeView(view11)
        }
    }

    /**
     * tv_fundNum shows the company total from fundNum, not the number of rows received, which is
     * at most the five requested.
     */
    override fun companyFundProductListSuccess(detail: List<FundBean>?) {
        if (detail != null && detail.size > 0) {
            tv_fundNum.text = fundNum.toString()

            mGuanAdapter.setList(detail)
        } else {
            ll_contentview.removeView(view9)
        }
    }

    override fun companyImportProductListSuccess(detail: List<FundBean>?) {
        detail?.let {
            if (detail.size > 0) {
            }
        }
    }

    /**
     * quarterTime must be at least seven characters long. Characters 0 to 3 give the year, and
     * characters 5 to 6 give the month, which picks one of four quarter labels. Example: a month
     * part of "05" gets the second-quarter label, while a month part outside 01 to 12 keeps only
     * the year prefix.
     */
    override fun companyHoldFundListSuccess(mlist: List<CompanyHoldFundBean>) {

        if (mlist.size > 0) {
            mHoldAdapter.setList(mlist)
            if (mlist[0].quarterTime.isNotEmpty()) {  //季度时间
                val s = mlist[0].quarterTime.substring(0, 4)
                var s1 = "截止" + s
                s1 = when (mlist[0].quarterTime.substring(5, 7)) {
                    "01","02","03" -> "$s1 一季度"
                    "04","05","06" -> "$s1 二季度"
                    "07","08","09" -> "$s1 三季度"
                    "10","11","12" -> "$s1 四季度"
                    else -> {
                        s1
                    }
                }
                tv_holdfundTimes.text = s1

            }
        } else {
            ll_contentview.removeView(view18)
        }

    }

    /**
     * More than nine holders show the detail link, but the list itself is not capped. A null or
     * empty list removes view20, and any exception is only printed.
     */
    override fun fundCompanyHolderDetailListSuccess(mlist: List<NaturalHolderListBean>?) {

        try {
            if (mlist != null) {

                if (mlist.size > 0) {
                    ll_holdfundcompany.visibility = View.VISIBLE

                    if (mlist.size > 9) {
                        tv_seefundcompanyDetail.visibility = View.VISIBLE
                    } else {
                        tv_seefundcompanyDetail.visibility = View.GONE
                    }
                    mshareholdAdapter.setList(mlist)
                } else {
                    ll_contentview.removeView(view20)
                }

            } else {
                ll_contentview.removeView(view20)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getCompanyListedManagerSuccess(detail: List<CompanyManagerListedBean>?) {
        kotlin.run {
            detail?.let {
                if (detail.size > 0) {

                    LogUtil.e("detail===" + detail.size)

                }
            }
        }
    }

    /**
     * Fills the executive list; the companyType checks above it change nothing. An empty list
     * removes view8.
     */
    override fun getCompanyManagerListSuccess(managerlist: List<CompanyManagerListBean>) {
        if (managerlist.size > 0) {
            if (details!!.companyType == 0) {

            } else {
                details!!.companyType?.let {

                    if (it == 1) { //上市公司

                    }
                }
            }
            LogUtil.d("歪打正着高管接口返回值 - ${managerlist.size}")
            mGaoAdapter.setList(managerlist)
        } else {
            ll_contentview.removeView(view8)
        }
    }

    /**
     * A null or empty reply leaves view8 in place.
     */
    override fun getCompanyManagerFundListSuccess(detail: List<NowFundManagerListBean>?) {

        detail?.let {

            if (detail.size > 0) {
                mGaoFundAdapter.setList(detail)
            }
        }
    }

    /**
     * Shows the report date with its dashes turned into slashes. A details.companyType of 1 makes
     * the adapter use the listed style. An empty list removes view6.
     */
    override fun getCompanyShareholderList(shareHolder: List<CompanyShareHolderBean>) {

        if (shareHolder.size > 0) {
            if (shareHolder[0].reportTime.isNotEmpty()) {  //季度时间
                val reportTime = shareHolder[0].reportTime
                tv_tentime.text = ("截至" + reportTime.replace("-", "/"))
            }

            details!!.companyType?.let {
                if (it == 1) {
                    mGuAdapter.setIsListed(1)
                }
            }

            mGuAdapter.setCompany(details!!.gsqc)
            mGuAdapter.setList(shareHolder)
        } else {
            ll_contentview.removeView(view6)
        }
    }

    /**
     * Same handling as getCompanyShareholderList. The two callbacks answer the two module ids that
     * share the shareholder section and mGuAdapter.
     */
    override fun companyShareholderList(detail: List<CompanyShareHolderBean>) {

        if (detail.size > 0) {
            if (detail[0].reportTime.isNotEmpty()) {  //季度时间
                val reportTime = detail[0].reportTime
                tv_tentime.text = ("截至" + reportTime.replace("-", "/"))
            }

            details!!.companyType?.let {
                if (it == 1) {
                    mGuAdapter.setIsListed(1)
                }
            }

            mGuAdapter.setCompany(details!!.gsqc)
            mGuAdapter.setList(detail)
        } else {
            LogUtil.d("没有公司股东")
            ll_contentview.removeView(view6)
        }
    }

    /**
     * Circulating shareholders use their own adapter and their own date view, tv_lttime. A null or
     * empty list removes view7.
     */
    override fun getCompanyLTShareholderList(detail: List<CompanyShareHolderBean>?) {
        if (detail != null && detail.size > 0) {
            if (detail[0].reportTime.isNotEmpty()) {  //季度时间
                val reportTime = detail[0].reportTime
                tv_lttime.text = ("截至" + reportTime.replace("-", "/"))
            }

            details!!.companyType?.let {
                if (it == 1) {
                    mLTGuAdapter.setIsListed(1)
                }
            }

            mLTGuAdapter.setCompany(details!!.gsqc)
            mLTGuAdapter.setList(detail)
        } else {
            ll_contentview.removeView(view7)
        }
    }

    /**
     * mlist must be non-null because of the !! in the log line. One controller uses the single
     * list; two or more use the alliance view, whose ratio comes from the first element.
     */
    override fun companyShikongrenSuccess(mlist: List<CompanyShiKongRenBean>?) {

        LogUtil.d("实控人 - ${mlist!!.size}")

        if (mlist.size > 0) {

            val listBeans: ArrayList<CompanyShiKongRenBean> = arrayListOf()
            if (mlist.size == 1) {
                mShikongrenAdapter.setList(mlist)
                company_shikongren_recyclerview.visibility = View.VISIBLE
                alliance_shikongren_view.visibility = View.GONE
            } else {
                company_shikongren_recyclerview.visibility = View.GONE
                alliance_shikongren_view.visibility = View.VISIBLE

                shikongrenListAdapter.setList(mlist)
                val bean = mlist.first()
                tv_holder_rate.text = bean.controlRatio
            }
        } else {
            ll_contentview.removeView(view26)
        }
    }

    /**
     * A null or empty list removes view1.
     */
    override fun companyStarsInfoListSuccess(mlist: List<PersionListBean>?) {
        if (mlist != null && mlist.size > 0) {
            mControllAdapter.setList(mlist)
        } else {
            ll_contentview.removeView(view1)
        }
    }

    override fun companydealPromtpSuccess(mlist: List<CompanydealPromtp>) {
        if (mlist.size > 0) {

            dealPromtpAdapter.setList(mlist)

        } else {
            ll_contentview.removeView(view12)
        }
    }

    override fun companyNewsAnnouncementSuccess(mlist: List<CompanyNewsAnnouncement>) {

        if (mlist.size > 0) {
            newsAnnouncementAdapter.setList(mlist)
        } else {
            ll_contentview.removeView(view13)
        }
    }

    /**
     * ll_notice is hidden when moudleView builds the section, and is revealed here only when
     * notices arrive.
     */
    override fun fundCompanyNoticeListSuccess(mlist: List<FundNoticeBean>) {

        if (mlist.size > 0) {
            noticeAdapter.setList(mlist)
            ll_notice.visibility = View.VISIBLE
        } else {
            ll_contentview.removeView(view22)
        }
    }

    /**
     * tv_fundmanagerNum shows managerNum from the fund summary, not the row count.
     */
    override fun companyFundManagerListSuccess(detail: List<FundManagerListBean>?) {
        if (detail != null && detail.size > 0) {
            tv_fundmanagerNum.text = managerNum.toString()
            fundManagerAdapter.setList(detail)
        } else {
            ll_contentview.removeView(view10)
        }
    }

    /**
     * ShareCompleteListener callback from the share pop-up that getBitmapByView opens.
     */
    override fun completed() {

        ToastUtils.showShort("分享成功！")
    }

    /**
     * The !! in the log line requires a non-null list, and an empty list removes view27.
     */
    override fun companySiMuHoldingStockChangeSuccess(mlist: List<CompanySiMuHoldingStockChangeBean>?) {
        LogUtil.d("私募 产品持股变动 - ${mlist!!.size}")
        if (mlist.size > 0) {
            simuCompanyHoldingStockAdapter.setList(mlist)
        } else {
            ll_contentview.removeView(view27)
        }
    }

    /**
     * Hands this fragment to the presenter as its view, so replies come back to the Success
     * callbacks.
     */
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView(view: View) {
        // Reads the details bean from NewCompanyPublicFundActivity, which must be set before this
        // fragment's view is built; the local val shadows the field. companyDetailSuccess runs
        // first, so the sections are built and their data requested before the header click
        // listeners below are attached.
        val details = NewCompanyPublicFundActivity.details
        companyDetailSuccess(details!!)
        this.view?.findViewById<ImageView>(R.id.tv_monitor)!!.setOnClickListener { onInitViewMonitorClick(it) }
        this.view?.findViewById<TextView>(R.id.tv_seeName)!!.setOnClickListener { onInitViewKlineClick(it) }
        this.view?.findViewById<ImageView>(R.id.tvAttention)!!.setOnClickListener { onInitViewAttentionClick(it) }
        this.view?.findViewById<RecyclerView>(R.id.rv_contrastList)!!.adapter = mContrastAdapter
        this.view?.findViewById<TextView>(R.id.tv_contrastmore)!!.setOnClickListener { onInitViewContrastClick(it) }
    }

    /**
     * 投资公司列表
     */
    override fun investCommonCompanyListSuccess(detail: List<InvestCommonCompanyBean>?) {
        // Makes ll_investcompany visible; a null or empty list removes view5.
        if (detail != null && detail.size > 0) {
            view?.findViewById<LinearLayout>(R.id.ll_investcompany)!!.visibility = View.VISIBLE
            mCommonCompanyAdapter.setList(detail)
        } else {
            view?.findViewById<LinearLayout>(R.id.ll_contentview)!!.removeView(view5)
        }

    }

    /**
     * 基金公司 - 投资上市公司
     */
    override fun investCompanyListSuccess(mlist: List<InvestCompanyBean>?) {
        // More than nine companies reveal tv_investcompanymore. tv_investcompanynum shows the
        // number of rows received.
        if (mlist != null && mlist.size > 0) {
            view?.findViewById<LinearLayout>(R.id.ll_investcompany)!!.setVisibility(View.VISIBLE)
            if (mlist.size > 9) {
                view?.findViewById<TextView>(R.id.tv_investcompanymore)!!.setVisibility(View.VISIBLE)
            } else {
                view?.findViewById<TextView>(R.id.tv_investcompanymore)!!.setVisibility(View.GONE)
            }
            mInvestCompanyAdapter.setList(mlist)
            view?.findViewById<TextView>(R.id.tv_investcompanynum)!!.setText(mlist.size.toString())
        } else {
            view?.findViewById<LinearLayout>(R.id.ll_contentview)!!.removeView(view5)
        }
    }

    /**
     * 基金管理人
     */
    override fun investCompanyMangerFundListSuccess(mlist: List<InvestCommonCompanyBean>?) {
        // More than five managers show the more link and only the first five; five or fewer are
        // shown in full.
        LogUtil.d("基金管理人 -$mlist")
        if (mlist != null && mlist.size > 0) {
            if (mlist.size>5){
                view?.findViewById<TextView>(R.id.tv_fundmanagerperson_more)!!.visibility =View.VISIBLE
                investorCompanyManagerAdapter.setList(mlist.subList(0,5))
            }else{
                investorCompanyManagerAdapter.setList(mlist)

            }
        } else {
            view?.findViewById<LinearLayout>(R.id.ll_contentview)!!.removeView(view24)
        }
    }

    override fun investEventListSuccess(mlist: List<InvestEventBean>) {
        if (mlist.size > 0) {
            agencyInvestAdapter.setList(mlist)
        } else {
            view?.findViewById<LinearLayout>(R.id.ll_contentview)!!.removeView(view15)
        }
    }

    /**
     * 机构投资详情
     */
    override fun investOrganizeCompanyList(bean: InvestBean) {
        // Handles the invest reply for Control_1105 with an agencyName and for Control_1119. The
        // agency branch (isJigou "0") fills the agency header, only when view2 exists, and the
        // report list. The other branch fills mInvestOrganizeAdapter, but only when companyTypeArr
        // contains 11. A missing agency or an empty companyName removes view5.
        try {
            // ll_investcompany is revealed before any checks, even on paths that end up removing
            // view5.
            view?.findViewById<LinearLayout>(R.id.ll_investcompany)!!.visibility = View.VISIBLE
            val invest = bean.investmentAgency
            if (invest != null && !TextUtils.isEmpty(invest.companyName)) {
                investOrganize = invest
                if (isJigou == "0") { //机构
                    if (view2 != null) {
                        // With a logo, Glide loads it with each backslash pair removed and falls
                        // back to ic_no_head on error. Without a logo, a text avatar is built from
                        // tycName, cut to four characters when longer; whether it is drawn depends
                        // on details' gsjc and gsqc.
                        if (!TextUtils.isEmpty(invest.logo)) {
                            view?.findViewById<CircleImageView>(R.id.iv_jigouhead)!!.setVisibility(View.VISIBLE)
                            view?.findViewById<TextView>(R.id.tv_jigouhead)!!.setVisibility(View.GONE)
                            Glide.with(mActivity).load(invest.logo.replace("\\\\", "")).error(R.mipmap.ic_no_head)
                                .into(view?.findViewById<ImageView>(R.id.iv_jigouhead)!!)
                        } else {
                            view?.findViewById<CircleImageView>(R.id.iv_jigouhead)!!.setVisibility(View.GONE)
                            view?.findViewById<TextView>(R.id.tv_jigouhead)!!.setVisibility(View.VISIBLE)
                            if (!TextUtils.isEmpty(details!!.gsjc)) {
                                if (invest.tycName.length > 4) {
                                    TextViewUtil.setTextBackColor1(view?.findViewById(R.id.tv_jigouhead)!!, invest.tycName.substring(0, 4), 13)
                                } else {
                                    TextViewUtil.setTextBackColor1(view?.findViewById(R.id.tv_jigouhead)!!, invest.tycName, 13)
                                }
                            } else {
                                if (!TextUtils.isEmpty(details!!.gsqc)) {
                                    TextViewUtil.setTextBackColor1(view?.findViewById(R.id.tv_jigouhead)!!, invest.tycName.take(4), 13)
                                }
                            }
                        }
                        view?.findViewById<TextView>(R.id.tv_jigouName)!!.text = invest.tycName
                        // investCount is shown followed by a counter character.
                        view?.findViewById<TextView>(R.id.tv_companynum)!!.text = "${invest.investCount.toString() + "家"}"
                    }
                    val investList = bean.thisCompanyReports
                    if (investList != null && investList.size > 0) {
                        // More than nine reports reveal the more link, and the full list is still
                        // shown.
                        if (investList.size > 9) {
                            view?.findViewById<TextView>(R.id.tv_investcompanymore)!!.setVisibility(View.VISIBLE)
                        } else {
                            view?.findViewById<TextView>(R.id.tv_investcompanymore)!!.setVisibility(View.GONE)
                        }
                        mInvestCompanyAdapter.setList(investList)
                        view?.findViewById<TextView>(R.id.tv_investcompanynum)!!.setText(investList.size.toString())
                    } else {
                        view?.findViewById<LinearLayout>(R.id.ll_contentview)!!.removeView(view5)
                    }
                } else { //基金管理人
                    var investList = bean.companyManagerFundReports
                    if(details!!.companyTypeArr.contains(11)) {
                        if (investList != null && investList.size > 0) {
                            view?.findViewById<LinearLayout>(R.id.ll_investcompany)!!.visibility = View.VISIBLE
                            // More than three reports show only the first three, together with the
                            // more link.
                            if (investList.size > 3) {
                                view?.findViewById<TextView>(R.id.tv_investcompanymore)!!.visibility = View.VISIBLE
                                investList = investList.subList(0, 3)
                            } else {
                                view?.findViewById<TextView>(R.id.tv_investcompanymore)!!.visibility = View.GONE
                            }
                            mInvestOrganizeAdapter.setList(investList)
                        } else {
                            view?.findViewById<LinearLayout>(R.id.ll_contentview)!!.removeView(view5)
                        }
                    }
                }
            } else {
                view?.findViewById<LinearLayout>(R.id.ll_contentview)!!.removeView(view5)
            }
        } catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * ll_organize, hidden when the section was built, is revealed only when the list has rows.
     */
    override fun investOrganizeListSuccess(detail: List<InvestOrganizeBean>) {
        if (detail.size > 0) {
            mOrganizeAdapter.setList(detail)
            view?.findViewById<LinearLayout>(R.id.ll_organize)!!.visibility = View.VISIBLE
        } else {
            view?.findViewById<LinearLayout>(R.id.ll_contentview)!!.removeView(view17)
        }


    }

    /**
     * 是否关注
     */
    override fun isAttentionCompany(bean: AttentionBean) {
        bean.status
    }

    /**
     * Builds the company detail page modules from the module list and loads each module's data through the presenter.
     */
    fun moudleView() {
        try{
            // One map is shared by several modules in this loop, so keys accumulate. Later
            // requests that send map also carry keys set for earlier modules, and a repeated key
            // keeps the last value written. Example: with Control_1103 followed by Control_1108,
            // the manager request carries infoId, and its pageSize "100" overwrites the "5" put in
            // for sentences. Modules that must not inherit keys build their own map.
            val map = HashMap<String, String>()
            map["companyName"] = details!!.gsqc
            //模块列表
            for (bean in moudleList){
                // Each section is added full width and as tall as its content.
                val params = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                if (bean.moduleId == CompanyTypeNum.Control_1101 || bean.moduleId == CompanyTypeNum.Control_1114){
                    // The section is inflated with ll_contentview as parent only for layout
                    // parameters (attachToRoot false), then added explicitly at the end of
                    // ll_contentview, so sections stack in moduleList order.
                    view1 = LayoutInflater.from(mContext).inflate(
                        R.layout.company_control_item,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view1,params)
                    // Lookups after addView go through requireView() and return the first view
                    // with that id anywhere in the fragment. Each section therefore depends on its
                    // ids appearing in only one added section.
                    requireView().findViewById<TextView>(R.id.tv_title1).text = bean.text
                    // A non-zero isSeptalLine hides the section's divider, and zero shows it. Most
                    // sections below follow the same rule.
                    if (bean.isSeptalLine != 0){
                        requireView().findViewById<View>(R.id.line_controller).visibility=View.GONE
                    }else{
                        requireView().findViewById<View>(R.id.line_controller).visibility=View.VISIBLE
                    }
                    val rv = requireView().findViewById<RecyclerView>(R.id.rv_controller)
                    rv?.let {
                        it.adapter=mControllAdapter
                    }
                    // A fresh map, so this request does not inherit keys from the shared map.
                    val map2= HashMap<String, String>()
                    map2["infoId"] = details!!.infoId
                    map2["companyName"] = details!!.gsqc
                    mPresenter?.companyStarsInfoList(map2)
                }
                if (bean.moduleId == CompanyTypeNum.Control_1102){//机构研究员投资公司
                    view2 = LayoutInflater.from(mContext).inflate(
                        R.layout.company_invest_jigou_item,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view2,params)
                    requireView().findViewById<TextView>(R.id.tv_investJigouTitle).text = bean.text
                    if (bean.isSeptalLine != 0){
                        requireView().findViewById<View>(R.id.line_jigou).visibility=View.GONE
                    }else{
                        requireView().findViewById<View>(R.id.line_jigou).visibility=View.VISIBLE
                    }
                    // Tapping the agency header opens the stored agency's detail, which needs
                    // investOrganizeCompanyList to have stored that agency first.
                    requireView().findViewById<LinearLayout>(R.id.ll_invest).setOnClickListener { onModuleAgencyClick(it) }
                }
                if (bean.moduleId == CompanyTypeNum.Control_1103){//观点
                    view3 = LayoutInflater.from(mContext).inflate(
                        R.layout.company_zhidong_item,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view3,params)
                    requireView().findViewById<TextView>(R.id.tv_zhititle).text = bean.text
                    if (bean.isSeptalLine != 0){
                        requireView().findViewById<View>(R.id.line_zhi).visibility=View.GONE
                    }else{
                        requireView().findViewById<View>(R.id.line_zhi).visibility=View.VISIBLE
                    }
                    //设置基金公司样式 默认是个股
                    if (details!!.companyTypeArr.contains(11)){
                        mZhiAdapter.setType(1)
                    }

                    val rv1 = requireView().findViewById<RecyclerView>(R.id.rv_zhilist)
                    rv1?.let {
                        it.adapter=mZhiAdapter
                        mZhiAdapter.setCompany(details!!.gsqc)
                    }
                    // Taps on child views in a row go to onModuleShareItemClick, which acts only
                    // on the share icon.
                    mZhiAdapter.setOnItemChildClickListener { adapter, view, position -> onModuleShareItemClick(adapter, view, position) }
                    requireView().findViewById<TextView>(R.id.tv_zhimore).visibility=View.GONE
                    requireView().findViewById<TextView>(R.id.tv_zhimore).setOnClickListener { onModuleSentenceClick(it) }
                    // infoId is added only when non-empty. pageIndex "0" and pageSize "5" ask for
                    // the first five sentences.
                    if (!details!!.infoId.isNullOrEmpty()){
                        map["infoId"] = details!!.infoId
                    }
                    map["pageIndex"] = "0"
                    map["pageSize"] = "5"
                    mPresenter?.companyDetailSentence(map)
                }
                if (bean.moduleId == CompanyTypeNum.Control_1104 || bean.moduleId == CompanyTypeNum.Control_1132){//人脉图谱
                    // The relationship-map section is built only when companyType is not 0. A null
                    // companyType also passes, because null != 0 is true.
                    if (details!!.companyType != 0){
                        view4 = LayoutInflater.from(mContext).inflate(
                            R.layout.company_tupu_item_new,
                            view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                            false
                        )
                        requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view4,params)
                        requireView().findViewById<TextView>(R.id.tv_tuputitle).text = bean.text
                        // Listed companies show the name and code on two lines and use
                        // ll_tubottom. Others show the full name and use ll_tubottom1.
                        if (details!!.companyType == 1) {//股票
                            requireView().findViewById<TextView>(R.id.tv_tupuName).text =
                                details!!.stockName + "\n" + details!!.stockCode
                            requireView().findViewById<LinearLayout>(R.id.ll_tubottom).visibility =
                                View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.ll_tubottom1).visibility =
                                View.GONE
                        } else {
                            requireView().findViewById<TextView>(R.id.tv_tupuName).text =
                                details!!.gsqc
                            requireView().findViewById<LinearLayout>(R.id.ll_tubottom).visibility =
                                View.GONE
                            requireView().findViewById<LinearLayout>(R.id.ll_tubottom1).visibility =
                                View.VISIBLE
                        }
                        requireView().findViewById<LinearLayout>(R.id.ll_alltu).setOnClickListener { onModuleWebClick(it) }
                    }

                }
                // Four module ids share this section. The branches below decide which list is
                // visible, which request is sent and what isJigou becomes.
                if (bean.moduleId == CompanyTypeNum.Control_1105 || bean.moduleId == CompanyTypeNum.Control_1119||bean.moduleId == CompanyTypeNum.Control_1131||bean.moduleId == CompanyTypeNum.Control_1133){//研究员投资公司
                    view5 = LayoutInflater.from(mContext).inflate(
                        R.layout.company_investcompany_item,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view5,params)
                    requireView().findViewById<TextView>(R.id.tv_investcompanytitle).text = bean.text
                    //默认不显示机构研究员
                    requireView().findViewById<LinearLayout>(R.id.ll_investcompany).visibility=View.GONE
                    if (bean.isSeptalLine != 0){
                        requireView().findViewById<View>(R.id.line_invest).visibility=View.GONE
                    }else{
                        requireView().findViewById<View>(R.id.line_invest).visibility=View.VISIBLE
                    }
                    if (bean.moduleId == CompanyTypeNum.Control_1105){//研究员投资
                        requireView().findViewById<NoRecyclerView>(R.id.rv_investlist).visibility=View.VISIBLE
                        requireView().findViewById<NoRecyclerView>(R.id.rv_investlist1).visibility=View.GONE
                        requireView().findViewById<LinearLayout>(R.id.ll_investlist).visibility=View.GONE
                        // With an agencyName, the agency-based invest request runs; without one, a
                        // plain invest-company request by name runs. The local map here shadows
                        // the shared map.
                        if (!details!!.agencyName.isNullOrEmpty()){
                            val map1 = HashMap<String, String>()
                            map1["companyName"] = details!!.gsqc
                            map1["agencyName"] = details!!.agencyName
                            map1["pageIndex"] = "0"
                            map1["pageSize"] = "10"
                            mPresenter?.investOrganizeCompanyList(map1)
                        }else{
                            val map = HashMap<String, String>()
                            map["companyName"] = details!!.gsqc
                            map["pageIndex"] = "0"
                            map["pageSize"] = "10"
                            mPresenter?.investCompanyList(map)
                        }
                        // isJigou is set after the request is sent. The reply reads it later, when
                        // it arrives, so a later invest module in the same list can change the
                        // value it sees.
                        isJigou="0"
                    }else if (bean.moduleId == CompanyTypeNum.Control_1133){//伪公募研究员投资
                        requireView().findViewById<NoRecyclerView>(R.id.rv_investlist).visibility=View.VISIBLE
                        requireView().findViewById<NoRecyclerView>(R.id.rv_investlist1).visibility=View.GONE
                        requireView().findViewById<LinearLayout>(R.id.ll_investlist).visibility=View.GONE
                        // INVISIBLE hides the more link but keeps its space in the layout.
                        requireView().findViewById<TextView>(R.id.tv_investcompanymore).visibility=View.INVISIBLE
                        val map = HashMap<String, String>()
                        map["companyName"] = details!!.gsqc
                        mPresenter?.investCommonCompanyList(map)
                    }else{
                        // Control_1119 and Control_1131 start with the second list and
                        // ll_investlist visible; Control_1131 then switches back to the first list
                        // below.
                        requireView().findViewById<NoRecyclerView>(R.id.rv_investlist).visibility=View.GONE
                        requireView().findViewById<NoRecyclerView>(R.id.rv_investlist1).visibility=View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.ll_investlist).visibility=View.VISIBLE
                        if (bean.moduleId == CompanyTypeNum.Control_1119){//机构投资
                            // Here the company's full name is sent as agencyName. isJigou "1"
                            // sends the reply from investOrganizeCompanyList into its non-agency
                            // branch.
                            isJigou="1"
                            val map = HashMap<String, String>()
                            map["agencyName"] = details!!.gsqc
                            map["pageIndex"] = "0"
                            map["pageSize"] = "10"
                            mPresenter?.investOrganizeCompanyList(map)
                        }else{
                            requireView().findViewById<NoRecyclerView>(R.id.rv_investlist).visibility=View.VISIBLE
                            requireView().findViewById<NoRecyclerView>(R.id.rv_investlist1).visibility=View.GONE
                            requireView().findViewById<LinearLayout>(R.id.ll_investlist).visibility=View.GONE
                            // For Control_1131 the reply arrives in
                            // simuInvestOrganizeCompanyListSuccess, which fills
                            // mSimuInvestCompanyAdapter.
                            isJigou="2"
                            val map = HashMap<String, String>()
                            map["companyName"] = details!!.gsqc
                            map["pageIndex"] = "0"
                            map["pageSize"] = "10"
                            mPresenter?.simuInvestOrganizeCompanyList(map)
                        }
                    }
                    // The first list's adapter depends on the module: Control_1131 and
                    // Control_1133 get their own adapters, and the others get
                    // mInvestCompanyAdapter.
                    val rv1 = requireView().findViewById<RecyclerView>(R.id.rv_investlist)
                    rv1?.let {
                        if (bean.moduleId == CompanyTypeNum.Control_1131){
                            it.adapter=mSimuInvestCompanyAdapter
                        }else if (bean.moduleId == CompanyTypeNum.Control_1133){
                            it.adapter=mCommonCompanyAdapter
                        }else{
                            it.adapter=mInvestCompanyAdapter
                        }
                    }
                    val rv2 = requireView().findViewById<RecyclerView>(R.id.rv_investlist1)
                    rv2?.let {
                        it.adapter=mInvestOrganizeAdapter
                    }
                    // The more link captures this module's bean, so its title and type come from
                    // the module that built the section.
                    requireView().findViewById<TextView>(R.id.tv_investcompanymore).setOnClickListener { onModuleInvestClick(bean, it) }
                }
                if (bean.moduleId == CompanyTypeNum.Control_1106 || bean.moduleId == CompanyTypeNum.Control_1109){//股东集团图谱
                    view6 = LayoutInflater.from(mContext).inflate(
                        R.layout.company_gudong_item,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view6,params)
                    requireView().findViewById<TextView>(R.id.tv_gudongtitle).text = bean.text
                    if (bean.isSeptalLine != 0){
                        requireView().findViewById<View>(R.id.line_gu).visibility=View.GONE
                    }else{
                        requireView().findViewById<View>(R.id.line_gu).visibility=View.VISIBLE
                    }
                    // Both shareholder requests send the shared map with infoIdStr. Control_1106
                    // uses getCompanyShareholder and Control_1109 uses companyShareholderList.
                    map["infoIdStr"] = details!!.infoId
                    if (bean.moduleId== CompanyTypeNum.Control_1106){
                        mPresenter?.getCompanyShareholder(map)
                    }else{
                        mPresenter?.companyShareholderList(map)
                    }
                    val rv1 = requireView().findViewById<NoRecyclerView>(R.id.rv_list)
                    rv1?.let {
                        it.adapter=mGuAdapter
                    }
                }
                if (bean.moduleId == CompanyTypeNum.Control_1107){//流通股东
                    view7 = LayoutInflater.from(mContext).inflate(
                        R.layout.company_lt_gudong_item,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view7,params)
                    requireView().findViewById<TextView>(R.id.tv_ltgudongtitle).text = bean.text
                    if (bean.isSeptalLine != 0){
                        requireView().findViewById<View>(R.id.line_ltgu).visibility=View.GONE
                    }else{
                        requireView().findViewById<View>(R.id.line_ltgu).visibility=View.VISIBLE
                    }
                    val rv1 = requireView().findViewById<NoRecyclerView>(R.id.rv_ltlist)
                    rv1?.let {
                        it.adapter=mLTGuAdapter
                    }
                    map["infoIdStr"] = details!!.infoId
                    mPresenter?.getCompanyLTShareholder(map)
                }
                if (bean.moduleId == CompanyTypeNum.Control_1108){//高管与基金经理
                    view8 = LayoutInflater.from(mContext).inflate(
                        R.layout.company_gaoguan_item,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view8,params)
                    // Executive-list request: pageSize "100" asks for up to a hundred rows in one
                    // page. companyType 1 uses the listed request, 2 the fund-manager request, and
                    // 0, null or any other value getCompanyManager.
                    map["pageIndex"]="0"
                    map["pageSize"]="100"
                    map["infoIdStr"]=details!!.infoId
                    //0非上市基金公司（公募），1 上市（券商）,2 非上市基金公司（伪公募）
                    if (details!!.companyType == 1) {
                        mPresenter?.getCompanyListedManager(map)
                    }else if (details!!.companyType == 2){
                        mPresenter?.getCompanyFundManager(map)
                    }else{
                        mPresenter?.getCompanyManager(map)
                    }
                    val rv1 = requireView().findViewById<NoRecyclerView>(R.id.rv_gaolist)
                    rv1?.let {
                        it.adapter=mGaoAdapter
                    }
                    requireView().findViewById<TextView>(R.id.tv_gaoguantitle).text = bean.text
                    if (bean.isSeptalLine != 0){
                        requireView().findViewById<View>(R.id.line_gao).visibility=View.GONE
                    }else{
                        requireView().findViewById<View>(R.id.line_gao).visibility=View.VISIBLE
                    }
                }
                if (bean.moduleId == CompanyTypeNum.Control_1111 || bean.moduleId == CompanyTypeNum.Control_1126){//管理产品
                    view9 = LayoutInflater.from(mContext).inflate(
                        R.layout.company_managerfund_item,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view9,params)
                    requireView().findViewById<TextView>(R.id.tv_managerfundtitle).text = bean.text
                    requireView().findViewById<LinearLayout>(R.id.ll_fundproductTitle).visibility=View.VISIBLE
                    val rv1 = requireView().findViewById<RecyclerView>(R.id.rv_guanlist)
                    rv1?.let {
                        it.adapter=mGuanAdapter
                    }
                    if (bean.isSeptalLine != 0){
                        requireView().findViewById<View>(R.id.line_guan).visibility=View.GONE
                    }else{
                        requireView().findViewById<View>(R.id.line_guan).visibility=View.VISIBLE
                    }
                    requireView().findViewById<TextView>(R.id.tv_fundmore).setOnClickListener { onModuleFundClick(bean, it) }
                    // Control_1111 asks for the first five products with sort "4" and typeName
                    // "0". Control_1126 uses the private-fund product request with only the name
                    // and paging.
                    if (bean.moduleId==CompanyTypeNum.Control_1111){//管理产品
                        val map2 = HashMap<String, String>()
                        map2["companyName"] = details!!.gsqc
                        map2["pageIndex"] = "0"
                        map2["pageSize"] = "5"
                        map2["sort"] = "4"
                        map2["typeName"] = "0"
                        mPresenter?.companyFundProductList(map2)
                    }else{
                        val map = HashMap<String, String>()
                        map["companyName"] = details!!.gsqc
                        map["pageIndex"] = "0"
                        map["pageSize"] = "5"
                        mPresenter?.simucompanyFundProductList(map)
                    }
                }
                if (bean.moduleId == CompanyTypeNum.Control_1112){ //基金经理，投资经理
                    view10 = LayoutInflater.from(mContext).inflate(
                        R.layout.company_fundmanager_item,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view10,params)
                    requireView().findViewById<TextView>(R.id.tv_fundmanagertitle).text = bean.text
                    val rv1 = requireView().findViewById<RecyclerView>(R.id.rv_managerlist)
                    rv1?.let {
                        it.adapter=fundManagerAdapter
                    }
                    if (bean.isSeptalLine != 0){
                        requireView().findViewById<View>(R.id.line_manager).visibility=View.GONE
                    }else{
                        requireView().findViewById<View>(R.id.line_manager).visibility=View.VISIBLE
                    }
                    // The more link goes to onClick, which opens FundManagerListActivity with
                    // infoId.
                    requireView().findViewById<TextView>(R.id.tv_managerdmore).setOnClickListener(this)

                    val map=HashMap<String,String>()
                    // This request pages with pageNum starting at "1", unlike the zero-based
                    // pageIndex that most other modules send.
                    map["pageNum"]="1"
                    map["pageSize"]="10"
                    map["infoIdStr"] = details!!.infoId
                    mPresenter?.companyFundManagerList(map)

                }
                // Control_1113 adds no section; it only reveals tv_seeName, the link that initView
                // wires to the K-line screen.
                if (bean.moduleId == CompanyTypeNum.Control_1113){
                    requireView().findViewById<TextView>(R.id.tv_seeName).visibility=View.VISIBLE
                }
                if (bean.moduleId == CompanyTypeNum.Control_1115){//财报
                    view11 = LayoutInflater.from(mContext).inflate(
                        R.layout.company_financial_item,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view11,params)
                    requireView().findViewById<TextView>(R.id.tv_financialtitle).text = bean.text
                    // tv_financialmore goes to onClick, which opens the financial list with type
                    // "3".
                    requireView().findViewById<TextView>(R.id.tv_financialmore).setOnClickListener(this)
                    if (bean.isSeptalLine != 0){
                        requireView().findViewById<View>(R.id.line_financial).visibility=View.GONE
                    }else{
                        requireView().findViewById<View>(R.id.line_financial).visibility=View.VISIBLE
                    }
                    requireView().findViewById<NoRecyclerView>(R.id.rv_financiallist).adapter=financialAdapter
                    // Finance history pages with currentPage "0" and pageSize "3" on the shared
                    // map.
                    map["infoId"] = details!!.infoId
                    map["currentPage"] = "0"
                    map["pageSize"] = "3"
                    mPresenter?.companyFinanceHistory(map)
                }
                if (bean.moduleId == CompanyTypeNum.Control_1116){//大宗交易
                    view12 = LayoutInflater.from(mContext).inflate(
                        R.layout.company_deal_item,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view12,params)
                    requireView().findViewById<TextView>(R.id.tv_dealtitle).text = bean.text
                    if (bean.isSeptalLine != 0){
                        requireView().findViewById<View>(R.id.line_deal).visibility=View.GONE
                    }else{
                        requireView().findViewById<View>(R.id.line_deal).visibility=View.VISIBLE
                    }
                    requireView().findViewById<NoRecyclerView>(R.id.rv_deallist).adapter=dealPromtpAdapter
                    // Deal request on the shared map with type "0". Its more link opens
                    // CompanyTransactionListActivity through onClick.
                    map["infoId"] = details!!.infoId
                    map["currentPage"] = "0"
                    map["pageSize"] = "3"
                    map["type"] = "0"
                    mPresenter?.companydealPromtp(map)
                    requireView().findViewById<TextView>(R.id.tv_dealmore).setOnClickListener(this)
                }
                if (bean.moduleId == CompanyTypeNum.Control_1117){//公告
                    view13 = LayoutInflater.from(mContext).inflate(
                        R.layout.company_news_item,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view13,params)
                    requireView().findViewById<TextView>(R.id.tv_newstitle).text = bean.text
                    // tv_newsmore goes to onClick, which opens the announcement list with the name
                    // and infoId.
                    requireView().findViewById<TextView>(R.id.tv_newsmore).setOnClickListener(this)
                    if (bean.isSeptalLine != 0){
                        requireView().findViewById<View>(R.id.line_news).visibility=View.GONE
                    }else{
                        requireView().findViewById<View>(R.id.line_news).visibility=View.VISIBLE
                    }
                    requireView().findViewById<NoRecyclerView>(R.id.rv_newslist).adapter=newsAnnouncementAdapter
                    map["currentPage"] = "0"
                    map["pageSize"] = "5"
                    // contentType "-1" is sent together with the request for the first five items.
                    map["contentType"] = "-1"
                    map["infoId"] = details!!.infoId
                    mPresenter?.companyNewsAnnouncement(map)
                }
                if (bean.moduleId == CompanyTypeNum.Control_1118){//股东明细，基金公司股东明细
                    view14 = LayoutInflater.from(mContext).inflate(
                        R.layout.company_bankholder_item,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view14,params)
                    requireView().findViewById<TextView>(R.id.tv_bankholdertitle).text = bean.text
                    // The more link is hidden here. In onClick it shares the branch that opens the
                    // financial list with type "4".
                    requireView().findViewById<TextView>(R.id.tv_bankholderdmore).visibility=View.GONE
                    requireView().findViewById<TextView>(R.id.tv_bankholderdmore).setOnClickListener(this)
                    if (bean.isSeptalLine != 0){
                        requireView().findViewById<View>(R.id.line_bankholder).visibility=View.GONE
                    }else{
                        requireView().findViewById<View>(R.id.line_bankholder).visibility=View.VISIBLE
                    }
                    requireView().findViewById<NoRecyclerView>(R.id.rv_bankholderlist).adapter=bankHolderAdapter
                    map["currentPage"] = "0"
                    map["pageSize"] = "20"
                    map["infoId"] = details!!.infoId
                    mPresenter?.bankHolderCompany(map)
                }
                if (bean.moduleId == CompanyTypeNum.Control_1120){//投资事件
                    view15 = LayoutInflater.from(mContext).inflate(
                        R.layout.company_agencyinvest_item,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view15,params)
                    requireView().findViewById<TextView>(R.id.tv_agencyInvesttitle).text = bean.text
                    // tv_agencyInvestdmore goes to onClick, which opens the financial list with
                    // type "5".
                    requireView().findViewById<TextView>(R.id.tv_agencyInvestdmore).setOnClickListener(this)
                    if (bean.isSeptalLine != 0){
                        requireView().findViewById<View>(R.id.line_agencyInvest).visibility=View.GONE
                    }else{
                        requireView().findViewById<View>(R.id.line_agencyInvest).visibility=View.VISIBLE
                    }
                    requireView().findViewById<NoRecyclerView>(R.id.rv_agencyInvestlist).adapter=agencyInvestAdapter
                    val map2=HashMap<String,String>()
                    map2["agencyName"] = details!!.gsqc
                    map2["currentPage"] = "0"
                    // Investment events are requested with the company's full name as agencyName,
                    // eight per page.
                    map2["pageSize"] = "8"
                    mPresenter?.investEventList(map2)
                }
                if (bean.moduleId == CompanyTypeNum.Control_1121 || bean.moduleId == CompanyTypeNum.Control_1129){//管理基金，投资经理
                    view16 = LayoutInflater.from(mContext).inflate(
                        R.layout.company_agency_managerfund_item,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view16,params)
                    requireView().findViewById<TextView>(R.id.tv_agencyfundtitle).text = bean.text
                    requireView().findViewById<NoRecyclerView>(R.id.rv_agencyguanlist).adapter=agencyGuanAdapter
                    if (bean.isSeptalLine != 0){
                        // In this section isSeptalLine toggles the ll_agencyguan block instead of
                        // a divider line.
                        requireView().findViewById<LinearLayout>(R.id.ll_agencyguan).visibility=View.GONE
                    }else{
                        requireView().findViewById<LinearLayout>(R.id.ll_agencyguan).visibility=View.VISIBLE
                    }
                    if (bean.moduleId == CompanyTypeNum.Control_1121){//机构
                        val map2=HashMap<String,String>()
                        map2["currentPage"] = "0"
                        map2["pageSize"] = "5"
                        // The agency name falls back to the company's full name when agencyName is
                        // empty.
                        if (!TextUtils.isEmpty(details!!.agencyName)){
                            map2["agencyName"] = details!!.agencyName
                        }else{
                            map2["agencyName"] = details!!.gsqc
                        }
                        mPresenter?.agencyManageFund(map2)
                    }else{//基金公司
                        // Control_1129 uses the private-fund managed-fund request, and its reply
                        // arrives in simuCompanyManageFundSuccess.
                        val map2=HashMap<String,String?>()
                        map2["companyName"] = details!!.gsqc
                        map2["pageIndex"] = "0"
                        map2["pageSize"] = "5"
                        mPresenter?.simuCompanyManageFund(map2)
                    }

                    requireView().findViewById<TextView>(R.id.tv_agencyfundmore).setOnClickListener { onModuleFinancialClick(bean, it) }
                }
                if (bean.moduleId == CompanyTypeNum.Control_1122){//机构列表
                    view17 = LayoutInflater.from(mContext).inflate(
                        R.layout.company_organize_item,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view17,params)
                    requireView().findViewById<TextView>(R.id.tv_jigoutitle).text = bean.text
                    // ll_organize stays hidden until investOrganizeListSuccess gets rows.
                    requireView().findViewById<LinearLayout>(R.id.ll_organize).visibility=View.GONE
                    requireView().findViewById<NoRecyclerView>(R.id.rv_organizelist).adapter=mOrganizeAdapter
                    val map2=HashMap<String,String>()
                    map2["companyName"] = details!!.gsqc
                    mPresenter?.investOrganizeList(map2)
                }
                if (bean.moduleId==CompanyTypeNum.Control_1123){//持股基金
                    view18 = LayoutInflater.from(mContext).inflate(
                        R.layout.company_holdfund_item,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view18,params)
                    requireView().findViewById<TextView>(R.id.tv_holdfundtitle).text = bean.text
                    val rv1 = requireView().findViewById<RecyclerView>(R.id.rv_holdfundlist)
                    rv1?.let {
                        it.adapter=mHoldAdapter
                    }
                    if (bean.isSeptalLine != 0){
                        requireView().findViewById<View>(R.id.line_hold).visibility=View.GONE
                    }else{
                        requireView().findViewById<View>(R.id.line_hold).visibility=View.VISIBLE
                    }
                    // Both links go to onClick, which opens CompanyHoldFundListActivity with type
                    // "0".
                    requireView().findViewById<TextView>(R.id.tv_holdfundmore).setOnClickListener(this)
                    requireView().findViewById<TextView>(R.id.tv_seeDetail).setOnClickListener(this)
                    val map2=HashMap<String,String>()
                    map2["infoId"] = details!!.infoId
                    map2["companyName"] = details!!.gsqc
                    map2["currentPage"] = "0"
                    map2["pageSize"] = "5"
                    mPresenter?.companyHoldFundList(map2)
                }
                if (bean.moduleId==CompanyTypeNum.Control_1124){//持基板块  资产配置
                    view19 = LayoutInflater.from(mContext).inflate(
                        R.layout.item_fund_hold_picdata,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view19,params)
                    requireView().findViewById<TextView>(R.id.tv_fundholdtitle).text = bean.text
                    requireView().findViewById<LinearLayout>(R.id.ll_zichang).visibility=View.GONE
                    // Chart setup runs before the request, so the chart is configured by the time
                    // the reply calls setData.
                    fundHas()
                    val map=HashMap<String,String>()
                    map["infoIdStr"] = details!!.infoId
                    map["companyName"] = details!!.gsqc
                    mPresenter?.companyAssetAllocation(map)
                }
                if (bean.moduleId==CompanyTypeNum.Control_1125){//基金公司股东明细
                    view20 = LayoutInflater.from(mContext).inflate(
                        R.layout.fundcompany_sharehold_item,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view20,params)
                    requireView().findViewById<TextView>(R.id.tv_shareHoldhistorytitle).text = bean.text
                    // ll_holdfundcompany stays hidden until fundCompanyHolderDetailListSuccess
                    // gets rows.
                    requireView().findViewById<LinearLayout>(R.id.ll_holdfundcompany).visibility=View.GONE
                    val rv1 = requireView().findViewById<RecyclerView>(R.id.rv_shareHoldlist)
                    rv1?.let {
                        it.adapter=mshareholdAdapter
                    }
                    if (bean.isSeptalLine != 0){
                        requireView().findViewById<View>(R.id.line_fundhold).visibility=View.GONE
                    }else{
                        requireView().findViewById<View>(R.id.line_fundhold).visibility=View.VISIBLE
                    }
                    requireView().findViewById<TextView>(R.id.tv_shareHoldfundcompanymore).setOnClickListener(this)
                    requireView().findViewById<TextView>(R.id.tv_seefundcompanyDetail).setOnClickListener(this)
                    // Through the page field, this request starts at pageIndex "1" and asks for
                    // ten rows.
                    page=1
                    val map1 = HashMap<String, String?>()
                    map1["infoIdStr"] = details!!.infoId
                    map1["companyName"] = details!!.gsqc
                    map1["pageIndex"] = page.toString()
                    map1["pageSize"] = "10"
                    mPresenter?.fundCompanyHolderDetailList(map1)
                }
                if (bean.moduleId==CompanyTypeNum.Control_1127 || bean.moduleId==CompanyTypeNum.Control_1128){//理财子（信托，银行）
                    view21 = LayoutInflater.from(mContext).inflate(
                        R.layout.company_product_financing_item,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view21,params)
                    requireView().findViewById<TextView>(R.id.tv_financingtitle).text = bean.text
                    val rv1 = requireView().findViewById<RecyclerView>(R.id.rv_financinglist)
                    rv1?.let {
                        it.adapter=mBankAdapter
                    }
                    if (bean.isSeptalLine != 0){
                        requireView().findViewById<View>(R.id.line_financing).visibility=View.GONE
                    }else{
                        requireView().findViewById<View>(R.id.line_financing).visibility=View.VISIBLE
                    }
                    val map1 = HashMap<String, String>()
                    map1["companyName"] = details!!.gsqc
                    map1["pageIndex"] = "0"
                    map1["pageSize"] = "5"
                    // Control_1127 requests bank products and Control_1128 broker or trust
                    // products; both replies land in view21 and mBankAdapter.
                    if (bean.moduleId==CompanyTypeNum.Control_1127){
                        //银行 理财子
                        mPresenter?.companyBankProductList(map1)
                    }else{
                        //投顾 信托
                        mPresenter?.companyBrokerProductList(map1)
                    }

                    // The more link keeps this module's bean, so the tapped module's id picks the
                    // list type.
                    requireView().findViewById<TextView>(R.id.tv_financingmore).setOnClickListener { onModuleBankProductClick(bean, it) }
                }
                if (bean.moduleId==CompanyTypeNum.Control_1134){//财务分析
                    // The finance tabs live in the main layout. financeTabFragment reads
                    // details.infoId, and ll_finance is shown afterwards.
                    financeTabFragment()
                    requireView().findViewById<LinearLayout>(R.id.ll_finance).visibility=View.VISIBLE
                }
                if (bean.moduleId==CompanyTypeNum.Control_1135){//产品对比
                    // No section is inflated for the comparison module. companyContrastListSuccess
                    // fills ll_contrast, which sits in the main layout.
                    val map1 = HashMap<String, String?>()
                    map1["infoId"] = details!!.infoId
                    map1["companyName"] = details!!.gsqc
                    mPresenter?.companyContrastList(map1)
                }
                if (bean.moduleId==CompanyTypeNum.Control_1136){//公募公告
                    view22 = LayoutInflater.from(mContext).inflate(
                        R.layout.public_notice_item,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view22,params)
                    requireView().findViewById<TextView>(R.id.tv_noticeTitle).text = bean.text
                    // ll_notice stays hidden until notices arrive. tv_noticeMore goes to onClick,
                    // which opens the financial list with type "9".
                    requireView().findViewById<LinearLayout>(R.id.ll_notice).visibility=View.GONE
                    requireView().findViewById<TextView>(R.id.tv_noticeMore).setOnClickListener(this)
                    val rv1 = requireView().findViewById<RecyclerView>(R.id.rv_noticeList)
                    rv1?.let {
                        it.adapter=noticeAdapter
                    }
                    val map1=HashMap<String,String>()
                    map1["companyName"] = details!!.gsqc
                    map1["pageIndex"] = "0"
                    map1["pageSize"] = "5"
                    mPresenter?.fundCompanyNotice(map1)
                }
                if (bean.moduleId==CompanyTypeNum.Control_1138){//所属投顾，伪基金公司，所属信托
                    view23 = LayoutInflater.from(mContext).inflate(
                        R.layout.company_belong_investor_item,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view23,params)
                    requireView().findViewById<TextView>(R.id.tv_belongtitle).text = bean.text
                    // ll_investContent stays hidden until simuInvestCompanyListSuccess gets rows.
                    // tv_investorMore goes to onClick, which opens the invest list with type "5".
                    requireView().findViewById<LinearLayout>(R.id.ll_investContent).visibility=View.GONE
                    requireView().findViewById<TextView>(R.id.tv_investorMore).setOnClickListener(this)

                    val map1=HashMap<String,String>()
                    map1["companyName"] = details!!.gsqc
                    map1["infoId"] = details!!.infoId
                    mPresenter?.simuInvestCompanyList(map1)
                }
                if (bean.moduleId == CompanyTypeNum.Control_1139){//管理人，上市，伪基金经理
                    view24 = LayoutInflater.from(mContext).inflate(
                        R.layout.company_agency_fundmanagerperson_item,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view24,params)
                    requireView().findViewById<TextView>(R.id.tv_fundmanagerperson_title).text = bean.text
                    requireView().findViewById<TextView>(R.id.tv_fundmanagerperson_more).visibility=View.GONE
                    requireView().findViewById<TextView>(R.id.tv_fundmanagerperson_more).setOnClickListener { onModuleInvestType4Click(bean, it) }
                    requireView().findViewById<RecyclerView>(R.id.rv_fundmanagerpersonlist)?.let {
                        it.adapter=investorCompanyManagerAdapter
                    }
                    val map1=HashMap<String,String>()
                    map1["companyName"] = details!!.gsqc
                    map1["infoId"] = details!!.infoId
                    map1["pageIndex"] = "0"
                    // The paging keys here are pageIndex "0" and pageNum "5". The reply is cut to
                    // five rows in investCompanyMangerFundListSuccess.
                    map1["pageNum"] = "5"
                    mPresenter?.investCompanyMangerFundList(map1)
                }
                if (bean.moduleId == CompanyTypeNum.Control_1140){//伪公募投资公司
                    view25 = LayoutInflater.from(mContext).inflate(
                        R.layout.public_notice_item,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view25,params)
                    requireView().findViewById<TextView>(R.id.tv_noticeTitle).text = bean.text
                    requireView().findViewById<LinearLayout>(R.id.ll_notice).visibility=View.GONE
                    // In this section the more link opens the invest list with type "3", through a
                    // lambda rather than onClick.
                    requireView().findViewById<TextView>(R.id.tv_noticeMore).setOnClickListener { onModuleInvestType3Click(bean, it) }
                    requireView().findViewById<RecyclerView>(R.id.rv_noticeList)?.let {
                        it.adapter=investorCompanyAdapter
                    }
                    val map1=HashMap<String,String>()
                    map1["companyName"] = details!!.gsqc
                    map1["infoId"] = details!!.infoId
                    mPresenter?.simuOutInvestCompanyList(map1)
                }
                if (bean.moduleId == CompanyTypeNum.Control_1141){//实控人
                    view26 = LayoutInflater.from(mContext).inflate(
                        R.layout.company_shikongren_moudle,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view26,params)
                    requireView().findViewById<TextView>(R.id.company_moudle_title).text = bean.text
                    requireView().findViewById<RecyclerView>(R.id.company_shikongren_recyclerview)?.let {
                        it.adapter=mShikongrenAdapter
                    }
                    requireView().findViewById<RecyclerView>(R.id.allianceshikongren_recyclerview).adapter=shikongrenListAdapter

                    // The controller request carries infoId, the company name and stockCode, in a
                    // map that allows null values.
                    val maps = HashMap<String, String?>()
                    maps["infoId"] = details!!.infoId
                    maps["companyName"] = details!!.gsqc
                    maps["stockCode"] = details!!.stockCode
                    mPresenter?.companyShiKongrenList(maps)
                }
                if (bean.moduleId == CompanyTypeNum.Control_1142){//私募产品持仓变动
                    view27 = LayoutInflater.from(mContext).inflate(
                        R.layout.company_simu_productholdingstockchange_item,
                        view?.findViewById<View>(R.id.ll_contentview) as ViewGroup?,
                        false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_contentview).addView(view27,params)
                    requireView().findViewById<TextView>(R.id.tv_simu_holdingstock_change_title).text = bean.text
                    requireView().findViewById<NoRecyclerView>(R.id.rv_simu_holdingstockchange_list)?.let {
                        it.adapter=simuCompanyHoldingStockAdapter
                    }

                    val maps = HashMap<String, String>()
                    maps["infoId"] = details!!.infoId
                    maps["pageIndex"] = "0"
                    maps["pageSize"] = "5"
                    mPresenter?.companySiMuHoldingStockChangeList(maps)

                    // The change-list screen gets infoId and this module's title; details is read
                    // at tap time.
                    requireView().findViewById<TextView>(R.id.tv_simu_holdingstock_change_more).setOnClickListener {
                        startActivity(Intent(activity, CompanySiMuProductHoldingStockChangeActivity::class.java)
                            .putExtra("infoId", details!!.infoId)
                            .putExtra("title", bean.text))
                    }
                }
            }
        }catch (e:Exception){
               // An exception in any module ends the loop. Sections already added stay, and later
               // modules are not built.
               e.printStackTrace()
        }
    }

    /**
     * Routes taps from views registered with setOnClickListener(this) to list screens by id, with
     * several ids sharing a destination. Each branch reads details!!, so details must be set
     * before any of these views can be tapped. The type extra picks what the target list shows:
     * "0" or "1" for the hold list, and "3", "4", "5", "6" or "9" for the financial list.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_hold_financial, R.id.tv_shareHoldfundcompanymore, R.id.tv_seefundcompanyDetail -> {//公司持仓公募基金
                val intent = Intent(mContext, CompanyHoldFundListActivity::class.java)
                intent.putExtra("type", "1")
                intent.putExtra("companyname", details!!.gsqc)
                intent.putExtra("infoId", details!!.infoId)
                mContext!!.startActivity(intent)
            }
            R.id.tv_hold_financial_more, R.id.tv_holdfundmore, R.id.tv_seeDetail -> {//持仓基金
                val intent = Intent(mContext, CompanyHoldFundListActivity::class.java)
                intent.putExtra("type", "0")
                // String.format puts gsjc into the title pattern; a null gsjc prints as "null".
                intent.putExtra("companyname", String.format("持仓%s的基金", details!!.gsjc))
                intent.putExtra("infoId", details!!.infoId)
                mContext!!.startActivity(intent)
            }
            R.id.tv_star_fund_more -> {//各渠道明星基金
                val intent = Intent(mContext, CompanyHoldFundListActivity::class.java)
                intent.putExtra("type", "1")
                intent.putExtra("companyname", details!!.gsqc)
                intent.putExtra("infoId", details!!.infoId)
                mContext!!.startActivity(intent)
            }
            R.id.ll_hold_financial_str -> {//持仓基金
                val intent = Intent(mContext, CompanyHoldFundListActivity::class.java)
                intent.putExtra("type", "0")
                intent.putExtra("companyname", String.format("持仓%s的基金", details!!.gsjc))
                intent.putExtra("infoId", details!!.infoId)
                mContext!!.startActivity(intent)
            }
            R.id.tv_star_fund -> {
                val intent = Intent(mContext, CompanyFundListActivity::class.java)
                intent.putExtra("type", "0")
                // This branch uses companyname, which holds gsqc once companyDetailSuccess has
                // run.
                intent.putExtra("companyname", companyname)
                intent.putExtra("infoId", details!!.infoId)
                mContext!!.startActivity(intent)
            }
            R.id.tv_production_more, R.id.tv_managerdmore -> {//产品
                val intent = Intent(mContext, FundManagerListActivity::class.java)
                intent.putExtra("type", "0")
                intent.putExtra("infoId", details!!.infoId)
                intent.putExtra("title", details!!.gsqc)
                mContext?.startActivity(intent)
            }
            R.id.tv_investorMore -> {//所属投顾
                val intent = Intent(mContext, CompanyInvestListActivity::class.java)
                intent.putExtra("company", details!!.gsqc)
                // The title is the current text of tv_belongtitle, which moudleView set to the
                // module's text.
                intent.putExtra("title", requireView().findViewById<TextView>(R.id.tv_belongtitle).text.toString())
                intent.putExtra("type", "5")
                mContext?.startActivity(intent)
            }
            R.id.tv_trade_more, R.id.tv_dealmore -> {//交易
                val intent = Intent(mContext, CompanyTransactionListActivity::class.java)
                intent.putExtra("infoId", details!!.infoId)
                intent.putExtra("company", details!!.gsqc)
                mContext?.startActivity(intent)
            }

            R.id.tv_new_bulletin_more, R.id.tv_newsmore -> {//最新公告
                val intent = Intent(mContext, CompanyNewsAnnouncementListActivity::class.java)
                intent.putExtra("company", details!!.gsqc)
                intent.putExtra("infoId", details!!.infoId)
                mContext?.startActivity(intent)
            }

            R.id.tv_quick_report, R.id.tv_financialmore -> {//快报
                val intent = Intent(mContext, CompanyfinancialListActivity::class.java)
                intent.putExtra("type", "3")
                intent.putExtra("company", details!!.gsqc)
                mContext?.startActivity(intent)
            }

            R.id.tv_annual_report, R.id.tv_bankholderdmore -> {//年报
                val intent = Intent(mContext, CompanyfinancialListActivity::class.java)
                intent.putExtra("type", "4")
                intent.putExtra("company", details!!.gsqc)
                mContext?.startActivity(intent)
            }
            R.id.tv_quarterly_report, R.id.tv_agencyInvestdmore -> {//季报
                val intent = Intent(mContext, CompanyfinancialListActivity::class.java)
                intent.putExtra("type", "5")
                intent.putExtra("company", details!!.gsqc)
                mContext?.startActivity(intent)
            }

            R.id.tv_index_report -> {//指标
                val intent = Intent(mContext, CompanyfinancialListActivity::class.java)
                intent.putExtra("type", "6")
                intent.putExtra("company", details!!.gsqc)
                mContext?.startActivity(intent)
            }
            R.id.tv_more, R.id.tv_noticeMore -> {
                val intent = Intent(mContext, CompanyfinancialListActivity::class.java)
                intent.putExtra("type", "9")
                intent.putExtra("company", details!!.gsqc)
                mContext?.startActivity(intent)
            }

            R.id.iv_explain -> {//公司旗下在管产品进入A股上市公司的十大股东或十大流通股东，重点关注哦~。
                if (!DeviceUtils.isFastDoubleClick()) {
                    // Shows an explanation dialog that a tap outside does not dismiss; the
                    // double-click check drops a rapid second tap.
                    val dialog: Dialog = ExplainDialog(mActivity, "公司旗下在管产品进入A股上市公司的十大股东或十大流通股东，重点关注哦~。")
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.show()
                }
            }
        }
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // REFRESH_ATTION_MONITOR refreshes the monitor icon and REFRESH_ATTION_COMPANY the attention icon, both keyed by details.esId.
        // details must be set and the layout must hold those ImageViews, or the !! or the cast throws.
        if (event.eventCode == EventConstants.REFRESH_ATTION_MONITOR) {
            monitorType((view?.findViewById<View>(R.id.tv_monitor) as ImageView), details!!.esId.toString(), 1)
        } else if (event.eventCode == EventConstants.REFRESH_ATTION_COMPANY) {
            attentionType((view?.findViewById<View>(R.id.tvAttention) as ImageView), details!!.esId.toString())
        }
    }

    /**
     * Managed funds for Control_1129 use adapter type 1, and a null or empty list removes view16.
     */
    override fun simuCompanyManageFundSuccess(mlist: MutableList<AgencyManageFund>?) {
        if (mlist != null && mlist.size > 0) {
            agencyGuanAdapter.setTypes(1)
            agencyGuanAdapter.setList(mlist)
        } else {
            (view?.findViewById<View>(R.id.ll_contentview) as LinearLayout).removeView(view16)
        }
    }

    /**
     * Ten-holder shares for sentence types 2 and 3 use list layout type 1.
     */
    override fun seeMoreShareTenHolderSuccess(mlist: MutableList<TenShareHolderListBean>?) {
        if (mlist != null && mlist.size > 0) {
            productionShareBitMap(mlist, 1)
        }
    }

    override fun sentenceShareSuccess(detail: SentenceShareBean) {
        // Builds the sentence share image from the row saved by onModuleShareItemClick and the
        // share details returned.
        productionShareBitMap(mZhiAdapter.data[sharePosition], detail)
    }

    /**
     * The increase-detail reply for sentence type 5 goes straight to productionShareBitMap1.
     */
    override fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean) {
        productionShareBitMap1(mlist)
    }

    override fun loadData() {
    }

    override fun getCompanyDetailSuccess(detail: CompanyDetailsBean) {
    }

    override fun abnormalCompanyTrackSuccess(bean: HomeTrackerBean?) {
    }

    /**
     * Shows only the first investor company, with its logo or text avatar, fund and investment
     * counts, and type tags. The more link appears when more than one company comes back. A null
     * or empty list removes view23.
     */
    override fun simuInvestCompanyListSuccess(mlist: List<InvestCommonCompanyBean?>?) {

        LogUtil.d("公司详情 - 私募股权$mlist")
        if (mlist != null && mlist.size > 0) {
            view!!.findViewById<LinearLayout>(R.id.ll_investContent).visibility = View.VISIBLE
            val bean = mlist[0]
            view!!.findViewById<TextView>(R.id.tv_investcompanyName)!!.text = bean!!.companyName
            if (!TextUtils.isEmpty(bean.logo)) {
                view!!.findViewById<CircleImageView>(R.id.iv_investcompanylogo).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.tv_investcompanyhead).visibility = View.GONE
                ImgUtil.loadImageAndTextview(
                    mContext,
                    bean.logo,
                    view!!.findViewById(R.id.iv_investcompanylogo),
                    view!!.findViewById(R.id.tv_investcompanyhead),
                    bean.companyName,
                    14,
                    1
                )
            } else {
                view!!.findViewById<CircleImageView>(R.id.iv_investcompanylogo).visibility = View.GONE
                view!!.findViewById<TextView>(R.id.tv_investcompanyhead).visibility = View.VISIBLE
                if (!TextUtils.isEmpty(bean.companyName)) {
                    TextViewUtil.setTextBackColor1(
                        view!!.findViewById(R.id.tv_investcompanyhead),
                        bean.companyName,
                        14
                    )
                }
            }

            view!!.findViewById<TextView>(R.id.tv_investfundNum)!!.text =
                "${bean.manageFundsNum}只"
            view!!.findViewById<TextView>(R.id.tv_investNum)!!.text =
                "${bean.outInvestNum}个"
            if (bean.typesArr != null && bean.typesArr.size > 0) {
                val adapter: BaseQuickAdapter<CompanyTypeBean, BaseViewHolder> =
                    MarkerAdapter(mContext!!)
                view!!.findViewById<RecyclerView>(R.id.rv_investmarker).adapter = adapter
                adapter.setList(bean.typesArr)
            }
            //控制更多按钮展示
            if (mlist.size > 1) {
                view!!.findViewById<TextView>(R.id.tv_investorMore).visibility = View.VISIBLE
            } else {
                view!!.findViewById<TextView>(R.id.tv_investorMore).visibility = View.GONE
            }
            view!!.findViewById<LinearLayout>(R.id.ll_investContent).setOnClickListener {
            }
        } else {
            view!!.findViewById<LinearLayout>(R.id.ll_contentview).removeView(view23)
        }
    }

    /**
     * More than five rows show only the first five, together with the more link; an empty list
     * removes view5.
     */
    override fun simuInvestOrganizeCompanyListSuccess(mlist: List<InvestOrganizeCompanyBean>) {
        if (mlist.size > 0) {
            view!!.findViewById<LinearLayout>(R.id.ll_investcompany).visibility = View.VISIBLE
            var mlists: List<InvestOrganizeCompanyBean>? = mlist
            if (mlist.size > 5) {
                mlists = mlist.subList(0, 5)
                view!!.findViewById<TextView>(R.id.tv_investcompanymore)
                    .visibility = View.VISIBLE
            } else {
                view!!.findViewById<TextView>(R.id.tv_investcompanymore)
                    .visibility = View.GONE
            }
            mSimuInvestCompanyAdapter.setList(mlists)
        } else {
            view!!.findViewById<LinearLayout>(R.id.ll_contentview)
                .removeView(view5)
        }
    }

    /**
     * More than five rows show only the first five and reveal tv_noticeMore; a null or empty list
     * removes view25.
     */
    override fun simuOutInvestCompanyListSuccess(mlist: List<InvestCommonCompanyBean>?) {
        if (mlist != null && mlist.size > 0) {
            if (mlist.size > 5) {
                view!!.findViewById<TextView>(R.id.tv_noticeMore)
                    .visibility = View.VISIBLE
                val infos: List<InvestCommonCompanyBean> = mlist.subList(0, 5)
                investorCompanyAdapter.setList(infos)
            } else {
                investorCompanyAdapter.setList(mlist)
            }
        } else {
            view!!.findViewById<LinearLayout>(R.id.ll_contentview)
                .removeView(view25)
        }
    }

    override fun companyFundManagerMoreListSuccess(detail: List<ManagerBean?>?) {
    }

    /**
     * Private-fund products switch mGuanAdapter to type 1 and show the total from fundNum; a null
     * or empty list removes view9.
     */
    override fun simucompanyFundProductListSuccess(detail: List<FundBean>?) {
        if (detail != null && detail.size > 0) {
            view!!.findViewById<TextView>(R.id.tv_fundNum)
                .text = fundNum.toString()
            mGuanAdapter.setTypes(1)
            mGuanAdapter.setList(detail)
        } else {
            view!!.findViewById<LinearLayout>(R.id.ll_contentview)
                .removeView(view9)
        }
    }

    /**
     * Type 6 sentence shares use list layout type 2.
     */
    override fun tenHolderShareHedgeListSuccess(mlist: List<TenShareHolderListBean>?) {
        if (mlist != null && mlist.size > 0) {
            productionShareBitMap(mlist, 2)
        }
    }

    /**
     * Fills the sentence share layout with the formatted publish time, the sentence with clickable
     * keyword spans, a type label, a title chosen by infoType and a secondary line, then snapshots
     * scrollview after layout. sentence and keywordInfoArr must be non-null because of the !!
     * reads.
     */
    private fun productionShareBitMap(detailsBean: CompanyDetailSentenceBean, bean: SentenceShareBean) {
        view!!.findViewById<TextView>(R.id.txt_time).text = AppTimeUtils.getTimeYMDAndWeekMedia(
            detailsBean.publishTime,
            AppTimeUtils.timeType1,
            AppTimeUtils.timeType2
        )
        if (detailsBean.sentence!!.length > 0) {
            val builder = SpannableStringBuilder(detailsBean.sentence!!.trim())
            // keywordInfoArr is a JSON array of KeywordInfoBean. An empty string gives a null
            // list, which is passed to TextSpanClicks as is.
            val list: ArrayList<KeywordInfoBean>? = if (detailsBean.keywordInfoArr!!.length > 0) {
                JsonUtils.deserialize(
                    detailsBean.keywordInfoArr,
                    object : TypeToken<ArrayList<KeywordInfoBean>>() {}.type
                ) as ArrayList<KeywordInfoBean>
            } else {
                null
            }
            TextSpanClicks(mContext!!, list, builder)
            view!!.findViewById<TextView>(R.id.txt_content).text = builder
        }
        view!!.findViewById<TextView>(R.id.txt_typename).text =
            "${bean.dynamicTypeDesc} - ${detailsBean.tagStr}"
        // infoType 1 adds the six-character stock code for ids containing baseListedGpdm. Types 2
        // and 3 show the name alone, and any other type leaves txt_title unchanged.
        if (detailsBean.infoType == 1) {
            if (detailsBean.infoId.contains("baseListedGpdm")) {
                // Show the last six characters of the id as the stock code
                val code = if (detailsBean.infoId.length > 6) {
                    detailsBean.infoId.substring(detailsBean.infoId.length - 6, detailsBean.infoId.length)
                } else {
                    ""
                }
                view!!.findViewById<TextView>(R.id.txt_title).text = "${detailsBean.infoName} $code"
            } else {
                view!!.findViewById<TextView>(R.id.txt_title).text = detailsBean.infoName
            }
        } else if (detailsBean.infoType == 2) {
            view!!.findViewById<TextView>(R.id.txt_title).text = detailsBean.infoName
        } else if (detailsBean.infoType == 3) {
            view!!.findViewById<TextView>(R.id.txt_title).text = detailsBean.infoName
        }
        // txt_code is made visible first, since an earlier share may have hidden it. It then shows
        // the first non-empty of controller, manager name, stock name with code, or company name,
        // and it is hidden when all of them are empty.
        view!!.findViewById<TextView>(R.id.txt_code).visibility = View.VISIBLE
        if (!TextUtils.isEmpty(bean.controlPersion)) {
            view!!.findViewById<TextView>(R.id.txt_code).text = bean.controlPersion
        } else if (!TextUtils.isEmpty(bean.managerName)) {
            view!!.findViewById<TextView>(R.id.txt_code).text = bean.managerName + "-基金经理"
        } else if (!TextUtils.isEmpty(bean.stockCode)) {
            view!!.findViewById<TextView>(R.id.txt_code).text = "${bean.stockName}(${bean.stockCode})"
        } else if (!TextUtils.isEmpty(bean.companyName)) {
            view!!.findViewById<TextView>(R.id.txt_code).text = bean.companyName
        } else {
            view!!.findViewById<TextView>(R.id.txt_code).visibility = View.GONE
        }
        view!!.findViewById<LinearLayout>(R.id.lin_share_view).post {
            getBitmapByView(view!!.findViewById(R.id.scrollview))
        }
    }

    override fun companyHoldFundTimeListSuccess(mlist: List<String?>?) {
    }

    override fun companySentenceTypeNumsSuccess(detail: List<SentenceTypeNumsBean?>?) {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_company_public
    }

    override fun showLoading() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun netWorkFinish() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    fun ghideLoading() {
    }

    override fun noData(msg: String) {
    }

    /**
     * Registers for the event bus, so onMessageEvent receives the refresh events for the monitor
     * and follow icons.
     */
    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    companion object {
        /**
         * typeName is put into the arguments only when it is non-empty; otherwise the key is
         * absent.
         */
        fun newInstance(typeName: String): CompanyPublicFundFragment {
            val args = Bundle()
            if (!TextUtils.isEmpty(typeName)) {
                args.putString("typeName", typeName)
            }
            val fragment = CompanyPublicFundFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
