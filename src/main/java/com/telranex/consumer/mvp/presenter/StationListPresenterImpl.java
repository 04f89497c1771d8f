/*
 * Presenter that fetches one page of stations and reports through getStationListResult: the list
 * on success, and null on failure, server error or expired token. The progress indicator is shown
 * only when the caller asks for it. Yet dismissProgress is called on response, server error and
 * token expiry in any case, so the view must accept a dismiss when nothing is shown.
 */
package com.telranex.consumer.mvp.presenter;

import com.telranex.consumer.bean.StationBean;
import com.telranex.consumer.http.callback.PresenterCallBack;
import com.telranex.consumer.mvp.model.StationListModel;
import com.telranex.consumer.mvp.view.StationListContract;

import java.util.List;

public class StationListPresenterImpl implements StationListContract.StationListPresenter {

    private StationListContract.StationListView mView;
    private StationListModel mModel;

    public StationListPresenterImpl(StationListContract.StationListView view) {
        mView = view;
        mModel = new StationListModel();
    }

    @Override
    public void getStationList(int page, int pageSize, String needAll, boolean showProgress) {
        if (showProgress) {
            mView.showProgress();
        }
        mModel.getStationList(page, pageSize, needAll, new PresenterCallBack.SimplePresenterCallBackImpl<List<StationBean>, String>(mView) {
            @Override
            public void onResponse(List<StationBean> data) {
                mView.dismissProgress();
                if (data != null) {
                    mView.getStationListResult(data);
                } else {
                    mView.getStationListResult(null);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // The base class handles the failure first; null then tells the view the load
                // produced no list.
                super.onFailure(t);
                mView.getStationListResult(null);
            }

            @Override
            public void onTokenExpired(String error) {
                mView.dismissProgress();
                mView.showToast(error);
                mView.onTokenExpired();//token过期
                mView.getStationListResult(null);
            }

            // Unlike the other presenters, a server error here shows no toast; the view only
            // receives null.
            @Override
            public void onServerError(String error) {
                mView.dismissProgress();
                mView.getStationListResult(null);
            }
        });
    }

    @Override
    public void cancelAllHttpRequests() {
        mModel.cancelRequests();
    }
}
