/*
 * Hosts one web page in an AgentWeb view and connects it to native screens, sharing, file picking
 * and payment returns. initView reads the page URL and display options from the launching Intent,
 * builds the AgentWeb with the custom mWebClient and mWebChromeClient, writes a token cookie for
 * the page's domain, and registers a JavaScript object named "App" that is given this activity and
 * the AgentWeb. The public methods further down take plain strings and maps and open other pages,
 * show share dialogs or update local storage. File chooser requests are parked in uploadMessage or
 * uploadMessageAboveL until onActivityResult, a cancel or an event answers them. Payment returns
 * rely on three steps in order: onLoadResource arms gotoaliapy, onPause bumps inputNumber after a
 * delay, and onResume then calls the page's paysucess function.
 */
package com.prinevio.kjj.ui.webview

import android.Manifest
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ImageUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.base.commonlibrary.widget.CustomPopWindow
import com.base.commonlibrary.widget.DrawableCenterTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebConfig
import com.just.agentweb.DefaultWebClient
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListActivityToSign
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.bean.AdBeanner
import com.prinevio.kjj.constans.AppConstans
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.BitMapHttpCallBackListener
import com.prinevio.kjj.listener.MagnetViewListener
import com.prinevio.kjj.listener.NeedLoginListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.fundpk.ManyStockKlinesActivity
import com.prinevio.kjj.ui.fundpk.fragment.ManyStockKlinesHistoryActivity
import com.prinevio.kjj.ui.home.AINoticeListActivity
import com.prinevio.kjj.ui.home.AbnormalAllListActivity
import com.prinevio.kjj.ui.home.CompanyContrastSortActivity
import com.prinevio.kjj.ui.home.HomeDepthDataClueActivity
import com.prinevio.kjj.ui.home.NowManagerFundListActivity
import com.prinevio.kjj.ui.home.PeopleShareHolddingListActivity
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.DongTaiLabel
import com.prinevio.kjj.ui.home.bean.KeyWord
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.login.LoginActivity
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.usertwopage.MyChatServerActivity
import com.prinevio.kjj.ui.usertwopage.MyEquityActivity
import com.prinevio.kjj.ui.usertwopage.MyMonitorActivity
import com.prinevio.kjj.ui.usertwopage.MyOrderActivity
import com.prinevio.kjj.ui.usertwopage.MyOrderListActivity
import com.prinevio.kjj.ui.usertwopage.bean.EquityBean
import com.prinevio.kjj.ui.usertwopage.bean.EquityItemBean
import com.prinevio.kjj.ui.usertwopage.bean.EquityNumBean
import com.prinevio.kjj.ui.usertwopage.contract.MyEquityContract
import com.prinevio.kjj.ui.usertwopage.presenter.MyEquityPresenter
import com.prinevio.kjj.ui.webview.interfac.MemberBannerWebInterface
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.ImgUtil
import com.prinevio.kjj.utils.JsonUtils
import com.prinevio.kjj.utils.MobClick.KJJMobClickManager
import com.prinevio.kjj.utils.StringUtils
import com.prinevio.kjj.utils.eventbus.EventBusUtils
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.monitor.EntityType
import com.prinevio.kjj.utils.monitor.MonitoringStorageManager
import com.prinevio.kjj.views.FloatingMagnetView
import com.prinevio.kjj.views.dialog.NewsletterSharePopWindowUtils
import com.prinevio.kjj.views.dialog.ShareBottomDialog
import com.prinevio.kjj.utils.jumpAd
import com.prinevio.kjj.utils.jumpAppService
import com.prinevio.kjj.utils.TextSpanClicks
import com.prinevio.kjj.utils.gotoLogin
import com.prinevio.kjj.utils.isShowAppServiceFtToWeb
import com.prinevio.kjj.utils.needLoginJump
import com.prinevio.kjj.utils.openWebUrl
import com.prinevio.kjj.utils.jumpWebUrl

import org.jetbrains.anko.startActivity

import pub.devrel.easypermissions.EasyPermissions

class CommonWebActivity : BaseKotlinListActivityToSign<MyEquityPresenter>(), MyEquityContract.View, ShareCompleteListener, BitMapHttpCallBackListener, View.OnClickListener {

    /**
     * Read once from the "needMoreBackStr_key" extra, defaulting to 0. openNewWebDetail opens a
     * new page only when this is 0; any other value makes it finish this page instead.
     */
    private val needMoreBack by lazy {
        intent.getIntExtra("needMoreBackStr_key",0)
    }

    /**
     * When true, the title bar is hidden and the status bar is drawn over the content. Note the
     * inverted meaning used by openNewWeb: a page asked to open with isHead "true" gets this extra
     * set to false, so its bar stays visible.
     */
    private val isShowHead by lazy {
        intent.getBooleanExtra("isShowHead", false)
    }
    /**
     * A non-empty value replaces the title reported by the page in onReceivedTitle and is also the
     * title given to the share dialogs.
     */
    private val titleContent by lazy {
        intent.getStringExtra("title")
    }
    private val righttitle by lazy {
        intent.getStringExtra("right_title")
    }
    /**
     * Gates the share button setup in initView; when false the right title button keeps no share
     * drawable or click handler.
     */
    private var isShowShare = false //默认不显示
    /**
     * Link passed to the share dialogs; shareColumnToThirdPart falls back to webUrl when this
     * extra is absent.
     */
    private val shareUrl by lazy {
        intent.getStringExtra("share_url")
    }
    private val description by lazy {
        intent.getStringExtra("content")
    }
    var listener: BitMapHttpCallBackListener? = null

    private var FILE_CHOOSER_RESULT_CODE = 1001// 表单的结果回调
    /**
     * Callback from onShowFileChooser. It is answered with picked URIs, an empty array or null in
     * onActivityResult, or with null on the JUMP_GET_Photo event, and is set to null right after
     * so the same callback is never answered twice.
     */
    var uploadMessage: ValueCallback<Array<Uri>>? = null// 5.0及以上
    /**
     * Callback from the one-argument openFileChooser; it takes a single Uri rather than an array.
     */
    private var uploadMessageAboveL: ValueCallback<Uri>? = null// 5.0以下
    /**
     * When true, the one-argument openFileChooser records video instead of opening the photo
     * picker.
     */
    var videoFlag = false

    /**
     * Set by onLoadResource when a payment page resource loads, and cleared in onResume once the
     * page has been told about the payment.
     */
    var gotoaliapy = false// 是否已进入支付宝或微信支付页面
    /**
     * Reset to 0 whenever gotoaliapy is armed and increased 3 seconds after each onPause; onResume
     * acts only once it is at least 1.
     */
    var inputNumber = 0// 进入支付后页面暂停的次数

    /**
     * Updated on each configuration change; landscape (false) switches the window to full screen.
     */
    private var portrait = false

    /**
     * Combined with shapeImage to pick the image share path in shareDailog, and makes onDestroy
     * delete all WebStorage data.
     */
    private val isJump by lazy {
        intent.getBooleanExtra("isJump", false)
    }

    /**
     * Image address loaded with Glide when building the image share in shareDailog.
     */
    private val shapeImage by lazy {
        intent.getStringExtra("shapeImage")
    }

    private val mWebChromeClient: com.just.agentweb.WebChromeClient = object : com.just.agentweb.WebChromeClient() {
        // The Intent title always wins: with a "title" extra of "Report", the bar shows "Report"
        // whatever title the page reports; with no extra, it shows the page's own title.
        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            if (!TextUtils.isEmpty(titleContent)) {
                findViewById<TextView>(R.id.web_title).text = titleContent
            } else {
                findViewById<TextView>(R.id.web_title).text = title
            }
        }

