/*
 * Shows a paged list of AI announcements with a header card for the first hot announcement, and
 * turns list or header items into shareable images. Filter state (date range, type ids and the
 * only-abnormal switch) plus the inherited page counter feed requestloadData; presenter callbacks
 * then replace or append adapter data. Share and expand taps first record which item they act on
 * (sharePosition, seeMorePosition, shareBean, mBean, isHotBannerShare, shareTitles) and then fire
 * an asynchronous presenter request. That shared state must be set before the request, because the
 * matching success callback reads it. Share callbacks fill a hidden share layout in this activity,
 * post a capture of its ScrollView to a bitmap, and pass that bitmap to the share popup, which
 * reports back through completed.
 */
package com.prinevio.kjj.ui.home

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListActivityToSign
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.base.ViewPagerFragmentAdapter
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.dialog.AiNoticeSelectTypeDialog
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.listener.SentencePositionOnClickListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.adapter.AgentResearchSharePicAdapter
import com.prinevio.kjj.ui.home.adapter.JiujingTodayIncreaseAdapter1
import com.prinevio.kjj.ui.home.adapter.MarkerAdapter
import com.prinevio.kjj.ui.home.adapter.SentenceSharePicIncreaseItemAdapter
import com.prinevio.kjj.ui.home.adapter.TenHolderSharePicAdapter
import com.prinevio.kjj.ui.home.adapter.TenLTHolderShareDialogAdapter
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.CompanyTypeBean
import com.prinevio.kjj.ui.home.bean.DynamicSentenceBean
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.home.bean.ModuleListBean
import com.prinevio.kjj.ui.home.bean.RightsIssueObject
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.home.contract.AiNoticeContract
import com.prinevio.kjj.ui.home.presenter.AiNoticePresenter
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.bean.AISelectTypesBean
import com.prinevio.kjj.ui.search.SearchTotalActivity
import com.prinevio.kjj.ui.usertwopage.SimilarDynamicActivity
import com.prinevio.kjj.ui.webview.PdfWebActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.ImgUtil
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.utils.monitorType
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.openSentenceDetail
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.statementTool.DynamicSentenceSpanTool
import com.prinevio.kjj.utils.statementTool.DynamicStatementJumpTool
import com.prinevio.kjj.views.CircleImageView
import com.prinevio.kjj.views.CustomClickableTextView
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.util.ArrayList
import java.util.HashMap

