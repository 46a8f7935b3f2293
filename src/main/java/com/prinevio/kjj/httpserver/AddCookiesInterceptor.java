/*
 * Rewrites each request it intercepts through a copy of its builder, adding a token cookie, device
 * identifier headers, a fixed User-Agent, a channel and an app version code before passing it down
 * the chain.
 */
package com.prinevio.kjj.httpserver;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.base.commonlibrary.utils.AppUtils;
import com.prinevio.kjj.base.BaseApplication;
import com.prinevio.kjj.constans.AppConstans;
import com.prinevio.kjj.constans.UserConstans;
import com.prinevio.kjj.utils.crash.LUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * desc :   添加头部信息
 */
public class AddCookiesInterceptor implements Interceptor {

    @SuppressLint("MissingPermission")
    @Override
    public Response intercept(Chain chain) throws IOException {
        if (chain == null) Log.d("http", "Addchain == null");
        Request.Builder builder = chain.request().newBuilder();
        // The Cookie header is added only when a token is set; addHeader appends, so any Cookie
        // header already on the request stays alongside it.
        if (!TextUtils.isEmpty(UserConstans.token)) {
            builder.addHeader("Cookie", "token=" + UserConstans.token);
        }
        if (!TextUtils.isEmpty(AppConstans.getUUid())) {
            builder.addHeader("uniqueId", AppConstans.getUUid());
        }
        // The imei header carries the same UUID value as uniqueId, and the model line below is
        // gated on that UUID too, not on any model data.
        if (!TextUtils.isEmpty(AppConstans.getUUid())) {
            builder.addHeader("imei", AppConstans.getUUid());
        }
        if (!TextUtils.isEmpty(AppConstans.getUUid())) {
            // Joins brand, model and OS release with slashes, giving brand/model/release.
            builder.addHeader("mobileModel", Build.BRAND + "/" + Build.MODEL+"/"+Build.VERSION.RELEASE);
        }
        // Removing first leaves exactly one User-Agent, Android, since addHeader alone would keep
        // any earlier value.
        builder.removeHeader("User-Agent");
        String userAgent = "Android";
        builder.addHeader("User-Agent", userAgent);
        builder.addHeader("channelNumber", LUtils.getChannel(BaseApplication.mApp));
        builder.addHeader("versionNo", String.valueOf(AppUtils.getAppVersionCode()));
        return chain.proceed(builder.build());
    }
}
