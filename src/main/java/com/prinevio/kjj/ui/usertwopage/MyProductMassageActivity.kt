/*
 * Shows the paged list of dynamic records for one message, whose id comes from the "msgID" intent
 * extra, and turns a row's share tap into a bitmap of a hidden share card shown in a share popup.
 * initView wires load-more paging and row child clicks, loadData asks the presenter for a page,
 * and messageDynamicListSuccess either replaces or appends the rows. A share or see-more tap
 * stores the row index in sharePosition or seeMorePosition and sends a presenter request chosen by
 * sentenceType, with flag 1 meaning expand the row and 2 meaning build a share image. The success
 * callbacks then either attach the returned list to that row and redraw it, or fill one of the
 * share layouts and capture it through getBitmapByView. The stored positions and shareTitles must
 * be set before the matching callback runs, because the callbacks read them.
 */
package com.prinevio.kjj.ui.usertwopage

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.ScrollView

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
import com.prinevio.kjj.ui.main.adapter.MoveSentenceAdapter
import com.prinevio.kjj.ui.usertwopage.contract.MeOptionalMessageContract
import com.prinevio.kjj.ui.usertwopage.presenter.MeOptionalMessagePresenter
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_mine_msg_detail.*

class MyProductMassageActivity : BaseKotlinListActivityToSign<MeOptionalMessagePresenter>(),
    MeOptionalMessageContract.View, ShareCompleteListener {
    // Created lazily on first access. It holds the rows that the click handler and every presenter
    // callback index into.
    private val zhiAdapter: MoveSentenceAdapter by lazy { MoveSentenceAdapter(mActivity) }
    // Refreshed from the "msgID" extra on each loadData call. If that extra is absent, it stays
    // empty and is sent as is.
    var msgId = ""
    // Read from the "type" extra in initView and left at 0 otherwise. The types parameter of
    // loadData shadows it inside that method.
    var types = 0
    var titles = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_mine_msg_detail
    }



    override fun initView() {
        // Uses dark status-bar icons, and because fitsSystemWindows is false the layout itself
        // decides its top spacing.
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(false).init()

        if (intent.hasExtra("type")) {
            types = intent.getIntExtra("type", 0)
        }

        iv_back.setOnClickListener {
            finish()
        }
        // Pull-to-refresh is turned off, so load-more is the only paging path. The refresh
        // listener below runs only if refresh is enabled elsewhere.
        smartrefreshlayout.setEnableRefresh(false) //关闭刷新
        smartrefreshlayout.setEnableLoadMore(true) //开启加载
        smartrefreshlayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting page to 0 makes messageDynamicListSuccess replace the list instead of
                // appending to it.
                page = 0
                loadData(0)
                LogUtil.e("e==onRefresh")
                // The spinner closes on a fixed one-second timer, not when the request returns.
                Handler().postDelayed({
                    refreshLayout.finishRefresh()
                }, 1000)

            }
        })
        smartrefreshlayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is incremented before the request. For example, after the first load at
                // page 0, the first load-more asks for pageIndex 1.
                page++
                LogUtil.e("e==onloadMore")
                loadData(0)
                Handler().postDelayed({
                    refreshLayout.finishLoadMore()
                }, 1000)
            }
        })
        rv_list.adapter = zhiAdapter
        zhiAdapter.setOnItemChildClickListener { adapter, view, i ->
            val id = view.getId()
            if (id == R.id.iv_share) {
                // Rapid repeated taps are dropped here, so one tap sends one request.
                if (!DeviceUtils.isFastDoubleClick()) {
                    // Later share callbacks read the list item at this index once their requests
                    // return. A tap on another row before a response arrives changes which item
                    // they read.
                    sharePosition = i
                    val detailsBean = zhiAdapter.data[i]
                    // Sentence types 2 to 6 build shareTitles and fetch a holder, research or
                    // increase list. Every other type asks the presenter for sentenceShare with
                    // the row id.
                    if (detailsBean.sentenceType == 2 || detailsBean.sentenceType == 3 || detailsBean.sentenceType == 4 || detailsBean.sentenceType == 5 || detailsBean.sentenceType == 6) {
                        var stockCode = ""
                        // For listed-stock ids, the last six characters become the code. For
                        // example, an infoId of length 20 gives substring(14, 20). If the id has
                        // six or fewer characters, the code stays empty and the title shows "()".
                        if (detailsBean.infoId.contains("baseListedGpdm")) {
                            if (detailsBean.infoId.length > 6) {
                                stockCode = detailsBean.infoId.substring(
                                    detailsBean.infoId.length - 6,
                                    detailsBean.infoId.length
                                )
                            }
                            // Type 5 leaves the sentence out of the title because
                            // productionShareBitMap1 writes the sentence into its own view.
                            shareTitles = if (detailsBean.sentenceType == 5) {
                                "${detailsBean.infoName}($stockCode) "
                            } else {
                                "${detailsBean.infoName}($stockCode) ${detailsBean.sentence}"
                            }
                        } else {
                            shareTitles = "${detailsBean.infoName} ${detailsBean.sentence}"
                        }
                        val mpams = java.util.HashMap<String, String>()
                        mpams["eventId"] = detailsBean.eventId.toString()
                        // The trailing 2 asks the callback for a share image. In
                        // agencyResearchShareListSuccess and seeMoreShareTenHolderSuccess anything
                        // other than 1 means share, while tenHolderShareHedgeListSuccess checks
                        // for 2 explicitly.
                        if (detailsBean.sentenceType == 4) {
                            this.mPresenter?.agencyResearchShareList(mpams, 2)
                        } else if (detailsBean.sentenceType == 6) {
                            this.mPresenter?.tenHolderShareHedgeList(mpams, 2)
                        } else if (detailsBean.sentenceType == 5) {
                            val mpams1 = java.util.HashMap<String, String>()
                            mpams1["dynamicId"] = detailsBean.id.toString()
                            // Asks for the first page of 11. productionShareBitMap1 shows at
                            // most 10 rows and reveals "see more" only when more are returned.
                            mpams1["pageSize"] = "11"
                            mpams1["pageIndex"] = "0"
                            this.mPresenter?.sentenceIncreaseDetail(mpams1)
                        } else {
                            // For types 2 and 3 the sentence type itself is sent as
                            // shareholderType.
                            mpams["shareholderType"] = detailsBean.sentenceType.toString()
                            this.mPresenter?.tenHolderShareList(mpams, 2)
                        }
                    } else {
                        val mpams = java.util.HashMap<String, String>()
                        mpams["id"] = detailsBean.id.toString()
                        this.mPresenter?.sentenceShare(mpams)
                    }
                }
            } else if (id == R.id.tv_seeTenMore) {
                if (!DeviceUtils.isFastDoubleClick()) {
                    sharePosition = i
                    seeMorePosition = i
                    val detailsBean = zhiAdapter.data[i]
                    // On the first tap, neither flag is set. The list is fetched and isShowHide is
                    // set to true at once, before the response arrives. Later taps only flip
                    // isShowHide and redraw the row, with no new request.
                    if (!detailsBean.isShowmore && !detailsBean.isShowHide) {
                        //点击查看前十大持仓
                        val map = HashMap<String, String>()
                        map["eventId"] = detailsBean.eventId.toString()//动态id
                        if (detailsBean.sentenceType == 4) {
                            this.mPresenter?.agencyResearchShareList(map, 1)
                        } else if (detailsBean.sentenceType == 6) {
                            this.mPresenter?.tenHolderShareHedgeList(map, 1)
                        } else {
                            map["shareholderType"] = detailsBean.sentenceType.toString()
                            this.mPresenter?.tenHolderShareList(map, 1)
                        }
                        detailsBean.isShowHide = true

                    } else {
                        if (detailsBean.isShowHide) {
                            detailsBean.isShowHide = false
                        } else {
                            detailsBean.isShowHide = true
                        }
                        // sharePosition equals i here, so this redraws the tapped row.
                        zhiAdapter.notifyItemChanged(sharePosition)
                    }

                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun initPresenter() {
        mPresenter?.init(this)
    }



    // The types argument is not read. Each call re-reads msgId from the intent and asks for page
    // `page` with 10 records per page.
    override fun loadData(types: Int) {
        if (intent.hasExtra("msgID")) {
            msgId = intent.getStringExtra("msgID")!!
        }
        val map = HashMap<String, String>()
        map["msgId"] = msgId
        map["pageIndex"] = page.toString()
        map["pageSize"] = "10"
        this.mPresenter?.messageDynamicList(map)
    }

    override fun similarDynamicListSuccess(beans: MutableList<CompanyDetailSentenceBean>?) {

    }

    override fun messageTrackerListSuccess(beans: MsgdetailsBean?) {

    }

    // Page 0 replaces the rows and sets the header. Later pages append their rows, or mark that
    // there is no more data. The whole body is inside try, so a failed cast or a too-short
    // publishTime only prints a stack trace.
    override fun messageDynamicListSuccess(beans: MsgdetailsBean) {
        try {
            if (page == 0) {
                // Posting to the main queue hides the loading view after the current message
                // finishes.
                Handler().post {
                    ll_loading.visibility = View.GONE
                }
                val dataList =
                    beans.dynamicRecordList as MutableList<CompanyDetailSentenceBean>?
                if (dataList != null && dataList.size > 0) {
                    zhiAdapter.setList(dataList)
                    // The header art follows the first record. movelevel above 0 selects the move
                    // images, otherwise sentenceType 1 selects the AI images, and any other case
                    // keeps the layout's default images.
                    if (dataList[0].movelevel > 0) {
                        iv_topbg.setImageResource(R.mipmap.ic_msg_yidong_details_topbg)
                        iv_TextIcon.setImageResource(R.mipmap.ic_msg_yidong_white_txt)
                    } else if (dataList[0].sentenceType != null) {
                        if (dataList[0].sentenceType == 1 ) {
                            iv_topbg.setImageResource(R.mipmap.ic_msg_ai_details_topbg)
                            iv_TextIcon.setImageResource(R.mipmap.ic_msg_ai_white_txt)
                        }
                    }
                    // The first ten characters of publishTime are taken as the date. The weekday
                    // from DateUtil is appended, and every "-" is then replaced with "/".
                    var ymd = dataList[0].publishTime?.subSequence(0, 10).toString()
                    tv_toptime.text =
                        ("$ymd " + DateUtil.getWeekDay(ymd)).replace("-", "/")
                    tv_toptime.typeface =MainActivity.typeFace
                }
            } else {
                var dataList =
                    beans.dynamicRecordList as MutableList<CompanyDetailSentenceBean>?
                if (dataList != null && dataList.size > 0) {
                    zhiAdapter.addData(dataList)
                } else {
                    // An empty page stops further load-more calls. page keeps its incremented
                    // value.
                    smartrefreshlayout.finishLoadMoreWithNoMoreData()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Empty lists are ignored. Flag 1 stores the list on the row at seeMorePosition and redraws
    // that row. Any other flag builds the research share card.
    override fun agencyResearchShareListSuccess(
        mlist: MutableList<AgentResearchShareBean>,
        types: Int
    ) {
        if (mlist.size > 0) {
            if (types == 1) {
                val bean = zhiAdapter.data[seeMorePosition]
                bean.agentResearch = mlist
                zhiAdapter.notifyItemChanged(seeMorePosition)
            } else {
                productionShareBitMap2(mlist)
            }
        }

    }

    //分享
    override fun sentenceShareSuccess(detail: SentenceShareBean) {
        // Reads whichever row sharePosition points to when the response arrives.
        val detailsBean = zhiAdapter.data[sharePosition]
        productionShareBitMap(detailsBean, detail)

    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showError(msg: String?) {

    }

    override fun netWorkFinish() {

    }

    //前十大股东分享列表
    override fun seeMoreShareTenHolderSuccess(mlist: List<TenShareHolderListBean>, types: Int) {
        // Uses the same routing as the research callback: flag 1 expands the row at
        // seeMorePosition, and any other flag builds the top-ten share card with layout 1.
        if (mlist.size > 0) {
            if (types == 1) {
                val bean = zhiAdapter.data[seeMorePosition]
                bean.tenShareHolderList = mlist
                zhiAdapter.notifyItemChanged(seeMorePosition)
            } else {
                productionShareBitMap(mlist, 1)
            }

        }
    }

    override fun tenHolderShareHedgeListSuccess(mlist: List<TenShareHolderListBean>, types: Int) {
        try {
            if (mlist.size > 0) {
                // Here the test is inverted: 2 builds the share card with layout 3, and any other
                // flag expands the row. A failure only prints a stack trace.
                if (types == 2) {
                    productionShareBitMap(mlist, 2)
                } else {
                    val bean = zhiAdapter.data[seeMorePosition]
                    bean.tenShareHolderHedgeList = mlist
                    zhiAdapter.notifyItemChanged(seeMorePosition)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean) {
        // The response to the pageSize-11 request from a type-5 share tap goes straight to the
        // increase card builder.
        productionShareBitMap1(mlist)
    }

    override fun onDestroy() {
        super.onDestroy()
        // zhiAdapter is a non-null lazy property, so only the rv_list check matters before its
        // child views are removed.
        if (zhiAdapter != null && rv_list != null) {
            rv_list.removeAllViews()

        }
    }



    // Fills the single-sentence share card with the time, the keyword-marked sentence, the type
    // label, the title and the subtitle. It then captures scrollview as a bitmap.
    private fun productionShareBitMap(
        detailsBean: CompanyDetailSentenceBean,
        bean: SentenceShareBean
    ) {
        txt_time.text = AppTimeUtils.getTimeYMDAndWeekMedia(
            detailsBean.publishTime, AppTimeUtils.timeType1, AppTimeUtils.timeType2
        )
        val sentence: String = detailsBean.sentence ?: ""
        if (sentence.isNotEmpty()) {
            val builder = SpannableStringBuilder(sentence.trim())
            var keyList: ArrayList<KeyNameBean>? = null
            // keywordInfoArr is parsed as a JSON list of KeyNameBean. When it is null or empty,
            // TextSpanClicks receives null.
            if (!detailsBean.keywordInfoArr.isNullOrEmpty()) {
                keyList = JsonUtils.deserialize(
                    detailsBean.keywordInfoArr,
                    object : TypeToken<List<KeyNameBean>?>() {}.type
                ) as ArrayList<KeyNameBean>
            }
            TextSpanClicks(mContext, keyList, builder)
            txt_content.text = builder
        } else {
            txt_content.text = ""
        }
        txt_typename.text = "${bean.dynamicTypeDesc} - ${detailsBean.tagStr}"
        // Only infoType 1 appends a stock code to the title. Types 2 and 3 show the plain name,
        // and other values leave the previous title text.
        if (detailsBean.infoType == 1) {
            if (detailsBean.infoId.contains("baseListedGpdm")) {
                var stockCode =""
                if (detailsBean.infoId.length>6) stockCode = detailsBean.infoId.substring(detailsBean.infoId.length-6,detailsBean.infoId.length)
                txt_title.text = "${detailsBean.infoName} $stockCode"
            }else{
                txt_title.text = detailsBean.infoName
            }
        } else if (detailsBean.infoType == 2) {
            txt_title.text = detailsBean.infoName
        } else if (detailsBean.infoType == 3) {
            txt_title.text = detailsBean.infoName
        }
        txt_code.visibility = View.VISIBLE
        // The subtitle uses the first non-empty value in this order: controlPersion, managerName
        // with a fund-manager suffix, "stockName(stockCode)", then companyName. If none is set,
        // the subtitle is hidden.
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
        // Capture is posted so that it runs after the new texts have been laid out. The view that
        // is drawn is scrollview.
        lin_share_view.post {
            val bitmap = scrollview
            getBitmapByView(bitmap)
        }
    }


    // Type 1 shows layout 1 with TenHolderSharePicAdapter, and any other type shows layout 3 with
    // TenLTHolderShareDialogAdapter. A new adapter is made on every call.
    private fun productionShareBitMap(mlist: List<TenShareHolderListBean>, type: Int) {
        tv_tenshareTitle.text = shareTitles
        if (type == 1) {
            rl_sharestatus1.visibility = View.VISIBLE
            rl_sharestatus2.visibility = View.GONE
            rl_sharestatus3.visibility = View.GONE
            val tenAdapter = TenHolderSharePicAdapter(mActivity)
            rv_shareList.adapter = tenAdapter
            tenAdapter.setList(mlist)
        } else {
            rl_sharestatus1.visibility = View.GONE
            rl_sharestatus2.visibility = View.GONE
            rl_sharestatus3.visibility = View.VISIBLE
            val tenAdapter = TenLTHolderShareDialogAdapter(mActivity)
            rv_shareList.adapter = tenAdapter
            tenAdapter.setList(mlist)
        }

        // Posting lets rv_shareList lay out the new rows before tenscrollview is measured and
        // drawn.
        tenscrollview.post {
            val bitmap = tenscrollview
            getBitmapByView(bitmap)
        }
    }

    // Research shares reuse the same card and list view as the top-ten shares, showing only layout
    // 2.
    private fun productionShareBitMap2(mlist: List<AgentResearchShareBean>) {
        rl_sharestatus1.visibility = View.GONE
        rl_sharestatus2.visibility = View.VISIBLE
        rl_sharestatus3.visibility = View.GONE
        tv_tenshareTitle.text = shareTitles
        val agentResearchAdapter = AgentResearchSharePicAdapter(mActivity)
        rv_shareList.adapter = agentResearchAdapter
        agentResearchAdapter.setList(mlist)
        tenscrollview.post {
            val bitmap = tenscrollview
            getBitmapByView(bitmap)
        }
    }

    // Fills the increase share card from dynamicSentenceBase. Null or empty sentence and time
    // become empty strings before capture.
    private fun productionShareBitMap1(beans: SentenceIncreaseDetailBean) {
        val base = beans.dynamicSentenceBase
        tv_increaseshareTitle.text = shareTitles
        if (!TextUtils.isEmpty(base.sentence)) {
            tv_increaseshareContent.text = base.sentence
        } else {
            tv_increaseshareContent.text = ""
        }
        if (!TextUtils.isEmpty(base.publishTime)) {
            tv_increaseshareTime.text = base.publishTime
        } else {
            tv_increaseshareTime.text = ""
        }
        val adapterd = SentenceSharePicIncreaseItemAdapter(mActivity)
        rv_increateshareList.adapter=adapterd
        // At most ten rows are drawn, and an eleventh only switches on "see more". For example, 11
        // returned rows show 10 plus the link, and 7 rows show 7 with the link hidden. An empty or
        // null list leaves the adapter empty and keeps the link's previous visibility.
        if (beans != null && beans.objectList != null && beans.objectList.size > 0) {
            if (beans.objectList.size > 10) {
                tv_increasedownSeeMore.visibility = View.VISIBLE
                adapterd.setList(beans.objectList.subList(0, 10))
            } else {
                tv_increasedownSeeMore.visibility = View.GONE
                adapterd.setList(beans.objectList)
            }
        }

        increasescrollview.post {
            val bitmap = increasescrollview
            getBitmapByView(bitmap)
        }
    }




    // The index of the last tapped row. sentenceShareSuccess reads it, and the see-more branch
    // redraws it.
    var sharePosition: Int = 0
    // Read by the three list callbacks when their flag selects row expansion.
    private var seeMorePosition: Int = 0
    // Set on each share tap and read by every share card builder.
    var shareTitles: String = ""


    // Draws the scroll view's whole content, not just its visible part. The height is the sum of
    // the children's heights and the width is the scroll view's width. Children are painted white
    // first. With RGB_565 each pixel takes 2 bytes, so 1080 by 3000 needs about 6.5 MB. The
    // activity is passed as the popup's ShareCompleteListener.
    private fun getBitmapByView(scrollView: ScrollView) {
        var h = 0
        var bitmap: Bitmap? = null
        for (i in 0 until scrollView.childCount) {
            h += scrollView.getChildAt(i).height
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.width, h, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        scrollView.draw(canvas)
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap, this)
    }

    // Runs when the share popup reports completion to the listener passed in getBitmapByView, and
    // shows a success toast.
    override fun completed() {
        ToastUtils.showShort("分享成功！")
    }

    override fun newsLetterDetailsSuccess(beans: NewsletterAndNewsBean?) {
    }

    // Opens a detail page chosen by infoType and by which product marker infoId contains. Fast
    // repeated taps and unmatched combinations do nothing.
    private fun jump(bean: CompanyDetailSentenceBean) {
        if (DeviceUtils.isFastDoubleClick()) {
            return
        }
        if (bean.infoType == 1) {
            //上市公司详情
            BehaviorRequest.requestCompanyDetail(mActivity, bean.companyName, bean.infoId)
        } else if (bean.infoType == 2) {
            //基金经理详情
            BehaviorRequest.requestPeopleDetail(mActivity, bean.infoId)
        } else if (bean.infoType == 3) {
            // The checks run in this order and only the first matching marker is used. The bank
            // and broker pages share one activity, told apart by a type extra of 1 or 2.
            if (bean.infoId.contains("baseProduct")) {
                //公募基金详情
                BehaviorRequest.requestFundDetail(mActivity, bean.infoId, "")
            } else if (bean.infoId.contains("basePrivetProduct")) {
                //私募基金详情
                val intent = Intent(mActivity, SimuProductDetailsActivity::class.java)
                intent.putExtra("infoId", bean.infoId)
                startActivity(intent)
            } else if (bean.infoId.contains("baseBankProduct")) {
                val intent = Intent(mActivity, CompanyBrokerAndBankDetailActivity::class.java)
                intent.putExtra("infoId", bean.infoId)
                intent.putExtra("type", 1)
                startActivity(intent)
            } else if (bean.infoId.contains("baseBrokersProduct")) {
                val intent = Intent(mActivity, CompanyBrokerAndBankDetailActivity::class.java)
                intent.putExtra("infoId", bean.infoId)
                intent.putExtra("type", 2)
                startActivity(intent)
            }
        }
    }
}
