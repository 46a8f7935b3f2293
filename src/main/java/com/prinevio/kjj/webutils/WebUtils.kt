package com.prinevio.kjj.webutils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import com.prinevio.kjj.listener.WebViewPageFinishedListener
import com.prinevio.kjj.ui.webview.CommonWebActivity

object WebUtils {

    /** Opens url in the app's web screen with its title bar. */
    fun startBrower(context: Context?, url: String?) = startBrower1(context, null, url)

    /** As startBrower, with a fixed title. */
    fun startBrower1(context: Context?, title: String?, url: String?) {
        context ?: return
        val intent = Intent(context, CommonWebActivity::class.java)
            .putExtra("url", url)
            .putExtra("isShowHead", true)
        if (title != null) intent.putExtra("title", title)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Sets up a web view for article pages: JavaScript and DOM storage on, links kept in the view,
     * listener.pageFinished(true) when a page has loaded. With type 1 the page may also call the
     * "App" object (resize, payColumn, unlockArticle, rili, openpdfController, reportCallBack),
     * which is relayed to listener on the main thread.
     */
    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    fun initWebView(activity: Activity, webView: WebView, type: Int, listener: WebViewPageFinishedListener) {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
        }
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (!activity.isFinishing) listener.pageFinished(true)
            }
        }
        if (type == 1) webView.addJavascriptInterface(PageBridge(listener), "App")
    }

    private class PageBridge(private val listener: WebViewPageFinishedListener) {
        private val main = Handler(Looper.getMainLooper())

        @JavascriptInterface
        fun resize(height: Float) {
            main.post { listener.resize(height) }
        }

        @JavascriptInterface
        fun payColumn() {
            main.post { listener.payColumn() }
        }

        @JavascriptInterface
        fun unlockArticle() {
            main.post { listener.unlockArticle() }
        }

        @JavascriptInterface
        fun rili() {
            main.post { listener.rili() }
        }

        @JavascriptInterface
        fun openpdfController() {
            main.post { listener.openpdfController() }
        }

        @JavascriptInterface
        fun reportCallBack() {
            main.post { listener.reportCallBack() }
        }
    }
}
