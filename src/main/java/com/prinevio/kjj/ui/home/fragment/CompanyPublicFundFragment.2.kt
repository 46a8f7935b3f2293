package com.prinevio.kjj.ui.home.fragment

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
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
import com.prinevio.kjj.base.BaseKotlinFragment
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.dialog.PersonDetailDialog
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
import com.prinevio.kjj.ui.home.adapter.CompanySimuInvestListedAdapternew
import com.prinevio.kjj.ui.home.adapter.CompanyStockGaoAdapter
import com.prinevio.kjj.ui.home.adapter.CompanyStockGuAdapter
import com.prinevio.kjj.ui.home.adapter.CompanyfinancialAdapter
import com.prinevio.kjj.ui.home.adapter.FundCompanyShareHoldingProductAdapter
import com.prinevio.kjj.ui.home.adapter.InvestCommonCompanyAdapter
import com.prinevio.kjj.ui.home.adapter.InvestorCompanyAdapter
import com.prinevio.kjj.ui.home.adapter.InvestorCompanyManagerAdapter
import com.prinevio.kjj.ui.home.bean.CompanyDetailsBean
import com.prinevio.kjj.ui.home.bean.PersonalDetailsBean
import com.prinevio.kjj.ui.home.contract.NewCompanyDetailsContract
import com.prinevio.kjj.ui.home.presenter.NewCompanyStockPresenter
import com.prinevio.kjj.ui.kline.KlineCompanyFinanceFragment
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.adapter.FundCompanyManagerAdapter
import com.prinevio.kjj.ui.main.adapter.SentenceAdapter
import com.prinevio.kjj.views.AutoHeightViewPager
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils
import java.util.ArrayList

/**
 * Fragment for a public fund company's detail page. It builds the finance tabs and the pie chart,
 * and shares a snapshot of a scroll view.
 */
class CompanyPublicFundFragment : BaseKotlinFragment<NewCompanyStockPresenter>(), NewCompanyDetailsContract.CompanyDetail, ShareCompleteListener, View.OnClickListener {

    /**
     * Must be set before financeTabFragment runs, because that method reads infoId through !! and
     * throws on null.
     */
    private var details: CompanyDetailsBean? = null

    private var view3: View? = null
    private var view4: View? = null
    private var view5: View? = null
    private var view6: View? = null
    private var view7: View? = null
    private var view8: View? = null
    private var view9: View? = null

    /**
     * Starts as an empty instance, so the detail dialog always gets a non-null bean, even before
     * any data fills it.
     */
    private var bean: PersonalDetailsBean = PersonalDetailsBean()

