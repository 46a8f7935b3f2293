package com.prinevio.kjj.ui.webview

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebConfig
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebViewClient
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListActivityToSign
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.BitMapHttpCallBackListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.fundpk.ManyStockKlinesActivity
import com.prinevio.kjj.ui.fundpk.fragment.ManyStockKlinesHistoryActivity
import com.prinevio.kjj.ui.home.AINoticeListActivity
import com.prinevio.kjj.ui.home.AbnormalAllListActivity
import com.prinevio.kjj.ui.login.LoginActivity
import com.prinevio.kjj.ui.usertwopage.MyEquityActivity
import com.prinevio.kjj.ui.usertwopage.MyMonitorActivity
import com.prinevio.kjj.ui.usertwopage.MyOrderListActivity
import com.prinevio.kjj.ui.usertwopage.contract.MeAttentionTopicContract
import com.prinevio.kjj.ui.usertwopage.presenter.FeedBackPresenter
import com.prinevio.kjj.ui.webview.interfac.DialogWebInterface
import com.prinevio.kjj.utils.ImgUtil
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.views.dialog.ShareBottomDialog

import kotlinx.android.synthetic.main.activity_commonweb_dialog.*
import org.jetbrains.anko.startActivity

class CommonWebDialogActivity : BaseKotlinListActivityToSign<FeedBackPresenter>(),
    MeAttentionTopicContract, ShareCompleteListener, BitMapHttpCallBackListener {
    /**
     * Assigned only in initView; any method that touches it before initView has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAgentWeb: AgentWeb
    private var portrait: Boolean = false
    var uploadMessage: ValueCallback<Array<Uri>>? = null
    private var uploadMessageAboveL: ValueCallback<Uri>? = null
    var videoFlag: Boolean = false
    private val isShowTitle: Boolean by lazy {
        intent.getBooleanExtra("isShow", true)
    }

    private val isShowHead: Boolean by lazy {
        intent.getBooleanExtra("isShowHead", false)
    }

    private val titleContent: String? by lazy {
        intent.getStringExtra("title")
    }

    private val isEmbed: Boolean by lazy {
        intent.getBooleanExtra("isembed", false)
    }

    /**
     * A non-empty value turns isShowShare on in initView, and shareColumnToThirdPart falls back to
     * webUrl when it is null.
     */
    private val shareUrl by lazy {
        intent.getStringExtra("share_url")
    }

    private val description by lazy {
        intent.getStringExtra("content")
    }

    private var isShowShare: Boolean = false

    private var FILE_CHOOSER_RESULT_CODE: Int = 1001

    var listener: BitMapHttpCallBackListener? = null

    /**
     * When true, onDestroy wipes all WebStorage data, so pages opened this way keep no local
     * storage afterwards.
     */
    private val isJump: Boolean by lazy {
        intent.getBooleanExtra("isJump", false)
    }

    private val shapeImage by lazy {
        intent.getStringExtra("shapeImage")
    }

    /**
     * Set when a payment resource is seen in onLoadResource and cleared only in onResume once the
     * payment check has passed.
     */
    var gotoaliapy: Boolean = false
    var webUrl: String = ""
    /** The loaded page's title, shared when the opener handed no title. */
    private var pageTitle: String? = null
    /**
     * Empty means onResume skips the JavaScript call but still clears gotoaliapy.
     */
    var orderId: String = ""
    /**
     * Counts pauses whose 3 s delay has elapsed since the last payment resource was seen;
     * onLoadResource resets it to 0.
     */
    var inputNumber: Int = 0

    fun jumpHistoryManyGroup() {
        startActivity<ManyStockKlinesHistoryActivity>()
        finish()

    }
    private val mWebClient: WebViewClient = object : WebViewClient() {
        // Runs for every subresource, so each matching payment URL resets the pause count and only
        // pauses after the last match count toward onResume.
        override fun onLoadResource(view: WebView, url: String) {
            super.onLoadResource(view, url)
            if (url.contains("alipay_sdk=alipay-sdk-java")
                || url.contains("wx.gtimg.com/wxpay_h5")
                || url.contains("weixin://wap/pay?")
            ) {
                gotoaliapy = true
                inputNumber = 0
            }
        }

        // Hides the loading overlay and records the title for sharing; once the test order page
        // finishes, the view goes back to the starting webUrl.
        override fun onPageFinished(view: WebView?, url: String) {
            super.onPageFinished(view, url)
            Log.e("CommonWebDialogActivity", "WebViewonPageFinished:" + view!!.url + "\\n   URL3:" + url)
            findViewById<LinearLayout>(R.id.loading_lin).visibility = View.GONE
            pageTitle = view.title
            if (url.contains("www.fundview.example/testOrder")) {
                mAgentWeb.urlLoader.loadUrl(webUrl)
            }
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            super.onReceivedSslError(view, handler, error)
            // Cancelling the handler means a page with any certificate error is not loaded.
            handler?.cancel()
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            Log.e(
                "CommonWebDialogActivity",
                "shouldOverrideUrlLoading:===" + view.url + "\\n   shouldURL3:" + url
            )
            val extraHeaders = HashMap<String, String>()
            extraHeaders["Referer"] = "https://www.fundview.example"
            when {
                url.startsWith("weixin://") -> {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                }
                else -> view.loadUrl(url, extraHeaders)
            }
            return true
        }
    }

    /**
     * Types 1 to 4 each open one list screen; any other value opens nothing, but the activity
     * finishes in every case.
     */
    fun callGroupBackType(type: Int) {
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
            4 -> {
                val intent = Intent(mContext, MyEquityActivity::class.java)
                mContext.startActivity(intent)
            }
        }
        finish()
    }

    override fun onError(e: Exception?) {
    }


    override fun completed() {
        ToastUtils.showShort("分享成功！")
    }

    override fun initPresenter() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_commonweb_dialog
    }

    override fun loadData(loadType: Int) {


    }

    override fun initView() {
        // Points the bitmap callback at this activity, so onFinish below handles finished bitmaps.
        listener = this
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .fitsSystemWindows(false)
            .init()
        webUrl = intent.getStringExtra("url")
        LogUtil.d("weburl====" + webUrl)

        // Sharing is enabled only when the opener passed a non-empty share_url.
        isShowShare = !TextUtils.isEmpty(shareUrl)

        // Clears the disk cache each time the dialog opens, which together with LOAD_NO_CACHE
        // forces fresh page content.
        AgentWebConfig.clearDiskCache(mContext)
        // Cookies are synced before go() so the first request already carries the token; the first
        // substring match on webUrl picks the cookie domain, and any URL matching neither host
        // gets the last domain.
        val cookies = "token=" + UserConstans.token
        if (webUrl.contains("www.fundview.example")) {
            AgentWebConfig.syncCookie(webUrl, "$cookies;domain=fundview.example;path=/")// 同步cookie
        } else if (webUrl.contains("staging.marketnews.example")) {
            AgentWebConfig.syncCookie(webUrl, "$cookies;domain=marketnews.example;path=/")// 同步cookie
        } else {
            AgentWebConfig.syncCookie(webUrl, "$cookies;domain=fundviewcn.example;path=/")// 同步cookie
        }

        // The settings below are applied after go() has requested the first load.
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(lin_web!!, LinearLayout.LayoutParams(-1, -1))
            .closeIndicator()
            .setWebViewClient(mWebClient)
            .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
            .interceptUnkownUrl()//拦截找不到相关页面的Url
            .createAgentWeb()
            .ready()
            .go(webUrl)

        mAgentWeb.agentWebSettings.webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        mAgentWeb.agentWebSettings.webSettings.useWideViewPort = true
        mAgentWeb.agentWebSettings.webSettings.loadWithOverviewMode = true
        mAgentWeb.agentWebSettings.webSettings.mediaPlaybackRequiresUserGesture = false
        mAgentWeb.agentWebSettings.webSettings.allowContentAccess = true
        mAgentWeb.agentWebSettings.webSettings.allowFileAccess = true
        mAgentWeb.agentWebSettings.webSettings.defaultTextEncodingName = "utf-8"
        mAgentWeb.agentWebSettings.webSettings.allowFileAccessFromFileURLs = false
        mAgentWeb.agentWebSettings.webSettings.allowUniversalAccessFromFileURLs = false
        mAgentWeb.agentWebSettings.webSettings.domStorageEnabled = true
        mAgentWeb.agentWebSettings.webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        // Exposes a DialogWebInterface built from this activity to page scripts under the name
        // App.
        mAgentWeb.jsInterfaceHolder.addJavaObject("App", DialogWebInterface(this))

        // Tapping the outer container closes the dialog, and the fast double-click guard ignores
        // repeated taps.
        val rlContainer = findViewById<RelativeLayout>(R.id.rl_content)
        rlContainer?.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                finish()
            }
        }
    }

    /**
     * 推送预览
     */
    fun pushPreview(id: String) {
        val params = HashMap<String, String>()
        params["vipThemeId"] = id

    }

    /**
     * 判断App是否在前台
     */
    fun isAppOnForeground(context: Context): Boolean {
        // Returns a list of application processes that are running on the
        // device
        val activityManager = context.applicationContext
            .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Returns true only when a process with this app's package name reports
        // IMPORTANCE_FOREGROUND; a null process list gives false.
        val packageName = context.applicationContext.packageName
        val appProcesses = activityManager.runningAppProcesses ?: return false
        for (appProcess in appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName == packageName && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true
            }
        }
        return false
    }

    /**
     * 刷新WebView
     */
    fun reloadWebView() {
        // Repeats the cookie sync from initView before reloading, so a LOGINREFRESH event reloads
        // the page with the current token.
        val cookies = "token=" + UserConstans.token
        if (webUrl.contains("www.fundview.example")) {
            AgentWebConfig.syncCookie(webUrl, "$cookies;domain=fundview.example;path=/")// 同步cookie
        } else if (webUrl.contains("staging.marketnews.example")) {
            AgentWebConfig.syncCookie(webUrl, "$cookies;domain=marketnews.example;path=/")// 同步cookie
        } else {
            AgentWebConfig.syncCookie(webUrl, "$cookies;domain=fundviewcn.example;path=/")// 同步cookie
        }
        mAgentWeb.urlLoader.loadUrl(webUrl)
        val vipdetailUrl = "vipdetailUrl - $webUrl"
        println(vipdetailUrl)

    }

    /**
     * webview打开其他webview页
     */
    fun openNewWeb(url: String, isHead: String) {
        val intent = Intent(mActivity, CommonWebActivity::class.java)
        intent.putExtra("url", url)
        // The flag is inverted: "true" opens the new page without the header and any other string,
        // including "false", shows it.
        if (isHead != "true") {
            intent.putExtra("isShowHead", true)
        } else {
            intent.putExtra("isShowHead", false)
        }
        mActivity.startActivity(intent)

    }

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back first steps back through the web history and finishes only when there is none left;
        // every key returns false.
        super.onKeyDown(keyCode, event)
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mAgentWeb.back()) {
                // 网页已后退一步
            } else {
                finish()
            }
        }
        return false
    }


    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        when (event.eventCode) {
            EventConstants.JUMP_GET_Photo -> {
                if (uploadMessage != null) {
                    // Passes null to the pending file chooser callback when a JUMP_GET_Photo event
                    // arrives.
                    uploadMessage!!.onReceiveValue(null)
                }
            }
            EventConstants.LOGINREFRESH -> reloadWebView()
        }
    }


    override fun onDestroy() {
        // Destroys the web view before super.onDestroy, and with isJump also deletes all web
        // storage.
        mAgentWeb.webLifeCycle.onDestroy()
        if (isJump) {
            WebStorage.getInstance().deleteAllData()
        }
        super.onDestroy()
    }

    fun needToLogin() {
        startActivity<LoginActivity>()
    }

    /**
     * 跳转到购买记录
     */
    fun jumpBuyRecord() {
        startActivity<MyOrderListActivity>()
        finish()
    }

    /**
     * 保存图片
     */
    fun savePic(photo: String) {
        ImgUtil.saveImageToPhotos(activity, photo)
    }

    /**
     * 分享功能
     */
    fun shareColumnToThirdPart() {
        // The title falls back from the title extra to the loaded page title, and the URL falls
        // back from share_url to webUrl.
        if (!DeviceUtils.isFastDoubleClick()) {
            ShareBottomDialog.Builder(this)
                .setTitle(titleContent ?: pageTitle)
                .setContent(description)
                .setUrl(shareUrl ?: webUrl)
                .setIconRes(R.mipmap.ic_launcher)
                .setShareListener(this)
                .show()
        }
    }

    /**
     * 跳转K线图页面
     */
    fun jumpManyGroup() {
        startActivity<ManyStockKlinesActivity>()
        finish()
    }

    /**
     * Toggles FLAG_LAYOUT_NO_LIMITS so the window can extend past the screen decorations.
     */
    fun setFullScreen(fullScreen: Boolean) {
        val attrs = window.attributes
        if (fullScreen) {
            window.attributes = attrs
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        } else {
            window.attributes = attrs
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    /**
     * 切换全屏
     */
    fun tryFullScreen(fullScreen: Boolean) {
        // The action bar is hidden or shown only if one exists, but the window flag is switched
        // either way.
        val ab = supportActionBar
        if (ab != null) {
            if (fullScreen) {
                ab.hide()
            } else {
                ab.show()
            }
        }
        setFullScreen(fullScreen)
    }

    override fun onResume() {
        super.onResume()
        // Example: a payment resource sets gotoaliapy and inputNumber to 0, the user leaves and
        // onPause schedules an increment, and a return after 5 s sees inputNumber 1 and calls
        // paysucess with orderId. A return within 3 s sees 0 and keeps the flag for a later
        // resume.
        if (isAppOnForeground(mContext) && gotoaliapy
            && inputNumber >= 1
        ) {
            if (!TextUtils.isEmpty(orderId)) {
                mAgentWeb.urlLoader.loadUrl("javascript:paysucess($orderId)")
            }
            gotoaliapy = false
        }
        LogUtil.e("onResume logwebUrl==inputNumber==" + inputNumber)

    }

    override fun onPause() {
        super.onPause()
        // Handler() uses the current thread's looper; the increment runs 3000 ms later even if the
        // activity has already resumed, so inputNumber also grows across repeated pauses.
        Handler().postDelayed(
            {
                inputNumber += 1
            },
            3000
        )
        LogUtil.e("onPause ======")
    }

    fun getOrderId(orderIds: String) {
        // Stores the order id inserted into the paysucess call in onResume.
        this.orderId = orderIds
    }

    /**
     * Shows an image-share dialog (type 1) for a finished bitmap; a null bitmap shows nothing.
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
}
