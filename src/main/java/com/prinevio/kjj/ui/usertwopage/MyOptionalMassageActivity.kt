/*
 * Shows the detail of one message and builds share images for its rows. loadData requests the
 * record list for the msgID extra; messageDynamicListSuccess fills the header from the first
 * record and hands every record to a SentenceAdapter. A share tap picks a presenter request by the
 * row's sentenceType, and each reply fills one of several hidden share layouts, then renders that
 * ScrollView to a bitmap for the share popup. A see-more tap sends the same list requests in mode
 * 1, so the reply is stored on the row instead. sharePosition and seeMorePosition tie each late
 * reply to a row, and shareTitles carries the caption from the tap to the reply.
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
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ToastUtils
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinActivity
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
import com.prinevio.kjj.ui.main.adapter.SentenceAdapter
import com.prinevio.kjj.ui.usertwopage.contract.MeOptionalMessageContract
import com.prinevio.kjj.ui.usertwopage.presenter.MeOptionalMessagePresenter
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.utils.TimeBeforeUtil
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils
import com.umeng.analytics.MobclickAgent

/**
 * Implements the message view contract, and ShareCompleteListener so it can pass itself to
 * NewsletterSharePopWindowUtils.showPopWindows as the listener.
 */
class MyOptionalMassageActivity : BaseKotlinActivity<MeOptionalMessagePresenter>()
    , MeOptionalMessageContract.View, ShareCompleteListener {
    override fun getLayoutId() = R.layout.activity_mine_optional_msg

    override fun initPresenter() {
        // Hands this activity to the presenter as its view. mPresenter is nullable, so every later
        // request is a safe call that is skipped while it is null.
        mPresenter?.init(this)
    }

    /**
     * First record of the loaded list. jump() reads infoType and infoId from it. It stays null
     * until messageDynamicListSuccess finishes, so a tap on the name before then opens nothing.
     */
    var sentenceBean: CompanyDetailSentenceBean? = null
    /**
     * Adapter index of the row whose share reply is awaited. The see-more branch also sets it, so
     * its redraw targets the tapped row.
     */
    var sharePosition = 0
    /**
     * Row whose see-more reply is awaited. Only the tv_seeTenMore tap writes it.
     */
    private var seeMorePosition = 0
    /**
     * Taken from the "type" extra and stays 0 when that extra is absent. The callbacks' types
     * parameters shadow it.
     */
    var types = 0
    override fun initView() {
        if (intent.hasExtra("type")) {
            types = intent.getIntExtra("type", 0)
        }
        mTitle.setTitle(true, "消息详情")
        findViewById<LinearLayout>(R.id.ll_name).setOnClickListener {
            jump()
        }
        findViewById<RecyclerView>(R.id.rv_list).adapter = zhiAdapter

        zhiAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_share -> {
                    // Drops rapid repeat taps so that one tap sends only one share request.
                    if (DeviceUtils.isFastDoubleClick()) {
                        return@setOnItemChildClickListener
                    }
                    // Share replies arrive later and read zhiAdapter.data[sharePosition]. If the
                    // user taps another item before the reply, the result goes to that newer row.
                    sharePosition = position
                    val detailsBean = zhiAdapter.data[position]
                    // Rows whose sentenceType is not 2 to 6 take the plain sentence share: only
                    // the row id is sent, and sentenceShareSuccess draws the image from the stored
                    // row.
                    if (!(detailsBean.sentenceType == 2 || detailsBean.sentenceType == 3 ||
                        detailsBean.sentenceType == 4 || detailsBean.sentenceType == 5
                        || detailsBean.sentenceType == 6)
                    ) {
                        val map = HashMap<String, String>()
                        map["id"] = detailsBean.id.toString()
                        mPresenter?.sentenceShare(map)
                        return@setOnItemChildClickListener
                    }
                    // The caption is built now because the reply callbacks only receive list data.
                    // For a stock id, the last six characters become the code: with infoName "X"
                    // and an id ending in 600000, type 3 gives "X(600000) " plus the sentence, and
                    // type 5 gives "X(600000) " alone. An id of six characters or fewer gives "X()
                    // ".
                    shareTitles = if (detailsBean.infoId.contains("baseListedGpdm")) {
                        val code = if (detailsBean.infoId.length > 6) {
                            detailsBean.infoId.substring(
                                detailsBean.infoId.length - 6,
                                detailsBean.infoId.length
                            )
                        } else {
                            ""
                        }
                        if (detailsBean.sentenceType == 5) {
                            detailsBean.infoName + "(" + code + ") "
                        } else {
                            detailsBean.infoName + "(" + code + ") " + detailsBean.sentence
                        }
                    } else {
                        detailsBean.infoName + " " + detailsBean.sentence
                    }
                    // Type 4 goes to agency research, 6 to the hedge holder list, and 5 to the
                    // increase detail. The rest, 2 and 3, use the holder list with shareholderType
                    // set to the sentenceType. Mode 2 marks the reply as meant for sharing.
                    if (detailsBean.sentenceType == 4) {
                        val map = HashMap<String, String>()
                        map["eventId"] = detailsBean.eventId.toString()
                        mPresenter?.agencyResearchShareList(map, 2)
                    } else if (detailsBean.sentenceType == 6) {
                        val map = HashMap<String, String>()
                        map["eventId"] = detailsBean.eventId.toString()
                        mPresenter?.tenHolderShareHedgeList(map, 2)
                    } else if (detailsBean.sentenceType == 5) {
                        val map = HashMap<String, String>()
                        map["dynamicId"] = detailsBean.id.toString()
                        // Page 0 with 11 rows, one more than the ten the increase share image
                        // shows, so it can tell whether more rows exist.
                        map["pageSize"] = "11"
                        map["pageIndex"] = 0.toString()
                        mPresenter?.sentenceIncreaseDetail(map)
                    } else {
                        val map = HashMap<String, String>()
                        map["eventId"] = detailsBean.eventId.toString()
                        map["shareholderType"] = detailsBean.sentenceType.toString()
                        mPresenter?.tenHolderShareList(map, 2)
                    }
                }
                R.id.tv_seeTenMore -> {
                    if (DeviceUtils.isFastDoubleClick()) {
                        return@setOnItemChildClickListener
                    }
                    sharePosition = position
                    seeMorePosition = position
                    val detailsBean = zhiAdapter.data[position]
                    // First expansion: no list has been fetched yet, so the list is requested in
                    // mode 1 and stored on the row by the reply callback. isShowHide is set at
                    // once, before the reply arrives.
                    if (!detailsBean.isShowmore && !detailsBean.isShowHide) {
                        val map = HashMap<String, String>()
                        map["eventId"] = detailsBean.eventId.toString()
                        if (detailsBean.sentenceType == 4) {
                            mPresenter?.agencyResearchShareList(map, 1)
                        } else if (detailsBean.sentenceType == 6) {
                            mPresenter?.tenHolderShareHedgeList(map, 1)
                        } else {
                            map["shareholderType"] = detailsBean.sentenceType.toString()
                            mPresenter?.tenHolderShareList(map, 1)
                        }
                        detailsBean.isShowHide = true
                    } else {
                        // After the first fetch, each tap only flips isShowHide and redraws the
                        // row; no new request is sent.
                        if (detailsBean.isShowHide) {
                            detailsBean.isShowHide = false
                        } else {
                            detailsBean.isShowHide = true
                        }
                        zhiAdapter.notifyItemChanged(sharePosition)
                    }
                }
            }
        }
    }

    var shareTitles = ""

    /**
     * Created on its first use, which is the assignment in initView, with mActivity as context.
     */
    private val zhiAdapter by lazy { SentenceAdapter(mActivity) }

    /**
     * Opens a detail screen chosen by sentenceBean.infoType: 1 for company, 2 for person, and 3
     * for a product routed by the tag inside infoId. Any other type, or a null sentenceBean, does
     * nothing.
     */
    private fun jump() {
        if (DeviceUtils.isFastDoubleClick()) {
            return
        }
        when {
            //  公司
            sentenceBean?.infoType == 1 -> {
                BehaviorRequest.requestCompanyDetail(mActivity, sentenceBean?.companyName, sentenceBean?.infoId)
            }
            //  人物
            sentenceBean?.infoType == 2 -> {
                BehaviorRequest.requestPeopleDetail(mActivity, sentenceBean?.infoId)
            }

            //  产品
            sentenceBean?.infoType == 3 -> {
                // None of the four product tags contains another, so the order of these checks
                // does not change the result. An infoId with none of them opens nothing.
                if (sentenceBean?.infoId!!.contains("baseProduct")) {
                    BehaviorRequest.requestFundDetail(mContext, sentenceBean?.infoId, "")
                } else if (sentenceBean?.infoId!!.contains("basePrivetProduct")) {
                    startActivity(
                        Intent(mActivity, SimuProductDetailsActivity::class.java)
                            .putExtra("infoId", sentenceBean?.infoId)
                    )
                } else if (sentenceBean?.infoId!!.contains("baseBankProduct")) {
                    // Bank and broker products share one screen; the extra "type" 1 or 2 tells
                    // them apart.
                    startActivity(
                        Intent(mActivity, CompanyBrokerAndBankDetailActivity::class.java)
                            .putExtra("infoId", sentenceBean?.infoId)
                            .putExtra("type", 1)
                    )
                } else if (sentenceBean?.infoId!!.contains("baseBrokersProduct")) {
                    startActivity(
                        Intent(mActivity, CompanyBrokerAndBankDetailActivity::class.java)
                            .putExtra("infoId", sentenceBean?.infoId)
                            .putExtra("type", 2)
                    )
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with MobclickAgent.onResume so the analytics library can time this page.
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    var msgId = ""

    override fun loadData() {
        // msgId stays empty when the extra is missing, and the request is still sent with it.
        if (intent.hasExtra("msgID")) {
            msgId = intent.getStringExtra("msgID")!!
        }
        val map = HashMap<String, String>()
        map["msgId"] = msgId
        map["pageIndex"] = 0.toString()
        // Requests page 0 with a page size of 30.
        map["pageSize"] = 30.toString()
        mPresenter?.messageDynamicList(map)
    }

    override fun messageDynamicListSuccess(beans: MsgdetailsBean) {
        try {
            // Posted to the current thread's looper, so the loading overlay hides after this
            // callback returns. It is queued before details[0] is read, so the overlay also hides
            // when an empty list throws into the catch below.
            Handler().post {
                findViewById<LinearLayout>(R.id.ll_loading).visibility = View.GONE
            }
            val details = beans.dynamicRecordList
            // The header shows only the first record; the count text below uses the size of the
            // whole list.
            val details1 = details[0]
            findViewById<TextView>(R.id.tv_type).text = details1.tagStr
            findViewById<TextView>(R.id.tv_status).text = java.lang.String.format("发生%s条动态信息", details.size)
            findViewById<TextView>(R.id.tv_time).text =
                TimeBeforeUtil.friendlyTime(DateUtil.stringToDate(details1.createTime))
            // Stock ids show their last six characters as a code in parentheses after the name.
            if (details1.infoId.contains("baseListedGpdm")) {
                val code = details1.infoId.substring(
                    details1.infoId.length - 6,
                    details1.infoId.length
                )
                findViewById<TextView>(R.id.tv_companyname).text = details1.infoName + "(" + code + ")"
            } else {
                findViewById<TextView>(R.id.tv_companyname).text = details1.infoName
            }
            zhiAdapter.setType(3)
            zhiAdapter.setList(details)
            // Set last, so the name click works only once the header has been filled without an
            // exception.
            sentenceBean = details1
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun similarDynamicListSuccess(beans: MutableList<CompanyDetailSentenceBean>?) {
    }

    override fun messageTrackerListSuccess(beans: MsgdetailsBean?) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun sentenceShareSuccess(detail: SentenceShareBean) {
        //分享弹窗生成图片
        val detailsBean = zhiAdapter.data[sharePosition]
        productionShareBitMap(detailsBean, detail)
    }

    //个股动态
    private fun productionShareBitMap(
        detailsBean: CompanyDetailSentenceBean,
        bean: SentenceShareBean
    ) {
        // Fills the hidden single-sentence share layout, then captures it as an image.
        findViewById<TextView>(R.id.txt_time).text = AppTimeUtils.getTimeYMDAndWeekMedia(
            detailsBean.publishTime,
            AppTimeUtils.timeType1,
            AppTimeUtils.timeType2
        )

        // A null sentence throws here; an empty one clears the content text.
        val sentences = detailsBean.sentence!!
        if (sentences.isNotEmpty()) {
            val sentence = sentences.trim()
            val styles = SpannableStringBuilder(sentence)
            var keywordBeans: ArrayList<KeyNameBean>? = null

            // keywordInfoArr holds a JSON array that is parsed into KeyNameBean entries. These go
            // to TextSpanClicks with the builder before the builder is set on txt_content.
            keywordBeans = if (detailsBean.keywordInfoArr!!.isNotEmpty()) {
                val listtype =
                    object : TypeToken<List<KeyNameBean>>() {}.type //数组格式
                val keywordInfo = detailsBean.keywordInfoArr
                JsonUtils.deserialize(keywordInfo, listtype)
            } else {
                null
            }
            TextSpanClicks(mContext, keywordBeans, styles)
            findViewById<TextView>(R.id.txt_content).text = styles
        } else {
            findViewById<TextView>(R.id.txt_content).text = ""
        }

        // Joins the server's dynamicTypeDesc and the row's tagStr with " - ".
        findViewById<TextView>(R.id.txt_typename).text =
            bean.dynamicTypeDesc + " - " + detailsBean.tagStr
        // Companies with a stock id show the name, a space and the code, without parentheses. Any
        // other infoType leaves the title from the previous share unchanged.
        when (detailsBean.infoType) {
            1 -> {
                if (detailsBean.infoId.contains("baseListedGpdm")) {
                    val code = if (detailsBean.infoId.length > 6) {
                        detailsBean.infoId.substring(
                            detailsBean.infoId.length - 6,
                            detailsBean.infoId.length
                        )
                    } else {
                        ""
                    }
                    findViewById<TextView>(R.id.txt_title).text = detailsBean.infoName + " " + code
                } else {
                    findViewById<TextView>(R.id.txt_title).text = detailsBean.infoName
                }
            }
            2 -> {
                findViewById<TextView>(R.id.txt_title).text = detailsBean.infoName
            }
            3 -> {
                findViewById<TextView>(R.id.txt_title).text = detailsBean.infoName
            }
        }

        // Made visible first because an earlier share may have hidden it. The first non-empty
        // field wins: with both managerName and stockCode set, the manager line is shown.
        findViewById<TextView>(R.id.txt_code).visibility = View.VISIBLE
        when {
            !TextUtils.isEmpty(bean.controlPersion) -> {
                findViewById<TextView>(R.id.txt_code).text = bean.controlPersion
            }
            !TextUtils.isEmpty(bean.managerName) -> {
                findViewById<TextView>(R.id.txt_code).text = bean.managerName + "-" + "基金经理"
            }
            !TextUtils.isEmpty(bean.stockCode) -> {
                findViewById<TextView>(R.id.txt_code).text =
                    bean.stockName + "(" + bean.stockCode + ")"
            }
            !TextUtils.isEmpty(bean.companyName) -> {
                findViewById<TextView>(R.id.txt_code).text = bean.companyName
            }
            else -> {
                findViewById<TextView>(R.id.txt_code).visibility = View.GONE
            }
        }

        // Posted so the new texts are laid out before the view is measured and drawn.
        findViewById<LinearLayout>(R.id.lin_share_view).post {
            getBitmapByView(findViewById(R.id.scrollview))
        }
    }

    /**
     * The bitmap is the ScrollView's width by the summed heights of its children, so it holds the
     * full content, not only the visible part.
     */
    private fun getBitmapByView(scrollView: ScrollView) {
        var h = 0
        val childCount = scrollView.childCount
        for (i in 0 until childCount) {
            h += scrollView.getChildAt(i).height
            // Children are painted white, and the canvas is filled white before drawing. RGB_565
            // has no alpha, so transparent areas would otherwise come out black.
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        // 创建对应大小的bitmap
        val bitmap = Bitmap.createBitmap(scrollView.width, h, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        scrollView.draw(canvas)
        // Shows the share popup with the image and this activity as the completion listener.
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap, this)
    }


    /**
     * Mode 1 stores the list on the see-more row and redraws that row; any other mode builds the
     * top-holder share image. An empty list is ignored, so an expanded row keeps isShowHide set
     * with no list.
     */
    override fun seeMoreShareTenHolderSuccess(mlist: MutableList<TenShareHolderListBean>, types: Int) {
        //分享弹窗生成图片十大股东
        if (mlist.size > 0) {
            if (types == 1) {
                val detailsBean = zhiAdapter.data[seeMorePosition]
                detailsBean.tenShareHolderList = mlist
                zhiAdapter.notifyItemChanged(seeMorePosition)
            } else {
                productionShareBitMap(mlist, 1)
            }
        }
    }

    /**
     * Here mode 2 is tested for sharing and every other value stores the list, which is the
     * reverse test of its siblings but gives the same result for modes 1 and 2.
     */
    override fun tenHolderShareHedgeListSuccess(mlist: MutableList<TenShareHolderListBean>, types: Int) {
        //分享弹窗生成图片私募十大股东
        try {
            if (mlist.size > 0) {
                if (types == 2) {
                    //查看分享
                    productionShareBitMap(mlist, 2)
                } else {
                    val detailsBean = zhiAdapter.data[seeMorePosition]
                    detailsBean.tenShareHolderHedgeList = mlist
                    zhiAdapter.notifyItemChanged(seeMorePosition)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same split as the holder callback: mode 1 fills the row's agentResearch list, any other mode
     * builds the research share image.
     */
    override fun agencyResearchShareListSuccess(mlist: MutableList<AgentResearchShareBean>, types: Int) {
        //分享弹窗生成图片机构调研
        if (mlist.size > 0) {
            if (types == 1) {
                val detailsBean = zhiAdapter.data[seeMorePosition]
                detailsBean.agentResearch = mlist
                zhiAdapter.notifyItemChanged(seeMorePosition)
            } else {
                productionShareBitMap2(mlist)
            }
        }
    }

    /**
     * The increase detail is only requested by the share tap, so its reply always builds the share
     * image.
     */
    override fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean) {
        //分享弹窗生成图片增持点评
        productionShareBitMap1(mlist)
    }

    /**
     * Mode 1 shows block 1 with TenHolderSharePicAdapter, and any other mode shows block 3 with
     * TenLTHolderShareDialogAdapter. All three blocks are set each time because one layout is
     * reused by every list share.
     */
    private fun productionShareBitMap(mlist: MutableList<TenShareHolderListBean>, types: Int) {
        findViewById<TextView>(R.id.tv_tenshareTitle).text = shareTitles
        if (types == 1) {
            findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility = View.GONE
            val sharePicAdapter = TenHolderSharePicAdapter(mActivity)
            findViewById<RecyclerView>(R.id.rv_shareList).adapter = sharePicAdapter
            sharePicAdapter.setList(mlist)
        } else {
            findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility = View.VISIBLE
            val sharePicAdapter = TenLTHolderShareDialogAdapter(mActivity)
            findViewById<RecyclerView>(R.id.rv_shareList).adapter = sharePicAdapter
            sharePicAdapter.setList(mlist)
        }

        // Captured after layout, once the RecyclerView has bound the new rows.
        findViewById<ScrollView>(R.id.tenscrollview).post {
            getBitmapByView(findViewById(R.id.tenscrollview))
        }
    }

    //机构调研
    private fun productionShareBitMap2(mlist: MutableList<AgentResearchShareBean>) {
        // Research shares use block 2 of the same reused layout and the same caption view.
        findViewById<RelativeLayout>(R.id.rl_sharestatus1).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.rl_sharestatus2).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rl_sharestatus3).visibility = View.GONE
        findViewById<TextView>(R.id.tv_tenshareTitle).text = shareTitles
        val sharePicAdapter = AgentResearchSharePicAdapter(mActivity)
        findViewById<RecyclerView>(R.id.rv_shareList).adapter = sharePicAdapter
        sharePicAdapter.setList(mlist)
        findViewById<ScrollView>(R.id.tenscrollview).post {
            getBitmapByView(findViewById(R.id.tenscrollview))
        }
    }

    //增持点评
    private fun productionShareBitMap1(beans: SentenceIncreaseDetailBean) {
        // dynamicSentenceBase supplies the text and time; objectList supplies the rows.
        val bsBase = beans.dynamicSentenceBase
        // Empty sentence or publishTime values clear those fields.
        findViewById<TextView>(R.id.tv_increaseshareTitle).text = shareTitles
        if (!TextUtils.isEmpty(bsBase.sentence)) {
            findViewById<TextView>(R.id.tv_increaseshareContent).text = bsBase.sentence
        } else {
            findViewById<TextView>(R.id.tv_increaseshareContent).text = ""
        }
        if (!TextUtils.isEmpty(bsBase.publishTime)) {
            findViewById<TextView>(R.id.tv_increaseshareTime).text = bsBase.publishTime
        } else {
            findViewById<TextView>(R.id.tv_increaseshareTime).text = ""
        }
        val sharePicAdapter = SentenceSharePicIncreaseItemAdapter(mActivity)
        findViewById<RecyclerView>(R.id.rv_increateshareList).adapter = sharePicAdapter
        val mlist = beans.objectList
        // More than 10 rows shows the first 10 and the see-more hint. The request asks for 11, so
        // a full reply of 11 sets the hint and 10 or fewer hides it. An empty or null list leaves
        // the adapter empty and the hint as it was.
        if (mlist != null && mlist.size > 0) {
            if (mlist.size > 10) {
                findViewById<TextView>(R.id.tv_increasedownSeeMore).visibility = View.VISIBLE
                sharePicAdapter.setList(mlist.subList(0, 10))
            } else {
                findViewById<TextView>(R.id.tv_increasedownSeeMore).visibility = View.GONE
                sharePicAdapter.setList(mlist)
            }
        }

        // Captures the increase layout on the next pass, after its rows are bound.
        findViewById<ScrollView>(R.id.increasescrollview).post {
            getBitmapByView(findViewById(R.id.increasescrollview))
        }
    }

    override fun newsLetterDetailsSuccess(beans: NewsletterAndNewsBean?) {
        TODO("Not yet implemented")
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun netWorkFinish() {
    }

    override fun showError(msg: String?) {
    }

    /**
     * Called through ShareCompleteListener; shows a short success toast.
     */
    override fun completed() {
        ToastUtils.showShort("分享成功！")
    }
}