    companion object {
        // An empty or null typeName is not stored, so later reads of "typeName" from the arguments
        // get null rather than "".
        fun newInstance(typeName: String): CompanyPublicFundFragment {
            val bundle = Bundle()
            if (!TextUtils.isEmpty(typeName)) {
                bundle.putString("typeName", typeName)
            }
            val fragment = CompanyPublicFundFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


    private fun attentionType(tv_attetion: ImageView,esId:String) {
        // Selected only when logged in and the id is in MainActivity.mEsIds. Because &&
        // short-circuits, esId is only parsed while logged in, and a non-numeric esId then throws
        // NumberFormatException.
        tv_attetion.isSelected = UserConstans.isLogin() && MainActivity.mEsIds.contains(esId.toInt())
    }

    private fun dialogDetail(){
        // Drops rapid repeated taps so that several dialogs are not stacked.
        if (!DeviceUtils.isFastDoubleClick()) {
            val dialog: Dialog = PersonDetailDialog(mActivity, bean)
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
    }

    //财务数据标签页
    private fun financeTabFragment() {
        // Each tab is a fifth of the screen width in dp, and the indicator is a third of a tab.
        // For example, 360dp gives 72dp tabs with a 24dp indicator.
        val px = DeviceUtils.px2dip(mContext, DeviceUtils.getScreenWidth(mContext).toFloat())
        val f = px / 5f
        val f2 = f / 3f
        requireView().findViewById<SlidingTabLayout>(R.id.tab_layout).setTabWidth(f)
        requireView().findViewById<SlidingTabLayout>(R.id.tab_layout).setIndicatorWidth(f2)

        val tab = Utils.getStringArray(R.array.company_type_tab)
        val fragmentList = ArrayList<Fragment>()
        if (fragmentList.size > 0) {
            fragmentList.clear()
        }
        // Adds one page for each finance type "1" to "5", in order. The page index matches the tab
        // title at the same position in company_type_tab.
        var i = 1
        do {
            fragmentList.add(KlineCompanyFinanceFragment.newInstance(i.toString() + "", details!!.infoId))
            i++
        } while (i <= 5)
        mAdapter = ViewPagerFragmentAdapter(childFragmentManager, fragmentList, tab)
        requireView().findViewById<AutoHeightViewPager>(R.id.vp_finance).setAdapter(mAdapter)
        // The limit equals the page count, so all five pages stay alive and none is rebuilt when
        // tabs are switched.
        requireView().findViewById<AutoHeightViewPager>(R.id.vp_finance).setOffscreenPageLimit(fragmentList.size)
        // This runs after the adapter is set, so the tab layout can read the page titles and page
        // count.
        requireView().findViewById<SlidingTabLayout>(R.id.tab_layout).setViewPager(requireView().findViewById<ViewPager>(R.id.vp_finance))

        requireView().findViewById<AutoHeightViewPager>(R.id.vp_finance).setCurrentItem(0, false) //去掉动画切换item效果
        //去掉viewpage上下切换的阻尼感,即viewpage不上下滑动
        requireView().findViewById<AutoHeightViewPager>(R.id.vp_finance).setNoScroll(true)
        requireView().findViewById<AutoHeightViewPager>(R.id.vp_finance).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageSelected(position: Int) {
                // Re-measures after each page change so the auto-height pager takes the height of
                // the newly shown page.
                requireView().findViewById<AutoHeightViewPager>(R.id.vp_finance).requestLayout()
            }
        })
    }

    /**
     * 公募基金饼状图
     */
    private fun fundHas() {
        val l = requireView().findViewById<PieChart>(R.id.picChart).legend
        l.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        l.orientation = Legend.LegendOrientation.VERTICAL
        l.setDrawInside(false)
        l.xEntrySpace = 7f
        l.yEntrySpace = 0f
        l.yOffset = 0f
        l.isEnabled = false
        requireView().findViewById<PieChart>(R.id.picChart).animateY(1400, Easing.EasingOption.EaseInOutQuad)

        // Slices show each entry's share of the total as a percentage, not the raw value.
        requireView().findViewById<PieChart>(R.id.picChart).setUsePercentValues(true)
        requireView().findViewById<PieChart>(R.id.picChart).description.isEnabled = false
        requireView().findViewById<PieChart>(R.id.picChart).setExtraOffsets(5f, 10f, 5f, 5f)
        requireView().findViewById<PieChart>(R.id.picChart).setDragDecelerationFrictionCoef(0.95f)
        requireView().findViewById<PieChart>(R.id.picChart).setCenterTextTypeface(Typeface.DEFAULT)
        requireView().findViewById<PieChart>(R.id.picChart).setDrawHoleEnabled(true)
        requireView().findViewById<PieChart>(R.id.picChart).setHoleColor(Color.WHITE)
        requireView().findViewById<PieChart>(R.id.picChart).setTransparentCircleColor(Color.WHITE)
        // 110 out of 255, so the ring around the hole is partly see-through.
        requireView().findViewById<PieChart>(R.id.picChart).setTransparentCircleAlpha(110)
        requireView().findViewById<PieChart>(R.id.picChart).setHoleRadius(58f)
        // The radii are percentages of the chart radius. 61 against 58 leaves a thin translucent
        // ring just outside the white hole.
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
     * Appends the "亿" unit to the number. For "12.5" the result is "12.5亿", with the first span
     * covering 0..4 (the number) and the second covering 4..5 (the unit). An empty str leaves the
     * number span covering nothing.
     */
    private fun generateCenterSpannableText(str: String): SpannableString {
        val s = SpannableString(str + "亿")
        s.setSpan(RelativeSizeSpan(1.0f), 0, str.length, 0)
        s.setSpan(StyleSpan(Typeface.NORMAL), str.length, s.length, 0)
        return s
    }

    /**
     * Adapters are built on first access, and each one then stays the same instance for the life
     * of the fragment.
     */
    private val mControllAdapter: CompanyControllAdapter by lazy {
        CompanyControllAdapter()
    }
    private val mShikongrenAdapter: CompanyShiKongAdapter by lazy {
        CompanyShiKongAdapter()
    }
    private val mGuAdapter: CompanyStockGuAdapter by lazy {
        CompanyStockGuAdapter()
    }
    /**
     * This is a separate instance from mGuAdapter, so the two lists keep their own data even
     * though they use the same adapter type.
     */
    private val mLTGuAdapter: CompanyStockGuAdapter by lazy {
        CompanyStockGuAdapter()
    }
    private val mGaoAdapter: CompanyStockGaoAdapter by lazy {
        CompanyStockGaoAdapter()
    }
    private val mGaoFundAdapter: CompanyFundStockGaoAdapter by lazy {
        CompanyFundStockGaoAdapter()
    }
    private val mGaoListedAdapter: CompanyListedGaoAdapter by lazy {
        CompanyListedGaoAdapter()
    }
    private val mOrganizeAdapter: CompanyOrganizeAdapter by lazy {
        CompanyOrganizeAdapter()
    }
    private val mCommonCompanyAdapter by lazy {
        InvestCommonCompanyAdapter()
    }
    private val mInvestCompanyAdapter by lazy {
        CompanyInvestListedAdapternew()
    }

    private val mSimuInvestCompanyAdapter by lazy {
        CompanySimuInvestListedAdapternew()
    }
    private val mInvestOrganizeAdapter by lazy {
        CompanyInvestOrganizedAdapterNew()
    }
    private val mZhiAdapter: SentenceAdapter by lazy {
        SentenceAdapter()
    }
    private val mGuanAdapter: CompanyFundProductAdapterNew by lazy {
        CompanyFundProductAdapterNew()
    }
    private val mManagerAdapter by lazy {
        CompanyManagerAdapter()
    }
    //基金经理
    private val fundManagerAdapter: FundCompanyManagerAdapter by lazy {
        FundCompanyManagerAdapter()
    }
    //综合表现 财务摘要
    private val financialAdapter by lazy {
        CompanyfinancialAdapter()
    }
    private val dealPromtpAdapter: CompanyDealPromptAdapter by lazy {
        CompanyDealPromptAdapter()
    }
    private val newsAnnouncementAdapter: CompanyNewsAnnouncementAdapter by lazy {
        CompanyNewsAnnouncementAdapter()
    }
    private val bankHolderAdapter: CompanyBankHolderAdapter by lazy {
        CompanyBankHolderAdapter()
    }
    private val agencyGuanAdapter: AgencyFundProductAdapter by lazy {
        AgencyFundProductAdapter()
    }
    private val agencyInvestAdapter: AgencyInvestAdapter by lazy {
        AgencyInvestAdapter()
    }
    private val mHoldAdapter: CompanyHoldFundProductAdapter by lazy {
        CompanyHoldFundProductAdapter()
    }
    private val mshareholdAdapter: FundCompanyShareHoldingProductAdapter by lazy {
        FundCompanyShareHoldingProductAdapter()
    }
    private val mBankAdapter: CompanyProductItemAdapter by lazy {
        CompanyProductItemAdapter()
    }
    private val mContrastAdapter: CompanyContrastAdapter by lazy {
        CompanyContrastAdapter()
    }
    private val investorCompanyAdapter: InvestorCompanyAdapter by lazy {
        InvestorCompanyAdapter()
    }
    private val investorCompanyManagerAdapter: InvestorCompanyManagerAdapter by lazy {
        InvestorCompanyManagerAdapter()
    }


    /**
     * The bitmap is as tall as all of the scroll view's children together, so the snapshot covers
     * content outside the visible area as well.
     */
    private fun getBitmapByView(scrollView: ScrollView) {
        var h = 0
        //获取scrollview实际高度
        for (i in 0 until scrollView.childCount) {
            // Children that have not been laid out report a height of 0. If the total stays 0, or
            // the view width is 0, Bitmap.createBitmap throws IllegalArgumentException.
            h += scrollView.getChildAt(i).height
            // This changes the live children's backgrounds to white, not just the snapshot's.
            scrollView.getChildAt(i)
                .setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        //创建对应大小的bitmap
        val bitmap = Bitmap.createBitmap(
            scrollView.width, h,
            Bitmap.Config.RGB_565
        )
        // RGB_565 has no alpha channel, so the canvas is filled white first. Otherwise transparent
        // areas would come out black.
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        scrollView.draw(canvas)

        // The fragment passes itself as the ShareCompleteListener, so share completion is reported
        // back here.
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap, this)

    }

}
