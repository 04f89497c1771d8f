/*
 * Stand-in for RxEasyHttp's DownloadRequest: saves the reply body as savePath/saveName, reporting
 * progress, then the saved path, on the main thread.
 */
package com.zhouyou.http.request;

import android.os.Handler;
import android.os.Looper;

import com.zhouyou.http.callback.DownloadProgressCallBack;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import okhttp3.Response;

public class DownloadRequest extends BaseRequest {
    private String savePath;
    private String saveName;

    public DownloadRequest(String url) {
        super("GET", url);
    }

    public DownloadRequest savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public DownloadRequest saveName(String saveName) {
        this.saveName = saveName;
        return this;
    }

    public <T> Disposable execute(final DownloadProgressCallBack<T> callBack) {
        callBack.onStart();
        final Handler main = new Handler(Looper.getMainLooper());
        return observe(new Callable<String>() {
            @Override
            public String call() throws Exception {
                Response response = DownloadRequest.this.call();
                checkStatus(response);
                // With no saveName or savePath set, this stub uses the URL's last path segment and
                // the JVM temp directory, whereas RxEasyHttp falls back to a time-based file name
                // in the app's external files directory.
                String name = saveName != null ? saveName : buildUrl().pathSegments().get(buildUrl().pathSize() - 1);
                File dir = new File(savePath != null ? savePath : System.getProperty("java.io.tmpdir"));
                dir.mkdirs();
                File file = new File(dir, name);
                final long total = response.body().contentLength();
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long read = 0;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        read += n;
                        final long done = read;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.update(done, total, done == total);
                            }
                        });
                    }
                }
                return file.getAbsolutePath();
            }
        }).subscribe(new Consumer<String>() {
            @Override
            public void accept(String path) {
                callBack.onComplete(path);
                callBack.onCompleted();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                callBack.onError(toApiException(error));
            }
        });
    }
}
