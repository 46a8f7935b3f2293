/*
 * Shows one public fund's detail page. loadData builds a single query map and fires four presenter
 * requests, and each answer comes back through a contract callback that fills its section or hides
 * it. The detail callback stores `details`, which the share, follow and company click handlers
 * read later. Follow state comes from isAttentionFund and attentionFund and is drawn by
 * attention(). Allocation answers add slices to `entries` and draw them on the donut chart that
 * fundHas() styles once in initView. The identifiers live in the companion object and are shared
 * by every instance.
 */
package com.prinevio.kjj.ui.home

import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.base.commonlibrary.utils.Utils
import com.bumptech.glide.Glide
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.interfaces.datasets.IDataSet
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet
import com.github.mikephil.charting.utils.MPPointF
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListActivityToSign
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.ui.home.adapter.FundManagerAdapter
import com.prinevio.kjj.ui.home.adapter.FundProductAdapter
import com.prinevio.kjj.ui.home.bean.AssetAllocationBean
import com.prinevio.kjj.ui.home.bean.AttentionBean
import com.prinevio.kjj.ui.home.bean.FundDetailBean
import com.prinevio.kjj.ui.home.bean.FundManagerListBean
import com.prinevio.kjj.ui.home.bean.FundNetValueBean
import com.prinevio.kjj.ui.home.bean.FundProductListBean
import com.prinevio.kjj.ui.home.bean.IncomeTrendListBean
import com.prinevio.kjj.ui.home.bean.NowFundManagerListBean
import com.prinevio.kjj.ui.home.bean.ProductImportantFundBean
import com.prinevio.kjj.ui.home.contract.ProductDetailsContract
import com.prinevio.kjj.ui.home.fragment.productfragment.IncomeklineFragment
import com.prinevio.kjj.ui.home.fragment.productfragment.JingZhiklineFragment
import com.prinevio.kjj.ui.home.presenter.ProductDetailPresenter
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.views.dialog.ShareBottomDialog
import kotlinx.android.synthetic.main.activity_productdetails.*
import org.jetbrains.anko.textColor

class ProductDetailsActivity : BaseKotlinListActivityToSign<ProductDetailPresenter>(), ProductDetailsContract.CompanyDetail {
    /**
     * Set only when a detail with a non-null fundName arrives. The share handler checks
     * isInitialized before using it.
     */
    lateinit var details: FundDetailBean
    lateinit var mAdapter: ViewPagerFragmentAdapter
    /**
     * Read from a string array in fragmentSet and handed to ViewPagerFragmentAdapter together with
     * the two fragments.
     */
    lateinit var tabStr: Array<String>
    //初始化第一项
    var isfirst = true
    /**
     * Built on first access, which is the assignment to rv_fundlist in initView.
     */
    private val fundbottomRecyclerAdapter: FundProductAdapter by lazy {
        FundProductAdapter(mActivity)
    }
    //基金经理
    private val fundManagerAdapter: FundManagerAdapter by lazy {
        FundManagerAdapter(mActivity)
    }
    /**
     * Becomes "fundName(fundCode)" once the detail arrives and stays empty until then.
     */
    var shareTitle = ""
    /**
     * Slices are added in stock, money, other order, which is the order of the three colours in
     * setData.
     */
    val entries = ArrayList<PieEntry>()

    override fun getNowFundManagerListSuccess(bean: MutableList<NowFundManagerListBean>?) {
        // A null or empty list hides the whole manager block. Otherwise the adapter receives the
        // list as given.
        if (bean != null && bean.size>0){
            fundManagerAdapter.setList(bean)

        }else{
            ll_manager.visibility=View.GONE
        }
    }

    /**
     * 关注的结果回调
     */
    override fun attentionFundSuccess(bean: AttentionBean) {
        // Status 0 is the followed state, the same test attention() uses. The toast is shown first
        // and the button is restyled after it.
        if(bean.status == 0){
            ToastUtils.showShort("关注成功！")
        }else{
            ToastUtils.showShort("已取消关注！")
        }
        attention(bean)

    }

