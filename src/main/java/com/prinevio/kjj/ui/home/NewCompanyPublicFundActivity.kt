/*
 * Shows one company's detail page. loadData sends the intent's identifiers to the presenter, and
 * getCompanyDetailSuccess fills in the header, tags, introduction, fund figures, share data and a
 * one-page ViewPager holding CompanyPublicFundFragment. Most other presenter callbacks are empty
 * or only show a toast. The companion fields are static, so every open instance of this activity
 * shares them. Each instance keeps its own copies in ownDetails and ownCompanyName and writes them
 * back in onResume. Click handlers and event handlers that read details!! depend on
 * getCompanyDetailSuccess having run first; before that, they throw.
 */
package com.prinevio.kjj.ui.home

import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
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
import com.prinevio.kjj.ui.home.adapter.MarkerAdapter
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
import com.prinevio.kjj.ui.home.presenter.NewCompanyStockPresenter
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.bean.FundManagerListBean
import com.prinevio.kjj.ui.search.bean.ManagerBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.monitor.EntityType
import com.prinevio.kjj.utils.monitor.MonitoringStorageManager
import com.prinevio.kjj.utils.jumpWebUrl
import com.prinevio.kjj.utils.monitorType
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.views.dialog.ShareBottomDialog
import kotlinx.android.synthetic.main.activity_company_public_new.*

