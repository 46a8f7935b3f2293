/*
 * Shows a paged list of sentence items for one company or organization, and turns a chosen item
 * into a picture for sharing. initView wires refresh, load-more and the header's filter switch to
 * loadData, which builds the request from intent extras, page and onlyAbnormal;
 * companyDetailSentenceSuccess then replaces or appends the adapter's data depending on page.
 * Tapping an item's share icon stores sharePosition and shareTitles, then picks a presenter
 * request by sentenceType. Each matching success callback fills a share layout and, in a posted
 * task, getBitmapByView draws that ScrollView into a bitmap and opens the share popup with this
 * activity as its completion listener.
 */
package com.prinevio.kjj.ui.home

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListActivityToSign
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.adapter.AgentResearchSharePicAdapter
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
import com.prinevio.kjj.ui.home.bean.FundBean
import com.prinevio.kjj.ui.home.bean.FundNoticeBean
import com.prinevio.kjj.ui.home.bean.HomeTrackerBean
import com.prinevio.kjj.ui.home.bean.InvestBean
import com.prinevio.kjj.ui.home.bean.InvestCommonCompanyBean
import com.prinevio.kjj.ui.home.bean.InvestCompanyBean
import com.prinevio.kjj.ui.home.bean.InvestEventBean
import com.prinevio.kjj.ui.home.bean.InvestOrganizeBean
import com.prinevio.kjj.ui.home.bean.InvestOrganizeCompanyBean
import com.prinevio.kjj.ui.home.bean.KeyNameBean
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
import com.prinevio.kjj.ui.main.adapter.SentenceAdapter
import com.prinevio.kjj.ui.main.bean.FundManagerListBean
import com.prinevio.kjj.ui.search.bean.ManagerBean
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

/**
 * Serves as the presenter's view and as the share popup's listener; only the callbacks for the
 * sentence list and the share requests issued in initView do work here.
 */
