/*
 * Shows the tracking details for one stock and lets the user share any entry of its sentence list
 * as a picture. loadData sends the "code" and "time" extras to the presenter, and
 * abnormalStockDetailsSuccess fills the header, the marker list, the attention and monitor buttons
 * and the sentence list. Tapping a row's share icon stores the row and a title, then picks a
 * presenter request by sentenceType. Each success callback fills one hidden share layout and posts
 * getBitmapByView, which renders that layout into a bitmap and opens the share pop-up. Event-bus
 * messages restyle the two buttons.
 */
package com.prinevio.kjj.ui.home

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.ScrollView
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ToastUtils
import com.base.commonlibrary.utils.Utils
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinActivity
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.adapter.AgentResearchSharePicAdapter
import com.prinevio.kjj.ui.home.adapter.MarkerAdapter
import com.prinevio.kjj.ui.home.adapter.MsgTrackerSentenceRecyclerViewAdapter
import com.prinevio.kjj.ui.home.adapter.SentenceSharePicIncreaseItemAdapter
import com.prinevio.kjj.ui.home.adapter.TenHolderSharePicAdapter
import com.prinevio.kjj.ui.home.adapter.TenLTHolderShareDialogAdapter
import com.prinevio.kjj.ui.home.bean.AbnormalStockBean
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.home.bean.TrackerDetailBean
import com.prinevio.kjj.ui.home.contract.AbnormalTrackerContract
import com.prinevio.kjj.ui.home.presenter.AbnormalTrackerPresenter
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.ImgUtil
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.utils.attentionType
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.monitor.EntityType
import com.prinevio.kjj.utils.monitor.MonitoringStorageManager
import com.prinevio.kjj.utils.monitorType
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils
import kotlinx.android.synthetic.main.activity_yi_tracker_details.*

