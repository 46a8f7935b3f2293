/*
 * Bridge whose methods JavaScript calls in pages shown by CommonWebActivity. Each method is called
 * by WebView on a background thread and posts its work to a main-looper Handler, so the activity
 * is used only on the UI thread. Most methods hand their arguments straight to an activity method.
 * A few first parse a JSON string with JsonUtils.JsonToMap and pass on the whole map or selected
 * fields. One starts KlineOneStockActivity itself, and payment success is broadcast on the event
 * bus.
 */
package com.prinevio.kjj.ui.webview.interfac;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.annotation.RequiresApi;

import com.base.commonlibrary.utils.DeviceUtils;
import com.base.commonlibrary.utils.LogUtil;
import com.just.agentweb.AgentWeb;
import com.prinevio.kjj.ui.kline.KlineOneStockActivity;
import com.prinevio.kjj.ui.webview.CommonWebActivity;
import com.prinevio.kjj.utils.JsonUtils;
import com.prinevio.kjj.utils.eventbus.EventBusUtils;
import com.prinevio.kjj.utils.eventbus.EventConstants;
import com.prinevio.kjj.utils.eventbus.MessageEvent;

import java.util.Map;

public class MemberBannerWebInterface {
    private CommonWebActivity context;
    private AgentWeb agent;
    private Handler deliver;

    public MemberBannerWebInterface(CommonWebActivity context, AgentWeb agent) {
        // Created with the main looper, so work reaches the UI thread whatever thread builds this
        // object.
        deliver = new Handler(Looper.getMainLooper());
        this.context = context;
        this.agent = agent;
    }