    override fun getAssetAllocationSuccess(detail: AssetAllocationBean?) {
        // Rates arrive as strings ending in one percent sign, and that last character is cut off
        // before parsing. Example: bondRate "12.5%" and an empty trustRate (turned into "0.0%")
        // give 12.5 + 0.0, shown as "12.5%". A reportTime shorter than 10 characters or a rate
        // that is not numeric throws, and the catch hides the block.
        try {
            if(detail != null && detail.id != null){
                tv_fundTime.text = detail.reportTime.subSequence(0, 10)
                tv_gurate.text = if(detail.stockRate.isEmpty()) "0.0%" else detail.stockRate
                tv_moneyrate.text = if(detail.moneyRate.isEmpty()) "0.0%" else detail.moneyRate
                val bondRate = if(detail.bondRate.isEmpty()) "0.0%" else detail.bondRate  //债券
                val trustRate = if(detail.trustRate.isEmpty()) "0.0%" else detail.trustRate  //信托
                val otherNum = bondRate.subSequence(0, bondRate.length - 1).toString().toFloat()+
                trustRate.subSequence(0, trustRate.length - 1).toString().toFloat()
                tv_otherrate.text = "$otherNum%"
                //股票占比
                if (!TextUtils.isEmpty(detail.stockRate) && !detail.stockRate.contains("-")){
                    entries.add(PieEntry(detail.stockRate.subSequence(0, detail.stockRate.length - 1).toString().toFloat()))
                }
                //货币占比
                if (!TextUtils.isEmpty(detail.moneyRate) && !detail.moneyRate.contains("-")){
                    entries.add(PieEntry(detail.moneyRate.subSequence(0, detail.moneyRate.length - 1).toString().toFloat()))
                }
                //其余占比
                if (!TextUtils.isEmpty(otherNum.toString())){
                    entries.add(PieEntry(otherNum))
                }

                // netAssets goes through Double, so "12" is shown as "12.0". A value that is not
                // numeric throws into the catch.
                picChart.centerText = generateCenterSpannableText(detail.netAssets.toDouble().toString())
                setData()
            }else{
                ll_zichang.visibility = View.GONE
            }
        }catch (e: Exception){
            e.printStackTrace()
            ll_zichang.visibility = View.GONE
        }
    }

    override fun getFundManagerListSuccess(bean: MutableList<FundManagerListBean>?) {
    }

    override fun getFundNetValueListSuccess(bean: MutableList<FundNetValueBean>?) {
    }

