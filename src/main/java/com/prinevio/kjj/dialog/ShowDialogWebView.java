/*
 * Shows a web page in a popup that fills the full width and nine tenths of the screen height, run
 * entirely through static state. show stores the context and detail object, inflates the layout,
 * opens the popup, then finds and loads the WebView inside it. Page scripts reach the app through
 * the "App" interface, and backToLastActivity closes the popup on the main thread. Closing the
 * popup blanks, detaches and destroys the WebView and clears the stored detail. Only one popup is
 * tracked at a time, since each show call overwrites the static fields.
 */
package com.prinevio.kjj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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

import androidx.annotation.NonNull;

import com.prinevio.kjj.R;
import com.prinevio.kjj.ui.usertwopage.bean.msg.UserMsg;

public class ShowDialogWebView extends Dialog {
    private static WebView mWebView;
    private static Context mContext;

    private static PopupWindow mPopupWindow;
    private static View mView;
    static UserMsg.DataDetialRsp.InfoObj detailInfo;
    /**
     * JavascriptInterface methods run on a WebView background thread, not the UI thread, so UI
     * work is posted to mainHandler.
     */
    public static class  JavaScriptInterface {
        /**
         * js方法关闭webView
         *
         */
        @JavascriptInterface
        public void backToLastActivity() {
            // Posting to the main looper lets the popup be dismissed from the UI thread, which
            // also runs the teardown in the dismiss listener there.
            mainHandler.post(() -> {
                mPopupWindow.dismiss();
            });
        }
        @JavascriptInterface
        public void pushToDetailVC() {
            UserMsg.DataDetialRsp.InfoObj info = detailInfo;
        }
    }
    private static void InitPopWindow() {//初始化 PopWindow 弹窗
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int windowWidth = dm.widthPixels;//获取屏幕的宽度
        // Divides before multiplying, so the remainder is dropped: a height of 2345 pixels gives
        // 234 times 9, which is 2106.
        int windowHeight = (dm.heightPixels / 10) * 9;//屏幕高度的十分之九
        mPopupWindow = new PopupWindow(mView, windowWidth, windowHeight);
        mPopupWindow.setContentView(mView);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setBackgroundDrawable(new PaintDrawable(Color.parseColor("#f0999999")));
        // Focusable lets the popup take key events, and with the outside-touchable setting and a
        // background it also closes on taps outside.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // The popup is shown before InitWebView runs, so the WebView is looked up inside a view
        // that is already on screen.
        mPopupWindow.showAtLocation(mView, Gravity.BOTTOM, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mWebView != null) {
                    // Swaps in a blank page and clears history before the view is detached and
                    // destroyed. mWebView is then set to null, so a second dismissal skips this
                    // block.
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
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Opens each followed link inside this same WebView and returns true, so no
                // outside app handles it.
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient());
        // Page scripts call these methods as window.App; JavaScript is enabled above so they can
        // reach it.
        mWebView.addJavascriptInterface(new JavaScriptInterface(), "App");
    }

     /**
      * Created when the class loads and tied to the main looper, so work posted from the script
      * thread runs on the UI thread.
      */
     static Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * Call this on the main thread with a context that can host a window, because it creates and
     * shows the popup at once.
     */
    public static void show(Context context, UserMsg.DataDetialRsp.InfoObj obj, String url) {
        mContext = context;
        detailInfo = obj;

        mView = LayoutInflater.from(mContext).inflate(R.layout.activity_webview1, null);
        InitPopWindow();//初始化 PopWindow
        InitWebView(url);//初始化 WebView
    }

    public ShowDialogWebView(@NonNull Context context) {
        super(context);
    }

    public ShowDialogWebView(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
}
