/*
 * Shows a fund's dynamic-news list on the product detail screen, split into three tabs keyed by
 * dynamicType "1", "2" and "3". initView takes the fund from NewProductDetailsActivity,
 * fundDetailSuccess decides which tabs appear and picks the starting one, and sentenceType resets
 * paging, applies the rights check for tabs "2" and "3", then calls requestloadData, whose pages
 * come back through fundDetailSentenceSuccess into mZhiAdapter. The inherited page counter is the
 * shared paging state: tab switches, the abnormal toggle and pull-to-refresh set it to 0, and
 * load-more increments it. Sharing a row asks the presenter through sentenceShare first;
 * sentenceShareSuccess then fills a share layout, renders it to a bitmap and opens a share popup
 * that reports back through completed().
 */
package com.prinevio.kjj.ui.home.fragment

import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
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
import com.prinevio.kjj.base.BaseKotlinListFragment
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.constans.AppRightsManager
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.NewProductDetailsActivity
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
import com.prinevio.kjj.ui.home.bean.ModuleListBean
import com.prinevio.kjj.ui.home.bean.NaturalHolderBean
import com.prinevio.kjj.ui.home.bean.ProductImportantFundBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.contract.NewProductDetailsContract
import com.prinevio.kjj.ui.home.presenter.NewProductDetailPresenter
import com.prinevio.kjj.ui.login.LoginActivity
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.adapter.SentenceAdapter
import com.prinevio.kjj.ui.search.bean.ManagerBean
import com.prinevio.kjj.ui.usertwopage.bean.MineIssueBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.utils.monitorType
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.openWebUrl
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import java.util.ArrayList
import java.util.Collections

/**
 * 基金详情页 - 动态列表
 */