class AINoticeListActivity : BaseKotlinListActivityToSign<AiNoticePresenter>(),
    AiNoticeContract.View, ShareCompleteListener, View.OnClickListener, SentencePositionOnClickListener {
    lateinit var mAdapter: ViewPagerFragmentAdapter
    lateinit var tabStr: Array<String>
    /**
     * Filter options from announcementSelectSuccess; until they arrive, tapping tv_selectData does
     * nothing.
     */
    var typesBean: AISelectTypesBean? = null
    /**
     * Inflated without a parent and added as the list adapter's header, so adapter positions are
     * data indexes plus headerLayoutCount.
     */
    private val headView by lazy { LayoutInflater.from(mActivity).inflate(R.layout.head_ai_notice_top, null) }
    /**
     * Chooses the source for sentenceShareSuccess. When true, mBean (the header item) is used;
     * when false, the list item kept at the share tap.
     */
    private var isHotBannerShare = false//是否顶部banner操作
    /**
     * Set only by hotAnnouncementListSuccess; read by the header share, the attention tap and the
     * REFRESH_ATTION_MONITOR handler.
     */
    var mBean: CompanyDetailSentenceBean? = null//顶部banner时操作的数据

    /**
     * Bound to recyclerView_list in initView and holds one CompanyDetailSentenceBean per
     * announcement.
     */
    private val mZhiAdapter: JiujingTodayIncreaseAdapter1 by lazy {
        JiujingTodayIncreaseAdapter1(
            mActivity
        )
    }
    /**
     * Index into mZhiAdapter.data of the last tapped item. The expand callbacks use
     * seeMorePosition instead, which only the tv_seeTenMore tap sets.
     */
    private var sharePosition = 0//分享的下标
    /**
     * A data index, not an adapter position; callbacks add headerLayoutCount when they redraw the
     * row.
     */
    private var seeMorePosition = 0
    /**
     * The list bean kept at the share tap; the header share leaves it untouched and uses mBean
     * instead.
     */
    private var shareBean: CompanyDetailSentenceBean? = null
    /**
     * Built at each share tap and read by the list, agency and increase share layouts, but not by
     * the sentenceShare layout.
     */
    private var shareTitles = ""//分享的标题拼接

    var companyname = ""
    /**
     * An empty dateStart or dateEnd is left out of the request; both are also the initial values
     * given to the filter dialog.
     */
    var dateStart = ""
    var dateEnd = ""
    /**
     * Comma-free handling is up to the dialog; this string is sent as announcementTypeIds only
     * when it is non-empty.
     */
    var announcementTypeIds = ""
    /**
     * Sent on every request as onlyMonitor, and flipped between 0 and 1 by ll_seeChange.
     */
    var onlyAbnormal = 0//只看有异常信息

    var isBuy = false//是否购买

    var companyName: String = ""
    var userName: String = ""
    var shareUrl: String = ""
    var moudleList = ArrayList<ModuleListBean>()

    /**
     * The icon is selected only when the user is logged in and esId, parsed as an Int, is in
     * MainActivity.mEsIds; a non-numeric esId makes toInt throw.
     */
    private fun attentionType(tv_attetion: ImageView, esId: String) {
        // 已关注
        if (UserConstans.isLogin() && MainActivity.mEsIds.contains(esId.toInt())) {
            tv_attetion.isSelected = true
            return
        }
        //未关注
        tv_attetion.isSelected = false
    }

    /**
     * Same rule as attentionType, but checked against MainActivity.mEventIds.
     */
    private fun collectType(iv_collect: ImageView, eventId: String) {
        // 已收藏
        if (UserConstans.isLogin() && MainActivity.mEventIds.contains(eventId.toInt())) {
            iv_collect.isSelected = true
            return
        }
        //未收藏
        iv_collect.isSelected = false
    }


    /**
     * Sums every child's height so the bitmap covers the whole scroll content, not just the
     * visible viewport; e.g. one child 2400 px tall in a 1200 px view gives a 2400 px bitmap.
     */
    private fun getBitmapByView(scrollView: ScrollView) {
        var h = 0
        var bitmap: Bitmap
        // 获取scrollview实际高度

        var scrollChildCount = scrollView.childCount
        var temp = 0
        if (scrollChildCount > 0) {
            for (i in 0 until scrollChildCount) {
                temp += scrollView.getChildAt(i).height
                // Paints each child white so that transparent areas do not render black in the
                // RGB_565 bitmap, which has no alpha.
                scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
        }
        h = temp
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.width, h, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor("#FFFFFF"));
        scrollView.draw(canvas)

        // Passes this as the ShareCompleteListener, so a finished share comes back to completed.
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap, this)
    }

    /**
     * Starts the filter-options and hot-header requests before wiring the list, header and refresh
     * listeners; their results arrive later through the contract callbacks.
     */
    @RequiresApi(23)
    override fun initView() {
        //添加标题
        findViewById<TextView>(R.id.tv_title).text = "AI公告"
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }

        findViewById<ImageView>(R.id.iv_logo).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_share).visibility = View.VISIBLE

        // Reuses the share slot of the title bar as a search button that opens
        // SearchTotalActivity.
        findViewById<ImageView>(R.id.iv_share).setImageResource(R.mipmap.ic_black_search_right)
        findViewById<ImageView>(R.id.iv_share).setOnClickListener { startActivity(SearchTotalActivity::class.java) }

        mPresenter?.announcementSelect()
        val map = HashMap<String, String>()
        map["pageIndex"] = page.toString()
        // A page size of 1 fetches just one hot item, which hotAnnouncementListSuccess shows in
        // the header.
        map["pageSize"] = "1"
        mPresenter?.hotAnnouncementList(map)

