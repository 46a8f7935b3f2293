/*
 * Shows one dynamic sentence item as a dialog-style activity. initView decodes the item from the
 * "sentence_detail" intent extra into the bean field, and bandData fills the header, sentence and
 * time and attaches the click handlers. Tapping share sends a request through MainBossPresenter.
 * Its sentenceShareSuccess callback re-reads bean, fills the separate share layout in
 * productionShareBitMap, renders that layout to a bitmap in getBitmapByView, and opens the share
 * pop-up with this activity as the ShareCompleteListener that receives completed().
 */
package com.prinevio.kjj.ui.home

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ToastUtils
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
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
import com.prinevio.kjj.ui.home.bean.MainDataItemObjBean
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
import com.prinevio.kjj.utils.ScreenUtil
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.utils.TextViewUtil
import com.prinevio.kjj.utils.collectType
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.statementTool.DynamicSentenceSpanTool
import com.prinevio.kjj.views.CircleImageView
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils

/**
 * Implements the MainBossContract view callbacks, although this screen only acts on the sentence
 * share result. It also implements ShareCompleteListener so the share pop-up can report back.
 */
class SentenceDetailsDialogActivity2 : BaseKotlinListActivityToSign<MainBossPresenter>(),MainBossContract,MainBossContract.View,
    ShareCompleteListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_sentence_item_dialog
    }

    /**
     * Set once in initView from the intent JSON. It stays null if that JSON yields nothing, and in
     * that case bandData never runs, so no share button handler exists to trigger
     * sentenceShareSuccess.
     */
    var bean:MainDataItemObjBean? = null

    override fun initView() {
        val rl_container_view: RelativeLayout = findViewById(R.id.rl_container_view)
        val lp = rl_container_view.layoutParams
        // The container is fixed at half the screen height, truncated to an Int; for example, a
        // 2001 px screen gives 1000 px.
        lp.height = (ScreenUtil.getHeight(mActivity) * 0.5).toInt()
        rl_container_view.layoutParams = lp
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(false).init()
        var detail = intent.getStringExtra("sentence_detail")
        // The extra holds the item serialized as JSON, so a missing or malformed extra leaves bean
        // null and the dialog shows only its layout defaults.
        bean = JsonUtils.deserialize(detail, MainDataItemObjBean::class.java)
        bean?.let {
            bandData(it)
        }
    }

    override fun initPresenter() {
        // Hands this activity to the presenter as its view, so presenter results come back through
        // the override methods below.
        mPresenter?.init(this)
    }
    override fun loadData(loadType: Int) {
        TODO("Not yet implemented")
    }

    override fun BossTypesListSuccess(mlist: MutableList<HomeBossTypeBean>) {
        TODO("Not yet implemented")
    }

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    /**
     * The loading, error and finish callbacks from the presenter have no visible effect on this
     * screen.
     */
    override fun showLoading() {
    }

    override fun netWorkFinish() {
    }

    override fun showError(msg: String?) {
    }

    override fun loadData() {

    }

    override fun hideLoading() {

    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun HotBossListSuccess(mlist: MutableList<MainHotCompanyBean>) {
        TODO("Not yet implemented")
    }

    override fun BossTypesItemListSuccess(mlist: MutableList<MainHotCompanyBean>) {
        TODO("Not yet implemented")
    }

    override fun bossSentenceList(mlist: MutableList<CompanyDetailSentenceBean>) {
        TODO("Not yet implemented")
    }

    override fun sentenceShareSuccess(detail: SentenceShareBean) {
        // bean!! relies on the invariant above: the share request can only start from the listener
        // set in bandData, which only runs once bean is non-null. The null check then skips
        // building the share image when the item has no dynamic.
        if(bean!!.dataItemObj.dynamic!=null){
            productionShareBitMap(bean!!.dataItemObj.dynamic,detail);
        }
    }

    private fun bandData(items: MainDataItemObjBean) {
        // Any exception thrown while binding, such as a null company for infoType 1, is caught and
        // printed. Views bound before that point keep their values, and listeners attached after
        // it are never set.
        try {
            findViewById<TextView>(R.id.tv_sentenceNum).setText(items.dynamicNumDesc)
            // The fund status line starts hidden and is only shown again in the infoType 3 branch.
            findViewById<TextView>(R.id.tv_fundstatus).setVisibility(View.GONE)
            // infoType selects the header source: 1 reads company, 2 reads poeple, 3 reads
            // fundProduct. Any other value, or null, leaves the header views as the layout defines
            // them.
            if (items.dataItemObj.dynamic.infoType != null && items.dataItemObj.dynamic.infoType == 1) {
                var company = items.dataItemObj.company;
                // The marker list gets an adapter only when typesArr is non-empty. Otherwise
                // rv_marker keeps no adapter and shows nothing.
                if (company.typesArr != null && company.typesArr.size > 0) {
                    var mMarkerAdapter =
                        MarkerAdapter(mContext)
                    findViewById<RecyclerView>(R.id.rv_marker).adapter =
                        mMarkerAdapter
                    mMarkerAdapter.setList(company.typesArr);
                }
                val image = company.logo;
                // With a stock code the title becomes name plus code in parentheses, e.g. "ABC
                // (600000)". Without one it falls back to companyName.
                if (!TextUtils.isEmpty(company.stockCode)) {
                    var code = company.stockCode;
                    findViewById<TextView>(R.id.tv_name).setText(
                        company.stockName + " (" + code + ")"
                    )
                } else {
                    findViewById<TextView>(R.id.tv_name).setText(company.companyName)
                }

                //头像
                var nameText = ""
                // The avatar fallback text prefers stockName over companyName and keeps at most
                // the first 4 characters, e.g. "ABCDEF" becomes "ABCD". It stays empty when both
                // names are empty.
                if (!TextUtils.isEmpty(company.stockName)) {
                    nameText = company.stockName;
                    if (nameText.length > 4) {
                        nameText = nameText.substring(0, 4)
                    }
                } else if (!TextUtils.isEmpty(company.companyName)) {
                    nameText = company.companyName;
                    if (nameText.length > 4) {
                        nameText = nameText.substring(0, 4)
                    }
                }

                // A logo URL shows the image view and passes the fallback text along to ImgUtil.
                // Without a logo, only the text avatar is shown, with its text styled by
                // TextViewUtil.
                if (!TextUtils.isEmpty(image)) {
                    findViewById<CircleImageView>(R.id.iv_head).setVisibility(View.VISIBLE)
                    findViewById<TextView>(R.id.tv_head).setVisibility(View.GONE)
                    ImgUtil.loadImageAndTextview(
                        mContext, image,
                        findViewById<CircleImageView>(R.id.iv_head),
                        findViewById<TextView>(R.id.tv_head), nameText, 13, 1
                    )
                } else {
                    findViewById<CircleImageView>(R.id.iv_head).setVisibility(View.GONE)
                    findViewById<TextView>(R.id.tv_head).setVisibility(View.VISIBLE)
                    TextViewUtil.setTextBackColor1(
                        findViewById<TextView>(R.id.tv_head),
                        nameText,13
                    )
                }
            } else if (items.dataItemObj.dynamic.infoType != null && items.dataItemObj.dynamic.infoType == 2) {
                // Person and fund items hide the change, increase and price views, which company
                // items leave as the layout sets them.
                findViewById<TextView>(R.id.tv_changeNum).setVisibility(View.GONE);
                findViewById<ImageView>(R.id.iv_Increase).visibility = View.GONE;
                findViewById<TextView>(R.id.tv_nowPrice).visibility = View.GONE;
                var poeple = items.dataItemObj.poeple;
                var infoId = poeple.infoId;
                if (poeple.typesArr != null && poeple.typesArr.size > 0) {
                    var mMarkerAdapter =
                        MarkerAdapter(mContext)
                    findViewById<RecyclerView>(R.id.rv_marker).adapter =
                        mMarkerAdapter
                    mMarkerAdapter.setList(poeple.typesArr);
                }

                var peopleName = "";
                // peopleName is passed as avatar text only when there is no headImg. With an
                // image, an empty string goes to ImgUtil instead, and the call is made in both
                // cases.
                if (!TextUtils.isEmpty(poeple.headImg)) {
                    findViewById<CircleImageView>(R.id.iv_head).setVisibility(View.VISIBLE)
                    findViewById<TextView>(R.id.tv_head).setVisibility(View.GONE)
                } else {
                    findViewById<CircleImageView>(R.id.iv_head).setVisibility(View.GONE)
                    findViewById<TextView>(R.id.tv_head).setVisibility(View.VISIBLE)
                    peopleName = poeple.peopleName;
                }
                ImgUtil.loadImageAndTextview(
                    mContext, poeple.headImg,
                    findViewById<CircleImageView>(R.id.iv_head),
                    findViewById<TextView>(R.id.tv_head), peopleName, 18, 2
                )
                findViewById<TextView>(R.id.tv_name).setText(poeple.peopleName);

            } else if (items.dataItemObj.dynamic.infoType != null && items.dataItemObj.dynamic.infoType == 3) {
                findViewById<TextView>(R.id.tv_changeNum).setVisibility(View.GONE);
                findViewById<ImageView>(R.id.iv_Increase).visibility = View.GONE;
                findViewById<TextView>(R.id.tv_nowPrice).visibility = View.GONE;
                var fundProduct = items.dataItemObj.fundProduct;
                var infoId = fundProduct.infoId;
                findViewById<TextView>(R.id.tv_fundstatus).setVisibility(View.VISIBLE)
                findViewById<CircleImageView>(R.id.iv_head).setVisibility(View.VISIBLE)
                findViewById<TextView>(R.id.tv_head).setVisibility(View.GONE)
                // Fund items always use a fixed local icon instead of a loaded image.
                findViewById<CircleImageView>(R.id.iv_head).setImageResource(R.mipmap.ic_monitor_fund_head);
                findViewById<TextView>(R.id.tv_name).setText(fundProduct.fundName);
                // The status line is a fixed prefix, optionally followed by "/" and fundType, then
                // a space and fundCode. For example, fundType "X" and code "000001" give prefix +
                // "/X 000001".
                var fundType = "公募"
                if (!TextUtils.isEmpty(fundProduct.fundType)) {
                    fundType = fundType + "/" + fundProduct.fundType
                }
                findViewById<TextView>(R.id.tv_fundstatus).setText(fundType + " " + fundProduct.fundCode);
            }
            if (!TextUtils.isEmpty(items.dataItemObj.dynamic.sentence)) {
                // The span tool builds the sentence text from the whole dynamic.
                // LinkMovementMethod is required for taps on clickable spans in a TextView to
                // reach them.
                var shareUpString = DynamicSentenceSpanTool.sentenceSpanStringAndClickSet( mContext, items.dataItemObj.dynamic)
                findViewById<TextView>(R.id.tv_content).setText(shareUpString)
                findViewById<TextView>(R.id.tv_content).movementMethod = LinkMovementMethod.getInstance()
            }
            // The time view is only overwritten when publishTime is non-empty; otherwise it keeps
            // its layout text.
            if (!TextUtils.isEmpty(items.dataItemObj.dynamic.publishTime)) {
                findViewById<TextView>(R.id.tv_time).setText(
                    DateUtil.timeToNewType(
                        items.dataItemObj.dynamic.publishTime
                    )
                )
            }


            findViewById<ImageView>(R.id.iv_dailog_close).setOnClickListener {
                finish()
            }

            findViewById<ImageView>(R.id.iv_share).setOnClickListener {
                // The fast-double-click guard stops repeated taps from sending several share
                // requests.
                if (!DeviceUtils.isFastDoubleClick()) {
                    var dynamic = items.dataItemObj.dynamic;
                    var formBody = HashMap<String, String>()
                    // The share request is keyed by dynamicId, while the collect handlers below
                    // use dynamic.id.
                    formBody["id"] = dynamic.dynamicId.toString();
                    mPresenter?.sentenceShare(formBody)
                }
            }
            var collect: ImageView = findViewById(R.id.iv_collect)
            // Sets the collect icon's initial state for this item's id. The same call is repeated
            // after a collect so the icon reflects the change.
            collectType(collect, items.dataItemObj.dynamic.id.toString())
            findViewById<ImageView>(R.id.iv_collect).setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {
                    // The callback sends the collect request, saves the id through UserConstans,
                    // then looks up iv_collect again and refreshes it with collectType.
                    needLoginJump(mContext, object : NeedLoginListener {
                        override fun callBack() {
                            BehaviorRequest.dynamicCollect(items.dataItemObj.dynamic.id.toString())
                            UserConstans.collectSaveId(items.dataItemObj.dynamic.id)
                            var collect: ImageView = findViewById(R.id.iv_collect)
                            collectType(collect, items.dataItemObj.dynamic.id.toString())
                        }
                    })
                }
            }
            // Tapping the header opens the detail screen matching infoType, always using
            // dynamic.infoId. The company case also passes companyName, and the fund case passes
            // an empty string as its third argument.
            findViewById<LinearLayout>(R.id.ll_topContent).setOnClickListener {
                if (items.dataItemObj.dynamic.infoType != null && items.dataItemObj.dynamic.infoType == 1) {
                    BehaviorRequest.requestCompanyDetail(
                        mContext,
                        items.dataItemObj.dynamic.companyName,
                        items.dataItemObj.dynamic.infoId,
                    )
                } else if (items.dataItemObj.dynamic.infoType != null && items.dataItemObj.dynamic.infoType == 2) {
                    BehaviorRequest.requestPeopleDetail(
                        mContext, items.dataItemObj.dynamic.infoId
                    )
                } else if (items.dataItemObj.dynamic.infoType != null && items.dataItemObj.dynamic.infoType == 3) {
                    BehaviorRequest.requestFundDetail(
                        mContext, items.dataItemObj.dynamic.infoId
                    ,"")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the share layout in this activity from the dynamic (detailsBean) and the share
     * response (bean), then captures that layout as an image. Both beans are named differently
     * from the bean field.
     */
    private fun productionShareBitMap(detailsBean: CompanyDetailSentenceBean, bean: SentenceShareBean) {
        findViewById<TextView>(R.id.txt_time).text = AppTimeUtils.getTimeYMDAndWeekMedia(
            detailsBean.publishTime, AppTimeUtils.timeType1,
            AppTimeUtils.timeType2
        )
        // A null sentence counts as length 0, so the content view keeps its layout text in that
        // case.
        val length = detailsBean.sentence?.length ?: 0
        if (length > 0) {
            val content: String = detailsBean.sentence!!.trim()
            var spannableString: SpannableStringBuilder = SpannableStringBuilder(content)
            var list: ArrayList<KeyNameBean>? = null
            // keywordInfoArr is a JSON array string. When it is empty the keyword list stays null
            // and is passed to TextSpanClicks as null.
            if (detailsBean.keywordInfoArr!!.length > 0) {
                list = JsonUtils.deserialize<ArrayList<KeyNameBean>>(
                    detailsBean.keywordInfoArr,
                    object : TypeToken<List<KeyNameBean>>() {
                    }.type
                )
            }
            // The same spannableString instance is handed to TextSpanClicks along with the keyword
            // list and is then shown in txt_content.
            TextSpanClicks(
                mContext!!,list,
                spannableString
            )

            findViewById<TextView>(R.id.txt_content).text = spannableString.trim()
        }
        // The heading joins the share response's type description and the dynamic's tag with " -
        // ".
        findViewById<TextView>(R.id.txt_typename).text = bean.dynamicTypeDesc + " - " + detailsBean.tagStr

        if (detailsBean.infoType != null && detailsBean.infoType == 1) {
            //股票
            if (detailsBean.infoId.contains("baseListedGpdm")) {
                var text1 = "";
                if (detailsBean.infoId.length > 6) {
                    text1 = detailsBean.infoId.substring(
                        detailsBean.infoId.length - 6,
                        detailsBean.infoId.length
                    )
                }
                findViewById<TextView>(R.id.txt_title).text =
                    detailsBean.infoName + " " + text1
            } else {
                findViewById<TextView>(R.id.txt_title).text = detailsBean.infoName
            }
        } else if (detailsBean.infoType != null && detailsBean.infoType == 2) {
            //人物
            findViewById<TextView>(R.id.txt_title).text = detailsBean.infoName
        } else if (detailsBean.infoType != null && detailsBean.infoType == 3) {
            //基金
            findViewById<TextView>(R.id.txt_title).text = detailsBean.infoName
        }
        // The subtitle uses the first non-empty source in this order: controlPersion, managerName
        // with a suffix, stockName with stockCode, then companyName. If all are empty, the view is
        // hidden.
        if (!TextUtils.isEmpty(bean.controlPersion)) {
            findViewById<TextView>(R.id.txt_code).text = bean.controlPersion
        } else if (!TextUtils.isEmpty(bean.managerName)) {
            findViewById<TextView>(R.id.txt_code).text = bean.managerName + "-基金经理"
        } else if (!TextUtils.isEmpty(bean.stockCode)) {
            findViewById<TextView>(R.id.txt_code).text = bean.stockName + "(" + bean.stockCode + ")"
        } else if (!TextUtils.isEmpty(bean.companyName)) {
            findViewById<TextView>(R.id.txt_code).text = bean.companyName
        } else {
            findViewById<TextView>(R.id.txt_code).visibility = View.GONE
        }

        // Posting defers the capture until the text set above has been laid out, so the child
        // heights read in getBitmapByView match the new content.
        findViewById<LinearLayout>(R.id.lin_share_view).post {
            val scrollView: ScrollView = findViewById(R.id.scrollview)
            getBitmapByView(scrollView) // 截图并弹出分享窗口
        }
    }

    /**
     * Sizes the bitmap to the sum of the ScrollView children's heights rather than its visible
     * height, so the full content is captured. For example, a single 1200 px child in a 1080 px
     * wide view gives a 1080×1200 image.
     */
    private fun getBitmapByView(scrollView: ScrollView) {
        val h: Int = 0
        var bitmap: Bitmap
        // 获取Scrollview中的所有子View的高度
        val childCount = scrollView.childCount
        var h2 = h
        // Child backgrounds and the canvas are both filled white, because RGB_565 has no alpha
        // channel and uncovered pixels would otherwise not be white.
        for (i in 0 until childCount) {
            h2 += scrollView.getChildAt(i).height
            // 把子View的背景设置为白色
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFFFF"))
        }

        // RGB_565 uses 2 bytes per pixel, so the 1080×1200 example takes about 2.6 MB.
        bitmap = Bitmap.createBitmap(scrollView.width, h2, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        scrollView.draw(canvas)

        // Passing this as the listener routes the pop-up's completion back to completed().
        NewsletterSharePopWindowUtils.showPopWindows(mActivity,bitmap, this)
    }

    /**
     * Shows a short toast once the share pop-up reports completion.
     */
    override fun completed() {
        ToastUtils.showShort("分享成功！")
    }
    override fun searchHomePersionStar(mlist: MutableList<SearchHomePersionStarBean>) {
        TODO("Not yet implemented")
    }

    /**
     * The results delivered to these callbacks are ignored by this screen.
     */
    override fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean) {
    }

    override fun tenHolderShareHedgeListSuccess(
        mlist: MutableList<TenShareHolderListBean>,
        types: Int
    ) {
    }

    override fun seeMoreShareTenHolderSuccess(
        mlist: MutableList<TenShareHolderListBean>,
        types: Int
    ) {
        TODO("Not yet implemented")
    }

    override fun agencyResearchShareListSuccess(mlist: MutableList<AgentResearchShareBean>, types: Int) {
    }
}
