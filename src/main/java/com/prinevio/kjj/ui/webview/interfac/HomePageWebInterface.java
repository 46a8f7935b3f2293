/*
 * Bridge for a home page web view whose methods run directly on the calling bridge thread, with no
 * handler. It shows toasts, starts login and opens pages through ExtKt.jumpWebUrl. Both open
 * methods invert the header flag: the JavaScript text "true" becomes false and any other value
 * becomes true.
 */
package com.prinevio.kjj.ui.webview.interfac;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.prinevio.kjj.utils.ExtKt;
import com.prinevio.kjj.utils.JsonUtils;

import java.util.Map;

public class HomePageWebInterface {

    private Context mContext;

    public HomePageWebInterface(Context context) {
        this.mContext = context;
    }

    @JavascriptInterface
    public void showToast(String toast) {
        Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void gotoLogin() {
        ExtKt.gotoLogin(mContext);
    }


    @JavascriptInterface
    public void openListDetailWeb(String jsonData) {
        // The JSON must hold a url key; without it map.get returns null and toString throws.
        Map map = JsonUtils.JsonToMap(jsonData);
        String url = map.get("url").toString();
        // Defaults to an empty string, so a missing isShowHead counts as not "true".
        Object object = "";
        if (map.containsKey("isShowHead")){
            object = map.get("isShowHead").toString();
        }
        Boolean isShowHead = false;
        // Example: {"url":"u","isShowHead":"true"} opens u with false; leaving out isShowHead
        // opens u with true.
        if (object.equals("true") ){
            isShowHead = false;
        }else {
            isShowHead = true;
        }

        // An empty url opens nothing.
        if (!url.isEmpty()){
            ExtKt.jumpWebUrl(mContext, url, isShowHead);
        }
    }
    @JavascriptInterface
    public void openNewWeb(String url, String isShowHead){
        Boolean isShow = true;
        // Same inversion as above; equals is called on isShowHead, so a null value throws here.
        if (isShowHead.equals("true") ){
            isShow = false;
        }else {
            isShow = true;
        }
        ExtKt.jumpWebUrl(mContext, url, isShow);
    }

}
