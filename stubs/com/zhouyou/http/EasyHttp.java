/*
 * Stand-in for RxEasyHttp (not served by the registries here): the members this app calls, doing
 * real HTTP through OkHttp, with callbacks on the main thread.
 */
package com.zhouyou.http;

import android.app.Application;

import com.zhouyou.http.cache.converter.SerializableDiskConverter;
import com.zhouyou.http.cookie.CookieManger;
import com.zhouyou.http.request.BaseRequest;
import com.zhouyou.http.request.DownloadRequest;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class EasyHttp {
    private static EasyHttp instance;

    private final OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
    private OkHttpClient client;
    private String baseUrl;
    private int retryCount;
    private int retryDelay;
    private int retryIncreaseDelay;

    /**
     * Does nothing here, unlike RxEasyHttp, whose init keeps the Application for its later
     * requests and caching.
     */
    public static void init(Application app) {
    }

    public static EasyHttp getInstance() {
        if (instance == null) {
            instance = new EasyHttp();
        }
        return instance;
    }

    /**
     * The tag and flag are ignored, so nothing is logged, unlike RxEasyHttp, which adds a logging
     * interceptor when debugging.
     */
    public EasyHttp debug(String tag, boolean isPrintException) {
        return this;
    }

    public EasyHttp setReadTimeOut(long readTimeOut) {
        okHttpBuilder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
        return this;
    }

    public EasyHttp setWriteTimeOut(long writeTimeout) {
        okHttpBuilder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        return this;
    }

    public EasyHttp setConnectTimeout(long connectTimeout) {
        okHttpBuilder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        return this;
    }

    public EasyHttp setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public EasyHttp setRetryDelay(int retryDelay) {
        this.retryDelay = retryDelay;
        return this;
    }

    public EasyHttp setRetryIncreaseDelay(int retryIncreaseDelay) {
        this.retryIncreaseDelay = retryIncreaseDelay;
        return this;
    }

    public EasyHttp setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    /**
     * This and the next two cache settings are ignored here, while RxEasyHttp uses them for its
     * disk cache.
     */
    public EasyHttp setCacheDiskConverter(SerializableDiskConverter converter) {
        return this;
    }

    public EasyHttp setCacheMaxSize(long maxSize) {
        return this;
    }

    public EasyHttp setCacheVersion(int cacheVersion) {
        return this;
    }

    public EasyHttp setCookieStore(CookieManger cookieManager) {
        okHttpBuilder.cookieJar(cookieManager);
        client = null;
        return this;
    }

    public EasyHttp addInterceptor(Interceptor interceptor) {
        okHttpBuilder.addInterceptor(interceptor);
        client = null;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = okHttpBuilder.build();
        }
        return client;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getRetryDelay() {
        return retryDelay;
    }

    public int getRetryIncreaseDelay() {
        return retryIncreaseDelay;
    }

    public static BaseRequest get(String url) {
        return new BaseRequest("GET", url);
    }

    public static BaseRequest post(String url) {
        return new BaseRequest("POST", url);
    }

    public static BaseRequest delete(String url) {
        return new BaseRequest("DELETE", url);
    }

    public static BaseRequest patch(String url) {
        return new BaseRequest("PATCH", url);
    }

    public static DownloadRequest downLoad(String url) {
        return new DownloadRequest(url);
    }

    public static void cancelSubscription(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
