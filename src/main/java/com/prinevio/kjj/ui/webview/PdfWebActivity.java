/*
 * Opens a PDF or another web page, taken from the intent extras "pdfurl" and "title". initView
 * sets the title text and back button, configures a WebView for JavaScript, file access and zoom,
 * and shows a loading page. It then loads the url either through WebViewHelper's PDF viewer or
 * directly. The loading page is closed by this activity's WebViewClient when a page finishes.
 */
package com.prinevio.kjj.ui.webview;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.demon.js_pdf.WebViewHelper;
import com.demon.js_pdf.view.ProgressListener;
import com.prinevio.kjj.R;
import com.prinevio.kjj.base.BaseActivity;

public class PdfWebActivity extends BaseActivity {

    TextView titleTextView;

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {

        // Requires extras that contain "pdfurl". Without extras getString fails here, and without
        // "pdfurl" the contains check below fails.
        Bundle bundle = getIntent().getExtras();
        String pdfUrl = bundle.getString("pdfurl");
        String title = bundle.getString("title");

        titleTextView = (TextView) findViewById(R.id.tv_center);
        titleTextView.setText(title);
        findViewById(R.id.rl_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        WebView webView = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        // These let content loaded from file urls read other local files and make cross-origin
        // requests.
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setSupportZoom(true);// 支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false); //隐藏缩放按钮

// 设置Web视图
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoading();
            }
        });

        showLoading();
        // Applied after the settings above, so anything WebViewHelper.WebViewSetting sets takes
        // effect last. Progress values are only logged.
        WebViewHelper.WebViewSetting(webView, new ProgressListener() {
            @Override
            public void LoadProgress(int progress) {
                Log.i("TAG", "LoadProgress: "+progress);
            }
        });

        // Case-sensitive substring test on the whole url. "a.pdf?x=1" and "A.PDF" both use the PDF
        // viewer, but "a.Pdf" is loaded directly with loadUrl.
        if (pdfUrl.contains(".pdf")) {
            WebViewHelper.WebViewLoadPDF(webView, pdfUrl);
        } else if (pdfUrl.contains(".PDF")) {
            WebViewHelper.WebViewLoadPDF(webView, pdfUrl);
        } else {
            webView.loadUrl(pdfUrl);
        }
        Log.i("TAG", "pdf=== "+pdfUrl);

    }

    @Override
    public void onResumeMobclickAgent() {

    }

    @Override
    public void onPauseMobclickAgent() {

    }

    public void showLoading(){
        // Points BaseActivity's loading page at the zsprogress_show view.
        showLoadingPage(R.id.zsprogress_show,1.0f);
    }

    public void hideLoading(){
        closeLoadingPage();
    }
}
