/*
 * Shows a web page for sign-in and other content in an AgentWeb view placed inside R.id.lin_web,
 * and finishes at once if no URL can be found. The URL comes from a "raltaren" link, from JSON in
 * the intent data, or from the "url" extra, and it must be set before the web view is built. A
 * token cookie is synced for the app host, and the "App" JavaScript object is exposed only when
 * the page is on that host. The web client catches two "raltaren" links, and after each page load
 * it can push member data to the page. Event-bus messages reload the page with a fresh cookie or
 * show a customer-service dialog.
 */
package com.prinevio.kjj.ui.usertwopage

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.JsResult
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.MMKVUtils
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebConfig
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.prinevio.kjj.R
import com.prinevio.kjj.base.BaseNoNetWorkActivity
import com.prinevio.kjj.constans.UserConstans
import com.prinevio.kjj.dialog.CustomerServerDialog
import com.prinevio.kjj.ui.main.MainActivity
import com.prinevio.kjj.utils.eventbus.EventConstants
import com.prinevio.kjj.utils.eventbus.MessageEvent
import com.prinevio.kjj.views.dialog.ShareBottomDialog
import com.prinevio.kjj.webutils.AndroidInterface
import kotlinx.android.synthetic.main.user_signin_layout.*
import org.json.JSONException
import org.json.JSONObject

class UserSignActivity : BaseNoNetWorkActivity() {
    /**
     * Left unset when no source yields a URL, and initView then finishes the activity.
     */
    lateinit var webUrl: String

    private val titleContent: String by lazy {
        intent.getStringExtra("title")
    }

    /**
     * Read once, on first use, from the intent extra with the same name, and passed on in
     * getUserInfoJson.
     */
    private val signAlwayDays: String by lazy {
        intent.getStringExtra("signAlwayDays")
    }
    private val integrals: String by lazy {
        intent.getStringExtra("integrals")
    }

    /**
     * Decides whether memberInfo is called after a page loads, while isSigned is the value sent in
     * the JSON "isSignin" field.
     */
    private val isSignin:Boolean by lazy {
        intent.getBooleanExtra("isSignin", false)
    }

    private val isSigned:Boolean by lazy {
        intent.getBooleanExtra("isSigned", false)
    }
    /**
     * Defaults to true, and when false, shouldOverrideUrlLoading hands every URL to the default
     * handling.
     */
    private val isJump: Boolean by lazy { intent.getBooleanExtra("isJump", true) }
    private val isShowTitle: Boolean by lazy { intent.getBooleanExtra("isShow", true) }
    private val TAG = "UserSigninActivity"


    private lateinit var mAgentWeb: AgentWeb

    /**
     * Has no initializer here because the init block assigns it during construction, so it is
     * ready before initView passes it to AgentWeb.
     */
    private val mWebClient :com.just.agentweb.WebViewClient

    override fun getLayoutId(): Int {
        return R.layout.user_signin_layout
    }

    override fun initPresenter() {

    }

    override fun initView() {
        if (intent?.data != null) {
            val url = intent.data.toString()
            if (TextUtils.equals(intent.data!!.scheme, "raltaren")) {
                intent.data!!.getQueryParameter("url")?.let { webUrl = it }
            } else {
                // Any other data is parsed as a JSON push message, which may set webUrl.
                pushMessageHandle(url)
            }
        } else {
            webUrl = intent.getStringExtra("url")!!
        }
        // Stops before any web setup, so mAgentWeb can stay uninitialized, and onDestroy checks
        // for that.
        if (!::webUrl.isInitialized) {
            finish()
            return
        }

        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()

        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(findViewById<LinearLayout>(R.id.lin_web)!!, LinearLayout.LayoutParams(-1, -1))
            .closeIndicator()
            .setWebViewClient(mWebClient)
            .setWebChromeClient(mWebChromeClient)
            .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
            .interceptUnkownUrl() //拦截找不到相关页面的Scheme
            .createAgentWeb()
            .ready()
            .go(webUrl)


        // The loading view stays visible until onPageFinished hides it.
        showLoading()

        val tokenCookie = "token=${UserConstans.token}"
        Log.d(TAG, "tokenCookie synced")
        // The leading dot makes the cookie domain cover subdomains of the host as well as the host
        // itself.
        AgentWebConfig.syncCookie(".app-host.example", tokenCookie)
        var mWebSettings: WebSettings = mAgentWeb.agentWebSettings.webSettings
        mWebSettings.cacheMode = WebSettings.LOAD_NO_CACHE

        //注入对象 App是客户端给js追加的全局变量名, AndroidInterface是定义的android拦截对象
        if (isOwnHost(webUrl)) {
            // Limited to pages whose host passes isOwnHost, so pages from other hosts get no "App"
            // object.
            mAgentWeb.jsInterfaceHolder.addJavaObject(
                "App",
                AndroidInterface(mAgentWeb, this))
        }

        web_close?.setOnClickListener {
            // Rapid repeated taps are ignored, so a double tap does not run finish twice.
            if (!DeviceUtils.isFastDoubleClick()) {
                finish()
            }
        }
        web_return?.setOnClickListener {
            if (!DeviceUtils.isFastDoubleClick()) {
                finish()
            }
        }


    }

