/*
 * OkHttp interceptor that adds an Authorization header carrying the stored token to each request,
 * except login calls, which are forwarded unchanged.
 */
package com.telranex.consumer.http.intercepter;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.telranex.consumer.constant.Constant.SPConstant;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {
    private static final String TAG = "TokenInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        String url = original.url().url().toString();
        LogUtils.eTag(TAG, "url = " + url);
        // Matching is a substring test on the full URL, so any URL containing the login segment,
        // with any query string, skips the header.
        if (!url.contains("api/v1/auth/login/")) {
            //添加请求头
            Request compressedRequest = original.newBuilder()
                    .header("Authorization", "JWT " + getToken())
                    .build();
            return chain.proceed(compressedRequest);
        } else {
            return chain.proceed(original);
        }
    }

    /**
     * Read from SharedPreferences on every request, so a token saved after login applies from the
     * next call without rebuilding the client.
     */
    public String getToken() {
        return SPUtils.getInstance().getString(SPConstant.SP_TOKEN, "");
    }
}
