/*
 * Shows a paged list of companies of one type (the intent's "type" extra, sent as companyType) and
 * turns a row's share tap into a shareable image. Refresh and load-more change the shared page
 * counter before calling loadData, and capitalOrganizeTypeListSuccess uses that same counter to
 * decide between replacing the list and appending to it. For sharing, the tap handler first stores
 * sharePosition and shareTitles, then calls one presenter request chosen by sentenceType. Each
 * success callback fills one of the hidden share layouts and posts getBitmapByView, which draws
 * the laid-out ScrollView into a bitmap and hands it to the share pop window. The activity is
 * passed as ShareCompleteListener, and its completed() shows the success toast.
 */
package com.prinevio.kjj.ui.home

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.ScrollView

import androidx.recyclerview.widget.SimpleItemAnimator

import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListActivityToSign
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.listener.SentencePositionOnClickListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.adapter.AgentResearchShareAdapter
import com.prinevio.kjj.ui.home.adapter.SentenceSharePicIncreaseItemAdapter
import com.prinevio.kjj.ui.home.adapter.TenHolderSharePicAdapter
import com.prinevio.kjj.ui.home.adapter.TenLTHolderShareDialogAdapter
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.home.bean.MainHotCompanyBean
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.main.adapter.OrganizeDetailsItemAdapter
import com.prinevio.kjj.ui.main.bean.HomeFinanceTypeBean
import com.prinevio.kjj.ui.main.bean.HomeHotZibenBean
import com.prinevio.kjj.ui.main.bean.MainFundTodayBean
import com.prinevio.kjj.ui.main.contract.MainCapitalContract
import com.prinevio.kjj.ui.main.presenter.MainCapitalPresenter
import com.prinevio.kjj.ui.search.SearchTotalActivity
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.openSentenceDetail
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_list.*

import java.util.ArrayList
import java.util.HashMap

/**
 * Acts as the presenter's view and as the row adapter's sentence-click listener, so the presenter
 * callbacks and the adapter's content taps both arrive back in this class.
 */
