/*
 * Hosts a web page inside AgentWeb and links it to native screens. initView loads a fixed page,
 * registers MemberWebFragmentInterface under the script name "App" and writes a login-token
 * cookie. reloadWebView rewrites that cookie and reloads the page when a login or logout event
 * arrives. A payment flow uses three shared fields: onLoadResource sets gotoaliapy, onPause bumps
 * inputNumber, and onResume then calls the page's paysucess script with orderId. Each time the
 * fragment's enter animation is created it asks the presenter for an ad; successMainAd applies
 * per-ad show limits before building a pop-up.
 */
package com.prinevio.kjj.ui.webview

import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.annotation.RequiresApi

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ImageUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.base.commonlibrary.widget.CustomPopWindow
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebConfig
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseKotlinListFragmentToSign
import com.prinevio.kjj.base.BaseModel
import com.prinevio.kjj.bean.AdBeanner
import com.prinevio.kjj.constans.AppConstans
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.listener.BitMapHttpCallBackListener
import com.prinevio.kjj.listener.ShareCompleteListener
import com.prinevio.kjj.ui.fundpk.ManyStockKlinesActivity
import com.prinevio.kjj.ui.fundpk.fragment.ManyStockKlinesHistoryActivity
import com.prinevio.kjj.ui.home.AINoticeListActivity
import com.prinevio.kjj.ui.home.AbnormalAllListActivity
import com.prinevio.kjj.ui.home.SimuProductDetailsActivity
import com.prinevio.kjj.ui.home.bean.CompanyDetailSentenceBean
import com.prinevio.kjj.ui.home.bean.SentenceShareBean
import com.prinevio.kjj.ui.login.LoginActivity
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.ui.main.MainMeActivity
import com.prinevio.kjj.ui.usertwopage.MyChatServerActivity
import com.prinevio.kjj.ui.usertwopage.MyEquityActivity
import com.prinevio.kjj.ui.usertwopage.MyMassageActivity
import com.prinevio.kjj.ui.usertwopage.MyMonitorActivity
import com.prinevio.kjj.ui.usertwopage.MyOrderActivity
import com.prinevio.kjj.ui.usertwopage.MyOrderListActivity
import com.prinevio.kjj.ui.usertwopage.bean.EquityBean
import com.prinevio.kjj.ui.usertwopage.bean.EquityItemBean
import com.prinevio.kjj.ui.usertwopage.bean.EquityNumBean
import com.prinevio.kjj.ui.usertwopage.bean.MineIssueBean
import com.prinevio.kjj.ui.usertwopage.contract.MyEquityContract
import com.prinevio.kjj.ui.usertwopage.presenter.MyEquityPresenter
import com.prinevio.kjj.ui.webview.interfac.MemberWebFragmentInterface
import com.prinevio.kjj.utils.BehaviorRequest
import com.prinevio.kjj.utils.DateUtil
import com.prinevio.kjj.utils.ImgUtil
import com.prinevio.kjj.utils.jumpAd
import com.prinevio.kjj.utils.jumpUrl
import com.prinevio.kjj.utils.openWebUrl
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.views.dialog.ShareBottomDialog

import kotlinx.android.synthetic.main.activity_commonweb.*

import org.jetbrains.anko.internals.AnkoInternals

/**
 * Of the MyEquityContract.View callbacks, getAdBeanSuccess is the one whose body does work here.
 */
