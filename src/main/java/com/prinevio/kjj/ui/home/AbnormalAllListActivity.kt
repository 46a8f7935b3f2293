/*
 * Shows a paged list of sentence items grouped under date headers, with a filter dialog,
 * pull-to-refresh, load-more, inline expansion and share images. requestData builds the query from
 * the page counter and the four filter fields, and abnormalAllSentenceListSuccess turns each
 * response into header rows (type 1) and sentence rows (type 2). Expand and share clicks record
 * sharePosition and shareTitles and then call the presenter with a mode flag, 1 for expand in
 * place and 2 for a share image. The success callbacks read that shared state whenever they
 * arrive. To share, the code fills a hidden layout, waits for layout, draws the ScrollView into a
 * bitmap and hands it to the share popup.
 */
package com.prinevio.kjj.ui.home

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.ScrollView

import androidx.recyclerview.widget.SimpleItemAnimator

import com.ajguan.library.EasyRefreshLayout
import com.ajguan.library.LoadModel
import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ToastUtils
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListActivityToSign
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.dialog.AbnormalListDialog
import com.prinevio.kjj.listener.SentencePositionOnClickListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.adapter.AgentResearchSharePicAdapter
import com.prinevio.kjj.ui.home.adapter.HomeRecyclerAdapterNew
import com.prinevio.kjj.ui.home.adapter.SentenceSharePicIncreaseItemAdapter
import com.prinevio.kjj.ui.home.adapter.TenHolderSharePicAdapter
import com.prinevio.kjj.ui.home.adapter.TenLTHolderShareDialogAdapter
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.HomeMultiEntity
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.home.contract.AbnormalListContract
import com.prinevio.kjj.ui.home.presenter.AbnormalListPresenter
import com.prinevio.kjj.ui.main.bean.AbnormalSelectTypesBean
import com.prinevio.kjj.ui.main.bean.MainMonitorSentenceNumBean
import com.prinevio.kjj.ui.search.SearchTotalActivity
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.openSentenceDetail
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils
import com.prinevio.kjj.widget.smartrefresh.SmartRefreshFooter
import com.prinevio.kjj.widget.smartrefresh.SmartRefreshHeader
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration
import kotlinx.android.synthetic.main.activity_abnormal_all_list.*

