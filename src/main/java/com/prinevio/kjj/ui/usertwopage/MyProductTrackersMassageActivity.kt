/*
 * Shows a paged list of tracked message entries for the msgId passed in the intent, and turns any
 * row into a shareable image. loadData asks the presenter for ten records per page, and
 * messageTrackerListSuccess either replaces the list (page 0) or appends to it. Each row has a
 * share button and a see-more button. The presenter request they send depends on sentenceType, and
 * the second argument (1 for see-more, 2 for image) tells the shared callbacks what to do with the
 * result. Image callbacks fill a hidden layout, draw its scroll view into a bitmap and open the
 * share pop window, which reports back through completed(). The callbacks find their row through
 * sharePosition, seeMorePosition and shareTitles, which the tap handlers set before each request.
 */
package com.prinevio.kjj.ui.usertwopage

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListActivityToSign
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.CompanyBrokerAndBankDetailActivity
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.ui.home.adapter.AgentResearchSharePicAdapter
import com.prinevio.kjj.ui.home.adapter.MsgTrackerSentenceRecyclerViewAdapter
import com.prinevio.kjj.ui.home.adapter.SentenceSharePicIncreaseItemAdapter
import com.prinevio.kjj.ui.home.adapter.TenHolderSharePicAdapter
import com.prinevio.kjj.ui.home.adapter.TenLTHolderShareDialogAdapter
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.home.bean.MsgdetailsBean
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.kline.bean.NewsletterAndNewsBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.usertwopage.contract.MeOptionalMessageContract
import com.prinevio.kjj.ui.usertwopage.presenter.MeOptionalMessagePresenter
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.umeng.analytics.MobclickAgent
import java.lang.reflect.Type