//        获取列表数据
        findViewById<RecyclerView>(R.id.recyclerView_list)?.adapter = mZhiAdapter
        // From here on, adapter positions are offset by headerLayoutCount from data indexes.
        mZhiAdapter.addHeaderView(headView)

        mZhiAdapter.setOnItemChildClickListener { adapter, view, position ->
            // 根据id判断不同的就按钮
            when (view.id) {
                // The position given here is used as an index into data; the header is not
                // counted.
                R.id.tv_shareDynamic -> {
                    if (DeviceUtils.isFastDoubleClick())
                        return@setOnItemChildClickListener
                    //分享
                    sharePosition = position
                    isHotBannerShare = false
                    val bean = mZhiAdapter.data.get(sharePosition)
                    shareBean = bean
                    LogUtil.e("bean sentenceType===${bean.sentenceType}")
                    // Types 2 to 6 build the picture from a detail list below; any other type asks
                    // for sentenceShare, whose result reaches sentenceShareSuccess and is drawn
                    // from shareBean.
                    if (bean.sentenceType == 2 || bean.sentenceType == 3 || bean.sentenceType == 4 || bean.sentenceType == 5 || bean.sentenceType == 6) {

                    } else {
                        val map11 = HashMap<String, String>()
                        map11["id"] = bean.id.toString()
                        mPresenter?.sentenceShare(map11) ?: return@setOnItemChildClickListener
                        return@setOnItemChildClickListener
                    }
                    // When infoId contains baseListedGpdm, its last six characters go in
                    // parentheses; e.g. infoName Acme, infoId ending 123456 and sentence S give
                    // "Acme(123456) S". An infoId of six characters or fewer gives "Acme() S".
                    if (bean.infoId.contains("baseListedGpdm")) {
                        val str = if (bean.infoId.length > 6) {
                            bean.infoId.substring(bean.infoId.length - 6, bean.infoId.length)
                        } else ""
                        // Type 5 keeps only the name and code, with a trailing space; its sentence
                        // is drawn separately by productionShareBitMap1.
                        if (bean.sentenceType == 5) {
                            shareTitles = bean.infoName + "(" + str + ") "
                        } else {
                            shareTitles = bean.infoName + "(" + str + ") " + bean.sentence
                        }

                    } else {
                        shareTitles = bean.infoName + " " + bean.sentence
                    }


                    //机构调研  十大股东  十大流通股东
                    val map = HashMap<String, String>()
                    map["eventId"] = bean.eventId.toString()
                    if (bean.sentenceType == 4) {
                        mPresenter?.agencyResearchShareList(map, 2)
                    } else if (bean.sentenceType == 6) {
                        mPresenter?.tenHolderShareHedgeList(map, 2)
                    } else if (bean.sentenceType == 5) {
                        // This inner map shadows the eventId map, because the increase detail is
                        // keyed by dynamicId instead.
                        val map = HashMap<String, String>()
                        map["dynamicId"] = bean.id.toString()
                        // Asking for 11 rows lets productionShareBitMap1 detect more than ten: it
                        // shows ten and reveals tv_increasedownSeeMore.
                        map["pageSize"] = "11"
                        map["pageIndex"] = "0"

                        mPresenter?.sentenceIncreaseDetail(map)

                    } else {
                        // Types 2 and 3 reach here and pass their own sentenceType as
                        // shareholderType.
                        map["shareholderType"] = bean.sentenceType.toString()
                        mPresenter?.seeMoreShareTenHolder(map, 2)
                    }
                }

                // The first tap on a collapsed row fetches its detail list in mode 1. Later taps
                // only toggle isShowHide and redraw, with no new request.
                R.id.tv_seeTenMore -> {
                    if (DeviceUtils.isFastDoubleClick())
                        return@setOnItemChildClickListener
                    //查看更多
                    sharePosition = position
                    seeMorePosition = position
                    val current = mZhiAdapter.data[sharePosition]
                    if (!current.isShowmore && !current.isShowHide) {
                        val map = HashMap<String, String>()
                        map["eventId"] = current.eventId.toString()
                        if (current.sentenceType == 4) {
                            mPresenter?.agencyResearchShareList(map, 1)
                        } else if (current.sentenceType == 6) {
                            mPresenter?.tenHolderShareHedgeList(map, 1)
                        } else {
                            map["shareholderType"] = current.sentenceType.toString()
                            mPresenter?.seeMoreShareTenHolder(map, 1)
                        }
                        // Set as soon as the request is sent, so a second tap before the response
                        // arrives takes the toggle branch and hides the row again.
                        current.isShowHide = true

                    }
                    //已经查询过 直显示 不再查询
                    else {
                        if (current.isShowHide) {
                            current.isShowHide = false
                        } else {
                            current.isShowHide = true
                        }
                        // Adds headerLayoutCount to turn the data index into the adapter position.
                        mZhiAdapter.notifyItemChanged(sharePosition + mZhiAdapter.headerLayoutCount)
                    }


                }


            }
        }

        headView.findViewById<TextView>(R.id.tv_selectData).setOnClickListener {
            // The dialog's callback stores the chosen types and dates as strings and reloads from
            // page 0.
            typesBean?.let { it1 ->
                var dialog = AiNoticeSelectTypeDialog(mActivity, it1, dateStart, dateEnd).setFunction { types, starts, endTime ->
                    announcementTypeIds = types.toString()
                    dateStart = starts.toString()
                    dateEnd = endTime.toString()
                    page = 0
                    loadData(0)

                }
                dialog.show()

            }
        }
        headView.findViewById<TextView>(R.id.tv_hotAiAll).setOnClickListener {
            startActivity(AllHotAINoticeListActivity::class.java)
        }
        headView.findViewById<ImageView>(R.id.tv_attention).setOnClickListener {
            if (DeviceUtils.isFastDoubleClick()) return@setOnClickListener
            // Runs the callback only on the login path set up by needLoginJump; it sends a monitor
            // request for the header item's esId with action 1.
            needLoginJump(mActivity, object : NeedLoginListener{

                override fun callBack() {
                    BehaviorRequest.monitorRequest(mContext, mBean!!.esId.toString(), 1)

                }
            })

        }
        // The toggle starts unchecked to match the initial onlyAbnormal of 0.
        headView.findViewById<LinearLayout>(R.id.ll_seeChange).setVisibility(View.VISIBLE)
        headView.findViewById<ImageView>(R.id.iv_swich).setSelected(false)
        // Each tap flips onlyAbnormal, syncs the iv_swich icon and reloads from page 0, so the
        // list is replaced, not appended.
        headView.findViewById<LinearLayout>(R.id.ll_seeChange).setOnClickListener {
            if (onlyAbnormal == 0) {
                onlyAbnormal = 1
                headView.findViewById<ImageView>(R.id.iv_swich).isSelected = true
            } else {
                onlyAbnormal = 0
                headView.findViewById<ImageView>(R.id.iv_swich).isSelected = false
            }
            page = 0
            requestloadData()

        }
        var layout = findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)
        // Pull-to-refresh is disabled, so the refresh listener below does not fire from a pull;
        // paging is done only through load-more.
        layout.setEnableRefresh(false)//是否启用下拉刷新功能
        /*设置上拉加载更多事件监听*/
        layout.setEnableLoadMore(true)//是否启用上拉加载功能
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setOnRefreshListener {
            page = 0
            requestloadData()
            LogUtil.e("e==onRefresh")
            // The spinner stops after a fixed second, whether or not the response has arrived.
            Handler().postDelayed({
                it.finishRefresh()
            }, 1000)

        }

        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setOnLoadMoreListener {
            // The page is advanced before the request, so announcementListSuccess sees a non-zero
            // page and appends.
            page += 1
            LogUtil.e("e==onloadMore")
            requestloadData()
            Handler().postDelayed({
                it.finishLoadMore()
            }, 1000)

        }

    }

    /**
     * loadType is ignored; every path builds the request from the current page and filters.
     */
    override fun loadData(loadType: Int) {
        requestloadData()
    }

    /**
     * Sends ten rows per page. beginTime, endTime and announcementTypeIds are added only when set,
     * while onlyMonitor is always sent.
     */
    fun requestloadData() {
        val map = HashMap<String, String>()
        map["pageIndex"] = page.toString()
        map["pageSize"] = "10"
        if (!TextUtils.isEmpty(dateStart)) {
            map["beginTime"] = dateStart//开始时间
        }
        if (!TextUtils.isEmpty(dateEnd)) {
            map["endTime"] = dateEnd//结束时间
        }
        map["onlyMonitor"] = onlyAbnormal.toString()
        if (!TextUtils.isEmpty(announcementTypeIds)) {
            map["announcementTypeIds"] = announcementTypeIds
        }
        //ai公告
        mPresenter?.announcementList(map)
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun onErrorCode(model: BaseModel<*>?) {}

    /**
     * Page 0 replaces the list and toggles the empty state. A later page appends, and a later page
     * with no rows changes nothing; e.g. page 3 returning 0 items leaves the list as it was.
     */
    override fun announcementListSuccess(mlist: List<CompanyDetailSentenceBean>) {
        if (page == 0) {
            if (mlist.size > 0) {
                mZhiAdapter.setList(mlist)
                findViewById<LinearLayout>(R.id.ll_nodate).visibility = View.GONE
                // The header's ll_top block is shown only while the first page has rows.
                headView.findViewById<LinearLayout>(R.id.ll_top).visibility = View.VISIBLE

            } else {
                mZhiAdapter.setList(null)
                findViewById<LinearLayout>(R.id.ll_nodate).visibility = View.VISIBLE
                headView.findViewById<LinearLayout>(R.id.ll_top).visibility = View.GONE
            }

        } else {
            if (mlist.size > 0) mZhiAdapter?.addData(mlist)

        }


    }

    override fun showLoading() {
        showPageLoading()
    }

    override fun hideLoading() {}

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun showError(msg: String?) {}

    /**
     * Uses only the first bean. The whole body runs inside try, so an exception such as a
     * non-numeric esId stops the header setup partway and only prints the stack trace.
     */
    override fun hotAnnouncementListSuccess(beans: MutableList<CompanyDetailSentenceBean>) {
        try {
            if (beans.size > 0) {
                headView.findViewById<LinearLayout>(R.id.ll_hotAiTop).visibility = View.VISIBLE
                val bean = beans.get(0)
                mBean = bean
                attentionType(headView.findViewById(R.id.tv_attention), bean.esId.toString())
                bean?.apply {

                    // Builds a new MarkerAdapter each time for the header tags; with no tags, the
                    // previous tag adapter is left in place.
                    if (this.typesArr != null && this.typesArr.size > 0) {                         //滚动标签适配器
                        var recyclerView = headView.findViewById<RecyclerView>(R.id.rv_marker)
                        var mAdapter: BaseQuickAdapter<CompanyTypeBean, BaseViewHolder> = MarkerAdapter(mContext)
                        recyclerView.adapter = mAdapter
                        mAdapter.setList(this.typesArr)
                    }
                    //影响信息
                    if (bean.movelevel > 0 || bean.similarStatus == 1 || bean.sentenceType == 1) {
                        headView.findViewById<LinearLayout>(R.id.ll_yidong).visibility = View.VISIBLE
                        if (bean.movelevel > 0) {
                            headView.findViewById<TextView>(R.id.tv_yidong).setText(bean.movelevelDescr)
                            headView.findViewById<TextView>(R.id.tv_yidong).visibility = View.VISIBLE
                        } else {
                            headView.findViewById<TextView>(R.id.tv_yidong).visibility = View.GONE
                        }
                        if (bean.similarStatus == 1) {
                            headView.findViewById<TextView>(R.id.tv_same).visibility = View.VISIBLE
                        } else {
                            headView.findViewById<TextView>(R.id.tv_same).visibility = View.GONE
                        }
                        if (bean.sentenceType == 1) {
                            headView.findViewById<TextView>(R.id.tv_seeText).visibility = View.VISIBLE
                        } else {
                            headView.findViewById<TextView>(R.id.tv_seeText).visibility = View.GONE
                        }

                    } else {
                        headView.findViewById<LinearLayout>(R.id.ll_yidong).visibility = View.GONE
                    }
                    // Chooses the company detail request by infoId first, then stockCode, then
                    // infoName.
                    headView.findViewById<LinearLayout>(R.id.ll_companyContent).setOnClickListener {
                        if (!TextUtils.isEmpty(this.infoId)) {
                            BehaviorRequest.requestCompanyDetail(mActivity, this.companyName, this.infoId)

                        } else if (!TextUtils.isEmpty(bean.stockCode)) {
                            BehaviorRequest.requestCompanyDetail2(mActivity, this.stockCode)

                        } else {
                            BehaviorRequest.requestCompanyDetail1(mActivity, this.infoName)
                        }
                    }

                    // Opens the PDF viewer only when fileUrl is non-empty; otherwise the tap does
                    // nothing.
                    headView.findViewById<TextView>(R.id.tv_seeText).setOnClickListener {
                        if (!TextUtils.isEmpty(this.fileUrl)) {
                            var intent = Intent(mContext, PdfWebActivity::class.java)
                            intent.putExtra("title", this.sentence)
                            intent.putExtra("pdfurl", this.fileUrl)
                            mContext.startActivity(intent)
                        }

                    }
                    headView.findViewById<TextView>(R.id.tv_same).setOnClickListener {
                        var intent = Intent(mContext, SimilarDynamicActivity::class.java)
                        intent.putExtra("msgID", this.id.toString())
                        intent.putExtra("num", this.similarNum)
                        intent.putExtra("movelevel", this.movelevel)
                        intent.putExtra("movelevelDescr", this.movelevelDescr)
                        intent.putExtra("moveDescr", this.moveDescr)
                        mContext.startActivity(intent)

                    }
                    // The collect tap requires login. It sends the collect request, updates the
                    // saved ids, and then recomputes the icon from MainActivity.mEventIds.
                    var iv_collect = headView.findViewById<ImageView>(R.id.iv_hotbanner_collect)
                    collectType(iv_collect, beans.get(0).id.toString())
                    headView.findViewById<ImageView>(R.id.iv_hotbanner_collect).setOnClickListener {
                        if (DeviceUtils.isFastDoubleClick()) return@setOnClickListener
                        needLoginJump(mContext, object : NeedLoginListener{
                            override fun callBack() {
                                BehaviorRequest.dynamicCollect(beans.get(0).id.toString())
                                UserConstans.collectSaveId(beans.get(0).id)
                                //刷新收藏图标
                                collectType(iv_collect, beans.get(0).id.toString())

                            }
                        })

                    }
                    headView.findViewById<TextView>(R.id.tv_sentenceNum).setText(this.dynamicNumDesc)
                    // Routes like the list share, but marks the share as a header share and skips
                    // the double-click guard; shareBean and sharePosition stay as they were.
                    headView.findViewById<ImageView>(R.id.iv_hotbanner_share).setOnClickListener {
                        isHotBannerShare = true
                        if (bean.sentenceType == 2 || bean.sentenceType == 3 || bean.sentenceType == 4 || bean.sentenceType == 5 || bean.sentenceType == 6) {

                        } else {
                            var map = HashMap<String, String>()
                            map["id"] = bean.id.toString()
                            mPresenter?.sentenceShare(map) ?: return@setOnClickListener
                            return@setOnClickListener
                        }
                        if (bean.infoId.contains("baseListedGpdm")) {
                            val str = if (bean.infoId.length > 6) {
                                bean.infoId.substring(bean.infoId.length - 6, bean.infoId.length)
                            } else ""
                            if (bean.sentenceType == 5) {
                                shareTitles = bean.infoName + "(" + str + ") "
                            } else {
                                shareTitles = bean.infoName + "(" + str + ") " + bean.sentence
                            }

                        } else {
                            shareTitles = bean.infoName + " " + bean.sentence
                        }

                        //机构调研  十大股东  十大流通股东
                        val map = HashMap<String, String>()
                        map["eventId"] = bean.eventId.toString()

                        if (bean.sentenceType == 4) {
                            mPresenter?.agencyResearchShareList(map, 2)
                        } else if (bean.sentenceType == 6) {

                            mPresenter?.tenHolderShareHedgeList(map, 2)
                        } else if (bean.sentenceType == 5) {
                            val map = HashMap<String, String>()
                            map["dynamicId"] = bean.id.toString()
                            map["pageSize"] = "11"
                            map["pageIndex"] = "0"
                            mPresenter?.sentenceIncreaseDetail(map)

                        } else {
                            map["shareholderType"] = bean.sentenceType.toString()

                            mPresenter?.seeMoreShareTenHolder(map, 2)
                        }
                    }

                    if (!TextUtils.isEmpty(this.publishTime)) {
                        headView.findViewById<TextView>(R.id.tv_time).setText(DateUtil.timeToNewType(this.publishTime))
                    }
                    // With a logo, the fallback text is the first four characters of infoName, but
                    // only when stockCode or companyName is set; e.g. ABCDEF becomes ABCD, and
                    // otherwise it is empty.
                    if (!TextUtils.isEmpty(this.logo)) {
                        headView.findViewById<CircleImageView>(R.id.iv_head).visibility = View.VISIBLE
                        headView.findViewById<TextView>(R.id.tv_head).visibility = View.GONE
                        var sub = ""
                        if (!TextUtils.isEmpty(this.stockCode)) {
                            sub = this.infoName.toString()
                            if (sub.length > 4) {
                                sub = sub.substring(0, 4)
                            }
                        } else if (!TextUtils.isEmpty(this.companyName)) {
                            sub = this.infoName.toString()
                            if (sub.length > 4) {
                                sub = sub.substring(0, 4)
                            }
                        }
                        ImgUtil.loadImageAndTextview(mContext, this.logo, headView.findViewById<CircleImageView>(R.id.iv_head), headView.findViewById<TextView>(R.id.tv_head), sub, 13, 1);

                    } else {
                        headView.findViewById<CircleImageView>(R.id.iv_head).visibility = View.GONE
                        headView.findViewById<TextView>(R.id.tv_head).visibility = View.VISIBLE
                        TextViewUtil.setTextBackColor1(headView.findViewById<TextView>(R.id.tv_head), this.infoName, 13)
                    }
                    // Shows the label as stockName (stockCode) when a stock code exists, and as
                    // infoName otherwise.
                    if (!TextUtils.isEmpty(this.stockCode)) {
                        val sub = this.stockCode
                        headView.findViewById<TextView>(R.id.tv_companyname).setText(this.stockName + " (" + sub + ")")
                    } else {
                        headView.findViewById<TextView>(R.id.tv_companyname).setText(this.infoName)
                    }
                }
                if (bean != null) {
                    val span = DynamicSentenceSpanTool.sentenceSpanStringAndClickSet(mContext, bean)
                    headView.findViewById<CustomClickableTextView>(R.id.tv_content).setText(span)
                    // LinkMovementMethod lets the clickable spans inside the sentence react; a tap
                    // outside them falls through to the view's own listener.
                    headView.findViewById<CustomClickableTextView>(R.id.tv_content).setMovementMethod(LinkMovementMethod.getInstance())
                    headView.findViewById<CustomClickableTextView>(R.id.tv_content).setOnClickListener {
                        DynamicStatementJumpTool.jumpMainbodyDetailWithDynamic(mContext, bean)
                    }
                }
            } else {
                headView.findViewById<LinearLayout>(R.id.ll_hotAiTop).visibility = View.GONE
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun announcementSelectSuccess(bean: AISelectTypesBean) {
        typesBean = bean

    }

    /**
     * Fills the sentence share layout from the tapped bean and the shared detail, then captures
     * it. sentence and keywordInfoArr must be non-null because of the !!.
     */
    private fun productionShareBitMap(detailsBean: CompanyDetailSentenceBean, bean: SentenceShareBean) {
        findViewById<TextView>(R.id.txt_time).setText(AppTimeUtils.getTimeYMDAndWeekMedia(detailsBean.publishTime, AppTimeUtils.timeType1, AppTimeUtils.timeType2))
        if (detailsBean.sentence!!.length > 0) {
            var spannableString = SpannableStringBuilder(detailsBean.sentence!!.trim())
            var typeList: ArrayList<KeyNameBean>? = null
            // An empty keyword string leaves typeList null, which is passed to TextSpanClicks as
            // is.
            if (detailsBean.keywordInfoArr!!.length > 0) {
                typeList = JsonUtils.deserialize(detailsBean.keywordInfoArr, object : TypeToken<List<KeyNameBean>>() {}.type) as java.util.ArrayList<KeyNameBean>
            }
            TextSpanClicks(mContext, typeList, spannableString)
            findViewById<TextView>(R.id.txt_content).setText(spannableString.trim())
        }

        // Joins the dynamic type from the detail with the bean's tagStr, e.g. "X - Y".
        findViewById<TextView>(R.id.txt_typename).setText(bean.dynamicTypeDesc + " - " + detailsBean.tagStr)


        // Only infoType 1 with baseListedGpdm in infoId appends the last six characters after a
        // space. Any other infoType leaves txt_title as the previous share set it.
        if (detailsBean.infoType == 1) {
            if (detailsBean.infoId.contains("baseListedGpdm")) {
                val str = if (detailsBean.infoId.length > 6) {
                    detailsBean.infoId.substring(detailsBean.infoId.length - 6, detailsBean.infoId.length)
                } else ""
                findViewById<TextView>(R.id.txt_title).setText(detailsBean.infoName + " " + str)
            } else {
                findViewById<TextView>(R.id.txt_title).setText(detailsBean.infoName)
            }
        } else if (detailsBean.infoType == 2) {
            findViewById<TextView>(R.id.txt_title).setText(detailsBean.infoName)

        } else if (detailsBean.infoType == 3) {
            findViewById<TextView>(R.id.txt_title).setText(detailsBean.infoName)

        }
        // Picks the first of controlPersion, managerName, stock name with code, or companyName
        // that is non-empty, and hides the line when none is.
        findViewById<TextView>(R.id.txt_code).visibility = View.VISIBLE
        if (!TextUtils.isEmpty(bean.controlPersion)) {
            findViewById<TextView>(R.id.txt_code).setText(bean.controlPersion)
        } else if (!TextUtils.isEmpty(bean.managerName)) {
            findViewById<TextView>(R.id.txt_code).setText(bean.managerName + "-基金经理")

        } else if (!TextUtils.isEmpty(bean.stockCode)) {
            findViewById<TextView>(R.id.txt_code).setText(bean.stockName + "(" + bean.stockCode + ")")

        } else if (!TextUtils.isEmpty(bean.companyName)) {
            findViewById<TextView>(R.id.txt_code).setText(bean.companyName)

        } else {
            findViewById<TextView>(R.id.txt_code).visibility = View.GONE
        }
        // The capture is posted so that it runs after the new texts are laid out; without that,
        // the heights it sums could be stale or zero.
        findViewById<LinearLayout>(R.id.lin_share_view).post {
            var scroll = findViewById<ScrollView>(R.id.scrollview)
            getBitmapByView(scroll)

        }


    }

    override fun netWorkFinish() {}

    override fun getLayoutId(): Int {
        return R.layout.activity_ai_notice_list
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Opens PeopleShareHolddingListActivity with type set to "1".
            R.id.iv_pic -> {
                var intent = Intent(mContext, PeopleShareHolddingListActivity::class.java)
                intent.putExtra("type", "1")
                mContext.startActivity(intent)
            }
        }
    }

    /**
     * Called by the share popup through ShareCompleteListener after a share finishes.
     */
    override fun completed() {
        ToastUtils.showShort("分享成功！")

    }

    //REFRESH_ATTION_MONITOR时刷新顶部关注按钮状态
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        if (event.eventCode == EventConstants.REFRESH_ATTION_MONITOR) {
            // Skipped until hotAnnouncementListSuccess has set mBean; its infoType must then be
            // set, otherwise the !! throws.
            mBean?.let { monitorType(headView.findViewById<ImageView>(R.id.tv_attention), it.esId.toString(), it.infoType!!) }
        }
    }

    /**
     * pos counts the header as 0, so it is ignored, and pos minus 1 is the data index; e.g. pos 3
     * opens data[2]. Only types 2 to 6 open the detail.
     */
    override fun onClickContent(pos: Int) {
        if (pos == 0) return
        sharePosition = pos - 1
        var item = mZhiAdapter.data[sharePosition]
        if (item.sentenceType == 2 || item.sentenceType == 3 || item.sentenceType == 4 || item.sentenceType == 5 || item.sentenceType == 6) {
            openSentenceDetail(mContext, item.id.toString())

        }


    }

    /**
     * A null or empty result is dropped. Mode 2 draws the share picture, and any other mode
     * attaches the list to the row at seeMorePosition and redraws it.
     */
    override fun agencyResearchShareListSuccess(mlist: MutableList<AgentResearchShareBean>?, types: Int) {
        if (mlist != null && mlist.size > 0) {
            if (types == 2) {
                productionShareBitMap2(mlist)

            } else {
                var current = mZhiAdapter.data[seeMorePosition];
                current.agentResearch = mlist
                mZhiAdapter.notifyItemChanged(seeMorePosition + mZhiAdapter.headerLayoutCount)

            }


        }
    }

    /**
     * Same split as the agency callback. Mode 2 draws the share picture with header variant 1, and
     * any other mode stores tenShareHolderList on the expanded row.
     */
    override fun seeMoreShareTenHolderSuccess(mlist: MutableList<TenShareHolderListBean>?, types: Int) {
        if (mlist != null && mlist.size > 0) {
            if (types == 2) {
                productionShareBitMap(mlist, 1)

            } else {
                var current = mZhiAdapter.data[seeMorePosition];
                current.tenShareHolderList = mlist
                mZhiAdapter.notifyItemChanged(seeMorePosition + mZhiAdapter.headerLayoutCount)

            }


        }
    }

    /**
     * Same split again. Mode 2 uses share header variant 2, and the whole body is guarded by try.
     */
    override fun tenHolderShareHedgeListSuccess(mlist: MutableList<TenShareHolderListBean>, types: Int) {
        try {
            if (mlist.size > 0) {
                if (types == 2) {
                    productionShareBitMap(mlist, 2)

                } else {
                    var current = mZhiAdapter.data[seeMorePosition];
                    current.tenShareHolderHedgeList = mlist
                    // The hedge list is stored on data[seeMorePosition], but the redraw targets
                    // the next adapter position.
                    mZhiAdapter.notifyItemChanged(seeMorePosition + 1)

                }


            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Mode 1 shows rl_sharestatus1 and mode 2 shows rl_sharestatus3. It shares rv_shareList and
     * tenscrollview with productionShareBitMap2, which shows rl_sharestatus2, so each call resets
     * all three headers.
     */
    private fun productionShareBitMap(mlist: MutableList<TenShareHolderListBean>, types: Int) {
        findViewById<TextView>(R.id.tv_tenshareTitle).setText(shareTitles)

        if (types == 1) {
            findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility = View.GONE
            val mAdapter: BaseQuickAdapter<TenShareHolderListBean, BaseViewHolder> = TenHolderSharePicAdapter(mActivity)
            //适配器
            findViewById<RecyclerView>(R.id.rv_shareList).adapter = mAdapter
            mAdapter.setList(mlist)
        } else {
            findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility = View.VISIBLE
            val mAdapter: BaseQuickAdapter<TenShareHolderListBean, BaseViewHolder> = TenLTHolderShareDialogAdapter(mActivity)
            //适配器
            findViewById<RecyclerView>(R.id.rv_shareList).adapter = mAdapter
            mAdapter.setList(mlist)

        }

        findViewById<ScrollView>(R.id.tenscrollview).post {
            var scroll = findViewById<ScrollView>(R.id.tenscrollview)
            getBitmapByView(scroll)

        }


    }

    /**
     * A list share whose shareBean is still null is dropped without a message.
     */
    override fun sentenceShareSuccess(detail: SentenceShareBean) {
        if (isHotBannerShare) {
            mBean?.let { productionShareBitMap(it, detail) }
        } else {
            val bean = shareBean ?: return
            productionShareBitMap(bean, detail)
        }
    }

    override fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean) {
        productionShareBitMap1(mlist)
    }

    /**
     * Empty sentence or time fields are written as empty strings, so that text from an earlier
     * share is cleared.
     */
    private fun productionShareBitMap1(beans: SentenceIncreaseDetailBean) {
        val bean: DynamicSentenceBean = beans.dynamicSentenceBase
        findViewById<TextView>(R.id.tv_increaseshareTitle).text = shareTitles
        if (!TextUtils.isEmpty(bean.sentence)) {
            findViewById<TextView>(R.id.tv_increaseshareContent).text = bean.sentence

        } else {
            findViewById<TextView>(R.id.tv_increaseshareContent).text = ""
        }
        if (!TextUtils.isEmpty(bean.publishTime)) {
            findViewById<TextView>(R.id.tv_increaseshareTime).text = bean.publishTime

        } else {
            findViewById<TextView>(R.id.tv_increaseshareTime).text = ""
        }
        val mAdapter: BaseQuickAdapter<RightsIssueObject, BaseViewHolder> = SentenceSharePicIncreaseItemAdapter(mActivity)
        //适配器
        findViewById<RecyclerView>(R.id.rv_increateshareList).adapter = mAdapter
        // A null or empty objectList leaves the new adapter empty and leaves
        // tv_increasedownSeeMore in its previous state.
        if (beans.objectList != null && beans.objectList.size > 0) {
            // Shows at most ten rows; e.g. 11 rows from the pageSize of 11 display ten and show
            // the see-more line.
            if (beans.objectList.size > 10) {
                findViewById<TextView>(R.id.tv_increasedownSeeMore).visibility = View.VISIBLE
                mAdapter.setList(beans.objectList.subList(0, 10))

            } else {
                findViewById<TextView>(R.id.tv_increasedownSeeMore).visibility = View.GONE
                mAdapter.setList(beans.objectList)

            }

        }
        findViewById<ScrollView>(R.id.increasescrollview).post {
            var scroll = findViewById<ScrollView>(R.id.increasescrollview)
            getBitmapByView(scroll)

        }

    }

    /**
     * Shows the agency header variant and fills the shared rv_shareList with
     * AgentResearchSharePicAdapter before the posted capture.
     */
    private fun productionShareBitMap2(mlist: MutableList<AgentResearchShareBean>) {
        findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility = View.GONE
        findViewById<TextView>(R.id.tv_tenshareTitle).setText(shareTitles)
        var mAdapter: BaseQuickAdapter<AgentResearchShareBean, BaseViewHolder> = AgentResearchSharePicAdapter(mActivity)
        //适配器
        findViewById<RecyclerView>(R.id.rv_shareList).adapter = mAdapter
        mAdapter.setList(mlist)
        findViewById<ScrollView>(R.id.tenscrollview).post {
            var scroll = findViewById<ScrollView>(R.id.tenscrollview)
            getBitmapByView(scroll)

        }
    }
}
