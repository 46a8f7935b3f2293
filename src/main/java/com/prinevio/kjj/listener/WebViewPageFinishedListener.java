/*
 * WebView callbacks: finished state, content height as a float, plus five no-argument page
 * actions.
 */
package com.prinevio.kjj.listener;

/**
 * desc : webview加载完成
 */
public interface WebViewPageFinishedListener {
    void pageFinished(boolean isFinished);

    void resize(float height);

    void rili();

    void reportCallBack();

    void openpdfController();

    void payColumn();

    void unlockArticle();
}
