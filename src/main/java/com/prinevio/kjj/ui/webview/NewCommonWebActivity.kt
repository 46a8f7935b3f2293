/*
 * Shows a web page in a WebView, with the URL, title, share link, share image and header options
 * read from Intent extras. initView sets up the WebView settings and both clients, then registers
 * a MemberBannerWebInterface1 built on this activity as the page's "App" object, writes a token
 * cookie for the URL and loads it. File uploads the page asks for are held in two ValueCallback
 * fields until onActivityResult, or a denial or event, answers them. Payment return spans
 * callbacks: onLoadResource sets gotoaliapy, onPause later increments inputNumber, and onResume
 * then calls the page's paysucess with the stored orderId. Presenter results fill a bottom ad
 * image or a delayed popup ad.
 */
package com.prinevio.kjj.ui.webview

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

import com.alipay.sdk.app.PayTask
import com.alipay.sdk.util.H5PayResultModel
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ImageUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.base.commonlibrary.widget.CustomPopWindow
import com.base.commonlibrary.widget.DrawableCenterTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.gyf.immersionbar.ImmersionBar
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListActivityToSign
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.bean.AdBeanner
import com.prinevio.kjj.bean.Adsense
import com.prinevio.kjj.constans.AppConstans
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.BitMapHttpCallBackListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.fundpk.ManyStockKlinesActivity
import com.prinevio.kjj.ui.fundpk.fragment.ManyStockKlinesHistoryActivity
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.login.LoginActivity
import com.prinevio.kjj.ui.usertwopage.MyChatServerActivity
import com.prinevio.kjj.ui.usertwopage.MyOrderActivity
import com.prinevio.kjj.ui.usertwopage.MyOrderListActivity
import com.prinevio.kjj.ui.usertwopage.bean.EquityBean
import com.prinevio.kjj.ui.usertwopage.bean.EquityItemBean
import com.prinevio.kjj.ui.usertwopage.bean.EquityNumBean
import com.prinevio.kjj.ui.usertwopage.contract.MyEquityContract
import com.prinevio.kjj.ui.usertwopage.presenter.MyEquityPresenter
import com.prinevio.kjj.ui.webview.interfac.MemberBannerWebInterface1
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.ImgUtil
import com.prinevio.kjj.utils.WebConfig
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.utils.jumpAd
import com.prinevio.kjj.views.dialog.ShareBottomDialog

import org.jetbrains.anko.startActivity

/**
 * Serves as the MyEquityContract view for MyEquityPresenter, as the ShareCompleteListener that
 * share dialogs report back to through completed(), and as the BitMapHttpCallBackListener whose
 * onFinish shows a bitmap share dialog.
 */