class CompanySentenceListActivity : BaseKotlinListActivityToSign<NewCompanyStockPresenter>(),NewCompanyDetailsContract.CompanyDetail,
    ShareCompleteListener {
    /**
     * Filter flag sent as the onlyAbnormal parameter; the header switch flips it between 0 and 1
     * and reloads from page 0.
     */
    var  onlyAbnormal = 0
    /**
     * Index into mZhiAdapter.data of the item whose share icon was tapped; sentenceShareSuccess
     * reads it when the response arrives.
     */
    var sharePosition = 0
    val strMap = HashMap<String, String>()
    /**
     * Inflated once, on first use, with no parent; it is added as the list header in initView and
     * holds the filter switch views ll_seeChange and iv_swich.
     */
    private val headView: View by lazy {
        LayoutInflater.from(mActivity).inflate(R.layout.head_jiujinicon_top, null)
    }

    //向下滚动截屏
    private fun getBitmapByView(scrollView: ScrollView) {
        // The bitmap height is the sum of the children's heights, so the whole content is
        // captured, not only the visible viewport.
        var h = 0
        val bitmap: Bitmap
        // 获取ScrollView实际高度
        val childCount = scrollView.childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                h += scrollView.getChildAt(i).height
                // Each child's background is set to white, and this stays on the view after the
                // capture.
                scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFFFF"))
            }
        }
        // RGB_565 takes 2 bytes per pixel and has no alpha; a 1080 by 3000 capture is about 6.5
        // MB. Bitmap.createBitmap rejects a width or height of 0, so the views must be laid out
        // before this runs.
        bitmap = Bitmap.createBitmap(scrollView.width, h, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        // Filling the canvas white first means transparent areas come out white.
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        scrollView.draw(canvas)
        // Passing this activity as the listener makes the popup call completed() when sharing
        // finishes.
        NewsletterSharePopWindowUtils.showPopWindows(
            mActivity,
            bitmap, this@CompanySentenceListActivity
        )
    }
    /**
     * Fills the shared holder layout: type 1 shows block rl_sharestatus1 with
     * TenHolderSharePicAdapter, and any other type shows rl_sharestatus3 with
     * TenLTHolderShareDialogAdapter. The title comes from shareTitles, set when the share icon was
     * tapped.
     */
    private fun productionShareBitMap(mlist: List<TenShareHolderListBean>, type:Int) {
        findViewById<TextView>(R.id.tv_tenshareTitle).setText(shareTitles)
        if (type==1){
            findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility =
                View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility =
                View.GONE
            findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility =
                View.GONE
            // A new adapter is built on each call, so rows from an earlier share are not reused.
            val mSharePicAdapter= TenHolderSharePicAdapter(mActivity)
            findViewById<RecyclerView>(R.id.rv_shareList).setAdapter(mSharePicAdapter)
            mSharePicAdapter.setList(mlist)
        }else{
            findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility =
                View.GONE
            findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility =
                View.GONE
            findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility =
                View.VISIBLE
            val mSharePicAdapter= TenLTHolderShareDialogAdapter(mActivity)
            findViewById<RecyclerView>(R.id.rv_shareList).setAdapter(mSharePicAdapter)
            mSharePicAdapter.setList(mlist)
        }
        // Capture is posted to the view's queue, so it runs after this method returns and the new
        // rows have had a chance to be measured.
        findViewById<ScrollView>(R.id.tenscrollview).post {
            val linearLayout = findViewById<ScrollView>(R.id.tenscrollview)
            getBitmapByView(linearLayout)
        }
    }

    /**
     * Fills the increase share layout from dynamicSentenceBase (text and time) and objectList
     * (rows), then captures increasescrollview.
     */
    private fun productionShareBitMap1(beans: SentenceIncreaseDetailBean) {
        val detailsBean = beans.dynamicSentenceBase
        findViewById<TextView>(R.id.tv_increaseshareTitle).setText(shareTitles)

        // A null or empty value is written as "", so text from an earlier share does not remain.
        if (!TextUtils.isEmpty(detailsBean.sentence)){
            findViewById<TextView>(R.id.tv_increaseshareContent).setText(detailsBean.sentence)
        } else {
            findViewById<TextView>(R.id.tv_increaseshareContent).setText("")
        }
        if (!TextUtils.isEmpty(detailsBean.publishTime)){
            findViewById<TextView>(R.id.tv_increaseshareTime).setText(detailsBean.publishTime)
        } else {
            findViewById<TextView>(R.id.tv_increaseshareTime).setText("")
        }
        val mSharePicAdapter= SentenceSharePicIncreaseItemAdapter(mActivity)
        findViewById<RecyclerView>(R.id.rv_increateshareList).setAdapter(mSharePicAdapter)
        // At most 10 rows are shown: 11 rows give the first 10 and the hint; 7 rows give all 7 and
        // hide the hint. A null or empty list leaves the new adapter empty and the hint in
        // whatever state it had before.
        if (beans != null && beans.objectList != null && beans.objectList.size > 0) {
            if (beans.objectList.size > 10) {
                findViewById<TextView>(R.id.tv_increasedownSeeMore).setVisibility(View.VISIBLE)
                mSharePicAdapter.setList(beans.objectList.subList(0, 10))
            } else {
                findViewById<TextView>(R.id.tv_increasedownSeeMore).setVisibility(View.GONE)
                mSharePicAdapter.setList(beans.objectList)
            }
        }
        findViewById<ScrollView>(R.id.increasescrollview).post {
            val linearLayout = findViewById<ScrollView>(R.id.increasescrollview)
            getBitmapByView(linearLayout)
        }
    }
    /**
     * Reuses the holder layout but shows only rl_sharestatus2, filled through
     * AgentResearchSharePicAdapter, and captures the same tenscrollview.
     */
    private fun productionShareBitMap2(mlist: List<AgentResearchShareBean>) {
            findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility =
                View.GONE
            findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility =
                View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility =
                View.GONE
        findViewById<TextView>(R.id.tv_tenshareTitle).setText(shareTitles)
            val mSharePicAdapter= AgentResearchSharePicAdapter(mActivity)
            findViewById<RecyclerView>(R.id.rv_shareList).setAdapter(mSharePicAdapter)
            mSharePicAdapter.setList(mlist)

        findViewById<ScrollView>(R.id.tenscrollview).post {
            val linearLayout = findViewById<ScrollView>(R.id.tenscrollview)
            getBitmapByView(linearLayout)
        }
    }
    override fun agencyManageFundSuccess(mlist: MutableList<AgencyManageFund>?) {
        TODO("Not yet implemented")
    }

    override fun agencyResearchShareListSuccess(mlist: MutableList<AgentResearchShareBean>?) {
        // A null or empty result builds no picture and opens no popup.
        if (mlist != null && mlist.size>0){
            productionShareBitMap2(mlist)
        }
    }

    override fun bankHolderCompanySuccess(mlist: MutableList<BankHolderCompany>?) {
        TODO("Not yet implemented")
    }

    override fun companyAssetAllocationSuccess(mlist: AssetAllocationBean?) {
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

    override fun companyDetailSentenceSuccess(bean: List<CompanyDetailSentenceBean>){
       // Page 0 (first load, refresh or filter switch) replaces the list; when isOranize is "1",
       // adapter type 1 is set before the data.
       if (page==0){
           if (isOranize=="1")mZhiAdapter.setType(1)
           mZhiAdapter.setList(bean)
       }else{
           // A later page is appended; an empty page ends load-more, and only the filter switch
           // clears that state again, through setNoMoreData(false).
           if (bean.isNotEmpty()){
               mZhiAdapter.addData(bean)
           }else{
               findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).finishLoadMoreWithNoMoreData()
           }
       }
    }

    override fun companyFinanceHistorySuccess(mlist: CompanyFinanceHistoryBean?) {
        TODO("Not yet implemented")
    }

    override fun companyFundManagerListSuccess(detail: MutableList<FundManagerListBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyFundManagerMoreListSuccess(detail: MutableList<ManagerBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyHoldFundListSuccess(mlist: MutableList<CompanyHoldFundBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyHoldFundTimeListSuccess(mlist: MutableList<String>?) {
        TODO("Not yet implemented")
    }

    override fun companyImportProductListSuccess(detail: MutableList<FundBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyNewsAnnouncementSuccess(mlist: MutableList<CompanyNewsAnnouncement>?) {
        TODO("Not yet implemented")
    }

    override fun companySentenceTypeNumsSuccess(detail: MutableList<SentenceTypeNumsBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyShikongrenSuccess(mlist: MutableList<CompanyShiKongRenBean>?) {
        TODO("Not yet implemented")
    }

    override fun companySiMuHoldingStockChangeSuccess(mlist: MutableList<CompanySiMuHoldingStockChangeBean>?) {
        TODO("Not yet implemented")
    }

    override fun companydealPromtpSuccess(mlist: MutableList<CompanydealPromtp>?) {
        TODO("Not yet implemented")
    }

    override fun completed() {
        // Called through ShareCompleteListener once the share popup reports completion.
        ToastUtils.showShort("分享成功！")
    }

    override fun fundCompanyHolderDetailListSuccess(mlist: List<NaturalHolderListBean>?) {
        TODO("Not yet implemented")
    }

    override fun getCompanyDetailSuccess(detail: CompanyDetailsBean?) {
    }

    override fun getCompanyListedManagerSuccess(detail: MutableList<CompanyManagerListedBean>?) {
    }

    override fun getCompanyLTShareholderList(detail: MutableList<CompanyShareHolderBean>?) {
    }

    override fun getCompanyManagerFundListSuccess(detail: MutableList<NowFundManagerListBean>?) {
    }

    override fun getCompanyManagerListSuccess(detail: MutableList<CompanyManagerListBean>?) {
    }

    override fun getCompanyShareholderList(detail: MutableList<CompanyShareHolderBean>?) {
    }

    override fun investCompanyListSuccess(detail: MutableList<InvestCompanyBean>?) {
    }

    override fun investCommonCompanyListSuccess(detail: MutableList<InvestCommonCompanyBean>?) {
        TODO("Not yet implemented")
    }
    override fun investCompanyMangerFundListSuccess(mlist: MutableList<InvestCommonCompanyBean>?) {
        TODO("Not yet implemented")
    }

    override fun investEventListSuccess(mlist: MutableList<InvestEventBean>?) {
        TODO("Not yet implemented")
    }

    override fun investOrganizeCompanyList(bean: InvestBean?) {
    }

    override fun investOrganizeListSuccess(detail: MutableList<InvestOrganizeBean>?) {
    }

    override fun isAttentionCompany(bean: AttentionBean?) {
    }

    override fun attentionCompany(bean: AttentionBean?) {
    }

    override fun abnormalCompanyTrackSuccess(bean: HomeTrackerBean?) {

    }

    override fun companyShareholderList(detail: MutableList<CompanyShareHolderBean>?) {
    }

    override fun companyStarsInfoListSuccess(detail: MutableList<PersionListBean>?) {
    }

    override fun fundCompanyNoticeListSuccess(detail: MutableList<FundNoticeBean>?) {
    }

    override fun getLayoutId(): Int = R.layout.activity_list
    /**
     * Read on first use in initView; the !! throws if the "title" extra is missing.
     */
    private val title: String by lazy{
        intent.getStringExtra("title")!! }
    /**
     * Both fields are refilled from the extras on each loadData call; a non-empty infoId takes
     * precedence over company.
     */
    var infoId:String=""
    var company:String=""
    /**
     * Set from the "isOranize" extra in initView; "1" selects adapter type 1 when a first page is
     * shown.
     */
    var isOranize="0"
    /**
     * One adapter serves the list, the share lookup by sharePosition and the header view.
     */
    private val mZhiAdapter: SentenceAdapter by lazy { SentenceAdapter(mActivity) }
    override fun initPresenter() {
        // Binds the presenter to this view, so its results come back through the callbacks above.
        mPresenter?.init(this)
    }
    override fun hideLoading() {

    }

    override fun netWorkFinish() {

    }

    override fun noData(erromsg: String?) {

    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }

    override fun showError(msg: String?) {

    }

    override fun showLoading() {
    }

    /**
     * Reads the isOranize extra, wires refresh, load-more, the back button, the share icon on
     * items and the header filter switch. Loading is left to loadData.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView() {
        if (intent.hasExtra("isOranize")) {
            isOranize= intent.getStringExtra("isOranize")!!
        }
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setEnableRefresh(true)
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setEnableLoadMore(true)
        (findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setOnRefreshListener(OnRefreshListener { refreshLayout: RefreshLayout ->
            page = 0
            // Page is reset before the request, so companyDetailSentenceSuccess replaces the list
            // rather than appending.
            loadData(0)
            LogUtil.e("e==onRefresh")
            // The refresh indicator closes after a fixed 1000 ms, whether or not the response has
            // arrived.
            Handler().postDelayed({ refreshLayout.finishRefresh() }, 1000)
        }))
        (findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setOnLoadMoreListener(OnLoadMoreListener { refreshLayout: RefreshLayout ->
            page++
            LogUtil.e("e==onloadMore")
            // Page was already incremented, so the first load-more after page 0 asks for pageIndex
            // 1.
            loadData(0)
            Handler().postDelayed({ refreshLayout.finishLoadMore() }, 1000)
        }))
        findViewById<ImageView>(R.id.iv_jiujin).setVisibility(View.GONE)
        findViewById<ImageView>(R.id.iv_share).setVisibility(View.GONE)
        findViewById<TextView>(R.id.tv_title).setText(title)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.iv_jiujin).setOnClickListener {
            startActivity(MainActivity::class.java)
            finish()
        }
        findViewById<RecyclerView>(R.id.recyclerView_list).setAdapter(mZhiAdapter)
        // The header sits above the items and carries the filter switch wired further down.
        mZhiAdapter.addHeaderView(headView)
        mZhiAdapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>?, view: View, position: Int ->
            if (view.id == R.id.iv_share){
                if (!DeviceUtils.isFastDoubleClick()) {
                    // sentenceShareSuccess looks the item up by this index later, so the match
                    // depends on the adapter data not changing in between.
                    sharePosition=position
                    val bean=mZhiAdapter.data[position]
                    // Types 2 to 6 get a titled picture built from a separate detail request; all
                    // other types share the item through sentenceShare and the generic card.
                    if ( bean.sentenceType==2|| bean.sentenceType==3|| bean.sentenceType==4
                        || bean.sentenceType==5|| bean.sentenceType==6){
                        var code=""
                        // For an infoId containing baseListedGpdm, code is its last 6 characters
                        // when it is longer than 6, else "". For example, infoName "A", code
                        // "123456" and sentence "B" give "A(123456) B", and type 5 gives
                        // "A(123456) ". Any other infoId gives "A B".
                        if ( bean.infoId.contains("baseListedGpdm")){
                           code = if (bean.infoId.length>6){
                                bean.infoId.substring(bean.infoId.length-6,bean.infoId.length)
                            }else{
                                ""
                            }
                           shareTitles = if (bean.sentenceType==5){ //增发
                                bean.infoName+ "("+code+") "
                            }else{
                                bean.infoName+ "("+code+") " +bean.sentence
                            }
                        }else{
                            shareTitles = bean.infoName+ " " +bean.sentence
                        }
                        // A fresh local map, separate from the strMap field, carries eventId for
                        // types 2, 3, 4 and 6.
                        val strMap= HashMap<String,String>()
                        strMap["eventId"] = bean.eventId.toString()
                        // Type 4 leads to productionShareBitMap2, type 6 to the holder layout with
                        // type 2, type 5 to productionShareBitMap1, and types 2 and 3 to the
                        // holder layout with type 1, each through its success callback below.
                        if (bean.sentenceType==4){
                            mPresenter?.agencyResearchShareList(strMap)
                        }else if (bean.sentenceType==6){
                            mPresenter?.tenHolderShareHedgeList(strMap)
                        }else if (bean.sentenceType==5){
                            val strMap1= HashMap<String,String>()
                            // Type 5 is looked up by the item's id, not its eventId.
                            strMap1["dynamicId"] = bean.id.toString()
                            // Requests 11 rows; productionShareBitMap1 caps the picture at 10
                            // and shows the see-more hint only when more arrive.
                            strMap1["pageSize"] = "11"
                            strMap1["pageIndex"] = "0"
                            mPresenter?.sentenceIncreaseDetail(strMap1)
                        }else {
                            // shareholderType is the sentenceType itself, so only 2 or 3 is sent
                            // here.
                            strMap["shareholderType"] = bean.sentenceType.toString()
                            mPresenter?.seeMoreShareTenHolder(strMap)
                        }
                    }else{
                        val strMap= HashMap<String,String>()
                        // The share request for all other types is keyed by the item's id.
                        strMap["id"] = bean.id.toString()
                        mPresenter?.sentenceShare(strMap)
                    }
               }
            }
        }
            // The header switch starts visible and unselected, matching onlyAbnormal = 0.
            headView.findViewById<LinearLayout>(R.id.ll_seeChange).setVisibility(View.VISIBLE)
            headView.findViewById<ImageView>(R.id.iv_swich).setSelected(false)
            headView.findViewById<LinearLayout>(R.id.ll_seeChange).setOnClickListener {
                // Each tap flips onlyAbnormal and the selected state of iv_swich together, so the
                // two stay in step.
                if (onlyAbnormal==0) {
                    onlyAbnormal=1
                    headView.findViewById<ImageView>(R.id.iv_swich).setSelected(true)
                } else{
                    onlyAbnormal=0
                    headView.findViewById<ImageView>(R.id.iv_swich).setSelected(false)
                }
                // Page and the no-more-data flag are reset before reloading, so the filtered list
                // starts from its first page.
                page = 0
                findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setNoMoreData(false)
                loadData()
        }
    }
    /**
     * Builds the list request from the extras and state: with page 2, onlyAbnormal 1 and infoId
     * "x", it sends infoId=x, pageIndex=2, pageSize=20, onlyAbnormal=1. With neither extra
     * present, companyName is sent as "".
     */
    override fun loadData(type: Int) {
        if (intent.hasExtra("infoId")) {
            infoId= intent.getStringExtra("infoId")!!
        }
        if (intent.hasExtra("company")) {
            company= intent.getStringExtra("company")!!
        }
        val strMap= HashMap<String,String>()
        if (!TextUtils.isEmpty(infoId)){
            strMap["infoId"] = infoId
        }else{
            strMap["companyName"] = company
        }
        strMap["pageIndex"] = page.toString()
        strMap["pageSize"] = "20"
        strMap["onlyAbnormal"] = onlyAbnormal.toString()
        mPresenter?.companyDetailSentence(strMap)
    }

    /**
     * Written by the share tap before any share request and read by each productionShareBitMap
     * variant as the picture title.
     */
    var shareTitles=""
    override fun seeMoreShareTenHolderSuccess(mlist: MutableList<TenShareHolderListBean>?) {
        // A null or empty list builds no picture; type 1 selects the rl_sharestatus1 block.
        if (mlist != null && mlist.size>0){
            productionShareBitMap(mlist,1)
        }
    }

    override fun tenHolderShareHedgeListSuccess(mlist: MutableList<TenShareHolderListBean>?) {
        // Type 2 selects the rl_sharestatus3 block with its own adapter.
        if (mlist != null && mlist.size>0){
            productionShareBitMap(mlist,2)
        }
    }

    override fun simuCompanyManageFundSuccess(mlist: MutableList<AgencyManageFund>?) {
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

    override fun simucompanyFundProductListSuccess(detail: MutableList<FundBean>?) {
        TODO("Not yet implemented")
    }

    override fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean) {
        // Unlike the list callbacks, this passes the result on without a null or empty check.
        productionShareBitMap1(mlist)
    }

    /**
     * 分享
     */
    override fun sentenceShareSuccess(detail: SentenceShareBean) {
        // The tapped item supplies time, text and title; the response supplies the subtitle line.
        val bean=mZhiAdapter.data[sharePosition]
        productionShareBitMap(bean,detail)
    }

    /**
     * Builds the generic share card; detailsBean.sentence and, when the sentence is non-empty,
     * keywordInfoArr must be non-null, since both are read with !!.
     */
    private fun productionShareBitMap(detailsBean: CompanyDetailSentenceBean, bean: SentenceShareBean) {
        findViewById<TextView>(R.id.txt_time).setText(
            AppTimeUtils.getTimeYMDAndWeekMedia(detailsBean.publishTime,AppTimeUtils.timeType1,
            AppTimeUtils.timeType2)
        )
        //内容
        if (detailsBean.sentence!!.isNotEmpty()) {
            // keywordInfoArr is JSON for a list of KeyNameBean; when it is empty, listmName stays
            // null and TextSpanClicks is given null along with the builder.
            val content = detailsBean.sentence!!.trim().toString()
            val stringBuilder = SpannableStringBuilder(content)
            var listmName: ArrayList<*>? = null
            val is_result = detailsBean.keywordInfoArr
            if (is_result!!.isNotEmpty()) {
                listmName = JsonUtils.deserialize(
                    detailsBean.keywordInfoArr,
                    object : TypeToken<List<KeyNameBean?>?>() {}.type
                ) as ArrayList<*>?
            }
            TextSpanClicks(
                mContext,
                listmName as List<KeyNameBean>?,
                stringBuilder
            )
            // The builder is trimmed again after TextSpanClicks has worked on it.
            findViewById<TextView>(R.id.txt_content).setText(stringBuilder.trim())
        }
        findViewById<TextView>(R.id.txt_typename).setText("智能动态 - " + detailsBean.tagStr)
        // infoType 1 with the baseListedGpdm marker shows "name code" separated by a space; types
        // 2 and 3 show the name; any other infoType leaves txt_title as it was.
        if (detailsBean.infoType==1){
            if (detailsBean.infoId.contains("baseListedGpdm")){
                val code = if (detailsBean.infoId.length>6){
                    detailsBean.infoId.substring(detailsBean.infoId.length-6,detailsBean.infoId.length)
                }else{
                    ""
                }
                findViewById<TextView>(R.id.txt_title).setText(detailsBean.infoName+ " " +code)
            }else{
                findViewById<TextView>(R.id.txt_title).setText(detailsBean.infoName)
            }
        }else if (detailsBean.infoType==2){
            findViewById<TextView>(R.id.txt_title).setText(detailsBean.infoName)
        }else if (detailsBean.infoType==3){
            findViewById<TextView>(R.id.txt_title).setText(detailsBean.infoName)
        }

        // Made visible first, because an earlier share may have hidden it; the first non-empty of
        // controlPersion, managerName, stockCode and companyName fills it, and if none is set it
        // is hidden.
        findViewById<TextView>(R.id.txt_code).visibility=View.VISIBLE
        if (!TextUtils.isEmpty(bean.controlPersion)){
            findViewById<TextView>(R.id.txt_code).setText(bean.controlPersion)
        }else if (!TextUtils.isEmpty(bean.managerName)){
            findViewById<TextView>(R.id.txt_code).setText(bean.managerName+"-基金经理")
        }else if (!TextUtils.isEmpty(bean.stockCode)){
            findViewById<TextView>(R.id.txt_code).setText(bean.stockName+"("+bean.stockCode+")")
        }else if (!TextUtils.isEmpty(bean.companyName)){
            findViewById<TextView>(R.id.txt_code).setText(bean.companyName)
        }else{
            findViewById<TextView>(R.id.txt_code).visibility=View.GONE
        }
        // The task is posted on lin_share_view, but the capture is taken from scrollview.
        findViewById<LinearLayout>(R.id.lin_share_view).post {
            val linearLayout = findViewById<ScrollView>(R.id.scrollview)
            getBitmapByView(linearLayout)
        }
    }
    override fun companyFundProductListSuccess(detail: MutableList<FundBean>) {

    }
}
