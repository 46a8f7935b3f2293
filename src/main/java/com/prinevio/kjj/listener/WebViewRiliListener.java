/*
 * Only the rili and reportCallBack callbacks, without WebViewPageFinishedListener's other methods.
 */
package com.prinevio.kjj.listener;

public interface WebViewRiliListener {
    void rili();

    void reportCallBack();
}
