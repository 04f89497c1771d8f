package com.telranex.common.http;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.DownloadProgressCallBack;
import com.zhouyou.http.request.BaseRequest;

import io.reactivex.disposables.Disposable;

/**
 * Request builders over EasyHttp. A relative url resolves against EasyHttp's base URL; a full one
 * is used as it is.
 */
public class HttpManager {

    public static BaseRequest get(String url) {
        return EasyHttp.get(url);
    }

    public static BaseRequest post(String url) {
        return EasyHttp.post(url);
    }

    public static BaseRequest delete(String url) {
        return EasyHttp.delete(url);
    }

    public static BaseRequest patch(String url) {
        return EasyHttp.patch(url);
    }

    /**
     * Saves url as targetDir/fileName.
     */
    public static Disposable downLoad(String url, String targetDir, String fileName, DownloadProgressCallBack<String> callBack) {
        return EasyHttp.downLoad(url)
                .savePath(targetDir)
                .saveName(fileName)
                .execute(callBack);
    }
}
