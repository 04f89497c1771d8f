/*
 * Hooks for a version check's start, end and no-update outcome, plus parsing the check's JSON into
 * type T.
 */
package com.telranex.consumer.update;

public interface AppUpdateCallback<T> {

    /**
     * 开始检查新版本
     */
    void onStartCheckNewVersion();

    /**
     * 检查新版本完成
     */
    void onEndCheckNewVersion();

    /**
     * 无新版本
     */
    void noNewApp();

    /**
     * 版本检查结果json解析
     */
    T parseJson(String json);
}
