/*
 * Shows a paginated feed of sentence-style dynamic items for the company whose details
 * NewCompanyPublicFundActivity holds, and turns single items or holder lists into shareable
 * images. On setup, initView feeds those details into companyDetailSuccess. When the details carry
 * report counts, that calls sentenceType, then requestloadData, and the presenter answers through
 * companyDetailSentenceSuccess; each load-more raises the shared page counter and repeats the
 * request. Tapping an item's share icon either opens a link-share dialog or asks the presenter for
 * share data. That data, like the holder, research and increase callbacks, fills a hidden layout
 * whose drawing is captured by getBitmapByView and shown in a share popup. The fields details,
 * page and onesharebean carry state between the click, the request and the presenter callbacks.
 */
package com.prinevio.kjj.ui.home.fragment

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView

import androidx.annotation.RequiresApi

import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.github.mikephil.charting.data.PieEntry
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragment
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.dialog.PersonDetailDialog
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.NewCompanyPublicFundActivity
import com.prinevio.kjj.ui.home.adapter.AgentResearchSharePicAdapter
import com.prinevio.kjj.ui.home.adapter.DongTai.CompanyDetailDongTaiListAdapter
import com.prinevio.kjj.ui.home.adapter.SentenceSharePicIncreaseItemAdapter
import com.prinevio.kjj.ui.home.adapter.TenHolderSharePicAdapter
import com.prinevio.kjj.ui.home.adapter.TenLTHolderShareDialogAdapter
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
import com.prinevio.kjj.ui.home.bean.DynamicSentenceBean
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
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.home.bean.NaturalHolderListBean
import com.prinevio.kjj.ui.home.bean.NowFundManagerListBean
import com.prinevio.kjj.ui.home.bean.PersionListBean
import com.prinevio.kjj.ui.home.bean.PersonalDetailsBean
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.SentenceTypeNumsBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.home.contract.NewCompanyDetailsContract
import com.prinevio.kjj.ui.home.presenter.NewCompanyStockPresenter
import com.prinevio.kjj.ui.login.LoginActivity
import com.prinevio.kjj.ui.main.bean.FundManagerListBean
import com.prinevio.kjj.ui.search.bean.ManagerBean
import com.prinevio.kjj.ui.usertwopage.bean.MineIssueBean
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils
import com.prinevio.kjj.views.dialog.ShareBottomDialog
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.fragment_company_sentence.*

