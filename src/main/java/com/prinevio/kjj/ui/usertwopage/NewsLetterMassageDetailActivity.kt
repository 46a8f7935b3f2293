/*
 * Shows the detail of one newsletter item, loaded by id, and lets the user share it as an image or
 * collect it. loadData reads the id from the intent and asks the presenter for the detail.
 * newsLetterDetailsSuccess hides the loading view, fills the screen through newsMsgDetail and
 * stores the bean in mBean, which the share and collect click handlers depend on. Sharing fills a
 * separate share layout, then after layout renders its scroll view into a bitmap and hands it to a
 * share pop-up, with this activity as the ShareCompleteListener. Many of the contract's other
 * callbacks have empty bodies.
 */
package com.prinevio.kjj.ui.usertwopage

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListActivityToSign
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.home.bean.AgentResearchShareBean
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.MsgdetailsBean
import com.prinevio.kjj.ui.home.bean.SentenceIncreaseDetailBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.home.bean.TenShareHolderListBean
import com.prinevio.kjj.ui.kline.bean.NewsletterAndNewsBean
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.bean.StatusNameBean
import com.prinevio.kjj.ui.usertwopage.contract.MeOptionalMessageContract
import com.prinevio.kjj.ui.usertwopage.presenter.MeOptionalMessagePresenter
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.ClickableSpanTouchListener
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.newsCollectType
import com.prinevio.kjj.views.NoScrollTextView
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_newsletter_detail_msg.*

import java.util.HashMap