class CommonWebFragment: BaseKotlinListFragmentToSign<MyEquityPresenter>(),
    MyEquityContract.View,ShareCompleteListener, BitMapHttpCallBackListener {
    override fun myEquitynumSuccess(bean: EquityNumBean) {
    }

    override fun myPayEquitylistSuccess(bean: EquityBean?) {
    }

    override fun myPayEquityHistorylistSuccess(bean: MutableList<EquityItemBean>?) {
    }

    override fun dynamicShareDetailSuccess(bean: SentenceShareBean?) {
        TODO("Not yet implemented")
    }

    override fun dynamicDetailSuccess(bean: CompanyDetailSentenceBean?) {
        TODO("Not yet implemented")
    }

    /**
     * Passes the presenter's ad result to successMainAd, which decides whether the pop-up appears.
     */
    override fun getAdBeanSuccess(detail: AdBeanner?) {
        successMainAd(detail)
    }

    override fun getAdBeanPopwinSuccess(adBean: AdBeanner) {
    }

    companion object {

        /**
         * Takes no arguments because initView sets the page address itself instead of reading it
         * from a bundle.
         */
        fun newInstance(): CommonWebFragment {
            val fragment = CommonWebFragment()
            return fragment
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_commonweb
    }
    override fun loadData(loadType: Int) {
    }
    override fun initPresenter() {
        // The safe call skips initialisation when mPresenter is null.
        mPresenter?.init(this)
    }
    override fun isNeedRegisterEventBus(): Boolean {
        // Returning true asks the base class to register for events; onMessageEvent handles the
        // login, logout and payment codes.
        return true
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun netWorkFinish() {
    }

    override fun onError(e: Exception?) {
    }

    override fun onErrorCode(model: BaseModel<*>?) {
    }

    override fun showError(msg: String?) {
    }

    /**
     * Holds the last bitmap decoded by shareIMGDailog.
     */
    var bitmap: Bitmap? = null
    var listener: BitMapHttpCallBackListener? = null

    /**
     * Order matters here: mAgentWeb is lateinit, so the settings and jsInterfaceHolder reads below
     * must come after it is assigned, and webUrl must be set before go() and the cookie sync read
     * it.
     */
    override fun initView(view: View) {
        showLoading()
        listener = this
        webUrl = "https://www.fundapp.example/mobile_app/003/homeScd2.4.3.html"
        // The title bar is hidden, but mWebChromeClient still writes page titles into web_title.
        web_title_bar_layout.visibility = View.GONE
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(false).init()
        // Attaches the web view to lin_web with match-parent size (-1, -1), uses a custom error
        // layout, intercepts unknown schemes and starts loading webUrl at the end of the chain.
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(lin_web!!, LinearLayout.LayoutParams(-1, -1))
            .closeIndicator()
            .setWebViewClient(mWebClient)
            .setWebChromeClient(mWebChromeClient)
            .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
            .interceptUnkownUrl()
            .createAgentWeb()
            .ready()
            .go(webUrl)
        val webSettings = mAgentWeb.agentWebSettings.webSettings
        // With caching off, each load and reload fetches the page from the network.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE //不使用缓存

        // Wide viewport and overview mode together scale the page to fit the screen width.
        mAgentWeb.agentWebSettings.webSettings.useWideViewPort = true
        mAgentWeb.agentWebSettings.webSettings.loadWithOverviewMode = true
        // Lets page media start playing without a user tap.
        mAgentWeb.agentWebSettings.webSettings.mediaPlaybackRequiresUserGesture = false
        mAgentWeb.agentWebSettings.webSettings.allowContentAccess = true
        mAgentWeb.agentWebSettings.webSettings.allowFileAccess = true
        mAgentWeb.agentWebSettings.webSettings.defaultTextEncodingName = "utf-8"
        // File access stays on for the view, but file URLs may not read other files or content
        // from other origins.
        mAgentWeb.agentWebSettings.webSettings.allowFileAccessFromFileURLs = false
        mAgentWeb.agentWebSettings.webSettings.allowUniversalAccessFromFileURLs = false
        mAgentWeb.agentWebSettings.webSettings.domStorageEnabled = true
        mAgentWeb.agentWebSettings.webSettings.javaScriptCanOpenWindowsAutomatically = true
        val jsInterfaceHolder = mAgentWeb.jsInterfaceHolder
        // Exposes MemberWebFragmentInterface to page scripts as "App"; it receives this fragment,
        // so its public methods below are reachable from the bridge.
        jsInterfaceHolder.addJavaObject("App", MemberWebFragmentInterface(this, mAgentWeb))

        // Clears the web view's disk cache each time the view is created.
        AgentWebConfig.clearDiskCache(mContext)
        // The cookie value is "token=<token>", and its domain is chosen by substring tests on
        // webUrl. reloadWebView repeats the same three branches, so both places must change
        // together.
        val token = "token=${UserConstans.token}"
        if (webUrl.contains("www.fundapp.example")) {
            AgentWebConfig.syncCookie(webUrl, "$token;domain=fundapp.example;path=/")
        } else if (webUrl.contains("pre.newsportal.example")) {
            AgentWebConfig.syncCookie(webUrl, "$token;domain=newsportal.example;path=/")
        } else {
            AgentWebConfig.syncCookie(webUrl, "$token;domain=fundapp-cn.example;path=/")
        }
        web_close?.setOnClickListener {
            DeviceUtils.isFastDoubleClick()
        }
        web_return?.setOnClickListener {
            DeviceUtils.isFastDoubleClick()
        }

        iv_bottom_ad.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                // Double taps are filtered before the stored ad is handed to jumpAd.
                jumpAd(mActivity, adBeanner!!)
            }
        }

    }
    private lateinit var mAgentWeb: AgentWeb
    /**
     * Copies each non-empty page title into web_title.
     */
    private val mWebChromeClient = object : WebChromeClient() {

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            if (!TextUtils.isEmpty(title))
                web_title.text = title
        }
    }

    /**
     * Matches the URL's host against three domains. For a listed domain d, the host d or sub.d
     * matches, but xd does not, because the suffix test includes the leading dot. A URL with no
     * host returns false.
     */
    private fun isOwnHost(url: String): Boolean {
        val host = Uri.parse(url).host ?: return false
        return arrayOf("fundapp.example", "newsportal.example", "fundapp-cn.example")
            .any { host == it || host.endsWith(".$it") }
    }

    private val mWebClient = object : WebViewClient() {

        /**
         * 防止加载网页时调起系统浏览器
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Every navigation is handled inside this WebView with a Referer header. Returning
            // true stops the WebView's own handling and keeps the system browser from opening.
            val extraHeaders: HashMap<String, String> = HashMap()
            extraHeaders["Referer"] = "https://www.fundapp.example"
            // WeChat scheme links go to the system as ACTION_VIEW. When no app can take them, a
            // toast appears instead. Returning true means the WebView never tries to load the
            // scheme itself.
            if (url.startsWith("weixin://")) {//微信协议交给微信处理
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(url)
                try {
                    startActivity(intent)
                } catch (ex: Exception) {
                    ToastUtils.showShort("未安装微信")
                }
                return true
            }
            // Before each load, the "App" bridge is added again for the three own domains and
            // removed for any other host, so its presence follows the host being loaded.
            if (isOwnHost(url)) {
                mAgentWeb.jsInterfaceHolder.addJavaObject("App", MemberWebFragmentInterface(this@CommonWebFragment, mAgentWeb))
            } else {
                view.removeJavascriptInterface("App")
            }
            view.loadUrl(url, extraHeaders)
            return true
        }

        // When a resource URL matches one of the three payment patterns, it marks a payment as
        // started and resets the pause counter. onPause and onResume use both fields to detect the
        // return from the payment app.
        override fun onLoadResource(view: WebView, url: String) {
            super.onLoadResource(view, url)
            if (url.contains("alipay_sdk=alipay-sdk-java") ||(url.contains("wx.gtimg.com/wxpay_h5"))|| url.contains("weixin://wap/pay?")) {
                gotoaliapy = true
                inputNumber = 0
            }
        }

        override fun onPageFinished(view: WebView?, url: String) {
            super.onPageFinished(view, url)
            // Hides the loading overlay once the main page has finished.
            loading_lin.visibility = View.GONE
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            super.onReceivedSslError(view, handler, error)
            // Cancelling the handler stops the load on any certificate error instead of
            // proceeding.
            handler?.cancel()// 证书有误时不继续加载
        }
    }

    /**
     * Shared by initView, reloadWebView and both cookie syncs.
     */
    var webUrl = ""
    private fun JumpPosition(infoId: String, jumpPosition: String) {
        // An empty infoId does nothing. Code "3" splits on whether infoId contains "baseProduct":
        // such ids go to requestFundDetail, and others open SimuProductDetailsActivity with infoId
        // as an extra. Codes other than "1" to "3" are ignored.
        if (TextUtils.isEmpty(infoId)) return

        //标志1信息，2人物，3资产
        when (jumpPosition) {
            "1"-> {
                BehaviorRequest.requestCompanyDetail(
                    mContext,
                    "", infoId
                )
            }

            "2"-> {
                BehaviorRequest.requestPeopleDetail(
                    mContext,
                    infoId
                )
            }
            "3"-> {
                if (infoId.contains("baseProduct")) {
                    BehaviorRequest.requestFundDetail(
                        context,
                        infoId, ""
                    )
                } else {
                    val intent =
                        Intent(mContext, SimuProductDetailsActivity::class.java)
                    intent.putExtra("infoId", infoId)
                    startActivity(intent)
                }
            }

        }
    }


    /**
     * activity 是否在前台
     *
     * @param context context
     * @return
     */
    fun isAppOnForeground(context: Context): Boolean {
        // Scans the running processes for one named after this package with foreground importance.
        // A null process list returns false.
        val activityManager =
            context.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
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

    @RequiresApi(21)
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        Log.d("TAG", "onActivityResult path====" + intent?.data)
        // When intent or its data is null, this yields the string "null", so the contains test
        // below simply fails.
        val url = intent?.data.toString()

        // On a result whose data holds the Alipay platform prefix, it opens the pay-success page
        // in CommonWebActivity with orderId in the query. An empty orderId gives an empty
        // "orderId=" parameter.
        if (url.contains("alipays://platformapi/startApp")) {
            val intent = Intent(mContext, CommonWebActivity::class.java)
            intent.putExtra("url", "http://www.fundapp.example/paySucess.html?orderId=${orderId}")
            intent.putExtra("isShowHead", true)
            mContext!!.startActivity(intent)
        }


    }

    private var portrait = false //是否竖屏
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        //判断是否竖屏
        portrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
        //全屏处理
        tryFullScreen(!portrait)
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Each entering transition triggers an ad request; the frequency limits live in
        // successMainAd, not here.
        if (enter) {
            Log.d("HomeFragment/", "每次都执行")
            mainAdvertRequest()
        }
        return super.onCreateAnimation(transit, enter, nextAnim)
    }

    /**
     * 尝试全屏
     *
     * @param fullScreen 是否全屏
     */
    fun tryFullScreen(fullScreen: Boolean) {
        // The action bar is toggled only when the activity has one, but the window flag in
        // setFullScreen is set either way.
        val actionBar = mActivity.supportActionBar
        if (actionBar != null) {
            if (fullScreen) {
                actionBar.hide()
            } else {
                actionBar.show()
            }
        }

        setFullScreen(fullScreen)


    }

    /**
     * 设置全屏
     *
     * @param fullScreen 是否全屏
     */
    fun setFullScreen(fullScreen: Boolean) {
        val attrs = mActivity.window.attributes
        if (fullScreen) {
            mActivity.window.attributes = attrs
            // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen's decorations; clearing
            // it restores normal bounds.
            mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        } else {
            mActivity.window.attributes = attrs
            mActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    override fun onMessageEvent(event: MessageEvent) {
        super.onMessageEvent(event)
        when (event.eventCode) {
            // Login and logout both reload the page so the cookie carries the current token.
            EventConstants.LOGINREFRESH, EventConstants.OUTLOGINREFRESH->{
                reloadWebView()
            }
            EventConstants.PAYSuccess->{
                // After 100 ms it calls the page's change() function through the URL loader.
                Handler().postDelayed(Runnable {
                    LogUtil.e("回调h5方法")
                    val webUrl = "javascript:change()"
                    mAgentWeb.urlLoader.loadUrl(webUrl)
                }, 100)
            }



        }

    }
    /**
     * 重新加载Webview
     */
    fun reloadWebView() {
        // Rewrites the cookie with the current token using the same domain choice as initView,
        // then reloads webUrl.
        val token = "token=${UserConstans.token}"
        if (webUrl.contains("www.fundapp.example")) {
            AgentWebConfig.syncCookie(webUrl, "$token;domain=fundapp.example;path=/")
        } else if (webUrl.contains("pre.newsportal.example")) {
            AgentWebConfig.syncCookie(webUrl, "$token;domain=newsportal.example;path=/")
        } else {
            AgentWebConfig.syncCookie(webUrl, "$token;domain=fundapp-cn.example;path=/")
        }
        mAgentWeb.urlLoader.loadUrl(webUrl)
    }
    /**
     * Set through getOrderId and read by onActivityResult and onResume.
     */
    var orderId = ""
    fun getOrderId(orderIds: String) {
        this.orderId = orderIds

    }


    @RequiresApi(29)
    fun sharePic(photo: String) {
        // Decoding and showing the dialog happen in shareIMGDailog.
        shareIMGDailog(photo)
    }

    fun savePic(photo: String) {
    }


    private fun shareIMGDailog(photo: String?) {
        if (!DeviceUtils.isFastDoubleClick()) {
            // A double tap is ignored. When decoding yields no bitmap, no dialog is shown.
            bitmap = ImgUtil.base64ToBitmap(photo)
            bitmap?.let {
                ShareBottomDialog.Builder(mActivity)//分享
                    .setType(1)
                    .setBitmap(it)
                    .setShareListener(this)
                    .show()
            }
        }
    }

    /**
     * The BitMapHttpCallBackListener callback shows the same share dialog with the bitmap it
     * delivers; a null bitmap shows nothing.
     */
    override fun onFinish(bitmap: Bitmap?) {
        LogUtil.e("bitmap_back")
        if (bitmap != null) {
            ShareBottomDialog.Builder(mActivity)//分享
                .setType(1)
                .setBitmap(bitmap)
                .setShareListener(this)
                .show()
        }

    }



    override fun completed() {
        // ShareCompleteListener callback, shown after a share from either dialog.
        ToastUtils.showShort("分享成功！")
    }



    fun callBackType(type: Int) {
        // Type 1 opens the order list and type 2 opens ManyStockKlinesActivity; other values do
        // nothing.
        when(type){
            1->{
                AnkoInternals.internalStartActivity(mActivity, MyOrderListActivity::class.java, emptyArray())
            }
            2->{
                AnkoInternals.internalStartActivity(mActivity, ManyStockKlinesActivity::class.java, emptyArray())}
        }
    }

    fun callGroupBackType(type: Int) {
        // Types 1 to 4 open the abnormal list, AI notices, monitor and equity screens in that
        // order; other values do nothing.
        when(type){
            1->{
                val intent = Intent(mActivity,AbnormalAllListActivity::class.java)
                mActivity.startActivity(intent)
            }
            2->{
                val intent = Intent(mActivity,AINoticeListActivity::class.java)
                mActivity.startActivity(intent)
            }
            3->{
                val intent = Intent(mActivity,MyMonitorActivity::class.java)
                mActivity.startActivity(intent)
            }
            4->{
                val intent = Intent(mActivity,MyEquityActivity::class.java)
                mActivity.startActivity(intent)
            }
        }
    }

    /**
     * Counts pauses during a payment. For example, a payment resource resets it to 0, and leaving
     * for the pay app runs onPause, which adds 1 after 2000 ms. Returning later then finds 1 in
     * onResume. If the user comes back within two seconds, the increment has not run yet and the
     * check waits for a later resume.
     */
    var inputNumber = 0
    override fun onPause() {
        super.onPause()
        val handler = Handler()
        handler.postDelayed({ inputNumber++ }, 2000)

    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
    var gotoaliapy = false

    override fun onResume() {
        super.onResume()
        if (isAppOnForeground(mActivity)) {
            if (gotoaliapy) {
                if (inputNumber >= 1) {
                    if(!TextUtils.isEmpty(orderId)){
                        // orderId is spliced into the call without quotes: "123" yields
                        // javascript:paysucess(123).
                        mAgentWeb.urlLoader.loadUrl("javascript:paysucess(" +orderId+ ")")
                    }
                    // The flag is cleared even when orderId is empty, so the check runs once per
                    // detected payment.
                    gotoaliapy = false
                }
            }
        }

    }


    override fun onDestroy() {
        // Ends the web view's lifecycle before the fragment's own teardown.
        mAgentWeb.webLifeCycle.onDestroy()
        super.onDestroy()

    }
    /**
     * Holds the current pop-up so successMainAd can skip a new one while it is showing, and the
     * click handlers can dismiss it.
     */
    private var adPopWindow: CustomPopWindow? = null
    var adBeanner: AdBeanner? = null
    /**
     * 首页广告 弹框
     * */
    private fun initHomeAdPopWindow(adBean: AdBeanner, contentView: View) {
        // The image is sized at half the server's width and height, converted from dp. For
        // example, 600 by 400 becomes 300dp by 200dp. Tapping the image opens the ad target before
        // dismissing the pop-up; the close button only dismisses it.
        val imageAd = contentView.findViewById<ImageView>(R.id.image_ad)
        // 按广告图的宽高设置图片尺寸
        val params = imageAd.layoutParams as LinearLayout.LayoutParams
        params.width = DeviceUtils.dip2px(context, adBean.adsense.width / 2f)
        params.height= DeviceUtils.dip2px(context, adBean.adsense.hight / 2f)// 后台传过来的图片宽和高取一半
        imageAd.adjustViewBounds = true
        imageAd.layoutParams = params
        ImageUtils.setContent(mContext).loadRoundRoundImage(adBean.adsense.images, imageAd, 3)

        contentView.findViewById<View>(R.id.image_close).setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                if (adPopWindow != null && adPopWindow!!.isShowing) {
                    adPopWindow!!.dissmiss()
                }
            }
        }
        imageAd.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {//防止快速点击两次
                jumpAdDetailPage(adBean)
                if (adPopWindow != null && adPopWindow!!.isShowing) {
                    adPopWindow!!.dissmiss()
                }
            }
        }

    }

    /**
     * 跳转到广告详情
     */
    private fun jumpAdDetailPage(adBean: AdBeanner) {
        // Routes by URL. URLs with the app scheme and "openfundapp" open through jumpUrl when
        // logged in and otherwise go to login. Other app-scheme URLs go to ACTION_VIEW. A
        // non-empty ordinary URL opens CommonWebActivity, with the header shown when
        // navigationState is 0 and navigationText as the title.
        var url = adBean.adsense.url
       Log.e("adbean.url",adBean.adsense.url)
        if(url.contains("fundapp:")){
            if (url.contains("openfundapp")) {
                if (UserConstans.isLogin()) {
                     jumpUrl(mActivity,url)
                } else {
                    AnkoInternals.internalStartActivity(mActivity, LoginActivity::class.java, emptyArray())
                }

            }else{
                val uri = Uri.parse(url)
                val intent=Intent(Intent.ACTION_VIEW,uri)
                mActivity.startActivity(intent)
            }
        }else{
                if (!TextUtils.isEmpty(url)){
                    val intent = Intent(context, CommonWebActivity::class.java)
                    intent.putExtra("url", url)
                        if(adBean.adsense.navigationState==0){
                            intent.putExtra("isShowHead", true)
                        }else{
                            intent.putExtra("isShowHead", false)
                        }
                    intent.putExtra("title", adBean.adsense.navigationText)
                    mActivity.startActivity(intent)
                }

        }

    }
    /**
     * 请求弹框广告
     * */
    private fun mainAdvertRequest() {
         var header = HashMap<String, String>()
        // The seat id and device unique id go in request headers; the result comes back through
        // getAdBeanSuccess.
        header["seatId"] = "kjj_shop"
         header["uniqueId"] = AppConstans.getUUid()
        var uuid = AppConstans.getUUid()
        header["uniqueId"] = uuid

        mPresenter?.getAdBean(header)

    }

    private fun successMainAd(bean: AdBeanner?) {
        if(bean!=null){
            bean.toString().let { Log.d("successMainAd", it) }
        }

        // Nothing happens for a null or hidden ad, or while a pop-up is already showing.
        if ( bean!=null&& bean.isShow ) {
            if ( adPopWindow != null&& adPopWindow!!.isShowing) {
                return
            }
            Log.d("successMainAd", "广告开启" )
            val currentTime: String = DateUtil.getTimeStr()
            val advertId = bean.adsense.id
            //最后一次请求广告配置的时间
            UserConstans.saveAdvertLastRequestTime(advertId, currentTime)

            val lastVersion = UserConstans.getAdvertLastVersion(advertId)
            Log.d("successMainAd", "lastVersion $lastVersion")
            // When a stored version exists and differs from the server's, this ad's stored info is
            // cleared before the count and last time are read below.
            if (!lastVersion.isEmpty() && lastVersion.toInt() != bean.adsense.adVersion) {
                UserConstans.cleanAdvertLocalInfo(advertId)
            }
            //当前广告显示的总次数
            val totalNum = UserConstans.getAdvertShowTotalNum(advertId)
            // The ad shows at most triggerNum times in total, stored per ad id.
            if (totalNum < bean.adsense.triggerNum) {
                val lastTime = UserConstans.getAdvertLastShowTime(advertId)
                Log.d(
                    "successMainAd",
                    "currentTime $currentTime lastTime $lastTime lastVersion $lastVersion totalNum $totalNum"
                )
                val currentDate = DateUtil.stringToDate(currentTime)
                val minute =
                    if (!lastTime.isEmpty()) {
                        DateUtil.pastMinutes(
                            currentDate,
                            DateUtil.stringToDate(lastTime)
                        )
                    } else {
                        0
                    }
                Log.d("successMainAd", "pastMinutes = " + minute)

                //  检查时间轴

                if (minute >= (1440 / bean.adsense.triggerNum) || lastTime.isEmpty()) {
                    val contentView: View = LayoutInflater.from(mActivity).inflate(R.layout.popup_main_ad, null)
                    initHomeAdPopWindow(bean, contentView)
                    adPopWindow = CustomPopWindow.PopupWindowBuilder(mActivity)
                        .setView(contentView)
                        .size(-1, -2)
                        .setFocusable(true)//是否获取焦点，默认为ture
                        .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                        .enableOutsideTouchableDissmiss(true)
                        .setOutsideTouchable(true)
                        .create()
                    // After showing, it stores the show time, adds 1 to the count and records the
                    // version, so the next check uses these values.
                    adPopWindow!!.showCenter(mActivity)
                    //要保存上次显示的时间和 累计显示次数
                    UserConstans.saveAdvertLastShowTime(advertId, currentTime)
                    UserConstans.addAdvertShowTotalNum(advertId, 1)
                    UserConstans.saveAdvertLastVersion(advertId, bean.adsense.adVersion)

                }
            }
        }

    }
    @RequiresApi(api = Build.VERSION_CODES.M)
    private fun takeVideo() {
        val needPermissions = java.util.ArrayList<String>()
        // It collects the camera and microphone permissions that are not yet granted. With none
        // missing it records at once; otherwise it requests them with code 6.
        if (mActivity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            needPermissions.add(Manifest.permission.CAMERA)
        }
        if (mActivity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            needPermissions.add(Manifest.permission.RECORD_AUDIO)
        }
        if (needPermissions.size == 0) {
            ImgUtil.recordVideo(mActivity)
        } else {
            mActivity.requestPermissions(needPermissions.toTypedArray(), 6)
        }
    }
    /**
     * 可以跳转到用户的购买记录
     */
    fun jumpBuyRecord(){
        AnkoInternals.internalStartActivity(mActivity, MyOrderListActivity::class.java, emptyArray())
    }
    /**
     * 跳转到我的订单
     */
    fun jumpMyOrder(){
        AnkoInternals.internalStartActivity(mActivity, MyOrderActivity::class.java, emptyArray())
    }
    /**
     * 跳转到我的分组
     */
    fun jumpManyGroup(){
        AnkoInternals.internalStartActivity(mActivity, ManyStockKlinesActivity::class.java, emptyArray())
    }
    /**
     * Opens the history screen for the many-stock view, with no extras.
     */
    fun jumpHistoryManyGroup(){
        AnkoInternals.internalStartActivity(mActivity, ManyStockKlinesHistoryActivity::class.java, emptyArray())
    }

    /**
     * 跳转到个人中心
     */
    fun pushToMineInfoCenterPage(){
        AnkoInternals.internalStartActivity(mActivity, MainMeActivity::class.java, emptyArray())

    }
    fun pushToMessageCenterPage(){
        AnkoInternals.internalStartActivity(mActivity, MyMassageActivity::class.java, emptyArray())
    }
    fun pushToMainbodyInfoDetailAction(infoId: String, infoName: String, infoType: String) {
        // infoType picks the branch in JumpPosition; infoName is not passed on.
        JumpPosition(infoId,infoType)
    }


    fun pushToAbnormalListAlert(infoId: String){
        var jumpCode = ""
        var yidongState = false
        // The last bean with rightsId 3 wins. With no match, the state stays false and jumpCode
        // stays empty, so the web-page branch runs.
        for (bean: MineIssueBean in MainActivity.mineIssueBeans){
            if(bean.rightsId == 3){
                yidongState = bean.buy
                jumpCode = bean.jumpOnlyCode
            }
        }
        // A bought right opens the list dialog for infoId; otherwise the right's jump code is
        // opened as a web page.
        if (yidongState) {
            BehaviorRequest.requestYidongDailogList(mActivity, infoId)
        }else{
           openWebUrl(mActivity,jumpCode,true,false)
        }
    }
    fun  pushPreview(id:String){
        val params = hashMapOf<String, String>()
        params["vipThemeId"] = id
    }
    fun needToLogin(){
        AnkoInternals.internalStartActivity(mActivity,LoginActivity::class.java, emptyArray())
    }
    /**
     * 使用免费试用权益，盯涨停的
     */
    fun applyForFreeTrialProductsUse(){
        // A logged-out user is sent to login instead of applying.
        if(UserConstans.isLogin()){
            var params = hashMapOf<String, String>()
            BehaviorRequest.applyForFree(mActivity)
        }else{
            AnkoInternals.internalStartActivity(mActivity,LoginActivity::class.java, emptyArray())
        }

    }
    fun addServiceWechat(){
        // Delegates the service request entirely to BehaviorRequest.
        BehaviorRequest.mineServiceRequest(mContext)
    }

    /**
     * Opens the URL in CommonWebActivity with the header flag false.
     */
    fun gotoOrderDetail(url: String) {
        val intent = Intent(mActivity,CommonWebActivity::class.java)
        intent.putExtra("url",url)
        intent.putExtra("isShowHead",false)
        mActivity.startActivity(intent)
    }
    fun gotoBuyServicePackage(url: String, isHead: String) {
        val intent = Intent(mActivity,CommonWebActivity::class.java)
        intent.putExtra("url",url)
        // An isHead of "hide" passes isShowHead true, and any other value passes false.
        if(isHead=="hide"){
            intent.putExtra("isShowHead",true)
        }else{
            intent.putExtra("isShowHead",false)
        }
        mActivity.startActivity(intent)
    }
    fun openNewWeb(url: String, isHead: String) {
        val intent = Intent(mActivity,CommonWebActivity::class.java)
        intent.putExtra("url",url)
        Log.d("ShoppingMall","url = ${url}")
        // Only the exact string "true" shows the header; any other value, including "True", hides
        // it.
        if(isHead=="true"){
            intent.putExtra("isShowHead",true)
        }else{
            intent.putExtra("isShowHead",false)
        }
        mActivity.startActivity(intent)
    }

    fun openStartServer(){
        AnkoInternals.internalStartActivity(mActivity, MyChatServerActivity::class.java, emptyArray())
    }
    /**
     * 扫描后打开电子版
     */
    fun scanDataServiceFile(title: String, url: String){
        // The title and PDF address travel in a bundle under "title" and "pdfurl" to
        // PdfWebActivity.
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putString("pdfurl", url)
        startActivity(PdfWebActivity::class.java, bundle)
    }



}
