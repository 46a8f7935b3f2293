/*
 * Shows one news detail page in a WebView. initView reads newsId and title from the launching
 * intent's extras. It then sets up the WebView through WebUtils.INSTANCE.initWebView and installs
 * its own WebViewClient for link routing and SSL errors. Finally it loads a fixed detail-page
 * address with newsId appended as a query parameter. The loading layout is shown at the start of
 * initView and is hidden when this client's onPageFinished runs, or 500 ms after the WebUtils
 * listener reports pageFinished.
 */
package com.prinevio.kjj.ui.webview;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.prinevio.kjj.R;
import com.prinevio.kjj.base.BaseActivity;
import com.prinevio.kjj.listener.WebViewPageFinishedListener;
import com.prinevio.kjj.webutils.WebUtils;
import com.prinevio.kjj.webutils.WmbbUtil;

/*
 * 新闻WebView界面
 */
public class NewsIdWebActivity extends BaseActivity {


    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.imageview_back)
    ImageView ivBack;
    @BindView(R.id.lin_loading1)
    LinearLayout linLoading;

    /**
     * Stays null unless the intent extras contain a "newsId" key, and in that case no page is
     * loaded at all.
     */
    private String newsId;
    private String titile;
    @Override
    public void initPresenter() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_newsid_web;
    }


    @Override
    public void initView() {
        // Made visible before any loading starts, so it covers the WebView until a page finishes.
        linLoading.setVisibility(View.VISIBLE);
        // Both checks let an activity started without extras carry on, with newsId and titile left
        // null.
        if (getIntent()!=null&&getIntent().getExtras()!=null){
            Bundle bundle =getIntent().getExtras();
            if (bundle.containsKey("newsId")){
                newsId = bundle.getString("newsId");
            }
            if (bundle.containsKey("title")){
                titile = bundle.getString("title");
            }
        }
        // The mode argument 1 and this listener go to WebUtils. Only pageFinished reacts here, and
        // every other callback has an empty body.
        WebUtils.INSTANCE.initWebView(this, webView, 1, new WebViewPageFinishedListener() {
            @Override
            public void resize(float h) {

            }

            @Override
            public void payColumn() {

            }

            @Override
            public void reportCallBack() {

            }

            @Override
            public void pageFinished(boolean isSuccess) {
                // The Handler is created without a looper argument, so it posts to the current
                // thread's looper. The loading layout disappears half a second after the page
                // reports finishing.
                new Handler().postDelayed(() -> linLoading.setVisibility(View.GONE),500);


            }

            @Override
            public void unlockArticle() {

            }

            @Override
            public void rili() {

            }

            @Override
            public void openpdfController() {

            }
        });


        // Set after initWebView, so this client replaces any client installed before it and
        // handles all page-finish, SSL and link events below.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                linLoading.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error aborts that load instead of proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView handle a null url with its own default
                // behaviour.
                if (url == null) return false;
                try {
                    //非http/https的url和详情页另开页面处理
                    if (!url.startsWith("http:") && !url.startsWith("https:")
                            || url.contains("cdnh5.news-site.example") && url.contains("detail.html")) {
                        // Reached for non-http(s) schemes and for detail.html pages on the CDN
                        // host. A url that WmbbUtil.isWmbbScheme accepts goes to
                        // WmbbUtil.openWmbbScheme. Anything else opens CommonWebActivity with
                        // extras url and isShow=true.
                        if (WmbbUtil.isWmbbScheme(url)) {
                            WmbbUtil.openWmbbScheme(mContext, url);
                        } else {
                            startActivity(new Intent(mContext, CommonWebActivity.class).putExtra("url", url).putExtra("isShow", true));
                        }
                        // True tells the WebView the url was handled, so this page does not
                        // navigate to it.
                        return true;
                    }
                    //其他http和https的url在当前页加载
                    view.loadUrl(url);
                    // Loading the url by hand and returning true keeps every other http and https
                    // link inside this WebView.
                    return true;
                } catch (Exception ex) {
                    // Any exception thrown in the branches above falls back to the WebView's
                    // default handling of the url.
                    return false;
                }
            }
        });

        // Nothing is loaded without a newsId. For example, newsId "123" is appended as newsId=123
        // to the detail page address.
        if (webView!=null&&newsId!=null){
            webView.loadUrl("https://www.news-portal.example/kjj_app/003/lhapp/newsDetail.html?newsId="+newsId);
        }

        //返回事件
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }



    @Override
    public void loadData() {

    }

    @Override
    public void onPauseMobclickAgent() {

    }

    @Override
    public void onResumeMobclickAgent() {

    }
}
