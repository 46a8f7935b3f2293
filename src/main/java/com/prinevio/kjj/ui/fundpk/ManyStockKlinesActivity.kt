/*
 * Shows a paged list of stock entries. Each entry is paired with its own kline data and with the
 * part of a shared index kline series that falls inside that stock's date range. initView sets up
 * the screen, binds the lazily created adapter and asks the presenter for hot recommendations. It
 * also hides the loading overlay on a fixed two-second timer. Each loadData call requests one page
 * of five. The presenter answers through the ManyStockKlinesContract.View callbacks, and the
 * five-day callback replaces the adapter's list on the first page and appends to it on later
 * pages. refreshData separately finds the best value of each return and risk metric across a
 * comparison list, marks the winning entries and splits the entries into five parallel lists.
 */
package com.prinevio.kjj.ui.fundpk

import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.gyf.immersionbar.ImmersionBar
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListActivityToSign
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.PopwindowPositionListener
import com.prinevio.kjj.ui.fundpk.adapter.StockklinesRecyclerAdapter
import com.prinevio.kjj.ui.fundpk.bean.AssetAllocationVo
import com.prinevio.kjj.ui.fundpk.bean.BasicVo
import com.prinevio.kjj.ui.fundpk.bean.CompanyVo
import com.prinevio.kjj.ui.fundpk.bean.FundPkKlinesBean
import com.prinevio.kjj.ui.fundpk.bean.FundsPkDetailsBean
import com.prinevio.kjj.ui.fundpk.bean.ManagerVo
import com.prinevio.kjj.ui.fundpk.bean.ManyGroupHistorySelectBean
import com.prinevio.kjj.ui.fundpk.bean.ManyHotRecommendBean
import com.prinevio.kjj.ui.fundpk.bean.RiskVo
import com.prinevio.kjj.ui.fundpk.contract.ManyStockKlinesContract
import com.prinevio.kjj.ui.fundpk.fragment.ManyStockKlinesHistoryActivity
import com.prinevio.kjj.ui.fundpk.presenter.MoreStockKlinesPresenter
import com.prinevio.kjj.ui.home.bean.KlineBeans
import com.prinevio.kjj.ui.home.bean.ManyStockBean
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.views.multipleview.MultipleStatusView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.text.ParseException

/**
 * Acts as the View side of ManyStockKlinesContract, so the presenter's results reach the screen
 * only through the override methods below.
 */
