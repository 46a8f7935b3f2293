/*
 * Subclasses the AgentWeb WebViewClient, and its page-finished hook only calls the base behaviour.
 */
package com.prinevio.kjj.ui.main.fragment

import android.webkit.WebView

import com.just.agentweb.WebViewClient

class JiGouRankWebViewClient:WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
    }
}
