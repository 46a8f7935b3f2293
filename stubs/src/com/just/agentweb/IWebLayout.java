// Stand-in for AgentWeb (com.just.agentweb, not served here): only the members this app calls.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

/** A layout that holds the WebView. */
public interface IWebLayout {
    ViewGroup getLayout();

    WebView getWebView();
}