class ManyStockKlinesActivity : BaseKotlinListActivityToSign<MoreStockKlinesPresenter>(),
    ManyStockKlinesContract.View {

    override fun getLayoutId(): Int {
        return R.layout.activity_twomore_list_kline
    }

    /**
     * Passes this activity to the presenter; when mPresenter is null the ?. call does nothing and
     * no request can be made.
     */
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    var mlistener: PopwindowPositionListener? = null

    /**
     * Uses GONE so the overlay also stops taking layout space; the hideLoading override below is
     * empty, so this is the only code here that removes the overlay.
     */
    fun ghideLoading() {
        findViewById<RelativeLayout>(R.id.rl_loading).setVisibility(View.GONE)
    }

    @RequiresApi(23)
    override fun initView() {
        // Runs the base class setup first, so the views and presenter it prepares exist before the
        // lines below look them up.
        super.initView()
        // Dark status bar icons with fitsSystemWindows off let the content draw under the status
        // bar.
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .fitsSystemWindows(false)
            .init()

        // Turns on both pull-to-refresh and load-more.
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setEnableRefresh(true)
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setEnableLoadMore(true)
        // Asks for hot recommendations once during setup; the reply is handled in
        // manyHotRecommendSuccess.
        mPresenter?.manyHotRecommend()
        findViewById<TextView>(R.id.tv_title).setText("多多组合")
        findViewById<ImageView>(R.id.iv_back)
            .setOnClickListener(View.OnClickListener { v: View? -> finish() })
        findViewById<TextView>(R.id.tv_rightTitle)
            .setOnClickListener(View.OnClickListener { v: View? ->
                startActivity(
                    ManyStockKlinesHistoryActivity::class.java
                )
            })
        // Despite its name, itemAnimator holds the RecyclerView itself.
        val itemAnimator = findViewById<View>(R.id.recyclerView_list) as RecyclerView
        (itemAnimator.getItemAnimator() as SimpleItemAnimator).setSupportsChangeAnimations(false)
        // First use of klinesAdapter, which creates the lazy adapter at this point.
        itemAnimator.setAdapter(klinesAdapter)
        findViewById<RecyclerView>(R.id.recyclerView_list).setNestedScrollingEnabled(false)
        val alertManyTime = UserConstans.getAlertManyTime()
        if (!TextUtils.isEmpty(alertManyTime)) {
            try {
                DateUtil.IsToday(alertManyTime)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        // The Handler is bound to the looper of the thread running initView, and after 2000 ms it
        // hides the overlay whether or not any data has arrived.
        Handler().postDelayed(Runnable { this.ghideLoading() }, 2000)
    }

    /**
     * The presenter's loading, finish and error callbacks are empty, so failed requests leave the
     * screen as it is and show no message.
     */
    override fun hideLoading() {}

    override fun showLoading() {}

    override fun netWorkFinish() {}

    override fun showError(msg: String?) {}

    override fun onErrorCode(model: BaseModel<*>?) {}

    /**
     * Builds the page query from the inherited page counter with a fixed page size of five; for
     * example page 2 sends pageIndex "2" and pageSize "5", and the reply arrives in
     * manyFiveDayRecommendSuccess.
     */
    override fun loadData(type: Int) {
        val hashMap = HashMap<String, String>()
        hashMap["pageIndex"] = "" + page
        hashMap["pageSize"] = "5"
        mPresenter?.manyFiveDayRecommend(hashMap)
    }

    var fundCodes: String = ""
    /**
     * Created on first access, which is the setAdapter call in initView, so mContext must already
     * be set by then.
     */
    private val klinesAdapter: StockklinesRecyclerAdapter by lazy {
        StockklinesRecyclerAdapter(
            mContext
        )
    }
    var listCode: ArrayList<String> = ArrayList()
    var isFirstCome = true

    /**
     * Pairs entries by index: companyInfoList[x] takes stockKlineList[x], so stockKlineList needs
     * at least as many entries, and exponentKlineList must not be empty. Any exception, such as an
     * index out of range or a date parse failure, is caught below and printed, and the adapter
     * keeps its old data.
     */
    override fun manyFiveDayRecommendSuccess(beans: ManyStockBean) {
        try {
            // Page 0 replaces the whole list or shows the empty state; any other page appends.
            if (page == 0) {
                if (beans.companyInfoList != null && beans.companyInfoList.size > 0) {
                    findViewById<MultipleStatusView>(R.id.multipleStatusView).showContent()
                    // Only the first index series is used, and every company gets its slice from
                    // it.
                    val exponentKlineBeans = beans.exponentKlineList[0]
                    val klineBeansList = exponentKlineBeans.klines
                    for (x in beans.companyInfoList.indices) {
                        val startD = beans.stockKlineList[x].startDate
                        val endD = beans.stockKlineList[x].endDate
                        // A new list for each company, so the slices are never shared between
                        // entries.
                        val klineBeensList = arrayListOf<KlineBeans>()
                        klineBeensList.clear()
                        // If the index series is null or empty, every company gets an empty slice.
                        if (klineBeansList != null && klineBeansList.size > 0) {
                            // The window is inclusive at both ends: with a start of 1000 and an
                            // end of 2000 as converted longs, points at 1000, 1500 and 2000 are
                            // kept, and 999 and 2001 are dropped.
                            val startDate = DateUtil.timeToLong(startD)
                            val endDate = DateUtil.timeToLong(endD)

                            for (m in klineBeansList.indices) {
                                if (startDate <= DateUtil.timeToLong(klineBeansList[m].dateStr) &&
                                    endDate >= DateUtil.timeToLong(klineBeansList[m].dateStr)
                                ) {
                                    klineBeensList.add(klineBeansList[m])
                                }
                            }
                        }
                        beans.companyInfoList[x].stockKlineBeans = beans.stockKlineList[x]
                        // copy builds a new index bean for each company holding only its slice, so
                        // the shared exponentKlineBeans object keeps its full kline list for the
                        // next company.
                        beans.companyInfoList[x].exponentKlineBeans = exponentKlineBeans.copy(klines = klineBeensList)
                    }
                    klinesAdapter.setList(beans.companyInfoList)
                } else {
                    // The empty state is shown only on page 0; an empty later page leaves the list
                    // unchanged.
                    findViewById<MultipleStatusView>(R.id.multipleStatusView).showEmpty()
                }
            } else {

                // 获取日k列表
                if (beans.companyInfoList != null && beans.companyInfoList.size > 0) {

                    // Same date-window clipping as the first-page branch, applied to an appended
                    // page.
                    val exponentKlineBeans = beans.exponentKlineList[0]
                    val klineBeansList = exponentKlineBeans.klines
                    for (x in beans.companyInfoList.indices) {
                        val startD = beans.stockKlineList[x].startDate
                        val endD = beans.stockKlineList[x].endDate
                        val klineBeensList = arrayListOf<KlineBeans>()
                        klineBeensList.clear()
                        if (klineBeansList != null && klineBeansList.size > 0) {
                            val startDate = DateUtil.timeToLong(startD)
                            val endDate = DateUtil.timeToLong(endD)

                            for (m in klineBeansList.indices) {
                                if (startDate <= DateUtil.timeToLong(klineBeansList[m].dateStr) &&
                                    endDate >= DateUtil.timeToLong(klineBeansList[m].dateStr)
                                ) {
                                    klineBeensList.add(klineBeansList[m])
                                }
                            }
                        }
                        beans.companyInfoList[x].stockKlineBeans = beans.stockKlineList[x]
                        // Sets the slice on the index bean already attached to this incoming entry
                        // instead of copying, so that bean must be non-null, or the catch below
                        // takes over.
                        beans.companyInfoList[x].exponentKlineBeans.klines = klineBeensList
                    }
                    // Appends after the entries already loaded, keeping earlier pages.
                    klinesAdapter.addData(beans.companyInfoList)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    var maxlist: ArrayList<Double> = ArrayList<Double>()
    var minlist: ArrayList<Double> = ArrayList<Double>()
    /**
     * Pairs each entry by index with its stock kline and the full first index series, with no date
     * clipping; the entries are not passed to any adapter here.
     */
    override fun manyGroupRecommendListSuccess(beans: ManyStockBean) {
        if (beans.companyInfoList != null && beans.companyInfoList.size > 0) {
            for (x in beans.companyInfoList.indices) {
                beans.companyInfoList[x].stockKlineBeans = beans.stockKlineList[x]
                beans.companyInfoList[x].exponentKlineBeans = beans.exponentKlineList[0]
            }
        }
        UserConstans.isLogin()
    }

    /**
     * Joins at most the first two items of each list with a newline, so ["A","B","C"] shows "A\nB"
     * and a single item shows alone. A null or empty list writes an empty string, which clears
     * that text view.
     */
    override fun manyHotRecommendSuccess(bean: ManyHotRecommendBean) {
        try {
            val hotIndustry = bean.hotIndustry
            val hotAbnormal = bean.hotAbnormal
            var m1 = ""
            var m2 = ""
            if (hotIndustry != null) {
                if (hotIndustry.size > 1) {
                    m1 = hotIndustry[0] + "\n" + hotIndustry[1]
                } else if (hotIndustry.size == 1) {
                    m1 = hotIndustry[0]
                }
            }
            if (hotAbnormal != null) {
                if (hotAbnormal.size > 1) {
                    m2 = hotAbnormal[0] + "\n" + hotAbnormal[1]
                } else if (hotAbnormal.size == 1) {
                    m2 = hotAbnormal[0]
                }
            }
            findViewById<TextView>(R.id.tv_recommend1).setText(m1)
            findViewById<TextView>(R.id.tv_recommend2).setText(m2)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * shareContent is built by refreshData, which appends to it without clearing it first, so each
     * later call adds to the text from earlier calls.
     */
    var shareTitle = "基金PK | 我正在对比这些基金，帮我选一下吧"
    var shareContent = ""
    /**
     * No handling for history results; these callbacks leave the screen unchanged.
     */
    override fun manyGroupHistoryListSuccess(bean: ManyStockBean) {}
    override fun manyGroupHistorySelectTypesSuccess(mlist: ManyGroupHistorySelectBean) {}

    companion object

    private val mlistDetails = ArrayList<FundsPkDetailsBean>()
    var klineDetails: ArrayList<FundPkKlinesBean> = ArrayList<FundPkKlinesBean>()

    /**
     * Filled by refreshData in input order, one item per entry. fundManager gets an item only for
     * entries that have managers, so its indices can fall out of step with the other four lists.
     */
    private val fundDetails = ArrayList<BasicVo>()
    private val fundCompany = ArrayList<CompanyVo>()
    private val fundRisk = ArrayList<RiskVo>()
    private val fundManager = ArrayList<List<ManagerVo>>()
    private val fundZichan = ArrayList<AssetAllocationVo>()

    private fun mainAdvertRequest() {
        val hashMap = java.util.HashMap<String, String>()
        hashMap["pageIndex"] = "0"
        hashMap["pageSize"] = "3"
        mPresenter?.manyGroupRecommendList(hashMap)
    }

    /**
     * Works in two passes. The first finds the best value and its index for each metric, and the
     * second writes flags and best values back onto the entries and fills the five lists. A ratio
     * string that is empty or contains "--" is skipped. If it contains "%", its last character is
     * dropped before parsing, so "12.5%" becomes 12.5; otherwise it is parsed as is. Text that is
     * not a number throws NumberFormatException, which this method does not catch.
     */
    private fun refreshData(mlist: List<FundsPkDetailsBean>) {
        fundDetails.clear()
        fundCompany.clear()
        fundRisk.clear()
        fundManager.clear()
        fundZichan.clear()

        val mSize = mlist.size
        // Maxima start at 0.0 with winning index 0. If every value is missing or at most zero, for
        // example -3% and -1%, entry 0 is still flagged as best with a value of 0.0. The strict <
        // comparisons mean that on a tie the earliest entry wins.
        var item6 = 0.0
        var item3 = 0.0
        var item1 = 0.0
        var item1n = 0.0
        var item12 = 0.0
        var item3n = 0.0
        var item6n = 0.0
        var item3s = 0.0
        var netManagerD = 0.0
        var netManagerF = 0.0
        var getTotalSize = 0.0
        // item6A, item3A, item1A, item12A and item5A hold the winners for ratioMonthOne,
        // ratioMonthThree, ratioMonthSix, ratioYearOne and ratioYearThree, in that order.
        var item6A = 0
        var item3A = 0
        var item5A = 0
        var item1A = 0
        var item12A = 0
        if (mSize > 0) {
            for (x in 0..mSize - 1) {
                // Joins fund names with " vs ", so names A, B and C give "A vs B vs C".
                if (x == mlist.size - 1) {
                    shareContent = shareContent + mlist.get(x).basicVo.fundName
                } else {
                    shareContent = shareContent + mlist.get(x).basicVo.fundName + " vs "
                }
                if (mlist.get(x).basicVo.ratioMonthOne.length == 0 || mlist.get(x).basicVo.ratioMonthOne.contains(
                        "--"
                    )
                ) {
                } else if (mlist.get(x).basicVo.ratioMonthOne.contains("%")) {
                    if (item6 < mlist.get(x).basicVo.ratioMonthOne.subSequence(0, mlist.get(x).basicVo.ratioMonthOne.length - 1).toString().toDouble()) {
                        item6 = mlist.get(x).basicVo.ratioMonthOne.subSequence(0, mlist.get(x).basicVo.ratioMonthOne.length - 1).toString().toDouble()
                        item6A = x
                    }
                } else {
                    if (item6 < mlist.get(x).basicVo.ratioMonthOne.toDouble()) {
                        item6 = mlist.get(x).basicVo.ratioMonthOne.toDouble()
                        item6A = x
                    }
                }
                if (mlist.get(x).basicVo.ratioMonthThree.length == 0
                    || mlist.get(x).basicVo.ratioMonthThree.contains("--")
                ) {
                } else {
                    if (mlist.get(x).basicVo.ratioMonthThree.contains("%")) {
                        if (item3 < mlist.get(x).basicVo.ratioMonthThree.subSequence(0, mlist.get(x).basicVo.ratioMonthThree.length - 1).toString().toDouble()) {
                            item3 = mlist.get(x).basicVo.ratioMonthThree.subSequence(0, mlist.get(x).basicVo.ratioMonthThree.length - 1).toString().toDouble()
                            item3A = x
                        }
                    } else {
                        if (item3 < mlist.get(x).basicVo.ratioMonthThree.toDouble()) {
                            item3 = mlist.get(x).basicVo.ratioMonthThree.toDouble()
                            item3A = x
                        }
                    }
                }

                if (mlist.get(x).basicVo.ratioMonthSix.length == 0 || mlist.get(x).basicVo.ratioMonthSix.contains(
                        "--"
                    )
                ) {    //近6月
                } else {
                    if (mlist.get(x).basicVo.ratioMonthSix.contains("%")) {
                        if (item1 < mlist.get(x).basicVo.ratioMonthSix.subSequence(0, mlist.get(x).basicVo.ratioMonthSix.length - 1).toString().toDouble()) {
                            item1 = mlist.get(x).basicVo.ratioMonthSix.subSequence(0, mlist.get(x).basicVo.ratioMonthSix.length - 1).toString().toDouble()
                            item1A = x
                        }
                    } else {
                        if (item1 < mlist.get(x).basicVo.ratioMonthSix.toDouble()) {
                            item1 = mlist.get(x).basicVo.ratioMonthSix.toDouble()
                            item1A = x
                        }
                    }
                }
                if (mlist.get(x).basicVo.ratioYearOne.length == 0 || mlist.get(x).basicVo.ratioYearOne.contains(
                        "--"
                    )
                ) {
                } else {
                    if (mlist.get(x).basicVo.ratioYearOne.contains("%")) {
                        if (item12 < mlist.get(x).basicVo.ratioYearOne.subSequence(0, mlist.get(x).basicVo.ratioYearOne.length - 1).toString().toDouble()) {
                            item12 = mlist.get(x).basicVo.ratioYearOne.subSequence(0, mlist.get(x).basicVo.ratioYearOne.length - 1).toString().toDouble()
                            item12A = x
                        }
                    } else {
                        if (item12 < mlist.get(x).basicVo.ratioYearOne.toDouble()) {
                            item12 = mlist.get(x).basicVo.ratioYearOne.toDouble()
                            item12A = x
                        }
                    }
                }

                if (mlist.get(x).basicVo.ratioYearThree.length == 0 || mlist.get(x).basicVo.ratioYearThree.contains(
                        "--"
                    )
                ) {
                } else {
                    if (mlist.get(x).basicVo.ratioYearThree.contains("%")) {
                        if (item3n < mlist.get(x).basicVo.ratioYearThree.subSequence(
                                0,
                                mlist.get(x).basicVo.ratioYearThree.length - 1
                            ).toString().toDouble()
                        ) {
                            item3n = mlist.get(x).basicVo.ratioYearThree.subSequence(
                                0,
                                mlist.get(x).basicVo.ratioYearThree.length - 1
                            ).toString().toDouble()
                            item5A = x
                        }
                    } else {
                        if (item3n < mlist.get(x).basicVo.ratioYearThree.toDouble()) {
                            item3n = mlist.get(x).basicVo.ratioYearThree.toDouble()
                            item5A = x
                        }
                    }
                }

                // Seeds the lowest stddev and the smallest-magnitude maxretra from entry 0, so
                // those two metrics have no 0.0 floor.
                if (x == 0) {
                    item6n = mlist.get(x).riskVo.stddev
                    item1n = mlist.get(x).riskVo.maxretra
                }
                if (item6n > mlist.get(x).riskVo.stddev) {
                    item6n = mlist.get(x).riskVo.stddev
                }
                // Compares by absolute value but keeps the sign: for -12 and -8, -8 is kept.
                if (Math.abs(item1n) > Math.abs(mlist.get(x).riskVo.maxretra)) {
                    item1n = mlist.get(x).riskVo.maxretra
                }
                // Largest sharp with a 0.0 floor, so when every entry's sharp is negative the
                // shared best stays 0.0.
                if (item3s < mlist.get(x).riskVo.sharp) {
                    item3s = mlist.get(x).riskVo.sharp
                }

                if (mlist.get(x).managerVos.size > 0) {
                    if (0.0 == netManagerF || netManagerD > mlist.get(x).managerVos.get(0).maxRetracement) {
                        netManagerD = mlist.get(x).managerVos.get(0).maxRetracement
                    }
                    if (getTotalSize < mlist.get(x).managerVos.get(0).nowFundScale) {
                        getTotalSize = mlist.get(x).managerVos.get(0).nowFundScale
                    }
                    if (netManagerF < mlist.get(x).managerVos.get(0).nowBestRepay.subSequence(
                            0,
                            mlist.get(x).managerVos.get(0).nowBestRepay.length - 1
                        )
                            .toString().toDouble()
                    ) {
                        netManagerF = mlist.get(x).managerVos.get(0).nowBestRepay.subSequence(
                            0,
                            mlist.get(x).managerVos.get(0).nowBestRepay.length - 1
                        )
                            .toString().toDouble()
                    }
                }
            }
        }
        // Only the winner of each return metric gets its B flag and A value, while the three risk
        // bests are copied to every entry so each row can be compared with the group.
        if (mSize > 0) {
            for (x in 0..mSize - 1) {
                if (x == item6A) {
                    mlist.get(x).basicVo.ratioMonthOneB = true
                    mlist.get(x).basicVo.ratioMonthOneA = item6
                }
                if (x == item3A) {
                    mlist.get(x).basicVo.ratioMonthThreeB = true
                    mlist.get(x).basicVo.ratioMonthThreeA = item3
                }
                if (x == item1A) {
                    mlist.get(x).basicVo.ratioMonthSixA = item1
                    mlist.get(x).basicVo.ratioMonthSixB = true
                }
                if (x == item12A) {
                    mlist.get(x).basicVo.ratioYearOneA = item12
                    mlist.get(x).basicVo.ratioYearOneB = true
                }
                if (x == item5A) {
                    mlist.get(x).basicVo.ratioYearThreeB = true
                    mlist.get(x).basicVo.ratioYearThreeA = item3n
                }
                mlist.get(x).riskVo.stddevB = item6n
                mlist.get(x).riskVo.maxretraB = item1n
                mlist.get(x).riskVo.sharpB = item3s
                // The lists keep the input order, apart from entries without managers, which are
                // left out of fundManager.
                fundDetails.add(mlist.get(x).basicVo)
                if (mlist.get(x).managerVos.size > 0) {
                    fundManager.add(mlist.get(x).managerVos)
                }
                fundCompany.add(mlist.get(x).companyVo)
                fundRisk.add(mlist.get(x).riskVo)
                fundZichan.add(mlist.get(x).assetAllocationVo)
            }
        }
    }
}