    override fun isNeedRegisterEventBus(): Boolean {
        return true
    }


   private val mWebChromeClient: WebChromeClient = object : WebChromeClient() {

        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            super.onJsAlert(view, url, message, result)
            // Returning true tells the WebView the alert has been handled.
            return true
        }

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
        }
    }

    init {
        mWebClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                hideLoading()
                // Runs after every finished page, including pages reached by links, and sends an
                // empty string if the JSON could not be built.
                if (isSignin) mAgentWeb.jsAccessEntrace.quickCallJs("memberInfo", getUserInfoJson())
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                Log.d(TAG, "webview 加载开始")
            }

            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                if (isJump) {
                    var urlStr = request.url.toString()
                    LogUtil.e("urlStr==" + urlStr)
                    if (!TextUtils.isEmpty(urlStr)) {
                        // Matches the text anywhere in the URL, and opens MainActivity with the
                        // full URL as its data, while the web view does not load it.
                        if (urlStr.contains("raltaren:/mainpage")) {
                            val intents = Intent(mContext, MainActivity::class.java)
                            intents.action = Intent.ACTION_VIEW
                            intents.data = Uri.parse(urlStr)
                            startActivity(intents)
                            return true
                        } else if (urlStr.contains("raltaren:/shareToThirdPart")) {
                            // Any query parameter that is missing reaches the share dialog as
                            // null.
                            val uri = Uri.parse(urlStr)
                            val url = uri.getQueryParameter("url")
                            val title = uri.getQueryParameter("title")
                            val desc = uri.getQueryParameter("desc")
                            ShareBottomDialog.Builder(mActivity).setTitle(title).setUrl(url).setContent(desc).show()
                            return true
                        }
                    }
                }
                // Other URLs, and all URLs when isJump is false, go to the default AgentWeb
                // handling.
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }

    override fun loadData() {

    }


    private fun isOwnHost(url: String): Boolean {
        val host = Uri.parse(url).host ?: return false
        return host == "app-host.example" || host.endsWith(".app-host.example")
    }

    /**
     * 获取用户信息
     */
    private fun getUserInfoJson(): String {
        // Returns "" if building or serializing the JSON throws.
        var userInfo = ""
        try {
            var jsonObject = JSONObject()
            jsonObject.put("signAlwayDays", signAlwayDays)
            jsonObject.put("integrals", integrals)
            jsonObject.put("isSignin", isSigned)
            userInfo = jsonObject.toString()
        } catch (e: Exception) {
            userInfo = ""
        }

        return userInfo
    }

    /**
     * 推送跳转处理
     */
    private fun pushMessageHandle(msg: String) {
        if (TextUtils.isEmpty(msg)) {
            return
        }
        try {
            // Throws JSONException for data that is not JSON, and that case is caught below,
            // leaving webUrl unset.
            var jobj = JSONObject(msg)

            var content: String
            var n_extras: String

            //这里做了判断，优先使用n_extras中数据
            n_extras = jobj.optString("n_extras")

            // Only a non-empty "n_extras" string is parsed again, and its "url" field, or "" if
            // that field is absent, becomes webUrl.
            if (!TextUtils.isEmpty(n_extras)) {
                jobj = JSONObject(n_extras)
                content = jobj.optString("url")
                webUrl = content;
            }
            Log.w("TAG", "msg content is $n_extras")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }


    private fun shareDialog() {
        ShareBottomDialog.Builder(this).setTitle(titleContent).show()
    }


    fun showLoading() {
        loading_hud.visibility = View.VISIBLE
    }

    fun hideLoading() {
        loading_hud.visibility = View.GONE
    }

    override fun onDestroy() {
        // Checked because initView may finish before mAgentWeb is created.
        if (::mAgentWeb.isInitialized) mAgentWeb.webLifeCycle.onDestroy();
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        super.onKeyDown(keyCode, event)
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes one step back in the web history, and the activity finishes only when
            // there is no page to go back to.
            if (!mAgentWeb.back()) {
                finish()
            }
        }
        return false
    }

    override fun onMessageEvent(event: MessageEvent){
        super.onMessageEvent(event)
        when(event.eventCode){
            EventConstants.LOGINREFRESH->{
                // Reloads after a login refresh so that the page gets the new token.
                reloadWebView()
            }
            EventConstants.JUMP_GET_WeiChatNum->{
                LogUtil.e("weichatnum===" + event.data)
                LogUtil.e("weichatnum1===" + MMKVUtils.decodeString("weichatnum"))
                //显示微信号
                var dialog = CustomerServerDialog(mActivity, event.data.toString())
                dialog.show()
            }
        }
    }



    fun reloadWebView(){
        //重新设置token
        val token = "token=${UserConstans.token}"
        // The token is set twice, once with an explicit domain and path of "/" and once as a plain
        // pair, both on the dotted host domain.
        AgentWebConfig.syncCookie(".app-host.example", token + ";domain=app-host.example;path=/");
        AgentWebConfig.syncCookie(
            ".app-host.example",
            "token=" + UserConstans.token
        );
        // Loads the starting webUrl again, not the page currently shown.
        mAgentWeb.urlLoader.loadUrl(webUrl)
        println("vipdetailUrl - ${webUrl}")
    }

}
