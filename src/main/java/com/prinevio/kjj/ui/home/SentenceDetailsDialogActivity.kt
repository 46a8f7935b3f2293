/*
 * Shows one dynamic item, passed as JSON in the intent extra "sentence_detail", on a dialog-styled
 * screen, and lets the user share or collect it. initView deserializes the extra into bean and
 * calls bandData, which builds a header that depends on dynamic.infoType, the sentence content,
 * the time and the click listeners. Tapping share sends the dynamic id to the presenter.
 * sentenceShareSuccess then fills the share views from bean.dynamic and the result, captures the
 * scroll view as a bitmap and opens the share popup. The popup reports back through completed().
 */
package com.prinevio.kjj.ui.home

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.google.gson.reflect.TypeToken
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListActivityToSign
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.adapter.MarkerAdapter
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.KeyNameBean
import com.prinevio.kjj.ui.home.bean.MainHotCompanyBean
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.main.bean.HomeBossTypeBean
import com.prinevio.kjj.ui.main.contract.MainBossContract
import com.prinevio.kjj.ui.main.presenter.MainBossPresenter
import com.prinevio.kjj.ui.search.bean.SearchHomePersionStarBean
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.ImgUtil
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.utils.collectType
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.statementTool.DynamicSentenceSpanTool
import com.prinevio.kjj.views.CircleImageView
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils

import java.util.ArrayList
import java.util.HashMap

/**
 * Acts as the MainBossContract view for its presenter. The share flow depends on
 * sentenceShareSuccess, and ShareCompleteListener supplies completed(), which is reached through
 * the popup that this activity is passed to.
 */
