/*
 * Shows a paged list of either fund notices or fund managers, chosen by the "type" intent extra
 * ("1" or "2"), with paging driven by a SmartRefreshLayout. Pull-to-refresh resets the inherited
 * `page` to 0 and load-more raises it, and loadData sends that page with size 10 to the presenter.
 * The presenter answers through fundNoticeListSuccess or getFundManagerListSuccess, which reuse
 * the same `page` value to decide between replacing and appending rows. A tap on a manager row's
 * monitor icon stores the row in sharePosition, and a REFRESH_ATTION_MONITOR event later redraws
 * that row. The activity can also fill a share card from a sentence bean, render the scroll view
 * into a bitmap and open a share popup, whose completion reports back through completed().
 */
package com.prinevio.kjj.ui.home

import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListActivityToSign
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.adapter.FundManagerListRecycleAdapterNew1
import com.prinevio.kjj.ui.home.adapter.PublicNoticeAdapter
import com.prinevio.kjj.ui.home.bean.AssetAllocationBean
import com.prinevio.kjj.ui.home.bean.AttentionBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.FundBean
import com.prinevio.kjj.ui.home.bean.FundDetailBean
import com.prinevio.kjj.ui.home.bean.FundNetValueBean
import com.prinevio.kjj.ui.home.bean.FundNoticeBean
import com.prinevio.kjj.ui.home.bean.FundProductListBean
import com.prinevio.kjj.ui.home.bean.IncomeTrendListBean
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.home.bean.MangerPublicFundCompanyBean
import com.prinevio.kjj.ui.home.bean.NaturalHolderBean
import com.prinevio.kjj.ui.home.bean.ProductImportantFundBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.contract.NewProductDetailsContract
import com.prinevio.kjj.ui.home.presenter.NewProductDetailPresenter
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.search.bean.ManagerBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class FundSentenceListActivity : BaseKotlinListActivityToSign<NewProductDetailPresenter>(),
    NewProductDetailsContract.CompanyDetail, ShareCompleteListener {
    /**
     * These four extras are read lazily with `!!`, so a missing extra throws NullPointerException
     * on first access rather than when the activity starts; `type` and `infoId` are first read in
     * initView and loadData.
     */
    private val pageTitle by lazy { intent.getStringExtra("title")!! }
    private val infoId by lazy { intent.getStringExtra("infoId")!! }
    private val type by lazy { intent.getStringExtra("type")!! }
    private val fundCode by lazy { intent.getStringExtra("code")!! }
    /**
     * Both adapters are lazy, but initView always touches fundManagerAdapter to set its click
     * listener, so it is created even when the notice list is shown.
     */
    private val noticeAdapter by lazy { PublicNoticeAdapter(mActivity) }
    private val fundManagerAdapter by lazy { FundManagerListRecycleAdapterNew1(mActivity) }

    /**
     * Total height is the sum of the children's heights. Example: one child 2400 px tall in a 1080
     * px wide view gives a 1080×2400 bitmap. If layout has not run, the height is 0 and
     * Bitmap.createBitmap rejects it, which is why the caller posts this call.
     */
    private fun getBitmapByView(scrollView: ScrollView) {
        var h = 0
        for (i in 0 until scrollView.childCount) {
            h += scrollView.getChildAt(i).height
            // RGB_565 has no alpha channel, so children get a solid white background before
            // capture.
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        val bitmap =
            Bitmap.createBitmap(scrollView.width, h, Bitmap.Config.RGB_565) //创建缓存元素
        val canvas = Canvas(bitmap)
        // Filling with white first means any area the scroll view does not paint still comes out
        // white in the shared image.
        canvas.drawColor(Color.parseColor("#FFFFFF"));
        scrollView.draw(canvas)
        // Passing `this` as the ShareCompleteListener routes the popup's completion to
        // completed().
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap, this)
    }

    /**
     * Fills the share-card views (time, sentence, type, title, subtitle) from the two beans, then
     * captures the scroll view once the card has been laid out.
     */
    private fun productionShareBitMap(
        detailsBean: CompanyDetailSentenceBean,
        bean: SentenceShareBean
    ) {
        val timeLong = detailsBean.publishTime
        findViewById<TextView>(R.id.txt_time).text =
            AppTimeUtils.getTimeYMDAndWeekMedia(timeLong, AppTimeUtils.timeType1, AppTimeUtils.timeType2)
        // `sentence` and `keywordInfoArr` are dereferenced with `!!`, so a null in either throws
        // here instead of being skipped.
        if (detailsBean.sentence!!.isNotEmpty()) {
            val sb: SpannableStringBuilder =
                SpannableStringBuilder(detailsBean.sentence!!.trim())
            // Stays null when keywordInfoArr is empty, and TextSpanClicks then receives null
            // instead of a list.
            var keysNameArr: ArrayList<KeyNameBean>? = null
            if (detailsBean.keywordInfoArr!!.isNotEmpty()) {
                keysNameArr = JsonUtils.deserialize<ArrayList<KeyNameBean>>(
                    detailsBean.keywordInfoArr,
                    object :
                        TypeToken<List<KeyNameBean>>() {}.type

                ) as ArrayList<KeyNameBean>
            }
            TextSpanClicks(mContext, keysNameArr, sb)
            findViewById<TextView>(R.id.txt_content).text = sb.trim()
        }
        findViewById<TextView>(R.id.txt_typename)
            .text = bean.dynamicTypeDesc + " - " + detailsBean.tagStr
        if (detailsBean.infoType == 1) {
            // For ids containing "baseListedGpdm", the last six characters are appended to the
            // name. Example: an id of 20 characters ending in "600000" shows "Name 600000"; an id
            // of six or fewer characters adds an empty code and only a trailing space.
            if (detailsBean.infoId.contains("baseListedGpdm")) {
                val code = if (detailsBean.infoId.length > 6)
                    detailsBean.infoId.substring(
                        detailsBean.infoId.length - 6,
                        detailsBean.infoId.length
                    )
                else {
                    ""
                }
                findViewById<TextView>(R.id.txt_title)
                    .text = detailsBean.infoName + " " + code
            } else
                findViewById<TextView>(R.id.txt_title)
                    .text = detailsBean.infoName
        } else if (detailsBean.infoType == 2) {
            findViewById<TextView>(R.id.txt_title)
                .text = detailsBean.infoName
        } else if (detailsBean.infoType == 3) {
            findViewById<TextView>(R.id.txt_title)
                .text = detailsBean.infoName
        }
        // The first non-empty field wins, in this order: controlPersion, then managerName with a
        // fixed suffix, then stockName(stockCode), then companyName. When none of them is set, the
        // view is hidden.
        if (!TextUtils.isEmpty(bean.controlPersion)) {
            findViewById<TextView>(R.id.txt_code)
                .text = bean.controlPersion
        } else if (!TextUtils.isEmpty(bean.managerName)) {
            findViewById<TextView>(R.id.txt_code)
                .text = bean.managerName + "-" + "基金经理"
        } else if (!TextUtils.isEmpty(bean.stockCode)) {
            findViewById<TextView>(R.id.txt_code)
                .text = bean.stockName + "(" + bean.stockCode + ")"
        } else if (!TextUtils.isEmpty(bean.companyName)) {
            findViewById<TextView>(R.id.txt_code)
                .text = bean.companyName
        } else {
            findViewById<TextView>(R.id.txt_code)
                .visibility = View.GONE

        }
        findViewById<LinearLayout>(R.id.lin_share_view).apply {
            // post runs after the current layout pass, so the scroll view's children have real
            // heights when getBitmapByView measures them.
            post {
                val view = this@FundSentenceListActivity.findViewById<ScrollView>(R.id.scrollview)
                getBitmapByView(view)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_list_kuang
    }

    /**
     * Hands this activity to the presenter as its view; the safe call does nothing when mPresenter
     * is null.
     */
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView() {
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setEnableRefresh(true)
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setEnableLoadMore(true)
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)
            .setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Resetting page to 0 before loading makes the success callback replace the
                    // list instead of appending to it.
                    page = 0
                    loadData(page)
                    LogUtil.e("e==onRefresh")
                    // The spinner stops after a fixed 1000 ms whether or not the response has
                    // arrived; the list updates on its own when the callback runs.
                    Handler().postDelayed(
                        {
                            refreshLayout.finishRefresh()
                        },
                        1000
                    )

                }
            })
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)
            .setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // page is raised before loading; loadData ignores its argument and reads
                    // `page`, so `loadMore` has no effect on the request.
                    page += 1
                    LogUtil.e("e==onloadMore")
                    loadData(loadMore)
                    Handler().postDelayed({ refreshLayout.finishLoadMore() }, 1000)
                }

            })

        findViewById<ImageView>(R.id.iv_jiujin).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_share).visibility = View.GONE
        findViewById<TextView>(R.id.tv_title).text = pageTitle
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        // Returns to MainActivity and closes this screen; the icon is hidden just above, so this
        // only fires if it is made visible again.
        findViewById<ImageView>(R.id.iv_jiujin).setOnClickListener {
            startActivity(MainActivity::class.java)
            finish()
        }
        // Any type other than "1" or "2" leaves the RecyclerView without an adapter, and loadData
        // then sends no request.
        if (type == "1") {
            findViewById<RecyclerView>(R.id.recyclerView_list).adapter = noticeAdapter
        } else if (type == "2") {
            findViewById<RecyclerView>(R.id.recyclerView_list).adapter = fundManagerAdapter
        }
        // Only taps on iv_monitor count, and DeviceUtils.isFastDoubleClick filters out quick
        // repeats. The row index is saved before the login check so the later refresh event can
        // redraw that row. The monitor request runs only inside the NeedLoginListener callback,
        // with the row's esId and the constant 2.
        fundManagerAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.iv_monitor) {
                if (!DeviceUtils.isFastDoubleClick()) {
                    sharePosition = position
                    val b = fundManagerAdapter.data[position]
                    needLoginJump(fundManagerAdapter.mContext, object : NeedLoginListener {
                        override fun callBack() {
                            BehaviorRequest.monitorRequest(
                                fundManagerAdapter.mContext,
                                "${b.esId}",
                                2
                            )
                        }
                    })
                }
            }
        }
    }

    /**
     * The request uses `page` as pageIndex with 10 rows per page. Example: after two load-mores,
     * page is 2 and pageIndex is sent as "2". For managers, isTakeOffice is fixed at "0".
     */
    override fun loadData(types: Int) {
        if (type == "1") {
            mPresenter?.fundNoticeList(hashMapOf("infoId" to infoId, "pageIndex" to "$page", "pageSize" to "10"))
        } else if (type == "2") {
            mPresenter?.getFundManagerList(
                hashMapOf(
                    "infoIdStr" to infoId,
                    "isTakeOffice" to "0",
                    "pageIndex" to "$page",
                    "pageSize" to "10"
                )
            )
        }

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun hideLoading() {

    }

    override fun showError(msg: String?) {
        TODO("Not yet implemented")
    }

    override fun showLoading() {

    }

    override fun netWorkFinish() {
        TODO("Not yet implemented")
    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }


    override fun getFundNetValueListSuccess(bean: MutableList<FundNetValueBean>?) {
        TODO("Not yet implemented")
    }

    override fun isAttentionFundSuccess(bean: AttentionBean?) {

    }

    override fun getImportantFundMoldSuccess(detail: ProductImportantFundBean?) {
        TODO("Not yet implemented")
    }

    override fun getAssetAllocationSuccess(detail: AssetAllocationBean?) {
        TODO("Not yet implemented")
    }

    override fun getFundDetailSuccess(detail: FundDetailBean?) {

    }

    override fun getIncomeTrendListSuccess(bean: MutableList<IncomeTrendListBean>?) {
        TODO("Not yet implemented")
    }

    override fun getFundProductListSuccess(bean: MutableList<FundProductListBean>?) {

    }

    override fun managerFundFOFListSuccess(detail: MutableList<FundBean>?) {
        TODO("Not yet implemented")
    }

    override fun getFundBelongCompanySuccess(bean: MangerPublicFundCompanyBean?) {
        TODO("Not yet implemented")
    }

    override fun sentenceShareSuccess(detail: SentenceShareBean) {

    }

    override fun fundDetailSentenceSuccess(bean: MutableList<CompanyDetailSentenceBean>) {

    }

    override fun fundHolderDetailListSuccess(bean: NaturalHolderBean?) {
        TODO("Not yet implemented")
    }

    /**
     * On page 0, a non-empty result replaces the rows, while a null or empty result clears them
     * and shows ll_nodate. On later pages, rows are appended, and a null or empty result marks the
     * end of the data so load-more stops offering pages.
     */
    override fun fundNoticeListSuccess(mlist: MutableList<FundNoticeBean>?) {
        if (page == 0) {
            if (mlist != null && mlist.size > 0) {
                noticeAdapter.setList(mlist)
                findViewById<LinearLayout>(R.id.ll_nodate).visibility = View.GONE
            } else {
                noticeAdapter.setList(ArrayList<FundNoticeBean>())
                findViewById<LinearLayout>(R.id.ll_nodate).visibility = View.VISIBLE
            }
        } else {
            if (mlist != null && mlist.size > 0) {
                noticeAdapter.addData(mlist)
            } else {
                findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).finishLoadMoreWithNoMoreData()
            }
        }
    }

    /**
     * Same paging rule as the notice callback, except that an empty first page only shows
     * ll_nodate without calling setList, so rows already in the adapter stay in place.
     */
    override fun getFundManagerListSuccess(mlist: MutableList<ManagerBean>?) {
        if (page == 0) {
            if (mlist != null && mlist.size > 0) {
                fundManagerAdapter.setList(mlist)
                findViewById<LinearLayout>(R.id.ll_nodate).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.ll_nodate).visibility = View.VISIBLE
            }
        } else {
            if (mlist != null && mlist.size > 0) {
                fundManagerAdapter.addData(mlist)
            } else {
                findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun attentionFundSuccess(bean: AttentionBean?) {
        TODO("Not yet implemented")
    }

    /**
     * Holds the row index of the last attention tap; onMessageEvent redraws this row.
     */
    var sharePosition = 0

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Redraws only the row saved in sharePosition, so the row re-binds with its updated monitor
     * state; other event codes are ignored.
     */
    override fun onMessageEvent(event: MessageEvent) {
        if (event.eventCode == EventConstants.REFRESH_ATTION_MONITOR) {
            fundManagerAdapter.notifyItemChanged(sharePosition)
        }
    }

    /**
     * Called by the share popup opened in getBitmapByView, which receives this activity as its
     * listener.
     */
    override fun completed() {
        ToastUtils.showShort("分享成功！")
    }

    val strMap = HashMap<String, String>()


}
