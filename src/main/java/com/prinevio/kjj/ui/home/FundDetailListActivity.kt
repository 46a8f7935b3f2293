/*
 * Shows one fund's notices as a paged list, and can also turn a sentence item into a share image.
 * The fund code, infoId and title come from the launching intent, and each loadData call asks the
 * presenter for one page of 15 notices. fundNoticeListSuccess either replaces or appends rows
 * depending on the shared page counter, which the pull-to-refresh and load-more handlers change
 * before they request. For sharing, productionShareBitMap fills the share card views, then after
 * layout getBitmapByView draws the scroll view into a bitmap and hands it to the share popup.
 * completed() is the popup's callback.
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
import android.widget.ScrollView
import androidx.annotation.RequiresApi
import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListActivityToSign
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.listener.ShareCompleteListener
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
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import kotlinx.android.synthetic.main.activity_list_kuang.*

/***
 *基金公告列表 *
 */
class FundDetailListActivity :
    BaseKotlinListActivityToSign<NewProductDetailPresenter>(),
    NewProductDetailsContract.CompanyDetail, ShareCompleteListener {

    // Each extra is read on first use, and !! throws if the launching intent lacks it; pageTitle
    // is first read in initView, and code and infoId on the first loadData.
    private val pageTitle by lazy {
        intent.getStringExtra("title")!!
    }

    private val infoId by lazy {
        intent.getStringExtra("infoId")!!
    }
    private val code by lazy {
        intent.getStringExtra("code")!!
    }
    private val type by lazy {
        intent.getStringExtra("type")!!
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_list_kuang
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView() {
        smartrefreshlayout.setEnableRefresh(true)
        smartrefreshlayout.setEnableLoadMore(true)
        // Refresh resets the shared page counter to 0 before requesting, so fundNoticeListSuccess
        // takes the replace-list branch.
        smartrefreshlayout.setOnRefreshListener { refreshLayout: RefreshLayout ->
            page = 0
            loadData(0)
            LogUtil.e("e==onRefresh")
            // The spinner stops after a fixed one second, whether or not the response has arrived;
            // Handler() binds to the calling thread's looper.
            Handler().postDelayed({
                refreshLayout.finishRefresh()
            }, 1000)
        }

        // page is incremented before the request, so pageIndex already names the next page; going
        // from 0 to 1 sends "1".
        smartrefreshlayout.setOnLoadMoreListener { refreshLayout: RefreshLayout ->
            page++
            LogUtil.e("e==onloadMore")
            loadData(loadMore)
            Handler().postDelayed({
                refreshLayout.finishLoadMore()
            }, 1000)
        };
        tv_title.text = pageTitle
        iv_back.setOnClickListener {
            finish()
        }
        // Both header icons are hidden, so the home-button listener below only runs if something
        // makes the icon visible.
        iv_jiujin.visibility = View.GONE
        iv_share.visibility = View.GONE
        iv_jiujin.setOnClickListener {
            startActivity(MainActivity::class.java)
            finish()
        }
        // The first access here creates the lazy adapter, so mActivity must already be set by the
        // base class.
        recyclerView_list.adapter = noticeAdapter
    }

    private val noticeAdapter by lazy {
        PublicNoticeAdapter(mActivity)
    }

    // The request is built only from the intent extras and page; the types argument does not
    // change the map.
    override fun loadData(types: Int) {
        val map = HashMap<String, String>()
        map["fundCode"] = code
        map["infoId"] = infoId
        map["pageIndex"] = page.toString()
        map["pageSize"] = "15"
        mPresenter?.fundNoticeList(map)
    }

    // Example with 15 per page: a first page of 0 rows clears the list and shows the empty view,
    // and a later page with 0 rows stops further load-more. A short later page, such as 7 rows, is
    // still appended, and loading more stays enabled.
    override fun fundNoticeListSuccess(mlist: MutableList<FundNoticeBean>?) {
        if (page == 0) {
            if (mlist != null && mlist.size > 0) {
                noticeAdapter.setList(mlist)
                ll_nodate.visibility = View.GONE
            } else {
                noticeAdapter.setList(ArrayList<FundNoticeBean>())
                ll_nodate.visibility = View.VISIBLE
            }
        } else {
            if (mlist != null && mlist.size > 0) {
                noticeAdapter.addData(mlist)
            } else {
                smartrefreshlayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun getFundManagerListSuccess(mlist: MutableList<ManagerBean>?) {
    }

    override fun isAttentionFundSuccess(bean: AttentionBean?) {
    }

    override fun attentionFundSuccess(bean: AttentionBean?) {
        TODO("Not yet implemented")
    }

    override fun getFundProductListSuccess(bean: MutableList<FundProductListBean>?) {
    }

    override fun getFundNetValueListSuccess(bean: MutableList<FundNetValueBean>?) {
        TODO("Not yet implemented")
    }

    override fun getFundDetailSuccess(detail: FundDetailBean?) {
    }

    override fun getAssetAllocationSuccess(detail: AssetAllocationBean?) {
        TODO("Not yet implemented")
    }

    override fun managerFundFOFListSuccess(detail: MutableList<FundBean>?) {
        TODO("Not yet implemented")
    }

    override fun getImportantFundMoldSuccess(detail: ProductImportantFundBean?) {
        TODO("Not yet implemented")
    }

    override fun getFundBelongCompanySuccess(bean: MangerPublicFundCompanyBean?) {
        TODO("Not yet implemented")
    }

    override fun getIncomeTrendListSuccess(bean: MutableList<IncomeTrendListBean>?) {
        TODO("Not yet implemented")
    }

    override fun fundHolderDetailListSuccess(bean: NaturalHolderBean?) {
        TODO("Not yet implemented")
    }

    var sharePosition = 0
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
        TODO("Not yet implemented")
    }

    override fun netWorkFinish() {
        TODO("Not yet implemented")
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * 根据传入的view宽高，得到view的一个bitmap
     *
     * @param scrollView
     */
    private fun getBitmapByView(scrollView: ScrollView) {
        // The height is the sum of the children's heights, not the visible height, so the bitmap
        // covers the whole scrolled content; a 1080-wide view with one 3000-tall child gives a
        // 1080x3000 bitmap.
        var h = 0
        var bitmap: Bitmap? = null
        val childSize = scrollView.childCount
        for (i in 0 until childSize) {
            h += scrollView.getChildAt(i).height
            // RGB_565 has no alpha channel, so each child and the canvas get a solid fill first,
            // so the captured image has an opaque background.
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.width, h, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap!!)
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        scrollView.draw(canvas)
        // Passing this as the listener means a finished share ends in completed() and its toast.
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap, this)

    }

    val strMap = HashMap<String, String>()

    override fun fundDetailSentenceSuccess(bean: MutableList<CompanyDetailSentenceBean>) {

    }

    override fun sentenceShareSuccess(detail: SentenceShareBean) {
    }

    // Fills the share card's views from one sentence item plus its share detail, then schedules
    // the capture; sentence and keywordInfoArr are dereferenced with !!, so a null in either
    // throws.
    private fun productionShareBitMap(
        detailsBean: CompanyDetailSentenceBean,
        bean: SentenceShareBean
    ) {
        txt_time.text = AppTimeUtils.getTimeYMDAndWeekMedia(
            detailsBean.publishTime,
            AppTimeUtils.timeType1,
            AppTimeUtils.timeType2
        )
        var text = (detailsBean.sentence)!!
        if (text.isNotEmpty()) {
            text = text.trim().toString()

            val builders = SpannableStringBuilder(text)
            var infoKyewordsList: ArrayList<KeyNameBean>? = null
            // When keywordInfoArr is empty, infoKyewordsList stays null and TextSpanClicks gets
            // null for the keyword list.
            if (detailsBean.keywordInfoArr!!.isNotEmpty()) {
                // The TypeToken captures the generic List<KeyNameBean> type, which Gson needs to
                // build typed elements instead of maps.
                val keywordType = object : TypeToken<List<KeyNameBean>>() {}.type
                infoKyewordsList =
                    JsonUtils.deserialize<ArrayList<KeyNameBean>>(
                        detailsBean.keywordInfoArr,
                        keywordType
                    )
            }
            TextSpanClicks(mContext, infoKyewordsList, builders)
            txt_content.text = builders.trim()
        }

        txt_typename.text = "${bean.dynamicTypeDesc} - ${detailsBean.tagStr}"



        // Types 2 and 3 show the bare name, like a type-1 item without the marker; any other
        // infoType leaves txt_title as it was.
        when (detailsBean.infoType) {
            1 -> {
                // Any infoId containing this 14-character marker is at least 14 long, so the
                // length check below always passes here; a 20-character infoId yields its
                // characters 14 through 19.
                if (detailsBean.infoId.contains("baseListedGpdm")) {
                    // 取 infoId 末尾 6 位作为代码
                    var code = ""
                    if (detailsBean.infoId.length > 6) {
                        code =
                            detailsBean.infoId.substring(detailsBean.infoId.length - 6, detailsBean.infoId.length)
                    }
                    txt_title.text = detailsBean.infoName + " " + code
                } else {
                    txt_title.text = detailsBean.infoName
                }
            }
            2 -> {
                txt_title.text = detailsBean.infoName
            }
            3 -> {
                txt_title.text = detailsBean.infoName
            }
            else -> {
            }
        }
        // The first non-empty field wins, in this order: controlPersion, then managerName, then
        // stockCode, then companyName. If none is set, the row is hidden.
        if (!TextUtils.isEmpty(bean.controlPersion)) {
            txt_code.text = bean.controlPersion
        } else if (!TextUtils.isEmpty(bean.managerName)) {
            txt_code.text = "${bean.managerName}-基金经理"
        } else if (!TextUtils.isEmpty(bean.stockCode)) {
            txt_code.text = "${bean.stockName}(${bean.stockCode})"
        } else if (!TextUtils.isEmpty(bean.companyName)) {
            txt_code.text = bean.companyName
        } else {
            txt_code.visibility = View.GONE
        }

        // post() defers the capture until the view has been laid out with the new texts, so the
        // measured widths and heights used for the bitmap are current.
        lin_share_view.post {
            getBitmapByView(scrollview)
        }
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    // Runs through ShareCompleteListener once the share popup reports success.
    override fun completed() {
        ToastUtils.showShort("分享成功！")
    }


}
