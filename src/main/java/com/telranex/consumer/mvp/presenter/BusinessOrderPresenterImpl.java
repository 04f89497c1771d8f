/*
 * Connects the business order screen to BusinessOrderModel. Each public method can show progress,
 * then forwards its arguments to the model with an anonymous callback built around the view. The
 * callback dismisses progress and hands the result back to the view. cancelAllHttpRequests
 * delegates to the same model, which is created once in the constructor and shared by both
 * requests.
 */
package com.telranex.consumer.mvp.presenter;

import com.telranex.consumer.bean.StationBean;
import com.telranex.consumer.http.callback.PresenterCallBack;
import com.telranex.consumer.http.response.BusinessOrderData;
import com.telranex.consumer.mvp.model.BusinessOrderModel;
import com.telranex.consumer.mvp.view.BusinessOrderContract;

import java.util.List;

/**
 * Presenter层重要的就是两个点，开启动线程去请求数据，给界面设置数据
 */

public class BusinessOrderPresenterImpl implements BusinessOrderContract.BusinessOrderPresenter {

    /**
     * Set once in the constructor and never replaced; every callback below reports to it.
     */
    private BusinessOrderContract.BusinessOrderView mView;
    /**
     * One model per presenter, so cancelAllHttpRequests reaches only the model this instance
     * built.
     */
    private BusinessOrderModel mModel;

    public BusinessOrderPresenterImpl(BusinessOrderContract.BusinessOrderView mBusinessOrderView) {
        this.mView = mBusinessOrderView;
        mModel = new BusinessOrderModel();
    }

    /**
     * 获取单位商业订单列表
     */
    @Override
    public void getBusinessOrders(String status, String planArriveTimeStart, String planArriveTimeEnd,
                                  String stationName, String truckPlate,
                                  int page, int pageSize, boolean showProgress) {
        if (showProgress)
            mView.showProgress();
        // Filter strings and paging values are forwarded unchanged and in this order, with no
        // trimming or null checks.
        mModel.getBusinessOrders(status,planArriveTimeStart,planArriveTimeEnd,stationName,truckPlate, page, pageSize,
                new PresenterCallBack.SimplePresenterCallBackImpl<BusinessOrderData, String>
                        (mView) {
                    @Override
                    public void onResponse(BusinessOrderData businessOrderData) {
                        // dismissProgress runs even when showProgress was false, so the view must
                        // accept it with no dialog showing.
                        mView.dismissProgress();
                        // A null body still produces a result call carrying null, so the view
                        // hears back on every success response; a non-null body is unwrapped with
                        // getData().
                        if (businessOrderData != null)
                            mView.getBusinessOrdersResult(businessOrderData.getData());
                        else
                            mView.getBusinessOrdersResult(null);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // The null result is delivered before super.onFailure runs, and this
                        // override does not call dismissProgress itself.
                        mView.getBusinessOrdersResult(null);
                        super.onFailure(t);
                    }

                    @Override
                    public void onTokenExpired(String msg) {
                        // Here the view is told about expiry before the toast, and a null result
                        // follows so the order list always gets an answer.
                        mView.dismissProgress();
                        mView.onTokenExpired();
                        mView.getBusinessOrdersResult(null);
                        mView.showToast(msg);
                    }

                    @Override
                    public void onServerError(String msg) {
                        mView.dismissProgress();
                        mView.showToast(msg);
                        mView.getBusinessOrdersResult(null);
                    }
                });
    }

    /**
     * 获取单位的站点列表
     */
    @Override
    public void getCompanyStationList(boolean showProgress) {
        if(showProgress)
            mView.showProgress();
        mModel.getCompanyStationList(new PresenterCallBack.SimplePresenterCallBackImpl<List<StationBean>, String>
                (mView) {
            @Override
            public void onResponse(List<StationBean> stationBeanList) {
                mView.dismissProgress();
                // The list goes to the view as received, with no null check, unlike the wrapper
                // handling in getBusinessOrders.
                mView.getCompanyStationListResult(stationBeanList);
            }

            // Unlike the order callback, server errors and expiry here send no result, and
            // onFailure is not overridden, so failures are left to the base callback.
            @Override
            public void onServerError(String msg) {
                mView.dismissProgress();
                mView.showToast(msg);
            }

            @Override
            public void onTokenExpired(String msg) {
                mView.dismissProgress();
                mView.onTokenExpired();
                mView.showToast(msg);
            }
        });
    }


    @Override
    public void cancelAllHttpRequests() {
        // Delegates to the model created in the constructor; the view is not touched.
        mModel.cancelRequests();
    }
}
