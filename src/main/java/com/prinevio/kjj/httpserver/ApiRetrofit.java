package com.prinevio.kjj.httpserver;

import com.prinevio.kjj.httpserver.gson.BaseConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the one ApiServer of the app: OkHttp with the app's headers and IPv4 lookup, answers
 * unwrapped from the code/msg/data envelope, calls as RxJava Observables. The server is
 * ApiServer.BASE_LH_URL unless the system property kjj.baseUrl names another one.
 */
public class ApiRetrofit {
    private static ApiRetrofit apiRetrofit;
    private final String baseUrl;
    private final ApiServer apiServer;

    private ApiRetrofit(String baseUrl) {
        this.baseUrl = baseUrl;
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new MyInterceptor())
                .addInterceptor(new AddCookiesInterceptor())
                .dns(new MyDNS())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(BaseConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        apiServer = retrofit.create(ApiServer.class);
    }

    /**
     * The instance for the current base URL; a changed kjj.baseUrl gives a new one.
     */
    public static synchronized ApiRetrofit getInstance() {
        String baseUrl = System.getProperty("kjj.baseUrl", ApiServer.BASE_LH_URL);
        if (apiRetrofit == null || !apiRetrofit.baseUrl.equals(baseUrl)) {
            apiRetrofit = new ApiRetrofit(baseUrl);
        }
        return apiRetrofit;
    }

    public ApiServer getApiService() {
        return apiServer;
    }
}
