/*
 * Bridges JavaScript in a web page to native actions of the hosting CommonWebFragment. The WebView
 * invokes each method marked for JavaScript on a bridge thread that is not the UI thread. Each
 * method therefore posts a runnable to a main-thread Handler, and the real work runs later on the
 * UI thread in the order the calls were posted. Most methods pass their arguments unchanged to a
 * fragment method with the same purpose. A few instead finish the activity, send an event-bus
 * message or start an activity directly.
 */
package com.prinevio.kjj.ui.webview.interfac;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.base.commonlibrary.utils.DeviceUtils;
import com.just.agentweb.AgentWeb;
import com.prinevio.kjj.ui.kline.KlineOneStockActivity;
import com.prinevio.kjj.ui.webview.CommonWebFragment;
import com.prinevio.kjj.utils.eventbus.EventBusUtils;
import com.prinevio.kjj.utils.eventbus.EventConstants;
import com.prinevio.kjj.utils.eventbus.MessageEvent;

public class MemberWebFragmentInterface {

    /**
     * Receives the forwarded calls; its methods are always reached from runnables posted through
     * deliver, so they run on the main thread.
     */
    private CommonWebFragment context;

    private Handler deliver;

    private AgentWeb agent;

    public MemberWebFragmentInterface(CommonWebFragment context, AgentWeb agent) {
        // The Handler is bound to the main looper explicitly because JavaScript calls arrive on a
        // different thread. Runnables posted here run on the UI thread, where fragment and view
        // methods have to be called.
        this.deliver = new Handler(Looper.getMainLooper());
        this.context = context;
        this.agent = agent;
    }


    /**
     * 关闭当前页面返回
     */
    @JavascriptInterface
    public void backToLastActivity() {
        // Finishing the hosting activity closes the whole web page, rather than stepping back in
        // the web history.
        deliver.post(() -> context.getActivity().finish());
    }

    /**
     * 跳转到个人中心设置
     */
    @JavascriptInterface
    public void pushToMineInfoCenterPage() {
        deliver.post(() -> context.pushToMineInfoCenterPage());
    }

    /**
     * 保存到本地
     */
    @JavascriptInterface
    public void saveRelationImage(String picUrl) {
        deliver.post(() -> {
            // TextUtils.isEmpty treats both null and "" as empty, so a missing picture URL is
            // dropped here and never reaches savePic.
            if (!TextUtils.isEmpty(picUrl)) {
                context.savePic(picUrl);
            }
        });


    }

    /**
     * 分享图片
     */
    @JavascriptInterface
    public void shareRelationAction(String picUrl) {
        deliver.post(() -> {
            // Uses the same empty check as saveRelationImage, so sharePic only ever receives a
            // non-empty URL.
            if (!TextUtils.isEmpty(picUrl)) {
                context.sharePic(picUrl);
            }
        });
    }

    /**
     * 跳转到通知页
     */
    @JavascriptInterface
    public void pushToMessageCenterPage() {
        deliver.post(() -> context.pushToMessageCenterPage());
    }

    /**
     * 加微信服务
     */
    @JavascriptInterface
    public void addServiceWechat() {
        deliver.post(() -> context.addServiceWechat());
    }

    /**
     * 登录
     */
    @JavascriptInterface
    public void gotoLogin() {
        deliver.post(() -> context.needToLogin());
    }


    /**
     * 回跳到Android指定页面
     */
    @JavascriptInterface
    public void callBackType(int type) {
        // The integer code is passed through untouched; this class does no mapping from codes to
        // pages.
        deliver.post(() -> context.callBackType(type));
    }

    /**
     * 回跳到Android指定页面
     */
    @JavascriptInterface
    public void callGroupBackType(int type) {
        // Same pass-through as callBackType, but routed to the fragment's group variant.
        deliver.post(() -> context.callGroupBackType(type));
    }

    /**
     * Android内打开新的web
     */
    @JavascriptInterface
    public void openNewWeb(String url, String isShowHide) {
        deliver.post(() -> {
            // isShowHide arrives as a string, not a boolean, and is forwarded as received. This
            // log line runs on the UI thread together with the call.
            Log.d("ShoppingMall", "url = " + url + "isShowHide " + isShowHide);

            context.openNewWeb(url, isShowHide);
        });
    }

    /**
     * 跳转我的订单
     */
    @JavascriptInterface
    public void jumpMyOrder() {
        deliver.post(() -> context.jumpMyOrder());
    }

