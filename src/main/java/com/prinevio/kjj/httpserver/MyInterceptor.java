/*
 * Logs a short summary of each request, then rebuilds it with client, token and platform headers
 * and sends the rebuilt request on.
 */
package com.prinevio.kjj.httpserver;

import com.base.commonlibrary.utils.MMKVUtils;
import com.orhanobut.logger.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public  class  MyInterceptor implements Interceptor {

    /***
     * 获取参数内容
     * @param request
     * @return
     */

    private String getParamContent(RequestBody request) throws IOException {
        // A missing body becomes the literal text null; otherwise the whole body is written into
        // an in-memory buffer and decoded as UTF-8.
        String posttitle = null;
        if (request == null){
            posttitle = "null";
        }else {
            Buffer requestBuffer = new Buffer();
            request.writeTo(requestBuffer);
            posttitle = requestBuffer.readUtf8();
        }
        return posttitle;
    }
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Any failure while building the log text is swallowed, so logging cannot stop the
        // request.
        try {
            StringBuilder stringBuilder1 = new StringBuilder();
            stringBuilder1.append("  request==>>url   ").append(request.url().toString()+"\n");
            stringBuilder1.append("  request==>>header  client:").append("2"+"\n");
            // token值不写入日志
            stringBuilder1.append("  request==>>header  token:").append("***"+"\n");
            stringBuilder1.append("  request==>>header  platform:").append("2"+"\n");
            // The body slot shows request.tag(), not the body content.
            stringBuilder1.append("  request==>>method  ").append(request.method()+"   body:  "+request.tag());
            Logger.i(""+ stringBuilder1);
        }catch (Exception e){

        }
        Request newRequest;
        // header() replaces existing values, unlike addHeader, so client, token and platform each
        // end with one value; the token is read under the key user_token, and method and body are
        // carried over unchanged.
        newRequest = request.newBuilder()
                .header("client", "2")
                .header("token", MMKVUtils.INSTANCE.decodeString("user_token",""))
                .header("platform", "2")
                .method(request.method(), request.body())
                .build();
        Response proceed = chain.proceed(newRequest);

        return proceed;

    }
}
