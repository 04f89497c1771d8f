/*
 * Requests a filtered order list for DataOrderView through DataOrderModel, always behind a
 * progress dialog. The callback hands the whole BusinessOrderData wrapper to the view rather than
 * its getData() list. On server error or token expiry it dismisses progress and toasts with no
 * result call, and failures go to the base callback.
 */
package com.telranex.consumer.mvp.presenter;

import com.telranex.consumer.http.callback.PresenterCallBack;
import com.telranex.consumer.http.response.BusinessOrderData;
import com.telranex.consumer.mvp.model.DataOrderModel;
import com.telranex.consumer.mvp.view.DataOrderContract;

public class DataOrderPresenterImpl implements DataOrderContract.DataOrderPresenter {

    private DataOrderContract.DataOrderView mView;
    private DataOrderModel mModel;

    public DataOrderPresenterImpl(DataOrderContract.DataOrderView dataOrderView) {
        this.mView = dataOrderView;
        mModel = new DataOrderModel();
    }

    @Override
    public void getDataOrderList(String stationId, String requireFluid, String planArriveTimeStart,
                                 String planArriveTimeEnd, String orderType) {
        mView.showProgress();
        // The five filters are forwarded by position; start and end times are passed as strings
        // with no check that start precedes end.
        mModel.getDataOrderList(stationId, requireFluid, planArriveTimeStart, planArriveTimeEnd, orderType,
                new PresenterCallBack.SimplePresenterCallBackImpl<BusinessOrderData, String>(mView) {
                    @Override
                    public void onResponse(BusinessOrderData orderData) {
                        mView.dismissProgress();
                        // The wrapper is passed through as received, so a null body reaches the
                        // view as null.
                        mView.showDataOrderList(orderData);
                    }

                    @Override
                    public void onServerError(String msg) {
                        mView.dismissProgress();
                        mView.showToast(msg);
                    }

                    @Override
                    public void onTokenExpired(String msg) {
                        mView.dismissProgress();
                        mView.showToast(msg);
                        mView.onTokenExpired();
                    }
                });
    }

    @Override
    public void cancelAllHttpRequests() {
        // Delegates to the model created in the constructor.
        mModel.cancelRequests();
    }
}
