/*
 * Stand-in for update_app's UpdateAppManager: sends the check through the given HttpManager, lets
 * the callback parse the answer, and offers a found version in a dialog whose button downloads the
 * package into the app's cache.
 */
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UpdateAppManager {
    private final Builder builder;
    private UpdateAppBean updateApp;

    private UpdateAppManager(Builder builder) {
        this.builder = builder;
    }

    public void checkNewApp(final UpdateCallback callback) {
        callback.onBefore();
        HttpManager.Callback answer = new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                callback.onAfter();
                UpdateAppBean bean;
                try {
                    bean = callback.parseJson(result);
                } catch (RuntimeException e) {
                    callback.noNewApp("版本信息解析错误");
                    return;
                }
                if (bean != null && bean.isUpdate()) {
                    updateApp = bean;
                    callback.hasNewApp(bean, UpdateAppManager.this);
                } else {
                    callback.noNewApp("没有新版本");
                }
            }

            @Override
            public void onError(String error) {
                callback.onAfter();
                callback.noNewApp(error);
            }
        };
        if (builder.post) {
            builder.httpManager.asyncPost(builder.updateUrl, builder.params, answer);
        } else {
            builder.httpManager.asyncGet(builder.updateUrl, builder.params, answer);
        }
    }

    public void showDialogFragment() {
        final Activity activity = builder.activity;
        // Shows a plain AlertDialog rather than the DialogFragment that update_app uses, despite
        // the method's name.
        new AlertDialog.Builder(activity)
                .setTitle("是否升级到" + updateApp.getNewVersion() + "版本？")
                .setMessage(updateApp.getUpdateLog())
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The download's callbacks are all empty, so the saved package is neither
                        // reported nor installed, unlike update_app, which goes on to install it
                        // when the download ends.
                        builder.httpManager.download(updateApp.getApkFileUrl(), activity.getCacheDir().getAbsolutePath(),
                                "update_" + updateApp.getNewVersion() + ".apk", new HttpManager.FileCallback() {
                                    @Override
                                    public void onProgress(float progress, long total) {
                                    }

                                    @Override
                                    public void onError(String error) {
                                    }

                                    @Override
                                    public void onResponse(File file) {
                                    }

                                    @Override
                                    public void onBefore() {
                                    }
                                });
                    }
                })
                .setNegativeButton("暂不升级", null)
                .show();
    }

    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private boolean post;
        private Map<String, String> params = new HashMap<>();

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder setPost(boolean post) {
            this.post = post;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            this.params = params;
            return this;
        }

        /**
         * This picture and the next setter's theme colour are ignored, unlike update_app, which
         * styles its update dialog with them.
         */
        public Builder setTopPic(int topPic) {
            return this;
        }

        public Builder setThemeColor(int themeColor) {
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