    /**
     * 支付成功H5跳原生回退
     */
    @JavascriptInterface
    public void paySuceessBack() {
        deliver.post(() -> {
            // This goes out through the event bus, not the fragment, so any subscriber to event
            // PAYSuccess reacts. The payload is null.
            EventBusUtils.INSTANCE.sendEvent(new MessageEvent(EventConstants.PAYSuccess, null));
        });
    }

    /**
     * 屏幕旋转
     */
    @JavascriptInterface
    public void screenRotate() {
        deliver.post(() -> {
        });
    }

    /**
     * 打开异常列表弹窗
     */
    @JavascriptInterface
    public void pushToAbnormalListAlert(String gotoType) {
        deliver.post(() -> context.pushToAbnormalListAlert(gotoType));
    }


    /**
     * 查看数据服务知识文件/企业信息披露
     */
    @JavascriptInterface
    public void scanDataServiceFile(String fileId, String fileName) {
        deliver.post(() -> context.scanDataServiceFile(fileId, fileName));
    }

    /**
     * 跳转到数据服务购买
     */
    @JavascriptInterface
    public void gotoBuyServicePackage(String packageType, String type) {
        deliver.post(() -> context.gotoBuyServicePackage(packageType, type));
    }

    /**
     * @param productId 产品id
     */
    @JavascriptInterface
    public void pushToTryReadDetail(String productId) {
        // This log runs at once on the JavaScript bridge thread, while opening the preview is
        // deferred to the UI thread. The fragment method that receives the id is pushPreview.
        Log.d("payone", "payone" + productId);
        deliver.post(() -> context.pushPreview(productId));
    }

    /**
     * 查看企业
     */
    @JavascriptInterface
    public void pushToCompanyDetail(String productId) {
        deliver.post(() -> {
        });
    }

    /**
     * 查看 人
     */
    @JavascriptInterface
    public void pushToPersonDetail(String productId, String type) {
        deliver.post(() -> {
        });
    }

    /**
     * 申请免费试用
     */
    @JavascriptInterface
    public void applyForFreeTrialProductsUse() {
        deliver.post(() -> context.applyForFreeTrialProductsUse());
    }

    /**
     * 查看实体信息详情
     */
    @JavascriptInterface
    public void pushToMainbodyInfoDetailAction(String type, String title, String entityId) {
        deliver.post(() -> context.pushToMainbodyInfoDetailAction(type, title, entityId));

    }

    /**
     * 传递订单id
     */
    @JavascriptInterface
    public void orderIds(String orderIds) {
        deliver.post(() -> {
            // The order id string is handed over exactly as received, with no splitting or
            // validation here.
            context.getOrderId(orderIds);
        });
    }


    /**
     * 跳转股票详情
     */
    @JavascriptInterface
    public void smthingsStockDetail(String stockName, String stockCode) {
        deliver.post(() -> {
            // Unlike the other navigation methods, this one builds the Intent itself. The stock
            // name and code travel as the extras "name" and "code", and the activity is started
            // through the fragment.
            Intent intent = new Intent(context.getActivity(), KlineOneStockActivity.class);
            intent.putExtra("name", stockName);
            intent.putExtra("code", stockCode);
            context.startActivity(intent);

        });
    }

    /**
     * 跳转购买记录
     */
    @JavascriptInterface
    public void jumpBuyRecord() {
        deliver.post(() -> {
            context.jumpBuyRecord();
        });
    }

    /**
     * 跳转订单详情
     */
    @JavascriptInterface
    public void gotoOrderDetail(String orderId) {
        deliver.post(() -> {
            context.gotoOrderDetail(orderId);
        });
    }

    /**
     * 寻踪内跳转
     */
    @JavascriptInterface
    public void openStartServer() {
        deliver.post(() -> {
            context.openStartServer();
        });
    }

    /**
     * 跳转key更多分组
     */
    @JavascriptInterface
    public void jumpManyGroup() {
        deliver.post(() -> {
            context.jumpManyGroup();
        });
    }

    /**
     * 跳转我的key历史分组
     */
    @JavascriptInterface
    public void jumpHistoryManyGroup() {
        deliver.post(() -> {
            context.jumpHistoryManyGroup();
        });
    }


    /**
     * 仅做防重复点击检查
     */
    @JavascriptInterface
    public void jumpWeChat() {
        deliver.post(() -> {
            boolean fastDoubleClick = DeviceUtils.isFastDoubleClick();
        });
    }

}