class NewCommonWebActivity : BaseKotlinListActivityToSign<MyEquityPresenter>(), MyEquityContract.View, ShareCompleteListener,
    BitMapHttpCallBackListener {

    /**
     * Set in initView to true exactly when shareUrl is non-empty; only then does the right title
     * button get the share icon and a click handler.
     */
    private var isShowShare = false

    /**
     * When true, initView hides the native title bar and applies a dark-font status bar through
     * ImmersionBar; when false or absent, the title bar is shown.
     */
    private val isShowHead by lazy {
        intent.getBooleanExtra("isShowHead", false)
    }

    /**
     * A non-empty value overrides the page's own title in onReceivedTitle and is also the title of
     * every share dialog.
     */
    private val titleContent by lazy {
        intent.getStringExtra("title")
    }

    private val righttitle by lazy {
        intent.getStringExtra("right_title")
    }
    /**
     * A missing extra becomes "", which leaves isShowShare false and the share button without a
     * handler.
     */
    private val shareUrl: String by lazy {
        intent.getStringExtra("share_url") ?: ""
    }

    private val description: String by lazy {
        intent.getStringExtra("content")
    }

    /**
     * Taken from the "url" extra in initView; reloadWebView reuses it for both cookie sync and
     * reload, and shouldOverrideUrlLoading never changes it.
     */
    var webUrl = ""
    /**
     * Single-Uri upload callback stored by the one-argument openFileChooser; request codes 1 and 5
     * in onActivityResult answer it and set it back to null.
     */
    private var uploadMessageAboveL: ValueCallback<Uri>? = null
    /**
     * Array upload callback from onShowFileChooser; every path that answers it also nulls it,
     * because WebView does not open another chooser until the pending callback has been given a
     * value.
     */
    var uploadMessage: ValueCallback<Array<Uri>>? = null
    private var FILE_CHOOSER_RESULT_CODE = 1001// 表单的结果回调
    /**
     * Set when a loaded resource matches a payment marker; onResume clears it once it has handled
     * the return.
     */
    var gotoaliapy = false
    /**
     * Counts onPause timers that fired after the latest payment resource loaded; onLoadResource
     * resets it to 0 and onResume needs it at 1 or more.
     */
    var inputNumber = 0
    var listener: BitMapHttpCallBackListener? = null
    /**
     * Filled by getOrderId; used in the paysucess JavaScript call and in the success page URL
     * built in onActivityResult.
     */
    var orderId: String = ""

    /**
     * True enables the image-card share in shareDailog and clears all web storage in onDestroy.
     */
    private val isJump by lazy {
        intent.getBooleanExtra("isJump", false)
    }

    /**
     * Image URL that shareDailog loads with Glide to build a share picture when isJump is set.
     */
    private val shapeImage: String by lazy {
        intent.getStringExtra("shapeImage")
    }

    /**
     * Opens another instance of this page for url; isHead "true" stores isShowHead false, so the
     * header is shown, and any other value, such as "false", stores true and hides it.
     */
    fun openNewWeb(url: String, isHead: String) {
        val intent = Intent(mActivity, NewCommonWebActivity::class.java)
        intent.putExtra("url", url)
        if (isHead.equals("true")) {
            intent.putExtra("isShowHead", false)
        } else {
            intent.putExtra("isShowHead", true)
        }
        mActivity.startActivity(intent)
    }

    /**
     * Always opens the new page with isShowHead false, so its title bar is visible.
     */
    fun gotoOrderDetail(url: String) {
        val intent = Intent(mActivity, NewCommonWebActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("isShowHead", false)
        mActivity.startActivity(intent)
    }

    /**
     * Type 1 opens the order list and type 2 the multi-stock K-line screen; this page then
     * finishes for every type, including ones that open nothing.
     */
    fun callBackType(type: Int) {
        if (type == 1) {
            startActivity<MyOrderListActivity>()
        } else if (type == 2) {
            startActivity<ManyStockKlinesActivity>()
        }
        finish()
    }

    /**
     * Here the test is against "hide": that value stores isShowHead true and hides the header, and
     * every other value shows it.
     */
    fun gotoBuyServicePackage(url: String, isHead: String) {
        val intent = Intent(mActivity, NewCommonWebActivity::class.java)
        intent.putExtra("url", url)
        if (isHead.equals("hide")) {
            intent.putExtra("isShowHead", true)
        } else {
            intent.putExtra("isShowHead", false)
        }
        mActivity.startActivity(intent)
    }

    /**
     * Shares title, description and shareUrl as a link with the launcher icon, and registers this
     * activity so completed() shows the success toast.
     */
    fun shareColumnToThirdPart() {
        if (DeviceUtils.isFastDoubleClick()) {
            return
        }
        ShareBottomDialog.Builder(this).setTitle(titleContent).setContent(description).setUrl(shareUrl)
            .setIconRes(R.mipmap.ic_launcher)
            .setShareListener(this).show()

    }

    /**
     * Holds the last bitmap decoded by shareIMGDailog, including null when decoding fails.
     */
    var bitmap: Bitmap? = null
    private fun shareIMGDailog(photo: String) {
        if (DeviceUtils.isFastDoubleClick()) {
            return
        }
        // The dialog only opens when the base64 text decodes to a bitmap; on a null result the
        // method returns silently.
        val base64ToBitmap = ImgUtil.base64ToBitmap(photo)
        bitmap = base64ToBitmap
        if (base64ToBitmap != null) {
            ShareBottomDialog.Builder(mActivity).setType(1).setBitmap(base64ToBitmap).setShareListener(this)
                .show()
        }
    }

    /**
     * Neither dialog built here registers a share listener, so completed() does not run for shares
     * started from the title bar button.
     */
    private fun shareDailog() {
        if (DeviceUtils.isFastDoubleClick()) {
            return
        }
        // Both an image URL and the isJump flag are needed for the picture share; otherwise a
        // plain link share opens at once.
        if (!TextUtils.isEmpty(shapeImage) && isJump) {
            Glide.with(this).asBitmap().load(shapeImage).into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // A white rectangle is drawn first and the loaded image over it at the same
                    // size, so transparent pixels come out white in the shared bitmap.
                    val paint = Paint()
                    paint.color = this@NewCommonWebActivity.resources.getColor(R.color.white)
                    val bitmap = Bitmap.createBitmap(resource.width, resource.height, resource.config)
                    val canvas = Canvas(bitmap)
                    canvas.drawRect(0f, 0f, resource.width.toFloat(), resource.height.toFloat(), paint)
                    canvas.drawBitmap(resource, 0f, 0f, paint)
                    paint.reset()

                    ShareBottomDialog.Builder(this@NewCommonWebActivity).setTitle(titleContent).setUrl(shareUrl)
                        .setShareBitMap(bitmap).setContent(description).show()

                }
            })
        } else {
            ShareBottomDialog.Builder(this).setTitle(titleContent).setUrl(shareUrl).setContent(description).show()
        }
    }

    /**
     * Maps infoType to a target: "1" opens company detail, "2" person detail and "3" product
     * detail, while any other type does nothing.
     */
    private fun JumpPosition(infoId: String, infoType: String) {
        when (infoType) {
            "1" -> {
                BehaviorRequest.requestCompanyDetail(mContext, "", infoId)
            }
            "2" -> {
                BehaviorRequest.requestPeopleDetail(mContext, infoId)
            }
            "3" -> {
                // Ids containing "baseProduct" are skipped, so type "3" with such an id opens
                // nothing.
                if (!infoId.contains("baseProduct")) {
                    val intent = Intent(mContext, SimuProductDetailsActivity::class.java)
                    intent.putExtra("infoId", infoId)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Returning true subscribes this activity to the event bus, which delivers onMessageEvent for
     * login refresh, payment and photo events.
     */
    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun getLayoutId(): Int = R.layout.activity_commonweb_new


    /**
     * Binds this view to the presenter before it delivers any ad or equity results.
     */
    override fun initPresenter() {
        mPresenter?.init(this)
    }

    override fun loadData(loadType: Int) {}


    private val mWebChromeClient = object : WebChromeClient() {

        // Returning false after super leaves the alert to WebView's default handling.
        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            super.onJsAlert(view, url, message, result)
            return false
        }

        // An intent title set by the caller always wins; the page's own title is shown only when
        // the extra is empty or missing.
        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            if (!TextUtils.isEmpty(titleContent)) {
                findViewById<TextView>(R.id.web_title).text = titleContent
            } else {
                findViewById<TextView>(R.id.web_title).text = title
            }
        }

        // Returning true tells WebView the app will answer the stored filePathCallback itself,
        // which onActivityResult, a permission denial path or the JUMP_GET_Photo event then does.
        @SuppressLint("NewApi")
        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        override fun onShowFileChooser(
            webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: WebChromeClient.FileChooserParams?
        ): Boolean {

            val acceptTypes = fileChooserParams!!.acceptTypes//判断js调原生的选择照片或者录像
            uploadMessage = filePathCallback
            if (acceptTypes[0].compareTo("video") > 0) {//js调录像
                takeVideo()//拍摄
            } else {//js选择照片
                ImgUtil.choicePhoto(this@NewCommonWebActivity)

            }
            return true
        }

        // Unlike the other chooser paths, this one picks video or photo from the videoFlag field
        // instead of an accept type.
        @SuppressLint("NewApi")
        fun openFileChooser(uploadFile: ValueCallback<Uri>?) {
            uploadMessageAboveL = uploadFile

            if (videoFlag == true) {//js调录像
                takeVideo()//拍摄
            } else {//js选择照片
                ImgUtil.choicePhoto(this@NewCommonWebActivity)

            }
        }

        @SuppressLint("NewApi")
        override fun openFileChooser(uploadFile: ValueCallback<Uri>?, acceptType: String?, capture: String?) {
            Log.e("点击", "fileChooserParams - 调用了2===" + acceptType)

            // Uses the same string comparison against "video" as onShowFileChooser, this time on
            // acceptType.
            if (acceptType!!.compareTo("video") > 0) {//js调录像
                takeVideo()//拍摄
            } else {//js选择照片
                ImgUtil.choicePhoto(this@NewCommonWebActivity)

            }
        }
    }
    /**
     * Updated in onConfigurationChanged; true means the new orientation is portrait.
     */
    private var portrait = false //代表屏幕的方向，为true是竖屏，否则是横屏
    /**
     * Read only by the one-argument openFileChooser to choose recording over photo picking.
     */
    var videoFlag = false //是否含有视频的标签


    /**
     * Collects whichever of CAMERA and RECORD_AUDIO are still missing; for example, camera granted
     * and audio missing yields a one-element list and a request with code 6.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun takeVideo() {
        val permissionList = ArrayList<String>()
        if (mActivity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.CAMERA)
        }

        if (mActivity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.RECORD_AUDIO)
        }
        // With nothing missing it records at once; otherwise onRequestPermissionsResult under code
        // 6 continues to recording only if all requested permissions were granted.
        if (permissionList.size == 0) {
            ImgUtil.recordVideo(mActivity)
        } else {
            mActivity.requestPermissions(permissionList.toTypedArray(), 6)
        }
    }


    /**
     * Hides the action bar for full screen and shows it again otherwise, then toggles the
     * no-limits window flag through setFullScreen.
     */
    fun tryFullScreen(fullScreen: Boolean) {
        //隐藏ActionBar
        val actionBar = supportActionBar
        if (actionBar != null) {
            if (fullScreen) {
                actionBar.hide()
            } else {
                actionBar.show()
            }
        }
        //隐藏状态栏
        setFullScreen(fullScreen)
    }


    private val mWebClient = object : WebViewClient() {

        // Watches every subresource URL, not only navigations, for payment markers.
        override fun onLoadResource(view: WebView, url: String) {
            super.onLoadResource(view, url)
            // A match restarts the payment return cycle: gotoaliapy turns on and inputNumber
            // starts again at 0, so a later onPause timer must fire before onResume acts.
            if (url.contains("alipay_sdk=alipay-sdk-java") || url.contains("weixin://wap/pay")) {
                gotoaliapy = true
                inputNumber = 0
            }
        }

        // Hides the loading overlay after each finished page load, not just the first.
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            findViewById<LinearLayout>(R.id.loading_lin).visibility = View.GONE
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            super.onReceivedSslError(view, handler, error)
        }

        // The method returns true on every path, so WebView never navigates on its own: URLs are
        // either loaded again through view.loadUrl, handed to another app, or dropped.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
            Log.e("hao1234", "shouldOverrideUrlLoadingWebView:===" + view!!.url + " web  Url==" + url)
            // This local shadows the activity's webUrl, so the field used by reloadWebView keeps
            // the URL from the intent.
            var webUrl = url

            // Only http, https and the weixin pay scheme get handling; any other scheme falls to
            // the final else and is ignored.
            if (webUrl.startsWith("http") || webUrl.startsWith("https") || webUrl.startsWith("weixin://wap/pay?")) {
                if (webUrl.startsWith("alipays:") || webUrl.startsWith("alipay")) {
                    //启动支付宝
                    try {
                        mActivity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(webUrl)))

                    } catch (e: Exception) {

                        AlertDialog.Builder(mActivity).apply {
                            setMessage("未检测到支付宝客户端，请安装后重试。")
                            setPositiveButton("立即安装",
                                DialogInterface.OnClickListener { dialog, which ->
                                    val alipayUrl = Uri.parse("https://d.alipay.com")
                                    mActivity.startActivity(Intent("android.intent.action.VIEW", alipayUrl))
                                })
                            setNegativeButton("取消", null)
                            show()
                        }
                    }
                    // Lets the Alipay SDK try to take over the URL; when it does and supplies a
                    // returnUrl, that URL is loaded on the UI thread because the SDK callback may
                    // not run there.
                    val payTask = PayTask(mActivity)
                    val isIntercepted = payTask.payInterceptorWithUrl(webUrl, true) { result: H5PayResultModel ->
                        val url = result.returnUrl
                        if (!TextUtils.isEmpty(url)) {
                            runOnUiThread {
                                view.loadUrl(url)
                            }
                        }
                    }

                    // A URL the SDK did not intercept is loaded in the WebView as a normal page.
                    if (webUrl.startsWith("http") || webUrl.startsWith("https")) {
                        if (!isIntercepted) {
                            view.loadUrl(webUrl)
                        }
                    }
                } else if (url.startsWith("weixin://wap/pay?")) {

                    // Hands the weixin pay URL to whichever app handles it through ACTION_VIEW,
                    // then steps the WebView back one page when history allows.
                    var intent = Intent()
                    intent.setAction("android.intent.action.VIEW")
                    val contentUrl = Uri.parse(url)
                    intent.setData(contentUrl)
                    startActivity(intent)

                    if (findViewById<WebView>(R.id.webView) != null && findViewById<WebView>(R.id.webView).canGoBack()) {
                        findViewById<WebView>(R.id.webView).goBack()
                    }
                } else {
                    // Ordinary http and https links are reloaded by hand with a fixed Referer
                    // header, which is how normal link clicks navigate in this page.
                    val extraHeaders = HashMap<String, String>()
                    extraHeaders["Referer"] = "www.portal-alt.example"
                    view.loadUrl(url, extraHeaders)
                }
            } else {
                // Unhandled schemes are consumed: the WebView does not load them and no app is
                // launched for them.
                return true
            }

            return true
        }
    }

    /**
     * Full screen adds FLAG_LAYOUT_NO_LIMITS so content may extend beyond the system bar areas;
     * leaving full screen clears it again.
     */
    fun setFullScreen(fullScreen: Boolean) {
        val params = window.attributes
        if (fullScreen) {
            val flags = params.flags
            window.attributes = params
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        } else {
            val flags = params.flags
            window.attributes = params
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }

    }

    fun IsOrientation() {
        // Flips the orientation: in portrait it hides the title bar, sets full screen and asks for
        // landscape; otherwise it shows the title bar, forces non-fullscreen and asks for
        // portrait.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            findViewById<RelativeLayout>(R.id.web_title_bar_layout).visibility = View.GONE

            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )

            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            findViewById<RelativeLayout>(R.id.web_title_bar_layout).visibility = View.VISIBLE
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN
            )

            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }


    /**
     * Reports whether any running process with this app's package name has IMPORTANCE_FOREGROUND;
     * a null process list counts as not in foreground.
     */
    fun isAppOnForeground(context: Context): Boolean {
        // Returns a list of application processes that are running on the device
        val activityManager =
            context.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val packageName = context.applicationContext.packageName

        val appProcesses = activityManager.runningAppProcesses ?: return false

        for (appProcess in appProcesses) {
            if (appProcess.processName == packageName && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true
            }
        }
        return false
    }

    /**
     * Setup order matters: settings, both clients, the JavaScript bridge and the cookies all exist
     * before the final loadUrl, so the first request already carries the token and passes through
     * mWebClient.
     */
    override fun initView() {
        val activityManager = mActivity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        val packageManager = mActivity.packageManager

        // 获得当前运行的task
        val taskInfo = activityManager.getRunningTasks(1)
        if (!taskInfo.isEmpty()) {
            val topActivity = taskInfo[0].topActivity
            val topActivityClassName = topActivity!!.packageName
            val NowActivityClassName = mActivity.packageName

            if (topActivityClassName == NowActivityClassName) {

            }
        }

        listener = this
        var url = intent.getStringExtra("url")
        webUrl = url
        LogUtil.d("weburl====$url")

        if (webUrl.contains("kjjAtlas/kjjNexu1.html")) {
        }
        // Hides or shows the native title bar from the isShowHead extra; only the hidden case
        // changes the status bar style.
        if (isShowHead) {
            findViewById<RelativeLayout>(R.id.web_title_bar_layout).visibility = View.GONE
            ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(false).init()
        } else {
            findViewById<RelativeLayout>(R.id.web_title_bar_layout).visibility = View.VISIBLE
        }

        isShowShare = !TextUtils.isEmpty(shareUrl)

        // The share icon is given bounds from its own minimum size, as setCompoundDrawables needs
        // bounds to draw the icon at all.
        if (isShowShare) {
            val mDrawable = ContextCompat.getDrawable(mActivity, R.mipmap.ic_title_shape)!!
            mDrawable.setBounds(0, 0, mDrawable.minimumWidth, mDrawable.minimumHeight)
            findViewById<DrawableCenterTextView>(R.id.right_title_js_btn).setCompoundDrawables(
                mDrawable,
                null,
                null,
                null
            )
            findViewById<DrawableCenterTextView>(R.id.right_title_js_btn).setOnClickListener {
                shareDailog()
            }
        }

        val webSettings = findViewById<WebView>(R.id.webView).settings
        // Every load bypasses the HTTP cache, so each visit and reload fetches fresh content from
        // the network.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        // Wide viewport together with overview mode scales pages that lack a mobile viewport to
        // fit the screen width.
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        // Media on the page may start playing without a user tap.
        webSettings.mediaPlaybackRequiresUserGesture = false
        webSettings.allowContentAccess = true;
        webSettings.allowFileAccess = true;
        webSettings.defaultTextEncodingName = "utf-8";
        // Pages loaded from file URLs cannot read other files or other origins through script.
        webSettings.allowFileAccessFromFileURLs = false;
        webSettings.allowUniversalAccessFromFileURLs = false;
        // DOM storage persists between visits; onDestroy wipes it only for pages opened with
        // isJump.
        webSettings.domStorageEnabled = true;
        webSettings.javaScriptEnabled = true;
        webSettings.javaScriptCanOpenWindowsAutomatically = true

        findViewById<WebView>(R.id.webView).setWebChromeClient(mWebChromeClient)
        findViewById<WebView>(R.id.webView).setWebViewClient(mWebClient)
        // Exposes the MemberBannerWebInterface1 instance to page scripts as window.App.
        findViewById<WebView>(R.id.webView).addJavascriptInterface(
            MemberBannerWebInterface1(this),
            "App"
        )


        // The cookie carries the current user token; for a token abc the domain case writes
        // "token=abc" followed by a domain attribute and path=/.
        val cookieVal = "token=" + UserConstans.token
        // A URL containing the main www host gets the cookie for that domain; every other URL,
        // including unrelated hosts, gets the cookie string for the second domain.
        if (webUrl.contains("www.portal.example")) {

            WebConfig.syncCookie(webUrl, "$cookieVal;domain=portal.example;path=/")
        } else {
            WebConfig.syncCookie(webUrl, "$cookieVal;domain=portal-cn.example;path=/")
        }
        // Hosts of either own domain also get a host-only token cookie without a domain attribute,
        // scoped to exactly that host.
        if (isOwnHost(webUrl)) {
            WebConfig.syncCookie(webUrl, cookieVal)
        }

        // Both the close text and the return arrow finish the activity outright; WebView history
        // is only walked by the hardware back key.
        findViewById<TextView>(R.id.web_close)?.setOnClickListener {
            if (DeviceUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            finish()
        }

        findViewById<RelativeLayout>(R.id.web_return)?.setOnClickListener {
            if (DeviceUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            finish()
        }

        // Tapping the bottom ad opens the target held in adBeanner, which getAdBeanSuccess stores
        // in the same step that makes this image visible.
        findViewById<ImageView>(R.id.iv_bottom_ad).setOnClickListener {
            if (DeviceUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }

            jumpAd(mContext, adBeanner!!)
        }

        // Loaded last so clients, bridge and cookies are all in place before the first request.
        findViewById<WebView>(R.id.webView).loadUrl(webUrl)
    }

    /**
     * Loading, error and network presenter callbacks are left empty, so failed requests leave the
     * page unchanged.
     */
    override fun showLoading() {}
    override fun showError(msg: String?) {}
    override fun hideLoading() {}
    override fun netWorkFinish() {}
    override fun onError(e: java.lang.Exception?) {}
    override fun onErrorCode(model: BaseModel<*>?) {}
    override fun dynamicDetailSuccess(bean: CompanyDetailSentenceBean?) {
        TODO("Not yet implemented")
    }

    override fun dynamicShareDetailSuccess(bean: SentenceShareBean?) {
        TODO("Not yet implemented")
    }

    /**
     * Rewrites the token cookies with the current token before reloading webUrl, so after a
     * LOGINREFRESH event the page sees the new login.
     */
    fun reloadWebView() {

        val cookieVal = "token=" + UserConstans.token
        if (webUrl.contains("www.portal.example")) {
            WebConfig.syncCookie(webUrl, "$cookieVal;domain=portal.example;path=/")
        } else {
            WebConfig.syncCookie(webUrl, "$cookieVal;domain=portal-cn.example;path=/")
        }
        if (isOwnHost(webUrl)) {
            WebConfig.syncCookie(webUrl, "token=" + UserConstans.token)
        }

        findViewById<WebView>(R.id.webView).loadUrl(webUrl)
        System.out.println("vipdetailUrl - $webUrl");
    }

    /**
     * An unparsable or relative URL has no host and returns false.
     */
    private fun isOwnHost(url: String): Boolean {
        val host = Uri.parse(url).host ?: return false
        // The leading dot in each suffix test keeps a host that merely ends in the same letters
        // from matching; a subdomain such as a.b under either domain passes.
        return host == "portal.example" || host.endsWith(".portal.example") ||
                host == "portal-cn.example" || host.endsWith(".portal-cn.example")
    }

    /**
     * 需要登录
     */
    fun needToLogin() {
        // Login, chat server and order screens open on top of this page, which stays on the back
        // stack.
        startActivity<LoginActivity>()
    }

    fun openStartServer() {
        startActivity<MyChatServerActivity>()
    }

    fun jumpMyOrder() {
        startActivity<MyOrderActivity>()
    }

    /**
     * These three jumps open their screen and then finish this page, so back does not return here.
     */
    fun jumpBuyRecord() {
        startActivity<MyOrderListActivity>()
        finish()
    }

    fun jumpHistoryManyGroup() {
        startActivity<ManyStockKlinesHistoryActivity>()
        finish()
    }

    fun jumpManyGroup() {
        startActivity<ManyStockKlinesActivity>()
        finish()
    }


    /**
     * 推送报告
     */
    fun pushPreview(id: String) {
        val params = HashMap<String, String?>()
        params["vipThemeId"] = id
    }

    /**
     * 异动列表推送
     */
    fun pushToAbnormalListAlert(infoId: String) {
        BehaviorRequest.requestYidongDailogList(mActivity, infoId)
    }

    /**
     * Only infoId and infoType are used for the jump; infoName is ignored.
     */
    fun pushToMainbodyInfoDetailAction(infoId: String, infoName: String, infoType: String) {
        JumpPosition(infoId, infoType)
    }

    /**
     * 打开扫描版本服务文件夹
     */
    fun scanDataServiceFile(title: String, url: String) {
        // PdfWebActivity gets the title under "title" and the document address under "pdfurl".
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putString("pdfurl", url)
        startActivity(PdfWebActivity::class.java, bundle)
    }

    override fun myEquitynumSuccess(bean: EquityNumBean) {}

    override fun myPayEquitylistSuccess(bean: EquityBean?) {}

    override fun myPayEquityHistorylistSuccess(bean: MutableList<EquityItemBean>?) {}

    /**
     * A null or hidden ad hides the image, and so does an ad whose adsense or images is empty; in
     * those cases adBeanner keeps its previous value.
     */
    override fun getAdBeanSuccess(detail: AdBeanner?) {
        if (null != detail&&detail.isShow) {
            if (detail.adsense == null || detail.adsense.images.isNullOrEmpty()) {
                findViewById<ImageView>(R.id.iv_bottom_ad).visibility = View.GONE
                return
            }
            findViewById<ImageView>(R.id.iv_bottom_ad).visibility = View.VISIBLE
            adBeanner = detail
            Glide.with(mContext).load(detail.adsense.images).into(findViewById<ImageView>(R.id.iv_bottom_ad))
        } else {
            findViewById<ImageView>(R.id.iv_bottom_ad).visibility = View.GONE
        }
    }

    /**
     * The popup is built one second later; if an earlier popup is still showing at that moment,
     * this ad is skipped instead of stacking a second one.
     */
    override fun getAdBeanPopwinSuccess(adBean: AdBeanner) {
        val time: Long = 1000
        Handler().postDelayed({
            if (adPopWindow != null) {
                if (adPopWindow!!.isShowing()) {
                    return@postDelayed
                }
            }
            val popupView = LayoutInflater.from(this).inflate(R.layout.popup_main_ad, null)
            initAdPopWindow(adBean, popupView)
            adPopWindow = CustomPopWindow.PopupWindowBuilder(this)
                .setView(popupView)
                .size(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )//显示大小
                .setFocusable(true)//是否获取焦点
                .enableBackgroundDark(true)
                .setOutsideTouchable(true)//是否popupwindow 以外触摸dissmiss
                .create()
            adPopWindow!!.showCenter(this)

        }, time)
    }

    private var adPopWindow: CustomPopWindow? = null
    var adBeanner: AdBeanner? = null

    /**
     * 初始化广告弹窗及逻辑
     */
    private fun initAdPopWindow(adBeans: AdBeanner, contentView: View) {
        // The popup image is sized from the screen: width is screen width minus 60dp and height
        // keeps a 290:312 ratio, so a 1080px screen at density 3 gives 900 wide and 900 / 290 *
        // 312 = 968 high.
        val beads: Adsense = adBeans.adsense
        val imageAd = contentView.findViewById<ImageView>(R.id.image_ad)
        val viewParams = imageAd.layoutParams as LinearLayout.LayoutParams
        viewParams.width = DeviceUtils.getScreenWidth(this) - DeviceUtils.dip2px(this, 60f)
        viewParams.height = (viewParams.width / 290f * 312f).toInt()
        imageAd.layoutParams = viewParams
        ImageUtils.setContent(mContext).loadRoundRoundImage(beads.images, imageAd, 3)
        contentView.findViewById<View>(R.id.image_close).setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                if (adPopWindow != null) {
                    if (adPopWindow!!.isShowing) {
                        adPopWindow!!.dissmiss()
                    }
                }
            }
        }
        imageAd.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                // An ad with an empty target url ignores taps and leaves the popup open; otherwise
                // it jumps, then dismisses the popup.
                if (TextUtils.isEmpty(beads.url)) {
                    return@setOnClickListener
                }
                jumpAd(mActivity, adBeans)
                if (adPopWindow != null) {
                    if (adPopWindow!!.isShowing) {
                        adPopWindow!!.dissmiss()
                    }
                }
            }
        }

    }


    /**
     * Requests two ad seats, a popup and a bottom one, each tagged with the same device unique id;
     * the presenter must already exist, because both calls use mPresenter!!.
     */
    private fun homeAdvert() {
        val params8: MutableMap<String, String> = HashMap()
        params8["seatId"] = "relation_nets_popup"
        params8["uniqueId"] = AppConstans.getUUid()
        mPresenter!!.getAdBean(params8)
        val params9: MutableMap<String, String> = HashMap()
        params9["seatId"] = "relation_nets_bottom"
        params9["uniqueId"] = AppConstans.getUUid()
        mPresenter!!.getAdBean(params9)
    }

    /**
     * Landscape turns full screen on and portrait turns it off through tryFullScreen.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
        tryFullScreen(!portrait)

    }

    override fun onDestroy() {
        if (isJump) {
            // WebStorage is a process-wide singleton, so this clears stored web data for every
            // WebView in the app, not only this page.
            WebStorage.getInstance().deleteAllData()
        }
        super.onDestroy()

    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("TAG", "onActivityResult path====" + data?.data)

        // Runs before the result-code checks: returned data pointing at the Alipay start URI opens
        // a success page for the stored orderId with the header hidden; with no data the string is
        // "null" and nothing opens.
        if (data?.data.toString().contains("alipays://platformapi/startApp")) {
            val intent = Intent(mContext, NewCommonWebActivity::class.java)
            intent.putExtra("url", "http://www.portal.example/paySucess.html?orderId=$orderId")
            intent.putExtra("isShowHead", true)
            mContext.startActivity(intent)
        }


        // Results are routed by request code: 1 reads the shared ImgUtil.imageUri, 2 and 5 read
        // the Uri returned in data.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    Log.e("返回相机", ImgUtil.imageUri.toString() + "..." + uploadMessage)
                    val uri = ImgUtil.getCompressUri(this, ImgUtil.imageUri)
                    // The compressed image goes to the page as a one-element array, and the
                    // callback is cleared so a later chooser can open.
                    uploadMessage ?: return
                    uploadMessage!!.onReceiveValue(arrayOf(uri))
                    uploadMessage = null
                    if (null == uploadMessageAboveL) return
                    val result = if (resultCode == Activity.RESULT_OK) uri else null
                    uploadMessageAboveL!!.onReceiveValue(result)
                    uploadMessageAboveL = null
                    uploadMessage = null
                }
                2 -> {
                    try {
                        Log.e("返回", "intent2:" + data?.data + "..." + uploadMessage)
                        val result = ImgUtil.getCompressUri(this, data?.data)
                        // If compression or delivery throws, the catch answers the page with null
                        // so the pending chooser is released anyway.
                        uploadMessage?:return
                        uploadMessage!!.onReceiveValue(arrayOf(result))
                        uploadMessage = null
                        Log.e(
                            "返回", "intent3:" + WebChromeClient.FileChooserParams.parseResult(
                                resultCode,
                                data
                            )
                        )
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        uploadMessage!!.onReceiveValue(null)
                        uploadMessage = null
                    }
                }
                5 -> {
                    // The array callback takes priority; the single-Uri callback is only answered
                    // when no array callback is pending.
                    if (null == uploadMessageAboveL && null == uploadMessage) return
                    val uri = if (resultCode != Activity.RESULT_OK) null else data?.data
                    if (uploadMessage != null) {
                        if (resultCode == Activity.RESULT_OK) {
                            uploadMessage!!.onReceiveValue(arrayOf(uri!!))
                            uploadMessage = null
                        } else {
                            uploadMessage!!.onReceiveValue(emptyArray())
                            uploadMessage = null
                        }
                    } else if (uploadMessageAboveL != null) {
                        if (resultCode == Activity.RESULT_OK) {
                            uploadMessageAboveL!!.onReceiveValue(uri)
                            uploadMessageAboveL = null
                        } else {
                            uploadMessageAboveL!!.onReceiveValue(Uri.EMPTY)
                            uploadMessageAboveL = null
                        }
                    }
                }
            }
        } else {
            // A cancelled or failed result answers the array callback with null, which WebView
            // reads as nothing chosen, and clears it.
            uploadMessage?.onReceiveValue(null)
            uploadMessage = null
        }
    }

    override fun onPause() {
        super.onPause()
        val time: Long = 3000
        // The counter moves only three seconds after pausing; for example, a payment page is
        // loaded, the user switches to the pay app, three seconds pass and inputNumber becomes 1,
        // so the next onResume notifies the page, while a return within three seconds finds 0 and
        // does nothing yet.
        Handler().postDelayed({
            inputNumber++
        }, time)
        LogUtil.e("onPause ======")
    }

    override fun onResume() {
        super.onResume()
        if (findViewById<WebView>(R.id.webView) != null) {

            // Also requires the app process to be in the foreground; gotoaliapy is cleared even
            // when orderId is empty and no script runs.
            if (isAppOnForeground(mContext) && gotoaliapy && inputNumber >= 1) {
                if (!TextUtils.isEmpty(orderId)) {
                    // The id is spliced in without quotes, so an id such as 123 reaches paysucess
                    // as the number 123.
                    findViewById<WebView>(R.id.webView).loadUrl("javascript:paysucess($orderId)")
                }
                gotoaliapy = false
            }

        }
        LogUtil.e("onResume logwebUrl==inputNumber==$inputNumber")
    }

    override fun onStart() {
        super.onStart()
        LogUtil.e("onStart ======")
    }

    override fun onStop() {
        super.onStop()
        LogUtil.e("onStop ======")
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        super.onKeyDown(keyCode, event)

        // Back walks WebView history first and finishes the page only when there is nothing left
        // to go back to.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //如果复写WebViewClient后，需要手动管理backforward
            if (findViewById<WebView>(R.id.webView).canGoBack()) {
                findViewById<WebView>(R.id.webView).goBack()
            } else {
                finish()
            }
        }
        // Always returns false, whatever super returned and whichever key was pressed.
        return false
    }

    /**
     * 接收消息
     */
    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)

        // A login refresh reloads the page with the new token, a payment success only logs after
        // 100 ms, and a photo event answers any pending array chooser with null.
        when (event.eventCode) {
            EventConstants.LOGINREFRESH ->
                reloadWebView()
            EventConstants.PAYSuccess ->
                Handler().postDelayed({
                    LogUtil.e("回调h5方法")
                }, 100)
            EventConstants.JUMP_GET_Photo -> {
                uploadMessage?.onReceiveValue(null)
                uploadMessage = null
            }
        }
    }

    /**
     * Stores the order id for the paysucess call in onResume and the success page URL in
     * onActivityResult.
     */
    fun getOrderId(orderIds: String) {
        orderId = orderIds
    }

    fun sharePic(photo: String) {
        if (DeviceUtils.isFastDoubleClick()) {
            return
        }

        // Any exception from decoding the base64 image or building the dialog is logged and
        // swallowed, so a bad image shows nothing.
        try {
            shareIMGDailog(photo)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called by share dialogs that registered this listener, which here are the link share and
     * both bitmap shares.
     */
    override fun completed() {
        ToastUtils.showShort("分享成功！")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Codes 3 and 4 check only the first grant result; an empty array, as on a cancelled
            // request, gives the denial toast.
            3 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ImgUtil.openCamera(this)
            } else {
                ToastUtils.showShort("只有同意相机权限,才能使用拍照功能")
            }
            4 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ImgUtil.openAlbum(this)
            } else {
                ToastUtils.showShort("选择图库需要同意权限")
            }
            // Code 6 comes from takeVideo and may carry one or two permissions, so recording
            // starts only when every result is a grant.
            6 -> {
                if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    ImgUtil.recordVideo(this)
                } else {
                    ToastUtils.showShort("只有同意相机权限,才能使用拍照功能")
                }
            }
        }
    }

    /**
     * Called through the BitMapHttpCallBackListener, which initView also stores in the listener
     * field; a null bitmap shows nothing.
     */
    override fun onFinish(bitmap: Bitmap?) {
        LogUtil.e("bitmap_back")
        if (bitmap != null) {
            ShareBottomDialog.Builder(this).setType(1).setBitmap(bitmap).setShareListener(this).show()
        }
    }

}
