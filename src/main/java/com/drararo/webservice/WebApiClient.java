/*
 * Keeps one Retrofit-built Api and builds it again whenever the base URL setting has changed since
 * the last build. Every accessor goes through getInstance, which also records the context passed
 * in. Calls use an OkHttp client with 60-second connect and read timeouts and deliver their
 * callbacks on the main thread.
 */
package com.drararo.webservice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client for {@link Api}. The base URL is a setting: the system property
 * "drararo.baseUrl" when it is set (runs and tests point it at the local server), else
 * {@link Api#BASE_URL}.
 */
public class WebApiClient {

    /**
     * Overwritten by every getInstance call; the static getters pass the latest value back in.
     */
    public static Context mContext;

    private static WebApiClient instance;
    private static String baseUrl;
    private Api api;

    private WebApiClient(String url) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        // Retrofit rejects a base URL whose path does not end in a slash, so both the property
        // value and BASE_URL need one.
        api = new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Api.class);
    }

    public static String getBaseUrl() {
        // Read on every call, so a changed property takes effect at the next getInstance.
        return System.getProperty("drararo.baseUrl", Api.BASE_URL);
    }

    public static synchronized WebApiClient getInstance(Context context) {
        mContext = context;
        String url = getBaseUrl();
        // A changed URL replaces the instance; Api objects fetched earlier keep using the old URL.
        if (instance == null || !url.equals(baseUrl)) {
            baseUrl = url;
            instance = new WebApiClient(url);
        }
        return instance;
    }

    /**
     * getApi, getUserApi and getbaseApi all return the same Api of the current instance.
     */
    public static Api getApi() {
        return getInstance(mContext).api;
    }

    public static Api getUserApi() {
        return getInstance(mContext).api;
    }

    public static Api getbaseApi() {
        return getInstance(mContext).api;
    }
}
