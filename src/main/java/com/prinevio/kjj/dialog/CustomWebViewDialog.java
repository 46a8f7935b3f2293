/*
 * Shows a web page inside a dialog that nearly fills the screen. The constructor stores the URL
 * and an info object, then builds a WebView, starts loading the URL and configures JavaScript,
 * caching, zoom and file access. It registers a JavaScript bridge named App. Page script can call
 * App.backToLastActivity to close the dialog, and the bridge posts that work to the main thread
 * through a shared Handler. Link navigation stays inside the same WebView.
 */
package com.prinevio.kjj.dialog;

import android.app.Activity;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.ButterKnife;

import com.prinevio.kjj.R;
import com.prinevio.kjj.ui.usertwopage.bean.msg.UserMsg;

import io.reactivex.functions.Function;

public class CustomWebViewDialog extends AppCompatDialog {

    private View rootView;
    private Function<Integer, Void> function;

    /**
     * Starts empty and is replaced in the constructor by the noticePerson argument, which is the
     * address loaded.
     */
    String url="";
    private Activity mContext;
    UserMsg.DataDetialRsp.InfoObj info;
    /**
     * Bound to the main looper, so calls from the JavaScript bridge are posted here to reach the
     * UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    WebView webView ;


    public CustomWebViewDialog(Activity context, String noticePerson, UserMsg.DataDetialRsp.InfoObj info) {
        super(context, R.style.AlertNoActionBarDim);

        mContext=context;
        this.info=info;
        url=noticePerson;
        init(context);
    }

    public class JavaScriptInterface {

        @JavascriptInterface
        public void backToLastActivity() {
            // Methods marked @JavascriptInterface are invoked on a WebView background thread, so
            // dismiss is posted to the main thread rather than called directly.
            handler.post(() -> {
                dismiss();
            });

        }

        @JavascriptInterface
        public void pushToDetailVC() {
            handler.post(() -> {
                UserMsg.DataDetialRsp.InfoObj test=info;
            });
        }
    }

    private void init(Activity context) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_webview1, null);

        webView = (WebView) rootView.findViewById(R.id.webview);


        webView.loadUrl(url);
        WebSettings webSettings = webView.getSettings();
        //支持js
        webSettings.setJavaScriptEnabled( true );
        //设置是否支持插件
        webSettings.setPluginState(WebSettings.PluginState.ON);
        //设置是否支持wide viewport
        webSettings.setUseWideViewPort(true);
        //设置是否使用overview mode加载用
        webSettings.setLoadWithOverviewMode(true);
        //设置是否支持缩
        webSettings.setSupportZoom(true);
        //设置是否出现缩放工
        webSettings.setBuiltInZoomControls(false);
        //设置是否支持可以缩
        webSettings.setDisplayZoomControls(false);
        //是否允许Application的缓
        webSettings.setAppCacheEnabled( true);
        //设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //是否允许访问文
        webSettings.setAllowFileAccess( true);
        //是否允许通过JavaScript打开窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //是否直接显示图
        webSettings.setLoadsImagesAutomatically( true);
        //设置文本编码格式
        webSettings.setDefaultTextEncodingName( "utf-8");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时拒绝加载
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient());

        // Exposes the bridge to page script as window.App, which is how the page can call
        // backToLastActivity.
        webView.addJavascriptInterface(new CustomWebViewDialog.JavaScriptInterface(),"App");

        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width equals the display width, and height is 98% of the display height. For example, a
        // 1920-pixel-tall display gives (int)(1920 * 0.98) = 1881 pixels.
        lp.width =  context.getWindowManager().getDefaultDisplay().getWidth();
        lp.height =(int) (context.getWindowManager().getDefaultDisplay().getHeight()*0.98F);
        window.setAttributes(lp);
        // Outside taps do not close this dialog; the page's App.backToLastActivity call is the
        // close path built in here.
        this.setCanceledOnTouchOutside(false);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        function = null;
    }

    public CustomWebViewDialog setFunction(Function function) {
        this.function = function;
        return this;
    }

}
