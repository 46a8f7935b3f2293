/*
 * Shows one fund's detail page. loadData collects infoId and code from the intent and asks the
 * presenter for the fund's details. getFundDetailSuccess then fills the header views, builds the
 * ViewPager and stores the bean in the shared companion field `details` and in the per-instance
 * `ownDetails`, which onResume puts back. The share, monitor, attention, holders and fund-PK
 * actions all read `details!!`, so they depend on a detail response with a non-null fundName
 * having arrived first. An app-bar offset listener fades the top title in as the header collapses,
 * and setALine builds styled chart line sets.
 */
package com.prinevio.kjj.ui.home

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ToastUtils
import com.base.commonlibrary.utils.Utils
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.android.material.appbar.AppBarLayout
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListActivityToSign
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.ChartFingerTouchListener
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.fundpk.FundPkSelectActivity
import com.prinevio.kjj.ui.home.adapter.MarkerAdapter
import com.prinevio.kjj.ui.home.bean.AssetAllocationBean
import com.prinevio.kjj.ui.home.bean.AttentionBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.FundBean
import com.prinevio.kjj.ui.home.bean.FundDetailBean
import com.prinevio.kjj.ui.home.bean.FundNetValueBean
import com.prinevio.kjj.ui.home.bean.FundNoticeBean
import com.prinevio.kjj.ui.home.bean.FundProductListBean
import com.prinevio.kjj.ui.home.bean.IncomeTrendListBean
import com.prinevio.kjj.ui.home.bean.MangerPublicFundCompanyBean
import com.prinevio.kjj.ui.home.bean.ModuleListBean
import com.prinevio.kjj.ui.home.bean.NaturalHolderBean
import com.prinevio.kjj.ui.home.bean.ProductImportantFundBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.contract.NewProductDetailsContract
import com.prinevio.kjj.ui.home.fragment.ProductDetailsFragment
import com.prinevio.kjj.ui.home.presenter.NewProductDetailPresenter
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.search.bean.ManagerBean
import com.prinevio.kjj.ui.search.bean.ProductInfo
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils
import com.prinevio.kjj.views.dialog.ShareBottomDialog

/**
 * The presenter reports its results through the NewProductDetailsContract.CompanyDetail callbacks
 * below. The class is also the share-complete listener, the chart gesture and value listener, the
 * highlight listener and the click listener.
 */
