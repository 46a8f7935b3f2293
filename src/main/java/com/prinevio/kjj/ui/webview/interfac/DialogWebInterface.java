/*
 * Bridge whose methods JavaScript calls in a page shown by CommonWebDialogActivity. WebView calls
 * these methods on a background thread, so each one posts its work through a Handler bound to the
 * main looper, and the activity is touched only on the UI thread. Most methods forward their
 * arguments unchanged to an activity method. Stock detail starts KlineOneStockActivity directly,
 * and payment success is broadcast on the event bus instead of going to the activity.
 */
package com.prinevio.kjj.ui.webview.interfac;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.base.commonlibrary.utils.DeviceUtils;
import com.prinevio.kjj.ui.kline.KlineOneStockActivity;
import com.prinevio.kjj.ui.webview.CommonWebDialogActivity;
import com.prinevio.kjj.utils.eventbus.EventBusUtils;
import com.prinevio.kjj.utils.eventbus.EventConstants;
import com.prinevio.kjj.utils.eventbus.MessageEvent;

public class DialogWebInterface {
    private CommonWebDialogActivity context;
    /**
     * Single main-thread handler used by every bridge method, so posted work runs in the order it
     * was posted.
     */
    private Handler deliver;

    public DialogWebInterface(CommonWebDialogActivity context) {
        // Bound explicitly to the main looper, so the bridge can be built on any thread and still
        // deliver to the UI thread.
        deliver = new Handler(Looper.getMainLooper());
        this.context = context;
    }

    @JavascriptInterface
    public void closeFrame(){
        Log.d("MemberInterface","搜索按钮 js触发分享");
        deliver.post(() -> {
            // finish must run on the UI thread, which is why it is posted rather than called on
            // the bridge thread.
            context.finish();
        });
    }
    @JavascriptInterface
    public void shareThemeToThirdPart(){
        Log.d("MemberInterface","搜索按钮 js触发分享");
        deliver.post(() -> {
            context.shareColumnToThirdPart();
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
            // The id text arrives exactly as JavaScript sent it and is passed on without parsing.
            context.getOrderId(ordids);
        });
    }
    @JavascriptInterface
    public void  paySuceessBack(){

        deliver.post(() -> {
            // Sends PAYSuccess with no payload to event bus subscribers, so any screen registered
            // for it is told, not only this activity.
            EventBusUtils.INSTANCE.sendEvent(new MessageEvent(EventConstants.PAYSuccess, null));

        });
    }
    //跳转个股详情
    @JavascriptInterface
    public void smthingsStockDetail(String name,String id) {
        deliver.post(() -> {
            // The second JavaScript argument becomes the code extra and the first the name extra.
            Intent intent = new Intent(context, KlineOneStockActivity.class);
            intent.putExtra("name", name);
            intent.putExtra("code", id);
            context.startActivity(intent);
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

    @JavascriptInterface
    public void openNewWeb(String url, String isShowHead){
        deliver.post(() -> {
            // isShowHead stays a string here; it is not converted to a boolean before reaching the
            // activity.
            context.openNewWeb(url, isShowHead);
        });
    }
    @JavascriptInterface
    public void screenRotate() {
        deliver.post(() -> {
        });

    }
    @JavascriptInterface
    public void callGroupBackType(int type) {
        deliver.post(() -> {
            context.callGroupBackType(type);
        });
    }
    @JavascriptInterface
    public void jumpBuyRecord(){
        deliver.post(() -> {
            context.jumpBuyRecord();

        });
    }
    @JavascriptInterface
    public void jumpManyGroup(){
        deliver.post(() -> {
            context.jumpManyGroup();

        });
    }

    @JavascriptInterface
    public void jumpHistoryManyGroup(){
        deliver.post(() -> {
            context.jumpHistoryManyGroup();
        });
    }

    @JavascriptInterface
    public void shareRelationAction(String data) {
        deliver.post(() -> {
        });
    }
    @JavascriptInterface
    public void saveRelationImage(String str) {
        deliver.post(() -> {
            // TextUtils.isEmpty also covers null, so a call with no data saves nothing.
            if (!TextUtils.isEmpty(str)) {
                context.savePic(str);
            }
        });
    }

    @JavascriptInterface
    public void backToLastActivity() {
        Log.d("MemberInterface","搜索按钮 js触发");
        deliver.post(() -> {
            // Same effect as closeFrame: the dialog activity finishes.
            context.finish();
        });
    }
    @JavascriptInterface
    public void gotoLogin() {
        deliver.post(() -> {
            context.needToLogin();
        });

    }
}
