/*
 * Adapts the update library's HttpManager interface to the app's own HTTP client. Each request
 * copies the string map into HttpParams, sends it through the shared
 * com.telranex.common.http.HttpManager, and relays the outcome to the update library's callback.
 * GET and POST differ only in which client method is called. Downloads forward start, progress,
 * error and completion events, log each one under the tag AppUpdate, and hand back the finished
 * download as a File built from the reported path.
 */
package com.telranex.consumer.update;

import android.support.annotation.NonNull;
import android.util.Log;

import com.vector.update_app.HttpManager;
import com.zhouyou.http.callback.DownloadProgressCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import java.io.File;
import java.util.Map;

class AppUpdateHttpManagerImpl implements HttpManager {
    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, String> paramMap, @NonNull final Callback callBack) {
        // The map is copied into HttpParams because the client's params call takes that type
        // rather than a plain Map.
        HttpParams params = new HttpParams();
        params.put(paramMap);
        com.telranex.common.http.HttpManager.get(url)
                .params(params)//各种参数传递
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // Only the exception message reaches the update library, so the error type
                        // and cause are dropped here.
                        callBack.onError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        callBack.onResponse(s);
                    }
                });
    }

    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, String> paramMap, @NonNull final Callback callBack) {
        HttpParams params = new HttpParams();
        params.put(paramMap);
        com.telranex.common.http.HttpManager.post(url)
                .params(params)//各种参数传递
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        callBack.onError(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        callBack.onResponse(s);
                    }
                });
    }

    @Override
    public void download(@NonNull String url, @NonNull String targetDir, @NonNull String fileName, @NonNull final FileCallback callback) {
        com.telranex.common.http.HttpManager.downLoad(url,targetDir, fileName, new DownloadProgressCallBack<String>() {

                    @Override
                    public void onStart() {
                        Log.e("AppUpdate", "onStart : 开始下载");
                        callback.onBefore();
                    }

                    @Override
                    public void onError(ApiException e) {
                        Log.e("AppUpdate", "onError : " + e.getMessage());
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void update(long bytesRead, long contentLength, boolean done) {
                        // Progress is a fraction, not a percentage: 512 of 2048 bytes read gives
                        // 0.25, which is passed on together with the total length.
                        float progress = bytesRead * 1.0f / contentLength;
                        Log.e("AppUpdate", "update : progress =" + progress + "%, bytesRead = " + bytesRead + ", contentLength = " + contentLength);
                        callback.onProgress(progress, contentLength);
                    }

                    @Override
                    public void onComplete(String path) {
                        Log.e("AppUpdate", "path : " + path);
                        // The client reports a path string, and the update library's FileCallback
                        // takes a File, so the path is wrapped here.
                        callback.onResponse(new File(path));
                    }
                });
    }
}
