/*
 * Shows a paged list of daily sentences for one date taken from the launching intent, inside a
 * pull-to-refresh list with a date header. initView wires the toolbar buttons, the share dialog
 * and the list, and loadData asks HomeUserPresenter for one page. HomeSentenceListSuccess either
 * replaces the list or appends to it, based on the inherited page counter. The first sentence of
 * page zero becomes shareContent, which the share button later sends. All other
 * HomeUserContract.View callbacks do no work for this screen.
 */
package com.prinevio.kjj.ui.home

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.DeviceUtils
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListActivityToSign
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.bean.AdBeanner
import com.prinevio.kjj.bean.AdHomeBean
import com.prinevio.kjj.ui.fundpk.bean.HomeManyRecommendBean
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.FriendsCircleBean
import com.prinevio.kjj.ui.home.bean.HomeHeadLineBean
import com.prinevio.kjj.ui.home.bean.HomeSentenceBean
import com.prinevio.kjj.ui.home.bean.HomeTrackerBean
import com.prinevio.kjj.ui.home.bean.MainHotCompanyBean
import com.prinevio.kjj.ui.home.bean.MainJiujingBean
import com.prinevio.kjj.ui.home.bean.MainSentenceBean
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.StockBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.kline.bean.NewsletterAndNewsBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.adapter.HomeJiujingDetailAdapter
import com.prinevio.kjj.ui.main.bean.HomeHotZibenBean
import com.prinevio.kjj.ui.main.bean.HomeShoppingRighsBean
import com.prinevio.kjj.ui.main.contract.HomeUserContract
import com.prinevio.kjj.ui.main.presenter.HomeUserPresenter
import com.prinevio.kjj.ui.persondaily.bean.DailyNumBean
import com.prinevio.kjj.ui.search.bean.ProductInfo
import com.prinevio.kjj.ui.search.bean.SearchHomeCompanyhotBean
import com.prinevio.kjj.ui.search.bean.SearchHomePersionStarBean
import com.prinevio.kjj.ui.usertwopage.bean.MineIssueAllBean
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.views.dialog.ShareBottomDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class JiujingDetailActivity() : BaseKotlinListActivityToSign<HomeUserPresenter>(),
    HomeUserContract.View, Parcelable {


    /**
     * Header for the date row, inflated once on first use. It has a null parent, so the layout
     * params of the layout's root are not applied; the adapter hosts it after addHeaderView.
     */
    private val headView: View by lazy {
        LayoutInflater.from(mActivity).inflate(R.layout.head_jiujingredetail_top, null)
    }
    /**
     * The launching intent must carry a String extra "time". Otherwise the first read throws a
     * NullPointerException, and initView reads it for the header dates. The same value feeds the
     * request map, the date header and the share link.
     */
    private val dateTime: String by lazy {
        intent!!.getStringExtra("time")!!
    }

    constructor(parcel: Parcel) : this()

    override fun getLayoutId(): Int {
        return R.layout.activity_jiujingdetail
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    /**
     * Built lazily, so the adapter is first created in initView when it is attached to rv_list and
     * given the header.
     */
    private val mJiujingAdapter by lazy {
        HomeJiujingDetailAdapter(activity!!)
    }
    @SuppressLint("NewApi")
    override fun initView() {
        super.initView()

        findViewById<TextView>(R.id.tv_title).setText("究竟日报")
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        // Opens MainActivity and then closes this screen, so Back does not return here.
        findViewById<ImageView>(R.id.iv_jiujin).setOnClickListener {
            startActivity(MainActivity::class.java)
            finish()
        }
        findViewById<ImageView>(R.id.iv_share).setOnClickListener {
            // isFastDoubleClick filters rapid repeat taps so only one share dialog opens. The
            // content is whatever shareContent holds at tap time, which is an empty string until a
            // non-empty first page has arrived.
            if (!DeviceUtils.isFastDoubleClick()){
                ShareBottomDialog.Builder(activity)
                    .setTitle("究竟日报")
                    .setContent(shareContent)
                    .setUrl("https://www.dailyreport.example/kjj_app/003/daily.html?dateTime=${dateTime}")
                    .show()
            }
          }
        // Turns on both pull-to-refresh and load-more for this list.
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setEnableRefresh(true)
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setEnableLoadMore(true)
        findViewById<RecyclerView>(R.id.rv_list)?.adapter = mJiujingAdapter
        // The header goes in after the adapter is attached, and its month/day and weekday texts
        // are both derived from dateTime through DateUtil.
        mJiujingAdapter?.addHeaderView(headView)
        var tv_mouth = headView.findViewById<TextView>(R.id.tv_mouth)
        var tv_week = headView.findViewById<TextView>(R.id.tv_week)
        tv_mouth.text = DateUtil.mouthAndDayString(dateTime)
        tv_week.text = DateUtil.getWeekDay(dateTime)
        // Hides the loading overlay two seconds after setup, whether or not a response has arrived
        // by then.
        Handler().postDelayed({
            hideLoading()
        }, 2000)
    }

    /**
     * Shared between HomeSentenceListSuccess, which sets it, the share button, which reads it, and
     * writeToParcel, which writes it.
     */
    var  shareContent = ""

    /**
     * Every call sends the current inherited page as pageIndex, a fixed pageSize of "20" and the
     * intent date. The map goes to HomeSentenceList, and HomeSentenceListSuccess is the callback
     * here that consumes a sentence list. loadType is not read, so refresh and load-more build the
     * same request apart from the page value.
     */
    override fun loadData(loadType: Int) {
        showLoading()
        var map = HashMap<String, String>().apply {
            put("pageIndex", page.toString())
            put("pageSize", "20")
            put("dateTime", dateTime)
        }
        mPresenter?.HomeSentenceList(map)
    }

    override fun showLoading() {
        showPageLoading()
    }

    /**
     * Hides rl_loading directly instead of calling a base-class method; HomeSentenceListSuccess
     * also hides the same view itself.
     */
    override fun hideLoading() {
        findViewById<RelativeLayout>(R.id.rl_loading).visibility = View.GONE
    }

    /**
     * Page 0 is a replacement: a response of 20 items becomes the whole list, and bean[0].sentence
     * becomes shareContent, where a null sentence throws. A later page appends. For example, page
     * 1 with 20 items grows the list to 40. An empty later page leaves the adapter unchanged and
     * marks the refresh layout as having no more data. An empty page 0 clears the list and keeps
     * the previous shareContent.
     */
    override fun HomeSentenceListSuccess(bean: List<CompanyDetailSentenceBean>) {
        findViewById<RelativeLayout>(R.id.rl_loading).visibility = View.GONE
        if (page == 0) {
            if (bean.isNotEmpty()) {
                shareContent = bean[0].sentence!!
            }
            mJiujingAdapter.setList(bean)
        } else {
            if (!bean.isEmpty()) {
                mJiujingAdapter.addData(bean)
            } else {
                findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).finishLoadMoreWithNoMoreData()
            }
        }
    }




    /**
     * Left empty: this screen takes no action on error codes or on the end of a network call.
     */
    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun netWorkFinish() {
    }

    /**
     * The empty-bodied callbacks from here on satisfy HomeUserContract.View only; this screen
     * consumes just the HomeSentenceList result.
     */
    override fun agencyResearchShareListSuccess(
        mlist: MutableList<AgentResearchShareBean>?,
        types: Int?
    ) {
    }

    override fun successMainAd(bean: AdBeanner?) {
        TODO("Not yet implemented")
    }

    override fun homeHeadlineListSuccess(bean: MutableList<HomeHeadLineBean>?) {

    }

    override fun homeHeadlineSharesSuccess(bean: MutableList<StockBean>?) {

    }

    override fun homeDailyRecommendSuccess(bean: MutableList<HomeTrackerBean>?) {
        TODO("Not yet implemented")
    }

    override fun superZibenSentenceListSuccess(bean: MutableList<CompanyDetailSentenceBean>?) {

    }

    override fun supercompanySentenceListSuccess(bean: MutableList<CompanyDetailSentenceBean>?) {

    }


    override fun homePersonRankSuccess(bean: MutableList<CompanyDetailSentenceBean>?, types: Int?) {
        TODO("Not yet implemented")
    }

    /**
     * Error messages are dropped here, and the loading overlay is left to the timer or to a later
     * success.
     */
    override fun showError(msg: String?) {

    }

    override fun homeJiujingListSuccess(detail: MutableList<MainJiujingBean>?) {
        TODO("Not yet implemented")
    }

    override fun homeManyGroupRecommendSuccess(bean: HomeManyRecommendBean?) {
        TODO("Not yet implemented")
    }

    override fun reportTodayHotSuccess(detail: MutableList<MainHotCompanyBean>?) {

    }

    override fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean?) {
        TODO("Not yet implemented")
    }

    override fun searchHomeFundHot(mlist: MutableList<ProductInfo>?) {

    }

    override fun getHomeAdSuccess(detail: AdHomeBean?) {

    }

    override fun searchSentenceHotSuccess(mlist: MutableList<CompanyDetailSentenceBean>?) {
        TODO("Not yet implemented")
    }

    override fun searchHomeCompanyHotSuccess(mlist: MutableList<SearchHomeCompanyhotBean>?) {

    }

    override fun searchHomePersionStar(mlist: MutableList<SearchHomePersionStarBean>?) {
        TODO("Not yet implemented")
    }

    override fun searchHomeZibenHot(mlist: MutableList<HomeHotZibenBean>?) {
        TODO("Not yet implemented")
    }

    override fun monitorOptionStatisticsSuccess(dataObj: MutableMap<String, String>?) {
        TODO("Not yet implemented")
    }

    override fun friendsCircleListSuccess(detail: MutableList<FriendsCircleBean>?) {

    }

    override fun shoppingmallBannerSuccess(dataObj: MutableMap<String, String>?) {
        TODO("Not yet implemented")
    }

    override fun historySentenceListSuccess(bean: MutableList<HomeSentenceBean>?) {

    }

    override fun sentenceShareSuccess(detail: SentenceShareBean?) {

    }

    override fun dailyFreshNunSuccess(detail: DailyNumBean?) {

    }

    override fun newsLetterListSuccess(detail: MutableList<NewsletterAndNewsBean>?) {
        TODO("Not yet implemented")
    }

    override fun myIssueListSuccess(mlist: MineIssueAllBean) {
        TODO("Not yet implemented")
    }

    override fun homeShopingRightsSuccess(bean: HomeShoppingRighsBean?) {
        TODO("Not yet implemented")
    }

    override fun seeMoreShareTenHolderSuccess(mlist: MutableList<TenShareHolderListBean>?, types: Int) {
        TODO("Not yet implemented")
    }

    override fun tenHolderShareHedgeListSuccess(mlist: MutableList<TenShareHolderListBean>?, types: Int?) {
        TODO("Not yet implemented")
    }

    override fun homeAnnouncementNewSuccess(bean: MainSentenceBean) {
        TODO("Not yet implemented")
    }

    override fun homeTopTodayChangeSuccess(detail: MainSentenceBean) {
        TODO("Not yet implemented")
    }

    /**
     * Returns 0 because nothing written to the parcel is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only shareContent is written, so it is the sole field that goes into the parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shareContent)
    }

    /**
     * Parcelable factory for this class. createFromParcel builds an instance through the Parcel
     * constructor, and newArray returns an array of nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<JiujingDetailActivity> {
        override fun createFromParcel(parcel: Parcel): JiujingDetailActivity {
            return JiujingDetailActivity(parcel)
        }

        override fun newArray(size: Int): Array<JiujingDetailActivity?> {
            return arrayOfNulls(size)
        }
    }

}
