/*
 * Shows a paged list of sentence items for one infoId and can turn a chosen item into an image for
 * sharing. Pull-to-refresh sets page to 0 and load-more raises it by one. Both then call loadData,
 * and the presenter answers in persionSentenceListSuccess, which replaces or appends adapter data
 * depending on page. Tapping an item's share icon stores that item and asks the presenter for
 * share data. sentenceShareSuccess then fills the share views, waits for layout, draws the
 * ScrollView into a bitmap and hands it to the share popup. The remaining contract callbacks have
 * empty bodies.
 */
package com.prinevio.kjj.ui.home

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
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
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.bean.AttentionBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.FundBean
import com.prinevio.kjj.ui.home.bean.FundManagerFundListBean
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.home.bean.MangerPublicFundCompanyBean
import com.prinevio.kjj.ui.home.bean.PersonalDetailsBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.contract.PersonFundContract
import com.prinevio.kjj.ui.home.presenter.PersonalFundPresenter
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.adapter.SentenceAdapter
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class PeopleSentenceListActivity : BaseKotlinListActivityToSign<PersonalFundPresenter>(), PersonFundContract.CompanyDetail, ShareCompleteListener {
    /**
     * Inflated once with no parent. initView adds it as the adapter's header, above the sentence
     * rows.
     */
    private val headView by lazy { LayoutInflater.from(mActivity).inflate(R.layout.head_jiujinicon_top, null) }
    /**
     * The declared type is non-null String, so a missing extra throws on first access rather than
     * yielding null. The title may be missing and is then shown empty.
     */
    private val infoId: String by lazy { intent.getStringExtra("infoId") }
    private val pageTitle: String? by lazy { intent.getStringExtra("title") }
    /**
     * Built on first access, which happens in initView when the adapter is attached to the
     * RecyclerView.
     */
    private val mZhiAdapter: SentenceAdapter by lazy { SentenceAdapter(mActivity) }

    val strMap:HashMap<String,String> = HashMap<String,String>()

    /**
     * The bitmap height is the sum of the direct children's heights, not the ScrollView's visible
     * height, so content scrolled out of view is captured too. For example, children of 800 and
     * 1200 pixels give a bitmap of scrollView.width by 2000. RGB_565 has no alpha channel, so each
     * child is given a white background and the canvas is filled white before drawing.
     */
    private fun getBitmapByView(scrollView: ScrollView) {
        val childCount = scrollView.childCount
        var h1 = 0
        for (i in 0 until childCount) {
            h1 += scrollView.getChildAt(i).height
            scrollView.getChildAt(i)
                .setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        // 创建对应大小的bitmap
        val bitmap = Bitmap.createBitmap(scrollView.width, h1, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor("#FFFFFF")) // 关键代码，解决背景为透明
        scrollView.draw(canvas)
        // The activity is passed as the ShareCompleteListener, and its completed callback shows
        // the success toast.
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap,this as ShareCompleteListener)
    }

    @SuppressLint("SetTextI18n")
    private fun productionShareBitMap(detailsBean: CompanyDetailSentenceBean, bean: SentenceShareBean) {
        // Every view here is looked up by id in the activity's own content view, so these ids must
        // exist in that layout for the text assignments to succeed.
        val txtTime = findViewById<TextView>(R.id.txt_time)
        txtTime.text = AppTimeUtils.getTimeYMDAndWeekMedia(
            detailsBean.publishTime,
            AppTimeUtils.timeType1,
            AppTimeUtils.timeType2
        )
        //替换处理关键字
        val txtContent = findViewById<TextView>(R.id.txt_content)
        // Throws if sentence is null. An empty sentence clears txt_content.
        if (detailsBean.sentence!!.isNotEmpty()) {
            val content: String = detailsBean.sentence!!.trim()
            // 使用SpannableString进行处理
            val spannableString = SpannableStringBuilder(content)
            var keyNames: ArrayList<KeyNameBean>? = null

            // keywordInfoArr is dereferenced with !!, so a null value throws. An empty value
            // leaves keyNames null.
            if (detailsBean.keywordInfoArr!!.isNotEmpty()) {
                keyNames = JsonUtils.deserialize<ArrayList<KeyNameBean>>(
                    detailsBean.keywordInfoArr,
                    object : TypeToken<List<KeyNameBean>>() {}.type
                )
            }
            // The new object is not kept. Only spannableString, which is passed in, is read
            // afterwards.
            TextSpanClicks(mContext, keyNames, spannableString)
            txtContent.text = spannableString.trim()
        } else {
            txtContent.text = ""
        }

        val txtType = findViewById<TextView>(R.id.txt_typename)
        txtType.text = "${detailsBean.tagStr}-智能动态"
        val txtTitle = findViewById<TextView>(R.id.txt_title)
        // For infoType 1 with an infoId containing "baseListedGpdm", the last six characters are
        // appended. For example, a 20-character id gives substring(14, 20). Ids of six characters
        // or fewer leave infoIds empty, so the title ends in a space. Any infoType other than 1, 2
        // or 3 leaves the title text untouched.
        when (detailsBean.infoType) {
            1 -> {
                if (detailsBean.infoId.contains("baseListedGpdm")) {
                    val infoId = detailsBean.infoId
                    var infoIds = ""
                    if (infoId.length > 6) {
                        infoIds = infoId.substring(detailsBean.infoId.length - 6, infoId.length)
                    }
                    txtTitle.text = "${detailsBean.infoName} $infoIds"
                } else {
                    txtTitle.text = detailsBean.infoName
                }
            }

            2, 3 -> txtTitle.text = detailsBean.infoName
        }
        val txtCode = findViewById<TextView>(R.id.txt_code)
        // The first non-empty field wins, in this order: controlPersion, managerName, stockCode,
        // companyName. When stockCode is set, the text is stockName(stockCode) even if stockName
        // is empty. The view is hidden only when all four are empty.
        txtCode.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(bean.controlPersion)) {
            txtCode.text = bean.controlPersion
        } else if (!TextUtils.isEmpty(bean.managerName)) {
            txtCode.text = "${bean.managerName}-基金经理"
        } else if (!TextUtils.isEmpty(bean.stockCode)) {
            txtCode.text = "${bean.stockName}(${bean.stockCode})"
        } else if (!TextUtils.isEmpty(bean.companyName)) {
            txtCode.text = bean.companyName
        } else {
            txtCode.visibility = View.GONE
        }

        val viewss = findViewById<LinearLayout>(R.id.lin_share_view)
        // The runnable runs after the texts set above have been laid out, so the child heights
        // summed in getBitmapByView match the new content.
        viewss.post {
            //全部绘制完毕才可以绘制view到bitmap
            val view = findViewById<ScrollView>(R.id.scrollview)
            getBitmapByView(view)
        }
    }

    override fun initPresenter() {
        // Registers this activity with the presenter, which delivers its results through the
        // contract callbacks below.
        mPresenter?.init(this)

    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView() {
        val smartrefreshlayout = findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)
        smartrefreshlayout.setEnableRefresh(true)
        smartrefreshlayout.setEnableLoadMore(true)
        smartrefreshlayout.setOnRefreshListener {
            // page must be reset before loadData, because loadData sends it as pageIndex and
            // persionSentenceListSuccess checks page == 0 to decide between replacing and
            // appending.
            page = 0
            loadData(0)
            LogUtil.e("e==onRefresh")
            // The refresh indicator closes after a fixed second, whether or not the response has
            // arrived.
            Handler().postDelayed(Runnable {
                it.finishRefresh()
            }, 1000)
        }
        smartrefreshlayout.setOnLoadMoreListener {
            // The page is raised before the request, so the response handler sees the new value
            // and appends.
            page += 1
            LogUtil.e("e==onloadMore")
            loadData(0)
            Handler().postDelayed(Runnable {
                it.finishLoadMore()
            }, 1000)
        }
        val ivJiujin = findViewById<ImageView>(R.id.iv_jiujin)
        ivJiujin.visibility = View.GONE
        findViewById<ImageView>(R.id.iv_share).visibility = View.GONE
        findViewById<TextView>(R.id.tv_title).text=pageTitle
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        ivJiujin.setOnClickListener {
            startActivity(MainActivity::class.java)
            finish()
        }
        findViewById<RecyclerView>(R.id.recyclerView_list).adapter = mZhiAdapter
        // The header is added after the adapter is attached, so it sits above the first data row.
        mZhiAdapter.addHeaderView(headView)

        mZhiAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.iv_share -> {
                    if (!DeviceUtils.isFastDoubleClick()) {
                        // The share response carries only a SentenceShareBean, so the clicked
                        // item is kept here for sentenceShareSuccess. A second click before the
                        // response arrives overwrites it.
                        sharePosition=position
                        //智库智能动态的分享button
                         val bean = mZhiAdapter.data[position]
                         shareBean = bean
                         val params = HashMap<String, String>()
                         params["id"] = bean.id.toString()
                         mPresenter?.sentenceShare(params)
                    }

                }
            }
        }

    }

    /**
     * The type argument is not read. Requests are 20 per page, with pageIndex taken from page; for
     * example, page 2 sends pageIndex "2".
     */
    override fun loadData(type: Int) {
        val params = HashMap<String, String>()
        params["infoId"] = infoId
        params["pageIndex"] = page.toString()
        params["pageSize"] = 20.toString()
        mPresenter?.persionSentenceList(params)
    }

    override fun persionSentenceListSuccess(bean: List<CompanyDetailSentenceBean>?) {
        // On the first page, an empty or null result clears the list and shows the no-data view.
        // On later pages it ends load-more instead.
        if (page == 0) {
            if (bean != null && bean.isNotEmpty()) {
                mZhiAdapter.setList(bean)
                findViewById<LinearLayout>(R.id.ll_nodate).visibility = View.GONE
            }else{
                mZhiAdapter.setList(null)
                findViewById<LinearLayout>(R.id.ll_nodate).visibility = View.VISIBLE
            }
        } else {
            if (bean==null || bean.isEmpty()) {
                findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).finishLoadMoreWithNoMoreData()
            } else {
                mZhiAdapter.addData(bean)
            }
        }

    }

    @SuppressLint("SetTextI18n")
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Only calls super, so a configuration change does no extra work here.
        super.onConfigurationChanged(newConfig)
    }

    /**
     * 分享
     */
    var sharePosition = 0
    /**
     * Holds the item whose share icon was tapped last. sentenceShareSuccess returns without doing
     * anything while it is null.
     */
    private var shareBean: CompanyDetailSentenceBean? = null

    /**
     * 分享
     */
    override fun sentenceShareSuccess(detail: SentenceShareBean) {
        // Uses the item saved at click time, so a refresh before the response does not matter.
        val bean = shareBean ?: return
        productionShareBitMap(bean, detail)
    }
    /**
     * Shows a short toast once the share popup reports that sharing finished.
     */
    override fun completed() {
        ToastUtils.showShort("分享成功！")
    }
    override fun getLayoutId(): Int = R.layout.activity_list

    /**
     * Has an empty body, so errors from the presenter produce no visible message here.
     */
    override fun showError(msg: String?) {
    }

    override fun getPersonDetailSuccess(detail: PersonalDetailsBean?) {
    }

    override fun isAttentionPeople(bean: AttentionBean?) {
    }

    override fun attentionPeople(bean: AttentionBean?) {
    }

    override fun managerPublicFundListSuccess(detail: FundManagerFundListBean?) {
    }

    override fun managerPublicFundCompanySuccess(detail: MangerPublicFundCompanyBean?) {
    }

    override fun managerSimuFundListSuccess(detail: List<FundBean>?) {
    }

    override fun managerSimuFundCompanySuccess(detail: MangerPublicFundCompanyBean?) {
    }


    override fun netWorkFinish() {
    }


    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun noData(erromsg: String?) {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }
}