class ProductSentenceFragment : BaseKotlinListFragment<NewProductDetailPresenter>(),
    NewProductDetailsContract.CompanyDetail
    , ShareCompleteListener, View.OnClickListener {
    // Toggle state for the ll_seeChange switch, flipped between 0 and 1 only when the user is
    // logged in and isBuy is true; iv_swich is selected exactly when it is 1.
    var onlyAbnormal = 0
    // Row index of the last share tap, taken from whichever adapter raised the click.
    private var sharePosition: Int = 0

    lateinit var tabStr: Array<String>
    private var shareTitles = ""
    // Main list for all three tabs: fundDetailSentenceSuccess replaces its contents on page 0 and
    // appends on later pages, and sentenceType clears it before each tab reload.
    private val mZhiAdapter: SentenceAdapter by lazy {
        SentenceAdapter(mActivity)
    }
    // Bound to rv_zhilist1 with the same share handling as mZhiAdapter, so a share tap in either
    // list goes through sentenceShare.
    private val mZhiAdapter1: SentenceAdapter by lazy {
        SentenceAdapter(mActivity)
    }
    lateinit var mAdapter: ViewPagerFragmentAdapter
    // Set only inside fundDetailSuccess when fundName is non-null; requestloadData, the monitor
    // and attention handlers and onMessageEvent all read it, so that call must succeed before any
    // of them run.
    lateinit var details: FundDetailBean

    var company: MangerPublicFundCompanyBean? = null
    // Row waiting to be shared, kept between the sentenceShare request and sentenceShareSuccess,
    // which needs it to fill the share layout.
    var onesharebean: CompanyDetailSentenceBean? = null
    var companycode: String = ""
    var stockName: String = ""
    var infoId: String = ""
    var isOranize: String = "0"
    // Active tab, sent as the dynamicType request parameter; the tab click handlers set it only
    // when it differs, so tapping the current tab does not reload.
    var dynamicType: String = "1"
    // Row to highlight and move to the top on page 0; "-1" unless newInstance passed a value, and
    // "0" turns the highlighting off.
    var dynamicId: String = "-1"
    var companyName: String = ""
    var userName: String = ""
    var shareUrl: String = ""
    var stockCode: String = ""
    // Integer copy of dynamicType that picks the branch in sentenceType; for any other dynamicType
    // it keeps its previous value, which starts at 0.
    var pos: Int = 0
    // Whether the user holds the right for the current paid tab; set by sentenceType for tabs "2"
    // and "3" and read by the ll_seeChange handler.
    var isBuy = false
    // Purchase entry for the current paid tab; its jumpOnlyCode selects the web page opened by the
    // pay prompts.
    var beans: MineIssueBean? = null
    var moudleList: ArrayList<ModuleListBean> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.fragment_fund_sentence
    }

    // Registration is needed so that onMessageEvent receives the monitor, limit and attention
    // refresh events.
    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    @RequiresApi(23)
    override fun initView(view: View) {
        // The argument exists only when newInstance got a non-empty id; an empty string is ignored
        // too, so dynamicId stays "-1".
        val argDynamicId = arguments?.get("dynamicId")?.toString()
        if (!argDynamicId.isNullOrEmpty()) {
            dynamicId = argDynamicId

        }
        // Throws if the activity's static details is null, so the activity must load the fund
        // before this fragment builds its view. This call also selects the first tab and issues
        // the first list request.
        fundDetailSuccess(NewProductDetailsActivity.details!!)

        val rv = this.view?.findViewById<RecyclerView>(R.id.rv_zhilist)
        rv?.adapter = mZhiAdapter
        val rv1 = this.view?.findViewById<RecyclerView>(R.id.rv_zhilist1)
        rv1?.adapter = mZhiAdapter1
        // The fast-double-click guard keeps a quick second tap from sending a second share
        // request. The chosen row is kept in onesharebean because sentenceShareSuccess receives
        // only the server result.
        mZhiAdapter1.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.txt_share) {
                if (DeviceUtils.isFastDoubleClick()) return@setOnItemChildClickListener
                sharePosition = position
                val bean = mZhiAdapter1.data[position]
                onesharebean = bean
                val map = java.util.HashMap<String, String>()
                map["id"] = "${bean.id}"
                mPresenter?.sentenceShare(map)

            }
        }

        // Same flow as the rv_zhilist1 handler, reading the row from mZhiAdapter.
        mZhiAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.txt_share) {
                if (DeviceUtils.isFastDoubleClick()) return@setOnItemChildClickListener
                sharePosition = position
                val bean = mZhiAdapter.data[position]
                onesharebean = bean
                val map = java.util.HashMap<String, String>()
                map["id"] = "${bean.id}"
                mPresenter?.sentenceShare(map)

            }
        }


        // needLoginJump runs the callback only for a logged-in user; the monitor request uses the
        // fund's esId with type 3, the same type used by monitorType in onMessageEvent.
        requireView().findViewById<ImageView>(R.id.tv_monitor).setOnClickListener {
            needLoginJump(mContext!!, object : NeedLoginListener {
                override fun callBack() {
                    BehaviorRequest.monitorRequest(
                        mContext,
                        details.getEsId().toString(),
                        3
                    )
                }
            })
        }
        // The attention request is sent, the local saved set is updated with the esId, and the
        // icon is then redrawn from MainActivity.mEsIds by attentionType.
        requireView().findViewById<ImageView>(R.id.tvAttention).setOnClickListener {
            if (DeviceUtils.isFastDoubleClick()) return@setOnClickListener
            needLoginJump(mActivity, object : NeedLoginListener {
                override fun callBack() {
                    BehaviorRequest.attentionFund(
                        requireView().findViewById(R.id.tvAttention),
                        "${details.getEsId()}"
                    )
                    // toInt throws for an esId that is not numeric.
                    UserConstans.saveOrRemove(details.getEsId().toInt())
                    val view1 = requireView().findViewById<ImageView>(R.id.tvAttention)
                    attentionType(view1, details.getEsId())

                }
            })
        }

        // The three tab views map to types "1", "3" and "2" in that order; each click reloads
        // through sentenceType only when the tab actually changes.
        requireView().findViewById<TextView>(R.id.tv_zhititle).setOnClickListener {
            if (dynamicType != "1") {
                dynamicType = "1"
                sentenceType()
            }
        }
        requireView().findViewById<TextView>(R.id.tv_Aititle).setOnClickListener {
            if (dynamicType != "3") {
                dynamicType = "3"
                sentenceType()
            }
        }
        requireView().findViewById<TextView>(R.id.tv_Yititle).setOnClickListener {
            if (dynamicType != "2") {
                dynamicType = "2"
                sentenceType()
            }
        }
        // Every entry in MainActivity.jumpWebUrlBeans whose jumpOnlyCode matches opens a page, so
        // duplicate codes open more than one; with no beans or an empty code nothing happens.
        requireView().findViewById<TextView>(R.id.tv_payforType).setOnClickListener {
            if (!TextUtils.isEmpty(beans?.jumpOnlyCode)) {
                for (bl in MainActivity.jumpWebUrlBeans) {
                    if (bl.jumpOnlyCode.equals(beans?.jumpOnlyCode)) {
                        openWebUrl(
                            mActivity,
                            bl.jumpOnlyCode,
                            false,
                            true
                        )

                    }
                }
            }
        }
        // The abnormal switch starts hidden and unselected, matching onlyAbnormal = 0.
        requireView().findViewById<LinearLayout>(R.id.ll_seeChange).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.iv_swich).isSelected = false
        requireView().findViewById<LinearLayout>(R.id.ll_seeChange).setOnClickListener {
            val isHasLogin = UserConstans.isLogin()
            // Users who are logged in and hold the right flip the filter and reload from page 0;
            // everyone else gets the same purchase page lookup as tv_payforType.
            if (isHasLogin && isBuy) {
                if (onlyAbnormal == 0) {
                    onlyAbnormal = 1
                    requireView().findViewById<ImageView>(R.id.iv_swich).isSelected = true
                } else {
                    onlyAbnormal = 0
                    requireView().findViewById<ImageView>(R.id.iv_swich).isSelected = false
                }
                page = 0
                requestloadData()
            } else {
                if (!TextUtils.isEmpty(beans?.jumpOnlyCode)) {
                    for (bl in MainActivity.jumpWebUrlBeans) {
                        if (bl.jumpOnlyCode.equals(beans?.jumpOnlyCode)) {
                            openWebUrl(
                                mActivity,
                                bl.jumpOnlyCode,
                                false,
                                true
                            )

                        }
                    }
                }
            }

        }
        // Pull-down refresh is disabled, so the refresh listener below is not triggered by a pull;
        // load-more stays enabled for every tab.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)
            .setEnableRefresh(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)
            .setEnableLoadMore(true)
        val layout2 = requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)

        layout2.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 0
                requestloadData()
                LogUtil.e("e==" + "onRefresh")

                // The indicator is closed on a fixed one-second timer, not when the response
                // arrives.
                Handler().postDelayed({ refreshLayout.finishRefresh() }, 1000)
            }
        })
        layout2.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Pages are zero-based, so the first load-more asks for pageIndex 1; the footer
                // again closes after one second whatever the response.
                page++
                LogUtil.e("e==" + "onloadMore")
                requestloadData()

                Handler().postDelayed({ refreshLayout.finishLoadMore() }, 1000)
            }
        })

    }

    override fun loadData() {

    }

    //动态跟踪
    private fun sentenceType() {
        // Resets paging and tab selection, then decides the paywall views from dynamicType before
        // reloading. Example: dynamicType "2" gives pos 2, selects tv_Yititle and checks right id
        // 3.
        page = 0
        noSelectTab()
        if (dynamicType.equals("1")) {
            pos = 1
            requireView().findViewById<TextView>(R.id.tv_zhititle).isSelected = true
        } else if (dynamicType.equals("3")) {
            pos = 3
            requireView().findViewById<TextView>(R.id.tv_Aititle).isSelected = true
        } else if (dynamicType.equals("2")) {
            pos = 2
            requireView().findViewById<TextView>(R.id.tv_Yititle).isSelected = true
        }
        // Tab 1 needs no right and hides both pay views; tabs 2 and 3 check right ids 3 and 4
        // respectively.
        when (pos) {
            1 -> {
                requireView().findViewById<LinearLayout>(R.id.ll_topPay).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_nolimit).visibility = View.GONE
                requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)
                    .setEnableLoadMore(true)
            }
            2 -> {
                // For a user without the right, ll_nozhilist is shown, and a non-null beans hides
                // ll_topPay; a user with the right just has ll_topPay hidden.
                val idIs =
                    AppRightsManager.isHasRithtsWithRightsId(3)
                isBuy = if (idIs) {
                    true
                } else {
                    false
                }

                beans = AppRightsManager.getIssueBeanWithRightsId(3)
                requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)
                    .setEnableLoadMore(true)
                if (isBuy) {
                    requireView().findViewById<LinearLayout>(R.id.ll_topPay).visibility =
                        View.GONE
                } else {
                    if (beans != null) {
                        requireView().findViewById<LinearLayout>(R.id.ll_topPay).visibility =
                            View.GONE
                    }
                    requireView().findViewById<LinearLayout>(R.id.ll_nozhilist).visibility =
                        View.VISIBLE
                }
            }
            3 -> {
                val idIs =
                    AppRightsManager.isHasRithtsWithRightsId(4)
                isBuy = if (idIs) {
                    true
                } else {
                    false
                }
                // Same pattern as tab 2, keyed on right id 4.
                beans = AppRightsManager.getIssueBeanWithRightsId(4)
                requireView().findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)
                    .setEnableLoadMore(true)
                if (isBuy) {
                    requireView().findViewById<LinearLayout>(R.id.ll_topPay).visibility =
                        View.GONE
                } else {
                    if (beans != null) {
                        requireView().findViewById<LinearLayout>(R.id.ll_topPay).visibility =
                            View.GONE
                    }
                    requireView().findViewById<LinearLayout>(R.id.ll_nozhilist).visibility =
                        View.VISIBLE
                }

            }
        }
        // Pending requests are dropped before the list is cleared and page 0 is requested, so an
        // older tab's response cannot land in the fresh list.
        mPresenter?.removeDisposable()
        mZhiAdapter.setList(ArrayList<CompanyDetailSentenceBean>())

        mZhiAdapter.notifyDataSetChanged()
        requestloadData()
    }

    // Fills the share layout from the tapped row and the server's share data, then waits one
    // layout pass before capturing it. The row supplies time, text, keywords and title; the share
    // bean supplies the type label and the subtitle.
    private fun productionShareBitMap(detailsBean: CompanyDetailSentenceBean, bean: SentenceShareBean) {
        val timeUtils = AppTimeUtils
        requireView().findViewById<TextView>(R.id.txt_time).text =
            timeUtils.getTimeYMDAndWeekMedia(
                detailsBean.publishTime,
                timeUtils.timeType1,
                timeUtils.timeType2
            )
        val sentence = detailsBean.sentence
        // sentence must be non-null or this throws; an empty sentence leaves txt_content as it
        // was.
        if (sentence!!.isNotEmpty()) {
            val sentences = sentence.trim()
            val bulid = SpannableStringBuilder(sentences)

            var keywordInfoArr: ArrayList<KeyNameBean>? = null
            // keywordInfoArr must be non-null; it is parsed from JSON into keyword beans only when
            // non-empty, otherwise null is passed on.
            if (detailsBean.keywordInfoArr!!.length > 0) {
                val listinfo = object : TypeToken<List<KeyNameBean>>() {}.type
                keywordInfoArr =
                    JsonUtils.deserialize(detailsBean.keywordInfoArr, listinfo) as ArrayList<KeyNameBean>?
            }

            val clicks = TextSpanClicks(mContext!!, keywordInfoArr, bulid)
            requireView().findViewById<TextView>(R.id.txt_content).text =
                bulid.trim()
        }
        val infoId = detailsBean.infoId

        var toString = ""
        // Listed-stock ids end in a six-character code. Example: an infoId of
        // "baseListedGpdm600000" yields "600000", which infoType 1 appends to the title; an infoId
        // of six or fewer characters yields an empty suffix.
        if (infoId.contains("baseListedGpdm") && infoId.length > 6) {
            toString = detailsBean.infoId.substring(
                detailsBean.infoId.length - 6,
                detailsBean.infoId.length
            )
        }

        requireView().findViewById<TextView>(R.id.txt_typename).text =
            bean.dynamicTypeDesc + " - " + detailsBean.tagStr
        // infoType values other than 1, 2 and 3 leave txt_title showing whatever the previous
        // share set.
        if (detailsBean.infoType == 1) {
            if (detailsBean.infoId.contains("baseListedGpdm")) {
                requireView().findViewById<TextView>(R.id.txt_title).text =
                    "${detailsBean.infoName} $toString"
            } else {
                requireView().findViewById<TextView>(R.id.txt_title).text =
                    detailsBean.infoName
            }

        } else if (detailsBean.infoType == 2) {
            requireView().findViewById<TextView>(R.id.txt_title).text =
                detailsBean.infoName
        } else if (detailsBean.infoType == 3) {
            requireView().findViewById<TextView>(R.id.txt_title).text =
                detailsBean.infoName
        }

        requireView().findViewById<TextView>(R.id.txt_code).visibility = View.VISIBLE
        // Subtitle priority: controlPersion, then managerName with a manager suffix, then
        // "stockName(stockCode)", then companyName; if all are empty the line is hidden.
        if (!TextUtils.isEmpty(bean.controlPersion)) {
            requireView().findViewById<TextView>(R.id.txt_code).text =
                bean.controlPersion
        } else if (!TextUtils.isEmpty(bean.managerName)) {
            requireView().findViewById<TextView>(R.id.txt_code).text =
                bean.managerName + "-基金经理"
        } else {
            if (!TextUtils.isEmpty(bean.stockCode)) {
                requireView().findViewById<TextView>(R.id.txt_code).text =
                    bean.stockName + "(" + bean.stockCode + ")"
            } else {
                if (!TextUtils.isEmpty(bean.companyName)) {
                    requireView().findViewById<TextView>(R.id.txt_code).text =
                        bean.companyName

                } else {
                    requireView().findViewById<TextView>(R.id.txt_code).visibility = View.GONE
                }
            }
        }
        // Posting defers the capture until the new texts have been measured and laid out, so the
        // bitmap uses the updated heights.
        requireView().findViewById<LinearLayout>(R.id.lin_share_view).post {
            getBitmapByView(requireView().findViewById<ScrollView>(R.id.scrollview))
        }
    }


    // Captures the whole scroll content, not just the visible viewport, by summing child heights.
    // RGB_565 uses two bytes per pixel and no alpha, so a 1080 by 3000 capture takes 6,480,000
    // bytes; the white fill keeps areas with no background from rendering black.
    private fun getBitmapByView(scrollView: ScrollView) {
        var h = 0
        val bitmap: Bitmap
        // 获取scrollview实际高度
        for (i in 0 until scrollView.childCount) {
            h += scrollView.getChildAt(i).height
            // Children get a white background so the shared image has no transparent areas.
            scrollView.getChildAt(i).setBackgroundColor(
                Color.parseColor("#FFFFFF")
            )
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(
            scrollView.width, h,
            Bitmap.Config.RGB_565
        )
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        scrollView.draw(canvas)
        // This fragment is passed as the ShareCompleteListener, so a finished share ends in
        // completed().
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap, this)
    }

    override fun showError(msg: String?) {

    }

    // Only the loading call shows anything; showError, hideLoading and onErrorCode leave the page
    // unchanged.
    override fun showLoading() {
        showPageLoading()
    }

    override fun hideLoading() {

    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }


    override fun attentionFundSuccess(bean: AttentionBean) {
        // Status 0 means the fund is now followed and any other value means it was unfollowed.
        if (bean.status == 0) {
            ToastUtils.showShort("关注成功")
        } else {
            ToastUtils.showShort("已取消关注")
        }
        attention(bean)
    }

    private fun attention(bean: AttentionBean) {
        val status = bean.status
    }

    override fun isAttentionFundSuccess(bean: AttentionBean) {
        attention(bean)
    }

    // Applies the fund to this page: stores details, infoId and stockCode, shows only the tabs
    // whose count is above zero, and starts on the first report entry's type. Nothing happens if
    // fundName is null, and any exception, such as from requireView before the view exists, is
    // printed and swallowed.
    fun fundDetailSuccess(detail: FundDetailBean) {
        try {
            if (detail.fundName != null) {
                this.details = detail
                infoId = details.infoId
                stockCode = details.fundCode
                //动态信息
                val dynamicNumReportList = detail.dynamicNumReportList
                // All tabs are hidden first so that only types with a positive dynamicNum
                // reappear; entries whose type is not 1, 2 or 3 show nothing.
                if (dynamicNumReportList != null && detail.dynamicNumReportList.size > 0) {
                    requireView().findViewById<LinearLayout>(R.id.ll_fundzhidong).visibility =
                        View.VISIBLE


                    requireView().findViewById<TextView>(R.id.tv_zhititle).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tv_Yititle).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tv_Aititle).visibility = View.GONE
                    for (dynamicTypesBean in detail.dynamicNumReportList) {
                        if (1 == dynamicTypesBean.dynamicType && dynamicTypesBean.dynamicNum > 0) {
                            requireView().findViewById<TextView>(R.id.tv_zhititle).visibility =
                                View.VISIBLE
                        } else if (2 == dynamicTypesBean.dynamicType && dynamicTypesBean.dynamicNum > 0) {
                            requireView().findViewById<TextView>(R.id.tv_Yititle).visibility =
                                View.VISIBLE
                        } else if (3 == dynamicTypesBean.dynamicType && dynamicTypesBean.dynamicNum > 0) {
                            requireView().findViewById<TextView>(R.id.tv_Aititle).visibility =
                                View.VISIBLE
                        }
                    }
                    // The starting tab is the first entry even if its count is 0, so the list can
                    // open on a tab that is not shown.
                    dynamicType = detail.dynamicNumReportList[0].dynamicType.toString()
                    sentenceType()

                    // sentenceType has already selected this tab; this repeats it for a
                    // multi-entry list starting on type "1".
                    if (detail.dynamicNumReportList.size > 1 && dynamicType == "1") {
                        requireView().findViewById<TextView>(R.id.tv_zhititle).isSelected = true
                    }
                    // With one entry, its tab is shown but unselected and disabled, so it reads as
                    // a label rather than a switch; a count of 0 leaves every tab hidden.
                    if (detail.dynamicNumReportList.size == 1) {
                        //只有一个数据
                        val bean = detail.dynamicNumReportList[0]
                        if (1 == bean.dynamicType && bean.dynamicNum > 0) {

                            requireView().findViewById<TextView>(R.id.tv_zhititle).visibility =
                                View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tv_zhititle).isSelected =
                                false
                            requireView().findViewById<TextView>(R.id.tv_zhititle).isEnabled =
                                false

                        } else if (2 == bean.dynamicType && bean.dynamicNum > 0) {
                            requireView().findViewById<TextView>(R.id.tv_Yititle).visibility =
                                View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tv_Yititle).isSelected =
                                false
                            requireView().findViewById<TextView>(R.id.tv_Yititle).isEnabled =
                                false
                        } else if (3 == bean.dynamicType && bean.dynamicNum > 0) {
                            requireView().findViewById<TextView>(R.id.tv_Aititle).visibility =
                                View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tv_Aititle).isSelected =
                                false
                            requireView().findViewById<TextView>(R.id.tv_Aititle).isEnabled =
                                false
                        }
                    }
                } else {
                    // With no report list the container is still shown, no tab becomes visible,
                    // and no list request is made here.
                    requireView().findViewById<LinearLayout>(R.id.ll_fundzhidong).visibility =
                        View.VISIBLE
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Handles one page of the current tab. Page 0 replaces the adapter contents, an empty page 0
    // shows an empty list, and a later page is appended only if non-empty. The empty view is then
    // updated from the adapter's total count.
    override fun fundDetailSentenceSuccess(detail: MutableList<CompanyDetailSentenceBean>) {
        try {
            var dataList: MutableList<CompanyDetailSentenceBean> = ArrayList()

            if (page == 0) {
                if (detail.size > 0) {


                    // dynamicId defaults to "-1", so the first page is scanned unless "0" was
                    // passed. A row whose dynamicId or id equals it gets isCurrentClick = true and
                    // moves to the front; other rows keep their server order. Example: dynamicId
                    // "42" with rows of id 10, 42, 7 gives 42, 10, 7. A dynamicId that is not an
                    // integer makes toInt throw, and the catch below then leaves the adapter
                    // unchanged.
                    if (dynamicId.toInt() != 0) {

                        for (bean in detail) {
                            if (bean.dynamicId.toString()
                                    .equals(dynamicId) || bean.id.toString().equals(dynamicId)
                            ) {
                                bean.isCurrentClick = true
                                dataList.add(0, bean)
                            } else {
                                bean.isCurrentClick = false
                                dataList.add(bean)
                            }
                        }
                    } else {
                        dataList = detail
                    }
                    // Tab "1" shows detail in server order rather than dataList. The isCurrentClick
                    // flags set above still show, because both lists hold the same bean objects.
                    if (dynamicType == "1") {
                        mZhiAdapter.setList(detail)

                    } else {
                        requireView().findViewById<LinearLayout>(R.id.ll_nolimit).visibility =
                            View.GONE
                        mZhiAdapter.setList(dataList)
                    }

                } else {
                    mZhiAdapter.setList(Collections.emptyList<CompanyDetailSentenceBean>())
                }
            } else if (detail.size > 0) {
                // Later pages mark matching rows but do not move them, since the top of the list
                // was set on page 0.
                if (dynamicId.toInt() != 0) {
                    for (bean in detail) {
                        if (bean.dynamicId.toString()
                                .equals(dynamicId) || bean.id.toString()
                                .equals(dynamicId)
                        ) {
                            bean.isCurrentClick = true
                        }
                    }
                }
                mZhiAdapter.addData(detail)

            }
            // Both branches end here, so an empty later page still refreshes the empty-state view
            // using the count already loaded.
            mZhiAdapter.notifyDataSetChanged()
            nodatalistShowControl(mZhiAdapter.itemCount)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun fundNoticeListSuccess(detail: MutableList<FundNoticeBean>?) {
    }

    override fun getAssetAllocationSuccess(detail: AssetAllocationBean?) {
        TODO("Not yet implemented")
    }

    override fun getFundBelongCompanySuccess(bean: MangerPublicFundCompanyBean?) {
        TODO("Not yet implemented")
    }

    override fun getFundDetailSuccess(detail: FundDetailBean?) {
    }

    override fun getFundManagerListSuccess(bean: MutableList<ManagerBean>?) {
        TODO("Not yet implemented")
    }

    override fun fundHolderDetailListSuccess(detail: NaturalHolderBean?) {
    }

    override fun managerFundFOFListSuccess(detail: MutableList<FundBean>?) {
        TODO("Not yet implemented")
    }

    //基金净值走势
    override fun getFundNetValueListSuccess(bean: MutableList<FundNetValueBean>?) {
        TODO("Not yet implemented")
    }

    //收益走势
    override fun getIncomeTrendListSuccess(bean: MutableList<IncomeTrendListBean>?) {
        TODO("Not yet implemented")
    }

    //业绩排名走势
    override fun getFundProductListSuccess(bean: MutableList<FundProductListBean>?) {
        TODO("Not yet implemented")
    }

    override fun getImportantFundMoldSuccess(detail: ProductImportantFundBean?) {
        TODO("Not yet implemented")
    }
    override fun sentenceShareSuccess(detail: SentenceShareBean) {
        if (onesharebean != null) {
            productionShareBitMap(onesharebean!!, detail)
        }
    }

    override fun completed() {
        ToastUtils.showShort("分享成功！")
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // REFRESH_ATTION_MONITOR refreshes the monitor icon, REFRESH_ATTION_LIMIT reloads the current tab from page 0, and REFRESH_ATTION_FUND
        // refreshes the attention icon.
        if (event.eventCode == EventConstants.REFRESH_ATTION_MONITOR) {

            val view = requireView().findViewById<ImageView>(R.id.tv_monitor)
            monitorType(view, details.getEsId().toString(), 3)
        } else if (event.eventCode == EventConstants.REFRESH_ATTION_LIMIT) {
            sentenceType()
        } else if (event.eventCode == EventConstants.REFRESH_ATTION_FUND) {
            val view1 = requireView().findViewById<ImageView>(R.id.tvAttention)
            attentionType(view1, details.getEsId())
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
        }
    }

    // Selected only for a logged-in user whose followed ids in MainActivity.mEsIds include this
    // esId; a non-numeric esId makes parseInt throw.
    private fun attentionType(tv_attetion: ImageView, esId: String) {
        if (UserConstans.isLogin() && MainActivity.mEsIds.contains(Integer.parseInt(esId))) {
            tv_attetion.isSelected = true
        } else {
            tv_attetion.isSelected = false
        }
    }

    // Builds the request for the current tab and page. Example: load-more twice on tab "2" sends
    // pageIndex "2", pageSize "10" and dynamicType "2", plus infoId only when it is non-empty.
    fun requestloadData() {
        val map = java.util.HashMap<String, String>()
        map.put("fundCode", details.fundCode)
        if (!TextUtils.isEmpty(details.infoId)) {
            map.put("infoId", details.infoId)
        }
        map.put("pageIndex", page.toString())
        map.put("pageSize", "10")
        map.put("dynamicType", dynamicType)
        mPresenter?.fundDetailSentence(map)
    }

    // Clears all three tabs so sentenceType can select exactly one.
    private fun noSelectTab() {
        requireView().findViewById<TextView>(R.id.tv_zhititle).isSelected = false
        requireView().findViewById<TextView>(R.id.tv_Aititle).isSelected = false
        requireView().findViewById<TextView>(R.id.tv_Yititle).isSelected = false
    }

    override fun netWorkFinish() {
    }
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    companion object {
        fun newInstance() = ProductSentenceFragment()
        /**
         * An empty dynamicId adds no argument, which leaves the fragment's dynamicId at "-1".
         */
        fun newInstance(dynamicId: String): ProductSentenceFragment {
            val args = Bundle()
            if (dynamicId.isNotEmpty()) {
                LogUtil.d("newInstance dynamicId  = $dynamicId")
                args.putString("dynamicId", dynamicId)
            }
            return ProductSentenceFragment().apply {
                arguments = args
            }
        }
    }

    // Shows ll_nozhilist when the list has no rows and hides it otherwise; sentenceType can also
    // make it visible for users without the right.
    fun nodatalistShowControl(size: Int) {
        LogUtil.d("size = $size")
        if (size > 0) {
            requireView().findViewById<LinearLayout>(R.id.ll_nozhilist).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_nozhilist).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.txt_just_hint).visibility = View.GONE
            // The hint is hidden before the listener is set, so the login jump fires only if other
            // code makes txt_just_hint visible.
            requireView().findViewById<TextView>(R.id.txt_just_hint).setOnClickListener {
                startActivity(LoginActivity::class.java)
            }
        }

    }
}