class MyProductTrackersMassageActivity : BaseKotlinListActivityToSign<MeOptionalMessagePresenter>(),
    MeOptionalMessageContract.View, ShareCompleteListener {
    var titles: String = ""
    var bean: CompanyDetailSentenceBean? = null
    /**
     * This is the row the last share or see-more tap came from. The async share callbacks read
     * it to find their row, so a later tap redirects an earlier response to the newer row.
     * See-more responses use seeMorePosition, the row whose see-more tap made the request.
     */
    var sharePosition: Int = 0
    /**
     * Set only by a see-more tap. Callbacks that arrive with types 1 write their list into the row
     * at this index and refresh only that item.
     */
    private var seeMorePosition: Int = 0
    var types: Int = 0

    /**
     * Built in the share tap for sentenceType 2 to 6 and read as the title of the list and
     * increase share images. The sentenceShare path neither sets nor reads it.
     */
    var shareTitles: String = ""

    @SuppressLint("NotifyDataSetChanged")
    override fun messageDynamicListSuccess(beans: MsgdetailsBean) {
    }

    public override fun initView() {
        findViewById<ImageView>(R.id.iv_back)
            .setOnClickListener {
                finish()
            }
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .fitsSystemWindows(false)
            .init()
        if (this.intent.hasExtra("type")) {
            types = this.intent.getIntExtra("type", 0)
        }
        // Pull-to-refresh is disabled, so only load-more changes the page by gesture. The refresh
        // listener below still resets page to 0 and reloads if a refresh is triggered another way.
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setEnableRefresh(false)
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout).setEnableLoadMore(true)
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)
            .setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    //下拉刷新
                    page = 0
                    loadData(0)
                    LogUtil.e("e==onRefresh")
                    // The spinner stops after a fixed second, whether or not the response has
                    // arrived.
                    Handler().postDelayed({
                        refreshLayout.finishRefresh()
                    }, 1000)
                }
            })
        findViewById<SmartRefreshLayout>(R.id.smartrefreshlayout)
            .setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Incremented before loadData so the request carries the next pageIndex. After
                    // page 0, the first load-more sends "1", and its response is appended because
                    // page is no longer 0.
                    page++
                    LogUtil.e("e==onloadMore")
                    loadData(0)
                    Handler().postDelayed({
                        refreshLayout.finishLoadMore()
                    }, 1000)
                }
            })
        findViewById<RecyclerView>(R.id.rv_list).setAdapter(zhiAdapter)

        zhiAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.txt_sentence_share -> {

                    // Each tap handler ignores rapid repeat taps, so one tap sends at most one
                    // request.
                    if (!DeviceUtils.isFastDoubleClick()) {
                        sharePosition = position
                        val bean = zhiAdapter.data
                            .get(position)
                        // Types 2 to 6 build an image from a fetched list and need a title. Every
                        // other type asks sentenceShare by id and draws the single-sentence card
                        // instead.
                        if (bean.sentenceType == 2 || bean.sentenceType == 3 || bean.sentenceType == 4 || bean.sentenceType == 5 || bean.sentenceType == 6) {
                            if (bean.infoId.contains("baseListedGpdm")) {
                                // The code is the last six characters of infoId. For a
                                // 20-character infoId this is substring(14, 20). An infoId of six
                                // characters or fewer gives an empty code, so the title reads
                                // "name() ".
                                val code = if (bean.infoId.length > 6) {
                                    bean.infoId.substring(
                                        bean.infoId.length - 6,
                                        bean.infoId.length
                                    )
                                } else {
                                    ""
                                }
                                // Type 5 uses only the name and code as its title, because its
                                // image shows the sentence separately in tv_increaseshareContent.
                                if (bean.sentenceType == 5) {
                                    shareTitles = "${bean.infoName}" + "($code) "
                                } else {
                                    shareTitles =
                                        "${bean.infoName}" + "($code) " + bean.sentence
                                }
                            } else {
                                shareTitles =
                                    "${bean.infoName} " + bean.sentence
                            }
                            val map: MutableMap<String, String?> = HashMap()
                            map["eventId"] = bean.eventId.toString()
                            // Dispatch: type 4 goes to agencyResearchShareList, type 6 to
                            // tenHolderShareHedgeList, and type 5 to sentenceIncreaseDetail. Types
                            // 2 and 3 go to tenHolderShareList with shareholderType. The final 2
                            // marks each of these as an image request for its callback.
                            if (bean.sentenceType != 4) { //其他调用持股信息分享接口
                                if (bean.sentenceType != 6) { //其他调用持股信息分享接口
                                    if (bean.sentenceType != 5) {
                                        map["shareholderType"] = bean.sentenceType.toString()
                                        mPresenter?.tenHolderShareList(map, 2)
                                    } else {
                                        val map1: MutableMap<String, String?> = HashMap()
                                        map1["dynamicId"] = bean.id.toString()
                                        // One more than the ten rows the increase image shows, so
                                        // productionShareBitMap1 can tell that more exist and show
                                        // its see-more label.
                                        map1["pageSize"] = "11"
                                        map1["pageIndex"] = "0"
                                        mPresenter?.sentenceIncreaseDetail(map1)
                                    }
                                } else { //对冲基金调用另一个接口
                                    mPresenter?.tenHolderShareHedgeList(map, 2)
                                }
                            } else {// 代销(机构调研)
                                mPresenter?.agencyResearchShareList(map, 2)
                            }
                        } else {
                            val map: MutableMap<String, String?> = HashMap()
                            map["id"] = bean.id.toString()
                            // sentenceShareSuccess later reads the row at sharePosition, so this
                            // request has no row id in its answer.
                            mPresenter?.sentenceShare(map)
                        }
                    }
                }

                R.id.tv_seeTenMore -> {
                    if (!DeviceUtils.isFastDoubleClick()) {
                        sharePosition = position
                        seeMorePosition = position
                        val bean = zhiAdapter.data
                            .get(position)
                        // Once a row has data (isShowmore) or is expanded, the tap only toggles
                        // isShowHide and redraws locally. No request is sent.
                        if (bean.isShowmore || bean.isShowHide) {
                            if (bean.isShowHide) {
                                bean.isShowHide = false
                            } else {
                                bean.isShowHide = true
                            }
                            zhiAdapter.notifyItemChanged(sharePosition)
                        } else {
                            val map: MutableMap<String, String?> = HashMap()
                            map["eventId"] = bean.eventId.toString()
                            // Unlike the share path, every type other than 4 and 6 goes to
                            // tenHolderShareList here, including 5 and types outside 2 to 6.
                            if (bean.sentenceType != 4) { //其他调用持股信息分享接口
                                if (bean.sentenceType != 6) { //其他调用持股信息分享接口
                                    map["shareholderType"] = bean.sentenceType.toString()
                                    mPresenter?.tenHolderShareList(map, 1)
                                } else { //对冲基金调用另一个接口
                                    mPresenter?.tenHolderShareHedgeList(map, 1)
                                }
                            } else {// 代销(机构调研)
                                mPresenter?.agencyResearchShareList(map, 1)
                            }
                            // Set before the response arrives, and the row is not redrawn here.
                            // The redraw happens only when the callback brings a non-empty list.
                            // An empty list leaves the flag set with nothing new shown.
                            bean.isShowHide = true
                        }
                    }
                }

            }
        }
    }

    /**
     * Created on first use in initView, so mActivity must already be set by the base class at that
     * point.
     */
    private val zhiAdapter: MsgTrackerSentenceRecyclerViewAdapter by lazy {
        MsgTrackerSentenceRecyclerViewAdapter(
            mActivity
        )
    }

    private fun jump(bean: CompanyDetailSentenceBean) {
        if (DeviceUtils.isFastDoubleClick()) {
            return
        }
        if (bean.infoType == 1) {//公司详情
            BehaviorRequest.requestCompanyDetail(
                mActivity,
                bean.companyName,
                bean.infoId
            )
        } else if (bean.infoType == 2) {//人物详情
            BehaviorRequest.requestPeopleDetail(mActivity, bean.infoId)
        } else if (bean.infoType == 3) {
            if (bean.infoId.contains("baseProduct")) {//基金详情
                BehaviorRequest.requestFundDetail(
                    mContext,
                    bean.infoId,
                    ""
                )
            } else if (bean.infoId.contains("basePrivetProduct")) {//私募基金
                val intent = Intent(mActivity, SimuProductDetailsActivity::class.java)
                intent.putExtra("infoId", bean.infoId)
                startActivity(intent)
            } else if (bean.infoId.contains("baseBankProduct")) {//银行理财
                val intent = Intent(mActivity, CompanyBrokerAndBankDetailActivity::class.java)
                intent.putExtra("infoId", bean.infoId)
                intent.putExtra("type", 1)
                startActivity(intent)
            } else if (bean.infoId.contains("baseBrokersProduct")) {//券商理财
                val intent = Intent(mActivity, CompanyBrokerAndBankDetailActivity::class.java)
                intent.putExtra("infoId", bean.infoId)
                intent.putExtra("type", 2)
                startActivity(intent)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun similarDynamicListSuccess(beans: List<CompanyDetailSentenceBean>?) {

    }

    /**
     * Answers tenHolderShareList. An empty list does nothing. Types 1 stores the list on the
     * see-more row; anything else draws the holder image in layout style 1.
     */
    override fun seeMoreShareTenHolderSuccess(mlist: List<TenShareHolderListBean>, types: Int) {
        if (mlist.size > 0) {
            if (types == 1) {
                val bean = zhiAdapter.data
                    .get(seeMorePosition)
                bean.tenShareHolderList = mlist;
                zhiAdapter.notifyItemChanged(seeMorePosition)
            } else {
                productionShareBitMap(mlist, 1)
            }
        }
    }

    override fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean) {
        // Answers only the type 5 share tap.
        productionShareBitMap1(mlist)
    }

    /**
     * This handler uses the opposite test (types == 2 means image) but the same meaning as the
     * other callbacks. An empty list does nothing. A failed cast or an out-of-range
     * seeMorePosition is caught and only printed.
     */
    override fun tenHolderShareHedgeListSuccess(mlist: List<TenShareHolderListBean>, types: Int) {
        try {
            if (mlist.size > 0) {
                if (types == 2) {
                    productionShareBitMap(mlist, 2)
                } else {
                    val bean = zhiAdapter.data
                        .get(seeMorePosition)
                    bean.tenShareHolderHedgeList = mlist;
                    zhiAdapter.notifyItemChanged(seeMorePosition)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Type 1 shows rl_sharestatus1 with the holder adapter, and any other value shows
     * rl_sharestatus3 with the hedge adapter. rl_sharestatus2 is left to productionShareBitMap2,
     * so exactly one panel is visible in the shared tenscrollview.
     */
    private fun productionShareBitMap(list: List<TenShareHolderListBean>, type: Int) {
        findViewById<TextView>(R.id.tv_tenshareTitle)
            .setText(shareTitles)
        if (type == 1) {
            findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility = View.GONE
            var adapter = TenHolderSharePicAdapter(mActivity)
            findViewById<RecyclerView>(R.id.rv_shareList).setAdapter(adapter)
            adapter.setList(list)
        } else {
            findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility = View.VISIBLE
            var adapter = TenLTHolderShareDialogAdapter(mActivity)
            findViewById<RecyclerView>(R.id.rv_shareList).setAdapter(adapter)
            adapter.setList(list)
        }
        // Posting waits for a layout pass so the new rows have real sizes. getBitmapByView sums
        // the children's heights, and a zero size would make Bitmap.createBitmap throw.
        findViewById<ScrollView>(R.id.tenscrollview).post(Runnable {
            val view = findViewById<ScrollView>(R.id.tenscrollview)
            getBitmapByView(view)
        })
    }

    private fun productionShareBitMap1(beans: SentenceIncreaseDetailBean) {
        val sentenceBean = beans.dynamicSentenceBase
        findViewById<TextView>(R.id.tv_increaseshareTitle)
            .setText(shareTitles)
        // Empty or null text clears the views, so values from an earlier share image do not
        // remain.
        if (!TextUtils.isEmpty(sentenceBean.sentence)) {
            findViewById<TextView>(R.id.tv_increaseshareContent)
                .setText(sentenceBean.sentence)
        } else {
            findViewById<TextView>(R.id.tv_increaseshareContent).setText("")
        }
        if (!TextUtils.isEmpty(sentenceBean.publishTime)) {
            findViewById<TextView>(R.id.tv_increaseshareTime)
                .setText(sentenceBean.publishTime)
        } else {
            findViewById<TextView>(R.id.tv_increaseshareTime).setText("")
        }
        val adaters = SentenceSharePicIncreaseItemAdapter(mActivity)
        findViewById<RecyclerView>(R.id.rv_increateshareList).setAdapter(adaters)
        if (beans.objectList != null && beans.objectList.size > 0) {
            // At most ten rows are drawn. With 11 items the first ten are shown and
            // tv_increasedownSeeMore becomes visible; with 7, all seven are shown and the label is
            // hidden. A null or empty objectList leaves the new adapter empty and the label as it
            // was.
            if (beans.objectList.size > 10) {
                findViewById<TextView>(R.id.tv_increasedownSeeMore).visibility = View.VISIBLE
                adaters.setList(beans.objectList.subList(0, 10))
            } else {
                findViewById<TextView>(R.id.tv_increasedownSeeMore).visibility = View.GONE
                adaters.setList(beans.objectList)
            }
        }
        findViewById<ScrollView>(R.id.increasescrollview).post(Runnable {
            val view = findViewById<ScrollView>(R.id.increasescrollview)
            getBitmapByView(view)
        })
    }

    //机构调研分享图片
    private fun productionShareBitMap2(mlist: List<AgentResearchShareBean>) {
        findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility = View.GONE
        findViewById<TextView>(R.id.tv_tenshareTitle)
            .setText(shareTitles)
        var adapter = AgentResearchSharePicAdapter(mActivity)
        findViewById<RecyclerView>(R.id.rv_shareList).setAdapter(adapter)
        adapter.setList(mlist)
        findViewById<ScrollView>(R.id.tenscrollview).post(Runnable {
            val view = findViewById<ScrollView>(R.id.tenscrollview)
            getBitmapByView(view)
        })
    }

    /**
     * 机构调研
     */
    override fun agencyResearchShareListSuccess(mlist: List<AgentResearchShareBean>, types: Int) {
        // Same contract as the holder callback: types 1 stores agentResearch on the see-more row,
        // otherwise the agency research image is drawn.
        if (mlist.size > 0) {
            if (types == 1) {
                val bean = zhiAdapter.data
                    .get(seeMorePosition)
                bean.agentResearch = mlist;
                zhiAdapter.notifyItemChanged(seeMorePosition)
            } else {
                productionShareBitMap2(mlist)
            }
        }
    }

    override fun sentenceShareSuccess(detail: SentenceShareBean) {
        // The row comes from sharePosition, not from the response, so its publishTime, sentence
        // and infoName are drawn next to detail's fields.
        val bean = zhiAdapter.data.get(sharePosition)
        productionShareBitMap(bean, detail)
    }

    override fun newsLetterDetailsSuccess(beans: NewsletterAndNewsBean?) {
        TODO("Not yet implemented")
    }

    override fun messageTrackerListSuccess(beans: MsgdetailsBean) {
        try {
            // Page 0 replaces the adapter's list and resets its type. Later pages append. Any
            // exception is caught and printed.
            if (page == 0) {
                // Posted to the current looper, so the loading overlay hides on the next
                // main-thread pass after this callback.
                Handler().post(Runnable {
                    findViewById<LinearLayout>(R.id.ll_loading).visibility = View.GONE
                })
                val mList = beans.dynamicRecordList
                val bean = beans.pushInfo
                zhiAdapter.setList(mList)
                zhiAdapter.setType(1)
                val yzYMD: String =
                    mList[0].createTime?.subSequence(0, 10).toString()
                // replace runs on the whole line, so every "-" in the date and in the weekday text
                // becomes "/".
                findViewById<TextView>(R.id.tv_toptime).setText("$yzYMD ${DateUtil.getWeekDay(yzYMD)}".replace("-", "/"))
                findViewById<TextView>(R.id.tv_toptime)
                    .setTypeface(MainActivity.typeFace)
            } else {
                val mList = beans.dynamicRecordList
                zhiAdapter.addData(mList)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Heights of all children are summed, so the bitmap covers the full scroll content and not
     * just the visible viewport.
     */
    private fun getBitmapByView(mScrollView: ScrollView) {
        var h = 0
        val childCount = mScrollView.childCount
        for (i in 0 until childCount) {
            h += mScrollView.getChildAt(i).height
            mScrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        // RGB_565 has no alpha channel, so the canvas is filled white first. That way, areas no
        // child paints come out white.
        var bitmap: Bitmap =
            Bitmap.createBitmap(mScrollView.width, h, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        mScrollView.draw(canvas)
        // Passing this as the listener makes the pop window call completed() after a successful
        // share.
        NewsletterSharePopWindowUtils.showPopWindows(
            mActivity,
            bitmap, this
        )
    }

    /**
     * The types argument is not read. msgId is taken from the "msgID" extra on every call, so each
     * page request uses the same id.
     */
    override fun loadData(types: Int) {
        if (this.intent.hasExtra("msgID")) {
            val ids = this.intent.getStringExtra("msgID")
            msgId = ids!!
        }
        val map: MutableMap<String, String> =
            HashMap()
        map["msgId"] = msgId
        map["pageIndex"] = page.toString()
        // Ten records per page. page is sent as-is, so the first page is pageIndex 0.
        map["pageSize"] = "10"
        mPresenter?.messageTrackerList(map)
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun netWorkFinish() {
    }

    override fun showError(msg: String?) {
    }

    override fun onDestroy() {
        super.onDestroy()
        if (zhiAdapter != null && findViewById<RecyclerView>(R.id.rv_list) != null) {
            findViewById<RecyclerView>(R.id.rv_list).removeAllViews()
        }
    }

    /**
     * Stays "" when the intent has no "msgID" extra. The request is still sent with that value.
     */
    var msgId: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_mine_product_msg
    }

    override fun onPause() {
        super.onPause()
        // MobclickAgent.onPause and onResume must be called in pairs so Umeng can measure the page
        // session.
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun completed() {
        // Called by the share pop window through ShareCompleteListener after the bitmap is shared.
        ToastUtils.showShort("分享成功！")
    }

    @SuppressLint("SetTextI18n")
    private fun productionShareBitMap(
        detailsBean: CompanyDetailSentenceBean, bean: SentenceShareBean
    ) {
        findViewById<TextView>(R.id.txt_time)
            .setText(
                AppTimeUtils.getTimeYMDAndWeekMedia(
                    detailsBean.publishTime,
                    AppTimeUtils.timeType1, AppTimeUtils.timeType2
                )
            )
        var sentence = detailsBean.sentence ?: ""
        // An empty sentence clears txt_content.
        if (sentence.length > 0) {
            // Trimming happens after the length check, so a sentence of only spaces still goes
            // through the span path and ends up as empty text.
            sentence = sentence.trim()
            val spannableStringBuilder = SpannableStringBuilder(sentence)
            var listkey: java.util.ArrayList<KeyNameBean>? = null
            // Keywords come from a JSON string in keywordInfoArr. When it is null or empty,
            // listkey stays null and TextSpanClicks gets null.
            if (!detailsBean.keywordInfoArr.isNullOrEmpty()) {
                val type: Type? =
                    object : TypeToken<List<KeyNameBean?>?>() {}.type
                listkey = JsonUtils.deserialize(
                    detailsBean.keywordInfoArr,
                    type
                ) as java.util.ArrayList<KeyNameBean>
            }
            TextSpanClicks(
                mContext, listkey,
                spannableStringBuilder
            )

            findViewById<TextView>(R.id.txt_content)
                .setText(spannableStringBuilder)
        } else {
            findViewById<TextView>(R.id.txt_content).setText("")
        }
        findViewById<TextView>(R.id.txt_typename)
            .setText(bean.dynamicTypeDesc + " - " + detailsBean.tagStr)

        // Only infoType 1, 2 and 3 set the title. Any other type leaves txt_title with whatever an
        // earlier share put there.
        when (detailsBean.infoType) {
            1 -> {
                // Same six-character code as the share tap, but separated by a space instead of
                // parentheses, for example "name 123456".
                if (detailsBean.infoId.contains("baseListedGpdm")) {
                    val code = if (detailsBean.infoId.length > 6) {
                        detailsBean.infoId.substring(
                            detailsBean.infoId.length - 6,
                            detailsBean.infoId.length
                        )
                    } else {
                        ""
                    }
                    findViewById<TextView>(R.id.txt_title)
                        .setText(
                            detailsBean.infoName + " " + code
                        )
                } else {
                    findViewById<TextView>(R.id.txt_title)
                        .setText(
                            detailsBean.infoName
                        )
                }

            }
            2 -> {
                findViewById<TextView>(R.id.txt_title)
                    .setText(
                        detailsBean.infoName
                    )
            }
            3 -> {
                findViewById<TextView>(R.id.txt_title)
                    .setText(
                        detailsBean.infoName
                    )
            }
        }
        findViewById<TextView>(R.id.txt_code).visibility = View.VISIBLE
        // First non-empty field wins, in this order: controlPersion, managerName with "-基金经理",
        // stockName(stockCode), then companyName. If all are empty, txt_code is hidden.
        if (!TextUtils.isEmpty(bean.controlPersion)) {
            findViewById<TextView>(R.id.txt_code)
                .setText(
                    bean.controlPersion
                )
        } else if (!TextUtils.isEmpty(bean.managerName)) {
            findViewById<TextView>(R.id.txt_code)
                .setText(
                    bean.managerName + "-基金经理"
                )
        } else if (!TextUtils.isEmpty(bean.stockCode)) {
            findViewById<TextView>(R.id.txt_code)
                .setText(
                    bean.stockName + "(" + bean.stockCode + ")"
                )
        } else if (!TextUtils.isEmpty(bean.companyName)) {
            findViewById<TextView>(R.id.txt_code)
                .setText(
                    bean.companyName
                )
        } else {
            findViewById<TextView>(R.id.txt_code).visibility = View.GONE
        }
        // Posted on lin_share_view but captures the enclosing scrollview. The post lets the new
        // texts lay out before the size is measured.
        findViewById<LinearLayout>(R.id.lin_share_view).post(Runnable {
            val view = findViewById<ScrollView>(R.id.scrollview)
            getBitmapByView(view)
        })
    }

}
