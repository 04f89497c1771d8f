/*
 * Presenter for a data screen that loads a fluid list, a page of stations and statistics for
 * chosen filters, and passes each result to the matching view method. Each request first shows the
 * progress indicator, then hands an anonymous callback to the model built in the constructor. Each
 * overridden outcome dismisses the indicator before it reports. A server error is shown as toast
 * text; an expired token shows the text and then calls the view's onTokenExpired. The one view and
 * one model serve all three requests, and cancelAllHttpRequests goes through that same model.
 */
package com.telranex.consumer.mvp.presenter;

import com.telranex.consumer.bean.FluidListBean;
import com.telranex.consumer.bean.StationBean;
import com.telranex.consumer.bean.StatisticsInfoBean;
import com.telranex.consumer.http.callback.PresenterCallBack;
import com.telranex.consumer.mvp.model.MyDataModel;
import com.telranex.consumer.mvp.view.MyDataContract;

import java.util.List;

public class MyDataPresenterImpl implements MyDataContract.MyDataPresenter {

    /**
     * Every callback writes to this view, including callbacks that arrive well after the request
     * was sent.
     */
    private MyDataContract.MyDataView mView;
    private MyDataModel mModel;

    public MyDataPresenterImpl(MyDataContract.MyDataView view) {
        mView = view;
        mModel = new MyDataModel();
    }

    @Override
    public void getFluidList() {
        mView.showProgress();
        // The view is also given to the callback base class; only onResponse, onServerError and
        // onTokenExpired are overridden, so any other outcome follows the base behaviour.
        mModel.getFluidList(new PresenterCallBack.SimplePresenterCallBackImpl<List<FluidListBean>, String>(mView) {
            @Override
            public void onResponse(List<FluidListBean> data) {
                mView.dismissProgress();
                mView.showFluidList(data);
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
                // The error text is shown before the view is told the token expired.
                mView.onTokenExpired();//token过期
            }
        });
    }

    @Override
    public void getStationList(int page, int pageSize, String needAll) {
        mView.showProgress();
        // page and pageSize go to the model unchanged.
        mModel.getStationList(page, pageSize, needAll, new PresenterCallBack.SimplePresenterCallBackImpl<List<StationBean>, String>(mView) {

            @Override
            public void onResponse(List<StationBean> data) {
                mView.dismissProgress();
                mView.showStationList(data);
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
    public void getStatisticsInfo(String stationId, String requireFluid, String planArriveTimeStart, String planArriveTimeEnd) {
        mView.showProgress();
        mModel.getStatisticsInfo(stationId, requireFluid, planArriveTimeStart, planArriveTimeEnd, new PresenterCallBack.SimplePresenterCallBackImpl<StatisticsInfoBean, String>(mView) {
            @Override
            public void onResponse(StatisticsInfoBean data) {
                mView.dismissProgress();
                mView.showStatisticsInfo(data);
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
        // Delegates to the one model this presenter created and uses for all three requests.
        mModel.cancelRequests();
    }
}
