/*
 * Declares the one hook for cancelling a presenter's HTTP requests.
 */
package com.telranex.consumer.mvp.presenter;

/**
 * BasePresenter层，主要作用就是释放资源
 */
public interface BasePresenter {
    void cancelAllHttpRequests();
}
