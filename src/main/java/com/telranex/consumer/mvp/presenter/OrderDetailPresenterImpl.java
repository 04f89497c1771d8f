/*
 * Presenter that deletes an order by id and reports the outcome to its view through a callback
 * handed to its own model. Progress is shown before the call and dismissed in each overridden
 * outcome.
 */
package com.telranex.consumer.mvp.presenter;

import com.telranex.consumer.http.callback.PresenterCallBack;
import com.telranex.consumer.mvp.model.OrderDetailModel;
import com.telranex.consumer.mvp.view.OrderDetailContract;

public class OrderDetailPresenterImpl implements OrderDetailContract.OrderDetailPresenter {

    private OrderDetailContract.OrderDetailView mView;
    private OrderDetailModel mModel;

    public OrderDetailPresenterImpl(OrderDetailContract.OrderDetailView view) {
        mView = view;
        mModel = new OrderDetailModel();
    }

    @Override
    public void deleteOrderById(String orderId) {
        mView.showProgress();
        // The response string is not passed on, since showDeleteResult takes no arguments; success
        // is only a signal.
        mModel.deleteOrder(orderId, new PresenterCallBack.SimplePresenterCallBackImpl<String, String>(mView) {
            @Override
            public void onResponse(String data) {
                mView.dismissProgress();
                mView.showDeleteResult();
            }

            @Override
            public void onServerError(String error) {
                mView.dismissProgress();
                mView.showToast(error);
            }

            @Override
            public void onTokenExpired(String error) {
                mView.dismissProgress();
                mView.showToast(error);
                // The toast comes first, then the view's own expiry handling.
                mView.onTokenExpired();//token过期
            }
        });
    }

    @Override
    public void cancelAllHttpRequests() {
        mModel.cancelRequests();
    }
}