    @JavascriptInterface
    public void callBackType(int type){
        deliver.post(() -> {
            // The WebView bridge has already converted the JavaScript number to an int before this
            // call.
            context.callBackType(type);
        });
    }
    @JavascriptInterface
    public void callGroupBackType(int type){
        deliver.post(() -> {
            context.callGroupBackType(type);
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
    public void jumpHistoryManyGroup(){
        deliver.post(() -> {
            context.jumpHistoryManyGroup();
        });
    }
    @JavascriptInterface
    public void gotoOrderDetail(String orderId){
        deliver.post(() -> {
            context.gotoOrderDetail(orderId);
        });
    }

    @JavascriptInterface
    public void applyForFreeTrialProductsUse(){
        deliver.post(() -> {
            context.applyForFreeTrialProductsUse();

        });
    }

    @JavascriptInterface
    public void jumpWeChat(){
        deliver.post(() -> {
            boolean isFast = DeviceUtils.isFastDoubleClick();
        });
    }

    @JavascriptInterface
    public void addServiceWechat(){
        deliver.post(() -> {
            context.addServiceWechat();

        });
    }
    @JavascriptInterface
    public void orderIds(String ordids,String string){
        deliver.post(() -> {
            // Both strings go through unchanged; this activity takes a second value along with the
            // order ids.
            context.getOrderId(ordids,string);
        });
    }
    @JavascriptInterface
    public void  paySuceessBack(){

        deliver.post(() -> {
            Log.d("PAYSuccess","支付成功" );
            // Broadcast on the event bus rather than sent to this activity, so every registered
            // subscriber hears of the payment.
            EventBusUtils.INSTANCE.sendEvent(new MessageEvent(EventConstants.PAYSuccess, null));

        });
    }
    @JavascriptInterface
    public void pushToCompanyDetail(String url) {
        deliver.post(() -> {
        });
    }
    @JavascriptInterface
    public void pushToMainbodyInfoDetailAction(String infoId,String personName,String infoType) {
        deliver.post(() -> {
            LogUtil.d("主体详情 infoId = "+infoId + "personName = " + personName + "infoType = " + infoType);
            // The arguments are logged first and then forwarded in the same order.
            context.pushToMainbodyInfoDetailAction(infoId,personName,infoType);
        });
    }

    @JavascriptInterface
    public void pushToNiuSanHoldingStockHistoryDetail(String infoId,String personName) {
        deliver.post(() -> {
            context.jumpNiuSanHoldingStockMainPage(infoId, personName);
            LogUtil.d("牛散持股 infoId = "+infoId + "personName = " + personName);
        });
    }

    @JavascriptInterface
    public void pushToManageFundList(String data) {
        deliver.post(() -> {
            // Parsing runs on the main thread inside the posted runnable, so a parse failure
            // surfaces there.
            Map dataMap = JsonUtils.JsonToMap(data);
            // String.valueOf turns a missing key into the text "null" instead of throwing;
            // {"infoId":"12","name":"A"} yields "12" and "A".
            String infoId = String.valueOf(dataMap.get("infoId"));
            String personName = String.valueOf(dataMap.get("name")) ;
            context.pushToManageFundList(infoId, personName);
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
            Intent intent = new Intent(context, KlineOneStockActivity.class);
            intent.putExtra("name", name);
            intent.putExtra("code", id);
            context.startActivity(intent);
        });
    }

    @JavascriptInterface
    public void shareUrlToOtherClient(String data) {
        deliver.post(() -> {
            LogUtil.d("shareUrlToOtherClient " + data);
            Map dataMap = JsonUtils.JsonToMap(data);
            // The whole parsed map is passed on; no key is checked here.
            context.shareUrlToOtherClient(dataMap);
        });
    }

    @JavascriptInterface
    public void shareToMiniProgram(String data) {
        deliver.post(() -> {
            LogUtil.d("shareUrlToOtherClient " + data);
            Map dataMap = JsonUtils.JsonToMap(data);
            // The map goes to the mini-program share path, although the log text matches the URL
            // share above.
            context.shareMiniProgramToWeChat(dataMap);
        });
    }


    @JavascriptInterface
    public void openListDetailWeb(String data) {
        deliver.post(() -> {
            LogUtil.d("openListDetailWeb " + data);
            Map dataMap = JsonUtils.JsonToMap(data);
            // The parsed map is handed to the activity unchecked, as in the share methods.
            context.openNewWebDetail(dataMap);
        });
    }
    @JavascriptInterface
    public void openNewWeb(String url, String isShowHide){
        // Logged on the bridge thread before the post, so the log appears even before the activity
        // acts.
        LogUtil.d("url = "+url + " isShowHide  = " + isShowHide);
        deliver.post(() -> {
            context.openNewWeb(url, isShowHide);
        });
    }
    @JavascriptInterface
    public void pushToTryReadDetail(String url) {
        Log.d("payone","payone"+url);
        deliver.post(() -> {
            // The url is logged on the bridge thread, then passed on unchanged to the preview.
            context.pushPreview(url);
        });
    }
    @JavascriptInterface
    public void pushToBlockTrade() {
        deliver.post(() -> {
            context.pushToBlockTrade();

        });
    }
    @JavascriptInterface
    public void pushToNiuSanTrack() {
        deliver.post(() -> {
            context.pushToNiuSanTrack();

        });
    }
    @JavascriptInterface
    public void screenRotate() {
        deliver.post(() -> {
            context.IsOrientation();
        });

    }
    @JavascriptInterface
    public void jumpBuyRecord(){
        deliver.post(() -> {
            context.jumpBuyRecord();

        });
    }
    @JavascriptInterface
    public void pushToDepthDataClueAllList() {
        deliver.post(() -> {
            context.pushToDepthDataClueAllList();

        });
    }
    @JavascriptInterface
    public void scanDataServiceFile(String fileId,String fileType){
        deliver.post(() -> {
            context.scanDataServiceFile(fileId,fileType);
        });
    }


    @JavascriptInterface
    public void pushToRelativeShareholding() {
        deliver.post(() -> {
            context.pushToRelativeShareholding();

        });
    }
    @JavascriptInterface
    public void pushToPerformanceBad() {
        deliver.post(() -> {
            context.pushToPerformanceBad();

        });
    }

    /**
     * Null or empty input is dropped before sharePic. RequiresApi only informs lint; the
     * JavaScript bridge can still call this on any API level.
     */
    @JavascriptInterface
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public void shareRelationAction(String str) {
        deliver.post(() -> {
            if (!TextUtils.isEmpty(str)) {
                context.sharePic(str);
            }
        });
    }

    /**
     * Follows the same sharePic path as shareRelationAction, but logs the incoming string first.
     */
    @JavascriptInterface
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public void shareMiniToolsImageAction(String str) {
        LogUtil.d("shareMiniToolsImageAction - str = " + str);
        deliver.post(() -> {
            if (!TextUtils.isEmpty(str)) {
                context.sharePic(str);
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    @JavascriptInterface
    public void saveRelationImage(String str) {
        // Like the share methods, null or empty input is skipped and no save is attempted.
        deliver.post(() -> {
            if (!TextUtils.isEmpty(str)) {
                context.savePic(str);
            }
        });
    }

    @JavascriptInterface
    public void backToLastActivity() {
        deliver.post(() -> {
            // Closes the activity on the UI thread, the same as a back action.
            context.finish();
        });
    }

    @JavascriptInterface
    public void updateScanToolsThelasttimeWithToolId(String toolId) {
        deliver.post(() -> {
            context.updateScanToolsThelasttimeWithToolId(toolId);
        });
    }

    @JavascriptInterface
    public void gotoBackHomePage() {
        deliver.post(() -> {
            context.gotoBackHomePage();
        });
    }


    @JavascriptInterface
    public void openStartServer() {
        deliver.post(() -> {
            context.openStartServer();
        });
    }

    @JavascriptInterface
    public void gotoCompanyPerformanceComparisonPage(String dic) {
        deliver.post(() -> {
            Map dataMap = JsonUtils.JsonToMap(dic);
            // A missing url key becomes the text "null" and is still passed on.
            String url = String.valueOf(dataMap.get("url"));
            context.gotoCompanyPerformanceComparisonPage(url);
        });
    }

    @JavascriptInterface
    public void gotoBuyServicePackage(String serviceId,String packageId) {
        deliver.post(() -> {
            context.gotoBuyServicePackage(serviceId, packageId);
        });
    }

    @JavascriptInterface
    public void addZiXuanReusltAction(String data) {
        deliver.post(() -> {
            // resultValue must be present and its text must parse as an integer. A missing key
            // throws NullPointerException and text like "1.5" throws NumberFormatException, both
            // inside the posted runnable. Example: {"esId":"x","resultValue":"1"} gives "x" and 1.
            Map dataMap = JsonUtils.JsonToMap(data);
            String esID = String.valueOf(dataMap.get("esId"));
            Integer resultValue = Integer.valueOf(dataMap.get("resultValue").toString());
            context.addZiXuanReusltAction(esID,resultValue);
        });
    }
    @JavascriptInterface
    public void jumpMyOrder() {
        deliver.post(() -> {
            context.jumpMyOrder();
        });
    }

    @JavascriptInterface
    public void openProductDetailPageWithType(String data) {
        deliver.post(() -> {
            // The JSON text is passed on raw; parsing is left to the activity.
            context.pushToProductDetailWithType(data);
        });
    }

}