class SentenceDetailsDialogActivity : BaseKotlinListActivityToSign<MainBossPresenter>(),
    MainBossContract, MainBossContract.View, ShareCompleteListener {


    /**
     * The header branch reads items.company for infoType 1, items.poeple for 2 and
     * items.fundProduct for 3. A null infoType, or any other value, leaves the header views as the
     * layout defines them. Views are looked up with findViewById on every access and are never
     * cached.
     */
    @SuppressLint("SetTextI18n")
    private fun bandData(items: MainHotCompanyBean) {

        // Any exception while binding is only printed. The header is bound in its own step, so a
        // failure there does not skip the content or the close, share, collect and header listeners.
        try {
            // These two views are set before the branch, so they run for every infoType.
            // tv_fundstatus starts hidden, and only the fund branch shows it again.
            findViewById<TextView>(R.id.tv_sentenceNum).text = items.dynamicDesc
            findViewById<TextView>(R.id.tv_fundstatus).visibility = View.GONE
            //动向内容类型 1.公司,2.宾客,3.产品
            if (items.dynamic.infoType != null && items.dynamic.infoType == 1) {
                //公司,显示为股票简称
                val poeple = items.company

                // A MarkerAdapter is created and attached only when there are tags. With an empty
                // or null typesArr, no adapter is set on rv_marker here.
                if (poeple.typesArr != null && poeple.typesArr.size > 0) {
                    var mAdt = MarkerAdapter(mContext)
                    findViewById<RecyclerView>(R.id.rv_marker).adapter = mAdt
                    mAdt.setList(poeple.typesArr)
                }

                // With a stock code the name reads, for example, "ABC (600000)". Without one it
                // falls back to the full company name.
                if (!TextUtils.isEmpty(poeple.stockCode)) {
                    //name展示
                    findViewById<TextView>(R.id.tv_name).text = poeple.stockName + " (" + poeple.stockCode + ")"
                } else {
                    //name展示
                    findViewById<TextView>(R.id.tv_name).text = poeple.companyName
                }
                // The avatar text uses stockName first, then companyName, keeping only the first 4
                // characters. For example, a 6-character stockName becomes its first 4 characters.
                // When both are empty, headText stays "".
                var headText: String? = ""
                if (!TextUtils.isEmpty(poeple.stockName)) {
                    headText = poeple.stockName
                    if (headText!!.length > 4) {
                        //截取前4位
                        headText = headText.substring(0, 4)
                    }
                } else if (!TextUtils.isEmpty(poeple.companyName)) {
                    headText = poeple.companyName

                    if (headText!!.length > 4) {
                        //截取前4位
                        headText = headText.substring(0, 4)
                    }
                }

                // With a logo, the image view is shown and ImgUtil receives both views plus
                // headText. Without a logo, a text avatar is drawn from headText by TextViewUtil.
                if (!TextUtils.isEmpty(poeple.logo)) {
                    findViewById<CircleImageView>(R.id.iv_head).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_head).visibility = View.GONE
                    ImgUtil.loadImageAndTextview(
                        mContext,
                        poeple.logo,
                        findViewById<CircleImageView>(R.id.iv_head),
                        findViewById<TextView>(R.id.tv_head),
                        headText,
                        13,
                        1
                    )
                } else {
                    findViewById<CircleImageView>(R.id.iv_head).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_head).visibility = View.VISIBLE
                    TextViewUtil.setTextBackColor1(
                        findViewById<TextView>(R.id.tv_head),
                        headText,
                        13,
                    )
                }
            } else if (items.dynamic.infoType != null && items.dynamic.infoType == 2) {
                // Person and fund headers hide the three price views. The company branch leaves
                // them as the layout sets them.
                findViewById<TextView>(R.id.tv_changeNum).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_Increase).visibility = View.GONE
                findViewById<TextView>(R.id.tv_nowPrice).visibility = View.GONE

                val poeple = items.poeple
                val poepleId = poeple.infoId
                if (poeple.typesArr != null && poeple.typesArr.size > 0) {
                    var mAdt = MarkerAdapter(mContext)
                    findViewById<RecyclerView>(R.id.rv_marker).adapter = mAdt
                    mAdt.setList(poeple.typesArr)
                }
                // headText is filled only when there is no headImg, so the image load gets empty
                // text whenever an image URL exists. loadImageAndTextview is called in both cases.
                var headText = ""
                if (!TextUtils.isEmpty(poeple.headImg)) {
                    findViewById<CircleImageView>(R.id.iv_head).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_head).visibility = View.GONE
                } else {
                    findViewById<CircleImageView>(R.id.iv_head).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_head).visibility = View.VISIBLE
                    headText = poeple.peopleName
                }
                ImgUtil.loadImageAndTextview(
                    mContext, poeple.headImg,
                    findViewById<CircleImageView>(R.id.iv_head),
                    findViewById<TextView>(R.id.tv_head), headText, 18, 2)
                findViewById<TextView>(R.id.tv_name).text = poeple.peopleName

            } else if (items.dynamic.infoType != null && items.dynamic.infoType == 3) {
                findViewById<TextView>(R.id.tv_changeNum).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_Increase).visibility = View.GONE
                findViewById<TextView>(R.id.tv_nowPrice).visibility = View.GONE
                val fundProduct = items.fundProduct
                val fundCode = fundProduct.infoId
                findViewById<TextView>(R.id.tv_fundstatus).visibility = View.VISIBLE
                findViewById<CircleImageView>(R.id.iv_head).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_head).visibility = View.GONE
                findViewById<CircleImageView>(R.id.iv_head)
                    .setImageResource(R.mipmap.ic_monitor_fund_head)
                findViewById<TextView>(R.id.tv_name).text = fundProduct.fundName
                // For example, fundType "X" and fundCode "000001" give "公募/X 000001". An empty
                // fundType gives "公募 000001".
                var fundContent: String? = "公募"
                if (fundProduct.fundType.length > 0) fundContent =
                    "$fundContent/" + fundProduct.fundType
                findViewById<TextView>(R.id.tv_fundstatus).text =
                    fundContent+" "+fundProduct.fundCode

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // Content is set only when the sentence is non-empty. LinkMovementMethod is needed so
            // the clickable spans from DynamicSentenceSpanTool receive taps.
            if (!TextUtils.isEmpty(items.dynamic.sentence)) {
                //正文描述判断
             val  builder =   DynamicSentenceSpanTool.sentenceSpanStringAndClickSet(mContext,items.dynamic)
                findViewById<TextView>(R.id.tv_content).text=builder  // 添加文字
                findViewById<TextView>(R.id.tv_content).movementMethod=LinkMovementMethod.getInstance() // 添加监听事件

            }

            // The time is formatted by DateUtil.timeToNewType only when publishTime is present.
            // Otherwise tv_time keeps its layout text.
            if (!TextUtils.isEmpty(items.dynamic.publishTime)) {
                findViewById<TextView>(R.id.tv_time).text =
                    DateUtil.timeToNewType(items.dynamic.publishTime)
            }
            //关闭弹框
            findViewById<ImageView>(R.id.iv_dailog_close).setOnClickListener {
                finish()
            }
            // Share sends dynamic.dynamicId under the key "id", while collect below uses
            // dynamic.id, which is a different field. The presenter's result arrives in
            // sentenceShareSuccess. The fast-double-click check stops repeated taps from sending
            // duplicate requests.
            findViewById<ImageView>(R.id.iv_share).setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {
                    val dynamicBean = items.dynamic
                    val map = HashMap<String, String>()
                    map["id"] = dynamicBean.dynamicId.toString()
                    mPresenter?.sentenceShare(map)
                }
            }
            // Sets the collect icon from the stored state for this id before any tap.
            collectType(findViewById<ImageView>(R.id.iv_collect), items.dynamic.id.toString())
            findViewById<ImageView>(R.id.iv_collect).setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {
                    // The callBack body first sends the collect request, then records the id
                    // through UserConstans.collectSaveId, and only then refreshes the icon with
                    // collectType. This order lets the refresh see the newly saved id.
                    needLoginJump(mContext, object : NeedLoginListener {
                        override fun callBack() {
                            BehaviorRequest.dynamicCollect(items.dynamic.id.toString())
                            UserConstans.collectSaveId(items.dynamic.id)
                            collectType(
                                findViewById<ImageView>(R.id.iv_collect), items.dynamic.id.toString()
                            )
                        }
                    })
                }
            }
            //跳转对应类型详情
            findViewById<LinearLayout>(R.id.ll_topContent).setOnClickListener {
                // A header tap routes by the same infoType values as the binding above. Type 1
                // passes companyName and infoId, type 2 passes infoId only, and type 3 passes
                // infoId with an empty third argument.
                if (!DeviceUtils.isFastDoubleClick()) {
                    //动向内容类型 1.公司,2.宾客,3.产品
                    if (items.dynamic.infoType != null && items.dynamic.infoType == 1) {
                        BehaviorRequest.requestCompanyDetail(
                            mContext,
                            items.dynamic.companyName,
                            items.dynamic.infoId
                        )
                    } else if (items.dynamic.infoType != null && items.dynamic.infoType == 2) {
                        BehaviorRequest.requestPeopleDetail(
                            mContext,
                            items.dynamic.infoId
                        )
                    } else if (items.dynamic.infoType != null && items.dynamic.infoType == 3) {
                        BehaviorRequest.requestFundDetail(
                            mContext, items.dynamic.infoId, ""
                        )
                    }
                }
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The bitmap height is the sum of the scroll view's children heights, so it covers the full
     * content and not just the visible viewport. For example, a child 2400 px tall inside a 1000
     * px viewport gives a 2400 px bitmap. Width and height must already be laid out and non-zero
     * for Bitmap.createBitmap to succeed.
     */
    private fun getBitmapByView(scrollView: ScrollView) {
        var h = 0
        val bitmap: Bitmap
        for (i in 0 until scrollView.childCount) {
            h += scrollView.getChildAt(i).height
            // RGB_565 has no alpha channel. Painting the children and the canvas white gives the
            // captured image a white background wherever the content is transparent.
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        bitmap = Bitmap.createBitmap(scrollView.width, h, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        scrollView.draw(canvas)
        // This activity is passed as the ShareCompleteListener, so the popup can call completed()
        // after sharing.
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap, this)
    }

    /**
     * Fills the share layout, which uses the txt_* views inside the scroll view, from the dynamic
     * and the presenter's share result. It then schedules the capture.
     */
    @SuppressLint("SetTextI18n")
    private fun productionShareBitMap(detailsBean: CompanyDetailSentenceBean, bean: SentenceShareBean) {
        findViewById<TextView>(R.id.txt_time).text = AppTimeUtils.getTimeYMDAndWeekMedia(
            detailsBean.publishTime,  AppTimeUtils.timeType1,AppTimeUtils.timeType2
        )
        // The sentence is trimmed before spans are applied. keywordInfoArr is a JSON string that
        // is deserialized into a KeyNameBean list only when it is non-empty; otherwise null is
        // passed to TextSpanClicks along with the builder.
        if (detailsBean.sentence!!.length > 0) {
            val content = detailsBean.sentence!!.trim()
            val params = SpannableStringBuilder(content)
            var keywordInfoArr: ArrayList<KeyNameBean>? = null
            if (detailsBean.keywordInfoArr!!.length > 0) {
                keywordInfoArr = JsonUtils.deserialize(
                    detailsBean.keywordInfoArr, object : TypeToken<List<KeyNameBean>>() {}.type
                )
            }
            TextSpanClicks(mContext!!, keywordInfoArr, params)
            //设置正文内容
            findViewById<TextView>(R.id.txt_content).text = params.trim()
        }
        // For example, dynamicTypeDesc "A" and tagStr "B" give "A - B".
        findViewById<TextView>(R.id.txt_typename).text = bean.dynamicTypeDesc + " - "+detailsBean.tagStr

        if (detailsBean.infoType != null && detailsBean.infoType == 1) {
            //作者类型
            if(detailsBean.infoId.contains("baseListedGpdm")){
                var codeStr =""
                if(detailsBean.infoId.length>6){
                     codeStr = detailsBean.infoId.substring(detailsBean.infoId.length-6,detailsBean.infoId.length)
                }
                findViewById<TextView>(R.id.txt_title).text =
                    detailsBean.infoName+" " +codeStr
            }else{
                findViewById<TextView>(R.id.txt_title).text =
                    detailsBean.infoName
            }
        } else if (detailsBean.infoType != null && detailsBean.infoType == 2) {
            findViewById<TextView>(R.id.txt_title).text =
                detailsBean.infoName
            //作者类型
        } else if (detailsBean.infoType != null && detailsBean.infoType == 3) {
            findViewById<TextView>(R.id.txt_title).text =
                detailsBean.infoName

        }

        // txt_code takes the first non-empty value in this order: controlPersion, then managerName
        // with "-基金经理" appended, then stockName(stockCode), then companyName. When none has a
        // value, the view is hidden.
        if (!TextUtils.isEmpty(bean.controlPersion)) { //实控人
            findViewById<TextView>(R.id.txt_code).text = bean.controlPersion
        } else if (!TextUtils.isEmpty(bean.managerName)) { //基金经理
            findViewById<TextView>(R.id.txt_code).text = bean.managerName + "-基金经理"
        } else if (!TextUtils.isEmpty(bean.stockCode)) { //公司股票代码
            findViewById<TextView>(R.id.txt_code).text = bean.stockName + "(" + bean.stockCode + ")"
        } else if (!TextUtils.isEmpty(bean.companyName)) { //公司全称
            findViewById<TextView>(R.id.txt_code).text = bean.companyName
        } else {
            findViewById<TextView>(R.id.txt_code).visibility = View.GONE
        }


        // Posting defers the capture until after the views updated above have been measured.
        // Without it, getBitmapByView could read stale or zero heights.
        findViewById<LinearLayout>(R.id.lin_share_view).post {
            val scrollView: ScrollView = findViewById(R.id.scrollview)
            getBitmapByView(scrollView)
        }
    }


    /**
     * Set once in initView and later read with !! by sentenceShareSuccess. If deserialization
     * yields null, bean stays null and bandData is skipped.
     */
    var bean: MainHotCompanyBean? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_sentence_item_dialog
    }

    override fun BossTypesListSuccess(mlist: MutableList<HomeBossTypeBean>) {
        TODO("Not yet implemented")
    }

    override fun BossTypesItemListSuccess(mlist: MutableList<MainHotCompanyBean>) {
        TODO("Not yet implemented")
    }

    override fun HotBossListSuccess(mlist: MutableList<MainHotCompanyBean>) {
        TODO("Not yet implemented")
    }

    /**
     * Combines the item's dynamic with the share result to build the share image.
     */
    override fun sentenceShareSuccess(detail: SentenceShareBean) {
        if (bean!!.dynamic != null) {
            productionShareBitMap(bean!!.dynamic, detail)
        }
    }

    override fun completed() {
        ToastUtils.showShort("分享成功！")
    }


    /**
     * Binds the presenter to this view before it is used by the share tap.
     */
    override fun initPresenter() {
        mPresenter?.init(this)

    }

    /**
     * The status bar uses dark icons and does not fit system windows, so content draws beneath it.
     * Binding happens only after the intent extra is parsed.
     */
    override fun initView() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .fitsSystemWindows(false)
            .init()

      bean = JsonUtils.deserialize(intent.getStringExtra("sentence_detail"), MainHotCompanyBean::class.java)
        if (bean != null) {
            bandData(bean!!)
        }
    }

    override fun loadData(loadType: Int) {
        TODO("Not yet implemented")
    }

    /**
     * Results for other MainBossContract requests are not used by this screen. This screen sends
     * only the share request.
     */
    override fun agencyResearchShareListSuccess(
        mlist: MutableList<AgentResearchShareBean>,
        types: Int
    ) {
    }

    /**
     * No loading indicator or error message is shown while the share request runs.
     */
    override fun showLoading() { }

    override fun hideLoading() { }

    override fun onErrorCode(model: BaseModel<*>?) { }

    //显示加载失败的错误显示
    override fun showError(msg: String?) { }

    override fun bossSentenceList(mlist: MutableList<CompanyDetailSentenceBean>) {
        TODO("Not yet implemented")
    }

    override fun tenHolderShareHedgeListSuccess(
        mlist: MutableList<TenShareHolderListBean>,
        types: Int
    ) {
    }

    override fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean) {
    }

    override fun loadData() { }
    override fun netWorkFinish() { }

    /**
     * Enables EventBus delivery to onMessageEvent.
     */
    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Passes each event to the base class. No event code is handled here.
     */
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        when (event.eventCode) {
        }
    }

    override fun seeMoreShareTenHolderSuccess(
        mlist: MutableList<TenShareHolderListBean>,
        types: Int
    ) {
        TODO("Not yet implemented")
    }

    override fun searchHomePersionStar(mlist: MutableList<SearchHomePersionStarBean>) {
        TODO("Not yet implemented")
    }
}
