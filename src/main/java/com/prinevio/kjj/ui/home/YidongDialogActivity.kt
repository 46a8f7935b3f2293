/*
 * Shows a dialog-style list of unusual-movement sentences passed in as JSON, and turns any row
 * into a shareable picture. Tapping a row's share button records the row index and a title, then
 * asks NewCompanyStockPresenter for the data matching the row's sentenceType. The matching success
 * callback fills one of several hidden share layouts and posts a capture of its ScrollView, so the
 * capture runs after layout. The resulting bitmap goes to NewsletterSharePopWindowUtils, which
 * calls completed() back through ShareCompleteListener. The click handler must set sharePosition
 * and shareTitles before the request, because the callbacks read them rather than receiving them.
 */
package com.prinevio.kjj.ui.home

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ToastUtils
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
import com.prinevio.kjj.ui.main.adapter.YidongDailogSentenceAdapter
import com.prinevio.kjj.ui.main.bean.FundManagerListBean
import com.prinevio.kjj.ui.search.bean.ManagerBean
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils
import kotlinx.android.synthetic.main.dialog_yidong_list.*

class YidongDialogActivity :
    BaseKotlinListActivityToSign<NewCompanyStockPresenter>() , NewCompanyDetailsContract.CompanyDetail,ShareCompleteListener{
    // Index of the row whose share button was tapped. sentenceShareSuccess uses it to fetch that
    // row again from the adapter, since the response carries no row reference.
    var sharePosition=0
override fun getLayoutId(): Int {
            return R.layout.dialog_yidong_list
}
    val strMap = HashMap<String, String>()

    // Title for the list-style share images, built at click time and written into tv_tenshareTitle
    // or tv_increaseshareTitle by the image builders.
    var shareTitles:String=""

    // Sums the heights of the ScrollView's children to size the bitmap, for example one child 1200
    // px tall gives a width × 1200 image. Each child gets a white background, and the canvas is
    // filled white before drawing, because RGB_565 has no alpha channel. Bitmap.createBitmap
    // rejects a zero width or height, so the view must be laid out and have visible content when
    // this runs.
    private fun getBitmapByView(scrollView: ScrollView) {
        var h = 0
        val childCount: Int = scrollView.getChildCount()
        if(childCount>0){
            for (i in 0 until childCount) {
                h += scrollView.getChildAt(i).height
                scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFFFF"))
            }
        }
        val bitmap = Bitmap.createBitmap(scrollView.width, h, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        scrollView.draw(canvas)
        //函数回调处理
        NewsletterSharePopWindowUtils.showPopWindows(mActivity,bitmap,this)
    }
    // Hands this activity to the presenter as its view, so every presenter result arrives in the
    // callbacks below.
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    private val title: String by lazy {
        intent.getStringExtra("title")!!
    }
    var infoId:String = ""

    var company:String = ""

    var isOranize:String = "0"

    var titles:String = ""

    // The list comes only from the "bean" extra, not from a request. isOranize keeps "0" unless
    // the intent carries that extra.
    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView() {
        if (intent.hasExtra("isOranize")) {
                  isOranize = intent.getStringExtra("isOranize")!!
        }
        val json = intent.getStringExtra("bean")
        val list = JsonUtils.deserialize<List<CompanyDetailSentenceBean>>(
            json,
            object : TypeToken<List<CompanyDetailSentenceBean>>() {}.type
        )
        iv_cancel.setOnClickListener {
            finish()
        }
        // The header uses only the first item: "stockName(infoCode) 的异动信息" when infoCode is set,
        // otherwise "infoName 的异动信息". If the list is empty, or both fields are empty, titles stays
        // empty.
        if(list.size>0) {
            if (!TextUtils.isEmpty(list[0].infoCode)) {
                titles= list[0].stockName+"(" + list[0].infoCode+")" + " 的异动信息"
            }else if(!TextUtils.isEmpty(list[0].infoName)){
                titles= list[0].infoName+" 的异动信息"

            }
        }
        tv_titledialog.text = titles
        val layoutParams = ll_content.layoutParams
        rv_list.adapter = mZhiAdapter
        mZhiAdapter.setList(list)
        mZhiAdapter.setOnItemChildClickListener { adapter, view, position ->
            val id = view.id
            when (id) {
                R.id.tv_shareto -> {
                    // Skips rapid repeat taps, so one tap does not start two requests and two
                    // share popups.
                    if (DeviceUtils.isFastDoubleClick()) {
                        return@setOnItemChildClickListener
                    }
                    sharePosition=position
                    val bean: CompanyDetailSentenceBean = mZhiAdapter.data[position]
                    // Types 2 to 6 are shared as holder / research / increase lists, the rest as a single sentence
                    if((bean.sentenceType==null || bean.sentenceType!=2)
                        && (bean.sentenceType==null ||  bean.sentenceType!=3)
                        && (bean.sentenceType==null ||  bean.sentenceType!=4)
                        && (bean.sentenceType==null ||  bean.sentenceType!=5)
                        && (bean.sentenceType==null ||  bean.sentenceType!=6)){
                        val map = HashMap<String, String>()
                        map["id"] = bean.id.toString()
                        mPresenter?.sentenceShare(map)
                    }else{
                        // Listed-stock ids take their last six characters as the shown code, e.g.
                        // infoId "abc123456" gives "123456". An id of six characters or fewer
                        // leaves the code empty. Type 5 omits the sentence from the title, because
                        // the increase image prints the sentence in its own content field.
                        if (bean.infoId.contains("baseListedGpdm")) {
                            var str=""
                            if(bean.infoId.length>6){
                                str=bean.infoId.substring((bean.infoId.length-6),bean.infoId.length)
                            }
                            if(bean.sentenceType==null ||  bean.sentenceType!=5){
                                shareTitles= bean.infoName+"("+str+") "+bean.sentence
                            }else{
                                shareTitles= bean.infoName+"("+str+") "
                            }
                        }else{
                            shareTitles=bean.infoName+" "+bean.sentence
                        }
                        // Routing by type: 2 or 3 go to seeMoreShareTenHolder with shareholderType
                        // set to that number, 4 to agencyResearchShareList, 5 to
                        // sentenceIncreaseDetail keyed by the row id, and 6 to
                        // tenHolderShareHedgeList. All of them except type 5 are keyed by eventId.
                        val map = HashMap<String, String>()
                        map["eventId"] = bean.eventId.toString()
                        if(bean.sentenceType==null ||  bean.sentenceType!=4){
                            if(bean.sentenceType==null ||  bean.sentenceType!=6){
                                if(bean.sentenceType==null ||  bean.sentenceType!=5){
                                    map["shareholderType"] =   bean.sentenceType.toString()
                                    mPresenter?.seeMoreShareTenHolder(map)
                                }else{
                                    val map1 = HashMap<String, String>()
                                    map1["dynamicId"] = bean.id.toString()
                                    // One row more than the ten drawn is requested, so the share
                                    // image can tell whether more rows exist.
                                    map1["pageSize"] = "11"
                                    map1["pageIndex"] = "0"
                                    mPresenter?.sentenceIncreaseDetail(map1)
                                }
                            }else {
                                mPresenter?.tenHolderShareHedgeList(map)
                            }
                        }else {
                            mPresenter?.agencyResearchShareList(map)
                        }
                    }
                }
            }
        }
    }
    // Left empty, since the rows come from the intent rather than from a page request.
    override fun loadData(type: Int) {
    }

    // Created lazily on first use in initView, after mActivity is available.
    private val mZhiAdapter: YidongDailogSentenceAdapter by lazy {
        YidongDailogSentenceAdapter(mActivity)
    }

    // Writes the title, then shows rl_sharestatus1 with the ten-holder adapter for type 1, or
    // rl_sharestatus3 with the other holder adapter for any other type. The three status layouts
    // share rv_shareList and tenscrollview with productionShareBitMap2, so each call hides the
    // other two. The local lazy delegate builds a new adapter on every call. The capture is posted
    // so it runs after the list has been measured and laid out.
    private fun productionShareBitMap( mlist:List<TenShareHolderListBean>,type:Int){
        findViewById<TextView>(R.id.tv_tenshareTitle).setText(shareTitles)
        if(type==1){
            findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility=View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility=View.GONE
            findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility=View.GONE
            val mAdapter by lazy {
                TenHolderSharePicAdapter(mActivity)
            }
            findViewById<RecyclerView>(R.id.rv_shareList).adapter = mAdapter
            mAdapter.setList(mlist)
        }else{
            findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility=View.GONE
            findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility=View.GONE
            findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility=View.VISIBLE
            val mAdapter by lazy {
                TenLTHolderShareDialogAdapter(mActivity)
            }
            findViewById<RecyclerView>(R.id.rv_shareList).adapter = mAdapter
            mAdapter.setList(mlist)
        }
        findViewById<ScrollView>(R.id.tenscrollview).post {
            val view = findViewById<ScrollView>(R.id.tenscrollview)
            getBitmapByView(view)
        }
    }

    // Builds the share image for the increase detail. Title, content and time come from
    // dynamicSentenceBase; an empty sentence or time clears its text.
    private fun productionShareBitMap1( beans:SentenceIncreaseDetailBean){
        // Reads dynamicSentenceBase without a null check, so the response must include it.
        val Base: DynamicSentenceBean = beans.dynamicSentenceBase
        findViewById<TextView>(R.id.tv_increaseshareTitle).setText(shareTitles)
        if (!TextUtils.isEmpty(Base.sentence)) {
            val help: String = Base.sentence
            findViewById<TextView>(R.id.tv_increaseshareContent).setText(help)
        } else {
            findViewById<TextView>(R.id.tv_increaseshareContent).setText("")
        }
        if (!TextUtils.isEmpty(Base.publishTime)) {
            findViewById<TextView>(R.id.tv_increaseshareTime).setText(Base.publishTime)
        } else {
            findViewById<TextView>(R.id.tv_increaseshareTime).setText("")
        }
        // A new adapter is made on each call, so rows from an earlier share never carry over.
        val mFundShiePicAdapter by lazy {
            SentenceSharePicIncreaseItemAdapter(mActivity)
        }
        findViewById<RecyclerView>(R.id.rv_increateshareList).adapter = mFundShiePicAdapter
        if(beans!=null){
            // The request asks for 11 rows. With 11 rows returned, only the first 10 are shown and
            // the "see more" label appears; with 10 or fewer, all are shown and the label is
            // hidden. A null or empty list leaves the adapter empty and the label as it was.
            if(beans.objectList!=null && beans.objectList.size>0 ){
                if(beans.objectList.size>10){
                    findViewById<TextView>(R.id.tv_increasedownSeeMore).visibility=View.VISIBLE
                    mFundShiePicAdapter.setList(beans.objectList.subList(0,10))
                }else{
                    findViewById<TextView>(R.id.tv_increasedownSeeMore).visibility=View.GONE
                    mFundShiePicAdapter.setList(beans.objectList)
                }
            }

        }
        // Posted for the same reason as the other builders: the new rows must be laid out before
        // getBitmapByView measures child heights.
        findViewById<ScrollView>(R.id.increasescrollview).post {
            val view = findViewById<ScrollView>(R.id.increasescrollview)
            getBitmapByView(view)
        }
    }

    // Uses the same container as productionShareBitMap, showing only rl_sharestatus2 with the
    // agency research adapter. It then captures tenscrollview after layout.
    private fun productionShareBitMap2( mlist:List<AgentResearchShareBean>){
        findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility=View.GONE
        findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility=View.VISIBLE
        findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility=View.GONE
        findViewById<TextView>(R.id.tv_tenshareTitle).setText(shareTitles)
        val mAgentResearchAdapter by lazy {
            AgentResearchSharePicAdapter(mActivity)
        }
        findViewById<RecyclerView>(R.id.rv_shareList).adapter = mAgentResearchAdapter
        mAgentResearchAdapter.setList(mlist)
        findViewById<ScrollView>(R.id.tenscrollview).post {
            val view = findViewById<ScrollView>(R.id.tenscrollview)
            getBitmapByView(view)
        }
    }

        override fun showLoading() {
        }

        override fun hideLoading() {
        }

        override fun showError(msg: String?) {
        }

        override fun noData(erromsg: String?) {
        }

        override fun netWorkFinish() {
        }

        override fun onErrorCode(model: BaseModel<*>?) {
        }

        // page comes from the base list activity. Page 0 replaces the rows, switching the adapter
        // to type 1 when isOranize is "1". Later pages append, and an empty later page is ignored.
        override fun companyDetailSentenceSuccess(bean: List<CompanyDetailSentenceBean>) {
            if (page == 0) {
                if (isOranize == "1") {
                    mZhiAdapter.setType(1)
                }
                mZhiAdapter.setList(bean)
            } else {
                if (bean.isEmpty()) return
                mZhiAdapter.addData(bean)
            }
        }

        override fun getCompanyDetailSuccess(detail: CompanyDetailsBean?) {
        }

        override fun getCompanyManagerListSuccess(detail: List<CompanyManagerListBean>?) {
        }

        override fun companyShareholderList(detail: List<CompanyShareHolderBean>?) {
        }

        override fun getCompanyShareholderList(detail: List<CompanyShareHolderBean>?) {
        }

        override fun getCompanyLTShareholderList(detail: List<CompanyShareHolderBean>?) {
        }

        override fun getCompanyListedManagerSuccess(detail: List<CompanyManagerListedBean>?) {
        }

        override fun getCompanyManagerFundListSuccess(detail: List<NowFundManagerListBean>?) {
        }

        override fun investEventListSuccess(detail: List<InvestEventBean>?) {
            TODO("Not yet implemented")
        }

        override fun investCompanyListSuccess(detail: List<InvestCompanyBean>?) {
        }

        override fun investOrganizeListSuccess(detail: List<InvestOrganizeBean>?) {
        }

        override fun companyAssetAllocationSuccess(detail: AssetAllocationBean?) {
            TODO("Not yet implemented")
        }

        override fun companyStarsInfoListSuccess(detail: List<PersionListBean>?) {
            TODO("Not yet implemented")
        }

        override fun companyFundManagerListSuccess(detail: List<FundManagerListBean>?) {
            TODO("Not yet implemented")
        }

        override fun companyHoldFundListSuccess(detail: List<CompanyHoldFundBean>?) {
            TODO("Not yet implemented")
        }

        override fun companyHoldFundTimeListSuccess(detail: List<String>?) {
            TODO("Not yet implemented")
        }

        override fun fundCompanyHolderDetailListSuccess(detail: List<NaturalHolderListBean>?) {
            TODO("Not yet implemented")
        }

        override fun fundCompanyNoticeListSuccess(detail: List<FundNoticeBean>?) {
        }

        override fun companySiMuHoldingStockChangeSuccess(detail: List<CompanySiMuHoldingStockChangeBean>?) {
            TODO("Not yet implemented")
        }

        override fun simucompanyFundProductListSuccess(detail: List<FundBean>?) {
            TODO("Not yet implemented")
        }

        override fun companyBankProductListSuccess(detail: List<CompanyProductBean>?) {
            TODO("Not yet implemented")
        }

        override fun companyBrokerProductListSuccess(detail: List<CompanyProductBean>?) {
            TODO("Not yet implemented")
        }

        override fun companyImportProductListSuccess(detail: List<FundBean>?) {
            TODO("Not yet implemented")
        }

        override fun companyFundProductListSuccess(detail: List<FundBean>) {
        }

        override fun simuInvestCompanyListSuccess(detail: List<InvestCommonCompanyBean>?) {
            TODO("Not yet implemented")
        }

        override fun simuOutInvestCompanyListSuccess(detail: List<InvestCommonCompanyBean>?) {
            TODO("Not yet implemented")
        }

        override fun companyFinanceHistorySuccess(detail: CompanyFinanceHistoryBean?) {
            TODO("Not yet implemented")
        }

        override fun companyFundManagerMoreListSuccess(detail: List<ManagerBean>?) {
            TODO("Not yet implemented")
        }

        override fun isAttentionCompany(detail: AttentionBean?) {
        }

        override fun attentionCompany(detail: AttentionBean?) {
        }


        override fun investCommonCompanyListSuccess(detail: List<InvestCommonCompanyBean>?) {
            TODO("Not yet implemented")
        }

        override fun companyContrastListSuccess(detail: CompanyContrastListBean?) {
            TODO("Not yet implemented")
        }

        override fun investCompanyMangerFundListSuccess(detail: List<InvestCommonCompanyBean>?) {
            TODO("Not yet implemented")
        }

        override fun investOrganizeCompanyList(detail: InvestBean?) {
        }

        override fun agencyManageFundSuccess(detail: List<AgencyManageFund>?) {
            TODO("Not yet implemented")
        }

        override fun simuInvestOrganizeCompanyListSuccess(detail: List<InvestOrganizeCompanyBean>?) {
            TODO("Not yet implemented")
        }

        override fun companyShikongrenSuccess(mlist: List<CompanyShiKongRenBean>?) {
            TODO("Not yet implemented")
        }

        override fun simuCompanyManageFundSuccess(mlist: List<AgencyManageFund>?) {
            TODO("Not yet implemented")
        }

        override fun bankHolderCompanySuccess(mlist: List<BankHolderCompany>?) {
            TODO("Not yet implemented")
        }

        override fun abnormalCompanyTrackSuccess(bean: HomeTrackerBean?) {
        }

        // A null or empty result builds no image, so the tap shows nothing. Type 1 selects the
        // ten-holder layout.
        override fun seeMoreShareTenHolderSuccess(mlist: List<TenShareHolderListBean>?) {
            if(mlist!=null && mlist.size>0){
               productionShareBitMap(mlist,1)
            }
        }

        override fun companydealPromtpSuccess(mlist: List<CompanydealPromtp>?) {
            TODO("Not yet implemented")
        }

        // Passes the detail straight to the increase-detail image builder; this callback has no
        // empty-result check.
        override fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean) {
            productionShareBitMap1(mlist)
        }

        override fun companyNewsAnnouncementSuccess(mlist: List<CompanyNewsAnnouncement>?) {
            TODO("Not yet implemented")
        }

        override fun companySentenceTypeNumsSuccess(mlist: List<SentenceTypeNumsBean>?) {
            TODO("Not yet implemented")
        }

        // Looks up the tapped row through sharePosition and pairs it with the response in the
        // sentence-image overload.
        override fun sentenceShareSuccess(detail: SentenceShareBean) {
            val bean: CompanyDetailSentenceBean = mZhiAdapter.data[sharePosition]
            productionShareBitMap(bean,detail)
        }

        // Only a non-empty result builds the research image.
        override fun agencyResearchShareListSuccess(mlist: List<AgentResearchShareBean>?) {
            if(mlist!=null &&mlist.size>0){
                productionShareBitMap2(mlist)
            }
        }

    // Type 2 selects the rl_sharestatus3 layout for this holder list.
    override fun tenHolderShareHedgeListSuccess(mlist: List<TenShareHolderListBean>?) {
        if(mlist!=null && mlist.size>0){
            productionShareBitMap(mlist,2)
        }
    }

    // Fills the single-sentence share view from the row and the share response, then captures
    // scrollview. It overloads productionShareBitMap by parameter types, so the call in
    // sentenceShareSuccess resolves here.
    private fun productionShareBitMap(detailsBean: CompanyDetailSentenceBean, bean: SentenceShareBean) {
        findViewById<TextView>(R.id.txt_time).setText(AppTimeUtils.getTimeYMDAndWeekMedia(detailsBean.publishTime, AppTimeUtils.timeType1, AppTimeUtils.timeType2))
        // The !! throws if the row has no sentence. An empty sentence skips the block, leaving
        // txt_content with its previous text.
        val sentence: String = detailsBean.sentence!!
        if (sentence.length > 0) {
            val contentStr = sentence.trim()
            val spannableString = SpannableStringBuilder(contentStr)
            // An empty keywordInfoArr string gives null rather than being parsed. Otherwise it is
            // read as a KeyNameBean list and passed to TextSpanClicks along with the builder that
            // is then displayed.
            val keywordInfoArr: ArrayList<KeyNameBean>? = if (detailsBean.keywordInfoArr!!.length > 0) {
                JsonUtils.deserialize(
                    detailsBean.keywordInfoArr,
                    object : TypeToken<List<KeyNameBean>>() {}.type
                )
            } else {
                null
            }
            TextSpanClicks(mContext, keywordInfoArr, spannableString)
            findViewById<TextView>(R.id.txt_content).setText(spannableString.trim())
        }


        findViewById<TextView>(R.id.txt_typename).setText(
            bean.dynamicTypeDesc + " - " + detailsBean.tagStr
        )
        // infoType 1 shows the name plus the six-character code for listed-stock ids, and 2 or 3
        // show infoName alone. A null or other infoType leaves txt_title as it was.
        if (detailsBean.infoType == null || detailsBean.infoType != 1) {
            if (detailsBean.infoType == null || detailsBean.infoType != 2) {
                if (detailsBean.infoType != null && detailsBean.infoType == 3) {
                    findViewById<TextView>(R.id.txt_title).setText(detailsBean.infoName)
                }
            } else {
                findViewById<TextView>(R.id.txt_title).setText(detailsBean.infoName)
            }
        } else {
            if (detailsBean.infoId.contains("baseListedGpdm")) {
                var  str=""
                if(detailsBean.infoId.length>6){
                    str=detailsBean.infoId.substring((detailsBean.infoId.length-6),detailsBean.infoId.length)
                }
                findViewById<TextView>(R.id.txt_title).setText(detailsBean.infoName + " " + str)
            }else{
                findViewById<TextView>(R.id.txt_title).setText(detailsBean.infoName)
            }
        }
        // Set visible first, because an earlier share may have hidden it in the else branch. The
        // first non-empty field wins, in order: controlPersion, then managerName with "-基金经理",
        // then stockName(stockCode), then companyName; if none is set, the line is hidden.
        findViewById<TextView>(R.id.txt_code).visibility = View.VISIBLE
        if (!TextUtils.isEmpty(bean.controlPersion)) {
            findViewById<TextView>(R.id.txt_code).setText(bean.controlPersion)
        } else if (!TextUtils.isEmpty(bean.managerName)) {
            findViewById<TextView>(R.id.txt_code).setText(bean.managerName+"-基金经理")
        } else if (!TextUtils.isEmpty(bean.stockCode)) {
            findViewById<TextView>(R.id.txt_code).setText(bean.stockName+"("+ bean.stockCode+")")
        } else if (!TextUtils.isEmpty(bean.companyName)) {
            findViewById<TextView>(R.id.txt_code).setText(bean.companyName)
        } else {
            findViewById<TextView>(R.id.txt_code).visibility = View.GONE
        }

        // Posting on lin_share_view delays the capture of scrollview until the texts set above
        // have been laid out.
        findViewById<LinearLayout>(R.id.lin_share_view).post {
            val view = findViewById<ScrollView>(R.id.scrollview)
            getBitmapByView(view)
        }
    }

    // Called back by the share popup, which received this activity at the end of getBitmapByView.
    override fun completed() {
        ToastUtils.showShort("分享成功！")
    }



}
