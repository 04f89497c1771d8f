/*
 * Common view callbacks for toast text, the progress indicator and token expiry.
 */
package com.telranex.consumer.mvp.view;

public interface BaseView<T> {

    void showToast(String msg);

    void showProgress();

    void dismissProgress();

    void onTokenExpired();//token过期
}
