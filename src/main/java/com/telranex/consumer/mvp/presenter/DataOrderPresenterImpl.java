package com.telranex.consumer.mvp.presenter;

import com.telranex.consumer.http.callback.PresenterCallBack;
import com.telranex.consumer.http.response.BusinessOrderData;
import com.telranex.consumer.mvp.model.DataOrderModel;
import com.telranex.consumer.mvp.view.DataOrderContract;

/**
 * Loads the data order list. Progress is always shown, and there are no paging arguments.
 */
public class DataOrderPresenterImpl implements DataOrderContract.DataOrderPresenter {

    private DataOrderContract.DataOrderView mView;
    private DataOrderModel mModel;

    public DataOrderPresenterImpl(DataOrderContract.DataOrderView dataOrderView) {
        this.mView = dataOrderView;
        mModel = new DataOrderModel();
    }

    @Override
    public void getDataOrderList(String companyId, String time, String endTime,
                                 String orderState, String key) {
        mView.showProgress();
        mModel.getDataOrderList(companyId, time, endTime, orderState, key,
                new PresenterCallBack.SimplePresenterCallBackImpl<BusinessOrderData, String>(mView) {
                    @Override
                    public void onResponse(BusinessOrderData orderData) {
                        mView.dismissProgress();
                        // The whole BusinessOrderData is passed, not getData() as in
                        // BusinessOrderPresenterImpl, so the view unwraps it.
                        mView.showDataOrderList(orderData);
                    }

                    // No list callback runs on either error path; the view gets only the toast.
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
        // Only this presenter's own model instance is asked to cancel.
        mModel.cancelRequests();
    }
}