class CompanyOrganizeTypeListActivity : BaseKotlinListActivityToSign<MainCapitalPresenter>(),MainCapitalContract.View,
    ShareCompleteListener,SentencePositionOnClickListener{
    /**
     * Built on first access and needs sentencelistener to be set already; initView assigns it
     * before touching mAdapter, and reading mAdapter any earlier would throw on the !! check.
     */
    private val mAdapter: OrganizeDetailsItemAdapter by lazy {
        OrganizeDetailsItemAdapter(activity,sentencelistener!!)
    }
    var sentencelistener: SentencePositionOnClickListener? = null

    /**
     * Stays empty unless the intent carries a "title" extra.
     */
    private var title: String =""
    /**
     * Filled from the intent in loadData and later parsed with toInt in
     * capitalOrganizeTypeListSuccess, so it must hold numeric text once a non-empty first page
     * arrives.
     */
    var types = ""

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_list
    }

    override fun initView() {
        sentencelistener = this
        if (intent.hasExtra("title")){
            title = intent.getStringExtra("title")!!
        }
        tv_title.text =title

        iv_back.setOnClickListener {
            finish()
        }
        // The share icon is reused as the search button: it gets a search image and opens
        // SearchTotalActivity.
        iv_jiujin.visibility = View.GONE
        iv_share.visibility = View.VISIBLE
        iv_logo.visibility = View.VISIBLE
        iv_share.setImageResource(R.mipmap.ic_black_search_right)
        iv_share.setOnClickListener {
            this.startActivity(SearchTotalActivity::class.java)
        }

        smartrefreshlayout.setEnableRefresh(true)
        smartrefreshlayout.setEnableLoadMore(true)

        smartrefreshlayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting page to 0 makes the next success callback replace the list and reset
                // the empty view instead of appending.
                page = 0
                loadData(0)
                LogUtil.e("e==onRefresh")
                // The spinner is closed after a fixed 1000 ms, whether or not the response has
                // arrived by then.
                Handler().postDelayed(Runnable { refreshLayout.finishRefresh() }, 1000)
            }
        })

        smartrefreshlayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // page is raised before the request, so it is sent as pageIndex; for example,
                // after two load-mores the request carries pageIndex=2.
                page += 1
                LogUtil.e("e==onloadMore")
                loadData(0)
                Handler().postDelayed(Runnable { refreshLayout.finishLoadMore() }, 1000)
            }
        })

        recyclerView_list?.let {
            (recyclerView_list.getItemAnimator() as SimpleItemAnimator).supportsChangeAnimations = false
            recyclerView_list.adapter = mAdapter
        }
        recyclerView_list.isNestedScrollingEnabled = false
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                // The monitor request with the company's esId and 1 runs only through
                // needLoginJump's callback.
                R.id.fundList_bt_zixuan -> {
                    val attension = mAdapter.data.get(position).company
                    needLoginJump(mAdapter.mContext,object :NeedLoginListener{
                        override fun callBack() {
                            BehaviorRequest.monitorRequest(mAdapter.mContext,attension.esId.toString(),1)
                        }
                    })

                }
                R.id.tv_share -> {
                    if (DeviceUtils.isFastDoubleClick()) return@setOnItemChildClickListener
                    //分享
                    sharePosition = position
                    val detailsBean = mAdapter.data.get(position).dynamic
                    // Types 2 to 6 fall through to the title and request code below; any other
                    // type asks sentenceShare by dynamicId and returns, and its result lands in
                    // sentenceShareSuccess.
                    if (detailsBean.sentenceType==2 ||detailsBean.sentenceType==3
                        || detailsBean.sentenceType==4 || detailsBean.sentenceType==5
                        ||detailsBean.sentenceType==6){

                    }else{
                        val params = HashMap<String, String>()
                        params.put("id", detailsBean.dynamicId.toString())
                        mPresenter?:return@setOnItemChildClickListener
                        mPresenter!!.sentenceShare(params)
                        return@setOnItemChildClickListener
                    }

                    // For a listed code, the last six characters of infoId become the code in
                    // brackets; for example, infoName "A" and infoId "baseListedGpdm123456" give
                    // "A(123456) " followed by the sentence, except for type 5. An infoId of six
                    // characters or fewer leaves the brackets empty.
                    if (detailsBean.infoId.contains("baseListedGpdm")) {
                        var gpdm = ""
                        if (detailsBean.infoId.length > 6) {
                            gpdm = detailsBean.infoId.substring(detailsBean.infoId.length - 6, detailsBean.infoId.length)
                        }
                        if (detailsBean.sentenceType==5){
                            shareTitles = detailsBean.infoName +
                                    "($gpdm) "
                        }else{
                            shareTitles = detailsBean.infoName +
                                    "($gpdm) " + detailsBean.sentence
                        }

                    } else {
                        shareTitles = detailsBean.infoName + " " + detailsBean.sentence
                    }
                    // Dispatch: type 4 calls agencyResearchShareList, type 5 calls
                    // sentenceIncreaseDetail, type 6 calls tenHolderShareHedgeList, and types 2
                    // and 3 call seeMoreShareTenHolder with shareholderType set to the type.
                    // Passing 2 as the second argument makes each callback build an image instead
                    // of updating the row.
                    val params = HashMap<String, String>()
                    params.put("eventId", detailsBean.eventId.toString())
                    if (detailsBean.sentenceType==4){
                        mPresenter?:return@setOnItemChildClickListener
                        mPresenter!!.agencyResearchShareList(params,2)
                    }else if (detailsBean.sentenceType==5){
                        // Type 5 fetches one row more than the 10-row cap in
                        // productionShareBitMap1, so it can tell whether more rows exist.
                        val params1 = HashMap<String, String>()
                        // This request is keyed by the bean's id, not by the dynamicId used for
                        // sentenceShare.
                        params1.put("dynamicId", detailsBean.id.toString())
                        params1.put("pageSize","11")
                        params1.put("pageIndex","0")
                        mPresenter?:return@setOnItemChildClickListener
                        mPresenter!!.sentenceIncreaseDetail(params1)
                    }else if (detailsBean.sentenceType==6){
                        mPresenter?:return@setOnItemChildClickListener
                        mPresenter!!.tenHolderShareHedgeList(params,2)
                    }else{
                        params.put("shareholderType", detailsBean.sentenceType?.toString()!!)
                        mPresenter?:return@setOnItemChildClickListener
                        mPresenter!!.seeMoreShareTenHolder(params,2)
                    }

                }
            }
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter.data.get(position)
            DeviceUtils.isFastDoubleClick()
        }

    }
    override fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean) {
        productionShareBitMap1(mlist)
    }

    //增发配股
    private var shareTitles = ""
    @SuppressLint("WrongConstant", "SetTextI18n")
    private fun productionShareBitMap1(beans: SentenceIncreaseDetailBean) {
        val bean = beans.dynamicSentenceBase
        tv_increaseshareTitle.setText(shareTitles)
        if (!TextUtils.isEmpty(bean.sentence)){
            tv_increaseshareContent.setText(bean.sentence)
        } else {
            tv_increaseshareContent.setText("")
        }
        if (!TextUtils.isEmpty(bean.publishTime)) {
            tv_increaseshareTime.setText(bean.publishTime)
        } else {
            tv_increaseshareTime.setText("")
        }
        val adapter = SentenceSharePicIncreaseItemAdapter(mActivity)
        rv_increateshareList.adapter = adapter
        // At most 10 rows are shown; for example, 11 returned rows show the first 10 plus the
        // see-more label, while 10 or fewer show all of them and hide the label. An empty list
        // leaves the new adapter empty.
        if (beans!=null && beans.objectList!=null && beans.objectList.size>0){
            if (beans.objectList.size>10){
                tv_increasedownSeeMore.visibility = View.VISIBLE
                adapter.setList(beans.objectList.subList(0,10))
            }else{
                tv_increasedownSeeMore.visibility = View.GONE
                adapter.setList(beans.objectList)
            }
        }
        // Posting waits until the new rows have been laid out; drawing straight away would measure
        // the children before their heights are updated.
        increasescrollview.post {
            getBitmapByView(increasescrollview)
        }
    }
    /**
     * The share target is taken from the row stored in sharePosition when the share was tapped.
     */
    override fun sentenceShareSuccess(detail: SentenceShareBean) {
        val detailsBean = mAdapter.data.get(sharePosition).dynamic
        productionShareBitMap(detailsBean,detail)
    }
    /**
     * An empty list does nothing at all; types 2 builds the share image, and any other value
     * stores the list on the row and redraws only that row. Exceptions, such as an index that no
     * longer exists, are caught and printed.
     */
    override fun agencyResearchShareListSuccess(mlist: List<AgentResearchShareBean>,types:Int) {
        try {
            if (mlist.size>0){
                if (types==2){
                    productionShareBitMap2(mlist)
                }else{
                    val d = mAdapter.data.get(sharePosition).dynamic
                    d.agentResearch = mlist
                    mAdapter.notifyItemChanged(sharePosition)
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    @SuppressLint("SetTextI18n", "WrongConstant")
    private fun productionShareBitMap2(mlist: List<AgentResearchShareBean>) {
        // The three share sections are mutually exclusive; only section 2 is shown for research
        // results.
        rl_sharestatus1.visibility = View.GONE
        rl_sharestatus2.visibility = View.VISIBLE
        rl_sharestatus3.visibility = View.GONE
        tv_tenshareTitle.setText(shareTitles)
        val adapter = AgentResearchShareAdapter(mActivity)
        rv_shareList.adapter = adapter
        // Same 10-row cap as the increase layout: longer lists are cut to 10 and the see-more
        // label is shown.
        if (mlist!=null && mlist.size>10){
            tv_downSeeMore.visibility = View.VISIBLE
            adapter.setList(mlist.subList(0,10))
        }else{
            tv_downSeeMore.visibility = View.GONE
            adapter.setList(mlist)
        }
        tenscrollview.post {
            getBitmapByView(tenscrollview)
        }
    }
    /**
     * Sums the heights of all children so the bitmap covers the whole scrollable content, not just
     * the visible part. Each child is painted white and the canvas is filled white first, because
     * RGB_565 has no alpha channel. A zero width or total height makes Bitmap.createBitmap throw.
     */
    private fun getBitmapByView(scrollView: ScrollView) {
        var h = 0
        var bitmap: Bitmap? = null
        // 获取ScrollView实际高度
        val childCount = scrollView.childCount
        for (i in 0 until childCount) {
            h += scrollView.getChildAt(i).height
            scrollView.getChildAt(i)
                    .setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.width, h,
                Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        scrollView.draw(canvas)
        NewsletterSharePopWindowUtils.showPopWindows(
                                    mActivity,
                                    bitmap, this@CompanyOrganizeTypeListActivity

        )
    }
    /**
     * Index into mAdapter.data that the async share callbacks and onClickContent act on; it
     * defaults to the first row.
     */
    var sharePosition=0
    /**
     * Same flow as agencyResearchShareListSuccess, but the image uses the section-1 layout and the
     * row keeps the list in tenShareHolderList.
     */
    override fun seeMoreShareTenHolderSuccess(mlist: List<TenShareHolderListBean>,types:Int) {
        try {
            if (mlist.size>0){
                if (types==2){
                    productionShareBitMap(mlist,1)
                }else{
                    val d = mAdapter.data.get(sharePosition).dynamic
                    d.tenShareHolderList = mlist
                    mAdapter.notifyItemChanged(sharePosition)
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Hedge variant: the image uses the section-3 layout and the row keeps the list in
     * tenShareHolderHedgeList.
     */
    override fun tenHolderShareHedgeListSuccess(mlist: List<TenShareHolderListBean>,types:Int) {
        try {
            if (mlist.size>0){
                if (types==2){
                    productionShareBitMap(mlist,2)
                }else{
                    val d = mAdapter.data.get(sharePosition).dynamic
                    d.tenShareHolderHedgeList = mlist
                    mAdapter.notifyItemChanged(sharePosition)
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n", "WrongConstant")
    private fun productionShareBitMap(mlist: List<TenShareHolderListBean>,types:Int) {
        tv_tenshareTitle.setText(shareTitles)
        if (types==1){
            rl_sharestatus1.visibility = View.VISIBLE
            rl_sharestatus2.visibility = View.GONE
            rl_sharestatus3.visibility = View.GONE
            val adapter = TenHolderSharePicAdapter(mActivity)
            rv_shareList.adapter = adapter
            adapter.setList(mlist)
        }else{
            rl_sharestatus1.visibility = View.GONE
            rl_sharestatus2.visibility = View.GONE
            rl_sharestatus3.visibility = View.VISIBLE
            val adapter = TenLTHolderShareDialogAdapter(mActivity)
            rv_shareList.adapter = adapter
            adapter.setList(mlist)
        }

        tenscrollview.post {
            getBitmapByView(tenscrollview)
        }
    }

    override fun completed() {
        ToastUtils.showShort("分享成功！")
    }
    /**
     * Renders the plain sentence share: the formatted time, the sentence with keyword spans, a
     * title chosen by infoType, and a detail line from the server's share bean. It then snapshots
     * the scrollview.
     */
    private fun productionShareBitMap(kjjdetailsBean: CompanyDetailSentenceBean, bean: SentenceShareBean) {
        txt_time.setText(AppTimeUtils.getTimeYMDAndWeekMedia(kjjdetailsBean.publishTime, AppTimeUtils.timeType1, AppTimeUtils.timeType2))
        // A null sentence throws here; an empty one skips the content block and leaves txt_content
        // with whatever text it already had.
        if (kjjdetailsBean.sentence!!.length > 0) {
            val html = kjjdetailsBean.sentence!!.trim().toString()
            val messageSpan: SpannableStringBuilder = SpannableStringBuilder(html)
            var list: ArrayList<KeyNameBean>? =null
            // When keywordInfoArr is empty, list stays null and TextSpanClicks receives null.
            if (kjjdetailsBean.keywordInfoArr!!.length>0){
                list = JsonUtils.deserialize<ArrayList<KeyNameBean>>(kjjdetailsBean.keywordInfoArr, object : TypeToken<List<KeyNameBean>>() {

                }.type)
            }
            TextSpanClicks(mContext!!, list, messageSpan)
            txt_content.text = messageSpan.trim()
        }
        //类型-标签
        txt_typename.setText(bean.dynamicTypeDesc + " - " + kjjdetailsBean.tagStr)
        // infoType 1 with a listed code appends " code" with no brackets; types 2 and 3 show just
        // the name, and any other infoType leaves the previous title in place.
        if (kjjdetailsBean.infoType==1){
            if (kjjdetailsBean.infoId.contains("baseListedGpdm")) {
                var gpdm = ""
                if (kjjdetailsBean.infoId.length > 6) {
                    gpdm = kjjdetailsBean.infoId.substring(kjjdetailsBean.infoId.length - 6, kjjdetailsBean.infoId.length)
                }
                txt_title.text = kjjdetailsBean.infoName +
                        " $gpdm"
            }else{
                txt_title.text = kjjdetailsBean.infoName
            }
        }else if (kjjdetailsBean.infoType==2){
            txt_title.text = kjjdetailsBean.infoName
        }else if (kjjdetailsBean.infoType==3){
            txt_title.text = kjjdetailsBean.infoName
        }

        //类型详细
        txt_code.visibility = View.VISIBLE
        // The first non-empty field wins, in this order: controlPersion, then managerName with a
        // suffix, then stockName(stockCode), then companyName. If none is set, the line is hidden.
        if (!TextUtils.isEmpty(bean.controlPersion)) {
            txt_code.text = bean.controlPersion
        } else if (!TextUtils.isEmpty(bean.managerName)) {
            txt_code.text = bean.managerName + "-基金经理"
        } else if (!TextUtils.isEmpty(bean.stockCode)){
            txt_code.text = bean.stockName + "(" + bean.stockCode + ")"
        }else if (!TextUtils.isEmpty(bean.companyName)){
            txt_code.text = bean.companyName
        }else{
            txt_code.visibility = View.GONE
        }
        // The post is queued on lin_share_view, but the bitmap is drawn from scrollview.
        lin_share_view.post {
            getBitmapByView(scrollview)
        }
    }
    /**
     * Returns the stored field, which holds the intent title unless setTitle replaced it.
     */
    fun getTitle_2(): String {
        return title
    }
    /**
     * Changes only the stored field; tv_title was filled once in initView and is not updated here.
     */
    fun setTitle(title: String) {
        this.title = title
    }

    /**
     * The type argument is ignored. The intent is read again on every call, and a missing "type"
     * extra keeps the previous value (empty at first). Each page asks for 10 rows at the current
     * page index.
     */
    override fun loadData(type: Int) {
        if (intent.hasExtra("type")){
            types = intent.getStringExtra("type")!!
        }
        val params = HashMap<String, String>()
        params.put("pageIndex",page.toString())
        params.put("pageSize","10")
        params.put("companyType",types)
        // With no presenter, the call returns silently and the refresh spinner still closes on its
        // timer.
        mPresenter?:return
        mPresenter!!.capitalOrganizeTypeList(params)
    }
    /**
     * Page 0 replaces the list, or swaps to the empty view when nothing came back. Later pages
     * append, and an empty later page marks the footer as having no more data; page keeps its
     * raised value.
     */
    override fun capitalOrganizeTypeListSuccess(mlist: List<MainHotCompanyBean>) {
        if (page == 0) {
            if (mlist.size > 0) {
                mAdapter.setList(mlist)
                // The adapter type is set only on a non-empty first page, from the same
                // companyType that was sent.
                mAdapter.setType(types.toInt())
                recyclerView_list.visibility = View.VISIBLE
                ll_nodate.visibility = View.GONE
            } else {
                recyclerView_list.visibility = View.GONE
                ll_nodate.visibility = View.VISIBLE
            }
        } else {
            if (mlist.size > 0) {
                mAdapter.addData(mlist)
            } else {
                smartrefreshlayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // REFRESH_ATTION_MONITOR redraws every row from the data already held; nothing is reloaded.
        if (event.eventCode == EventConstants.REFRESH_ATTION_MONITOR){
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun netWorkFinish() {
    }

    override fun showError(msg: String?) {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun capitalTodayList(mlist: List<MainHotCompanyBean>) {
        TODO("Not yet implemented")
    }

    override fun capitalPeopleList(mlist: List<CompanyDetailSentenceBean>) {
    }

    override fun fundTodayListSuccess(mlist: List<MainFundTodayBean>) {
    }

    override fun capitalSentenceList(mlist: List<CompanyDetailSentenceBean>) {
    }

    override fun capitalTypeList(mlist: List<HomeFinanceTypeBean>) {
        TODO("Not yet implemented")
    }

    override fun searchHomeZibenHot(mlist: List<HomeHotZibenBean>) {
        TODO("Not yet implemented")
    }

    /**
     * Called by the adapter for a tap on a row's content. It records the row in sharePosition and
     * opens the sentence detail by dynamicId; exceptions, such as an out-of-range position, are
     * caught and printed.
     */
    override fun onClickContent(position: Int) {
        try {
            if (DeviceUtils.isFastDoubleClick()) return
            sharePosition = position
            val dynamic = mAdapter.data.get(position).dynamic
            openSentenceDetail(mContext, dynamic.dynamicId.toString())
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
