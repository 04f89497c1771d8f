/*
 * Runs one new-version check through the update library, with AppUpdateHttpManagerImpl doing the
 * network calls. The library's check callbacks are forwarded to the caller's AppUpdateCallback. A
 * found update is the exception: it is handled here by showing the library's own dialog.
 */
package com.telranex.consumer.update;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.telranex.consumer.R;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;

import java.util.Map;

public class AppUpdateUtil {

    /**
     * topPic goes straight to the dialog builder, and the theme color is read from the app's
     * update progress color resource.
     */
    public static void getAppNewVersion(Activity activity, String url, Map<String, String> params, int topPic, final AppUpdateCallback<UpdateAppBean> callback) {
        UpdateAppManager iupdateAppManager = new UpdateAppManager.Builder()
                //当前Activity
                .setActivity(activity)
                .setHttpManager(new AppUpdateHttpManagerImpl())
                //更新地址
                .setUpdateUrl(url)
                .setPost(true)
                .setParams(params)
                .setTopPic(topPic)
                .setThemeColor(ContextCompat.getColor(activity, R.color.app_update_progress_color))
                .build();
        iupdateAppManager.checkNewApp(new UpdateCallback() {
            /**
             * 是否解析、处理json的返回数据
             * @return UpdateAppBean
             */
            @Override
            protected UpdateAppBean parseJson(String json) {
                Log.d("APP_UPDATE", json);
                // The raw response is logged under APP_UPDATE and then parsed by the caller.
                return callback.parseJson(json);
            }

            @Override
            protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                // A newer version is not forwarded to the caller; the library's dialog fragment is
                // shown instead.
                updateAppManager.showDialogFragment();
            }

            /**
             * 开始检查新版本
             */
            @Override
            public void onBefore() {
                callback.onStartCheckNewVersion();
            }

            /**
             * 检查新版本结束
             */
            @Override
            public void onAfter() {
                callback.onEndCheckNewVersion();
            }

            /**
             * 没有新的发布版本
             */
            @Override
            public void noNewApp(String error) {
                // The library's error text is dropped, so the caller only learns that no new
                // version exists.
                callback.noNewApp();
            }
        });
    }
}
