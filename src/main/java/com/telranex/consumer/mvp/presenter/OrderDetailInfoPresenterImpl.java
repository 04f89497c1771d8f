/*
 * Presenter that loads one order's detail for its view. It shows the progress indicator, asks its
 * own model for the order, and answers through an anonymous callback. A successful load goes to
 * showOrderDetailInfo, a server error becomes toast text, and an expired token shows the text
 * before calling the view's onTokenExpired. Each of these three first dismisses the indicator.
 */
package com.telranex.consumer.mvp.presenter;

import com.telranex.consumer.bean.OrderDetailInfoBean;
import com.telranex.consumer.http.callback.PresenterCallBack;
import com.telranex.consumer.mvp.model.OrderDetailInfoModel;
import com.telranex.consumer.mvp.view.OrderDetailInfoContract;

public class OrderDetailInfoPresenterImpl implements OrderDetailInfoContract.OrderDetailInfoPresenter {

    private OrderDetailInfoContract.OrderDetailInfoView mView;
    private OrderDetailInfoModel mModel;

    public OrderDetailInfoPresenterImpl(OrderDetailInfoContract.OrderDetailInfoView view) {
        mView = view;
        mModel = new OrderDetailInfoModel();
    }

    @Override
    public void getOrderDetailInfo(String orderId) {
        mView.showProgress();
        // orderId is sent exactly as given.
        mModel.getOrderDetailInfo(orderId, new PresenterCallBack.SimplePresenterCallBackImpl<OrderDetailInfoBean, String>(mView) {
            @Override
            public void onResponse(OrderDetailInfoBean data) {
                mView.dismissProgress();
                mView.showOrderDetailInfo(data);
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
                mView.onTokenExpired();//token过期
            }
        });
    }

    @Override
    public void cancelAllHttpRequests() {
        // Uses the model built in the constructor, the same one getOrderDetailInfo calls.
        mModel.cancelRequests();
    }
}