class NewsLetterMassageDetailActivity : BaseKotlinListActivityToSign<MeOptionalMessagePresenter>(),
    MeOptionalMessageContract.View, ShareCompleteListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_newsletter_detail_msg
    }

    /**
     * The collect handler checks this before needLoginJump and then reads it with !! inside the
     * callback, relying on it not being cleared in between.
     */
    var mBean: NewsletterAndNewsBean? = null
    var mlist: List<StatusNameBean>? = null
    /**
     * Assigned only in setTextContentOpenOrClose when onClickType is not 1; reading it before the
     * first such call throws UninitializedPropertyAccessException.
     */
    lateinit var span: SpannableStringBuilder

    /**
     * Set from the "type" extra in initView. loadData has a parameter of the same name that
     * shadows it, so loadData does not read this field.
     */
    var types = 0
    var msgId = ""
    var titles = ""


    override fun initPresenter() {
        mPresenter?.init(this)
    }


    override fun similarDynamicListSuccess(beans: MutableList<CompanyDetailSentenceBean>?) {

    }

    override fun messageTrackerListSuccess(beans: MsgdetailsBean?) {
    }

    override fun messageDynamicListSuccess(beans: MsgdetailsBean) {
    }

    override fun sentenceShareSuccess(detail: SentenceShareBean) {
    }

    override fun agencyResearchShareListSuccess(beans: List<AgentResearchShareBean>?, type: Int) {
        TODO("Not yet implemented")
    }

    override fun tenHolderShareHedgeListSuccess(beans: List<TenShareHolderListBean>?, type: Int) {
        TODO("Not yet implemented")
    }

    override fun seeMoreShareTenHolderSuccess(beans: List<TenShareHolderListBean>?, type: Int) {
    }

    override fun netWorkFinish() {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun showLoading() {

    }

    /**
     * Only this method hides ll_loading; showLoading is empty, so the view relies on its layout
     * state to be visible at start.
     */
    override fun hideLoading() {
        ll_loading.visibility = View.GONE
    }

    override fun showError(msg: String?) {

    }

    override fun sentenceIncreaseDetailSuccess(mlist: SentenceIncreaseDetailBean) {

    }

    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(false).init();
        // Without the extra, types keeps its default of 0.
        if (intent.hasExtra("type")) {
            types = intent.getIntExtra("type", 0)
        }
        iv_back.setOnClickListener {
            finish()
        }
        // Both time labels share the typeface held on MainActivity.
        tv_toptime.typeface =
            MainActivity.typeFace
        txt_time_ms.typeface =
            MainActivity.typeFace

        iv_share.setOnClickListener {
            if (DeviceUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // mBean is assigned only in newsLetterDetailsSuccess with a non-null bean. Sharing and
            // collecting do nothing until the detail has loaded.
            newsShareSuccess(mBean ?: return@setOnClickListener)
        }
        iv_collect.setOnClickListener {
            if (DeviceUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            mBean ?: return@setOnClickListener
            // The collect work runs inside callBack: it reports the collect, saves the id through
            // UserConstans, then refreshes iv_collect's state via newsCollectType.
            needLoginJump(mContext, object : NeedLoginListener {
                override fun callBack() {
                    BehaviorRequest.newsLetterCollect(mBean!!.newsId.toString())
                    UserConstans.newsCollectSaveId(mBean!!.newsId!!.toInt())
                    newsCollectType(iv_collect, mBean!!.newsId.toString())
                }
            })

        }
    }


    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun loadData(types: Int) {
        // Without the extra, msgId keeps its earlier value and the request is still sent with it
        // as "id".
        if (intent.hasExtra("flashNewsId")) {
            msgId = intent.getStringExtra("flashNewsId")!!
        }
        val maps = HashMap<String, String>()
        maps["id"] = msgId
        mPresenter?.newsLetterDetails(maps)
    }

    /**
     * The screen is filled before mBean is set; a null bean leaves the content untouched and share
     * and collect inactive, though loading is still hidden.
     */
    override fun newsLetterDetailsSuccess(beans: NewsletterAndNewsBean?) {
        hideLoading()
        if (beans != null) {
            newsMsgDetail(beans)
            mBean = beans;
        }
    }


    /**
     * Bitmap height is the sum of the scroll view's children's heights and width is the scroll
     * view's own width. For example, children of 600 and 400 px in a 1080 px wide view give a 1080
     * x 1000 bitmap. Each child gets a white background and the canvas is filled white first,
     * since RGB_565 has no alpha channel. With no children h stays 0, and createBitmap rejects a
     * zero height with IllegalArgumentException.
     */
    private fun getBitmapByView(scrollView: ScrollView) {
        //返回包含指定范围内视图的位图（绘图缓存）
        var h = 0
        var size = scrollView.childCount
        if (size > 0) {
            for (i in 0 until size) {
                h += scrollView.getChildAt(i).height
                scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFFFF"))
            }
        }
        var width = scrollView.width
        val bitmap = Bitmap.createBitmap(width, h, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        scrollView.draw(canvas)
        // 调用分享PopWindow
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap, this);
    }

    /**
     * ShareCompleteListener callback; this activity is passed as the listener to the share pop-up.
     */
    override fun completed() {
        ToastUtils.showShort("分享成功！")
    }


    /**
     * Clears the layout first so repeated calls replace the tags rather than append to them. One
     * view is inflated per entry, null entries included.
     */
    private fun initTag(
        layout: LinearLayout,
        mlist: List<String?>,
    ) {
        layout.removeAllViews()
        for (tag in mlist) {
            val view =
                LayoutInflater.from(this)
                    .inflate(R.layout.add_view_newsletter_tag, null)
            val textTag = view.findViewById<TextView>(R.id.text_tag)
            textTag.text = tag
            // The click listener only swallows fast double clicks and has no other action.
            view.setOnClickListener {
                if (DeviceUtils.isFastDoubleClick()) {
                    return@setOnClickListener
                }
            }
            layout.addView(view)
        }
    }


    /**
     * 快讯的数据分享
     */
    private fun productionNewsShareBitMap(bean: NewsletterAndNewsBean) {
        // The share layout is filled separately from the visible detail, with the time formatted
        // by AppTimeUtils using its two type constants.
        tv_news_sharetime.text = AppTimeUtils.getTimeYMDAndWeekMedia(
            bean.publishTime,
            AppTimeUtils.timeType1,
            AppTimeUtils.timeType2
        )
        tv_news_content.text = bean.content
        val layout = findViewById<LinearLayout>(R.id.lin_share_tag)
        // A null tagList gives an empty share tag row.
        initTag(layout, bean.tagList ?: emptyList())
        // Posting defers the capture until after the next layout pass, so the new text and tags
        // have measured heights when getBitmapByView sums them.
        lin_news_share_view.post {
            var scrollView = scrollview_news
            getBitmapByView(scrollView)
        }
    }

    /**
     * 特殊状态
     */
    private fun setTextContentOpenOrClose(
        onClickType: Int,
        detailsBean: NewsletterAndNewsBean,
        textViewContent: TextView
    ) {
        // The content click passes 1 and returns here, leaving the text unchanged; only the call
        // from newsMsgDetail with 0 builds the styled text.
        if (onClickType == 1) {
            return
        }

        // A fresh builder each call, so earlier spans are discarded. content!! throws if the
        // bean's content is null.
        span = SpannableStringBuilder()
        val title = detailsBean.title
        // The "<br/>" markers are stripped before display. The content is coloured from its start.
        val content =
            detailsBean.content!!.replace("<br/>", "")
        // For empty content the span stays empty and the TextView ends up blank.
        if (!TextUtils.isEmpty(content)) {
            span.append(content)
            if (!TextUtils.isEmpty(detailsBean.imId)) {
                if (TextUtils.equals("1", detailsBean.imId)) {
                    val span2 =
                        ForegroundColorSpan(resources.getColor(R.color.color_222222))
                    span.setSpan(
                        span2,
                        0,
                        span.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else if (TextUtils.equals("2", detailsBean.imId)) {
                    val span2 =
                        ForegroundColorSpan(resources.getColor(R.color.red_FA2820))
                    // An imId of "2" colours the whole text red. Every other value, including
                    // empty, colours the whole text dark.
                    span.setSpan(
                        span2, 0,
                        span.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else {
                    val span2 =
                        ForegroundColorSpan(resources.getColor(R.color.color_222222))
                    span.setSpan(
                        span2,
                        0,
                        span.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else {
                val span2 =
                    ForegroundColorSpan(resources.getColor(R.color.color_222222))
                span.setSpan(
                    span2,
                    0,
                    span.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        // Line limit removed so the whole content is shown.
        textViewContent.maxLines = Integer.MAX_VALUE
        textViewContent.text = span
    }

    /**
     * 快讯详情-快讯类型
     */
    fun newsMsgDetail(bean: NewsletterAndNewsBean) {
        val tv_collect = findViewById<ImageView>(R.id.iv_collect)
        newsCollectType(tv_collect, bean.newsId.toString())
        // Up to the first 10 characters of publishTime are taken as the "yyyy-MM-dd" date; a
        // missing one gives "". Every "-" in the combined date and weekday is then turned into "/".
        val fullTime = bean?.publishTime?.take(10) ?: ""
        var week = DateUtil.getWeekDay(fullTime)
        tv_toptime.text =
            "$fullTime $week".replace("-", "/")
        // This raw text is immediately replaced by the styled span built on the next line.
        findViewById<NoScrollTextView>(R.id.txt_content).text = bean?.content
        setTextContentOpenOrClose(0, bean, txt_content)
        // ClickableSpanTouchListener handles touches on the content TextView.
        txt_content.setOnTouchListener(ClickableSpanTouchListener())
        txt_content.setOnClickListener {
            if (DeviceUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            setTextContentOpenOrClose(1, bean, txt_content)
        }
        // tv_time is only written when publishTime has at least 8 characters; otherwise it keeps
        // whatever it already shows.
        if (!TextUtils.isEmpty(bean.publishTime) && bean.publishTime!!.length >= 8) {
            findViewById<TextView>(R.id.tv_time).text = DateUtil.timeToNewType(bean.publishTime)
        }
        // The tag row is hidden when tagList is null or empty, so initTag only runs with entries.
        if (bean.tagList != null && !bean.tagList!!.isEmpty()) {
            lin_tag.visibility = View.VISIBLE
            initTag(lin_tag, bean.tagList!!) // 标签view
        } else {
            lin_tag.visibility = View.GONE
        }
        // TextUtils.equals returns false for a null imId, so only "2" gives red time text, the red
        // dot and a visible iv_import; every other value gets dark text, the gray dot and a hidden
        // iv_import.
        if (TextUtils.equals("2", bean.imId)) {
            txt_time_ms.setTextColor(resources.getColor(R.color.color_FA2820))
            iv_dot.setImageResource(R.mipmap.ic_home_news_letter_red_dot)
            iv_import.visibility = View.VISIBLE
        } else {
            iv_import.visibility = View.GONE
            txt_time_ms.setTextColor(resources.getColor(R.color.color_222222))
            iv_dot.setImageResource(R.mipmap.ic_home_news_letter_gray_dot)
        }
    }

    /*
        快讯的数据分享
    */
    fun newsShareSuccess(detail: NewsletterAndNewsBean) {
        productionNewsShareBitMap(detail)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
