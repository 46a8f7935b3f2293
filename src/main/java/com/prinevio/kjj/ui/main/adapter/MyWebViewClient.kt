/*
 * Logs page start, page finish and URL-override checks for a WebView. Load errors reach an empty
 * handler, and override decisions go to the default WebViewClient.
 */
package com.prinevio.kjj.ui.main.adapter

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.base.commonlibrary.utils.LogUtil

class MyWebViewClient  : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        LogUtil.d( "onPageFinished")
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        LogUtil.d( "onPageStarted")


    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {

    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        LogUtil.d( "shouldOverrideUrlLoading")

        // Deferring to super lets the WebView load the URL itself.
        return super.shouldOverrideUrlLoading(view, request)
    }
}
