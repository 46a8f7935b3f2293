/*
 * A smaller JavaScript bridge for NewCommonWebActivity that follows the same pattern as the other
 * bridges. Each method posts to a main-looper Handler, then calls the activity, starts
 * KlineOneStockActivity for a stock, or broadcasts PAYSuccess on the event bus. The constructor
 * takes only the activity.
 */
package com.prinevio.kjj.ui.webview.interfac;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.base.commonlibrary.utils.DeviceUtils;
import com.just.agentweb.AgentWeb;
import com.prinevio.kjj.ui.kline.KlineOneStockActivity;
import com.prinevio.kjj.ui.webview.NewCommonWebActivity;
import com.prinevio.kjj.utils.eventbus.EventBusUtils;
import com.prinevio.kjj.utils.eventbus.EventConstants;
import com.prinevio.kjj.utils.eventbus.MessageEvent;

public class MemberBannerWebInterface1 {
    private NewCommonWebActivity context;
    private AgentWeb agent;
    private Handler deliver;

    public MemberBannerWebInterface1(NewCommonWebActivity context) {
        deliver = new Handler(Looper.getMainLooper());
        // Main-looper handler, so every posted call reaches the activity on the UI thread.
        this.context = context;
    }

    @JavascriptInterface
    public void callBackType(int type){
        deliver.post(() -> {
            context.callBackType(type);
        });
    }

    @JavascriptInterface
    public void gotoLogin() {
        deliver.post(() -> {
            context.needToLogin();
        });

    }

    @JavascriptInterface
    public void jumpManyGroup(){
        deliver.post(() -> {
            context.jumpManyGroup();

        });
    }
    @JavascriptInterface
    public void jumpBuyRecord(){
        deliver.post(() -> {
            context.jumpBuyRecord();

        });
    }


    @JavascriptInterface
    public void jumpWeChat(){
        deliver.post(() -> {
            boolean isFast = DeviceUtils.isFastDoubleClick();
        });
    }
    @JavascriptInterface
    public void orderIds(String ordids){
        deliver.post(() -> {
            // Only one argument here, whereas the CommonWebActivity bridge passes two strings.
            context.getOrderId(ordids);
        });
    }
    @JavascriptInterface
    public void  paySuceessBack(){

        deliver.post(() -> {
            // Broadcast to event bus subscribers with no payload; the activity is not called
            // directly.
            EventBusUtils.INSTANCE.sendEvent(new MessageEvent(EventConstants.PAYSuccess, null));

        });
    }
    @JavascriptInterface
    public void pushToCompanyDetail(String url) {
        deliver.post(() -> {
        });
    }

    @JavascriptInterface
    public void pushToPersonDetail(String url,String username) {
        deliver.post(() -> {
        });
    }
    //跳转个股详情
    @JavascriptInterface
    public void smthingsStockDetail(String name,String id) {
        deliver.post(() -> {
            // The name and code extras carry the JavaScript arguments in the order they were
            // received.
            Intent intent = new Intent(context, KlineOneStockActivity.class);
            intent.putExtra("name", name);
            intent.putExtra("code", id);
            context.startActivity(intent);
        });
    }
    @JavascriptInterface
    public void openNewWeb(String url, String isShowHead){
        deliver.post(() -> {
            // The header flag stays as the string JavaScript sent.
            context.openNewWeb(url, isShowHead);
        });
    }
    @JavascriptInterface
    public void pushToTryReadDetail(String url) {
        // Logged on the bridge thread before the post, so the url appears even if the activity is
        // gone.
        Log.d("payone","payone"+url);
        deliver.post(() -> {
            context.pushPreview(url);
        });
    }

    @JavascriptInterface
    public void backToLastActivity() {
        deliver.post(() -> {
            // Finishing is posted so it runs on the UI thread.
            context.finish();
        });
    }
}