class AbnormalAllListActivity : BaseKotlinListActivityToSign<AbnormalListPresenter>(),
    AbnormalListContract.View, ShareCompleteListener, SentencePositionOnClickListener {
    // Set to this at the start of initView, before zhiAdapter is first touched; the lazy
    // initializer dereferences it with !!.
    var sentencelistener: SentencePositionOnClickListener? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_abnormal_all_list
    }

    // Adapter index of the row last clicked for expand or share. The asynchronous success
    // callbacks use it to find that row's bean, reading whatever value it holds when they run.
    var sharePosition = 0
    // Filled by requestMonitorSelectTypeSuccess; until it arrives, tapping the filter button does
    // nothing.
    var typesBean: AbnormalSelectTypesBean? = null

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    var isRefreshingLocal = true

    // The type argument is ignored; the request always uses the current value of page.
    override fun loadData(type: Int) {
        requestData()
    }

    // Built on a share click and read later by the ten-holder, research and increase share
    // layouts; the plain sentence card does not use it.
    var shareTitles = ""

    // Created on first access, so sentencelistener must already be non-null by then.
    private val zhiAdapter: HomeRecyclerAdapterNew by lazy {
        HomeRecyclerAdapterNew(
            activity!!,
            sentencelistener!!
        )
    }
    // The four filter values start empty and are omitted from the request while empty; the dialog
    // callback overwrites them, and the dates are passed back into the dialog to preset it.
    var dateStart = ""
    var dateEnd = ""
    var infoClass = ""
    var abnormalLevel = ""

    override fun initView() {
        sentencelistener = this
        val map1: MutableMap<String, String> = HashMap()
        map1["dayNum"] = "30"
        // Fetched up front so typesBean is usually ready before the user opens the filter.
        mPresenter?.requestMonitorSelectType()

        iv_back.setOnClickListener { finish() }
        tv_title.text = "全部异动"
        iv_logo.visibility = View.VISIBLE
        iv_share.visibility = View.VISIBLE
        iv_share.setImageResource(R.mipmap.ic_black_search_right)
        iv_share.setOnClickListener { startActivity(SearchTotalActivity::class.java) }
        iv_TextIcon.visibility = View.VISIBLE
        iv_TextIcon.text = "筛选"
        iv_TextIcon.setOnClickListener {
            if (typesBean != null) {
                val dialog = AbnormalListDialog(mActivity, typesBean, dateStart, dateEnd)
                // The callback receives class, level, start date and end date in that order;
                // resetting page to 0 makes the response replace the list rather than append to
                // it.
                dialog.setFunction { t1, t2, t3, t4 ->
                    infoClass = t1.toString()
                    abnormalLevel = t2.toString()
                    dateStart = t3.toString()
                    dateEnd = t4.toString()
                    page = 0
                    loadData(0)
                }.show()
            }

        }
        // Builder(1) pins rows of type 1, the same type given to the date header entities built in
        // abnormalAllSentenceListSuccess.
        if (recyclerView_list != null) {
            recyclerView_list?.addItemDecoration(
                PinnedHeaderItemDecoration.Builder(1)
                    .disableHeaderClick(false).create()
            )
            (recyclerView_list?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            recyclerView_list?.adapter = zhiAdapter
        }
        zhiAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                // Expand toggle. If the row already has its detail loaded (isShowmore) or is
                // currently shown, only isShowHide is flipped and the row is redrawn. Otherwise
                // the detail is fetched in mode 1 and the row is redrawn when the success callback
                // stores the list.
                R.id.tv_seeTenMore -> {
                    // A fast second tap falls into the empty branch and is ignored.
                    if (DeviceUtils.isFastDoubleClick()) {

                    } else {
                        sharePosition = position
                        val mBean =
                            zhiAdapter.data[position].homeSentence!!
                        if (mBean.isShowmore || mBean.isShowHide) {
                            if (mBean.isShowHide) {
                                mBean.isShowHide = false
                            } else {
                                mBean.isShowHide = true
                            }
                            zhiAdapter.notifyItemChanged(sharePosition)
                        } else {
                            // The request is routed by sentenceType: 4 and 6 have their own
                            // endpoints, and every other value goes to the ten-holder endpoint
                            // with shareholderType set to the type. For example, type 3 sends
                            // shareholderType "3".
                            val map2: MutableMap<String, String> = HashMap()
                            map2["eventId"] = mBean.eventId.toString()
                            if (mBean.sentenceType != null && mBean.sentenceType == 4) {    //研报
                                mPresenter?.agencyResearchShareList(map2, 1)
                            } else if (mBean.sentenceType != null && mBean.sentenceType == 6) {     //十大对冲
                                mPresenter?.tenHolderShareHedgeList(map2, 1)
                            } else {
                                map2["shareholderType"] = mBean.sentenceType.toString()
                                mPresenter?.seeMoreShareTenHolder(map2, 1)
                            }
                            // Set before the response arrives, so the next tap collapses the row
                            // whether or not the data has loaded.
                            mBean.isShowHide = true
                        }
                    }
                }
                // Share button. Only sentence types 2 to 6 continue to the image paths below.
                R.id.iv_shareTip -> {
                    if (DeviceUtils.isFastDoubleClick()) {
                    } else {
                        sharePosition = position
                        val mBean =
                            zhiAdapter.data[position].homeSentence!!
                        if (mBean.sentenceType != null && (mBean.sentenceType == 2 || mBean.sentenceType == 3 || mBean.sentenceType == 4 || mBean.sentenceType == 5 || mBean.sentenceType == 6)) {

                        } else {
                            // Any other type, including null, asks for the sentence share card by
                            // row id and stops here; sentenceShareSuccess then draws it.
                            val map2: MutableMap<String, String> = HashMap()
                            map2["id"] = mBean.id.toString()
                            mPresenter?.sentenceShare(map2)
                            return@setOnItemChildClickListener
                        }

                        // When infoId carries the listed-stock marker, its last six characters are
                        // used as the code. For example, an infoId ending in "600000" gives
                        // "Name(600000) sentence". An infoId of six characters or fewer leaves the
                        // code empty, giving "Name() sentence".
                        if (mBean.infoId.contains("baseListedGpdm")) {
                            var stockCode = ""
                            if (mBean.infoId.length > 6) {
                                stockCode = mBean.infoId.substring(
                                    mBean.infoId.length - 6,
                                    mBean.infoId.length
                                )
                            }
                            // Type 5 leaves the sentence out of the title because the increase
                            // layout shows the sentence in its own text view.
                            if (mBean.sentenceType != null && mBean.sentenceType == 5) {
                                shareTitles =
                                    mBean.infoName + "(" + stockCode + ") "
                            } else {
                                shareTitles =
                                    mBean.infoName + "(" + stockCode + ") " + mBean.sentence
                            }
                        } else {
                            shareTitles = mBean.infoName + " " + mBean.sentence
                        }
                        // The second argument 2 routes each success callback to share-image
                        // rendering instead of inline expansion.
                        if (mBean.sentenceType != null && mBean.sentenceType == 4) {    //研报
                            val map2: MutableMap<String, String> = HashMap()
                            map2["eventId"] = mBean.eventId.toString()
                            mPresenter?.agencyResearchShareList(map2, 2)
                        } else if (mBean.sentenceType != null && mBean.sentenceType == 6) {     //十大对冲
                            val map2: MutableMap<String, String> = HashMap()
                            map2["eventId"] = mBean.eventId.toString()
                            mPresenter?.tenHolderShareHedgeList(map2, 2)
                        } else if (mBean.sentenceType != null && mBean.sentenceType == 5) {
                            val map2: MutableMap<String, String> = HashMap()
                            map2["dynamicId"] = mBean.id.toString()
                            // Asks for one row more than the 10-row cap in productionShareBitMap1,
                            // so it can tell whether more rows exist.
                            map2["pageSize"] = "11"
                            map2["pageIndex"] = "0"
                            mPresenter?.sentenceIncreaseDetail(map2)
                        } else {
                            val map2: MutableMap<String, String> = HashMap()
                            map2["eventId"] = mBean.eventId.toString()
                            map2["shareholderType"] = mBean.sentenceType.toString()

                            mPresenter?.seeMoreShareTenHolder(map2, 2)
                        }
                    }
                }
            }
        }

        // The layout's initial refresh flag is set here and the spinner is started. The
        // onRefreshing and onLoadMore callbacks below drive page and requestData.
        val mRefreshLayout = smartrefreshlayout
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshHeadView(SmartRefreshHeader(mContext))
            mRefreshLayout.setLoadMoreView(SmartRefreshFooter(mContext))
            mRefreshLayout.isRefreshing = isRefreshingLocal
            mRefreshLayout.setRefreshing(true)
            mRefreshLayout.loadMoreModel = LoadModel.COMMON_MODEL
            mRefreshLayout.addEasyEvent(object : EasyRefreshLayout.EasyEvent {
                // Load-more first increments page, so the response is appended. The footer is
                // closed after a fixed one second, whether or not the response has arrived.
                override fun onLoadMore() {
                    page++
                    loadData()
                    Handler().postDelayed({ smartrefreshlayout.loadMoreComplete() }, 1000)
                }

                // Refresh resets to page 0 so the response replaces the list and re-enables
                // load-more.
                override fun onRefreshing() {
                    page = 0
                    loadData()
                    Handler().postDelayed({ smartrefreshlayout.refreshComplete() }, 1000)
                }
            })
        }
        // The loading overlay is hidden after a fixed 1.5 seconds, independent of any response.
        Handler().postDelayed({ ghideLoading() }, 1500)

    }

    // Reset to true on each page-0 rebuild; it is used only while building that page's rows.
    var isFirsttime = true
    // The base handler runs first, then collection or monitor changes trigger a full redraw of the
    // current rows.
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        // REFRESH_COLLECT and REFRESH_ATTION_MONITOR both only redraw the current list.
        if (event.eventCode == EventConstants.REFRESH_COLLECT) {
            if (zhiAdapter != null) {
                zhiAdapter.notifyDataSetChanged()
            }
        } else if (event.eventCode == EventConstants.REFRESH_ATTION_MONITOR) {
            zhiAdapter.notifyDataSetChanged()
        }
    }

    fun ghideLoading() {
        ll_loading.visibility = View.GONE
    }

    // Sums the heights of all the ScrollView's children so the bitmap covers the whole content,
    // not just the visible part. The children and the canvas are painted white because RGB_565 has
    // no alpha. It must run after layout; zero width or height makes Bitmap.createBitmap throw.
    // The popup gets this activity as its completion listener, which leads to completed.
    private fun getBitmapByView(scrollView: ScrollView) {
        var h = 0
        val bitmap: Bitmap?
        for (i in 0 until scrollView.childCount) {
            h += scrollView.getChildAt(i).height
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        bitmap = Bitmap.createBitmap(scrollView.width, h, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap!!)
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        scrollView.draw(canvas)
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap, this)
    }

    // Called by the share popup through ShareCompleteListener once sharing finishes.
    override fun completed() {
        ToastUtils.showShort("分享成功！")
    }

    // Position 0 is skipped; in a non-empty list it is always the first date header. Only sentence
    // types 2 to 6 open the detail page, keyed by dynamicId.
    override fun onClickContent(pos: Int) {
        if (pos != 0) {
            sharePosition = pos
            val mBean = zhiAdapter.data[pos].homeSentence!!
            if (mBean != null && (mBean.sentenceType == 2 || mBean.sentenceType == 3 || mBean.sentenceType == 4 || mBean.sentenceType == 5 || mBean.sentenceType == 6)) {
                openSentenceDetail(mContext, mBean.dynamicId.toString())
            }
        }
    }

    // Returning true registers the activity for EventBus, which onMessageEvent depends on.
    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    // Pages are 10 rows. For example, page 2 with only a start date set sends pageIndex "2",
    // pageSize "10" and beginTime, with no endTime, infoClass or abnormalLevel keys.
    private fun requestData() {
        val map2: MutableMap<String, String> = HashMap()
        map2["pageIndex"] = page.toString()
        map2["pageSize"] = "10"
        if (!TextUtils.isEmpty(dateStart)) {
            map2["beginTime"] = dateStart
        }
        if (!TextUtils.isEmpty(dateEnd)) {
            map2["endTime"] = dateEnd
        }
        if (!TextUtils.isEmpty(infoClass)) {
            map2["infoClass"] = infoClass
        }
        if (!TextUtils.isEmpty(abnormalLevel)) {
            map2["abnormalLevel"] = abnormalLevel
        }
        mPresenter?.abnormalAllSentenceList(map2)
    }

    // Date key of the most recent header row. It persists between pages, so a load-more page whose
    // first item shares the previous page's last date adds no duplicate header.
    private var showTime = ""

    // The date key is the first 10 characters of publishTime. Items dated A, A, B become header A,
    // item, item, header B, item. Any exception, such as a publishTime shorter than 10 characters,
    // is caught and the whole page is dropped without changing the list.
    override fun abnormalAllSentenceListSuccess(mlist: List<CompanyDetailSentenceBean>) {
        try {
            var mList = ArrayList<HomeMultiEntity>()
            if (page == 0) {
                // Restores normal load-more, which an earlier empty page may have switched to
                // NONE.
                smartrefreshlayout.loadMoreModel = LoadModel.COMMON_MODEL
                if (mlist.size> 0) {
                    showTime = ""
                    isFirsttime = true
                    for (item in mlist) {
                        var mEntity: HomeMultiEntity? = null
                        if (item != null) {
                            val itemdate = item.publishTime?.subSequence(0, 10).toString()
                            // Only the first item of a page-0 response takes this branch; both
                            // arms add the same header, then the item.
                            if (TextUtils.isEmpty(showTime)) {
                                showTime = itemdate
                                if (isFirsttime) {
                                    mList.add(
                                        HomeMultiEntity(
                                            null,
                                            1,
                                            "$showTime " + DateUtil.getWeekDay(itemdate)
                                        )
                                    )
                                    isFirsttime = false
                                } else {
                                    mList.add(
                                        HomeMultiEntity(
                                            null,
                                            1,
                                            "$showTime " + DateUtil.getWeekDay(itemdate)
                                        )
                                    )
                                }
                                mEntity = HomeMultiEntity(item, 2)
                                mList.add(mEntity)
                            } else {
                                // For every later item, a header is added only when its date
                                // differs from the last header's date.
                                isFirsttime = false
                                if (TextUtils.equals(itemdate, showTime)) {

                                } else {
                                    showTime = itemdate
                                    mList.add(
                                        HomeMultiEntity(
                                            null,
                                            1,
                                            "$showTime " + DateUtil.getWeekDay(itemdate)
                                        )
                                    )
                                }
                                mEntity = HomeMultiEntity(item, 2)
                                mList.add(mEntity)
                            }

                        }
                    }
                    ll_nodate.visibility = View.GONE
                    zhiAdapter.setList(mList)
                }else{
                    // An empty first page shows the no-data view and clears the list.
                    ll_nodate.visibility = View.VISIBLE
                    zhiAdapter.setList(null)
                }

            } else {
                // Appended pages continue grouping from the showTime left by the previous page.
                if (mlist.isNotEmpty()) {
                    var mEntity: HomeMultiEntity? = null
                    for (item in mlist) {
                        if (item != null) {
                            val itemdate = item.publishTime?.subSequence(0, 10).toString()
                            if (TextUtils.equals(itemdate, showTime)) {

                            } else {
                                showTime = itemdate
                                mList.add(
                                    HomeMultiEntity(
                                        null,
                                        1,
                                        "$showTime " + DateUtil.getWeekDay(itemdate)
                                    )
                                )
                            }
                            mEntity = HomeMultiEntity(item, 2)
                            mList.add(mEntity)
                        }
                    }
                    zhiAdapter.addData(mList)
                } else {
                    // An empty later page turns load-more off; page keeps its incremented value
                    // until the next refresh resets it.
                    smartrefreshlayout.loadMoreModel = LoadModel.NONE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun abnormalAllSentenceNumSuccess(bean: MainMonitorSentenceNumBean) {

    }

    // Stored for the filter dialog opened in initView.
    override fun requestMonitorSelectTypeSuccess(bean: AbnormalSelectTypesBean) {
        typesBean = bean
    }

    // Mode 2 renders the ten-holder share image with layout 1. Otherwise the list is stored on the
    // bean at sharePosition and that row is redrawn. An empty list changes nothing.
    override fun seeMoreShareTenHolderSuccess(mlist: List<TenShareHolderListBean>, types: Int) {
        try {
            if (mlist.size > 0) {
                if (types == 2) {
                    productionShareBitMap(mlist, 1)
                } else {
                    val mBean =
                        zhiAdapter.data[sharePosition].homeSentence!!
                    mBean.tenShareHolderList = mlist
                    zhiAdapter.notifyItemChanged(sharePosition)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Research list for sentence type 4. Unlike the sibling callbacks, a missing row at
    // sharePosition simply returns instead of throwing inside a try.
    override fun agencyResearchShareListSuccess(
        mlist: List<AgentResearchShareBean>,
        types: Int
    ) {
        if (mlist.size > 0) {
            if (types == 2) {
                productionShareBitMap2(mlist)
            } else {
                val mBean =
                    zhiAdapter.data.getOrNull(sharePosition)?.homeSentence ?: return
                mBean.agentResearch = mlist
                zhiAdapter.notifyItemChanged(sharePosition)
            }
        }
    }

    // Hedge list for sentence type 6; in share mode it uses layout 2, which shows rl_sharestatus3.
    override fun tenHolderShareHedgeListSuccess(
        mlist: List<TenShareHolderListBean>,
        types: Int
    ) {
        try {
            if (mlist.size > 0) {
                if (types == 2) {
                    productionShareBitMap(mlist, 2)
                } else {
                    val mBean =
                        zhiAdapter.data[sharePosition].homeSentence!!
                    mBean.tenShareHolderHedgeList = mlist
                    zhiAdapter.notifyItemChanged(sharePosition)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Reply to the type-5 share request, which always goes straight to the increase share image.
    override fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean) {

        productionShareBitMap1(mlist)
    }

    // Reads the row at sharePosition at callback time and draws the sentence share card for it.
    override fun sentenceShareSuccess(detail: SentenceShareBean) {
        val mBean = zhiAdapter.data[sharePosition].homeSentence!!
        productionShareBitMap(mBean, detail)
    }

    // Fills the hidden sentence share card from the row bean and the share response, then captures
    // it after layout.
    private fun productionShareBitMap(
        detailsBean: CompanyDetailSentenceBean,
        mBean: SentenceShareBean
    ) {
        txt_time.text = AppTimeUtils.getTimeYMDAndWeekMedia(
            detailsBean.publishTime,
            AppTimeUtils.timeType1,
            AppTimeUtils.timeType2
        )

        if (detailsBean.sentence!!.isNotEmpty()) {
            val conStr = detailsBean.sentence!!.trim()
            var spb = SpannableStringBuilder(conStr)


            var mFilterViewDatas: java.util.ArrayList<KeyNameBean?>? = null
            // keywordInfoArr is parsed as JSON into KeyNameBean entries for TextSpanClicks; when
            // it is empty, a null list is passed instead.
            if (detailsBean.keywordInfoArr!!.length > 0) {
                mFilterViewDatas = JsonUtils.deserialize(
                    detailsBean.keywordInfoArr,
                    object : TypeToken<List<KeyNameBean>>() {}.type
                ) as java.util.ArrayList<KeyNameBean?>
            }

            TextSpanClicks(mContext, mFilterViewDatas as List<KeyNameBean>?, spb)
            txt_content.text = spb.trim()
        }
        // The title depends on infoType. Type 1 with the stock marker shows "Name 600000",
        // separated by a space rather than the click title's parentheses. Types 2 and 3 show the
        // name only, and any other value leaves the previous text.
        txt_typename.text = mBean.dynamicTypeDesc + " - " + detailsBean.tagStr
        if (detailsBean.infoType != null && detailsBean.infoType == 1) {
            if (detailsBean.infoId.contains("baseListedGpdm")) {
                var stockCode = ""
                if (detailsBean.infoId.length > 6) {
                    stockCode = detailsBean.infoId.substring(
                        detailsBean.infoId.length - 6,
                        detailsBean.infoId.length
                    )
                }
                txt_title.text =
                    detailsBean.infoName + " " + stockCode

            } else {
                txt_title.text = detailsBean.infoName
            }
        } else if (detailsBean.infoType != null && detailsBean.infoType == 2) {
            txt_title.text =
                detailsBean.infoName
        } else if (detailsBean.infoType != null && detailsBean.infoType == 3) {
            txt_title.text =
                detailsBean.infoName
        }
        // The subtitle uses the first non-empty source in this order: controlPersion, managerName
        // with a suffix, stock name with code, then companyName. If all are empty the line is
        // hidden.
        txt_code.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(mBean.controlPersion)) {
            txt_code.text = mBean.controlPersion
        } else if (!TextUtils.isEmpty(mBean.managerName)) {
            txt_code.text = mBean.managerName + "-基金经理"
        } else if (!TextUtils.isEmpty(mBean.stockCode)) {
            txt_code.text = mBean.stockName + "(" + mBean.stockCode + ")"
        } else if (!TextUtils.isEmpty(mBean.companyName)) {
            txt_code.text = mBean.companyName
        } else {
            txt_code.visibility = View.GONE
        }

        // Posting defers the capture until the freshly set texts have been measured, so the child
        // heights summed in getBitmapByView are current.
        lin_share_view.post {
            // 直接截取全部scrollview
            val sw = findViewById<ScrollView>(R.id.scrollview)
            getBitmapByView(sw)
        }
    }

    // Layout 1 shows rl_sharestatus1 with TenHolderSharePicAdapter; any other value shows
    // rl_sharestatus3 with TenLTHolderShareDialogAdapter. A new adapter is attached on each call,
    // so no rows carry over from an earlier share.
    private fun productionShareBitMap(
        mlist: List<TenShareHolderListBean>,
        type: Int
    ) {
        tv_tenshareTitle.text = shareTitles
        if (type == 1) { //十大股东
            rl_sharestatus1.visibility = View.VISIBLE
            rl_sharestatus2.visibility = View.GONE
            rl_sharestatus3.visibility = View.GONE
            val adapter: TenHolderSharePicAdapter = TenHolderSharePicAdapter(mActivity)
            rv_shareList.adapter = adapter
            adapter.setList(mlist)
        } else { //十大流通股东
            rl_sharestatus1.visibility = View.GONE
            rl_sharestatus2.visibility = View.GONE
            rl_sharestatus3.visibility = View.VISIBLE
            val adapter: TenLTHolderShareDialogAdapter = TenLTHolderShareDialogAdapter(mActivity)
            rv_shareList.adapter = adapter
            adapter.setList(mlist)
        }
        tenscrollview.post {
            // 直接截取全部scrollview
            val sw = findViewById<ScrollView>(R.id.tenscrollview)
            getBitmapByView(sw)
        }
    }

    // Research share image. It shows rl_sharestatus2 in the same tenscrollview and uses the title
    // built at click time.
    private fun productionShareBitMap2(
        detailsBean: List<AgentResearchShareBean>
    ) {
        rl_sharestatus1.visibility = View.GONE
        rl_sharestatus2.visibility = View.VISIBLE
        rl_sharestatus3.visibility = View.GONE
        tv_tenshareTitle.text = shareTitles
        val adapter: AgentResearchSharePicAdapter = AgentResearchSharePicAdapter(mActivity)
        rv_shareList.adapter = adapter
        adapter.setList(detailsBean)
        tenscrollview.post {
            // 直接截取全部scrollview
            val sw = findViewById<ScrollView>(R.id.tenscrollview)
            getBitmapByView(sw)
        }
    }

    // Increase share image. Its request asked for 11 rows, so receiving 11 shows the see-more
    // label and draws only the first 10. Receiving 10 or fewer hides the label and draws them all.
    // A null or empty objectList leaves the new adapter empty.
    private fun productionShareBitMap1(
        detailsBean: SentenceIncreaseDetailBean
    ) {
        val mDetailBean = detailsBean.dynamicSentenceBase
        tv_increaseshareTitle.text = shareTitles
        if (!TextUtils.isEmpty(mDetailBean.sentence)) {
            tv_increaseshareContent.text = mDetailBean.sentence
        } else {
            tv_increaseshareContent.text = ""
        }
        if (!TextUtils.isEmpty(mDetailBean.publishTime)) {
            tv_increaseshareTime.text = mDetailBean.publishTime
        } else {
            tv_increaseshareTime.text = ""
        }
        val adapter: SentenceSharePicIncreaseItemAdapter = SentenceSharePicIncreaseItemAdapter(mActivity)
        rv_increateshareList.adapter = adapter
        if (detailsBean != null) {
            if (detailsBean.objectList != null && detailsBean.objectList.size > 0) {
                if (detailsBean.objectList.size > 10) {
                    tv_increasedownSeeMore.visibility = View.VISIBLE
                    adapter.setList(detailsBean.objectList.subList(0, 10))
                } else {
                    tv_increasedownSeeMore.visibility = View.GONE
                    adapter.setList(detailsBean.objectList)
                }
            }
        }
        increasescrollview.post {
            // 直接截取全部scrollview
            val sw = findViewById<ScrollView>(R.id.increasescrollview)
            getBitmapByView(sw)
        }
    }

    // The contract's loading and error hooks do nothing here; the ll_loading overlay is removed
    // only by the timer started in initView.
    override fun showError(msg: String?) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun netWorkFinish() {
    }
}
