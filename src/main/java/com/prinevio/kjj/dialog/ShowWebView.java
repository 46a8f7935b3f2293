/*
 * Opens a web page in a popup along the bottom of the screen, sized to the full width and nine
 * tenths of the height, with no instance of its own. show keeps the context and detail object in
 * static fields, inflates the layout, shows the popup and then sets up and loads the WebView found
 * in it. A page script calling App.backToLastActivity closes the popup. The dismiss listener then
 * empties, detaches and destroys the WebView and forgets the detail object. A new show call
 * replaces all static fields.
 */
package com.prinevio.kjj.dialog;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;

import com.prinevio.kjj.R;
import com.prinevio.kjj.ui.usertwopage.bean.msg.UserMsg;

public class ShowWebView {
    private static WebView mWebView;
    private static Context mContext;

    private static PopupWindow mPopupWindow;
    private static View mView;
    static UserMsg.DataDetialRsp.InfoObj detailInfo;
    /**
     * Bridge registered under the name "App". Page calls arrive off the UI thread, so each method
     * posts its work to mainHandler.
     */
    public static class  JavaScriptInterface {
        /**
         * js方法关闭webView
         *
         */
        @JavascriptInterface
        public void backToLastActivity() {
            // Dismissing fires the listener set in InitPopWindow, which tears the WebView down.
            mainHandler.post(() -> {
                mPopupWindow.dismiss();
            });
        }
        @JavascriptInterface
        public void pushToDetailVC() {
            mainHandler.post(() -> {
            });
        }
    }
    private static void InitPopWindow() {//初始化 PopWindow 弹窗
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int windowWidth = dm.widthPixels;//获取屏幕的宽度
        // Integer division comes first: a height of 1920 pixels gives 192 times 9, which is 1728.
        int windowHeight = (dm.heightPixels / 10) * 9;//屏幕高度的十分之九
        mPopupWindow = new PopupWindow(mView, windowWidth, windowHeight);
        mPopupWindow.setContentView(mView);
        mPopupWindow.setTouchable(true);
        // A background drawable, here with no color, is set together with the focus and
        // outside-touch settings below so that taps outside can close the popup.
        mPopupWindow.setBackgroundDrawable(new PaintDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAtLocation(mView, Gravity.BOTTOM, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The null check makes repeat dismissals harmless, since mWebView is cleared at
                // the end of this block.
                if (mWebView != null) {
                    mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                    mWebView.clearHistory();
                    detailInfo = null;
                    ((ViewGroup) mWebView.getParent()).removeView(mWebView);
                    mWebView.destroy();
                    mWebView = null;
                }
                System.gc();
            }
        });
    }

    private static void InitWebView(String url) {//初始化 WebView
        mWebView = (WebView) mView.findViewById(R.id.webview);
        // The load is requested before the settings below are applied.
        mWebView.loadUrl(url);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //是否支持使用屏幕控制缩放比例 默认是true
        settings.setSupportZoom(true);
        //是否显示缩放按钮
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(true);
        //设置支持通过JS打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置是否向WebView装载图像；default是true
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the page load.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returns true after loading the link here, so navigation stays inside the popup.
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.addJavascriptInterface(new JavaScriptInterface(), "App");
    }

     static Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * Call this on the main thread. The popup has to exist before InitWebView, because the WebView
     * is looked up in the view the popup holds.
     */
    public static void show(Context context, UserMsg.DataDetialRsp.InfoObj obj, String url) {
        mContext = context;
        detailInfo = obj;

        mView = LayoutInflater.from(mContext).inflate(R.layout.activity_webview1, null);
        InitPopWindow();//初始化 PopWindow
        InitWebView(url);//初始化 WebView
    }


}
