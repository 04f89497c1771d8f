/*
 * Loads a vehicle's capacity location and a car status for the car info view through CarInfoModel.
 * Both methods always show progress and pass one string key to the model. On success the callback
 * dismisses progress and hands the bean to the view. On server error or token expiry it only
 * dismisses and toasts, and on expiry it also notifies the view, with no result call. onFailure is
 * left to the base callback.
 */
package com.telranex.consumer.mvp.presenter;

import com.telranex.consumer.bean.CapacityLocationBean;
import com.telranex.consumer.bean.CarStatusBean;
import com.telranex.consumer.http.callback.PresenterCallBack;
import com.telranex.consumer.mvp.model.CarInfoModel;
import com.telranex.consumer.mvp.view.CarInfoContract;

/**
 * Presenter层重要的就是两个点，开启动线程去请求数据，给界面设置数据
 */

public class CarInfoPresenterImpl implements CarInfoContract.CarInfoPresenter {
    private CarInfoContract.CarInfoView mView;
    private CarInfoModel mModel;

    public CarInfoPresenterImpl(CarInfoContract.CarInfoView carInfoView) {
        this.mView = carInfoView;
        mModel = new CarInfoModel();
    }

    /**
     * 根据车的id号获取车辆的运力位置信息
     */
    @Override
    public void getCapacityInfo(String capacity) {
        // Progress is always shown here; there is no showProgress switch.
        mView.showProgress();
        // The capacity string is passed unchanged as the lookup key; an empty or null value is not
        // rejected here.
        mModel.getCapacityLocation(capacity, new PresenterCallBack.SimplePresenterCallBackImpl<CapacityLocationBean, String>
                (mView) {
            @Override
            public void onResponse(CapacityLocationBean capacityLocationBean) {
                mView.dismissProgress();
                mView.showCapacityInfoResult(capacityLocationBean);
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

    /**
     * 获取车辆的状态
     */
    @Override
    public void getCarStatus(String orderId) {
        mView.showProgress();
        // The key here is an order id, even though the result is a car status bean.
        mModel.getCarStatus(orderId, new PresenterCallBack.SimplePresenterCallBackImpl<CarStatusBean, String>(mView) {
            @Override
            public void onResponse(CarStatusBean carStatusBean) {
                mView.dismissProgress();
                mView.showCarStatus(carStatusBean);
            }

            @Override
            public void onServerError(String msg) {
                // The toast comes before dismissProgress here, the reverse of the order in
                // getCapacityInfo.
                mView.showToast(msg);
                mView.dismissProgress();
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
        // Delegates to the single model held since construction.
        mModel.cancelRequests();
    }
}
