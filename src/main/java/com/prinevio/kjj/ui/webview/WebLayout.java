/*
 * Supplies AgentWeb with a custom container: the constructor inflates a SmartRefreshLayout from a
 * layout resource and keeps the WebView found inside it by id. The two getters then return those
 * same two objects on every call, so AgentWeb and this class share one view tree.
 */
package com.prinevio.kjj.ui.webview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.just.agentweb.IWebLayout;
import com.prinevio.kjj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WebLayout implements IWebLayout {
    private WebView mWebView = null;
    private Activity mActivity;
    private final SmartRefreshLayout mTwinklingRefreshLayout;
    public WebLayout(Activity activity) {
        this.mActivity = activity;
        LayoutInflater lif = LayoutInflater.from(activity);
        // Inflated with a null parent, so the root is not attached yet and gets layout params only
        // when AgentWeb adds it to a container.
        mTwinklingRefreshLayout = (SmartRefreshLayout) lif.inflate(R.layout.fragment_twk_web, null);
        mWebView = mTwinklingRefreshLayout.findViewById(R.id.webView);
    }
    @NonNull
    @Override
    public ViewGroup getLayout() {
        return mTwinklingRefreshLayout;
    }
    @Nullable
    @Override
    public WebView getWebView() {
        // Null when the inflated layout has no view with that id.
        return mWebView;
    }
}