class NewCompanyPublicFundActivity:BaseKotlinActivity<NewCompanyStockPresenter>(),
    NewCompanyDetailsContract.CompanyDetail, ShareCompleteListener,View.OnClickListener {

    // Parsed with toInt() from the string extra "dynamicType" in loadData, so a non-numeric extra
    // throws NumberFormatException there.
    var dynamicType =0
    // Taken from fundCompanyBriefly.fundNum after toInt(), and only when the brief and its scale
    // are present; otherwise it keeps its earlier value.
    var fundNum: Int = 0
    var investOrganize: InvestmentAgencyBean? =null
    lateinit var mAdapter: ViewPagerFragmentAdapter
    // Set together with fundNum, from fundCompanyBriefly.managerNum after toInt().
    var managerNum: Int = 0
    var page =0
    // Comes from the "position" extra and defaults to 0. When details arrive it becomes both the
    // ViewPager's current item and its offscreenPageLimit.
    var position =0
    private var sharePosition =0
    lateinit var tabStr: Array<String>
    private var shareTitles = ""
    // Cleared in loadData and then refilled from the "code" extra; it is sent as "stockCode" only
    // when it is not empty.
    var companycode=""
    var stockName=""
    // Starts as the "infoId" extra and is replaced by detail.infoId on success. It is the key that
    // the web pages and most list activities opened from onClick receive.
    var infoId=""
    var isOranize = "0"
    var isJigou = "0"
    // Defaults to "-1" and is replaced by the "dynamicId" extra when the intent has one.
    var currentClickDynamicId = "-1"
    // Replaced only when the response has a non-empty moduleList. A null or empty list leaves the
    // previous contents in place.
    var moudleList= ArrayList<ModuleListBean>()
    // Static state shared by every instance and readable from other classes. Opening a second
    // instance overwrites details and companyname, and onResume restores this instance's values.
    companion object{
        var details: CompanyDetailsBean? =null
        var typeFace: Typeface? =null
        var companyname:String=""
    }
    // Receives the company's full name, logo and introduction on success, and is the data that
    // dialogDetail hands to PersonDetailDialog.
    var bean= PersonalDetailsBean()
    // This instance's own copy of the loaded details and name. Unlike the companion fields, no
    // other instance can overwrite these, so onResume can restore from them.
    private var ownDetails: CompanyDetailsBean? = null
    private var ownCompanyName = ""
    // shareTitle and shareUrl are set only by getCompanyDetailSuccess. The share button does
    // nothing while shareUrl is empty, that is, until details arrive.
    var shareTitle =""
    var shareUrl =""

    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView() {
        // The font is loaded from assets on every initView and stored in the static typeFace,
        // which onDestroy sets back to null.
        typeFace = Typeface.createFromAsset(mActivity.assets, "fonts/dngtalk_jinbuti.ttf")
        tv_seeCompanyPeopleRelation.typeface =typeFace
        tv_seeWechatMoment.typeface =typeFace
        if (intent.hasExtra("position")){
            position = intent.getIntExtra("position",0);
        }
        iv_back.setOnClickListener {
            finish()
        }

        iv_share.setOnClickListener {
            // isFastDoubleClick drops rapid repeat taps, so only one share dialog opens.
            if (!DeviceUtils.isFastDoubleClick()) {
                if (!TextUtils.isEmpty(shareUrl)) {
                    ShareBottomDialog.Builder(activity)
                        .setTitle(shareTitle)
                        .setPyqTitle("")
                        .setContent("获取更多动态来示例财经APP")
                        .setUrl(shareUrl)
                        .show()
                }
            }
        }
        // The screen width is converted to dp. 100 dp is kept back and the rest is split across
        // four tabs: a 360 dp screen gives (360 - 100) / 4 = 65 dp per tab.
        val screenWith = DeviceUtils.px2dip(mActivity, DeviceUtils.getScreenWidth(mContext))

        val divider = 100
        val width = (screenWith - divider) / 4f
        tab_layout.setTabWidth(width)
        tv_sentenceTitle.isSelected =true
        // The two title tabs switch the selected state, the underline and the page (0 or 1). The
        // isSelected check makes a tap on the tab that is already active do nothing.
        tv_sentenceTitle.setOnClickListener {
            if (!tv_sentenceTitle.isSelected){
                tv_detailTitle.isSelected =false
                tv_sentenceTitle.isSelected =true
                line_1.visibility =View.VISIBLE
                line_2.visibility =View.INVISIBLE
                viewPager.currentItem =0
            }
        }
        tv_detailTitle.setOnClickListener {
            if (!tv_detailTitle.isSelected){
                tv_detailTitle.isSelected =true
                tv_sentenceTitle.isSelected =false
                line_2.visibility =View.VISIBLE
                line_1.visibility =View.INVISIBLE
                viewPager.currentItem =1
            }
        }
        viewPager.currentItem =0
        // Both monitor controls run their callback through needLoginJump. The callback reads
        // details!!, so a tap before details load throws. The request carries the company's esId
        // and type 1.
        ll_btMonitor.setOnClickListener {
            needLoginJump(mContext!!,object : NeedLoginListener {
                override fun callBack() {
                    BehaviorRequest.monitorRequest(mContext,details!!.esId.toString(),1)
                }
            })
        }
        tv_monitor.setOnClickListener {
            needLoginJump(mContext!!,object : NeedLoginListener {
                override fun callBack() {
                    BehaviorRequest.monitorRequest(mContext,details!!.esId.toString(),1)
                }
            })
        }
        // Opens a web page with infoId and the company's stock name and stock code as query
        // values. The values are placed into the string as they are, without encoding, and details
        // must already be loaded.
        tv_seeCompanyPeopleRelation.setOnClickListener {
            jumpWebUrl(mContext,"https://www.finance-app.example/app/003/relationships.html?infoId=${infoId}&stockName=${details!!.stockName}&stockCode=${details!!.stockCode}",false)
        }
        tv_seeWechatMoment.setOnClickListener {
            jumpWebUrl(mContext,"https://www.finance-app.example/app/003/Moments.html?infoId=${infoId}&stockName=${details!!.stockName}&stockCode=${details!!.stockCode}",false)
        }
        var offset = 0f
        //设置初始透明度
        tv_headTopName.alpha = offset
        // The collapsed-header title fades in as the app bar scrolls. At offset 0 it is hidden and
        // when fully collapsed it is opaque. In between, up to 60 px gives alpha 0, 61–160 px
        // gives abs/160 (120 px gives 0.75, 61 px gives about 0.38) and more than 160 px gives 1.
        abl_js.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (verticalOffset == 0) {
                tv_headTopName.alpha = 0f
            } else if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                tv_headTopName.alpha = 1f
            } else {
                val abs = Math.abs(verticalOffset)
                if (abs <= 60) {
                    offset = 0f
                } else if (abs > 60 && abs <= 160) {
                    offset = abs / 160f
                } else {
                    offset = 1f
                }
                tv_headTopName.alpha =offset
            }
        }
    }
    // Marks the view as followed only if the user is logged in and MainActivity.mEsIds holds esId
    // as an Int. esId.toInt() throws for a non-numeric id.
    private fun attentionType(tv_attetion: TextView, esId: String) {

        if (UserConstans.isLogin() && MainActivity.mEsIds.contains(esId.toInt())){
            tv_attetion.isSelected =true
            tv_attetion.setText("√ 已关注")
        }else{
            tv_attetion.isSelected =false
            tv_attetion.setText("+ 关注")
        }
    }

    // Opens the full-introduction dialog that the intro's "...更多" suffix triggers. A touch outside
    // does not close it, and fast repeat taps are ignored.
    private fun dialogDetail() {
        if (!DeviceUtils.isFastDoubleClick()) {
            val dialog = PersonDetailDialog(mActivity, bean)
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    // Clears the identifiers (including the static companyname shared with other instances) and
    // refills them from the intent. Only non-empty values go into the request map. For example, an
    // intent with only code "600000" sends {stockCode=600000}. The presenter answers through
    // getCompanyDetailSuccess or noData.
    override fun loadData() {
        companycode=""
        infoId=""
        stockName=""
        companyname=""
        if (intent.hasExtra("companyname")) {
            companyname = intent.getStringExtra("companyname")
        }
        if (intent.hasExtra("infoId")) {
            infoId  = intent.getStringExtra("infoId")
        }
        if (intent.hasExtra("code")) {
            companycode  = intent.getStringExtra("code")
        }
        if (intent.hasExtra("dynamicType")) {
            dynamicType = intent.getStringExtra("dynamicType").toInt()

        }
        if (intent.hasExtra("dynamicId")) {
            currentClickDynamicId = intent.getStringExtra("dynamicId")

        }

        var map =HashMap<String,String>()
        if(!TextUtils.isEmpty(infoId)){
            map.put("infoId",infoId)
        }
        if(!TextUtils.isEmpty(companycode)){
            map.put("stockCode",companycode)
        }
        if(!TextUtils.isEmpty(companyname)){
            map.put("companyName",companyname)
        }

        mPresenter?.getCompanyDetails(map)
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showError(msg: String?) {

    }

    override fun netWorkFinish() {

    }

    // ShareCompleteListener callback; its only effect is a toast.
    override fun completed() {
        ToastUtils.showShort("分享成功！")

    }

    override fun abnormalCompanyTrackSuccess(bean: HomeTrackerBean?) {

    }

    override fun bankHolderCompanySuccess(mlist: List<BankHolderCompany>) {

    }

    // A status of 0 is reported as a successful follow. Any other value is reported as a cancelled
    // follow.
    override fun attentionCompany(bean: AttentionBean) {
        if (bean.status == 0) {
            ToastUtils.showShort("关注成功！")
        } else {
            ToastUtils.showShort("已取消关注！")
        }
    }

    override fun isAttentionCompany(bean: AttentionBean) {
        bean.status
    }

    override fun getCompanyLTShareholderList(detail: List<CompanyShareHolderBean>?) {

    }

    override fun getCompanyShareholderList(shareHolder: List<CompanyShareHolderBean>?) {

    }

    override fun companyHoldFundTimeListSuccess(mlist: List<String>?) {

    }

    override fun companyShikongrenSuccess(mlist: List<CompanyShiKongRenBean>?) {
        TODO("Not yet implemented")
    }

    override fun companySiMuHoldingStockChangeSuccess(mlist: List<CompanySiMuHoldingStockChangeBean>?) {
        TODO("Not yet implemented")
    }

    override fun companyFundManagerListSuccess(detail: List<FundManagerListBean>?) {

    }

    override fun getCompanyManagerFundListSuccess(detail: List<NowFundManagerListBean>?) {

    }

    override fun companyFundManagerMoreListSuccess(detail: List<ManagerBean>?) {

    }

    // Binds the whole page from one response. A record with a null gsqc counts as no data: a toast
    // is shown and the activity closes. Otherwise the details are stored in both the shared and
    // the per-instance fields before any view is filled in.
    override fun getCompanyDetailSuccess(detail: CompanyDetailsBean) {
        // Any exception thrown while binding, including from the !! on infoId or moduleList, is
        // caught: as with no details, a toast is shown and the activity closes.
        try {
            // The loading overlay is hidden one second after the response arrives, on every path,
            // because the runnable is posted to the current thread's looper before any check.
            Handler().postDelayed({
                ghideLoading()
            }, 1000)
            if (detail.gsqc != null) {
                details =detail
                ownDetails = detail
                infoId = detail.infoId!!
                if (detail.moduleList != null&& detail.moduleList!!.size>0){
                    moudleList.clear()
                    moudleList.addAll(detail.moduleList!!)
                }
                // The relationship link is shown only when kinshipNum is above 0.
                if (detail.kinshipNum > 0){
                    tv_seeCompanyPeopleRelation.visibility = View.VISIBLE
                }else{
                    tv_seeCompanyPeopleRelation.visibility = View.GONE
                }
                tv_seeWechatMoment.visibility = View.GONE
                Utils.getStringArray(R.array.detail_sentence_tab)
                // The pager gets one fragment titled "详情", keyed by detail.infoId. With one title,
                // the else branch below hides the sentence tab and both underlines.
                val fragments = java.util.ArrayList<Fragment>()
                val title = java.util.ArrayList<String>()
                if(fragments.size>0){
                    fragments.clear()
                }
                fragments.add(CompanyPublicFundFragment.newInstance(detail.infoId!!))
                title.add("详情")
                mAdapter = ViewPagerFragmentAdapter(supportFragmentManager, fragments, title)
                viewPager.adapter = mAdapter
                // ViewPager treats any limit below 1 as 1, so the default position of 0 still
                // keeps one neighbouring page.
                viewPager.offscreenPageLimit = position
                viewPager.currentItem = position
                if (title.size > 1) {
                    tv_sentenceTitle.visibility =View.VISIBLE
                    tv_sentenceTitle.isSelected =true
                    tv_detailTitle.isSelected =false
                    line_1.visibility =View.VISIBLE
                    line_2.visibility =View.GONE
                } else {
                    tv_sentenceTitle.visibility =View.GONE
                    tv_detailTitle.isSelected =false
                    line_1.visibility =View.GONE
                    line_2.visibility =View.GONE
                }

                viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener{
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    // The tab highlight follows the page only when dynamicNumReportList is not
                    // empty. Page 1 highlights the detail tab and any other page highlights the
                    // sentence tab.
                    override fun onPageSelected(position: Int) {
                        if (detail.dynamicNumReportList != null && detail.dynamicNumReportList!!.size > 0){
                            if (position ==1){
                                tv_sentenceTitle.isSelected =false
                                tv_detailTitle.isSelected =true
                                line_1.visibility =View.GONE
                                line_2.visibility =View.VISIBLE
                            }else{
                                tv_sentenceTitle.isSelected =true
                                tv_detailTitle.isSelected =false
                                line_2.visibility =View.GONE
                                line_1.visibility =View.VISIBLE
                            }
                        }
                        viewPager.currentItem = position
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }

                })
                // Type 1 uses the short name gsjc for the share title. Every other type uses the
                // full name gsqc.
                if (detail.getCompanyType() ==0){
                    shareTitle =detail.gsqc+"的详细信息"
                    var map =HashMap<String,String>()
                    map.put("companyName",detail.gsqc)
                }else{
                    if (detail.getCompanyType() ==1){
                        shareTitle =detail.gsjc+"的详细信息"
                    }else{
                        shareTitle =detail.gsqc+"的详细信息"
                    }
                }

                shareUrl =detail.shareUrl
                var map =HashMap<String,String>()
                map.put("companyName",detail.gsqc)
                isOranize = "0"
                companyname = detail.gsqc
                ownCompanyName = companyname
                // Fills the dialog bean in the same pass, so dialogDetail shows this company.
                bean.setPersionName(detail.gsqc)
                bean.setHeadImg(detail.logo)
                bean.setIntroduction(detail.gsjj)
                // Tags are bound through a new MarkerAdapter only when typesArr has entries.
                if (detail.typesArr != null&&detail.typesArr.size>0) {
                    val adapter = MarkerAdapter(mActivity!!)
                    rv_marker.adapter = adapter
                    adapter.setList(detail.typesArr)
                }
                // Type 1 shows short name plus code, so gsjc "ABC" and stockCode "000001" give
                // "ABC(000001)". Other types show gsqc alone, in both the header and the collapsed
                // title.
                if (detail.getCompanyType() ==1){
                    tvName.text =detail.gsjc+"("+detail.stockCode+")"
                    tv_headTopName.text =detail.gsjc+"("+detail.stockCode+")"
                }else{
                    tvName.text =detail.gsqc
                    tv_headTopName.text =detail.gsqc
                }
                // The three-argument monitorType called here is the imported top-level utility,
                // not the two-argument member below.
                if (detail.esId.length ==0){
                    tv_monitor.visibility =View.GONE
                }else{
                    tv_monitor.visibility =View.GONE
                    monitorType(tv_monitor, detail.esId.toString(), 1)

                }
                // The fund summary needs both the brief and its scale. The scale is shown as it
                // is, or "--" when it is an empty string. The counts are converted with toInt()
                // and given the suffixes 只 and 人, so a count of 12 shows "12只".
                if (detail.fundCompanyBriefly != null && detail.fundCompanyBriefly.scale != null) {
                    ll_public_funddetail.visibility = View.GONE
                    val brief = detail.fundCompanyBriefly
                    if (!TextUtils.isEmpty(brief.scale)) {
                        tv_fundmoney.text = brief.scale.toString()
                    } else {
                        tv_fundmoney.text = "--"
                    }
                    tv_nowfundnum.text = brief.fundNum.toInt().toString() + "只"
                    tv_managerNum.text = brief.managerNum.toInt().toString() + "人"

                    this.managerNum = brief.managerNum.toInt()
                    this.fundNum = brief.fundNum.toInt()
                } else {
                    ll_public_funddetail.visibility = View.GONE
                }

                // With an empty or missing introduction the view is hidden. Otherwise the newlines
                // are removed so the text wraps as one paragraph before the suffix is added.
                if (detail.gsjj == "" || TextUtils.isEmpty(detail.gsjj)) {
                    tvIntroduce.visibility = View.GONE
                } else {
                    tvIntroduce.visibility = View.VISIBLE
                    //限制行数
                    val content = detail.gsjj.replace("\n","")
                    val hint = "...更多"
                    val textViewSuffixWrapper = TextViewSuffixWrapper(tvIntroduce)
                    textViewSuffixWrapper.setMainContent(content)// 主要内容
                    textViewSuffixWrapper.setSuffix(hint)// 尾巴内容
                    val suffix = textViewSuffixWrapper.suffix
                    if (suffix != null) {
                        // suffixColor colours from index 3 to the suffix length. For "...更多"
                        // (length 5) that is indices 3–5, so only "更多" is tinted and clickable,
                        // and it opens dialogDetail.
                        textViewSuffixWrapper.suffixColor(3,suffix.length, R.color.color_378EE1,View.OnClickListener() {
                            dialogDetail()
                        })
                    }
                    val transition = textViewSuffixWrapper.transition
                    // The expand and collapse transition is set to 5000 ms.
                    transition?.setDuration(5000)
                    val parent = textViewSuffixWrapper.textView.parent
                    // The TextView's parent is cast to ViewGroup to serve as the transition's
                    // scene root. If the parent were not a ViewGroup, the cast would fail and the
                    // outer catch would close the page.
                    textViewSuffixWrapper.setSceneRoot(parent as ViewGroup)// 整个内容视图的外层
                    textViewSuffixWrapper.collapse(false)// 默认闭合状态
                    //下划线
                    textViewSuffixWrapper.textView.paint.isUnderlineText = false
                    // An autolink mask of 0 keeps URLs or numbers in the introduction as plain
                    // text. The empty listener makes the body clickable while doing nothing.
                    textViewSuffixWrapper.textView.setAutoLinkMask(0)
                    textViewSuffixWrapper.textView.setOnClickListener {

                    }
                }

            }else{
                ToastUtils.showShort("暂无详情")
                finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showShort("暂无详情")
            finish()
        }
    }
    // Hides the full-screen loading overlay; it is called from the delayed runnable in
    // getCompanyDetailSuccess.
    fun ghideLoading(){
        rl_loading.visibility = View.GONE
    }

    // When the user is logged in and MonitoringStorageManager holds esId under EntityType.COMPANY,
    // the label reads "已添加" in grey and is selected. Otherwise it reads "监控" in blue and is
    // unselected.
    fun monitorType(tv_attetion: TextView, esId: String) {
        if (UserConstans.isLogin() && MonitoringStorageManager.isEntityIdExists(EntityType.COMPANY, esId)){
            tv_attetion.isSelected =true
            tv_attetion.setText("已添加")
            tv_attetion.setTextColor(ContextCompat.getColor(mActivity,R.color.colorCCCCCC))

        }else{
            tv_attetion.isSelected =false
            tv_attetion.setText("监控")
            tv_attetion.setTextColor(ContextCompat.getColor(mActivity,R.color.color_378EE1))
        }
    }
    override fun companySentenceTypeNumsSuccess(mlist: List<SentenceTypeNumsBean>) {
    }
    override fun companyDetailSentenceSuccess(detail: List<CompanyDetailSentenceBean>) {

    }

    override fun companyNewsAnnouncementSuccess(mlist: List<CompanyNewsAnnouncement>) {

    }

    override fun companyBankProductListSuccess(detail: List<CompanyProductBean>?) {
        detail?.size
    }

    override fun companyImportProductListSuccess(detail: List<FundBean>?) {
        detail?.size
    }

    override fun companyBrokerProductListSuccess(mlist: List<CompanyProductBean>?) {

    }

    override fun companyFundProductListSuccess(detail: List<FundBean>?) {


    }

    override fun simucompanyFundProductListSuccess(detail: List<FundBean>?) {

    }

    override fun companyAssetAllocationSuccess(detail: AssetAllocationBean?) {

    }

    override fun tenHolderShareHedgeListSuccess(mlist: List<TenShareHolderListBean>?) {

    }

    override fun seeMoreShareTenHolderSuccess(mlist: List<TenShareHolderListBean>?) {

    }

    override fun getCompanyManagerListSuccess(managerlist: List<CompanyManagerListBean>) {

    }

    override fun agencyManageFundSuccess(mlist: List<AgencyManageFund>) {

    }

    override fun agencyResearchShareListSuccess(mlist: List<AgentResearchShareBean>?) {

    }

    override fun getCompanyListedManagerSuccess(detail: List<CompanyManagerListedBean>?) {

    }

    override fun companydealPromtpSuccess(mlist: List<CompanydealPromtp>) {

    }

    override fun fundCompanyNoticeListSuccess(detail: List<FundNoticeBean>?) {
    }

    override fun fundCompanyHolderDetailListSuccess(mlist: List<NaturalHolderListBean>?) {

    }

    override fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean) {

    }
    override fun sentenceShareSuccess(detail: SentenceShareBean) {

    }

    override fun companyContrastListSuccess(bean: CompanyContrastListBean) {

    }

    override fun investCompanyListSuccess(mlist: List<InvestCompanyBean>?) {

    }

    override fun investOrganizeCompanyList(bean: InvestBean) {

    }

    override fun investOrganizeListSuccess(detail: List<InvestOrganizeBean>?) {

    }

    override fun investCommonCompanyListSuccess(detail: List<InvestCommonCompanyBean>?) {

    }

    // An empty result closes the page without a message, unlike the "暂无详情" toast that
    // getCompanyDetailSuccess shows.
    override fun noData(msg: String) {
        finish()
    }

    override fun companyFinanceHistorySuccess(bean: CompanyFinanceHistoryBean) {

    }

    override fun companyStarsInfoListSuccess(detail: List<PersionListBean>?) {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_company_public_new
    }

    override fun simuCompanyManageFundSuccess(mlist: List<AgencyManageFund>?) {

    }

    override fun simuInvestCompanyListSuccess(mlist: List<InvestCommonCompanyBean>?) {
        TODO("Not yet implemented")
    }

    override fun simuInvestOrganizeCompanyListSuccess(mlist: List<InvestOrganizeCompanyBean>) {

    }

    override fun simuOutInvestCompanyListSuccess(mlist: List<InvestCommonCompanyBean>?) {
        TODO("Not yet implemented")
    }

    // Returning true registers this activity with the event bus, which is what lets onMessageEvent
    // receive REFRESH_ATTION_MONITOR.
    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    // Writes this instance's company back into the shared companion fields. Example: the user
    // opens another company's page from here and then returns; until this runs, details still
    // points at the other company, so clicks would use the wrong name.
    override fun onResume() {
        super.onResume()
        val own = ownDetails
        if (own != null) {
            details = own
            companyname = ownCompanyName
        }
    }

    // Clears the shared typeface reference when this activity is destroyed.
    override fun onDestroy() {
        super.onDestroy()
        if(typeFace !=null){
            typeFace =null
        }
    }
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // REFRESH_ATTION_MONITOR re-reads the monitor state for this company. details must already be
        // loaded, otherwise the !! throws.
        if (event.eventCode == EventConstants.REFRESH_ATTION_MONITOR) {
            monitorType(tv_monitor, details!!.esId.toString(), 1)
        }
    }

    override fun companyShareholderList(detail: List<CompanyShareHolderBean>?) {

    }

    override fun investEventListSuccess(mlist: List<InvestEventBean>) {

    }

    override fun companyHoldFundListSuccess(mlist: List<CompanyHoldFundBean>) {

    }

    override fun investCompanyMangerFundListSuccess(mlist: MutableList<InvestCommonCompanyBean>?) {
        TODO("Not yet implemented")
    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }

    // Routes taps by view id to list screens. Branches that read details!! throw if they fire
    // before details load. The holdings branches with type "0" pass a title built from the short
    // name, so gsjc "ABC" gives "持仓ABC的基金".
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.public_hold_fond_num->{
                var intent = Intent(mContext,CompanyHoldFundListActivity::class.java)
                intent.putExtra("type",  "0")
                intent.putExtra("companyname", String.format("持仓%s的基金", details!!.gsjc))
                intent.putExtra("infoId", infoId)
                mContext!!.startActivity(intent)
            }
            R.id.public_hold_fond_num_tv->{
                var intent = Intent(mContext,CompanyHoldFundListActivity::class.java)
                intent.putExtra("type",  "0")
                intent.putExtra("companyname", String.format("持仓%s的基金", details!!.gsjc))
                intent.putExtra("infoId", infoId)
                mContext!!.startActivity(intent)
            }
            // The two cases matched by raw integer ids open the same holdings list with type "1",
            // the full company name and infoId.
            2131364272->{
                var intent = Intent(mContext,CompanyHoldFundListActivity::class.java)
                intent.putExtra("type",  "1")
                intent.putExtra("companyname", details!!.gsqc)
                intent.putExtra("infoId", infoId)
                mContext!!.startActivity(intent)
            }
            2131364251->{
                var intent = Intent(mContext,CompanyHoldFundListActivity::class.java)
                intent.putExtra("type",  "1")
                intent.putExtra("companyname", details!!.gsqc)
                intent.putExtra("infoId", infoId)
                mContext!!.startActivity(intent)
            }
            // Passes the static companyname, which onResume keeps aligned with this instance.
            R.id.tv_public_01-> {
                var intent = Intent(mContext,CompanyFundListActivity::class.java)
                intent.putExtra("type","0")
                intent.putExtra("companyname", companyname)
                intent.putExtra("infoId", infoId)
                mContext!!.startActivity(intent)
            }
            // Opens the manager list keyed by infoId and titled with the full company name.
            R.id.public_fond_manager_num_tv-> {
                val intent = Intent(mContext, FundManagerListActivity::class.java)
                intent.putExtra("type", "0")
                intent.putExtra("infoId", infoId)
                intent.putExtra("title", details!!.gsqc)
                mContext?.startActivity(intent)
            }

            // The transaction list is passed infoId and the full name under the key "company".
            R.id.publicTransaction->{
                var intent = Intent(mContext,CompanyTransactionListActivity::class.java)
                intent.putExtra("infoId", infoId)
                intent.putExtra("company", details!!.gsqc)
                mContext?.startActivity(intent)
            }
            // The five CompanyfinancialListActivity branches differ only in the type extra ("2" to
            // "6"). Each passes the full name under "company" and none passes infoId.
            R.id.publicNet->{
                var intent = Intent(mContext,CompanyfinancialListActivity::class.java)
                intent.putExtra("type", "2")
                intent.putExtra("company", details!!.gsqc)
                mContext?.startActivity(intent)
            }
            R.id.publicFinance->{
                var intent = Intent(mContext,CompanyfinancialListActivity::class.java)
                intent.putExtra("type", "3")
                intent.putExtra("company", details!!.gsqc)
                mContext?.startActivity(intent)
            }
            R.id.context_01->{
                var intent = Intent(mContext,CompanyfinancialListActivity::class.java)
                intent.putExtra("type", "4")
                intent.putExtra("company", details!!.gsqc)
                    mContext?.startActivity(intent)
            }
            R.id.context_02->{
                var intent = Intent(mContext,CompanyfinancialListActivity::class.java)
                intent.putExtra("type", "5")
                intent.putExtra("company", details!!.gsqc)
                mContext?.startActivity(intent)

            }
            R.id.context_03->{
                var intent = Intent(mContext,CompanyfinancialListActivity::class.java)
                intent.putExtra("type", "6")
                intent.putExtra("company", details!!.gsqc)
                mContext?.startActivity(intent)
            }
            // Shows a fixed explanation that cannot be closed by touching outside it; fast repeat
            // taps are ignored.
            R.id.top_clue-> {
                if (!DeviceUtils.isFastDoubleClick()) {
                    val mDialog = ExplainDialog(mActivity,"公司旗下在管产品进入A股上市公司的十大股东或十大流通股东，重点关注哦~。")
                    mDialog.setCanceledOnTouchOutside(false)
                    mDialog.show()
                }
            }
        }
    }
    val entries = ArrayList<PieEntry>()


}