class NewProductDetailsActivity :
        BaseKotlinListActivityToSign<NewProductDetailPresenter>(),
        NewProductDetailsContract.CompanyDetail, ShareCompleteListener, OnChartGestureListener,
        OnChartValueSelectedListener, ChartFingerTouchListener.HighlightListener, View.OnClickListener {
    /**
     * 基金所属公司
     */
    var company: MangerPublicFundCompanyBean? = null

    /**
     * Assigned only in getFundDetailSuccess when the response has a fundName, so reading it before
     * that throws UninitializedPropertyAccessException; each successful response replaces it with
     * a new adapter.
     */
    lateinit var mAdapter: ViewPagerFragmentAdapter
    /**
     * Binds this view to the presenter so its responses come back to the callbacks in this class;
     * the safe call does nothing if no presenter exists.
     */
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    private fun toFundPk() {//基金PK
        // Only fundCode, fundName, fundRisk and fundType come from the loaded details; every other
        // field is blank, zero, false or an empty list. This needs `details` set, or the `!!`
        // throws before the screen opens.
        var bean = ProductInfo("", 0, "", "",
                details!!.fundCode,
                true,
                details!!.fundName,
                "",
                details!!.fundRisk,
                details!!.fundType,
                "", "",
                "", 0,
                "", "", "", "",
                false,
                "", "", 0,
                0, 0.00,
                "", "", "",
                "", ArrayList(), "", ""
        )
        startActivity(
                Intent(mContext, FundPkSelectActivity::class.java).apply {
                    // The bean travels as a JSON string under "bean", so the receiving screen must
                    // deserialize it with the same ProductInfo shape.
                    putExtra("bean", JsonUtils.serialize(bean))
                }

        )
    }

    /**
     * 底部固定 关注/取消关注 切换
     */
    private fun attentionType(tv_attetion: TextView, esId: String) {
        // A logged-out user always sees the unselected "+ 关注" state whatever the ID set holds.
        // When logged in, the label follows whether MainActivity.mEsIds holds esId as an Int; a
        // non-numeric esId makes toInt() throw NumberFormatException.
        if (UserConstans.isLogin()) {
            if (MainActivity.mEsIds.contains(esId.toInt())) {
                tv_attetion!!.isSelected = true
                tv_attetion!!.text = "√ 已关注"
            } else {
                tv_attetion!!.isSelected = false
                tv_attetion!!.text = "+ 关注"
            }
        } else {
            tv_attetion!!.isSelected = false
            tv_attetion!!.text = "+ 关注"
        }
    }

    fun monitorType(tv_attetion: TextView, esId: String) {
    }

    private fun wxdialog() {
        // Only an isSubcrite value of exactly 0 shows the subscription banner; any other value
        // hides it.
        if (MainActivity.isSubcrite == 0) {
            findViewById<RelativeLayout>(R.id.ll_wxSub).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.ll_wxSub).visibility = View.GONE
        }
    }

    fun ghideLoading() {
        // This is the only place the rl_loading overlay is hidden, because hideLoading below does
        // nothing; getFundDetailSuccess calls it 500 ms after a response.
        findViewById<RelativeLayout>(R.id.rl_loading).visibility = View.GONE
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun showLoading() {
        // Delegates to the base class page loader; loadData calls this before every detail
        // request.
        showPageLoading()
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun netWorkFinish() {
    }

    @SuppressLint("ResourceAsColor")
    lateinit var xStr: List<String>

    lateinit var mlist: List<FundNetValueBean>

    @SuppressLint("SetTextI18n")
    override fun getFundNetValueListSuccess(bean: List<FundNetValueBean>?) {
    }

    var max = 0.00

    var min1 = 0.00

    var max1 = 0.00

    var min2 = 0.00

    var max2 = 0.00


    var min = 0.00

    var isfirst = true

    /**
     * Page index the ViewPager jumps to after each detail load; it starts at 0, the first page.
     */
    var position = 0

    /**
     * Stays empty until a detail response sets it to "name(code)"; the share dialog uses it as its
     * title.
     */
    var shareTitle = ""

    override fun getIncomeTrendListSuccess(bean: List<IncomeTrendListBean>) {
    }

    override fun getFundBelongCompanySuccess(bean: MangerPublicFundCompanyBean?) {
    }

    override fun getAssetAllocationSuccess(detail: AssetAllocationBean?) {
    }

    override fun isAttentionFundSuccess(bean: AttentionBean) {

    }

    override fun managerFundFOFListSuccess(mlist: List<FundBean>?) {

    }

    override fun getFundManagerListSuccess(mlist: List<ManagerBean>) {

    }

    override fun getImportantFundMoldSuccess(detail: ProductImportantFundBean) {
    }


    override fun getFundProductListSuccess(bean: List<FundProductListBean>?) {

    }

    override fun attentionFundSuccess(bean: AttentionBean) {
        // A status of 0 shows the followed toast; any other status is read as an unfollow.
        if (bean.status == 0) {
            ToastUtils.showShort("关注成功！")
        } else {
            ToastUtils.showShort("已取消关注！")
        }
    }

    override fun fundDetailSentenceSuccess(bean: List<CompanyDetailSentenceBean>) {
    }

    override fun sentenceShareSuccess(detail: SentenceShareBean) {
    }


    override fun fundNoticeListSuccess(detail: List<FundNoticeBean>?) {
    }

    override fun fundHolderDetailListSuccess(bean: NaturalHolderBean) {
    }

    override fun completed() {
        // Called back by the share popup opened in getBitmapByView, which gets this activity as
        // its ShareCompleteListener.
        ToastUtils.showShort("分享成功！")
    }

    private fun getBitmapByView(scrollView: ScrollView) {
        // The heights of all children are summed so the bitmap covers the whole scrollable
        // content, not just the visible window. For example, a 1080 px wide ScrollView whose child
        // is 3000 px tall gives a 1080×3000 RGB_565 bitmap, about 6.5 MB at 2 bytes per pixel. If
        // the children are not laid out yet, h stays 0 and createBitmap throws
        // IllegalArgumentException.
        var h = 0
        var bitmap: Bitmap
        // 获取scrollView实际高度
        for (i in 0 until scrollView.childCount) {
            h += scrollView.getChildAt(i).height
            // RGB_565 has no alpha channel, so transparent areas would come out black. Giving each
            // child a white background, plus the white fill below, keeps them white.
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.width, h, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        scrollView.draw(canvas)

        // The capture runs synchronously on the calling thread before the popup opens, so the view
        // must already be measured and drawn.
        NewsletterSharePopWindowUtils.showPopWindows(
                mActivity, bitmap, this
        )
    }

    private var sharePosition = 0

    override fun isNeedRegisterEventBus(): Boolean {
        // Returning true makes the base class register this activity with EventBus, which is how
        // onMessageEvent receives events.
        return true
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
    }

    override fun onResume() {
        super.onResume()
        // The companion `details` is shared by every instance, so another instance of this screen
        // may have replaced it. This puts back the bean this instance loaded; an instance that
        // never loaded leaves the shared value as it is.
        if (ownDetails != null) details = ownDetails
    }

    /**
     * Per-instance copy of the last loaded details, set together with the companion field in
     * getFundDetailSuccess.
     */
    private var ownDetails: FundDetailBean? = null

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        /**
         * Static state: one value for the whole process, overwritten by whichever instance last
         * loaded details or resumed.
         */
        var details: FundDetailBean? = null
        var typeFace: Typeface? = null
    }

    @SuppressLint("NewApi")
    override fun initView() {
        super.initView()
        // Rebuilt from the asset on every initView, so the shared typeFace always holds the latest
        // instance's object.
        typeFace = Typeface.createFromAsset(mActivity.assets, "fonts/dngtalk_jinbuti.ttf")
        findViewById<TextView>(R.id.tv_btAttention).isSelected = false
        findViewById<TextView>(R.id.tv_btMonitor).isSelected = false
        findViewById<TextView>(R.id.tv_seeCompanyPeopleRelation).visibility = View.GONE
        if (intent.hasExtra("name")) {
            // getStringExtra returns null when the extra exists under another type, so the `!!`
            // would throw even though hasExtra was true.
            userName = intent.getStringExtra("name")!!
        }
        if (intent.hasExtra("companyname")) {
            companyName = intent.getStringExtra("companyname")!!
        }
        if (intent.hasExtra("code")) {
            stockCode = intent.getStringExtra("code")!!
        }
        if (intent.hasExtra("infoId")) {
            infoId = intent.getStringExtra("infoId")!!
        }
        if (intent.hasExtra("dynamicId")) {
            currentClickDynamicId = intent.getStringExtra("dynamicId")!!
        }
        // A deep link may carry personName and stockCode. A missing one keeps the current value.
        // These values are applied after the extras, so they win over "name" and "code" here.
        val uri = intent.data
        if (null != uri) {
            val personName = uri.getQueryParameter("personName") ?: userName
            userName = personName
            // The local val shadows the property, which is why the assignment has to go through
            // this.stockCode.
            val stockCode = uri.getQueryParameter("stockCode") ?: this.stockCode
            this.stockCode = stockCode
        }

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.iv_share).setOnClickListener {
            // Rapid repeat taps are dropped. The share link reads details!!.fundName, so tapping
            // before the detail response arrives throws.
            if (DeviceUtils.isFastDoubleClick()) return@setOnClickListener
            ShareBottomDialog.Builder(activity)
                    .setTitle(shareTitle)
                    .setContent("获取更多基金动态来示例APP")
                    .setUrl(
                            "https://www.fund-share.example/app/003/FunductDetails.html?fundName=${details!!.fundName}&fundCode=${infoId}"
                    )
                    .show()
        }

        DeviceUtils.px2dip(mActivity, DeviceUtils.getScreenWidth(mContext))

        findViewById<LinearLayout>(R.id.ll_btMonitor).setOnClickListener {
            // The monitor request goes inside a NeedLoginListener callback handed to
            // needLoginJump. It sends the fund's esId as text together with the fixed code 3.
            needLoginJump(mContext!!, object : NeedLoginListener {
                override fun callBack() {
                    BehaviorRequest.monitorRequest(
                            mContext,
                            details!!.esId.toString(), 3
                    )
                }
            })
        }
        findViewById<LinearLayout>(R.id.ll_btAttention).setOnClickListener {
            // This runs only after the double-click guard. Inside the callback three steps run in
            // order: the attention request is sent, UserConstans.saveOrRemove updates the stored
            // ID, and attentionType repaints the label from MainActivity.mEsIds.
            if (DeviceUtils.isFastDoubleClick()) return@setOnClickListener
            needLoginJump(mActivity, object : NeedLoginListener {
                override fun callBack() {
                    BehaviorRequest.attentionFund(
                            findViewById<ImageView>(R.id.iv_share),
                            details!!.esId.toString()
                    )
                    UserConstans.saveOrRemove(details!!.esId!!.toInt())
                    attentionType(
                            findViewById<TextView>(R.id.tv_btAttention),
                            details!!.esId!!
                    )
                }
            })
        }
        // Captured by the listener below and rewritten on each offset change, so it holds the most
        // recent partial fade value.
        var alpa = 0f
        findViewById<TextView>(R.id.tv_headTopName).alpha = 0f
        findViewById<AppBarLayout>(R.id.abl_js).addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // An offset of 0 means the bar is fully expanded, so the title is hidden. Once
                // |offset| reaches totalScrollRange the bar is fully collapsed and the title is
                // fully opaque.
                if (verticalOffset == 0) {
                    findViewById<TextView>(R.id.tv_headTopName).alpha = 0f
                } else if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                    findViewById<TextView>(R.id.tv_headTopName).alpha = 1f
                } else {
                    val abs = Math.abs(verticalOffset)
                    // In between, the fade follows |offset|. Up to 60 px it stays invisible. From
                    // 61 to 160 px the alpha is |offset|/160, so 80 gives 0.5 and 61 jumps
                    // straight to about 0.38. Beyond 160 px it is fully opaque.
                    if (abs <= 60) {
                        alpa = 0f
                    } else if (abs in 61..160) {
                        alpa = abs / 160f
                    } else {
                        alpa = 1f
                    }
                    findViewById<TextView>(R.id.tv_headTopName).alpha = alpa
                }
            }

        })
    }

    /**
     * Comes from the intent, then is replaced by the server's infoId after a successful load. It
     * is sent as infoIdStr in loadData and as infoId in the holder paging request.
     */
    var infoId = ""
    var stockCode = ""

    var userName = ""

    var companyName = ""


    /**
     * Every findViewById in this class looks up views in this layout.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_fund_public_new
    }


    private fun refreshkline(lastbean: FundNetValueBean) {
    }

    lateinit var tabStr: Array<String>

    override fun getFundDetailSuccess(detail: FundDetailBean) {
        // Any exception in the steps below is caught and only printed, so a failure partway
        // through leaves the header partly filled and the page open.
        try {
            // The no-argument Handler is bound to the calling thread's Looper. Because this
            // callback runs on the main thread, the overlay is removed on the main thread 500 ms
            // later.
            Handler().postDelayed({
                ghideLoading()//移除loading布局
            }, 500)
            // A response without a fundName counts as "no detail", which takes the else branch:
            // the screen closes and `details` stays unchanged.
            if (detail.fundName != null) {
                details = detail
                ownDetails = detail
                Utils.getStringArray(R.array.detail_sentence_tab)
                val mFragment = java.util.ArrayList<Fragment>()
                val mTitles = java.util.ArrayList<String>()
                mFragment.run { if (size > 0) clear() }

                // The pager gets a single "详情" page. Its adapter is created again on every
                // successful response, replacing the previous one.
                mFragment.add(
                        ProductDetailsFragment.newInstance()
                )
                mTitles.add("详情")
                mAdapter = ViewPagerFragmentAdapter(supportFragmentManager, mFragment, mTitles)
                //导航
                findViewById<ViewPager>(R.id.viewPager).adapter = mAdapter
                findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 1
                //显示当前页
                findViewById<ViewPager>(R.id.viewPager).currentItem = position

                findViewById<TextView>(R.id.tv_sentenceTitle).visibility = View.GONE
                findViewById<TextView>(R.id.tv_detailTitle).visibility = View.VISIBLE
                findViewById<View>(R.id.line_1).visibility = View.GONE
                findViewById<View>(R.id.line_2).visibility = View.GONE
                // Tab highlighting only reacts when dynamicNumReportList is non-empty. Page 1
                // marks the sentence tab and shows line_1; any other page marks the detail tab and
                // shows line_2.
                findViewById<ViewPager>(R.id.viewPager).setOnPageChangeListener(
                        object : ViewPager.OnPageChangeListener {
                            override fun onPageScrollStateChanged(state: Int) {
                            }

                            @SuppressLint("SetTextI18n")
                            override fun onPageScrolled(
                                    position: Int,
                                    positionOffset: Float,
                                    positionOffsetPixels: Int
                            ) {

                            }

                            @SuppressLint("SetTextI18n")
                            override fun onPageSelected(position: Int) {
                                if (detail.dynamicNumReportList != null) {
                                    if (detail.dynamicNumReportList.size > 0) {
                                        if (position == 1) {
                                            findViewById<TextView>(R.id.tv_sentenceTitle).isSelected =
                                                    true
                                            findViewById<TextView>(R.id.tv_detailTitle).isSelected =
                                                    false
                                            findViewById<View>(R.id.line_1).visibility = View.VISIBLE
                                            findViewById<View>(R.id.line_2).visibility = View.GONE
                                        } else {
                                            findViewById<TextView>(R.id.tv_sentenceTitle).isSelected =
                                                    false
                                            findViewById<TextView>(R.id.tv_detailTitle).isSelected =
                                                    true
                                            findViewById<View>(R.id.line_1).visibility = View.GONE
                                            findViewById<View>(R.id.line_2).visibility = View.VISIBLE
                                        }
                                    }
                                }

                                findViewById<ViewPager>(R.id.viewPager).currentItem = position

                            }


                        }
                )
                // These server values replace the ones from the intent. loadData reads the intent
                // extras again first, so a reload only keeps them when the intent lacks "infoId"
                // or "code".
                infoId = details!!.infoId
                stockCode = details!!.fundCode

                // A null or empty moduleList leaves moudleList with the contents from the previous
                // load rather than clearing it.
                if (detail.moduleList != null && detail.moduleList.size > 0) {
                    moudleList.run {
                        clear()
                        addAll(detail.moduleList)
                    }
                }

                findViewById<TextView>(R.id.tv_name)
                        .text = detail.fundName
                findViewById<TextView>(R.id.tv_headTopName)
                        .text = detail.fundName
                findViewById<TextView>(R.id.tv_code)
                        .text = detail.fundCode
                // For example, fundName "Alpha" and fundCode "000001" give the share title
                // "Alpha(000001)".
                shareTitle = "${detail.fundName}(${detail.fundCode})"

                // The label joins type and risk with a slash. Type "Bond" and risk "R2" give
                // "Bond/R2", an empty type gives "/R2", and an empty risk gives just "Bond".
                var stockType = ""
                if (detail.fundType.isNotEmpty()) {
                    stockType += detail.fundType
                }
                stockType = if (detail.fundRisk.isNotEmpty()) {
                    "$stockType/${detail.fundRisk}"
                } else {
                    stockType
                }
                findViewById<TextView>(R.id.tv_funddetailstatus)
                        .text = stockType
                // The local mAdapter shadows the ViewPager adapter property. When typesArr is null
                // or empty, rv_marker keeps whatever adapter it had before.
                if (detail.typesArr != null && detail.typesArr.size > 0) {
                    var mAdapter = MarkerAdapter(mContext!!)
                    findViewById<RecyclerView>(R.id.rv_marker).adapter = mAdapter
                    mAdapter.setList(detail.typesArr)
                }
                // Any "-" in the text picks green, so "-1.2%" is green and "3.4%" is red. The
                // colour is set before the text itself.
                if (detail.ratioMonthOne.contains("-")) {
                    findViewById<TextView>(R.id.tv_funddetail_zhangRate).setTextColor(
                            ContextCompat.getColor(mContext!!, R.color.green_00A200)
                    )
                } else {
                    findViewById<TextView>(R.id.tv_funddetail_zhangRate).setTextColor(
                            ContextCompat.getColor(mContext!!, R.color.red_FA2820)
                    )
                }
                findViewById<TextView>(R.id.tv_funddetail_jingzhi)
                        .text = detail.cumulNetValue
                findViewById<TextView>(R.id.tv_funddetail_zhangRate)
                        .text = detail.ratioMonthOne
                detail?.run {
                    if (this.netValue != null
                            && this.netValue.vold != null
                    ) {
                        // Both texts are set once the old value is non-null, and a null vnew
                        // leaves the second text empty.
                        findViewById<TextView>(R.id.tv_funddetail_rate1)
                                .text = this.netValue.vold.unitNetValue
                        findViewById<TextView>(R.id.tv_funddetail_rate2)
                                .text = this.netValue.vnew?.unitNetValue
                        if (this.netValue.vold != null
                                && this.netValue.vold.netValueDate != null
                        ) {
                            val str = this.netValue.vold.netValueDate!!
                            // If the date text contains the first four characters of
                            // DateUtil.getTime(), it is shown as "MM/dd"; otherwise the full
                            // "yyyy/MM/dd" form is used.
                            val time: String = if (str.contains((DateUtil.getTime().subSequence(0, 4)))) {
                                DateUtil.timeToNewType(str, "MM/dd")
                            } else {
                                DateUtil.timeToNewType(str, "yyyy/MM/dd")
                            }
                            findViewById<TextView>(R.id.tv_funddetail_time1)
                                    .text = time
                        }
                        if (this.netValue.vnew != null
                                && this.netValue.vnew.netValueDate != null
                        ) {
                            val str = this.netValue.vnew.netValueDate!!
                            // Uses the same short-or-long date rule as the older value, applied to
                            // the newer net value's date.
                            val time: String = if (str.contains((DateUtil.getTime().subSequence(0, 4)))) {
                                DateUtil.timeToNewType(str, "MM/dd")
                            } else {
                                DateUtil.timeToNewType(str, "yyyy/MM/dd")
                            }
                            findViewById<TextView>(R.id.tv_funddetail_time2)
                                    .text = time
                        }
                    }
                }
            } else {
                // Sharing is hidden because the share link needs a fund name.
                findViewById<ImageView>(R.id.iv_share).visibility = View.INVISIBLE

                ToastUtils.showShort("暂无详情")
                // The 500 ms wait runs on a worker thread, so the main thread stays free while the
                // toast shows before the screen closes.
                Thread {
                    Thread.sleep(500)
                    finish()
                }.start()
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stays "-1" unless the intent carries a "dynamicId" extra.
     */
    var currentClickDynamicId = "-1"


    /**
     * The intent extras are read again here, so values taken from a previous detail response are
     * overwritten whenever the extras exist.
     */
    override fun loadData(loadType: Int) {
        showLoading()
        if (intent.hasExtra("infoId")) {
            infoId = intent.getStringExtra("infoId")!!
        }
        if (intent.hasExtra("code")) {
            stockCode = intent.getStringExtra("code")!!
        }
        val map = HashMap<String, String>()
        // Each key is added only when its value is non-empty. With neither value set, the
        // presenter receives an empty map.
        if (infoId.isNotEmpty()) {
            map["infoIdStr"] = infoId
        }
        if (!stockCode.isNullOrEmpty()) {
            map["fundCode"] = stockCode
        }
        mPresenter?.getFundDetails(
                map
        )
    }

    val entries: ArrayList<PieEntry> = ArrayList()

    override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
        TODO("Not yet implemented")
    }

    override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
    }

    override fun onChartLongPressed(me: MotionEvent?) {
    }

    override fun onChartDoubleTapped(me: MotionEvent?) {
    }

    override fun onChartSingleTapped(me: MotionEvent?) {
        TODO("Not yet implemented")
    }

    override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {
        TODO("Not yet implemented")
    }

    override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {
        TODO("Not yet implemented")
    }

    override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {
    }

    override fun onValueSelected(e: Entry, h: Highlight) {
    }

    override fun onNothingSelected() {
    }

    override fun enableHighlight(e: MotionEvent?) {
    }

    override fun disableHighlight() {
    }

    /**
     * The label is "ma" plus the enum constant's name, so ColorType.blue gives "mablue".
     */
    private fun setALine(
	c: ColorType,
	values: java.util.ArrayList<Entry>
    ): LineDataSet {
        return setALine(c, values, "ma" + c)
    }

    /**
     * Each constant picks one colour resource in setALine; all three constants are handled there.
     */
    enum class ColorType { blue, yellow, purple }

    private fun setALine(
            colorType: ColorType,
            values: java.util.ArrayList<Entry>,
            label: String
    ): LineDataSet {

        val set = LineDataSet(values, label)
        // Only the vertical line of the touch crosshair is drawn when a point is highlighted; the
        // horizontal line is switched off.
        set.setDrawHorizontalHighlightIndicator(false)//取消十字线横向高亮线
        set.setDrawVerticalHighlightIndicator(true)//显示十字线竖向高亮线
        set.isHighlightEnabled = true
        set.setDrawValues(false)

        // The colours follow the branches, not the constant names: blue uses color_E8AC65, yellow
        // uses color_378EE1 and purple uses color_F8CD41.
        if (colorType == ColorType.blue) {
            set.color =
                    ContextCompat.getColor(
                            mActivity, R.color.color_E8AC65
                    )
        } else if (colorType == ColorType.yellow) {
            set.color =
                    ContextCompat.getColor(
                            mActivity, R.color.color_378EE1
                    )
        } else if (colorType == ColorType.purple) {
            //获取色值
            set.color =
                    ContextCompat.getColor(
                            mActivity, R.color.color_F8CD41
                    )
        }

        // A 0.5 px line with no point circles and no value labels, plotted against the left Y
        // axis.
        set.lineWidth = .5f

        set.setDrawCircles(false)
        set.axisDependency = YAxis.AxisDependency.LEFT

        return set
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_page -> {
                // page is increased before the request, so each tap fetches the page after the one
                // last requested, ten rows at a time.
                page = page + 1
                val mapSentenceDetail = HashMap<String, String>()
                mapSentenceDetail["infoId"] = infoId
                mapSentenceDetail["pageIndex"] = page.toString()
                mapSentenceDetail["pageSize"] = "10"
                mPresenter?.fundHolderDetailList(mapSentenceDetail)

            }

            R.id.tv_personalHoldShares -> {
                // Opens the holder list with type "2", the fund name and infoId. Reading
                // details!!.fundName needs a loaded detail.
                val holdingIntent = Intent(
                        mContext,
                        PeopleShareHolddingListActivity::class.java
                ).apply {
                    putExtra("type", "2")
                    putExtra("name", details!!.fundName)
                    putExtra("infoId", infoId)
                }
                mContext!!.startActivity(holdingIntent)
            }
        }
    }


    /**
     * Holds the moduleList from the last detail response that had a non-empty moduleList; it
     * starts empty.
     */
    var moudleList: ArrayList<ModuleListBean> = arrayListOf()

}