        // Page file inputs arrive here. The callback is stored before any picker opens, so
        // onActivityResult can deliver the result later.
        @SuppressLint("NewApi")
        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: android.webkit.WebChromeClient.FileChooserParams?): Boolean {
            // fileChooserParams must be non-null and acceptTypes must have at least one entry,
            // because both are read without checks.
            val mAcceptTypes = fileChooserParams!!.acceptTypes
            uploadMessage = filePathCallback
            Log.e("点击", "ShowFileChooser - 调用了2===")
            if (mAcceptTypes[0].compareTo("video") > 0) {
                takeVideo()
            } else {
                ImgUtil.choicePhoto(this@CommonWebActivity)
            }
            // Returning true tells the WebView that this activity now owns the callback and will
            // answer it.
            return true
        }

        // Single-argument chooser overload, used by older WebViews; the callback goes to
        // uploadMessageAboveL and videoFlag alone picks video or photo.
        @SuppressLint("NewApi")
        override fun openFileChooser(uploadFile: ValueCallback<Uri>?) {
            uploadMessageAboveL = uploadFile
            Log.e("点击", "fileChooserParams - 调用了1===")
            if (videoFlag) {
                takeVideo()
            } else {
                ImgUtil.choicePhoto(this@CommonWebActivity)
            }
        }

        // Three-argument overload: the accept type is compared with "video" in the same way as in
        // onShowFileChooser, and acceptType must not be null.
        @SuppressLint("NewApi")
        override fun openFileChooser(uploadFile: ValueCallback<Uri>?, acceptType: String?, capture: String?) {
            super.openFileChooser(uploadFile, acceptType, capture)
            Log.e("点击", "fileChooserParams - 调用了2===$acceptType")
            if (acceptType!!.compareTo("video") > 0) {
                takeVideo()
            } else {
                ImgUtil.choicePhoto(this@CommonWebActivity)
            }
        }
    }

    /**
     * Set from the required "url" extra in initView. reloadWebView reloads it, and both cookie
     * writes pick their domain from its text.
     */
    var webUrl = ""

    private val mWebClient: com.just.agentweb.WebViewClient = object : com.just.agentweb.WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            Log.e("CommonWebActivity-Tag", "shouldOverrideUrlLoading - 低版本 :===${view.url}\\n   shouldURL3:$url")
            return true
        }

        // Every navigation that reaches this method returns true, so the WebView never loads it by
        // itself. Payment-app schemes go to an external app through ACTION_VIEW, and all other
        // URLs are loaded again by hand with an added Referer header.
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            super.shouldOverrideUrlLoading(view, request)
            val url = request.url
            Log.e("CommonWebActivity-Tag", "shouldOverrideUrlLoading - 高版本:===$url")
            val url2 = request.url.toString()

            // If no installed app handles the scheme, startActivity throws, and the catch shows a
            // dialog offering an install page in the browser.
            if (url2.startsWith("alipays:") || url2.startsWith("alipays")) {
                Log.e("CommonWebActivity-Tag", "执行 alipay 支付 ===")
                try {
                    mActivity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url2)))
                } catch (ex: Exception) {
                    val builder: android.app.AlertDialog.Builder = android.app.AlertDialog.Builder(mActivity).setMessage("未检测到支付宝客户端，请安装后重试。")
                    builder.setPositiveButton("立即安装") { dialog, which ->
                        mActivity.startActivity(
                            Intent(
                                "android.intent.action.VIEW",
                                Uri.parse("https://d.alipay.com")
                            )
                        )
                    }.setNegativeButton("取消", null).show()
                }
                return true
            } else if (url2.startsWith("weixin://")) {//微信支付
                Log.e("CommonWebActivity-Tag", "执行 weixin 支付 ===")
                try {
                    mActivity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url2)))
                } catch (ex: Exception) {
                    ToastUtils.showShort("未安装微信")
                }
                return true
            } else {
                // Because true is returned, this loadUrl call is the only load of the URL, and it
                // carries the Referer header on that request.
                val extraHeaders = HashMap<String, String>()
                extraHeaders["Referer"] = "https://www.appsite.example"
                view.loadUrl(url2, extraHeaders)
                return true
            }
        }

        // Any resource URL that matches one of the payment markers arms the return check:
        // gotoaliapy becomes true and inputNumber goes back to 0, so only pauses after this point
        // count.
        override fun onLoadResource(view: WebView, url: String) {
            super.onLoadResource(view, url)
            if (url.contains("alipay_sdk=alipay-sdk-java")|| url.contains("wx.gtimg.com/wxpay_h5")||url.contains("wx.tenpay.com/cgi-bin/")) {
                gotoaliapy = true
                inputNumber = 0
            }
        }

        // Hides the loading overlay on every finished page. For payment-result pages it schedules
        // reloadWebView 1000 ms later on the main thread, which restores the original webUrl with
        // a fresh cookie.
        override fun onPageFinished(view: WebView?, url: String) {
            super.onPageFinished(view, url)
            findViewById<LinearLayout>(R.id.loading_lin).visibility = View.GONE
            if (url.startsWith("https://wx.tenpay.com/cgi-bin")||url.startsWith("alipays://platformapi/startApp?")) {
                val mDelayHandler = Handler()
                mDelayHandler.postDelayed({ reloadWebView() }, 1000)
            }
        }

        // Every SSL error cancels the load, so such a page is never shown.
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            super.onReceivedSslError(view, handler, error)
            handler?.cancel()
        }
    }

    /**
     * Saves a photo only when write storage permission is granted. Otherwise it asks through
     * EasyPermissions with request code 100; onRequestPermissionsResult below handles only codes
     * 3, 4 and 6, so granting does not restart the save.
     */
    @SuppressLint("CheckResult")
    @RequiresApi(29)
    fun savePic(photo: String) {
        val perms = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (EasyPermissions.hasPermissions(mContext!!, *perms)) {
            ImgUtil.saveImageToPhotos(activity, photo)
        } else {
            EasyPermissions.requestPermissions(
                this,
                "需要存储权限以完成保存图片功能",
                100,
                *perms
            )
        }
    }


    /**
     * Ignores quick repeat taps, then builds and shows the image share. Exceptions from decoding
     * or saving are printed and leave no dialog.
     */
    @RequiresApi(29)
    fun sharePic(photo: String) {
        if (DeviceUtils.isFastDoubleClick()) {
            return
        }
        try {
            shareIMGDailog(photo)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Holds the last dynamic detail received from the presenter.
     */
    private var detailsBean: CompanyDetailSentenceBean? = null
    override fun dynamicShareDetailSuccess(bodyBean: SentenceShareBean?) {

    }

    /**
     * A null body stops here. Labels are parsed before the share view is filled, because
     * productionShareBitMap reads toolLabels, which parseLabelArr always assigns.
     */
    override fun dynamicDetailSuccess(bodyBean: CompanyDetailSentenceBean?) {
        val detail = bodyBean ?: return
        parseLabelArr(detail)
        detailsBean = detail
        productionShareBitMap(detail)
    }

    /**
     * Holds the last share bitmap, set by shareIMGDailog and shown by the handler's message 0.
     */
    var bitmap: Bitmap? = null

    /**
     * Message 0 shows the bitmap share dialog (type 1) with this activity as completion listener;
     * other message codes are ignored.
     */
    private val handler: Handler = object : Handler() {
        @SuppressLint("HandlerLeak")
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {
                    val icon = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
                    ShareBottomDialog.Builder(mActivity)
                        .setType(1)
                        .setBitmap(bitmap)
                        .setShareListener(this@CommonWebActivity)
                        .show()
                }
            }
        }
    }

    /**
     * Maps a position code to a detail page. "1" opens company detail and "2" opens the subject's
     * detail. "3" opens fund detail when infoId contains "baseProduct" and otherwise opens
     * SimuProductDetailsActivity. An empty infoId or any other code does nothing.
     */
    private fun JumpPosition(infoId: String, jumpPosition: String) {
        if (TextUtils.isEmpty(infoId)) {
            return
        }
        when (jumpPosition) {
            "1" -> { //公司
                BehaviorRequest.requestCompanyDetail(mContext, "", infoId)
            }

            "2" -> { //主体
                BehaviorRequest.requestPeopleDetail(mContext, infoId)
            }

            "3" -> { //模拟产品
                if (infoId.contains("baseProduct")) { //基金
                    BehaviorRequest.requestFundDetail(mContext, infoId, "")
                } else { //组合
                    val intent = Intent(mContext, SimuProductDetailsActivity::class.java)
                    intent.putExtra("infoId", infoId)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Renders the whole scroll content into one bitmap. The height is the sum of child heights,
     * and the width is the scroll view's width. Children get a white background because RGB_565
     * has no alpha. The view must already be laid out with a non-zero size, since createBitmap
     * rejects zero dimensions.
     */
    private fun getBitmapByView(scrollView: ScrollView) {
        var h = 0
        var bitmap: Bitmap
        val childCount = scrollView.childCount
        if(childCount > 0){
            for (i in 0 until childCount){
                h += scrollView.getChildAt(i).height
                scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#FFFFFF"))
            }
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.width, h, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor("#FFFFFF"))
        scrollView.draw(canvas)
        NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap, this)
    }

    /**
     * Fills the hidden share layout from the dynamic detail: time, body text with keyword spans,
     * type icon or label, and title. It then schedules the bitmap capture.
     */
    private fun productionShareBitMap(detailsBean: CompanyDetailSentenceBean) {

        findViewById<TextView>(R.id.txt_time).text = DateUtil.timeToNewType(detailsBean.publishTime, AppTimeUtils.timeType2)
        findViewById<TextView>(R.id.txt_time).typeface = MainActivity.typeFace
        findViewById<TextView>(R.id.txt_time_md).text = detailsBean.recordTime

        // sentence must be non-null; when it is empty the body text is left as it was.
        if (detailsBean.sentence!!.isNotEmpty()) {
            var str = detailsBean.sentence!!.trim()
            // Flash news items (type 4) put the title in front of the trimmed sentence, so the
            // body reads as title plus sentence.
            if(detailsBean.dynamicType == 4){
                str = detailsBean.title + detailsBean.sentence!!.trim()
            }
            // Only type 4 with imId 2 uses the red color resource; every other case uses the dark
            // text color for both title and body.
            if(detailsBean.dynamicType == 4 && detailsBean.imId == 2){
                findViewById<TextView>(R.id.txt_title).setTextColor(ContextCompat.getColor(mContext!!, R.color.color_FA2820))
                findViewById<TextView>(R.id.txt_content).setTextColor(ContextCompat.getColor(mContext!!, R.color.color_FA2820))
            }else{
                findViewById<TextView>(R.id.txt_title).setTextColor(ContextCompat.getColor(mContext!!, R.color.color_222222))
                findViewById<TextView>(R.id.txt_content).setTextColor(ContextCompat.getColor(mContext!!, R.color.color_222222))
            }
            val ssb = SpannableStringBuilder(str)

            // 解析关键字
            var keywordClick: List<KeyWord>? = null
            // keywordInfoArr must be non-null. When it is empty, keywordClick stays null and
            // TextSpanClicks receives no keywords.
            if (detailsBean.keywordInfoArr!!.isNotEmpty()) {
                keywordClick = JsonUtils.deserialize(detailsBean.keywordInfoArr, object : TypeToken<List<KeyWord?>?>() {}.type)
            }

            // 关键字着色并设置点击
            TextSpanClicks(mContext!!, keywordClick, ssb)

            findViewById<TextView>(R.id.txt_content).text = ssb
        }
        // Types 3 and 4 show an icon instead of a text label. Type 1 shows a tool label only when
        // the first label has labelType 2 and an id starting with the checked prefix. Any other
        // type hides both views.
        when (detailsBean.dynamicType) {
            3, 4 -> { //动态类型 3智能解读 4快讯
                findViewById<TextView>(R.id.txt_typename).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_typeicon).visibility = View.VISIBLE
                if (detailsBean.dynamicType == 3) {
                    findViewById<ImageView>(R.id.iv_typeicon).setImageResource(R.drawable.iv_dongtai_share_typeicon_ai)
                } else if(detailsBean.dynamicType == 4){
                    findViewById<ImageView>(R.id.iv_typeicon).setImageResource(R.drawable.iv_dongtai_share_typeicon_kuaixun)
                }else {
                    findViewById<ImageView>(R.id.iv_typeicon).visibility = View.GONE
                }
            }
            1 -> {//有标签的时候显示标签名字
                findViewById<ImageView>(R.id.iv_typeicon).visibility = View.GONE
                if (detailsBean.toolLabels.isNotEmpty()) {
                    val f: DongTaiLabel = detailsBean.toolLabels.first()
                    if (f.labelType == 2) {
                        if (f.labelId.toString().startsWith("2508")) {//究竟工具 标签
                            findViewById<TextView>(R.id.txt_typename).text = "究竟工具 - ${f.labelName}"
                            findViewById<TextView>(R.id.txt_typename).visibility = View.VISIBLE
                        } else {
                            findViewById<TextView>(R.id.txt_typename).visibility = View.GONE
                        }
                    } else {
                        findViewById<TextView>(R.id.txt_typename).visibility = View.GONE
                    }
                } else {
                    findViewById<TextView>(R.id.txt_typename).visibility = View.GONE
                }
            }
            else -> {
                findViewById<TextView>(R.id.txt_typename).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_typeicon).visibility = View.GONE
            }
        }
        findViewById<TextView>(R.id.txt_typename).visibility = View.GONE

        //有标签的时候显示标签名字
        if (detailsBean.toolLabels.isNotEmpty()) {
            val last: DongTaiLabel = detailsBean.toolLabels.first()
            if (last.labelType == 1) { // 动态标签
                findViewById<TextView>(R.id.txt_ai_typename).text = last.labelName
                findViewById<TextView>(R.id.txt_ai_typename).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.txt_ai_typename).visibility = View.GONE
            }
        } else {
            findViewById<TextView>(R.id.txt_ai_typename).visibility = View.GONE
        }
        findViewById<TextView>(R.id.txt_ai_typename).visibility = View.GONE

        //设置title。 如果是快讯，优先展示title
        if(detailsBean.dynamicType == 4){
            findViewById<TextView>(R.id.txt_title).text = detailsBean.title
        }else{
            when (detailsBean.infoType) {
                0 -> {
                }
                1 -> { //公司，股票代码取 infoId 末 6 位
                    // For listed companies the code is the last six characters of infoId. For
                    // example, a 20-character infoId "baseListedGpdm123456" gives substring(14,
                    // 20) = "123456" and the title "Name 123456". An id of six characters or fewer
                    // gives an empty code.
                    if (detailsBean.infoId.contains("baseListedGpdm")) {
                        val gpdm = if (detailsBean.infoId.length > 6) {
                            detailsBean.infoId.substring(detailsBean.infoId.length - 6, detailsBean.infoId.length)
                        } else {
                            ""
                        }
                        findViewById<TextView>(R.id.txt_title).text = "${detailsBean.infoName} $gpdm"
                    } else {
                        findViewById<TextView>(R.id.txt_title).text = detailsBean.infoName
                    }
                }
                2 -> { //主体
                    findViewById<TextView>(R.id.txt_title).text = detailsBean.infoName
                }
                3 -> { //模拟产品
                    findViewById<TextView>(R.id.txt_title).text = detailsBean.infoName
                }
            }
        }

        // The capture is posted so it runs after the next layout pass, when the children's heights
        // set above have been measured.
        findViewById<LinearLayout>(R.id.lin_share_view).post( Runnable { getBitmapByView(findViewById<ScrollView>(R.id.scrollview)) })

    }

    /**
     * Created in initView. onResume, onKeyDown, reloadWebView, onMessageEvent and onDestroy all
     * use it, and any of them running before initView would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAgentWeb: AgentWeb
    /**
     * These contract hooks are left empty, so loading states and presenter errors change nothing
     * on this screen.
     */
    override fun loadData(loadType: Int) {

    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showError(msg: String?) {

    }

    override fun onError(e: java.lang.Exception?) {

    }

    override fun onErrorCode(model: BaseModel<*>?) {

    }


    /**
     * Binds the presenter to this view so its results come back through the contract methods
     * below.
     */
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun netWorkFinish() {

    }

    /**
     * Returning true registers the activity with EventBus, which is what makes onMessageEvent
     * receive login, payment and photo events.
     */
    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    /**
     * Sends two separate ad requests, one per seat id, each with its own map carrying the same
     * getUUid value.
     */
    private fun homeAdvert() {
        val popupParams = HashMap<String, String>()
        popupParams["seatId"] = "relation_nets_popup"
        popupParams["uniqueId"] = AppConstans.getUUid()
        mPresenter!!.getAdBean(popupParams)
        val bottomParams = HashMap<String, String>()
        bottomParams["seatId"] = "relation_nets_bottom"
        bottomParams["uniqueId"] = AppConstans.getUUid()
        mPresenter!!.getAdBean(bottomParams)
    }

    /**
     * Order matters here. webUrl must be read before AgentWeb is built, and the client objects
     * must be passed at build time, because go(webUrl) starts loading right away.
     */
    override fun initView() {
        showLoading()
        @Suppress("DEPRECATION")
        val activityManager = mActivity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        mActivity.packageManager

        @Suppress("DEPRECATION")
        val cn = activityManager.getRunningTasks(1)

        if (cn.isNotEmpty() && cn[0].topActivity!!.packageName.equals(mActivity.packageName)) {
        }

        // Registers this activity as its own bitmap callback through the listener field.
        listener = this
        // The "url" extra is required; a launch without it throws at this line.
        webUrl = intent.getStringExtra("url")!!
        LogUtil.d("weburl====$webUrl")

        //初始化view
        if (isShowHead) {
            findViewById<RelativeLayout>(R.id.web_title_bar_layout).visibility = View.GONE
            ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(false).init()
        } else {
            findViewById<RelativeLayout>(R.id.web_title_bar_layout).visibility = View.VISIBLE
        }

        if (isShowShare) {
            val drawable = ContextCompat.getDrawable(mActivity, R.mipmap.ic_title_shape)
            drawable!!.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            findViewById<DrawableCenterTextView>(R.id.right_title_js_btn).setCompoundDrawables(drawable, null, null, null)

            findViewById<DrawableCenterTextView>(R.id.right_title_js_btn).setOnClickListener {
                shareDailog()
            }
        }

        // The AgentWeb is attached to lin_web at full size, with an error page layout and strict
        // security checks. Pages that open other apps trigger a prompt first.
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(findViewById<LinearLayout>(R.id.lin_web)!!, LinearLayout.LayoutParams(-1, -1))
            .closeIndicator()
            .setWebViewClient(mWebClient)
            .setWebChromeClient(mWebChromeClient)
            .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗询问用户是否前往
            .interceptUnkownUrl() //拦截找不到相关页面的Url
            .createAgentWeb()
            .ready()
            .go(webUrl)
        // LOAD_NO_CACHE sends every load to the network, which matters because reloadWebView is
        // relied on to show new login state.
        mAgentWeb.agentWebSettings.webSettings.cacheMode = WebSettings.LOAD_NO_CACHE

        mAgentWeb.agentWebSettings.webSettings.useWideViewPort = true // 支持 viewport 宽度
        mAgentWeb.agentWebSettings.webSettings.loadWithOverviewMode = true // 内容缩放至屏幕宽度
        mAgentWeb.agentWebSettings.webSettings.mediaPlaybackRequiresUserGesture = false // 播放音频/视频无需用户手势
        mAgentWeb.agentWebSettings.webSettings.allowContentAccess = true // 启用 WebView 内的内容 URL 访问
        mAgentWeb.agentWebSettings.webSettings.allowFileAccess = true // 允许文件访问
        mAgentWeb.agentWebSettings.webSettings.defaultTextEncodingName = "utf-8" // 设置默认编码：utf-8
        mAgentWeb.agentWebSettings.webSettings.allowFileAccessFromFileURLs = false // 不允许 file URL 访问其他 file URL
        mAgentWeb.agentWebSettings.webSettings.allowUniversalAccessFromFileURLs = false // 不允许通过file域的url跨域
        mAgentWeb.agentWebSettings.webSettings.domStorageEnabled = true // 启用DOM存储API
        mAgentWeb.agentWebSettings.webSettings.javaScriptCanOpenWindowsAutomatically = true // 允许 JS 通过 window.open() 打开窗口
        // Exposes MemberBannerWebInterface to page scripts under the name "App". The interface is
        // given this activity and the AgentWeb.
        mAgentWeb.jsInterfaceHolder.addJavaObject("App", MemberBannerWebInterface(this, mAgentWeb))
        LogUtil.d("CommonWebActivity", mAgentWeb.agentWebSettings.webSettings.userAgentString)

        // The disk cache is cleared, then the token cookie is written for a domain chosen by a
        // substring of webUrl. Three branches pick one of three domains, and the same rule is
        // repeated in reloadWebView. For a token "abc" the cookie reads
        // "token=abc;domain=...;path=/".
        AgentWebConfig.clearDiskCache(mContext)
        val cookie = "token=" + UserConstans.token
        if (webUrl.contains("www.appsite.example")) {
            AgentWebConfig.syncCookie(webUrl, "$cookie;domain=appsite.example;path=/")
        } else if (webUrl.contains("pre.partnersite.example")) {
            AgentWebConfig.syncCookie(webUrl, "$cookie;domain=partnersite.example;path=/")
        } else {
            AgentWebConfig.syncCookie(webUrl, "$cookie;domain=appsite-cn.example;path=/")
        }

        // Close and back both finish the activity. The isFastDoubleClick check drops a second tap
        // that arrives too soon.
        findViewById<TextView>(R.id.web_close)?.setOnClickListener {
            if (DeviceUtils.isFastDoubleClick()) { // 判断是否为快速操作, 快速操作事件不予执行
                return@setOnClickListener
            }
            finish()
        }

        findViewById<RelativeLayout>(R.id.web_return)?.setOnClickListener {
            if (DeviceUtils.isFastDoubleClick()) { // 判断是否为快速操作, 快速操作事件不予执行
                return@setOnClickListener
            }
            finish()
        }

        // The bottom ad click opens the ad stored in adBeanner by getAdBeanSuccess.
        findViewById<ImageView>(R.id.iv_bottom_ad).setOnClickListener {
            if (DeviceUtils.isFastDoubleClick()) { // 判断是否为快速操作, 快速操作事件不予执行
                return@setOnClickListener
            }
            jumpAd(mContext, adBeanner!!)

        }

        // Tapping the floating customer service button opens the app service page; removing it
        // does nothing.
        findViewById<FloatingMagnetView>(R.id.ft_layout_kefu).setMagnetViewListener(object : MagnetViewListener {
            override fun onRemove(mContext: FloatingMagnetView) {
            }

            override fun onClick(floatingMagnetView: FloatingMagnetView) {
                jumpAppService(mContext)
            }
        })

        // 客服浮标
        val mainhost = StringUtils.extractCoreDomain(webUrl)
        LogUtil.d("mainhost = $mainhost")
        if (mainhost == "appsite" || mainhost == "partnersite") {
            val flg = isShowAppServiceFtToWeb(webUrl)
            if (flg) {
                val lastPathSegment = Uri.parse(webUrl).lastPathSegment
                LogUtil.d("lastPathSegment = $lastPathSegment")
                if (listOf(
                        "threePart.html",
                        "power.html",
                        "discl.html",
                        "disclaimer.html",
                        "protocol.html",
                        "Copyright.html",
                        "Agreement.html"
                    ).contains(lastPathSegment)
                ) {
                    findViewById<FloatingMagnetView>(R.id.ft_layout_kefu).visibility = View.GONE
                } else {
                    findViewById<FloatingMagnetView>(R.id.ft_layout_kefu).visibility = View.VISIBLE
                }
            } else {
                findViewById<FloatingMagnetView>(R.id.ft_layout_kefu).visibility = View.GONE
            }
        }
    }

    /**
     * 切换横竖屏
     */
    fun IsOrientation() {
        // Switches orientation relative to the current one. Portrait goes to landscape full screen
        // with the bar hidden; anything else goes back to portrait with the bar shown.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            findViewById<RelativeLayout>(R.id.web_title_bar_layout).visibility = View.GONE
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            findViewById<RelativeLayout>(R.id.web_title_bar_layout).visibility = View.VISIBLE
            window.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * 分享 base64 图片
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun shareIMGDailog(photo: String) {
        // The photo is decoded from base64 and saved with the "kjj_%s.png" pattern. An empty saved
        // path is treated as a failure and shows a toast instead of the share window.
        bitmap = ImgUtil.base64ToBitmap(photo)
        val shareCoverImage = ImgUtil.saveImageToStorage(mContext, bitmap, "kjj_%s.png")
        if (shareCoverImage.isNotEmpty()) {
            NewsletterSharePopWindowUtils.showPopWindows(mActivity, bitmap!!, shareCoverImage, this)
        } else {
            ToastUtils.showShort("分享失败")
        }
    }

    /**
     * Records video directly when both camera and audio permissions are held. Otherwise it
     * requests only the missing ones with code 6, and onRequestPermissionsResult starts recording
     * only if all of them are granted.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private fun takeVideo() {

        val listPermissionsNeeded: MutableList<String> = ArrayList()
        if (mActivity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA)
        }
        if (mActivity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.RECORD_AUDIO)
        }
        if (listPermissionsNeeded.size == 0) {
            ImgUtil.recordVideo(mActivity) // 已授权
        } else {
            mActivity.requestPermissions(listPermissionsNeeded.toTypedArray(), 6)
        }
    }

    /**
     * Handles two things in order: a payment-app return, then file chooser results. Request codes
     * are 1 for camera, 2 for gallery and 5 for video. Any result that is not RESULT_OK answers
     * uploadMessage with null so the page's input is released.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        /** 支付宝支付完成。打开支付结果页 */
        if (null != intent && intent.data.toString().contains("alipays://platformapi/startApp")) {
            val intents = Intent(mContext, CommonWebActivity::class.java)
            intents.putExtra("url", "http://www.appsite.example/paySucess.html?orderId=$orderId")
            intents.putExtra("isShowHead", true)
            mContext!!.startActivity(intents)
        }

        Log.e("CommonWebActivity-Tag", "onActivityResult -requestCode = $requestCode\\n  resultCode =$resultCode")

        if (resultCode == RESULT_OK) {
            // Camera: the captured image is compressed and sent to uploadMessage as a one-item
            // array. When uploadMessage is null the method returns before the legacy callback is
            // looked at.
            if (requestCode == 1) { // 相机
                Log.e("返回相机", "${ImgUtil.imageUri}...$uploadMessage")
                val compressPic = arrayOf(ImgUtil.getCompressUri(this, ImgUtil.imageUri))
                if (uploadMessage == null) return
                uploadMessage!!.onReceiveValue(compressPic)
                uploadMessage = null
                if (uploadMessageAboveL == null) return
                uploadMessageAboveL!!.onReceiveValue(if (intent == null || resultCode != RESULT_OK) null else compressPic[0])
                uploadMessageAboveL = null
                uploadMessage = null
            } else if (requestCode == 2) { // 选择图片
                // Gallery: the picked image is compressed and delivered. If compression throws,
                // null is delivered instead, so the page does not wait forever.
                if (intent != null) {
                    try {
                        Log.e("返回", "intent2:" + intent.data + "..." + uploadMessage)
                        val compressPic = ImgUtil.getCompressUri(this, intent.data)
                        if (uploadMessage == null) return
                        uploadMessage!!.onReceiveValue(arrayOf(compressPic))
                        uploadMessage = null
                        Log.e("返回", "intent3:" + android.webkit.WebChromeClient.FileChooserParams.parseResult(resultCode, intent))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        if (uploadMessage != null) {
                            uploadMessage!!.onReceiveValue(null)
                            uploadMessage = null
                        }
                    }
                }
            } else if (requestCode == 5) { // 视频拍照
                // Video: when neither callback is pending there is nothing to answer. Otherwise
                // the array callback gets the recorded URI; if only the legacy callback is set, it
                // gets the plain Uri.
                if (uploadMessageAboveL == null && uploadMessage == null) {
                    return
                }
                val result = if (intent == null || resultCode != RESULT_OK) null else intent.data
                if (uploadMessage != null) {
                    if (resultCode == RESULT_OK) {
                        uploadMessage!!.onReceiveValue(arrayOf(result!!))
                        uploadMessage = null
                    } else {
                        uploadMessage!!.onReceiveValue(arrayOf())
                        uploadMessage = null
                    }
                } else if (uploadMessageAboveL != null) { //5.0以下回调
                    if (resultCode == RESULT_OK) {
                        uploadMessageAboveL!!.onReceiveValue(result)
                        uploadMessageAboveL = null
                    } else {
                        uploadMessageAboveL!!.onReceiveValue(Uri.EMPTY)
                        uploadMessageAboveL = null
                    }
                }
            }
        } else { //返回取消。
            // Cancel path: only the array callback is released with null.
            if (uploadMessage != null) {
                uploadMessage!!.onReceiveValue(null)
                uploadMessage = null
            }
        }
    }

    /**
     * Ignores quick repeat taps. With a shapeImage and isJump, the image is loaded first and
     * shared as a bitmap; otherwise a text and link share opens at once.
     */
    private fun shareDailog() {
        if (DeviceUtils.isFastDoubleClick()) {
            return
        }
        if (!TextUtils.isEmpty(shapeImage) && isJump) {
            Glide.with(this)
                .asBitmap()
                .load(shapeImage)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // The loaded image is drawn over a white rectangle in a new bitmap of the
                        // same size and config, so transparent areas come out white.
                        val paint = Paint()
                        paint.color = resources.getColor(R.color.white)
                        val finalBitmap = Bitmap.createBitmap(resource.width, resource.height, resource.config)
                        val canvas = Canvas(finalBitmap)
                        canvas.drawRect(0F, 0F, resource.width.toFloat(), resource.height.toFloat(), paint)
                        canvas.drawBitmap(resource, 0F, 0F, paint)
                        paint.reset()
                        ShareBottomDialog.Builder(this@CommonWebActivity)
                            .setTitle(titleContent)
                            .setUrl(shareUrl)
                            .setShareBitMap(finalBitmap)
                            .setContent(description)
                            .show()
                    }
                })

        } else {
            ShareBottomDialog.Builder(this)
                .setTitle(titleContent)
                .setUrl(shareUrl)
                .setContent(description)
                .show()
        }
    }

    /**
     * Bitmap callback: a non-null bitmap opens the image share dialog (type 1); null is only
     * logged.
     */
    override fun onFinish(bitmap: Bitmap?) {

        LogUtil.e("bitmap_back")
        if (bitmap != null) {
            ShareBottomDialog.Builder(this)
                .setType(1)
                .setBitmap(bitmap)
                .setShareListener(this)
                .show()
        }
    }

    /**
     * Called by the share dialog after a finished share; shows a success toast.
     */
    override fun completed() {
        ToastUtils.showShort("分享成功！")
    }

    fun pushPreview(id: String) {
        val params = HashMap<String, String>()
        params["vipThemeId"] = id
    }

    fun needToLogin() {
        gotoLogin(this)
    }

    /**
     * Rewrites the token cookie using the same domain rule as initView, then loads webUrl again.
     * It runs after a login refresh and 1000 ms after a payment-result page finishes.
     */
    fun reloadWebView() {
        val cookie = "token=" + UserConstans.token
        if (webUrl.contains("www.appsite.example")) {
            AgentWebConfig.syncCookie(webUrl, "$cookie;domain=appsite.example;path=/")
        } else if (webUrl.contains("pre.partnersite.example")) {
            AgentWebConfig.syncCookie(webUrl, "$cookie;domain=partnersite.example;path=/")
        } else {
            AgentWebConfig.syncCookie(webUrl, "$cookie;domain=appsite-cn.example;path=/")
        }
        mAgentWeb.urlLoader.loadUrl(webUrl)
    }

    /**
     * 权限申请回调
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Code 3 opens the camera and code 4 opens the album; each needs its first permission
        // granted. Code 6 needs every requested permission granted, because recording needs both
        // camera and audio. Empty result arrays, as on a cancelled request, count as denied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            3 -> {//直接使用相机拍照
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ImgUtil.openCamera(this) // 已授权
                } else {
                    ToastUtils.showShort("只有同意相机权限,才能使用拍照功能")
                }
            }
            4 -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) { // permission was granted.
                    ImgUtil.openAlbum(this) //用户同意
                } else { // Permission denied.
                    ToastUtils.showShort("选择图库需要同意权限")
                }
            }
            6 -> { // 拍视频
                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    ImgUtil.recordVideo(this) // 已授权
                } else {
                    ToastUtils.showShort("只有同意相机权限,才能使用拍照功能")
                }
            }
        }
    }

    /**
     * Worked flow: a payment resource sets gotoaliapy=true and inputNumber=0. Leaving for the
     * payment app calls onPause, and 3 s later inputNumber becomes 1. On return, this resume calls
     * paysucess with orderId inserted as-is, if orderId is set, and clears the flag. A return
     * within 3 s leaves inputNumber at 0, so nothing happens on that resume.
     */
    override fun onResume() {
        super.onResume()
        Log.e("CommonWebActivity-Tag", "onResume 执行orderId = $orderId"+"inputNumber = $inputNumber"+" gotoaliapy = $gotoaliapy"+"是否前台运行"+isAppOnForeground(mContext))
        if (isAppOnForeground(mContext)&&gotoaliapy) { //是否前台运行
            if (inputNumber >= 1) {
                if (!TextUtils.isEmpty(orderId)) {
                    Log.e("CommonWebActivity-Tag", "onResume 执行paysucess()方法")
                    mAgentWeb.jsAccessEntrace.quickCallJs("paysucess($orderId)")
                }
                Log.e("CommonWebActivity-Tag", "onResume 执行paysucess()方法")
                gotoaliapy = false
            }
        }
    }

    /**
     * A new Handler is created on each pause. The increment fires 3000 ms later even if the
     * activity has already resumed, so quick returns are counted late.
     */
    override fun onPause() {
        super.onPause()
        Log.e("CommonWebActivity-Tag", "onPause ======")
        val mDelayHandler = Handler()
        mDelayHandler.postDelayed({ inputNumber++ }, 3000)
    }

    override fun onStop() {
        super.onStop()
        Log.e("CommonWebActivity-Tag", "onStop ======")
    }

    override fun onStart() {
        super.onStart()
        Log.e("CommonWebActivity-Tag","onStart ======")
    }


    /**
     * 判断APP是否在前台运行
     * @param context Context
     * @return boolean false 表示程序在后台运行， true 表示程序在前台运行
     */
    fun isAppOnForeground(context: Context): Boolean {
        // Returns a list of application processes that are running on the device
        val activityManager = context.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Returns true only if some running process has this app's package name as its process
        // name and foreground importance. A null process list returns false.
        val packageName = context.applicationContext.packageName
        val appProcesses = activityManager.runningAppProcesses ?: return false
        for (appProcess in appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName == packageName
                && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            ) {
                return true
            }
        }
        return false
    }

    override fun myPayEquityHistorylistSuccess(bean: MutableList<EquityItemBean>?) {
    }

    override fun myEquitynumSuccess(bean: EquityNumBean) {
    }

    /**
     * Back first steps back through the page history; only when there is none does it finish the
     * activity.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        super.onKeyDown(keyCode, event)
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mAgentWeb.back()) {
                // 网页已后退一步
            }else{
                finish()
            }
        }
        return false
    }

    /**
     * When the response says to show and has an image, it is stored in adBeanner for the bottom ad
     * click and its image is loaded into the bottom ad view.
     */
    override fun getAdBeanSuccess(detail: AdBeanner?) {
        if (detail != null && detail.isShow) {
            val adsense = detail.adsense
            if (adsense == null || TextUtils.isEmpty(adsense.images)) {
                findViewById<ImageView>(R.id.iv_bottom_ad).visibility = View.GONE
            } else {
                findViewById<ImageView>(R.id.iv_bottom_ad).visibility = View.GONE
                adBeanner = detail
                Glide.with(mContext).load(detail.adsense.images).into(findViewById<ImageView>(R.id.iv_bottom_ad))
            }
        } else {
            findViewById<ImageView>(R.id.iv_bottom_ad).visibility = View.GONE
        }
    }

    /**
     * Sizes the pop-up image to the screen width minus 60 dp, keeping a 290:312 ratio. For
     * example, a 1080 px screen at density 3 gives 1080 - 180 = 900 px wide and 900 / 290 * 312 ≈
     * 968 px high.
     */
    private fun initAdPopWindow(adBeans: AdBeanner, contentView: View) {
        val adBean = adBeans.adsense

        //根据图片尺寸,设置广告窗的大小
        val image = contentView.findViewById<View>(R.id.image_ad) as ImageView
        val layoutParams = image.layoutParams as LinearLayout.LayoutParams
        layoutParams.width = DeviceUtils.getScreenWidth(this) - DeviceUtils.dip2px(this,
            60f
        )
        //图片为290 * 312 比例
        layoutParams.height = (1.0f * layoutParams.width / 290 * 312).toInt()

        image.layoutParams = layoutParams
        ImageUtils.setContent(mContext).loadRoundRoundImage(
            adBean.images,
            image,
            3
        )
        // The close button dismisses the pop-up only while it is showing.
        contentView.findViewById<View>(R.id.image_close).setOnClickListener {
            if (DeviceUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            if (adPopWindow != null && adPopWindow!!.isShowing) {
                adPopWindow!!.dissmiss()
            }
        }

        // A tap with an empty ad url is ignored. Otherwise the ad opens first and the pop-up is
        // then dismissed.
        image.setOnClickListener {
            if (DeviceUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(adBean.url)) {
                return@setOnClickListener
            }
            jumpAd(mActivity, adBeans)

            //关闭弹窗
            if (adPopWindow != null && adPopWindow!!.isShowing) {
                adPopWindow!!.dissmiss()
            }
        }
    }

    /**
     * Set by getAdBeanSuccess and read by the bottom ad click handler.
     */
    var adBeanner: AdBeanner? = null
    private var adPopWindow: CustomPopWindow? = null
    /**
     * Waits 1000 ms, then builds the ad pop-up unless one is already showing, so repeated
     * responses show at most one. The window is full width with wrapped height and focusable, dims
     * the background and closes on an outside tap.
     */
    override fun getAdBeanPopwinSuccess(adBean: AdBeanner) {
        Handler().postDelayed({
            if (adPopWindow != null && adPopWindow!!.isShowing) {
                return@postDelayed
            }
            val contentViews =
                LayoutInflater.from(this).inflate(R.layout.popup_main_ad, null)
            initAdPopWindow(adBean, contentViews)
            val popupWindow = CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentViews)
                .size(-1, -2)
                .setFocusable(true)
                .enableBackgroundDark(true)
                .setOutsideTouchable(true) // 正常点击外部消失
                .create()
            adPopWindow = popupWindow
            adPopWindow!!.showCenter(this)
        }, 1000)
    }

    override fun myPayEquitylistSuccess(bean: EquityBean?) {
    }

    /**
     * LOGINREFRESH reloads the page so the new token cookie is sent. PAYSuccess calls the page's
     * change() function after 100 ms. JUMP_GET_Photo releases a pending file chooser with null so
     * the page's input works again.
     */
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        when (event.eventCode) {
            EventConstants.LOGINREFRESH -> {
                LogUtil.d("登录后刷新界面")
                reloadWebView()
            }
            EventConstants.PAYSuccess -> {
                Handler().postDelayed({
                    LogUtil.e("回调h5方法")
                    mAgentWeb.urlLoader.loadUrl("javascript:change()")
                }, 100)
            }
            EventConstants.JUMP_GET_Photo -> { //关闭原生相册唤起
                if (uploadMessage != null) {
                    uploadMessage!!.onReceiveValue(null)
                    uploadMessage = null
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_commonweb

    }


    /**
     * Only adds or clears FLAG_LAYOUT_NO_LIMITS; the attributes are assigned back unchanged.
     */
    fun setFullScreen(fullScreen: Boolean) {
        val params = window.attributes
        if (fullScreen) {
            window.attributes = params
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        } else {
            window.attributes = params
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    /**
     * The AgentWeb lifecycle is destroyed before super. With isJump, all WebStorage data for every
     * origin is deleted as well.
     */
    override fun onDestroy() {
        mAgentWeb.webLifeCycle.onDestroy()
        if(isJump){
            WebStorage.getInstance().deleteAllData()
        }
        super.onDestroy()
    }

    /**
     * 分享栏目
     */
    fun shareColumnToThirdPart() {
        // The title falls back to the text shown in the web title bar, and the link falls back to
        // webUrl.
        if (DeviceUtils.isFastDoubleClick()) {
            return
        }
        ShareBottomDialog.Builder(this)
            .setTitle(titleContent ?: findViewById<TextView>(R.id.web_title).text.toString())
            .setContent(description)
            .setUrl(shareUrl ?: webUrl)
            .setIconRes(R.mipmap.ic_launcher)
            .setShareListener(this)
            .show()
    }

    /**
     * 查询单个动态详情传id转成动态详情
     */
    fun shareDynamicToThirdParty(statementJsonString: String) {
        // Reads "id" from the JSON text and asks the presenter for that dynamic's detail. When the
        // presenter answers through dynamicDetailSuccess, the share image is built from it. A
        // missing key is sent as the text "null".
        LogUtil.d("动态语句 statementJsonString = $statementJsonString")
        val jsonMap: MutableMap<String, *> = JsonUtils.JsonToMap(statementJsonString)
        val dynamicId = jsonMap["id"].toString()
        LogUtil.d("动态语句 id = $dynamicId")
        val map: MutableMap<String, String?> = HashMap()
        map["dynamicId"] = dynamicId
        mPresenter?.requestDynamicDetail(map)
    }

    /**
     * 扫码服务与工具的最后一次扫码时间
     */
    fun updateScanToolsThelasttimeWithToolId(toolId: String) {
        // Reads "toolId" from the JSON text, stores the last scan time for it, and broadcasts
        // REFRESH_MiniTool_MOUDLE so listeners can redraw.
        val jsonMap: MutableMap<String, *> = JsonUtils.JsonToMap(toolId)
        val Id = jsonMap["toolId"].toString()
        LogUtil.d("lastScanTime toolId = $Id")
        UserConstans.saveLastScanMiniToolTime(Id)
        EventBusUtils.sendEvent(MessageEvent(EventConstants.REFRESH_MiniTool_MOUDLE, null))
    }

    /**
     * 支持分享url到其他客户端
     */
    fun shareUrlToOtherClient(data: Map<String, Any>) {
        // Ignores quick repeat taps. Every value is read with toString(), so a missing key becomes
        // the text "null" rather than failing.
        if (DeviceUtils.isFastDoubleClick()) {
            return
        }
        val title = data["title"].toString()
        val url = data["url"].toString()
        val content = data["desc"].toString()
        val iconUrl = data["iconUrl"].toString()
        val pyqTitle = data["pyqtitle"].toString()

        ShareBottomDialog.Builder(this)
            .setTitle(title)
            .setContent(content)
            .setUrl(url)
            .setIconRes(R.mipmap.ic_launcher)
            .setPyqTitle(pyqTitle)
            .setShareListener(this)
            .show()
    }

    fun shareToMiniProgram(data: Map<String, Any>, thunmBitmap: Bitmap) {
        // Same fields as shareUrlToOtherClient plus the mini program path ("xcxpath") and a
        // thumbnail. It has no repeat-tap check of its own; shareMiniProgramToWeChat does that
        // before calling it.
        LogUtil.d("shareToMiniProgram = $data");
        val title = data["title"].toString()
        val url = data["url"].toString()
        val content = data["desc"].toString()
        val iconUrl = data["iconUrl"].toString()
        val pyqTitle = data["pyqtitle"].toString()
        val miniPatch = data["xcxpath"].toString()
        ShareBottomDialog.Builder(this)
            .setTitle(title)
            .setContent(content)
            .setUrl(url)
            .setIconRes(R.mipmap.ic_launcher)
            .setPyqTitle(pyqTitle)
            .setShareListener(this)
            .setMiniPath(miniPatch)
            .setShareMiniProgram(true)
            .setThumbBitMap(thunmBitmap)
            .show()
    }

    fun shareMiniProgramToWeChat(data: Map<String, Any>) {
        // Ignores quick repeat taps, then loads the "thumbnail" image. The share dialog opens only
        // when the load succeeds, because it is shown from onResourceReady.
        if (DeviceUtils.isFastDoubleClick()) {
            return
        }
        val iconUrl = data["thumbnail"].toString()
        val icon = BitmapFactory.decodeResource(resources, R.mipmap.kjj_homepage_niusanreport_bg)
        Glide.with(mContext)
            .asBitmap()
            .load(iconUrl)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                    shareToMiniProgram(data, bitmap)
                }
            })
    }

    fun tryFullScreen(fullScreen: Boolean) {
        // Hides or shows the action bar when there is one, then changes the window flags.
        val actionBar = supportActionBar
        if (actionBar != null) {
            if (fullScreen) {
                actionBar.hide()
            } else {
                actionBar.show()
            }
        }
        setFullScreen(fullScreen)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape makes portrait false, which turns full screen on.
        portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
        tryFullScreen(!portrait)
    }

    /**
     * 新开详情页面，needMoreBack 不为 0 时直接关闭当前页
     */
    fun openNewWebDetail(data: Map<String, Any>) {
        // With needMoreBack at 0, a new page opens. An isShowHead of "true" in data leaves the
        // header visible, and any other value or a missing key hides it. "url" and "needMoreBack"
        // must be String values, and needMoreBack must parse as an integer, or this throws. A
        // needGoBack of "1" also closes this page.
        LogUtil.d("openListDetailWeb - dataMap =$data")
        if(needMoreBack == 0 ){
            val openUrl = data["url"] as String
            var ishead = ""
            if (data.containsKey("isShowHead")) {
                ishead = data["isShowHead"] as String
            }
            val needMoreBackStr = data["needMoreBack"] as String//1 能多回退 0 不多回退
            val intent = Intent(mActivity, CommonWebActivity::class.java)
            intent.putExtra("url", openUrl)
            intent.putExtra("needMoreBackStr_key", Integer.parseInt(needMoreBackStr))
            if (ishead != "true") {
                intent.putExtra("isShowHead", true)
            } else {
                intent.putExtra("isShowHead", false)
            }
            mActivity.startActivity(intent)
            if (data.containsKey("needGoBack") && data["needGoBack"].toString() == "1") {
                finish()
            }
            KJJMobClickManager.mobclictHtmlEventId(mActivity, getString(R.string.kjj_mobclick_htmldetail), openUrl)
        } else {
            finish()
        }
    }

    fun gotoCompanyPerformanceComparisonPage(infoId: String) {
        // An empty infoId does nothing; otherwise the comparison page opens for that id.
        LogUtil.d("infoId = $infoId")
        if (infoId.isNotEmpty()) {
            val intent = Intent(mContext, CompanyContrastSortActivity::class.java)
            intent.putExtra("infoId", infoId)
            startActivity(intent)
        }
    }

    /**
     * 查看所有大数据
     */
    fun pushToDepthDataClueAllList() {
        // Opens the full list only through needLoginJump, which is given the callback that starts
        // it.
        needLoginJump(mContext!!, object : NeedLoginListener {
            override fun callBack() {
                startActivity(HomeDepthDataClueActivity::class.java)
            }
        })
    }

    /**
     * 打开 PDF 文件页
     */
    fun scanDataServiceFile(title: String, url: String) {
        // Passes the title and PDF address to PdfWebActivity in a bundle.
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putString("pdfurl", url)
        startActivity(PdfWebActivity::class.java, bundle)
    }

    /**
     * 开启专属客服
     */
    fun openStartServer() {
        startActivity<MyChatServerActivity>()
    }

    /**
     * 新开h5页面
     */
    fun openNewWeb(url: String, isHead: String) {
        // isHead "true" keeps the title bar of the new page visible, and any other value hides it.
        // Each open is also sent as an analytics event with the url.
        val intent = Intent(mActivity, CommonWebActivity::class.java)
        intent.putExtra("url", url)
        Log.d("ShoppingMall","url = $url"+"isHead = $isHead")
        if (isHead != "true") {
            intent.putExtra("isShowHead", true)
        } else {
            intent.putExtra("isShowHead", false)
        }

        mActivity.startActivity(intent)
        // 友盟统计 H5 详情点击事件
        KJJMobClickManager.mobclictHtmlEventId(mActivity, getString(R.string.kjj_mobclick_htmldetail), url)
    }

    fun gotoBuyServicePackage(url: String, isHead: String) {
        // Uses a different rule from openNewWeb: only "hide" hides the new page's title bar.
        val intent = Intent(mActivity, CommonWebActivity::class.java)
        intent.putExtra("url", url)
        if (isHead == "hide") {
            intent.putExtra("isShowHead", true)
        } else {
            intent.putExtra("isShowHead", false)
        }
        mActivity.startActivity(intent)
    }

    fun gotoOrderDetail(url: String) {
        // Order detail pages always open with the title bar visible.
        val intent = Intent(mActivity, CommonWebActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("isShowHead", false)
        mActivity.startActivity(intent)
    }

    fun gotoBackHomePage() {
        // Broadcasts JUMP_HOME_PAGE with 0, then closes this page.
        EventBusUtils.sendEvent(MessageEvent(EventConstants.JUMP_HOME_PAGE, 0))
        finish()
    }

    fun addServiceWechat(){
        jumpAppService(mContext)
    }

    /**
     * 自选结果回调：1 添加，0 移除
     */
    fun addZiXuanReusltAction(esId: String, resultValue: Int) {
        // 1 adds the company id to local monitoring and 0 removes it. Any other value changes
        // nothing, but the refresh event is still broadcast.
        LogUtil.d("esId = $esId" + "resultValue = $resultValue")
        when (resultValue) {
            0 -> MonitoringStorageManager.removeEntityId(EntityType.COMPANY, esId)
            1 -> MonitoringStorageManager.addEntityId(EntityType.COMPANY, esId)
        }
        EventBusUtils.sendEvent(MessageEvent(EventConstants.REFRESH_ATTION_MONITOR, null))
    }

    /**
     * 资金榜
     */
    fun jumpManyGroup() {
        // Opens the target page and closes this one, so back does not return to the web page.
        startActivity<ManyStockKlinesActivity>()
        finish()
    }

    /**
     * 资金榜-历史累计放量
     */
    fun jumpHistoryManyGroup() {
        // Same pattern as jumpManyGroup: opens the page and closes this one.
        startActivity<ManyStockKlinesHistoryActivity>()
        finish()
    }

    fun pushToProductDetailWithType(type: String) {
        // type is passed to jumpWebUrl as its target, behind the login check.
        needLoginJump(mContext, object : NeedLoginListener {
            override fun callBack() {
                jumpWebUrl(mActivity, type, false)
            }
        })
    }


    /**
     * 牛散持股
     */
    fun jumpNiuSanHoldingStockMainPage(infoId: String, personName: String) {
        LogUtil.d("牛散持股 infoId = $infoId" + "personName = $personName")
        // The list page is opened with type "1" plus the person's name and id.
        val intent = Intent(mContext, PeopleShareHolddingListActivity::class.java)
        intent.putExtra("type", "1")
        intent.putExtra("name", personName)
        intent.putExtra("infoId", infoId)
        mContext!!.startActivity(intent)
    }

    /**
     * Set by getOrderId. Read by onResume for the JS callback and by onActivityResult for the
     * success page address.
     */
    var orderId = "" //支付订单id
    var payment = "" //支付金额

    /**
     * Stores the order id and amount for the payment return steps; nothing is sent anywhere here.
     */
    fun getOrderId(orderIds: String, paymentStr: String) {
        orderId = orderIds
        payment = paymentStr
        LogUtil.d("orderIds = $orderIds" + "payment = $payment")
    }

    /**
     * 查看在管基金
     */
    fun pushToManageFundList(infoId: String, name: String) {
        // Opens the managed fund list with a fixed title, type "1" and the given id.
        LogUtil.d("infoId = $infoId" + "   name = $name")
        val intent = Intent(mContext, NowManagerFundListActivity::class.java)
        intent.putExtra("title", "在管基金")
        intent.putExtra("infoId", infoId)
        intent.putExtra("type", "1")
        mContext!!.startActivity(intent)
    }

    /**
     * 主体详情跳转
     */
    fun pushToMainbodyInfoDetailAction(infoId: String, infoName: String, infoType: String) {
        // infoType is used as JumpPosition's code, so "1", "2" and "3" route to company, subject
        // and product pages.
        LogUtil.d("主体详情 infoId = $infoId" + "personName = $infoName" + "infoType = $infoType")
        JumpPosition(infoId, infoType)
    }

    /**
     * 申请免费试用，未登录时跳转登录
     */
    fun applyForFreeTrialProductsUse() {
        // Logged-in users go through BehaviorRequest.applyForFree; others are sent to
        // LoginActivity.
        if (UserConstans.isLogin()) {
            val params = HashMap<String, String>()
            BehaviorRequest.applyForFree(mActivity)
        } else {
            startActivity<LoginActivity>()
        }
    }

    /**
     * 跳转我的订单
     */
    fun jumpMyOrder() {
        startActivity<MyOrderActivity>()
    }

    fun callBackType(type: Int) {
        // 1 opens the order list and keeps this page. 2 opens ManyStockKlinesActivity and closes
        // this page. Other values do nothing.
        when (type) {
            1 -> {
                startActivity<MyOrderListActivity>()
            }
            2 -> {
                startActivity<ManyStockKlinesActivity>()
                finish()
            }
        }
    }

    /**
     * 按类型跳转服务相关页面后关闭当前页
     */
    fun callGroupBackType(type: Int) {
        // Types 1 to 4 each open one page. finish() runs for every type, including unknown ones,
        // so this page always closes.
        when (type) {
            1 -> {
                val intent = Intent(mContext, AbnormalAllListActivity::class.java)
                mContext.startActivity(intent)
            }
            2 -> {
                val intent = Intent(mContext, AINoticeListActivity::class.java)
                mContext.startActivity(intent)
            }
            3 -> {
                val intent = Intent(mContext, MyMonitorActivity::class.java)
                mContext.startActivity(intent)
            }
            4 -> { //权益
                val intent = Intent(mContext, MyEquityActivity::class.java)
                mContext.startActivity(intent)
            }
        }
        finish()
    }

    /**
     * 跳转订单列表
     */
    fun jumpBuyRecord() {
        LogUtil.d("打开订单列表")
        startActivity<MyOrderListActivity>()
    }


    /**
     * 异动提醒：已购对应权益时展示列表，否则打开权益页面
     */
    fun pushToAbnormalListAlert(infoId: String){
        // Scans the cached rights for rightsId 3, and the last match sets isbuy and url. With no
        // match, isbuy stays false and openWebUrl receives an empty url.
        var isbuy = false
        var url = ""
        MainActivity.mineIssueBeans.forEach {
            when(it.rightsId){
                3-> {
                    isbuy = it.buy
                    url = it.jumpOnlyCode
                }
            }
        }

        if(isbuy){
            BehaviorRequest.requestYidongDailogList(mActivity,infoId)
        }else{
            openWebUrl(mActivity, url, true, false)
        }
    }

    /**
     * 打开业绩页面
     */
    fun pushToPerformanceBad(){
        // These four methods each open a fixed page through jumpWebUrl with the third argument
        // true.
        jumpWebUrl(mActivity,"https://www.appsite.example/app/003/performance243.html",true)
    }

    /**
     * 打开牛散页面
     */
    fun pushToNiuSanTrack(){
        jumpWebUrl(mActivity,"https://www.appsite.example/app/003/NiuSan243.html",true)
    }

    /**
     * 打开大宗交易页面
     */
    fun pushToBlockTrade(){
        jumpWebUrl(mActivity,"https://www.appsite.example/app/003/Bulkdata243.html",true)
    }

    /**
     * 打开相关持股页面
     */
    fun pushToRelativeShareholding(){
        jumpWebUrl(mActivity,"https://www.appsite.example/app/003/relaHolding243.html",true)
    }

    /**
     * 解析动态标签
     */
    fun parseLabelArr(dynamicBean: CompanyDetailSentenceBean) {
        // toolLabels is always assigned, with an empty list when labelArr is empty or parses to no
        // items. productionShareBitMap relies on this before it reads the first label.
        var toolLabels: List<DongTaiLabel> = emptyList()
        if (!TextUtils.isEmpty(dynamicBean.labelArr)) {
            val labelArr: List<DongTaiLabel> = JsonUtils.deserialize(
                dynamicBean.labelArr,
                object : TypeToken<List<DongTaiLabel>>() {}.type
            )
            if (labelArr.isNotEmpty()) {
                toolLabels = labelArr
            }
        }
        dynamicBean.toolLabels = toolLabels
    }

    override fun onClick(v: View?) {
        // Only the service button id is handled; other views and a null view are ignored.
        when (v?.id) {
            R.id.dialog_mine_service_tv -> {
                BehaviorRequest.mineServiceRequest(mContext)
            }
        }
    }
}