class CompanySentenceFragment : BaseKotlinListFragment<NewCompanyStockPresenter>(), NewCompanyDetailsContract.CompanyDetail,
    ShareCompleteListener, View.OnClickListener {
    // Profile shown by dialogDetail; companyDetailSuccess copies the company's name, logo and
    // introduction into it.
    var bean: PersonalDetailsBean = PersonalDetailsBean()
    var beans: MineIssueBean? = null
    var details: CompanyDetailsBean? = null
    // Item whose share icon was tapped last, kept so sentenceShareSuccess can pair it with the
    // share data that arrives later.
    var onesharebean: CompanyDetailSentenceBean? = null
    var investOrganize: InvestmentAgencyBean? = null

    lateinit var mAdapter: ViewPagerFragmentAdapter
    lateinit var tabStr: Array<String>
    val entries = java.util.ArrayList<PieEntry>()
    var companyname: String = ""
    var companycode: String = ""
    private var sharePosition = 0
    var stockName: String = ""
    var infoId: String = ""
    // Stays "-1" unless the fragment arguments carry a non-empty dynamicId, which initView copies
    // here.
    var dynamicId: String = "-1"
    private var shareTitles: String = ""
    // Created on first access with mActivity, so it must not be touched before the fragment has
    // its activity.
    private val mZhiAdapter: CompanyDetailDongTaiListAdapter by lazy {
        CompanyDetailDongTaiListAdapter(mActivity)
    }


    // Takes a View visibility constant for the no-data block; only VISIBLE also hides the hint and
    // attaches a handler that opens LoginActivity.
    fun nodatalistShowControl(show: Int) {
        ll_nozhilist.visibility = show
        if (show == View.VISIBLE) {
            txt_just_hint.visibility = View.GONE
            txt_just_hint.setOnClickListener {
                startActivity(LoginActivity::class.java)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_company_sentence

    override fun initPresenter() {
        mPresenter?.init(this)

    }

    // Marked for API 23 and up, so callers on older devices must not reach it.
    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView(view: View) {

        // Reads the argument as a string and accepts it only when it is present and non-empty,
        // matching newInstance, which omits empty ids.
        if (arguments?.get("dynamicId") != null && arguments?.get("dynamicId").toString().length != 0) {
            dynamicId = arguments?.get("dynamicId").toString()
        }

        // Requires NewCompanyPublicFundActivity.details to be set before this view is built; the
        // !! throws otherwise. The first page is requested from inside this call, not from
        // loadData.
        companyDetailSuccess(NewCompanyPublicFundActivity.details!!)

        val map = HashMap<String, String>()
        map["companyName"] = details!!.gsqc
        if (!TextUtils.isEmpty(details!!.infoId)) {
            map["infoId"] = details!!.infoId
        }
        rv_zhilist?.adapter = mZhiAdapter
        mZhiAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                // The double-click guard drops repeated taps, so one tap produces at most one
                // share request or dialog.
                R.id.iv_dongtai_share -> if (!DeviceUtils.isFastDoubleClick()) {
                    sharePosition = position
                    val bean = mZhiAdapter.data[position]
                    onesharebean = bean
                    // A sentenceType of 0 or 1 goes through the presenter, whose reply arrives in
                    // sentenceShareSuccess and becomes an image. Higher types share the item's
                    // title, text and detail URL through ShareBottomDialog directly. A null
                    // sentenceType throws at the !!.
                    if (bean.sentenceType!! <= 1) {
                        val map = HashMap<String, String>()
                        map.put("id", "" + bean!!.id);
                        mPresenter?.sentenceShare(map)
                    } else {
                        ShareBottomDialog.Builder(mZhiAdapter.mContext)
                            .setTitle(bean!!.stockName)
                            .setPyqTitle(bean!!.infoName + " " + bean!!.sentence)
                            .setContent(bean!!.sentence)
                            .setUrl(bean!!.dynamicDetialUrl)
                            .show()
                    }
                }
            }
        }

        // Pull-to-refresh is switched off, so only the load-more listener below runs in practice.
        smartrefreshlayout.setEnableRefresh(false)
        smartrefreshlayout.setEnableLoadMore(true)
        smartrefreshlayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 0
                requestloadData()
                LogUtil.e("e==onRefresh")
                Handler().postDelayed(
                    {
                        refreshLayout.finishRefresh()
                    }, 1000
                )
            }
        })
        smartrefreshlayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Raises page before requesting, so the first load-more after page 0 asks for
                // pageIndex 1. The indicator is closed after a fixed 1000 ms whether or not the
                // response has arrived.
                page++
                LogUtil.e("e==onloadMore")
                requestloadData()
                Handler().postDelayed(
                    {
                        refreshLayout.finishLoadMore()
                    }, 1000
                )
            }
        })
    }

    override fun loadData() {
    }

    private fun dialogDetail() {
        if (!DeviceUtils.isFastDoubleClick()) {
            // Shows the profile filled in companyDetailSuccess; touching outside does not dismiss
            // it, and the fast-double-click guard stops a second dialog from stacking.
            val dialog = PersonDetailDialog(mActivity, bean)
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
    }

    private fun attentionType(tv_attetion: ImageView, esId: String) {
    }

    override fun companySentenceTypeNumsSuccess(mlist: MutableList<SentenceTypeNumsBean>) {
    }

    override fun companyImportProductListSuccess(detail: MutableList<FundBean>?) {
    }

    override fun investCompanyMangerFundListSuccess(mlist: MutableList<InvestCommonCompanyBean>?) {
    }

    override fun companyShikongrenSuccess(mlist: MutableList<CompanyShiKongRenBean>?) {
        TODO("Not yet implemented")
    }

    override fun attentionCompany(bean: AttentionBean) {
        // A status of 0 shows the follow-confirmed toast; any other status shows the unfollow
        // toast.
        if (bean.status == 0) {
            ToastUtils.showShort("关注成功！")

        } else {
            ToastUtils.showShort("已取消关注！")

        }
    }

    override fun noData(msg: String) {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {

    }

    override fun showError(msg: String?) {


    }

    // Fills the shared share layout with a holder list and captures it. Type 1 (from
    // seeMoreShareTenHolderSuccess) shows the rl_sharestatus1 block with TenHolderSharePicAdapter.
    // Any other type (2 from tenHolderShareHedgeListSuccess) shows rl_sharestatus3 with
    // TenLTHolderShareDialogAdapter.
    private fun productionShareBitMap(mlist: MutableList<TenShareHolderListBean>, types: Int) {
        tv_tenshareTitle.text = shareTitles
        if (types == 1) {
            rl_sharestatus1.visibility = View.VISIBLE
            rl_sharestatus2.visibility = View.GONE
            rl_sharestatus3.visibility = View.GONE
            val adapter =
                TenHolderSharePicAdapter(
                    mActivity
                )
            rv_shareList.adapter = adapter
            adapter.setList(mlist)
        } else {
            rl_sharestatus1.visibility = View.GONE
            rl_sharestatus2.visibility = View.GONE
            rl_sharestatus3.visibility = View.VISIBLE
            val adapter =
                TenLTHolderShareDialogAdapter(
                    mActivity
                )
            rv_shareList.adapter = adapter
            adapter.setList(mlist)
        }
        // Posting to the scroll view delays the capture until after the new adapter rows are laid
        // out, so the measured child heights include them.
        tenscrollview.post(Runnable { getBitmapByView(tenscrollview) })
    }

    // Accepts the details only when the full name is present. Any exception is printed and
    // swallowed, so fields after the failing line keep their previous values.
    fun companyDetailSuccess(detail: CompanyDetailsBean) {
        try {
            if (detail.gsqc != null) {
                details = detail
                infoId = detail.infoId
                // The list of sentences is loaded only when the report count list is non-empty;
                // otherwise the feed stays empty and no request is sent.
                if (detail.dynamicNumReportList != null && detail.dynamicNumReportList.size > 0) {
                    sentenceType()
                }
                // Company type 11 is the only case that makes the introduction view visible; other
                // types leave its visibility as the layout set it.
                if (detail.companyTypeArr.contains(11)) {
                    tvIntroduce.visibility = View.VISIBLE
                }
                companyname = detail.gsqc
                bean.persionName = detail.gsqc
                bean.headImg = detail.logo
                bean.introduction = detail.gsjj
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun simucompanyFundProductListSuccess(detail: MutableList<FundBean>?) {
    }

    override fun companyFundProductListSuccess(detail: MutableList<FundBean>?) {
    }

    override fun companyAssetAllocationSuccess(detail: AssetAllocationBean?) {
    }

    override fun getCompanyManagerFundListSuccess(detail: MutableList<NowFundManagerListBean>?) {
    }

    override fun companyFundManagerListSuccess(detail: MutableList<FundManagerListBean>?) {
    }

    override fun agencyManageFundSuccess(mlist: MutableList<AgencyManageFund>) {
    }

    override fun simuCompanyManageFundSuccess(mlist: MutableList<AgencyManageFund>?) {
    }

    override fun simuInvestCompanyListSuccess(mlist: MutableList<InvestCommonCompanyBean>?) {
    }

    override fun simuOutInvestCompanyListSuccess(mlist: MutableList<InvestCommonCompanyBean>?) {
    }

    override fun investOrganizeListSuccess(detail: MutableList<InvestOrganizeBean>?) {
    }

    override fun investCompanyListSuccess(mlist: MutableList<InvestCompanyBean>?) {
    }

    override fun investCommonCompanyListSuccess(detail: MutableList<InvestCommonCompanyBean>?) {
    }

    override fun getCompanyShareholderList(shareHolder: List<CompanyShareHolderBean>?) {
    }

    override fun tenHolderShareHedgeListSuccess(mlist: MutableList<TenShareHolderListBean>?) {
        // Null or empty lists produce no image, so the share layout keeps whatever it showed
        // before.
        if (mlist != null && mlist.size > 0) {
            productionShareBitMap(mlist, 2)
        }
    }

    override fun abnormalCompanyTrackSuccess(item: HomeTrackerBean) {
        LogUtil.d("abnormalDesc = " + item.abnormalDesc)
    }

    override fun getCompanyLTShareholderList(detail: MutableList<CompanyShareHolderBean>?) {
    }

    override fun sentenceShareSuccess(detail: SentenceShareBean) {
        // Does nothing if no item was tapped first, because the rendered image needs both the
        // tapped item and the returned share data.
        if (onesharebean != null) {
            productionShareBitMap(onesharebean!!, detail);
        }
    }

    override fun getCompanyDetailSuccess(detail: CompanyDetailsBean) {
    }

    override fun investOrganizeCompanyList(bean: InvestBean) {
    }

    override fun simuInvestOrganizeCompanyListSuccess(mlist: MutableList<InvestOrganizeCompanyBean>) {
    }

    override fun isAttentionCompany(bean: AttentionBean) {
    }

    override fun getCompanyManagerListSuccess(managerlist: MutableList<CompanyManagerListBean>) {
    }

    override fun getCompanyListedManagerSuccess(detail: MutableList<CompanyManagerListedBean>?) {
    }

    override fun investEventListSuccess(mlist: MutableList<InvestEventBean>) {
    }

    override fun agencyResearchShareListSuccess(mlist: MutableList<AgentResearchShareBean>?) {
        if (mlist != null && mlist.size > 0) {
            productionShareBitMap2(mlist)
        }
    }

    override fun companyStarsInfoListSuccess(detail: MutableList<PersionListBean>?) {

    }

    // Same capture path as productionShareBitMap, but shows the rl_sharestatus2 block with the
    // agency research adapter.
    private fun productionShareBitMap2(mlist: MutableList<AgentResearchShareBean>) {
        rl_sharestatus1.visibility = View.GONE
        rl_sharestatus2.visibility = View.VISIBLE
        rl_sharestatus3.visibility = View.GONE
        tv_tenshareTitle.text = shareTitles
        val adapter =
            AgentResearchSharePicAdapter(
                mActivity
            )
        rv_shareList.adapter = adapter
        adapter.setList(mlist)
        tenscrollview.post(Runnable { getBitmapByView(tenscrollview) })

    }

    override fun seeMoreShareTenHolderSuccess(mlist: MutableList<TenShareHolderListBean>?) {
        if (mlist != null && mlist.size > 0) {
            productionShareBitMap(mlist, 1);
        }
    }

    override fun companyFundManagerMoreListSuccess(detail: MutableList<ManagerBean>?) {
    }

    override fun companyHoldFundListSuccess(mlist: MutableList<CompanyHoldFundBean>) {
    }

    override fun companyHoldFundTimeListSuccess(mlist: MutableList<String>?) {
    }

    override fun companySiMuHoldingStockChangeSuccess(mlist: MutableList<CompanySiMuHoldingStockChangeBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyContrastListSuccess(bean: CompanyContrastListBean) {
    }

    override fun companyFinanceHistorySuccess(bean: CompanyFinanceHistoryBean) {
    }

    override fun companyNewsAnnouncementSuccess(mlist: List<CompanyNewsAnnouncement>) {
    }

    override fun bankHolderCompanySuccess(mlist: List<BankHolderCompany>) {
    }

    override fun companyBrokerProductListSuccess(mlist: List<CompanyProductBean>?) {
    }

    override fun companyBankProductListSuccess(detail: List<CompanyProductBean>?) {
    }

    override fun companyShareholderList(detail: MutableList<CompanyShareHolderBean>?) {
    }

    override fun companydealPromtpSuccess(mlist: MutableList<CompanydealPromtp>) {
    }

    override fun fundCompanyHolderDetailListSuccess(mlist: MutableList<NaturalHolderListBean>?) {
    }

    override fun fundCompanyNoticeListSuccess(detail: MutableList<FundNoticeBean>?) {
    }

    override fun completed() {
        ToastUtils.showShort("分享成功！")
    }

    // Every item's toolLabels is replaced with an empty list before display. Page 0 replaces the
    // adapter contents and later pages append. An empty response changes neither the list nor the
    // no-data block.
    override fun companyDetailSentenceSuccess(detail: MutableList<CompanyDetailSentenceBean>) {
        try {
            if (detail.size > 0) {
                for (bean in detail) {
                    bean.toolLabels = ArrayList()
                }
                if (page == 0) {
                    mZhiAdapter.setList(detail);
                    nodatalistShowControl(View.GONE)
                } else {
                    mZhiAdapter.addData(detail)
                    nodatalistShowControl(View.GONE)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Resets to page 0 and clears the adapter before requesting, so rows from an earlier load
    // cannot mix with the new first page. It also calls removeDisposable on the presenter first.
    private fun sentenceType() {
        page = 0
        mPresenter?.removeDisposable()
        (mZhiAdapter.setList(ArrayList()))
        mZhiAdapter.notifyDataSetChanged()
        requestloadData()
    }

    // Needs details to be set, because both the company name and the optional infoId come from it.
    // The page size is fixed at 10 and the dynamic type at 1. For example, after two load-mores
    // page is 2 and the request sends pageIndex "2".
    fun requestloadData() {
        val map = java.util.HashMap<String, String>()
        map["companyName"] = details!!.gsqc
        if (!TextUtils.isEmpty(details!!.infoId)) {
            map["infoId"] = details!!.infoId
        }
        map["pageIndex"] = "" + page;
        map["pageSize"] = "10";
        map["dynamicType"] = "1";
        mPresenter?.companyDetailSentence(map)
    }

    // Adds up the heights of all direct children so the bitmap covers the whole scrollable
    // content, not just the visible window. For example, a 1080-wide view with one 2400-tall child
    // gives a 1080×2400 RGB_565 bitmap of about 5.2 MB at 2 bytes per pixel. A zero total height
    // is rejected by Bitmap.createBitmap, which is why every caller posts the call until after
    // layout.
    private fun getBitmapByView(scrollView: ScrollView) {
        var h = 0

        val childCount = scrollView.childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                h += scrollView.getChildAt(i).height
                // Children get a white background because RGB_565 has no alpha, so any transparent
                // areas are drawn white.
                scrollView.getChildAt(i)
                    .setBackgroundColor(Color.parseColor("#FFFFFF"))
            }
        }
        val bitmap = Bitmap.createBitmap(scrollView.width, h, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        scrollView.draw(canvas)
        // Passes this fragment as the completion listener, so a finished share calls completed()
        // and shows its toast.
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap, this)
    }


    // Fills the single-item share layout from the tapped item and the presenter's share data, then
    // captures scrollview once lin_share_view has been laid out.
    private fun productionShareBitMap(
        detailsBean: CompanyDetailSentenceBean,
        bean: SentenceShareBean
    ) {
        txt_time.text = AppTimeUtils.getTimeYMDAndWeekMedia(
            detailsBean.publishTime,
            AppTimeUtils.timeType1,
            AppTimeUtils.timeType2
        )
        // The sentence is trimmed and keyword spans are applied through TextSpanClicks. When
        // keywordInfoArr is empty the key list is null, and the builder still replaces the content
        // text. An empty sentence leaves the previous content.
        if (detailsBean.sentence!!.length > 0) {
            val s = detailsBean!!.sentence!!.trim()
            val builder = SpannableStringBuilder(s)
            val keyList: ArrayList<*>? = if (detailsBean.keywordInfoArr!!.length > 0) {
                JsonUtils.deserialize(
                    detailsBean.keywordInfoArr,
                    object : TypeToken<List<KeyNameBean>>() {}.type //解析数据格式
                ) as ArrayList<*>
            } else {
                null
            }
            TextSpanClicks(mContext!!, keyList as List<KeyNameBean>?, builder)
            txt_content.text = builder
        }

        txt_typename.text = bean.dynamicTypeDesc + " - " + detailsBean.tagStr

        when (detailsBean.infoType) {
            1 -> {
                // For listed stock items the last six characters of infoId are appended to the
                // name; for a 20-character infoId that is substring(14, 20). An infoId of six
                // characters or fewer adds nothing after the space.
                if (detailsBean.infoId.contains("baseListedGpdm")) {

                    var s = ""
                    if (detailsBean.infoId.length > 6) {
                        s = detailsBean.infoId.substring(
                            detailsBean.infoId.length - 6,
                            detailsBean.infoId.length
                        )
                    }
                    txt_title.text = detailsBean.infoName + " " + s
                } else {
                    txt_title.text = detailsBean.infoName
                }
            }
            2 -> {
                txt_title.text = detailsBean.infoName
            }
            // Info types other than 1, 2 and 3 leave the title text from the previous share.
            3 -> {
                txt_title.text = detailsBean.infoName
            }
            else -> {
            }
        }

        // Subtitle precedence is controlling person, then fund manager, then stock name with code,
        // then company name. If all are empty, the view is hidden; otherwise it is shown.
        txt_code.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(bean.controlPersion)) {
            txt_code.text = bean.controlPersion
        } else if (!TextUtils.isEmpty(bean.managerName)) {
            txt_code.text = bean.managerName + "-" + "基金经理"
        } else if (!TextUtils.isEmpty(bean.stockCode)) {
            txt_code.text = bean.stockName + "(" + bean.stockCode + ")"
        } else if (!TextUtils.isEmpty(bean.companyName)) {
            txt_code.text = bean.companyName
        } else {
            txt_code.visibility = View.GONE
        }

        lin_share_view.post(Runnable {
            getBitmapByView(scrollview)
        })
    }

    // Builds the increase-detail share image. Sentence and time are overwritten only when
    // non-empty, so blank fields keep earlier text. At most 10 rows are shown: with 14 objects,
    // indices 0–9 are listed and the see-more label appears. A null or empty list leaves the
    // adapter empty and the label's visibility unchanged.
    private fun productionShareBitMap1(beans: SentenceIncreaseDetailBean) {
        val dynamicSentenceBase: DynamicSentenceBean = beans.dynamicSentenceBase
        tv_increaseshareTitle.text = shareTitles
        dynamicSentenceBase.let {
            if (!TextUtils.isEmpty(it.sentence)) {
                tv_increaseshareContent.text = it.sentence
            }
            if (!TextUtils.isEmpty(it.publishTime)) {
                tv_increaseshareTime.text = it.publishTime
            }
        }
        val adapter =
            SentenceSharePicIncreaseItemAdapter(
                mActivity
            )
        rv_increateshareList.adapter = adapter
        if (beans != null) {
            if (beans.objectList != null && beans.objectList.size > 0) {
                if (beans.objectList.size > 10) {
                    tv_increasedownSeeMore.visibility = View.VISIBLE
                    adapter.setList(beans.objectList.subList(0, 10))
                } else {
                    tv_increasedownSeeMore.visibility = View.GONE
                    adapter.setList(beans.objectList)
                }
            }
        }
        increasescrollview.post(Runnable { getBitmapByView(increasescrollview) })
    }

    override fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean) {
        productionShareBitMap1(mlist)
    }

    override fun onClick(v: View?) {
        when (v?.id) {

        }
    }


    companion object {
        /**
         * The dynamicId is stored only when non-empty, which makes initView fall back to "-1".
         */
        fun newInstance(dynamicType: String, dynamicId: String): CompanySentenceFragment {
            val bundle = Bundle()
            if (dynamicId.length != 0) {
                LogUtil.d("newInstance dynamicId  = $dynamicId");
                bundle.putString("dynamicId", dynamicId)
            }
            val fragment = CompanySentenceFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun netWorkFinish() {
    }
}
