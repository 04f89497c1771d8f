/*
 * Presenter that loads settlement info for an order and sends the consumer's confirmation of it.
 * Each request goes through a callback given to the model built in the constructor. Both requests
 * show progress first and dismiss it in every overridden outcome. Success goes to showSettleInfo
 * or showConfirmSettleResult, a server error to a toast, and an expired token to a toast followed
 * by the view's onTokenExpired. The two calls share one model and one view, and this class imposes
 * no order between them.
 */
package com.telranex.consumer.mvp.presenter;

import com.telranex.consumer.bean.SettleInfoBean;
import com.telranex.consumer.http.callback.PresenterCallBack;
import com.telranex.consumer.mvp.model.SettleInfoModel;
import com.telranex.consumer.mvp.view.SettleInfoContract;

public class SettleInfoPresenterImpl implements SettleInfoContract.SettleInfoPresenter {
    private SettleInfoContract.SettleInfoView mView;
    private SettleInfoModel mModel;

    public SettleInfoPresenterImpl(SettleInfoContract.SettleInfoView view) {
        mView = view;
        mModel = new SettleInfoModel();
    }

    @Override
    public void getSettleInfo(String orderId) {
        mView.showProgress();
        // orderId is passed on unchanged.
        mModel.getSettleInfo(orderId, new PresenterCallBack.SimplePresenterCallBackImpl<SettleInfoBean, String>(mView) {
            @Override
            public void onResponse(SettleInfoBean data) {
                mView.dismissProgress();
                mView.showSettleInfo(data);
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
    public void confirmSettleResult(String orderId, String consumerConfirm) {
        mView.showProgress();
        // consumerConfirm is not checked here and goes to the model as given.
        mModel.confirmSettleResult(orderId, consumerConfirm,  new PresenterCallBack.SimplePresenterCallBackImpl<String, String>(mView) {
            @Override
            public void onResponse(String data) {
                mView.dismissProgress();
                mView.showConfirmSettleResult(data);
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
        mModel.cancelRequests();
    }
}