class PublicTrackerDetailsActivity : BaseKotlinActivity<AbnormalTrackerPresenter>(),
    AbnormalTrackerContract.View, ShareCompleteListener {

    companion object {
        /**
         * This lives in the companion, so every instance shares it; each run of initView replaces
         * it with a newly loaded font.
         */
        var typeFace: Typeface? = null
    }

    var details: TrackerDetailBean? = null
    // This is the row whose share icon was tapped last. sentenceShareSuccess reads it, so the
    // reply is drawn against the row chosen at tap time.
    var onesharebean: CompanyDetailSentenceBean? = null
    var page: Int = 0
    // This is read from the "position" intent extra and stays 0 when the extra is absent.
    var position: Int = 0
    private var sharePosition: Int = 0
    lateinit var tabStr: Array<String>
    // The click handler builds this before sending the request, and the bitmap builders read it
    // when the reply arrives. A second tap before the reply replaces the title.
    private var shareTitles: String = ""
    // This is created lazily on first use, and initView attaches it to recyclerView_list.
    private val mRecyclerAdapter: MsgTrackerSentenceRecyclerViewAdapter by lazy {
        MsgTrackerSentenceRecyclerViewAdapter(mActivity)
    }
    var stockName: String = ""
    // These are filled from the "code" and "time" extras in loadData. When they stay empty they
    // are left out of the request.
    var companycode: String = ""
    var dateStr: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_yi_tracker_details
    }

    private fun financeTabFragment() {
        DeviceUtils.px2dip(mActivity, DeviceUtils.getScreenWidth(mContext))
        Utils.getStringArray(R.array.company_type_tab)
        val fragmentList = ArrayList<Fragment>()
        if (fragmentList.size > 0) fragmentList.clear()
    }

    // The children's heights are summed so the bitmap holds the whole scrolled content, not just
    // the visible part. Example: one child of 2400 px inside a 1200 px viewport gives a 2400 px
    // bitmap. Children are painted white and the canvas is filled white because RGB_565 has no
    // alpha channel. The pop-up gets this activity as its listener, which leads to completed(). A
    // zero width or height makes Bitmap.createBitmap throw, so callers only run this from a post
    // {} block, after layout.
    private fun getBitmapByView(scrollView: ScrollView) {
        val childCount = scrollView.childCount
        var h = 0
        if (childCount > 0) {
            for (i in 0 until childCount) {
                h += scrollView.getChildAt(i).height
                scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFFFF"))
            }
        }
        val bitmap: Bitmap = Bitmap.createBitmap(scrollView.width, h, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        scrollView.draw(canvas)
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap, this)
    }

    // types 1 shows layout 1 with TenHolderSharePicAdapter (shareholder list). Any other value
    // shows layout 3 with TenLTHolderShareDialogAdapter (the pledge list passes 2). Layout 2 is
    // reserved for productionShareBitMap2, and all of them share tenscrollview and rv_shareList.
    private fun productionShareBitMap(mlist: List<TenShareHolderListBean>, types: Int) {
        tv_tenshareTitle.text = shareTitles
        if (types == 1) {
            rl_sharestatus1.visibility = View.VISIBLE
            rl_sharestatus2.visibility = View.GONE
            rl_sharestatus3.visibility = View.GONE
            val mAdapter = TenHolderSharePicAdapter(mActivity)
            rv_shareList.adapter = mAdapter
            mAdapter.setList(mlist)
        } else {
            rl_sharestatus1.visibility = View.GONE
            rl_sharestatus2.visibility = View.GONE
            rl_sharestatus3.visibility = View.VISIBLE
            val mAdapter = TenLTHolderShareDialogAdapter(mActivity)
            rv_shareList.adapter = mAdapter
            mAdapter.setList(mlist)
        }
        // Capturing is posted so that the new adapter rows are measured and laid out before the
        // view is drawn into the bitmap.
        tenscrollview.post {
            val scrollView = tenscrollview
            getBitmapByView(scrollView)
        }
    }

    private fun productionShareBitMap1(
        beans: SentenceIncreaseDetailBean
    ) {
        // The header text and time come from dynamicSentenceBase, and the rows come from
        // objectList.
        val detailsBean = beans.dynamicSentenceBase
        tv_increaseshareTitle.text = shareTitles
        // Empty values are written as "" so that text from an earlier share does not stay in this
        // reused layout.
        if (!TextUtils.isEmpty(detailsBean.sentence)) tv_increaseshareContent.text =
            detailsBean.sentence else tv_increaseshareContent.text = ""
        if (!TextUtils.isEmpty(detailsBean.publishTime)) tv_increaseshareTime.text =
            detailsBean.publishTime else tv_increaseshareTime.text = ""
        val mAdapter = SentenceSharePicIncreaseItemAdapter(mActivity)
        rv_increateshareList.adapter = mAdapter
        if (beans != null && beans.objectList != null && beans.objectList.size > 0) {
            // At most 10 rows go into the picture, one fewer than the pageSize of 11 in the request.
            // The "see more" hint appears only when the list is longer.
            if (beans.objectList.size > 10) {
                tv_increasedownSeeMore.visibility = View.VISIBLE
                // Example: 11 rows returned gives subList(0, 10), which keeps indices 0 to 9 and
                // drops the 11th.
                mAdapter.setList(beans.objectList.subList(0, 10))
            } else {
                tv_increasedownSeeMore.visibility = View.GONE
                mAdapter.setList(beans.objectList)
            }
        }
        increasescrollview.post {
            val scrollView = increasescrollview
            getBitmapByView(scrollView)
        }
    }


    // This handles institution holdings. Only layout 2 is made visible, and the picture is
    // captured from the same tenscrollview as the shareholder layouts.
    private fun productionShareBitMap2(mlist: List<AgentResearchShareBean>) {
        rl_sharestatus1.visibility = View.GONE
        rl_sharestatus2.visibility = View.VISIBLE
        rl_sharestatus3.visibility = View.GONE
        tv_tenshareTitle.text = shareTitles
        val mAdapter = AgentResearchSharePicAdapter(mActivity)
        rv_shareList.adapter = mAdapter
        mAdapter.setList(mlist)
        tenscrollview.post {
            val scrollView = tenscrollview
            getBitmapByView(scrollView)
        }
    }

    override fun initPresenter() {
        // The view is registered with the presenter, so its replies come back through the Success
        // callbacks below.
        mPresenter?.init(this)
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView() {
        tv_headTitle.text = "跟踪详情"
        // The font file is read from assets each time the screen is built.
        typeFace = Typeface.createFromAsset(mActivity.assets, "fonts/dngtalk_jinbuti.ttf")
        if (intent.hasExtra("position")) {
            position = intent.getIntExtra("position", 0)
        }
        iv_back.setOnClickListener { finish() }
        // The header share icon stays hidden; sharing starts only from a list row.
        iv_share.visibility = View.GONE
        recyclerView_list.adapter = mRecyclerAdapter
        // 监控
        tv_monitor.setOnClickListener {
            needLoginJump(mContext!!, object : NeedLoginListener {
                override fun callBack() {
                    // The monitor request runs inside the callback given to needLoginJump, keyed
                    // by the loaded details' esId with type 1.
                    BehaviorRequest.monitorRequest(mContext, details!!.esId.toString(), 1)
                }
            })
        }
        // 关注
        tvAttention.setOnClickListener {
            // isFastDoubleClick drops rapid repeat taps so the attention toggle is not sent twice.
            if (!DeviceUtils.isFastDoubleClick()) {
                needLoginJump(mActivity, object : NeedLoginListener {
                    override fun callBack() {
                        // The order is: send the attention request, toggle the id in UserConstans,
                        // then restyle the button. esId is converted with toInt for the local set.
                        BehaviorRequest.attentionCompany(tvAttention, details!!.esId.toString())
                        UserConstans.saveOrRemove(details!!.esId!!.toInt())
                        attentionType(tvAttention, details!!.esId!!)
                    }
                })
            }
        }
        // 查看关联公司
        rl_company.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                // This opens the company detail through BehaviorRequest using the loaded
                // stockCode.
                BehaviorRequest.requestCompanyDetail2(mActivity, details!!.stockCode)
            }
        }
        //-------------------------------分享--------------------------------
        mRecyclerAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.img_author_share) {
                if (!DeviceUtils.isFastDoubleClick()) {
                    sharePosition = position
                    val bean = mRecyclerAdapter.data[sharePosition]
                    onesharebean = bean
                    // Types 2 to 6 need a list reply and a built title. Every other type requests
                    // a single-sentence share by row id.
                    when (bean.sentenceType) {
                        2, 3, 4, 5, 6 -> {
                            // When infoId contains "baseListedGpdm", its last 6 characters are
                            // used as the code. Example: a 20-character infoId gives substring(14,
                            // 20). An infoId of 6 characters or fewer gives an empty code. Type 5
                            // leaves the sentence out of the title.
                            shareTitles = if (bean.infoId.contains("baseListedGpdm")) {
                                var stockCode =
                                    if (bean.infoId.length > 6) bean.infoId.substring(
                                        bean.infoId.length - 6,
                                        bean.infoId.length
                                    ) else ""

                                if (bean.sentenceType == 5) {
                                    "${bean.infoName}(${stockCode}) "
                                } else {
                                    "${bean.infoName}(${stockCode}) ${bean.sentence}"
                                }
                            } else {
                                "${bean.infoName} ${bean.sentence}"
                            }
                            val parms1 = HashMap<String, String>()
                            // Types 2, 3, 4 and 6 all send the row's eventId; types 2 and 3 also
                            // add shareholderType.
                            parms1["eventId"] = bean.eventId.toString()
                            if (bean.sentenceType == 4) {// 机构持仓
                                mPresenter?.agencyResearchShareList(parms1)
                            } else if (bean.sentenceType == 6) {// 股权质押
                                mPresenter?.tenHolderShareHedgeList(parms1)
                            } else if (bean.sentenceType == 5) {// 持续增仓
                                val parms2 = HashMap<String, String>()
                                parms2["dynamicId"] = bean.id.toString()
                                // The first page is requested with one row more than the picture
                                // draws, so the size tells whether to show "see more".
                                parms2["pageSize"] = "11"
                                parms2["pageIndex"] = "0"
                                mPresenter?.sentenceIncreaseDetail(parms2)
                            } else {
                                // Types 2 and 3 share one request and differ only by this
                                // parameter; the reply goes to seeMoreShareTenHolderSuccess, which
                                // uses layout 1.
                                parms1["shareholderType"] = bean.sentenceType.toString()
                                mPresenter?.seeMoreShareTenHolder(parms1)
                            }
                        }
                        else -> {
                            // The reply arrives in sentenceShareSuccess, which pairs it with
                            // onesharebean.
                            val parms = HashMap<String, String>()
                            parms["id"] = bean.id.toString()
                            mPresenter?.sentenceShare(parms)
                        }
                    }
                }
            }
        }
    }

    override fun sentenceShareSuccess(detail: SentenceShareBean) {
        // If no row has been stored yet, nothing is drawn and no pop-up opens.
        onesharebean?.let { productionShareBitMap(it, detail) }
    }

    //持续增仓
    override fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean) {
        productionShareBitMap1(mlist)
    }

    //股权质押
    override fun tenHolderShareHedgeListSuccess(mlist: List<TenShareHolderListBean>) {
        // An empty list builds no picture and opens no pop-up.
        if (mlist.size > 0) {
            // Passing 2 selects layout 3 and the TenLTHolderShareDialogAdapter.
            productionShareBitMap(mlist, 2)
        }
    }

    //机构持仓
    override fun agencyResearchShareListSuccess(mlist: List<AgentResearchShareBean>) {
        if (mlist.size > 0) {
            productionShareBitMap2(mlist)
        }
    }

    //准备弹框
    private fun productionShareBitMap(
        detailsBean: CompanyDetailSentenceBean,
        bean: SentenceShareBean
    ) {
        // publishTime is formatted by AppTimeUtils using the two given format types.
        txt_time.text = AppTimeUtils.getTimeYMDAndWeekMedia(
            detailsBean.publishTime,
            AppTimeUtils.timeType1,
            AppTimeUtils.timeType2
        )

        // 异动主体 事件
        val array = detailsBean.sentence!!
        if (array.isNotEmpty()) {
            val textStr = array.trim()
            val text = SpannableStringBuilder(textStr)
            // An empty keywordInfoArr gives a null keyword list. Otherwise the JSON is parsed into
            // KeyNameBean items. Both are handed to TextSpanClicks together with the builder
            // before the builder is set on txt_content.
            val topArray =
                if (detailsBean.keywordInfoArr!!.isNotEmpty()) JsonUtils.deserialize<ArrayList<KeyNameBean>>(
                    detailsBean.keywordInfoArr,
                    object : TypeToken<List<KeyNameBean>>() {}.type
                ) else null
            TextSpanClicks(mContext!!, topArray, text)
            txt_content.text = text
        }

        txt_typename.text = "${bean.dynamicTypeDesc} - ${detailsBean.tagStr}"
        // infoType 1 appends the 6-character code after a space. Types 2 and 3 show only the name,
        // and any other type leaves the previous title in place.
        when (detailsBean.infoType) {
            1 -> {
                if (detailsBean.infoId.contains("baseListedGpdm")) {
                    val stockCode =
                        if (detailsBean.infoId.length > 6) detailsBean.infoId.substring(
                            detailsBean.infoId.length - 6,
                            detailsBean.infoId.length
                        ) else ""
                    txt_title.text = detailsBean.infoName + " " + stockCode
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

        }
        // The first non-empty field wins, in this order: controlPersion, then managerName with a
        // suffix, then "stockName(stockCode)", then companyName. If all are empty, the line is
        // hidden. Example: empty controlPersion and managerName "X" gives "X-基金经理".
        txt_code.visibility = View.VISIBLE
        if (!TextUtils.isEmpty(bean.controlPersion)) {
            txt_code.text =
                bean.controlPersion
        } else if (!TextUtils.isEmpty(bean.managerName)) {
            txt_code.text = "${bean.managerName}-基金经理"
        } else if (!TextUtils.isEmpty(bean.stockCode)) {
            txt_code.text = "${bean.stockName}(${bean.stockCode})"
        } else if (!TextUtils.isEmpty(bean.companyName)) {
            txt_code.text = bean.companyName
        } else {
            txt_code.visibility = View.GONE
        }


        // The post is queued on lin_share_view, but the bitmap is taken from scrollview, which
        // contains the card.
        lin_share_view.post {
            val scrollView = scrollview
            getBitmapByView(scrollView)
        }
    }


    fun ghideLoading() {
        // This hides the loading overlay; abnormalStockDetailsSuccess calls it after a delay.
        rl_loading.visibility = View.GONE
    }

    //股东列表
    override fun seeMoreShareTenHolderSuccess(mlist: List<TenShareHolderListBean>) {
        if (mlist.size > 0) {
            // Passing 1 selects layout 1 with TenHolderSharePicAdapter.
            productionShareBitMap(mlist, 1)
        }
    }

    override fun abnormalStockListSuccess(mlist: List<AbnormalStockBean>) {}

    override fun abnormalDateListSuccess(mlist: List<String>) {}

    override fun abnormalStockDetailsSuccess(detail: TrackerDetailBean) {
        try {
            // The overlay is hidden 500 ms later whether the reply had details or not. Handler()
            // binds to the calling thread's looper.
            Handler().postDelayed({
                ghideLoading()
            }, 500)
            // A missing stockName counts as no details: a toast is shown and the screen closes.
            if (detail != null && detail.stockName != null) {
                // details is set only on this path. The click handlers dereference it with
                // `!!`; onMessageEvent skips its refresh while it is null.
                details = detail
                // Marker chips are set only when typesArr has entries; otherwise rv_marker keeps
                // no adapter.
                if (detail.typesArr != null && detail.typesArr.size > 0) {
                    val mAdapter = MarkerAdapter(mContext!!)
                    rv_marker.adapter = mAdapter
                    mAdapter.setList(detail.typesArr)
                }
                if (!TextUtils.isEmpty(detail.stockCode)) {
                    tvName.text = detail.stockName + "(" + detail.stockCode + ")"
                } else {
                    tvName.text = detail.stockName
                }
                // An empty esId hides both the attention and monitor buttons, since their handlers
                // need that id.
                if (detail.esId.isEmpty()) {
                    tvAttention.visibility = View.GONE
                    tv_monitor.visibility = View.GONE
                } else {
                    tvAttention.visibility = View.VISIBLE
                    tv_monitor.visibility = View.VISIBLE

                    attentionType(tvAttention, detail.esId)
                    // This calls the imported three-argument monitorType with type 1, not the
                    // two-argument member below.
                    monitorType(tv_monitor, detail.esId.toString(), 1)
                }
                if (!TextUtils.isEmpty(detail.logo)) {
                    iv_head.visibility = View.VISIBLE
                    tv_head.visibility = View.GONE
                    // In Kotlin source, "\\\\" is two backslash characters, so every such pair is
                    // removed from the logo URL.
                    var logo = detail.logo.replace("\\\\", "")
                    ImgUtil.loadImageAndTextview(
                        mActivity,
                        logo,
                        iv_head,
                        tv_head,
                        detail.stockName,
                        14,
                        1
                    )
                } else {
                    iv_head.visibility = View.GONE
                    tv_head.visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(detail.stockName)) {
                        // Without a logo, the text avatar shows at most the first 4 characters.
                        // Example: a 6-character name shows its first 4.
                        if (detail.stockName.length > 4) {
                            TextViewUtil.setTextBackColor1(
                                tv_head,
                                detail.stockName.substring(
                                    0,
                                    4
                                ), 14
                            )
                        } else TextViewUtil.setTextBackColor1(tv_head, detail.stockName, 14)
                    }
                }
                if (detail.dynamicSentenceList != null && detail.dynamicSentenceList.size > 0) {
                    // An empty or null list leaves the adapter as it was.
                    mRecyclerAdapter.setList(detail.dynamicSentenceList)
                }
            } else {
                ToastUtils.showShort("暂无详情")
                finish()
            }
        } catch (e: Exception) {
            // Any exception while binding is only printed; the screen stays open, showing whatever
            // was bound so far.
            e.printStackTrace()
        }
    }

    override fun completed() {
        // The share pop-up calls this through ShareCompleteListener.
        ToastUtils.showShort("分享成功！")
    }

    override fun loadData() {
        if (intent.hasExtra("code")) {
            companycode = intent.getStringExtra("code")!!
        }
        if (intent.hasExtra("time")) {
            dateStr = intent.getStringExtra("time")!!
        }
        val parms = HashMap<String, String>()
        // Each parameter is added only when its extra was non-empty, so the request can go out
        // with neither key.
        if (!TextUtils.isEmpty(dateStr)) parms["dateStr"] = dateStr
        if (!TextUtils.isEmpty(companycode)) parms["stockCode"] = companycode
        mPresenter?.abnormalStockDetails(parms)
    }

    // The view shows the monitored state only when a user is logged in and
    // MonitoringStorageManager holds this company id. Otherwise it shows the default text and
    // colour.
    fun monitorType(tv_attetion: TextView, esId: String) {
        if (UserConstans.isLogin() && MonitoringStorageManager.isEntityIdExists(
                EntityType.COMPANY, esId
            )
        ) {
            tv_attetion.isSelected = true
            tv_attetion.text = "已监控"
            tv_attetion.setTextColor(
                ContextCompat.getColor(
                    mActivity,
                    R.color.colorCCCCCC
                )
            )
        } else {
            tv_attetion.isSelected = false
            tv_attetion.text = "监控"
            tv_attetion.setTextColor(
                ContextCompat.getColor(
                    mActivity,
                    R.color.color_378EE1
                )
            )
        }
    }

    // Returning true registers the activity for event-bus messages, which onMessageEvent needs.
    override fun isNeedRegisterEventBus() = true
    override fun onMessageEvent(event: MessageEvent) {
        // The base class handles the event first; this override then adds the button refreshes.
        super.onMessageEvent(event)
        // REFRESH_ATTION_MONITOR refreshes the monitor button and REFRESH_ATTION_COMPANY refreshes the attention button. Both are
        // skipped if an event arrives before details is loaded.
        if (event.eventCode == EventConstants.REFRESH_ATTION_MONITOR) {
            details?.let { monitorType(tv_monitor, it.esId.toString(), 1) }
        }else if (event.eventCode == EventConstants.REFRESH_ATTION_COMPANY) {
            details?.let { attentionType(tvAttention, it.esId.toString()) }
        }

    }


    // ----- 以下方法无用 --------
    override fun showLoading() {}
    override fun hideLoading() {}
    override fun showError(msg: String?) {}
    override fun onErrorCode(model: BaseModel<*>?) {}
    override fun netWorkFinish() {}
}
