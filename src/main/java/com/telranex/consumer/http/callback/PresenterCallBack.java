/*
 * Defines the four outcomes a request reports back to a presenter: parsed success T, server error
 * S, network failure, and expired token. The nested abstract adapter handles the last two through
 * a BaseView, so subclasses need supply only success and server-error handling.
 */
package com.telranex.consumer.http.callback;

import com.telranex.consumer.mvp.view.BaseView;

/**
 * Presenter和Model的调用关系
 *
 * @param <T> 返回类型
 * @param <S> 解析返回JSON中的类型Data，如果需要解析Data，Data做为泛型参数S的类型，然后在onServerError实现
 */
public interface PresenterCallBack<T, S> {
    void onResponse(T object);  //请求成功时的回调

    void onServerError(S s);  //服务器返回错误时的回调

    void onFailure(Throwable throwable);  //联网失败时的回调

    void onTokenExpired(String error);  //token过期时的回调

    /**
     * token过期，请求联网失败时默认实现回调的方法，默认需要实现的方法自行定义修改
     */
    abstract class SimplePresenterCallBackImpl<T, S> implements PresenterCallBack<T, S> {

        private BaseView mView;

        public SimplePresenterCallBackImpl(BaseView view) {
            this.mView = view;
        }

        @Override
        public void onFailure(Throwable throwable) {
            mView.dismissProgress();
            mView.showToast(throwable.getMessage());
        }

        @Override
        public void onTokenExpired(String error) {
            // Progress is dismissed first, before the toast and the view's own token-expiry
            // handling.
            mView.dismissProgress();
            mView.showToast(error);
            mView.onTokenExpired();
        }
    }
}
