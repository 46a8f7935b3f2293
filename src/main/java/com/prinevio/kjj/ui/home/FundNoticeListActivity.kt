/*
 * Shows a paged list for the id passed in the intent: fund notices when the "type" extra is "1",
 * or a fund manager's fund list when it is "2". Pull-to-refresh and load-more both change the
 * shared `page` counter before calling loadData, which sends that page to the presenter.
 * fundNoticeListSuccess reads the same counter to decide whether to replace the list or append to
 * it. A separate helper fills the share-card views from a sentence bean, draws the scroll view
 * into a bitmap and opens the share popup, and completed() shows a toast once sharing ends.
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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_list.*

class FundNoticeListActivity : BaseKotlinListActivityToSign<NewProductDetailPresenter>(), NewProductDetailsContract.CompanyDetail, ShareCompleteListener {
    // Created on first access, which happens when initView attaches it to the RecyclerView.
    private val noticeAdapter by lazy { PublicNoticeAdapter(mActivity) }

    val strMap = HashMap<String, String>()

    // The intent extras are read lazily, and `!!` throws a NullPointerException on first access if
    // an extra is missing.
    private val pageTitle: String by lazy { intent.getStringExtra("title")!! }
    private val infoId: String by lazy { intent.getStringExtra("infoId")!! }
    // Any value other than "1" or "2" means loadData sends no request at all.
    private val type: String by lazy { intent.getStringExtra("type")!! } //代表是经理还是公告 2代表经理 1代表公告

    override fun getLayoutId(): Int {
        return R.layout.activity_list
    }

    override fun initPresenter() {
        // Hands this activity to the presenter, since the activity implements the contract's
        // result callbacks; the safe call does nothing if mPresenter is null.
        mPresenter?.init(this)
    }

    // The annotation requires callers to be on API 23 or higher.
    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView() {
        // 下拉刷新设置
        smartrefreshlayout.setEnableRefresh(true)
        // 上拉加载设置
        smartrefreshlayout.setEnableLoadMore(true)
        smartrefreshlayout.setOnRefreshListener(object : OnRefreshListener {
            // Resetting page to 0 before loading makes fundNoticeListSuccess replace the adapter
            // contents instead of appending to them.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // 刷新操作
                page = 0
                loadData(page)
                LogUtil.e("e==onRefresh")
                // The spinner is closed after a fixed 1000 ms, not when the response arrives, so
                // it can close before the data shows.
                Handler().postDelayed(
                        {
                            refreshLayout.finishRefresh()
                        }, 1000)
            }
        })
        smartrefreshlayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            // page is increased before loading, so the request after the first page carries
            // pageIndex "1"; loadData ignores the `loadMore` argument and reads the field.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page += 1
                LogUtil.e("e==onloadMore")
                loadData(loadMore)
                Handler().postDelayed({
                    refreshLayout.finishLoadMore()
                }, 1000)
            }
        })
        // Both icons are hidden, although the home icon still keeps the click listener set below.
        iv_jiujin.visibility = View.GONE
        iv_share.visibility = View.GONE
        tv_title.text = pageTitle
        iv_back.setOnClickListener { finish() }
        // Opens MainActivity and finishes this screen, so it is removed from the back stack.
        iv_jiujin.setOnClickListener {                           // 返回首页
            startActivity(MainActivity::class.java)
            finish()
        }
        recyclerView_list.adapter = noticeAdapter
    }

    // The `types` argument is not read; only the `type` extra and the `page` field shape the
    // request, and the two branches use different parameter names and page sizes.
    override fun loadData(types: Int) {
        if (type == "1") {  //1代表是基金公告的详情
            val map = HashMap<String, String>()
            map["infoId"] = infoId
            map["pageIndex"] = "$page"  //页码默认从0开始
            map["pageSize"] = "15"  //每页个数
            mPresenter?.fundNoticeList(map)
        } else if (type == "2") {  //2代表的是基金经理的基金列表
            val map = HashMap<String, String>()
            map["infoIdStr"] = infoId
            map["isTakeOffice"] = "0"
            map["pageIndex"] = "$page"  //页码默认从0开始
            map["pageSize"] = "10"  //每页个数
            mPresenter?.getFundManagerList(map)
        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
        TODO("Not yet implemented")
    }

    override fun fundNoticeListSuccess(mlist: List<FundNoticeBean>?) {
        // On page 0 the list is replaced, and a null or empty result clears it and shows the
        // empty-state view; on later pages a non-empty result is appended.
        if (page == 0) {
            if (mlist != null && mlist.size > 0) {
                noticeAdapter.setList(mlist)
                ll_nodate.visibility = View.GONE
            } else {
                noticeAdapter.setList(ArrayList<FundNoticeBean>())
                ll_nodate.visibility = View.VISIBLE
            }
        } else  {
            if (mlist != null && mlist.size > 0) {
                noticeAdapter.addData(mlist)
            } else {
                // An empty later page, such as page 3 returning nothing, tells the layout there is
                // no more data, so further load-more gestures stop.
                smartrefreshlayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun getFundNetValueListSuccess(bean: List<FundNetValueBean>?) {
        TODO("Not yet implemented")
    }

    override fun getFundBelongCompanySuccess(bean: MangerPublicFundCompanyBean?) {
        TODO("Not yet implemented")
    }

    override fun getAssetAllocationSuccess(detail: AssetAllocationBean?) {
        TODO("Not yet implemented")
    }

    override fun fundHolderDetailListSuccess(bean: NaturalHolderBean?) {
        TODO("Not yet implemented")
    }

    override fun managerFundFOFListSuccess(detail: List<FundBean>?) {
        TODO("Not yet implemented")
    }

    override fun getImportantFundMoldSuccess(detail: ProductImportantFundBean?) {
        TODO("Not yet implemented")
    }

    override fun getIncomeTrendListSuccess(bean: List<IncomeTrendListBean>?) {
        TODO("Not yet implemented")
    }

    override fun getFundProductListSuccess(bean: List<FundProductListBean>?) {
    }

    override fun sentenceShareSuccess(detail: SentenceShareBean) {
    }

    override fun fundDetailSentenceSuccess(bean: List<CompanyDetailSentenceBean>) {
    }

    // Fills the share-card views from one sentence and then captures them as an image; `!!` on the
    // sentence and on keywordInfoArr throws if either is null.
    private fun productionShareBitMap(detailsBean: CompanyDetailSentenceBean, bean: SentenceShareBean) {

        txt_time.text = AppTimeUtils.getTimeYMDAndWeekMedia(detailsBean.publishTime, AppTimeUtils.timeType1, AppTimeUtils.timeType2)
        val str = detailsBean.sentence
        if (str?.length!! > 0) {
            val sentence = str.trim()
            val sb = SpannableStringBuilder(sentence)
            var keyNameList: ArrayList<KeyNameBean>? = null
            if (detailsBean.keywordInfoArr!!.length > 0) {
                // Keyword spans come from the JSON in keywordInfoArr; when that string is empty, a
                // null list is passed to TextSpanClicks.
                keyNameList = JsonUtils.deserialize(detailsBean.keywordInfoArr, object : TypeToken<List<KeyNameBean?>?>() {}.type)
            }
            TextSpanClicks(mContext, keyNameList, sb)
            txt_content.text = sb.trim()
        }
        txt_typename.text = bean.dynamicTypeDesc + " - " + detailsBean.tagStr
        if (detailsBean.infoType != null && detailsBean.infoType == 1) {
            val corporeityId: String = detailsBean.infoId
            // For infoType 1 ids containing "baseListedGpdm", the last six characters of the id
            // are shown after the name; for example, a 20-character id gives substring(14, 20).
            if (corporeityId.contains("baseListedGpdm")) { // 截取
                val stockCode = if (detailsBean.infoId.length > 6) detailsBean.infoId.substring(detailsBean.infoId.length - 6, detailsBean.infoId.length) else ""
                txt_title.text = detailsBean.infoName + " " + stockCode
            } else {
                txt_title.text = detailsBean.infoName
            }
        } else if (detailsBean.infoType != null && detailsBean.infoType == 2) {
            txt_title.text = detailsBean.infoName
        } else if (detailsBean.infoType != null && detailsBean.infoType == 3) {
            txt_title.text = detailsBean.infoName
        }
        // The first non-empty field wins, in this order: controlPersion, managerName with the
        // manager suffix, stock name with the code, then companyName; if all are empty the view is
        // hidden.
        if (!TextUtils.isEmpty(bean.controlPersion)) {
            txt_code.text = bean.controlPersion
        } else if (!TextUtils.isEmpty(bean.managerName)) {
            txt_code.text = bean.managerName + "-基金经理"
        } else if (!TextUtils.isEmpty(bean.stockCode)) { //股票
            txt_code.text = bean.stockName + "(" + bean.stockCode + ")"
        } else if (!TextUtils.isEmpty(bean.companyName)) { //非标准化资产
            txt_code.text = bean.companyName
        } else {
            txt_code.visibility = View.GONE
        }
        //转换bitmap
        lin_share_view.post {
            // Posting defers the capture until after the pending layout pass, so the children's
            // heights reflect the text that was just set.
            getBitmapByView(scrollview)
        }
    }

    // The bitmap height is the sum of the children's heights, so it covers the whole scroll
    // content, not just the visible part. A zero width or height makes Bitmap.createBitmap throw
    // IllegalArgumentException.
    private fun getBitmapByView(scrollView: ScrollView) {
        val count = scrollView.childCount
        var h = 0
        for (i in 0 until count) {
            h += scrollView.getChildAt(i).height
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        // RGB_565 has no alpha channel, so the backgrounds and the canvas are filled white first
        // and no area renders as black.
        val bitmap = Bitmap.createBitmap(scrollView.width, h, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        scrollView.draw(canvas)
        // Passing this activity as the listener makes the popup call completed() when sharing
        // finishes.
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap, this)
    }

    var sharePosition = 0

    override fun attentionFundSuccess(bean: AttentionBean?) {
        TODO("Not yet implemented")
    }

    override fun completed() {
        // Runs through ShareCompleteListener after the popup started in getBitmapByView reports
        // that sharing has finished.
        ToastUtils.showShort("分享成功！")
    }

    override fun getFundDetailSuccess(detail: FundDetailBean?) {
    }

    override fun isAttentionFundSuccess(bean: AttentionBean?) {
    }

    override fun netWorkFinish() {
        TODO("Not yet implemented")
    }

    override fun getFundManagerListSuccess(mlist: List<ManagerBean>?) {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Only calls the superclass, so a configuration change is handled the same as in the base
        // activity.
        super.onConfigurationChanged(newConfig)
    }
}