    override fun getFundDetailSuccess(detail: FundDetailBean) {
        // The loading view is hidden before any parsing, so a later exception still leaves it
        // hidden.
        try {
            ll_loading.visibility = View.GONE
            if(detail != null && detail.fundName != null){
                details = detail
                // Without an esId the follow button is hidden. With one and a logged-in user, the
                // current follow state is requested and answered in isAttentionFundSuccess. A
                // logged-out user keeps the default button.
                if(TextUtils.isEmpty(detail.esId)){
                    tvAttention.visibility = View.GONE
                }else{
                    if(UserConstans.isLogin()){
                        val map = HashMap<String, String>()
                        map["fundId"] = detail.esId
                        mPresenter?.isAttentionFund(map)
                    }
                }
                tv_name.text = detail.fundName
                tv_code.text = detail.fundCode
                val str = if(TextUtils.isEmpty(detail.fundType)) "公募" else "公募/"+detail.fundType
                val status = if(TextUtils.isEmpty(detail.fundRisk)) str else "$str/${detail.fundRisk}"
                tv_statusStr.text = status
                // Text containing "-" turns green and anything else turns red. An empty value
                // falls back to green.
                if(!TextUtils.isEmpty(detail.ratioYearOne)){
                    if(detail.ratioYearOne.contains("-")){
                        tv_ratioYearOne.textColor = ContextCompat.getColor(mContext, R.color.green_00A200)
                    }else{
                        tv_ratioYearOne.textColor = ContextCompat.getColor(mContext, R.color.red_ff1a17)
                    }
                }else{
                    tv_ratioYearOne.textColor = ContextCompat.getColor(mContext, R.color.green_00A200)
                }
                if(!TextUtils.isEmpty(detail.unitNetValueRatio)){
                    if(detail.unitNetValueRatio.contains("-")){
                        tv_ratioDay.textColor = ContextCompat.getColor(mContext, R.color.green_00A200)
                    }else{
                        tv_ratioDay.textColor = ContextCompat.getColor(mContext, R.color.red_ff1a17)
                    }
                }else{
                    tv_ratioDay.textColor = ContextCompat.getColor(mContext, R.color.green_00A200)
                }
                tv_ratioYearOne.text = detail.ratioYearOne
                //一年巅峰回撤
                if (detail.maxretra.length > 0) {
                    tv_oneyearBest.text = detail.maxretra
                }else{
                    tv_oneyearBest.text = "--"
                }
                tv_ratioDay.text = detail.unitNetValueRatio
                // Takes the characters at indices 5 to 9. A value of 1 to 9 characters throws, and
                // the catch then skips every view set after this point.
                if (detail.netValueTime.length != 0) {
                    tv_jingzhitime.text = "净值" + detail.netValueTime.subSequence(5, 10)
                }
                tv_netvaluerate.text = detail.unitNetValue
                shareTitle = detail.fundName+"("+detail.fundCode+")"
                // governor wins over companyName whenever it is non-empty.
                val company = if(!TextUtils.isEmpty(detail.governor)) detail.governor else detail.companyName
                tv_companyJian.text = company
                if(!TextUtils.isEmpty(detail.logo)) {
                    // The Kotlin literal "\\\\" is two backslash characters, and every such pair
                    // is removed from the URL before loading. A failed load shows ic_no_head.
                    Glide.with(mContext).load(detail.logo.replace("\\\\", "")).error(R.mipmap.ic_no_head)
                        .into(iv_logo)
                    iv_logo.visibility = View.VISIBLE
                    tv_logo.visibility = View.GONE
                }else{
                    iv_logo.visibility = View.GONE
                    tv_logo.visibility = View.VISIBLE
                    // With no logo, a text badge shows at most the first four characters of the
                    // company, with 14 passed to TextViewUtil.
                    if(!TextUtils.isEmpty(company)){
                        if (company.length > 4) {
                            TextViewUtil.setTextBackColor1(
                                tv_logo,
                                company.substring(0, 4), 14
                            )
                        } else {
                            TextViewUtil.setTextBackColor1(tv_logo, company, 14)
                        }
                    }
                }
                // Longer dates are cut to their first 10 characters. An empty date shows "--".
                if (detail.foundDate.isNotEmpty()) {
                    if (detail.foundDate.length > 10) {
                        tv_createtime.text = detail.foundDate.substring(0, 10)
                    } else {
                        tv_createtime.text = detail.foundDate
                    }
                } else {
                    tv_createtime.text = "--"
                }
                val fundscale = detail.fundScale
                // Keeps the text before the first full-width "（", so "12.3（x）" becomes "12.3". A
                // scale without that bracket shows "--".
                if(fundscale?.isNotEmpty() == true && fundscale.contains("（")){
                    val index = fundscale.indexOf("（")
                    LogUtil.e("index===$index")
                    val fund = fundscale.substring(0, index)
                    tv_fundscale.text = fund.replace("（","").replace("）","")
                }else{
                    tv_fundscale.text = "--"
                }
            }else{
                // A detail with a null fundName switches to the no-fund view. The share icon is
                // made INVISIBLE, so it keeps its space.
                ll_nofund.visibility = View.VISIBLE
                ll_content.visibility = View.GONE
                iv_share.visibility = View.INVISIBLE
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * 获取重要基金持仓
     */
    override fun getImportantFundMoldSuccess(detail: ProductImportantFundBean) {
        try {
            // A null or empty list hides the holdings block. Otherwise the date shown is the first
            // 10 characters of the first child's endTime. A short endTime throws and also hides
            // the block.
            if(detail.children == null || detail.children.size==0){
                ll_import.visibility = View.GONE
            }else{
                tv_importtime.text = detail.children[0].endTime.subSequence(0, 10)
                fundbottomRecyclerAdapter.setList(detail.children)
            }
        }catch (e: Exception){
            e.printStackTrace()
            ll_import.visibility = View.GONE
        }
    }

    /**
     * 是否关注
     */
    override fun isAttentionFundSuccess(bean: AttentionBean) {
        // Answers the follow query sent from getFundDetailSuccess and only restyles the button,
        // with no toast.
        attention(bean)
    }



    override fun getIncomeTrendListSuccess(bean: List<IncomeTrendListBean>) {
    }


    /**
     * 关注状态刷新
     */
    private fun attention(bean: AttentionBean){
        // Only status 0 gives the grey "followed" style. Any other value gives the blue button
        // with white text.
        if(bean.status == 0){
            tvAttention.text = "已关注"
            tvAttention.setTextColor(ContextCompat.getColor(mContext, R.color.color_c0c0c0))
            tvAttention.setBackgroundResource(R.drawable.shape_f3f3f3_5dp)
        }else{
            tvAttention.text = "关注"
            tvAttention.setBackgroundResource(R.drawable.shape_378ee1_5dp)
            tvAttention.setTextColor(ContextCompat.getColor(mContext, R.color.white))
        }
    }


    // This older page asks for no sentences or shares, so their answers have nothing to fill.
    override fun sentenceShareSuccess(result: SentenceShareBean?) {
    }

    /**
     * Left empty, so these results change nothing on this page.
     */
    override fun fundDetailSentenceSuccess(result: MutableList<CompanyDetailSentenceBean>?) {
    }

    override fun getFundProductListSuccess(bean: MutableList<FundProductListBean>?) {
    }

    /**
     * Left empty, so error models from the presenter change no view here.
     */
    override fun onErrorCode(model: BaseModel<*>?) {
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_productdetails
    }

    @SuppressLint("NewApi")
    override fun initView() {
        super.initView()
        tv_title.text = "基金产品"
        iv_back.setOnClickListener {
            this.finish()
        }
        iv_jiujin.setOnClickListener {
            startActivity(MainActivity::class.java)
            finish()
        }
        iv_share.setOnClickListener {
            // Repeated taps within the guard window are dropped. The other handlers below use the
            // same check.
            if (DeviceUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // This reads details, so it does nothing until the detail response has arrived.
            // infoId is sent as the fundCode query value.
            if (!::details.isInitialized) {
                return@setOnClickListener
            }
            ShareBottomDialog.Builder(activity).setTitle(shareTitle).setContent("获取更多基金动态来看究竟APP").setUrl("https://h5.example/fund/FunductDetails.html?fundName=${details.fundName}&fundCode=${infoId}").show()
        }
        // An extra is copied only when present. Because the fields live in the companion object, a
        // missing extra keeps the value from an earlier page.
        if (intent.hasExtra("name")) {
            userName = intent.getStringExtra("name")
        }
        if (intent.hasExtra("companyname")) {
            companyName = intent.getStringExtra("companyname")
        }
        if (intent.hasExtra("code")) {
            stockCode = intent.getStringExtra("code")
        }
        // A deep link overrides the extras. A missing personName or stockCode keeps the current
        // value.
        val uri = intent.data
        if (uri!=null){
            val userIds = uri.getQueryParameter("personName")
            userName = userIds ?: userName
            val codes = uri.getQueryParameter("stockCode")
            stockCode = codes ?: stockCode
        }
        // Overwritten by the fund name once the detail arrives.
        tv_name.text = userName
        //viewpager加载
        fragmentSet()
        //资产配置
        fundHas()
        //基金经理
        rv_fundjingli?.adapter = fundManagerAdapter
        //最新重要基金持仓
        rv_fundlist?.adapter = fundbottomRecyclerAdapter
        // Opens CompanyPublicFundActivity with the clicked holding's gpdm as the "code" extra.
        fundbottomRecyclerAdapter.setOnItemClickListener { adapter, view, position ->
            if (DeviceUtils.isFastDoubleClick()) {
                return@setOnItemClickListener
            }
            val fund = (adapter.data[position] as ProductImportantFundBean.ChildrenDTO)
            val intent = Intent(mContext,CompanyPublicFundActivity::class.java)
            intent.putExtra("code",fund.gpdm)
            startActivity(intent)

        }
        //关注
        tvAttention.setOnClickListener {
            if (DeviceUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // The follow request is sent from the listener passed to needLoginJump, and its answer
            // arrives in attentionFundSuccess. It reads details.esId, so it depends on the detail
            // having been stored.
            needLoginJump(mActivity,object :NeedLoginListener{
                override fun callBack() {
                    val map = HashMap<String,String>()
                    map["fundId"] = details.esId
                    mPresenter?.attentionFund(map)
                }
            })

        }
        //顶部公司信息
        tv_companyJian.setOnClickListener {
            // Passes details.company as "companyname" to the same activity the holdings list
            // opens.
            if (DeviceUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            val intent = Intent(mContext,CompanyPublicFundActivity::class.java)
            intent.putExtra("companyname",details.company)
            startActivity(intent)

        }

    }

    /**
     * viewpager加载
     */
    private fun fragmentSet() {
        DeviceUtils.px2dip(mActivity, DeviceUtils.getScreenWidth(mActivity))
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
            // Keeps the tab headers in step when the user swipes, using the same styles the tab
            // clicks set. Page 0 gets the highlight colour and bold text.
            override fun onPageSelected(position: Int) {
                viewpager.requestLayout()
                val first = position == 0
                line1.visibility = if (first) View.VISIBLE else View.INVISIBLE
                line2.visibility = if (first) View.INVISIBLE else View.VISIBLE
                tv_title1.typeface = if (first) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                tv_title2.typeface = if (first) Typeface.DEFAULT else Typeface.DEFAULT_BOLD
                tv_title1.textColor = ContextCompat.getColor(mContext, if (first) R.color.color_E8AC65 else R.color.color_222222)
                tv_title2.textColor = ContextCompat.getColor(mContext, if (first) R.color.color_222222 else R.color.color_E8AC65)
                isfirst = first
            }
            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        val list = ArrayList<Fragment>()
        if (list.size>0){
            list.clear()
        }
        tabStr = Utils.getStringArray(R.array.member_theme_personal)
        // Page 0 is the income fragment and page 1 is the JingZhi fragment, which is what the two
        // tab clicks select. Both receive infoId and stockCode as they stand when this runs.
        list.add(IncomeklineFragment.newInstance(infoId, stockCode))
        list.add(JingZhiklineFragment.newInstance(infoId, stockCode))
        // With only two pages, a limit of 1 keeps both fragments alive.
        viewpager.offscreenPageLimit = 1
        mAdapter =  ViewPagerFragmentAdapter(supportFragmentManager, list, tabStr)
        viewpager.adapter = mAdapter
        viewpager.setCurrentItem(0, false)
        viewpager.setNoScroll(false)
        // Applies the page-0 header style itself and then moves the pager, which also triggers
        // onPageSelected.
        ll_title1.setOnClickListener {
            if (DeviceUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            line1.visibility = View.VISIBLE
            line2.visibility = View.INVISIBLE
            tv_title2.typeface = Typeface.DEFAULT
            tv_title1.typeface = Typeface.DEFAULT_BOLD
            tv_title1.textColor = ContextCompat.getColor(mContext,R.color.color_E8AC65)
            tv_title2.textColor = ContextCompat.getColor(mContext,R.color.color_222222)
            isfirst = true
            viewpager.currentItem = 0

        }
        ll_title2.setOnClickListener {
            line1.visibility = View.INVISIBLE
            line2.visibility = View.VISIBLE
            tv_title2.typeface = Typeface.DEFAULT_BOLD
            tv_title1.typeface = Typeface.DEFAULT
            tv_title1.textColor = ContextCompat.getColor(mContext,R.color.color_222222)
            tv_title2.textColor = ContextCompat.getColor(mContext,R.color.color_E8AC65)
            isfirst = false
            viewpager.currentItem = 1
        }
    }


    override fun loadData(loadType: Int) {
        // One map is shared by all four requests.
        showLoading()
        // infoId lives in the companion object and is cleared when this extra is absent.
        if (intent.hasExtra("infoId")){
            infoId = intent.getStringExtra("infoId")
        }else{
            infoId = ""
        }
        val map = HashMap<String,String>()
        // An empty infoId, whether absent or given as "", makes every request use fundCode taken
        // from stockCode instead of infoIdStr.
        if (infoId.isNotEmpty()){
            map["infoIdStr"] = infoId
        }else{
            map["fundCode"] = stockCode
        }
        //详情
        mPresenter?.getFundDetails(map)
        //资产配置
        mPresenter?.getAssetAllocation(map)
        mPresenter?.getNowFundManagerList(map)
        //最新重要基金持仓
        mPresenter?.getImportantFundMold(map)

    }

    override fun initPresenter() {
        // Registers this activity as the view, so the presenter's results come back through the
        // callbacks above.
        mPresenter?.init(this)
    }

    override fun showLoading() {
        showPageLoading()
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
    }

    override fun netWorkFinish() {
    }

    /**
     * These are static, shared by every instance of this page. Opening another product page
     * overwrites them, and the values outlive the activity.
     */
    companion object {
        var companyName: String = ""
        var userName: String = ""
        var stockCode: String = ""
        var infoId: String = ""
    }

    /**
     * 资产配置
     */
    private fun setData() {
        val dataSet = PieDataSet(entries, "Election Results")
        dataSet.setDrawIcons(false)
        dataSet.sliceSpace = 0f
        dataSet.iconsOffset = MPPointF(0f, 40f)
        dataSet.selectionShift = 1f

        val colors = ArrayList<Int>()
        colors.add(Color.rgb(238, 115, 64))
        colors.add(Color.rgb(238, 179, 42))
        colors.add(Color.rgb(2, 111, 190))

        dataSet.colors = colors
        val data = PieData(dataSet)
        data.setValueFormatter(PercentFormatter())
        data.setValueTextSize(11f)
        data.setValueTextColor(Color.WHITE)
        data.setValueTypeface(Typeface.DEFAULT)
        picChart.data = data
        picChart.highlightValues(null)
        setRundFuxing();
        picChart.invalidate()

    }
    private fun setRundFuxing() {
        // Runs after setData, so its switches win over the formatter settings there. The entries
        // have no labels and value text is off, so slices are drawn without any text.
        val pieData = picChart.data as PieData
        val sets: List<IDataSet<*>> = pieData.dataSets
        for (dataSet in sets) {
            (dataSet as IPieDataSet).setDrawValues(false)
            dataSet.setDrawIcons(false)
        }
        picChart.invalidate()
    }

    private fun fundHas() {

        val legend = picChart.getLegend()
        legend.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        legend.orientation = Legend.LegendOrientation.VERTICAL
        legend.setDrawInside(false)
        legend.xEntrySpace = 7f
        legend.yEntrySpace = 0f
        legend.yOffset = 0f
        legend.isEnabled = false;

        picChart.animateY(1400, Easing.EasingOption.EaseInOutQuad)
        picChart.setUsePercentValues(true)
        picChart.getDescription().setEnabled(false)
        picChart.setExtraOffsets(5f, 10f, 5f, 5f)
        picChart.dragDecelerationFrictionCoef = 0.95f
        picChart.setCenterTextTypeface(Typeface.DEFAULT)
        picChart.isDrawHoleEnabled = true
        picChart.setHoleColor(Color.WHITE)

        picChart.setTransparentCircleColor(Color.WHITE)
        picChart.setTransparentCircleAlpha(110)


        // The transparent circle is 3 percent wider than the hole, which leaves a thin pale ring
        // inside the slices.
        picChart.holeRadius = 58f
        picChart.transparentCircleRadius = 61f

        picChart.isDrawCenterText = true

        picChart.rotationAngle = 0f
        // enable rotation of the chart by touch
        picChart.isRotationEnabled = true
        // Tapping highlights a slice, and the selectionShift of 1 set in setData keeps that
        // highlight small.
        picChart.isHighlightPerTapEnabled = true
        picChart.setEntryLabelColor(Color.WHITE)
        picChart.setEntryLabelTypeface(Typeface.DEFAULT)
        picChart.setEntryLabelTextSize(12f)
    }
    private fun generateCenterSpannableText(dataslist:String): SpannableString { //setCenterText
        // The number is drawn at 1.5 times the size, and the newline plus the label after it in
        // grey at 0.8 times. For "12.0", indices 0 to 3 are enlarged and everything from index 4
        // is grey.
        val s = SpannableString(dataslist + "\n净资产(亿)")
        s.setSpan(RelativeSizeSpan(1.5f), 0, dataslist.length, 0)
        s.setSpan(StyleSpan(Typeface.NORMAL), dataslist.length, s.length, 0)
        s.setSpan(ForegroundColorSpan(Color.GRAY), dataslist.length, s.length, 0)
        s.setSpan(RelativeSizeSpan(.8f), dataslist.length, s.length, 0)
        return s
    }
}
