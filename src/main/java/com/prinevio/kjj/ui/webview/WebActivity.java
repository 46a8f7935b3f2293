/*
 * Hosts a general web page in a WebView. onCreate enables JavaScript, DOM storage and zoom,
 * registers a JavaScript bridge named jsObj, and loads the intent's "url" with client, token and
 * platform request headers. Its WebViewClient keeps every link in the same view and cancels on SSL
 * errors. After each page it calls the page scripts JAMS__appLogin, only on the starting host, and
 * JAMS__appOpen. The WebChromeClient logs JavaScript dialogs and sets the title bar, and back
 * presses walk the WebView history first.
 */
package com.prinevio.kjj.ui.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinevio.kjj.constans.UserConstans;
import com.orhanobut.logger.Logger;
import com.umeng.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class WebActivity extends AppCompatActivity {

    @BindView(R.id.webView)
    WebView web_view;
    @BindView(com.prinevio.kjj.R.id.ll_content)
    LinearLayout ll_content;
    @BindView(com.prinevio.kjj.R.id.tv_center)
    TextView tvCenter;

    /**
     * Overwritten from the intent on every onReceivedTitle call.
     */
    String title = "";

    @Override
    public void onBackPressed() {
        // History is used up first, and the activity closes only when the WebView has no page to
        // go back to.
        if (web_view.canGoBack()) {
            web_view.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.prinevio.kjj.R.layout.activity_webview);
        ButterKnife.bind(this);
        WebSettings mWebSettings = web_view.getSettings();
        //支持JavaScript脚本
        mWebSettings.setJavaScriptEnabled(true);


        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        //设置/允许加载本地文件(html,js)
        mWebSettings.setAllowFileAccess(true);
        //设置js是否可用window.open() 默认为flase
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);


        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true);

        // Pages can call jsObj.call(...) and jsObj.JAMS__appOpen(...). Only methods annotated
        // @JavascriptInterface are reachable from the page.
        web_view.addJavascriptInterface(new JavaScriptInterface(), "jsObj");

        //不使用缓存
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // DOM storage and the web database stay enabled even though HTTP caching is turned off
        // above.
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);

        // Lets media play without a tap. The guard matches API level 17, where this setting was
        // added.
        if (Build.VERSION.SDK_INT >= 17)
            mWebSettings.setMediaPlaybackRequiresUserGesture(false);

        mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);//默认缩放比例
        mWebSettings.setSupportMultipleWindows(false);//设置是否支持多窗口


        // 加载http协议头
        Map<String, String> headerMap = new HashMap<String, String>();
        // These headers go only with this first request. Later navigations through
        // shouldOverrideUrlLoading call loadUrl without them.
        headerMap.put("client", "2");
        headerMap.put("token", UserConstans.token);
        headerMap.put("platform", "2");

        // 加载网络URL
        web_view.loadUrl(getIntent().getStringExtra("url"), headerMap);


        // Build.VERSION.SDK is the API level as a string. On 11 and above the zoom buttons are
        // hidden through setDisplayZoomControls by reflection; below 11 WebView's private zoom
        // controller is replaced.
        int sdkInt = Integer.parseInt(Build.VERSION.SDK);
        if (sdkInt >= 11) {
            // The array only sizes a parameter-type list inside setZoomControlGoneX; the method
            // found is always invoked with false.
            setZoomControlGoneX(web_view.getSettings(), new Object[]{Boolean.FALSE});
        } else {
            setZoomControlGone(web_view);
        }



        // Download links go to MyWebViewDownLoadListener instead of being loaded as pages.
        web_view.setDownloadListener(new MyWebViewDownLoadListener());


        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hosts are compared, not full urls. With a start url on host h, every page on h
                // receives the token; pages on other hosts, or a launch without a start url, do
                // not.
                String startUrl = getIntent().getStringExtra("url");
                String startHost = startUrl == null ? null : Uri.parse(startUrl).getHost();
                if (startHost != null && url != null && startHost.equals(Uri.parse(url).getHost())) {
                    // The token is spliced into a JavaScript string literal, with '2' as the
                    // second argument.
                    view.loadUrl("javascript:JAMS__appLogin('" + UserConstans.token + "','2')");
                }

                // Runs after every finished page, whatever its host.
                view.loadUrl("javascript:JAMS__appOpen('" + "1" + "')");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Logger.e("setWebViewClient", "onReceivedSslError");
                // Any certificate error aborts the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.e("setWebViewClient", "shouldOverrideUrlLoading");
                // Every url, whatever its scheme, is loaded in this same WebView, and returning
                // true suppresses the default handling.
                view.loadUrl(url);
                return true;
            }
        });
        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // JavaScript alerts, confirms and prompts are only logged before the default
                // handling runs.
                Logger.e("onJsAlert", url + ";" + message + ";" + result);
                return super.onJsAlert(null, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                Logger.e("onJsConfirm...", url + ";" + message + ";" + result);
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                Logger.e("onJsPrompt", url + ";" + message + ";" + defaultValue);
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Page titles that are empty or contain "jpg" are not shown.
                if (title != null && title.length() > 0 && !title.contains("jpg")) {
                    tvCenter.setText(title);
                }

                // 传入的标题优先于网页标题
                WebActivity.this.title = getIntent().getStringExtra("title");
                // A non-empty extra wins. With title extra "News" and page title "Home", the bar
                // shows "News" after each title update.
                if (WebActivity.this.title != null && !WebActivity.this.title.equals("")) {
                    tvCenter.setText(WebActivity.this.title);
                }
            }
        });


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hidden and removed from ll_content before destroy, so the destroyed WebView is no longer
        // attached to the layout.
        web_view.setVisibility(View.GONE);
        ll_content.removeView(web_view);
        web_view.destroy();
    }

    /**
     * API 11以下，隐藏WebView内置缩放控件
     */
    public void setZoomControlGone(View webView) {
        Class classType;
        Field field;
        try {
            classType = WebView.class;
            // Looks up WebView's private mZoomButtonsController field. If the field does not
            // exist, NoSuchFieldException is caught and printed.
            field = classType.getDeclaredField("mZoomButtonsController");
            field.setAccessible(true);
            // A new controller with its zoom controls hidden takes the place of the WebView's own
            // controller, so the built-in buttons do not show.
            ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(webView);
            mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
            try {
                field.set(webView, mZoomButtonsController);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    /**
     * API 11及以上，隐藏WebView内置缩放控件
     */
    public void setZoomControlGoneX(WebSettings webSettings, Object[] checkGingerBread) {
        Class<? extends WebSettings> classType;
        Method setDisplayZoomControls;
        Object arguments[] = checkGingerBread;
        classType = webSettings.getClass();
        try {
            // Builds parameter types from the arguments, so {Boolean.FALSE} gives {Boolean.class}.
            // The lookup below matches by name only.
            Class[] args = new Class[arguments.length];
            int i = 0, j = args.length;
            while (i < j) {
                args[i] = arguments[i].getClass();
                i++;
            }
            // getMethods covers public methods, inherited ones included. The first method named
            // setDisplayZoomControls is invoked with false, and the search stops there.
            Method[] methods = classType.getMethods();
            for (i = 0; i < methods.length; i++) {
                if (methods[i].getName().equals("setDisplayZoomControls")) {
                    try {
                        methods[i].invoke(webSettings, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exposed to page JavaScript as jsObj.
     */
    public class JavaScriptInterface {

        @JavascriptInterface // 定义为js调用的java
        public void call(String id) {
        }

        // 以下函数供js调用
        @JavascriptInterface // 定义为js调用的java
        public void JAMS__appOpen(String isApp) {
        }

    }

    /**
     * download Listener
     */
    private class MyWebViewDownLoadListener implements DownloadListener {
        /**
         * Each download url is handed to the system as an ACTION_VIEW intent. userAgent, content
         * disposition, mimetype and length are not used.
         */
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

}
